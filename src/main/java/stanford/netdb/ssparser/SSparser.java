/*
 * Classifies a free-form search string and returns a Hashtable keyed by the constants below: a
 * hardware address (HW_ADDRESS, sometimes with NAME), a host name split into NAME and DOMAIN, an
 * IP address, prefix, range or pattern (IP_LOW and IP_HIGH), or, when nothing fits, the cleaned
 * text under STRING. parse tries the MAC formats first, then IP syntax, then DNS-name syntax, and
 * hands anything IP-like to parse_ip. parse_ip can also be called directly and throws on malformed
 * IP expressions. Both methods share the precompiled static patterns and keep no other state.
 */
package stanford.netdb.ssparser;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.IP.Prefix;

public class SSparser {
 
  public static final String IP_LOW = "ip_low";

  public static final String IP_HIGH = "ip_high";

  public static final String STRING = "string";

  public static final String HW_ADDRESS = "hw";

  public static final String NAME = "name";

  public static final String ORIGINAL_NAME = "original_name";

  public static final String DOMAIN = "domain";

  /**
   * When set, parse_ip prints each resolved low/high pair to standard output.
   */
  public static boolean debug = false;

  private static Pattern whitespace = Pattern.compile("\\s+");

  private static Pattern rangeWithDash = Pattern
          .compile("^([-0-9a-fA-F\\[\\]\\/%*?_.:]+)\\s*-\\s*([-0-9a-fA-F\\[\\]\\/%*?_.:]+)$");

  private static Pattern hwWithColons = Pattern
          .compile("^[a-fA-F0-9]{1,2}(:[a-fA-F0-9]{1,2}){5}$");

  private static Pattern hwWithDashes = Pattern
          .compile("^[a-fA-F0-9]{1,2}(-[a-fA-F0-9]{1,2}){5}$");

  private static Pattern hwWithSpaces = Pattern
          .compile("^[a-fA-F0-9]{1,2}( [a-fA-F0-9]{1,2}){5}$");

  private static Pattern hwWithDots = Pattern
          .compile("^[a-fA-F0-9]{4}(\\.[a-fA-F0-9]{4}){2}$");

  private static Pattern hwMiddleColon = Pattern
          .compile("^[a-fA-F0-9]{6}:[a-fA-F0-9]{6}$");

  private static Pattern hwEndColon = Pattern
          .compile("^[a-fA-F0-9]{12}:$");

  private static Pattern hw12hex = Pattern.compile("^[a-fA-F0-9]{12}$");

  private static Pattern colon = Pattern.compile(":");

  private static Pattern dash = Pattern.compile("-");

  private static Pattern ipAddress = Pattern
          .compile("^[0-9a-fA-F\\[\\]\\/%*?_:^][-0-9a-fA-F\\[\\]\\/%*?_.:^]*$");

  private static Pattern ipV4Address = Pattern
          .compile("^\\d{1,3}\\.[-0-9\\[\\]\\/%*?_.^]*$");

  private static Pattern ipV6Address = Pattern
          .compile("^[0-9a-fA-F:]{0,4}\\:[-0-9a-fA-F\\[\\]\\/%*?_.:^]*$");

  private static Pattern dnsName = Pattern
          .compile("^[-a-zA-Z0-9\\^\\[\\].%*_?]+$");

  private static Pattern misplacedCaret = Pattern.compile("[^\\[]\\^");

  private static Pattern slash = Pattern.compile("\\/");

  private static Pattern reCharsWcaret = Pattern.compile("[\\]\\[*%_?^]");

  private static Pattern reCharsWdash = Pattern.compile("[\\]\\[*%_?-]");

  private static Pattern doubleDots = Pattern.compile("\\.\\.");

  private static Pattern bracketExp = Pattern.compile("\\[.*?\\]");

  /**
   * Matches four or more dots anywhere, which is more than an IPv4 address has.
   */
  private static Pattern tooManyDots = Pattern.compile("\\..*\\..*\\..*\\.");
  
  /**
   * Greedy, so group 1 runs through the last '.' or ':' and group 2 is the final field.
   */
  private static Pattern toSepandRest = Pattern.compile("(.*[.:])(.*)");

