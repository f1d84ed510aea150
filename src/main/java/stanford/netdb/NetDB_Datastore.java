package stanford.netdb;

import java.sql.SQLException;

import stanford.netdb.directory.Directory;
import stanford.netdb.exceptions.Action_Not_Permitted;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.middleware.Datastore;
import stanford.netdb.middleware.NetDB_Access;
import stanford.netdb.middleware.NetDB_AdminTeam;
import stanford.netdb.middleware.NetDB_DHCPoption;
import stanford.netdb.middleware.NetDB_DHCPservice;
import stanford.netdb.middleware.NetDB_Default;
import stanford.netdb.middleware.NetDB_Directory;
import stanford.netdb.middleware.NetDB_Domain;
import stanford.netdb.middleware.NetDB_IPaddress;
import stanford.netdb.middleware.NetDB_IPaddressSpace;
import stanford.netdb.middleware.NetDB_Interface;
import stanford.netdb.middleware.NetDB_InterfaceType;
import stanford.netdb.middleware.NetDB_Location;
import stanford.netdb.middleware.NetDB_Log;
import stanford.netdb.middleware.NetDB_MXrecord;
import stanford.netdb.middleware.NetDB_Make;
import stanford.netdb.middleware.NetDB_Model;
import stanford.netdb.middleware.NetDB_ModelType;
import stanford.netdb.middleware.NetDB_Name;
import stanford.netdb.middleware.NetDB_Network;
import stanford.netdb.middleware.NetDB_Node;
import stanford.netdb.middleware.NetDB_NodeType;
import stanford.netdb.middleware.NetDB_OS;
import stanford.netdb.middleware.NetDB_Organization;
import stanford.netdb.middleware.NetDB_Owner;
import stanford.netdb.middleware.NetDB_Person;
import stanford.netdb.middleware.NetDB_SS;
import stanford.netdb.middleware.NetDB_State;
import stanford.netdb.middleware.NetDB_User;

/**
 * Holds the connection and connection information to a NetDB datastore.
 *
 */
public class NetDB_Datastore extends Datastore<NetDB_Datastore> {
   //=============
   // Constants
   //=============
   private static final long serialVersionUID = 1L;
   //=========================================================================
   // The operating user and the directory used by this datastore.
   //=========================================================================
   private User operating_user = null;
   /**
    * Transient, so a deserialized datastore holds null here. Only the seven-argument constructor
    * sets it; every other constructor leaves it null, and directory() then hands null to
    * NetDB_Directory.
    */
   private transient Directory directory = null;
   //==================================================
   // Lazily created helpers for the datastore itself.
   //==================================================
   // For work with those objects where permissions matter:
   private NetDB_Access access = null;
   // For work for the primary nodes' administrative team:
   private NetDB_AdminTeam admin_team = null;
   // For working with data about NetDB itself:
   private NetDB_Default global_default = null;
   // For working with DHCP options:
   private NetDB_DHCPoption dhcp_option = null;
   // For working with primary DHCP services:
   private NetDB_DHCPservice dhcp_service = null;
   // For working with domains:
   private NetDB_Domain domain = null;
   // For working with IP addresses:
   private NetDB_IPaddress ip_address = null;
   // For working with IP address spaces:
   private NetDB_IPaddressSpace address_space = null;
   // For working with network device interfaces:
   private NetDB_Interface iface = null;
   // For working with network device interface types:
   private NetDB_InterfaceType iface_type = null;
   // For working with node locations:
   private NetDB_Location location = null;
   // For working with logs:
   private NetDB_Log log = null;
   // For working with mail exchanger records:
   private NetDB_MXrecord mx = null;
   // For working with node makes:
   private NetDB_Make make = null;
   // For working with node models:
   private NetDB_Model model = null;
   // For working with node model types:
   private NetDB_ModelType model_type = null;
   // For working with node names:
   private NetDB_Name name = null;
   // For working with networks:
   private NetDB_Network network = null;
   // For working with nodes:
   private NetDB_Node node = null;
   // For working with node types:
   private NetDB_NodeType node_type = null;
   // For working with node operating systems:
   private NetDB_OS os = null;
   // For working with organizations:
   private NetDB_Organization organization = null;
   // For working with owners:
   private NetDB_Owner owner = null;
   // For working with people in the directory:
   private NetDB_Person person = null;
   // For working with network device states:
   private NetDB_State state = null;
   // For working with application users:
   private NetDB_User user = null;
   // For working with the directory inside NetDB:
   private NetDB_Directory dir = null;
   // For work with simple searches:
   private NetDB_SS simple_search = null;

