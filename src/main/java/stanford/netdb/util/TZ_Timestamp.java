package stanford.netdb.util;

import java.sql.Timestamp;
import java.util.TimeZone;

/**
 * A timestamp that remembers the time zone it was read in.
 */
public class TZ_Timestamp extends Timestamp {

	private static final long serialVersionUID = 1L;

	private String time_zone;

	/**
	 * Copies the time, nanoseconds included. The zone is the source's own, or else this JVM's.
	 */
	public TZ_Timestamp(Timestamp time) {
		super(time.getTime());
		setNanos(time.getNanos());
		time_zone = (time instanceof TZ_Timestamp) ? ((TZ_Timestamp) time).time_zone : TimeZone.getDefault().getID();
	}

	/**
	 * @return the ID of the time zone, for TimeZone.getTimeZone
	 */
	public String time_zone() {
		return time_zone;
	}
}
