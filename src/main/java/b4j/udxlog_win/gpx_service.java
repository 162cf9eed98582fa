/*
 * Runs a background job that either downloads a GPX file over HTTP or reads one from disk, then
 * stores its waypoints in the SQLite table Berge inside BergePos.db. The job also records a
 * name-to-locator map and reports the outcome to main through GPX_Service_Fin. Service_Start picks
 * the path from _dowhat. The "Download" branch hands off to get_gma_refs, while _startdownload
 * fetches _gpx_target into the temp folder and then parses it. Both resumable subs write progress
 * text into _gpx_prog_txt, and a one-second timer copies that text into the shared progress
 * dialog, so all parts share the static fields below.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

//Service

public class gpx_service {
public static gpx_service mostCurrent = new gpx_service();
public static Class<?> getObject() {
    return gpx_service.class;
}
/**
 * Shared FxBA context used by the timer, both resumable subs and every CallSub, so events and
 * resumptions are routed back to this class.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_service", null);
static {
	ba.loadHtSubs(gpx_service.class);
    // Runs only when the context class name ends with ShellBA; the SHELL and CREATE events are
    // raised at once for that case.
    if (ba.getClass().getName().endsWith("ShellBA")) {
		ba.raiseEvent2(null, true, "SHELL", false);
		ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_service", ba);
	}
}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.Timer _timer_dl = null;
/**
 * Folder and file name that Service_Start hands to _parsegpxfile on the "Parse" path.
 */
public static String _parsfile_pfad = "";
public static String _parsfile_datei = "";
/**
 * Chooses the Service_Start branch: exactly "Download" or "Parse"; any other value, including an
 * empty string, does nothing.
 */
public static String _dowhat = "";
/**
 * Counts every waypoint queued in the current parse. _gpx_count_tmp restarts from 0 every 10
 * waypoints to pace the progress text.
 */
public static long _gpx_count = 0L;
public static long _gpx_count_tmp = 0L;
public static anywheresoftware.b4j.objects.SQL _sql_g_in = null;
public static String _query_gpx = "";
/**
 * URL fetched by the download sub; a failed attempt is repeated with "https" replaced by "http".
 */
public static String _gpx_target = "";
public static String _gpx_target_neu = "";
/**
 * Progress text shared between the parse/download code and the timer tick. An empty value makes
 * the tick show "Download File".
 */
public static String _gpx_prog_txt = "";
/**
 * Last text sent to the dialog, so the tick pushes only changes.
 */
public static String _msg_txt_old = "";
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
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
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
 * Resets every process global, and creates the timer and SQL objects that _service_create and the
 * parser initialise later.
 */
