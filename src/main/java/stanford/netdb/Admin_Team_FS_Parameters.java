/*
 * Holds the filter text and column switches for an admin-team full search, turns them into SQL
 * against FS_AdminTeam, and turns the rows that come back into Admin_Team objects. Setters store
 * lower-level values and flags, and legacy_search_params turns them into a string table. get_SQL
 * reads that table to pick the optional select columns and hands it to the shared assmCommonSQL
 * code for the inner id subquery. process_results finds each column by its alias, merges rows that
 * share a handle into one team, and sorts the teams.
 */
package stanford.netdb;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.middleware.Result_Hash;

public class Admin_Team_FS_Parameters extends Full_Search_Parameters <Admin_Team_FS_Parameters, Admin_Team> {

    private static final long serialVersionUID = 1L;
    /**
     * These keys serve both as include_fields keys and as legacy parameter names; get_SQL drops a
     * column when its key maps to "-1".
     */
    private static final String INCLUDE_NAME = "displayOrder.txt.1.Name";
    private static final String INCLUDE_DEPARTMENT = "displayOrder.txt.2.Department";
    private static final String INCLUDE_MEMBER = "displayOrder.txt.4.Member";
    private static final String INCLUDE_EMAIL = "displayOrder.txt.5.Email";
    private static final String INCLUDE_PHONE = "displayOrder.txt.6.Phone";

    /**
     * Each alias is written into the SQL as a quoted column label and matched again against the
     * result's column_names in process_results, so both sides stay in step through these
     * constants.
     */
    private static final String ID_COLUMN = "ID";
    private static final String HANDLE_COLUMN = "handle";
    private static final String NAME_COLUMN = "Name";
    private static final String DEPARTMENT_COLUMN = "Department";
    private static final String GROUP_COLUMN = "Group";
    private static final String MEMBER_COLUMN = "Member";
    private static final String EMAIL_COLUMN = "Email";
    private static final String PHONE_COLUMN = "Phone";
    private static final String COMMENT_COLUMN = "Comment";

    /**
     * Every setter turns null into "", so legacy_search_params can lowercase these without a null
     * check.
     */
    private String name = "";
    private String department = "";
    private String member_netid = "";
    private String member_name = "";
    private String email = "";
    private String phone = "";

    /**
     * The inherited key names must be assigned before the puts below that use them. Every flag
     * starts FALSE, so a fresh search selects only the ID and handle columns plus whatever
     * modBlock adds.
     */
    public Admin_Team_FS_Parameters() {
        super.INCLUDE_MODIFIED_BY = "displayOrder.txt.8.Modified By";
        super.INCLUDE_MODIFIED = "displayOrder.tst.9.Date Modified";
        super.INCLUDE_CREATED_BY = "displayOrder.txt.10.Created By";
        super.INCLUDE_CREATED = "displayOrder.tst.11.Date Created";
        super. INCLUDE_OWNER = "displayOrder.txt.3.Group";
        super.INCLUDE_COMMENT = "displayOrder.txt.7.Comment";

        include_fields.put(INCLUDE_NAME, Boolean.FALSE);
        include_fields.put(INCLUDE_DEPARTMENT, Boolean.FALSE);
        include_fields.put(INCLUDE_MEMBER, Boolean.FALSE);
        include_fields.put(INCLUDE_EMAIL, Boolean.FALSE);
        include_fields.put(INCLUDE_PHONE, Boolean.FALSE);
        include_fields.put(INCLUDE_MODIFIED_BY, Boolean.FALSE);
        include_fields.put(INCLUDE_MODIFIED, Boolean.FALSE);
        include_fields.put(INCLUDE_CREATED_BY, Boolean.FALSE);
        include_fields.put(INCLUDE_CREATED, Boolean.FALSE);
        include_fields.put(INCLUDE_OWNER, Boolean.FALSE);
        include_fields.put(INCLUDE_COMMENT, Boolean.FALSE);
    }

    public String name() { return name; }
    public Boolean include_name() { return include_fields.get(INCLUDE_NAME); }

    public String department() { return department; }
    public Boolean include_department() { return include_fields.get(INCLUDE_DEPARTMENT); }

    /**
     * Same value as member_netid(); both spellings read one field.
     */
    public String member_netID() { return member_netid(); }
    public String member_netid() { return member_netid; }
    public String member_name() { return member_name; }
    /**
     * A single Member column covers both netid and name filters, so this flag is shared by both
     * member setters.
     */
    public Boolean include_member_name() { return include_fields.get(INCLUDE_MEMBER); }

    public String email() { return email; }
    public Boolean include_email() { return include_fields.get(INCLUDE_EMAIL); }

    public String phone() { return phone; }
    public Boolean include_phone() { return include_fields.get(INCLUDE_PHONE); }

