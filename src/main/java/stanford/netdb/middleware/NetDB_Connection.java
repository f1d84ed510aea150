/*
 * Runs SELECT queries and stored function or procedure calls described by DB_Statement objects
 * over one lazily opened JDBC connection per instance, and returns their results as Result_Hash
 * trees. execute is the entry point: it opens the connection on first use with autocommit off and
 * READ COMMITTED isolation, sets the session schema, dispatches to select or stored_procedure, and
 * on failure rolls back and rethrows a shortened message. A Rollback_Delay is restarted around
 * each execute, with the query time limit while a statement runs and the idle limit afterwards;
 * commit, rollback and release cancel it. Cursor results laid out as TYPE/KEY/HASH_LEVEL/VALUE_*
 * rows are rebuilt into nested hashes by generic_picker. The timing flag and schema are static, so
 * every instance shares them.
 */
package stanford.netdb.middleware;

import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sql.DATE;
import oracle.sql.TIMESTAMP;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.util.Property;
import stanford.netdb.util.TZ_Timestamp;

public class NetDB_Connection
{
	/**
	 * Result_Hash keys under which select stores the column name vector and the vector of row
	 * vectors.
	 */
	protected static final String COLUMN_NAMES_KEY = "column_names";
	protected static final String RESULT_KEY = "resultSet";
	
	/**
	 * When true, select and stored_procedure log each statement's elapsed time at INFO.
	 */
	private static Boolean sql_timing; static { sql_timing = false; }
	/**
	 * An empty schema means no ALTER SESSION is issued and get_SQL receives an empty string.
	 */
	private static String db_schema = "";
	/**
	 * Limit handed to the rollback timer while a statement runs; defaults to 600 when the property
	 * is absent.
	 */
	private static int sql_delay = Property.fetch_as_int ("database.max_query_run_time", "600");
	/**
	 * Limit handed to the rollback timer after a statement completes; defaults to 30.
	 */
	private static int transaction_idle = Property.fetch_as_int ("database.max_transaction_idle", "30");
	
	/**
	 * Created by the first start_rollback_timer call and reused afterwards while it is not
	 * interrupted.
	 */
	private Rollback_Delay auto_rollback = null;
	private Session_ID session_id = null;
	/**
	 * Set to -1 by rollback to mark the transaction as already rolled back.
	 */
	private Integer transaction_id = null;
	/**
	 * Null until the first execute and again after release; execute reopens it when null or
	 * closed.
	 */
	private Connection            con = null;
	private String db_url;
	/**
	 * Passed unchanged to DriverManager.getConnection together with db_url.
	 */
	private Properties db_props;

	public NetDB_Connection (String new_db_url, Properties new_db_props)
	{
		db_url = new_db_url;
		db_props = new_db_props;
	}
	
	public static Boolean sql_timing ()
	{
		return sql_timing;
	}
	
	public static void sql_timing (Boolean set)
	{
		sql_timing = set;
	}
	
	public static String db_schema ()
	{
		return db_schema;
	}
	
	public static void db_schema (String new_db_schema)
	{
		// Trimming makes an all-space schema count as empty, which disables the ALTER SESSION
		// step.
		db_schema = new_db_schema.trim ();
	}
	
	public Session_ID session_id ()
	{
		return session_id;
	}
	
	public void session_id (Session_ID new_session_id)
	{
		session_id = new_session_id;
	}
	
	protected Integer transaction_id ()
	{
		return transaction_id;
	}
	
	protected void transaction_id (Integer new_transaction_id)
	{
		transaction_id = new_transaction_id;
	}
	
	protected String logged_session_id ()
	{
		return logged_session_id (true);
	}
	
	/**
	 * Builds the prefix used on every log line: the session text (or "null session_id") plus "-"
	 * and the transaction id when set, so transaction 7 appends "-7" and a rolled-back one appends
	 * "--1".
	 */
	protected String logged_session_id (Boolean show_expiration)
	{
		String text = "null session_id";
		
		if (session_id != null)
		{
			text = session_id.toString (show_expiration);
		}
		
		if (transaction_id != null)
		{
			text += "-" + transaction_id;
		}
		
		return text;
	}
	
	/**
	 * Returns false when no connection is open or the driver check throws; the check waits at most
	 * 5 seconds.
	 */
	public Boolean isValid ()
	{
		try
		{
			if (con != null)
			{
				return con.isValid (5); // 5 second timeout
			}
		}
		
		catch (Exception e) { /* Empty catch block */ }
		
		return false;
	}
	
