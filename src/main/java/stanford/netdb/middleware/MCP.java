package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Iterator;
import java.util.logging.Logger;

import stanford.netdb.Group;
import stanford.netdb.NetDB_Datastore;
import stanford.netdb.User;
import stanford.netdb.directory.Directory;
import stanford.netdb.util.ACL;
import stanford.netdb.util.ClientSocketFactory;
import stanford.netdb.util.Kerberos;
import stanford.netdb.util.Property;
import stanford.netdb.util.Resource_Reader;
import stanford.netdb.util.ServerSocketFactory;

public class MCP extends UnicastRemoteObject implements MCP_i
{
	public static final long	serialVersionUID				= 1L;

	// Caches the regexp of the client versions that are compatible
	// with this RMI server; built on first use.
	private static String compatible_versions = "";

	// The handshake belongs to the client connection that made it. RMI serves each connection's
	// calls on one thread, so the outcome is kept per thread until authenticate() takes it.
	private static final ThreadLocal<Boolean> handshake_completed = ThreadLocal.withInitial(() -> false);
	private           boolean             authenticated       = false;
	private static final ThreadLocal<String> authenticated_principal = ThreadLocal.withInitial(() -> "");

	private           String                    client_address      = null;
	private           ACL                       acl                 = null;
	private           Datastore                 datastore           = null;
	private           Directory                 dir                 = null;
	private           int                       port                = 0;
	private           Access_i                  access              = null;
	private           AdminTeam_i               admin_team          = null;
	private           Default_i                 global_default      = null;
	private           DHCPoption_i              dhcp_option         = null;
	private           DHCPservice_i             dhcp_service        = null;
	private           Domain_i                  domain              = null;
	private           IPaddress_i               ip_address          = null;
	private           IPaddressSpace_i          ip_address_space    = null;
	private           Interface_i               iface               = null;
	private           InterfaceType_i           interface_type      = null;
	private           Location_i                location            = null;
	private           Log_i                     log                 = null;
	private           MXrecord_i                mx_record           = null;
	private           Make_i                    make                = null;
	private           Model_i                   model               = null;
	private           ModelType_i               model_type          = null;
	private           Name_i                    name                = null;
	private           Network_i                 network             = null;
	private           Node_i                    node                = null;
	private           NodeType_i                node_type           = null;
	private           OS_i                      os                  = null;
	private           Organization_i            organization        = null;
	private           Owner_i                   owner               = null;
	private           Person_i                  person              = null;
	private           State_i                   state               = null;
	private           User_i                    user                = null;
	private           Directory_i               directory           = null;
	private           SS_i                      simple_search       = null;
	private           Full_Search_i             full_search         = null;

	private static Kerberos keytab = null;

	private MCP(int the_port, Datastore d, Directory ds) throws RemoteException {

		super(
		         // On which port should the RMI server listen?
		         the_port,

		         // For Kerberos, here's what we do.
		         new ClientSocketFactory(),
		         new ServerSocketFactory()
		     );

		try {

			// Try to grab the address of the incoming connection...
			client_address = getClientHost();
		}
		catch (Exception e) {

			// Just ignore it!
		}

		this.port      = the_port;
		this.datastore = d;
		this.dir       = ds;
	}

	public MCP(int the_port, Datastore d, Directory ds, ACL acl) throws RemoteException {

		super(
		         // On which port should the RMI server listen?
		         the_port,

		         // For Kerberos, here's what we do.
		         new ClientSocketFactory(),
		         new ServerSocketFactory()
		     );

		try {

			// Try to grab the address of the incoming connection...
			client_address = getClientHost();
		}
		catch (Exception e) {

			// Just ignore it!
		}

		this.port      = the_port;
		this.datastore = d;
		this.dir       = ds;
		this.acl       = acl;
	}

	public static Kerberos get_keytab() throws Exception {

		return get_keytab(null);
	}

	public static synchronized Kerberos get_keytab(Logger logger) throws Exception {

		String keytab_filename   = System.getProperty("rmi.kerberos.keytab");
		String princ_name        = System.getProperty("rmi.kerberos.principal");

		// Authenticate to Kerberos again when there are no cached credentials,
		// the configured keytab or principal has changed, or the credentials
		// are no longer valid.

		if (keytab == null ||
		        ! keytab.principal().equals(princ_name)  ||
		        ! keytab.keytab().equals(keytab_filename) ||
		        ! keytab.still_valid()
		   ) {

			keytab = new Kerberos(keytab_filename, princ_name);

			if(logger != null) keytab.logger(logger);

			keytab.certify();
		}

		return (keytab);
	}

	public byte[] handshake(byte[] client_handshake) throws Exception, RemoteException {

		// Pass off the actual work of the handshake to the Handshake class.  This can
		// be used on both the client and server sides.

		Handshake h = new Handshake();
		byte[] response = h.accept(get_keytab(), client_handshake);

		handshake_completed.set(h.completed());

		// If we can record the client's authenticated name, do so.

		if(h.accepted_principal != null && ! h.accepted_principal.equals("")) authenticated_principal.set(h.accepted_principal);

		return (response);
	}

