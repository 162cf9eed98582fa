/*
 * Checks one or more SQLite log databases for suspicious rows and shows each finding to the user
 * before moving on. LogCheck_start collects the chosen files in a map and starts runLogCheck. For
 * each file, runLogCheck sets _mypfad and _myfile, runs CheckLog and files the CheckLog_Fin code
 * into one of three result lists. CheckLog fills four finding lists by SQL and, for each row,
 * writes a WHERE clause into starter._varfilter, then waits on the Logview page and a dups_weiter
 * event. The three resumable subs talk through CallSubDelayed2 events and share static position
 * counters that their loops read as start values.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class logcheck {
	/**
	 * Single instance through which LogCheck_start and runLogCheck reach the result lists; every
	 * field of logcheck is static, so it carries no state of its own.
	 */
	public static logcheck mostCurrent = new logcheck();
	/**
	 * BA of this module; every Sleep, WaitFor, LogImpl and CallSubDelayed2 below goes through it,
	 * and events raised on logcheck.getObject() come back here.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logcheck", null);
	public static anywheresoftware.b4a.keywords.Common __c;
	public static anywheresoftware.b4j.objects.JFX _fx;
	public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui;
	/**
	 * Connection to the database being checked: CheckLog opens it on _mypfad/_myfile and closes it
	 * near its end, and LogCheck_start closes it before any file is chosen.
	 */
	public static anywheresoftware.b4j.objects.SQL _sql_check;
	/**
	 * Folder of the database checked now; runLogCheck sets it and _myfile from the selection map
	 * before each CheckLog, and the result lists store both as "folder; file".
	 */
	public static String _mypfad;
	public static String _myfile;
	// files without findings
	public static anywheresoftware.b4a.objects.collections.List _l_0;
	// files with errors
	public static anywheresoftware.b4a.objects.collections.List _l_err;
	// files finished or corrected
	public static anywheresoftware.b4a.objects.collections.List _l_suc;
	/**
	 * True from the start of a run in LogCheck_start until its final step; while it is false,
	 * runLogCheck gives a file neither a check nor a result entry.
	 */
	public static boolean _varchecklogrun;
	/**
	 * Row index inside the current finding list. Every loop pass writes it back; each phase starts
	 * at 0 and runLogCheck resets it to 0 after each file, so a loop that is entered again continues
	 * from the last visited row.
	 */
	public static int _poslogcheck;
	/**
	 * Selection map whose values are String[]{folder, file}; runLogCheck reads the values by
	 * position with GetValueAt, so only the order of the keys matters, not their values.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _listelogcheck;
	/**
	 * Index of the file in progress; runLogCheck starts its file loop here and writes each index
	 * back, and LogCheck_start resets it to 0.
	 */
	public static int _poslogcheckfile;
	public static b4j.example.cssutils _cssutils;
	public static b4j.example.dateutils _dateutils;
	public static b4j.udxlog_win.main _main;
	public static b4j.udxlog_win.servicemodul _servicemodul;
	public static b4j.udxlog_win.dbutils _dbutils;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info;
	public static b4j.udxlog_win.loc_service _loc_service;
	public static b4j.udxlog_win.comaputilities _comaputilities;
	public static b4j.udxlog_win.dxcc_modul _dxcc_modul;
	public static b4j.udxlog_win.eqsl_upload _eqsl_upload;
	public static b4j.udxlog_win.get_gma_refs _get_gma_refs;
	public static b4j.udxlog_win.gpx_modul _gpx_modul;
	public static b4j.udxlog_win.gpx_service _gpx_service;
	public static b4j.udxlog_win.karte _karte;
	public static b4j.udxlog_win.merge_service _merge_service;
	public static b4j.udxlog_win.setup _setup;
	public static b4j.udxlog_win.starter _starter;
	public static b4j.udxlog_win.b4xcollections _b4xcollections;
	public static b4j.udxlog_win.b4xpages _b4xpages;
	public static b4j.udxlog_win.httputils2service _httputils2service;
	public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils;

	static {
		ba.loadHtSubs(logcheck.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.logcheck", ba);
		}
		// All fields start as null, empty or zero here; _process_globals later creates the SQL
		// object, the three lists and the map, and until it runs those stay null.
		__c = null;
		_fx = null;
		_xui = null;
		_sql_check = null;
		_mypfad = "";
		_myfile = "";
		_l_0 = null;
		_l_err = null;
		_l_suc = null;
		_varchecklogrun = false;
		_poslogcheck = 0;
		_listelogcheck = null;
		_poslogcheckfile = 0;
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_service_zusatz_info = null;
		_loc_service = null;
		_comaputilities = null;
		_dxcc_modul = null;
		_eqsl_upload = null;
		_get_gma_refs = null;
		_gpx_modul = null;
		_gpx_service = null;
		_karte = null;
		_merge_service = null;
		_setup = null;
		_starter = null;
		_b4xcollections = null;
		_b4xpages = null;
		_httputils2service = null;
		_xuiviewsutils = null;
	}

/**
 * Returns the class that CallSubDelayed2 uses as target, so events such as CheckLog_Fin and
 * RunLogCheck_fin are raised on this module.
 */
public static Class<?> getObject() {
		return logcheck.class;
	}
/**
 * Starts CheckLog for the current _mypfad/_myfile and returns its wrapper; resume runs
 * synchronously up to the first Sleep or WaitFor. The outcome reaches callers only as a
 * CheckLog_Fin event carrying 0, 1, 3 or 4.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checklog() throws Exception{
ResumableSub_CheckLog rsub = new ResumableSub_CheckLog(null);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine of CheckLog; the locals are fields so they survive each Sleep and WaitFor return.
 * Each stepNN/limitNN pair holds the bounds of one For loop, fixed when that loop starts.
 */