	/**
	 * Stops the timer, then closes and drops the connection so the next execute opens a fresh one.
	 */
	public synchronized void release () throws SQLException
	{
		cancel_rollback_timer ();
		
		if (con != null)
		{
			con.close ();
			con = null;
		}
		
		System.gc ();
	}
	
	public void commit (Logger logger) throws SQLException
	{
		// The timer is stopped before committing; only the next execute starts it again.
		cancel_rollback_timer ();
		logger.finer (logged_session_id () + " COMMITTING");
		
		// A failed commit is answered with a rollback, and the commit error is then rethrown. A
		// transaction that never ran a statement has no connection and nothing to commit.
		try
		{
			if (con != null) con.commit ();
		}
		
		catch (Exception e)
		{
			rollback (logger);
			if (e instanceof SQLException) throw (SQLException) e;
			throw new SQLException (e);
		}
	}
	
	public void rollback (Logger logger) throws SQLException
	{
		// Once transaction_id is -1, later calls skip the database rollback until the setter
		// assigns a new id, so execute's two rollback calls on failure issue only one.
		cancel_rollback_timer ();

		// A transaction_id of -1 marks a transaction that has already been rolled back
		if (con != null && (transaction_id == null || transaction_id.intValue () != -1))
		{
			logger.finer (logged_session_id () + " ROLLING BACK");
			con.rollback ();
			transaction_id = -1;
		} 
	}
	
	public synchronized Result_Hash execute (Logger logger, DB_Statement db_statement) throws Exception, SQLException
	{
		int    type = db_statement.get_type ();
		Result_Hash result_hash = null;
		Statement statement = null;

		// The longer query limit is armed before any work, so connecting and running the statement
		// are both covered; only a successful run switches to the idle limit below.
		start_rollback_timer (sql_delay);
		
		try
		{
			// Autocommit is off, so every statement joins one transaction until commit or rollback
			// is called.
			if (con == null || con.isClosed ())
			{
				con = DriverManager.getConnection (db_url, db_props);
				con.setAutoCommit (false);
				con.setTransactionIsolation (java.sql.Connection.TRANSACTION_READ_COMMITTED);
			}
			
			// This statement only sets the schema; select and stored_procedure run the real SQL on
			// their own statements.
			statement = con.createStatement ();
			
			if (db_schema != null && db_schema.length () > 0)
			{
				statement.execute ("ALTER SESSION SET CURRENT_SCHEMA=" + db_schema);
			}
			
			// A SELECT is a query. Function and procedure calls both go to stored_procedure, which
			// tells them apart.
			switch (type)
			{
				case DB_Statement.SELECT:
					result_hash = select (logger, db_statement, "XXX: statement id");
				
					break;
				
				case DB_Statement.ORA_FUN_CALL:            // fall through intended
				case DB_Statement.ORA_PROC_CALL:
					result_hash = stored_procedure (logger, db_statement);
					break;
									
				default:
					throw new Exception ("Unknown DB_Statement type '" + type + "'");
			}
		}
		
		catch (Exception e)
		{
			rollback (logger);
			
			// For error codes 2399 and 2393, sql_session_timeout throws its resource message,
			// which replaces the original one; otherwise it returns false and the original message
			// is used.
			if (e instanceof SQLException)
			{
				int error_code = ((SQLException) e).getErrorCode();
				sql_session_timeout(result_hash, error_code);
			}
			
			String message = e.getMessage ();
			
			if (message == null)
			{
				message = "";
			}
			
			// Drops a leading Oracle code and the character after its colon, so "ORA-01234: bad
			// value" becomes "bad value".
			message = message.replaceAll ("^ORA-\\d+:.", "");
			
			rollback (logger);
			
			throw new Exception (message);
		}
		
		finally
		{
			try
			{
				// If the connection could not be opened, statement is still null and the resulting
				// exception is swallowed here.
				statement.close ();
			}
			
			catch (Exception e) { /* Empty catch block */ }
		}
		
		start_rollback_timer (transaction_idle);
		return result_hash;
	}

