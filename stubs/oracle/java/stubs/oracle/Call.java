// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One call of a stored function or procedure, as the stored packages of stubs.oracle.pkg see it.
 *
 * NetDB_Connection sends one of these texts (the schema is not named):
 * <pre>
 *   {call ? := Pkg.fn (p_a => ?, p_b => Util.to_boolean (?))}
 *   {call ? := Util.to_int (Pkg.fn (p_a => ?))}
 *   {call Pkg.fn (p_a => ?)}
 *   {call ? := Pkg.fn}
 * </pre>
 * The parameters are named and bound by index; a function's return value is index 1. The call
 * runs the public static method fn(Call) of the class stubs.oracle.pkg.Pkg (the method name is
 * matched ignoring case). Oracle's overloads of a function are that one method, which looks at the
 * parameters the call has. What the method returns:
 * <ul>
 * <li>a Map for a REF CURSOR (see Cursor), null for an empty one;</li>
 * <li>a String, a number, a Boolean or a Timestamp for a scalar: numbers and Booleans reach the
 * caller as a NUMBER (BigDecimal; 1 or 0), and under Util.to_int a null is 0;</li>
 * <li>anything (void is best) for a procedure.</li>
 * </ul>
 * What a call wrote is undone when it raises (so are Oracle calls); raise with Ora.error.
 */
public final class Call {

	private final Connection db;
	private final String pkg;
	private final String fn;
	private final boolean returns;
	private final boolean to_int;
	/** The lower-case name of each parameter, and its bind index. */
	private final Map<String, Integer> index = new LinkedHashMap<String, Integer>();
	private final Map<Integer, Object> values = new HashMap<Integer, Object>();
	private int out_type = Types.OTHER;
	private Object result = null;

	Call(String text, Connection db) throws SQLException {
		this.db = db;
		String s = text.trim();
		if (!is_call(s))
			throw bad(text);
		s = s.substring(1, s.length() - 1).trim().substring(4).trim();
		returns = s.startsWith("?");
		if (returns) {
			s = s.substring(1).trim();
			if (!s.startsWith(":="))
				throw bad(text);
			s = s.substring(2).trim();
		}
		to_int = s.regionMatches(true, 0, "Util.to_int", 0, 11);
		if (to_int)
			s = inside(s, text);
		int open = s.indexOf('(');
		String[] name = ((open < 0) ? s : s.substring(0, open)).trim().split("\\.");
		if (name.length < 2)
			throw bad(text);
		pkg = name[name.length - 2];
		fn = name[name.length - 1];
		int next = returns ? 2 : 1;
		if (open >= 0) {
			for (String argument : inside(s, text).split(",")) {
				String[] pair = argument.split("=>");
				if (pair.length != 2 || !pair[1].contains("?"))
					throw bad(text);
				index.put(pair[0].trim().toLowerCase(Locale.ROOT), next++);
			}
		}
	}

	static boolean is_call(String sql) {
		String s = sql.trim();
		return s.startsWith("{") && s.endsWith("}") && s.substring(1).trim().regionMatches(true, 0, "call", 0, 4);
	}

	private static String inside(String s, String text) throws SQLException {
		int open = s.indexOf('('), close = s.lastIndexOf(')');
		if (open < 0 || close < open)
			throw bad(text);
		return s.substring(open + 1, close);
	}

	private static SQLException bad(String text) {
		return Ora.error(6550, "PLS-00103: the stand-in cannot read the call " + text);
	}

	// ---- what a stored package reads

	/** The H2 connection of this session: what the package reads and writes, in its transaction. */
	public Connection db() {
		return db;
	}

	/** "Pkg.fn" */
	public String name() {
		return pkg + "." + fn;
	}

	/** Whether the call text names the parameter (it may still be NULL). */
	public boolean has(String parameter) {
		return index.containsKey(parameter.toLowerCase(Locale.ROOT));
	}

	/** The parameter's value, null when it is NULL or not in the call. As in Oracle, "" is NULL. */
	public Object get(String parameter) {
		Integer i = index.get(parameter.toLowerCase(Locale.ROOT));
		Object value = (i == null) ? null : values.get(i);
		return "".equals(value) ? null : value;
	}

	public String str(String parameter) {
		Object value = get(parameter);
		return (value == null) ? null : value.toString();
	}

	public Integer integer(String parameter) throws SQLException {
		Object value = get(parameter);
		try {
			if (value instanceof Boolean)
				return ((Boolean) value) ? 1 : 0;
			if (value instanceof Number)
				return ((Number) value).intValue();
			return (value == null) ? null : Integer.valueOf(value.toString().trim());
		} catch (NumberFormatException e) {
			throw Ora.error(Ora.INVALID, parameter + " must be a number, not '" + value + "'");
		}
	}

	public Boolean bool(String parameter) throws SQLException {
		Object value = get(parameter);
		if (value == null || value instanceof Boolean)
			return (Boolean) value;
		return integer(parameter) != 0;
	}

