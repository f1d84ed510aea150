/*
 * Collects filter values and display flags for searching the action log, turns them into SQL, and
 * turns the query's rows back into Log_Entry objects. Setters replace null with an empty string,
 * false or RECORD_TYPE.NODE and return the object for chaining. Display flags live in the
 * inherited include_fields map. get_SQL reads everything through legacy_search_params, checks that
 * a record type and an action are present, and builds an outer SELECT whose optional columns
 * follow the flags; the filtering subquery comes from the inherited assmCommonSQL. search runs the
 * inherited perform_search and hands the first result set to process_results, which merges rows
 * that share an ID into one entry.
 */
package stanford.netdb;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.Log_Entry.ACTION;
import stanford.netdb.Log_Entry.RECORD_TYPE;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.middleware.Full_Search;
import stanford.netdb.middleware.Result_Hash;
import stanford.netdb.util.TZ_Timestamp;

/**
 * This class contains the search parameters for searching the action log.
 */
public class Log_Search_Parameters extends Full_Search<Log_Entry>
{
	private static final long serialVersionUID = 1L;
	/**
	 * Keys into the inherited include_fields map. legacy_search_params copies each one with "1"
	 * when the flag is true and "-1" otherwise, and get_SQL reads them back to decide which
	 * columns to select. The text after the last dot matches the alias constant of the same
	 * column.
	 */
	private static final String INCLUDE_ACTION_DATE = "displayOrder.tst.1.Date of Action";
	private static final String INCLUDE_RECORD_NAME = "displayOrder.txt.2.Record Name";
	private static final String INCLUDE_RECORD_ID = "displayOrder.num.3.Record ID";
	private static final String INCLUDE_RECORD_TYPE = "displayOrder.txt.4.Record Type";
	private static final String INCLUDE_IP_ADDRESS = "displayOrder.ip.5.IP Address";
	private static final String INCLUDE_NODE_STATE = "displayOrder.txt.6.Node State";
	private static final String INCLUDE_USER = "displayOrder.txt.7.User";
	private static final String INCLUDE_ACTION = "displayOrder.txt.8.Action";
	/**
	 * Column aliases that get_SQL writes into the SELECT and that process_results matches by name.
	 * Both sides must stay identical, since each value is found by comparing the returned column
	 * name to these strings.
	 */
	private static final String ID_COLUMN = "ID";
	private static final String HANDLE_COLUMN = "handle";
	private static final String DATE_OF_ACTION_COLUMN = "Date of Action";
	private static final String RECORD_NAME_COLUMN = "Record Name";
	private static final String RECORD_ID_COLUMN = "Record ID";
	private static final String RECORD_TYPE_COLUMN = "Record Type";
	private static final String IP_ADDRESS_COLUMN = "IP Address";
	private static final String NODE_STATE_COLUMN = "Node State";
	private static final String USER_COLUMN = "User";
	private static final String ACTION_COLUMN = "Action";
	/**
	 * Filter values. Every setter stores an empty string instead of null, so legacy_search_params
	 * can call toLowerCase on the text filters directly.
	 */
	private String action_after;
	private String action_before;
	private String record_name;
	private String record_id;
	private RECORD_TYPE record_type;
	private String ip_address;
	private String node_state;
	private String user_netid;
	private String user_name;
	/**
	 * Action selection keyed by ACTION. Only entries mapped to true are reported by actions() or
	 * passed on by legacy_search_params.
	 */
	private Hashtable<ACTION, Boolean> actions;
	
	public Log_Search_Parameters ()
	{
		action_after = "";
		action_before = "";
		record_name = "";
		record_id = "";
		record_type = RECORD_TYPE.NODE;
		ip_address = "";
		node_state = "";
		user_netid = "";
		user_name = "";
		actions = new Hashtable<ACTION, Boolean>();
		
		// All eight display flags must be seeded here, because get_SQL calls equals on each lookup
		// of these keys in the legacy map. With all of them false, the query selects only the ID
		// and handle columns.
		include_fields.put(INCLUDE_ACTION_DATE, false);
		include_fields.put(INCLUDE_RECORD_NAME, false);
		include_fields.put(INCLUDE_RECORD_ID, false);
		include_fields.put(INCLUDE_RECORD_TYPE, false);
		include_fields.put(INCLUDE_IP_ADDRESS, false);
		include_fields.put(INCLUDE_NODE_STATE, false);
		include_fields.put(INCLUDE_USER, false);
		include_fields.put(INCLUDE_ACTION, false);
	}
	