   //==============
   // Constructors.
   //==============
   public NetDB_Datastore(String host) throws Exception {
      // Every constructor runs init() after super(), because init() reads connection_type(), which
      // the Datastore constructor must already have set.
      super(host);
      this.init();
   }
   
   public NetDB_Datastore(String host, String database) throws Exception {
      super(host, database);
      this.init();
   }
   
   public NetDB_Datastore(String host, String database, String username)
         throws Exception {
      super(host, database, username);
      this.init();
   }
   
   public NetDB_Datastore(String host, String database, String username, String password)
         throws Exception {
      super(host, database, username, password);
      this.init();
   }

   public NetDB_Datastore(String host, int port, String database, String username,
         String password, String suffix, Directory directory) throws Exception {
      super(host, port, database, username, password, suffix);
      this.init();
      // Assigned after init(), so init() always sees a null directory.
      this.directory = directory;
   }

   public NetDB_Datastore(String host, int port) throws Exception {
      // Passes an empty database name.
      super(host, port, "");
      this.init();
   }
   
   public NetDB_Datastore(String host, int port, String database) throws Exception {
      super(host, port, database);
      this.init();
   }
 
   public NetDB_Datastore(String host, int port, String database, String username)
      throws Exception {
      super(host, port, database, username);
      this.init();
   }

   public NetDB_Datastore(String host, int port, String database, String username, String password)
      throws Exception {
      super(host, port, database, username, password);
      this.init();
   }

   /**
    * init() runs again for the copy. On an RMI connection it performs a fresh User.login() instead
    * of taking the source's cached operating user.
    */
   public NetDB_Datastore(Datastore datastore) throws Exception {
      super(datastore);
      this.init();
   }


   //==================
   // Public Interface
   //==================
   /**
    * Initialize the NetDB datastore after it's been created but before it's
    * used.
    * @exception Exception If there's a problem initializing the NetDB datastore.
    */
   private void init() throws Exception {
      // Now define the user who's operating in this datastore:
      if (super.connection_type() == TYPE.RMI) {
         // Only RMI connections get an operating user at construction. Other types keep null until
         // one of the operating_user(...) setters is called.
         this.operating_user = User.login(this);
      }
   }


   /**
    * Accessor for the operating user. If the user ID or netid recorded in the
    * datastore no longer match the cached operating user, the operating user
    * is rebuilt from the datastore's values.
    * 
    * @return The current operating user.
    * @exception Exception If there is a problem with the datastore.
    */
   public User operating_user() throws Exception {
      // A null cached user is returned as null, even when the datastore records an ID and netid.
      if (this.operating_user != null) {
         // The cache is rebuilt only when both recorded values are non-null and either the ID or
         // the netid differs from the cached user.
         if (   ( this.operating_user_id() != null )
             && ( this.operating_user_netid() != null)
             && (   (this.operating_user.id() != this.operating_user_id())
                 || (! this.operating_user.netid().equals(this.operating_user_netid()))
                )
            ) {
            // Get the user defined in the datastore:
            this.operating_user =
               new User(this, super.operating_user_id(), super.operating_user_netid());
         }
      }
      return this.operating_user;
   }

   //=========================================================================
   // These methods change the operating user.
   //=========================================================================
   /**
    * Set the operating user to the user identified by the ID.
    * @param id NetDB user-ID for the new operating user.
    * @return This datastore.
    * @exception Exception If we can't retrieve data needed from the server.
    * @exception Action_Not_Permitted If the user can't be defined.
    */
   public NetDB_Datastore operating_user(Integer id) throws
      Exception, No_Datastore_Defined, Action_Not_Permitted {
      // Set before the try so the finally block has a value to pass even when start_transaction()
      // throws.
      String transaction_id = "";
      try {
         transaction_id = this.start_transaction("operating_user");
         // The ID is first turned into a handle through the user helper, then loaded.
         User user = User.load(this, this.user().handle(transaction_id, id));
         // The Datastore's record is updated before the cached field. If that call throws, the
         // previous cached user stays in place.
         super.operating_user(user.id(), user.netid(), user.is_partial());
         this.operating_user = user;
      }
      finally {
         // Rolled back on every path, success included. The transaction only scopes the lookup;
         // the identity set above is kept.
         this.rollback_transaction(transaction_id);
      }
      return this;
   }

