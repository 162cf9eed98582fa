/*
 * Lists each summit of the vomBerg column of the current log database, then each summit of the
 * zumBerg column, with the dates it appears on and the QSO counts per date and in total.
 * _sbw_einstieg opens the log file named by the log view and runs _sbw_liste once per column on
 * the same connection before closing it. _sbw_liste queries the counts grouped by summit and date
 * and folds them into one list line per summit.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * SBW accounting of the current log: every summit activated (vomBerg) and every summit worked (zumBerg) with its days and QSO counts.
 */
public class page_sbw_abrechung extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_sbw_abrechung", this);
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
this.ba.htSubs = htSubs;
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_sbw_abrechung.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public Object _initialize(BA ba) throws Exception {
innerInitialize(ba);
return this;
}

public Common __c = null;
public B4XViewWrapper _root = null;
public ListViewWrapper _lv_sbw = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public b4xpages _b4xpages = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_lv_sbw = new ListViewWrapper();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("SBW",ba);
_b4xpages._settitle(this,"SBW Abrechnung");
return "";
}
/**
 * Builds the accounting of the current log (the file b4xmainpage set for the log view): first the activated summits, then the worked ones.
 */
public String  _sbw_einstieg() throws Exception{
SQL _sql1 = null;
String _pfad = _main._page_logview._varlogtoload_pfad;
String _datei = _main._page_logview._varlogtoload_file;
_lv_sbw.getItems().Clear();
// Without the file the list shows only the localized no-log text, and no database is opened or
// created.
if (Common.File.Exists(_pfad,_datei)==Common.False) {
_lv_sbw.getItems().Add((Object)(_main._loc._localize("txt_keinLogFile")));
return ""; };
_sql1 = new SQL();
_sql1.InitializeSQLite(_pfad,_datei,Common.False);
_sbw_liste(_sql1,"vomBerg","Aktiviert");
// A blank list line separates the activated block from the worked block.
_lv_sbw.getItems().Add((Object)(""));
_sbw_liste(_sql1,"zumBerg","Gearbeitet");
_sql1.Close();
return "";
}
/**
 * One line per summit of the column: "Berg: day (QSOs), ... = total QSOs", after a heading with the number of summits.
 */
public String  _sbw_liste(SQL _sql1,String _spalte,String _titel) throws Exception{
// The rows arrive sorted by summit, then date, which the folding loop below relies on, and empty
// column values are left out. The column name is put into the SQL text rather than bound as a
// parameter.
List _rows = _dbutils._executememorytable(_sql1,"SELECT "+_spalte+", Datum, COUNT(*) FROM log WHERE "+_spalte+" <> '' GROUP BY "+_spalte+", Datum ORDER BY "+_spalte+", Datum",(String[])(Common.Null),(int) (0));
List _zeilen = new List();
String _berg = "";
String _zeile = "";
int _summe = 0;
_zeilen.Initialize();
for (int _i = 0; _i < _rows.getSize(); _i++) {
String[] _r = (String[]) _rows.Get(_i);
// A new summit starts a fresh line and sum, while the same summit replaces its previous line. For
// example, rows (S1, day1, 3) and (S1, day2, 2) first give "S1: day1 (3) = 3 QSOs", which is then
// replaced by "S1: day1 (3), day2 (2) = 5 QSOs".
if (!_r[0].equals(_berg)) {
_berg = _r[0];
_zeile = "";
_summe = 0;
 }else {
// the summit's longer line replaces its last form
_zeilen.RemoveAt(_zeilen.getSize()-1); };
// The dates come from the log as yyyymmdd, the form _datumformatieren expects.
_zeile = _zeile+(_zeile.length() > 0 ? ", " : "")+_servicemodul._datumformatieren(_r[1])+" ("+_r[2]+")";
// COUNT arrives as text from the memory table, so it is parsed as a double and cut to int.
_summe += (int) Double.parseDouble(_r[2]);
_zeilen.Add((Object)(_berg+": "+_zeile+" = "+BA.NumberToString(_summe)+" QSOs"));
}
// The number of summits is the number of lines, since each summit keeps exactly one line.
_lv_sbw.getItems().Add((Object)(_titel+" ("+_spalte+"): "+BA.NumberToString(_zeilen.getSize())+" Berge"));
_lv_sbw.getItems().AddAll(_zeilen);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
