package stanford.netdb;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.IP.Prefix;
import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;

/** This represents an address space.  Each address space is a CIDR block belonging to a parent network,
 * intended to handle the allocation needs for a specific set of hosts.
 * Besides its prefix and reservation bounds, each address space holds:
 * <ol>
 * <li> A collection of allocation pools.  This represents the allocation information
 *      on how to assign addresses for the space.
 * <li> A collection of DHCP settings and a collection of groups with access to the space.
 * </ol>
 */
public class Address_Space extends NetDB<Address_Space>
{
  /** The location of the template used to format the address space in toString calls. */
  public static String template_name = "templates/toString/address_space.tmpl";

  private static final long serialVersionUID = 1L;

 /**
  * Represent the empty address space.  Committing against this object inserts the address space as a new record.
  */
  protected static final Address_Space EMPTY = new Address_Space();

  /**
   * Maps to the unique identifier for this address space.
   */
  private Integer id = null;

  /**
   * The unique identifier for this address space, mapped to a set of bits.
   */
  private Prefix prefix = null;

  /**
   * The lowest ip address available for normal allocation within this address space.
   */
  private BigInteger low_res = null;

  /**
   * The highest ip address available for normal allocation within this address space.
   */
  private BigInteger high_res = null;

  /**
   * An arbitrary comment
   */
  private String comment = null;

  /**
   * The address allocation pools for the space.
   */
  private Multi_Value_Attribute<IP_Pool> pools = null;

  /**
   * A Multi_Value_Attribute of DHCP Settings that all leases in the address space will receive unless overriden
   */
  private Multi_Value_Attribute<DHCP_Setting> settings = null;

  /**
   * A collection of netgroups with access to the address space.
   */
  private Multi_Value_Attribute<Group> groups = null;

  /**
   * The network to which this address space belongs.
   */
  private Network parent = null;

  /**
   * Create a new, blank address space object.  Typically these objects are created, have the prefix assigned, and then are added to networks.
   */
  public Address_Space()
  { init(); }


