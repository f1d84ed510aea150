package stanford.netdb;

import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.Action_Not_Permitted;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.TZ_Timestamp;

/** 
 *  Encapsulates a name component.
 */

public abstract class Name<T extends Name> extends NetDB<T>
{
  /**
   * Read by toString for every subclass that does not supply its own template.
   */
  public static String template_name = "templates/toString/name.tmpl";
  /** A unique identifier for this name, set once the name has been verified against, reserved
   *  in or accepted into a datastore.
   */
  protected Integer id = null;
  
  /** The hostname component of the name.
   */
  protected String name = null;
  
  /** The domain component of the name.
   */
  protected String domain = null;

  /** The reservation timestamp.  A <code>null</code> value indicates the name is not reserved.
   */
  private TZ_Timestamp reserved = null;
  
  /** The user who created this reservation.
   */
  private Integer reserved_by = null;

  /**
   *  Creates a Name object.  The fields can be set using the various field methods.
   */
  protected Name() { super(); init();}

  /**
   *  Creates a Name from the specified FQDN.  The fields are set based on the name
   *  specified.
   *
   *  @param full_name The FQDN specifying the name for this object.
   */
  protected Name(String full_name) { super(); init(full_name);}

  /**
   *  Creates a Name object with the specified data set.  The fields can also be set using the
   *  various field methods.
   *
   *  @param host The hostname for this object.
   *  @param domain The domain for this object.
   */
  protected Name(String host, String domain) { super(); init(host, domain);}

  /**
   *  Creates a Name object for a given datastore.  The fields can be set using the various field
   *  methods.
   *
   *  @param datastore The datastore with which this class should be established.
   */
  protected Name(NetDB_Datastore datastore) { super(datastore); init();}
  
  /**
   *  Creates a Name from the specified FQDN.  The the fields are set based on the name
   *  specified and are tied to a given datastore.
   *
   *  @param datastore The datastore with which this class should be established.
   *  @param full_name The FQDN specifying the name for this object.
   */
  protected Name(NetDB_Datastore datastore, String full_name) { super(datastore); init(full_name);}

  /**
   *  Creates a Name object with the specified data set.  The fields can also be set using the
   *  various field methods.  The resulting object is related to the specified datastore.
   *
   *  @param datastore The datastore with which this class should be established.
   *  @param host The hostname for this object.
   *  @param domain The domain for this object.
   */
  protected Name(NetDB_Datastore datastore, String host, String domain)
  { super(datastore); init(host, domain);}

  /**
   * Null parts are skipped, so those fields keep their declared null.
   */
  private void init() { init(null, null);}
  /**
   * full_name must be non-null, since get_host and get_domain call indexOf on it.
   */
  private void init(String full_name) { init(get_host(full_name), get_domain(full_name));}
  private void init(String host, String domain)
  {
    if (host != null) name(host);
    if (domain != null) domain(domain);
  }

