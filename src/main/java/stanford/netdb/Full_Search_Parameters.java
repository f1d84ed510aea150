/*
 * Fluent builder for searches that share the created, modified, owner and comment filters; T is
 * the concrete subclass, so each setter can return it for chaining. Setters store filter strings,
 * with null turned into "", and toggle include flags held in the inherited include_fields map
 * under the INCLUDE_* keys. For an id search, a subclass first calls id_search_columns to assign
 * those keys. It then builds parameters with id_search_params, the SQL with id_search_SQL, and
 * finally turns the rows into records through id_search_results. Inside that last step,
 * process_common_results copies the timestamp and author columns onto each record and marks them
 * as defined.
 */
package stanford.netdb;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.middleware.Full_Search;
import stanford.netdb.middleware.Result_Hash;
import stanford.netdb.util.TZ_Timestamp;

/** Abstract class containing the built-in fields and methods used in constructing global or class-specific searches
*/
public abstract class Full_Search_Parameters<T extends Full_Search_Parameters, R> extends Full_Search<R> implements Serializable {
	private static final long serialVersionUID = 1L;
   
	/**
	 * Keys into include_fields; id_search_columns assigns the four modification keys, and the
	 * owner and comment keys keep their initial value.
	 */
	protected String INCLUDE_MODIFIED_BY = "";
	protected String INCLUDE_MODIFIED = "";
	protected String INCLUDE_CREATED_BY = "";
	protected String INCLUDE_CREATED = "";
	protected String INCLUDE_OWNER = "";
	protected String INCLUDE_COMMENT = "";

	/**
	 * Filter values sent to the search by legacy_search_params; the setters never store null in
	 * them, only "".
	 */
	protected String created_by_netid = "";
	protected String created_by_name = "";
	protected String created_after_date = "";
	protected String created_before_date = "";
	protected String modified_by_netid = "";
	protected String modified_by_name = "";
	protected String modified_after_date = "";
	protected String modified_before_date = "";
	protected String owner = "";
	protected String comment = "";
   
	protected Full_Search_Parameters() { }

   // ****** getters ** 
      // base fields
	public String created_by_netID() { return created_by_netid(); }
	public String created_by_netid() { return created_by_netid; }
	public String created_by_name() { return created_by_name; }
	public String created_after_date() { return created_after_date; }
	public String created_before_date() { return created_before_date; }
	/**
	 * These return whatever include_fields holds for the key, which is null if that key was never
	 * put.
	 */
	public Boolean include_created_by() { return include_fields.get(INCLUDE_CREATED_BY); }
	public Boolean include_created_at() { return include_fields.get(INCLUDE_CREATED); }

	public String modified_by_netID() { return modified_by_netid(); }
	public String modified_by_netid() { return modified_by_netid; }
	public String modified_by_name() { return modified_by_name; }
	public String modified_after_date() { return modified_after_date; }
	public String modified_before_date() { return modified_before_date; }
	public Boolean include_modified_by() { return include_fields.get(INCLUDE_MODIFIED_BY); }
	public Boolean include_modified_at() { return include_fields.get(INCLUDE_MODIFIED); }

	public String owner() { return owner; }
	public Boolean include_owner() { return include_fields.get(INCLUDE_OWNER); }

	public String comment() { return comment; }
	public Boolean include_comment() { return include_fields.get(INCLUDE_COMMENT); }

   // FIELD SETTERS
      // base fields
	public T created_by_netID(String netid) { return created_by_netid(netid); }
	/**
	 * Each single-argument setter turns null into "" and returns this as T, so calls can chain,
	 * for example created_by_netid("x").owner("y").
	 */
	@SuppressWarnings("unchecked")
	public T created_by_netid(String netid) {
		if (netid == null) { netid = ""; }
		created_by_netid = netid;
		return (T)this;
	}

	/**
	 * The netID spellings only delegate to the netid methods.
	 */
	public T created_by_netID(String netid, Boolean include_field) { return created_by_netid(netid, include_field); }
	@SuppressWarnings("unchecked")
	public T created_by_netid(String netid, Boolean include_field) {
		// The by-netid and by-name setters share the created-by include flag, so the last call
		// decides whether that column is shown.
		created_by_netid(netid);
		include_created_by(include_field);
		return (T)this;
	 }

