package stanford.netdb.util;

import java.util.LinkedList;

/**
 * This class restricts the number of concurrently running methods and
 * enqueues excess calls to the end of a wait list.
 */
public class Queue {

// PRIVATE VARIABLES ----------------------------------------------------

  // first ticket is #0
  private static long ticket = 0;

  // the maximum number of concurrently running tasks.
  private static int max_concurrent = Property.fetch_as_int(
    Property.RMI_MAX_CONCURRENT_TASKS, Property.DEFAULT_RMI_MAX_CONCURRENT_TASKS
  );

  // the current number of running tasks
  private static int running = 0;

  // a list of unique ticket owners which reside in the remote queue awaiting their turn
  private static LinkedList<Long> waiting_tickets = new LinkedList();


// PUBLIC METHODS -------------------------------------------------------

  /**
   * Places this ticket at the end of the waiting tickets list
   * and waits its turn for a ticket to be available.
   */
  public static void enqueue() {

    synchronized (waiting_tickets) {

      // get a unique ticket (add it to the appropriate queue)
      long my_ticket_id = ticket++;
      waiting_tickets.add(new Long(my_ticket_id));

      // wait until there is an available ticket ...
      while( !( (waiting_tickets.getFirst().longValue() == my_ticket_id) && (running < max_concurrent) ) ) {

        // if no thread available, wait
        try {

          // release the lock and wait
          waiting_tickets.wait();

        // if interrupted, try again
        }
        catch (Exception ex) { continue; }
      }

      // dequeue this request
      waiting_tickets.removeFirst();

      // let the next in line recheck now that it may be first.
      waiting_tickets.notifyAll();

      // we have a ticket.
      running++;
    }
  }

  /**
   * Tells the pool that the current invocation is complete.  This
   *  refers to the thread model: not the RMI model.  This does not
   * refer to the number of remote invocations allowed but instead
   * refers to the number of threads allowed to run.
   */
  public static void dequeue() {

    synchronized (waiting_tickets) {

      // free up a running slot
      running--;

      // wake all waiting threads so the next in line can proceed.
      try { waiting_tickets.notifyAll(); }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Alters the number of threads allowed to run concurrently.  AKA: the
   *  maximum pool size.
   *
   * @param max the maximum number of concurrent threads.
   */
  public static void max_concurrent(int max) {
    max_concurrent = max;
  }

  /**
   * returns the number of threads this class allows to run.
   * A count for all threads is maintained globally, not per
   * instance of Queue.
   */
  public static int max_concurrent() {
    return max_concurrent;
  }

}
