/*
 * Exports summit positions to a GPX file, a CSV file or a byte copy of the SQLite database
 * BergePos.db, after asking the user for a format, a target directory and a file name.
 * GPX_DB_Export drives the flow: it stores the chosen directory in the shared field _my_fd_phath,
 * and getDateName returns the file name. Each of the export routines then writes into that
 * directory under that name. With an empty list, the rows are read from table Berge of the
 * database in _starter._pfad_service; with a non-empty list, the given rows are written directly.
 * The asynchronous steps are resumable subs: a state field selects the next step, and resume
 * re-enters at the saved state after each WaitFor or Sleep.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

/**
 * Static module: all fields and subs are static, so the chosen directory and the root views are
 * shared by every call.
 */
public class gpx_modul  {
	public static gpx_modul mostCurrent = new gpx_modul();
	public static BA ba;
	static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_modul", null);
		ba.loadHtSubs(gpx_modul.class);
        // Only when the BA created above is a ShellBA does the module raise SHELL and CREATE
        // itself; otherwise the static block only registers the subs.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);

            ba.raiseEvent2(null, true, "CREATE", true,
                    gpx_modul.class.getName(), ba);
        }
        
	}
	 
    public static Class<?> getObject() {
		return gpx_modul.class;
	}
	public static Common __c =  null;
	public static JFX _fx = null;
	/**
	 * Target directory for every export in this module; GPX_DB_Export sets it from the browse
	 * dialog, and the CSV, GPX and DB writers read it, so it must be set before any of them runs.
	 */
	public static String _my_fd_phath = "";
	public static B4XViewWrapper.XUI _xui = null;
	/**
	 * Its object is cast to Form and used as the owner of the format list and the directory
	 * browser.
	 */
	public static B4XViewWrapper _root = null;
	/**
	 * Parent view of the file name dialog in getDateName.
	 */
	public static B4XViewWrapper _root_1 = null;
	public static cssutils _cssutils = null;
	public static dateutils _dateutils = null;
	public static main _main = null;
	public static servicemodul _servicemodul = null;
	public static dbutils _dbutils = null;
	public static service_zusatz_info _service_zusatz_info = null;
	public static loc_service _loc_service = null;
	public static comaputilities _comaputilities = null;
	public static dxcc_modul _dxcc_modul = null;
	public static eqsl_upload _eqsl_upload = null;
	public static get_gma_refs _get_gma_refs = null;
	public static gpx_service _gpx_service = null;
	public static karte _karte = null;
	public static logcheck _logcheck = null;
	public static merge_service _merge_service = null;
	public static setup _setup = null;
	public static starter _starter = null;
	public static b4xcollections _b4xcollections = null;
	public static b4xpages _b4xpages = null;
	public static httputils2service _httputils2service = null;
	public static xuiviewsutils _xuiviewsutils = null;
/**
 * Runs the sub up to its first wait and returns the wrapper at once; a caller waiting on its
 * "complete" event gets the file name with extension, or "" after cancel.
 */