public static class ResumableSub_CheckLog extends BA.ResumableSub {
public ResumableSub_CheckLog(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
/**
 * Finding lists: rows with the same date, call, band, mode and references (dups), rows missing a
 * field (fehlt), depth-check rows (tief) and duplicates after splitting references (gt); each
 * entry is a String[] in the SELECT column order.
 */
anywheresoftware.b4a.objects.collections.List _listedups = null;
anywheresoftware.b4a.objects.collections.List _listefehlt = null;
anywheresoftware.b4a.objects.collections.List _listetief = null;
anywheresoftware.b4a.objects.collections.List _listegt = null;
anywheresoftware.b4a.objects.collections.List _listetmp = null;
/**
 * Set by a failed open, a failed dups query or an exception inside a row loop; it skips later work
 * and leads to code 1 at the end.
 */
boolean _varerr = false;
boolean _tiefepruefung = false;
anywheresoftware.b4a.objects.collections.List _listevon = null;
int _idx = 0;
String[] _str = null;
anywheresoftware.b4a.objects.collections.Map _vonmap = null;
anywheresoftware.b4a.objects.collections.Map _zummap = null;
String _vongma = "";
String _zumgma = "";
int _pos = 0;
String[] _varstr = null;
boolean _tbl_res = false;
boolean _success = false;
String _vberg = "";
String _zberg = "";
int _col = 0;
int step55;
int limit55;
int step98;
int limit98;
int step134;
int limit134;
int step138;
int limit138;
int step174;
int limit174;
int step178;
int limit178;
int step210;
int limit210;
int step215;
int limit215;
int step221;
int limit221;

/**
 * Each case is one step: "if (true) break" leaves the switch so the while loop runs the step now
 * in state, and a return after Sleep or WaitFor suspends until the framework calls resume again
 * with result. catchState names the step that handles an exception in the current try block; 0
 * means none.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("548300033","CheckLog: "+parent._mypfad+"; "+parent._myfile,0);
// The lists are created here and initialized at step 6 whether or not the open succeeds, so the
// size checks later see empty lists after a failed open.
_listedups = new anywheresoftware.b4a.objects.collections.List();
_listefehlt = new anywheresoftware.b4a.objects.collections.List();
_listetief = new anywheresoftware.b4a.objects.collections.List();
_listegt = new anywheresoftware.b4a.objects.collections.List();
_listetmp = new anywheresoftware.b4a.objects.collections.List();
_varerr = false;
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("548300045","Init...",0);
// The false argument opens only an existing file without creating one; a missing or unreadable
// file throws and goes to step 5.
parent._sql_check.InitializeSQLite(parent._mypfad,parent._myfile,false);
anywheresoftware.b4a.keywords.Common.LogImpl("548300047","...erfolgt",0);
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
// A failed open is logged and sets _varerr, so step 7 jumps past every query straight to step 61.
anywheresoftware.b4a.keywords.Common.LogImpl("548300049",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = true;
if (true) break;

case 6:
this.state = 7;
this.catchState = 0;
_listefehlt.Initialize();
_listedups.Initialize();
_listetief.Initialize();
_listegt.Initialize();
_listetmp.Initialize();
if (true) break;

case 7:
this.state = 61;
// The queries run only with an open database; otherwise all five lists stay empty.
if (!_varerr) {
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("548300061","F\u00fclle Liste Dups",0);
// Groups by date, call, band, mode and both references and keeps groups with more than one row;
// time, reports and comment are not keys, so two contacts minutes apart on the same band and mode
// form one group. One list row stands for each group, with the other columns taken from one of its
// rows.
_listedups.Initialize2(dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log GROUP BY Datum, Call, Band, Mode, vomBerg, zumBerg HAVING COUNT(*) > 1",(String[])(anywheresoftware.b4a.keywords.Common.Null),0));
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
// Sets _varerr; unless the Fehlt or depth phase clears it again, the reference-duplicate pass is
// skipped and code 1 is sent at the end.
anywheresoftware.b4a.keywords.Common.LogImpl("548300064",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = true;
if (true) break;

case 15:
this.state = 20;
this.catchState = 0;
this.catchState = 19;
this.state = 17;
if (true) break;

case 17:
this.state = 20;
this.catchState = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("548300069","F\u00fclle Liste Fehlt",0);
// Rows whose Mode, Band or Call equals the empty string; NULL columns do not match = ''. A failure
// here is only logged and leaves the list empty, without setting _varerr.
_listefehlt.Initialize2(dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Mode='' OR Band ='' OR Call =''",(String[])(anywheresoftware.b4a.keywords.Common.Null),0));
if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("548300072",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 20:
this.state = 25;
this.catchState = 0;
this.catchState = 24;
this.state = 22;
if (true) break;

case 22:
this.state = 25;
this.catchState = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("548300076","F\u00fclle Liste Tiefenpr\u00fcfung ",0);
// Depth check: entries whose two references are equal ignoring case and not empty.
_listetief.Initialize2(dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar  FROM Log WHERE LOWER(vomBerg) = LOWER(zumBerg) AND vomBerg <> ''",(String[])(anywheresoftware.b4a.keywords.Common.Null),0));
if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("548300079",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 25:
this.state = 30;
this.catchState = 0;
this.catchState = 29;
this.state = 27;
if (true) break;

case 27:
this.state = 30;
this.catchState = 29;
anywheresoftware.b4a.keywords.Common.LogImpl("548300083","Erg\u00e4nze Liste Tiefenpr\u00fcfung ",0);
// Adds rows whose call starts or ends with a slash to the same _listetief, so a row that also has
// equal references appears twice.
dbutils._executememorytable_add(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Call LIKE '%/' OR Call LIKE '/%'",(String[])(anywheresoftware.b4a.keywords.Common.Null),0,_listetief);
if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("548300089",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
// _tiefepruefung is set true right here, so the reference-split pass from step 33 always runs once
// the database is open.
_tiefepruefung = true;
if (true) break;

case 31:
this.state = 60;
if (_tiefepruefung) {
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 59;
this.catchState = 58;
this.state = 36;
if (true) break;

case 36:
this.state = 37;
this.catchState = 58;
_listevon = new anywheresoftware.b4a.objects.collections.List();
// Columns by index: 0 trimmed vomBerg, 1 trimmed zumBerg, 2 ID, 3 Datum, 4 Call, 5 Band, 6 Mode;
// the insert at step 54 reads them by these indices. The table is then dropped and, after a 100 ms
// Sleep, recreated, so its rows only ever come from the current file.
_listevon.Initialize2(dbutils._executememorytable(parent._sql_check,"SELECT trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band, Mode FROM Log WHERE vomBerg <>'' or zumBerg <>''",(String[])(anywheresoftware.b4a.keywords.Common.Null),0));
parent._sql_check.ExecNonQuery("DROP TABLE IF EXISTS [LogCheck]");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 226;
return;

case 226:
// recreate the helper table with the split references
this.state = 37;
// One text column per reference kind on each side, V_ for vomBerg and Z_ for zumBerg, with ID as
// primary key.
dbutils._createtable(parent._sql_check,"LogCheck",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("ID"),(Object)(dbutils._db_integer),(Object)("Datum"),(Object)(dbutils._db_text),(Object)("Call"),(Object)(dbutils._db_text),(Object)("Band"),(Object)(dbutils._db_text),(Object)("Mode"),(Object)(dbutils._db_text),(Object)("V_IOTA"),(Object)(dbutils._db_text),(Object)("V_WCA"),(Object)(dbutils._db_text),(Object)("V_WLOTA"),(Object)(dbutils._db_text),(Object)("V_ILLW"),(Object)(dbutils._db_text),(Object)("V_WWFF"),(Object)(dbutils._db_text),(Object)("V_COTA"),(Object)(dbutils._db_text),(Object)("V_ARLHS"),(Object)(dbutils._db_text),(Object)("V_STPW"),(Object)(dbutils._db_text),(Object)("V_GMA"),(Object)(dbutils._db_text),(Object)("Z_IOTA"),(Object)(dbutils._db_text),(Object)("Z_WCA"),(Object)(dbutils._db_text),(Object)("Z_WLOTA"),(Object)(dbutils._db_text),(Object)("Z_ILLW"),(Object)(dbutils._db_text),(Object)("Z_WWFF"),(Object)(dbutils._db_text),(Object)("Z_COTA"),(Object)(dbutils._db_text),(Object)("Z_ARLHS"),(Object)(dbutils._db_text),(Object)("Z_STPW"),(Object)(dbutils._db_text),(Object)("Z_GMA"),(Object)(dbutils._db_text)}),"ID");
if (true) break;

case 37:
this.state = 56;
step55 = 1;
// The limit is size-1, so an empty list gives limit -1 and step 39 is never entered.
limit55 = (int) (_listevon.getSize()-1);
_idx = (int) (0) ;
this.state = 227;
if (true) break;

case 227:
this.state = 56;
if ((step55 > 0 && _idx <= limit55) || (step55 < 0 && _idx >= limit55)) this.state = 39;
if (true) break;

case 228:
this.state = 227;
_idx = ((int)(0 + _idx + step55)) ;
if (true) break;

case 39:
this.state = 40;
_str = (String[])(_listevon.Get(_idx));
_vonmap = new anywheresoftware.b4a.objects.collections.Map();
// Each side's text becomes a map through servicemodul._ext_ref_map; a row whose two maps are both
// empty is not inserted.
_vonmap = servicemodul._ext_ref_map(_str[(int) (0)]);
_zummap = new anywheresoftware.b4a.objects.collections.Map();
_zummap = servicemodul._ext_ref_map(_str[(int) (1)]);
if (true) break;

case 40:
this.state = 55;
if (_vonmap.getSize()>0 || _zummap.getSize()>0) {
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_vongma = "";
if (true) break;

case 43:
this.state = 48;
// The GMA column takes the SOTA value when the map has a SOTA key, otherwise the GMA value or "".
// Example: {SOTA: A, GMA: B} gives V_GMA = A, and B is not stored.
if (_vonmap.ContainsKey((Object)("SOTA"))) {
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.Get((Object)("SOTA")));
if (true) break;

case 47:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.GetDefault((Object)("GMA"),(Object)("")));
if (true) break;

case 48:
this.state = 49;
_zumgma = "";
if (true) break;

case 49:
this.state = 54;
if (_zummap.ContainsKey((Object)("SOTA"))) {
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.Get((Object)("SOTA")));
if (true) break;

case 53:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.GetDefault((Object)("GMA"),(Object)("")));
if (true) break;

case 54:
this.state = 55;
// 23 values in column order: ID, Datum, Call, Band and Mode from indices 2 to 6, nine vom values,
// then nine zum values; any key missing from a map is stored as "".
parent._sql_check.ExecNonQuery2("Insert INTO LogCheck (ID, Datum, Call, Band, Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA)\n\tVALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {
_str[(int) (2)],_str[(int) (3)],_str[(int) (4)],_str[(int) (5)],_str[(int) (6)],
BA.ObjectToString(_vonmap.GetDefault((Object)("IOTA"),(Object)(""))),
BA.ObjectToString(_vonmap.GetDefault((Object)("WCA"),(Object)(""))),
BA.ObjectToString(_vonmap.GetDefault((Object)("WLOTA"),(Object)(""))),
BA.ObjectToString(_vonmap.GetDefault((Object)("ILLW"),(Object)(""))),
BA.ObjectToString(_vonmap.GetDefault((Object)("WWFF"),(Object)(""))),
BA.ObjectToString(_vonmap.GetDefault((Object)("COTA"),(Object)(""))),
BA.ObjectToString(_vonmap.GetDefault((Object)("ARLHS"),(Object)(""))),
BA.ObjectToString(_vonmap.GetDefault((Object)("STPW"),(Object)(""))),
_vongma,
BA.ObjectToString(_zummap.GetDefault((Object)("IOTA"),(Object)(""))),
BA.ObjectToString(_zummap.GetDefault((Object)("WCA"),(Object)(""))),
BA.ObjectToString(_zummap.GetDefault((Object)("WLOTA"),(Object)(""))),
BA.ObjectToString(_zummap.GetDefault((Object)("ILLW"),(Object)(""))),
BA.ObjectToString(_zummap.GetDefault((Object)("WWFF"),(Object)(""))),
BA.ObjectToString(_zummap.GetDefault((Object)("COTA"),(Object)(""))),
BA.ObjectToString(_zummap.GetDefault((Object)("ARLHS"),(Object)(""))),
BA.ObjectToString(_zummap.GetDefault((Object)("STPW"),(Object)(""))),
_zumgma}));
if (true) break;

case 55:
this.state = 228;
if (true) break;

case 56:
this.state = 59;
if (true) break;

case 58:
this.state = 59;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("548300139",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 59:
this.state = 60;
this.catchState = 0;
// Groups LogCheck by date, call, band, mode and all eighteen reference columns and keeps groups
// with more than one row; time is not a key. Columns come back as 0 Datum, 1 Call, 2 Band, 3 Mode,
// 4 to 12 V_*, 13 to 21 Z_*, which the column loops at step 182 rely on.
_listegt.Initialize2(dbutils._executememorytable(parent._sql_check,"Select Datum, Call, Band, Mode, V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA FROM LogCheck GROUP BY  Datum,Call,Band,Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA HAVING COUNT(*) > 1",(String[])(anywheresoftware.b4a.keywords.Common.Null),0));
if (true) break;

case 60:
this.state = 61;
anywheresoftware.b4a.keywords.Common.LogImpl("548300146","+-+-++-+-+-++-+-+-+-+",0);
if (true) break;

case 61:
this.state = 62;
// Only three counts are logged; _listegt's size is not.
anywheresoftware.b4a.keywords.Common.LogImpl("548300162","Anzahl Dups: "+BA.NumberToString(_listedups.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("548300163","Anzahl Fehlt Liste: "+BA.NumberToString(_listefehlt.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("548300164","Anzahl Tiefenpr\u00fcfung: "+BA.NumberToString(_listetief.getSize()),0);
if (true) break;

case 62:
this.state = 65;
if (true) break;

case 65:
this.state = 66;
// The Logview page is shown and pointed at this file, with its filter switch on, before any list
// is looked at, so this also happens when every list is empty.
b4xpages._showpage("Logview Page");
main._page_logview._settodups();
main._page_logview._alterlogfile = true;
main._page_logview._alterphat = parent._mypfad;
main._page_logview._alterfile = parent._myfile;
main._page_logview._switch_filter._setvalue(true);
if (true) break;

case 66:
this.state = 101;
// The dups phase runs only with findings and no pending error; its loop starts at _poslogcheck,
// not at 0.
if (_listedups.getSize()>0) {
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
this.state = 96;
if (!_varerr) {
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 95;
this.catchState = 94;
this.state = 74;
if (true) break;

case 74:
this.state = 75;
this.catchState = 94;
if (true) break;

case 75:
this.state = 92;
step98 = 1;
limit98 = (int) (_listedups.getSize()-1);
_pos = parent._poslogcheck;
this.state = 229;
if (true) break;

case 229:
this.state = 92;
if ((step98 > 0 && _pos <= limit98) || (step98 < 0 && _pos >= limit98)) this.state = 77;
if (true) break;

case 230:
this.state = 229;
_pos = ((int)(0 + _pos + step98)) ;
if (true) break;

case 77:
this.state = 78;
parent._poslogcheck = _pos;
anywheresoftware.b4a.keywords.Common.LogImpl("548300191","Runde a: "+BA.NumberToString(_pos),0);
_varstr = (String[])(_listedups.Get(_pos));
// Filter from row indices 0, 2, 7 and 8: exact date, then call, vomBerg and zumBerg as LIKE
// patterns, each passed through _sqlliteral. Example: call AB'1 becomes Call LIKE 'AB''1'. Band
// and Mode are not in the filter, so rows of the same call on other bands also match.
starter._varfilter = "Datum = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Call LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'";
main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 78:
this.state = 91;
// count_cl runs the same filter against the log; when it yields 0 (no match, or a failed count)
// the row is skipped without any wait.
if (_count_cl()>0) {
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
// Waits for the complete event of the page's generate_tbl; its Boolean says whether the table was
// built, and the progress dialog is closed afterwards either way.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
this.state = 231;
return;

case 231:
this.state = 81;
_tbl_res = (Boolean) result[0];
servicemodul._progdiagalt_off();
if (true) break;

case 81:
this.state = 90;
// A built table leads to the dups_weiter wait; a table that could not be built sends code 1 and
// the loop goes on with the next row.
if (_tbl_res) {
this.state = 83;
}else {
this.state = 89;
}if (true) break;

case 83:
this.state = 84;
anywheresoftware.b4a.keywords.Common.LogImpl("548300202","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
// Waits for the dups_weiter event. A false value is reported as code 3, which runLogCheck treats
// as an abort, and the jump to step 225 ends the check.
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 232;
return;

case 232:
this.state = 84;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("548300205","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 84:
this.state = 87;
if (!_success) {
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
// CallSubDelayed2 only queues the event, so runLogCheck resumes with code 3 after this sub has
// reached step 225 and ended.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
this.state = 225;
if (true) break;

case 87:
this.state = 90;
if (true) break;

case 89:
this.state = 90;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
if (true) break;

case 90:
this.state = 91;
if (true) break;

case 91:
this.state = 230;
if (true) break;

case 92:
this.state = 95;
if (true) break;

case 94:
this.state = 95;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("548300217",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// An exception in the loop ends the dups phase and sets _varerr, which step 97 turns into code 1.
_varerr = true;
if (true) break;

case 95:
this.state = 96;
this.catchState = 0;
if (true) break;

case 96:
this.state = 97;
anywheresoftware.b4a.keywords.Common.LogImpl("548300221","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 97:
this.state = 100;
if (_varerr) {
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
this.state = 102;
anywheresoftware.b4a.keywords.Common.LogImpl("548300229","Fehlt...",0);
if (true) break;

case 102:
this.state = 137;
// The Fehlt phase clears _varerr and the row position first, so an error from the dups phase does
// not stop it.
if (_listefehlt.getSize()>0) {
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
anywheresoftware.b4a.keywords.Common.LogImpl("548300231","...ja 1",0);
_varerr = false;
parent._poslogcheck = 0;
if (true) break;

case 105:
this.state = 136;
step134 = 1;
limit134 = (int) (_listefehlt.getSize()-1);
// The outer loop body logs row _idx and runs the inner loop once; step 135 then leads to step 136,
// so only row 0 is logged here.
_idx = (int) (0) ;
this.state = 233;
if (true) break;

case 233:
this.state = 136;
if ((step134 > 0 && _idx <= limit134) || (step134 < 0 && _idx >= limit134)) this.state = 107;
if (true) break;

case 234:
this.state = 233;
_idx = ((int)(0 + _idx + step134)) ;
if (true) break;

case 107:
this.state = 108;
anywheresoftware.b4a.keywords.Common.LogImpl("548300234",BA.ObjectToString(_listefehlt.Get(_idx)),0);
if (true) break;

case 108:
this.state = 135;
if (!_varerr) {
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
if (true) break;

case 111:
this.state = 134;
this.catchState = 133;
this.state = 113;
if (true) break;

case 113:
this.state = 114;
this.catchState = 133;
if (true) break;

case 114:
this.state = 131;
step138 = 1;
limit138 = (int) (_listefehlt.getSize()-1);
// This inner loop runs over the whole list, starting at _poslogcheck; the outer _idx loop is left after it.
_pos = parent._poslogcheck;
this.state = 235;
if (true) break;

case 235:
this.state = 131;
if ((step138 > 0 && _pos <= limit138) || (step138 < 0 && _pos >= limit138)) this.state = 116;
if (true) break;

case 236:
this.state = 235;
_pos = ((int)(0 + _pos + step138)) ;
if (true) break;

case 116:
this.state = 117;
parent._poslogcheck = _pos;
anywheresoftware.b4a.keywords.Common.LogImpl("548300240","Runde b: "+BA.NumberToString(_pos),0);
_varstr = (String[])(_listefehlt.Get(_pos));
// Same filter as the dups phase plus an exact Zeit from index 1, which narrows the match to rows
// at that time.
starter._varfilter = "Datum = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Zeit = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND Call LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'";
main._page_logview._varsort = "Datum, Zeit";
anywheresoftware.b4a.keywords.Common.LogImpl("548300246","aa",0);
if (true) break;

case 117:
this.state = 130;
if (_count_cl()>0) {
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
anywheresoftware.b4a.keywords.Common.LogImpl("548300248","bb",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
this.state = 237;
return;

case 237:
this.state = 120;
_tbl_res = (Boolean) result[0];
servicemodul._progdiagalt_off();
if (true) break;

case 120:
this.state = 129;
if (_tbl_res) {
this.state = 122;
}else {
this.state = 128;
}if (true) break;

case 122:
this.state = 123;
anywheresoftware.b4a.keywords.Common.LogImpl("548300254","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 238;
return;

case 238:
this.state = 123;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("548300257","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 123:
this.state = 126;
if (!_success) {
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
this.state = 225;
if (true) break;

case 126:
this.state = 129;
if (true) break;

case 128:
this.state = 129;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
if (true) break;

case 129:
this.state = 130;
if (true) break;

case 130:
this.state = 236;
if (true) break;

case 131:
this.state = 134;
if (true) break;

case 133:
this.state = 134;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("548300269",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// An exception leaves the inner loop, and since the outer loop is left as well, the Fehlt phase
// ends with _varerr set.
_varerr = true;
if (true) break;

case 134:
this.state = 135;
this.catchState = 0;
if (true) break;

case 135:
this.state = 136;
if (true) break;

case 136:
this.state = 137;
anywheresoftware.b4a.keywords.Common.LogImpl("548300274","Fin Fehlt",0);
if (true) break;

case 137:
this.state = 138;
anywheresoftware.b4a.keywords.Common.LogImpl("548300279","Tiefenpr\u00fcfung...",0);
if (true) break;

case 138:
this.state = 173;
if (_listetief.getSize()>0) {
this.state = 140;
}if (true) break;

// The depth phase has the same shape as the Fehlt phase: _varerr and the row position are reset,
// and the outer loop makes a single pass.
case 140:
this.state = 141;
anywheresoftware.b4a.keywords.Common.LogImpl("548300281","...ja 2",0);
_varerr = false;
parent._poslogcheck = 0;
if (true) break;

case 141:
this.state = 172;
step174 = 1;
limit174 = (int) (_listetief.getSize()-1);
_idx = (int) (0) ;
this.state = 239;
if (true) break;

case 239:
this.state = 172;
if ((step174 > 0 && _idx <= limit174) || (step174 < 0 && _idx >= limit174)) this.state = 143;
if (true) break;

case 240:
this.state = 239;
_idx = ((int)(0 + _idx + step174)) ;
if (true) break;

case 143:
this.state = 144;
anywheresoftware.b4a.keywords.Common.LogImpl("548300284",BA.ObjectToString(_listetief.Get(_idx)),0);
if (true) break;

case 144:
this.state = 171;
if (!_varerr) {
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
if (true) break;

case 147:
this.state = 170;
this.catchState = 169;
this.state = 149;
if (true) break;

case 149:
this.state = 150;
this.catchState = 169;
if (true) break;

case 150:
this.state = 167;
step178 = 1;
limit178 = (int) (_listetief.getSize()-1);
_pos = parent._poslogcheck;
this.state = 241;
if (true) break;

case 241:
this.state = 167;
if ((step178 > 0 && _pos <= limit178) || (step178 < 0 && _pos >= limit178)) this.state = 152;
if (true) break;

case 242:
this.state = 241;
_pos = ((int)(0 + _pos + step178)) ;
if (true) break;

case 152:
this.state = 153;
parent._poslogcheck = _pos;
anywheresoftware.b4a.keywords.Common.LogImpl("548300290","Runde c: "+BA.NumberToString(_pos),0);
_varstr = (String[])(_listetief.Get(_pos));
// Same filter as the Fehlt phase: exact date and time, with call and both references as LIKE
// patterns.
starter._varfilter = "Datum = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Zeit = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND Call LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'";
main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 153:
this.state = 166;
if (_count_cl()>0) {
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
this.state = 243;
return;

case 243:
this.state = 156;
_tbl_res = (Boolean) result[0];
servicemodul._progdiagalt_off();
if (true) break;

case 156:
this.state = 165;
if (_tbl_res) {
this.state = 158;
}else {
this.state = 164;
}if (true) break;

case 158:
this.state = 159;
anywheresoftware.b4a.keywords.Common.LogImpl("548300302","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 244;
return;

case 244:
this.state = 159;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("548300305","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 159:
this.state = 162;
if (!_success) {
this.state = 161;
}if (true) break;

case 161:
this.state = 162;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
this.state = 225;
if (true) break;

case 162:
this.state = 165;
if (true) break;

case 164:
this.state = 165;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
if (true) break;

case 165:
this.state = 166;
if (true) break;

case 166:
this.state = 242;
if (true) break;

case 167:
this.state = 170;
if (true) break;

case 169:
this.state = 170;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("548300317",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = true;
if (true) break;

case 170:
this.state = 171;
this.catchState = 0;
if (true) break;

case 171:
this.state = 172;
if (true) break;

case 172:
this.state = 173;
anywheresoftware.b4a.keywords.Common.LogImpl("548300322","Fin Tiefenpr\u00fcfung",0);
if (true) break;

case 173:
this.state = 215;
// Reference duplicates are shown only when no error is pending and LogCheck produced duplicate
// groups.
if (!_varerr && _listegt.getSize()>0) {
this.state = 175;
}if (true) break;

case 175:
this.state = 176;
// Reset so this loop starts at row 0 whatever position the earlier phases reached.
parent._poslogcheck = 0;
if (true) break;

case 176:
this.state = 214;
this.catchState = 213;
this.state = 178;
if (true) break;

case 178:
this.state = 179;
this.catchState = 213;
if (true) break;

case 179:
this.state = 211;
step210 = 1;
limit210 = (int) (_listegt.getSize()-1);
_pos = parent._poslogcheck;
this.state = 245;
if (true) break;

case 245:
this.state = 211;
if ((step210 > 0 && _pos <= limit210) || (step210 < 0 && _pos >= limit210)) this.state = 181;
if (true) break;

case 246:
this.state = 245;
_pos = ((int)(0 + _pos + step210)) ;
if (true) break;

case 181:
this.state = 182;
parent._poslogcheck = _pos;
anywheresoftware.b4a.keywords.Common.LogImpl("548300331","Runde a: "+BA.NumberToString(_pos),0);
_varstr = (String[])(_listegt.Get(_pos));
// Cleared for each row so a reference from the previous row never gets into this row's filter.
_vberg = "";
_zberg = "";
if (true) break;

case 182:
// first non-empty V_* reference (columns 4 to 12)
this.state = 189;
step215 = 1;
limit215 = (int) (12);
_col = (int) (4) ;
this.state = 247;
if (true) break;

case 247:
this.state = 189;
if ((step215 > 0 && _col <= limit215) || (step215 < 0 && _col >= limit215)) this.state = 184;
if (true) break;

case 248:
this.state = 247;
_col = ((int)(0 + _col + step215)) ;
if (true) break;

case 184:
this.state = 185;
if (true) break;

case 185:
this.state = 188;
if (!_varstr[_col].equals("")) {
this.state = 187;
}if (true) break;

case 187:
this.state = 188;
_vberg = _varstr[_col];
// Setting state 189 on the first non-empty column leaves the column loop. Example: V_IOTA empty
// and V_WCA = X1 gives _vberg = X1 from column 5, and columns 6 to 12 are not read.
this.state = 189;
if (true) break;

case 188:
this.state = 248;
if (true) break;

case 189:
// first non-empty Z_* reference (columns 13 to 21)
this.state = 196;
step221 = 1;
limit221 = (int) (21);
_col = (int) (13) ;
this.state = 249;
if (true) break;

case 249:
this.state = 196;
if ((step221 > 0 && _col <= limit221) || (step221 < 0 && _col >= limit221)) this.state = 191;
if (true) break;

case 250:
this.state = 249;
_col = ((int)(0 + _col + step221)) ;
if (true) break;

case 191:
this.state = 192;
if (true) break;

case 192:
this.state = 195;
if (!_varstr[_col].equals("")) {
this.state = 194;
}if (true) break;

case 194:
this.state = 195;
// As on the vom side, the first non-empty Z_* column wins and state 196 ends the loop.
_zberg = _varstr[_col];
this.state = 196;
if (true) break;

case 195:
this.state = 250;
if (true) break;

case 196:
this.state = 197;
// Exact date and call from indices 0 and 1, with both references wrapped in %, so a log row
// matches when its vomBerg and zumBerg contain them anywhere. A side with no reference gives '%%',
// which matches every non-NULL value.
starter._varfilter = "Datum = '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Call LIKE '"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND vomBerg  LIKE '%"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vberg)))+"%' AND zumBerg LIKE '%"+_sqlliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zberg)))+"%'";
main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 197:
this.state = 210;
if (_count_cl()>0) {
this.state = 199;
}if (true) break;

case 199:
this.state = 200;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
this.state = 251;
return;

case 251:
this.state = 200;
_tbl_res = (Boolean) result[0];
servicemodul._progdiagalt_off();
if (true) break;

case 200:
this.state = 209;
if (_tbl_res) {
this.state = 202;
}else {
this.state = 208;
}if (true) break;

case 202:
this.state = 203;
anywheresoftware.b4a.keywords.Common.LogImpl("548300354","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 252;
return;

case 252:
this.state = 203;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("548300357","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 203:
this.state = 206;
if (!_success) {
this.state = 205;
}if (true) break;

case 205:
this.state = 206;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
this.state = 225;
if (true) break;

case 206:
this.state = 209;
if (true) break;

case 208:
this.state = 209;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
if (true) break;

case 209:
this.state = 210;
if (true) break;

case 210:
this.state = 246;
if (true) break;

case 211:
this.state = 214;
if (true) break;

case 213:
this.state = 214;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("548300369",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = true;
if (true) break;

case 214:
this.state = 215;
this.catchState = 0;
if (true) break;

case 215:
this.state = 216;
anywheresoftware.b4a.keywords.Common.LogImpl("548300373","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 216:
this.state = 219;
// A pending _varerr sends code 1 here, before the final code at step 220.
if (_varerr) {
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
if (true) break;

case 219:
this.state = 220;
// Pauses 100 ms and then closes the connection before the final code is sent.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 253;
return;

case 253:
this.state = 220;
parent._sql_check.Close();
if (true) break;

case 220:
this.state = 225;
// Final code: 4 when the dups, missing or depth list had any row, else 0. _listegt is not counted,
// so a file whose only findings are three reference-duplicate groups gives 0+0+0 = 0 and is listed
// among files without findings.
if (_listetief.getSize()+_listedups.getSize()+_listefehlt.getSize()>0) {
this.state = 222;
}else {
this.state = 224;
}if (true) break;

case 222:
this.state = 225;
anywheresoftware.b4a.keywords.Common.LogImpl("548300384","Call CheckLogFin 4",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(4));
if (true) break;

case 224:
this.state = 225;
anywheresoftware.b4a.keywords.Common.LogImpl("548300387","Call CheckLogFin 0",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(0));
if (true) break;

case 225:
this.state = -1;
if (true) break;

}
        } catch (Exception e) {
            // With no active catch the exception leaves resume; otherwise the step in catchState
            // runs next and reads the exception through LastException.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
}
/**
 * Empty target for the complete event; while CheckLog waits on it, the value goes to that wait
 * instead of this body.
 */
public static void  _complete(boolean _success) throws Exception{
    // Dummy Sub
}
/**
 * Its Boolean is what the dups_weiter waits in CheckLog receive; false ends the file with code 3.
 */
public static void  _dups_weiter(boolean _success) throws Exception{
    // Dummy Sub
}
/**
 * Counts log rows matching starter._varfilter by appending it to the WHERE clause. The single
 * result is parsed as a double and cast to int; any failure is logged and gives 0, which callers
 * treat as no match.
 */
public static int  _count_cl() throws Exception{
int _result = 0;
try {
_result = (int)(Double.parseDouble(_sql_check.ExecQuerySingleResult("SELECT COUNT (*) FROM log WHERE "+starter._varfilter)));
 } 
catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("548365574",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return _result;
}
/**
 * Prepares a value for use inside single quotes by doubling each quote; null gives "". Example:
 * AB'C becomes AB''C.
 */
private static String _sqlliteral(String _value) {
	return _value == null ? "" : _value.replace("'", "''");
}
/**
 * Starts the interactive check; the sub runs up to its first wait, and nothing is returned to the
 * caller.
 */
public static void  _logcheck_start() throws Exception{
new ResumableSub_LogCheck_start(null).resume(ba, null);
}
/**
 * Created with a null parent; every parent.x below names a static member of logcheck, which Java
 * resolves from the type without dereferencing parent.
 */
public static class ResumableSub_LogCheck_start extends BA.ResumableSub {
public ResumableSub_LogCheck_start(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
boolean _success = false;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _listselect = null;
String _vardatei = "";
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _tmppfad = "";
String _tmpdatei = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
String[] _tmpdaten = null;
int _answer = 0;
int step23;
int limit23;
int step50;
int limit50;
int step66;
int limit66;
int step82;
int limit82;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_success = anywheresoftware.b4a.keywords.Common.False;
// The question has a positive and a negative button, with an empty cancel text; the answer comes
// back through the msgbox_result event.
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Msgbox2Async(ba,main._loc._localize("txt_LogCheck_F"),main._loc._localize("txt_LogCheck_T"),main._loc._localize("txt_LogCheck_C"),"",main._loc._localize("txt_LogCheck_A"),(javafx.scene.image.Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 107;
return;
case 107:
this.state = 1;
_result = (Integer) result[0];
// The progress dialog appears over the Logview root, and Sleep(0) yields once so pending UI events
// can run before the work goes on.
parent.mostCurrent._servicemodul._progdiagalt("Lade Daten, suche Fehler",main._page_logview._root);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 108;
return;
case 108:
this.state = 1;
parent._sql_check.Close();
_listselect = new anywheresoftware.b4a.objects.collections.Map();
_listselect.Initialize();
if (true) break;

case 1:
// -1 = positive answer: check the current log file, otherwise pick files
this.state = 22;
if (_result == -1) {
this.state = 3;
}else {
this.state = 11;
}
if (true) break;

case 3:
this.state = 4;
// The name from servicemodul._gendateiname is looked up in the log folder; if the file is missing,
// _success stays false and the no-selection message is shown.
_vardatei = parent.mostCurrent._servicemodul._gendateiname();
if (true) break;

case 4:
this.state = 9;
if (anywheresoftware.b4a.objects.streams.File.Exists(main._setuppage._varlogpfad,_vardatei)) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.True;
// A single entry under key 1; runLogCheck reads by position, so the key value does not matter.
_listselect.Put((Object)(1),(Object)(new String[]{main._setuppage._varlogpfad,_vardatei}));
if (true) break;

case 8:
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 9:
this.state = 22;
if (true) break;

case 11:
this.state = 12;
_filelist = new anywheresoftware.b4a.objects.collections.List();
// Any answer other than -1 opens a chooser from servicemodul._browse_file_multi in the log folder;
// an uninitialized result means nothing was picked and leads to the no-selection message.
_filelist = parent.mostCurrent._servicemodul._browse_file_multi(main._setuppage._varlogpfad,"db",main._mainform);
if (true) break;

case 12:
this.state = 21;
if (_filelist.IsInitialized()) { 
this.state = 14;
}else {
this.state = 20;
}if (true) break;

case 14:
this.state = 15;
_tmppfad = "";
_tmpdatei = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 15:
this.state = 18;
step23 = 1;
limit23 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
this.state = 109;
if (true) break;

case 109:
this.state = 18;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 17;
if (true) break;

case 110:
this.state = 109;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

case 17:
this.state = 110;
// Each chosen path is split into its parent folder and name and stored under its list index, which
// keeps the chooser's order.
_tmppfad = anywheresoftware.b4a.objects.streams.File.GetFileParent(BA.ObjectToString(_filelist.Get(_i)));
_tmpdatei = anywheresoftware.b4a.objects.streams.File.GetName(BA.ObjectToString(_filelist.Get(_i)));
anywheresoftware.b4a.keywords.Common.LogImpl("548168996",_tmppfad+"; "+_tmpdatei,0);
_listselect.Put((Object)(_i),(Object)(new String[]{_tmppfad,_tmpdatei}));
if (true) break;

case 18:
this.state = 21;
_success = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 20:
this.state = 21;
_success = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 106;
if (_success) { 
this.state = 24;
}else {
this.state = 105;
}if (true) break;

case 24:
this.state = 25;
// Run state is reset before runLogCheck starts: flag on, result lists emptied, selection stored,
// both positions at 0. runLogCheck ends by raising RunLogCheck_fin, which resumes this sub at step
// 111.
parent._varchecklogrun = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._l_0.Initialize();
parent.mostCurrent._l_err.Initialize();
parent.mostCurrent._l_suc.Initialize();
parent.mostCurrent._listelogcheck = _listselect;
parent._poslogcheck = (int) (0);
parent._poslogcheckfile = (int) (0);
_runlogcheck(parent.mostCurrent._listelogcheck);
anywheresoftware.b4a.keywords.Common.WaitFor("runlogcheck_fin", ba, this, null);
this.state = 111;
return;
case 111:
this.state = 25;
// From here _success holds the abort flag from RunLogCheck_fin, not the selection result; step 94
// adds the abort note only when it is true.
_success = (Boolean) result[0];
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 25:
this.state = 44;
if (parent.mostCurrent._l_0.getSize()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
// Each list is sorted so the entries of one folder lie together; a new folder starts a line with
// the full "folder; file", and further files in that folder are added as ", file". Example: "C;
// a.db", "C; b.db", "D; c.db" give "C; a.db, b.db" and then "D; c.db".
_sb.Append(main._loc._localize("txt_dups_noErr")).Append("\n");
_tmppfad = "";
parent.mostCurrent._l_0.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 28:
this.state = 43;
step50 = 1;
limit50 = (int) (parent.mostCurrent._l_0.getSize()-1);
_i = (int) (0) ;
this.state = 112;
if (true) break;

case 112:
this.state = 43;
if ((step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50)) this.state = 30;
if (true) break;

case 113:
this.state = 112;
_i = ((int)(0 + _i + step50)) ;
if (true) break;

case 30:
this.state = 31;
// Element 0 is the folder and the last element is the file name.
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(parent.mostCurrent._l_0.Get(_i)));
if (true) break;

case 31:
this.state = 42;
if (_tmppfad.equals(_tmpdaten[(int) (0)])==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}else 
{this.state = 41;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
// Only length > 0 is checked here, and the header already makes that true, so even the first
// folder line is preceded by a line break.
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 39:
this.state = 42;
_sb.Append(BA.ObjectToString(parent.mostCurrent._l_0.Get(_i)));
if (true) break;

case 41:
this.state = 42;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
if (true) break;

case 42:
this.state = 113;
_tmppfad = _tmpdaten[(int) (0)];
if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 69;
if (parent.mostCurrent._l_suc.getSize()>0) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 52;
// Sections after the first are separated from the text before them by an empty line.
if (_sb.getLength()>1) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 52:
this.state = 53;
_sb.Append(main._loc._localize("txt_dups_Suc")).Append("\n");
_tmppfad = "";
parent.mostCurrent._l_suc.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 53:
this.state = 68;
step66 = 1;
limit66 = (int) (parent.mostCurrent._l_suc.getSize()-1);
_i = (int) (0) ;
this.state = 114;
if (true) break;

case 114:
this.state = 68;
if ((step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66)) this.state = 55;
if (true) break;

case 115:
this.state = 114;
_i = ((int)(0 + _i + step66)) ;
if (true) break;

case 55:
this.state = 56;
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(parent.mostCurrent._l_suc.Get(_i)));
if (true) break;

case 56:
this.state = 67;
if (_tmppfad.equals(_tmpdaten[(int) (0)])==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 58;
}else 
{this.state = 66;
}if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
this.state = 64;
// Here the line break before a new folder also needs _i > 0, so the first entry follows its header
// directly.
if (_sb.getLength()>0 && _i>0) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 64:
this.state = 67;
_sb.Append(BA.ObjectToString(parent.mostCurrent._l_suc.Get(_i)));
if (true) break;

case 66:
this.state = 67;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
if (true) break;

case 67:
this.state = 115;
_tmppfad = _tmpdaten[(int) (0)];
if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
this.state = 94;
if (parent.mostCurrent._l_err.getSize()>0) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 77;
if (_sb.getLength()>1) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 77;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 77:
this.state = 78;
_sb.Append(main._loc._localize("txt_dups_err")).Append("\n");
_tmppfad = "";
parent.mostCurrent._l_err.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 78:
this.state = 93;
step82 = 1;
limit82 = (int) (parent.mostCurrent._l_err.getSize()-1);
_i = (int) (0) ;
this.state = 116;
if (true) break;

case 116:
this.state = 93;
if ((step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82)) this.state = 80;
if (true) break;

case 117:
this.state = 116;
_i = ((int)(0 + _i + step82)) ;
if (true) break;

case 80:
this.state = 81;
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(parent.mostCurrent._l_err.Get(_i)));
if (true) break;

case 81:
this.state = 92;
if (_tmppfad.equals(_tmpdaten[(int) (0)])==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 83;
}else 
{this.state = 91;
}if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
this.state = 89;
if (_sb.getLength()>0 && _i>0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 89;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 89:
this.state = 92;
_sb.Append(BA.ObjectToString(parent.mostCurrent._l_err.Get(_i)));
if (true) break;

case 91:
this.state = 92;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
if (true) break;

case 92:
this.state = 117;
_tmppfad = _tmpdaten[(int) (0)];
if (true) break;

case 93:
this.state = 94;
if (true) break;

case 94:
this.state = 103;
if (_success) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
this.state = 102;
if (_sb.getLength()>0) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 102;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 102:
this.state = 103;
// Appended only when runLogCheck stopped on code 3, after an empty line if text precedes it.
_sb.Append(main._loc._localize("txt_dups_abb"));
if (true) break;

case 103:
this.state = 106;
parent.mostCurrent._servicemodul._progdiagalt_off();
// The progress dialog is closed first, then the summary is shown and the sub waits for it to be
// dismissed.
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,_sb.ToString(),main._loc._localize("txt_dups_end"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 118;
return;
case 118:
this.state = 106;
_answer = (Integer) result[0];
if (true) break;

case 105:
this.state = 106;
parent.mostCurrent._servicemodul._progdiagalt_off();
// Reached when the current log file is missing or the chooser returned nothing.
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,main._loc._localize("txt_dups_noSel"),main._loc._localize("txt_noselect_file"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 119;
return;
case 119:
this.state = 106;
_answer = (Integer) result[0];
if (true) break;

case 106:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("548169089","Beende Dup Check",0);
// Both paths end here: the run flag is cleared and the Logview page is closed.
parent._varchecklogrun = anywheresoftware.b4a.keywords.Common.False;
b4xpages._closepage(main._page_logview);
if (true) break;

}
}
}
}
/**
 * Empty target for dialog answers; while LogCheck_start waits, the value goes to that wait.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * _abbruch is true when code 3 stopped the file loop.
 */
public static void  _runlogcheck_fin(boolean _abbruch) throws Exception{
}
/**
 * Creates the SQL object, the three result lists and the selection map; the lists are initialized
 * by LogCheck_start, and CheckLog opens _sql_check.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sql_check = new anywheresoftware.b4j.objects.SQL();
_mypfad = "";
_myfile = "";
_l_0 = new anywheresoftware.b4a.objects.collections.List();
_l_err = new anywheresoftware.b4a.objects.collections.List();
_l_suc = new anywheresoftware.b4a.objects.collections.List();
_varchecklogrun = anywheresoftware.b4a.keywords.Common.False;
_poslogcheck = 0;
_listelogcheck = new anywheresoftware.b4a.objects.collections.Map();
_poslogcheck = (int) (0);
_poslogcheckfile = (int) (0);
return "";
}
/**
 * Starts the file loop over the selection map; when it ends, RunLogCheck_fin is raised with the
 * abort flag.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _runlogcheck(anywheresoftware.b4a.objects.collections.Map _listeselect) throws Exception{
ResumableSub_runLogCheck rsub = new ResumableSub_runLogCheck(null,_listeselect);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_runLogCheck extends BA.ResumableSub {
public ResumableSub_runLogCheck(b4j.udxlog_win.logcheck parent,anywheresoftware.b4a.objects.collections.Map _listeselect) {
this.parent = parent;
this._listeselect = _listeselect;
}
b4j.udxlog_win.logcheck parent;
anywheresoftware.b4a.objects.collections.Map _listeselect;
boolean _varabbruch = false;
int _fileidx = 0;
String[] _varstr = null;
int _result = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_varabbruch = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 25;
step2 = 1;
limit2 = (int) (_listeselect.getSize()-1);
// The loop starts at _poslogcheckfile, which LogCheck_start sets to 0, and each pass writes its
// index back.
_fileidx = parent._poslogcheckfile;
this.state = 26;
if (true) break;

case 26:
this.state = 25;
if ((step2 > 0 && _fileidx <= limit2) || (step2 < 0 && _fileidx >= limit2)) this.state = 3;
if (true) break;

case 27:
this.state = 26;
_fileidx = ((int)(0 + _fileidx + step2)) ;
if (true) break;

case 3:
this.state = 4;
parent._poslogcheckfile = _fileidx;
if (true) break;

case 4:
this.state = 19;
// With _varchecklogrun false the file is skipped without a result entry, but _poslogcheck is still
// reset at step 24.
if (parent._varchecklogrun) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_varstr = (String[])(_listeselect.GetValueAt(_fileidx));
parent._mypfad = _varstr[(int) (0)];
parent._myfile = _varstr[(int) (1)];
// The wrapper returned by CheckLog is ignored; the result arrives as the checklog_fin event raised
// by CallSubDelayed2 inside CheckLog.
_checklog();
anywheresoftware.b4a.keywords.Common.WaitFor("checklog_fin", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 7;
_result = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("548234509","result: "+BA.NumberToString(_result),0);
if (true) break;

case 7:
this.state = 18;
// Code mapping: 0 to the no-findings list, 1 to the error list, 2 and 4 to the finished list, 3 to
// abort; any other value adds nothing and the loop goes on.
switch (_result) {
case 0: {
this.state = 9;
break;
}
case 1: {
this.state = 11;
break;
}
case 2: {
this.state = 13;
break;
}
case 3: {
this.state = 15;
break;
}
case 4: {
this.state = 17;
break;
}
}
if (true) break;

case 9:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("548234513","nix gefunden in : "+parent._mypfad+"; "+parent._myfile,0);
parent.mostCurrent._l_0.Add((Object)(parent._mypfad+"; "+parent._myfile));
if (true) break;

case 11:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("548234517","Fehler gefunden bei verarbeiten: "+parent._mypfad+"; "+parent._myfile,0);
parent.mostCurrent._l_err.Add((Object)(parent._mypfad+"; "+parent._myfile));
if (true) break;

case 13:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("548234521","(ohne Fehler beendet), nächste Datei",0);
parent.mostCurrent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
if (true) break;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("548234525","Abbruch gedrückt",0);
// On abort, step 21 goes straight to step 25, skipping the reset at step 24, so both
// _poslogcheckfile and _poslogcheck keep the positions where the user stopped.
_varabbruch = anywheresoftware.b4a.keywords.Common.True;
this.state = 18;
if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("548234530","ohne Fehler beendet bzw. korrigiert",0);
parent.mostCurrent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
if (_varabbruch) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
this.state = 25;
if (true) break;

case 24:
this.state = 27;
// The row position is reset before the next file so all its phases start at row 0.
parent._poslogcheck = (int) (0);
if (true) break;

case 25:
this.state = -1;
// Raised both after the last file and after an abort; LogCheck_start waits on it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"RunLogCheck_fin",(Object)(_varabbruch));
if (true) break;
}
}
}
}
/**
 * Empty target for CheckLog's result codes; while runLogCheck waits, the value goes to that wait.
 */
public static void  _checklog_fin(int _result) throws Exception{
}
}
