// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import stanford.netdb.IP.IPaddress;

/** Java functions the schema declares as H2 aliases, for what SQL text calls (see Select). */
public final class Functions {

	private Functions() { }

	/**
	 * IP_TEXT, for NetDB.IP.text(address): an address kept as hex (IPaddress.toString(16): 8
	 * digits for IPv4, 32 for IPv6) as its canonical text. Anything else is returned as it is.
	 */
	public static String ip_text(String hex) throws Exception {
		if (hex == null || !hex.matches("[0-9a-fA-F]{8}|[0-9a-fA-F]{32}"))
			return hex;
		boolean v4 = hex.length() == 8;
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < hex.length(); i += v4 ? 2 : 4)
			text.append((i == 0) ? "" : v4 ? "." : ":")
				.append(v4 ? String.valueOf(Integer.parseInt(hex.substring(i, i + 2), 16)) : hex.substring(i, i + 4));
		return new IPaddress(text.toString()).toString();
	}

	/** IP_HEX: the hex form (see ip_text) of an address's text; NULL for what is not an address. */
	public static String ip_hex(String text) {
		try {
			return new IPaddress(text).toString(16);
		} catch (Exception e) {
			return null;
		}
	}
}
