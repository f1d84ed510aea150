/*
 * Turns a Hashtable of search-form parameters into one SQL set expression of matching IDs, and
 * runs this statement to produce results. assmCommonSQL walks the parameter keys, turns each typed
 * key into a parenthesized ID subquery (mostly through parseField and Field2SQL), joins them with
 * INTERSECT, and stores the collected bind values in the inherited values field in the same order
 * as the SQL text. assmDisplayOrder and modBlock read displayOrder parameters to describe result
 * columns and the audit columns to select. perform_search sends the prepared statement to a remote
 * service or a direct connection, and subclasses turn the raw Result_Hash into typed rows in
 * process_results.
 */
package stanford.netdb.middleware;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stanford.netdb.NetDB;
import stanford.netdb.NetDB_Datastore;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.field2sql.Field2SQL;
import stanford.netdb.field2sql.IPAddressSQLBuilder;
import stanford.netdb.field2sql.NetDBPostFilter;
import stanford.netdb.ssparser.SSparser;
import stanford.netdb.util.Date_Formatter;

/** Abstract class for Full Search DML
 *
 */
public abstract class Full_Search<T> extends DB_Statement implements Serializable {
   private static final long serialVersionUID = 1L;
   
   /** Key for the column names in a result */
   protected static final String COLUMN_NAMES_KEY = "column_names";

   protected static final String RESULT_KEY = "resultSet";
   /**
    * Quoted SQL column aliases that modBlock puts on the audit columns it adds to the select list.
    */
   protected static final String MODIFIED_AT_COLUMN = "Date Modified";
   protected static final String MODIFIED_BY_COLUMN = "Modified By";
   protected static final String CREATED_AT_COLUMN = "Date Created";
   protected static final String CREATED_BY_COLUMN = "Created By";
   /**
    * A parameter holding this value marks a column or radio option as excluded: modBlock drops the
    * column, rb.b. keys add no clause, and assmDisplayOrder does not move LowRes or HighRes.
    */
   public static final String DONT_INCLUDE = "-1";
   
   protected Hashtable<String, Boolean> include_fields = new Hashtable<String, Boolean>();

   /** Constructor */
   public Full_Search() {
       // Marks the statement as a query for whichever connection executes it.
       db_call_type = SELECT;
   }

   /** Performs the search on the given NetDB_Datastore. If no NetDB_Datastore provided, use NetDB.default_datastore()
    * @param ds NetDB_Datastore to use
    * @return Vector of search results
    * @throws Exception
    * @throws No_Datastore_Defined
    */
   protected Vector perform_search(NetDB_Datastore ds) throws Exception, No_Datastore_Defined {
       // A null argument falls back to the default datastore, so callers may pass null.
       if (ds == null) {
           ds = NetDB.default_datastore();
       }

       NetDB_Datastore.defined_or_die(ds);

       MCP_i mcpI = null;
       Vector resultV = null;
       // On the remote path this statement object itself is passed to the remote full search,
       // which is why the class is Serializable; the remote call returns the whole result vector.
       if (ds.is_remote()) {
           mcpI  = (MCP_i) ds.open_remote_connection();
           resultV = mcpI.full_search().remote_search(this);
       }
       else {
           // On the direct path the vector holds exactly one element, the result of executing this
           // statement on the connection.
           resultV = new Vector();
           NetDB_Connection dbConn = ds.open_direct_connection("Full_Search.perform_search", Boolean.valueOf(true));
           resultV.add(dbConn.execute(logger(), this));
           dbConn.release();
       }

       return resultV;
   }

   /**
    * Abstract method used for processing search results 
    * @param ds NetDB_Datastore to use 
    * @param rs Result_Hash object that is returned from executing the DB_Statement
    * @return Vector containing results
    * @throws Exception
    */
   protected abstract Vector<T> process_results(NetDB_Datastore ds, Result_Hash rs) throws Exception;

   /**This is just a shorthand for returning an empty string instead of null.
    * @param str String to convert
    * @return String version of input object, either original string, or empty string
    */
    protected static String n2s(Object str) {
        // A non-null argument must be a String; any other type fails the cast with
        // ClassCastException.
        return (str == null ? "" : (String) str);
    }

    /** This is a shorthand for returning an empty Hashtable instead of null.
     * @param hash Hashtable to check
     * @return Input Hashtable or new empty Hashtable
     */
    protected static Hashtable nHash(Object hash) {
        // The fresh Hashtable returned for null is not stored anywhere, so writes into it are
        // lost; assmDisplayOrder relies on this to ignore missing entries.
        return (hash == null ? new Hashtable() : (Hashtable) hash);
    }
    