	/**
	 * Binds the statement's values to a prepared query and returns a Result_Hash holding the
	 * column names and a vector of rows, each a vector of column values in column order.
	 */
	private Result_Hash select (Logger     logger,
			DB_Statement db_statement,
			String     statement_id
			) throws Exception, SQLException
	{
		Result_Hash result_hash = new Result_Hash ();
        Object    column_value = null;
        Vector    row          = new Vector();      // contain one row at a time
        
        String    sql = db_statement.toString ();
        
        if (sql != null && sql.length () > 0)
        {
	        logger.fine (logged_session_id () + " " + sql);
        }
        
        Statement statement = con.createStatement();
        // Start time in milliseconds, used only by the timing log below.
        long start_time = Calendar.getInstance ().getTime ().getTime ();
        
        /****************************************************************
        ** Remember to close the statement and not just the ResultSet!
        ****************************************************************/
        try
        {
	        if (db_schema != null && db_schema.length () > 0)
	        {
	        	statement.execute ("ALTER SESSION SET CURRENT_SCHEMA=" + db_schema);
	        }
	        
	        PreparedStatement prepared = con.prepareStatement (db_statement.get_SQL (db_schema));
	        // The plain statement is closed and the variable reused, so the finally block closes
	        // the prepared statement instead.
	        statement.close ();
	        statement = prepared; // closed in the finally block below
	        Object [] values = db_statement.get_values ();
	        // Values are bound 1-based in array order; a null array binds nothing, and
	        // set_parameter_value rejects any unsupported value type.
	        for (int i = 0; values != null && i < values.length; i++) set_parameter_value (prepared, i+1, values [i]);
	        ResultSet result = prepared.executeQuery ();
	        
	        if (sql_timing)
	        {
	        	// Milliseconds are turned into seconds, so 1250 ms logs as 1.25 sec.
	        	double elapsed = (Calendar.getInstance ().getTime ().getTime () - start_time) / 1000.0;
	        	logger.info ("[" + db_statement.toString () + "] completed in " + elapsed + " sec.");
	        }
	        
	        result.getWarnings ();
	        
	        ResultSetMetaData metaData = result.getMetaData ();
	        Vector <String> column_names = new Vector <String> (metaData.getColumnCount ());
	    
	        for (int i = 0; i < metaData.getColumnCount (); i++)
	        {
	        	column_names.addElement (metaData.getColumnName (i+1));
	        }
	       
	        // Remember the column names
	        result_hash.put_vector (COLUMN_NAMES_KEY, column_names);
	       
	        int    metadata_needed = 0;
	        int    column_count    = metaData.getColumnCount ( );
	        Vector <Object> vector = new Vector <Object> ( );
	        result_hash.put_vector (RESULT_KEY, vector);
	       
	        while (result.next ())
	        {
	        	// Each row vector is appended before it is filled, so rows keep the order in which
	        	// they are fetched.
	        	row = new Vector <Object> ( );
	        	vector.addElement (row);
	        	
	        	for (int i = 1; i <= column_count; i++)
	        	{
	        		
//
// Below is the functionality for a nested result hash
//
	        		column_value = result.getObject (i);
	        		
	        		// A cursor column becomes a nested Result_Hash built by generic_picker, and
	        		// the cursor is closed even when parsing fails.
	        		if (column_value instanceof ResultSet)
	        		{
	        			try
	        			{
	        				metadata_needed = 0;
	        				Result_Hash nested_hash = new Result_Hash ( );
	        				generic_picker (logger, (ResultSet) column_value, nested_hash);
	        				row.addElement (nested_hash);
	        			}

        				finally
        				{
        					try
        					{
        						((ResultSet) column_value).close ();
        					}
        				
        					catch (Exception e) { /* Empty catch block */ }
        				}
        			}
				
        			else
        			{
        				// Wrap Oracle timestamps as time zone aware timestamps
        				if ((column_value instanceof TIMESTAMP))
        				{
        					column_value =
        						new TZ_Timestamp (((TIMESTAMP) column_value).timestampValue ());
        				}
				
        				// Other values are kept as getObject returns them, including null for SQL
        				// NULL.
        				row.addElement (column_value);
        			}
        		}
//
// end of nested results code
//
	        }
	       
	        if (metadata_needed != 0)
	        {
	        	// Add some metadata
	        	result_hash.put_object ("metadata", metaData);
	        }
        }
        
        finally
        {
        	try
        	{
        		statement.close ();
        	}
        	
        	catch (Exception e) { /* Empty catch block */ }
        }
        
        return result_hash;
	}