    public Admin_Team_FS_Parameters name(String name) {
        if ( name == null ) name = "";
        this.name = name;
        return this;
    }

    /**
     * Sets the filter and its column switch together; a null include is stored as FALSE.
     */
    public Admin_Team_FS_Parameters name(String name, Boolean include) {
        name(name);
        include_name(include);
        return this;
    }

    public Admin_Team_FS_Parameters include_name(Boolean include) {
        // Storing FALSE instead of null keeps booleanValue() in legacy_search_params from failing
        // on this key.
        if ( include == null ) include = Boolean.FALSE;
        include_fields.put(INCLUDE_NAME, include);
        return this;
    }

    public Admin_Team_FS_Parameters department(String department) {
        if ( department == null ) department = "";
        this.department = department;
        return this;
    }

    public Admin_Team_FS_Parameters department(String department, Boolean include) {
        department(department);
        include_department(include);
        return this;
    }

    public Admin_Team_FS_Parameters include_department(Boolean include) {
        if ( include == null ) include = Boolean.FALSE;
        include_fields.put(INCLUDE_DEPARTMENT, include);
        return this;
    }

    public Admin_Team_FS_Parameters member_netID(String member) {
        return member_netid(member);
    }

    public Admin_Team_FS_Parameters member_netid(String member) {
        if ( member == null ) member = "";
        member_netid = member;
        return this;
    }

    public Admin_Team_FS_Parameters member_netID(String member, Boolean include) { return member_netid(member, include); }

    /**
     * This and member_name(member, include) write the same INCLUDE_MEMBER flag, so whichever runs
     * last decides whether the Member column appears.
     */
    public Admin_Team_FS_Parameters member_netid(String member, Boolean include) {
        member_netid(member);
        include_member_name(include);
        return this;
    }

    public Admin_Team_FS_Parameters member_name(String member) {
        if ( member == null ) member = "";
        member_name = member;
        return this;
    }

    public Admin_Team_FS_Parameters member_name(String member, Boolean include) {
        member_name(member);
        include_member_name(include);
        return this;
    }

    public Admin_Team_FS_Parameters include_member_name(Boolean include) {
        if ( include == null ) include = Boolean.FALSE;
        include_fields.put(INCLUDE_MEMBER, include);
        return this;
    }

    public Admin_Team_FS_Parameters email(String email) {
        if ( email == null ) email = "";
        this.email = email;
        return this;
    }

    public Admin_Team_FS_Parameters email(String email, Boolean include) {
        email(email);
        include_email(include);
        return this;
    }

    public Admin_Team_FS_Parameters include_email(Boolean include) {
        if ( include == null ) include = Boolean.FALSE;
        include_fields.put(INCLUDE_EMAIL, include);
        return this;
    }

    public Admin_Team_FS_Parameters phone(String phone) {
        if ( phone == null ) phone = "";
        this.phone = phone;
        return this;
    }

    public Admin_Team_FS_Parameters phone(String phone, Boolean include) {
        phone(phone);
        include_phone(include);
        return this;
    }

    public Admin_Team_FS_Parameters include_phone(Boolean include) {
        if ( include == null ) include = Boolean.FALSE;
        include_fields.put(INCLUDE_PHONE, include);
        return this;
    }

    //! Generate the SQL string that the search will use to interact with the database.
    //! @return The SQL that will be used to retrieve the data from the Datastore.
    @Override
    protected String get_SQL(String order_by) throws Exception {
        // The table is rebuilt on each call, so the SQL reflects the current setters. Each include
        // key was put in the constructor, which keeps the get(...).equals("-1") tests below from
        // meeting null. Example: with only include_name(true), the select list is id "ID", name
        // "handle", name "Name" plus the modBlock columns. The member expression yields null when
        // the joined member_name||member_netid is null, otherwise text such as "X(x1)" for name
        // "X" and netid "x1". nvl turns a null comment into one space, which process_results trims
        // away.
        Hashtable<String, String> params = legacy_search_params();
        String sql = "" +
            "SELECT DISTINCT " +
                "id "     + "\"" + ID_COLUMN          + "\", " +
                "name "   + "\"" + HANDLE_COLUMN      + "\"" +
                ((params.get(INCLUDE_NAME) .equals("-1")) ? "" : ", name "         + "\"" + NAME_COLUMN         + "\"") +
                ((params.get(INCLUDE_DEPARTMENT) .equals("-1")) ? "" : ", organization "         + "\"" + DEPARTMENT_COLUMN         + "\"") +
                ((params.get(INCLUDE_OWNER)  .equals("-1")) ? "" : ", owner "      + "\"" + GROUP_COLUMN      + "\"") +
                ((params.get(INCLUDE_MEMBER).equals("-1")) ? "" : ", decode(member_name||member_netid, null, null, member_name || '(' || member_netid || ')') " + "\"" + MEMBER_COLUMN      + "\"") +
                ((params.get(INCLUDE_EMAIL)  .equals("-1")) ? "" : ", email "      + "\"" + EMAIL_COLUMN      + "\"") +
                ((params.get(INCLUDE_PHONE)  .equals("-1")) ? "" : ", phone "      + "\"" + PHONE_COLUMN      + "\"") +
                ((params.get(INCLUDE_COMMENT).equals("-1")) ? "" : ", nvl(comments, ' ') "   + "\"" + COMMENT_COLUMN        + "\"") +
                modBlock(params) + " " +
            "FROM " + params.get("fs.table") + " " +
            "WHERE ID IN ( " +
                "SELECT unique(id) FROM ";
                
                //ID should be unique, but just in case.

        //Use the shared code to assemble the inside of the WHERE clause.
        Vector<String> order_by_array = new Vector();
        assmDisplayOrder(order_by_array, params);
        Vector<Exception> errors = new Vector();
        // assmCommonSQL supplies everything after "SELECT unique(id) FROM ", that is, the
        // subquery's source and filters.
        sql += assmCommonSQL(params, errors);

        //Close the subquery.
        sql += " ) ";

        // No ORDER BY is added here; the final order comes from Collections.sort in
        // process_results.
        return sql;
    }