  public static Hashtable<String, String> parse(String input) throws java.lang.Exception {
    // Keeps the untrimmed, unconverted input so NAME can report exactly what was typed.
    String original = new String(input);
    Hashtable<String, String> retval = new Hashtable<String, String>();
    // Every MAC branch overwrites all six entries (or replaces the array) before the padding loop
    // reads them.
    String groups[] = {"de", "ad", "be", "ef", "ca", "fe"};
    boolean mac = false;
    boolean also_name = false;
    // After this line the code sees only % and _ as wildcards.
    String s = input.trim().replace('*','%').replace('?','_');

    if (rangeWithDash.matcher(s).matches())
      s = rangeWithDash.matcher(s).replaceFirst("$1-$2");

    //
    // does this look like a hardware address?
    //
    if (hwWithSpaces.matcher(s).matches()) {
      // if it is in the form 12 34 45 56 67 78 it's legal
      retval.put(SSparser.STRING, s);
      groups = whitespace.split(s);
      mac = true;

    } else if (whitespace.matcher(s).find()) {
      // just whitespace anywhere makes it a string
      retval.put(SSparser.STRING, s);
      return (retval);

    } else {
      //
      // test against some common mac formats
      //
      if (hwWithColons.matcher(s).matches()) {
        // in the form 12:34:45:56:67:78
        groups = colon.split(s);
        mac = true;

      } else if (hwWithDashes.matcher(s).matches()) {
        // in the form 12-34-45-56-67-78
        groups = dash.split(s);
        mac = true;
        also_name = true;

      } else if (hwWithDots.matcher(s).matches()) {
        // in the form 1234.4545.6678
        groups[0] = s.substring(0, 2);
        groups[1] = s.substring(2, 4);
        groups[2] = s.substring(5, 7);
        groups[3] = s.substring(7, 9);
        groups[4] = s.substring(10, 12);
        groups[5] = s.substring(12, 14);
        mac = true;
        also_name = true;

      } else if (hwMiddleColon.matcher(s).matches()) {
        // in the form 123456:456789
        groups[0] = s.substring(0, 2);
        groups[1] = s.substring(2, 4);
        groups[2] = s.substring(4, 6);
        groups[3] = s.substring(7, 9);
        groups[4] = s.substring(9, 11);
        groups[5] = s.substring(11, 13);
        mac = true;

      } else if (hwEndColon.matcher(s).matches()) {
        // in the form 123456789abc:
        groups[0] = s.substring(0, 2);
        groups[1] = s.substring(2, 4);
        groups[2] = s.substring(4, 6);
        groups[3] = s.substring(6, 8);
        groups[4] = s.substring(8, 10);
        groups[5] = s.substring(10, 12);
        mac = true;

      } else if (hw12hex.matcher(s).matches()) {
        // in the form 123444455678
        groups[0] = s.substring(0, 2);
        groups[1] = s.substring(2, 4);
        groups[2] = s.substring(4, 6);
        groups[3] = s.substring(6, 8);
        groups[4] = s.substring(8, 10);
        groups[5] = s.substring(10, 12);
        mac = true;
        also_name = true;
      }
    }
    // Single-digit groups are padded to two, so "1:2:3:4:5:6" yields "010203040506"; letter case
    // is kept as typed.
    if (mac) {
      String str = "";

      for (int x = 0; x < 6; x++) {
        if (groups[x].length() == 1) {
          str += "0";
        }
        str += groups[x];
      }
      retval.put(SSparser.HW_ADDRESS, str);
      // Dashed, dotted and bare 12-hex forms are also legal host-name text, so the original input
      // is offered as a name too.
      if (also_name)
        retval.put(SSparser.NAME, original);
      return (retval);

    }

    //
    // does this look like an v4 or v6 ip address?
    //
    boolean is_address = false;
    boolean isName = false;
    // An address is recognised by its start: 1–3 digits then a dot, or up to four hex digits then
    // a colon.
    if (ipV4Address.matcher(s).matches() || ipV6Address.matcher(s).matches()) {
      is_address = true;
    } else if (!dnsName.matcher(s).matches() || misplacedCaret.matcher(s).find()) {
      retval.put(SSparser.STRING, s);
      return (retval);

    } else {
      isName = true;
    }

    // "host.example.com" gives NAME "host" and DOMAIN "example.com"; "host." sets no DOMAIN
    // because the remainder is empty.
    if (isName) {
      int i = s.indexOf('.');

      retval.put(SSparser.ORIGINAL_NAME, new String(s));

      if (i != -1) {
        retval.put(SSparser.NAME, s.substring(0, i));
        s = s.substring(i + 1, s.length());
        if (s != null && s.length() > 0)
          retval.put(SSparser.DOMAIN, s);
      } else {
        retval.put(SSparser.NAME, s);
        s = "";
      }
      return (retval);

    } else {
      return (SSparser.parse_ip(s));
    }
  }

