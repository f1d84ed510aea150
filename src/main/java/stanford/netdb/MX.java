/*
 * Represents a DNS MX name record, adding a numeric preference to the inherited Name behavior. The
 * preference starts at 10 and is replaced only by a non-null constructor argument or a setter. The
 * member-data hooks swap it between null and NetDB.unset_integer, so searches can tell an unset
 * value from a real one. Rows become objects through the static extract, and commit saves changes
 * by calling accept before writing the preference through datastore.mx().
 */
package stanford.netdb;

import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class MX extends Name<MX>
{
	public static String template_name = "templates/toString/mx.tmpl";
	private static final long serialVersionUID = 1L;
	protected static final MX EMPTY = new MX();
	private static final String DNS_TYPE = "MX";
	/**
	 * Defaults to 10. Every constructor ends in init, which overwrites it only when a non-null
	 * preference is given.
	 */
	private Integer pref = new Integer(10);
	
	protected MX ()
	{
		init();
	}
	
	public MX (String name)
	{
		super(name);
		init();
	}
	
	public MX (String name, String zone)
	{
		super(name, zone);
		init();
	}
	
	public MX (String name, Integer pref)
	{
		super(name);
		init(pref);
	}
	
	public MX (String name, String zone, Integer pref)
	{
		super(name, zone);
		init(pref);
	}
	
	protected MX (NetDB_Datastore datastore)
	{
		super(datastore);
		init();
	}
	
	public MX (NetDB_Datastore datastore, String name)
	{
		super(datastore, name);
		init();
	}
	
	public MX (NetDB_Datastore datastore, String name, Integer pref)
	{
		super(datastore, name);
		init(pref);
	}
	
	public MX (NetDB_Datastore datastore, String name, String zone)
	{
		super(datastore, name, zone);
		init();
	}
	
	public MX (NetDB_Datastore datastore, String name, String zone, Integer pref)
	{
		super(datastore, name, zone);
		init(pref);
	}
	
	public MX (String name, int pref)
	{
		this(name, new Integer(pref));
	}
	
	public MX (String name, String zone, int pref)
	{
		this(name, zone, new Integer(pref));
	}
	
	public MX (NetDB_Datastore datastore, String name, int pref)
	{
		this(datastore, name, new Integer(pref));
	}
	
	public MX (NetDB_Datastore datastore, String name, String zone, int pref)
	{
		this(datastore, name, zone, new Integer(pref));
	}
	
	private void init ()
	{
		init(null);
	}
	
	private void init (Integer pref)
	{
		if (pref != null)
			pref(pref);
	}
	
	public Integer pref () throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(pref, NetDB.unset_integer, "pref");
		
		return pref;
	}
	
	protected String dns_type ()
	{
		return DNS_TYPE;
	}
	
	public MX pref (Integer pref)
	{
		this.pref = pref;
		
		return this;
	}
	
	public MX pref (int pref)
	{
		return pref(new Integer(pref));
	}
	
	/**
	 * Appends the preference after a space; a null preference prints as "null".
	 */
	public String single_value_attributes ()
	{
		String value;
		
		value = super.single_value_attributes() + " " + pref;
		
		return value;
	}
	
	/**
	 * Swaps a null preference for the unset marker. flag_field_as_defined and
	 * clear_default_member_data undo this swap.
	 */
	protected void initialize_member_data ()
	{
		super.initialize_member_data();
		
		// Update the default values persisted at the
		// initialization of this class...
		if (pref == null)
			pref = NetDB.unset_integer;
	}
	
	protected void flag_field_as_defined (Field field)
	{
		super.flag_field_as_defined(field);
		
		// The == test compares references, so only the very NetDB.unset_integer object is reset to
		// null, not another Integer with an equal value.
		if (field == Field.PREF &&
				pref == NetDB.unset_integer)
		{
			pref = null;
		}
	}
	
	protected void clear_default_member_data ()
	{
		super.clear_default_member_data();
		
		// Remove the default data added at the time that this class
		// was initialized.  These default values are only used during
		// searches where a NULL value has a different meaning than a
		// value that is equal to the default value.
		
		if (pref == NetDB.unset_integer)
			pref = null;
	}
	
	public String toString (NetDB.FORMAT format, Boolean show_missing_fields) throws Exception
	{
		return Name.toString(format, template_name, "mx", this, show_missing_fields);
	}
	
	/**
	 * The new record is flagged system-created before its fields are filled, marking it as read
	 * from storage rather than built by a caller.
	 */
	protected static MX extract (NetDB_Datastore datastore, Hashtable row)
	{
		MX my_mx = new MX(datastore);
		
		// Flag this record as an undefined record pulled from the database.
		my_mx.flag_as_system_created();
		
		my_mx.extract(row);
		
		return my_mx;
	}
	
	protected MX extract (Hashtable row)
	{
		if (row == null)
			return this;
		
		super.extract(row);
		
		String temp_data;
		
		// pref is removed from the row before unhandled_keys runs, otherwise it would be reported
		// as unhandled. Non-numeric text makes parseInt throw.
		temp_data = (String)row.get("pref");
		if (temp_data != null)
			pref(Integer.parseInt(temp_data));
		row.remove("pref");

		// Make sure all of the fields from the provided Hashtable
		// were handled.  This check makes sure that this class doesn't
		// ignore any fields accidentally (like during development when
		// a new field was added but it wasn't added to this code).
		NetDB.unhandled_keys(row, "MX.extract");
		
		return this;
	}
	
	public MX reserve (NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return super.reserve(datastore, DNS_TYPE);
	}
	
	public MX unreserve (NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return super.unreserve(datastore, DNS_TYPE);
	}
	
	protected MX accept (String desired_name, NetDB_Datastore datastore, Record_Type desired_record_type,
			Integer desired_trusted_datastore_id, Timestamp desired_timestamp)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Binding comes first, so the datastore is attached even when the record is not
		// user-created and nothing else happens.
		bind(datastore);

		if (created_by_user())
		{
			NetDB_Datastore name_datastore = datastore;
	
			// The name layer receives the preference along with the name. verify_or_die then
			// supplies the id, and the full name is rebuilt from it.
			name_datastore.name().accept(desired_name, full_name(), desired_record_type.toString(), desired_trusted_datastore_id, desired_timestamp, pref);
			id = verify_or_die(desired_name, full_name(), dns_type());
			full_name(datastore.name().fullname(desired_name, id));
		}

		return this;
	}

	protected MX accept (String desired_name, NetDB_Datastore datastore, Record_Type desired_record_type,
			String desired_zone, Timestamp desired_timestamp)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		bind(datastore);

		if (created_by_user())
		{
			NetDB_Datastore name_datastore = datastore;
	
			name_datastore.name().accept(desired_name, full_name(), desired_record_type.toString(), desired_zone, desired_timestamp, pref);
			id = verify_or_die(desired_name, full_name(), dns_type());
			full_name(datastore.name().fullname(desired_name, id));
		}

		return this;
	}

	protected Name delete (String username, Timestamp desired_timestamp, String zone)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		NetDB_Datastore datastore = get_datastore();
		
		// Fails early when no datastore is bound, before the MX delete runs. Afterwards the record
		// is flagged as modified and user-created.
		NetDB_Datastore.defined_or_die(datastore);
		
		datastore.mx().delete(username, desired_timestamp, full_name(), zone);
		
		// Flag the MX record as modified...
		flag_as_modified().flag_as_user_created();
		
		return this;
	}
	
	protected void commit (String transaction_name, NetDB_Datastore datastore,
			MX compare_against, Integer trusted_datastore_id, Timestamp desired_timestamp, Record_Type source_record_type)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// accept runs first, so the record's id and full name are set before update uses
		// full_name().
		accept(transaction_name, datastore, source_record_type, trusted_datastore_id, desired_timestamp);
		
		// The datastore is updated only when this record differs from compare_against. The flags below
		// are set in either case.
		if (compare(compare_against) != 0)
		{
			datastore.mx().update(transaction_name, desired_timestamp, full_name(), trusted_datastore_id, pref);
		}
		
		flag_as_system_created()
			.flag_as_loaded();
	}
	
	protected void commit (String transaction_name, NetDB_Datastore datastore,
			MX compare_against, String zone, Timestamp desired_timestamp, Record_Type source_record_type)
	throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Same sequence as the trusted-datastore overload, with the zone passed to both accept and
		// the datastore update.
		accept(transaction_name, datastore, source_record_type, zone, desired_timestamp);
		
		if (compare(compare_against) != 0)
		{
			datastore.mx().update(transaction_name, desired_timestamp, full_name(), zone, pref);
		}
		
		flag_as_system_created()
			.flag_as_loaded();
	}
}
