package stanford.netdb.middleware;

import stanford.netdb.logging.NetDB_Logger;

/**
 * Runs on a separate thread, this timer causes a connection to automatically be rolled back
 * if it is still valid after the delay (in seconds) has run out.
 */
public class Rollback_Delay extends Thread {

	private NetDB_Connection connection = null;
	private int delay = 0;

	public Rollback_Delay(NetDB_Connection connection, int delay) {
		super();
		this.connection = connection;
		this.delay = delay;
		// start() comes last so run() sees both fields already set.
		this.start();
	}
	
	/**
	 * Can be called while the thread runs. The countdown continues from the new value, so
	 * delay(30) after 10 ticks gives about 30 more seconds.
	 */
	public synchronized Rollback_Delay delay(int delay) {
		this.delay = delay;
		return this;
	}
	
	public synchronized int delay() { return this.delay; }

	private synchronized boolean tick() { return this.delay-- > 0; }

	@Override
	public void run() {
		try {
			// One second per tick. An interrupt ends the thread without a rollback, and rollback
			// failures are ignored.
			while (tick()) {
				sleep(1000);
			}
			if (!connection.isValid())
				return;
			try {
				NetDB_Logger.default_logger().finest("Connection '" + connection.logged_session_id(false) + "' idle too long.");
				this.connection.rollback(NetDB_Logger.default_logger());
			} catch (Exception x) {
			}
		} catch (InterruptedException x) {
		} 
	}
	
}
