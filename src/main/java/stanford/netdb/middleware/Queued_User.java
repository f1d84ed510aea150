/*
 * Exposes user-record operations over RMI by wrapping a single NetDB_User built from the given
 * Datastore. Every public method forwards its arguments unchanged to the same-named method of that
 * delegate and hands back its result. Each call is preceded by Queue.enqueue and followed by
 * Queue.dequeue in a finally block, so it gets exactly one of each whether the delegate returns or
 * throws. Exceptions from the delegate reach the caller unchanged, because this class adds no
 * checks of its own.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_User extends UnicastRemoteObject implements User_i {

	public static final long serialVersionUID = 1L;
	/**
	 * This is the only instance state: one delegate, set by the constructor and never reassigned,
	 * so every remote call on this object reaches the same NetDB_User.
	 */
	private NetDB_User user = null;
	
	/**
	 * Throws RemoteException because the implicit UnicastRemoteObject superclass constructor
	 * exports the object before the delegate is built.
	 */
	public Queued_User(Datastore d) throws RemoteException {
		user = new NetDB_User(d);	
	}

	@Override
	public Integer def_domain(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		// Enqueue is called before the try, so if it throws, the finally block is never reached
		// and no unmatched dequeue is issued.
		Queue.enqueue();
		try {
			return user.def_domain(session, user_id);
		} finally {
			// Runs on normal return and on any exception from the delegate. The return value is
			// already computed by then, so dequeue comes after the delegate's work but before the
			// caller receives the result.
			Queue.dequeue();
		}
	}

	@Override
	public void delete(String session, Timestamp timestamp, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			// The timestamp passes untouched to the delegate. Nothing is returned, so a failure
			// reaches the caller only as an exception.
			user.delete(session, timestamp, user_id);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public String handle(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.handle(session, user_id);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Boolean has_all_groups(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.has_all_groups(session, user_id);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Boolean has_all_records(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.has_all_records(session, user_id);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable info(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.info(session, user_id);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(session, person_id, def_group, def_domain, starting_address, active, all_records, all_groups, comment);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(session, person_id, def_group, def_domain, starting_address, active, all_groups, comment);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(session, person_id, def_group, def_domain, starting_address, active, comment);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(session, person_id, def_group, def_domain, starting_address, active);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(session, person_id, def_group, def_domain, starting_address, active, all_records, all_groups);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(session, person_id, def_group, def_domain, starting_address, active, all_groups);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Boolean is_active(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.is_active(session, user_id);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable lock_record(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.lock_record(session, user_id);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void locked_or_die(String session, Timestamp timestamp, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.locked_or_die(session, timestamp, user_id); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void org(String session, String action, Timestamp timestamp, Integer user_id, Integer org_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.org(session, action, timestamp, user_id, org_id); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable login(String session, Integer user_id, String netid) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.login(session, user_id, netid); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable login(String session, String netid) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.login(session, netid); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable login(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.login(session, user_id); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void unlock_record(String session, Timestamp timestamp, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.unlock_record(session, timestamp, user_id); 		
		} finally {
			Queue.dequeue();
		}
	}

	/**
	 * The six update overloads all start with session, timestamp, user_id, def_group, def_domain,
	 * starting_address and active. They differ in which of all_records, all_groups and comment
	 * follow.
	 */
	@Override
	public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(session, timestamp, user_id, def_group, def_domain, starting_address, active, all_records, all_groups, comment); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(session, timestamp, user_id, def_group, def_domain, starting_address, active, all_groups, comment); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(session, timestamp, user_id, def_group, def_domain, starting_address, active, comment); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(session, timestamp, user_id, def_group, def_domain, starting_address, active); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(session, timestamp, user_id, def_group, def_domain, starting_address, active, all_groups); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(session, timestamp, user_id, def_group, def_domain, starting_address, active, all_records, all_groups); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void upd_profile(String session, String def_group, String def_domain, String starting_address) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.upd_profile(session, def_group, def_domain, starting_address); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void upd_profile(String session, String def_group, String def_domain) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.upd_profile(session, def_group, def_domain); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update_starting_address(String session) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update_starting_address(session); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void users_access(String session, String action, Timestamp timestamp, Integer user_id, Integer access_id, String access_name) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.users_access(session, action, timestamp, user_id, access_id, access_name); 		
		} finally {
			Queue.dequeue();
		}
	}

	/**
	 * This overload and the one taking (…, user_id, access_id) differ only in the type of
	 * the last parameter. A null literal last argument needs a cast to pick one.
	 */
	@Override
	public void users_access(String session, String action, Timestamp timestamp, Integer user_id, String access_name) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.users_access(session, action, timestamp, user_id, access_name); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void users_access(String session, String action, Timestamp timestamp, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.users_access(session, action, timestamp, user_id); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void users_access(String session, String action, Timestamp timestamp, Integer user_id, Integer access_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.users_access(session, action, timestamp, user_id, access_id); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void verify_and_log(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.verify_and_log(session, user_id); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Integer verify_or_die(String session, Integer user_id, String netid) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.verify_or_die(session, user_id, netid); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Integer verify_or_die(String session, String netid) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.verify_or_die(session, netid); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Integer verify_or_die(String session, Integer user_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.verify_or_die(session, user_id); 		
		} finally {
			Queue.dequeue();
		}
	}

	
}
