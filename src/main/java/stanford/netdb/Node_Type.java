package stanford.netdb;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;
import stanford.netdb.exceptions.Record_Not_Found;
import stanford.netdb.util.Cache;

/**
 * Read-only record. commit and every delete always throw Not_Implemented, and loading is served
 * from a per-datastore cache filled by list.
 */
public class Node_Type extends Record<Node_Type> {

	private static final long serialVersionUID = 1L;
	/**
	 * Always passed through datastore.cache_name, so each datastore keeps its own node type cache
	 * under this base name.
	 */
	private static String CACHE_NAME = "Node_Type";

	public static String template_name = "templates/toString/node_type.tmpl";

	// ********* Initialization *********

	private String 				type = null;
	private String				extkey = null;
	private String				plural = null;
	private String				abbrev = null;
	private Integer 			rank = null;
	private String 				comment = null;
	private Privilege			privilege = null;

	protected Node_Type () {
		super();
		init ();
	}
	protected Node_Type (String			in_type,
	                     String			in_extKey,
	                     String			in_plural,
	                     String			in_abbrev,
	                     Integer		in_rank) {
		init (in_type, in_extKey, in_plural, in_abbrev, in_rank);
	}
	protected Node_Type (String			in_type,
	                     String			in_extKey,
	                     String			in_plural,
	                     String			in_abbrev,
	                     Integer		in_rank,
	                     String			in_comment,
	                     Privilege		in_privilege) {
		init (in_type, in_extKey, in_plural, in_abbrev, in_rank, in_comment, in_privilege);
	}

	protected Node_Type (NetDB_Datastore datastore) {
		super(datastore);
		init ();
	}
	protected Node_Type (NetDB_Datastore	datastore,
	                     String				in_type,
	                     String				in_extKey,
	                     String				in_plural,
	                     String				in_abbrev,
	                     Integer			in_rank) {
		super(datastore);
		init (in_type, in_extKey, in_plural, in_abbrev, in_rank);
	}
	protected Node_Type (NetDB_Datastore	datastore,
	                     String				in_type,
	                     String				in_extKey,
	                     String				in_plural,
	                     String				in_abbrev,
	                     Integer			in_rank,
	                     String				in_comment,
	                     Privilege			in_privilege) {
		super(datastore);
		init (in_type, in_extKey, in_plural, in_abbrev, in_rank, in_comment, in_privilege);
	}

	private void init(){
		init (null, null, null, null, null, null, null);
	}
	private void init (String		in_type,
	                   String		in_extKey,
	                   String		in_plural,
	                   String		in_abbrev,
	                   Integer		in_rank) {
		init (in_type, in_extKey, in_plural, in_abbrev, in_rank, null, null);
	}
	private void init (String		in_type,
	                   String		in_extKey,
	                   String		in_plural,
	                   String		in_abbrev,
	                   Integer		in_rank,
	                   String		in_comment,
	                   Privilege	in_privilege) {
		// Only non-null arguments are applied, so a null argument leaves that field at its
		// declared null rather than overwriting it.
		if (in_type		!= null)	name(in_type);
		if (in_extKey	!= null)	extkey(in_extKey);
		if (in_plural	!= null)	plural(in_plural);
		if (in_abbrev	!= null)	abbrev(in_abbrev);
		if (in_rank		!= null)	rank(in_rank);
		if (in_comment	!= null)	comment(in_comment);
		if (in_privilege!= null)	privilege(in_privilege);
	}

	
	// ********* Return Properties *********

