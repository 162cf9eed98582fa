/*
 * Builds two OpenLayers HTML map pages, one for the summit references in the logs' vomBerg column
 * and one for those in zumBerg, and writes each to disk when it has any markers. Service_Start
 * gathers the references from every log database with _getdaten, loads them into a fresh temporary
 * SQLite file and joins them against an attached summit-position database to get coordinates and
 * comments. It then averages the coordinates for the map centre and turns each row into script
 * text with _writemain. Own positions read by _getposfromfile can be added to the first page. All
 * steps share the static fields below, including one SQL handle and one cursor that are opened and
 * closed in turn, so the calls must not overlap.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class karte {
	/**
	 * Single shared instance; every member is static, so mostCurrent._x and _x reach the same
	 * field.
	 */
	public static karte mostCurrent = new karte();
	/**
	 * Runtime context passed to WaitFor, CallSubNew2 and the async batch so that events come back
	 * to this module.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.karte", null);

	public static Common __c;
	public static JFX _fx;
	public static String _target;
	/**
	 * Folder that receives the Summits_Activated and Summits_Worked .htm files.
	 */
	public static String _ordner;
	/**
	 * Rows {ref, lat, lon, cmt} for zumBerg references that matched a summit; drawn on the worked
	 * page.
	 */
	public static anywheresoftware.b4a.objects.collections.List _berge_wrk;
	/**
	 * Rows {ref, lat, lon, cmt} for vomBerg references that matched a summit; drawn on the
	 * activated page.
	 */
	public static anywheresoftware.b4a.objects.collections.List _berge_akt;
	/**
	 * Page text for the worked map, built from the starter's head, markers, the centre line and
	 * the starter's closing parts.
	 */
	public static anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_wrk;
	public static anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_akt;
	/**
	 * Values are String[]{directory, file name} of each log database to read; keys are not used
	 * here.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _listedatein;
	/**
	 * Reused for both output files; each use opens, writes and closes it before the next.
	 */
	public static anywheresoftware.b4a.objects.streams.File.
	TextWriterWrapper _writer;
	/**
	 * One handle used in turn for the temporary KartenDB.db and for each log database, so each
	 * user must close it before the next opens it.
	 */
	public static SQL _sql_k;
	public static anywheresoftware.b4a.objects.collections.List _l_vomberg;
	public static anywheresoftware.b4a.objects.collections.List _l_zumberg;
	/**
	 * Cursor shared by Service_Start, _getdaten and _getposfromfile; each closes it after its
	 * loop.
	 */
	public static SQL.ResultSetWrapper _cur;
	/**
	 * Raw SQL condition appended with AND to the reference query; empty means no extra condition.
	 */
	public static String _filter;
	/**
	 * Suffix placed between the base name and .htm of both output files.
	 */
	public static String _nameadd;
	/**
	 * When true, own positions from log comments are drawn in yellow on the activated map and
	 * counted in the total.
	 */
	public static boolean _chklatlon;
	/**
	 * Export counts filled on success: "Akt", "Wrk" and "All".
	 */
	public static anywheresoftware.b4a.objects.collections.Map _sumexport;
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
	public static b4j.udxlog_win.logcheck _logcheck;
	public static b4j.udxlog_win.merge_service _merge_service;
	public static b4j.udxlog_win.setup _setup;
	public static b4j.udxlog_win.starter _starter;
	public static b4j.udxlog_win.b4xcollections _b4xcollections;
	public static b4j.udxlog_win.b4xpages _b4xpages;
	public static b4j.udxlog_win.httputils2service _httputils2service;
	public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils;

static {
	ba.loadHtSubs(karte.class);
	if (ba.getClass().getName().endsWith("ShellBA")) {
		ba.raiseEvent2(null, true, "SHELL", false);
		ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.karte", ba);
	}
	// Only null or empty defaults are set here; the real objects are created in _process_globals,
	// which must run before Service_Start or its Initialize calls meet null fields.
	__c = null;
	_fx = null;
	_target = "";
	_ordner = "";
	_berge_wrk = null;
	_berge_akt = null;
	_txt_out_wrk = null;
	_txt_out_akt = null;
	_listedatein = null;
	_writer = null;
	_sql_k = null;
	_l_vomberg = null;
	_l_zumberg = null;
	_cur = null;
	_filter = "";
	_nameadd = "";
	_chklatlon = false;
	_sumexport = null;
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
	_logcheck = null;
	_merge_service = null;
	_setup = null;
	_starter = null;
	_b4xcollections = null;
	_b4xpages = null;
	_httputils2service = null;
	_xuiviewsutils = null;
}