  /** Create a new address space object with the specified prefix.
   * @param prefix the CIDR prefix for the address space
   */
  protected Address_Space( Prefix prefix )
  { init( prefix ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @throws Exception If the prefix is invalid.
   */
  public Address_Space( String prefix, BigInteger low, BigInteger high ) throws Exception
  { this( new Prefix( prefix ), low, high ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   */
  public Address_Space( Prefix prefix, BigInteger low, BigInteger high )
  { init( prefix, low, high ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @throws Exception If the prefix is invalid.
   */
  public Address_Space( String prefix, Integer low, Integer high  ) throws Exception
  { this( new Prefix( prefix ), low, high ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   */
  public Address_Space( Prefix prefix, Integer low, Integer high )
  { init( prefix, low, high ); }


  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound, and comment.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @param comment A free-form comment
   * @throws Exception If the prefix is invalid.
   */
  public Address_Space( String prefix, BigInteger low, BigInteger high, String comment  ) throws Exception
  { this( new Prefix( prefix ), low, high, comment ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound, and comment.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @param comment A free-form comment
   */
  public Address_Space( Prefix prefix, BigInteger low, BigInteger high, String comment )
  { init( prefix, low, high, comment ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @param comment A free-form comment
   * @throws Exception If the prefix is invalid.
   */
  public Address_Space( String prefix, Integer low, Integer high, String comment  ) throws Exception
  { this( new Prefix( prefix ), low, high, comment ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @param comment A free-form comment
   */
  public Address_Space( Prefix prefix, Integer low, Integer high, String comment )
  { init( prefix, low, high, comment ); }




  /**
   * Create a new address space object associated with the specified datastore.  Typically these objects are created, have the various values specified, and then commit is called.
   * @param datastore the datastore to associate with this object.
   */
  public Address_Space( NetDB_Datastore datastore )
  {
    super( datastore );
    init();
  }


  /** Create a new address space object with the specified prefix, associated with the specified datastore.
   * @param datastore the datastore to associate with this object.
   * @param prefix the CIDR prefix for the address space
   */
  protected Address_Space( NetDB_Datastore datastore, Prefix prefix )
  {
    super( datastore );
    init( prefix );
  }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param datastore the datastore to associate with this object.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @throws Exception If the prefix is invalid.
   */
  public Address_Space( NetDB_Datastore datastore, String prefix, BigInteger low, BigInteger high ) throws Exception
  { this( datastore, new Prefix( prefix ), low, high ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param datastore the datastore to associate with this object.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   */
  public Address_Space( NetDB_Datastore datastore, Prefix prefix, BigInteger low, BigInteger high )
  {
    super( datastore );
    init( prefix, low, high );
  }


  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param datastore the datastore to associate with this object.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @throws Exception If the prefix is invalid.
   */
  public Address_Space( NetDB_Datastore datastore, String prefix, Integer low, Integer high  ) throws Exception
  { this( datastore, new Prefix( prefix ), low, high ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, and high reservation bound.
   * @param datastore the datastore to associate with this object.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   */
  public Address_Space( NetDB_Datastore datastore, Prefix prefix, Integer low, Integer high )
  {
    super( datastore );
    init( prefix, low, high );
  }

  /**
   * Create a new address space object with the specified datastore, prefix, low and high reservation bounds, and comment.
   * @param datastore the datastore to associate with this object.
   * @param prefix The prefix of the address space.
   * @param low The low reservation limit
   * @param high The high reservation limit
   * @param comment An arbitrary comment
   * @throws Exception If the prefix is invalid.
   */
  public Address_Space( NetDB_Datastore datastore, String prefix, BigInteger low, BigInteger high, String comment ) throws Exception
  { this( datastore, new Prefix( prefix ), low, high, comment ); }

  /**
   * Create a new address space object with the specified datastore, prefix, low and high reservation bounds, and comment.
   * @param datastore the datastore to associate with this object.
   * @param prefix The prefix of the address space.
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @param comment An arbitrary comment
   */
  public Address_Space( NetDB_Datastore datastore, Prefix prefix, BigInteger low, BigInteger high, String comment )
  {
    super( datastore );
    init( prefix, low, high, comment );
  }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, high reservation bound, and comment.  The address space uses the specified datastore.
   * @param datastore the datastore to associate with this object.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @param comment An arbitrary comment
   * @throws Exception If the prefix is invalid.
   */
  public Address_Space( NetDB_Datastore datastore, String prefix, Integer low, Integer high, String comment  ) throws Exception
  { this( datastore, new Prefix( prefix ), low, high, comment ); }

  /**
   * Create a new address space object with the specified prefix, low reservation bound, high reservation bound, and comment.  The address space uses the specified datastore.
   * @param datastore the datastore to associate with this object.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @param comment An arbitrary comment
   */
  public Address_Space( NetDB_Datastore datastore, Prefix prefix, Integer low, Integer high, String comment )
  {
    super( datastore );
    init( prefix, low, high, comment );
  }



  /** Initializes the address space object with no values set. */
  private void init()
  { init( (Prefix) null, (BigInteger) null, (BigInteger) null, null ); }


  /** Initializes the address space object with the given prefix.
   * @param prefix The prefix of the address space
   */
  private void init( Prefix prefix )
  { init( prefix, (BigInteger) null, (BigInteger) null, null ); }


  /** Initializes the address space object with the given values.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   */
  private void init( Prefix prefix, BigInteger low, BigInteger high )
  { init( prefix, low, high, null ); }


  /** Initializes the address space object with the given values.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   */
  private void init( Prefix prefix, Integer low, Integer high )
  { init( prefix, low, high, null ); }


  /** Initializes the address space object with the given values; null values are left unset.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @param comment An arbitrary comment
   */
  private void init( Prefix prefix, BigInteger low, BigInteger high, String comment )
  {
    // Null arguments leave the matching field untouched.
    if ( prefix != null ) {
      this.prefix( prefix );
    }

    if ( low != null ) {
      this.low_res( low );
    }

    if ( high != null ) {
      this.high_res( high );
    }

    if ( comment != null ) {
      this.comment( comment );
    }
  }


  /** Initializes the address space object with the given values; null values are left unset.
   * @param prefix the CIDR prefix for the address space
   * @param low the low reservation bound for the space
   * @param high the high reservation bound for the space
   * @param comment An arbitrary comment
   */
  private void init( Prefix prefix, Integer low, Integer high, String comment )
  {
    BigInteger low_big  = null;
    BigInteger high_big = null;

    if ( low != null ) {
      // Integer bounds are converted to BigInteger through their decimal text, and null stays
      // null.
      low_big = new BigInteger( low.toString() );
    }

    if ( high != null ) {
      high_big = new BigInteger( high.toString() );
    }

    init( prefix, low_big, high_big, comment );
  }


/** Get the unique identifier for the address space.
 * @exception Exception if an internall problem occurs.
 * @exception No_Datastore_Defined If there is no datastore defined for the object.
 * @exception Insufficient_Information If there is not sufficient information to uniquely identify the object
 */
  public Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    verify_or_die();
    return id;
  }

  /** Get the prefix for the address space.
   * @exception Exception If an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is associated with the object.
   * @exception Insufficient_Information If there is not sufficient information to load the object.
   */
  public Prefix prefix() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    internal_complete( prefix, NetDB.unset_prefix, "prefix" );
    return prefix;
  }


  /** Get the low reservation bound for the address space.
   * @exception Exception If an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is associated with the object.
   * @exception Insufficient_Information If there is not sufficient information to load the object.
   */
  public BigInteger low_res() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    internal_complete( low_res, NetDB.unset_biginteger, "low_res" );
    return low_res;
  }

  /** Get the high reservation bound for the address space.
   * @exception Exception If an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is associated with the object.
   * @exception Insufficient_Information If there is not sufficient information to load the object.
   */
  public BigInteger high_res() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    internal_complete( high_res, NetDB.unset_biginteger, "high_res" );
    return high_res;
  }


  /** Get the arbitrary comment associated with the address space.
   * @exception Exception If an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is associated with the object.
   * @exception Insufficient_Information If there is not sufficient information to load the object.
   */
  public String comment() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    internal_complete( comment, NetDB.unset_string, "comment" );
    return comment;
  }

  /** Get the address allocation pools for the address space.
   * @exception Exception If an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is associated with the object.
   * @exception Insufficient_Information If there is not sufficient information to load the object.
   */
  public Collection<IP_Pool> pools() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    internal_complete( pools, NetDB.unset_mva_ip_pool, "pools" );
    // Callers always get a collection, empty when the pools are null or still the unset sentinel.
    if ( pools == null || pools == NetDB.unset_mva_ip_pool ) {
      return new Multi_Value_Attribute<IP_Pool>().all_values();
    }
    return pools.all_values();
  }

  /** Get the settings to associate with the leases within the address space.
   * @exception Exception If an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is associated with the object.
   * @exception Insufficient_Information If there is not sufficient information to load the object.
   */
  public Collection<DHCP_Setting> DHCP_settings() throws Exception, No_Datastore_Defined, Insufficient_Information
  { return dhcp_settings(); }
  public Collection<DHCP_Setting> dhcp_settings() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    internal_complete( settings, NetDB.unset_mva_dhcp_setting, "settings" );
    // Returns an empty collection, never null, when the settings are null or unset.
    if ( settings == null || settings == NetDB.unset_mva_dhcp_setting ) {
      return new Multi_Value_Attribute<DHCP_Setting>().all_values();
    }
    return settings.all_values();
  }

  /** Get the groups with access to this address space.
   * @exception Exception If an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is associated with the object.
   * @exception Insufficient_Information If there is not sufficient information to load the object.
   */
  public Collection<Group> get_acl() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    internal_complete( groups, NetDB.unset_mva_group, "groups" );
    // Returns an empty collection, never null, when the groups are null or unset.
    if ( groups == null || groups == NetDB.unset_mva_group ) {
      return new Multi_Value_Attribute<Group>().all_values();
    }
    return groups.all_values();
  }

  /** Get an internal identifier for the address space.
   * @return An internal identifier for the address space.
   */
  public String handle()
  { return prefix.toString(); }

  /** Get the parent network for the address space.  This can be null if the address space does not belong to a network.
   * @return the parent network for the address space.
   */
  protected Network parent()
  { return parent; }

  /** Get the timestamp to use for locking the networks module.
   * @return the timestamp to use for locking the networks module.
   */
  protected Timestamp lock()
  {
    // With no parent network there is no lock timestamp.
    if ( parent != null ) {
      return parent.lock();
    }
    return null;
  }

  /** Set the unique identifier for the address space.*/
  protected Address_Space  id( Integer id )
  {
    this.id = id;
    return this;
  }

  /** Set the prefix for the address space. */
  public Address_Space  prefix( Prefix prefix )
  {
    this.prefix = prefix;
    return this;
  }

  /** Set the low reservation bound for the address space. */
  public Address_Space  low_res( BigInteger low_res )
  {
    this.low_res = low_res;
    return this;
  }

  /** Set the high reservation bound for the address space. */
  public Address_Space  high_res( BigInteger high_res )
  {
    this.high_res = high_res;
    return this;
  }


  /** Set the arbitrary comment associated with the address space. */
  public Address_Space  comment( String comment )
  {
    this.comment = comment;
    return this;
  }

  /** Adds a new pool to the address space.
   * @param pool The pool to add.
   */
  public Address_Space  add_pool( IP_Pool pool )
  {
    // The sentinel collection is replaced rather than added to, so adding a pool never changes
    // NetDB.unset_mva_ip_pool.
    if ( pools == null || pools == NetDB.unset_mva_ip_pool ) {
      pools = new Multi_Value_Attribute<IP_Pool>();
    }
    pools.add( pool );
    return this;
  }

  /** Add an entire collection of pools to the address space.
   * @param pools The collection of pools to add.
   */
  public Address_Space  add_pools( Collection<IP_Pool> pools )
  {
    for ( IP_Pool pool : pools ) {
      add_pool( pool );
    }
    return this;
  }

  /** Marks the specified pool as being removed from the address space upon commit.
   * @param pool The pool to remove.
   */
  public Address_Space  remove_pool( IP_Pool pool )
  {
    // Does nothing while pools is null.
    if ( pools != null ) {
      pools.remove( pool );
    }
    return this;
  }

  /** Marks the specified pools as being removed from the address space upon commit.
   * @param pools The pools to remove.
   */
  public Address_Space  remove_pools( Collection<IP_Pool> pools )
  {
    for ( IP_Pool pool : pools ) {
      remove_pool( pool );
    }
    return this;
  }

  /** Add a DHCP setting
   * @param setting the DHCP setting to add
   * @return the original address space object
   */
  public Address_Space  add_DHCP_setting( DHCP_Setting setting )
  { return add_dhcp_setting( setting ); }

  /** Add a DHCP setting
   * @param setting the DHCP setting to add
   * @return the original address space object
   */
  public Address_Space  add_dhcp_setting( DHCP_Setting setting )
  {
    // The sentinel collection is replaced rather than added to, so NetDB.unset_mva_dhcp_setting is
    // never changed.
    if ( settings == null || settings == NetDB.unset_mva_dhcp_setting ) {
      settings = new Multi_Value_Attribute<DHCP_Setting>();
    }
    settings.add( setting );
    return this;
  }

  /** Add DHCP settings from a collection of dhcp settings
   * @param settings the collection of DHCP settings to add
   * @return the original address space object
   */
  public Address_Space  add_DHCP_settings( Collection<DHCP_Setting> settings )
  { return add_dhcp_settings( settings ); }

  /** Add DHCP settings from a collection of dhcp settings
   * @param settings the collection of DHCP settings to add
   * @return the original address space object
   */
  public Address_Space  add_dhcp_settings( Collection<DHCP_Setting> settings )
  {
    for ( DHCP_Setting setting : settings ) {
      add_dhcp_setting( setting );
    }
    return this;
  }


  /** Remove a DHCP setting
   * @param setting the DHCP setting to remove
   * @return the original address space object
   */
  public Address_Space  remove_DHCP_setting( DHCP_Setting setting )
  { return remove_dhcp_setting( setting ); }

  /** Remove a DHCP setting
   * @param setting the DHCP setting to remove
   * @return the original address space object
   */
  public Address_Space  remove_dhcp_setting( DHCP_Setting setting )
  {
    if ( settings != null ) {
      settings.remove( setting, true );
    }
    return this;
  }


  /** Remove a collection of dhcp settings
   * @param settings the collection of DHCP settings to remove
   * @return the original address space object
   */
  public Address_Space  remove_DHCP_settings( Collection<DHCP_Setting> settings )
  { return remove_dhcp_settings( settings ); }

  /** Remove a collection of dhcp settings
   * @param settings the collection of DHCP settings to remove
   * @return the original address space object
   */
  public Address_Space  remove_dhcp_settings( Collection<DHCP_Setting> settings )
  {
    for ( DHCP_Setting setting : settings ) {
      remove_dhcp_setting( setting );
    }
    return this;
  }


  /** Grants access to the address space to the specified group.  The update will occur on commit.
   * @param group The group to receive access.
   * @return the original address space object
   */
  public Address_Space  grant_access( Group group )
  {
    // The sentinel collection is replaced rather than added to, so NetDB.unset_mva_group is never
    // changed.
    if ( groups == null || groups == NetDB.unset_mva_group ) {
      groups = new Multi_Value_Attribute<Group>();
    }
    groups.add( group );
    return this;
  }

  /** Grants access to all groups specified in the collection.  The update will occur on commit.
   * @param groups The groups to receive access.
   * @return the original address space object
   */
  public Address_Space  grant_access( Collection<Group> groups )
  {
    for ( Group group : groups ) {
      grant_access( group );
    }
    return this;
  }


  /** Revokes access to the address space from the specified group.  The update will occur on commit.
   * @param group The group to revoke access from.
   * @return the original address space object
   */
  public Address_Space  revoke_access( Group group )
  {
    if ( groups != null ) {
      groups.remove( group, true );
    }
    return this;
  }

  /** Revokes access from all groups specified in the collection.  The update will occur on commit.
   * @param groups The groups to revoke access from.
   * @return the original address space object
   */
  public Address_Space revoke_access( Collection<Group> groups )
  {
    for ( Group group : groups ) {
      revoke_access( group );
    }
    return this;
  }

  /** Set the parent network to use for the address space.
   * @param network The network to use as the parent.
   * @return the original address space object
   */
  protected Address_Space parent( Network network )
  {
    parent = network;
    return this;
  }

  /** Bind the address space object to the specified datastore.
   * @param datastore The datastore to associate with the object.
   * @return the original address space object.
   * @exception No_Datastore_Defined If no datastore is defined.
   */
  public Address_Space bind( NetDB_Datastore datastore ) throws No_Datastore_Defined
  {
    // The datastore is bound to the pools, settings and groups as well as this object.
    super.bind( datastore );
    bind_children( pools, datastore );
    bind_children( settings, datastore );
    bind_children( groups, datastore );
      return this;
  }

  /** Disassociates the address space object from the datastore and its children.
   * @return the original address space object.
   */
  public Address_Space unbind()
  {
    super.unbind();
    unbind_children( pools );
    unbind_children( settings );
    unbind_children( groups );
    return this;
  }

  /** Removes all loaded information associated with the address space object from the object. */
  public Address_Space unlink()
  {
    super.unlink();
    unlink_children( pools );
    unlink_children( settings );
    unlink_children( groups );
    // The id is cleared, so the next id() looks it up again from the prefix.
    id = null;
    return this;
  }


  /**
   * Generate a concatenated list of all single value attributes.
   *
   * @return a concatenated list of all single value attributes.
   */
  public String single_value_attributes()
  {
    String text = "";

    if ( prefix != null ) {
      text = prefix.toString();
    }

    // Null fields appear as the text "null", while a null prefix leaves the text empty.
    text = text + " " + low_res +
                " " + high_res +
                " " + comment;
    return text;
  }



  /** Initializes all unassigned attributes to default values that are not valid, but are defaults.  This is used only when defining a new object for loading.<br>
   *
   * Simple attributes that have not been assigned values will be set to the special value NetDB.unset_[type] , so that their unloaded value can be detected.<br>
   *
   * Multi-value attributes that have not been assigned values will be set to NetDB.unset_mva_[type] .<br>
   */
  protected void initialize_member_data()
  {
    // Unset fields get sentinel objects rather than null. This lets a field that was never loaded
    // be told apart from one loaded as null.
    if ( prefix == null ) {
      prefix = NetDB.unset_prefix;
    }

    if ( low_res == null ) {
      low_res = NetDB.unset_biginteger;
    }

    if ( high_res == null ) {
      high_res = NetDB.unset_biginteger;
    }

    if ( comment == null ) {
      comment = NetDB.unset_string;
    }

    if ( pools == null ) {
      pools = NetDB.unset_mva_ip_pool;
    }

    if ( settings == null ) {
      settings = NetDB.unset_mva_dhcp_setting;
    }

    if ( groups == null ) {
      groups = NetDB.unset_mva_group;
    }
  }



  /** Flags the specified field in the member data as being valid.  Find the member data related to the field, and clear it if it still holds the unset default value.<br>
   *
   * Simple attributes use NetDB.unset_[type] as the invalid value, where[type] is the type specifier.<br>
   * Mulit-value attributes use NetDB.unset_mva_[type] as the invalid value, where[type] is the type specifier.<br>
   *
   * @param field The field whose member data we wish to flag as valid.
   */
  protected void flag_field_as_defined( Field field )
  {
    if ( field == Field.PREFIX ) {
      // The other fields are compared with their sentinels by reference. Only the sentinel object
      // itself is cleared, never an equal value.
      if ( prefix == NetDB.unset_prefix ) {
        prefix = null;
      }
    }
    else if ( field == Field.LOW_RES ) {
      if ( low_res == NetDB.unset_biginteger ) {
        low_res = null;
      }
    }
    else if ( field == Field.HIGH_RES ) {
      if ( high_res == NetDB.unset_biginteger ) {
        high_res = null;
      }
    }
    else if ( field == Field.COMMENT ) {
      // The comment is compared by value, not by reference. Any comment whose text equals
      // NetDB.unset_string is therefore treated as unset.
      if ( NetDB.unset_string.equals( comment ) ) {
        comment = null;
      }
    }
    else if ( field == Field.POOL ) {
      if ( pools == NetDB.unset_mva_ip_pool ) {
        pools = null;
      }
    }
    else if ( field == Field.DHCP_SETTING ) {
      if ( settings == NetDB.unset_mva_dhcp_setting ) {
        settings = null;
      }
    }
    else if ( field == Field.OWNER ) {
      if ( groups == NetDB.unset_mva_group) {
        groups = null;
      }
    }
  }



  /** Clears the member data flagged as the default value, so that unset values are handled as nulls.<br>
   * Simple attributes use NetDB.unset_[type] as the invalid value, where[type] is the type specifier.<br>
   * Mulit-value attributes use NetDB.unset_mva_[type] as the invalid value, where[type] is the type specifier.<br>
   */
  protected void clear_default_member_data()
  {
    if ( prefix == NetDB.unset_prefix ) {
      prefix = null;
    }
    if ( low_res == NetDB.unset_biginteger ) {
      low_res = null;
    }
    if ( high_res == NetDB.unset_biginteger ) {
      high_res = null;
    }
    if ( NetDB.unset_string.equals( comment ) ) {
      comment = null;
    }
    if ( pools == NetDB.unset_mva_ip_pool ) {
      pools = null;
    }
    if ( settings == NetDB.unset_mva_dhcp_setting ) {
      settings = null;
    }
    if ( groups == NetDB.unset_mva_group ) {
      groups = null;
    }
  }



  /** Flags the object and all of its pools as having been created by a user.
   * @return Returns the object after it has been flagged.
   */
  protected Address_Space flag_as_user_created()
  {
    super.flag_as_user_created();
    if ( pools != null ) {
      for ( IP_Pool pool : pools.all_values( true ) ) {
        pool.flag_as_user_created();
      }
    }
    return this;
  }


  /** Flags the object and all of its pools as being modified.
   * @return Returns the object after it has been flagged.
   */
  protected Address_Space flag_as_modified()
  {
    super.flag_as_modified();
    if ( pools != null ) {
      for ( IP_Pool pool : pools.all_values( true ) ) {
        pool.flag_as_modified();
      }
    }
    return this;
  }


  /** Flags the object and all of its pools as having been created by the system instead of by a user.
   * @return Returns the object after it has been flagged.
   */
  protected Address_Space flag_as_system_created()
  {
    super.flag_as_system_created();
    if ( pools != null ) {
      for ( IP_Pool pool : pools.all_values( true ) ) {
        pool.flag_as_system_created();
      }
    }
    return this;
  }


  /** Flags the object and all of its pools as having been loaded.
   * @return Returns the object after it has been flagged.
   */
  protected Address_Space flag_as_loaded()
  {
    super.flag_as_loaded();
    if ( pools != null ) {
      for ( IP_Pool pool : pools.all_values( true ) ) {
        pool.flag_as_loaded();
      }
    }
    return this;
  }



    /** formats the object according to the format specified.
     * @param format The format to use for formatting the object.  This specifies what template to use.
     * @return A string representation of the object, formatted according to the  specified format.
     * @exception Exception Certain objects may allow exceptions to be thrown if input fails validation.
     */
    public String toString( FORMAT format, Boolean view_only ) throws Exception
    { return toString( format, template_name, "address_space", this, view_only ); }




  /**
   *  Creates a new address space, and extracts the properties in the hashtable into an IP address space object.
   * @param datastore The data store to use for the address space
   * @param properties The properties of the address space.  This should typically come from the datastore, as a hashtable can contain extraneous information.
   */
  protected static Address_Space extract( NetDB_Datastore datastore, Hashtable properties )
  {
    Address_Space address_space = new Address_Space( datastore );
    // Objects built from datastore rows are flagged as system created rather than user created.
    address_space.flag_as_system_created();
    address_space.extract( properties );
    return address_space;
  }


  /**
    * Extract the address space values from the internal hashtable, and translate them into the local representation.
    */
  protected Address_Space extract( Hashtable info )
  {
    if ( info == null ) {
      return this;
    }

    // Loading replaces any pools, settings and groups already held in memory.
    pools    = new Multi_Value_Attribute<IP_Pool>();
    settings = new Multi_Value_Attribute<DHCP_Setting>();
    groups   = new Multi_Value_Attribute<Group>();


    // There are a lot of other elements in the hash, but this is all we care about
    this.id( (Integer) info.get( "id" ) );
    // Each key is removed once it has been read. This leaves only unrecognised keys in the table
    // passed in, which is changed by this method.
    info.remove( "id" );

    low_res = (BigInteger) info.get( "low_res" );
    info.remove( "low_res" );

    high_res = (BigInteger) info.get( "high_res" );
    info.remove( "high_res" );

    comment = (String) info.get( "comment" );
    info.remove( "comment" );

    // The key addr_space_prefix takes priority, and prefix is used only when it is absent.
    String prefix_str = (String) info.get( "addr_space_prefix" );
    if ( prefix_str == null ){
      prefix_str = (String) info.get( "prefix" );
    }

    // If the text cannot be parsed, the failure is logged at fine level and the prefix field keeps
    // its previous value.
    try{
      prefix = new Prefix( prefix_str );
    }
    catch ( Exception ex ){
      logger().fine( Exception_Formatter.stack_trace( ex ) );
    }

    // Try to get the address space ID, if we didn't already get it
    if ( id == null && prefix_str != null && ! prefix_str.equals( "" ) ) {
      try {
        id = this.verify_or_die( prefix_str );
      }
      catch ( Exception ex ) {
        logger().fine( Exception_Formatter.stack_trace( ex ) );
      }
    }

    info.remove( "prefix" );
    info.remove( "addr_space_prefix" );

    Hashtable group = (Hashtable) info.get( "groups" );
    if ( group != null ){
      Enumeration keys = group.keys();
      while ( keys.hasMoreElements() ){
        String name = (String) keys.nextElement();
        // Only the keys of the groups table are used, as group names; its values are ignored.
        Group new_group = new Group( datastore, name );
        new_group.flag_as_system_created();
        this.grant_access( new_group );
      }
    }
    info.remove( "groups" );

    Hashtable dhcp = (Hashtable) info.get( "dhcp_options" );
    if ( dhcp != null ) {
      Enumeration keys = dhcp.keys();
      while ( keys.hasMoreElements() ){
        String key = (String) keys.nextElement();
        // Each value in dhcp_options is itself a table describing one setting, and the keys are
        // not used.
        add_dhcp_setting( DHCP_Setting.extract( datastore, (Hashtable) dhcp.get( key ) ) );
      }
    }
    info.remove( "dhcp_options" );

    Hashtable addresses = (Hashtable) info.get( "dhcp_addresses" );
    if ( addresses != null ) {
      // All of dhcp_addresses becomes a single pool, tagged with this address space's id.
      IP_Pool pool = IP_Pool.extract( datastore, addresses );
      pool.id( id );
      this.add_pool( pool );
    }
    info.remove( "dhcp_addresses" );

    // Drop a few overly redundat elements
    info.remove( "ip_addr_space" );
    info.remove( "str_ip_address" );
    info.remove( "addr_space_ip" );
    info.remove( "prefix_length" );

    // Whatever keys remain after the removals above are passed to unhandled_keys.
    unhandled_keys( info, "Address_Space.extract" );

    return this;
  }


  /** Gets the id associated with the address space.  If the address space is not considered valid/complete, then an exception will be thrown.
   */
  private void verify_or_die() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // The lookup key is the prefix text from handle(), so prefix must be set before an id can be
    // resolved.
    id = this.verify_or_die( handle() );
  }

  /** Verifies that the address space exists in the database, and returns the associated ID.  If the id is already known, it is returned directly.  If the prefix does not exist in the DB, then an exception will be thrown.
   */
  private Integer verify_or_die( String prefix ) throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    if ( datastore == null ) {
      // If no datastore has been bound, the one returned by get_datastore() is used.
      datastore = get_datastore();
    }

    NetDB_Datastore.defined_or_die( datastore );

    // Sentinels are detected by reference, so an id already known skips the datastore. Only a null
    // id or the unset sentinel triggers a lookup by prefix.
    if ( id != null && id != NetDB.unset_integer ) {
      return id;
    }
    else {
      String trans = "";
      try {
        trans = datastore.start_transaction( current_method_name() );

        return datastore.address_space().verify_or_die( trans, prefix );

      }
      finally {
        // Lookups never write, so the transaction is always rolled back. The value computed inside
        // the try is still returned.
        datastore.rollback_transaction( trans );
      }
    }
  }



  /** Checks if the operating user of the default datastore has access to the address space with the specified prefix.
  * @param prefix The prefix to check.
  * @throws Exception if an internal problem occurs.
  * @throws Insufficient_Information if no user is currently set for the datastore.
  * @throws No_Datastore_Defined if the datastore is not valid.
  */
  public static Boolean has_access( String prefix ) throws Exception, No_Datastore_Defined, Insufficient_Information
  { return has_access( null, null, prefix ); }

  /** Checks if the specified user has access to the address space with the specified prefix, using the default datastore.
  * @param user The user to check.
  * @param prefix The prefix to check.
  * @throws Exception if an internal problem occurs.
  * @throws Insufficient_Information if no user is specified, and if no user is currently set for the datastore.
  * @throws No_Datastore_Defined if the datastore is not valid.
  */
  public static Boolean has_access( User user, String prefix ) throws Exception, No_Datastore_Defined, Insufficient_Information
  { return has_access( null, user, prefix ); }


  /** Checks if the operating user of the datastore has access to the address space with the specified prefix.
  * @param datastore The datastore to use.
  * @param prefix The prefix to check.
  * @throws Exception if an internal problem occurs.
  * @throws Insufficient_Information if no user is currently set for the datastore.
  * @throws No_Datastore_Defined if the datastore is not valid.
  */
  public static Boolean has_access( NetDB_Datastore datastore, String prefix ) throws Exception, No_Datastore_Defined, Insufficient_Information
  { return has_access( datastore, null, prefix ); }


  /** Checks if the specified user (or the operating user of the datastore) has access to the address space with the specified prefix.  It checks that the user has access to networks, and that one of the user's groups has access to the address space.  Returns false if the address space can not be found.
  * @param datastore The datastore to check access on.
  * @param user The user to check.
  * @param prefix The prefix to check.
  * @throws Exception if an internal problem occurs.
  * @throws Insufficient_Information if no user is specified, and if no user is currently set for the datastore.
  * @throws No_Datastore_Defined if the datastore is not valid.
  */
  public static Boolean has_access( NetDB_Datastore datastore, User user, String prefix ) throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    if ( datastore == null ) {
      // A null datastore falls back to the default datastore.
      datastore = default_datastore();
    }

    NetDB_Datastore.defined_or_die( datastore );

    if ( user == null ) {
      // Without an explicit user, the operating user of the datastore is checked.
      user = datastore.operating_user();
      if ( user == null ) {
        throw new Insufficient_Information( "A user must be specified, or an operating user must be set." );
      }
    }

    Integer address_space_id = null;

    String trans = "";

    try {
      trans = datastore.start_transaction( current_method_name() );
      address_space_id =  datastore.address_space().verify_or_die( trans, prefix );
      // The returned id is not kept. This call matters only because an exception from it makes the
      // method return false.
      datastore.address_space().get_parent_id( trans, address_space_id );
    }
    catch ( Exception ex ) {
      // Any failure, including an unknown prefix, counts as no access. The finally block still
      // rolls back the transaction before the return takes effect.
      return false;
    }
    finally {
      datastore.rollback_transaction( trans );
    }

    // Access needs both general network access for the user and a group of the user holding access
    // to this address space id.
    if ( Network.has_access( datastore, user ) && Group.has_access( datastore, user.id(), Record_Type.ADDRESS_SPACE.toString(), address_space_id ) ) {
      return true;
    }

    return false;
  }


  /** Loads the address space object from the datastore.
   * @return the address space object loaded.
   */
  protected Address_Space complete_object() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // id() resolves the id from the prefix first, so the prefix must be set.
    load_object( this.id() );
    return this;
  }



  /** Loads the specified address space from the datastore associated with the object.  If no datastore is associated, the default datastore is used.
   * @param id The id to load
   * @exception Exception if an internal error occurs.
   * @exception Record_Not_Found If no record for the specified id is found.
   */
  protected void load_object( Integer id ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
  {
    if ( datastore == null ) {
      datastore = default_datastore();
    }
    NetDB_Datastore.defined_or_die( datastore );


    if ( id == null ) {
      // A null id means no record was identified. This also covers containing() when its lookup
      // returned no id.
      throw Insufficient_Information.missing_information( "ID" );
    }


    String trans = "";
    try {
      trans = datastore.start_transaction( current_method_name() );
      Hashtable h = datastore.address_space().info( trans, id );

      flag_as_system_created();
      extract( h );

      // Once the object has been extracted, flag the object as loaded.
      flag_as_loaded();
    }
    finally {
      datastore.rollback_transaction( trans );
    }
  }


  /** Gets a list of all address spaces visible to the operating user of the default datastore.  If there is no operating user, all address spaces are returned.
   *
   * @return a sorted list of address spaces.
   * @exception Exception When an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is specified.
   * @exception Insufficient_Information If there is not sufficient information for the query.
   */
  public static Collection<Address_Space> list() throws Exception, No_Datastore_Defined, Insufficient_Information
  { return list( default_datastore() ); }


  /** Gets a list of all address spaces visible to the operating user of the default datastore.  If all address spaces are desired, specify true for all_users.
   *
   * @param all_users A flag determining if all address spaces in the datastore should be returned.
   * @return a sorted list of address spaces.
   * @exception Exception When an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is specified.
   * @exception Insufficient_Information If there is not sufficient information for the query.
   */
  public static Collection<Address_Space> list( Boolean all_users ) throws Exception, No_Datastore_Defined, Insufficient_Information
  { return list( default_datastore(), all_users ); }


  /** Gets a list of all address spaces visible to the operating user of the specified datastore.  If there is no operating user, all address spaces are returned.
   *
   * @param datastore The datastore to check for address spaces.
   * @return a sorted list of address spaces.
   * @exception Exception When an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is specified.
   * @exception Insufficient_Information If there is not sufficient information for the query.
   */
  public static Collection<Address_Space> list( NetDB_Datastore datastore ) throws Exception, No_Datastore_Defined, Insufficient_Information
  { return list( datastore, false ); }



  /** Gets a list of all address spaces visible to the operating user of the specified datastore.  If all address spaces are desired, specify true for all_users.  If there is no operating user, all address spaces are returned.
   *
   * @param datastore The datastore to check for address spaces.
   * @param all_users A flag determining if all address spaces in the datastore should be returned.
   * @return a sorted list of address spaces.
   * @exception Exception When an internal error occurs.
   * @exception No_Datastore_Defined If no datastore is specified.
   * @exception Insufficient_Information If there is not sufficient information for the query.
   */
  public static Collection<Address_Space> list( NetDB_Datastore datastore, Boolean all_users ) throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    Integer user_id = null;

    // all_users must not be null, since comparing it with false unboxes it. An explicit user id
    // limits the list; with no operating user, every address space is listed.
    if ( all_users == false && datastore.operating_user() != null ) {
      user_id = datastore.operating_user().id();
    }

    Vector<Address_Space> spaces = new Vector<Address_Space>();

    String trans = "";
    Hashtable<String, Hashtable> list = null;

    try {
      trans = datastore.start_transaction( current_method_name() );
      if ( user_id != null ) {
        list = datastore.address_space().list( trans, user_id );
      }
      else {
        list = datastore.address_space().list( trans );
      }

    }
    finally {
      // The transaction is rolled back before the objects are built. Extraction then works only on
      // the returned tables.
      datastore.rollback_transaction( trans );
    }

    if ( list != null ) {
      Enumeration keys = list.keys();

      while ( keys.hasMoreElements() ) {
        String key = (String) keys.nextElement();

        Hashtable attributes = list.get( key );
        spaces.add( extract( datastore, attributes ) );
      }
    }

    // Hashtable enumeration order is unspecified, so the result is sorted to give callers a stable
    // order.
    Collections.sort( spaces );

    return spaces;
  }


  /** Moves the specified address space to a new parent network.<br>
   *
   * The address space is removed from its current parent and added to the new one.  Any parent network that had been loaded before the move is flagged as loaded again afterwards.
   *
   * @param network The network to move the address space to.
   * @exception Exception If an internal error occurs.
   * @exception No_Datastore_Defined If there is no datastore associated with the network.
   * @exception Insufficient_Information If the address space is not correctly specified.
   * @exception Record_Not_Found If the address space is not defined as belonging to the network.
   */
  protected Address_Space move( Network network ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
  {
    NetDB_Datastore.defined_or_die( datastore );

    Boolean success = null;
    String trans = "";

    try {
      trans = datastore.start_transaction( current_method_name() );
      success = false;

      // Fetch the id, throwing an exception if the address space does not exist
      this.verify_or_die();

      // this.id was filled in by verify_or_die just above. parent must be non-null, because its
      // state is read next.
      datastore.address_space().move( trans, this.lock(), this.id, network.id(), network.lock() );

      // The loaded state is read before the membership changes below, because those changes reset
      // it.
      Boolean old_parent_complete = parent.has_been_loaded();
      Boolean new_parent_complete = network.has_been_loaded();

      // Make the membership change in the old and new parent networks.
      parent.remove_address_space( this );
      network.add_address_space( this );

      // Changing the membership resets the networks' state.  Restore it for those that had been loaded.
      if ( old_parent_complete ) {
        parent.flag_as_loaded();
      }

      if ( new_parent_complete ) {
        network.flag_as_loaded();
      }

      success = true;
    }
    finally {

      // success is null only when start_transaction itself threw, so there is no transaction to
      // end or roll back. It is false when a later step threw, which rolls back. Only a run that
      // reached the end is committed.
      if ( success != null ) {

        if ( success == false ) {
          datastore.rollback_transaction( trans );
        }
        else {
          datastore.end_transaction( trans );
        }
      }
    }

    return this;
  }

  /** Increases or decreases the prefix length of the address space to reflect the new prefix length specified.  If the new prefix length is larger than the existing prefix length, then the address space will be split.  If the new prefix length is smaller than the existing one, then the address space specified will be joined with other contained address spaces, if they exist.
   * @param length The new prefix length for the space, which must be smaller than 128 for ipv6 and 32 for ipv4.
   * @return A collection representing address spaces created from this address space. If the prefix length remains the same, null will be returned. If the prefix_length is smaller than the current one, the larger address space created will be returned.
   * @exception Exception If an internal error occurs.
   * @exception Insufficient_Information If the prefix length is too large.
   * @exception No_Datastore_Defined If there is no datastore specified for the address space.
   */
  public Collection<Address_Space> resize( Integer length ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
  {
    Collection<Address_Space> new_blocks = null;
    // A shorter length joins and a longer one splits. With an equal length neither branch runs and
    // null is returned. For example, a /24 resized to 22 joins, and resized to 26 splits into the
    // prefixes of two split passes.
    if ( prefix.prefix_length() > length ) {
      new_blocks = new Vector<Address_Space>();
      new_blocks.add( join( length ) );
    }
    else if ( prefix.prefix_length() < length ) {
      new_blocks = split( length );
    }
    return new_blocks;
  }


  /** Join the address space with all address spaces of the parent network that fall within the larger prefix, leaving one large address space containing the bits specified and removing the other address spaces from the network.
   * @param prefix_length The prefix length of the resulting address space.
   * @return the new address space resulting from the join.
   * @exception Exception If an internal error occurs.
   * @exception Insufficient_Information If the prefix length is too large or other information required for the call is missing..
   * @exception No_Datastore_Defined If there is no datastore specified for the address space.
   */
  public Address_Space join( Integer prefix_length ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
  {
    NetDB_Datastore.defined_or_die( datastore );

    // Create a prefix using the given length with the address space's address.
    Prefix p = new Prefix( prefix.address().toString(), prefix_length );

    // Create the address space to return.
    Address_Space address_space = new Address_Space( datastore, p, Defaults.DefaultLowRes( datastore ), Defaults.DefaultHighRes( datastore ) );

    // Validate that this operation could succeed.
    Boolean success = null;
    String  trans = "";

    try {

      // We must do this within a transaction.  Otherwise, another process can create another address space in the range while we are deleting for the insert step.
      //
      trans = datastore.start_transaction( current_method_name() );
      success = false;

      datastore.address_space().validate_join( trans, p.toString(), parent.id() );

      success = true;
    }

    // Clean up after the transaction.
    finally {

      // Same three states as in the other transactional methods. Null means no transaction was
      // started, false rolls back, and true ends the transaction. Only the validation runs inside
      // this transaction; the membership changes below are made afterwards on the in-memory parent
      // network.
      if ( success != null ) {

        if ( success == false ) {
          datastore.rollback_transaction( trans );
        }
        else {
          datastore.end_transaction( trans );
        }
      }
    }

    // parent must be set, and address_spaces() must return a Vector for this cast to succeed.
    Vector<Address_Space> existing_spaces = (Vector<Address_Space>) parent.address_spaces();
    Network n = this.parent;

    // Search for other address spaces in the range, and merge them into the new space.
    //
    for ( int j = 0; j < existing_spaces.size(); j++ ) {

      Address_Space old_space = existing_spaces.get( j );
      Prefix old_prefix = old_space.prefix();

      // If old space is in the given range.
      if ( p.contains( old_prefix.address() ) && p.contains( old_prefix.broadcast() ) ) {

        // Grant access to all of the parent groups of all spaces joined.
        address_space.grant_access( old_space.get_acl() );

        // Add all DHCP settings for all spaces joined.
        address_space.add_dhcp_settings( old_space.dhcp_settings() );

        // Add the old spaces pools to the new space.
        address_space.add_pools( old_space.pools() );

        // Append the comments of the spaces being joined.
        if ( old_space.comment() != null ) {
          // Comments are appended in the order the spaces are visited, with no separator.
          address_space.comment( ( address_space.comment() == null ? "" : address_space.comment() ) + old_space.comment() );
        }

        // Set the low reservation bound to be that of the lowest space.  If no space starts at the new address, the default is kept.
        if ( p.address().compareTo( old_prefix.address() ) == 0 ) {
          // The merged low bound comes from the old space starting at the same address as the new
          // prefix. Without such a space the default from the constructor stays.
          address_space.low_res( old_space.low_res() );
        }

        // Set the high reservation bound to be that of the highest space.  If no space ends at the new broadcast address, the default is kept.
        if ( p.broadcast().compareTo( old_prefix.broadcast() ) == 0 ) {
          // The merged high bound comes from the old space ending at the new broadcast address.
          // Without such a space the default from the constructor stays.
          address_space.high_res( old_space.high_res() );
        }

        n.remove_address_space( old_space );

      }
    }

    // The merged space is added only after every contained space has been removed from the
    // network.
    n.add_address_space( address_space );

    return address_space;
  }


  /** Split the address space into a collection of smaller, complete address spaces.  The current address space will be removed from the parent network and the spaces created will be added.  The pools are partitioned so that each address ends up in a pool of the space containing it.
   * @param prefix_length The prefix length of the new address spaces, which must be larger than the current prefix length.
   * @return A collection of more specific address spaces containing the bits of the current address space.
   * @exception Exception If an internal error occurs.
   * @exception Insufficient_Information If the prefix length is too small or there is insufficient information to load the information.
   * @exception No_Datastore_Defined If there is no datastore specified for the address space.
   */
  public Collection<Address_Space> split( Integer prefix_length ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
  {
    NetDB_Datastore.defined_or_die( datastore );

    Vector<Prefix> prefixes = new Vector<Prefix>();
    prefixes.add( prefix );

    // Split each prefix appropriately, building up in prefixes as there are more prefixes, for the length necessary.  Since we only want to succeed if all prefixes succeed, we need to do all the splits first, check them all, then succeed by populating the address spaces.
    for ( int i = prefix.prefix_length(); i < prefix_length; i++ ) {

      Vector<Prefix> new_prefixes = new Vector<Prefix>();

      for ( int j = 0; j < prefixes.size(); j++ ) {

        Prefix p = prefixes.get( j );
        Prefix[] ps = p.split();

        for ( int k = 0; k < ps.length; k++ ) {
          new_prefixes.add( ps[k] );
        }
      }
      prefixes = new_prefixes;
    }

    // Validate that all prefixes will succeed
    //
    Boolean success = null;
    String  trans = "";

    try {

      // We must do this within a transaction.  Otherwise, another process can create another address space in the range while we are deleting for the insert step.
      //
      trans = datastore.start_transaction( current_method_name() );
      success = false;

      // Every new prefix must pass validate_split. If any one throws, success stays false, the
      // transaction is rolled back and no space is created.
      for ( int j = 0; j < prefixes.size(); j++ ) {

        Prefix p = prefixes.get( j );
        datastore.address_space().validate_split( trans, p.toString() );
      }
      success = true;
    }
    // Clean up after the transaction.
    finally {

      // Null means no transaction was started, false rolls back, and true ends it after every
      // prefix passed validation. The spaces and pools are built only after this block, in memory.
      if ( success != null ) {

        if ( success == false ) {
          datastore.rollback_transaction( trans );
        }
        else {
          datastore.end_transaction( trans );
        }
      }
    }

    // Create the new address_spaces based on the prefixes collected.  Set up a few things.  Iterate through pools, and move them to the newly created address spaces based on their IP address.
    //
    IPaddress lowest_ip  = prefix.address();
    IPaddress highest_ip = prefix.broadcast();

    Vector<Address_Space> spaces = new Vector<Address_Space>();

    for ( int i = 0; i < prefixes.size(); i++ ) {

      Prefix p = prefixes.get( i );

      Address_Space address_space = new Address_Space( datastore, p, Defaults.DefaultLowRes( datastore ), Defaults.DefaultHighRes( datastore ) );

      // Set the low and high reservation bounds of the new space.
      if ( p.address().compareTo( lowest_ip ) == 0 ) {
        address_space.low_res( low_res );
      }

      // Only the new space that ends at the original broadcast address inherits the old high
      // reservation bound. Every other space keeps the datastore default.
      if ( p.broadcast().compareTo( highest_ip ) == 0 ) {
        address_space.high_res( high_res );
      }

      // Every new space receives the complete ACL, the DHCP settings and the comment of this
      // space.
      address_space.grant_access( this.get_acl() );
      address_space.add_dhcp_settings( this.dhcp_settings() );
      address_space.comment( comment );

      spaces.add( address_space );
    }

    // pools() must return a Vector for this cast to succeed.
    Vector<IP_Pool> all_pools = (Vector<IP_Pool>) this.pools();

    // Go through all pools, putting them in the smaller spaces. Not a linear search because pools and space are likely ordered by address.
    for ( int j = 0; j < all_pools.size(); j++ ) {
      // The search position restarts at the first space for every old pool, while new_pool starts
      // as null. As a result the first address of each old pool always creates a fresh pool in its
      // space.
      int check_index = 0;
      IP_Pool old_pool = all_pools.get( j );
      IP_Pool new_pool = null;

      Vector<IP_Address> addresses = (Vector<IP_Address>) old_pool.addresses();

      for ( int i = 0; i < addresses.size(); i++ ) {

        IP_Address a = addresses.get( i );

        // Get the address space that contains the current address.  Check for the space at the current index.  If not found, go up to the end of the list, then back to the beginning and check.
        boolean wrapped = false;
        // Find the new space holding this address, starting from the space that held the previous
        // address. Walking forward from check_index and wrapping once to 0 finds an address in any
        // space. Because check_index carries over between addresses of one pool, ordered addresses
        // usually match on the first test. Each step off the current space clears new_pool, so a
        // new pool is started at every change of space. For example, addresses that fall in spaces
        // 0, 0, 1 make one pool in space 0 and one in space 1.
        while ( ! spaces.get( check_index ).prefix().contains( a.address() ) ) {
          new_pool = null;
          check_index = check_index+1;
          if ( check_index >= spaces.size() ) {
            // A second pass past the end means no new prefix contains the address, for example an
            // address outside the original prefix. The whole split is aborted with an exception
            // before the parent network is changed.
            if ( wrapped ) {
              throw new Exception( "Unable to find a prefix containing the address '" + a.toString() + "'." );
            }
            check_index = 0;
            wrapped = true;
          }
        }

        // New Pools should be created once for each space.
        if ( new_pool == null ) {
          new_pool = new IP_Pool( datastore, old_pool.comment() );
          new_pool.add_dhcp_settings( old_pool.dhcp_settings() );

          // Add the pool to the new space.
          spaces.get( check_index ).add_pool( new_pool );
        }

        // Add the current address to the pool.
        new_pool.add_address( a );
      }
    }

    // Add the new spaces to the parent network
    parent.add_address_spaces( spaces );
    // Remove the old space.
    parent.remove_address_space( this );

    return spaces;
  }


  /** Work with the default datastore to find the address space containing the specified address.
   * @param address The address within the address space.
   */
  public static Address_Space containing( IP_Address address ) throws Exception, No_Datastore_Defined
  { return containing( default_datastore(), address ); }


  /** Work with the default datastore to find the address space containing the specified address.
   * @param prefix The prefix within the address space.
   */
  public static Address_Space containing( String prefix ) throws Exception, No_Datastore_Defined
  { return containing( default_datastore(), prefix ); }


  /** Find the address space containing the specified address in the specified datastore.
   * @param datastore The datastore to query.
   * @param address The address within the address space.
   */
  public static Address_Space containing( NetDB_Datastore datastore, IP_Address address ) throws Exception, No_Datastore_Defined
  { return containing( datastore, address.address().toString() ); }


  /** Find the address space containing the specified part of an address space in the specified datastore.  Returns null if no prefix is given.
   * @param datastore The datastore to query.
   * @param prefix The prefix within the address space.
   */
  public static Address_Space containing( NetDB_Datastore datastore, String prefix ) throws Exception, No_Datastore_Defined
  {
    NetDB_Datastore.defined_or_die( datastore );

    // A null or blank prefix returns null without opening a transaction.
    if ( prefix == null || prefix.trim().equals( "" ) ) {
      return null;
    }

    String trans = "";
    Integer id = null;

    try {
      trans = datastore.start_transaction( current_method_name() );

      id = datastore.address_space().containing( trans, prefix );
    }
    finally {
      datastore.rollback_transaction( trans );
    }

    Address_Space space = new Address_Space( datastore );
    space.load_object( id );

    return space;
  }



  /** Delete the object from the datastore associated with it.
   */
  protected void delete( String trans, Timestamp lock ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
  { delete( trans, get_datastore(), lock ); }


  /** Delete the object from the datastore specified
   * @param datastore The datastore to use.
   */
  protected void delete( String trans, NetDB_Datastore datastore, Timestamp lock ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
  {
    NetDB_Datastore.defined_or_die( datastore );

    // First verify that the record can be deleted.  Get the id.
    this.verify_or_die();

    datastore.address_space().delete( trans, lock, id );

    // Flag object as modified.
    this.flag_as_modified();
    this.flag_as_user_created();

  }

  /** Delete any pools from the specified address space that are not in the current address space, and delete the children of pools present in both.
  * @param trans The transaction to use for any operations.
  * @param delete_target The target to compare against as we try to delete.
  * @exception Exception if an internal error occurs.
  * @exception Insufficient_Information If there is not enough information to actually perform any comparisons.
  */
  protected void delete_children( String trans, Address_Space delete_target, Timestamp lock ) throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // Pools present only in delete_target are deleted. Pools present in both sets delete their own
    // children against their counterpart.
    Comparison_Result result = Multi_Value_Attribute.compare_for_commit( pools, delete_target.pools );
    Vector<IP_Pool> to_remove = result.only_in_set2();
    Vector<IP_Pool> potential = result.both_sets();

    for ( int i = 0; i < potential.size(); i++ ) {
      potential.get( i ).delete_children( trans, (IP_Pool) result.both_sets_alternate( i ), lock );
    }
    for ( int i = 0; i < to_remove.size(); i++ ) {
      to_remove.get( i ).delete( trans, lock );
    }
  }



  /**
  * Commit a single object to the datastore provided.  This method should be called on a freshly created/cloned object.
  * @param trans The transaction to use.
  * @param datastore The datastore to use.
  * @param old_version The previous version of this object.  If it is the EMPTY object, the address space is inserted as a new record.
  * @param parent_id The parent network's ID.
  * @param lock Value to use to prevent writes to parent networks.
  * @exception Insufficient_Information If the address space has no prefix.
  * @exception Exception If any other error occurs.
  */
  protected void commit( String trans, NetDB_Datastore datastore, Address_Space old_version, Integer parent_id, Timestamp lock ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
  {
    // Always do this before calling an overridden method from the parent, as it always "sets" the datastore
    // that will be used.
    //
    this.bind( datastore );

    // A prefix is required for both insert and update.
    if ( prefix == null ) {
      throw new Insufficient_Information( "Address spaces must have a prefix." );
    }

    Integer new_low_res = null;
    Integer new_high_res = null;

    if ( low_res != null ) {
      // Bounds are converted through their decimal text. A bound outside the int range, such as
      // 2147483648, throws NumberFormatException.
      new_low_res = new Integer( low_res.toString() );
    }

    if ( high_res != null ) {
      new_high_res = new Integer( high_res.toString() );
    }

    // The EMPTY instance is recognised by reference, and only it causes an insert.
    if ( old_version == EMPTY ) {
      Hashtable new_space = datastore.address_space().insert( trans, lock, prefix.toString(), parent_id, comment, new_low_res, new_high_res );
      // The new id comes back from the datastore as text and is parsed into an Integer.
      this.id = new Integer( (String) new_space.get( "id" ) );
    }

    // During update, pass in the id of the object.  We have an id
    else if ( compare( old_version ) != 0 ) {
      // Update the address space record.
      datastore.address_space().update( trans, lock, id, prefix.toString(), parent_id, lock, comment, new_low_res, new_high_res );
    }

    // Commit the pools, DHCP settings and group access of the address space.
    this.commit_children( trans, datastore, old_version, parent_id, lock );
  }


  /** Commits children specific to the implementing class to the specified datastore.  Pools are committed, and DHCP settings and group access are added or removed according to their differences from the old version.
  */
  protected void commit_children( String trans, NetDB_Datastore datastore, Address_Space old_space, Integer parent_id, Timestamp lock ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
  {
    // Pools found only in the old version are not deleted here; delete_children handles those.
    Comparison_Result result = Multi_Value_Attribute.compare_for_commit( pools, old_space.pools );
    Vector<IP_Pool> to_add  = result.only_in_set1();
    Vector<IP_Pool> to_verify  = result.both_sets();

    for ( int i = 0; i < to_add.size(); i++ ) {
      IP_Pool pool = to_add.get( i );
      // Every pool is stamped with this space's id before commit. That id must already exist,
      // which the insert above guarantees for new spaces.
      pool.id( this.id );
      pool.commit( trans, datastore, IP_Pool.EMPTY, parent_id, lock );
    }

    for ( int i = 0; i < to_verify.size(); i++ ) {
      IP_Pool pool = to_verify.get( i );
      pool.id( this.id );
      pool.commit( trans, datastore, (IP_Pool) result.both_sets_alternate( i ), parent_id, lock );
    }

    result = Multi_Value_Attribute.compare_for_commit( settings, old_space.settings );
    Vector<DHCP_Setting> settings_to_add  = result.only_in_set1();
    Vector<DHCP_Setting> settings_to_remove  = result.only_in_set2();
    Vector<DHCP_Setting> settings_to_verify  = result.both_sets();

    // Removed settings are deleted before new ones are added.
    for ( int i = 0; i < settings_to_remove.size(); i++ ) {
      datastore.dhcp_option().remove( trans, lock, id, Record_Type.ADDRESS_SPACE.toString(), settings_to_remove.get( i ).handle() );
    }

    for ( int i = 0; i < settings_to_add.size(); i++ ) {
      datastore.dhcp_option().add( trans, lock, id, Record_Type.ADDRESS_SPACE.toString(), settings_to_add.get( i ).handle(), settings_to_add.get( i ).value() );
    }

    for ( int i = 0; i < settings_to_verify.size(); i++ ) {
      DHCP_Setting setting = settings_to_verify.get( i );
      DHCP_Setting old_setting   = (DHCP_Setting)result.both_sets_alternate( i );

      String new_value = setting.value();
      String old_value = old_setting.value();

      // If one of the values not set, don't update the records.
      if ( new_value != null && old_value != null ) {
        if ( ! new_value.equals( old_value ) ) {
          // A changed value is written by removing the option and adding it again with the new
          // value.
          datastore.dhcp_option().remove( trans, lock, id, Record_Type.ADDRESS_SPACE.toString(), setting.handle() );
          datastore.dhcp_option().add( trans, lock, id, Record_Type.ADDRESS_SPACE.toString(), setting.handle(), new_value );
        }
      }
    }

    // Groups are matched by unique identifier, so only group membership changes are written.
    result = Multi_Value_Attribute.compare_for_commit( groups, old_space.groups, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER );
    Vector<Group> groups_to_add  = result.only_in_set1();
    Vector<Group> groups_to_remove  = result.only_in_set2();

    for ( int i = 0; i < groups_to_remove.size(); i++ ) {
      datastore.owner().remove( trans, lock, groups_to_remove.get( i ).handle(), id, Record_Type.ADDRESS_SPACE.toString() );
    }

    for ( int i = 0; i < groups_to_add.size(); i++ ) {
      datastore.owner().add( trans, lock, groups_to_add.get( i ).handle(), id, Record_Type.ADDRESS_SPACE.toString() );
    }


  }
}
