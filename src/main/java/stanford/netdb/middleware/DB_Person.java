/*
 * Builds descriptions of stored-routine calls about person records, one call at a time, on fields
 * inherited from DB_Statement. Each builder looks up a call type and a routine name from
 * Function_Map_Controller under key 23 plus an operation number. It then fills values and
 * parameter_name as parallel arrays, where index i holds both the bound value and the name it
 * binds to, and returns this so calls can be chained. get_SQL hands the stored routine name,
 * together with a caller-supplied package name, to the inherited proc_call_sql. A builder must run
 * before get_SQL, and each builder replaces every field it sets, so the most recent builder
 * decides what get_SQL and the inherited members see.
 */
package stanford.netdb.middleware;

/**
 * Wrapper for database calls to the middleware, for person information
 */
public class DB_Person extends DB_Statement
{
	/**
	 * Java serialization reads a static final long of exactly this name, so keeping it at 1 keeps
	 * the stream version identifier stable across recompiles.
	 */
	public static final long serialVersionUID = 1L;
    /**
     * First key of every Function_Map_Controller lookup in this class, while the second key picks
     * the operation. Changing this value moves every builder to other mapped entries at once.
     */
    private static final int PACKAGE_ID = 23;
    /**
     * Routine name chosen by the most recent builder and read by get_SQL. It keeps its empty start
     * value until some builder runs, so a builder has to be called before SQL is requested.
     */
    private String sql_call="";

    // essential methods
    public String get_SQL(String pkg_name) { return proc_call_sql( pkg_name, sql_call ); }

    /*
     * STORED PROCS
     */

    public DB_Statement delete( Integer p_person_id )
    {
        // Both lookups use the same pair (23, 13), so the call type and the routine name always
        // describe one routine. Changing the number in one line but not the other would pair a
        // type with a different routine.
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 13 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 13 );