public static Common.ResumableSubWrapper  _getdatename(String _endung,String _presetname,String _pfad) throws Exception{
ResumableSub_getDateName rsub = new ResumableSub_getDateName(null,_endung,_presetname,_pfad);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the name dialog: states 1 to 31 form a loop that repeats until a name is
 * accepted (_varfilenameok) or the user cancels; state 32 returns _varmergename.
 */
public static class ResumableSub_getDateName extends BA.ResumableSub {
public ResumableSub_getDateName(b4j.udxlog_win.gpx_modul parent,String _endung,String _presetname,String _pfad) {
this.parent = parent;
this._endung = _endung;
this._presetname = _presetname;
this._pfad = _pfad;
}
b4j.udxlog_win.gpx_modul parent;
String _endung;
String _presetname;
String _pfad;
b4xinputtemplate _mergefilename = null;
boolean _varfilenameok = false;
String _varmergename = "";
b4xdialog _dialog = null;
Common.ResumableSubWrapper _rs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
int _result = 0;
int _r = 0;
BA.IterableList group5;
int index5;
int groupLen5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
// The template is created once and reused on every pass of the loop.
this.state = 1;
Common.LogImpl("545744129","GetDateiName",0);
_mergefilename = new b4xinputtemplate();
_varfilenameok = false;
_varmergename = "";
_mergefilename._initialize(ba);
if (true) break;

case 1:
this.state = 32;
// The loop condition is checked on entry to state 1; state 31 sends each pass back here, and
// cancel bypasses it by going straight to 32.
while (!(_varfilenameok)) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
// Every pass resets the input to the preset, so a name typed on a rejected pass is not shown
// again.
_mergefilename._text = _presetname;
_mergefilename._lbltitle.setText(_main._loc._localize("txt_Merge_FileName"));
// A new dialog is created on each pass, attached to _root_1.
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._root_1);
_rs = new Common.ResumableSubWrapper();
// The dialog is shown here, and the width and position settings below are applied to the dialog
// that is already open; the result arrives later through _rs.
_rs = _dialog._showtemplate(_mergefilename,parent._main._loc._localize("txt_ok"),"",parent._main._loc._localize("txt_cancel"));
_dialog._base.setWidth(Common.DipToCurrent((int) (350)));
_dialog._putattop = BA.ObjectToBoolean(true);
if (true) break;

case 4:
this.state = 7;
_v = new B4XViewWrapper();
// States 33, 6 and 34 walk all views of the dialog and make each one 20 dip wider than its current
// width.
group5 = _dialog._base.GetAllViewsRecursive();
index5 = 0;
groupLen5 = group5.getSize();
this.state = 33;
if (true) break;

case 6:
this.state = 34;
_v.setWidth(_v.getWidth()+Common.DipToCurrent((int) (20)));
 if (true) break;

case 7:
this.state = 8;
// Suspends until the dialog closes; resume re-enters at state 35 with the button response in
// result[0].
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 35;
return;
case 35:
this.state = 8;
_result = (int)(BA.ObjectToNumber(result[0]));
// The name is built before the response is checked, so every exit but cancel returns the
// template text plus a dot and _endung. For example, "BergePos" and "gpx" give "BergePos.gpx".
_varmergename = _mergefilename._text+"."+_endung;
if (true) break;

case 8:
this.state = 31;
// Only CANCEL leaves the loop without a name; any other response goes on to the checks below.
if (_result==_fx.DialogResponse.CANCEL) { 
this.state = 10;
;}
else {
this.state = 12;
}if (true) break;

case 10:
// cancel leaves the loop and returns ""
this.state = 32;
_varmergename = "";
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 30;
// An empty name shows a message at state 29 and loops back to the dialog.
if (_mergefilename._text.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}else {
this.state = 29;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 27;
// A new name is accepted at once (state 26); an existing file needs confirmation before it is
// overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_pfad,_varmergename)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 18;
}else {
this.state = 26;
}if (true) break;

case 18:
this.state = 19;
// The positive button is empty, "txt_nein" is the cancel button and "txt_ja" is the negative
// button; resume comes at state 36 with the response.
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_ex_ExpDB"),parent._main._loc._localize("txt_Merge_Exist_T"),"",parent._main._loc._localize("txt_nein"),parent._main._loc._localize("txt_ja"),(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 36;
return;
case 36:
this.state = 19;
_r = (int)(BA.ObjectToNumber(result[0]));
if (true) break;

case 19:
this.state = 24;
// "txt_ja" sits on the negative button
if (_r==_fx.DialogResponse.NEGATIVE) { 
this.state = 21;
;}
else {
this.state = 24;
}if (true) break;

case 21:
this.state = 24;
_varfilenameok = true;
 if (true) break;

case 24:
this.state = 27;
 if (true) break;

case 26:
this.state = 27;
_varfilenameok = true;
 if (true) break;

case 27:
this.state = 30;
 if (true) break;

case 29:
this.state = 30;
// Waits until the message is closed so the next dialog does not open over it.
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Merge_NoName"),parent._main._loc._localize("txt_keineEingabe"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 37;
return;
case 37:
this.state = 30;
_r = (int)(BA.ObjectToNumber(result[0]));
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 1;
 if (true) break;

case 32:
this.state = -1;
// Hands the result to whoever waits on the wrapper from _getdatename: the name with extension, or
// "" after cancel.
Common.ReturnFromResumableSub(this, _varmergename);
return;

case 33:
this.state = 7;
if (index5 < groupLen5) {
this.state = 6;
_v = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group5.Get(index5)));}
if (true) break;

case 34:
this.state = 33;
index5++;
if (true) break;

            }
        }
    }
}
/**
 * Empty handler; the "complete" result is read by the waiting resumable subs from result[0].
 */
public static void  _complete(int _result) throws Exception{
}
/**
 * Empty handler; the waiting subs read the button value from result[0].
 */
public static void  _msgbox_result(int _r) throws Exception{
}
/**
 * Entry point of the export; it returns at the first wait, and nothing reports back to the caller
 * when the export ends.
 */
