// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;

/**
 * Record locks. A lockable table has the columns "locked TIMESTAMP" and "locked_by INTEGER".
 * lock_record and ins take the lock for the operating user (p_op_uid) and return its time, which
 * the caller sends back as p_lock on upd, del, unlock_record and the child calls; those check it.
 */
public final class Lock {

	private Lock() { }

	/**
	 * Locks the row of table with that id for p_op_uid; the lock's time (the "locked" value). Dies
	 * while another user holds a lock on it that has not timed out (LockTimeOut, in minutes); the
	 * same user may lock it again.
	 */
	public static Timestamp take(Call c, String table, Integer id) throws SQLException {
		Map<String, Object> row = c.one(table + " " + id, "SELECT locked, locked_by FROM " + table + " WHERE id = ?", id);
		Timestamp now = new Timestamp(System.currentTimeMillis()), locked = (Timestamp) row.get("locked");
		Object by = row.get("locked_by");
		Object minutes = c.value("SELECT setting FROM netdb_default WHERE label = 'LockTimeOut'");
		if (locked != null && by != null && !by.equals(c.op_uid())
				&& locked.getTime() + 60000L * Long.parseLong(minutes.toString().trim()) > now.getTime())
			throw Ora.error(Ora.LOCKED, "The " + table + " record is locked by "
				+ c.value("SELECT netid FROM person WHERE id = ?", by) + " since " + locked + ".");
		c.update("UPDATE " + table + " SET locked = ?, locked_by = ? WHERE id = ?", now, c.op_uid(), id);
		return now;
	}

	/**
	 * When the call has p_lock: dies unless it is the lock p_op_uid holds on the row of table with
	 * that id.
	 */
	public static void check(Call c, String table, Integer id) throws SQLException {
		if (!c.has("p_lock"))
			return;
		if (c.value("SELECT id FROM " + table + " WHERE id = ?", id) == null)
			throw Ora.not_found(table + " " + id);
		if (c.value("SELECT id FROM " + table + " WHERE id = ? AND locked = ? AND locked_by = ?",
				id, c.timestamp("p_lock"), c.op_uid()) == null)
			throw Ora.error(Ora.LOCKED, "The " + table + " record is not locked by you with that lock; it may have "
				+ "been changed since you loaded it. Load it again.");
	}

	/** unlock_record: checks the lock (see check), then clears it. */
	public static void release(Call c, String table, Integer id) throws SQLException {
		check(c, table, id);
		c.update("UPDATE " + table + " SET locked = NULL, locked_by = NULL WHERE id = ?", id);
	}
}