	/**
	 * Binds the values, executes the call with retries, then reads a function's first parameter as
	 * its result and writes OutParam results back, in place, into the array returned by
	 * get_values.
	 */
	public Result_Hash stored_procedure (Logger        logger,
    									  DB_Statement  db_statement
									  ) throws Exception, SQLException
	{
		PreparedStatement     prepared = null;
    	CallableStatement     callable = null;
    	Result_Hash           result_hash = new Result_Hash ( );
    	int                   type = db_statement.get_type ( );
    	Object              []values = db_statement.get_values ( );
    	
    	try
    	{
            // The log text is built only when INFO is enabled; login calls are logged at INFO and
            // all others at FINE.
            if (logger.isLoggable (Level.INFO))
            {
        		String message = logged_session_id () + " " + db_statement.toString ( );
        		
        		if (message.contains ("NetDB_User.login"))
        		{
        			// Log logins at INFO
        			logger.info (message);
        		}
        		
        		else
        		{
        			logger.fine (message);
        		}
            }
    		
    		// Only function calls get a CallableStatement; callable stays null for procedure
    		// calls, so OutParam values need the ORA_FUN_CALL type.
    		if (type == DB_Statement.ORA_FUN_CALL)
    		{
    			prepared = con.prepareCall (db_statement.get_SQL (db_schema)); // assume a stored procedure
    			callable = (CallableStatement) prepared;
    		}
    		
    		else
    		{
    			prepared = con.prepareStatement (db_statement.get_SQL (db_schema));
    		}
    		
    	    if (values == null)
            {
            	values = new Object [0];
            }

            for (int i = 0; i < values.length; i++)
            {
        		// A null element is rejected with an error naming its index and parameter; SQL
        		// NULL must be passed as a Null value.
        		if (values [i] == null)
        		{
        			throw new Exception ("NetDB_Connection::callDB (...) values["+i+"] ("+db_statement.get_parameter_name (i)+") is null");
        		}
        		
        		if (values [i] instanceof OutParam)
        		{
        			OutParam param = (OutParam) values [i];
        			// The OutParam is registered with its SQL type; when it also carries an
        			// initial value it is bound as an in/out parameter.
        			callable.registerOutParameter (i+1, param.get_type ( ));
        			
        			if (param.has_initial_value ( ))
        			{
        				set_parameter_value (prepared, i+1, param.initial_value ( ));
        			}
        		}
        		
        		else
        		{
        			set_parameter_value (prepared, i+1, values [i]);
        		}
    		}

    		long start_time = time ( );
    		
    		// Retry while Oracle reports ORA-08177
    		for (int i = 0; i < 15; i++)
    		{
    			try
    			{
    				prepared.execute ( );
    				break;
    			}
    			
    			catch (SQLException e)
    			{
    				if (e.getErrorCode ( ) == 8177 && i < 14)
    				{
    					logger.finest (logged_session_id () + " ORA-08177. Attempting call again. (Attempt number:  " + i + ")");
    				}
					
    				else
    				{
    					throw e;
    				}
    			}
    		}

    		if (sql_timing)
    		{
    			logger.info (logged_session_id () + " [" + db_statement.toString ( ) + "] completed in " + ((time ( ) - start_time) / 1000.0) + " sec.");
    		}
    		
    		// Collect the result set or return value of a stored procedure call
    		if (type == DB_Statement.ORA_FUN_CALL)
    		{
    			try
    			{
    				// Parameter 1 of a function call holds its return value; it is first parsed as
    				// a cursor into return_value, and when the cast fails the raw value is stored
    				// under return_value instead. Other errors are logged at FINEST and dropped,
    				// leaving the hash partly filled.
    				Object return_value = callable.getObject (1);
    				ResultSet result_set = null;
    			
    				try
    				{
    					result_set = (ResultSet) callable.getObject (1);
    					generic_picker (logger, result_set, result_hash);
    				}
    				
    				catch (ClassCastException e)
    				{
    					result_hash.put_object ("return_value", return_value);
    				}
    				
    				finally
    				{
    					try
    					{
    						result_set.close ( );
    					}
    					
    					catch (Exception e) { /* Empty catch block */ }
    				}
    			}
    			
    			catch (Exception e)
    			{
    				logger.finest (logged_session_id () + " Exception ignored while processing results: " + e.getMessage ( ));
    			}
    		}
    		
    		if (values == null)
            {
            	return result_hash;
            }

            db_statement.last_out_param_found = -1;
            
    	    for (int i = 0; i < values.length; i++)
    	    {
        		if (values [i] instanceof OutParam)
        		{
        			OutParam param = (OutParam) values [i];
        			
        			// Each OutParam slot is replaced by a Java value read by its registered type;
        			// TINYINT and NUMERIC are read with getInt, type -10 leaves the OutParam
        			// object in place, and any other type throws.
        			switch (param.get_type ( ))
        			{
        				case Types.VARCHAR:
        					values [i] = callable.getString (i+1); 
    						break;
        					
        				case Types.TINYINT:      // fall through intended
        				case Types.NUMERIC:
        				case Types.INTEGER:
        	    	    	values [i] = new Integer (callable.getInt (i+1));
    	    	    	    break;
    	    	    	    
        				case Types.BIT:
    	    	    	    values [i] = new Boolean (callable.getBoolean (i+1));
    	    	    	    break;
    	    	    	    
        				case Types.TIMESTAMP:
    	    	    	    values [i] = callable.getTimestamp (i+1);
    	    	    	    break;
    	    	    	    
        				case -10:  // vendor specific code value (Oracle REF CURSOR)
    	    	    	        break;
    	    	    	        
        				default:
            				throw new Exception ("Unsupported Out Parameter type.");
        			}
        		}
    	    }
    	}
        	
    	catch (SQLException e)
    	{
    		if (sql_session_timeout (result_hash, e.getErrorCode ( )))
    		{
    			; // nothing to be done
    		}
    		
    		else
    		{
    			String    message = "";
    			
    			do // one or more exceptions encountered
    			{
    				String msg = e.getMessage ().trim();
    				
    				logger.finest (logged_session_id () + " SQLException encountered: " + msg);

    				if (msg.startsWith ("ORA"))
    				{
    					int end = msg.indexOf("\n");
    					
    					if (end < 0)
    					{
    						end = msg.length ();
    					}
    					
    					msg = msg.substring (msg.indexOf(":") + 2, end);
    				}
                    
    				message += msg;
                }
    			
    			while ((e = e.getNextException()) != null);
    			
    			throw new Exception (message);
    		}
    	}
    	
    	catch (Exception e)
    	{
    	    // Exceptions other than SQLException are logged with their stack trace at FINEST and
    	    // rethrown unchanged.
    	    logger.finest (logged_session_id () + " Exception encountered:\n" + Exception_Formatter.stack_trace (e));
    	    throw e; // re-throw the original exception
    	}
    	
    	finally
    	{
    		// Either statement may be null, and for function calls both names refer to one object,
    		// so close errors are ignored.
    		try
    		{
    			prepared.close ( );
        	}
        		
    		catch (Exception e) { /* Empty catch block */ }
    		
    		try
    		{
    			callable.close ( );
    		}
    		
    		catch (Exception e) { /* Empty catch block */ }
    	}
    	
    	return result_hash;
	}
	