   /**
    * Set the operating user to the user identified by the netid.
    * @param netid NetDB NetID for the new operating user.
    * @return This datastore.
    * @exception Exception If we can't retrieve data needed from the server.
    * @exception Action_Not_Permitted If the user can't be defined.
    */
   public NetDB_Datastore operating_user(String netid) throws
      Exception, No_Datastore_Defined, Action_Not_Permitted {
      String transaction_id = "";
      try {
         transaction_id = this.start_transaction("operating_user");
         // Unlike the ID variant, the netid is loaded directly with no handle lookup.
         User user = User.load(this, netid);
         super.operating_user(user.id(), user.netid(), user.is_partial());
         this.operating_user = user;
      }
      finally {
         this.rollback_transaction(transaction_id);
      }
      return this;
   }

   /**
    * Change the operating user to be the received value.
    * @param operating_user The operating user.
    * @return This datastore.
    * @exception Exception If there's a problem with the datastore.
    * @exception Action_Not_Permitted If the user can't be defined.
    */
   public NetDB_Datastore operating_user(User operating_user) throws
      Exception, No_Datastore_Defined, Action_Not_Permitted {
      // Force the datastore to use this identity for its dormant connections:
      if (operating_user != null) {
         // A partial user is reloaded by netid first, so the Datastore records the reloaded user's
         // ID, netid and partial flag.
         if (operating_user.is_partial()) {
            operating_user = User.load(this,operating_user.netid());
         }
         super.operating_user(operating_user.id(),
                              operating_user.netid(),
                              operating_user.is_partial());
      }
      // A null argument clears only the cached user. The Datastore's recorded ID and netid are
      // left as they were, and operating_user() then returns null.
      this.operating_user = operating_user;
      return this;
   }

   /**
    * Check to see if the datastore is remote. That's true if the connection_type()
    * matched TYPE.RMI. 
    * @return TRUE if the connection type is RMI; FALSE otherwise.
    */
   public Boolean is_remote() {
      if (this.connection_type() == TYPE.RMI) {
         return true;
      }
      return false;
   }

   /**
    * Each helper below is built on its first call and reused for the life of this datastore. The
    * null check is unsynchronized.
    */
   protected NetDB_Access access() {
      if (this.access == null) {
         this.access = new NetDB_Access(this);
      }
      return this.access;
   }

   protected NetDB_AdminTeam admin_team() {
      if (this.admin_team == null) {
         this.admin_team = new NetDB_AdminTeam(this);
      }
      return this.admin_team;
   }

   protected NetDB_Default global_default() {
      if (this.global_default == null) {
         this.global_default = new NetDB_Default(this);
      }
      return this.global_default;
   }

   protected NetDB_DHCPoption dhcp_option() {
      if (this.dhcp_option == null) {
         this.dhcp_option = new NetDB_DHCPoption(this);
      }
      return this.dhcp_option;
   }

   protected NetDB_DHCPservice dhcp_service() {
      if (this.dhcp_service == null) {
         this.dhcp_service = new NetDB_DHCPservice(this);
      }
      return this.dhcp_service;
   }

   protected NetDB_Domain domain() {
      if (this.domain == null) {
         this.domain = new NetDB_Domain(this);
      }
      return this.domain;
   }

   protected NetDB_IPaddress ip_address() {
      if (this.ip_address == null) {
         this.ip_address = new NetDB_IPaddress(this);
      }
      return this.ip_address;
   }

   protected NetDB_IPaddressSpace address_space() {
      if (this.address_space == null) {
         this.address_space = new NetDB_IPaddressSpace(this);
      }
      return this.address_space;
   }

   protected NetDB_Interface iface() {
      if (this.iface == null) {
         this.iface = new NetDB_Interface(this);
      }
      return this.iface;
   }

   protected NetDB_InterfaceType interface_type() {
      if (this.iface_type == null) {
         this.iface_type = new NetDB_InterfaceType(this);
      }
      return this.iface_type;
   }