	public void check_client_version(String client_version) throws Exception, RemoteException {

		//
		// THIS METHOD MUST BE COMPATIBLE WITH ALL FUTURE VERSIONS.
		//
		// NEVER CHANGE THIS METHOD IN ANY WAY EXCEPT TO FIX A BUG!
		//

		// Compile a regexp of the versions we will live with,
		// and cache the result.

		synchronized(MCP.class) {

			if (compatible_versions == null || compatible_versions.equals("")) {

				compatible_versions = Resource_Reader.string_data(System.getProperty("resource.server_versions", "compatible_versions")).toLowerCase();
				compatible_versions = "^(" + compatible_versions.replaceAll("\n", "|") + ")$";
				compatible_versions = compatible_versions.replaceAll("(\\|\\s+|\\s+\\|)", "|");
				compatible_versions = compatible_versions.replaceAll("\\|{2,}", "|");
				compatible_versions = compatible_versions.replaceAll("\\|\\)", "\\)").replaceAll("\\(\\|", "\\(");
			}
		}

		if ( ! client_version.toLowerCase().matches(compatible_versions)) {

			// A refused client goes no further, so its handshake must not wait for the next
			// connection that this thread serves.
			handshake_completed.remove();
			authenticated_principal.remove();

			String versions = compatible_versions.replaceAll("[$^]", "");
			throw new Exception("Your client (" + client_version + ") is not compatible with the RMI server.  Compatible versions: " + versions);
		}
	}

	public MCP_i authenticate() throws Exception, RemoteException {

		Session_ID id = Session_ID.next();

		// Assign a new session id to disambiguate multiple clients from each other.
		datastore.session_id(id);

		// This connection's handshake is taken, and serves this one call.
		boolean handshake_completed = MCP.handshake_completed.get();
		String authenticated_principal = MCP.authenticated_principal.get();
		MCP.handshake_completed.remove();
		MCP.authenticated_principal.remove();

		if ( ! handshake_completed) {
			throw new Exception("The client and server have not completed the handshake process.");
		}

		// Who do we think they are?
		String client = Kerberos.clean_principal(authenticated_principal, "/root", null);

		// Let's make sure they are allowed access to the server.
		if ( ! acl.has_access(client)) {
			throw new Exception("'" + client + "' is not permitted access to the RMI server.");
		}

		if(Property.fetch_as_Boolean("rmi.kerberos.require_root", "false")) {
			String group = System.getProperty("rmi.kerberos.require_root.group_name", "");
			Boolean in_group = false;
			if( group != null && ! group.equals("")) {
				User u = User.load(new NetDB_Datastore(datastore), client);
				Iterator i = u.owners().iterator();
				while(i.hasNext()) {
					Group g = (Group)i.next();
					if(g.name().equals(group)) {
						in_group = true;
						break;
					}
				}
			}
	
			// Members of the configured group must authenticate with a root instance.
		
			if (in_group
					&& (authenticated_principal == null 
						|| ! authenticated_principal.contains("/root")) 
			) {
				throw new Exception("'" + client + "' is required to use root instances for authentication.");
			}
		}

		// Each authentication call gets a new, private database connection.

		Datastore d = new Datastore(datastore.host(), datastore.port(), datastore.user_name(), datastore.user_password(), datastore.search_user_name(), datastore.search_user_password());

		// Manually set the session id for the new database connection.
		d.session_id(id);

		// And use the same logger for all children.
		d.logger(datastore.logger());
		// Operations on the new connection run as the authenticated client.
		d.operating_user((Integer)null, client);

		// Mark the new MCP as authenticated so its accessors can be used.
		MCP m = new MCP(port, d, dir);
		m.authenticated = true;

		datastore.logger().info(id.toString() + " " + m.client_address + " authenticated as " + authenticated_principal);

		return (m);
	}

	public String start_transaction(String version_id) throws Exception {

		this.check_authentication();
		return (datastore.start_transaction(version_id));
	}

	public void   end_transaction(String version_id) throws Exception {

		this.check_authentication();
		datastore.end_transaction(version_id);
	}

	public void   rollback_transaction(String version_id) throws Exception {

		this.check_authentication();
		datastore.rollback_transaction(version_id);
	}

	private void check_authentication() throws Exception {

		if ( ! authenticated) {
			throw new Exception("You must authenticate before you can interact with the database.");
		}
	}

	public Access_i access() throws Exception {

		// Lazy instantiation.  The Access_i object will be created the first
		// time that the client asks for it, and the same object will be returned
		// every subsequent time the client asks for it.

		check_authentication();

		if (access == null) {
			access = new Queued_Access(datastore);
		}

		return (access);
	}

