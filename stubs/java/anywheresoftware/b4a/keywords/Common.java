// Stand-in for the B4J runtime class Common: the language keywords, all static.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class Common {
	public static final String CRLF = "\n";
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();

	/** Wraps the ResumableSub that a sub returns; "complete" is matched through it. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void LogImpl(String id, String message, int color) {
		System.out.println(message);
	}

	/** "" formats numbers as NumberToString does; "datetime" and "time" format ticks. */
	public static String SmartStringFormatter(String format, Object o) {
		// Only "datetime" and "time" are recognised in this stub, and any other formatter, such as
		// "date", "xml" or a number format like "1.2", falls through to the plain conversion
		// below, whereas B4X smart strings apply those formatters.
		if (format.equals("datetime")) return DateTime.Date(((Number) o).longValue()) + " " + DateTime.Time(((Number) o).longValue());
		if (format.equals("time")) return DateTime.Time(((Number) o).longValue());
		if (o instanceof Number) return BA.NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static String NumberFormat(double number, int minInt, int maxFrac) {
		return NumberFormat2(number, minInt, maxFrac, 0, true);
	}

	/** Grouping, when asked for, uses "," every three digits; the decimal point is ".". */
	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		DecimalFormat f = new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(Locale.US));
		f.setRoundingMode(RoundingMode.HALF_UP);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		return f.format(number);
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.setObject(new ArrayList<>(Arrays.asList(items)));
		return l;
	}

	/** Map of key/value pairs given one after the other. */
	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static double ACos(double d) {
		return Math.acos(d);
	}

	public static double Cos(double d) {
		return Math.cos(d);
	}

	public static double CosD(double d) {
		return Math.cos(Math.toRadians(d));
	}

	public static double Sin(double d) {
		return Math.sin(d);
	}

	public static double SinD(double d) {
		return Math.sin(Math.toRadians(d));
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static double Round2(double d, int digits) {
		return new java.math.BigDecimal(Double.toString(d)).setScale(digits, RoundingMode.HALF_UP).doubleValue();
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static int Asc(char c) {
		return c;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int length) {
		return length;
	}

	public static void ExitApplication() {
		System.exit(0);
	}

	public static void ExitApplication2(int code) {
		System.exit(code);
	}

	public static Exception LastException(BA ba) {
		return ba.lastException;
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.waitFor(event, ba, rs, senderFilter);
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		BA.sleep(ba, rs, ms);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		BA.complete(rs, value);
	}

	/** Calls sub of target (instance or module Class) on the target's own BA; missing subs are ignored. */
	private static Object callSub(BA ba, Object target, String sub, Object... args) {
		BA tb = BA.of(target);
		return tb == null ? null : tb.raiseEvent2(ba == null ? null : ba.target, false, sub, false, args);
	}

	private static void callSubDelayed(BA ba, Object target, String sub, Object... args) {
		BA.runLater(() -> callSub(ba, target, sub, args));
	}

	public static void CallSubDelayed(BA ba, Object target, String sub) {
		callSubDelayed(ba, target, sub);
	}

	public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
		callSubDelayed(ba, target, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, target, sub, arg1, arg2);
	}

	public static Object CallSubNew(BA ba, Object target, String sub) {
		return callSub(ba, target, sub);
	}

	public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
		return callSub(ba, target, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		return callSub(ba, target, sub, arg1, arg2);
	}
}
