// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** Java functions the schema declares as H2 aliases, for what SQL text calls (see Select). */
public final class Functions {

	private Functions() { }

	/**
	 * IP_TEXT, for NetDB.IP.text(address): an address kept as a number, as text (IPv4 when it fits
	 * 32 bits, else IPv6). Anything that is not a number is returned as it is.
	 */
	public static String ip_text(String address) throws UnknownHostException {
		if (address == null || !address.trim().matches("\\d+"))
			return address;
		byte[] raw = new BigInteger(address.trim()).toByteArray();
		byte[] bytes = new byte[(raw.length > 5 || (raw.length == 5 && raw[0] != 0)) ? 16 : 4];
		for (int i = 1; i <= Math.min(raw.length, bytes.length); i++)
			bytes[bytes.length - i] = raw[raw.length - i];
		return InetAddress.getByAddress(bytes).getHostAddress();
	}
}