	@SuppressWarnings("unchecked")
	public T created_by_name(String name) {
		if (name == null) { name = ""; }
		created_by_name = name;
		return (T)this;
	 }
	@SuppressWarnings("unchecked")
	public T created_by_name(String name, Boolean include_field) {
		created_by_name(name);
		include_created_by(include_field);
		return (T)this;
	 }
	@SuppressWarnings("unchecked")
	public T include_created_by(Boolean include_field) {
		// A null flag is stored as false, so include_fields never holds null for these keys.
		if (include_field == null) { include_field = false; }
		include_fields.put(INCLUDE_CREATED_BY, include_field);
		return (T)this;
	}

	@SuppressWarnings("unchecked")
	public T created_after_date(String date) {
		if (date == null) { date = ""; }
		created_after_date = date;
		return (T)this;
	}
	public T created_after_date(String date, Boolean include_field) {
		created_after_date(date);
		include_created_at(include_field);
		return (T)this;
	}
	@SuppressWarnings("unchecked")
	public T created_before_date(String date) {
		if (date == null) { date = ""; }
		created_before_date = date;
		return (T)this;
	}
	/**
	 * The after-date and before-date setters both toggle the single created-at flag.
	 */
	public T created_before_date(String date, Boolean include_field) {
		created_before_date(date);
		include_created_at(include_field);
		return (T)this;
	}
	@SuppressWarnings("unchecked")
	public T include_created_at(Boolean include_field) {
		if (include_field == null) { include_field = false; }
		include_fields.put(INCLUDE_CREATED, include_field);
		return (T)this;
	}

	public T modified_by_netID(String netid) { return modified_by_netid(netid); }
	@SuppressWarnings("unchecked")
	public T modified_by_netid(String netid) {
		if (netid == null) { netid = ""; }
		modified_by_netid = netid;
		return (T)this;
	 }

	public T modified_by_netID(String netid, Boolean include_field) { return modified_by_netid(netid, include_field); }
	@SuppressWarnings("unchecked")
	public T modified_by_netid(String netid, Boolean include_field) {
		modified_by_netid(netid);
		include_modified_by(include_field);
		return (T)this;
   }
	@SuppressWarnings("unchecked")
	public T modified_by_name(String name) {
		if (name == null) { name = ""; }
		modified_by_name = name;
		return (T)this;
	}
	@SuppressWarnings("unchecked")
	public T modified_by_name(String name, Boolean include_field) {
		modified_by_name(name);
		include_modified_by(include_field);
		return (T)this;
	}
	@SuppressWarnings("unchecked")
	public T include_modified_by(Boolean include_field) {
		if (include_field == null) { include_field = false; }
		include_fields.put(INCLUDE_MODIFIED_BY, include_field);
		return (T)this;
	}

	@SuppressWarnings("unchecked")
	public T modified_after_date(String date) {
		if (date == null) { date = ""; }
		modified_after_date = date;
		return (T)this;
	}
	public T modified_after_date(String date, Boolean include_field) {
		modified_after_date(date);
		include_modified_at(include_field);
		return (T)this;
	}
	@SuppressWarnings("unchecked")
	public T modified_before_date(String date) {
		if (date == null) { date = ""; }
		modified_before_date = date;
		return (T)this;
	}
	/**
	 * As with the created dates, both modified-date bounds share the modified-at flag.
	 */
	public T modified_before_date(String date, Boolean include_field) {
		modified_before_date(date);
		include_modified_at(include_field);
		return (T)this;
	}
	@SuppressWarnings("unchecked")
	public T include_modified_at(Boolean include_field) {
		if (include_field == null) { include_field = false; }
		include_fields.put(INCLUDE_MODIFIED, include_field);
		return (T)this;
	}
	
	@SuppressWarnings("unchecked")
	public T owner(String owner) {
		if (owner == null) { owner = ""; }
		this.owner = owner;
		return (T)this;
	}
	public T owner(String owner, Boolean include_field) {
		owner(owner);
		include_owner(include_field);
		return (T)this;
	}
	@SuppressWarnings("unchecked")
	public T include_owner(Boolean include_field) {
		if (include_field == null) { include_field = false; }
		include_fields.put(INCLUDE_OWNER, include_field);
		return (T)this;
	}
	
	@SuppressWarnings("unchecked")
	public T comment(String comment) {
		if (comment == null) { comment = ""; }
		this.comment = comment;
		return (T)this;
	}
	public T comment(String comment, Boolean include_field) {
		comment(comment);
		include_comment(include_field);
		return (T)this;
	}
	@SuppressWarnings("unchecked")
	public T include_comment(Boolean include_field) {
		if (include_field == null) { include_field = false; }
		include_fields.put(INCLUDE_COMMENT, include_field);
		return (T)this;
	}

