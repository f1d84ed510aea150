/*
 * Remote interface over records keyed by address, host, uid and domain, offering an access check,
 * delete, many insert and update overloads, list queries and verify_or_die. Every method declares
 * Exception, which covers RemoteException as RMI requires. Overloads are told apart only by
 * parameter count and types, so several share an arity and depend on the type at a single
 * position.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface State_i extends Remote {
	
	public Boolean check_access(String host, Integer mtype, String domain) throws Exception, No_Datastore_Defined;
	public void delete(String address, String domain) throws Exception, No_Datastore_Defined;
	public void has_access_or_die(String host, Integer mtype, String domain) throws Exception, No_Datastore_Defined;
	/**
	 * The first two inserts start with address and host, and the rest start with uid, so callers
	 * must match arguments by position, not by name.
	 */
	public void insert(String address, String host, Integer mtype, Integer pad, Integer lease, String hinfo, String comment) throws Exception, No_Datastore_Defined;
	public void insert(String address, String host, Integer mtype, Integer lease, String hinfo, String comment) throws Exception, No_Datastore_Defined;
	public void insert(String uid, String domain, Integer mtype, String address, String hinfo) throws Exception, No_Datastore_Defined;
	public void insert(String uid, String domain, Integer mtype, Integer lease, String hinfo) throws Exception, No_Datastore_Defined;
	public void insert(String uid, String domain, Integer mtype, String hinfo) throws Exception, No_Datastore_Defined;
	public void insert(String uid, String domain, Integer mtype) throws Exception, No_Datastore_Defined;	
	/**
	 * Its second parameter is named hinfo, but at four arguments it competes with (uid, domain,
	 * mtype, hinfo). Integer versus String in the last position selects between them, so a null
	 * fourth argument needs a cast.
	 */
	public void insert(String uid, String hinfo, Integer mtype, Integer cleanup) throws Exception, No_Datastore_Defined;
	public void insert(String uid, String domain, Integer mtype, Integer pad, Integer lease, String hinfo) throws Exception, No_Datastore_Defined;
	public void insert(String uid, String domain, Integer mtype, Integer pad, Integer lease) throws Exception, No_Datastore_Defined;
	
	public Hashtable list(String host, String mtype, Integer cleanup) throws Exception, No_Datastore_Defined;
	/**
	 * This pairs with list(domain, recursive) at two arguments. Integer versus String in the
	 * second position picks between them, and a null there needs a cast.
	 */
	public Hashtable list(String domain, Integer cleanup) throws Exception, No_Datastore_Defined;
	public Hashtable list(String starting_address) throws Exception, No_Datastore_Defined;
	public Hashtable list(String domain, String recursive) throws Exception, No_Datastore_Defined;
	
	/**
	 * Nine update overloads begin with old_uid, uid, host and cleanup. The six-argument forms
	 * ending (lease, mtype), (lease, drop) and (mtype, domain) differ only in parameter types. So
	 * do the seven-argument forms ending (lease, mtype, domain) and (lease, drop, type). Null
	 * arguments in those positions need casts.
	 */
	public void update(String old_uid, String uid, String host, Integer cleanup, Integer lease, Integer block, String  mtype, String domain) throws Exception, No_Datastore_Defined;
	public void update(String old_uid, String uid, String host, Integer cleanup, Integer lease, String mtype, String domain) throws Exception, No_Datastore_Defined;
	public void update(String old_uid, String uid, String host, Integer cleanup, String mtype, String domain) throws Exception, No_Datastore_Defined;
	public void update(String old_uid, String uid, String host, Integer cleanup, String domain) throws Exception, No_Datastore_Defined;
	public void update(String old_uid, String uid, String host, Integer cleanup) throws Exception, No_Datastore_Defined;
	public void update(String old_uid, String uid, String host, Integer cleanup, Integer lease, String mtype) throws Exception, No_Datastore_Defined;
	public void update(String old_uid, String uid, String host, Integer cleanup, Integer lease) throws Exception, No_Datastore_Defined;
	public void update(String old_uid, String uid, String host, Integer cleanup, Integer lease, Integer drop, String  type) throws Exception, No_Datastore_Defined;
	public void update(String old_uid, String uid, String host, Integer cleanup, Integer lease, Integer drop) throws Exception, No_Datastore_Defined;
		
	public String verify_or_die(String host, String domain) throws Exception, No_Datastore_Defined;

}
