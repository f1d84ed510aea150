/*
 * Exposes admin team calls over Java RMI by passing each one to a NetDB_AdminTeam, built from the
 * Datastore given to the constructor. Each method calls Queue.enqueue, runs the matching
 * NetDB_AdminTeam method inside a try, and calls Queue.dequeue in the finally, so a delegate that
 * throws still reaches dequeue. enqueue is outside the try, so if enqueue itself fails, dequeue is
 * never run. The calls member, org, update, delete, locked_or_die and unlock_record carry a
 * java.sql.Timestamp modtime; insert, info, handle, lock_record and the verify calls do not.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * Extending UnicastRemoteObject exports each instance for RMI as it is built, hence the
 * RemoteException on the constructor.
 */
public class Queued_AdminTeam extends UnicastRemoteObject implements AdminTeam_i
{
	/**	(strategy) relay to implementing class
	-	acquire resources*/

	public	Queued_AdminTeam(Datastore new_ds) throws RemoteException
	{	adminteam = new NetDB_AdminTeam(new_ds);
	}


/*data input*/	public void	member(String auth, String action, java.sql.Timestamp modtime, Integer admin_team, Integer person_id) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {adminteam.member(auth, action, modtime, admin_team, person_id);} finally {Queue.dequeue();}}
	/**
	 * Takes the same action, modtime and admin_team as member, with an organization id in place of
	 * a person id.
	 */
	public void	org(String auth, String action, java.sql.Timestamp modtime, Integer admin_team, Integer organization_id) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {adminteam.org(auth, action, modtime, admin_team, organization_id);} finally {Queue.dequeue();}}

/*managing the admin teams*/	public Hashtable	info(String auth, Integer admin_team) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return adminteam.info(auth, admin_team);} finally {Queue.dequeue();}}
	/**
	 * The two insert forms differ only in comments. The shorter one passes name, email and phone
	 * straight through.
	 */
	public Hashtable	insert(String auth, String name, String email, String phone, String comments) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return adminteam.insert(auth, name, email, phone, comments);} finally {Queue.dequeue();}}
	public Hashtable	insert(String auth, String name, String email, String phone) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return adminteam.insert(auth, name, email, phone);} finally {Queue.dequeue();}}
	/**
	 * Like the insert pair, the two update forms differ only in comments. They add modtime and the
	 * team id in front of the same fields.
	 */
	public void		update(String auth, java.sql.Timestamp modtime, Integer admin_team, String new_name, String email, String phone, String comments) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {adminteam.update(auth, modtime, admin_team, new_name, email, phone, comments);} finally {Queue.dequeue();}}
	public void		update(String auth, java.sql.Timestamp modtime, Integer admin_team, String new_name, String email, String phone) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {adminteam.update(auth, modtime, admin_team, new_name, email, phone);} finally {Queue.dequeue();}}
	public void		delete(String auth, java.sql.Timestamp modtime, Integer admin_team) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {adminteam.delete(auth, modtime, admin_team);} finally {Queue.dequeue();}}
	/**
	 * Returns a String for the team id, where info returns a Hashtable.
	 */
	public String		handle(String auth, Integer admin_team) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return adminteam.handle(auth, admin_team);} finally {Queue.dequeue();}}

/*concurrency control*/	public Hashtable	lock_record(String auth, Integer admin_team) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return adminteam.lock_record(auth, admin_team);} finally {Queue.dequeue();}}
	/**
	 * locked_or_die and unlock_record take a modtime, which lock_record does not. Each runs as its
	 * own separate enqueue and dequeue pair, not as one call spanning the others.
	 */
	public void			locked_or_die(String auth, java.sql.Timestamp modtime, Integer admin_team) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {adminteam.locked_or_die(auth, modtime, admin_team);} finally {Queue.dequeue();}}
	public void			unlock_record(String auth, java.sql.Timestamp modtime, Integer admin_team) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {adminteam.unlock_record(auth, modtime, admin_team);} finally {Queue.dequeue();}}

/*verify*/	public void	verify_and_log(String auth, Integer admin_team) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {adminteam.verify_and_log(auth, admin_team);} finally {Queue.dequeue();}}

	public Integer	verify_or_die(String auth, Integer admin_team, String team_name) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return adminteam.verify_or_die(auth, admin_team, team_name);} finally {Queue.dequeue();}}
	/**
	 * With (auth, null), both two-argument verify_or_die forms match, so a cast to String or
	 * Integer chooses one.
	 */
	public Integer	verify_or_die(String auth, String team_name) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return adminteam.verify_or_die(auth, team_name);} finally {Queue.dequeue();}}
	public Integer	verify_or_die(String auth, Integer admin_team) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return adminteam.verify_or_die(auth, admin_team);} finally {Queue.dequeue();}}

	/**
	 * Assigned once in the constructor. The null initializer runs first, so it never overwrites
	 * the delegate.
	 */
	private	NetDB_AdminTeam	adminteam = null;

	/**
	 * Fixed because UnicastRemoteObject is Serializable. Changing it changes the declared version
	 * of the serialized form.
	 */
	public static final long serialVersionUID = 1L;
} /* Queued_AdminTeam*/