    /**
     * Maps the short type codes to column type names, and returns any other code unchanged; the
     * "ip" and "hw" codes that assmDisplayOrder's pattern captures are therefore returned as they
     * are.
     */
    protected String type(String val) {
    	String type = null;
    	if (val.equals("txt") || val.equals("hws") || val.equals("b")) {
    		type = "String";
    	} else if (val.equals("num")) {
    		type = "Numeric";
    	} else if (val.equals("ips")) {
    		type = "IP";
    	} else if (val.equals("tst")) {
    		type = "Timestamp";
    	} else if (val.equals("ns")) {
    		type = "NoSortString";
    	} else if (val.equals("nn")) {
    		type = "NoSortNumber";
    	} else if (val.equals("ni")) {
    		type = "NoSortIP";
    	} else {
    		type = val;
    	}
    	return type;
    }
    
    /**
     * Appends one Hashtable per displayOrder parameter to fields, holding type, def_place,
     * requested_place and name. For example "displayOrder.num.3.Record ID" with value "5" yields
     * type "Numeric", def_place "3", requested_place "5", name "Record ID". Entries follow
     * Hashtable key order, which is unspecified, so callers must sort by the place values
     * themselves.
     */
    protected void assmDisplayOrder(Vector fields, Hashtable config) {
    	Hashtable back_temp = new Hashtable(); // LowRes/HighRes/AddressSpace columns, for placement adjustment below.

        String key = "";
        Hashtable field = null;
        for (Enumeration  e = config.keys() ; e.hasMoreElements() ;) {
        	key = (String) e.nextElement();
 
        	if (!key.equals("displayOrder.Actions") && key.startsWith("displayOrder.")) {
        		field = new Hashtable();

        		Matcher matcher = Pattern.compile("^displayOrder\\.(txt|num|ip|hw|tst|b|ns|nn|ni)\\.(\\d+)\\.(.+)$").matcher(key);
        		if (matcher.matches() && matcher.group(3) != null) { // if this is a real displayOrder parameter...

        			String name  = matcher.group(3).trim();
        			// The parameter's value is the requested place; a missing value becomes the
        			// empty string.
        			String place = n2s(config.get(key));
        			field.put("type", type(matcher.group(1)));
        			field.put("def_place", matcher.group(2));
        			field.put("requested_place", place);
        			field.put("name", name);

        			fields.addElement(field);

        			// LowRes and HighRes are remembered only when not excluded, while AddressSpace
        			// is always remembered so the others can take its position.
        			if (((name.equals("LowRes") || name.equals("HighRes")) && !place.equals(DONT_INCLUDE)) || name.equals("AddressSpace")) {
        				back_temp.put(name, field);
        			}
        		}
        	}
        }

        // LowRes and HighRes take the place of AddressSpace.
        if (back_temp.get("AddressSpace") != null) {
        	// Both resolution fields copy AddressSpace's default and requested places. A missing
        	// or excluded LowRes or HighRes resolves through nHash to a throwaway table, so those
        	// puts have no effect. AddressSpace's own entry stays in fields.
        	Hashtable as = (Hashtable) back_temp.get("AddressSpace");

            nHash(back_temp.get("LowRes")).put("def_place", as.get("def_place"));
            nHash(back_temp.get("LowRes")).put("requested_place", as.get("requested_place"));
            nHash(back_temp.get("HighRes")).put("def_place", as.get("def_place"));
            nHash(back_temp.get("HighRes")).put("requested_place", as.get("requested_place"));
        }
    }
    
    protected String assmCommonSQL(Hashtable config) throws Exception {
    	// Without an error list the first field that fails to parse is thrown at once.
    	return assmCommonSQL(config , null);
    }
    