	public String after ()
	{
		return action_after;
	}
		
	public String before ()
	{
		return action_before;
	}
		
	public Boolean include_date ()
	{
		return include_fields.get(INCLUDE_ACTION_DATE);
	}
	
	public String record_name ()
	{
		return record_name;
	}
	
	public Boolean include_record_name ()
	{
		return include_fields.get(INCLUDE_RECORD_NAME);
	}
	
	/**
	 * Alias of record_id(). The same camel-case aliases delegating to underscore names repeat for
	 * the IP address and netid accessors and setters below.
	 */
	public String recordID ()
	{
		return record_id();
	}
	
	public String record_id ()
	{
		return record_id;
	}
		
	public Boolean include_recordID ()
	{
		return include_record_id();
	}
	
	public Boolean include_record_id ()
	{
		return include_fields.get(INCLUDE_RECORD_ID);
	}
	
	public RECORD_TYPE record_type ()
	{
		return record_type;
	}
	
	public Boolean include_record_type ()
	{
		return include_fields.get(INCLUDE_RECORD_TYPE);
	}
	
	public String IP_address ()
	{
		return ip_address();
	}
	
	public String ip_address ()
	{
		return ip_address;
	}

	public Boolean include_IP_address ()
	{
		return include_ip_address();
	}

	public Boolean include_ip_address ()
	{
		return include_fields.get(INCLUDE_IP_ADDRESS);
	}

	public String node_state ()
	{
		return node_state;
	}
	
	public Boolean include_node_state ()
	{
		return include_fields.get(INCLUDE_NODE_STATE);
	}
		
	public String user_netID ()
	{
		return user_netid();
	}

	public String user_netid ()
	{
		return user_netid;
	}

	public String user_name ()
	{
		return user_name;
	}
		
	public Boolean include_user ()
	{
		return include_fields.get(INCLUDE_USER);
	}
		
	/**
	 * Builds a fresh Vector of the actions mapped to true. Its order follows Hashtable iteration,
	 * not the order the actions were given, and it is empty when none are selected.
	 */
	public Collection<ACTION> actions ()
	{
		Vector<ACTION> selected_actions = new Vector<ACTION>();
		
		for (ACTION action : actions.keySet())
		{
			if (actions.get(action))
			{
				selected_actions.add(action);
			}
		}
			
		return selected_actions;
	}
		
	public Boolean include_actions ()
	{
		return include_fields.get(INCLUDE_ACTION);
	}
		
	public Log_Search_Parameters after (String after)
	{
		if (after == null)
			after = "";
		
		action_after = after;
			
		return this;
	}
		
	/**
	 * The date flag is shared: after and before both write INCLUDE_ACTION_DATE. So after(x, true)
	 * followed by before(y, false) leaves the date column excluded.
	 */
	public Log_Search_Parameters after (String after, Boolean include)
	{
		after(after);
		include_date(include);
		
		return this;
	}
		
	public Log_Search_Parameters before (String before)
	{
		if (before == null)
			before = "";
		
		action_before = before;
			
		return this;
	}
		
	public Log_Search_Parameters before (String before, Boolean include)
	{
		before(before);
		include_date(include);
		
		return this;
	}
		
	public Log_Search_Parameters include_date (Boolean include)
	{
		if (include == null)
			include = false;

		include_fields.put(INCLUDE_ACTION_DATE, include);
		
		return this;
	}
		
	public Log_Search_Parameters record_name (String name)
	{
		if (name == null)
			name = "";
		
		record_name = name;
			
		return this;
	}

	public Log_Search_Parameters record_name (String name, Boolean include)
	{
		record_name(name);
		include_record_name(include);
		
		return this;
	}

	public Log_Search_Parameters include_record_name (Boolean include)
	{
		if (include == null)
			include = false;

		include_fields.put(INCLUDE_RECORD_NAME, include);
		
		return this;
	}
		