	/**
	 * Chooses the JDBC setter by the value's Java class: Null binds SQL NULL of its type,
	 * BigInteger is bound as its decimal string, and any other class throws.
	 */
	private void set_parameter_value (PreparedStatement sql,
			int                 parameter_index,
			Object            value) throws Exception, SQLException
	{
		if (value instanceof Null)
		{
			sql.setNull (parameter_index, ((Null) value).getType ( ));
		}
		
		else if (value instanceof String)
		{
			sql.setString (parameter_index, (String) value);
		}
		
		else if (value instanceof Integer)
		{
			sql.setInt (parameter_index, ((Integer) value).intValue ( ));
		}
		
		else if (value instanceof Boolean)
		{
			sql.setBoolean (parameter_index, ((Boolean) value).booleanValue ( ));
		}
		
		else if (value instanceof BigInteger)
		{
			sql.setString (parameter_index, ((BigInteger) value).toString ( ));
		}
		
		else if (value instanceof Short)
		{
			sql.setShort (parameter_index, ((Short) value).shortValue ( ));
		}
		
		else if (value instanceof TZ_Timestamp)
		{
			// TZ_Timestamp is tested before the plain Timestamp branch so that its zone reaches
			// the driver through a Calendar; TimeZone.getTimeZone falls back to GMT for an unknown
			// zone ID.
			Calendar zone_calendar = Calendar.getInstance (TimeZone.getTimeZone (((TZ_Timestamp) value).time_zone ( )));
			sql.setTimestamp (parameter_index, (Timestamp) value, zone_calendar);
		}
		
		else if (value instanceof Timestamp)
		{
			sql.setTimestamp (parameter_index, (Timestamp) value);
		}
		
		else
		{
			throw new Exception ("Unsupported SQL type [" + value.getClass ( ).getName ( ) + "]");
		}
	}
	