    /**
     * Every criterion becomes a subquery selecting IDs, and INTERSECT between them means a row
     * must satisfy all of them. Keys carrying a group prefix such as "groupA." are instead joined
     * with union inside their group, and each group is then intersected as one term at the end.
     * sqlValues must stay in the same order as the '?' marks in sql, which is why each group keeps
     * its own value vector until its text is appended. When errors is given, parse failures are
     * collected and reported together after the loop.
     */
    protected String assmCommonSQL(Hashtable config, Vector<Exception> errors) throws Exception {
       // SEARCH SQL
       String sql = "";
       boolean has_criteria = false;
       Hashtable unionSQLhash = new Hashtable();
       Vector<Object> sqlValues = new Vector<Object>(); // bind values of sql, in the order of its '?'
       Hashtable<Object, Vector<Object>> unionValues = new Hashtable<Object, Vector<Object>>(); // the same per unionSQLhash entry
       String fieldName = "";
       String tableName = "";
       String key  ="";
       for (Enumeration e = config.keys() ; e.hasMoreElements() ;) {
           // Reset for every key so a table taken from one "fs.<table>." key does not carry over
           // to the next key.
           tableName = (String) nHash(config).get("fs.table");
           key  = (String) e.nextElement();
		   // type (txt|num|tst...) followed by fully qualified db.pkg.columnname whereClause

           if (key.startsWith("fs.FS_NodeType.cb.i.not_")) {
               sql += ((sql.equals("") ? "" : " INTERSECT ") + " (" +
                            " SELECT ID FROM FS_Node " +
                            "MINUS ( SELECT ID FROM FS_NodeType " +
                            "WHERE type = '" + key.substring(24) + "' ) ) ");
               continue;
           }

           // These keys never produce a clause here, including any key ending in " error".
           if (key.equals("txt.customFields") || key.equals("txt.DHCPoptions") || key.equals("txt.NetDHCPoptions") || key.equals("txt.ASDHCPoptions") || key.endsWith(" error")) {continue;}

           // Name checkbox parameters are only used with the fullname_lc field below.
           if (key.equals("cb.i.Name:Node") || key.equals("cb.i.Name:Alias") || key.equals("cb.i.Name:Interface") || key.equals("cb.i.Name:IP") || key.equals("cb.i.Name:IPC")) {continue;}

			String name = key;
			// Splits an "fs.<table>.<rest>" key into table and field name; for example
			// "fs.FS_Node.txt.lower(state)" gives table FS_Node and name "txt.lower(state)". Keys
			// without the prefix keep the fs.table table.
			Matcher fieldnameMatcher = Pattern.compile("^fs\\.([^.]+)\\.(.*)$").matcher(key);
			if (fieldnameMatcher.matches() && fieldnameMatcher.group(2) != null) { // if the key starts with prepended table name ("fq db.pkg.columnname").
				tableName = fieldnameMatcher.group(1);
				name = fieldnameMatcher.group(2);
			}

			// Group 1 is the type, the optional group 2 is a union group ("group", any character,
			// then a dot), and group 3 is the column expression. For example
			// "txt.groupA.lower(ateam)" gives group 2 "groupA." and group 3 "lower(ateam)".
			Matcher fullMatcher = Pattern.compile("^(txt|num|tst|ip|hw|ns)\\.(group.\\.)?(.*)").matcher(name);
			if (fullMatcher.matches()) {
				String val = n2s(config.get(key)).trim();
				// Blank values are skipped and do not count as criteria.
				if (val.length() == 0) {
				   continue;
				}

				String key_with_name = fullMatcher.group(3);
				String oneSQL = "";

				// Called before each parse, paired with the Field2SQL.getValues() reads below that
				// add this field's bind values next to its SQL text.
				Field2SQL.startValues();
				try {
					oneSQL = parseField(config, key, name, val, tableName, key_with_name);
				}
				catch (Exception e2) {
					// When an error list is supplied, the failure is recorded, oneSQL stays empty,
					// and the loop continues so all errors are reported together.
					if (errors == null) {
						throw e2;
					}
					errors.add(e2);
				}

				// Name searches return node IDs from FS_NameNode whose name ID matches the parsed
				// clause and that also satisfy at least one of the name-type checkbox conditions.
				if (key.equals("fs.FS_NameNode.txt.fullname_lc")) {
					sql += ((sql.equals("") ? "" : " INTERSECT ") +
					   " ( select node_id id from FS_NameNode where " +
					   "id in " + oneSQL + " and ");
					// Values are added right after oneSQL's text; the checkbox conditions added
					// next carry no bind values, so the order still matches.
					sqlValues.addAll(Field2SQL.getValues());

					// Each checkbox value present is appended in the order Node, Alias, Interface,
					// IP, IPC, separated by " or "; with Node and IP set to conditions A and B, OR
					// becomes "A or B".
					String OR = "";
					OR +=
					   (config.get("cb.i.Name:Node") == null
							? ""
							: (OR.length() > 0 ? " or " : "")
							   + config.get("cb.i.Name:Node"));
					OR +=
					   (config.get("cb.i.Name:Alias") == null
							? ""
							: (OR.length() > 0 ? " or " : "")
							   + config.get("cb.i.Name:Alias"));
					OR +=
					   (config.get("cb.i.Name:Interface") == null
							? ""
							: (OR.length() > 0 ? " or " : "")
							   + config.get("cb.i.Name:Interface"));
					OR +=
					   (config.get("cb.i.Name:IP") == null
							? ""
							: (OR.length() > 0 ? " or " : "")
							   + config.get("cb.i.Name:IP"));
					OR +=
					   (config.get("cb.i.Name:IPC") == null
							? ""
							: (OR.length() > 0 ? " or " : "")
							   + config.get("cb.i.Name:IPC"));

					sql += (" ( " + OR + " ) ) ");
				}
				else {
					if (fullMatcher.group(2) != null) {
					   // A grouped field joins the existing text of its group with " union ", and
					   // its bind values go into the group's own vector, so they are appended only
					   // when the group's text is placed at the end.
					   String currSQL = nHash(unionSQLhash).get(fullMatcher.group(2)) == null ? "" :
								   (String) nHash(unionSQLhash).get(fullMatcher.group(2));
					   currSQL +=
						  (currSQL.length() > 0 ? " union " : "") + " ( " + oneSQL + " ) ";
					   unionSQLhash.put(fullMatcher.group(2), currSQL);
					   unionValues.computeIfAbsent(fullMatcher.group(2), g -> new Vector<Object>()).addAll(Field2SQL.getValues());
					} else {
					   sql += ((sql.equals("") ? "" : " INTERSECT ") + oneSQL);
					   sqlValues.addAll(Field2SQL.getValues());
					}
				}

				// Set even when parsing failed into the error list, since those errors are thrown
				// after the loop anyway.
				has_criteria = true;
				continue;
			}

			if (name.startsWith("rb.")) {
				// A radio value is compared to the column as written; for "rb.b.recordtype" with
				// value "'node'", substring(5) gives the column recordtype and the clause is "(
				// SELECT ID FROM <table> WHERE recordtype = 'node' )". Radio clauses do not count
				// as criteria.
				if (name.startsWith("rb.b.")) {
					String val = n2s(config.get(key)).trim();
					if (val.equals(DONT_INCLUDE)) {
					   continue;
					}
					fieldName = name.substring(5);
					sql +=
					   ((sql.equals("") ? "" : " INTERSECT ") +
					   " ( SELECT ID FROM " + tableName + " WHERE " + fieldName + " = " + val + " ) ");
				}
			} else if (name.startsWith("cb.")) { // if this is a checkbox attribute
				// A checkbox value is a WHERE condition for the current table, or for "cb.i.f"
				// keys a complete subquery used as it is. A value starting with a group prefix
				// such as "groupA." has that prefix removed and is added to that group's union.
				// Checkbox clauses add no bind values and do not count as criteria.
				if (name.startsWith("cb.i.")) { // if this is an item that should be appended to FROM clause
					String val = null;
					String selectTable = n2s(config.get(key)).trim();
					if (selectTable.length() == 0) {
						continue;
					}
					else if (name.startsWith("cb.i.f")) {
						val = selectTable;
					}

					Matcher unionNameMatcher = Pattern.compile("^(group.\\.)(.+)$").matcher(selectTable);
					if (unionNameMatcher.matches()) {
						String currSQL = nHash(unionSQLhash).get(unionNameMatcher.group(1)) == null? "" : (String) nHash(unionSQLhash).get(unionNameMatcher.group(1));
						currSQL += (currSQL.length() > 0 ? " union " : "") + (val == null ? " ( SELECT ID FROM " + tableName + " WHERE " + unionNameMatcher.group(2) + " ) " : unionNameMatcher.group(2));
						unionSQLhash.put(unionNameMatcher.group(1), currSQL);
					} else {
						sql += ((sql.equals("") ? "" : " INTERSECT ") + (val == null ? " ( SELECT ID FROM " + tableName + " WHERE " + selectTable + " ) " : selectTable));
					}
				}
			}
         }

	 // A last-login key that is present, even with a blank value, makes radio or checkbox clauses
	 // already in sql count as criteria.
	 if ((config.get("tst.last_login >= ") != null) && (sql.trim().length() > 0)) {
	    has_criteria = true;
	 }

         // Without a typed field value or the last-login rule above, the search is rejected, even
         // if checkbox or radio clauses built some SQL.
         if (!has_criteria) {
            throw new Exception("Please enter some search criteria.");
         }

         // Groups are placed after all other clauses, each wrapped in parentheses, and their bind
         // values are appended at the same point to keep the '?' order.
         for (Enumeration e = unionSQLhash.keys() ; e.hasMoreElements() ;) {
             key  = (String) e.nextElement();
             sql += ((sql.equals("") ? "" : " INTERSECT ") + " ( " +
                          unionSQLhash.get(key) + " ) ");
             sqlValues.addAll(unionValues.getOrDefault(key, new Vector<Object>()));
         }

         // All collected parse errors go into one exception, one message per line, and the SQL is
         // not returned.
         if ((errors != null) && (errors.size() > 0)) {
             String out = "";

             for (Enumeration e2 = errors.elements() ; e2.hasMoreElements() ;) {
                 Exception ie = (Exception) e2.nextElement();
                 out += (ie.getMessage() + "\n");
             }

             throw new Exception("The following errors were encountered:\n" + out);
         }

         // The inherited values field is set only once the SQL has been built without errors.
         values = sqlValues.toArray();
         return sql;
    }
    
