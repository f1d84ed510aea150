// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.Map;

import org.h2.tools.SimpleResultSet;

/**
 * A REF CURSOR in the layout NetDB_Connection.generic_picker reads: rows of TYPE, KEY,
 * HASH_LEVEL, VALUE_TYPE, VALUE_STRING, VALUE_TIMESTAMP, VALUE_INT that rebuild a nested hash.
 *
 * The hash is walked pre-order: a hash's own values first, then each nested hash as a "data" row
 * (HASH_LEVEL = its depth, 0 under the root) followed by its contents. A value's VALUE_TYPE comes
 * from its Java type: String is "string"; Integer, Short and Byte are "integer" (the caller gets
 * an Integer); Long, BigInteger and BigDecimal are "biginteger" (a BigInteger); Boolean is
 * "boolean"; a Date or LocalDateTime is "timestamp"; anything else is its text. A null value
 * leaves its key out, as it does in Oracle.
 */
final class Cursor {

	private Cursor() { }

	static ResultSet of(Map<?, ?> hash) {
		SimpleResultSet rows = new SimpleResultSet() {
			@Override
			public void setFetchSize(int rows) { }
		};
		rows.addColumn("TYPE", Types.VARCHAR, 4, 0);
		rows.addColumn("KEY", Types.VARCHAR, 4000, 0);
		rows.addColumn("HASH_LEVEL", Types.NUMERIC, 10, 0);
		rows.addColumn("VALUE_TYPE", Types.VARCHAR, 10, 0);
		rows.addColumn("VALUE_STRING", Types.VARCHAR, 4000, 0);
		rows.addColumn("VALUE_TIMESTAMP", Types.TIMESTAMP, 0, 0);
		rows.addColumn("VALUE_INT", Types.NUMERIC, 38, 0);
		add(rows, hash, 0);
		return rows;
	}

	private static void add(SimpleResultSet rows, Map<?, ?> hash, int level) {
		for (Map.Entry<?, ?> e : hash.entrySet())
			if (e.getValue() != null && !(e.getValue() instanceof Map))
				key(rows, e.getKey().toString(), e.getValue(), level);
		for (Map.Entry<?, ?> e : hash.entrySet()) {
			if (e.getValue() instanceof Map) {
				rows.addRow("data", e.getKey().toString(), BigDecimal.valueOf(level), null, null, null, null);
				add(rows, (Map<?, ?>) e.getValue(), level + 1);
			}
		}
	}

	private static void key(SimpleResultSet rows, String key, Object value, int level) {
		BigDecimal at = BigDecimal.valueOf(level);
		if (value instanceof Integer || value instanceof Short || value instanceof Byte)
			rows.addRow("key", key, at, "integer", null, null, BigDecimal.valueOf(((Number) value).longValue()));
		else if (value instanceof Long || value instanceof BigInteger || value instanceof BigDecimal)
			rows.addRow("key", key, at, "biginteger", null, null, new BigDecimal(value.toString()));
		else if (value instanceof Boolean)
			rows.addRow("key", key, at, "boolean", null, null, ((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO);
		else if (value instanceof Timestamp)
			rows.addRow("key", key, at, "timestamp", null, value, null);
		else if (value instanceof Date)
			rows.addRow("key", key, at, "timestamp", null, new Timestamp(((Date) value).getTime()), null);
		else if (value instanceof LocalDateTime)
			rows.addRow("key", key, at, "timestamp", null, Timestamp.valueOf((LocalDateTime) value), null);
		else
			rows.addRow("key", key, at, "string", value.toString(), null, null);
	}
}