	public Log_Search_Parameters recordID (String id)
	{
		return record_id(id);
	}
		
	public Log_Search_Parameters record_id (String id)
	{
		if (id == null)
			id = "";
		
		record_id = id;
			
		return this;
	}
	
	public Log_Search_Parameters recordID (String id, Boolean include)
	{
		return record_id(id, include);
	}
	
	public Log_Search_Parameters record_id (String id, Boolean include)
	{
		record_id(id);
		include_record_id(include);
		
		return this;
	}
	
	public Log_Search_Parameters include_recordID (Boolean include)
	{
		return include_record_id(include);
	}
		
	public Log_Search_Parameters include_record_id (Boolean include)
	{
		if (include == null)
			include = false;

		include_fields.put(INCLUDE_RECORD_ID, include);
		
		return this;
	}
		
	/**
	 * A null type falls back to NODE, so record_type is never null and legacy_search_params always
	 * has a value to quote for "rb.b.recordtype".
	 */
	public Log_Search_Parameters record_type (RECORD_TYPE type)
	{
		if (type == null)
			type = RECORD_TYPE.NODE;
		
		record_type = type;
			
		return this;
	}
		
	public Log_Search_Parameters record_type (RECORD_TYPE type, Boolean include)
	{
		record_type(type);
		include_record_type(include);
		
		return this;
	}
		
	public Log_Search_Parameters include_record_type (Boolean include)
	{
		if (include == null)
			include = false;

		include_fields.put(INCLUDE_RECORD_TYPE, include);
		
		return this;
	}
		
	public Log_Search_Parameters IP_address (String address)
	{
		return ip_address(address);
	}

	public Log_Search_Parameters ip_address (String address)
	{
		if (address == null)
			address = "";
		
		ip_address = address;
			
		return this;
	}
	
	public Log_Search_Parameters IP_address (String address, Boolean include)
	{
		return ip_address(address, include);
	}
	
	public Log_Search_Parameters ip_address (String address, Boolean include)
	{
		ip_address(address);
		include_ip_address(include);
		
		return this;
	}
	
	public Log_Search_Parameters include_IP_address (Boolean include)
	{
		return include_ip_address(include);
	}
	
	public Log_Search_Parameters include_ip_address (Boolean include)
	{
		if (include == null)
			include = false;

		include_fields.put(INCLUDE_IP_ADDRESS, include);
		
		return this;
	}
		
	public Log_Search_Parameters node_state (String value)
	{
		if (value == null)
			value = "";
		
		node_state = value;
			
		return this;
	}
	
	public Log_Search_Parameters node_state (String value, Boolean include)
	{
		node_state(value);
		include_node_state(include);
		
		return this;
	}
		
	public Log_Search_Parameters include_node_state (Boolean include)
	{
		if (include == null)
			include = false;

		include_fields.put(INCLUDE_NODE_STATE, include);
		
		return this;
	}
	
	public Log_Search_Parameters user_netID (String netid)
	{
		return user_netid(netid);
	}

	public Log_Search_Parameters user_netid (String netid)
	{
		if (netid == null)
			netid = "";
		
		user_netid = netid;
			
		return this;
	}
	
	public Log_Search_Parameters user_netID (String netid, Boolean include)
	{
		return user_netid(netid, include);
	}

	/**
	 * The netid and user name setters share the single INCLUDE_USER flag, which controls one
	 * combined user column. Whichever two-argument call runs last decides it.
	 */
	public Log_Search_Parameters user_netid (String netid, Boolean include)
	{
		user_netid(netid);
		include_user(include);
		
		return this;
	}
	
	public Log_Search_Parameters user_name (String name)
	{
		if (name == null)
			name = "";
		
		user_name = name;
			
		return this;
	}
	
	
	public Log_Search_Parameters user_name (String name, Boolean include)
	{
		user_name(name);
		include_user(include);
		
		return this;
	}
	
	public Log_Search_Parameters include_user (Boolean include)
	{
		if (include == null)
			include = false;

		include_fields.put(INCLUDE_USER, include);
		
		return this;
	}
		