	public AdminTeam_i admin_team() throws Exception {

		check_authentication();

		if (admin_team == null) {
			admin_team = new Queued_AdminTeam(datastore);
		}

		return (admin_team);
	}

	public Default_i global_default() throws Exception, RemoteException {

		check_authentication();

		if (global_default == null) {
			global_default = new Queued_Default(datastore);
		}

		return (global_default);
	}

	public DHCPoption_i dhcp_option() throws Exception {

		check_authentication();

		if (dhcp_option == null) {
			dhcp_option = new Queued_DHCPoption(datastore);
		}

		return (dhcp_option);
	}

	public DHCPservice_i dhcp_service() throws Exception {

		check_authentication();

		if (dhcp_service == null) {
			dhcp_service = new Queued_DHCPservice(datastore);
		}

		return (dhcp_service);
	}

	public Domain_i domain() throws Exception {

		check_authentication();

		if (domain == null) {
			domain = new Queued_Domain(datastore);
		}

		return (domain);
	}

	public IPaddress_i ip_address() throws Exception {

		check_authentication();

		if (ip_address == null) {
			ip_address = new Queued_IPaddress(datastore);
		}

		return (ip_address);
	}

	public IPaddressSpace_i ip_address_space() throws Exception {

		check_authentication();

		if (ip_address_space == null) {
			ip_address_space = new Queued_IPaddressSpace(datastore);
		}

		return (ip_address_space);
	}

	public Interface_i iface() throws Exception {

		check_authentication();

		if (iface == null) {
			iface = new Queued_Interface(datastore);
		}

		return (iface);
	}

	public InterfaceType_i interface_type() throws Exception {

		check_authentication();

		if (interface_type == null) {
			interface_type = new Queued_InterfaceType(datastore);
		}

		return (interface_type);
	}

	public Location_i location() throws Exception {

		check_authentication();

		if (location == null) {
			location = new Queued_Location(datastore);
		}

		return (location);
	}

	public Log_i log() throws Exception {

		check_authentication();

		if (log == null) {
			log = new Queued_Log(datastore);
		}

		return (log);
	}

	public MXrecord_i mx_record() throws Exception {

		check_authentication();

		if (mx_record == null) {
			mx_record = new Queued_MXrecord(datastore);
		}

		return (mx_record);
	}

	public Make_i make() throws Exception {

		check_authentication();

		if (make == null) {
			make = new Queued_Make(datastore);
		}

		return (make);
	}

	public Model_i model() throws Exception {

		check_authentication();

		if (model == null) {
			model = new Queued_Model(datastore);
		}

		return (model);
	}

	public ModelType_i model_type() throws Exception {

		check_authentication();

		if (model_type == null) {
			model_type = new Queued_ModelType(datastore);
		}

		return (model_type);
	}

	public Name_i name() throws Exception {

		check_authentication();

		if (name == null) {
			name = new Queued_Name(datastore);
		}

		return (name);
	}

	public Network_i network() throws Exception {

		check_authentication();

		if (network == null) {
			network = new Queued_Network(datastore);
		}

		return (network);
	}

	public Node_i node() throws Exception {

		check_authentication();

		if (node == null) {
			node = new Queued_Node(datastore);
		}

		return (node);
	}

	public NodeType_i node_type() throws Exception {

		check_authentication();

		if (node_type == null) {
			node_type = new Queued_NodeType(datastore);
		}

		return (node_type);
	}

	public OS_i os() throws Exception {

		check_authentication();

		if (os == null) {
			os = new Queued_OS(datastore);
		}

		return (os);
	}

	public Organization_i organization() throws Exception {

		check_authentication();

		if (organization == null) {
			organization = new Queued_Organization(datastore);
		}

		return (organization);
	}

	public Owner_i owner() throws Exception {

		check_authentication();

		if (owner == null) {
			owner = new Queued_Owner(datastore);
		}

		return (owner);
	}

	public Person_i person() throws Exception {

		check_authentication();

		if (person == null) {
			person = new Queued_Person(datastore);
		}

		return (person);
	}

	public State_i state() throws Exception {

		check_authentication();

		if (state == null) {
			state = new Queued_State(datastore);
		}

		return (state);
	}

	public User_i user() throws Exception {

		check_authentication();

		if (user == null) {
			user = new Queued_User(datastore);
		}

		return (user);
	}

	public Directory_i directory() throws Exception {

		check_authentication();

		if (directory == null) {
			directory = new Queued_Directory(datastore, dir);
		}

		return (directory);
	}

	public SS_i simple_search() throws Exception {

		check_authentication();

		if (simple_search == null) {
			simple_search = new Queued_SS(datastore);
		}

		return (simple_search);
	}

	public Full_Search_i full_search() throws Exception, RemoteException {

		check_authentication();

		if (full_search == null) {
			full_search = new Queued_Full_Search(datastore);
		}

		return (full_search);
	}
}
