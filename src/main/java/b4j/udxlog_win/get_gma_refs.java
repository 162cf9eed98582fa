/*
 * Downloads reference records from a remote web service, parses the JSON or line-based answers,
 * and stores them in the local SQLite file BergePos.db. Each public entry point starts a resumable
 * state machine: it runs until its first download or sleep, then continues each time the runtime
 * resumes it. The bulk loaders (COTA, LH, MILLS and the summit list) all share one SQL handle, the
 * query text and the progress counters in the static fields. So only one of them should run at a
 * time, because each one resets the counters and closes the handle at the end. Results go back
 * either to the Setup Page through named callbacks or to an awaiting caller through the
 * resumable-sub return value. RefInfo_Abfragen reads from the database first and fetches a missing
 * reference through SingleRefToDB, which in turn awaits GetSingleRef.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Everything here is static, so all calls share one copy of the counters and the database handle.
 * getObject returns this class, and each httpjob is given it as the event target for its jobdone
 * events.
 */
public class get_gma_refs {
	public static get_gma_refs mostCurrent = new get_gma_refs();
	public static BA ba;
	
	static {
		// Creates the runtime context for this module under its package and class name, then
		// registers its subs so the runtime can find and call them by name.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.get_gma_refs", null);
		ba.loadHtSubs(get_gma_refs.class);
        // Only when the context is a shell variant are SHELL and then CREATE raised by hand, and
        // CREATE passes the class name and context. With a plain FxBA nothing is raised here.
        if (ba.getClass().getName().endsWith("ShellBA")) {
		    ba.raiseEvent2(null, true, "SHELL", false);
		    ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.get_gma_refs", ba); 	
		}
	}
	/**
	 * Passed to every httpjob initialize call below, so the finished job reports back to this
	 * module rather than to a page.
	 */
	public static Class<?> getObject() {
		return get_gma_refs.class;
	}
	public static anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * _gpx_count counts the rows written in the current bulk load and is the numerator of the
	 * percentage. _gpx_count_tmp counts rows since the last progress update and throttles how
	 * often the bar is redrawn.
	 */
	public static long _gpx_count = 0L;
	public static long _gpx_count_tmp = 0L;
	/**
	 * Last percentage sent to the progress bar. A new value is sent only when it is higher, so the
	 * bar never moves backwards within one load. It is a byte, which is enough for the range 0 to
	 * 100.
	 */
	public static byte _gpx_procount = (byte)(0);
	/**
	 * The one SQLite handle shared by every routine here. Each loader opens it when it is not yet
	 * initialized, and closes it when it has finished writing. RefInfo_Abfragen and SingleRefToDB
	 * open and close it as well.
	 */
	public static anywheresoftware.b4j.objects.SQL _sql_g_in = null;
	/**
	 * Holds the most recent SQL text. It is overwritten before each CREATE or INSERT and read back
	 * straight away, so it carries nothing from one call to the next.
	 */
	public static String _query_gpx = "";
	/**
	 * Progress text shown in the dialog. It is rebuilt with the entry count at the start and the
	 * written count at the end, and reset to "-" after a successful load.
	 */
	public static String _gpx_prog_txt = "";
	/**
	 * References to the other modules of the program. They are reached only as static fields
	 * (servicemodul, main, starter, b4xpages, dbutils) and are not set in this class.
	 */
	public static b4j.example.cssutils _cssutils = null;
	public static b4j.example.dateutils _dateutils = null;
	public static b4j.udxlog_win.main _main = null;
	public static b4j.udxlog_win.servicemodul _servicemodul = null;
	public static b4j.udxlog_win.dbutils _dbutils = null;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public static b4j.udxlog_win.loc_service _loc_service = null;
	public static b4j.udxlog_win.comaputilities _comaputilities = null;
	public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
	public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
	public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
	public static b4j.udxlog_win.gpx_service _gpx_service = null;
	public static b4j.udxlog_win.karte _karte = null;
	public static b4j.udxlog_win.logcheck _logcheck = null;
	public static b4j.udxlog_win.merge_service _merge_service = null;
	public static b4j.udxlog_win.setup _setup = null;
	public static b4j.udxlog_win.starter _starter = null;
	public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
	public static b4j.udxlog_win.b4xpages _b4xpages = null;
	public static b4j.udxlog_win.httputils2service _httputils2service = null;
	public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
	/**
	 * Runs the state machine synchronously up to its first WaitFor, then hands back a wrapper that
	 * a caller can await. The parent passed in is null. That still works because every
	 * parent.field access below names a static field, and Java resolves those without using the
	 * reference.
	 */
	public static Common.ResumableSubWrapper  _cota_lh_get_ar(String _tabelle) throws Exception{
ResumableSub_COTA_LH_Get_AR rsub = new ResumableSub_COTA_LH_Get_AR(null,_tabelle);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Fetches a plain-text list for the table name given, splits it into trimmed non-empty entries,
 * and delivers the list to GetDatenDB_AR_List_Fin on the Setup Page together with a success flag.
 */
public static class ResumableSub_COTA_LH_Get_AR extends BA.ResumableSub {
public ResumableSub_COTA_LH_Get_AR(b4j.udxlog_win.get_gma_refs parent,String _tabelle) {
this.parent = parent;
this._tabelle = _tabelle;
}
b4j.udxlog_win.get_gma_refs parent;
String _tabelle;
/**
 * Starts as an empty list, so the failure callback always receives an initialized (empty) list
 * rather than null.
 */
anywheresoftware.b4a.objects.collections.List _ar_list = null;
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
String[] _tmparry = null;
int _i = 0;
/**
 * Loop step and upper bound are kept as fields because the loop body spans several states, and its
 * variables must survive between resume calls.
 */
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

// Each case sets the next state and then breaks back to the switch. Returning instead of breaking
// suspends the machine until the runtime calls resume again with the awaited result.
while (true) {
    switch (state) {
        case -1:
            Common.ReturnFromResumableSub(this, null);
            return;

        case 0:
            this.state = 1;

_ar_list = new anywheresoftware.b4a.objects.collections.List();
Common.LogImpl("544957697","COTA_LH_Get_AR",0);
_ar_list.Initialize();
// Shows the localized loading text in the progress dialog on the setup page's root before the
// download starts.
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
_getrefsinfo = new b4j.udxlog_win.httpjob();
// An empty job name and this module's class as target; WaitFor below matches on the job object
// itself, not the name.
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The table name is passed as the Tabelle query parameter of the request.
_getrefsinfo._download(("https://www.cqgma.org/do2udx/Get_COTA_LH_AR.php?Tabelle="+Common.SmartStringFormatter("",(Object)(_tabelle))+""));
// Suspends here. When the job raises jobdone, resume is called again with the job in result[0],
// and execution continues at state 17.
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 17;
return;
case 17:
this.state = 1;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 16;
// A failed transfer goes to state 15, which reports False with the still empty list. The body is
// only read on success.
if (_getrefsinfo._success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("544957715","R\u00fcckmeldung: "+Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
Common.LogImpl("544957716",BA.NumberToString(_tempstring.length()),0);
// The list is created anew here, so only entries from this response are delivered.
_ar_list = new anywheresoftware.b4a.objects.collections.List();
_ar_list.Initialize();
// the answer lists one entry per "<br>"
_tmparry = anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_tempstring);
Common.LogImpl("544957721",BA.NumberToString(_tmparry.length),0);
if (true) break;

case 4:
//for
this.state = 13;
step8 = 1;
// limit8 is the last valid index. For a split result of three pieces it is 2, and the loop visits
// indexes 0, 1 and 2.
limit8 = (int) (_tmparry.length-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;

case 18:
this.state = 13;
// The test covers both a positive and a negative step. With step8 fixed at 1, only the first half
// applies, and the loop ends when _i exceeds limit8.
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 6;
if (true) break;

case 19:
this.state = 18;
_i = ((int)(0 + _i + step8)) ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
// Pieces are trimmed before the test, so an entry of only spaces, or the empty text after a
// trailing "<br>", is dropped. " A <br><br>B" yields the list ["A", "B"].
if ((_tmparry[_i].trim()).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_ar_list.Add((Object)(_tmparry[_i].trim()));
 if (true) break;

case 12:
this.state = 19;
 if (true) break;

case 13:
this.state = 16;
_getrefsinfo._release();
// The job is released before the callback, and the callback receives True and the filled list. The
// page is looked up by its exact name "Setup Page".
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_ar_list));
 if (true) break;

case 15:
this.state = 16;
_getrefsinfo._release();
// Same callback on a failed download, with False and the empty list built in state 0.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_ar_list));
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
    
}
/**
 * The event sub named by the WaitFor calls. Its body stays empty because the waiting state
 * machines receive the job directly through resume.
 */
public static void  _jobdone(b4j.udxlog_win.httpjob _job) throws Exception{
}
/**
 * Starts the COTA bulk loader for one dxcc value and returns its wrapper after the first
 * suspension. Completion is signalled through GPX_Service_Fin on the Setup Page, not through a
 * return value.
 */
public static Common.ResumableSubWrapper  _cota_update(String _dxcc) throws Exception{
ResumableSub_COTA_Update rsub = new ResumableSub_COTA_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Downloads all COTA entries for a dxcc value as a JSON array. For each entry it writes one row
 * into table Berge, keyed by the joined reference codes, and moves the shared progress bar as it
 * goes.
 */
public static class ResumableSub_COTA_Update extends BA.ResumableSub {
public ResumableSub_COTA_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _ref = "";
String _latitude = "";
String _ref_name = "";
String _locator = "";
String _cota2 = "";
String _longitude = "";
String _cota1 = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
/**
 * Iteration state for the for-each over the JSON array. It is held in fields so the loop can pause
 * on Sleep and continue at the same index.
 */
BA.IterableList group22;
int index22;
int groupLen22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
// Exceptions thrown inside a try region jump to the catch at the bottom. That catch sends
// execution to catchState, the handler state of the active region. Outside any region catchState
// is 0, and the exception leaves resume.
try {
while (true) {
    switch (state) {
        case -1:
            Common.ReturnFromResumableSub(this, null);
            return;

        case 0:
            this.state = 1;

Common.LogImpl("545154305","GetDatenDB_COTA",0);
_tmperr = "";
// Opens the progress dialog with the loading text before any file or network work.
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
// A missing file is created and gets its table. An existing file is only opened if the shared
// handle is not already open, so a handle left open by an earlier call is reused.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
Common.LogImpl("545154313","Datei wird angelegt (BergePos.db)",0);
// The final True argument asks the library to create the file if it does not exist. The CREATE
// TABLE that follows runs only on this branch, so an existing file is expected to already hold
// table Berge.
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("545154318","Datei wird ge\u00f6ffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// The shared counters are reset before every load. Any other loader still running at the same time
// would see its progress counts changed.
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) (0);
Common.LogImpl("545154325","Sub COTA, Rufe php auf:\nhttps://www.cqgma.org/do2udx/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+"",0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The dxcc value is sent as a query parameter, together with a fixed table parameter that selects
// the COTA data.
_getrefsinfo._download(("https://www.cqgma.org/do2udx/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+""));
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 89;
return;
case 89:
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 13:
//if
this.state = 88;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 87;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("545154337","R\u00fcckmeldung: "+Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
 if (true) break;

case 16:
//if
this.state = 85;
// A body of 20 characters or fewer, or one that contains "failed", is treated as an error reply
// and reported as False without parsing. A 15-character reply, for example, never reaches the JSON
// parser.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 84;
}if (true) break;

case 18:
this.state = 19;
Common.LogImpl("545154340","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
// The body must be a top-level JSON array. catchState is still 0 here, so a parse error is
// rethrown out of resume instead of being reported to the page.
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
Common.LogImpl("545154348","StarteSpinner",0);
// Fills the localized txt_GPX_Save template with the number of entries received and the localized
// COTA label.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(_varcountresult)),(Object)(parent._main._loc._localize("txt_GPX_Save_COTA"))}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
Common.LogImpl("545154351","gestartet 3",0);
Common.LogImpl("545154352",parent._gpx_prog_txt,0);
// Sleep(0) yields to the message loop so the new spinner text can be drawn before the long insert
// loop begins.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 19;
 if (true) break;

case 19:
//for
this.state = 76;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group22 = _jroot;
index22 = 0;
groupLen22 = group22.getSize();
this.state = 91;
if (true) break;

case 91:
this.state = 76;
if (index22 < groupLen22) {
this.state = 21;
// Each array element is wrapped as a Map, so every element must be a JSON object. Any other
// element type fails the cast.
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)group22.Get(index22));}
if (true) break;

case 92:
this.state = 91;
index22++;
if (true) break;

case 21:
this.state = 22;
// An absent or JSON-null field converts to the text "null". The checks below reject that value, as
// well as the empty string, before using it.
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_cota2 = BA.ObjectToString(_coljroot.Get((Object)("cota2")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_cota1 = BA.ObjectToString(_coljroot.Get((Object)("cota1")));
// A fresh builder for each entry; the joined codes of one entry never leak into the next.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
 if (true) break;

case 22:
//try
this.state = 37;
// Each of the three code fields has its own try region. If one fails, the error is logged with the
// codes joined so far, and the next field is still tried.
this.catchState = 36;
this.state = 24;
if (true) break;

case 24:
this.state = 25;
this.catchState = 36;
if (true) break;

case 25:
//if
this.state = 34;
// A code is added only if it is non-empty, not "null" in any letter case, and not already
// contained in the text joined so far. With ref "X-1" and cota1 "X-1", the second is skipped.
if ((_ref).equals("") == false && (_ref).toLowerCase().equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
//if
this.state = 33;
// The " ;" separator goes only between codes. For ref "A" and cota1 "B" the result is "A ;B", and
// with a single code there is no separator at all.
if (_sb.getLength()>0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_sb.Append(" ;");
 if (true) break;

case 33:
this.state = 34;
_sb.Append(_ref);
 if (true) break;

case 34:
this.state = 37;
 if (true) break;

case 36:
this.state = 37;
this.catchState = 0;
// Reached through catchState 36. The loop goes on to cota1, and the entry is still written with
// whatever the builder holds.
Common.LogImpl("545154375","Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 37:
//try
this.state = 52;
this.catchState = 0;
this.catchState = 51;
this.state = 39;
if (true) break;

case 39:
this.state = 40;
this.catchState = 51;
if (true) break;

case 40:
//if
this.state = 49;
if ((_cota1).equals("") == false && (_cota1).toLowerCase().equals("null") == false && _sb.ToString().contains(_cota1)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
//if
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_cota1);
 if (true) break;

case 49:
this.state = 52;
 if (true) break;

case 51:
this.state = 52;
this.catchState = 0;
Common.LogImpl("545154384","Error bei cota1, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 52:
//try
this.state = 67;
this.catchState = 0;
this.catchState = 66;
this.state = 54;
if (true) break;

case 54:
this.state = 55;
this.catchState = 66;
if (true) break;

case 55:
//if
this.state = 64;
if ((_cota2).equals("") == false && (_cota2).toLowerCase().equals("null") == false && _sb.ToString().contains(_cota2)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
//if
this.state = 63;
if (_sb.getLength()>0) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 63;
_sb.Append(" ;");
 if (true) break;

case 63:
this.state = 64;
_sb.Append(_cota2);
 if (true) break;

case 64:
this.state = 67;
 if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
Common.LogImpl("545154393","Error bei cota2, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 67:
this.state = 68;
this.catchState = 0;
// If all three codes were rejected, _name is empty. Entries like that share one row, because each
// lookup by UPPER(Berg) finds the same empty key.
_name = _sb.ToString();
// keeps the id of an existing row with the same name, so the row is replaced
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The first parameter is the upper-cased name for the id lookup. Then come Berg, Lat, Lon, the
// entry's name as Cmt, the locator as Loc, and an empty Ele, because this data carries no height.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
// Yields after every insert so the interface stays responsive during a long load. The counters are
// raised only after the resume.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 68;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
 if (true) break;

case 68:
//if
this.state = 75;
// The percentage is recomputed only after at least 20 rows since the last update. For a list of 15
// entries, this never happens before the loop ends.
if (parent._gpx_count_tmp>=20) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
// Rounded percentage of rows written. With 250 entries and 40 written, 40*100/250.0 = 16. The
// count never exceeds the list size, so the value stays within 0..100 and fits the byte.
_varbyte = (byte) (anywheresoftware.b4a.keywords.Common.Round2((parent._gpx_count*100)/(double)_varcountresult,(int) (0)));
if (true) break;

case 71:
//if
this.state = 74;
// _gpx_count_tmp is reset only when the bar moves. If the rounded value is unchanged, the check
// runs again on each later row until the value rises.
if (_varbyte>parent._gpx_procount) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 74;
 if (true) break;

case 74:
this.state = 75;
 if (true) break;

case 75:
this.state = 92;
 if (true) break;

case 76:
this.state = 77;
// The final text uses the number of rows actually written, not the number received. The two differ
// only if the loop ended early.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(parent._gpx_count)),(Object)(parent._main._loc._localize("txt_GPX_Save_COTA"))}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
if (true) break;

case 77:
//try
this.state = 82;
this.catchState = 81;
this.state = 79;
if (true) break;

case 79:
this.state = 82;
this.catchState = 81;
// Writes the starter's map into gma_locator.txt in the starter's folder. A failure is only logged,
// and the load still completes as a success.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 81:
this.state = 82;
this.catchState = 0;
Common.LogImpl("545154429","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 82:
this.state = 85;
this.catchState = 0;
// Waits 100 ms before closing the shared handle, then releases the job and signals True to the
// page.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 84:
this.state = 85;
_getrefsinfo._release();
// Reached when the reply is too short or contains "failed". The handle is left open, and _tmperr,
// which is set to empty at the start, goes out as the message.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
this.state = 88;
 if (true) break;

case 87:
this.state = 88;
_getrefsinfo._release();
// Reached when the HTTP transfer itself failed. Same callback with False.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
this.state = -1;
if (true) break;

            }
        }
    }
    catch (Exception e) {
			// With catchState 0, no handler is active and the exception propagates to the runtime.
			// Otherwise it is stored for LastException, and the loop continues at the handler
			// state.
			if (this.catchState == 0) throw e;
			this.state = this.catchState;
			ba.setLastException(e); }
}
}
}
/**
 * Starts the summit bulk loader for one reference filter and returns after the first suspension.
 * Completion is reported through GPX_Service_Fin on the Setup Page.
 */
public static Common.ResumableSubWrapper  _getdatendb(String _referenz) throws Exception{
ResumableSub_GetDatenDB rsub = new ResumableSub_GetDatenDB(null,_referenz);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Downloads the summits matching a reference filter as a JSON array. For each summit it builds a
 * name from its ref and up to seven related codes, and stores position, name, locator and height
 * in table Berge.
 */
public static class ResumableSub_GetDatenDB extends BA.ResumableSub {
public ResumableSub_GetDatenDB(b4j.udxlog_win.get_gma_refs parent,String _referenz) {
this.parent = parent;
this._referenz = _referenz;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenz;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _gca = "";
String _ref = "";
String _wca = "";
String _wlota = "";
String _height = "";
String _longitude = "";
String _iota = "";
String _ref_name = "";
String _locator = "";
String _latitude = "";
String _gna = "";
String _wff = "";
String _cota = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
BA.IterableList group20;
int index20;
int groupLen20;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
while (true) {
    switch (state) {
        case -1:
            Common.ReturnFromResumableSub(this, null);
            return;

        case 0:
            this.state = 1;

Common.LogImpl("545023233","GetDatenDB",0);
_tmperr = "";
// Changes the text of the already shown progress dialog. The COTA, LH and MILLS loaders open the
// dialog with progdiagalt instead.
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
Common.LogImpl("545023243","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("545023248","Datei wird ge\u00f6ffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) (0);
Common.LogImpl("545023256","Sub GetDatenDB, Rufe Get_Sumits.php auf:\nhttps://www.cqgma.org/do2udx/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",(Object)(_referenz))+"",0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The filter is sent as the Ref query parameter. The same endpoint serves GetSingleRef for a
// single reference.
_getrefsinfo._download(("https://www.cqgma.org/do2udx/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",(Object)(_referenz))+""));
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 107;
return;
case 107:
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 13:
//if
this.state = 106;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 105;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
 if (true) break;

case 16:
//if
this.state = 103;
// The same plausibility test as in the other loaders: more than 20 characters and no "failed".
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 102;
}if (true) break;

case 18:
this.state = 19;
Common.LogImpl("545023275","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
// The plain progress dialog is switched off, and a Sleep(0) lets that show, before the spinner
// with a percentage is opened.
parent._servicemodul._progdiagalt_off();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 108;
return;
case 108:
this.state = 19;
Common.LogImpl("545023285","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(_varcountresult)),(Object)(parent._main._loc._localize("txt_GPX_Save_Summits"))}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
Common.LogImpl("545023288","gestartet 3",0);
Common.LogImpl("545023289",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 109;
return;
case 109:
this.state = 19;
 if (true) break;

case 19:
//for
this.state = 94;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group20 = _jroot;
index20 = 0;
groupLen20 = group20.getSize();
this.state = 110;
if (true) break;

case 110:
this.state = 94;
if (index20 < groupLen20) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)group20.Get(index20));}
if (true) break;

case 111:
this.state = 110;
index20++;
if (true) break;

case 21:
this.state = 22;
_gca = BA.ObjectToString(_coljroot.Get((Object)("gca")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_height = BA.ObjectToString(_coljroot.Get((Object)("height")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_gna = BA.ObjectToString(_coljroot.Get((Object)("gna")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The ref is appended first without any test, so every further code is preceded by " ;". Ref "R"
// plus wff "W" gives "R ;W".
_sb.Append(_ref);
if (true) break;

case 22:
//if
this.state = 31;
// Unlike the COTA and MILLS loaders, this test compares against "null" exactly, so "NULL" would be
// accepted. Codes are appended in the order wff, gna, cota, wca, gca, wlota, iota.
if ((_wff).equals("") == false && (_wff).equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
// _sb already holds the ref, so this test is true whenever the ref was not empty.
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
this.state = 31;
_sb.Append(_wff);
 if (true) break;

case 31:
//if
this.state = 40;
if ((_gna).equals("") == false && (_gna).equals("null") == false && _sb.ToString().contains(_gna)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_gna);
 if (true) break;

case 40:
//if
this.state = 49;
if ((_cota).equals("") == false && (_cota).equals("null") == false && _sb.ToString().contains(_cota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
//if
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_cota);
 if (true) break;

case 49:
//if
this.state = 58;
if ((_wca).equals("") == false && (_wca).equals("null") == false && _sb.ToString().contains(_wca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
//if
this.state = 57;
if (_sb.getLength()>0) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 57;
_sb.Append(" ;");
 if (true) break;

case 57:
this.state = 58;
_sb.Append(_wca);
 if (true) break;

case 58:
//if
this.state = 67;
if ((_gca).equals("") == false && (_gca).equals("null") == false && _sb.ToString().contains(_gca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
//if
this.state = 66;
if (_sb.getLength()>0) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 66;
_sb.Append(" ;");
 if (true) break;

case 66:
this.state = 67;
_sb.Append(_gca);
 if (true) break;

case 67:
//if
this.state = 76;
if ((_wlota).equals("") == false && (_wlota).equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
if (true) break;

case 70:
//if
this.state = 75;
if (_sb.getLength()>0) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 75;
_sb.Append(" ;");
 if (true) break;

case 75:
this.state = 76;
_sb.Append(_wlota);
 if (true) break;

case 76:
//if
this.state = 85;
if ((_iota).equals("") == false && (_iota).equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
//if
this.state = 84;
if (_sb.getLength()>0) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 84;
_sb.Append(" ;");
 if (true) break;

case 84:
this.state = 85;
_sb.Append(_iota);
 if (true) break;

case 85:
this.state = 86;
_name = _sb.ToString();
// When no row has this upper-cased name, the subselect yields NULL for id, and SQLite assigns a
// new rowid to the INTEGER PRIMARY KEY.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Unlike the other loaders, Ele receives the height from the server.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)(_height)}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 112;
return;
case 112:
this.state = 86;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
 if (true) break;

case 86:
//if
this.state = 93;
if (parent._gpx_count_tmp>=20) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
// The percentage is based on the number of array elements received, taken before the loop began.
_varbyte = (byte) (anywheresoftware.b4a.keywords.Common.Round2((parent._gpx_count*100)/(double)_varcountresult,(int) (0)));
if (true) break;

case 89:
//if
this.state = 92;
if (_varbyte>parent._gpx_procount) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 113;
return;
case 113:
this.state = 92;
 if (true) break;

case 92:
this.state = 93;
 if (true) break;

case 93:
this.state = 111;
 if (true) break;

case 94:
this.state = 95;
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(parent._gpx_count)),(Object)(parent._main._loc._localize("txt_GPX_Save_Summits"))}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
if (true) break;

case 95:
//try
this.state = 100;
this.catchState = 99;
this.state = 97;
if (true) break;

case 97:
this.state = 100;
this.catchState = 99;
// The same locator file is written as in the COTA and LH loaders. A failure is only logged.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 99:
this.state = 100;
this.catchState = 0;
Common.LogImpl("545023432","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 100:
this.state = 103;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 114;
return;
case 114:
this.state = 103;
// Here the job is released before the handle is closed; the COTA and LH loaders do it the other
// way round. The order has no effect on the result.
_getrefsinfo._release();
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 102:
this.state = 103;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 103:
this.state = 106;
 if (true) break;

case 105:
this.state = 106;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 106:
this.state = -1;
if (true) break;

            }
        }
    }
    catch (Exception e) {
			if (this.catchState == 0) throw e;
			this.state = this.catchState;
			ba.setLastException(e); }
}
}
}
/**
 * Starts a single-reference lookup. The awaited result is a Map that holds "Success" only if the
 * record was parsed.
 */
public static Common.ResumableSubWrapper  _getsingleref(String _reference) throws Exception{
ResumableSub_GetSingleRef rsub = new ResumableSub_GetSingleRef(null,_reference);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Fetches one reference as a single JSON object. It converts the record into a Map with the joined
 * codes under "Referenzen", plus lat, lon, Ref_Name, locator and ele.
 */
public static class ResumableSub_GetSingleRef extends BA.ResumableSub {
public ResumableSub_GetSingleRef(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
/**
 * Starts empty. Each early exit (HTTP failure, short or "failed" reply, parse error) returns it
 * without the Success key.
 */
anywheresoftware.b4a.objects.collections.Map _retmap = null;
b4j.udxlog_win.httpjob _getrefinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wwff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
while (true) {
    switch (state) {
        case -1:
            Common.ReturnFromResumableSub(this, null);
            return;

        case 0:
            this.state = 1;

Common.LogImpl("544761089","GetSingleRef f\u00fcr "+_reference,0);
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_retmap.Initialize();
_getrefinfo = new b4j.udxlog_win.httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// Same endpoint as the summit bulk loader, asked for one reference.
_getrefinfo._download(("http://www.cqgma.org/do2udx/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",(Object)(_reference))+""));
Common.WaitFor("jobdone", ba, this, _getrefinfo);
this.state = 45;
return;
case 45:
this.state = 1;
_getrefinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 44;
// No else branch: a failed transfer goes straight to state 44, which releases the job and returns
// the empty map.
if (_getrefinfo._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_tempstring = _getrefinfo._getstring();
Common.LogImpl("544761103","R\u00fcckmeldung: "+Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
 if (true) break;

case 4:
//if
this.state = 43;
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//try
this.state = 42;
// The whole parse and build is one try region. Any exception lands in state 41, is logged, and the
// map is returned as it is then.
this.catchState = 41;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 41;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.Map();
// This endpoint is expected to answer with one JSON object rather than an array. NextObject fails
// on an array and goes to the catch.
_jroot = _parser.NextObject();
_lat = BA.ObjectToString(_jroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_jroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_jroot.Get((Object)("height")));
_ref = BA.ObjectToString(_jroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_jroot.Get((Object)("wca")));
_wwff = BA.ObjectToString(_jroot.Get((Object)("wwff")));
_wlota = BA.ObjectToString(_jroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_jroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_jroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_jroot.Get((Object)("name")));
_locator = BA.ObjectToString(_jroot.Get((Object)("locator")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// Codes are appended with an unconditional " ;" prefix. Ref "R" with cota "C" and wca "W" gives "R
// ;C ;W".
_sb.Append(_ref);
if (true) break;

case 10:
//if
this.state = 15;
// Only the empty string is rejected here. There is no duplicate or "null" test, and the field is
// read as wwff, where the bulk loaders read wff.
if ((_wwff).equals("") == false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_sb.Append(" ;").Append(_wwff);
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//if
this.state = 21;
if ((_cota).equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_sb.Append(" ;").Append(_cota);
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
//if
this.state = 27;
if ((_wca).equals("") == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_sb.Append(" ;").Append(_wca);
 if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
//if
this.state = 33;
if ((_wlota).equals("") == false) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_sb.Append(" ;").Append(_wlota);
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if ((_iota).equals("") == false) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;").Append(_iota);
 if (true) break;

case 39:
this.state = 42;
// "Referenzen" becomes the Berg key when SingleRefToDB stores this map. Its upper-cased value is
// used to find an existing row.
_retmap.Put((Object)("Referenzen"),(Object)(_sb.ToString()));
_retmap.Put((Object)("lat"),(Object)(_lat));
_retmap.Put((Object)("lon"),(Object)(_lon));
_retmap.Put((Object)("Ref_Name"),(Object)(_ref_name));
_retmap.Put((Object)("locator"),(Object)(_locator));
_retmap.Put((Object)("ele"),(Object)(_ele));
// Set only after every field has been copied, so SingleRefToDB can rely on the flag meaning a
// complete record.
_retmap.Put((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

// A parse or field error is logged with the exception text. Success stays unset, so the caller
// treats the record as not found.
case 41:
this.state = 42;
this.catchState = 0;
Common.LogImpl("544761156","Feler bei GetSingleRef",0);
Common.LogImpl("544761157",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
this.state = -1;
// Every path ends here and releases the job, including the failed transfer, and the map is handed
// to whoever awaits "complete".
_getrefinfo._release();
Common.ReturnFromResumableSub(this,_retmap);
return;

            }
        }
    }
    catch (Exception e) {
			if (this.catchState == 0) throw e;
			this.state = this.catchState;
			ba.setLastException(e); }
}
}
}
/**
 * Starts the LH bulk loader for one dxcc value. Completion is reported through GPX_Service_Fin on
 * the Setup Page.
 */
public static Common.ResumableSubWrapper  _lh_update(String _dxcc) throws Exception{
ResumableSub_LH_Update rsub = new ResumableSub_LH_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Downloads the LH entries for a dxcc value and stores each entry in table Berge. The row name is
 * built from the wlota, arlhs and illw codes, and Ele is left empty.
 */
public static class ResumableSub_LH_Update extends BA.ResumableSub {
public ResumableSub_LH_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _latitude = "";
String _longitude = "";
String _wlota = "";
String _ref_name = "";
String _arlhs = "";
String _locator = "";
String _illw = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
BA.IterableList group21;
int index21;
int groupLen21;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
while (true) {
    switch (state) {
        case -1:
            Common.ReturnFromResumableSub(this, null);
            return;

        case 0:
            this.state = 1;

Common.LogImpl("545088769","GetDatenDB LH",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
Common.LogImpl("545088777","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("545088782","Datei wird ge\u00f6ffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) (0);
Common.LogImpl("545088790","Sub LH_Update, Rufe php auf:\nhttps://www.cqgma.org/do2udx/Get_COTA_LH.php?Tabelle=lh&dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+"",0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// Same endpoint as the COTA loader, with the table parameter set to select LH data.
_getrefsinfo._download(("https://www.cqgma.org/do2udx/Get_COTA_LH.php?Tabelle=lh&dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+""));
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 71;
return;
case 71:
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 13:
//if
this.state = 70;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 69;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("545088802","R\u00fcckmeldung: "+Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
 if (true) break;

case 16:
//if
this.state = 67;
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 66;
}if (true) break;

case 18:
this.state = 19;
Common.LogImpl("545088805","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
Common.LogImpl("545088813","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(_varcountresult)),(Object)(parent._main._loc._localize("txt_GPX_Save_LH"))}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
Common.LogImpl("545088816","gestartet 3",0);
Common.LogImpl("545088817",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 72;
return;
case 72:
this.state = 19;
 if (true) break;

case 19:
//for
this.state = 58;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group21 = _jroot;
index21 = 0;
groupLen21 = group21.getSize();
this.state = 73;
if (true) break;

case 73:
this.state = 58;
if (index21 < groupLen21) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)group21.Get(index21));}
if (true) break;

case 74:
this.state = 73;
index21++;
if (true) break;

case 21:
this.state = 22;
// No ref field is read for these entries. The row name is built only from wlota, arlhs and illw.
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_arlhs = BA.ObjectToString(_coljroot.Get((Object)("arlhs")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_illw = BA.ObjectToString(_coljroot.Get((Object)("illw")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 22:
//if
this.state = 31;
// The builder starts empty here, so the first accepted code gets no separator. Only wlota "A" and
// illw "B" give "A ;B".
if ((_wlota).equals("") == false && (_wlota).equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
this.state = 31;
_sb.Append(_wlota);
 if (true) break;

case 31:
//if
this.state = 40;
if ((_arlhs).equals("") == false && (_arlhs).equals("null") == false && _sb.ToString().contains(_arlhs)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_arlhs);
 if (true) break;

case 40:
//if
this.state = 49;
if ((_illw).equals("") == false && (_illw).equals("null") == false && _sb.ToString().contains(_illw)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
//if
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_illw);
 if (true) break;

case 49:
this.state = 50;
_name = _sb.ToString();
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Stored without elevation; the last parameter is an empty string.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 75;
return;
case 75:
this.state = 50;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
 if (true) break;

case 50:
//if
this.state = 57;
if (parent._gpx_count_tmp>=20) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_varbyte = (byte) (anywheresoftware.b4a.keywords.Common.Round2((parent._gpx_count*100)/(double)_varcountresult,(int) (0)));
if (true) break;

case 53:
//if
this.state = 56;
if (_varbyte>parent._gpx_procount) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 76;
return;
case 76:
this.state = 56;
 if (true) break;

case 56:
this.state = 57;
 if (true) break;

case 57:
this.state = 74;
 if (true) break;

case 58:
this.state = 59;
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(parent._gpx_count)),(Object)(parent._main._loc._localize("txt_GPX_Save_LH"))}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
if (true) break;

case 59:
//try
this.state = 64;
this.catchState = 63;
this.state = 61;
if (true) break;

case 61:
this.state = 64;
this.catchState = 63;
// Writes the same locator file as the other loaders; failures are logged only.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 63:
this.state = 64;
this.catchState = 0;
Common.LogImpl("545088882","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 64:
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 77;
return;
case 77:
this.state = 67;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 66:
this.state = 67;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 67:
this.state = 70;
 if (true) break;

case 69:
this.state = 70;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 70:
this.state = -1;
if (true) break;

            }
        }
    }
    catch (Exception e) {
			if (this.catchState == 0) throw e;
			this.state = this.catchState;
			ba.setLastException(e); }
}
}
}
/**
 * Starts the MILLS bulk loader for a dxcc value, which can also carry a region after the
 * separator. Completion is reported through GPX_Service_Fin on the Setup Page.
 */
public static Common.ResumableSubWrapper  _mills_update(String _dxcc) throws Exception{
ResumableSub_MILLS_Update rsub = new ResumableSub_MILLS_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Downloads MILLS entries, either for a whole dxcc or for one region of it, and stores each entry
 * in table Berge. The row name joins the ref, wff and iota codes.
 */
public static class ResumableSub_MILLS_Update extends BA.ResumableSub {
public ResumableSub_MILLS_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
String[] _tmpstr = null;
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _iota = "";
String _latitude = "";
String _ref = "";
String _wff = "";
String _ref_name = "";
String _locator = "";
String _longitude = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
BA.IterableList group24;
int index24;
int groupLen24;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
while (true) {
    switch (state) {
        case -1:
            Common.ReturnFromResumableSub(this, null);
            return;

        case 0:
            this.state = 1;

Common.LogImpl("545219841","GetDatenDB_MILLS",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
Common.LogImpl("545219849","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("545219854","Datei wird ge\u00f6ffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) (0);
// dxcc may carry a region behind the separator
_tmpstr = anywheresoftware.b4a.keywords.Common.Regex.Split(parent._starter._liste_gma_ar_trenner,_dxcc);
Common.LogImpl("545219864",BA.NumberToString(_tmpstr.length),0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
Common.LogImpl("545219869","Sub MILLS Update, Rufe php auf",0);
if (true) break;

case 13:
//if
this.state = 18;
// With input "D" + separator + "R", the split gives two parts: D is sent as dxcc and R as regio.
// Parts after the second are ignored. Without the separator, the whole input is sent as dxcc.
if (_tmpstr.length>1) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_getrefsinfo._download(("https://www.cqgma.org/do2udx/Get_MILLS.php?dxcc="+Common.SmartStringFormatter("",(Object)(_tmpstr[(int) (0)]))+"&regio="+Common.SmartStringFormatter("",(Object)(_tmpstr[(int) (1)]))+""));
 if (true) break;

case 17:
this.state = 18;
_getrefsinfo._download(("https://www.cqgma.org/do2udx/Get_MILLS.php?dxcc="+Common.SmartStringFormatter("",(Object)(_dxcc))+""));
 if (true) break;

case 18:
this.state = 19;
// The job was set up in state 12 and one of the two downloads was started. The wait is shared by
// both branches.
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 89;
return;
case 89:
this.state = 19;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 19:
//if
this.state = 88;
if (_getrefsinfo._success) { 
this.state = 21;
}else {
this.state = 87;
}if (true) break;

case 21:
this.state = 22;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("545219882","R\u00fcckmeldung: "+Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
 if (true) break;

case 22:
//if
this.state = 85;
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}else {
this.state = 84;
}if (true) break;

case 24:
this.state = 25;
Common.LogImpl("545219885","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
Common.LogImpl("545219892","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(_varcountresult)),(Object)(parent._main._loc._localize("txt_GPX_Save_MILLS"))}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
Common.LogImpl("545219895","gestartet 3",0);
Common.LogImpl("545219896",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 25;
 if (true) break;

case 25:
//for
this.state = 82;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group24 = _jroot;
index24 = 0;
groupLen24 = group24.getSize();
this.state = 91;
if (true) break;

case 91:
this.state = 82;
if (index24 < groupLen24) {
this.state = 27;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)group24.Get(index24));}
if (true) break;

case 92:
this.state = 91;
index24++;
if (true) break;

case 27:
this.state = 28;
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 28:
//try
this.state = 43;
this.catchState = 42;
this.state = 30;
if (true) break;

case 30:
this.state = 31;
this.catchState = 42;
if (true) break;

case 31:
//if
this.state = 40;
// Like the COTA loader: not empty, not "null" in any letter case, and not already contained. Each
// field has its own try region, so a failure on one field does not stop the next.
if ((_ref).equals("") == false && (_ref).toLowerCase().equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_ref);
 if (true) break;

case 40:
this.state = 43;
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
Common.LogImpl("545219935","Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 43:
//try
this.state = 58;
this.catchState = 0;
this.catchState = 57;
this.state = 45;
if (true) break;

case 45:
this.state = 46;
this.catchState = 57;
if (true) break;

case 46:
//if
this.state = 55;
if ((_wff).equals("") == false && (_wff).toLowerCase().equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
//if
this.state = 54;
if (_sb.getLength()>0) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 54;
_sb.Append(" ;");
 if (true) break;

case 54:
this.state = 55;
_sb.Append(_wff);
 if (true) break;

case 55:
this.state = 58;
 if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
Common.LogImpl("545219945","Error bei wff, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 58:
//try
this.state = 73;
this.catchState = 0;
this.catchState = 72;
this.state = 60;
if (true) break;

case 60:
this.state = 61;
this.catchState = 72;
if (true) break;

case 61:
//if
this.state = 70;
if ((_iota).equals("") == false && (_iota).toLowerCase().equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
//if
this.state = 69;
if (_sb.getLength()>0) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 69;
_sb.Append(" ;");
 if (true) break;

case 69:
this.state = 70;
_sb.Append(_iota);
 if (true) break;

case 70:
this.state = 73;
 if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
Common.LogImpl("545219954","Error bei iota, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 73:
this.state = 74;
this.catchState = 0;
_name = _sb.ToString();
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Cmt gets the entry name and Ele stays empty, as in the LH and COTA loaders.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 74;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
 if (true) break;

case 74:
//if
this.state = 81;
if (parent._gpx_count_tmp>=20) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
_varbyte = (byte) (anywheresoftware.b4a.keywords.Common.Round2((parent._gpx_count*100)/(double)_varcountresult,(int) (0)));
if (true) break;

case 77:
//if
this.state = 80;
if (_varbyte>parent._gpx_procount) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 80;
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 92;
 if (true) break;

// This loader does not write the locator file. After the loop it only waits 100 ms, releases the
// job, closes the handle and reports True.
case 82:
this.state = 85;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
_getrefsinfo._release();
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 84:
this.state = 85;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
this.state = 88;
 if (true) break;

case 87:
this.state = 88;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
this.state = -1;
if (true) break;

            }
        }
    }
    catch (Exception e) {
			if (this.catchState == 0) throw e;
			this.state = this.catchState;
			ba.setLastException(e); }
}
}
}
/**
 * Resets the shared state. It creates a new, not yet opened SQL object, which the routines above
 * open on demand with InitializeSQLite.
 */
public static String  _process_globals() throws Exception{
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_gpx_procount = (byte) (0);
_sql_g_in = new anywheresoftware.b4j.objects.SQL();
_query_gpx = "";
_gpx_prog_txt = "";
return "";
}
/**
 * Looks up a reference in the local database, fetching and storing it first if it is absent. The
 * awaited result is a Map returned by dbutils.
 */
public static Common.ResumableSubWrapper  _refinfo_abfragen(String _referenzen) throws Exception{
ResumableSub_RefInfo_Abfragen rsub = new ResumableSub_RefInfo_Abfragen(null,_referenzen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks BergePos.db for a reference and calls SingleRefToDB when it is not yet stored. It then
 * returns the database row for it as a Map, and closes the handle either way.
 */
public static class ResumableSub_RefInfo_Abfragen extends BA.ResumableSub {
public ResumableSub_RefInfo_Abfragen(b4j.udxlog_win.get_gma_refs parent,String _referenzen) {
this.parent = parent;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenzen;
anywheresoftware.b4a.objects.collections.Map _mapreturn = null;
String _tmpref = "";
String _id = "";
boolean _vorhanden = false;
boolean _r = false;
String _ele = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
while (true) {
    switch (state) {
        case -1:
            Common.ReturnFromResumableSub(this, null);
            return;

        case 0:
            this.state = 1;

Common.LogImpl("544892161","RefInfo Abfragen",0);
// Only declared here. It is replaced by the executemap result before being returned.
_mapreturn = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;

case 1:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
Common.LogImpl("544892165","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("544892170","Datei wird ge\u00f6ffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// The input is converted by servicemodul._ext_gma_ref, and the result is used for the search and,
// if needed, for the download.
_tmpref = parent._servicemodul._ext_gma_ref(_referenzen);
// A substring match: with the text "ABC" the pattern is "%ABC%", which also finds rows whose
// joined Berg codes merely contain it, such as "X ;ABC".
_id = parent._sql_g_in.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+_tmpref+"%")}));
Common.LogImpl("544892176","ID: "+Common.SmartStringFormatter("",(Object)(_id))+"",0);
_vorhanden = false;
if (true) break;

case 13:
//try
this.state = 24;
this.catchState = 23;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 23;
if (true) break;

case 16:
//if
this.state = 21;
// If the query gives null, the equals call throws first. The catch in state 23 logs it, and
// _vorhanden stays false, so the reference is then fetched.
if ((_id).equals("") == false && _id!= null) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_vorhanden = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
Common.LogImpl("544892183",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
Common.LogImpl("544892186","vorhanden??"+BA.ObjectToString(_vorhanden),0);
if (true) break;

case 25:
//if
this.state = 30;
// Absent references are fetched and stored before reading. Those found read their Ele value, which
// is only logged.
if (anywheresoftware.b4a.keywords.Common.Not(_vorhanden)) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
// not stored yet: fetch it from the server and save it first
Common.WaitFor("complete", ba, this, _singlereftodb(_tmpref));
this.state = 31;
return;
case 31:
this.state = 30;
// True only if GetSingleRef reported Success and the row was written. False leaves the final query
// to find whatever may match.
_r = (Boolean) result[0];
_vorhanden = _r;
 if (true) break;

case 29:
this.state = 30;
_ele = parent._sql_g_in.ExecQuerySingleResult2("SELECT ele FROM Berge WHERE Berg LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+_tmpref+"%")}));
Common.LogImpl("544892193","Ele: "+Common.SmartStringFormatter("",(Object)(_ele))+"",0);
 if (true) break;

case 30:
this.state = -1;
// Runs whether or not the fetch succeeded. Several rows can match the substring pattern.
// SingleRefToDB closes the shared handle after storing, so it is opened again here.
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
// Returns whatever dbutils builds from the rows matching the same "%text%" pattern, whether or not
// the fetch succeeded. The handle is closed before returning.
_mapreturn = parent._dbutils._executemap(parent._sql_g_in,"SELECT * FROM Berge WHERE Berg  LIKE ?",new String[]{"%"+_tmpref+"%"});
parent._sql_g_in.Close();
Common.ReturnFromResumableSub(this,_mapreturn);
return;

            }
        }
    }
    catch (Exception e) {
			if (this.catchState == 0) throw e;
			this.state = this.catchState;
			ba.setLastException(e); }
}
}
}
/**
 * The event sub named by the WaitFor calls on "complete". Its body is empty because the awaiting
 * state machine gets the value through resume.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Only logs the module's creation. The shared fields are set in _process_globals.
 */
public static String  _service_create() throws Exception{
Common.LogImpl("544695553","create Service Get_GMA_Refs",0);
return "";
}
/**
 * Fetches one reference and stores it. The awaited result is a Boolean telling whether a row was
 * written.
 */
public static Common.ResumableSubWrapper  _singlereftodb(String _reference) throws Exception{
ResumableSub_SingleRefToDB rsub = new ResumableSub_SingleRefToDB(null,_reference);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Awaits GetSingleRef for one reference. Only if the returned map reports Success does it open or
 * create BergePos.db and insert or replace one row; then it closes the handle.
 */
public static class ResumableSub_SingleRefToDB extends BA.ResumableSub {
public ResumableSub_SingleRefToDB(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
anywheresoftware.b4a.objects.collections.Map _retm = null;
String _varsuchref = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
            Common.ReturnFromResumableSub(this, null);
            return;

        case 0:
            this.state = 1;

Common.LogImpl("544826625","SingleRefToDB f\u00fcr: "+_reference,0);
// Suspends until GetSingleRef completes. Its Map arrives in result[0] at state 19.
Common.WaitFor("complete", ba, this, _getsingleref(_reference));
this.state = 19;
return;
case 19:
this.state = 1;
_retm = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 1:
//if
this.state = 18;
// GetDefault treats a missing Success key as False, which covers every early exit of GetSingleRef,
// since those return an empty map.
if (BA.ObjectToBoolean(_retm.GetDefault((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 15;
Common.LogImpl("544826634","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 8:
this.state = 9;
Common.LogImpl("544826639","Datei wird ge\u00f6ffnet",0);
 if (true) break;

case 9:
//if
this.state = 14;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 18;
// The joined codes become the Berg key. Their upper-cased form is what the subselect matches
// against UPPER(Berg).
_varsuchref = BA.ObjectToString(_retm.Get((Object)("Referenzen")));
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The values go in straight from the map: Referenzen, lat, lon, Ref_Name as Cmt, locator and ele.
// This order must match the column list of the INSERT.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varsuchref.toUpperCase()),_retm.Get((Object)("Referenzen")),_retm.Get((Object)("lat")),_retm.Get((Object)("lon")),_retm.Get((Object)("Ref_Name")),_retm.Get((Object)("locator")),_retm.Get((Object)("ele"))}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 20;
return;
case 20:
this.state = 18;
// The handle is closed after a 100 ms pause. RefInfo_Abfragen opens it again before its final
// query.
parent._sql_g_in.Close();
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 17:
this.state = 18;
// No database work on failure; the caller just receives False.
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 18:
this.state = -1;
if (true) break;

            }
        }
    }
    
}
}