	/**
	 * Rebuilds rows into a tree under result_hash's return_value entry. "data" rows open a child
	 * hash named KEY below the hash last opened at HASH_LEVEL, and "key" rows store one typed
	 * value in the most recently opened hash. For example, data(a, level 0), key x, data(b, level
	 * 1), key y gives return_value {a: {x, b: {y}}}. A level may be at most one more than the
	 * deepest level opened so far.
	 */
	public void generic_picker (Logger    logger,
			ResultSet result,
			Result_Hash result_hash) throws SQLException
	{
		ResultSetMetaData metaData = result.getMetaData ();
		int columnCount = metaData.getColumnCount();
		String[] column_name = new String[columnCount];

		for (int i = 0; i<columnCount; i++)
		{
			column_name[i] = metaData.getColumnName(i+1).trim();
		}
	
		int    index = 0;
		Boolean nonstandard = false;

		// The standard layout is exactly these seven names in this order; the count test comes
		// first so the index++ checks never run past the array, and any other count, name or order
		// makes every other column get copied row by row.
		if (  columnCount != 7
		   ||
		     !"TYPE".equals (column_name [index++])
		   ||
		     !"KEY".equals (column_name [index++])
		   ||
		     !"HASH_LEVEL".equals (column_name [index++])
		   ||
		     !"VALUE_TYPE".equals (column_name [index++])
		   ||
		     !"VALUE_STRING".equals (column_name [index++])
		   ||
		     !"VALUE_TIMESTAMP".equals (column_name [index++])
		   ||
		     !"VALUE_INT".equals (column_name [index])
		   )
		{
			nonstandard = true;
		}
	
		String key   = null;
		String type  = null;
		int    level = 0;
		
		if (result_hash.get ("return_value") == null)
		{
			result_hash.put_hash ("return_value", new Result_Hash ( ));
		}
	
		Vector <Result_Hash> stack = new Vector <Result_Hash> ( );
		Result_Hash hash = result_hash.get_hash ("return_value");
		stack.addElement (hash);
		
		// Asks the driver to fetch 1000 rows per round trip.
		result.setFetchSize (1000);
		
		while (result != null && result.next ( ))
		{
			type = result.getString ("TYPE");
	
			if ("data".equals (type))
			{
				key = result.getString ("KEY");
				level = result.getInt ("HASH_LEVEL");
				
				// A level of -1 opens no child, so the current hash stays in place and extra
				// columns go to the top-level hash.
				if (level > -1)
				{
					// stack holds, at index n, the hash last opened at level n-1, with the root at
					// 0; a new child replaces deeper entries only at its own slot.
					Result_Hash last_hash = stack.elementAt (level);
					
					hash = new Result_Hash ( );
					last_hash.put_hash (key, hash);

					if (stack.size ( ) == level + 1)
					{
						stack.addElement (hash);
					}
					
					else
					{
						stack.setElementAt (hash, level+1);
					}
				}
	
				if (nonstandard)
				{
					process_nonstandard_columns (column_name, columnCount, result, result_hash, hash, level);
				}
			}
			
			else if ("key".equals (type))
			{
				key = result.getString ("KEY");
				String value_type = result.getString ("VALUE_TYPE");
	
				// Null values are skipped for every value type, strings are trimmed and booleans
				// are true for any non-zero VALUE_INT.
				if ("string".equals (value_type))
				{
					if (result.getString ("VALUE_STRING") != null)
					{
						hash.put_string (key, (result.getString ("VALUE_STRING")).trim ( ));
					}
				}
				
				else if ("integer".equals (value_type))
				{
					if (result.getString ("VALUE_INT") != null)
					{
						hash.put_integer (key, new Integer (result.getInt ("VALUE_INT")));
					}
				}

				else if ("biginteger".equals (value_type))
				{
					if (result.getString ("VALUE_INT") != null)
					{
						// toBigInteger drops any fractional part of the stored number.
						hash.put_bigint (key, result.getBigDecimal ("VALUE_INT").toBigInteger ( ));
					}
				}

				else if ("boolean".equals (value_type))
				{
					if (result.getString ("VALUE_INT") != null)
					{
						if (result.getInt ("VALUE_INT") != 0)
						{
							hash.put_boolean (key, Boolean.TRUE);
						}
						
						else
						{
							hash.put_boolean (key, Boolean.FALSE);
						}
					}
				}
				
				else if ("timestamp".equals (value_type))
				{
					if (result.getTimestamp ("VALUE_TIMESTAMP") != null)
					{
						hash.put_timestamp (key, result.getTimestamp ("VALUE_TIMESTAMP"));
					}
				}

				if (nonstandard)
				{
					// Extra columns of a key row always go into the current hash, never the top
					// level.
					process_nonstandard_columns (column_name, columnCount, result, result_hash, hash, 0);
				}
			}
			
			else
			{
				// Rows with an unknown TYPE are logged at SEVERE and otherwise skipped.
				logger.severe (logged_session_id () + " Unknown entry " + type + " in the \"TYPE\" column from the Generic Picker.");
			}
		}
		
		result.close ( );
	}
	
