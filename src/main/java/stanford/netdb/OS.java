package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * Operating system record whose name also serves as its datastore key. id is set from the name on
 * load and commit.
 */
public class OS extends Record<OS> {

	public static String template_name = "templates/toString/os.tmpl";

	private static final long serialVersionUID = 1L;
	private String		id 			= null;
	private String 		name 		= null;
	private String		comment		= null;
	private Person		modified_by	= null;
	private Timestamp	modified	= null;

	public OS () {
		super();
		init ();
	}
	public OS (String in_name) {
		super();
		init (in_name);
	}
	/**
	 * in_n is the name and in_c the comment.
	 */
	public OS (String in_n, String in_c) {
		super();
		init (in_n, in_c);
	}

	public OS (NetDB_Datastore datastore) {
		super(datastore);
		init ();
	}
	public OS (NetDB_Datastore datastore, String in_name) {
		super(datastore);
		init (in_name);
	}
	public OS (NetDB_Datastore datastore, String in_n, String in_c) {
		super(datastore);
		init (in_n, in_c);
	}
	private void init(){
		init (null, null, null, null);
	}
	private void init (String in_name) {
		init (in_name, null, null, null);
	}
	private void init (String in_name, String in_c) {
		init (in_name, in_c, null, null);
	}
	/**
	 * Only non-null arguments are applied. The shown constructors never pass a modifier or a
	 * timestamp.
	 */
	private void init (String in_name, String in_c, Person in_modby, Timestamp in_modat) {
		if (in_name  != null)	name(in_name);
		if (in_c     != null)	comment(in_c);
		if (in_modby != null)	modified_by(in_modby);
		if (in_modat != null)	modified(in_modat);
	}
	// ********* Return Properties *********

