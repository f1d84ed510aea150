package stanford.netdb;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Vector;

import stanford.netdb.IP.Prefix;
import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Idiot_Programmer;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;
import stanford.netdb.ssparser.SSparser;
import stanford.netdb.util.Date_Formatter;
import stanford.netdb.util.Property;

/**
 * Represents a Node in NetDB.
 *
 */
public class Node extends Lockable<Node> {

    /** Token/template that defines the toString format */
    public static String template_name = "templates/toString/node.tmpl";

    private static final long serialVersionUID = 1L;

    /** Node id */
    private Integer id = null;

    /** Node's department */
    private Department department = null;

    /** Node's location */
    private Location location = null;

    /** Node's room */
    private String room = null;

    /** Node's state */
    private State state = null;

    /** Node's model */
    private Model model = null;

    /** Node's comment */
    private String comment = null;

    /** Node's expiration date */
    private Timestamp expiration = null;

    /** Node's DHCP service */
    private DHCP_Service dhcp_service = null;

    /** Node's address space */
    private Address_Space address_space = null;

    /** An array of Node's A_Names */
    private Multi_Value_Attribute<A_Name> names = null;

    /** An array of Node's interfaces */
    private Multi_Value_Attribute<Interface> interfaces = null;

    /** An array of Node's IP addresses */
    private Multi_Value_Attribute<IP_Address> ipc_addresses = null;

    /** An array of Node's types */
    private Multi_Value_Attribute<Node_Type> node_types = null;

    /** An array of Node's Admins */
    private Multi_Value_Attribute<Record> admins = null;

    /** An array of Node's OSes */
    private Multi_Value_Attribute<OS> oses = null;

    /** An array of Node's DHCP services */
    private Multi_Value_Attribute<DHCP_Service> services = null;

    /** An array of Nodes's users */
    private Multi_Value_Attribute<Person> users = null;

    /** An array of Node's custom tags */
    private Multi_Value_Attribute<Custom_Field> custom_tags = null;

    /** Can the currently logged-in user modify this node */
    private Boolean can_modify = null;

    /** An array of Node's MX records */
    private Vector<Node> mail_exchangers = null;

    /**
     * Constructor to create an "empty" node record.
     */
    public Node () {
        super();
        init();
        return;
    }

    /**
     * Constructor to conveniently set the required fields at creation.
     */
    public Node (Department department, Location location, String room, State state, Model model) {
        super();
        init(department, location, room, state, model);
        return;
    }

    /**
     * Constructor to conveniently set the required fields at creation.
     */
    public Node (Department department, Location location, String room, State state, Model model,
            String comment, Timestamp expiration) {
        super();
        init(department, location, room, state, model, comment, expiration);
        return;
    }

    /**
     * Constructor to create an "empty" node record with an associated
     * datastore.
     *
     * @param datastore
     *            The datastore to use.
     */
    public Node (NetDB_Datastore datastore) {
        super(datastore);
        init();
        return;
    }

    /**
     * Constructor to conveniently set the required fields at creation.
     *
     * @param datastore
     *            The datastore to use.
     */
    public Node (NetDB_Datastore datastore, Department department, Location location, String room,
            State state, Model model) {
        super(datastore);
        init(department, location, room, state, model);
        return;
    }

    /**
     * Constructor to conveniently set the required fields at creation.
     *
     * @param datastore
     *            The datastore to use.
     */
    public Node (NetDB_Datastore datastore, Department department, Location location, String room,
            State state, Model model, String comment, Timestamp expiration) {
        super(datastore);
        init(department, location, room, state, model, comment, expiration);
        return;
    }

    /**
     * Helper method to initialize the node.
     */
    private void init () {
        init(null, null, null, null, null);
        return;
    }

    /**
     * Helper method to initialize the node.
     */
    private void init (Department department, Location location, String room, State state,
            Model model) {
        init(department, location, room, state, model, null, null);
        return;
    }

    /**
     * Helper method to initialize the node.
     */
    private void init (Department department, Location location, String room, State state,
            Model model, String comment, Timestamp expiration) {

        // Only arguments that were supplied are passed to setters. The rest stay null until
        // initialize_member_data swaps them for unset sentinels.
        if (department != null) {
            this.department(department);
        }

        if (location != null) {
            this.location(location);
        }

        if (room != null) {
            this.room(room);
        }

        if (state != null) {
            this.state(state);
        }

        if (model != null) {
            this.model(model);
        }

        if (comment != null) {
            this.comment(comment);
        }

        if (expiration != null) {
            this.expiration_date(expiration);
        }

        return;
    }

    /**
     * Getter for the Node's id.
     *
     * @return The Node's id.
     */
    public Integer id () throws Exception, No_Datastore_Defined, Insufficient_Information {
        // Reading the id may trigger a datastore lookup by handle when no id is stored yet.
        this.verify_or_die();
        return this.id;
    }

    /**
     * Getter for the Node's Department.
     *
     * @return The Node's Department.
     */
    public Department department () throws Exception, No_Datastore_Defined,
            Insufficient_Information {
        // The unset sentinel and field name are passed so that internal_complete can tell a
        // never-loaded field from one that was loaded or set.
        this.internal_complete(this.department, NetDB.unset_department, "department");
        return this.department;
    }

    /**
     * Convenience method to return the Node's Location.
     *
     * @return The Node's location.
     */
    public Location location () throws Exception, No_Datastore_Defined, Insufficient_Information {

        this.internal_complete(this.location, NetDB.unset_location, "location");

        return this.location;
    }

    /**
     * Getter for the Node's room.
     *
     * @return The Node's Room.
     */
    public String room () throws Exception, No_Datastore_Defined, Insufficient_Information {
        this.internal_complete(this.room, NetDB.unset_string, "room");
        return this.room;
    }

    /**
     * Getter for the Node's State.
     *
     * @return The Node's State.
     */
    public State state () throws Exception, No_Datastore_Defined, Insufficient_Information {
        this.internal_complete(this.state, NetDB.unset_state, "state");
        return this.state;
    }

    /**
     * Getter for the Node's Model.
     *
     * @return The Node's Model.
     */
    public Model model () throws Exception, No_Datastore_Defined, Insufficient_Information {
        this.internal_complete(this.model, NetDB.unset_model, "model");
        return this.model;
    }

    /**
     * Getter for the Node's comment.
     *
     * @return The Node's Comment.
     */
    public String comment () throws Exception, No_Datastore_Defined, Insufficient_Information {
        this.internal_complete(this.comment, NetDB.unset_string, "comment");
        return this.comment;
    }