	/**
	 * Returns the node type.
	 */
	public String name () throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (type, NetDB.unset_string, "type");
		return type;
	}
	/**
	 * Returns the external key of this node type.
	 */
	private String extkey() throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (extkey, NetDB.unset_string, "extkey");
		return extkey;
	}
	/**
	 * Returns the plural name of this node type.
	 */
	public String plural() throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (plural, NetDB.unset_string, "plural");
		return plural;
	}
	/**
	 * Returns the abbreviation for the node type.  This value can be used to reference the
	 * node_type while using the API.
	 */
	public String abbrev() throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (abbrev, NetDB.unset_string, "abbrev");
		return abbrev;
	}
	/**
	 * Returns the rank of the node type.
	 */
	public Integer rank() throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (rank, NetDB.unset_integer, "rank");
		return rank;
	}
	/**
	 * Returns the comment for this node type.
	 */
	public String comment() throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (comment, NetDB.unset_string, "comment");
		return comment;
	}
	/**
	 * Returns the required privileges for this node type.
	 */
	public Privilege privilege () throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (privilege, NetDB.unset_privilege, "privilege");
		return privilege;
	}

	/**
	 * Reads the field directly, without internal_complete, so it never throws and may return null
	 * or the unset sentinel.
	 */
	@Override
	public String handle() {
		return type;
	}

	// ********* Internal Set *********

	protected Node_Type name(String in_type) {
		type = in_type;
		return this;
	}
	protected Node_Type extkey(String in_extkey) {
		extkey = in_extkey;
		return this;
	}
	protected Node_Type plural(String in_plural) {
		plural = in_plural;
		return this;
	}
	protected Node_Type abbrev(String in_abbrev) {
		abbrev = in_abbrev;
		return this;
	}
	protected Node_Type rank(Integer in_rank) {
		rank = in_rank;
		return this;
	}
	protected Node_Type comment(String in_comment) {
		comment = in_comment;
		return this;
	}
	protected Node_Type privilege (Privilege in_privs) {
		privilege = in_privs;
		return this;
	}

	// ********* Utility *********
	
	@Override
	public String single_value_attributes() {
		// Null fields print as the text "null". A missing privilege contributes an empty string,
		// not "null".
		String	priv_str = "";
		if (privilege != null) priv_str = privilege.single_value_attributes();
		return type + " " + extkey + " " + plural + " " + abbrev + " " + rank + " " + comment + " " + priv_str;
	}

	@Override
	protected void initialize_member_data () {
		super.initialize_member_data();
		// Nulls become the NetDB unset sentinels here, and clear_default_member_data turns them
		// back into null. rank and privilege are compared by identity, so only the exact sentinel
		// instance counts as unset.
		if (type		== null)	type		= NetDB.unset_string;
		if (extkey		== null)	extkey		= NetDB.unset_string;
		if (plural		== null)	plural		= NetDB.unset_string;
		if (abbrev		== null)	abbrev		= NetDB.unset_string;
		if (rank		== null)	rank		= NetDB.unset_integer;
		if (comment		== null)	comment		= NetDB.unset_string;
		if (privilege	== null)	privilege	= NetDB.unset_privilege;
	}

	@Override
	protected void flag_field_as_defined (Field in_field) {
				  super.flag_field_as_defined(in_field);
		// Clears the sentinel only for the one field being defined and leaves the others as they
		// are.
		if (in_field == Field.TYPE)			{if (NetDB.unset_string.equals(type))			type		= null;}
		else if (in_field == Field.EXTKEY)	{if (NetDB.unset_string.equals(extkey))			extkey		= null;}
		else if (in_field == Field.PLURAL)	{if (NetDB.unset_string.equals(plural))			plural		= null;}
		else if (in_field == Field.ABBREV)	{if (NetDB.unset_string.equals(abbrev))			abbrev		= null;}
		else if (in_field == Field.RANK)	{if (NetDB.unset_integer == rank)				rank		= null;}
		else if (in_field == Field.COMMENT)	{if (NetDB.unset_string.equals(comment))		comment		= null;}
		else if (in_field == Field.PRIVILEGE){if (NetDB.unset_privilege == privilege)		privilege	= null;}
	}

	@Override
	protected void clear_default_member_data() {
		super.clear_default_member_data();
		if (NetDB.unset_string.equals(type))			type		= null;
		if (NetDB.unset_string.equals(extkey))			extkey		= null;
		if (NetDB.unset_string.equals(plural))			plural		= null;
		if (NetDB.unset_string.equals(abbrev))			abbrev		= null;
		if (NetDB.unset_integer == rank)				rank		= null;
		if (NetDB.unset_string.equals(comment))			comment		= null;
		if (NetDB.unset_privilege == privilege)			privilege	= null;
	}

	@Override
	public String toString() {
		String result = "";
		try {
			// Never throws. A failure is logged as severe and an empty string is returned.
			result = toString(NetDB.FORMAT.FULL, true);
		} catch (Exception ex) {
			logger().severe("An exception was encountered while attempting to convert a Node_Type into a string:\n" + Exception_Formatter.stack_trace(ex));
		}
		return result;
	}

	@Override
	public String toString (NetDB.FORMAT format) throws Exception {
		return toString(format, false);
	}
	@Override
	public String toString (NetDB.FORMAT format, Boolean brief) throws Exception {
		return Record.toString(format, template_name, "node_type", this, brief);
	}

	protected static Node_Type extract(NetDB_Datastore					datastore,
			                           Hashtable						node_type) {
		// The new record is bound to the datastore and flagged system-created before its fields
		// are filled.
		Node_Type	result = new Node_Type(datastore);
		result.flag_as_system_created();
		result.extract(node_type);
		return result;
	}

	/**
	 * Consumes the caller's table: each key is removed once read, so only unknown keys reach
	 * unhandled_keys. A key that is absent sets its field to null. Values must already be of the
	 * cast types, or a ClassCastException is thrown.
	 */
	protected Node_Type extract(Hashtable node_type) {

		// Verify input //
		if (node_type == null) return this;

		// Extract the elements //
		rank((Integer)node_type.get("rank"));
		node_type.remove("rank");
		plural((String)node_type.get("plural"));
		node_type.remove("plural");
		extkey((String)node_type.get("extkey"));
		node_type.remove("extkey");
		abbrev((String)node_type.get("abbrev"));
		node_type.remove("abbrev");
		name((String)node_type.get("type"));
		node_type.remove("type");

		// The datastore's "description" key is stored as the comment.
		comment((String)node_type.get("description"));
		node_type.remove("description");

		// "access" arrives as a numeric string and is parsed to an Integer. A non-numeric value
		// throws NumberFormatException.
		String access_record = (String)node_type.get("access");
		if (access_record != null) {
			Integer access_level = new Integer(access_record);
			Privilege access = new Privilege(datastore, access_level);
			access.flag_as_system_created();
			privilege(access);
		}
		// Removed even when absent, so a null "access" is never reported as unhandled.
		node_type.remove("access");

		//////////////// Done ////////////////
		NetDB.unhandled_keys(node_type, "Node_Type.extract");
		return this;
	}
	
	/**
	 * Static synchronized, so two threads cannot both find no cache and register separate
	 * instances under the same name. It shares the class monitor with list(datastore, refresh).
	 */
	private static synchronized Cache<Vector<Node_Type>> fetch_cache(NetDB_Datastore datastore) throws No_Datastore_Defined {
		@SuppressWarnings("unchecked")
		Cache<Vector<Node_Type>> cache = Cache.<Vector<Node_Type>>shared(datastore.cache_name(CACHE_NAME));
		
		if (cache == null) {
			cache = new Cache<Vector<Node_Type>>();
			Cache.<Vector<Node_Type>>shared(datastore.cache_name(CACHE_NAME), cache);
		}
		return cache;
	}

	public Boolean has_access() throws Exception, No_Datastore_Defined, Insufficient_Information {
		// Access is checked against the type name held in the field, with no completion step.
		return Privilege.has_access(type);
	}
	public Boolean has_access(User user) throws Exception, No_Datastore_Defined, Insufficient_Information {
		return Privilege.has_access(user, type);
	}
	public Boolean has_access(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined,
	                                                            Insufficient_Information {
		return Privilege.has_access(datastore, type);
	}
	public Boolean has_access(NetDB_Datastore datastore,
	                          User            user) throws Exception, No_Datastore_Defined, Insufficient_Information {
		return Privilege.has_access(datastore, user, type);
	}

	// ********* Access *********

	/**
	 * Loads a node type based on its name or abbreviation.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information The name/abbreviation of the node type was not provided.
	 * @throws Record_Not_Found The corresponding node type could not be located.
	 */
	public static Node_Type load(String handle) throws Exception, No_Datastore_Defined,
	                                                   Insufficient_Information, Record_Not_Found {
		return load(NetDB.default_datastore(), handle);
	}
	/**
	 * Loads a node type based on its name or abbreviation.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information The name/abbreviation of the node type was not provided.
	 * @throws Record_Not_Found The corresponding node type could not be located.
	 */
	public static Node_Type load(NetDB_Datastore 	datastore,
			                     String				handle) throws Exception,
                                                                   No_Datastore_Defined,
   																   Insufficient_Information,
   																   Record_Not_Found {
		// Always builds a fresh record, so callers never receive the cached instance itself.
		Node_Type	node_type = new Node_Type (datastore);
		node_type.load_object(handle);
		return node_type;
	}
	@Override
	protected void load_object(String handle) throws Exception,
	                                                 No_Datastore_Defined,
	     											 Insufficient_Information,
	     											 Record_Not_Found {

		// Verify input //
		if (datastore == null) datastore = NetDB.default_datastore();
		NetDB_Datastore.defined_or_die(datastore);
		// A blank handle or the unset sentinel is rejected before the cache is consulted.
		if ((handle == null) || handle.trim().equals("") || NetDB.unset_string.equals(handle)){
			throw Insufficient_Information.missing_handle();
		}

		// Retrieve from the cache //
		Cache<Vector<Node_Type>>	cache = fetch_cache(datastore);

		// Check the cache age //
		if (cache.is_old()) {
			// A refresh list runs with no user filter, so the cache holds every node type, not
			// just those visible to the operating user.
			list(datastore, true);
		}

		// Get the record //
		String match = handle.toLowerCase();
		boolean found = false;
		for (Node_Type work : cache.data()) {
			if (work.handle().toLowerCase().equals(match) || work.abbrev().toLowerCase().equals(match)) {
				// Fields are copied directly rather than through getters, so sentinels carry over.
				// The Privilege reference is shared with the cached entry.
				type		= work.type;
				extkey		= work.extkey;
				plural		= work.plural;
				abbrev		= work.abbrev;
				rank		= work.rank;
				comment		= work.comment;
				privilege	= work.privilege;
				flag_as_system_created().flag_as_loaded();
				found = true;
				break;
			}
		}
		if (!found) {
			// The message shows the lowercased handle, not the caller's original spelling.
			throw new Record_Not_Found("'" + match + "' was not found.");
		}
	}

	/**
	 * Retrieves a list of all node types.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static Collection<Node_Type> list() throws Exception, No_Datastore_Defined, Insufficient_Information {
		return list(NetDB.default_datastore());
	}
	/**
	 * Retrieves a list of all node types.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static Collection<Node_Type> list(Boolean refresh) throws Exception, No_Datastore_Defined, Insufficient_Information {
		return list(NetDB.default_datastore(), refresh);
	}
	/**
	 * Retrieves a list of all node types.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static Collection<Node_Type> list(NetDB_Datastore datastore) throws Exception,
                                                                               No_Datastore_Defined,
   																			   Insufficient_Information {
		return list(datastore, false);
	}
	/**
	 * Retrieves a list of all node types.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static synchronized Collection<Node_Type> list(NetDB_Datastore	datastore,
	                                                      Boolean			refresh) throws Exception,
                                                                                            No_Datastore_Defined,
		 																        			Insufficient_Information {

		// Verify input //
		NetDB_Datastore.defined_or_die(datastore);
		// A refresh always fetches the unfiltered list. Otherwise the list is limited to the
		// operating user's id when one is set.
		Integer user;
		if (refresh)	user = null;
		else			user = datastore.operating_user() == null?null:datastore.operating_user().id();

		// Begin the transaction //
		Vector<Node_Type>	result 		= new Vector<Node_Type>();
		Hashtable			nt_list 	= null;
		String				transaction = "";

		// Reads only: the transaction is always rolled back. If start_transaction throws, the
		// empty initial value is what reaches rollback.
		try {
			transaction = datastore.start_transaction(NetDB.current_method_name());
			
			// Make the external call //
			if (user != null)	nt_list = datastore.node_type().list(transaction, user);
			else				nt_list = datastore.node_type().list(transaction);
			
		} finally {
			datastore.rollback_transaction(transaction);
		}

		// Walk through the results //
		if (nt_list != null) {                               
													
			@SuppressWarnings("rawtypes")
			Enumeration nt_types = nt_list.keys();
			while (nt_types.hasMoreElements()) {

				// The outer keys serve only for lookup. Each value is a per-type table that
				// extract empties as it reads.
				Node_Type node_type = extract(datastore, (Hashtable)nt_list.get((String)nt_types.nextElement()));
				node_type.flag_as_loaded();
				result.add(node_type);
			}
			// The cache is replaced only by a refresh that returned data. A null result leaves the
			// old cache contents in place.
			if (refresh) fetch_cache(datastore).data(result);
		}

		// Sort the results before returning //
		Collections.sort(result);
		return result;
	}

	/**
	 * Delete is not currently implemented for Node_Type.
	 * @throws Not_Implemented Currently not implemented.
	 */
	@Override
	public void delete(NetDB_Datastore datastore) throws Not_Implemented {
		throw new Not_Implemented ("This class cannot currently be deleted.");
	}

	/**
	 * Delete is not currently implemented for Node_Type.
	 * @throws Not_Implemented Currently not implemented.
	 */
	public static void delete (String node_type) throws Not_Implemented {
		delete(NetDB.default_datastore(), node_type);
	}

	/**
	 * Delete is not currently implemented for Node_Type.
	 * @throws Not_Implemented Currently not implemented.
	 */
	public static void delete (NetDB_Datastore 	datastore,
			                   String 				node_type) throws Not_Implemented {
		throw new Not_Implemented ("This class cannot currently be deleted.");
	}

	/**
	 * Commit is not currently implemented for Node_Type.
	 * @throws Not_Implemented Currently not implemented.
	 */
	@Override
	public Node_Type commit(NetDB_Datastore datastore) throws Not_Implemented {
		throw new Not_Implemented ("This class cannot currently be committed.");
	}
}