public static Class<?> getObject() {
	return karte.class;
}

/**
 * Starts the resumable state machine; control returns to the caller at the first WaitFor and the
 * rest runs when the batch-complete event arrives.
 */
public static void _service_start() throws Exception{
new ResumableSub_Service_Start(null).resume(ba, null);
}

/**
 * Holds Service_Start's locals across the wait. parent is always null here, and every parent
 * access is to a static field, which Java resolves by type, so no NullPointerException arises.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
	public ResumableSub_Service_Start(b4j.udxlog_win.karte parent) {
		this.parent = parent;
	}
	b4j.udxlog_win.karte parent;
	anywheresoftware.b4a.objects.collections.Map _datemap = null;
	int _z = 0;
	Object _senderfilter = null;
	boolean _success = false;
	String _on_vergleich_v = "";
	String _on_vergleich_z = "";
	String _sql_k_query = "";
	String _avglatvom = "";
	String _avglonvom = "";
	String _avglatzum = "";
	String _avglonzum = "";
	anywheresoftware.b4a.objects.collections.List _akt_latlon = null;
	long _tmp = 0L;
	int step3;
	int limit3;
	int step6;
	int limit6;

	/**
	 * Each case is one step; state names the next step and break re-enters the switch. Returning
	 * at state 57 suspends the routine until WaitFor calls resume again with the event arguments
	 * in result.
	 */
	@Override
	public void resume(BA ba, Object[] result) throws Exception {

		while (true) {
		try {
		while (true) {
			switch (state) {
			case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("546465025","========================================",0);
Common.LogImpl("546465026","Start Service Karte",0);
parent._txt_out_akt.Initialize();
parent._txt_out_wrk.Initialize();
_datemap = new anywheresoftware.b4a.objects.collections.Map();
_datemap.Initialize();
// The map is keyed by date parts; only its "All" entry is used, in the page titles.
_datemap = parent.mostCurrent._servicemodul._datum_ymd(", ");
parent._sumexport.Initialize();
// Replaces the fixed title in the template head with one that adds the localized "txt_Stand" text
// and the date; if the template lacks that exact title, the head is appended unchanged.
parent.mostCurrent._txt_out_akt.Append(parent.mostCurrent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+Common.SmartStringFormatter("",parent.mostCurrent._main._loc._localize("txt_Stand")+BA.ObjectToString(_datemap.Get((Object)("All"))))+" </title>"));
parent.mostCurrent._txt_out_wrk.Append(parent.mostCurrent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+Common.SmartStringFormatter("",parent.mostCurrent._main._loc._localize("txt_Stand")+BA.ObjectToString(_datemap.Get((Object)("All"))))+" </title>"));
parent.mostCurrent._l_vomberg.Initialize();
// The references are read before KartenDB.db is opened, because _getdaten opens and closes the
// same _sql_k handle for each log.
parent.mostCurrent._l_vomberg = _getdaten("vomBerg");
parent.mostCurrent._l_zumberg.Initialize();
parent.mostCurrent._l_zumberg = _getdaten("zumBerg");
// Deleting the old file makes the CREATE TABLE statements below start on an empty database each
// run.
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.objects.streams.File.getDirTemp(),"KartenDB.db");
parent.mostCurrent._sql_k.InitializeSQLite(anywheresoftware.b4a.objects.streams.File.getDirTemp(),"KartenDB.db",true);
parent.mostCurrent._sql_k.ExecNonQuery("CREATE TABLE vomBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT)");
parent.mostCurrent._sql_k.ExecNonQuery("CREATE TABLE zumBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT)");
if (true) break;

case 1:
//for
this.state = 4;
this.step3 = 1;
// For an empty list the limit is -1, so state 53 skips straight to the zumBerg loop with no
// inserts.
this.limit3 = parent.mostCurrent._l_vomberg.getSize()-1;
_z = 0 ;
this.state = 53;
if (true) break;

case 3:
this.state = 54;
// Statements are only queued here; nothing reaches the database until ExecNonQueryBatch runs in
// state 7.
parent.mostCurrent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent.mostCurrent._l_vomberg.Get(_z)}));
if (true) break;