	/**
	 * A null collection leaves the current selection untouched. Any other collection replaces it
	 * wholesale, so an empty one clears every action and duplicates collapse into one true entry.
	 */
	public Log_Search_Parameters actions (Collection<ACTION> actions)
	{
		if (actions == null)
			return this;
		
		this.actions = new Hashtable<ACTION, Boolean>();
		
		for (ACTION action : actions)
		{
			this.actions.put(action, true);
		}
			
		return this;
	}
		
	public Log_Search_Parameters actions (Collection<ACTION> actions, Boolean include)
	{
		actions(actions);
		include_actions(include);
		
		return this;
	}
		
	public Log_Search_Parameters include_actions (Boolean include)
	{
		if (include == null)
			include = false;

		include_fields.put(INCLUDE_ACTION, include);
		
		return this;
	}
		
	/**
	 * Flags arrive as the strings "1" or "-1", and each optional column is added only when its
	 * value is not "-1". For example, with only the date and action flags set, the text reads
	 * SELECT DISTINCT id "ID", to_char(id) "handle", logdate "Date of Action", action "Action"
	 * FROM FS_Log WHERE ID IN ( SELECT unique(id) FROM, followed by the assmCommonSQL text and a
	 * closing parenthesis.
	 */
	protected String get_SQL (String primary_key) throws Exception
	{
		// The checks below read this map rather than the fields. The record type key is always
		// filled by legacy_search_params. The action check passes only when a selected action's
		// fs_field() equals one of the three cb.i keys tested.
		Hashtable<String, String> my_list = legacy_search_params();
		
		// Let's test to make sure some values are selected in these lists...
		
		// ...record type is required...
		if (my_list.get("rb.b.recordtype") == null)
			throw new Exception("Please select record types to search for.");
		
		// ...make sure at least one action is selected...
		if (my_list.get("cb.i.Delete") == null &&
				my_list.get("cb.i.Add") == null &&
				my_list.get("cb.i.Update") == null)
			throw new Exception("Please select actions to search for.");

		// We have enough information to start building the SQL query...
		
		// Start with the beginning of the SQL query
		String full_query = "SELECT DISTINCT id \"" + ID_COLUMN + "\", " +
			"to_char(id) \"" + HANDLE_COLUMN + "\"" +
			((my_list.get(INCLUDE_ACTION_DATE).equals("-1")) ? "" : ", logdate \"" + DATE_OF_ACTION_COLUMN + "\"") +
			((my_list.get(INCLUDE_RECORD_NAME).equals("-1")) ? "" : ", record_name \"" + RECORD_NAME_COLUMN + "\"") +
			((my_list.get(INCLUDE_RECORD_ID).equals("-1")) ? "" : ", to_char(record_id) \"" + RECORD_ID_COLUMN + "\"") +
			((my_list.get(INCLUDE_RECORD_TYPE).equals("-1")) ? "" : ", recordtype_display \"" + RECORD_TYPE_COLUMN + "\"") +
			((my_list.get(INCLUDE_IP_ADDRESS).equals("-1")) ? "" : ", IPaddress_txt \"" + IP_ADDRESS_COLUMN + "\"") +
			((my_list.get(INCLUDE_NODE_STATE).equals("-1")) ? "" : ", state \"" + NODE_STATE_COLUMN + "\"") +
			((my_list.get(INCLUDE_USER).equals("-1")) ? "" : ", name || ' (' || netid || ')' \"" + USER_COLUMN + "\"") +
			((my_list.get(INCLUDE_ACTION).equals("-1")) ? "" : ", action \"" + ACTION_COLUMN + "\"") +
			" FROM " + my_list.get("fs.table") + " WHERE ID IN ( SELECT unique(id) FROM ";

		// Assemble display fields but disregard the sort order...
		assmDisplayOrder(new Vector<>(), my_list);
		Vector<Exception> errors = new Vector<Exception>();
		
		// Build the SQL query...
		String display_fields = assmCommonSQL(my_list, errors);

		// End the SQL query...
		full_query = full_query + display_fields + " ) ";
		
		return full_query;
	}

