package stanford.netdb.IP;

import java.math.BigInteger;

/**
 * An immutable IPv4 or IPv6 network prefix ("address/length").  Host bits below the prefix
 * length are cleared, so "10.1.2.3/24" is the prefix 10.1.2.0/24.
 */
public class Prefix implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    // the network (lowest) address, host bits cleared
    private final IPaddress address;

    // the number of network bits
    private final int length;

    /**
     * Parses a prefix in the form "address/length", IPv4 or IPv6.
     *
     * @param cidr the prefix text
     * @throws Exception if the text is null, has no "/", or has a bad address or length
     */
    public Prefix(String cidr) throws Exception {
        this(address_part(cidr), length_part(cidr));
    }

    /**
     * Builds the prefix of the given length that contains the given address.
     *
     * @param address the address text
     * @param prefix_length the number of network bits, 0 to 32 (IPv4) or 0 to 128 (IPv6)
     * @throws Exception if the address is invalid or the length is out of range
     */
    public Prefix(String address, int prefix_length) throws Exception {
        IPaddress a = new IPaddress(address);
        if (prefix_length < 0 || prefix_length > a.bits()) {
            throw new Exception("Invalid prefix length " + prefix_length + " for '" + address + "'.");
        }
        this.address = new IPaddress(a.value().andNot(host_mask(a.bits(), prefix_length)), a.bits() == 128);
        this.length = prefix_length;
    }

    // an already-masked prefix
    private Prefix(IPaddress address, int length) {
        this.address = address;
        this.length = length;
    }

    /** The network (lowest) address of the prefix. */
    public IPaddress address() { return address; }

    /** The highest address in the prefix. */
    public IPaddress broadcast() {
        return new IPaddress(address.value().or(host_mask(address.bits(), length)), address.bits() == 128);
    }

    /** The number of network bits. */
    public int prefix_length() { return length; }

    /**
     * Splits the prefix into its two halves, one bit longer.
     *
     * @return the lower half, then the upper half
     * @throws Exception if the prefix is a single address (/32 or /128)
     */
    public Prefix[] split() throws Exception {
        int bits = address.bits();
        if (length >= bits) {
            throw new Exception("The prefix " + this + " can not be split.");
        }
        IPaddress upper = new IPaddress(address.value().setBit(bits - length - 1), bits == 128);
        return new Prefix[] { new Prefix(address, length + 1), new Prefix(upper, length + 1) };
    }

    /** True if the address is of the same family and lies within the prefix. */
    public boolean contains(IPaddress a) {
        return a != null && a.bits() == address.bits()
            && IPaddress.cmp(address, a) <= 0 && IPaddress.cmp(a, broadcast()) <= 0;
    }

    /** The prefix as "address/length". */
    @Override
    public String toString() { return address + "/" + length; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Prefix)) { return false; }
        Prefix other = (Prefix) o;
        return length == other.length && address.equals(other.address);
    }

    @Override
    public int hashCode() { return address.hashCode() * 31 + length; }

    // PRIVATE HELPERS --------------------------------------------------

    // the low (bits - length) bits set
    private static BigInteger host_mask(int bits, int length) {
        return BigInteger.ONE.shiftLeft(bits - length).subtract(BigInteger.ONE);
    }

    // the text before the "/"
    private static String address_part(String cidr) throws Exception {
        if (cidr == null || cidr.indexOf('/') < 0) {
            throw new Exception("Invalid prefix '" + cidr + "'.");
        }
        return cidr.substring(0, cidr.indexOf('/'));
    }

    // the decimal length after the "/"
    private static int length_part(String cidr) throws Exception {
        String s = cidr.substring(cidr.indexOf('/') + 1).trim();
        if (!s.matches("[0-9]{1,3}")) {
            throw new Exception("Invalid prefix length in '" + cidr + "'.");
        }
        return Integer.parseInt(s);
    }
}