case 4:
//for
this.state = 7;
this.step6 = 1;
this.limit6 = parent.mostCurrent._l_zumberg.getSize()-1;
_z = 0 ;
this.state = 55;
if (true) break;

case 6:
this.state = 56;
parent.mostCurrent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent.mostCurrent._l_zumberg.Get(_z)}));
if (true) break;

case 7:
this.state = 8;
// The batch runs asynchronously; WaitFor links this routine to the sql_k_nonquerycomplete event of
// that sender, and its first argument is the success flag.
_senderfilter = parent.mostCurrent._sql_k.ExecNonQueryBatch(ba,"SQL_K");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_k_nonquerycomplete", ba, this, _senderfilter);
this.state = 57;
return;
case 57:
this.state = 8;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("546465068","NonQuery: "+BA.ObjectToString(_success),0);
if (true) break;

case 8:
//if
this.state = 52;
// On failure, no page is written and _sumexport stays empty, but the Export Page is still notified
// in state 52.
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}else {
this.state = 51;
}if (true) break;

case 10:
this.state = 11;

if (true) break;

case 11:
//try
this.state = 22;
// While catchState is 21, an exception from the attach steps sends control to state 21, which logs
// "-" and goes on; everywhere else catchState is 0 and exceptions leave resume.
this.catchState = 21;
this.state = 13;
if (true) break;

case 13:
this.state = 14;
this.catchState = 21;
if (true) break;