	public Timestamp timestamp(String parameter) throws SQLException {
		Object value = get(parameter);
		if (value == null || value instanceof Timestamp)
			return (Timestamp) value;
		throw Ora.error(Ora.INVALID, parameter + " must be a timestamp, not '" + value + "'");
	}

	/** The operating user: p_op_uid. */
	public Integer op_uid() throws SQLException {
		return integer("p_op_uid");
	}

	/**
	 * The columns to change for the parameters the call names, as pairs column, parameter: what
	 * update_row then sets. An upd overload that leaves out a parameter leaves its column alone.
	 */
	public Map<String, Object> present(String... column_parameter) {
		Map<String, Object> set = new LinkedHashMap<String, Object>();
		for (int i = 0; i < column_parameter.length; i += 2)
			if (has(column_parameter[i + 1]))
				set.put(column_parameter[i], get(column_parameter[i + 1]));
		return set;
	}

	// ---- SQL for the stored packages; every value is a bind parameter

	/**
	 * The rows of a query, each as a map from column label to value. Unquoted labels (H2 upper
	 * cases them) come back in lower case; quoted aliases such as "denyDHCP" keep their case.
	 */
	public List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		try (PreparedStatement statement = prepare(sql, args); ResultSet rs = statement.executeQuery()) {
			ResultSetMetaData columns = rs.getMetaData();
			while (rs.next())
				rows.add(labelled(rs, columns, 1));
		}
		return rows;
	}

	/** The first row of a query, or null. */
	public Map<String, Object> row(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> rows = rows(sql, args);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The first row of a query; dies with "&lt;what&gt; was not found." when there is none. */
	public Map<String, Object> one(String what, String sql, Object... args) throws SQLException {
		Map<String, Object> row = row(sql, args);
		if (row == null)
			throw Ora.not_found(what);
		return row;
	}

	/** The first column of the first row of a query, or null. */
	public Object value(String sql, Object... args) throws SQLException {
		Map<String, Object> row = row(sql, args);
		return (row == null) ? null : row.values().iterator().next();
	}

	/**
	 * A query as a cursor hash, keyed by the first column: the value is the second column when
	 * there are two, else a hash of the other columns by label (as in rows).
	 */
	public Map<String, Object> hash(String sql, Object... args) throws SQLException {
		Map<String, Object> hash = new LinkedHashMap<String, Object>();
		try (PreparedStatement statement = prepare(sql, args); ResultSet rs = statement.executeQuery()) {
			ResultSetMetaData columns = rs.getMetaData();
			while (rs.next())
				if (rs.getString(1) != null)
					hash.put(rs.getString(1), (columns.getColumnCount() == 2) ? rs.getObject(2) : labelled(rs, columns, 2));
		}
		return hash;
	}

	/** Runs an INSERT, UPDATE or DELETE; the number of rows. */
	public int update(String sql, Object... args) throws SQLException {
		try (PreparedStatement statement = prepare(sql, args)) {
			return statement.executeUpdate();
		}
	}

	/** Runs an INSERT; the id it generated. */
	public Integer insert(String sql, Object... args) throws SQLException {
		try (PreparedStatement statement = prepare(sql, args, Statement.RETURN_GENERATED_KEYS)) {
			statement.executeUpdate();
			try (ResultSet key = statement.getGeneratedKeys()) {
				return key.next() ? key.getInt(1) : null;
			}
		}
	}

	/**
	 * Sets the columns (see present) of the row of table with that id; dies when there is no such
	 * row. No columns, no change.
	 */
	public void update_row(String table, Integer id, Map<String, Object> set) throws SQLException {
		if (value("SELECT id FROM " + table + " WHERE id = ?", id) == null)
			throw Ora.not_found(table + " " + id);
		if (set.isEmpty())
			return;
		List<Object> args = new ArrayList<Object>(set.values());
		args.add(id);
		update("UPDATE " + table + " SET " + String.join(" = ?, ", set.keySet()) + " = ? WHERE id = ?", args.toArray());
	}

	/**
	 * verify_or_die of a record with an id: the id_column of the row of from (a table or a join)
	 * whose columns equal the parameters given with them, as pairs column, parameter. Text compares
	 * ignoring case. Only parameters with a value count; dies naming what when none has one, or no
	 * row matches them all.
	 */
	public Integer id_or_die(String what, String from, String id_column, String... column_parameter) throws SQLException {
		StringBuilder where = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		List<String> given = new ArrayList<String>();
		for (int i = 0; i < column_parameter.length; i += 2) {
			Object value = get(column_parameter[i + 1]);
			if (value == null)
				continue;
			boolean text = value instanceof String;
			where.append(where.length() == 0 ? " WHERE " : " AND ")
				.append(text ? "lower(" + column_parameter[i] + ") = lower(?)" : column_parameter[i] + " = ?");
			args.add(value);
			given.add(value.toString());
		}
		if (args.isEmpty())
			throw Ora.error(Ora.INVALID, what + ": no id or name was given.");
		return (Integer) one(what + " '" + String.join(" ", given) + "'",
			"SELECT " + id_column + " id FROM " + from + where, args.toArray()).get("id");
	}

	/**
	 * For supplant: points every column that references table(id) at new_id instead of old_id,
	 * whatever schema file declared the reference.
	 */
	public void repoint(String table, Integer old_id, Integer new_id) throws SQLException {
		for (Map<String, Object> column : rows(
			"SELECT k.table_name, k.column_name FROM information_schema.referential_constraints r " +
			"JOIN information_schema.key_column_usage k " +
			"ON k.constraint_schema = r.constraint_schema AND k.constraint_name = r.constraint_name " +
			"JOIN information_schema.table_constraints u " +
			"ON u.constraint_schema = r.unique_constraint_schema AND u.constraint_name = r.unique_constraint_name " +
			"WHERE u.table_name = ?", table.toUpperCase(Locale.ROOT))) {
			String name = (String) column.get("column_name");
			update("UPDATE " + column.get("table_name") + " SET " + name + " = ? WHERE " + name + " = ?", new_id, old_id);
		}
	}

	private PreparedStatement prepare(String sql, Object[] args, int... keys) throws SQLException {
		PreparedStatement statement = (keys.length > 0) ? db.prepareStatement(sql, keys[0]) : db.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			statement.setObject(i + 1, args[i]);
		return statement;
	}

	private static Map<String, Object> labelled(ResultSet rs, ResultSetMetaData columns, int first) throws SQLException {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (int i = first; i <= columns.getColumnCount(); i++) {
			String label = columns.getColumnLabel(i);
			row.put(label.equals(label.toUpperCase(Locale.ROOT)) ? label.toLowerCase(Locale.ROOT) : label, rs.getObject(i));
		}
		return row;
	}

	// ---- the statement NetDB_Connection sees

	CallableStatement statement() {
		return Jdbc.proxy(CallableStatement.class, (method, a) -> {
			switch (method) {
				case "registerOutParameter":
					out_type = (Integer) a[1];
					return null;
				case "setString": case "setInt": case "setShort": case "setLong": case "setBoolean":
				case "setBigDecimal": case "setTimestamp": case "setObject":
					values.put((Integer) a[0], a[1]);
					return null;
				case "setNull":
					values.put((Integer) a[0], null);
					return null;
				case "clearParameters":
					values.clear();
					return null;
				case "execute":
					result = run();
					return false;
				case "getObject":
					return result;
				case "getString":
					return (result == null) ? null : result.toString();
				case "getInt":
					return (result instanceof Number) ? ((Number) result).intValue() : 0;
				case "getBoolean":
					return (result instanceof Number) && ((Number) result).intValue() != 0;
				case "getBigDecimal":
					return (BigDecimal) result;
				case "getTimestamp":
					return (Timestamp) result;
				case "close": case "getWarnings": case "clearWarnings":
					return null;
				default:
					return Jdbc.PASS;
			}
		});
	}

	/** Runs the stored package's method; the value for index 1, as Oracle's JDBC driver gives it. */
	private Object run() throws SQLException {
		Method method = method();
		Savepoint start = db.getAutoCommit() ? null : db.setSavepoint();
		Object value;
		try {
			value = method.invoke(null, this);
		} catch (Exception e) {
			if (start != null)
				db.rollback(start);
			throw Ora.from((e instanceof InvocationTargetException) ? e.getCause() : e);
		}
		if (start != null)
			db.releaseSavepoint(start);
		if (!returns)
			return null;
		if (out_type == -10 && value != null && !(value instanceof Map))
			throw Ora.error(Ora.FAILED, name() + " returned " + value.getClass().getSimpleName() + ", not a cursor");
		if (out_type == -10 || value instanceof Map)
			return Cursor.of((value == null) ? Map.of() : (Map<?, ?>) value);
		if (value instanceof Boolean)
			value = ((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO;
		if (value instanceof Number && !(value instanceof BigDecimal))
			value = new BigDecimal(value.toString());
		if (value == null && to_int)
			value = BigDecimal.ZERO;
		if (value != null && out_type == Types.VARCHAR)
			value = value.toString();
		return value;
	}

	private Method method() throws SQLException {
		Class<?> stored;
		try {
			stored = Class.forName("stubs.oracle.pkg." + pkg, true, Call.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw Ora.error(6550, "PLS-00201: identifier '" + pkg + "' must be declared");
		}
		for (Method m : stored.getMethods())
			if (m.getName().equalsIgnoreCase(fn) && Modifier.isStatic(m.getModifiers())
				&& m.getParameterCount() == 1 && m.getParameterTypes()[0] == Call.class)
				return m;
		throw Ora.error(6550, "PLS-00302: component '" + fn + "' of '" + pkg + "' must be declared");
	}
}