	/**
	 * Copies each non-null column outside the seven standard names into the target hash under its
	 * trimmed lower-cased name; strings are trimmed and Oracle DATE and TIMESTAMP values become
	 * Timestamps. For example, a column HOST_NAME holding " x " is stored as host_name = "x". A
	 * level of -1 targets the top-level result_hash.
	 */
	private void process_nonstandard_columns (String[] column_name, int columnCount, ResultSet result, Result_Hash result_hash, Result_Hash hash, int level) throws SQLException
	{
		for (int i = 0; i < columnCount; i++)
		{
			if (  !"TYPE".equals         (column_name [i])
			   && !"KEY".equals          (column_name [i])
			   && !"HASH_LEVEL".equals   (column_name [i])
			   && !"VALUE_TYPE".equals   (column_name [i])
			   && !"VALUE_STRING".equals (column_name [i])
			   && !"VALUE_TIMESTAMP".equals (column_name [i])
			   && !"VALUE_INT".equals       (column_name [i])
			   )
			{
				Object value = result.getObject (i+1);
				
				if (value != null)
				{
					if (value instanceof String)
					{
						value = ((String) value).trim ( );
					}

					Result_Hash use = hash;
					if (level == -1)
					{
						use = result_hash;
					}
					if (value instanceof DATE)
					{
						use.put_object ((column_name [i].trim ( )).toLowerCase ( ), ((DATE) value).timestampValue ( ));
					}
					else if (value instanceof TIMESTAMP)
					{
						use.put_timestamp ((column_name [i].trim ( )).toLowerCase ( ), ((TIMESTAMP) value).timestampValue ( ));
					}
					
					else
					{
						use.put_object ((column_name [i].trim ( )).toLowerCase ( ), value);
					}
				}
			}
		}
	}
	
	/**
	 * Codes 2399 and 2393 raise a fixed resource-exhaustion message; any other code returns false.
	 */
	private boolean sql_session_timeout (Result_Hash result_hash, int error_code) throws Exception
	{
		if (  error_code == 2399
		   ||
		      error_code == 2393
		   )
		{
			throw new Exception ("Your search has exceeded currently available resources.  The results may be incomplete.  Try again later or refine your search.");
		}
		
		else
		{
			return false;
		}
	}
	
	/**
	 * The condition reduces to an existing timer that is not interrupted, which is given the new
	 * delay; otherwise, including the first call, a new Rollback_Delay is built for this
	 * connection.
	 */
	private void start_rollback_timer (int delay)
	{
		if (  auto_rollback != null
		   &&
		      (  auto_rollback == null
		      || 
		         (  auto_rollback != null
		         && !auto_rollback.interrupted ( )
		         )
		      )
		   )
		{
			auto_rollback.delay (delay);
		}
		
		else
		{
			auto_rollback = new Rollback_Delay (this, delay);
		}
	}
	
	protected void cancel_rollback_timer ( )
	{
		// The reference is kept after interrupting, so start_rollback_timer decides from
		// interrupted() whether to replace it.
		if (auto_rollback != null)
		{
			auto_rollback.interrupt ( );
		}
	}
	
	/**
	 * Current time in milliseconds since the epoch, used for the timing log.
	 */
	private static long time ( )
	{
		return Calendar.getInstance ( ).getTime ( ).getTime ( );
	}
}