case 14:
//if
this.state = 19;
// BergePos.db in the service folder is preferred; without it, the _sx file is copied there from
// the assets and attached instead, under the same db2 alias.
if (anywheresoftware.b4a.objects.streams.File.Exists(parent.mostCurrent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("546465073","Copy BergePos SX",0);
String _fsrc = anywheresoftware.b4a.objects.streams.File.getDirAssets();
anywheresoftware.b4a.objects.streams.File.Copy(_fsrc,"BergePos_sx.db",parent.mostCurrent._starter._pfad_service,"BergePos_sx.db");
parent.mostCurrent._sql_k.ExecNonQuery("ATTACH DATABASE '"+anywheresoftware.b4a.objects.streams.File.Combine(parent.mostCurrent._starter._pfad_service,"BergePos_sx.db")+"' AS db2");
if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("546465077","BergePos Existiert",0);
parent.mostCurrent._sql_k.ExecNonQuery("ATTACH DATABASE '"+anywheresoftware.b4a.objects.streams.File.Combine(parent.mostCurrent._starter._pfad_service,"BergePos.db")+"' AS db2");
if (true) break;

case 19:
this.state = 22;
if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("546465081","-",0);
if (true) break;

case 22:
this.state = 23;
this.catchState = 0;
parent._berge_akt.Initialize();
parent._berge_wrk.Initialize();
// A row matches when the Berg text contains the reference anywhere. For example, Berg "ABC-12
// Hill" matches ref "ABC-12", and ref "ABC-1" matches it too.
_on_vergleich_v = " INSTR (Berg, vomBerg) > 0";
_on_vergleich_z = " INSTR (Berg, zumBerg) > 0";
_sql_k_query = "SELECT vomBerg, lat, lon, cmt FROM vomBergTable JOIN db2.Berge ON "+_on_vergleich_v;
anywheresoftware.b4a.keywords.Common.LogImpl("546465095",_sql_k_query,0);
// Inner join: references with no summit row give no marker, and one reference can give several
// rows if several Berg values contain it.
parent.mostCurrent._cur = parent.mostCurrent._sql_k.ExecQuery(_sql_k_query);
if (true) break;

case 23:
//do while
this.state = 26;
if (parent.mostCurrent._cur.NextRow()) {
this.state = 25;
}
if (true) break;

case 25:
this.state = 23;
parent._berge_akt.Add((Object)(new String[]{parent.mostCurrent._cur.GetString2((int) (0)),parent.mostCurrent._cur.GetString2((int) (1)),parent.mostCurrent._cur.GetString2((int) (2)),parent.mostCurrent._cur.GetString2((int) (3))}));
anywheresoftware.b4a.keywords.Common.LogImpl("546465099","Berge_Akt: "+Common.SmartStringFormatter("",parent.mostCurrent._cur.GetString2((int) (0)))+","+Common.SmartStringFormatter("",parent.mostCurrent._cur.GetString2((int) (1)))+","+Common.SmartStringFormatter("",parent.mostCurrent._cur.GetString2((int) (2)))+","+Common.SmartStringFormatter("",parent.mostCurrent._cur.GetString2((int) (3)))+"",0);
if (true) break;

case 26:
this.state = 27;
parent.mostCurrent._cur.Close();
// With LEFT JOIN, unmatched references add null coordinates, which avg ignores, so the centre is
// the mean of the matched rows only.
_avglatvom = parent.mostCurrent._sql_k.ExecQuerySingleResult("SELECT avg(lat) FROM vomBergTable LEFT JOIN db2.Berge ON "+_on_vergleich_v);
_avglonvom = parent.mostCurrent._sql_k.ExecQuerySingleResult("SELECT avg(lon) FROM vomBergTable LEFT JOIN db2.Berge ON "+_on_vergleich_v);
parent.mostCurrent._cur = parent.mostCurrent._sql_k.ExecQuery("SELECT zumBerg, lat, lon, cmt FROM zumBergTable JOIN db2.Berge ON "+_on_vergleich_z);
if (true) break;

case 27:
//do while
this.state = 30;
if (parent.mostCurrent._cur.NextRow()) {
this.state = 29;
}
if (true) break;

case 29:
this.state = 27;
parent._berge_wrk.Add((Object)(new String[]{parent.mostCurrent._cur.GetString2((int) (0)),parent.mostCurrent._cur.GetString2((int) (1)),parent.mostCurrent._cur.GetString2((int) (2)),parent.mostCurrent._cur.GetString2((int) (3))}));
anywheresoftware.b4a.keywords.Common.LogImpl("546465123","Berge_Wrk: "+Common.SmartStringFormatter("",parent.mostCurrent._cur.GetString2((int) (0)))+","+Common.SmartStringFormatter("",parent.mostCurrent._cur.GetString2((int) (1)))+","+Common.SmartStringFormatter("",parent.mostCurrent._cur.GetString2((int) (2)))+","+Common.SmartStringFormatter("",parent.mostCurrent._cur.GetString2((int) (3)))+"",0);
if (true) break;

case 30:
this.state = 31;
parent.mostCurrent._cur.Close();
_avglatzum = parent.mostCurrent._sql_k.ExecQuerySingleResult("SELECT avg(lat) FROM zumBergTable LEFT JOIN db2.Berge ON "+_on_vergleich_z);
_avglonzum = parent.mostCurrent._sql_k.ExecQuerySingleResult("SELECT avg(lon) FROM zumBergTable LEFT JOIN db2.Berge ON "+_on_vergleich_z);
// KartenDB.db is closed before GetPosFromFile opens the logs with the same handle
parent.mostCurrent._sql_k.Close();
_akt_latlon = new anywheresoftware.b4a.objects.collections.List();
// Runs after KartenDB.db is closed and reuses _sql_k for each log database.
_akt_latlon.Initialize2(parent.mostCurrent._getposfromfile());
parent.mostCurrent._txt_out_akt.Append(_writemain(parent._berge_akt,"gruen"));
if (true) break;

case 31:
//if
this.state = 36;
// The own positions are drawn only on the activated page, after the green summit markers.
if (parent.mostCurrent._chklatlon) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 36;
parent.mostCurrent._txt_out_akt.Append(_writemain(_akt_latlon,"gelb"));
if (true) break;

case 36:
this.state = 37;
parent.mostCurrent._txt_out_akt.Append(parent.mostCurrent._starter._karte_html_ende_1);
// OpenLayers.LonLat takes longitude first, so the vomBerg averages are passed lon then lat.
parent.mostCurrent._txt_out_akt.Append("    var center = new OpenLayers.LonLat("+Common.SmartStringFormatter("",_avglonvom)+", "+Common.SmartStringFormatter("",_avglatvom)+");");
parent.mostCurrent._txt_out_akt.Append(parent.mostCurrent._starter._karte_html_ende_2);
parent.mostCurrent._txt_out_wrk.Append(_writemain(parent._berge_wrk,"gruen"));
parent.mostCurrent._txt_out_wrk.Append(parent.mostCurrent._starter._karte_html_ende_1);
parent.mostCurrent._txt_out_wrk.Append("    var center = new OpenLayers.LonLat("+Common.SmartStringFormatter("",_avglonzum)+", "+Common.SmartStringFormatter("",_avglatzum)+");");
parent.mostCurrent._txt_out_wrk.Append(parent.mostCurrent._starter._karte_html_ende_2);
if (true) break;

case 37:
//if
this.state = 40;
// The activated page is written when there is at least one summit marker, or when own positions
// are enabled and some were found.
if (parent._berge_akt.getSize()>0 || (parent.mostCurrent._chklatlon && _akt_latlon.getSize()>0)) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
anywheresoftware.b4a.keywords.Common.LogImpl("546465147","Schreibe Aktivierte",0);
// Passing false to OpenOutput overwrites any earlier file of the same name.
parent.mostCurrent._writer.Initialize(anywheresoftware.b4a.objects.streams.File.OpenOutput(parent.mostCurrent._ordner,"Summits_Activated"+parent.mostCurrent._nameadd+".htm",
			false).getObject());
parent.mostCurrent._writer.Write(parent.mostCurrent._txt_out_akt.ToString());
parent.mostCurrent._writer.Close();
if (true) break;

case 40:
//if
this.state = 43;
if (parent._berge_wrk.getSize()>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
anywheresoftware.b4a.keywords.Common.LogImpl("546465154","Schreibe Gearbeitete",0);
parent.mostCurrent._writer.Initialize(anywheresoftware.b4a.objects.streams.File.OpenOutput(parent.mostCurrent._ordner,"Summits_Worked"+parent.mostCurrent._nameadd+".htm",
			false).getObject());
parent.mostCurrent._writer.Write(parent.mostCurrent._txt_out_wrk.ToString());
parent.mostCurrent._writer.Close();
if (true) break;

case 43:
this.state = 44;
_tmp = (long) (0);
// Total of all markers. For example, 3 activated plus 5 worked gives 8, and with _chklatlon and 2
// own positions, state 46 makes it 10.
_tmp = (long) (parent._berge_akt.getSize()+parent._berge_wrk.getSize());
if (true) break;

case 44:
//if
this.state = 49;
if (parent.mostCurrent._chklatlon) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 49;
_tmp = _tmp+_akt_latlon.getSize();
if (true) break;

case 49:
this.state = 52;
parent._sumexport.Put((Object)("Akt"),(Object)(parent._berge_akt.getSize()));
parent._sumexport.Put((Object)("Wrk"),(Object)(parent._berge_wrk.getSize()));
parent._sumexport.Put((Object)("All"),(Object)(_tmp));
anywheresoftware.b4a.keywords.Common.LogImpl("546465168","Karte, Sucess True",0);
if (true) break;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("546465170","Karte, Sucess False",0);
// This path has not yet closed the temporary database, so it is closed here; the success path
// closed it in state 30.
parent.mostCurrent._sql_k.Close();
if (true) break;

case 52:
this.state = -1;
// Reached on both paths; passes the batch success flag to ExportKarte_Fin of the Export Page.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent.mostCurrent._b4xpages._getpage("Export Page"),"ExportKarte_Fin",(Object)(_success));
if (true) break;

case 53:
//for
this.state = 4;
// Loop test for the vomBerg inserts: while _z is within the limit, go to state 3 for one insert,
// otherwise go on to the zumBerg loop in state 4.
if ((this.step3 > 0 && _z <= this.limit3) || (this.step3 < 0 && _z >= this.limit3)) this.state = 3;
if (true) break;
case 54:
this.state = 53;
// Step after each insert; state 53 then tests the limit again.
_z = ((int)(0 + _z + this.step3)) ;
if (true) break;
case 55:
//for
this.state = 7;
// The same loop pattern for zumBerg, reusing _z, which state 4 has reset to 0.
if ((this.step6 > 0 && _z <= this.limit6) || (this.step6 < 0 && _z >= this.limit6)) this.state = 6;
if (true) break;
case 56:
this.state = 55;
_z = ((int)(0 + _z + this.step6)) ;
if (true) break;

default:
if (true) break;
		}
	}
		} catch (Exception e) {
			// Only errors raised inside the try region are caught; the routine then continues in
			// the state held in catchState.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			ba.setLastException(e);
		}
		}
	}
}
/**
 * Creates the shared collections, builders, writer and SQL objects that Service_Start later
 * initializes and fills.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_target = "";
_ordner = "";
_berge_wrk = new anywheresoftware.b4a.objects.collections.List();
_berge_akt = new anywheresoftware.b4a.objects.collections.List();
_txt_out_wrk = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_akt = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_listedatein = new anywheresoftware.b4a.objects.collections.Map();
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_sql_k = new SQL();
_l_vomberg = new anywheresoftware.b4a.objects.collections.List();
_l_zumberg = new anywheresoftware.b4a.objects.collections.List();
_cur = new SQL.ResultSetWrapper();
_filter = "";
_nameadd = "";
_chklatlon = false;
_sumexport = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * The batch result reaches Service_Start through its WaitFor; this body does nothing.
 */
