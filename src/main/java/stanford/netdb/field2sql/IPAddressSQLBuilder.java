package stanford.netdb.field2sql;

import java.util.Hashtable;
import java.util.List;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.ssparser.SSparser;

/**
 * Turns an IP search value into a predicate for Field2SQL.buildField.
 *
 * The value is parsed like SSparser.parse_ip: a single address, a CIDR prefix, a range "low-high"
 * (a short high end borrows from the low end, "10.0.0.5-20"), or a pattern with '*' / '?'.  IP
 * columns hold the fixed-width lower-case hex of the address (IPaddress.toString(16): 8 digits for
 * IPv4, 32 for IPv6), so an address, prefix or range compares hex bounds of the same width.  A
 * pattern compares the text form, NetDB.IP.text(column).
 */
public class IPAddressSQLBuilder {

    private final String key;

    /**
     * @param key the full search key, e.g. "fs.FS_NodeIPaddress.ip.IPaddress" or "ip.IPaddress".
     *            For "fs.FS_AddressSpace.ip.address" the predicate finds the address spaces
     *            (columns address and broadcast) that contain the whole searched range.
     */
    public IPAddressSQLBuilder(String key) {
        this.key = key;
    }

    /**
     * Returns the predicate for one value and appends its bind values to values, in the order of
     * the '?' in the predicate.  E.g. "10.1.0.0/16" on IPaddress gives
     * "LENGTH(IPaddress) = ? AND IPaddress BETWEEN ? AND ?" with 8, "0a010000", "0a01ffff".
     *
     * @throws Exception if the value is not an address, prefix, range or '*' / '?' pattern
     */
    public String predicate(String column, String value, List<Object> values) throws Exception {
        Hashtable<String, String> parsed = SSparser.parse_ip(value);
        String low = parsed.get(SSparser.IP_LOW);
        String high = parsed.get(SSparser.IP_HIGH);

        if (low != null && high == null && low.matches("^[^\\[\\]^]*$")) {
            values.add(low); // '*' and '?' are already '%' and '_'
            return "NetDB.IP.text(" + column + ") LIKE ?";
        }
        if (low == null || high == null) {
            throw new Exception("bad IP address expression");
        }

        String low_hex = new IPaddress(low).toString(16);
        String high_hex = new IPaddress(high).toString(16);
        if (low_hex.length() != high_hex.length()) {
            throw new Exception("bad IP range, IPv4 and IPv6 mixed");
        }
        values.add(Integer.valueOf(low_hex.length()));
        values.add(low_hex);
        values.add(high_hex);
        if (key != null && key.endsWith("FS_AddressSpace.ip.address")) {
            return "LENGTH(" + column + ") = ? AND " + column + " <= ? AND broadcast >= ?";
        }
        return "LENGTH(" + column + ") = ? AND " + column + " BETWEEN ? AND ?";
    }
}