    //! Processes the raw teams and returns a collection of Teams.
    //! @return A collection of teams matching the provided search parameters.
    @Override
    protected Vector<Admin_Team> process_results(NetDB_Datastore ds, Result_Hash results) throws Exception {
        //Workout which columns have which data.
        int id_column = -1;
        // -1 means the column was not returned. The optional columns are tested against it before
        // use, but ID and handle are read from every row, relying on get_SQL always selecting
        // them.
        int handle_column = -1;
        int name_column = -1;
        int department_column = -1;
        int group_column = -1;
        int member_column = -1;
        int email_column = -1;
        int phone_column = -1;
        int comment_column = -1;

        int modified_by_column = -1;
        int modified_column = -1;
        int created_by_column = -1;
        int created_column = -1;

        int column_index = 0;
        // column_index is the position of a name in column_names, which matches the position of
        // that value in each data row.
        for ( String column : (Vector<String>) results.get_vector("column_names") ) {
            if ( column.equals(ID_COLUMN) )
                id_column = column_index;
            else if ( column.equals(HANDLE_COLUMN) )
               handle_column = column_index;
            else if ( column.equals(NAME_COLUMN) )
                name_column = column_index;
            else if ( column.equals(DEPARTMENT_COLUMN) )
                department_column = column_index;
            else if ( column.equals(GROUP_COLUMN) )
                group_column = column_index;
            else if ( column.equals(MEMBER_COLUMN) )
                member_column = column_index;
            else if ( column.equals(EMAIL_COLUMN) )
                email_column = column_index;
            else if ( column.equals(PHONE_COLUMN) )
                phone_column = column_index;
            else if ( column.equals(COMMENT_COLUMN) )
                comment_column = column_index;

            else if ( column.equals("Modified By") )
                modified_by_column = column_index;
            else if ( column.equals("Date Modified") )
                modified_column = column_index;
            else if ( column.equals("Created By") )
                created_by_column = column_index;
            else if ( column.equals("Date Created") )
                created_column = column_index;

            else { ds.logger().severe("'" + column + "' was encountered and not expected.  The data will not be processed.  The '" + this.getClass().getName() + "' class will need to be updated before it will be processed."); }
            // The index advances even for an unexpected column, which is logged and skipped, so
            // later columns keep their true positions.
            column_index++;
        }

        // Rows are merged by handle: two rows with handle "t1" give one Admin_Team, and add_member
        // is called once for each row's member value. The teams list keeps first-seen order until
        // the sort.
        Hashtable<String, Admin_Team> team_collection = new Hashtable();
        Vector<Admin_Team> teams = new Vector();
        for ( Vector<Object> data_row : (Vector<Vector<Object>>) results.get("resultSet") ) {
            Object temp_object = null;

            //Get the team handle and attempt to load from the currently existing teams.
            String handle = (String) data_row.get(handle_column);
            Admin_Team team = team_collection.get(handle);

            //If this is the first team with this handle, then add a new team to the collection.
            if ( team == null ) {
                // Created only for the first row with this handle and flagged as system-created.
                team = new Admin_Team(ds);
                team.name(handle);
                team.flag_as_system_created();
                teams.add(team);
                team_collection.put(handle, team);
            }

            //Set the id, if it is present.
            temp_object = (BigDecimal) data_row.get(id_column);
            // A null id leaves the team's id alone; each later row for the same handle sets it
            // again.
            if ( temp_object != null ) {
                BigDecimal id = (BigDecimal) temp_object;
                team.id(new Integer(id.intValue()));
            }

            // The same pattern repeats for each optional column: the value is trimmed, only a
            // non-empty result is stored, and the field is flagged as defined even when the value
            // was null or blank, so the team records that the column was loaded.
            if ( department_column != -1 ) {
                temp_object = (String) data_row.get(department_column);
                if ( temp_object != null ) {
                    String temp_string = (String) temp_object;
                    temp_string = temp_string.trim();
                    if ( temp_string.length() > 0 ) {
                        Department department = new Department(ds, temp_string);
                        department.flag_as_system_created();
                        team.add_department(department);
                    }
                }
                team.flag_field_as_defined(Field.DEPARTMENT);
            }

            // The Group column fills the team's owner.
            if ( group_column != -1 ) {
                temp_object = (String) data_row.get(group_column);
                if ( temp_object != null ) {
                    String temp_string = (String) temp_object;
                    temp_string = temp_string.trim();
                    if ( temp_string.length() > 0 ) {
                        Group group = new Group(ds, temp_string);
                        group.flag_as_system_created();
                        team.add_owner(group);
                    }
                }
                team.flag_field_as_defined(Field.OWNER);
            }

            // The whole "name(netid)" text built by the SQL is passed to the Person constructor.
            if ( member_column != -1 ) {
                temp_object = (String) data_row.get(member_column);
                if ( temp_object != null ) {
                    String temp_string = (String) temp_object;
                    temp_string = temp_string.trim();
                    if ( temp_string.length() > 0 ) {
                        Person member = new Person(ds, temp_string);
                        team.add_member(member);
                    }
                }
                team.flag_field_as_defined(Field.MEMBER);
            }

            // For a handle spread over several rows, each later non-blank email replaces the
            // earlier one; phone and comment behave the same way.
            if ( email_column != -1 ) {
                temp_object = (String) data_row.get(email_column);
                if ( temp_object != null ) {
                    String temp_string = (String) temp_object;
                    temp_string = temp_string.trim();
                    if ( temp_string.length() > 0 )
                        team.email(temp_string);
                }
                team.flag_field_as_defined(Field.EMAIL);
            }

            if ( phone_column != -1 ) {
                temp_object = (String) data_row.get(phone_column);
                if ( temp_object != null ) {
                    String temp_string = (String) temp_object;
                    temp_string = temp_string.trim();
                    if ( temp_string.length() > 0 )
                        team.phone(temp_string);
                }
                team.flag_field_as_defined(Field.PHONE);
            }

            if ( comment_column != -1 ) {
                temp_object = (String) data_row.get(comment_column);
                if ( temp_object != null ) {
                    String temp_string = (String) temp_object;
                    temp_string = temp_string.trim();
                    if ( temp_string.length() > 0 )
                        team.comment(temp_string);
                }
                team.flag_field_as_defined(Field.COMMENT);
            }

            // The superclass reads the modified and created columns; any of these indexes may
            // still be -1 when that column was not selected.
            super.process_common_results(team, data_row,
                                         modified_column, modified_by_column,
                                         created_column, created_by_column);
        }

        // Uses Admin_Team's natural ordering.
        Collections.sort(teams);
        return teams;
    }