	/**
	 * Only the first element of the perform_search result is processed. A null or empty result
	 * gives an empty Vector rather than null.
	 */
	protected Vector<Log_Entry> search (NetDB_Datastore datastore) throws Exception, No_Datastore_Defined
	{
		Vector<Result_Hash> hash_array = perform_search(datastore);
		Vector<Log_Entry> entries = new Vector<Log_Entry>();
		
		if (hash_array != null && hash_array.size() > 0 && hash_array.get(0) instanceof Result_Hash)
		{
			entries = process_results(datastore, (Result_Hash)hash_array.get(0));
		}
		
		return entries;
	}
		
	/**
	 * Works in two passes. First it maps each expected alias to its position in column_names,
	 * leaving -1 for columns the query did not select. Then it walks resultSet and fills entries
	 * only from columns that were found. Unknown column names are logged as severe and otherwise
	 * ignored.
	 */
	protected Vector<Log_Entry> process_results (NetDB_Datastore datastore, Result_Hash row_data) throws Exception
	{
		// Cycle through each result and fill up a list of entries...
		int id_column_number = -1;
		int handle_column_number = -1;
		int date_of_action_column_number = -1;
		int record_name_column_number = -1;
		int record_id_column_number = -1;
		int record_type_column_number = -1;
		int ip_address_column_number = -1;
		int node_state_column_number = -1;
		int user_column_number = -1;
		int action_column_number = -1;
		
		// Find the column numbers that match the column names provides in the search (above).
		int column_number = 0;
		
		for (String name : row_data.get_vector("column_names"))
		{
			if (name.equals(ID_COLUMN))
			{
				id_column_number = column_number;
			}
			else if (name.equals(HANDLE_COLUMN))
			{
				handle_column_number = column_number;
			}
			else if (name.equals(DATE_OF_ACTION_COLUMN))
			{
				date_of_action_column_number = column_number;
			}
			else if (name.equals(RECORD_NAME_COLUMN))
			{
				record_name_column_number = column_number;
			}
			else if (name.equals(RECORD_ID_COLUMN))
			{
				record_id_column_number = column_number;
			}
			else if (name.equals(RECORD_TYPE_COLUMN))
			{
				record_type_column_number = column_number;
			}
			else if (name.equals(IP_ADDRESS_COLUMN))
			{
				ip_address_column_number = column_number;
			}
			else if (name.equals(NODE_STATE_COLUMN))
			{
				node_state_column_number = column_number;
			}
			else if (name.equals(USER_COLUMN))
			{
				user_column_number = column_number;
			}
			else if (name.equals(ACTION_COLUMN))
			{
				action_column_number = column_number;
			}
			else
			{
				datastore.logger().severe("'" + name + "' was encountered and not expected.  The data will not be processed.  The '" + this.getClass().getName() + "' class will need to be updated before it will be processed.");
			}

			column_number++;
		}
		
		// Rows will be returned multiple times so we need to test
		// to make sure that we only create one entry for an ID.
		Hashtable<Integer, Log_Entry> hash_table = new Hashtable<Integer, Log_Entry>();
		Vector<Log_Entry> log_entries = new Vector<Log_Entry>();
		
		// The ID column is read for every row, so it must be among the selected columns; get_SQL
		// always selects it.
		for (Vector row : (Vector<Vector>)(Vector)row_data.get("resultSet"))
		{
			Object log_entry = null;
			
			// Get the id from this row...
			int id = -1;
			// The ID arrives as a BigDecimal and is truncated by intValue. A null ID leaves -1, so
			// all such rows merge into a single entry with ID -1.
			BigDecimal raw_id = (BigDecimal)row.get(id_column_number);
			if (raw_id != null)
				id = raw_id.intValue();
			
			// Find the entry with the id above...
			Log_Entry my_entry = hash_table.get(id);
			
			// If there is no entry for this id, create one and add it to the results...
			if (my_entry == null)
			{
				// The first row for an ID creates the entry and fixes its place in the result
				// order. Later rows for the same ID update that same object through hash_table.
				my_entry = new Log_Entry(datastore, id);
				log_entries.add(my_entry);
				hash_table.put(id, my_entry);
			}
			
			// Set the date of action value using the date of action provided...
			if (date_of_action_column_number > -1)
			{
				// Each later row with a non-null date overwrites the date, so the entry keeps the
				// last one seen.
				TZ_Timestamp date_of_action = (TZ_Timestamp)row.get(date_of_action_column_number);
				
				if (date_of_action != null)
				{
					my_entry.date(date_of_action);
				}
			}
			
			// Set the record name value using the record name provided...
			if (record_name_column_number > -1)
			{
				// Called for every row of the ID, so each duplicate row hands its record name to
				// add_record_name.
				my_entry.add_record_name((String)row.get(record_name_column_number));
			}
			
			// Set the record id value using the record id provided...
			if (record_id_column_number > -1)
			{
				// The record ID was selected with to_char, so it comes back as a String. new
				// Integer parses it and throws NumberFormatException on null or non-numeric text.
				my_entry.record_id(new Integer((String)row.get(record_id_column_number)));
			}
			
			// Set the record type value using the record type provided...
			if (record_type_column_number > -1)
			{
				my_entry.record_type(RECORD_TYPE.find((String)row.get(record_type_column_number)));
			}
			
			// Set the IP address value using the IP address provided...
			if (ip_address_column_number > -1)
			{
				// A null address is skipped. Otherwise the text is parsed into an IPaddress and
				// added to the entry.
				IPaddress my_ip_address = (row.get(ip_address_column_number) == null) ? null : new IPaddress((String)row.get(ip_address_column_number));
				
				if (my_ip_address != null)
					my_entry.add_ip_address(my_ip_address);
			}
			
			// Set the node state value using the node state provided...
			if (node_state_column_number > -1)
			{
				// The state is rebuilt from its name only and flagged as system-created before it
				// is attached.
				State my_state = new State(datastore);
				my_state.name((String)row.get(node_state_column_number));
				my_state.flag_as_system_created();
				
				if (my_state != null)
					my_entry.node_state(my_state);
			}
			
			// Set the user value using the user provided...
			if (user_column_number > -1)
			{
				// The SQL builds this value as name || ' (' || netid || ')', so a user with name N
				// and netid n arrives as "N (n)". Text that is blank after trimming is ignored.
				String temp_value = (String)row.get(user_column_number);
				if (temp_value != null)
				{
					temp_value = temp_value.trim();
					
					if (temp_value.length() > 0)
						my_entry.user(temp_value);					
				}
			}
			
			// Set the action value using the action provided...
			if (action_column_number > -1)
			{
				my_entry.action(ACTION.find((String)row.get(action_column_number)));
			}
		}
		
		return log_entries;
	}