public static void  _sql_k_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Reads the distinct non-empty values of the given log column from every log database. Each value
 * goes through servicemodul._ext_ref, and the non-empty results are returned uppercased.
 */
public static anywheresoftware.b4a.objects.collections.List  _getdaten(String _spalte) throws Exception{
String _ccall = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
anywheresoftware.b4a.objects.collections.List _out = null;
int _z = 0;
String[] _los = null;
_query = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_out = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.keywords.Common.LogImpl("546530561","GetDaten",0);
_query.Initialize();
_out.Initialize();
// For example, _spalte "vomBerg" with _filter "x=1" gives: SELECT vomBerg FROM log WHERE
// vomBerg<>'' AND x=1 GROUP BY vomBerg.
_query.Append("SELECT "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalte)+" FROM log WHERE "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalte)+"<>''");
if ((_filter).equals("") == false) { 
_query.Append(" AND "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_filter)+" ");};
_query.Append(" GROUP BY "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalte)+"");
anywheresoftware.b4a.keywords.Common.LogImpl("546530572","Query: "+_query.ToString(),0);
// each entry of listedatein holds {directory, file name} of a log database
{
final int step8 = 1;
final int limit8 = (int) (_listedatein.getSize()-1);
for (_z = (int) (0) ; (step8 > 0 && _z <= limit8) || (step8 < 0 && _z >= limit8); _z = ((int)(0 + _z + step8)) ) {
_los = (String[])(_listedatein.GetValueAt(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("546530576","Get Daten From: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_los[(int) (0)])+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_los[(int) (1)])+"",0);
// Passing false to InitializeSQLite opens an existing log database without creating one.
_sql_k.InitializeSQLite(_los[(int) (0)],_los[(int) (1)],anywheresoftware.b4a.keywords.Common.False);
_cur = _sql_k.ExecQuery(_query.ToString());
while (_cur.NextRow()) {
_ccall = _servicemodul._ext_ref(_cur.GetString2((int) (0)));
if ((_ccall).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("546530584","Add Ref: "+_ccall.toUpperCase(),0);
// GROUP BY removes duplicates only within one file, so the same reference found in two logs is
// added twice.
_out.Add((Object)(_ccall.toUpperCase()));
 };
 }
;
_cur.Close();
_sql_k.Close();
 }
};
return _out;
}
/**
 * Collects own positions from log comments that carry mylat and mylon fields. Each becomes {"lat,
 * lon", lat, lon}, with the pair itself as the marker title.
 */
public static anywheresoftware.b4a.objects.collections.List  _getposfromfile() throws Exception{
int _z = 0;
String[] _los = null;
anywheresoftware.b4a.objects.collections.Map _mpos = null;
anywheresoftware.b4a.objects.collections.List _temp = null;
anywheresoftware.b4a.keywords.Common.LogImpl("546596097","GetPosFromFile",0);
_temp = new anywheresoftware.b4a.objects.collections.List();
_mpos = new anywheresoftware.b4a.objects.collections.Map();
_temp.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_listedatein.getSize()-1);
for (_z = (int) (0) ; (step5 > 0 && _z <= limit5) || (step5 < 0 && _z >= limit5); _z = ((int)(0 + _z + step5)) ) {
_los = (String[])(_listedatein.GetValueAt(_z));
_sql_k.InitializeSQLite(_los[(int) (0)],_los[(int) (1)],anywheresoftware.b4a.keywords.Common.False);
// LOWER makes the test case-insensitive, and GROUP BY parses each distinct comment only once per
// file.
_cur = _sql_k.ExecQuery("SELECT Kommentar FROM log WHERE LOWER(Kommentar) LIKE '%<mylat:%' GROUP BY Kommentar");
while (_cur.NextRow()) {
_mpos.Initialize();
// Splits the comment into a map of field names to values; a row is used only when both mylat and
// mylon are present.
_mpos = _servicemodul._trennadif(_cur.GetString2((int) (0)));
if (_mpos.ContainsKey((Object)("mylat"))==anywheresoftware.b4a.keywords.Common.True && _mpos.ContainsKey((Object)("mylon"))==anywheresoftware.b4a.keywords.Common.True) { 
// {"lat, lon" as title, lat, lon}
_temp.Add((Object)(new String[]{""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpos.Get((Object)("mylat")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpos.Get((Object)("mylon")))+"",BA.ObjectToString(_mpos.Get((Object)("mylat"))),BA.ObjectToString(_mpos.Get((Object)("mylon")))}));
 };
 }
;
_cur.Close();
_sql_k.Close();
 }
};
return _temp;
}
/**
 * Turns rows of {title, lat, lon[, comment]} into OpenLayers script that adds one vector feature
 * per row, and returns the text; an empty list gives an empty string.
 */