  //
  // this method is like parse above but assumes it is dealing with
  // ip addresses, ranges or patterns
  //
  public static Hashtable<String, String> parse_ip(String input) throws Exception {
    Hashtable<String, String> retval = new Hashtable<String, String>();
    Matcher matcher;
    Prefix prefix;
    // Repeats the trim, wildcard and dash cleanup so direct callers get the same normalisation as
    // parse.
    String s = input.trim().replace('*','%').replace('?','_');

    if (rangeWithDash.matcher(s).matches())
      s = rangeWithDash.matcher(s).replaceFirst("$1-$2");

    if (!ipAddress.matcher(s).matches())
      throw new Exception("bad IP address expression");

    // A prefix length cannot be combined with wildcards, brackets or a range dash.
    if ((slash.matcher(s).find() && reCharsWdash.matcher(s).find()) || doubleDots.matcher(s).find())
      throw new Exception("bad IP address expression");

    // bracket expressions are dropped only to look for and split a range
    String stripped = bracketExp.matcher(s).replaceAll("");

    // if we have an '-' then split into low and high
    if (stripped.indexOf('-') > -1) {
      String low = null;
      String high = null;

      // Checks s, not stripped, so any bracket or wildcard in a range is refused.
      if (reCharsWcaret.matcher(s).find())
        throw new Exception("bad IP address expression");

      String parts[] = dash.split(stripped);
      try {
  low = parts[0];
  high = parts[1];
      } catch (Exception e) {
  throw new Exception("bad IP address expression");
      }

      if (tooManyDots.matcher(low).find() || tooManyDots.matcher(high).find())
  throw new Exception("bad IP address expression");

      // a short high end borrows the missing leading part from the low end
      if (!toSepandRest.matcher(high).matches()) {
        matcher = toSepandRest.matcher(low);
        if (!matcher.matches())
    throw new Exception("bad IP address expression");
        try {
    String prefix1 = matcher.group(1);
    String temp = matcher.group(2);
    int j = temp.length() - high.length();
    if (j > 0)
        high = temp.substring(0, j) + high;
    high = prefix1 + high;
        } catch (Exception e) {
    throw new Exception("bad IP address expression");
        }
      }

      IPaddress lowip, highip;
      try {
        lowip = new IPaddress(low);
      } catch (Exception e) {
        throw new Exception("bad IP address expression, " + low);
      }

      try {
        highip = new IPaddress(high);
      } catch (Exception e) {
        throw new Exception("bad IP address expression, " + high);
      }

      // Only cmp returning 1 is refused, so a range whose ends are equal is accepted.
      if (IPaddress.cmp(lowip, highip) == 1) {
        throw new Exception("bad IP range, low > high");
      }
      low = lowip.toString();
      high = highip.toString();

      retval.put(IP_LOW, low);
      retval.put(IP_HIGH, high);
      if (debug) 
        System.out.println("ip [" + low + "] - [" + high + "]");
    } else {
      // does the ip contain pattern characters?
      if (reCharsWcaret.matcher(s).find()) {
  if (misplacedCaret.matcher(s).find() || tooManyDots.matcher(s).find()) {
    retval.put(STRING, s);
  } else {
    retval.put(IP_LOW, s);
    if (debug) 
      System.out.println("ip [" + s + "] - [null]");
      }
      return (retval);
      } else if (tooManyDots.matcher(s).find()) {
  throw new Exception("bad IP address expression, " + s);
      } else {
  // is it missing the prefix length?
  String full = s;
  // A bare address becomes a single-address prefix (/128 if it has a colon, else /32), so low and
  // high come out equal.
  if (!slash.matcher(s).find())
    full += colon.matcher(s).find() ? "/128" : "/32";

  try {
    prefix = new Prefix(full);
  } catch (Exception e) {
    throw new Exception("bad IP address expression, " + s);
  }

  String low = prefix.address().toString();
  String high = prefix.broadcast().toString();
  retval.put(IP_LOW, low);
  retval.put(IP_HIGH, high);
  if (debug) 
    System.out.println("ip [" + low + "] - [" + high + "]");
      }
    }

    return (retval);
  }
}