    //!!! When designing like searches we need a way to determine which parameters were used in the search pulled back.
    @Override
    protected String child_params() { return ""; }

    //!!! I would like to craft this class so that we do not need to use legacy parameters.  If we have to we will create them then.
    public Hashtable<String, String> legacy_search_params() {
        // Include flags become "1" or "-1". Each text filter is lowercased under a
        // "txt.lower(column)" key that names the database column. Example: include_email(true)
        // with email "A@B" gives "displayOrder.txt.5.Email" -> "1" and "txt.lower(email)" ->
        // "a@b".
        Hashtable<String, String> params = new Hashtable();
        params.put("fs.table", "FS_AdminTeam");
        for ( String key : include_fields.keySet() ) {
            String value = "-1";
            // Safe from null because every setter of a flag replaces null with FALSE.
            if ( include_fields.get(key).booleanValue() )
                value = "1";
            params.put(key, value);
        }
        params.put("txt.lower(name)", name.toLowerCase());
        params.put("txt.lower(organization)", department.toLowerCase());
        params.put("txt.lower(member_netid)", member_netid.toLowerCase());
        params.put("txt.lower(member_name)", member_name.toLowerCase());
        params.put("txt.lower(email)", email.toLowerCase());
        params.put("txt.lower(phone)", phone.toLowerCase());

        // The superclass adds its own entries into the same table before owner and comment are
        // written.
        super.legacy_search_params(params);

        // owner and comment are put after the superclass call, so they replace any entry it left
        // under these keys. Both inherited fields must be non-null here, since toLowerCase is
        // called on them directly.
        params.put("txt.lower(owner)", super.owner.toLowerCase());

        params.put("txt.lower(comments)",  super.comment.toLowerCase());

        return params;
    }
}