    /** Returns the select-list columns for modification and creation information, omitting those marked DONT_INCLUDE
     * @param h Hashtable containing the criteria
     * @return String of columns to be appended to the select list
     */
    protected String modBlock(Hashtable h) {
    	// Finds the displayOrder keys whose names end in the four audit column names. A missing
    	// key is looked up as "", which gives null and then "", so that column is still included.
    	// For example "displayOrder.tst.7.Date Modified" set to "-1" omits the modified column.
    	// Each included column starts with ", " so the result can follow an existing select list.
    	String modbyname = "";
    	String moddate = "";
    	String cbyname = "";
    	String cdate = "";

    	for (Enumeration<String> e = h.keys(); e.hasMoreElements();) {
    		String key = e.nextElement();
    		if (key.matches("^displayOrder\\..*\\.Modified By$")) {
    			modbyname = key;
    		} else if (key.matches("^displayOrder\\..*\\.Date Modified$")) {
    			moddate = key;
    		} else if (key.matches("^displayOrder\\..*\\.Created By$")) {
    			cbyname = key;
    		} else if (key.matches("^displayOrder\\..*\\.Date Created$")) {
    			cdate = key;
    		}
    	}

    	// The name and netid are joined as "name(netid)" under the quoted alias.
    	return (n2s(h.get(modbyname)).equals(DONT_INCLUDE) ? "" : ", mod_by_name || '(' || mod_by_netid || ')' \"" + MODIFIED_BY_COLUMN + "\"")
    			+ (n2s(h.get(moddate)).equals(DONT_INCLUDE) ? "" : ", modified \"" + MODIFIED_AT_COLUMN + "\"")
    			+ (n2s(h.get(cbyname)).equals(DONT_INCLUDE) ? "" : ", created_by_name || '(' || created_by_netid || ')' \"" + CREATED_BY_COLUMN + "\"")
    			+ (n2s(h.get(cdate)).equals(DONT_INCLUDE) ? "" : ", created \"" + CREATED_AT_COLUMN + "\"");
    }

