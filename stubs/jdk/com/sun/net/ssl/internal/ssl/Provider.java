package com.sun.net.ssl.internal.ssl;

/**
 * Stand-in for the JSSE provider class that JDK 17 no longer has. It is named SunJSSE, so adding
 * it leaves the JDK's own SunJSSE, already registered, in charge.
 */
public final class Provider extends java.security.Provider {

	private static final long serialVersionUID = 1L;

	public Provider() {
		super("SunJSSE", "1.0", "the JDK's own SunJSSE stays in charge");
	}
}
