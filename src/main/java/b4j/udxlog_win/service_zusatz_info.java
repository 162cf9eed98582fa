/*
 * Keeps one value per kind and call in a SQLite table keyed by (Art, Call) and serves it to the
 * rest of the program. Each method opens the database, runs one query or write and closes it
 * again, so no connection stays open between calls. The shared _sql_z is therefore not usable by
 * two calls at once. _save_z_info writes, _updatenamen reloads one of starter's three maps through
 * _readmapnamen, and _get_z_info answers a single lookup to the main page on a later turn.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

/**
 * Additional information per call ("Name", "Locator", "QSL"), kept in Zusatz_Info.db in
 * starter._pfad_service. The key is the upper-case base call (servicemodul._getcall), so "dl1abc/p"
 * and "DL1ABC" share one entry.
 */
public class service_zusatz_info {
	public static service_zusatz_info mostCurrent = new service_zusatz_info();
	public static BA ba;

	static {
		// The module's BA is created when the class loads; in shell mode the SHELL and CREATE
		// events are raised as well.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.service_zusatz_info", null);
		ba.loadHtSubs(service_zusatz_info.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.service_zusatz_info", ba);
		}
	}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static SQL _sql_z = new SQL();
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;

public static Class<?> getObject() {
return service_zusatz_info.class;
}
public static String  _process_globals() throws Exception{
_sql_z = new SQL();
return "";
}
/**
 * Opens the store (created with its table when missing).
 */
public static String  _opendb() throws Exception{
// True lets SQLite create the file on first use, and the CREATE TABLE then makes reads on a fresh
// store return nothing instead of failing.
_sql_z.InitializeSQLite(_starter._pfad_service,"Zusatz_Info.db",Common.True);
_sql_z.ExecNonQuery("CREATE TABLE IF NOT EXISTS Zusatz (Art TEXT, Call TEXT, Wert TEXT, PRIMARY KEY (Art, Call))");
return "";
}
/**
 * All stored values of one kind, as a Map of upper-case call to value.
 */
public static Map  _readmapnamen(String _art) throws Exception{
Map _m = new Map();
SQL.ResultSetWrapper _rs = null;
_m.Initialize();
_opendb();
_rs = _sql_z.ExecQuery2("SELECT Call, Wert FROM Zusatz WHERE Art = ?",Common.ArrayToList(new Object[]{(Object)(_art)}));
while (_rs.NextRow()) {
// Calls are stored upper-case, so the map keys are upper-case base calls and lookups must use the
// same form.
_m.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
}
_rs.Close();
_sql_z.Close();
Common.LogImpl("57200001","Zusatz Info "+_art+": "+BA.NumberToString(_m.getSize()),0);
return _m;
}
/**
 * Stores (or replaces) the value of one kind for the base call of _call.
 */
public static String  _save_z_info(String _art,String _call,String _wert) throws Exception{
_opendb();
// INSERT OR REPLACE on the primary key (Art, Call) means saving again overwrites, leaving at most
// one value per call and kind. For example, a Name saved for "ea8/dl1abc/p" is stored under
// DL1ABC.
_sql_z.ExecNonQuery2("INSERT OR REPLACE INTO Zusatz (Art, Call, Wert) VALUES (?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_art),(Object)(_servicemodul._getcall(_call).toUpperCase()),(Object)(_wert)}));
_sql_z.Close();
return "";
}
/**
 * Reloads the starter map of that kind after a change.
 */
public static String  _updatenamen(String _art) throws Exception{
// A kind other than the three listed matches no case and reloads nothing.
switch (BA.switchObjectToInt(_art,"Name","Locator","QSL")) {
case 0:
_starter._callname = _readmapnamen(_art);
break;
case 1:
_starter._callloc = _readmapnamen(_art);
break;
case 2:
_starter._callqsl = _readmapnamen(_art);
break;
}
return "";
}
/**
 * Looks up the stored value of one kind for the base call of _call and hands it ("" when none) to
 * the main page's Get_Z_Info_Fin on a later turn, after the caller has started waiting for it.
 */
public static String  _get_z_info(String _art,String _call) throws Exception{
String _wert = null;
_opendb();
_wert = _sql_z.ExecQuerySingleResult2("SELECT Wert FROM Zusatz WHERE Art = ? AND Call = ?",Common.ArrayToList(new Object[]{(Object)(_art),(Object)(_servicemodul._getcall(_call).toUpperCase())}));
_sql_z.Close();
// ExecQuerySingleResult2 answers null when there is no row, which is turned into "" here.
// CallSubDelayed2 delivers on a later message-loop turn, so a caller that starts waiting for
// Get_Z_Info_Fin right after this call still receives it.
Common.CallSubDelayed2(ba,_b4xpages._mainpage(),"Get_Z_Info_Fin",(Object)(_wert==null ? "" : _wert));
return "";
}
}
