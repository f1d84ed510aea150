/*
 * Declares the remote calls for admin team records as an RMI interface. They cover reading
 * (handle, info, verify_or_die), creating (insert), locking and unlocking, and changing name,
 * contact fields, members and organizations. Every method starts with a label string and declares
 * Exception, which covers RemoteException. The calls that change, delete or unlock an existing
 * team also take its record_timestamp.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface AdminTeam_i extends Remote{
   public void   delete ( String label, Timestamp record_timestamp, Integer team_id ) throws Exception, No_Datastore_Defined;
   public String  handle ( String label, Integer team_id ) throws Exception, No_Datastore_Defined;
   /**
    * info and lock_record take only the team id, with no timestamp, and return a raw Hashtable.
    */
   public Hashtable  info ( String label, Integer team_id ) throws Exception, No_Datastore_Defined;
   /**
    * Both insert overloads and both update overloads differ only in the trailing comments argument.
    */
   public Hashtable  insert ( String label, String name, String email, String phone, String comments ) throws Exception, No_Datastore_Defined;
   public Hashtable  insert ( String label, String name, String email, String phone ) throws Exception, No_Datastore_Defined;
   public Hashtable  lock_record ( String label, Integer team_id ) throws Exception, No_Datastore_Defined;
   /**
    * locked_or_die takes the same three arguments as delete and unlock_record.
    */
   public void   locked_or_die ( String label, Timestamp record_timestamp, Integer team_id ) throws Exception, No_Datastore_Defined;
   /**
    * action is an open string here, so person_id and org accept any value at this level.
    */
   public void   member ( String label, String action, Timestamp record_timestamp, Integer team_id, Integer person_id ) throws Exception, No_Datastore_Defined;
   /**
    * org has the same shape as member, with organization_id in place of person_id.
    */
   public void   org ( String label, String action, Timestamp record_timestamp, Integer team_id, Integer organization_id ) throws Exception, No_Datastore_Defined;
   public void   unlock_record ( String label, Timestamp record_timestamp, Integer team_id ) throws Exception, No_Datastore_Defined;
   /**
    * The seven-argument form carries comments after phone; the six-argument form below stops at
    * phone.
    */
   public void   update ( String label, Timestamp record_timestamp, Integer team_id, String new_name, String email, String phone, String comments ) throws Exception, No_Datastore_Defined;
   public void   update ( String label, Timestamp record_timestamp, Integer team_id, String new_name, String email, String phone ) throws Exception, No_Datastore_Defined;
   /**
    * verify_and_log takes no timestamp, like the read calls.
    */
   public void   verify_and_log ( String label, Integer team_id ) throws Exception, No_Datastore_Defined;
   public Integer  verify_or_die ( String label, Integer team_id, String team_name ) throws Exception, No_Datastore_Defined;
   /**
    * The String and Integer overloads of verify_or_die each take one argument after label, so a
    * bare null there matches both and needs a cast.
    */
   public Integer  verify_or_die ( String label, String team_name ) throws Exception, No_Datastore_Defined;
   public Integer  verify_or_die ( String label, Integer team_id ) throws Exception, No_Datastore_Defined;
}
