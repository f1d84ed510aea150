// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import oracle.sql.TIMESTAMP;

/**
 * Type-1 SQL: the SELECTs of the full searches, and "ALTER SESSION SET CURRENT_SCHEMA=x" (accepted;
 * the stand-in has one schema). H2 runs the SELECT text after the rewrites below, on the session's
 * connection; the results come back as Oracle's driver gives them: numbers as BigDecimal,
 * timestamps as oracle.sql.TIMESTAMP, and getColumnName is the column's alias.
 */
final class Select {

	/** Oracle-isms H2 lacks, and what H2 runs instead. */
	private static final Map<Pattern, String> REWRITES = new LinkedHashMap<Pattern, String>();
	static {
		REWRITES.put(Pattern.compile("\\bunique\\s*\\(", Pattern.CASE_INSENSITIVE), "DISTINCT(");
		REWRITES.put(Pattern.compile("\\bNetDB\\.IP\\.text\\s*\\(", Pattern.CASE_INSENSITIVE), "IP_TEXT(");
	}
	private static final Pattern ALTER_SESSION = Pattern.compile("\\s*ALTER\\s+SESSION\\s.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private static final Set<String> STATEMENT = Set.of("close", "isClosed", "getWarnings", "clearWarnings", "setFetchSize");
	private static final Set<String> PREPARED = Set.of("setString", "setInt", "setShort", "setLong", "setBoolean",
		"setBigDecimal", "setTimestamp", "setNull", "setObject", "clearParameters", "close", "isClosed", "getWarnings",
		"clearWarnings", "setFetchSize");
	private static final Set<String> RESULTS = Set.of("next", "close", "isClosed", "getWarnings", "clearWarnings",
		"getString", "getInt", "getBoolean", "getBigDecimal", "getTimestamp", "wasNull", "findColumn", "setFetchSize");
	private static final Set<String> COLUMNS = Set.of("getColumnCount", "getColumnLabel", "getColumnType", "getColumnTypeName");

	private Select() { }

	static String rewrite(String sql) {
		for (Map.Entry<Pattern, String> r : REWRITES.entrySet())
			sql = r.getKey().matcher(sql).replaceAll(r.getValue());
		return sql;
	}

	/** Connection.createStatement() */
	static Statement statement(Connection h2) throws SQLException {
		Statement statement = h2.createStatement();
		return Jdbc.wrap(Statement.class, statement, STATEMENT, (method, a) -> {
			try {
				switch (method) {
					case "execute":
						return !ALTER_SESSION.matcher((String) a[0]).matches() && statement.execute(rewrite((String) a[0]));
					case "executeQuery":
						return results(statement.executeQuery(rewrite((String) a[0])));
					default:
						return Jdbc.PASS;
				}
			} catch (SQLException e) {
				throw Ora.from_sql(e);
			}
		});
	}

	/** Connection.prepareStatement(sql) for a SELECT */
	static PreparedStatement prepare(Connection h2, String sql) throws SQLException {
		PreparedStatement statement;
		try {
			statement = h2.prepareStatement(rewrite(sql));
		} catch (SQLException e) {
			throw Ora.from_sql(e);
		}
		return Jdbc.wrap(PreparedStatement.class, statement, PREPARED, (method, a) -> {
			try {
				return "executeQuery".equals(method) && a.length == 0 ? results(statement.executeQuery()) : Jdbc.PASS;
			} catch (SQLException e) {
				throw Ora.from_sql(e);
			}
		});
	}

	private static ResultSet results(ResultSet rs) {
		return Jdbc.wrap(ResultSet.class, rs, RESULTS, (method, a) -> {
			switch (method) {
				case "getObject":
					return oracle((a[0] instanceof String) ? rs.getObject((String) a[0]) : rs.getObject((Integer) a[0]));
				case "getMetaData":
					ResultSetMetaData columns = rs.getMetaData();
					return Jdbc.wrap(ResultSetMetaData.class, columns, COLUMNS,
						(m, b) -> "getColumnName".equals(m) ? columns.getColumnLabel((Integer) b[0]) : Jdbc.PASS);
				default:
					return Jdbc.PASS;
			}
		});
	}

	/** A value as Oracle's driver returns it from getObject. */
	private static Object oracle(Object value) {
		if (value instanceof Number && !(value instanceof BigDecimal))
			return new BigDecimal(value.toString());
		if (value instanceof Timestamp)
			return new TIMESTAMP((Timestamp) value);
		if (value instanceof LocalDateTime)
			return new TIMESTAMP(Timestamp.valueOf((LocalDateTime) value));
		return value;
	}
}