public static void  _gpx_db_export(anywheresoftware.b4a.objects.collections.List _liste) throws Exception{
ResumableSub_GPX_DB_Export rsub = new ResumableSub_GPX_DB_Export(null,_liste);
rsub.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export(b4j.udxlog_win.gpx_modul parent,anywheresoftware.b4a.objects.collections.List _liste) {
this.parent = parent;
this._liste = _liste;
}
b4j.udxlog_win.gpx_modul parent;
anywheresoftware.b4a.objects.collections.List _liste;
anywheresoftware.b4a.objects.collections.List _items = null;
int _ret_1 = 0;
String _varzieldateiendung = "";
String _varzieldatei = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("545350913","GPX_DB_Export",0);
if (true) break;

case 1:
this.state = 56;
// The database must exist even when a non-empty list is given; if it is missing, only the message
// in state 55 is shown.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 55;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// The indexes of the list decide the format: 0 is GPX, 1 is CSV and 2 is the database copy, which
// is offered only when no list was passed.
if (_liste.getSize()<=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_items = new anywheresoftware.b4a.objects.collections.List();
_items = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("GPX"),(Object)("CSV"),(Object)("SQLite DB")});
 if (true) break;

case 8:
this.state = 9;
_items = new anywheresoftware.b4a.objects.collections.List();
_items = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("GPX"),(Object)("CSV")});
 if (true) break;

case 9:
this.state = 10;
// Blocks until the user picks an entry; the returned value is the item index, or CANCEL.
_ret_1 = parent._fx.InputList((Form)(parent._root.getObject()),_items,"Format","",-1);
if (true) break;

case 10:
this.state = 53;
// Cancel ends the export with no message.
if (_ret_1!=parent._fx.DialogResponse.CANCEL) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The selected directory goes into the shared field that the writers later read; an empty result
// leads to the missing-path message in state 51.
parent._my_fd_phath = parent._servicemodul._browse_dir(parent._main._loc._localize("txt_Export_to"),parent._starter._pfad_service,(Object)(parent._root.getObject()));
Common.LogImpl("545350929","Ret_1: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ret_1))+"",0);
Common.LogImpl("545350930",parent._my_fd_phath,0);
if (true) break;

case 13:
this.state = 52;
if (parent._my_fd_phath.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}else {
this.state = 51;
}if (true) break;

case 15:
this.state = 16;
_varzieldateiendung = "";
if (true) break;

case 16:
this.state = 23;
// Maps the format index to the extension; for example, index 1 gives "csv", and an unchanged
// preset then yields "BergePos.csv".
switch (BA.switchObjectToInt(_ret_1,(int) (0),(int) (1),(int) (2))) {
case 0: {
this.state = 18;
 if (true) break;}

case 1: {
this.state = 20;
 if (true) break;}

case 2: {
this.state = 22;
 if (true) break;}
}
if (true) break;

case 18:
this.state = 23;
_varzieldateiendung = "gpx";
 if (true) break;

case 20:
this.state = 23;
_varzieldateiendung = "csv";
 if (true) break;

case 22:
this.state = 23;
_varzieldateiendung = "db";
 if (true) break;

case 23:
this.state = 24;
_varzieldatei = "";
// Waits for getDateName to finish; resume at state 57 brings the file name in result[0].
Common.WaitFor("complete", ba, this, _getdatename(_varzieldateiendung,"BergePos",parent._my_fd_phath));
this.state = 57;
return;
case 57:
this.state = 24;
_varzieldatei = (String) result[0];
Common.LogImpl("545350942","Endung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varzieldateiendung))+Common.CRLF+"Datei: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varzieldatei))+Common.CRLF+"Liste Size: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_liste.getSize()))+" ",0);
if (true) break;

