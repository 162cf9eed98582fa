// Stand-in for the B4J library module dateutils (b4j.example): date arithmetic on ticks.
package b4j.example;

import java.util.Calendar;

public class dateutils {
	/** A period of days. */
	public static class _period {
		public int Days;

		public void Initialize() {
			Days = 0;
		}
	}

	public static long _addperiod(long ticks, _period p) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		// Only the days are added here, unlike DateUtils.AddPeriod, which also adds the Years,
		// Months, Hours, Minutes and Seconds of a Period; this _period has only Days.
		c.add(Calendar.DAY_OF_MONTH, p.Days);
		return c.getTimeInMillis();
	}

	/** Ticks of 00:00 local time on the given date (month 1-12). */
	public static long _setdate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis();
	}
}