public static String _process_globals() throws Exception{
_timer_dl = new anywheresoftware.b4a.objects.Timer();
_parsfile_pfad = "";
_parsfile_datei = "";
_dowhat = "";
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_sql_g_in = new anywheresoftware.b4j.objects.SQL();
_query_gpx = "";
_gpx_target = "";
_gpx_target_neu = "";
_gpx_prog_txt = "";
_msg_txt_old = "";
return "";
}
public static String  _service_create() throws Exception{
// The event prefix "timer_dl" ties ticks to _timer_dl_tick, which fires every 1000 ms once
// _starttimer enables it.
_timer_dl.Initialize(ba,"timer_dl",(long) (1000));
return "";
}
public static String  _service_start() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("545940737","GPX Service Start",0);
switch (BA.switchObjectToInt(_dowhat,"Download","Parse")) {
case 0: {
_get_data_from_db();
 break; }
case 1: {
// Opens the progress dialog here because _parsegpxfile only changes its text.
_servicemodul._progdiagalt("Parse File",_main._setuppage._root);
_parsegpxfile(_parsfile_pfad,_parsfile_datei);
 break; }
default: {
 break; }
}
;
return "";
}
public static String  _get_data_from_db() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("546268417","Get Data from DB",0);
_servicemodul._progdiagalt_change(_main._loc._localize("txt_connect_DB"),_main._setuppage._root);
// Passes _gpx_target_neu on; this service does no further work on this branch.
_get_gma_refs._getdatendb(_gpx_target_neu);
return "";
}
public static String  _endtimer() throws Exception{
// Only the download failure path stops the timer. After a parse, the dialog keeps showing the
// final "-" text.
_timer_dl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
    /**
     * Compiled Wait For state machine: each case sets the next state and breaks to loop, and a
     * return suspends until resume is called again with the event result.
     */
    public static class ResumableSub_StartDownload extends BA.ResumableSub {
        public ResumableSub_StartDownload(b4j.udxlog_win.gpx_service parent) {
            this.parent = parent;
        }
        b4j.udxlog_win.gpx_service parent;
        anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instr = null;
        anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
        String _sreturn = "";
        b4j.udxlog_win.httpjob _h_dl_gpx = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("546202881","GPX Service StartDL",0);
anywheresoftware.b4a.keywords.Common.LogImpl("546202882",parent._gpx_target,0);
parent._gpx_prog_txt = "Download File";
// Delayed call, so the timer starts after the current message finishes rather than inside this
// resume.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent.getObject(),"StartTimer");
parent._servicemodul._progdiagalt_change("Download File",parent._main._setuppage._root);
_h_dl_gpx = new b4j.udxlog_win.httpjob();
_h_dl_gpx._initialize(ba,"",parent.getObject());
_h_dl_gpx._download(parent._gpx_target);
// Suspends until a JobDone event whose sender is this job. The case 10 resume then reads the job
// back from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_h_dl_gpx));
this.state = 10;
return;
case 10:
this.state = 1;
_h_dl_gpx = (b4j.udxlog_win.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 4;
// A first failure leads to exactly one more attempt; that attempt's result decides state 4 on its
// own.
if (_h_dl_gpx._success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Retry the download via plain http
_h_dl_gpx._release();
_h_dl_gpx._initialize(ba,"",parent.getObject());
_h_dl_gpx._download(parent._gpx_target.replace("https","http"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_h_dl_gpx));
this.state = 11;
return;
case 11:
this.state = 4;
_h_dl_gpx = (b4j.udxlog_win.httpjob) result[0];
;
if (true) break;

case 4:
this.state = 9;
if (_h_dl_gpx._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("546202909","DL Success!",0);
_instr = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_instr = _h_dl_gpx._getinputstream();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Overwrites any earlier DownloadGPXFile.gpx in the temp folder, because append is false.
_out = anywheresoftware.b4a.objects.streams.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"DownloadGPXFile.gpx",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_instr.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_h_dl_gpx._release();
// Sleep(0) yields once so the copied file is closed and pending messages run before parsing
// starts.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 12;
return;
case 12:
this.state = 9;
;
anywheresoftware.b4a.keywords.Common.LogImpl("546202915","Stream/Copy Fin",0);
// Parsing reports its own result to main, so success is not reported here.
_parsegpxfile(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"DownloadGPXFile.gpx");
 if (true) break;

case 8:
this.state = 9;
// Copies the error text before the job is released, then stops the timer and calls GPX_Service_Fin
// with false and that text.
_sreturn = _h_dl_gpx._errormessage;
anywheresoftware.b4a.keywords.Common.LogImpl("546202920","GPX Service Error: "+_sreturn,0);
_h_dl_gpx._release();
_endtimer();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._main.getObject()),"GPX_Service_Fin",anywheresoftware.b4a.keywords.Common.False,(Object)(_sreturn));
 if (true) break;

case 9:
this.state = -1;
;
if (true) break;
            }
        }
    }
    }
public static void  _startdownload() throws Exception{
// The parent is null, which works only because every member reached through parent is static.
ResumableSub_StartDownload rsub = new ResumableSub_StartDownload(null);
rsub.resume(ba, null);
}
/**
 * Target of the JobDone event raised by httpjob; the WaitFor in the download sub receives the job
 * instead.
 */
