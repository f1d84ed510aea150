/*
 * Specialises Name for domain entries. It supplies the SOA record type to the inherited reserve
 * and unreserve calls, and renders through its own template. Its extract splits a bare handle into
 * host and domain parts when separate parts are not given.
 */
package stanford.netdb;

import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class Domain_Name extends Name<Domain_Name>
{ public static String template_name                  = "templates/toString/domain_name.tmpl";
  private static final long                  serialVersionUID = 1L;
  
  /**
   * A shared instance built with the protected no-argument constructor.
   */
  protected static final Domain_Name EMPTY = new Domain_Name();

  /**
   * Returned by dns_type and passed to both reserve and unreserve.
   */
  private final static String DNS_TYPE = "SOA";

  protected    Domain_Name()                                                     { super();                         }
  public       Domain_Name(String handle)                                        { super(handle);                   }
  public       Domain_Name(String hostname, String domainname)                   { super(hostname,domainname);      }
  protected    Domain_Name(NetDB_Datastore datastore)                            { super(datastore);                }
  public       Domain_Name(NetDB_Datastore datastore, String handle)             { super(datastore,handle);         }
  public       Domain_Name(NetDB_Datastore datastore, String hostname, String domainname)
                                                                                 { super(datastore,hostname,domainname); }
               
  
  protected String dns_type() { return DNS_TYPE; }

  
  protected void initialize_member_data()
  { super.initialize_member_data(); }

  
  protected void flag_field_as_defined(Field field)
  { super.flag_field_as_defined(field); }

  
  protected void clear_default_member_data()
  { super.clear_default_member_data(); }

  
  /**
   * Renders with template_name under the "domain_name" label.
   */
  public String toString(NetDB.FORMAT format, Boolean only_explicit_data) throws Exception
  { return super.toString(format,template_name,"domain_name",this,only_explicit_data); }

  
  /**
   * The new instance is bound to the datastore and flagged as system-created before the source is
   * read into it.
   */
  protected static Domain_Name extract(NetDB_Datastore datastore,Hashtable source)
  { Domain_Name target=new Domain_Name(datastore);
    target.flag_as_system_created();
    target.extract(source);
    return target; }
  
  protected Domain_Name extract(Hashtable source)
  { if(source==null) return this;

    super.extract(source);

    // Logically a Domain_Name should be comprised of name and domain elements.  Those elements should take
    // precedence over the handle.  Only in cases where a domain name instance has been created and only a
    // handle is available should the handle be broken down.
    String handle=null;
    if((name!=null && !name.equals("")) || domain==null)
    { if((domain==null || domain.equals("")) && name!=null) handle=name; }
    else handle=domain;
  
    if(handle!=null)
    { name(Name.get_host(handle)); 
      domain(Name.get_domain(handle),false); }
  
    NetDB.unhandled_keys(source,"Domain_Name.extract");
    return this; }


  public Domain_Name reserve(NetDB_Datastore datastore)
                   throws Exception , stanford.netdb.exceptions.No_Datastore_Defined,
                                      Insufficient_Information
  { return super.reserve(datastore,DNS_TYPE); }


  public Domain_Name unreserve(NetDB_Datastore datastore)
                   throws Exception , No_Datastore_Defined,
                                      Insufficient_Information
  { return super.unreserve(datastore, DNS_TYPE); }

  
  /**
   * old_value is not used; the record is passed to accept with an Integer id.
   */
  protected void commit(String transaction_name, NetDB_Datastore datastore, Domain_Name old_value, Integer id, Timestamp modDate, Record_Type rr) throws Exception, No_Datastore_Defined, Insufficient_Information
  { accept(transaction_name,datastore,rr,id,modDate); }


  /**
   * Same as the other commit, but passes the id as a String.
   */
  protected void commit(String transaction_name, NetDB_Datastore datastore, Domain_Name old_value, String id_string, Timestamp modDate, Record_Type rr) throws Exception, No_Datastore_Defined, Insufficient_Information
  { accept(transaction_name,datastore,rr,id_string,modDate); }

}