   protected NetDB_Location location() {
      if (this.location == null) {
         this.location = new NetDB_Location(this);
      }
      return this.location;
   }

   protected NetDB_Log log() {
      if (this.log == null) {
         this.log = new NetDB_Log(this);
      }
      return this.log;
   }

   protected NetDB_MXrecord mx() {
      if (this.mx == null) {
         this.mx = new NetDB_MXrecord(this);
      }
      return this.mx;
   }

   protected NetDB_Make make() {
      if (this.make == null) {
         this.make = new NetDB_Make(this);
      }
      return this.make;
   }

   protected NetDB_Model model() {
      if (this.model == null) {
         this.model = new NetDB_Model(this);
      }
      return this.model;
   }

   protected NetDB_ModelType model_type() {
      if (this.model_type == null) {
         this.model_type = new NetDB_ModelType(this);
      }
      return this.model_type;
   }
   
   protected NetDB_Name name() {
      if (this.name == null) {
         this.name = new NetDB_Name(this);
      }
      return this.name;
   }

   protected NetDB_Network network() {
      if (this.network == null) {
         this.network = new NetDB_Network(this);
      }
      return this.network;
   }

   protected NetDB_Node node() {
      if (this.node == null) {
         this.node = new NetDB_Node(this);
      }
      return this.node;
   }

   protected NetDB_NodeType node_type() {
      if (this.node_type == null) {
         this.node_type = new NetDB_NodeType(this);
      }
      return this.node_type;
   }

   protected NetDB_OS os() {
      if (this.os == null) {
         this.os = new NetDB_OS(this);
      }
      return this.os;
   }

   protected NetDB_Organization organization() {
      if (this.organization == null) {
         this.organization = new NetDB_Organization(this);
      }
      return this.organization;
   }

   protected NetDB_Owner owner() {
      if (this.owner == null) {
         this.owner = new NetDB_Owner(this);
      }
      return this.owner;
   }

   protected NetDB_Person person() {
      if (this.person == null) {
         this.person = new NetDB_Person(this);
      }
      return this.person;
   }

   protected NetDB_State state() {
      if (this.state == null) {
         this.state = new NetDB_State(this);
      }
      return this.state;
   }
   
   protected NetDB_User user() {
      if (this.user == null) {
         this.user = new NetDB_User(this);
      }
      return this.user;
   }

   /**
    * Uses the directory given at construction. If that was null when this first runs, the helper
    * keeps null.
    */
   protected NetDB_Directory directory() {
      if (this.dir == null) {
         this.dir = new NetDB_Directory(this, this.directory);
      }
      return this.dir;
   }

   protected NetDB_SS simple_search() {
      if (this.simple_search == null) {
         this.simple_search = new NetDB_SS(this);
      }
      return this.simple_search;
   }

   //=====================
   // Transaction methods.
   //=====================
   /**
    * Establish a handle for a transaction across connections.
    */
   @Override
   protected String start_transaction(String name) throws Exception, SQLException {
      return super.start_transaction(name);
   }

   /**
    * Shut down a transaction based on its ID.
    */
   @Override
   protected void end_transaction(String transaction_id)
      throws Exception, SQLException {
      super.end_transaction(transaction_id);
   }

   /**
    * Rollback a transaction based on its ID.
    */
   @Override
   protected void rollback_transaction(String transaction_id)
      throws Exception, SQLException {
      super.rollback_transaction(transaction_id);
   }
   
   /**
    * Verify that a datastore is defined.
    * @param datastore Datastore to verify
    * @exception No_Datastore_Defined If the datastore is null.
    */
   public static void defined_or_die(NetDB_Datastore datastore)
      throws No_Datastore_Defined {
      // Callers use this as a guard before touching a datastore reference.
      if (datastore == null) {
         throw new No_Datastore_Defined("No NetDB datastore defined.");
      }
   }
   
   /**
    * Get the name for the cache being used with the datastore.
    * @param prefix The prefix to prepend to the datastore's string form.
    * @return The name for the cache.
    */
   protected String cache_name(String prefix) {
      // The name is the prefix followed by toString(). For example, cache_name("x") yields "x"
      // plus the datastore's string form, so datastores with equal string forms share a cache
      // name.
      return prefix + this.toString();
   }
} // end public class NetDB_Datastore extends Datastore
