/*
 * Prepares calls against package 5 of the function map, which covers domain records. Each builder
 * looks up a call type and routine name by entry number, then writes parallel values and
 * parameter_name arrays onto this instance and returns it for chaining. Functions get a first
 * return_value slot: an OutParam for scalar results or the inherited ref_cursor for row sets.
 * Procedures have no such slot. Overloads that share an entry differ only in which trailing
 * arguments they send. Because every builder overwrites the same fields, each prepared call must
 * be used before the next builder runs on the instance.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_Domain extends DB_Statement{
	
	 public DB_Domain (){};
	 
	 public static final long serialVersionUID=1L;
	 private static final int PACKAGE_ID = 5;
	 
	 /**
	  * Holds the routine name chosen by the last builder; get_SQL reads it, so it stays the empty
	  * string until a builder runs.
	  */
	 private String sql_call = "";

	 /**
	  * Turns the caller's name and the stored routine name into SQL text, so the builder must come
	  * first.
	  */
	 public String get_SQL(String sql_name) {
	    return proc_call_sql(sql_name,sql_call);
	 }
	 
	 /**
	  * Entry 5 returns a BOOLEAN out value in slot 0. The two NUMERIC inputs follow in the order
	  * their names are listed, and the two arrays must stay index-aligned.
	  */
	 public DB_Statement can_use(Integer p_user_id, Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,5);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,5);

		values = new Object[]{new OutParam(Types.BOOLEAN),Null.or_object(p_user_id,Types.NUMERIC),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_user_id","p_domain_id"};	    	 
		return this;
	 }

	 /**
	  * Identical layout to can_use, differing only by entry 6, so the two can be swapped by
	  * changing the builder called.
	  */
	 public DB_Statement can_use_as_name(Integer p_user_id, Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,6);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,6);

		values = new Object[]{new OutParam(Types.BOOLEAN),Null.or_object(p_user_id,Types.NUMERIC),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_user_id","p_domain_id"};	    	 
		return this;
	 }
	 
	 /**
	  * Entry 13 has no return slot, so values starts directly with the inputs. The timestamp is
	  * passed as TIMESTAMP alongside the operator and domain ids.
	  */
	 public DB_Statement delete(Integer p_op_uid, java.sql.Timestamp p_lock, Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,13);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,13);

		values = new Object[]{Null.or_object(p_op_uid,Types.NUMERIC),Null.or_object(p_lock,Types.TIMESTAMP),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"p_op_uid","p_lock","p_domain_id"};	    	 
		return this;
	 }

	 /**
	  * A VARCHAR out slot comes first, so the single result comes back as text for the given id.
	  */
	 public DB_Statement handle(Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,29);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,29);

		values = new Object[]{new OutParam(Types.VARCHAR),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_domain_id"};	    	 
		return this;
	 }

	 /**
	  * Slot 0 is the ref_cursor, so the answer is read as rows rather than a scalar.
	  */
	 public DB_Statement info(Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,33);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,33);

		values = new Object[]{ref_cursor,Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_domain_id"};	    	 
		return this;
	 }

	 /**
	  * Six insert overloads share entry 34 and the ref_cursor return slot. They differ only in
	  * which optional fields are sent: omitted ones are absent from both arrays, not sent as null.
	  * Text fields are trimmed when non-null, so "  a.example  " is sent as "a.example".
	  */
	 public DB_Statement insert(Integer p_op_uid, String p_domain,Integer p_limited, Integer p_delegated, String p_comment) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);

		if ((p_domain != null)) {
			p_domain = p_domain.trim();
		}
		if ((p_comment != null)) {
			p_comment = p_comment.trim();
		}
		
		// Order here must match parameter_name below: index 3 is p_limited and index 4 is
		// p_delegated, both NUMERIC.
		values = new Object[]{ref_cursor
				,Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_domain,Types.VARCHAR)
				,Null.or_object(p_limited,Types.NUMERIC)
				,Null.or_object(p_delegated,Types.NUMERIC)
				,Null.or_object(p_comment,Types.VARCHAR)};
		
		parameter_name = new String[]{"return_value","p_op_uid","p_domain","p_limited","p_delegated","p_comment"};	    	 
		return this;
	 }

	 /**
	  * Sends delegated and comment but no limited. A literal null as the fourth argument matches
	  * this and the limited/delegated overload, so the caller must cast it.
	  */
	 public DB_Statement insert(Integer p_op_uid, String p_domain, Integer p_delegated, String p_comment) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);

		if ((p_domain != null)) {
			p_domain = p_domain.trim();
		}
		if ((p_comment != null)) {
			p_comment = p_comment.trim();
		}
		
		values = new Object[]{ref_cursor
				,Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_domain,Types.VARCHAR)
				,Null.or_object(p_delegated,Types.NUMERIC)
				,Null.or_object(p_comment,Types.VARCHAR)};
		
		parameter_name = new String[]{"return_value","p_op_uid","p_domain","p_delegated","p_comment"};	    	 
		return this;
	 }
	    
	 /**
	  * Sends only the comment as the optional field. A bare null third argument is ambiguous with
	  * the Integer p_delegated overload, so it must be cast to String or Integer.
	  */
	 public DB_Statement insert(Integer p_op_uid, String p_domain, String p_comment) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);

		if ((p_domain != null)) {
			p_domain = p_domain.trim();
		}
		if ((p_comment != null)) {
			p_comment = p_comment.trim();
		}
		
		values = new Object[]{ref_cursor
				,Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_domain,Types.VARCHAR)
				,Null.or_object(p_comment,Types.VARCHAR)};
		
		parameter_name = new String[]{"return_value","p_op_uid","p_domain","p_comment"};	    	 
		return this;
	 }	    

	 /**
	  * Minimal insert: only the operator id and the trimmed domain follow the cursor slot.
	  */
	 public DB_Statement insert(Integer p_op_uid, String p_domain) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);

		if ((p_domain != null)) {
			p_domain = p_domain.trim();
		}
		
		values = new Object[]{ref_cursor
				,Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_domain,Types.VARCHAR)};
		
		parameter_name = new String[]{"return_value","p_op_uid","p_domain"};	    	 
		return this;
	 }	    
	                
	 /**
	  * Adds p_delegated as a NUMERIC fourth slot; no text besides the domain, so only it is
	  * trimmed.
	  */
	 public DB_Statement insert(Integer p_op_uid, String p_domain, Integer p_delegated) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);

		if ((p_domain != null)) {
			p_domain = p_domain.trim();
		}
		
		values = new Object[]{ref_cursor
				,Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_domain,Types.VARCHAR)
				,Null.or_object(p_delegated,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_op_uid","p_domain","p_delegated"};	    	 
		return this;
	 }
	 
	 /**
	  * Sends limited and delegated without a comment; only p_domain is text and trimmed.
	  */
	 public DB_Statement insert(Integer p_op_uid, String p_domain, Integer p_limited, Integer p_delegated) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);

		if ((p_domain != null)) {
			p_domain = p_domain.trim();
		}
		
		values = new Object[]{ref_cursor
				,Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_domain,Types.VARCHAR)
				,Null.or_object(p_limited,Types.NUMERIC)
				,Null.or_object(p_delegated,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_op_uid","p_domain","p_limited","p_delegated"};	    	 
		return this;
	 }	    
	                 
	 /**
	  * Entry 37 returns a BOOLEAN out value for one domain id.
	  */
	 public DB_Statement is_delegated(Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,37);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,37);

		values = new Object[]{new OutParam(Types.BOOLEAN),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_domain_id"};	    	 
		return this;
	 }

	 /**
	  * Same layout as is_delegated, mapped to entry 38.
	  */
	 public DB_Statement is_limited(Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,38);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,38);

		values = new Object[]{new OutParam(Types.BOOLEAN),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_domain_id"};	    	 
		return this;
	 }
		    	  
	 /**
	  * Entry 40 with a user id; shares its entry with list(), which sends no filter argument.
	  */
	 public DB_Statement list(Integer p_user_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,40);

		values = new Object[]{ref_cursor,Null.or_object(p_user_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_user_id"};	    	 
		return this;
	 }

	 /**
	  * Same entry as list(Integer) but the values array holds only the cursor slot, so no user id
	  * is sent.
	  */
	 public DB_Statement list() {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,40);

		values = new Object[]{ref_cursor};
		
		parameter_name = new String[]{"return_value"};	    	 
		return this;
	 }
	 
	 /**
	  * Unlike the other lock-related calls, this one has a ref_cursor return slot, so its result
	  * is read as rows.
	  */
	 public DB_Statement lock_record(Integer p_op_uid, Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,42);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,42);

		values = new Object[]{ref_cursor,Null.or_object(p_op_uid,Types.NUMERIC),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_op_uid","p_domain_id"};	    	 
		return this;
	 }
	 
	 /**
	  * Procedure shape with no return slot; takes the same three inputs in the same order as
	  * delete and unlock_record.
	  */
	 public DB_Statement locked_or_die(Integer p_op_uid, java.sql.Timestamp p_lock, Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,43);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,43);

		values = new Object[]{Null.or_object(p_op_uid,Types.NUMERIC),Null.or_object(p_lock,Types.TIMESTAMP),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"p_op_uid","p_lock","p_domain_id"};	    	 
		return this;
	 }

	 /**
	  * Entry 59; mirrors locked_or_die's argument layout, so only the entry number distinguishes
	  * them.
	  */
	 public DB_Statement unlock_record(Integer p_op_uid, java.sql.Timestamp p_lock, Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,59);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,59);

		values = new Object[]{Null.or_object(p_op_uid,Types.NUMERIC),Null.or_object(p_lock,Types.TIMESTAMP),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"p_op_uid","p_lock","p_domain_id"};	    	 
		return this;
	 }

	 /**
	  * Six update overloads share entry 60 and have no return slot; all start with operator id,
	  * lock timestamp, domain id and the new trimmed name. This one sends every optional field,
	  * and both text fields are trimmed when non-null.
	  */
	 public DB_Statement update(Integer p_op_uid, java.sql.Timestamp p_lock,Integer p_domain_id, String p_domain_new, Integer p_limited,Integer p_delegated, String p_comment) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);

		if ((p_domain_new != null)) {
			p_domain_new = p_domain_new.trim();
		}
		if ((p_comment != null)) {
			p_comment = p_comment.trim();
		}
		
		values = new Object[]{
				Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_lock,Types.TIMESTAMP)
				,Null.or_object(p_domain_id,Types.NUMERIC)
				,Null.or_object(p_domain_new,Types.VARCHAR)
				,Null.or_object(p_limited,Types.NUMERIC)
				,Null.or_object(p_delegated,Types.NUMERIC)
				,Null.or_object(p_comment,Types.VARCHAR)};
		
		parameter_name = new String[]{"p_op_uid","p_lock","p_domain_id","p_domain_new","p_limited","p_delegated","p_comment"};	    	 
		return this;
	 }

	 /**
	  * Sends delegated and comment. A literal null last argument is ambiguous with the
	  * limited/delegated overload, because both fifth parameters are Integer and the sixth is
	  * String versus Integer.
	  */
	 public DB_Statement update(Integer p_op_uid, java.sql.Timestamp p_lock,Integer p_domain_id, String p_domain_new, Integer p_delegated,String p_comment) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);

		if ((p_domain_new != null)) {
			p_domain_new = p_domain_new.trim();
		}
		if ((p_comment != null)) {
			p_comment = p_comment.trim();
		}
		
		values = new Object[]{
				Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_lock,Types.TIMESTAMP)
				,Null.or_object(p_domain_id,Types.NUMERIC)
				,Null.or_object(p_domain_new,Types.VARCHAR)
				,Null.or_object(p_delegated,Types.NUMERIC)
				,Null.or_object(p_comment,Types.VARCHAR)};
		
		parameter_name = new String[]{"p_op_uid","p_lock","p_domain_id","p_domain_new","p_delegated","p_comment"};	    	 
		return this;
	 }
	            
	 /**
	  * Sends only the comment. A bare null fifth argument also matches the Integer p_delegated
	  * overload, so it needs a cast.
	  */
	 public DB_Statement update(Integer p_op_uid, java.sql.Timestamp p_lock,Integer p_domain_id, String p_domain_new, String p_comment) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);

		if ((p_domain_new != null)) {
			p_domain_new = p_domain_new.trim();
		}
		if ((p_comment != null)) {
			p_comment = p_comment.trim();
		}
		
		values = new Object[]{
				Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_lock,Types.TIMESTAMP)
				,Null.or_object(p_domain_id,Types.NUMERIC)
				,Null.or_object(p_domain_new,Types.VARCHAR)
				,Null.or_object(p_comment,Types.VARCHAR)};
		
		parameter_name = new String[]{"p_op_uid","p_lock","p_domain_id","p_domain_new","p_comment"};	    	 
		return this;
	 }
	            
	 /**
	  * Sends only the four fields every update overload shares.
	  */
	 public DB_Statement update(Integer p_op_uid, java.sql.Timestamp p_lock,Integer p_domain_id, String p_domain_new) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);

		if ((p_domain_new != null)) {
			p_domain_new = p_domain_new.trim();
		}
		
		values = new Object[]{
				Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_lock,Types.TIMESTAMP)
				,Null.or_object(p_domain_id,Types.NUMERIC)
				,Null.or_object(p_domain_new,Types.VARCHAR)};
		
		parameter_name = new String[]{"p_op_uid","p_lock","p_domain_id","p_domain_new"};	    	 
		return this;
	 }

	 /**
	  * Adds p_delegated as the fifth NUMERIC slot; the arrays stay five entries long in matching
	  * order.
	  */
	 public DB_Statement update(Integer p_op_uid, java.sql.Timestamp p_lock,Integer p_domain_id, String p_domain_new, Integer p_delegated) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);

		if ((p_domain_new != null)) {
			p_domain_new = p_domain_new.trim();
		}
		
		values = new Object[]{
				Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_lock,Types.TIMESTAMP)
				,Null.or_object(p_domain_id,Types.NUMERIC)
				,Null.or_object(p_domain_new,Types.VARCHAR)
				,Null.or_object(p_delegated,Types.NUMERIC)};
		
		parameter_name = new String[]{"p_op_uid","p_lock","p_domain_id","p_domain_new","p_delegated"};	    	 
		return this;
	 }
	    
	 /**
	  * Sends limited and delegated but omits the comment.
	  */
	 public DB_Statement update(Integer p_op_uid, java.sql.Timestamp p_lock,Integer p_domain_id, String p_domain_new, Integer p_limited, Integer p_delegated) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);

		if ((p_domain_new != null)) {
			p_domain_new = p_domain_new.trim();
		}
		
		values = new Object[]{
				Null.or_object(p_op_uid,Types.NUMERIC)
				,Null.or_object(p_lock,Types.TIMESTAMP)
				,Null.or_object(p_domain_id,Types.NUMERIC)
				,Null.or_object(p_domain_new,Types.VARCHAR)
				,Null.or_object(p_limited,Types.NUMERIC)
				,Null.or_object(p_delegated,Types.NUMERIC)};
		
		parameter_name = new String[]{"p_op_uid","p_lock","p_domain_id","p_domain_new","p_limited","p_delegated"};	    	 
		return this;
	 }
	      
	 /**
	  * Entry 68 has no return slot: just the operator id and domain id, in that order.
	  */
	 public DB_Statement verify_and_log(Integer p_op_uid, Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,68);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,68);

		values = new Object[]{Null.or_object(p_op_uid,Types.NUMERIC),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"p_op_uid","p_domain_id"};	    	 
		return this;
	 }
	           
	 /**
	  * Three verify_or_die overloads share entry 69 and a NUMERIC out slot. This one sends both
	  * the id and the trimmed name.
	  */
	 public DB_Statement verify_or_die(Integer p_domain_id, String p_domain) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,69);

		if ((p_domain != null)) {
			p_domain = p_domain.trim();
		}
		
		values = new Object[]{new OutParam(Types.NUMERIC),Null.or_object(p_domain_id,Types.NUMERIC),Null.or_object(p_domain,Types.VARCHAR)};
		
		parameter_name = new String[]{"return_value","p_domain_id","p_domain"};	    	 
		return this;
	 }

	 /**
	  * Sends only the name. verify_or_die(null) won't compile because it matches this and the
	  * Integer overload equally.
	  */
	 public DB_Statement verify_or_die(String p_domain) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,69);

		if ((p_domain != null)) {
			p_domain = p_domain.trim();
		}
		
		values = new Object[]{new OutParam(Types.NUMERIC),Null.or_object(p_domain,Types.VARCHAR)};
		
		parameter_name = new String[]{"return_value","p_domain"};	    	 
		return this;
	 }
		    
	 /**
	  * Sends only the id after the NUMERIC out slot; nothing to trim.
	  */
	 public DB_Statement verify_or_die(Integer p_domain_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,69);

		values = new Object[]{new OutParam(Types.NUMERIC),Null.or_object(p_domain_id,Types.NUMERIC)};
		
		parameter_name = new String[]{"return_value","p_domain_id"};	    	 
		return this;
	 }	 	 
}