	@SuppressWarnings("unchecked")
	protected Vector<R> search(NetDB_Datastore d) throws Exception, No_Datastore_Defined { 
		// Only the first element is used, and only when it is a Result_Hash; anything else, null
		// or empty yields an empty Vector.
		Vector union_results = perform_search(d);
		Vector results = new Vector(); // just in case results are of wrong type, return empty Vector of the right type
		if ((union_results != null) && (union_results.size() > 0) &&
		    (union_results.get(0) instanceof Result_Hash)) {
			results = process_results(d, (Result_Hash)union_results.get(0));
		}
		return results;
	}

	/**
	 * An index of -1 means the column is absent from the row, and that field is left untouched and
	 * not flagged. A present column is always flagged as defined, even when its value is null, so
	 * the record will not reload it.
	 */
	protected void process_common_results(Lockable l, Vector row, int mod_idx, int mod_by_idx, int created_idx, int created_by_idx) throws Exception {
	   if (mod_idx != -1) {
	      TZ_Timestamp mod_at = (TZ_Timestamp)row.get(mod_idx);
	      if (mod_at != null) {
	         l.modified_at(mod_at);
	      } else { l.modified_at((Timestamp)null); }
	      l.flag_field_as_defined(Field.MODIFIED_AT);
      }
	   if (mod_by_idx != -1) {
	     	String mod_by = (String) row.get(mod_by_idx);
	     	// A null author or the literal "()" is stored as "" rather than passed on.
	     	if ((mod_by!= null) && !mod_by.equals("()")) {
	     		l.modified_by(l.datastore(), mod_by);
	     	} else { l.modified_by(l.datastore(), ""); }
         l.flag_field_as_defined(Field.MODIFIED_BY);
	   }
	   if (created_idx != -1) {
	      TZ_Timestamp created_at = (TZ_Timestamp)row.get(created_idx);
	      if (created_at != null) {
	      	l.created_at(created_at);
	      } else { l.created_at((Timestamp)null); }
         l.flag_field_as_defined(Field.CREATED_AT);
      }
	   if (created_by_idx != -1) {
	      String created_by = (String) row.get(created_by_idx);
	      if ((created_by != null) && !created_by.equals("()")) {
	      	l.created_by(l.datastore(), created_by);
	      } else { l.created_by(l.datastore(), ""); }
         l.flag_field_as_defined(Field.CREATED_BY);
      }
   }

   /**
    * Offers the modification columns of an id search (see id_search_SQL), none of them included
    * until the caller asks; the owner and the comment only filter, they add no column.
    */
   protected void id_search_columns() {
      INCLUDE_MODIFIED_BY = "displayOrder.txt.1.Modified By";
      INCLUDE_MODIFIED    = "displayOrder.tst.2.Date Modified";
      INCLUDE_CREATED_BY  = "displayOrder.txt.3.Created By";
      INCLUDE_CREATED     = "displayOrder.tst.4.Date Created";
      include_fields.put(INCLUDE_MODIFIED_BY, Boolean.FALSE);
      include_fields.put(INCLUDE_MODIFIED, Boolean.FALSE);
      include_fields.put(INCLUDE_CREATED_BY, Boolean.FALSE);
      include_fields.put(INCLUDE_CREATED, Boolean.FALSE);
      include_fields.put(INCLUDE_OWNER, Boolean.FALSE);
      include_fields.put(INCLUDE_COMMENT, Boolean.FALSE);
   }

   /**
    * The parameters of an id search on table: the table, each include flag as "1" or "-1", and
    * the created and modified filters.
    */
   protected Hashtable<String,String> id_search_params(String table) {
      Hashtable<String,String> params = new Hashtable<String,String>();
      // For example, after include_modified_at(true) the map holds "displayOrder.tst.2.Date
      // Modified" set to "1", and every other include key set to "-1".
      params.put("fs.table", table);
      for (String key : include_fields.keySet())
         params.put(key, include_fields.get(key) ? "1" : "-1");
      // The created and modified filters are added last, on top of the table and the include
      // flags.
      legacy_search_params(params);
      return params;
   }

   /**
    * Null becomes an empty string, which the search skips as no filter.
    */
   protected static String or_empty(String value) {
      return (value == null) ? "" : value;
   }

