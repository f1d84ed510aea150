/*
 * Exposes DHCP option operations over Java RMI by forwarding each call to one NetDB_DHCPoption
 * built from the supplied Datastore. Every public method follows the same pattern: Queue.enqueue()
 * first, then the delegate call inside try, then Queue.dequeue() in finally, so each enqueue that
 * completes is matched by exactly one dequeue whether the delegate returns or throws. Arguments,
 * results and exceptions pass through unchanged. Queue is reached only through static calls, so
 * whatever state it keeps is shared with the other Queued_ wrappers that call it.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_DHCPoption
    extends UnicastRemoteObject
    implements DHCPoption_i
{
    /**
     * Built once in the constructor and reused by every call; RMI may run concurrent remote calls
     * on separate threads, and all of them share this one delegate.
     */
    private NetDB_DHCPoption dhcpoption = null;
    public static final long serialVersionUID = 1;

    /**
     * super() exports this object for remote calls and can throw RemoteException before the
     * delegate is created.
     */
    public Queued_DHCPoption(Datastore datastore) 
        throws RemoteException
    {
	super();
	dhcpoption = new NetDB_DHCPoption(datastore);
    }

    public void add(String id_name, Timestamp id_acquired_timestamp, Integer id_service_id, String id_mac_address, 
                    Integer id_allocation_id, String id_dhcpoption_option, String id_dhcpoption_value) 
        throws Exception, No_Datastore_Defined
    {
	// enqueue sits before the try on purpose: if it throws, the finally is never entered, so no
	// dequeue runs without a matching enqueue.
	Queue.enqueue();
	try {
	    dhcpoption.add(id_name, id_acquired_timestamp, id_service_id, id_mac_address, 
                           id_allocation_id, id_dhcpoption_option, id_dhcpoption_value);
	} finally {
	    // Runs on both normal return and exception, which keeps the enqueue and dequeue counts
	    // balanced.
	    Queue.dequeue();
	}
    }

    /**
     * The two six-argument add overloads differ only at the fifth position, Integer above and
     * String here, so add(n, t, s, m, null, "x") matches both and will not compile without a cast
     * on the null.
     */
    public void add(String id_name, Timestamp id_acquired_timestamp, Integer id_service_id, String id_mac_address, 
                    String id_dhcpoption_option, String id_dhcpoption_value) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    dhcpoption.add(id_name, id_acquired_timestamp, id_service_id, id_mac_address, 
                           id_dhcpoption_option, id_dhcpoption_value);
	} finally {
	    Queue.dequeue();
	}
    }

    public void add(String id_name, Timestamp id_acquired_timestamp, Integer id_service_id, String id_mac_address, 
                    Integer id_allocation_id, String id_dhcpoption_option) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    dhcpoption.add(id_name, id_acquired_timestamp, id_service_id, id_mac_address, 
                           id_allocation_id, id_dhcpoption_option);
	} finally {
	    Queue.dequeue();
	}
    }

    public void delete(String id_name, Integer id_lease_allocation_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    dhcpoption.delete(id_name, id_lease_allocation_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public String handle(String id_name, Integer id_lease_allocation_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    // The return value is computed inside try before the finally runs, so the caller receives
	    // the delegate's result only after the dequeue.
	    return dhcpoption.handle(id_name, id_lease_allocation_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public Hashtable insert(String id_name, String id_label, String id_option_name, String id_value_string) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return dhcpoption.insert(id_name, id_label, id_option_name, id_value_string);
	} finally {
	    Queue.dequeue();
	}
    }

    public Hashtable insert(String id_name, String id_organization_name, String id_dhcpoption_option) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return dhcpoption.insert(id_name, id_organization_name, id_dhcpoption_option);
	} finally {
	    Queue.dequeue();
	}
    }

    public Hashtable list(String id_name) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return dhcpoption.list(id_name);
	} finally {
	    Queue.dequeue();
	}
    }

    public void remove(String id_name, Timestamp id_acquired_timestamp, Integer id_service_id, String id_mac_address, 
                       Integer id_allocation_id, String id_dhcpoption_option) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    dhcpoption.remove(id_name, id_acquired_timestamp, id_service_id, id_mac_address, 
                              id_allocation_id, id_dhcpoption_option);
	} finally {
	    Queue.dequeue();
	}
    }

    /**
     * The two five-argument remove overloads differ only in the fifth parameter, String here and
     * Integer below, so a literal null there is ambiguous and needs a cast.
     */
    public void remove(String id_name, Timestamp id_acquired_timestamp, Integer id_service_id, String id_mac_address, 
                       String id_dhcpoption_option) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    dhcpoption.remove(id_name, id_acquired_timestamp, id_service_id, id_mac_address, 
                              id_dhcpoption_option);
	} finally {
	    Queue.dequeue();
	}
    }

    public void remove(String id_name, Timestamp id_acquired_timestamp, Integer id_service_id, String id_mac_address, 
                       Integer id_allocation_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    dhcpoption.remove(id_name, id_acquired_timestamp, id_service_id, id_mac_address, 
                              id_allocation_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public void update(String id_name, Integer id_lease_allocation_id, String id_option_id, String id_new_value, 
                       String id_new_type) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    dhcpoption.update(id_name, id_lease_allocation_id, id_option_id, id_new_value, 
                              id_new_type);
	} finally {
	    Queue.dequeue();
	}
    }

    /**
     * The two update overloads differ in arity (four or five arguments), so overload choice never
     * depends on argument types.
     */
    public void update(String id_name, Integer id_lease_allocation_id, String id_option_id, String id_new_value) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    dhcpoption.update(id_name, id_lease_allocation_id, id_option_id, id_new_value);
	} finally {
	    Queue.dequeue();
	}
    }

    public Integer verify_or_die(String id_name, Integer id_lease_allocation_id, String id_option_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return dhcpoption.verify_or_die(id_name, id_lease_allocation_id, id_option_id);
	} finally {
	    Queue.dequeue();
	}
    }

    /**
     * verify_or_die(String, String) and verify_or_die(String, Integer) both accept a null second
     * argument, so such a call needs a cast to pick one.
     */
    public Integer verify_or_die(String id_name, String id_dhcpoption_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return dhcpoption.verify_or_die(id_name, id_dhcpoption_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public Integer verify_or_die(String id_name, Integer id_lease_allocation_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return dhcpoption.verify_or_die(id_name, id_lease_allocation_id);
	} finally {
	    Queue.dequeue();
	}
    }

}
