// Stand-in for the B4J runtime class BA: sub and event dispatch, resumable subs, conversions.
package anywheresoftware.b4a;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;

/** One per module (static) or class instance. Subs are the target's methods "_" + lower-case name. */
public class BA {
	public Object target;
	public HashMap<String, Method> htSubs;
	public String className;
	public String packageName;
	/** Per-BA value read back by Common.LastException(ba). */
	public Exception lastException;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	/** Delays for Sleep and Timer; the work itself is posted to the FX thread. */
	public static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "ba-timer");
		t.setDaemon(true);
		return t;
	});
	/** Pending WaitFor registrations: {event (lower case), ba, resumable sub, sender filter}; one per event, ba and filter. */
	private static final java.util.List<Object[]> waiters = new ArrayList<>();
	/** Results of resumable subs that completed before anyone waited for them. */
	private static final java.util.Map<ResumableSub, Object[]> completed = new java.util.WeakHashMap<>();
	private static volatile boolean fxStarted;

	public BA(String packageName, String className, Object target) {
		this.packageName = packageName;
		this.className = className;
		this.target = target;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<>();
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.putIfAbsent(m.getName().toLowerCase(), m);
			}
		}
	}

	private Method sub(String lowerName) throws ClassNotFoundException {
		if (htSubs == null) loadHtSubs(target != null ? target.getClass() : Class.forName(className));
		return htSubs.get("_" + lowerName);
	}

	public boolean subExists(String name) {
		try {
			return sub(name.toLowerCase()) != null;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/** Runs the sub now on the caller's thread. A WaitFor waiting for this event comes first. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		String name = event.toLowerCase();
		if (params == null) params = new Object[0];
		if (resumeWaiter(this, name, sender, params)) return null;
		try {
			if (target instanceof SubDelegator) {
				Object r = ((SubDelegator) target).callSub(name, sender, params);
				if (r != SubDelegator.SubNotFound) return r;
			}
			Method m = sub(name);
			// A missing sub gives null in this stub whatever throwErrorIfMissing says, and
			// allowDuringPause is ignored. B4J's BA throws for a missing sub when
			// throwErrorIfMissing is true.
			if (m == null) return null;
			// extra event arguments are dropped for subs declared with fewer parameters
			return m.invoke(target, params.length > m.getParameterCount() ? java.util.Arrays.copyOf(params, m.getParameterCount()) : params);
		} catch (Throwable e) {
			logError(e);
			return null;
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public void raiseEventFromUI(Object sender, String event, Object... params) {
		runLater(() -> raiseEvent(sender, event, params));
	}

	/** The BA of a class instance (field ba) or of a code module given as Class (static field ba). */
	public static BA of(Object target) {
		if (target instanceof BA) return (BA) target;
		try {
			boolean cls = target instanceof Class;
			Field f = (cls ? (Class<?>) target : target.getClass()).getField("ba");
			return (BA) f.get(cls ? null : target);
		} catch (Exception e) {
			return null;
		}
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	private void logError(Throwable e) {
		if (e instanceof InvocationTargetException) e = e.getCause();
		if (e instanceof Exception) lastException = (Exception) e;
		System.err.println("Error in " + className + ": " + e);
		e.printStackTrace();
	}

	// ---------------- resumable subs ----------------

	/**
	 * Registered by Common.WaitFor: the sub resumes when event is raised with a matching sender. A new
	 * registration replaces an earlier one for the same event, BA and sender filter.
	 */
	public static void waitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
		Object[] done;
		String name = event.toLowerCase();
		Object filter = unwrap(senderFilter);
		synchronized (waiters) {
			done = completed.remove(filter);
			if (done == null) {
				for (Iterator<Object[]> it = waiters.iterator(); it.hasNext();) {
					Object[] w = it.next();
					if (w[0].equals(name) && w[1] == ba && unwrap(w[3]) == filter) it.remove();
				}
				waiters.add(new Object[] {name, ba, rs, senderFilter});
			}
		}
		if (done != null) runLater(() -> ba.resume(rs, done));
	}

	private static Object unwrap(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
	}

	/**
	 * Resumes the first sub waiting for event. Without a sender filter the waiter must sit on the BA
	 * that raises the event; with one, the sender or the first argument must be the filter's object.
	 */
	private static boolean resumeWaiter(BA ba, String event, Object sender, Object[] params) {
		Object[] found = null;
		synchronized (waiters) {
			for (Iterator<Object[]> it = waiters.iterator(); it.hasNext();) {
				Object[] w = it.next();
				if (!w[0].equals(event)) continue;
				Object f = unwrap(w[3]);
				if (f == null ? w[1] == ba
						: f == unwrap(sender) || params.length > 0 && f == unwrap(params[0])) {
					it.remove();
					found = w;
					break;
				}
			}
		}
		if (found == null) return false;
		((BA) found[1]).resume((ResumableSub) found[2], params);
		return true;
	}

	/** Resumes rs now; an exception escaping it is logged. */
	public void resume(ResumableSub rs, Object[] result) {
		try {
			rs.resume(this, result);
		} catch (Throwable e) {
			logError(e);
		}
	}

	/** Common.ReturnFromResumableSub: "complete" reaches the waiter later, matched through its wrapper. */
	public static void complete(ResumableSub rs, Object value) {
		runLater(() -> {
			Object[] result = {value};
			if (!resumeWaiter(null, "complete", rs, result)) synchronized (waiters) {
				completed.put(rs, result);
			}
		});
	}

	/** Common.Sleep: always a later turn of the FX thread, even for 0 ms. */
	public static void sleep(BA ba, ResumableSub rs, long ms) {
		Runnable r = () -> ba.resume(rs, new Object[0]);
		if (ms <= 0) runLater(r);
		else timer.schedule(() -> runLater(r), ms, TimeUnit.MILLISECONDS);
	}

	/** Posts r to the JavaFX application thread, starting the toolkit if needed. */
	public static void runLater(Runnable r) {
		if (!fxStarted) startFx();
		Platform.runLater(r);
	}

	private static synchronized void startFx() {
		if (fxStarted) return;
		try {
			Platform.startup(() -> {});
		} catch (IllegalStateException alreadyRunning) {
			// started by Application.launch or an earlier startup
		}
		fxStarted = true;
	}

	/** Runs blocking work (files, processes, sockets) on a daemon thread. */
	public static void background(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	// ---------------- conversions ----------------

	public static String NumberToString(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d)) return String.valueOf(d);
		if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number) return ((Number) o).doubleValue();
		if (o instanceof Character) return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o));
	}

	/** Index of the first case equal to o (numbers by value), or -1. */
	public static int switchObjectToInt(Object o, Object... cases) {
		for (int i = 0; i < cases.length; i++) {
			Object c = cases[i];
			if (o instanceof Number || c instanceof Number) {
				try {
					if (ObjectToNumber(o) == ObjectToNumber(c)) return i;
				} catch (NumberFormatException notANumber) {
					// not equal
				}
			} else if (String.valueOf(o).equals(String.valueOf(c))) return i;
		}
		return -1;
	}

	public static boolean fastSubCompare(String a, String b) {
		return a.equalsIgnoreCase(b);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void Log(String s) {
		System.out.println(s);
	}

	/** Text of a custom type: its public fields as [name=value, ...]. */
	public static String TypeToString(Object o, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
			if (sb.length() > 1) sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	/** Read-only view that generated code walks with getSize/Get (Map.Keys, screens, views). */
	public interface IterableList {
		Object Get(int index);

		int getSize();

		static IterableList of(java.util.List<?> items) {
			return new IterableList() {
				public Object Get(int index) {
					return items.get(index);
				}

				public int getSize() {
					return items.size();
				}
			};
		}
	}

	/** Base of the generated ResumableSub_* state machines. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** Implemented by class modules; returns SubNotFound for subs left to reflection. */
	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}
}
