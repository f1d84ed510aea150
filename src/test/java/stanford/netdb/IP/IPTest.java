/*
 * Checks the IP value classes and the specifier parser through their public results. It covers
 * IPaddress parsing, canonical text and fixed-width hex output, ordering and equality across the
 * two families, and rejection of bad text. It also covers Prefix masking, containment, splitting
 * and broadcast, and how SSparser.parse sorts a string into address range or hardware address
 * fields. Each test builds its own values, so no state is shared.
 */
package stanford.netdb.IP;

import static org.junit.Assert.*;

import java.util.Hashtable;

import org.junit.Test;

import stanford.netdb.ssparser.SSparser;

public class IPTest {

    /**
     * Lets each assertion build an address inline; a parse failure throws out of the test and
     * fails it.
     */
    private static IPaddress ip(String s) throws Exception { return new IPaddress(s); }

    @Test
    public void parsesAndFormatsV4() throws Exception {
        assertEquals("10.1.2.3", ip(" 10.1.2.3 ").toString());
        assertEquals("0a010203", ip("10.1.2.3").toString(16));
        assertEquals("10.1.2.3", ip("10.1.2.3").toString(0));
    }

    @Test
    public void parsesAndFormatsV6() throws Exception {
        // Canonical form is lower case with leading zeros dropped, and only the longest zero run
        // becomes "::". In 2001:0:0:1:0:0:0:1 the run of three wins over the run of two, and a
        // lone zero field stays written out.
        assertEquals("2001:db8::1", ip("2001:0DB8:0:0:0:0:0:1").toString());
        assertEquals("2001:db8:0:1:1:1:1:1", ip("2001:db8:0:1:1:1:1:1").toString());
        assertEquals("2001:0:0:1::1", ip("2001:0:0:1:0:0:0:1").toString());
        assertEquals("::", ip("::").toString());
        assertEquals("::ffff:10.1.2.3", ip("::FFFF:10.1.2.3").toString());
        assertEquals("64:ff9b::a01:203", ip("64:ff9b::10.1.2.3").toString());
        assertEquals("20010db8000000000000000000000001", ip("2001:db8::1").toString(16));
    }

    @Test
    public void hexFormSortsAsText() throws Exception {
        // Text order of the padded hex matches numeric order: "09ffffff" sorts before "0a000000",
        // whereas the dotted strings "9..." and "10..." would sort the other way.
        assertTrue(ip("9.255.255.255").toString(16).compareTo(ip("10.0.0.0").toString(16)) < 0);
        assertTrue(ip("2001:db8::ff").toString(16).compareTo(ip("2001:db8::100").toString(16)) < 0);
    }

    @Test
    public void orders() throws Exception {
        assertEquals(-1, IPaddress.cmp(ip("9.0.0.1"), ip("10.0.0.0")));
        assertEquals(1, IPaddress.cmp(ip("10.0.0.0"), ip("9.255.255.255")));
        assertEquals(0, IPaddress.cmp(ip("::1"), ip("0:0::0:1")));
        assertEquals(-1, IPaddress.cmp(ip("255.255.255.255"), ip("::")));
        assertEquals(ip("::1"), ip("0::1"));
        assertEquals(ip("::1").hashCode(), ip("0::1").hashCode());
        assertNotEquals(ip("0.0.0.1"), ip("::1"));
    }

    @Test
    public void rejectsMalformed() {
        // fail throws AssertionError, an Error, so the catch of Exception does not hide an
        // accepted string. A zone suffix such as %eth0 is refused too.
        String[] bad = { null, "", "1.2.3", "1.2.3.4.5", "256.1.1.1", "1.2.3.-4", "1.2.3.a",
                         "1::2::3", "12345::", "1:2:3:4:5:6:7:8:9", "1:2:3:4:5:6:7", ":1::",
                         "1:2:3:4:5:6:7::8", "1.2.3.4::", "g::1", "fe80::1%eth0" };
        for (String s : bad) {
            try { new IPaddress(s); fail("accepted " + s); } catch (Exception e) { }
        }
        // A prefix needs "/length" with digits, within 0..32 for IPv4 and 0..128 for IPv6.
        String[] badp = { null, "10.0.0.0", "10.0.0.0/33", "10.0.0.0/-1", "::/129", "x/8", "10.0.0.0/" };
        for (String s : badp) {
            try { new Prefix(s); fail("accepted " + s); } catch (Exception e) { }
        }
    }

    @Test
    public void prefixContainsSplitBroadcast() throws Exception {
        Prefix p = new Prefix("10.1.2.3/23");
        assertEquals("10.1.2.0/23", p.toString());
        assertEquals("10.1.3.255", p.broadcast().toString());
        assertTrue(p.contains(ip("10.1.3.7")));
        assertFalse(p.contains(ip("10.1.4.0")));
        assertFalse(p.contains(ip("::a01:207")));
        // split returns the two halves at length plus one, lower half first; a full-length prefix
        // (/32 or /128) cannot be split and throws.
        Prefix[] halves = p.split();
        assertEquals("10.1.2.0/24", halves[0].toString());
        assertEquals("10.1.3.0/24", halves[1].toString());
        assertEquals(new Prefix("10.1.2.0", 23), p);

        Prefix q = new Prefix("2001:db8::/32");
        assertEquals("2001:db8:ffff:ffff:ffff:ffff:ffff:ffff", q.broadcast().toString());
        assertEquals("2001:db8:8000::/33", q.split()[1].toString());
        try { new Prefix("::1/128").split(); fail(); } catch (Exception e) { }
        try { new Prefix("10.0.0.1/32").split(); fail(); } catch (Exception e) { }
    }

    @Test
    public void ssparserClassifies() throws Exception {
        // parse returns a Hashtable keyed by SSparser constants. A single address gives equal low
        // and high bounds, and a prefix gives its network and broadcast.
        Hashtable<String, String> r = SSparser.parse("10.1.2.3");
        assertEquals("10.1.2.3", r.get(SSparser.IP_LOW));
        assertEquals("10.1.2.3", r.get(SSparser.IP_HIGH));

        r = SSparser.parse("2001:DB8::1");
        assertEquals("2001:db8::1", r.get(SSparser.IP_LOW));

        r = SSparser.parse("10.1.2.0/23");
        assertEquals("10.1.3.255", r.get(SSparser.IP_HIGH));

        // In "a.b.c.d - n" the number replaces the last octet for the high bound, and blanks
        // around the dash are allowed. A high bound below the low one throws.
        r = SSparser.parse("10.1.2.7 - 20");
        assertEquals("10.1.2.7", r.get(SSparser.IP_LOW));
        assertEquals("10.1.2.20", r.get(SSparser.IP_HIGH));

        try { SSparser.parse("10.1.2.9-10.1.2.1"); fail(); } catch (Exception e) { }

        // A hardware address is stored as twelve lower-case hex digits without separators, and no
        // IP keys are set.
        r = SSparser.parse("00:1a:2b:3c:4d:5e");
        assertEquals("001a2b3c4d5e", r.get(SSparser.HW_ADDRESS));
        assertNull(r.get(SSparser.IP_LOW));
    }
}