    /*
     * Builds a single "1 field|1 search value" clause for a full search
     * @throws Exception e catchall 
     */
    private static String parseField(Hashtable h, String key, String name, String originalVal, String selectTable, String field) throws Exception {
        // Returns the SQL for one field and value, or the empty string for a blank value. The type
        // prefix of name picks the builder, selectTable is the table to search, and field is the
        // column expression, which may end in a comparison operator.
        String val = originalVal.trim();
        String clause = "";

        if (val.length() == 0) {
            return "";
        }

        // Picks a label that is passed to Field2SQL with the value. The first matching branch
        // wins, and some branches also test other keys in h to tell apart forms that share key
        // names: "txt.lower(owner)" gives "Group" when a starting_address, member_netid or domain
        // key is present and "Group Name" otherwise. Keys not listed leave the label null.
        String displayName = null;
        if (key.equals("fs.FS_NameNode.txt.fullname_lc")) {
           displayName = "Name";
        } else if (key.equals("fs.FS_NodeMX.txt.fullname_lc")) {
           displayName = "Receives Mail for";
        } else if (key.equals("fs.FS_Node.txt.lower(state)")) {
           displayName = "State";
        } else if (key.equals("fs.FS_NodeIPaddress.ip.IPaddress")) {
           displayName = "IP Address";
        } else if (key.equals("fs.FS_NodeIPaddress.hw.lower(HW_address)")) {
           displayName = "Hardware Address";
        } else if (key.equals("txt.DHCPoptions")) {
           displayName = "DHCP Options";
        } else if (key.equals("fs.FS_Node.txt.groupZ.lower(owner)")) {
           displayName = "Group";
        } else if (key.equals("fs.FS_Node.txt.lower(department)")) {
           displayName = "Department";
        } else if (key.equals("fs.FS_Node.txt.lower(location)")) {
           displayName = "Location";
        } else if (key.equals("fs.FS_Node.txt.lower(site)")) {
           displayName = "Site";
        } else if (key.equals("fs.FS_Node.txt.lower(code)")) {
           displayName = "Code";
        } else if (key.equals("fs.FS_Node.txt.lower(room)")) {
           displayName = "Room";
        } else if (key.equals("fs.FS_Node.tst.expiration >= ") || key.equals("fs.FS_Node.tst.expiration <= ")) {
           displayName = "Expiration Date";
        } else if (key.equals("fs.FS_Node.txt.lower(make)") || key.equals("fs.FS_Node.txt.lower(model)")) {
           displayName = "Make & Model";
        } else if (key.equals("fs.FS_Node.txt.lower(os)")) {
           displayName = "OS";
        } else if (key.equals("fs.FS_Node_Admin.txt.groupA.lower(ateam)") || key.equals("fs.FS_Node_Admin.txt.groupA.lower(admin_name)") || key.equals("fs.FS_Node_Admin.txt.groupA.lower(admin_netid)")) {
           displayName = "Administrator";
        } else if (key.equals("fs.FS_Node_User.txt.groupU.lower(user_netid)") || key.equals("fs.FS_Node_User.txt.groupU.lower(user_name)")) {
           displayName = "Node User";
        } else if (key.equals("txt.customFields")) {
           displayName = "Custom Fields";
        } else if (key.equals("fs.FS_Node.txt.lower(comments)")) {
           displayName = "Comment";
        } else if ((key.equals("txt.lower(netid)") || key.equals("txt.lower(name)")) && (h.get("txt.NetDB.IP.text(starting_address)") != null)) {
           displayName = "User";
        } else if (key.equals("tst.last_login >= ") || key.equals("tst.last_login <= ")) {
           displayName = "Last Login";
        } else if (key.equals("txt.lower(organization)")) {
           displayName = "Department";
        } else if (key.equals("txt.cons_name")) {
           displayName = "Networking Consultant";
        } else if (key.equals("txt.lower(owner)") && (h.get("txt.NetDB.IP.text(starting_address)") != null)) {
           displayName = "Group";
        } else if (key.equals("txt.lower(comments)")) {
           displayName = "Comment";
        } else if (key.equals("txt.lower(phone)")) {
           displayName = "Phone";
        } else if (key.equals("txt.lower(email)")) {
           displayName = "Email";
        } else if (key.equals("txt.lower(def_domain)")) {
           displayName = "Default Domain";
        } else if (key.equals("txt.NetDB.IP.text(starting_address)")) {
           displayName = "Starting Address";
        } else if (key.equals("txt.lower(def_group)")) {
           displayName = "Default Group";
        } else if (key.equals("fs.FS_NameNetwork.txt.fullname_lc")) {
           displayName = "Name";
        } else if (key.equals("fs.FS_AddressSpace.ip.address")) {
           displayName = "Address Spaces";
        } else if (key.equals("fs.FS_NetworkInfo.txt.lower(dhcp_service)")) {
           displayName = "DHCP Service";
        } else if (key.equals("txt.NetDHCPoptions")) {
           displayName = "Network DHCP Options";
        } else if (key.equals("fs.FS_NetworkInfo.txt.lower(owner)")) {
           displayName = "Network Group";
        } else if (key.equals("fs.FS_NetworkInfo.txt.vlan")) {
           displayName = "VLAN";
        } else if (key.equals("fs.FS_NetworkInfo.txt.lower(comments)")) {
           displayName = "Network Comment";

        } else if (key.equals("txt.ASDHCPoptions")) {
           displayName = "Address Space DHCP Options";
        } else if (key.equals("fs.FS_AddressSpaceOwner.txt.lower(owner)")) {
           displayName = "Address Space Group";
        } else if (key.equals("fs.FS_AddressSpace.txt.lower(comments)")) {
           displayName = "Address Space Comment";

        } else if (key.equals("fs.FS_NetworkIPaddresses.ip.IPaddress")) {
           displayName = "Dynamic DHCP Address";
        } else if (key.equals("fs.FS_NetworkIPaddresses.txt.fullname_lc")) {
           displayName = "Dynamic DHCP Address Name";
        } else if ((key.equals("txt.lower(name)") && (h.get("txt.lower(member_netid)") != null))) {
           displayName = "Team Name";
        } else if (key.equals("txt.lower(owner)") && (h.get("txt.lower(member_netid)") != null)) {
           displayName = "Group";
        } else if ((key.equals("txt.lower(member_netid)") || key.equals("txt.lower(member_name)"))) {
           displayName = "Member";
        } else if (key.equals("txt.lower(domain)")) {
           displayName = "Domain Name";
        } else if (key.equals("txt.lower(owner)") && (h.get("txt.lower(domain)") != null)) {
           displayName = "Group";
        } else if (key.equals(("tst.logdate <=")) || key.equals("tst.logdate >=")) {
           displayName = "Date of Action";
        } else if (key.equals("txt.lower(record_name)")) {
          displayName = "Record Name";

       } else if (key.equals("num.record_id")) {
         displayName = "Record ID";
       } else if (key.equals("ip.IPaddress")) {
         displayName = "IP Address";
       } else if ((key.equals("txt.lower(netid)") || key.equals("txt.lower(name)")) && (h.get("txt.lower(record_name)") != null)) {
         displayName = "User";
       } else if (key.equals("txt.lower(owner)")) {
         displayName = "Group Name";
       }
       else if (key.equals("txt.lower(nvl(comments,' '))")) {
           displayName = "Comment";
       } else if (key.equals("txt.groupM.lower(mod_by_netid)") || key.equals("txt.groupM.lower(mod_by_name)")) {
         displayName = "Modified by";
       }
       else if (key.equals("tst.modified <= ") || key.equals(("tst.modified >= "))) {
           displayName = "Modified Date";
       }
       else if (key.equals("txt.groupC.lower(created_by_name)") || key.equals("txt.groupC.lower(created_by_netid)")) {
           displayName = "Created by";
       }
       else if (key.equals("tst.created <= ") || key.equals(("tst.created >= "))) {
           displayName = "Created Date";
       }

       // Shared opening of the clauses built directly below for hardware addresses and timestamps.
       String szStart = " ( SELECT id FROM " + selectTable + " WHERE ";
       if (name.startsWith("txt.") || name.startsWith("ns.")) {
           if (name.equals("txt.lower(domain)") || name.equals("txt.lower(fqdn)")) {
              // Domain and fqdn fields use the domain-name parser, and a lone "." is passed on as
              // "..".
              clause = Field2SQL.parseField(Field2SQL.DOMAIN_NAME, selectTable, field, (val.equals(".") ? ".." : val), displayName, new NetDBPostFilter());
           } else if (name.equals("txt.lower(record_name)") && (n2s(h.get("rb.b.recordtype")).equals("'node'") || n2s(h.get("rb.b.recordtype")).equals("'network'"))) {
              // Record names use the log-name parser only when the recordtype radio value is
              // 'node' or 'network'.
              clause = Field2SQL.parseField(Field2SQL.LOG_NAME, selectTable, field, (val.equals(".") ? ".." : val), displayName, new NetDBPostFilter());
           } else if (field.equals("lower(custom_field)") || field.equals("lower(dhcp_option)")) {
        	   // Custom field and DHCP option searches use a filter that lowercases the value
        	   // unless the operator is REGEXP_LIKE or the column matches neither column1_p nor
        	   // column2_p. It then rebuilds the value around its first '='. For example "host =
        	   // a#eqlb" becomes "host#eqla=b".
        	   clause = Field2SQL.parseField(Field2SQL.STRING, selectTable, field, val, displayName, new NetDBPostFilter() {
        		   @Override
        		   public String field_filter(String op, String type, String c, String value) {
        			  if (!op.equals("REGEXP_LIKE") && (column1_p.matcher(c).matches() || column2_p.matcher(c).matches())) {
        				  value = value.toLowerCase();
        			  }
        			  int i = value.indexOf("=");
        			  if (i > -1) {
        				  // Split at the first '=' and restore '#eql' placeholders within each side, then join them with '#eql':
        				  return value.substring(0, i).trim().replaceAll("#eql", "=") + "#eql" + value.substring(i + 1).trim().replaceAll("#eql", "=");
        			  }
        			  // No '=' present: just restore any '#eql' placeholders.
        			  return value.replaceAll("#eql", "=");
        		  }
        	   });
           } else { 
           		clause = Field2SQL.parseField(Field2SQL.STRING, selectTable, field, val, displayName, new NetDBPostFilter());
           }
       } else if (name.startsWith("hw.")) {
           new SSparser();
           // When SSparser finds a complete hardware address, an exact match is used. Otherwise
           // the value may hold only hex digits, wildcards and separators: "*" becomes "%", "?"
           // becomes "_", and separators are removed before lowercasing, so "00:1A:2B:*" becomes
           // LIKE '001a2b%'.
           Hashtable parsed = SSparser.parse(val);
           if (parsed.get("hw") == null) {
              if (val.matches("^[0123456789abcdefABCDEF*%?_\\.:-]+$")) {
                 clause = szStart + field + " like '" + val.replace('*', '%').replace('?', '_').replaceAll("(\\.|:|-)", "").toLowerCase() +"' ) ";
              } else {
                 throw new IllegalArgumentException("\"" + val + "\" is not a hardware address.");
              }
           } else { // for non-wildcarded addresses
              clause = szStart + field + " = '" + parsed.get("hw") + "' ) ";
           }
       } else if (name.startsWith("ip.")) {
    	   // IP fields are built by IPAddressSQLBuilder, which receives the whole parameter key.
    	   clause = Field2SQL.buildField(Field2SQL.STRING, selectTable, field, val, displayName, new IPAddressSQLBuilder(key));
       } else if (name.startsWith("num.")) {
           // Numeric fields go through Field2SQL.parseIntField.
           clause = Field2SQL.parseIntField(selectTable, field, val, displayName);
       } else if (name.startsWith("tst.")) {
           // The field carries its operator from the key: "tst.expiration >= " gives field
           // "expiration >= ", so the clause compares expiration to the reformatted date.
           clause =  szStart + field + "to_date('" + Date_Formatter.format("MM-dd-yyyy HH:mm:ss", val) + "', 'mm-dd-yyyy hh24:mi:ss') ) ";
       } else {
            // Reached only for a type prefix without a builder above.
            throw new Exception("Invalid field type in a name \"" + name + "\".");
       }

       return clause;
    }