	/**
	 * Translates the object's state into the string map the inherited search helpers read: the
	 * table name, each display flag as "1" or "-1", and each selected action under its fs_field()
	 * key with the condition groupB.action = '<fs_value>'. Every filter goes under a key naming
	 * its column and type prefix.
	 */
	public Hashtable<String, String> legacy_search_params ()
	{
		Hashtable<String, String> hash_table = new Hashtable<String, String>();
		
		hash_table.put("fs.table", "FS_Log");

		// Add all of the fields that need to be displayed in the results (include_fields)...
		for (String field_key : include_fields.keySet())
		{
			String value = "-1";
			
			if (include_fields.get(field_key))
				value = "1";
				
			hash_table.put(field_key, value);
		}
		
		// Add all of the selected actions...
		for (ACTION action : actions.keySet())
		{
			if (actions.get(action))
				hash_table.put(action.fs_field(), "groupB.action = '" + action.fs_value() + "'");
		}

		// Add all of the remaining (not listed above) search arguments...
		hash_table.put("tst.logdate >=", action_after);
		hash_table.put("tst.logdate <=", action_before);
		// Text filters are lowercased to match the lower(...) expressions in their keys, which
		// makes those comparisons case-insensitive.
		hash_table.put("txt.lower(record_name)", record_name.toLowerCase());
		hash_table.put("num.record_id", record_id);
		// The record type value is wrapped in single quotes here, as a ready SQL literal.
		hash_table.put("rb.b.recordtype", "'" + record_type.fs_value() + "'");
		hash_table.put("ip.IPaddress", ip_address);
		hash_table.put("txt.lower(state)", node_state.toLowerCase());
		hash_table.put("txt.lower(netid)", user_netid.toLowerCase());
		hash_table.put("txt.lower(name)", user_name.toLowerCase());
		
		return hash_table;
	}
}
