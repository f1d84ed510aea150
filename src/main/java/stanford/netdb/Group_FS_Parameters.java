/*
 * Builds the SQL for a full search over groups and turns the rows it returns into Group objects.
 * Callers set a name filter and choose which display columns to include. legacy_search_params
 * turns those choices into a string map, with "1" for included and "-1" for excluded, and get_SQL
 * reads that map to decide which columns to select. process_results finds each column's position
 * by its header name, then builds one system-created Group per row and returns them sorted.
 */
package stanford.netdb;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.middleware.Result_Hash;

/**
 * This class is a custom implementation of the Full_Search_Parameters class for full searches involving 
 * groups.
 * @see Group
 * @see NetDB_Datastore
 */
public class Group_FS_Parameters extends Full_Search_Parameters<Group_FS_Parameters,Group> {
    private static final long serialVersionUID = 1L;
    private static final String INCLUDE_NAME            = "displayOrder.txt.1.Group Name";
    private static final String ID_COLUMN               = "ID";
    private static final String HANDLE_COLUMN           = "handle";
    private static final String NAME_COLUMN             = "Group Name";
    private static final String COMMENT_COLUMN          = "Comment";
    private String name = "";

    public Group_FS_Parameters() {
        super();
        // Replaces the inherited display-order keys so this class has its own column order: name
        // 1, comment 2, modified by 3, date modified 4, created by 5, date created 6.
        INCLUDE_MODIFIED_BY     = "displayOrder.txt.3.Modified By";
        INCLUDE_MODIFIED        = "displayOrder.tst.4.Date Modified";
        INCLUDE_CREATED_BY      = "displayOrder.txt.5.Created By";
        INCLUDE_CREATED         = "displayOrder.tst.6.Date Created";
        INCLUDE_COMMENT         = "displayOrder.txt.2.Comment";
        // Every optional column starts out excluded until an include setter turns it on.
        include_fields.put(INCLUDE_NAME, Boolean.FALSE);
        include_fields.put(INCLUDE_MODIFIED_BY, Boolean.FALSE);
        include_fields.put(INCLUDE_MODIFIED, Boolean.FALSE);
        include_fields.put(INCLUDE_CREATED_BY, Boolean.FALSE);
        include_fields.put(INCLUDE_CREATED, Boolean.FALSE);
        include_fields.put(INCLUDE_OWNER, Boolean.FALSE);
        include_fields.put(INCLUDE_COMMENT, Boolean.FALSE);
    }

    public String name() { return name; }
    public Boolean include_name() { return include_fields.get(INCLUDE_NAME); }

    /**
     * A null name is stored as "", so legacy_search_params can lower-case it without a null check.
     */
    public Group_FS_Parameters name(String name) { if (name == null) name = ""; this.name = name; return this; }
    public Group_FS_Parameters name(String name, Boolean include) { name(name); include_name(include); return this; }
    /**
     * A null include flag is stored as false, so include_name and the "1"/"-1" mapping always see
     * a real Boolean.
     */
    public Group_FS_Parameters include_name(Boolean include) { if (include == null) include = false; include_fields.put(INCLUDE_NAME, include); return this; }

    @Override
    protected String get_SQL(String page) throws Exception {
        Hashtable params = legacy_search_params();
        String sql = "SELECT DISTINCT id \"" + ID_COLUMN + "\", owner \"" + HANDLE_COLUMN + "\"";
        // The map holds "-1" for an excluded column. With include_name(true) the value is "1", so
        // the owner column is selected a second time under the "Group Name" alias.
        if (!((String)params.get(INCLUDE_NAME)).equals("-1"))
            sql += ", owner \"" + NAME_COLUMN + "\"";
        if (!((String)params.get(INCLUDE_COMMENT)).equals("-1"))
            sql += ", nvl(comments, ' ') \"" + COMMENT_COLUMN + "\"";
        // The outer query selects display columns for each ID returned by the inner subquery,
        // which assmCommonSQL fills in from the filter parameters.
        sql += "" + modBlock(params) + " FROM " + (String)params.get("fs.table") + " WHERE ID IN ( SELECT unique(id) FROM ";
        assmDisplayOrder(new Vector<String>(), params);
        Vector<Exception> errors = new Vector<Exception>();
        sql += assmCommonSQL(params, errors);
        sql += " ) ";
        return sql;
    }

