/*
 * Base for record classes that hold a datastore and a statement builder. It also unpacks the
 * "return_value" entry of a Result_Hash into typed values.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;

import stanford.netdb.logging.NetDB_Logger;

public abstract class NetDB_Record extends NetDB_Logger {
	protected Datastore datastore = null;
	protected DB_Statement db_command = null;
	
	/**
	 * Leaves both datastore and db_command null.
	 */
	protected NetDB_Record() {
		
	}
	
	public NetDB_Record(Datastore datastore, DB_Statement db_command) {
		this.db_command = db_command;
		datastore(datastore);
	}
	
	public Datastore datastore() {
		return datastore;
	}
	
	/**
	 * Sets the datastore and hands the same object back.
	 */
	public Datastore datastore(Datastore datastore) {
		this.datastore = datastore;
			
		return datastore;
	}
	
	/**
	 * Parses the text of return_value as an integer: "3" gives true, while "0" or "-1" give false.
	 * Non-numeric text makes the Integer constructor throw NumberFormatException.
	 */
	public Boolean extract_boolean_return(Result_Hash result) {
		if ((new Integer(result.get("return_value").toString())).compareTo(new Integer(0)) > 0) {
			return true;
		}
		
		return false;
	}
	
	public Timestamp extract_timestamp_return(Result_Hash result) {
		return result.get_timestamp("return_value");
	}
	
	public String extract_string_return(Result_Hash result) {
		return result.get_string("return_value");
	}
	
	public Integer extract_integer_return(Result_Hash result) {
		return result.get_integer("return_value");
	}
}