public static String  _writemain(anywheresoftware.b4a.objects.collections.List _locationdata,String _color) throws Exception{
int _icon = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
int _f = 0;
String[] _daten = null;
String _cmt = "";
String _namedate = "";
anywheresoftware.b4a.keywords.Common.LogImpl("546661633","WriteMain",0);
// Selects the icon variable by colour: gruen 0, rot 1, gelb 2, blau 3, anything else 4, giving
// names icon0 to icon4 in the page script.
switch (BA.switchObjectToInt(_color,"gruen","rot","gelb","blau")) {
case 0:
_icon = (int) (0);
break;
case 1:
_icon = (int) (1);
break;
case 2:
_icon = (int) (2);
break;
case 3:
_icon = (int) (3);
break;
default:
_icon = (int) (4);
break;
}
;
_out = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_out.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_locationdata.getSize()-1);
for (_f = (int) (0) ; (step7 > 0 && _f <= limit7) || (step7 < 0 && _f >= limit7); _f = ((int)(0 + _f + step7)) ) {
// entries are {title, lat, lon[, comment]}
_daten = (String[])(_locationdata.Get(_f));
_cmt = "";
// Three-element rows, such as those from _getposfromfile, get an empty description.
if (_daten.length>=4) { 
_cmt = _daten[(int) (3)];};
// the comment stands in a double-quoted script string
if (_cmt != null) _cmt = _cmt.replace("\\","\\\\").replace("\"","\\\"").replace("\r","\\r").replace("\n","\\n");
// Every row reuses the same variable names. Each block adds its feature before the next one
// reassigns them, and JavaScript var allows the redeclaration.
_namedate = "TestPoint1";
// Point takes x then y, so lon comes before lat; for a row {"X-1","48.5","9.1"} drawn in gelb,
// this emits Point(9.1, 48.5) with icon2.
_out.Append("    var "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_namedate)+" = new OpenLayers.Geometry.Point("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_daten[(int) (2)])+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_daten[(int) (1)])+").transform(PROJECTION_4326, PROJECTION_MERC);\n"+"    var "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_namedate)+"_Attributes = {title: \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_daten[(int) (0)])+"\", description: \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cmt)+"\"};\n"+"	var "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_namedate)+"_Feature = new OpenLayers.Feature.Vector("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_namedate)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_namedate)+"_Attributes,icon"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",BA.NumberToString(_icon))+");\n"+"    VectorLayer.addFeatures("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_namedate)+"_Feature);").Append("\n");
_out.Append("\n");
 }
};
return _out.ToString();
}
}