    /**
     * Returns an equality test, or a LIKE with backslash as escape when an unescaped wildcard is
     * present; "*" and "?" become "%" and "_". For example "ab*" gives "fieldName LIKE 'ab%'". For
     * "a\_b" the escaped "\_" is removed only for this check, no wildcard is left, and the result
     * is "fieldName = 'a\_b'".
     */
    protected static String parseStringForFullSearch(String str1, String fieldName) throws Exception {
        if (str1 == null) {
           throw new Exception("Invalid string expression.");
        }

        String tmp = str1.replace('*', '%').replace('?', '_');
        tmp = tmp.replaceAll("\\\\[%\\_]", "");
        if ((tmp.indexOf("%") > -1) || (tmp.indexOf("_") > -1)) {
           return " ( " + fieldName + " LIKE '" + str1.replace('*', '%').replace('?', '_').trim() + "' ESCAPE '\\') ";
        } else {
           return " ( " + fieldName + " = '" +  str1.trim() + "' ) ";
        }
     }

    /**
     * Builds an equality test with the trimmed text inserted as it is; a null argument is
     * rejected.
     */
    protected static String parseIntegerForFullSearch(String str1, String fieldName) throws Exception {
        if (str1 == null) {
           throw new Exception("Invalid numeric expression.");
        }

        return " ( " + fieldName + " = " +  str1.trim() + " ) ";
     }