public static void  _jobdone(b4j.udxlog_win.httpjob _h_dl_gpx) throws Exception{
}
public static String  _starttimer() throws Exception{
_timer_dl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _timer_dl_tick() throws Exception{
String _msg = "";
try {
// Example: an empty text becomes "Download File", and "Lade Summit # 20" passes through unchanged.
if (_gpx_prog_txt.length()<1) { 
_msg = "Download File";
 }else {
_msg = _gpx_prog_txt;
 };
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("546006285",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Repeated ticks with the same text, such as ten seconds of "-", update the dialog only on the
// first tick.
if ((_msg).equals(_msg_txt_old) == false) { 
_servicemodul._progdiagalt_change(_msg,_main._setuppage._root);
_msg_txt_old = _msg;
 };
return "";
}
/**
 * Named for the SQL_NonQueryComplete event that ExecNonQueryBatch with prefix "SQL" raises; the
 * parse sub waits on it.
 */
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
public static void  _parsegpxfile(String _gpx_pfad,String _gpx_file) throws Exception{
// Starts a new state machine per call. The caller continues as soon as the first suspension point
// is reached.
new ResumableSub_ParseGPXFile(null,_gpx_pfad,_gpx_file).resume(ba, null);
}
/**
 * Parses the GPX file, queues one insert per wpt element and runs them as a batch. It then writes
 * the name-to-locator map and reports true or false to main.
 */
public static class ResumableSub_ParseGPXFile extends BA.ResumableSub {
public ResumableSub_ParseGPXFile(b4j.udxlog_win.gpx_service parent,String _gpx_pfad,String _gpx_file) {
this.parent = parent;
this._gpx_pfad = _gpx_pfad;
this._gpx_file = _gpx_file;
}
b4j.udxlog_win.gpx_service parent;
String _gpx_pfad;
String _gpx_file;
String _tmperr = "";
long _varmesstime = 0L;
b4j.udxlog_win.xml2map _xm = null;
boolean _fehler = false;
anywheresoftware.b4a.objects.collections.Map _parseddata = null;
String _lon = "";
String _lat = "";
String _name = "";
String _cmt = "";
String _ele = "";
anywheresoftware.b4a.objects.collections.Map _gpx = null;
anywheresoftware.b4a.objects.collections.List _wpt = null;
anywheresoftware.b4a.objects.collections.Map _colwpt = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
String _loc = "";
anywheresoftware.b4a.objects.collections.Map _loc_m = null;
long _varmesstimediff = 0L;
long _varmessende = 0L;
boolean _success = false;
BA.IterableList group10;
int index10;
int groupLen10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("546333953","GPX Service ParseGPXFile",0);
_tmperr = "";
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_GPX_Verarbeite"),parent._main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
// On first use, creates BergePos.db and its Berge table. Otherwise it reuses the open connection
// or opens the existing file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("546333961","Datei wird angelegt (BergePos.db)",0);
// The third argument allows the file to be created; the CREATE TABLE runs only on this branch, so
// an existing file keeps its table.
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = ("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("546333966","Datei wird geöffnet",0);
 if (true) break;

case 6:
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
;
 if (true) break;

case 12:
this.state = 13;
;
// Both counters and the start time restart for each file, so the logged DiffTime values are
// measured from here.
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
_varmesstime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("546333974","StartTime: "+BA.NumberToString(_varmesstime),0);
_xm = new b4j.udxlog_win.xml2map();
_xm._initialize(ba);
_fehler = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 13:
this.state = 18;
// A nonzero catchState makes the handler at the bottom jump to state 17 if the XML cannot be
// opened or parsed.
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
this.state = 18;
this.catchState = 17;
_parseddata = new anywheresoftware.b4a.objects.collections.Map();
// A missing file or malformed XML throws at this point, which sets _fehler and _tmperr. Those
// values are later sent to main with false.
_parseddata = _xm._parse2(anywheresoftware.b4a.keywords.Common.File.OpenInput(_gpx_pfad,_gpx_file));
_fehler = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
_fehler = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("546333986","Fehler bei Parsing",0);
_tmperr = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba));
anywheresoftware.b4a.keywords.Common.LogImpl("546333988",_tmperr,0);
 if (true) break;

case 18:
this.state = 61;
this.catchState = 0;
;
if (_fehler==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 20;
}else {
this.state = 60;
}if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("546333992","Parsen Finish",0);
_lon = "";
_lat = "";
_name = "";
_cmt = "";
_ele = "";
_gpx = new anywheresoftware.b4a.objects.collections.Map();
_gpx = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_parseddata.Get((Object)("gpx"))));
_wpt = new anywheresoftware.b4a.objects.collections.List();
// Expects the root key "gpx" holding a list under "wpt"; the loop then runs through states 62, 23
// and 63 over that list.
_wpt = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_gpx.Get((Object)("wpt"))));
if (true) break;

case 21:
this.state = 52;
_colwpt = new anywheresoftware.b4a.objects.collections.Map();
group10 = _wpt;
index10 = 0;
groupLen10 = group10.getSize();
this.state = 62;
if (true) break;

case 23:
this.state = 24;
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_colwpt.Get((Object)("Attributes"))));
_lon = BA.ObjectToString(_attributes.Get((Object)("lon")));
_lat = BA.ObjectToString(_attributes.Get((Object)("lat")));
_name = BA.ObjectToString(_colwpt.Get((Object)("name")));
_cmt = BA.ObjectToString(_colwpt.Get((Object)("cmt")));
_ele = BA.ObjectToString(_colwpt.Get((Object)("ele")));
_matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_loc = "";
// The last locator found in the comment wins
_matcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[A-Z]{2}\\d{2}[A-Z]{2}",_cmt);
if (true) break;

case 24:
this.state = 27;
// Loops through states 24 and 26 until Find fails. A comment such as "AB12CD near CD34EF"
// therefore leaves _loc as "CD34EF".
if (_matcher.Find()) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 24;
_loc = _matcher.getMatch();
 if (true) break;

case 27:
this.state = 30;
;
// With no match in the comment, the locator is computed from lat/lon, and the "norm" entry of the
// returned map is used.
if ((_loc).equals("")) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_loc_m = new anywheresoftware.b4a.objects.collections.Map();
_loc_m.Initialize();
_loc_m = parent._loc_service._latlon2loc((double)(Double.parseDouble(_lat)),(double)(Double.parseDouble(_lon)));
_loc = BA.ObjectToString(_loc_m.Get((Object)("norm")));
 if (true) break;