   /**
    * The SQL of a search that selects the ID, the handle and the modification columns of the
    * records that match the parameters.
    */
   protected String id_search_SQL(Hashtable<String,String> params, String handle_column) throws Exception {
      // The aliases "ID" and "handle" fix the column names; id_search_results looks the ID up by
      // that exact alias.
      String sql = "SELECT DISTINCT id \"ID\", " + handle_column + " \"handle\"" + modBlock(params)
         + " FROM " + params.get("fs.table") + " WHERE ID IN ( SELECT unique(id) FROM ";
      // The inner query from assmCommonSQL picks the matching ids, and the outer query reads the
      // columns for them. Errors it adds to the new Vector are not read here.
      return sql + assmCommonSQL(params, new Vector<Exception>()) + " ) ";
   }

   /**
    * Turns each row of an id_search_SQL result into a record, made from its ID by the given
    * function, with the modification columns set; the record loads the rest on demand.
    */
   @SuppressWarnings("unchecked")
   protected Vector<R> id_search_results(Result_Hash response, java.util.function.Function<Integer, Lockable> record) throws Exception {
      // Column names and rows come from the inherited COLUMN_NAMES_KEY and RESULT_KEY entries of
      // the response.
      Vector<String> columns = response.get_vector(COLUMN_NAMES_KEY);
      Vector<R> records = new Vector<R>();
      for (Vector row : (Vector<Vector>)response.get(RESULT_KEY)) {
         // The ID arrives as a BigDecimal and is narrowed with intValue before the factory builds
         // the record.
         Lockable current = record.apply(((java.math.BigDecimal)row.get(columns.indexOf("ID"))).intValue());
         // indexOf returns -1 for a modification column the query did not select, which
         // process_common_results then skips.
         process_common_results(current, row, columns.indexOf(MODIFIED_AT_COLUMN), columns.indexOf(MODIFIED_BY_COLUMN),
            columns.indexOf(CREATED_AT_COLUMN), columns.indexOf(CREATED_BY_COLUMN));
         // Records keep the row order of the response.
         records.add((R)current);
      }
      return records;
   }

   public String all_parameters() {
      String params = "";
      // The setters never leave these null, so every label is printed, even with an empty value.
      if (created_by_netid != null) {	params += " created_by_netid: " + created_by_netid; }
      if (created_by_name != null) { params += " created_by_name: " + created_by_name; }
      if (created_after_date != null) { params += " created_after_date: " + created_after_date; }
      if (created_before_date != null) {	params += " created_before_date: " + created_before_date; }
      if (modified_by_netid != null) {	params += " modified_by_netid: " + modified_by_netid; }
      if (modified_by_name != null) { params += " modified_by_name: " + modified_by_name; }
      if (modified_after_date != null) { params += " modified_after_date: " + modified_after_date; }
      if (modified_before_date != null) {	params += " modified_before_date: " + modified_before_date; }
      if (owner != null) {	params += " owner: " + owner; }
      if (comment != null) { params += " comment: " + comment; }

      // These unbox the include getters, so every include key must already be in include_fields,
      // as id_search_columns ensures.
      if (include_created_by()) { params += " include_created_by"; }
      if (include_created_at()) { params += " include_created_at"; }
      if (include_modified_by()) { params += " include_modified_by"; }
      if (include_modified_at()) { params += " include_modified_at"; }
      if (include_owner()) { params += " include_owner"; }
      if (include_comment()) { params += " include_comment"; }
      // Trimming drops the leading space of the first label. The subclass text is appended with no
      // separator, so child_params supplies its own spacing.
      return params.trim() + child_params();
   }

   protected abstract String child_params();

   public void legacy_search_params(Hashtable<String,String> bind_params) {
      // Each key names a typed column expression, and the value is the raw filter string; the
      // netid and name values are not lowercased here, although their column expressions are.
      bind_params.put("txt.groupC.lower(created_by_netid)", created_by_netid);
      bind_params.put("txt.groupC.lower(created_by_name)", created_by_name);
      bind_params.put("tst.created >= ", created_after_date);
      bind_params.put("tst.created <= ", created_before_date);
      bind_params.put("txt.groupM.lower(mod_by_netid)", modified_by_netid);
      bind_params.put("txt.groupM.lower(mod_by_name)", modified_by_name);
      bind_params.put("tst.modified >= ", modified_after_date);
      bind_params.put("tst.modified <= ", modified_before_date);
   }
}