case 24:
this.state = 49;
// getDateName returns "" only on cancel, so a cancelled name dialog also ends here with the
// no-name message.
if (_varzieldatei.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 26;
}else {
this.state = 48;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 46;
// A non-empty list is written as given; an empty list makes the export read all rows of table
// Berge first.
if (_liste.getSize()>0) { 
this.state = 39;
}else {
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 37;
// Each export sub is started without waiting, so this sub ends while the export may still be
// running.
switch (BA.switchObjectToInt(_ret_1,(int) (0),(int) (1),(int) (2))) {
case 0: {
this.state = 32;
 if (true) break;}

case 1: {
this.state = 34;
 if (true) break;}

case 2: {
this.state = 36;
 if (true) break;}
}
 if (true) break;

case 32:
this.state = 37;
_gpx_db_export_gpx(_varzieldatei);
 if (true) break;

case 34:
this.state = 37;
_gpx_db_export_csv(_varzieldatei);
 if (true) break;

case 36:
this.state = 37;
_gpx_db_export_db(_varzieldatei);
 if (true) break;

case 37:
this.state = 46;
 if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 45;
// Only GPX and CSV can be chosen here, because the list offered for a non-empty list has just two
// entries.
switch (BA.switchObjectToInt(_ret_1,(int) (0),(int) (1))) {
case 0: {
this.state = 42;
 if (true) break;}

case 1: {
this.state = 44;
 if (true) break;}
}
 if (true) break;

case 42:
this.state = 45;
_gpx_db_export_gpx_go(_liste,_varzieldatei);
 if (true) break;

case 44:
this.state = 45;
_gpx_db_export_csv_go(_liste,_varzieldatei);
 if (true) break;

case 45:
this.state = 46;
 if (true) break;

case 46:
this.state = 49;
 if (true) break;

case 48:
this.state = 49;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Merge_NoName"),parent._main._loc._localize("txt_keineEingabe"));
 if (true) break;

case 49:
this.state = 52;
 if (true) break;

case 51:
this.state = 52;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Pfad_Fehlt"),parent._main._loc._localize("txt_Fehlt_T"));
 if (true) break;

case 52:
this.state = 53;
 if (true) break;

case 53:
this.state = 56;
 if (true) break;

case 55:
this.state = 56;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_PosDatei_F"),parent._main._loc._localize("txt_Fehlt_T"));
 if (true) break;

case 56:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Fire-and-forget start of the CSV export from the database; it runs up to the Sleep and returns.
 */
public static void  _gpx_db_export_csv(String _dateiname) throws Exception{
ResumableSub_GPX_DB_Export_CSV rsub = new ResumableSub_GPX_DB_Export_CSV(null,_dateiname);
rsub.resume(ba, null);
}
/**
 * Opens BergePos.db, loads all rows of table Berge and passes them to the CSV writer; any
 * exception in state 3 is routed to state 5.
 */
public static class ResumableSub_GPX_DB_Export_CSV extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export_CSV(b4j.udxlog_win.gpx_modul parent,String _dateiname) {
this.parent = parent;
this._dateiname = _dateiname;
}
b4j.udxlog_win.gpx_modul parent;
String _dateiname;
SQL _sql_db_exp = null;
anywheresoftware.b4a.objects.collections.List _l_exp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("545416449","GPX_DB_Export_CSV",0);
_sql_db_exp = new SQL();
_l_exp = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_l_exp.Initialize();
// The False argument means the file is not created if missing; GPX_DB_Export has already checked
// that it exists.
_sql_db_exp.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
// Each row comes back as a String array in the order Berg, Lat, Lon, Cmt, Loc, Ele, which is the
// column order the CSV header names.
_l_exp = parent._dbutils._executememorytable(_sql_db_exp,"SELECT Berg, Lat, Lon, Cmt, Loc, Ele FROM Berge",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
// The writer runs synchronously, so the file is written and closed before the Sleep below.
_gpx_db_export_csv_go(_l_exp,_dateiname);
Common.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = 6;
_sql_db_exp.Close();
 if (true) break;

// Reached through catchState after an exception in state 3; logs it and shows the export error
// message.
case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("545416465",BA.ObjectToString(Common.LastException(ba)),0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_GPX_Exp_Err"),parent._main._loc._localize("txt_err_t"));
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } catch (Exception e) {
            // With catchState 0 there is no handler for this state and the exception propagates;
            // otherwise the state jumps to the handler, and the exception is stored so
            // LastException can read it.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);}
        }
    }
}
}
/**
 * Overwrites _dateiname in _my_fd_phath with a header line and then one line per row, with the
 * fields of each row joined by ";". For example, the row
 * {"R1","47.5","10.2","Gipfel","JN57","2100"} becomes "R1;47.5;10.2;Gipfel;JN57;2100". Always
 * returns "".
 */