    @Override
    protected Vector<Group> process_results(NetDB_Datastore datastore, Result_Hash response) throws Exception {
        int id_index            = -1;
        int handle_index        = -1;
        int name_index          = -1;
        int comment_index       = -1;
        int date_modified_index = -1;
        int modified_by_index   = -1;
        int date_created_index  = -1;
        int created_by_index    = -1;
        int i = 0;
        // A header's position in column_names is its index in each row. A column that does not
        // appear leaves its index at -1, and the steps that check for -1 skip it.
        for (String column : response.get_vector("column_names")) {
            if (column.equals(ID_COLUMN)) {
                id_index = i;
            } else if (column.equals(HANDLE_COLUMN)) {
                handle_index = i;
            } else if (column.equals(NAME_COLUMN)) {
                name_index = i;
            } else if (column.equals(COMMENT_COLUMN)) {
                comment_index = i;
            } else if (column.equals("Modified By")) {
                modified_by_index = i;
            } else if (column.equals("Date Modified")) {
                date_modified_index = i;
            } else if (column.equals("Created By")) {
                created_by_index = i;
            } else if (column.equals("Date Created")) {
                date_created_index = i;
            } else {
                datastore.logger().severe("'" + column + "' was encountered and not expected.  The data will not be processed.  The '" + getClass().getName() + "' class will need to be updated before it will be processed.");
            }
            i++;
        }
        Group current = null;
        Vector<Group> groups = new Vector<Group>();
        for (Vector row : (Vector<Vector>)response.get("resultSet")) {
            current = new Group(datastore);
            current.flag_as_system_created();
            // The ID arrives as a BigDecimal and is narrowed to an Integer through intValue.
            BigDecimal id = (BigDecimal)row.get(id_index);
            if (id != null)
                current.id(new Integer(id.intValue()));
            if (handle_index != -1)
                current.name((String)row.get(handle_index));
            // The comment is trimmed, and a blank one is not stored. The field is still flagged as
            // defined, and Group.flag_field_as_defined then clears any unset placeholder to null.
            if (comment_index != -1) {
                String comment = (String)row.get(comment_index);
                if (comment != null) {
                    comment = comment.trim();
                    if (comment.length() > 0)
                        current.comment(comment);
                }
                current.flag_field_as_defined(Field.COMMENT);
            }
            super.process_common_results(current, row, date_modified_index, modified_by_index, date_created_index, created_by_index);
            groups.add(current);
        }
        Collections.sort(groups);
        return groups;
    }

    @Override
    protected String child_params() {
        String details = "";

        if (name != null) details += " name: " + name;

        if (include_name()) details += " include_name";

        return details;
    }

    public Hashtable<String,String> legacy_search_params() {
        Hashtable<String,String> param = new Hashtable<String,String>();
        param.put("fs.table", "FS_Owner");

        // Each include flag becomes "1" if true and "-1" otherwise; for example, only
        // include_name(true) gives the name key "1" and every other key "-1".
        for(String key : include_fields.keySet()) {
            String value = "-1";
            if(include_fields.get(key)) {
                value = "1";
            }
            param.put(key, value);
        }

        // The superclass adds its entries first. Any of the same keys are then replaced by the
        // lower-cased name and comment filters, which the search matches against lower(owner) and
        // lower(comments).
        super.legacy_search_params(param);
        param.put("txt.lower(owner)", name.toLowerCase());
        param.put("txt.lower(comments)", comment.toLowerCase());
        return param;
    }
}