    /**
     * Getter for the Node's expiration date.
     *
     * @return The Node's expiration date.
     */
    public Timestamp expiration_date () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.expiration, NetDB.unset_timestamp, "expiration");

        return this.expiration;
    }

    /**
     * Getter for the Node's address space.
     *
     * @return The Node's address space.
     */
    public Address_Space address_space () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.address_space, NetDB.unset_address_space, "address_space");

        return this.address_space;
    }

    /**
     * Getter for the Node's names.
     *
     * @return The Node's names choices.
     */
    public Collection<A_Name> names () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.names, NetDB.unset_mva_a_name, "names");

        // The sentinels are checked by identity. Callers get an empty collection instead of the
        // shared unset container when there is nothing to return.
        if ((this.names != null) && (this.names != NetDB.unset_mva_a_name)) {
            return this.names.all_values();
        }
        // A new, empty attribute is created on each call, so changing the result never touches
        // this node.
        return new Multi_Value_Attribute<A_Name>().all_values();
    }

    /**
     * Getter for the Node's interfaces.
     *
     * @return The Node's interfaces choices.
     */
    public Collection<Interface> interfaces () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.interfaces, NetDB.unset_mva_interface, "interfaces");

        if ((this.interfaces != null) && (this.interfaces != NetDB.unset_mva_interface)) {
            return this.interfaces.all_values();
        }
        return new Multi_Value_Attribute<Interface>().all_values();
    }

    /**
     * Getter for the Node's IP addresses.
     *
     * @return The Node's IP address choices.
     */
    public Collection<IP_Address> addresses () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.ipc_addresses, NetDB.unset_mva_ip, "ipc_addresses");

        if ((this.ipc_addresses != null) && (this.ipc_addresses != NetDB.unset_mva_ip)) {
            return this.ipc_addresses.all_values();
        }
        return new Multi_Value_Attribute<IP_Address>().all_values();
    }

    /**
     * Getter for the Node's types.
     *
     * @return The Node's types choices.
     */
    public Collection<Node_Type> types () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.node_types, NetDB.unset_mva_node_type, "node_types");

        if ((this.node_types != null) && (this.node_types != NetDB.unset_mva_node_type)) {
            return this.node_types.all_values();
        }
        return new Multi_Value_Attribute<Node_Type>().all_values();
    }

    /**
     * Getter for the Node's Admins.
     *
     * @return The Node's Admins choices.
     */
    public Collection<Record> admins () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.admins, NetDB.unset_mva_record, "admins");

        if ((this.admins != null) && (this.admins != NetDB.unset_mva_record)) {
            return this.admins.all_values();
        }
        return new Multi_Value_Attribute<Record>().all_values();
    }

    /**
     * Getter for the Node's OSes.
     *
     * @return The Node's OS choices.
     */
    public Collection<OS> OSes () throws Exception, No_Datastore_Defined,
            Insufficient_Information {
        return this.oses();
    }

    /**
     * Getter for the Node's OSes.
     *
     * @return The Node's OS choices.
     */
    public Collection<OS> oses () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.oses, NetDB.unset_mva_os, "oses");

        if ((this.oses != null) && (this.oses != NetDB.unset_mva_os)) {
            return this.oses.all_values();
        }
        return new Multi_Value_Attribute<OS>().all_values();
    }

    /**
     * Getter for the Node's DHCP services.
     *
     * @return The Node's DHCP service choices.
     */
    private Collection<DHCP_Service> services () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.services, NetDB.unset_mva_dhcp_service, "services");

        if ((this.services != null) && (this.services != NetDB.unset_mva_dhcp_service)) {
            return this.services.all_values();
        }
        return new Multi_Value_Attribute<DHCP_Service>().all_values();
    }

    /**
     * Getter for the Node's users.
     *
     * @return The Node's users choices.
     */
    public Collection<Person> users () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.users, NetDB.unset_mva_person, "users");

        if ((this.users != null) && (this.users != NetDB.unset_mva_person)) {
            return this.users.all_values();
        }
        return new Multi_Value_Attribute<Person>().all_values();
    }

    /**
     * Getter for the Node's custom fields.
     *
     * @return The Node's custom fields.
     */
    public Collection<Custom_Field> custom_fields () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        this.internal_complete(this.custom_tags, NetDB.unset_mva_custom_field, "custom_tags");

        if ((this.custom_tags != null) && (this.custom_tags != NetDB.unset_mva_custom_field)) {
            return this.custom_tags.all_values();
        }
        return new Multi_Value_Attribute<Custom_Field>().all_values();
    }

    /**
     * Getter for the can_modify attribute.
     *
     * @return Whether the currently logged in user can modify this node.
     */
    public Boolean can_modify () {
        return this.can_modify;
    }

    /**
     * Return a string representation of the "handle" field for this node. This
     * can be considered as the primary key for Nodes, however, for
     * creation/insertion and other functions, the id should be used. So as a
     * rule of thumb, this function should only be used when displaying or for
     * editing not for storage.
     *
     */
    @Override
    public String handle () {

        // There is no handle until at least one name exists.
        if (this.names == null) {
            return null;
        }

        Iterator it = this.names.all_values().iterator();

        try {
            // The handle is the handle of the first name in iteration order. An empty name set
            // gives null instead of throwing.
            return (((A_Name) (it.next())).handle());
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    /**
     * Getter for the Node's MX Records.
     *
     * @return The Node's MX Records.
     */
    public Collection<Node> mail_exchangers () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        // The returned Vector is the field itself. It is null unless extract saw mxSlaves, or the
        // field still holds the unset sentinel.
        this.internal_complete(this.mail_exchangers, NetDB.unset_node_vector, "mail_exchangers");

        return (this.mail_exchangers);
    }

    /**
     * Set the id.
     */
    @Override
    protected Node id (Integer id) {
        this.id = id;
        return this;
    }

    /**
     * Convenient setter method for the department.
     *
     * @param department
     *            The department.
     */
    public Node department (Department department) {
        this.department = department;
        return this;
    }

    /**
     * Convenient setter method for the location.
     *
     * @param location
     *            The location.
     */
    public Node location (Location location) {

        this.location = location;

        return this;
    }

    /**
     * Convenient setter method for the room.
     *
     * @param room
     *            The room.
     */
    public Node room (String room) {
        this.room = room;
        return this;
    }

    /**
     * Convenient setter method for the state.
     *
     * @param state
     *            The state.
     */
    public Node state (State state) {
        this.state = state;
        return this;
    }

    /**
     * Convenient setter method for the model.
     *
     * @param model
     *            The model.
     */
    public Node model (Model model) {
        this.model = model;
        return this;
    }

    /**
     * Convenient setter method for the comment.
     *
     * @param comment
     *            The comment.
     */
    public Node comment (String comment) {
        this.comment = comment;
        return this;
    }

    /**
     * Set the expiration date.
     *
     * @param expiration
     *            The expiration date.
     */
    public Node expiration_date (String expiration) throws ParseException {

        Timestamp expiration_v = null;

        // A null or empty string clears the expiration. Anything else must parse with
        // Date_Formatter, or ParseException reaches the caller.
        if ((expiration != null) && (!expiration.equals(""))) {
            expiration_v = Date_Formatter.to_timestamp(expiration);
        }

        return this.expiration_date(expiration_v);
    }

    /**
     * Set the expiration date.
     *
     * @param expiration
     *            The expiration date.
     */
    public Node expiration_date (Timestamp expiration) {
        this.expiration = expiration;
        return this;
    }

    /**
     * Convenient setter method for the address_space.
     *
     * @param address_space
     *            The address_space.
     */
    public Node address_space (Address_Space address_space) {
        this.address_space = address_space;
        return this;
    }

    /**
     * Add an A_Name to the Node's names.
     *
     * @param name
     *            The A_Name to add.
     */
    public Node add_name (A_Name name) {
        // On the first add, the unset sentinel is replaced with a real container, so the shared
        // sentinel is never modified.
        if ((this.names == null) || (this.names == NetDB.unset_mva_a_name)) {
            this.names = new Multi_Value_Attribute<A_Name>();
        }

        // Every added name is flagged user-created, which, per flag_as_user_created, means a full
        // save of it on the next commit.
        name.flag_as_user_created();
        this.names.add(name);

        return this;
    }

    /**
     * Add a collection of A_Names to the Node's names.
     *
     * @param names
     *            A Collection of names to add.
     */
    public Node add_names (Collection<A_Name> names) {
        for (A_Name a : names) {
            this.add_name(a);
        }

        return this;
    }

    /**
     * Remove a A_Name from the Node's names.
     *
     * @param name
     *            The A_Name to remove.
     */
    public Node remove_name (A_Name name) {
        if (this.names != null) {
            this.names.remove(name, true);
        }

        return this;
    }

    /**
     * Remove a collection of names from the Node's names.
     *
     * @param names
     *            A Collection of names to remove.
     */
    public Node remove_names (Collection<A_Name> names) {
        for (A_Name a : names) {
            this.remove_name(a);
        }

        return this;
    }

    /**
     * Add an interface to the Node's interfaces.
     *
     * @param interface_0
     *            The interface to add.
     */
    public Node add_interface (Interface interface_0) {
        if ((this.interfaces == null) || (this.interfaces == NetDB.unset_mva_interface)) {
            this.interfaces = new Multi_Value_Attribute<Interface>();
        }

        this.interfaces.add(interface_0);
        return this;
    }

    /**
     * Add a collection of interfaces to the Node's interfaces.
     *
     * @param interfaces
     *            A Collection of interfaces to add.
     */
    public Node add_interfaces (Collection<Interface> interfaces) {
        for (Interface i : interfaces) {
            this.add_interface(i);
        }
        return this;
    }

    /**
     * Remove an Interface from the Node's interfaces using its MAC address or
     * its IP address.
     *
     * @param address
     *            Address of the Interface to remove.
     */
    public Node remove_interface (String address) throws Exception {

        if (this.interfaces == null) {
            return this;
        }

        // A hardware address in the parsed input takes precedence, and IP matching is used only
        // when there is none.
        Hashtable parse_results = SSparser.parse(address);

        Collection<Interface> ints = null;
        Collection<Interface_IP_Address> ips = null;

        if (parse_results.get("hw") != null) {

            ints = this.interfaces.all_values();
            for (Interface int_0 : ints) {
                if (((String) parse_results.get("hw")).equals(int_0.hardware_address())) {
                    this.remove_interface(int_0);
                }
            }
        } else if (parse_results.get("ip_low") != null) {
            ints = this.interfaces.all_values();
            for (Interface int_0 : ints) {
                ips = int_0.addresses();
                for (Interface_IP_Address ip : ips) {
                    // The match is an exact string comparison against each interface address's
                    // toString. A differently formatted form of the same IP does not match.
                    if (((String) parse_results.get("ip_low")).equals(ip.address().toString())) {
                        this.remove_interface(int_0);
                    }
                }
            }
        }

        return this;
    }

    /**
     * Remove a Interface from the Node's interfaces.
     *
     * @param interface_0
     *            The Interface to remove.
     */
    public Node remove_interface (Interface interface_0) {
        if (this.interfaces != null) {
            this.interfaces.remove(interface_0);
        }

        return this;
    }

    /**
     * Remove a collection of interfaces from the Node's interfaces.
     *
     * @param interfaces
     *            A Collection of interfaces to remove.
     */
    public Node remove_interfaces (Collection<Interface> interfaces) {
        for (Interface i : interfaces) {
            this.remove_interface(i);
        }

        return this;
    }

    /**
     * Add an IP address to the Node's IP address choices.
     *
     * @param ip_address
     *            The IP address to add.
     */
    public Node add_address (IP_Address ip_address) {
        if ((this.ipc_addresses == null) || (this.ipc_addresses == NetDB.unset_mva_ip)) {
            this.ipc_addresses = new Multi_Value_Attribute<IP_Address>();
        }

        this.ipc_addresses.add(ip_address);
        return this;
    }

    /**
     * Add a collection of IP addresses to the Node's IP address choices.
     *
     * @param ip_addresses
     *            A Collection of IP addresses to add.
     */
    public Node add_addresses (Collection<IP_Address> ip_addresses) {
        for (IP_Address i : ip_addresses) {
            this.add_address(i);
        }
        return this;
    }

    /**
     * Remove an IP address from the Node's IP address choices.
     *
     * @param ip_address
     *            The IP address to remove.
     */
    public Node remove_address (IP_Address ip_address) {
        if (this.ipc_addresses != null) {
            this.ipc_addresses.remove(ip_address, true);
        }
        return this;
    }

    /**
     * Remove a collection of IP addresses from the Node's IP address choices.
     *
     * @param ip_addresses
     *            A Collection of IP addresses to remove.
     */
    public Node remove_addresses (Collection<IP_Address> ip_addresses) {
        for (IP_Address i : ip_addresses) {
            this.remove_address(i);
        }

        return this;
    }

    /**
     * Add a Node_Type to the Node's node_types.
     *
     * @param type
     *            The Node_Type to add.
     */
    public Node add_type (Node_Type type) throws Exception {
        if ((this.node_types == null) || (this.node_types == NetDB.unset_mva_node_type)) {
            this.node_types = new Multi_Value_Attribute<Node_Type>();
        }

        this.node_types.add(type);
        return this;
    }

    /**
     * Add a collection of Node_Types to the Node's types.
     *
     * @param types
     *            A Collection of Node_Types to add.
     */
    public Node add_types (Collection<Node_Type> types) throws Exception {
        for (Node_Type t : types) {
            this.add_type(t);
        }

        return this;
    }

    /**
     * Remove a Node_Type from the Node's node_types.
     *
     * @param type
     *            The Node_Type to remove.
     */
    public Node remove_type (Node_Type type) {
        if (this.node_types != null) {
            this.node_types.remove(type, true);
        }

        return this;
    }

    /**
     * Remove a collection of Node_Types from the Node's types.
     *
     * @param types
     *            A Collection of Node_Types to remove.
     */
    public Node remove_types (Collection<Node_Type> types) {
        for (Node_Type t : types) {
            this.remove_type(t);
        }

        return this;
    }

    /**
     * Add a Person to the Node's admins.
     *
     * @param admin
     *            The Person to add.
     */
    public Node add_admin (Person admin) {
        return (this.add_admin_record(admin));
    }

    /**
     * Add a Admin_Team to the Node's admins.
     *
     * @param admin
     *            The Admin_Team to add.
     */
    public Node add_admin (Admin_Team admin) {
        return (this.add_admin_record(admin));
    }

    /**
     * Add a Record to the Node's admins.
     *
     * @param admin
     *            The Record to add.
     */
    private Node add_admin_record (Record admin) {
        if ((this.admins == null) || (this.admins == NetDB.unset_mva_record)) {
            this.admins = new Multi_Value_Attribute<Record>();
        }

        this.admins.add(admin);
        return this;
    }

    /**
     * Add a collection of Records to the Node's admins.
     *
     * @param admins
     *            A Collection of Records to add.
     */
    public Node add_admins (Collection<Record> admins) {
        for (Record a : admins) {
            // Records that are neither a Person nor an Admin_Team are skipped without any error.
            if (a instanceof Person) {
                this.add_admin((Person) a);
            } else if (a instanceof Admin_Team) {
                this.add_admin((Admin_Team) a);
            }
        }

        return this;
    }

    /**
     * Remove a Person from the Node's admins.
     *
     * @param admin
     *            The Person to remove.
     */
    public Node remove_admin (Person admin) {
        // People are removed with a false second argument and teams with true.
        return (this.remove_admin_record(admin, false));
    }

    /**
     * Remove a Admin_Team from the Node's admins.
     *
     * @param admin
     *            The Admin_Team to remove.
     */
    public Node remove_admin (Admin_Team admin) {
        return (this.remove_admin_record(admin, true));
    }

    /**
     * Remove a Record from the Node's admins.
     *
     * @param admin
     *            The Record to remove.
     */
    private Node remove_admin_record (Record admin, Boolean is_team) {
        if (this.admins != null) {
            this.admins.remove(admin, is_team);
        }

        return this;
    }

    /**
     * Remove a collection of Records from the Node's admins.
     *
     * @param admins
     *            A Collection of Records to remove.
     */
    public Node remove_admins (Collection<Record> admins) {
        for (Record a : admins) {
            if (a instanceof Person) {
                this.remove_admin((Person) a);
            } else if (a instanceof Admin_Team) {
                this.remove_admin((Admin_Team) a);
            }
        }

        return this;
    }

    /**
     * Add an OS to the Node's oses.
     *
     * @param os
     *            The OS to add.
     */
    public Node add_OS (OS os) {
        return (this.add_os(os));
    }

    /**
     * Add an OS to the Node's oses.
     *
     * @param os
     *            The OS to add.
     */
    public Node add_os (OS os) {
        if ((this.oses == null) || (this.oses == NetDB.unset_mva_os)) {
            this.oses = new Multi_Value_Attribute<OS>();
        }

        this.oses.add(os);
        return this;
    }

    /**
     * Add a collection of OSes to the Node's oses.
     *
     * @param oses
     *            A Collection of OSes to add.
     */
    public Node add_OSes (Collection<OS> oses) {
        return (this.add_oses(oses));
    }

    /**
     * Add a collection of OSes to the Node's oses.
     *
     * @param oses
     *            A Collection of OSes to add.
     */
    public Node add_oses (Collection<OS> oses) {
        for (OS os : oses) {
            this.add_os(os);
        }

        return this;
    }

    /**
     * Remove an OS from the Node's oses.
     *
     * @param os
     *            The OS to remove.
     */
    public Node remove_OS (OS os) {
        return (this.remove_os(os));
    }

    /**
     * Remove an OS from the Node's oses.
     *
     * @param os
     *            The OS to remove.
     */
    public Node remove_os (OS os) {
        if (this.oses != null) {
            this.oses.remove(os, true);
        }

        return this;
    }

    /**
     * Remove a collection of OSes from the Node's oses.
     *
     * @param oses
     *            A Collection of OSes to remove.
     */
    public Node remove_OSes (Collection<OS> oses) {
        return (this.remove_oses(oses));
    }

    /**
     * Remove a collection of OSes from the Node's oses.
     *
     * @param oses
     *            A Collection of OSes to remove.
     */
    public Node remove_oses (Collection<OS> oses) {
        for (OS os : oses) {
            this.remove_os(os);
        }

        return this;
    }

    /**
     * Add a DHCP service to the Node's services.
     *
     * @param service
     *            The DHCP service.
     */
    private Node add_service (DHCP_Service service) {
        if ((this.services == null) || (this.services == NetDB.unset_mva_dhcp_service)) {
            this.services = new Multi_Value_Attribute<DHCP_Service>();
        }

        this.services.add(service);
        return this;
    }

    /**
     * Add a collection of DHCP services to the Node's services.
     *
     * @param services
     *            A Collection of DHCP services to add.
     */
    private Node add_services (Collection<DHCP_Service> services) {
        for (DHCP_Service s : services) {
            this.add_service(s);
        }

        return this;
    }

    /**
     * Remove a DHCP_Service from the Node's services.
     *
     * @param service
     *            The DHCP service to remove.
     */
    private Node remove_service (DHCP_Service service) {
        if (this.services != null) {
            this.services.remove(service, true);
        }

        return this;
    }

    /**
     * Remove a collection of DHCP_Service from the Node's services.
     *
     * @param services
     *            A Collection of DHCP services to remove.
     */
    private Node remove_services (Collection<DHCP_Service> services) {
        for (DHCP_Service s : services) {
            this.remove_service(s);
        }

        return this;
    }

    /**
     * Add a Person to the Node's users.
     *
     * @param user
     *            The Person to add.
     */
    public Node add_user (Person user) {
        if ((this.users == null) || (this.users == NetDB.unset_mva_person)) {
            this.users = new Multi_Value_Attribute<Person>();
        }

        this.users.add(user);
        return this;
    }

    /**
     * Add a collection of users to the Node's users.
     *
     * @param users
     *            A Collection of users to add.
     */
    public Node add_users (Collection<Person> users) {
        for (Person u : users) {
            this.add_user(u);
        }

        return this;
    }

    /**
     * Remove a Person from the Node's users.
     *
     * @param user
     *            The Person to remove.
     */
    public Node remove_user (Person user) {
        if (this.users != null) {
            this.users.remove(user);
        }

        return this;
    }

    /**
     * Remove a collection of users from the Node's users.
     *
     * @param users
     *            A Collection of users to remove.
     */
    public Node remove_users (Collection<Person> users) {
        for (Person u : users) {
            this.remove_user(u);
        }

        return this;
    }

    /**
     * Add a Custom_Field to the Node's custom_tags.
     *
     * @param custom_field
     *            The Custom_Field to add.
     */
    public Node add_custom_field (Custom_Field custom_field) {
        if ((this.custom_tags == null) || (this.custom_tags == NetDB.unset_mva_custom_field)) {
            this.custom_tags = new Multi_Value_Attribute<Custom_Field>();
        }

        this.custom_tags.add(custom_field);
        return this;
    }

    /**
     * Add a collection of Custom_Fields to the Node's custom_tags.
     *
     * @param fields
     *            A Collection of Custom_Fields to add.
     */
    public Node add_custom_fields (Collection<Custom_Field> fields) {
        for (Custom_Field f : fields) {
            this.add_custom_field(f);
        }

        return this;
    }

    /**
     * Remove a Custom_Field from the Node's custom_tags.
     *
     * @param custom_field
     *            The Custom_Field to remove.
     */
    public Node remove_custom_field (Custom_Field custom_field) {
        if (this.custom_tags != null) {
            this.custom_tags.remove(custom_field);
        }

        return this;
    }

    /**
     * Remove a collection of Custom_Fields from the Node's custom_tags.
     *
     * @param fields
     *            A Collection of Custom_Fields to remove.
     */
    public Node remove_custom_fields (Collection<Custom_Field> fields) {
        for (Custom_Field f : fields) {
            this.remove_custom_field(f);
        }

        return this;
    }

    /**
     * Bind the current object and all child objects to the specified
     * Datastore.
     *
     * @param datastore
     *            The datastore to use.
     */
    @Override
    public Node bind (NetDB_Datastore datastore) throws No_Datastore_Defined {

        super.bind(datastore);

        this.bind_children(this.names, datastore);
        this.bind_children(this.interfaces, datastore);
        this.bind_children(this.ipc_addresses, datastore);
        this.bind_children(this.node_types, datastore);
        this.bind_children(this.admins, datastore);
        this.bind_children(this.oses, datastore);
        this.bind_children(this.users, datastore);
        this.bind_children(this.custom_tags, datastore);

        return (this);
    }

    /**
     * Unbind the current object and all child objects from the Datastore.
     */
    @Override
    public Node unbind () {

        super.unbind();

        this.unbind_children(this.names);
        this.unbind_children(this.interfaces);
        this.unbind_children(this.ipc_addresses);
        this.unbind_children(this.node_types);
        this.unbind_children(this.admins);
        this.unbind_children(this.oses);
        this.unbind_children(this.users);
        this.unbind_children(this.custom_tags);

        return (this);
    }

    /**
     * Reset all object attributes and detach all attributes from parent records
     */
    @Override
    public Node unlink () {

        super.unlink();

        this.unlink_children(this.names);
        this.unlink_children(this.interfaces);
        this.unlink_children(this.ipc_addresses);
        this.unlink_children(this.node_types);
        this.unlink_children(this.admins);
        this.unlink_children(this.oses);
        this.unlink_children(this.users);
        this.unlink_children(this.custom_tags);

        // The id is cleared, so the node no longer points at a stored row.
        this.id = null;

        return (this);
    }

    /**
     * Return a string representation of single valued attributes
     *
     * @return A string representation of single valued attributes.
     */
    @Override
    public String single_value_attributes () {

        String department_s = "";
        String location_s = "";
        String state_s = "";
        String model_s = "";
        String address_s = "";

        if (department != null) {
            department_s = department.single_value_attributes();
        }

        if (location != null) {
            location_s = location.single_value_attributes();
        }

        if (state != null) {
            state_s = state.single_value_attributes();
        }

        if (model != null) {
            model_s = model.single_value_attributes();
        }

        if (address_space != null) {
            address_s = address_space.single_value_attributes();
        }

        // Room, comment and expiration are concatenated directly, so a null value shows up as the
        // text null. Missing nested objects show up as empty strings.
        return (department_s + " " + location_s + " " + room + " " + state_s + " " + model_s + " "
                + comment + " " + expiration + " " + address_s);
    }

    /**
     * Initialize any uninitialized member data.
     */
    @Override
    protected void initialize_member_data () {

        super.initialize_member_data();

        // Each null field is replaced with its unset sentinel, which the getters hand to
        // internal_complete.
        if (this.department == null) {
            this.department = NetDB.unset_department;
        }

        if (this.location == null) {
            this.location = NetDB.unset_location;
        }

        if (this.room == null) {
            this.room = NetDB.unset_string;
        }

        if (this.state == null) {
            this.state = NetDB.unset_state;
        }

        if (this.model == null) {
            this.model = NetDB.unset_model;
        }

        if (this.comment == null) {
            this.comment = NetDB.unset_string;
        }

        if (this.expiration == null) {
            this.expiration = NetDB.unset_timestamp;
        }

        if (this.address_space == null) {
            this.address_space = NetDB.unset_address_space;
        }

        if (this.names == null) {
            this.names = NetDB.unset_mva_a_name;
        }

        if (this.interfaces == null) {
            this.interfaces = NetDB.unset_mva_interface;
        }

        if (this.ipc_addresses == null) {
            this.ipc_addresses = NetDB.unset_mva_ip;
        }

        if (this.node_types == null) {
            this.node_types = NetDB.unset_mva_node_type;
        }

        if (this.admins == null) {
            this.admins = NetDB.unset_mva_record;
        }

        if (this.oses == null) {
            this.oses = NetDB.unset_mva_os;
        }

        if (this.users == null) {
            this.users = NetDB.unset_mva_person;
        }

        if (this.custom_tags == null) {
            this.custom_tags = NetDB.unset_mva_custom_field;
        }

        if (this.mail_exchangers == null) {
            this.mail_exchangers = NetDB.unset_node_vector;
        }

    }

    /**
     * Flag the provided Field's data as being "defined", changing any "initial"
     * settings to a container more relevant terms.
     */
    @Override
    protected void flag_field_as_defined (Field field) {

        super.flag_field_as_defined(field);

        if (field == Field.DEPARTMENT) {
            if (this.department == NetDB.unset_department) {
                this.department = null;
            }
        } else if (field == Field.LOCATION) {
            if (this.location == NetDB.unset_location) {
                this.location = null;
            }
        } else if (field == Field.ROOM) {
            // Strings are compared with equals, because unset_string may not be the same instance.
            // The other fields are compared by identity.
            if (NetDB.unset_string.equals(this.room)) {
                this.room = null;
            }
        } else if (field == Field.STATE) {
            if (this.state == NetDB.unset_state) {
                this.state = null;
            }
        } else if (field == Field.MODEL) {
            if (this.model == NetDB.unset_model) {
                this.model = null;
            }
        } else if (field == Field.COMMENT) {
            if (NetDB.unset_string.equals(this.comment)) {
                this.comment = null;
            }
        } else if (field == Field.EXPIRATION) {
            if (this.expiration == NetDB.unset_timestamp) {
                this.expiration = null;
            }
        } else if (field == Field.DHCP_SERVICE) {
            if (this.dhcp_service == NetDB.unset_dhcp_service) {
                this.dhcp_service = null;
            }
        } else if (field == Field.ADDRESS_SPACE) {
            if (this.address_space == NetDB.unset_address_space) {
                this.address_space = null;
            }
        } else if (field == Field.NAME) {
            if (this.names == NetDB.unset_mva_a_name) {
                this.names = null;
            }
        } else if (field == Field.INTERFACE) {
            if (this.interfaces == NetDB.unset_mva_interface) {
                this.interfaces = null;
            }
        } else if (field == Field.IPC_ADDRESS) {
            if (this.ipc_addresses == NetDB.unset_mva_ip) {
                this.ipc_addresses = null;
            }
        } else if (field == Field.NODE_TYPE) {
            if (this.node_types == NetDB.unset_mva_node_type) {
                this.node_types = null;
            }
        } else if (field == Field.ADMIN) {
            if (this.admins == NetDB.unset_mva_record) {
                this.admins = null;
            }
        } else if (field == Field.OS) {
            if (this.oses == NetDB.unset_mva_os) {
                this.oses = null;
            }
        } else if (field == Field.SERVICE) {
            if (this.services == NetDB.unset_mva_dhcp_service) {
                this.services = null;
            }
        } else if (field == Field.USER) {
            if (this.users == NetDB.unset_mva_person) {
                this.users = null;
            }
        } else if (field == Field.CUSTOM_TAG) {
            if (this.custom_tags == NetDB.unset_mva_custom_field) {
                this.custom_tags = null;
            }
        } else if (field == Field.MX) {
            if (this.mail_exchangers == NetDB.unset_node_vector) {
                this.mail_exchangers = null;
            }
        }

        return;
    }

    /**
     * This method flags "default" data (data that we explicitly set to
     * something other than null or "") as no longer needed to be flagged
     * incomplete - this happens if the data that was originally loaded gets
     * overwritten when the object is committed. This prevents trying to reload
     * already known data from the datastore. Only data items which have a
     * well-known default are flagged complete.
     */
    @Override
    protected void clear_default_member_data () {

        super.clear_default_member_data();

        // Only fields still holding their sentinel are reset to null. Values that were loaded or
        // set are kept.
        if (this.department == NetDB.unset_department) {
            this.department = null;
        }

        if (this.location == NetDB.unset_location) {
            this.location = null;
        }

        if (NetDB.unset_string.equals(this.room)) {
            this.room = null;
        }

        if (this.state == NetDB.unset_state) {
            this.state = null;
        }

        if (this.model == NetDB.unset_model) {
            this.model = null;
        }

        if (NetDB.unset_string.equals(this.comment)) {
            this.comment = null;
        }

        if (this.expiration == NetDB.unset_timestamp) {
            this.expiration = null;
        }

        if (this.address_space == NetDB.unset_address_space) {
            this.address_space = null;
        }

        if (this.names == NetDB.unset_mva_a_name) {
            this.names = null;
        }

        if (this.interfaces == NetDB.unset_mva_interface) {
            this.interfaces = null;
        }

        if (this.ipc_addresses == NetDB.unset_mva_ip) {
            this.ipc_addresses = null;
        }

        if (this.node_types == NetDB.unset_mva_node_type) {
            this.node_types = null;
        }

        if (this.admins == NetDB.unset_mva_record) {
            this.admins = null;
        }

        if (this.oses == NetDB.unset_mva_os) {
            this.oses = null;
        }

        if (this.users == NetDB.unset_mva_person) {
            this.users = null;
        }

        if (this.custom_tags == NetDB.unset_mva_custom_field) {
            this.custom_tags = null;
        }

        if (this.mail_exchangers == NetDB.unset_node_vector) {
            this.mail_exchangers = null;
        }

        return;
    }

    /**
     * Flag the current NetDB Object (and any attached objects) as a "User
     * Created" object, which will result in a complete save operation on the
     * next commit (as opposed to a flagged-as-loaded Object only attempting to
     * update changed values.
     */
    @Override
    protected NetDB flag_as_user_created () {

        super.flag_as_user_created();

        // Only names, interfaces and node IP addresses pass the flag on to their children. The
        // other collections are not flagged.
        if (this.names != null) {
            for (A_Name a : this.names.all_values(true)) {
                a.flag_as_user_created();
            }
        }

        if (this.interfaces != null) {
            for (Interface i : this.interfaces.all_values(true)) {
                i.flag_as_user_created();
            }
        }

        if (this.ipc_addresses != null) {
            for (IP_Address i : this.ipc_addresses.all_values(true)) {
                i.flag_as_user_created();
            }
        }

        return this;
    }

    /**
     * Flag all fields as "user modified" so that on commit, all data will be
     * written to the datastore.
     */
    @Override
    protected NetDB flag_as_modified () {

        super.flag_as_modified();

        if (this.names != null) {
            for (A_Name a : this.names.all_values(true)) {
                a.flag_as_modified();
            }
        }

        if (this.interfaces != null) {
            for (Interface i : this.interfaces.all_values(true)) {
                i.flag_as_modified();
            }
        }

        if (this.ipc_addresses != null) {
            for (IP_Address i : this.ipc_addresses.all_values(true)) {
                i.flag_as_modified();
            }
        }

        return this;
    }

    /**
     * Flags an object (and any sub-objects) as complete (loaded from the DB):
     * this basicly means that system generated data (like the record id) is
     * there, and so on existing records only factors which differ from the
     * stored copy will be updated during commits.
     */
    @Override
    protected Node flag_as_system_created () {

        super.flag_as_system_created();

        if (this.names != null) {
            for (A_Name a : this.names.all_values(true)) {
                a.flag_as_system_created();
            }
        }

        if (this.interfaces != null) {
            for (Interface i : this.interfaces.all_values(true)) {
                i.flag_as_system_created();
            }
        }

        if (this.ipc_addresses != null) {
            for (IP_Address i : this.ipc_addresses.all_values(true)) {
                i.flag_as_system_created();
            }
        }

        return this;
    }

    /**
     * Flags an object (and any sub-objects) as loaded from the DB: this
     * basically means that system generated data (like the record id) is there,
     * and so on existing records only factors which differ from the stored copy
     * will be updated during commits. This method is called from the datastore
     * methods after a load() command.
     */
    @Override
    protected Node flag_as_loaded () {

        super.flag_as_loaded();

        if (this.names != null) {
            for (A_Name a : this.names.all_values(true)) {
                a.flag_as_loaded();
            }
        }

        if (this.interfaces != null) {
            for (Interface i : this.interfaces.all_values(true)) {
                i.flag_as_loaded();
            }
        }

        if (this.ipc_addresses != null) {
            for (IP_Address i : this.ipc_addresses.all_values(true)) {
                i.flag_as_loaded();
            }
        }

        return this;
    }

    /**
     * An immutable version of the toString method that takes parameters -
     * typically invoked by the system, rather then client developers.
     *
     * @param format
     *            The format to use - this should be one of the Format
     *            constants, although the actual effect is up to the child class.
     * @param verbose
     *            Whether to print verbose or "terse" output.
     */
    @Override
    public String toString (NetDB.FORMAT format, Boolean verbose) throws Exception {

        Hashtable opts = new Hashtable();

        if ((format == NetDB.FORMAT.WHOIS) || (format == NetDB.FORMAT.WHOIS_HTML)) {

            // Node state is shown by default in whois output, while room, users and custom fields
            // are hidden unless their properties enable them.
            Boolean display_state = Property.fetch_as_Boolean("display.node.state", "true");

            Boolean display_room = Property.fetch_as_Boolean("display.node.room", "false");
            Boolean display_users = Property.fetch_as_Boolean("display.node.users", "false");
            Boolean display_custom_fields = Property.fetch_as_Boolean(
                    "display.node.custom_fields", "false");

            opts.put("display_custom_fields", display_custom_fields);
            opts.put("display_room", display_room);
            opts.put("display_state", display_state);
            opts.put("display_users", display_users);
        }

        // Formats other than the whois ones are rendered with an empty options table.
        return Lockable.toString(format, Node.template_name, "node", this, opts, verbose);
    }

    /**
     * An internal method to extract Node data from the hash provided and
     * populate the Node.
     *
     * @param datastore
     *            The datastore to use.
     * @param info
     *            The hash provided.
     */
    protected static Node extract (NetDB_Datastore datastore, Hashtable info) throws Exception,
            No_Datastore_Defined, Insufficient_Information {

        Node node = new Node(datastore);
        // The new node is flagged as system-created before it is populated, so it is not treated
        // as user-created.
        node.flag_as_system_created();
        node.extract(info);

        return node;
    }

    /**
     * An internal method to extract Node data from the hash provided and
     * populate the Node.
     *
     * @param info
     *            The hash provided.
     */
    @Override
    protected Node extract (Hashtable info) throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        if (info == null) {
            return this;
        }


        // Every multi-valued field is replaced with a fresh container before the hash is read.
        // Values from an earlier load are dropped, and the adds below never write into a shared
        // unset sentinel.
        this.names = new Multi_Value_Attribute<A_Name>();
        this.interfaces = new Multi_Value_Attribute<Interface>();
        this.ipc_addresses = new Multi_Value_Attribute<IP_Address>();
        this.node_types = new Multi_Value_Attribute<Node_Type>();
        this.admins = new Multi_Value_Attribute<Record>();
        this.oses = new Multi_Value_Attribute<OS>();
        this.groups = new Multi_Value_Attribute<Group>();
        this.services = new Multi_Value_Attribute<DHCP_Service>();
        this.users = new Multi_Value_Attribute<Person>();
        this.custom_tags = new Multi_Value_Attribute<Custom_Field>();

        // The parent class reads its own keys first; department, location, state and model are
        // then extracted from the same hash.
        super.extract(info);

        this.department(Department.extract(this.datastore, info));
        this.location(Location.extract(this.datastore, info));
        this.state(State.extract(this.datastore, info));
        this.model(Model.extract(this.datastore, info));

        this.room((String) info.get("room"));
        // Each key is removed once it has been consumed, so unhandled_keys at the end reports only
        // keys this method does not know.
        info.remove("room");

        this.comment((String) info.get("comment"));
        info.remove("comment");

        // exp.date is expected to already be a Timestamp. A value of any other type raises
        // ClassCastException here.
        this.expiration_date((java.sql.Timestamp) info.get("exp.date"));
        info.remove("exp.date");

        // can_modify is only ever set here. It stays null on a node that has not been loaded.
        this.can_modify = (Boolean) info.get("can_modify?");
        info.remove("can_modify?");

        String address_s = (String) info.get("addr_space");

        // An address space string that Prefix cannot parse is logged at fine level and skipped.
        // address_space keeps its previous value in that case.
        if (address_s != null) {
            try {
                Prefix address_p = new Prefix(address_s);

                this.address_space = new Address_Space(this.datastore, address_p);
                this.address_space.flag_as_system_created();
            } catch (Exception e) {
                this.logger().fine(Exception_Formatter.stack_trace(e));
            }
        }
        info.remove("addr_space");

        Hashtable names = (Hashtable) info.get("names");
        
        if (names != null) {
            for (Enumeration e = names.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                A_Name name = A_Name.extract(this.datastore, (Hashtable) names.get(key));
                // add_name flags the name as user-created after this call. load_object later flags
                // the whole node, names included, as system-created and loaded.
                name.flag_as_loaded();
                this.add_name(name);
            }
        }
        info.remove("names");

        Hashtable types = (Hashtable) info.get("types");
        
        if (types != null) {
            for (Enumeration e = types.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                this.add_type(Node_Type.extract(this.datastore, (Hashtable) types.get(key)));
            }
        }
        info.remove("types");

        Hashtable oses = (Hashtable) info.get("oses");
        
        if (oses != null) {
            for (Enumeration e = oses.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();

                // For OSes, only the hash keys are read, and each key becomes the OS handle.
                OS os = new OS(this.datastore, key);
                os.flag_as_system_created();

                this.add_os(os);
            }
        }
        info.remove("oses");

        Hashtable tags = (Hashtable) info.get("tags");
        
        if (tags != null) {
            for (Enumeration e = tags.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                // Each tag key is the field name and its value is the field's string value.
                this.add_custom_field(new Custom_Field(key, (String) tags.get(key)));
            }
        }
        info.remove("tags");

        // Handle groups.
        Hashtable groups = (Hashtable) info.get("groups");

        // Groups become owners through add_owner, not through a field of this class. The commit
        // diffs them as this.groups.
        if (groups != null) {
            for (Enumeration e = groups.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                Group group = new Group(this.datastore, key);
                group.flag_as_system_created();
                this.add_owner(group);
            }
        }
        // finally, remove the groups key from the hash
        info.remove("groups");

        // Handle users.
        Hashtable users = (Hashtable) info.get("users");
        
        if (users != null) {
            for (Enumeration e = users.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                this.add_user(Person.extract(this.datastore, (Hashtable) users.get(key)));
            }
        }
        info.remove("users");

        // Handle admins. People and teams.
        Hashtable admins = (Hashtable) info.get("admins");

        if (admins != null) {
            // The admins hash nests two more hashes: "admins" holds people and "ateams" holds
            // teams. Either one may be missing.
            Hashtable admins_1 = (Hashtable) admins.get("admins");
            Hashtable ateams = (Hashtable) admins.get("ateams");

            if (admins_1 != null) {
                for (Enumeration e = admins_1.keys(); e.hasMoreElements();) {
                    String key = (String) e.nextElement();

                    this.add_admin(Person.extract(this.datastore, (Hashtable) admins_1.get(key)));
                }
            }

            if (ateams != null) {
                for (Enumeration e = ateams.keys(); e.hasMoreElements();) {
                    String key = (String) e.nextElement();

                    Admin_Team team = Admin_Team.extract(this.datastore, (Hashtable) ateams.get(key));
                    // The team's name is taken from its key in the hash, which overrides any name
                    // extract produced.
                    team.name(key);

                    this.add_admin(team);
                }
            }
        }
        info.remove("admins");

        Hashtable interfaces = (Hashtable) info.get("interfaces");

        if (interfaces != null) {
            for (Enumeration e = interfaces.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();

                Interface int_1 = Interface.extract(this.datastore, (Hashtable) interfaces.get(key));
                // Interface keys must be decimal ids. A non-numeric key throws
                // NumberFormatException and ends the extract.
                int_1.id(Integer.parseInt(key));

                this.add_interface(int_1);
            }
        }
        info.remove("interfaces");

        Hashtable ip_addresses = (Hashtable) info.get("ipc_addresses");

        if (ip_addresses != null) {
            for (Enumeration e = ip_addresses.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                this.add_address(IP_Address.extract(this.datastore, (Hashtable) ip_addresses.get(key)));
            }
        }
        info.remove("ipc_addresses");

        Hashtable mxes = (Hashtable) info.get("mxSlaves");

        if (mxes != null) {
            // mxSlaves maps node id to name to MX value. Each mail exchanger becomes a bare Node
            // that holds only that id and its names.
            this.mail_exchangers = new Vector<Node>();

            for (Enumeration e = mxes.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();

                // MX nodes are built with no datastore and are not flagged as loaded.
                Node mx_node = new Node();
                mx_node.id = new Integer(key);
                this.mail_exchangers.add(mx_node);

                for (Enumeration e2 = ((Hashtable) mxes.get(key)).keys(); e2.hasMoreElements();) {
                    String key_name = (String) e2.nextElement();

                    A_Name mx_name = new A_Name(key_name);
                    mx_node.add_name(mx_name);

                    // Only the keys of the innermost hash are used; each key is an MX value.
                    for (Enumeration e3 = ((Hashtable) ((Hashtable) mxes.get(key)).get(key_name)).keys(); e3.hasMoreElements();) {
                        mx_name.add_mx(new MX((String) e3.nextElement()));
                    }
                }
            }
        }

        info.remove("mxSlaves");
        // The id key is dropped here so that unhandled_keys does not report it.
        info.remove("id");

        // Whatever keys remain at this point are reported as unhandled under the name
        // Node.extract.
        NetDB.unhandled_keys(info, "Node.extract");

        return this;
    }

    /**
     * Return a collection of all name values for this Node - this includes
     * node_names, IPC address names, interface names, and IP address names.
     */
    public Collection<A_Name> all_names() throws Exception {
        return (this.all_names(A_Name.ALLOW.ALL));
    }

    /**
     * Return a collection of all name values for this Node - this includes
     * node_names, IPC address names, interface names, and IP address names.
     *
     * @param allow
     *            Which types of names to return - if set to A_Name.ALIAS or
     *            A_Name.MX, only names that are valid aliases or mxes (based on
     *            settings in Defaults will be returned.
     */
    public Collection<A_Name> all_names (A_Name.ALLOW allow) throws Exception {

        Vector<A_Name> all = new Vector<A_Name>();

        // Add A_Names
        if (this.names != null) {
            // Node names are always included, whatever the allow setting. Interface names,
            // interface IP names and node IP names depend on that setting and on Defaults.
            for (A_Name a : this.names.all_values()) {
                all.add(a);
            }
        }

        // Add interface names
        if (this.interfaces != null) {
            for (Interface i : this.interfaces.all_values()) {

                // The interface's own names and its addresses' names are gated separately. For
                // example, with ALIAS, interface names may be included while interface IP names
                // are left out.
                if ((allow == A_Name.ALLOW.ALL)
                        || ((allow == A_Name.ALLOW.ALIAS) && Defaults.interface_allow_aliases())
                        || ((allow == A_Name.ALLOW.MX) && Defaults.interface_allow_mxes())) {
                    for (A_Name a : i.names()) {
                        all.add(a);
                    }
                }

                if ((allow == A_Name.ALLOW.ALL)
                        || ((allow == A_Name.ALLOW.ALIAS) && Defaults.interface_ip_allow_aliases())
                        || ((allow == A_Name.ALLOW.MX) && Defaults.interface_ip_allow_mxes())) {
                    for (Interface_IP_Address ip : i.addresses()) {
                        for (A_Name a : ip.names()) {
                            all.add(a);
                        }
                    }
                }
            }
        }

        // add node_ip names if so allowed.
        if ((this.ipc_addresses != null)
                && ((allow == A_Name.ALLOW.ALL)
                        || ((allow == A_Name.ALLOW.ALIAS) && Defaults.node_ip_allow_aliases()) || ((allow == A_Name.ALLOW.MX) && Defaults.node_ip_allow_mxes()))) {
            // Names are appended without removing duplicates, so a name reachable from more than
            // one place appears more than once.
            for (IP_Address i : this.ipc_addresses.all_values()) {
                for (A_Name a : i.names()) {
                    all.add(a);
                }
            }
        }

        return all;
    }

    /**
     * Helper method to verify the presence of this record in a datastore
     * environment.
     */
    private void verify_or_die () throws Exception, No_Datastore_Defined, Insufficient_Information {
        // The resolved id is cached, so later calls skip the datastore lookup.
        this.id = this.verify_or_die(this.handle());
        return;
    }

    /**
     * Helper method that takes a handle and verifies the presence of this
     * record in a datastore environment.
     */
    private Integer verify_or_die (String handle) throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        // A missing datastore falls back to get_datastore before the defined check runs.
        if (this.datastore == null) {
            this.datastore = this.get_datastore();
        }

        NetDB_Datastore.defined_or_die(this.datastore);

        // The id is compared to the unset sentinel by identity, not by value.
        if ((this.id != null) && (this.id != NetDB.unset_integer)) {
            return this.id;
        }

        String transaction = "";

        try {
            transaction = this.datastore.start_transaction(NetDB.current_method_name());
            // The lookup runs inside its own transaction, which the finally block always rolls
            // back, whether or not it succeeds.
            return this.datastore.node().verify_or_die(transaction, handle);

        } finally {
            // Finish the transaction
            this.datastore.rollback_transaction(transaction);
        }

    }

    /**
     * Return whether the currently logged in user has access to this element
     * for a given permission.
     */
    public static Boolean has_access () throws Exception, No_Datastore_Defined,
            Insufficient_Information {
        return (Privilege.has_access(Record_Type.NODE));
    }

    /**
     * Return whether the specified user has access to this element for a given
     * permission.
     */
    public static Boolean has_access (User user) throws Exception, No_Datastore_Defined,
            Insufficient_Information {
        return (Privilege.has_access(user, Record_Type.NODE));
    }

    /**
     * Return whether the currently logged in user has access to this element
     * for a given permission.
     */
    public static Boolean has_access (NetDB_Datastore datastore) throws Exception,
            No_Datastore_Defined, Insufficient_Information {

        return (Privilege.has_access(datastore, Record_Type.NODE));
    }

    /**
     * Return whether the specified user has access to this element for a given
     * permission.
     */
    public static Boolean has_access (NetDB_Datastore datastore, User user) throws Exception,
            No_Datastore_Defined, Insufficient_Information {
        return (Privilege.has_access(datastore, user, Record_Type.NODE));
    }

    /**
     * Return whether the specified user has access to this element for a given
     * permission.
     */
    public static Boolean has_access (String handle) throws Exception, No_Datastore_Defined,
            Insufficient_Information {
        return (Node.has_access(null, null, handle));
    }

    /**
     * Return whether the specified user has access to this element for a given
     * permission.
     */
    public static Boolean has_access (User user, String handle) throws Exception,
            No_Datastore_Defined, Insufficient_Information {
        return (Node.has_access(null, user, handle));
    }

    /**
     * Return whether the specified user has access to this element for a given
     * permission.
     */
    public static Boolean has_access (NetDB_Datastore datastore, String handle) throws Exception,
            No_Datastore_Defined, Insufficient_Information {
        return (Node.has_access(datastore, null, handle));
    }

    /**
     * Return whether the specified user has access to this element for a given
     * permission.
     */
    public static Boolean has_access (NetDB_Datastore datastore, User user, String handle)
            throws Exception, No_Datastore_Defined, Insufficient_Information {

        if (datastore == null) {
            datastore = NetDB.default_datastore();
        }

        NetDB_Datastore.defined_or_die(datastore);

        // Verify the user.
        if (user == null) {
            // When no user is given, the datastore's operating user is used. If neither is
            // available, Insufficient_Information is thrown.
            user = datastore.operating_user();
            if (user == null) {
                throw new Insufficient_Information(
                        "A user must be specified, or an operating user must be set.");
            }
        }

        // Access requires two things: type-level node privilege, and group access for this
        // specific node id. Any failure to find the node returns false instead of throwing.
        Integer id = null;

        String transaction = "";

        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());

            // Verify that the node exists.
            id = datastore.node().verify_or_die(transaction, handle);
        } catch (Exception e) {
            // Every exception from the lookup, including a missing node, is treated as no access.
            return false;
        } finally {
            // Finish the transaction
            datastore.rollback_transaction(transaction);
        }

        // Check the user's access to the node.
        if (Node.has_access(datastore, user)
                && Group.has_access(datastore, user.id(), Record_Type.NODE.toString(), id)) {
            return true;
        }

        return false;
    }

    /**
     * Set a lock on the record using the stored user and datastore.
     */
    @Override
    protected Timestamp lock_record () throws Exception, No_Datastore_Defined,
            Insufficient_Information {

        // A missing datastore falls back to the default datastore.
        if (this.datastore == null) {
            this.datastore = NetDB.default_datastore();
        }

        // The id must be resolved before locking, so a node with neither an id nor a name fails at
        // this point.
        this.verify_or_die();

        String transaction = "";
        Boolean completed = null;

        try {
            transaction = this.datastore.start_transaction(NetDB.current_method_name());

            completed = false;

            // The lock timestamp comes from the locked key of the reply. It is later passed to
            // unlock, delete and every child write.
            Timestamp lock = (Timestamp) this.datastore.node().lock_record(transaction, this.id).get("locked");

            this.lock(lock);
            // The lock owner is recorded as the datastore's operating user.
            this.locked_by(this.datastore.operating_user().id().intValue());

            completed = true;
        } finally {
            if (completed != null) {
                if (!completed) {
                    this.datastore.rollback_transaction(transaction);
                } else {
                    // Finish the transaction
                    this.datastore.end_transaction(transaction);
                }
            }
        }

        return (this.lock());
    }

    /**
     * Unset a lock on the record and clear lock details.
     */
    @Override
    public Node unlock () throws Exception, No_Datastore_Defined {

        // The datastore must already be set, because unlock does not fall back to the default
        // datastore.
        NetDB_Datastore.defined_or_die(this.datastore);

        String transaction = "";
        Boolean completed = null;

        try {
            transaction = this.datastore.start_transaction(NetDB.current_method_name());

            completed = false;

            this.datastore.node().unlock_record(transaction, this.lock(), this.id);

            completed = true;
        } finally {
            if (completed != null) {
                if (!completed) {
                    this.datastore.rollback_transaction(transaction);
                } else {
                    // Finish the transaction
                    this.datastore.end_transaction(transaction);
                }
            }
        }

        // The local lock details are cleared only after the datastore unlock succeeds. If the
        // unlock throws, they are left as they were.
        this.lock((Timestamp) null);
        this.locked_by((User) null);

        return this;
    }

    /**
     * Static version of load().
     *
     * @param lock
     *            Whether or not to lock the record as we load it. All locks up
     *            obtained must be unlocked explicitly.
     * @param handle
     *            The handle of the node to load.
     */
    public static Node load (Boolean lock, String handle) throws Exception, No_Datastore_Defined,
            Insufficient_Information, Record_Not_Found {

        return (Node.load(NetDB.default_datastore(), lock, handle));
    }

    /**
     * Static version of load() that allows a datastore to be specified.
     *
     * @param datastore
     *            The datastore to use.
     * @param lock
     *            Whether or not to lock the object.
     * @param handle
     *            The handle of the node to load.
     */
    public static Node load (NetDB_Datastore datastore, Boolean lock, String handle)
            throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {

        // The handle is seeded as a name so that handle() can resolve the node id when lock_record
        // calls verify_or_die.
        Node node = new Node(datastore);
        A_Name name = new A_Name(datastore, handle);

        name.flag_as_system_created();
        node.add_name(name);

        // The lock is taken before the data is read, so the loaded values are the ones held under
        // the lock.
        if (lock) {
            node.lock_record();
        }

        // Because lock_record has already stored the id, verify_or_die inside load_object returns
        // it without a second lookup.
        node.load_object(handle);

        return node;
    }

    /**
     * Static version of load() using the default datastore.
     *
     * @param handle
     *            The handle of the node to load.
     */
    public static Node load (String handle) throws Exception, No_Datastore_Defined,
            Insufficient_Information, Record_Not_Found {
        return (Node.load(NetDB.default_datastore(), handle));
    }

    /**
     * Static version of load() that allows a datastore to be specified.
     *
     * @param datastore
     *            The datastore to use.
     * @param handle
     *            The handle of the node to load.
     */
    public static Node load (NetDB_Datastore datastore, String handle) throws Exception,
            No_Datastore_Defined, Insufficient_Information, Record_Not_Found {

        Node node = new Node(datastore);

        node.load_object(handle);

        return node;
    }

    /**
     * Load the specified Node, wiping any uncommitted data. This method load
     * any non-specified data and flags this non-specified data as having
     * loadable data in the Datastore.
     *
     * @param handle
     *            The handle of the Node to load.
     */
    @Override
    protected void load_object (String handle) throws Exception, No_Datastore_Defined,
            Insufficient_Information, Record_Not_Found {

        if (this.datastore == null) {
            this.datastore = NetDB.default_datastore();
        }

        // A blank or null handle is accepted only when an id is already set. Otherwise there is
        // nothing to look the node up by.
        if (((handle == null) || (handle.trim().equals(""))) && (this.id == null)) {
            throw Insufficient_Information.missing_handle();
        }

        // A stored id other than the unset sentinel takes precedence over the handle argument.
        this.id = this.verify_or_die(handle);

        String transaction = "";

        try {
            transaction = this.datastore.start_transaction(NetDB.current_method_name());

            // The node info is fetched for the operating user's id, and that is where the
            // can_modify? value comes from.
            Hashtable info = this.datastore.node().info(transaction, this.id, this.datastore.operating_user().id());

            this.extract(info);

            // The node is flagged system-created and then loaded, after extract has replaced all
            // the fields.
            this.flag_as_system_created();
            this.flag_as_loaded();

        } finally {
            // Finish the transaction
            this.datastore.rollback_transaction(transaction);
        }

    }

    /**
     * Delete the node from the specified datastore. Since A_Name/Node and IP,
     * Node Name, or MAC is all that is required to identify a node for
     * deletion, the local record is NOT deleted.
     *
     * @param datastore
     *            The datastore to use.
     */
    @Override
    public void delete (NetDB_Datastore datastore) throws Exception, No_Datastore_Defined,
            Insufficient_Information, Record_Not_Found {

        NetDB_Datastore.defined_or_die(datastore);

        String transaction = "";
        Boolean completed = null;

        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());

            completed = false;

            // The id is resolved inside this transaction, so a failed lookup rolls back along with
            // the delete.
            this.verify_or_die();

            datastore.node().delete(transaction, this.lock(), this.id);

            // Only the stored row is removed. The id is cleared, and the node is flagged modified
            // and user-created so that a later commit writes it again as a new record.
            this.id = null;
            this.flag_as_modified().flag_as_user_created();

            completed = true;
        } finally {
            if (completed != null) {
                if (!completed) {
                    // Undo any possible changes from this transaction.
                    datastore.rollback_transaction(transaction);
                } else {
                    // Finish the transaction
                    datastore.end_transaction(transaction);
                }
            }
        }

        return;
    }

    /**
     * Static version of delete that deletes a node from the default
     * datastore.
     *
     * @param handle
     *            The node's Name or IP.
     */
    public static void delete (String handle) throws Exception, No_Datastore_Defined,
            Insufficient_Information {
        Node.delete(NetDB.default_datastore(), handle);
        return;
    }

    /**
     * Static version of delete that deletes a node from the specified
     * datastore.
     *
     * @param datastore
     *            The datastore to use.
     * @param handle
     *            The node's Name or IP.
     */
    public static void delete (NetDB_Datastore datastore, String handle) throws Exception,
            No_Datastore_Defined, Insufficient_Information {

        NetDB_Datastore.defined_or_die(datastore);

        String transaction = "";
        Boolean completed = null;

        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());

            completed = false;

            // A throwaway node that carries only the handle as a name is enough to find, lock and
            // delete the record.
            Node node = new Node(datastore);
            A_Name name = new A_Name(datastore, handle);
            node.add_name(name);

            // The record is locked first, because delete passes this node's lock to the datastore.
            node.lock_record();

            node.delete();

            completed = true;
        } finally {
            if (completed != null) {
                if (!completed) {
                    // Undo any possible changes from this transaction.
                    datastore.rollback_transaction(transaction);
                } else {
                    // Finish the transaction
                    datastore.end_transaction(transaction);
                }
            }
        }

        return;
    }

    /**
     * Write a Node to the specified Datastore, updating as necessary. This
     * operation implicitly also binds the object to the specified datastore.
     *
     * @param datastore
     *            The datastore to use.
     * @param unlock
     *            Whether or not to unlock.
     */
    @Override
    public Node commit (NetDB_Datastore datastore, Boolean unlock) throws Exception,
            No_Datastore_Defined, Insufficient_Information, Record_Not_Found {

        // Binding comes first, so every child collection is attached to this datastore before
        // anything is written.
        this.bind(datastore);

        Hashtable info = null;
        Boolean completed = null;

        String transaction = "";

        // The required single-valued fields are checked before a transaction is opened. A missing
        // department, location, state, model or make therefore fails without touching the
        // datastore.
        Insufficient_Information.defined_or_die(this.department, "department");
        Insufficient_Information.defined_or_die(this.location, "location");
        Insufficient_Information.defined_or_die(this.state, "state");
        Insufficient_Information.defined_or_die(this.model, "model");
        // The model must be set for this line to be reached, because the previous check would
        // already have failed on a null model.
        Insufficient_Information.defined_or_die(this.model.make(), "make");

        try {

            transaction = datastore.start_transaction(NetDB.current_method_name());

            completed = false;

            Node baseline = null;

            // A user-created node is inserted and diffed against an empty baseline, so every
            // current child counts as new. Any other node is diffed against a fresh copy loaded
            // from the datastore.
            if (this.created_by_user()) {

                // Insert the data.
                baseline = new Node();

                if (this.address_space != null) {
                    info = datastore.node().insert(transaction, this.department.handle(),
                            this.location.handle(), this.room, this.state.handle(),
                            this.model.make().handle(), this.model.name(), this.comment,
                            this.expiration, this.address_space.handle());
                } else {
                    info = datastore.node().insert(transaction, this.department.handle(),
                            this.location.handle(), this.room, this.state.handle(),
                            this.model.make().handle(), this.model.name(), this.comment,
                            this.expiration);
                }

                // The insert reply gives the new id as a string, along with the lock the insert
                // placed on the row. Both are adopted here so that later child writes in this
                // transaction use the same id and lock.
                this.id = new Integer((String) info.get("id"));
                super.lock((java.sql.Timestamp) info.get("locked"));
                super.locked_by(datastore.operating_user());

            } else {
                // The baseline is reloaded by the handle the datastore reports for this id. Only
                // the differences between it and this object are written.
                baseline = Node.load(datastore, datastore.node().handle(transaction, this.id));

                // Update the data.

                if (this.address_space != null) {
                    datastore.node().update(transaction, this.lock(), this.id,
                            this.department.handle(), this.location.handle(), this.room,
                            this.state.handle(), this.model.make().handle(), this.model.name(),
                            this.comment, this.expiration, this.address_space.handle());
                } else {
                    datastore.node().update(transaction, this.lock(), this.id,
                            this.department.handle(), this.location.handle(), this.room, this.state.handle(),
                            this.model.make().handle(), this.model.name(), this.comment, this.expiration);
                }

            }

            Comparison_Result result;

            // The handle and lock are read once, before any child rows change. Every call below
            // uses the same values, even after names are deleted.
            String handle = this.handle();
            Timestamp lock = this.lock();

            // Fix names.
            result = Multi_Value_Attribute.compare_for_commit(this.names, baseline.names);
            Comparison_Result ipc_addrs_r = Multi_Value_Attribute.compare_for_commit(
                    this.ipc_addresses, baseline.ipc_addresses);
            Comparison_Result custom_fields_r = Multi_Value_Attribute.compare_for_commit(this.custom_tags,
                    baseline.custom_tags);
            // Groups, types, OSes, admins and users are compared by unique identifier. Names, IP
            // addresses, interfaces and custom fields use the default comparison.
            Comparison_Result groups_r = Multi_Value_Attribute.compare_for_commit(this.groups,
                    baseline.groups,
                    Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
            Comparison_Result interfaces_r = Multi_Value_Attribute.compare_for_commit(this.interfaces,
                    baseline.interfaces);
            Comparison_Result types_r = Multi_Value_Attribute.compare_for_commit(this.node_types,
                    baseline.node_types,
                    Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
            Comparison_Result oses_r = Multi_Value_Attribute.compare_for_commit(this.oses,
                    baseline.oses, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
            Comparison_Result admins_r = Multi_Value_Attribute.compare_for_commit(this.admins,
                    baseline.admins,
                    Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
            Comparison_Result users_r = Multi_Value_Attribute.compare_for_commit(this.users,
                    baseline.users,
                    Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);

            Vector names_1 = null;
            Vector names_2 = null;
            Vector names_3 = null;

            Vector custom_1 = null;
            Vector custom_2 = null;

            Vector groups_1 = null;
            Vector groups_2 = null;

            Vector interfaces_1 = null;
            Vector interfaces_2 = null;
            Vector interfaces_3 = null;

            Vector ipcip_1 = null;
            Vector ipcip_2 = null;
            Vector ipcip_3 = null;

            Vector types_1 = null;
            Vector types_2 = null;

            Vector oses_1 = null;
            Vector oses_2 = null;

            Vector admins_1 = null;
            Vector admins_2 = null;

            Vector users_1 = null;
            Vector users_2 = null;

            // only_in_set1 holds values present here but not in the baseline, which are adds.
            // only_in_set2 holds values only in the baseline, which are removes. both_sets holds
            // values present in both, and both_sets_alternate(i) is the baseline counterpart of
            // both_sets().get(i).
            names_1 = result.only_in_set1();
            names_2 = result.only_in_set2();
            names_3 = result.both_sets();

            custom_1 = custom_fields_r.only_in_set1();
            custom_2 = custom_fields_r.only_in_set2();

            groups_1 = groups_r.only_in_set1();
            groups_2 = groups_r.only_in_set2();

            interfaces_1 = interfaces_r.only_in_set1();
            interfaces_2 = interfaces_r.only_in_set2();
            interfaces_3 = interfaces_r.both_sets();

            ipcip_1 = ipc_addrs_r.only_in_set1();
            ipcip_2 = ipc_addrs_r.only_in_set2();
            ipcip_3 = ipc_addrs_r.both_sets();

            types_1 = types_r.only_in_set1();
            types_2 = types_r.only_in_set2();

            oses_1 = oses_r.only_in_set1();
            oses_2 = oses_r.only_in_set2();

            admins_1 = admins_r.only_in_set1();
            admins_2 = admins_r.only_in_set2();

            users_1 = users_r.only_in_set1();
            users_2 = users_r.only_in_set2();

            // Insert or update users first.
            Hashtable potential_users = new Hashtable();

            // We need to go through both users and admins to generate a list of
            // all the people to insert.
            for (Person p : (Vector<Person>) users_1) {
                // People are keyed by handle, so a person who is both a new user and a new admin
                // is inserted or updated only once.
                potential_users.put(p.handle(), p);
            }

            for (Record r : (Vector<Record>) admins_1) {
                if (r instanceof Person) {
                    potential_users.put(r.handle(), (Person) r);
                }
            }

            // People are written before any user or admin link that refers to them is added.
            for (Person p : (Collection<Person>) potential_users.values()) {
                p.insert_or_update();
            }

            // The name and address block runs in a fixed order. First come the deletes: removed
            // names, the children of kept names, interfaces and node addresses, then removed
            // addresses and removed interfaces. After that come the inserts and updates: new
            // interfaces, kept interfaces, new addresses, kept addresses, new names and kept
            // names.
            for (int i = 0; i < names_2.size(); i++) {
                ((A_Name) names_2.get(i)).delete(transaction, lock);
            }

            // delete_children receives the baseline copy of the same name, so it can tell which of
            // its child rows no longer exist.
            for (int i = 0; i < names_3.size(); i++) {
                ((A_Name) names_3.get(i)).delete_children(transaction,
                        (A_Name) result.both_sets_alternate(i), lock);
            }

            for (int i = 0; i < interfaces_3.size(); i++) {
                ((Interface) interfaces_3.get(i)).delete_children(transaction,
                        (Interface) interfaces_r.both_sets_alternate(i), lock);
            }

            for (int i = 0; i < ipcip_3.size(); i++) {
                ((IP_Address) ipcip_3.get(i)).delete_children(transaction,
                        (IP_Address) ipc_addrs_r.both_sets_alternate(i), lock);
            }

            // Removed node addresses are deleted after the children of kept addresses have been
            // cleared.
            for (int i = 0; i < ipcip_2.size(); i++) {
                ((IP_Address) ipcip_2.get(i)).delete(transaction, lock);
            }

            // Remove interfaces.
            for (int i = 0; i < interfaces_2.size(); i++) {
                ((Interface) interfaces_2.get(i)).delete(transaction, lock);
            }

            // Add interfaces.
            for (int i = 0; i < interfaces_1.size(); i++) {
                ((Interface) interfaces_1.get(i)).commit(transaction, datastore,
                        Interface.EMPTY, this.id, lock);
            }

            // Update interfaces.
            for (int i = 0; i < interfaces_3.size(); i++) {
                ((Interface) interfaces_3.get(i)).commit_children(transaction, datastore,
                        (Interface) interfaces_r.both_sets_alternate(i), this.id, lock);
            }

            // New node addresses are committed against IP_Address.EMPTY, so every part of them is
            // written. They are tied to this node id with Record_Type.NODE.
            for (int i = 0; i < ipcip_1.size(); i++) {
                ((IP_Address) ipcip_1.get(i)).commit(transaction, datastore, IP_Address.EMPTY,
                        this.id, lock, Record_Type.NODE);
            }

            for (int i = 0; i < ipcip_3.size(); i++) {
                ((IP_Address) ipcip_3.get(i)).commit(transaction, datastore,
                        (IP_Address) ipc_addrs_r.both_sets_alternate(i), this.id, lock,
                        Record_Type.NODE);
            }

            // New names are committed only after all interface and address changes are in place.
            for (int i = 0; i < names_1.size(); i++) {
                ((A_Name) names_1.get(i)).commit(transaction, datastore, A_Name.EMPTY, this.id,
                        lock, Record_Type.NODE);
            }

            for (int i = 0; i < names_3.size(); i++) {
                ((A_Name) names_3.get(i)).commit_children(transaction, datastore,
                        (A_Name) result.both_sets_alternate(i), this.id, lock, Record_Type.NODE);
            }

            // Update types.
            for (int i = 0; i < types_2.size(); i++) {
                // Types are removed before they are added.
                datastore.node().type(transaction, "remove", lock, handle,
                        ((Node_Type) types_2.get(i)).handle());
            }

            for (int i = 0; i < types_1.size(); i++) {
                datastore.node().type(transaction, "add", lock, handle,
                        ((Node_Type) types_1.get(i)).handle());
            }

            // Update admins.
            for (int i = 0; i < admins_1.size(); i++) {

                String key = null;
                String key_group = null;

                Record admin = ((Record) admins_1.get(i));

                // A Person fills the person key and an Admin_Team fills the group key. The other
                // key stays null in the datastore call.
                if (admin instanceof Person) {
                    key = admin.handle();
                } else if (admin instanceof Admin_Team) {
                    key_group = admin.handle();
                } else if (admin == null) {
                    // Skip it.
                } else {
                    // Any other record class aborts the commit. The finally block then rolls back
                    // everything written so far in this transaction.
                    throw new Idiot_Programmer("Admins cannot be the class '"
                            + admin.getClass().getName() + "'.");
                }

                // Admins are added before they are removed. Users and tags are handled in the
                // opposite order, removed before added.
                datastore.node().admin(transaction, "add", lock, handle, "", key_group, (Integer) null, key);
            }

            for (int i = 0; i < admins_2.size(); i++) {

                String key = null;
                String key_group = null;

                Record admin = ((Record) admins_2.get(i));

                if (admin instanceof Person) {
                    key = admin.handle();
                } else if (admin instanceof Admin_Team) {
                    key_group = admin.handle();
                } else if (admin == null) {
                    // Skip it.
                } else {
                    throw new Idiot_Programmer("Admins cannot be the class '"
                            + admin.getClass().getName() + "'.");
                }

                datastore.node().admin(transaction, "remove", lock, handle, "", key_group, (Integer) null, key);
            }

            // Update OSes.
            for (int i = 0; i < oses_1.size(); i++) {
                // OSes are added before they are removed, and each call passes a single space as
                // its last argument.
                datastore.node().OS(transaction, "add", lock, handle,
                        ((OS) oses_1.get(i)).handle(), " ");
            }

            for (int i = 0; i < oses_2.size(); i++) {
                datastore.node().OS(transaction, "remove", lock, handle,
                        ((OS) oses_2.get(i)).handle(), " ");
            }

            // Update Groups
            for (int i = 0; i < groups_1.size(); i++) {
                // Groups are linked by this node's id and the NODE record type, not by handle.
                datastore.owner().add(transaction, lock, ((Group) groups_1.get(i)).handle(), this.id, Record_Type.NODE.toString());
            }

            for (int i = 0; i < groups_2.size(); i++) {
                datastore.owner().remove(transaction, lock, ((Group) groups_2.get(i)).handle(), this.id, Record_Type.NODE.toString());
            }

            // Update users.
            for (int i = 0; i < users_2.size(); i++) {
                datastore.node().user(transaction, "remove", lock, handle,
                        ((Person) users_2.get(i)).handle());
            }

            for (int i = 0; i < users_1.size(); i++) {
                datastore.node().user(transaction, "add", lock, handle,
                        ((Person) users_1.get(i)).handle());
            }

            // Update tags.
            for (int i = 0; i < custom_2.size(); i++) {
                datastore.node().tag(transaction, "remove", lock, handle,
                        ((Custom_Field) custom_2.get(i)).name(),
                        ((Custom_Field) custom_2.get(i)).value());
            }

            for (int i = 0; i < custom_1.size(); i++) {
                datastore.node().tag(transaction, "add", lock, handle,
                        ((Custom_Field) custom_1.get(i)).name(),
                        ((Custom_Field) custom_1.get(i)).value());
            }

            // This is the last datastore call inside the transaction, made after every child
            // change has been issued.
            datastore.node().verify_and_log(transaction, this.id);

            // Flagging the node as system-created and loaded makes the next commit write only what
            // changes after this point.
            this.flag_as_system_created();
            this.flag_as_loaded();

            completed = true;

        } finally {
            // The completed flag has three states. Null means start_transaction itself threw, so
            // there is nothing to end or roll back. False means a later step threw, so the
            // transaction is rolled back. True means every step succeeded, so the transaction is
            // ended. The same pattern appears in lock_record, unlock and both delete methods.
            if (completed != null) {
                if (!completed) {
                    // Undo any possible changes from this transaction.
                    datastore.rollback_transaction(transaction);
                } else {
                    // Finish the transaction
                    datastore.end_transaction(transaction);
                }
            }
        }

        // The unlock happens after the transaction has ended. An unlock failure is logged at
        // warning level and not rethrown, so the commit still counts as successful.
        if (unlock) {
            try {
                this.unlock();
            } catch (Exception e) {
                this.logger.warning("Unlock exception: " + Exception_Formatter.stack_trace(e));
            }
        }

        return this;
    }

    /**
     * Perform a simple search using the default datastore.
     *
     * @param query
     *            A machine IP or MAC.
     */
    public static Collection<Node_SS_Result> search (String query) throws Exception,
            No_Datastore_Defined {
        return (Node.search(NetDB.default_datastore(), query));
    }

    /**
     * Perform a simple search using the specified datastore.
     *
     * @param datastore
     *            The datastore to use.
     * @param query
     *            A machine IP or MAC.
     */
    public static Collection<Node_SS_Result> search (NetDB_Datastore datastore, String query)
            throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            datastore = NetDB.default_datastore();
        }

        NetDB_Datastore.defined_or_die(datastore);

        Hashtable query_h = SSparser.parse(query);

        String ip_value = (String) query_h.get("ip_low");
        String ip_value_high = (String) query_h.get("ip_high");
        String name_value = (String) query_h.get("original_name");
        String mac_value = (String) query_h.get("hw");

        Simple_Search_Result.SEARCH_TYPE search_type = null;
        // Searches default to the original name. An IP value takes precedence over a MAC value,
        // and a MAC value takes precedence over the name. For example, a query that yields both
        // ip_low and hw searches by IP.
        String search_value = name_value;
        search_type = Simple_Search_Result.SEARCH_TYPE.NAME;

        // search on indicated fields - but weight the search so that the most
        // specific search takes precedence.
        if (ip_value != null) {
            search_value = ip_value;
            search_type = Simple_Search_Result.SEARCH_TYPE.IP;
        } else if (mac_value != null) {
            search_value = mac_value;
            search_type = Simple_Search_Result.SEARCH_TYPE.HARDWARE_ADDRESS;
        }

        String transaction = "";
        Hashtable info = null;

        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            // ip_high is passed on even for non-IP searches, so an address range is carried
            // through.
            info = datastore.simple_search().get_nodes(transaction, search_value, ip_value_high, search_type.toString());
        } finally {
            // The search only reads, so the transaction is always rolled back.
            datastore.rollback_transaction(transaction);
        }

        Hashtable node_info = null;

        Set info_keys = info.keySet();

        Vector<Node_SS_Result> results = new Vector<Node_SS_Result>();
        Node_SS_Result current = null;

        Hashtable node_types = null;
        Set act_node_types_keys = null;

        for (Iterator it = info_keys.iterator(); it.hasNext();) {
            Object key = it.next();
            node_info = (Hashtable) info.get(key);

            current = new Node_SS_Result(datastore, (String) node_info.get("handle"));
            current.search_type(search_type);

            current.node_id((String) node_info.get("NodeID"));
            current.name((String) node_info.get("name"));

            current.name_type((String) node_info.get("name_type"), (String) node_info.get("alias_of"));

            current.display_name((String) node_info.get("node_name"));

            current.ip_type((String) node_info.get("ip_type"));
            current.department((String) node_info.get("department"));
            current.ip((String) node_info.get("ip"));
            current.make_and_model((String) node_info.get("make_and_model"));
            current.os((String) node_info.get("os"));
            current.received_by((String) node_info.get("received_by"));
            current.received_by_fullname((String) node_info.get("received_by_fullname"));
            current.preference((String) node_info.get("preference"));

            node_types = (Hashtable) node_info.get("node_type");
            if (node_types != null) {
                // Only the keys of node_type are used, and each key is added as a type name.
                act_node_types_keys = node_types.keySet();
                for (Iterator types_it = act_node_types_keys.iterator(); types_it.hasNext();) {
                    current.add_type((String) types_it.next());
                }
            }

            results.add(current);
        }

        // The sort uses an empty Node_SS_Result as the comparator, so results come back in
        // Node_SS_Result order, not in hash order.
        Collections.sort(results, new Node_SS_Result(null, ""));

        return results;
    }

    /**
     * Perform a full search on nodes in the default datastore.
     *
     * @param parameters
     *            The search parameters.
     */
    public static Collection<Node> full_search (Node_FS_Parameters parameters) throws Exception {
        return (Node.full_search(NetDB.default_datastore(), parameters));
    }

    /**
     * Perform a full search on nodes in the specified datastore.
     *
     * @param datastore
     *            The datastore to use.
     * @param parameters
     *            The search parameters.
     */
    public static Collection<Node> full_search (NetDB_Datastore datastore,
            Node_FS_Parameters parameters) throws Exception {
        return (parameters.search(datastore));
    }


}
