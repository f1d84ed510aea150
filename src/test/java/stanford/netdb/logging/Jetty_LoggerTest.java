package stanford.netdb.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.util.log.Log;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.junit.Test;

/**
 * Jetty's logging routed into the library's logger: Jetty_Logger as jetty-util's log hands
 * Jetty's messages to a logger of the class that logging.class names.
 */
public class Jetty_LoggerTest {

	/** A logger (as logging.class names one) that keeps what reaches it. */
	public static class Recording_Logger extends Logger {
		static final List<LogRecord> records = Collections.synchronizedList(new ArrayList<LogRecord>());

		public Recording_Logger() {
			super("Recording_Logger", null);
			setUseParentHandlers(false);
			addHandler(new Handler() {
				@Override public void publish(LogRecord record) { records.add(record); }
				@Override public void flush() { }
				@Override public void close() { }
			});
		}
	}

	@Test
	public void a_warning_of_jetty_reaches_the_logger_that_logging_class_names() throws Exception {
		System.setProperty("logging.class", Recording_Logger.class.getName());
		try {
			Log.setLog(new Jetty_Logger("netdb"));
			// a Jetty component whose start fails: Jetty warns through its own logger for the class
			AbstractLifeCycle component = new AbstractLifeCycle() {
				@Override protected void doStart() { throw new IllegalStateException("port 8443 in use"); }
			};
			try {
				component.start();
				fail("the start should fail");
			} catch (IllegalStateException expected) { }
		} finally {
			System.clearProperty("logging.class");
		}

		assertEquals(1, Recording_Logger.records.size());
		LogRecord record = Recording_Logger.records.remove(0);
		assertEquals(Level.WARNING, record.getLevel());
		assertTrue(record.getMessage(), record.getMessage().matches("Jetty_Logger: FAILED .*port 8443 in use"));
	}

	@Test
	public void jettys_arguments_fill_its_placeholders_and_a_percent_stays() throws Exception {
		System.setProperty("logging.class", Recording_Logger.class.getName());
		QueuedThreadPool pool;
		try {
			Log.setLog(new Jetty_Logger("netdb"));
			pool = new QueuedThreadPool();
			Runnable job = () -> { };
			// the pool was never started: it warns "{} rejected {}" with itself and the job
			assertThrows(RejectedExecutionException.class, () -> pool.execute(job));
			assertEquals("Jetty_Logger: " + pool + " rejected " + job, Recording_Logger.records.remove(0).getMessage());
			Log.getLogger(QueuedThreadPool.class).warn("path /a%20b not found");
			assertEquals("Jetty_Logger: path /a%20b not found", Recording_Logger.records.remove(0).getMessage());
		} finally {
			System.clearProperty("logging.class");
		}
	}
}