	/**
	 * Returns the name of the operating system.
	 */
	public String name() throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (name, NetDB.unset_string, "name");
		return name;
	}
	/**
	 * Returns a description of the operating system.
	 */
	public String comment() throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (comment, NetDB.unset_string, "comment");
		return comment;
	}
	private Person modified_by() throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (modified_by, NetDB.unset_person, "modified_by");
		return modified_by;
	}
	private Timestamp modified() throws Exception, No_Datastore_Defined, Insufficient_Information {
		internal_complete (modified, NetDB.unset_timestamp, "modified");
		return modified;
	}

	/**
	 * Returns the name of the operating system as the handle.
	 */
	@Override
	public String handle() throws Insufficient_Information {
		// Falls back to id and writes it into name, so calling handle can change name. It throws
		// only when both are null.
		if (name == null) name = id;
		if (name == null) {
			throw new Insufficient_Information ("The OS does not have a handle or an ID defined.");
		}
		return name;
	}

	// ********* Modification *********

	/**
	 * Sets the name of the operating system.
	 */
	public OS name (String in_name) {
		name = in_name;
		return this;
	}
	/**
	 * Sets the comment of the operating system.
	 */
	public OS comment (String in_comment) {
		comment = in_comment;
		return this;
	}
	private OS modified_by (Person in_modby) {
		modified_by = in_modby;
		return this;
	}
	private OS modified (Timestamp in_modat) {
		modified = in_modat;
		return this;
	}
	@Override
	public OS unlink() {
		// The datastore key is dropped, so this record no longer refers to the stored row through
		// id.
		super.unlink();
		id = null;
		return this;
	}

	// ********* Utility *********

	@Override
	public String single_value_attributes() {
		// Returns only the name, which may be null or the unset sentinel.
		return name;
	}

	@Override
	protected void initialize_member_data() {
		super.initialize_member_data();
		// modified_by and modified are later compared to their sentinels by identity, so only
		// those exact instances count as unset.
		if (name		== null) name		= NetDB.unset_string;
		if (comment		== null) comment	= NetDB.unset_string;
		if (modified_by	== null) modified_by= NetDB.unset_person;
		if (modified	== null) modified	= NetDB.unset_timestamp;
	}

	@Override
	protected void flag_field_as_defined(Field field) {
				  super.flag_field_as_defined(field);
		if (field == Field.NAME)				{if (NetDB.unset_string.equals(name))			name		= null;}
		else if (field == Field.COMMENT)		{if (NetDB.unset_string.equals(comment))		comment		= null;}
		else if (field == Field.MODIFIED_BY)	{if (NetDB.unset_person   == modified_by)		modified_by	= null;}
		else if (field == Field.MODIFIED_AT)	{if (NetDB.unset_timestamp== modified)			modified	= null;}
	}

	@Override
	protected void clear_default_member_data() {
		super.clear_default_member_data();
		if (NetDB.unset_string			.equals(name))		name		= null;
		if (NetDB.unset_string			.equals(comment))	comment		= null;
		if (NetDB.unset_person   		==		modified_by)modified_by	= null;
		if (NetDB.unset_timestamp		==		modified)	modified	= null;
	}

	@Override
	public String toString(NetDB.FORMAT format, Boolean brief) throws Exception {
		return Record.toString(format, template_name, "os", this, brief);
	}

	public static Boolean has_access() throws Exception, No_Datastore_Defined, Insufficient_Information {
		return Privilege.has_access(Record_Type.OS);
	}
	public static Boolean has_access(User user) throws Exception, No_Datastore_Defined, Insufficient_Information {
		return Privilege.has_access(user, Record_Type.OS);
	}
	public static Boolean has_access(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined,
	                                                            Insufficient_Information {
		return Privilege.has_access(datastore, Record_Type.OS);
	}
	public static Boolean has_access(NetDB_Datastore datastore, User user) throws Exception, No_Datastore_Defined, Insufficient_Information {
		return Privilege.has_access(datastore, user, Record_Type.OS);
	}

	// ********* Access *********

	public static OS load(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information,
	                                            Record_Not_Found {
		return load(NetDB.default_datastore(), handle);
	}

	public static OS load(NetDB_Datastore	datastore,
	                                   String       handle) throws Exception,
	                                                               No_Datastore_Defined,
	                                                               Insufficient_Information,
	                                                               Record_Not_Found {
		OS os = new OS (datastore);
		os.load_object (handle);
		return os;
	}
	@Override
	protected void load_object(String handle) throws Exception,
	                                                 No_Datastore_Defined,
			                                         Insufficient_Information,
			                                         Record_Not_Found {

		// Verify input //
		if (datastore == null) datastore = NetDB.default_datastore();
		NetDB_Datastore.defined_or_die(datastore);
		if ((handle == null) || handle.trim().equals("")) {
			throw Insufficient_Information.missing_handle();
		}

		// Dynamic variables //
		String 		transaction = "";

		// Begin the transaction //
		Hashtable 	os_list;
		try {
			// verify_or_die runs inside a transaction that is always rolled back. The name it
			// returns becomes id.
			transaction = datastore.start_transaction(NetDB.current_method_name());

			// Verify the OS name //
			id = datastore.os().verify_or_die (transaction, handle);
			os_list = datastore.os().list(transaction, id);

		} finally {
			datastore.rollback_transaction(transaction);
		}

		// The comment was looked up by the verified id inside the transaction. The
		// name is replaced by id, so the record holds the datastore's form of the handle.
		name       (id);
		comment    ((String)os_list.get(id));
		flag_as_system_created().flag_as_loaded();
	}

	/**
	 * Returns a list of all operating systems.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static Collection<OS> list() throws Exception, No_Datastore_Defined, Insufficient_Information {
		return list(NetDB.default_datastore());
	}

	/**
	 * Returns a list of all operating systems.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static Collection<OS> list(String filter) throws Exception, No_Datastore_Defined, Insufficient_Information {
		return list(NetDB.default_datastore(), filter);
	}

	/**
	 * Returns a list of all operating systems.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static Collection<OS> list(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information {
		return list(datastore, null);
	}

	/**
	 * Returns a list of all operating systems.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static Collection<OS> list(NetDB_Datastore datastore,
	                                  String 			filter) throws Exception, No_Datastore_Defined, Insufficient_Information {

		// Keys of the returned table are OS names and values are their comments. A null filter
		// lists every OS.
		Vector<OS>	os_list = new Vector<OS>();

		// Retrieve the operating systems //
		Hashtable	os_table;
		String		transaction = "";
		try {
			transaction = datastore.start_transaction(NetDB.current_method_name());
			if (filter != null) os_table = datastore.os().list(transaction, filter);
			else                os_table = datastore.os().list(transaction);
		} finally {
			// Listing reads only, so the transaction is always rolled back.
			datastore.rollback_transaction(transaction);
		}
		if (os_table != null) {
			@SuppressWarnings("rawtypes")
			Enumeration keys = os_table.keys();
			while (keys.hasMoreElements()) {

				String os_name = (String)keys.nextElement();

				// A null comment leaves the comment field at null instead of the sentinel.
				OS os = new OS (datastore, os_name, (String)os_table.get(os_name));

				os.flag_as_system_created().flag_as_loaded();
				os_list.add (os);
			}
		}

		// Sort the results before returning //
		Collections.sort(os_list);
		return os_list;
	}

	/**
	 * Deletes an operating system.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	@Override
	public void delete () throws Exception, No_Datastore_Defined, Insufficient_Information {
		delete (get_datastore());
	}

	/**
	 * Deletes an operating system.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	@Override
	public void delete (NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information {

		// Dynamic variables //
		Boolean succeeded = null;
		// null means start_transaction failed and there is nothing to close, false rolls back, and
		// true ends (commits) the transaction.
		String 	transaction = "";

		// Begin the transaction //
		try {
			transaction = datastore.start_transaction(NetDB.current_method_name());
			succeeded = false;

			// Deletes by name, not id. Flagging the record user-created afterwards makes a later
			// commit insert it again.
			datastore.os().delete(transaction, name);
			flag_as_modified().flag_as_user_created();

			succeeded = true;
		} finally {
			if (succeeded != null)
				if (!succeeded)	datastore.rollback_transaction(transaction);
				else			datastore.end_transaction     (transaction);
		}
	}

	/**
	 * Deletes an operating system.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static void delete (String os) throws Exception, No_Datastore_Defined, Insufficient_Information {
		delete (NetDB.default_datastore(), os);
	}

	/**
	 * Deletes an operating system.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public static void delete (NetDB_Datastore	datastore,
	                           String 			os) throws Exception, No_Datastore_Defined, Insufficient_Information {

		// Verify input //
		NetDB_Datastore.defined_or_die(datastore);

		// Dynamic variables //
		Boolean succeeded = null;
		// Same three-state pattern as the instance delete, null, false or true, deciding whether
		// nothing, a rollback or an end follows.
		String 	transaction = "";

		// Begin the transaction //
		try {
			transaction = datastore.start_transaction(NetDB.current_method_name());
			succeeded = false;

			// Delete the operating system //
			datastore.os().delete(transaction, os);

			succeeded = true;
		} finally {
			if (succeeded != null)
				if (!succeeded)	datastore.rollback_transaction(transaction);
				else			datastore.end_transaction     (transaction);
		}
	}

	/**
	 * Commits an operating system.
	 * @throws Insufficient_Information The name of the operating system was not defined.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 */
	@Override
	public OS commit(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information {

		// Verify input //
		bind(datastore);

		// Static variables //
		String 	transaction = "";
		// Same three-state pattern: null, false or true.
		Boolean succeeded = null;

		// Begin the transaction //
		try {
			transaction = datastore.start_transaction(NetDB.current_method_name());
			succeeded = false;

			// Checked inside the transaction after succeeded is false, so a missing name rolls
			// back.
			Insufficient_Information.defined_or_die(name, "name");

			// An update is keyed by the old id and carries the new name, which is how a rename is
			// stored.
			if (created_by_user())	datastore.os().insert (transaction, name, comment);
			else					datastore.os().update (transaction, id, name, comment);

			// id follows the committed name so the next update targets the renamed row. Being
			// system-created, that next commit updates rather than inserts.
			id = name;
			flag_as_system_created().flag_as_loaded();

			succeeded = true;
		} finally {
			if (succeeded != null)
				if (!succeeded)	datastore.rollback_transaction(transaction);
				else			datastore.end_transaction     (transaction);
		}
		return this;
	}

	/**
	 * Supplants this operating system with the given one.
	 * @throws Exception An unexpected exception has occurred.
	 * @throws No_Datastore_Defined No datastore was found.
	 * @throws Insufficient_Information Insufficient information exists to complete the request.
	 */
	public OS supplant (OS in_supplant) throws Exception, No_Datastore_Defined, Insufficient_Information {

		// Static variables //
		NetDB_Datastore	datastore = get_datastore();

		// Dynamic variables //
		String 		transaction = "";
		Boolean 	succeeded = null;

		// Begin the transaction //
		try {
			transaction = datastore.start_transaction(NetDB.current_method_name());
			succeeded = false;

			// Thrown after succeeded is false, so the transaction is rolled back.
			if (created_by_user()) {
				throw new Exception("You must load the record that is being supplanted.");
			}
			// Passes this record's name first and the given record's name second, read directly
			// from the fields without completion.
			datastore.os().supplant (transaction, name, in_supplant.name);
			succeeded = true;
		} finally {
			if (succeeded != null)
				if (!succeeded)	datastore.rollback_transaction(transaction);
				else			datastore.end_transaction     (transaction);
		}
		// Returns the argument, not this record.
		return in_supplant;
	}
}
