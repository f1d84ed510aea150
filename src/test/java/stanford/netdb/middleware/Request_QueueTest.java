package stanford.netdb.middleware;

import static org.junit.Assert.assertEquals;

import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import stanford.netdb.util.Property;

/**
 * The request queue of the RMI server: the Queued_* services let at most rmi.max_concurrent_tasks
 * calls reach the database at once, and the others wait their turn.
 */
public class Request_QueueTest {

	static {
		// util.Queue reads it when first used, as in the server after its configuration is loaded
		System.setProperty(Property.RMI_MAX_CONCURRENT_TASKS, "2");
	}

	/** A database whose calls wait until the test lets them go, counting how many are inside. */
	static class Slow_Datastore extends Datastore<Slow_Datastore> {
		private static final long serialVersionUID = 1L;
		final Semaphore go = new Semaphore(0);
		final AtomicInteger inside = new AtomicInteger(), most = new AtomicInteger();

		Slow_Datastore() { super("db.test", 1521, "netdb", "netdb", "netdb_search", "netdb_search"); }

		@Override
		protected NetDB_Connection open_direct_connection(String caller) throws Exception {
			most.accumulateAndGet(inside.incrementAndGet(), Math::max);
			try {
				go.acquire();
			} finally {
				inside.decrementAndGet();
			}
			throw new Exception("answered " + caller);
		}
	}

	@Test
	public void at_most_max_concurrent_tasks_calls_run_at_once() throws Exception {
		Slow_Datastore database = new Slow_Datastore();
		Queued_Make makes = new Queued_Make(database);
		ExecutorService clients = Executors.newFixedThreadPool(5);
		try {
			List<Future<String>> calls = new ArrayList<Future<String>>();
			for (int i = 0; i < 5; i++) {
				String caller = "client-" + i;
				calls.add(clients.submit(() -> {
					try {
						return makes.verify_or_die(caller, "Cisco");
					} catch (Exception e) {
						return e.getMessage();
					}
				}));
			}
			for (int i = 0; i < 100 && database.inside.get() < 2; i++)
				Thread.sleep(20);
			Thread.sleep(300);
			assertEquals("calls inside while 5 wait", 2, database.inside.get());

			database.go.release(5);
			for (int i = 0; i < 5; i++)
				assertEquals("answered client-" + i, calls.get(i).get(10, TimeUnit.SECONDS));
			assertEquals("most calls inside at once", 2, database.most.get());
		} finally {
			database.go.release(5);
			clients.shutdownNow();
			UnicastRemoteObject.unexportObject(makes, true);
		}
	}
}