        // Unlike every other builder here, delete reserves no slot for a return value. The arrays
        // hold only the person id, so each has length one.
        values = new Object[1];
        // Each bound argument is handed to Null.or_object together with the java.sql.Types code
        // for its Java type. This pairing repeats for every value below: Integer arguments with
        // NUMERIC, String arguments with VARCHAR.
        values[0] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );

        // parameter_name[i] names values[i]. Both arrays are rebuilt from scratch, so names left
        // over from an earlier, longer call cannot survive into this one.
        parameter_name = new String[1];
        parameter_name[0] = "p_person_id";

        // Returning this allows chaining, for example person.delete(5).get_SQL(pkg), where get_SQL
        // uses the routine name stored above.
        return this;
    }

    /**
     * Keyed (23, 33) with two slots: the inherited ref_cursor sits in slot 0 under the name
     * return_value, followed by the person id. Cursor-returning builders use this layout, while
     * name and verify_or_die put a new OutParam in slot 0 instead.
     */
    public DB_Statement info( Integer p_person_id )
    {
        // Key 33 is used only by info in this class, so remapping it affects no other builder
        // here.
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 33 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 33 );

        values = new Object[2];
        // The same inherited ref_cursor object is placed in slot 0 by every info, insert and
        // update call. By contrast, name and verify_or_die build a fresh OutParam on each call.
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );

        parameter_name = new String[2];
        // return_value labels index 0 in every builder except delete.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";

        return this;
    }

    /**
     * Widest insert form, keyed (23, 34) like the other eleven insert overloads. Its nine
     * arguments go to slots 1 to 9 after the cursor, so both arrays have length 10. The overloads
     * differ only in which optional fields they carry, and Java picks one by argument count and by
     * the position of the Integer p_active.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, String p_netid, String p_email, String p_phone, Integer p_active, String p_lastname, String p_directoryid )
    {
        // Every insert overload shares key (23, 34), so all of them resolve to one routine and
        // call type no matter how many fields they pass.
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        // Each string is trimmed only when non-null, because calling trim on null would throw; for
        // example "  abc " becomes "abc", while null passes through unchanged. Reassigning the
        // parameter leaves the caller's variable untouched.
        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_netid != null ) p_netid = p_netid.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_lastname != null ) p_lastname = p_lastname.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // The length is one more than the argument count because slot 0 is reserved for the
        // cursor: 9 arguments give 10 slots.
        values = new Object[10];
        // Putting the cursor first means argument i lands at index i, which keeps p_person_id at
        // index 1 in every insert.
        values[0] = ref_cursor;
        // p_person_id and p_active are Integers and go with NUMERIC, while every string goes with
        // VARCHAR. A new field needs the type code that matches its Java type.
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_netid, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[7] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[8] = Null.or_object( p_lastname, java.sql.Types.VARCHAR );
        // p_directoryid at index 9 pairs with parameter_name[9]. If the arrays differed in length
        // or order, values would be paired with the wrong names.
        values[9] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        // Names follow the value order exactly, so adding a field means shifting both arrays
        // together; for example, p_lastname sits at index 8 in each.
        parameter_name = new String[10];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_netid";
        parameter_name[5] = "p_email";
        parameter_name[6] = "p_phone";
        parameter_name[7] = "p_active";
        parameter_name[8] = "p_lastname";
        parameter_name[9] = "p_directoryid";

        // This method only prepares fields, and no database work happens in it.
        return this;
    }

    /**
     * Same as the widest form but without p_netid: eight arguments and nine slots, with p_email
     * moving up to index 4. Here p_active is the sixth argument (counting the id as first). That
     * separates it from the eight-argument netid form, where the Integer comes seventh.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, String p_email, String p_phone, Integer p_active, String p_lastname, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_lastname != null ) p_lastname = p_lastname.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Nine slots: the cursor plus eight arguments. p_lastname now lands at index 7 rather than
        // 8.
        values = new Object[9];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[7] = Null.or_object( p_lastname, java.sql.Types.VARCHAR );
        values[8] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        // The name order repeats the value order above, index for index.
        parameter_name = new String[9];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_email";
        parameter_name[5] = "p_phone";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_lastname";
        parameter_name[8] = "p_directoryid";

        return this;
    }

    /**
     * Drops p_netid and p_email, leaving seven arguments and eight slots. A seven-argument call
     * with p_active fifth, as in (id, regid, name, phone, active, lastname, directoryid), resolves
     * here. Putting the Integer sixth selects the email form with directory id, and putting it
     * seventh selects the netid form.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, String p_phone, Integer p_active, String p_lastname, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_lastname != null ) p_lastname = p_lastname.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Eight slots: slot 0 plus seven arguments, with p_phone at index 4.
        values = new Object[8];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[6] = Null.or_object( p_lastname, java.sql.Types.VARCHAR );
        values[7] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[8];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_phone";
        parameter_name[5] = "p_active";
        parameter_name[6] = "p_lastname";
        parameter_name[7] = "p_directoryid";

        return this;
    }

    /**
     * Omits netid, email and phone: six arguments, seven slots. Three six-argument overloads
     * exist, told apart only by the position of p_active (fourth here, fifth in the phone and
     * directory form, sixth in the email and phone form). An untyped null in every optional
     * position matches more than one of them and does not compile until it is cast to Integer or
     * String.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, Integer p_active, String p_lastname, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_lastname != null ) p_lastname = p_lastname.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Seven slots, with p_active at index 4, right after the name.
        values = new Object[7];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[5] = Null.or_object( p_lastname, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[7];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_active";
        parameter_name[5] = "p_lastname";
        parameter_name[6] = "p_directoryid";

        return this;
    }

    /**
     * Five arguments, six slots: id, regid, name, active and directory id. Another five-argument
     * overload takes p_phone before p_active, so having the Integer fourth picks this one.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, Integer p_active, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Six slots. p_directoryid sits at index 5 because no last name comes before it.
        values = new Object[6];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[5] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[6];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_active";
        parameter_name[5] = "p_directoryid";

        return this;
    }

    /**
     * Smallest insert, with only the id, regid, name and active flag. It is the only four-argument
     * insert, so any four-argument call with these types lands here.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, Integer p_active )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        // Only the two string arguments need trimming, and the Integers are bound as given.
        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();

        // Five slots: cursor, id, regid, name, active.
        values = new Object[5];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_active, java.sql.Types.NUMERIC );

        parameter_name = new String[5];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_active";

        return this;
    }

    /**
     * Adds p_phone and p_directoryid to the minimal set: six arguments, seven slots, with p_active
     * fifth.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, String p_phone, Integer p_active, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // With p_phone at index 4, p_active moves to 5 and the directory id to 6.
        values = new Object[7];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[6] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[7];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_phone";
        parameter_name[5] = "p_active";
        parameter_name[6] = "p_directoryid";

        return this;
    }

    /**
     * Phone without directory id: five arguments and six slots, with p_active fifth and last.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, String p_phone, Integer p_active )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_phone != null ) p_phone = p_phone.trim();

        // Six slots, and nothing follows p_active at index 5.
        values = new Object[6];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_active, java.sql.Types.NUMERIC );

        parameter_name = new String[6];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_phone";
        parameter_name[5] = "p_active";

        return this;
    }

    /**
     * Email, phone and directory id, but no netid or last name: seven arguments, eight slots. It
     * is chosen over the other seven-argument inserts because p_active comes sixth.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, String p_email, String p_phone, Integer p_active, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Eight slots: email at 4, phone at 5, active at 6, directory id at 7.
        values = new Object[8];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[7] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[8];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_email";
        parameter_name[5] = "p_phone";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_directoryid";

        return this;
    }

    /**
     * Email and phone only: six arguments, seven slots, with p_active sixth and last.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, String p_email, String p_phone, Integer p_active )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();

        // Seven slots, with p_active at index 6.
        values = new Object[7];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_active, java.sql.Types.NUMERIC );

        parameter_name = new String[7];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_email";
        parameter_name[5] = "p_phone";
        parameter_name[6] = "p_active";

        return this;
    }

    /**
     * Netid, email, phone and directory id, without last name: eight arguments, nine slots.
     * p_active comes seventh here, while in the eight-argument form without netid it comes sixth.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, String p_netid, String p_email, String p_phone, Integer p_active, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_netid != null ) p_netid = p_netid.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Nine slots: netid at 4 shifts email, phone, active and directory id to 5 through 8.
        values = new Object[9];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_netid, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[7] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[8] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[9];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_netid";
        parameter_name[5] = "p_email";
        parameter_name[6] = "p_phone";
        parameter_name[7] = "p_active";
        parameter_name[8] = "p_directoryid";

        return this;
    }

    /**
     * Netid, email and phone, with nothing after p_active: seven arguments, eight slots, with
     * p_active seventh and last.
     */
    public DB_Statement insert( Integer p_person_id, String p_person_regid, String p_name, String p_netid, String p_email, String p_phone, Integer p_active )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_netid != null ) p_netid = p_netid.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();

        // Eight slots, with p_active at index 7.
        values = new Object[8];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_netid, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[7] = Null.or_object( p_active, java.sql.Types.NUMERIC );

        parameter_name = new String[8];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_netid";
        parameter_name[5] = "p_email";
        parameter_name[6] = "p_phone";
        parameter_name[7] = "p_active";

        return this;
    }




    /**
     * Keyed (23, 47). Slot 0 holds a new OutParam typed VARCHAR instead of the cursor. Because a
     * new object is made on each call, the out parameter from an earlier call is never reused.
     */
    public DB_Statement name( Integer p_person_id )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 47 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 47 );

        values = new Object[2];
        // VARCHAR types the return slot as text, unlike the NUMERIC OutParam used by
        // verify_or_die.
        values[0] = new OutParam( java.sql.Types.VARCHAR );
        // The id goes to index 1, matching parameter_name[1].
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";

        return this;
    }

    /**
     * Mirrors the widest insert field for field but uses key (23, 60), which all twelve update
     * overloads share. Only the key differs from the matching insert, so a field added to one
     * family is not added to the other automatically.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, String p_netid, String p_email, String p_phone, Integer p_active, String p_lastname, String p_directoryid )
    {
        // The call type and the name come from the same key, so if the update entry is remapped in
        // Function_Map_Controller, every overload here follows without change.
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        // Same null-guarded trimming as insert. Whitespace-only input such as "   " becomes an
        // empty string, not null.
        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_netid != null ) p_netid = p_netid.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_lastname != null ) p_lastname = p_lastname.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Ten slots: ref_cursor at 0, then the nine arguments at 1 to 9 in declaration order.
        values = new Object[10];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_netid, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[7] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[8] = Null.or_object( p_lastname, java.sql.Types.VARCHAR );
        values[9] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[10];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_netid";
        parameter_name[5] = "p_email";
        parameter_name[6] = "p_phone";
        parameter_name[7] = "p_active";
        parameter_name[8] = "p_lastname";
        parameter_name[9] = "p_directoryid";

        return this;
    }

    /**
     * Update without p_netid: eight arguments, nine slots. Its Integer comes sixth, which
     * separates it from the netid form without last name, where it comes seventh.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, String p_email, String p_phone, Integer p_active, String p_lastname, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_lastname != null ) p_lastname = p_lastname.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Nine slots, with p_lastname at 7 and p_directoryid at 8.
        values = new Object[9];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[7] = Null.or_object( p_lastname, java.sql.Types.VARCHAR );
        values[8] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[9];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_email";
        parameter_name[5] = "p_phone";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_lastname";
        parameter_name[8] = "p_directoryid";

        return this;
    }

    /**
     * Update with phone, last name and directory id but no netid or email: seven arguments, eight
     * slots, with p_active fifth.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, String p_phone, Integer p_active, String p_lastname, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_lastname != null ) p_lastname = p_lastname.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Eight slots: phone at 4, active at 5, last name at 6, directory id at 7.
        values = new Object[8];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[6] = Null.or_object( p_lastname, java.sql.Types.VARCHAR );
        values[7] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[8];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_phone";
        parameter_name[5] = "p_active";
        parameter_name[6] = "p_lastname";
        parameter_name[7] = "p_directoryid";

        return this;
    }

    /**
     * Update with id, regid, name, active, last name and directory id: six arguments, seven slots,
     * with p_active fourth.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, Integer p_active, String p_lastname, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_lastname != null ) p_lastname = p_lastname.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        // Seven slots, with the last name at 5 and the directory id at 6.
        values = new Object[7];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[5] = Null.or_object( p_lastname, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[7];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_active";
        parameter_name[5] = "p_lastname";
        parameter_name[6] = "p_directoryid";

        return this;
    }


    /**
     * Five arguments, six slots. p_active fourth, followed by p_directoryid, separates it from the
     * phone form, whose Integer comes fifth.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, Integer p_active, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        values = new Object[6];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[5] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[6];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_active";
        parameter_name[5] = "p_directoryid";

        return this;
    }


    /**
     * Minimal update with id, regid, name and active. It is the only four-argument update, bound
     * into five slots.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, Integer p_active )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();

        // Five slots; only regid and name were trimmed above.
        values = new Object[5];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_active, java.sql.Types.NUMERIC );

        parameter_name = new String[5];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_active";

        return this;
    }


    /**
     * Update with phone and directory id: six arguments, seven slots, with p_active fifth.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, String p_phone, Integer p_active, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        values = new Object[7];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[6] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[7];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_phone";
        parameter_name[5] = "p_active";
        parameter_name[6] = "p_directoryid";

        return this;
    }

    /**
     * Update with phone only: five arguments, six slots, with p_active last.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, String p_phone, Integer p_active )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_phone != null ) p_phone = p_phone.trim();

        values = new Object[6];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_active, java.sql.Types.NUMERIC );

        parameter_name = new String[6];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_phone";
        parameter_name[5] = "p_active";

        return this;
    }

    /**
     * Update with email, phone and directory id: seven arguments, eight slots, with p_active
     * sixth.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, String p_email, String p_phone, Integer p_active, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        values = new Object[8];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[7] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[8];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_email";
        parameter_name[5] = "p_phone";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_directoryid";

        return this;
    }

    /**
     * Update with email and phone: six arguments, seven slots, with p_active sixth and last.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, String p_email, String p_phone, Integer p_active )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();

        values = new Object[7];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_active, java.sql.Types.NUMERIC );

        parameter_name = new String[7];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_email";
        parameter_name[5] = "p_phone";
        parameter_name[6] = "p_active";

        return this;
    }

    /**
     * Update with netid, email, phone and directory id: eight arguments, nine slots, with p_active
     * seventh.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, String p_netid, String p_email, String p_phone, Integer p_active, String p_directoryid )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_netid != null ) p_netid = p_netid.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();
        if( p_directoryid != null ) p_directoryid = p_directoryid.trim();

        values = new Object[9];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_netid, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[7] = Null.or_object( p_active, java.sql.Types.NUMERIC );
        values[8] = Null.or_object( p_directoryid, java.sql.Types.VARCHAR );

        parameter_name = new String[9];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_netid";
        parameter_name[5] = "p_email";
        parameter_name[6] = "p_phone";
        parameter_name[7] = "p_active";
        parameter_name[8] = "p_directoryid";

        return this;
    }

    /**
     * Update with netid, email and phone: seven arguments, eight slots, with p_active seventh and
     * last.
     */
    public DB_Statement update( Integer p_person_id, String p_person_regid, String p_name, String p_netid, String p_email, String p_phone, Integer p_active )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );

        if( p_person_regid != null ) p_person_regid = p_person_regid.trim();
        if( p_name != null ) p_name = p_name.trim();
        if( p_netid != null ) p_netid = p_netid.trim();
        if( p_email != null ) p_email = p_email.trim();
        if( p_phone != null ) p_phone = p_phone.trim();

        values = new Object[8];
        values[0] = ref_cursor;
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_person_regid, java.sql.Types.VARCHAR );
        values[3] = Null.or_object( p_name, java.sql.Types.VARCHAR );
        values[4] = Null.or_object( p_netid, java.sql.Types.VARCHAR );
        values[5] = Null.or_object( p_email, java.sql.Types.VARCHAR );
        values[6] = Null.or_object( p_phone, java.sql.Types.VARCHAR );
        values[7] = Null.or_object( p_active, java.sql.Types.NUMERIC );

        parameter_name = new String[8];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_person_regid";
        parameter_name[3] = "p_name";
        parameter_name[4] = "p_netid";
        parameter_name[5] = "p_email";
        parameter_name[6] = "p_phone";
        parameter_name[7] = "p_active";

        return this;
    }


    /**
     * The three verify_or_die overloads share key (23, 69) and a NUMERIC OutParam in slot 0. This
     * one sends both the person id and the handle, so the slots are return_value, p_person_id and
     * p_handle.
     */
    public DB_Statement verify_or_die( Integer p_person_id, String p_handle )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 69 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 69 );

        // The handle is trimmed like other strings; the id is not.
        if( p_handle != null ) p_handle = p_handle.trim();

        values = new Object[3];
        // A new NUMERIC out parameter per call means the object from one call is not shared with
        // the next.
        values[0] = new OutParam( java.sql.Types.NUMERIC );
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );
        values[2] = Null.or_object( p_handle, java.sql.Types.VARCHAR );

        parameter_name = new String[3];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";
        parameter_name[2] = "p_handle";

        return this;
    }

    /**
     * Handle-only form with two slots, where p_handle takes index 1, the index the id-only form
     * gives p_person_id. This overload and the id-only one each take a single argument, so a bare
     * null literal matches both and needs a cast to String or Integer.
     */
    public DB_Statement verify_or_die( String p_handle )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 69 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 69 );

        if( p_handle != null ) p_handle = p_handle.trim();

        values = new Object[2];
        values[0] = new OutParam( java.sql.Types.NUMERIC );
        // Here the handle is at index 1, while the two-argument form with an id puts it at index
        // 2.
        values[1] = Null.or_object( p_handle, java.sql.Types.VARCHAR );

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_handle";

        return this;
    }

    /**
     * Id-only form with two slots: return_value, then p_person_id. No string is passed, so nothing
     * is trimmed.
     */
    public DB_Statement verify_or_die( Integer p_person_id )
    {
        db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 69 );
        sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 69 );

        values = new Object[2];
        values[0] = new OutParam( java.sql.Types.NUMERIC );
        values[1] = Null.or_object( p_person_id, java.sql.Types.NUMERIC );

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_person_id";

        return this;
    }

}