public static String  _gpx_db_export_csv_go(anywheresoftware.b4a.objects.collections.List _liste,String _dateiname) throws Exception{
String[] _v1 = null;
int _i = 0;
int _j = 0;
StringBuilderWrapper _sb = null;
File.TextWriterWrapper _tw = null;
_sb = new StringBuilderWrapper();
_sb.Initialize();
Common.LogImpl("545613057","GPX_DB_Export_CSV_go",0);
Common.LogImpl("545613058",_my_fd_phath,0);
Common.LogImpl("545613059",_dateiname,0);
_tw = new File.TextWriterWrapper();
try {
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_my_fd_phath,_dateiname,anywheresoftware.b4a.keywords.Common.False).getObject());
// The header assumes the six-column order of the Berge query; a list passed directly must follow
// the same order for the columns to match.
_tw.WriteLine("Referenze(s);Lat;Lon;Name;Loc;Elev");
{
final int step11 = 1;
final int limit11 = (int) (_liste.getSize()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11)) ) {
_v1 = (String[])(_liste.Get(_i));
// Clears the builder so that each line holds only the current row.
_sb.Initialize();
{
final int step14 = 1;
final int limit14 = (int) (_v1.length-1);
_j = (int) (0) ;
for (;(step14 > 0 && _j <= limit14) || (step14 < 0 && _j >= limit14) ;_j = ((int)(0 + _j + step14)) ) {
// The separator goes before every field except the first, so no line ends with ";".
if (_j>0) { 
_sb.Append(";");
 };
_sb.Append(_v1[_j]);
 }
};
_tw.WriteLine(_sb.ToString());
 }
};
_tw.Close();
_xui.MsgboxAsync(ba,_main._loc._localize("txt_exp_fin"),_main._loc._localize("txt_beendet_T"));
 } 
       catch (Exception e67) {
			ba.setLastException(e67);
// The writer is closed only if OpenOutput succeeded and the writer was initialized.
if (_tw.IsInitialized()) _tw.Close();
Common.LogImpl("545613083",BA.ObjectToString(Common.LastException(ba)),0);
// The error text adds the result of _http_err_check on the exception message to the localized
// export error.
_xui.MsgboxAsync(ba,_main._loc._localize("txt_GPX_Exp_Err")+"\n"+_servicemodul._http_err_check(Common.LastException(ba).getMessage(),"gpx_exp"),_main._loc._localize("txt_err_T"));
 };
return "";
}
/**
 * Fire-and-forget start of the database export, which copies BergePos.db byte for byte under the
 * chosen name.
 */
public static void  _gpx_db_export_db(String _name) throws Exception{
ResumableSub_GPX_DB_Export_DB rsub = new ResumableSub_GPX_DB_Export_DB(null,_name);
rsub.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export_DB extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export_DB(b4j.udxlog_win.gpx_modul parent,String _name) {
this.parent = parent;
this._name = _name;
}
b4j.udxlog_win.gpx_modul parent;
String _name;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("545678593","GPX_DB_Export_DB",0);
if (true) break;

case 1:
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
// CopyAsync runs in the background; its "complete" event resumes at state 13 with the success flag
// in result[0].
Common.WaitFor("complete", ba, this, (Object)(anywheresoftware.b4a.keywords.Common.File.CopyAsync(ba,parent._starter._pfad_service,"BergePos.db",parent._my_fd_phath,_name)));
this.state = 13;
return;
case 13:
this.state = 4;
_success = (boolean) result[0];
Common.LogImpl("545678597","Success: "+BA.ObjectToString(_success),0);
if (true) break;

case 4:
this.state = 9;
if (_success) { 
this.state = 6;
}else {
// A failed copy shows the message built from LastException, in the same way as the catch state 11.
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_exp_fin"),parent._main._loc._localize("txt_beendet_T"));
 if (true) break;

case 8:
this.state = 9;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_GPX_Exp_Err")+"\n"+parent._servicemodul._http_err_check(Common.LastException(ba).getMessage(),"gpx_exp"),parent._main._loc._localize("txt_err_T"));
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
this.catchState = 0;
Common.LogImpl("545678607",BA.ObjectToString(Common.LastException(ba)),0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_GPX_Exp_Err")+"\n"+parent._servicemodul._http_err_check(Common.LastException(ba).getMessage(),"gpx_exp"),parent._main._loc._localize("txt_err_T"));
 if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);}
        }
    }
}
}
/**
 * Fire-and-forget start of the GPX export from the database; it follows the same flow as the CSV
 * export, with the GPX writer.
 */
