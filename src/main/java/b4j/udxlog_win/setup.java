/*
 * Builds this module's shared FxBA once, when the class loads, and loads its sub table into it.
 * The SHELL and CREATE events are raised only when that BA's class name ends in ShellBA.
 * _process_globals sets nothing and returns an empty string.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Code module without subs of its own; the older modules hold a field of it that nothing reads.
 */
public class setup {
	public static setup mostCurrent = new setup();
	public static BA ba;

	static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setup", null);
		ba.loadHtSubs(setup.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.setup", ba);
		}
	}
public static anywheresoftware.b4a.keywords.Common __c = null;

public static Class<?> getObject() {
return setup.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