case 30:
this.state = 35;
;
if ((_loc).equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 35;
// Keyed by the exact name, so a repeated waypoint name keeps only its last locator.
parent._starter._liste_gma.Put((Object)(_name),(Object)(_loc));
 if (true) break;

case 35:
this.state = 36;
;
if (true) break;

case 36:
this.state = 47;
this.catchState = 46;
this.state = 38;
if (true) break;

case 38:
this.state = 39;
this.catchState = 46;
if (true) break;

case 39:
this.state = 44;
// The try turns a non-numeric elevation into "" via state 46. Values at or below 1, such as "0.5",
// also become "", while "1200" is kept.
if (Double.parseDouble(_ele)<=1) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 44;
_ele = "";
 if (true) break;

case 44:
this.state = 47;
;
 if (true) break;

case 46:
this.state = 47;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("546334032","Fehler Höhe bei Datensatz #"+BA.NumberToString(parent._gpx_count),0);
anywheresoftware.b4a.keywords.Common.LogImpl("546334033",_name+", "+_lat+", "+_lon+", "+_cmt.replace(_loc,"")+", "+_loc,0);
_ele = "";
 if (true) break;

case 47:
this.state = 48;
this.catchState = 0;
;
// The subselect matches names case-insensitively. An existing row keeps its id and is replaced,
// and a new name gets NULL, so SQLite assigns a fresh id.
parent._query_gpx = ("INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)")
;
parent._sql_g_in.AddNonQueryToBatch(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_lat),(Object)(_lon),(Object)(_cmt.replace(_loc,"")),(Object)(_loc),(Object)(_ele)}));
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
 if (true) break;

case 48:
this.state = 51;
;
// After every 10 queued waypoints the progress text becomes, for example, "Lade Summit # 20",
// which the next tick shows.
if (parent._gpx_count_tmp>=10) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent._gpx_prog_txt = "Lade Summit # "+BA.NumberToString(parent._gpx_count);
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("546334046",parent._gpx_prog_txt,0);
 if (true) break;

case 51:
this.state = 63;
;
 if (true) break;

case 52:
this.state = 53;
;
_varmesstimediff = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_varmesstime);
_varmessende = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("546334057","EndTime: "+BA.NumberToString(_varmessende),0);
anywheresoftware.b4a.keywords.Common.LogImpl("546334058","DiffTime: "+BA.NumberToString(_varmesstimediff),0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_Summits")}));
// Runs all queued inserts as one asynchronous batch. The sub resumes in case 64 with the success
// flag in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, parent._sql_g_in.ExecNonQueryBatch(ba,"SQL"));
this.state = 64;
return;
case 64:
this.state = 53;
_success = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("546334065","NonQuery: "+BA.ObjectToString(_success),0);
if (true) break;

case 53:
this.state = 58;
this.catchState = 57;
this.state = 55;
if (true) break;

case 55:
this.state = 58;
this.catchState = 57;
// Writes the whole name-to-locator map to gma_locator.txt. A failure is only logged, and parsing
// still reports success.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("546334071","Save GMA_Locator.txt fehlgeschlagen",0);
anywheresoftware.b4a.keywords.Common.LogImpl("546334072",parent._servicemodul._http_err_check(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),"GPX_Save_GMA_Locator"),0);
 if (true) break;

case 58:
this.state = 61;
this.catchState = 0;
;
// Waits 100 ms before closing the database and sending the final result to main.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 65;
return;
case 65:
this.state = 61;
;
// Closes the connection, so the next parse goes through the IsInitialized check again.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_varmesstimediff = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_varmesstime);
_varmessende = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("546334083","EndTime_2: "+BA.NumberToString(_varmessende),0);
anywheresoftware.b4a.keywords.Common.LogImpl("546334084","DiffTime_2: "+BA.NumberToString(_varmesstimediff),0);
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._main.getObject()),"GPX_Service_Fin",anywheresoftware.b4a.keywords.Common.True,(Object)(""));
 if (true) break;

case 60:
this.state = 61;
// Reached only when parsing failed; _tmperr carries the logged exception text.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._main.getObject()),"GPX_Service_Fin",anywheresoftware.b4a.keywords.Common.False,(Object)(_tmperr));
 if (true) break;

case 61:
this.state = -1;
;
if (true) break;

case 62:
this.state = 52;
// A loop test over the size taken before the loop; an empty wpt list goes straight to the batch in
// state 52.
if (index10 < groupLen10) {
this.state = 23;
_colwpt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group10.Get(index10)));}
if (true) break;

case 63:
this.state = 62;
index10++;
if (true) break;
        }
        }
        catch (Exception e0) {
            // With catchState 0 the exception propagates to the caller. Otherwise it is stored as
            // LastException and the loop resumes at the catch state.
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
}
