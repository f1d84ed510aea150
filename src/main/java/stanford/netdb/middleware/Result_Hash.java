/*
 * Adds typed put and get helpers to a string-keyed Hashtable. Each put_* stores its value and
 * returns this, so calls can be chained. Each get_* casts the stored value. get_bigint and
 * get_integer also convert a BigDecimal, and get_vector copies into a fresh Vector<String>.
 */
package stanford.netdb.middleware;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Result_Hash extends Hashtable<String,Object> {
	private static final long serialVersionUID = 1L;
	public final static String RETURN_VALUE = "return_value";
	public final static String WARNING_KEY = "warn key";
	public final static String ERROR_KEY = "error key";
	
	/**
	 * Hashtable rejects nulls, so any put_* with a null key or value throws NullPointerException.
	 */
	public Result_Hash put_object(String key, Object value) {
		this.put(key, value);
		return this;
	}
	
	public Result_Hash put_bigint(String key, BigInteger value) {
		this.put(key, value);
		return this;
	}
	
	public Result_Hash put_boolean(String key, Boolean value) {
		this.put(key, value);
		return this;
	}
	
	public Result_Hash put_integer(String key, Integer value) {
		this.put(key, value);
		return this;
	}
	
	public Result_Hash put_hash(String key, Result_Hash value) {
		this.put(key, value);
		return this;
	}
	
	public Result_Hash put_string(String key, String value) {
		this.put(key, value);
		return this;
	}
	
	public Result_Hash put_timestamp(String key, Timestamp value) {
		this.put(key, value);
		return this;
	}
	
	public Result_Hash put_vector(String key, Vector value) {
		this.put(key, value);
		return this;
	}
	
	public BigInteger get_bigint(String key) {
		Object o = this.get(key);
		// A BigDecimal is truncated toward zero, so 12.7 becomes 12. Any other type that is not a
		// BigInteger throws ClassCastException.
		if (o instanceof BigDecimal) {
			return ((BigDecimal)o).toBigInteger();
		}
		return (BigInteger) o;
	}
	
	public Integer get_integer(String key) {
		Object o = this.get(key);
		if (o instanceof BigDecimal) {
			// intValue drops the fraction and keeps only the low 32 bits. So 42.9 yields 42, but a
			// value beyond int range wraps.
			return new Integer(((BigDecimal)o).intValue());
		}
		return (Integer) o;
	}
	
	public Boolean get_boolean(String key) {
		return (Boolean) this.get(key);
	}
 
	public Result_Hash get_hash(String key) {
		return (Result_Hash) this.get(key);
	}
	
	public String get_string(String key) {
		return (String) this.get(key);
	}
 	
	public Timestamp get_timestamp(String key) {
		return (Timestamp) this.get(key);
	}

	public Vector<String> get_vector(String key) {
		
		Vector<String> v = new Vector<String> ();
		int k = 0;
 		// A missing key leaves k at 0, so the result is an empty vector rather than null. A
 		// non-String element throws ClassCastException in the loop.
 		Vector vect = (Vector) this.get(key);  
		if (vect!=null) {
			k = vect.size();
		}
 		for (int i=0; i < k; i++) {
 			String s = (String)vect.get(i);
			v.add(s);
		}
		return v;
	}

}