public static void  _gpx_db_export_gpx(String _dateiname) throws Exception{
ResumableSub_GPX_DB_Export_GPX rsub = new ResumableSub_GPX_DB_Export_GPX(null,_dateiname);
rsub.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export_GPX extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export_GPX(b4j.udxlog_win.gpx_modul parent,String _dateiname) {
this.parent = parent;
this._dateiname = _dateiname;
}
b4j.udxlog_win.gpx_modul parent;
String _dateiname;
SQL _sql_db_exp = null;
anywheresoftware.b4a.objects.collections.List _l_exp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("545481985","GPX_DB_Export_GPX",0);
_sql_db_exp = new SQL();
_l_exp = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_l_exp.Initialize();
_sql_db_exp.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
_l_exp = parent._dbutils._executememorytable(_sql_db_exp,"SELECT Berg, Lat, Lon, Cmt, Loc, Ele FROM Berge",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
// Runs synchronously; the file is finished before the Sleep and the Close that follow.
_gpx_db_export_gpx_go(_l_exp,_dateiname);
Common.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = 6;
_sql_db_exp.Close();
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("545482000",BA.ObjectToString(Common.LastException(ba)),0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_GPX_Exp_Err"),parent._main._loc._localize("txt_err_t"));
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);}
        }
    }
}
}
/**
 * Overwrites _dateiname in _my_fd_phath with a GPX 1.0 document that holds one summit waypoint for
 * each row with at least five columns. Columns 1 and 2 are lat and lon. The name is column 0 plus
 * column 3, and the comment is column 4 plus column 5 when column 5 is not empty. Column 6 becomes
 * the elevation only in rows with seven or more fields. For example, the six-column row
 * {"R1","47.1","11.2","Gipfel","JN57","1800"} gives name "R1, Gipfel", cmt "JN57, 1800" and no
 * ele. Always returns "".
 */
public static String  _gpx_db_export_gpx_go(anywheresoftware.b4a.objects.collections.List _liste,String _dateiname) throws Exception{
String[] _v1 = null;
int _i = 0;
File.TextWriterWrapper _tw = null;
Common.LogImpl("545547521","GPX_DB_Export_GPX_Go",0);
_tw = new File.TextWriterWrapper();
try {
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_my_fd_phath,_dateiname,anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteLine("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
// The creator attribute carries _main._varversion directly after the text "UDXLog".
_tw.WriteLine("<gpx version=\"1.0\" creator=\"UDXLog"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_main._varversion))+" \" xmlns=\"http://www.topografix.com/GPX/1/0\">");
{
final int step17 = 1;
final int limit17 = (int) (_liste.getSize()-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17)) ) {
_v1 = (String[])(_liste.Get(_i));
// the values go into XML text
for (int _k = 0; _k < _v1.length; _k++) if (_v1[_k] != null) _v1[_k] = _v1[_k].replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
// Shorter rows are skipped without any message.
if (_v1.length>=5) { 
_tw.WriteLine("  <wpt lat=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_v1[(int) (1)]))+"\" lon=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_v1[(int) (2)]))+"\">");
if (_v1.length>6) { 
_tw.WriteLine("     <ele>"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_v1[(int) (6)]))+"</ele>");};
_tw.WriteLine("     <name>"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_v1[(int) (0)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_v1[(int) (3)]))+"</name>");
if (_v1[(int) (5)].equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
_tw.WriteLine("     <cmt>"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_v1[(int) (4)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_v1[(int) (5)]))+"</cmt>");
 }else {
_tw.WriteLine("     <cmt>"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_v1[(int) (4)]))+"</cmt>");
 };
_tw.WriteLine("      <sym>Summit</sym>");
_tw.WriteLine("  </wpt>");
 };
 }
};
// The closing tag is written even when no row qualified, so an empty list still yields a
// well-formed empty gpx element.
_tw.WriteLine("</gpx>");
_tw.Close();
_xui.MsgboxAsync(ba,_main._loc._localize("txt_exp_fin"),_main._loc._localize("txt_beendet_T"));
 } 
       catch (Exception e62) {
			ba.setLastException(e62);
if (_tw.IsInitialized()) _tw.Close();
Common.LogImpl("545547556",BA.ObjectToString(Common.LastException(ba)),0);
_xui.MsgboxAsync(ba,_main._loc._localize("txt_GPX_Exp_Err")+"\n"+_servicemodul._http_err_check(Common.LastException(ba).getMessage(),"gpx_exp"),_main._loc._localize("txt_err_T"));
 };
return "";
}
/**
 * Creates the shared views and the JFX helper and clears the target directory; the root wrappers
 * created here hold no view objects yet.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_my_fd_phath = "";
_xui = new B4XViewWrapper.XUI();
_root = new B4XViewWrapper();
_root_1 = new B4XViewWrapper();
return "";
}
}