  /**
   *  Retrieves the unique identifier for this name by verifying the name against the datastore.
   *
   *  @return An integer value uniquely identifying this object.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined This NetDB object is <em>not</em> tied to a datastore.
   */
  protected Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // Every call goes back to the datastore and overwrites id, even when id is already set.
    verify_or_die();
    return id;
  }

  /**
   *  Returns the host name component of this name object.
   *
   *  @return The host name component of this object.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined No datastore has been defined for this connection.
   *  @throws Insufficient_Information There isn't enough data set for this Name to be able to
   *                                   collect the missing information from the datastore.
   */
  public String name() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    internal_complete(name, unset_string, "name"); return name;
  }

  /**
   *  Returns the domain component of this name object.
   *
   *  @return The domain component of this object.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined No datastore has been defined for this connection.
   *  @throws Insufficient_Information There isn't enough data set for this Name to be able to
   *                                   collect the missing information from the datastore.
   */
  public String domain() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    internal_complete(domain, unset_string, "domain"); return domain;
  }

  /**
   *  Returns the fully qualified domain name construted from this object.
   *
   *  @return The FQDN generated from this object's members.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined No datastore has been defined for this connection.
   *  @throws Insufficient_Information There isn't enough data set for this Name to be able to
   *                                   collect the missing information from the datastore.
   */
  public String full_name() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // Uses the completing accessors, so it may query the datastore, unlike handle() which joins
    // the raw fields.
    return generate_full_name(name(), domain());
  }

  /**
   *  Indicates whether or not this Name is currently in a reserved state.
   *
   *  @return "Yes" if it is reserved, "no" if it is not.
   */
  public Boolean is_reserved() 
  {
    if (this.reserved != null) return true;
    return false;
  }

  /**
   *  Returns the DNS type used when verifying or deleting this name in the datastore.
   */
  protected abstract String dns_type();


  /**
   *  The method gives you the handle for this object.  The handle is used to uniquely identify
   *  this object from other objects of the same class.
   *
   *  @return The handle for this object.
   */
  public String handle() { return generate_full_name(name, domain);}


  /**
   * Sets id without unbinding or checking it against the name.
   */
  protected T id(Integer id) { this.id = id; return (T)this;}
  
  /**
   *  Sets the hostname member for this object.
   *
   *  @param name The host component of a domain name.
   */
  public T name(String name)
  {
    // Unbinds only when a real name (neither null nor the marker) is replaced by null or by a
    // different value. The new value is lowercased before comparing, so a stored "web" followed by
    // "WEB" keeps the binding; the value is stored as given.
    if (this.name != null && !unset_string.equals(this.name) &&
        (name == null || ((name != null) && (!name.toLowerCase().equals(this.name)))))
      unbind();
    this.name = name; return (T)this;
  }

  /**
   *  Sets the domain name member for this object.
   *
   *  @param domain The domain component of a domain name.
   */
  public T domain(String domain) { return domain(domain, true);}
  
  /**
   *  Sets the domain name member for this object.
   *
   *  @param domain The domain component of a domain name.
   *  @param check_binding Indicates whether or not to verify if we need to unbind() (when the
   *                       value changes).
   */
  protected T domain(String domain, Boolean check_binding)
  {
    // Same rule as name(); passing false for check_binding keeps the binding whatever the new
    // domain is.
    if (check_binding && this.domain != null && !unset_string.equals(this.domain) &&
        (domain == null || ((domain != null) && (!domain.toLowerCase().equals(this.domain))))) 
      unbind();    
    this.domain = domain;
    return (T)this;
  }

  /**
   *  Sets the name information for this object.
   *
   *  @param host The host component of the domain name this object represents.
   *  @param domain The domain component of the domain name this object represents.
   */
  public T full_name(String host, String domain)
  {
    // Host is set before domain, and each change is checked for unbinding on its own.
    name(host);
    domain(domain);
    return (T)this;
  }

  /**
   *  Sets the name information for this object.
   *
   *  @param full_name The domain name this object represents.
   */
  public T full_name(String full_name) 
  {
    // Text with no dot or a leading dot leaves the domain null, which unbinds if a real domain was
    // set. Example: "a.b.c" gives host "a" and domain "b.c".
    name(get_host(full_name));
    domain(get_domain(full_name));
    return (T)this;
  }

  /**
   *  Unlinks this object and clears its identifier.
   */
  public T unlink() { super.unlink(); id = null; return (T)this;}

  /**
   * Plain concatenation, so missing parts show up as "null".
   */
  public String single_value_attributes() { return name + " " + domain;}
  /**
   * Gives every unset field a type-specific marker; flag_field_as_defined and
   * clear_default_member_data undo it.
   */
  protected void initialize_member_data()
  {
    if (name == null) name = unset_string;
    if (domain == null) domain = unset_string;
    if (reserved == null) reserved = unset_tz_timestamp;
    if (reserved_by == null) reserved_by = unset_integer;
  }
  protected void flag_field_as_defined(Field field)
  {
    // Strings are matched by equals, while the timestamp and integer markers are matched by
    // reference, so only the marker instances themselves are reset.
    if (field == Field.NAME) { if (unset_string.equals(name)) name = null;}
    else if (field == Field.DOMAIN) { if (unset_string.equals(domain)) domain = null;}
    else if (field == Field.RESERVED) { if (reserved == unset_tz_timestamp) reserved = null;}
    else if (field == Field.RESERVED_BY) { if (reserved_by == unset_integer) reserved_by = null;}
  }
  protected void clear_default_member_data()
  {
    if (unset_string.equals(name)) name = null;
    if (unset_string.equals(domain)) domain = null;
    if (reserved == unset_tz_timestamp) reserved = null;
    if (reserved_by == unset_integer) reserved_by = null;
  }

  /**
   *  Constructs a full domain name for a given hostname and domain. 
   *
   *  @param host The host component of the domain name this object represents.
   *  @param domain The domain component of the domain name this object represents.
   *
   *  @return The full domain name token for the given hostname and domain name.
   */
  public static String generate_full_name(String host, String domain)
  {
    // Examples: ("ns1", "a.b") gives "ns1.a.b"; ("ns1", null) joins to "ns1." and loses the
    // trailing dot, giving "ns1"; (null, "a.b") gives ".a.b".
    if (host == null && domain == null) return "";

    String lcl_host = "", lcl_domain = "", ret_val = "";
    // Both parts are trimmed first, so whitespace-only input counts as empty.
    if (host != null) lcl_host = host.trim();
    if (domain != null) lcl_domain = domain.trim();
    if (lcl_host.equals("") && lcl_domain.equals("")) return "";

    ret_val = (lcl_host + "." + lcl_domain).replaceAll ("\\.+$", "");
    // Only reached when the joined text was all dots, e.g. host "." and domain "" join to "..",
    // which strips to nothing and is returned as ".".
    if (ret_val.equals("")) return ".";
    return ret_val;
  }


  /**
   * Extracts the host component from the full name of the name
   *
   * @param fullname the fully qualified name
   *
   * @return the host part of the fully qualified name
   */   
  protected static String get_host(String fullname)
  {
    // Splits at the first dot: "a.b.c" gives host "a". With no dot or a leading dot the whole
    // string is the host.
    int dot = fullname.indexOf(".");

    if (dot <= 0) return fullname;

    return fullname.substring (0, dot);
  }


   /**
    * Extracts the domain component from the full name of the name
    *
    * @param fullname the fully qualified name
    *
    * @return the domain part of the fully qualified name (if there is
    *         no domain, null is returned)
    */
  protected static String get_domain (String fullname)
  {
    int dot = fullname.indexOf (".");
    // Same split: "a.b.c" gives domain "b.c", "a." gives an empty domain, and no dot or a leading
    // dot gives null.
    if (dot <= 0) return null;

    return fullname.substring (dot+1);
  }

  /**
   *  Generates a string constructed using the passed {@link Name} and
   *  {@link NetDB_Display_Format} to describe the Name object.
   *
   *  @param format The format you wish to use to represent the Name.
   *  @param show_inherited "Yes" to include inherited data in the generated toString.
   *
   *  @return A String describing this Name object in the requested format.
   */
  public String toString(FORMAT format, Boolean show_inherited) throws Exception
  {
    return toString(format, template_name, "name", this, show_inherited);
  }

  /**
   * Construct a Name object from a Hashtable of results.
   *
   * @param dbresults a <code>Hashtable</code> value
   *
   * @return an Name object
   */
  protected Name extract (Hashtable dbresults)
  {
    // A null table leaves the object unchanged.
    if (dbresults == null) return this;

    name((String)dbresults.get ("name"));
    // Consumed keys are removed from the caller's table so unhandled_keys only reports leftovers;
    // the table is changed in place.
    dbresults.remove("name");
    domain((String)dbresults.get ("domain"));
    dbresults.remove("domain");

    unhandled_keys(dbresults, "Name.extract");

    return this;
  }

  /**
   * Needs datastore already set. Verification only reads, so the transaction is always rolled back
   * and only the returned id is kept.
   */
  protected void verify_or_die() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    NetDB_Datastore.defined_or_die(datastore);
    String transaction_name = datastore.start_transaction(current_method_name());

    try
    {
      id = verify_or_die(transaction_name, handle());
    }
    finally
    {
      datastore.rollback_transaction(transaction_name);
    }
  }
  protected Integer verify_or_die(String transaction_name, String name)
      throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // Without an explicit type, "%" is passed as the dns_type.
    return verify_or_die(transaction_name, name, "%");
  }
  /**
   *  Calls the datastore method to verify that the specified name exists within the datastore.
   *
   *  @param transaction_name The name of the transaction started for this call.
   *  @param name The name to verify.
   *  @param dns_type The dns_type to query for.
   *  @return The id of the verified name.
   */
  protected Integer verify_or_die(String transaction_name, String name, String dns_type)
      throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // Falls back to get_datastore() and keeps the result in the field before checking that it is
    // defined.
    if (datastore == null) datastore = get_datastore();
    NetDB_Datastore.defined_or_die(datastore);

    return datastore.name().verify_or_die(transaction_name, name, dns_type, true);
  }


  /**
   *  Nothing further is loaded for a name; this object is returned as is.
   */
  protected T complete_object() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    return (T)this;
  }


  /**
   *  Requests a reservation for this NAME.
   *
   *  <p> Calling this method is equivalent to calling {@link #reserve(NetDB_Datastore)} and
   *  passing in the datastore of this object.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined The datastore has not been defined.  A valid datastore
   *                               must be present.
   *  @throws Insufficient_Information There isn't enough data available to be able to identify the
   *                                   methods to be used to connect to the datastore.  You may
   *                                   also get this error if there aren't any defined default
   *                                   credentials for the selected datastore.
   */
  public T reserve() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    return reserve(get_datastore());
  }

  /**
   *  Requests a reservation for this NAME.
   *
   *  @param datastore The datastore to use to request the reservation.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined The datastore has not been defined.  A valid datastore
   *                               must be present.
   *  @throws Insufficient_Information There isn't enough data available to be able to identify the
   *                                   methods to be used to connect to the datastore.  You may
   *                                   also get this error if there aren't any defined default
   *                                   credentials for the selected datastore.
   */
  abstract public T reserve(NetDB_Datastore datastore)
      throws Exception, No_Datastore_Defined, Insufficient_Information;

  /**
   *  Requests a reservation for this NAME.  Both the name and the domain must be set.
   *
   *  @param datastore The datastore to use to request the reservation.
   *  @param domain The additional value passed on to the datastore's reserve call.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined The datastore has not been defined.  A valid datastore
   *                               must be present.
   *  @throws Insufficient_Information There isn't enough data available to be able to identify the
   *                                   methods to be used to connect to the datastore.  You may
   *                                   also get this error if there aren't any defined default
   *                                   credentials for the selected datastore.
   */
  protected T reserve(NetDB_Datastore datastore, String domain)
      throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    /* Ensure that we've been bound to this datastore */
    bind(datastore);

    // Checked after bind() but before any transaction starts, so a missing part fails without
    // touching the datastore.
    if (this.name == null) throw Insufficient_Information.missing_information("name");
    if (this.domain == null) throw Insufficient_Information.missing_information("domain");

    T ret_val = null;
    Hashtable results = null;
    // Tri-state: null until start_transaction returns, so a failure to start neither rolls back
    // nor ends anything; false after that means any exception rolls back; true commits through
    // end_transaction.
    Boolean return_code = null;
    String transaction_name = "";

    try
    {
      transaction_name = datastore.start_transaction(current_method_name());
      return_code = false;
      results = datastore.name().reserve(transaction_name, this.name, this.domain,
          domain);
      Timestamp time = null;

      String id_string = (String)results.get("id");
      // A non-numeric id throws NumberFormatException inside the try, which rolls the reservation
      // back.
      if (id_string != null) id(Integer.parseInt(id_string));

      // A missing timestamp leaves reserved null, so is_reserved() reports false even though the
      // call succeeded.
      time = (Timestamp)results.get("reserved");
      if (time != null) reserved = new TZ_Timestamp(time);
      else reserved = null;
      // The reserver is taken from the datastore's operating user, not from the results.
      reserved_by = datastore.operating_user().id();

      return_code = true;
    }
    finally
    {
      if (return_code != null)
      {
        if (!return_code) datastore.rollback_transaction(transaction_name);
        else datastore.end_transaction(transaction_name);
      }
    }

    ret_val = (T)this;
    return ret_val;
  }

  /**
   *  Releases a reservation for this NAME.
   *
   *  <p> Calling this method is equivalent to calling {@link #unreserve(NetDB_Datastore)} and
   *  passing in the datastore of this object.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined The datastore has not been defined.  A valid datastore
   *                               must be present.
   *  @throws Insufficient_Information There isn't enough data available to be able to identify the
   *                                   methods to be used to connect to the datastore.  You may
   *                                   also get this error if there aren't any defined default
   *                                   credentials for the selected datastore.
   */
  public T unreserve()
      throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    return unreserve(get_datastore());
  }

  /**
   * Releases a reservation for this NAME.
   *
   *  @param datastore The datastore to use to release the reservation.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined The datastore has not been defined.  A valid datastore
   *                               must be present.
   *  @throws Insufficient_Information There isn't enough data available to be able to identify the
   *                                   methods to be used to connect to the datastore.  You may
   *                                   also get this error if there aren't any defined default
   *                                   credentials for the selected datastore.
   */
  abstract public T unreserve(NetDB_Datastore datastore)
      throws Exception, No_Datastore_Defined, Insufficient_Information;

  /**
   * Releases a reservation for this NAME.
   *
   *  @param datastore The datastore to use to release the reservation.
   *  @param domain The additional value passed on to the datastore's cancel call.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined The datastore has not been defined.  A valid datastore
   *                               must be present.
   *  @throws Insufficient_Information There isn't enough data available to be able to identify the
   *                                   methods to be used to connect to the datastore.  You may
   *                                   also get this error if there aren't any defined default
   *                                   credentials for the selected datastore.
   */
  protected T unreserve(NetDB_Datastore datastore, String domain)
      throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    NetDB_Datastore.defined_or_die(datastore);

    Boolean ret_val = null;
    String transaction_name = "";

    try
    {
      transaction_name = datastore.start_transaction(current_method_name());
      ret_val = false;

      // A known id, neither null nor the unset marker instance, is preferred; otherwise name and
      // domain must both be set.
      if (this.id != null && this.id != unset_integer)
      {
        datastore.name().cancel(transaction_name, this.id, domain);
      }
      else
      {
        // Thrown inside the try with ret_val already false, so the opened transaction is rolled
        // back.
        if (this.name == null || this.domain == null)
          throw new Insufficient_Information("There isn't any data in the Name.");
        datastore.name().cancel(transaction_name, generate_full_name(this.name, this.domain), domain);
      }

      ret_val = true;
    }
    finally
    {
      if (ret_val != null)
      {
        if (!ret_val) datastore.rollback_transaction(transaction_name);
        else datastore.end_transaction(transaction_name);
      }
    }

    // Reached only when the transaction ended without an exception, so a failed cancel leaves the
    // local reservation state as it was.
    this.reserved = null;
    this.reserved_by = null;

    return (T)this;
  }


  /**
   *  Accepts this Name into the official set of names.
   *
   *  @param transaction_name The name of the transaction started for this method call.
   *  @param datastore The datastore to accept this Name into.
   *  @param dns_type The dns_type to accept.
   *  @param rr_id The Resource Record ID to accept.
   *  @param expires The timestamp passed on to the datastore's accept call.
   *  @return This object.
   */
  protected T accept(String transaction_name, NetDB_Datastore datastore,
                  Record_Type dns_type, Integer rr_id, Timestamp expires)
    throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    bind(datastore);

    // Only names flagged user-created are accepted; others are returned unchanged.
    if (created_by_user())
    {
      datastore.name().accept(transaction_name, full_name(), dns_type.toString(), rr_id, expires);
      // The id is re-read using this class's dns_type(), not the Record_Type passed in.
      id = verify_or_die(transaction_name, full_name(), dns_type());
    }
    return (T)this;
  }
  
  /**
   *  Accepts this Name into the official set of names.
   *
   *  @param transaction_name The name of the transaction started for this method call.
   *  @param datastore The datastore to accept this Name into.
   *  @param dns_type The dns_type to accept.
   *  @param rr_token The Resource Record token to accept.
   *  @param expires The timestamp passed on to the datastore's accept call.
   *  @return This object.
   */
  protected T accept(String transaction_name, NetDB_Datastore datastore,
                  Record_Type dns_type, String rr_token, Timestamp expires)
    throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    bind(datastore);

    if (created_by_user())
    {
      datastore.name().accept(transaction_name, full_name(), dns_type.toString(), rr_token, expires);
      // Same as the ID overload, with a token in place of the ID.
      id = verify_or_die(transaction_name, full_name(), dns_type());
    }
    return (T)this;
  }


  
  /**
   *  Removes this object from the list of acceptable names.
   *
   *  @param transaction_name The transaction name to ensure that the objects are
   *                          tied together.
   */  
  protected T delete(String transaction_name, Timestamp expires)
      throws Exception, No_Datastore_Defined, Insufficient_Information, Action_Not_Permitted
  {
    NetDB_Datastore datastore = get_datastore();
    NetDB_Datastore.defined_or_die(datastore);
    
    // Checked before any datastore call, so an MX is refused without side effects.
    if (this instanceof MX)
      throw new Action_Not_Permitted("Name.delete (...) is unable to delete an MX.  Call MX.delete (...) " + 
          "instead.");
   
    // Only names not flagged user-created are deleted in the datastore; afterwards the object is
    // marked modified and user-created.
    if (!created_by_user())
    {
      datastore.name().delete(transaction_name, expires, full_name(), dns_type());
      flag_as_modified().flag_as_user_created();
    }
    
    return (T)this;
  }
  
  /**
   * Commits the current changes to the datastore
   *
   * @param transaction_name a <code>String</code> value
   * @param datastore an <code>NetDB_Datastore</code> value
   * @param compare_against the object to compare against
   * @param id an <code>Integer</code> value
   */
  protected void commit(String transaction_name, NetDB_Datastore datastore, T compare_against,
                        Integer id, Timestamp expires, Record_Type rr) 
    throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    if (created_by_user())
    {
      /* Accept the name into the final names table */
      accept(transaction_name, datastore, rr, id, expires);
      // Must follow accept(), which sets id; the name is then reloaded from the datastore by that
      // id so the object carries the stored form.
      full_name(datastore.name().fullname(transaction_name, this.id));
    }
    // MX is tested before Domain_Name; other subclasses get only the acceptance step.
    if (this instanceof MX) ((MX)this).commit(transaction_name, datastore, (MX)compare_against, id, expires , rr);
    else if (this instanceof Domain_Name) ((Domain_Name)this).commit(transaction_name, datastore, (Domain_Name)compare_against, id, expires , rr);
  }

  /**
   * Commits the current changes to the datastore
   *
   * @param transaction_name a <code>String</code> value
   * @param datastore an <code>NetDB_Datastore</code> value
   * @param compare_against the object to compare against
   * @param id an <code>String</code> value
   */
  protected void commit(String transaction_name, NetDB_Datastore datastore, T compare_against,
                        String id, Timestamp expires, Record_Type rr) 
    throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    if (created_by_user())
    {
      /* Accept the name into the final names table */
      accept(transaction_name, datastore, rr, id, expires);
      // Same reload as the ID overload, relying on the id set by accept().
      full_name(datastore.name().fullname(transaction_name, this.id));
    }
    if (this instanceof MX) ((MX)this).commit(transaction_name, datastore, (MX)compare_against, id, expires , rr);
    else if (this instanceof Domain_Name) ((Domain_Name)this).commit(transaction_name, datastore, (Domain_Name)compare_against, id, expires , rr);
  }


}
