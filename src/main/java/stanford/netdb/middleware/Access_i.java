/*
 * Declares the remote access-check calls as an RMI interface. Each method takes a leading label
 * string, then arguments matching the DB_Access builder of the same name. Each method declares
 * Exception, which covers the RemoteException that RMI requires of every remote method.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface Access_i extends Remote{
   public Boolean  check_access ( String label, Integer user_id, String access_type, Integer record_id, Boolean check_all_records ) throws Exception, No_Datastore_Defined;
   /**
    * This overload and the record_id one below both take four arguments. A literal null as the
    * fourth argument fits both Integer and Boolean, so such a call needs a cast to compile.
    */
   public Boolean  check_access ( String label, Integer user_id, String access_type, Boolean check_all_records ) throws Exception, No_Datastore_Defined;
   public Boolean  check_access ( String label, Integer user_id, String access_type ) throws Exception, No_Datastore_Defined;
   public Boolean  check_access ( String label, Integer user_id, String access_type, Integer record_id ) throws Exception, No_Datastore_Defined;
   public String  handle ( String label, Integer access_id ) throws Exception, No_Datastore_Defined;
   public void   has_access_or_die ( String label, Integer user_id, String record_type, Integer record_id, Boolean check_all_records ) throws Exception, No_Datastore_Defined;
   public void   has_access_or_die ( String label, Integer user_id, String record_type, Boolean check_all_records ) throws Exception, No_Datastore_Defined;
   public void   has_access_or_die ( String label, Integer user_id, String record_type ) throws Exception, No_Datastore_Defined;
   public void   has_access_or_die ( String label, Integer user_id, String record_type, Integer record_id ) throws Exception, No_Datastore_Defined;
   public Hashtable list ( String label ) throws Exception, No_Datastore_Defined;
   /**
    * Here access_label is the label checked, while the first label argument leads every call in
    * this interface.
    */
   public Integer  verify_or_die ( String label, Integer access_id, String access_label ) throws Exception, No_Datastore_Defined;
   /**
    * The String and Integer overloads each take one argument after label, so a bare null there is
    * ambiguous and needs a cast.
    */
   public Integer  verify_or_die ( String label, String access_label ) throws Exception, No_Datastore_Defined;
   public Integer  verify_or_die ( String label, Integer access_id ) throws Exception, No_Datastore_Defined;
}
