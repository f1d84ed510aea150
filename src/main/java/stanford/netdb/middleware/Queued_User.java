package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * Remote front for NetDB_User. Every method forwards its arguments unchanged and in the same order
 * to the same-named method on the wrapped instance, and brackets that call with Queue.enqueue()
 * and Queue.dequeue(). Return values and exceptions from the delegate pass through untouched.
 */
public class Queued_User extends UnicastRemoteObject implements User_i {

	public static final long serialVersionUID = 1L;
	/**
	 * Set once by the constructor and never replaced, so every remote call on this object goes to
	 * one NetDB_User built on the same Datastore.
	 */
	private NetDB_User user = null;
	
	/**
	 * If exporting in the UnicastRemoteObject constructor fails with RemoteException, the body
	 * never runs and no NetDB_User is created.
	 */
	public Queued_User(Datastore d) throws RemoteException {
		user = new NetDB_User(d);	
	}

	@Override
	public Integer def_domain(String dname, Integer lease) throws Exception, No_Datastore_Defined {
		// enqueue stays outside the try, so if it throws, no dequeue runs for an enqueue that
		// never completed. Every enqueue that returns is matched by exactly one dequeue, whether
		// the delegate returns or throws.
		Queue.enqueue();
		try {
			// The return value is computed before the finally block runs, so dequeue happens after
			// the delegate finishes but before the result reaches the remote caller.
			return user.def_domain(dname, lease);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void delete(String table, Timestamp rollback_stamp, Integer expected_row_count) throws Exception, No_Datastore_Defined {
		// The void methods keep the same pairing. Any new method has to follow this pattern, or
		// enqueue and dequeue calls stop being paired.
		Queue.enqueue();
		try {
			user.delete(table, rollback_stamp, expected_row_count);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public String handle(String uid, Integer type) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.handle(uid, type);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Boolean has_all_groups(String uid, Integer verbose) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.has_all_groups(uid, verbose);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Boolean has_all_records(String uid, Integer verbose) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.has_all_records(uid, verbose);
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable info(String login_id, Integer NETDB) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.info(login_id, NETDB);
		} finally {
			Queue.dequeue();
		}
	}

	/**
	 * The six insert overloads differ only in how many trailing arguments they take. Each one
	 * calls the NetDB_User overload with the same argument list, so adding one here needs a
	 * matching method there and in User_i.
	 */
	@Override
	public Hashtable insert(String full_name, String real_name, String uid, String password, String division, Integer role, Integer admin, Integer NETDB, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(full_name, real_name, uid, password, division, role, admin, NETDB, comment);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String full_name, String real_name, String uid, String password, String division, Integer role, Integer admin, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(full_name, real_name, uid, password, division, role, admin, comment);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String full_name, String real_name, String uid, String password, String division, Integer role, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(full_name, real_name, uid, password, division, role, comment);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String full_name, String real_name, String uid, String password, String division, Integer role) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(full_name, real_name, uid, password, division, role);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String full_name, String real_name, String uid, String password, String division, Integer role, Integer admin, Integer NETDB) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(full_name, real_name, uid, password, division, role, admin, NETDB);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable insert(String full_name, String real_name, String uid, String password, String division, Integer role, Integer admin) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.insert(full_name, real_name, uid, password, division, role, admin);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Boolean is_active(String uid, Integer type) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.is_active(uid, type);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable lock_record(String login_id, Integer wait_for_lock) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.lock_record(login_id, wait_for_lock);		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void locked_or_die(String login_id, Timestamp last_modified, Integer NETDB) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.locked_or_die(login_id, last_modified, NETDB); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void org(String uid, String division, Timestamp rollback, Integer lock, Integer recursive) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.org(uid, division, rollback, lock, recursive); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable login(String uid, Integer type, String login_id) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.login(uid, type, login_id); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable login(String uid, String foreign_ip_address) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.login(uid, foreign_ip_address); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Hashtable login(String uid, Integer type) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.login(uid, type); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void unlock_record(String login_id, Timestamp last_modified, Integer NETDB) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.unlock_record(login_id, last_modified, NETDB); 		
		} finally {
			Queue.dequeue();
		}
	}

	/**
	 * The six update overloads all start with old_login_id, rollback_stamp and expected_row_count.
	 * They differ in how many of type, role, admin and comment follow.
	 */
	@Override
	public void update(String old_login_id, Timestamp rollback_stamp, Integer expected_row_count, String new_login_id, String full_name, String division, Integer type, Integer role, Integer admin, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(old_login_id, rollback_stamp, expected_row_count, new_login_id, full_name, division, type, role, admin, comment); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String old_login_id, Timestamp rollback_stamp, Integer expected_row_count, String new_login_id, String full_name, String division, Integer type, Integer role, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(old_login_id, rollback_stamp, expected_row_count, new_login_id, full_name, division, type, role, comment); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String old_login_id, Timestamp rollback_stamp, Integer expected_row_count, String new_login_id, String full_name, String division, Integer type, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(old_login_id, rollback_stamp, expected_row_count, new_login_id, full_name, division, type, comment); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String old_login_id, Timestamp rollback_stamp, Integer expected_row_count, String new_login_id, String full_name, String division, Integer type) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(old_login_id, rollback_stamp, expected_row_count, new_login_id, full_name, division, type); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String old_login_id, Timestamp rollback_stamp, Integer expected_row_count, String new_login_id, String full_name, String division, Integer type, Integer role) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(old_login_id, rollback_stamp, expected_row_count, new_login_id, full_name, division, type, role); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update(String old_login_id, Timestamp rollback_stamp, Integer expected_row_count, String new_login_id, String full_name, String division, Integer type, Integer role, Integer admin) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update(old_login_id, rollback_stamp, expected_row_count, new_login_id, full_name, division, type, role, admin); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void upd_profile(String uid, String default_domain, String password, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.upd_profile(uid, default_domain, password, comment); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void upd_profile(String uid, String password, String comment) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.upd_profile(uid, password, comment); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void update_starting_address(String starting_address) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.update_starting_address(starting_address); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void users_access(String uid, String updated_login, Timestamp rollback_stamp, Integer lock, Integer expected_row_count, String user_access) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.users_access(uid, updated_login, rollback_stamp, lock, expected_row_count, user_access); 		
		} finally {
			Queue.dequeue();
		}
	}

	/**
	 * This overload and the one taking (…, lock, expected_row_count) differ only in the type of
	 * the last parameter. A null literal last argument needs a cast to pick one.
	 */
	@Override
	public void users_access(String uid, String updated_login, Timestamp rollback_stamp, Integer expected_row_count, String user_access) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.users_access(uid, updated_login, rollback_stamp, expected_row_count, user_access); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void users_access(String uid, String updated_login, Timestamp rollback_stamp, Integer lock) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.users_access(uid, updated_login, rollback_stamp, lock); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void users_access(String uid, String updated_login, Timestamp rollback_stamp, Integer lock, Integer expected_row_count) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.users_access(uid, updated_login, rollback_stamp, lock, expected_row_count); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public void verify_and_log(String uid, Integer login) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			user.verify_and_log(uid, login); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Integer verify_or_die(String uid, Integer type, String password) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.verify_or_die(uid, type, password); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Integer verify_or_die(String uid, String password) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.verify_or_die(uid, password); 		
		} finally {
			Queue.dequeue();
		}
	}

	@Override
	public Integer verify_or_die(String uid, Integer type) throws Exception, No_Datastore_Defined {
		Queue.enqueue();
		try {
			return user.verify_or_die(uid, type); 		
		} finally {
			Queue.dequeue();
		}
	}

	
}