 /**
  * fieldName must end with its comparison operator. A blank value returns "" and adds no clause.
  * Dashes become slashes, then the date is parsed with the default locale's short date style and
  * reformatted to match the to_date pattern, so in a US locale "07-28-2009" becomes "07-28-2009
  * 00:00:00".
  */
 protected static String parseTimestampForFullSearch(String str1, String fieldName) throws Exception {
        if (str1 == null) {
           throw new Exception("Invalid date expression.");
        }

        if (str1.trim().length() == 0) {
           return "";
        }

        String datestr = str1.trim().replace('-', '/'); // this changes MM-dd-yyyy to MM/dd/yyyy for the short date parser.
        DateFormat shortDateStyle = DateFormat.getDateInstance(DateFormat.SHORT); // 07/28/09 style.
	// Lenient parsing lets out-of-range fields roll over into the next unit instead of failing.
	shortDateStyle.setLenient(true); // lenient parsing of the date fields

        try {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            // Output format matches the to_date pattern below.
            return " ( " + fieldName + "to_date('" + format.format(shortDateStyle.parse(datestr)) + "', 'mm-dd-yyyy hh24:mi:ss') ) ";
        } catch (Exception e) {
            // Any parse failure is reported with the trimmed input rather than the parser's own
            // message.
            throw new Exception("Invalid date expression [" + str1.trim() + "].");
        }
     }
}
