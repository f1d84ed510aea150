package stanford.netdb.IP;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * An immutable IPv4 or IPv6 address.
 *
 * Addresses order numerically, with every IPv4 address before every IPv6 address.  An instance
 * also serves as a Comparator with that same order, e.g. Collections.sort(list, IPaddress.ZERO).
 */
public class IPaddress implements Comparable<IPaddress>, Comparator<IPaddress>, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The IPv4 address 0.0.0.0. */
    public static final IPaddress ZERO = new IPaddress(BigInteger.ZERO, false);

    // the numeric value of the address, 0 .. 2^32-1 or 0 .. 2^128-1
    private final BigInteger value;

    // true for an IPv6 address
    private final boolean v6;

    /**
     * Parses an address: an IPv4 dotted quad, or IPv6 text (with "::" and an optional dotted
     * IPv4 tail).  Surrounding whitespace is ignored.
     *
     * @param address the address text
     * @throws Exception if the address is null or not a valid address
     */
    public IPaddress(String address) throws Exception {
        if (address == null) {
            throw new Exception("No IP address given.");
        }
        String s = address.trim();
        if (s.indexOf(':') >= 0) {
            value = parse_v6(s);
            v6 = true;
        } else {
            long v = parse_v4(s);
            value = (v < 0) ? null : BigInteger.valueOf(v);
            v6 = false;
        }
        if (value == null) {
            throw new Exception("Invalid IP address '" + address + "'.");
        }
    }

    /** Builds an address from its value; used by ZERO and by Prefix. */
    IPaddress(BigInteger value, boolean v6) {
        this.value = value;
        this.v6 = v6;
    }

    /** The numeric value of the address. */
    BigInteger value() { return value; }

    /** The number of bits in the address: 32 or 128. */
    int bits() { return v6 ? 128 : 32; }

    /**
     * Canonical text: dotted decimal for IPv4; RFC 5952 compressed lower-case hex for IPv6
     * (IPv4-mapped addresses as ::ffff:a.b.c.d).
     */
    @Override
    public String toString() {
        if (!v6) {
            return v4_text(value.longValue());
        }
        int[] g = new int[8];
        for (int i = 0; i < 8; i++) {
            g[i] = value.shiftRight(16 * (7 - i)).intValue() & 0xffff;
        }
        if (value.shiftRight(32).intValue() == 0xffff && value.shiftRight(48).signum() == 0) {
            return "::ffff:" + v4_text(value.longValue() & 0xffffffffL);
        }
        // find the first longest run of two or more zero groups
        int best = -1, best_len = 1;
        for (int i = 0; i < 8; ) {
            int j = i;
            while (j < 8 && g[j] == 0) { j++; }
            if (j - i > best_len) { best = i; best_len = j - i; }
            i = (j == i) ? i + 1 : j;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            if (i == best) {
                sb.append("::");
                i += best_len - 1;
                continue;
            }
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ':') { sb.append(':'); }
            sb.append(Integer.toHexString(g[i]));
        }
        return sb.toString();
    }

    /**
     * The address in the given form.
     *
     * @param mode 16 for fixed-width, zero-padded lower-case hex (8 digits for IPv4, 32 for
     *             IPv6), so that text order matches numeric order within a family; any other
     *             value (0, 8) gives the canonical text of toString()
     */
    public String toString(int mode) {
        if (mode == 16) {
            String hex = value.toString(16);
            StringBuilder sb = new StringBuilder();
            for (int i = hex.length(); i < bits() / 4; i++) { sb.append('0'); }
            return sb.append(hex).toString();
        }
        return toString();
    }

    /** Numeric order, IPv4 before IPv6. */
    @Override
    public int compareTo(IPaddress o) { return cmp(this, o); }

    /** Same order as compareTo. */
    @Override
    public int compare(IPaddress a, IPaddress b) { return cmp(a, b); }

    /**
     * Compares two addresses.
     *
     * @return exactly -1, 0 or 1 as a is below, equal to or above b
     */
    public static int cmp(IPaddress a, IPaddress b) {
        if (a.v6 != b.v6) {
            return a.v6 ? 1 : -1;
        }
        return Integer.signum(a.value.compareTo(b.value));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IPaddress)) { return false; }
        IPaddress other = (IPaddress) o;
        return v6 == other.v6 && value.equals(other.value);
    }

    @Override
    public int hashCode() { return value.hashCode() * 31 + (v6 ? 1 : 0); }

    // PRIVATE HELPERS --------------------------------------------------

    // dotted quad text of a 32-bit value
    private static String v4_text(long v) {
        return ((v >> 24) & 255) + "." + ((v >> 16) & 255) + "." + ((v >> 8) & 255) + "." + (v & 255);
    }

    // value of a dotted quad, or -1 if malformed
    private static long parse_v4(String s) {
        String[] parts = s.split("\\.", -1);
        if (parts.length != 4) { return -1; }
        long v = 0;
        for (String p : parts) {
            if (p.length() < 1 || p.length() > 3) { return -1; }
            int n = 0;
            for (char c : p.toCharArray()) {
                if (c < '0' || c > '9') { return -1; }
                n = n * 10 + (c - '0');
            }
            if (n > 255) { return -1; }
            v = (v << 8) | n;
        }
        return v;
    }

    // value of IPv6 text, or null if malformed
    private static BigInteger parse_v6(String s) {
        int dc = s.indexOf("::");
        if (dc >= 0 && s.indexOf("::", dc + 1) >= 0) { return null; }
        String head = (dc >= 0) ? s.substring(0, dc) : s;
        String tail = (dc >= 0) ? s.substring(dc + 2) : "";
        int[] hg = groups(head, dc < 0);
        int[] tg = groups(tail, true);
        if (hg == null || tg == null) { return null; }
        int n = hg.length + tg.length;
        if ((dc < 0 && n != 8) || (dc >= 0 && n > 7)) { return null; }
        BigInteger v = BigInteger.ZERO;
        for (int g : hg) { v = v.shiftLeft(16).or(BigInteger.valueOf(g)); }
        v = v.shiftLeft(16 * (8 - n));
        for (int g : tg) { v = v.shiftLeft(16).or(BigInteger.valueOf(g)); }
        return v;
    }

    // 16-bit groups of colon-separated text; a dotted quad is allowed as the last group when
    // v4_last is set
    private static int[] groups(String s, boolean v4_last) {
        if (s.isEmpty()) { return new int[0]; }
        String[] parts = s.split(":", -1);
        boolean quad = v4_last && parts[parts.length - 1].indexOf('.') >= 0;
        int[] g = new int[parts.length + (quad ? 1 : 0)];
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (quad && i == parts.length - 1) {
                long q = parse_v4(p);
                if (q < 0) { return null; }
                g[i] = (int) (q >> 16);
                g[i + 1] = (int) (q & 0xffff);
                break;
            }
            if (p.length() < 1 || p.length() > 4) { return null; }
            int n = 0;
            for (char c : p.toCharArray()) {
                int d = (c < 128) ? Character.digit(c, 16) : -1;
                if (d < 0) { return null; }
                n = n * 16 + d;
            }
            g[i] = n;
        }
        return g;
    }
}
