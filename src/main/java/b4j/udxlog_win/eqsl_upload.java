/*
 * Uploads two lists of ADIF record lines, home and portable, to the eQSL ADIF import and reports
 * the totals to the main module. eQSL_Service_Start resets the shared counters and runs
 * Upload_Liste for the home list. Only if that succeeds does it run Upload_Liste for the portable
 * list. Upload_Liste writes the header plus up to 200 records into one temp file, posts it through
 * UploadFile, and repeats for each further chunk. UploadFile hands the server's HTML reply to
 * ParseHTML, which adds to the counters. Each step reports back by CallSubDelayed to an empty sub
 * whose name a Wait For is resumed by; the temp file, credentials and counters are static state
 * that all steps share.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class eqsl_upload {
/**
 * Single instance returned as this module's current object; all real state lives in the static
 * fields below.
 */
public static eqsl_upload mostCurrent = new eqsl_upload();
/**
 * Event context used for every CallSubDelayed, WaitFor and LogImpl call in this module.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.eqsl_upload", null);
static {
	// Registers this class's subs so they can be found by name, which the CallSubDelayed calls and
	// the Wait For names below depend on.
	ba.loadHtSubs(eqsl_upload.class);
    // The SHELL and CREATE events are raised only when the context is a shell variant; with a
    // plain FxBA this block does nothing.
    if (ba.getClass().getName().endsWith("ShellBA")) { 
		ba.raiseEvent2(null, true, "SHELL", false);
		ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.eqsl_upload", ba);
	}
		
}

public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Home account password; also the fallback for the portable password.
 */
public static String _eqsl_pw_1 = "";
public static String _eqsl_user_1 = "";
/**
 * Portable account credentials; eQSL_Service_Start overwrites these with the home values when they
 * are empty.
 */
public static String _eqsl_pw_2 = "";
public static String _eqsl_user_2 = "";
/**
 * Success and duplicate counters are filled by ParseHTML across all chunks of both lists and read
 * for the final summary.
 */
public static int _successcounter = 0;
public static int _dupcounter = 0;
/**
 * Records written to the current chunk file; reset per list and per chunk.
 */
public static int _countqsos = 0;
/**
 * Total records in both lists, used only as the denominator of the progress text.
 */
public static int _countmengeupload = 0;
/**
 * Records written so far across both lists; it is not reset between the home and portable lists,
 * so progress keeps counting up.
 */
public static int _countuploaded = 0;
/**
 * Header lines written at the top of every chunk file before any record.
 */
public static anywheresoftware.b4a.objects.collections.List _adif_header = null;
/**
 * Each element is written as one line of the upload file via ObjectToString.
 */
public static anywheresoftware.b4a.objects.collections.List _liste_home = null;
public static anywheresoftware.b4a.objects.collections.List _liste_port = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
/**
 * Supplies the _loc localizer for messages and receives the progress and completion calls.
 */
public static b4j.udxlog_win.main _main = null;
/**
 * Its _progdiagalt_off call closes the progress dialog once the run ends.
 */
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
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
 * Class object passed as the target of CallSubDelayed so that the delayed calls land in this
 * module's own subs.
 */
public static Class<?> getObject() {
		return eqsl_upload.class;
	}

/**
 * Starts the whole upload run; it returns as soon as the first Wait For suspends, and the rest
 * continues on later events.
 */
public static void  _eqsl_service_start() throws Exception{
ResumableSub_eQSL_Service_Start rsub = new ResumableSub_eQSL_Service_Start(null);
rsub.resume(ba, null);
}
/**
 * State machine for eQSL_Service_Start: each resume call runs cases until a WaitFor stores the
 * next state and returns, and the waited-for event calls resume again with its arguments in
 * result.
 */
public static class ResumableSub_eQSL_Service_Start extends BA.ResumableSub {
public ResumableSub_eQSL_Service_Start(b4j.udxlog_win.eqsl_upload parent) {
this.parent = parent;
}
b4j.udxlog_win.eqsl_upload parent;
/**
 * Result of the most recent list upload; false after a home failure both skips the portable list
 * and triggers the credential message.
 */
boolean _erfolg = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txtret = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("541680897","Start Sevice eQSL",0);
_successcounter = (int) (0);
_dupcounter = (int) (0);
_countqsos = (int) (0);
_countuploaded = (int) (0);
// Example: 450 home and 30 portable records give 480, which becomes the "/480" part of every
// progress line.
_countmengeupload = (int) (_liste_home.getSize()+_liste_port.getSize());
if (true) break;

case 1:
//if
this.state = 6;
// the portable account falls back to the home account credentials
if ((_eqsl_user_2).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
// The fallback writes into the static field, so it also persists for later runs until the field is
// set again.
_eqsl_user_2 = _eqsl_user_1;
 if (true) break;

case 6:
//C
this.state = 7;
;
if (true) break;

case 7:
//if
this.state = 12;
if ((_eqsl_pw_2).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
// The password falls back independently of the user name, so a set portable user can be paired
// with the home password.
_eqsl_pw_2 = _eqsl_pw_1;
 if (true) break;

case 12:
//C
this.state = 13;
;
// Upload_Liste is started by a delayed call rather than directly, and its completion arrives as
// the upload_liste_fin event that the next line waits for.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eqsl_upload.getObject(),"Upload_Liste",(Object)(_liste_home),(Object)("Home"));
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 21;
return;
case 21:
//C
this.state = 13;
// The Boolean comes from the CallSubDelayed2 at the end of Upload_Liste.
_erfolg = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("541680918"," Upload Home erfolgt: "+BA.ObjectToString(_erfolg),0);
 if (true) break;

case 13:
//if
this.state = 16;
// The portable list is only uploaded when the home list succeeded; otherwise the summary still
// reports the home counts.
if (_erfolg) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eqsl_upload.getObject(),"Upload_Liste",(Object)(_liste_port),(Object)("Port"));
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 22;
return;
case 22:
//C
this.state = 16;
_erfolg = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("541680922"," Upload Port erfolgt: "+BA.ObjectToString(_erfolg),0);
 if (true) break;

case 16:
//C
this.state = 17;
;
_txtret = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txtret.Initialize();
// "Verarbeitet" adds duplicates and successes; example: 180 added and 20 duplicates out of 250
// total reads "200 von 250".
_txtret.Append("\n"+"<BR>"+"Add Success: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_successcounter))+"\n"+"<BR>"+"Dups: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dupcounter))+"\n"+"<BR>"+"Verarbeitet: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dupcounter+_successcounter))+" von "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_liste_home.getSize()+_liste_port.getSize()))+"\t"+"\n");
if (true) break;

case 17:
//if
this.state = 20;
// Appended whenever the last list result is false, whether the cause was a credential message or a
// failed HTTP request.
if (_erfolg==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 20;
_txtret.Append("\n").Append("<BR>");
_txtret.Append("\n").Append("<BR>").Append(_main._loc._localize("txt_UserPass_err"));
 if (true) break;

case 20:
//C
this.state = -1;
;
// Hands the HTML-formatted summary to the main module, then the progress dialog is closed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_main.getObject()),"UploadToeQSL_Fin",(Object)(_txtret.ToString()));
anywheresoftware.b4a.keywords.Common.LogImpl("541680939","eQSL Upload Beendet",0);
_servicemodul._progdiagalt_off();
 if (true) break;
}
}
}
}
/**
 * Empty target of the upload_liste_fin wait; the CallSubDelayed2 to it resumes the waiting
 * eQSL_Service_Start with the success flag in result[0].
 */
public static void  _upload_liste_fin(boolean _suc) throws Exception{
}
/**
 * Scans the body of an eQSL import reply split at br> tags and returns false only if some piece
 * contains the user/password mismatch text. Each piece containing the duplicate text adds one to
 * _dupcounter, and each piece containing "records add" adds the number before "out of" to
 * _successcounter. Any exception, such as a reply without a BODY tag or a count that is not a
 * number, is logged and leaves the result as it was, keeping counts already added.
 */
public static boolean  _parsehtml(String _html) throws Exception{
String[] _b = null;
String[] _s = null;
int _z = 0;
anywheresoftware.b4a.objects.collections.List _tmplist = null;
anywheresoftware.b4a.objects.collections.Map _insertmap = null;
boolean _suc = false;
_b = new String[(int) (0)];
java.util.Arrays.fill(_b,"");
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_z = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("541877505","ParseHTML",0);
anywheresoftware.b4a.keywords.Common.LogImpl("541877506",_html,0);
_tmplist = new anywheresoftware.b4a.objects.collections.List();
_insertmap = new anywheresoftware.b4a.objects.collections.Map();
_suc = anywheresoftware.b4a.keywords.Common.True;
try {
// option 2 = case-insensitive
_b = anywheresoftware.b4a.keywords.Common.Regex.Split2("BODY>",(int) (2),_html);
// Index 1 is the text between the opening BODY> and the next BODY> match, so markup before the
// body is ignored.
_s = anywheresoftware.b4a.keywords.Common.Regex.Split2("br>",(int) (2),_b[(int) (1)]);
{
final int step9 = 1;
final int limit9 = (int) (_s.length-1);
_z = (int) (0) ;
for (;_z <= limit9 ;_z = _z + step9 ) {
if (_s[_z].toLowerCase().contains("bad record: duplicate")) { 
_dupcounter = (int) (_dupcounter+1);
 };
if (_s[_z].toLowerCase().contains("records add")) { 
// the number of added records stands before "out of"
_b = anywheresoftware.b4a.keywords.Common.Regex.Split2("out of",(int) (2),_s[_z]);
// Example: a piece "Result: 12 out of 15 records added" splits to "Result: 12 ", which lowercases,
// drops "result:" and trims to "12", adding 12.
_successcounter = (int) (_successcounter+(double)(Double.parseDouble(_b[(int) (0)].toLowerCase().replace("result:","").trim())));
 };
if (_s[_z].toLowerCase().contains("no match on eqsl_user/eqsl_pswd")) { 
_suc = anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("541877525","Fehler bei ParseHTML",0);
anywheresoftware.b4a.keywords.Common.LogImpl("541877526",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("541877529",BA.ObjectToString(_suc),0);
return _suc;
}
/**
 * Resets credentials and counters to empty or zero and creates empty header and record lists, so
 * callers must fill these before starting a run.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_eqsl_pw_1 = "";
_eqsl_user_1 = "";
_eqsl_pw_2 = "";
_eqsl_user_2 = "";
_successcounter = 0;
_dupcounter = 0;
_countqsos = 0;
_countmengeupload = 0;
_countuploaded = 0;
_adif_header = new anywheresoftware.b4a.objects.collections.List();
_liste_home = new anywheresoftware.b4a.objects.collections.List();
_liste_port = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Starts uploading one list with the credentials chosen by homeport ("Home" means account 1,
 * anything else account 2). The returned wrapper is not used by eQSL_Service_Start, which waits
 * for upload_liste_fin instead.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _upload_liste(anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) throws Exception{
ResumableSub_Upload_Liste rsub = new ResumableSub_Upload_Liste(null,_adif_liste_ul,_homeport);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for Upload_Liste; the for loop over the list is split into cases 4, 35, 36 and 6
 * so that the loop can suspend inside its body while a chunk uploads.
 */
public static class ResumableSub_Upload_Liste extends BA.ResumableSub {
public ResumableSub_Upload_Liste(b4j.udxlog_win.eqsl_upload parent,anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) {
this.parent = parent;
this._adif_liste_ul = _adif_liste_ul;
this._homeport = _homeport;
}
b4j.udxlog_win.eqsl_upload parent;
anywheresoftware.b4a.objects.collections.List _adif_liste_ul;
String _homeport;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
/**
 * Set to 1 only when a chunk upload inside the loop fails; it blocks the final upload.
 */
byte _sucb = (byte)0;
int _maxqsos = 0;
int _z = 0;
String _txt_v = "";
String _txt = "";
boolean _suc = false;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("541746433","Upload_Liste: "+_homeport+", "+BA.NumberToString((_adif_liste_ul.getSize())),0);
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_sucb = (byte) (0);
// each list starts a fresh chunk
parent._countqsos = (int) (0);
// QSOs are uploaded in chunks of maxqsos + 1
_maxqsos = (int) (199);
if (true) break;

case 1:
//if
this.state = 34;
if ((_adif_liste_ul.getSize()>0)) { 
this.state = 3;
}else {
this.state = 33;
}if (true) break;

case 3:
//C
this.state = 4;
// The old temp file is deleted and reopened without append so the file holds this list only.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi");
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
if (true) break;

case 4:
//for
this.state = 21;
step9 = 1;
// An empty list never reaches here; case 33 handles it.
limit9 = (int) (_adif_liste_ul.getSize()-1);
_z = (int) (0) ;
this.state = 35;
if (true) break;

case 35:
//C
this.state = 21;
if ((step9 > 0 && _z <= limit9) || (step9 < 0 && _z >= limit9)) this.state = 6;
if (true) break;

case 36:
//C
this.state = 35;
_z = ((int) (0 + _z + step9)) ;
if (true) break;

case 6:
//C
this.state = 7;
// Each element is stringified and written as one line after the header.
_tw.WriteLine(BA.ObjectToString(_adif_liste_ul.Get(_z)));
parent._countqsos = (int) (parent._countqsos+1);
parent._countuploaded = (int) (parent._countuploaded+1);
if (true) break;

case 7:
//if
this.state = 20;
// With _maxqsos 199 a chunk is sent after its 200th record; example: 450 records go up as 200, 200
// and a final 50.
if ((parent._countqsos>_maxqsos)) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
_tw.Close();
// Start index of the chunk; for the second chunk of 450 this is 400-200, giving "QSO 200 -
// 400/450".
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._main.getObject()),"ProgDiagAlt_Change",(Object)(_txt));
if (true) break;

case 10:
//if
this.state = 15;
if ((_homeport).equals("Home")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
//C
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("541746461","4-Upload Home",0);
// The wrapper returned here is discarded; completion is signalled by UploadFile_Fin and caught by
// the Wait For in case 15.
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 14:
//C
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("541746464","5-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 15:
//C
this.state = 16;
;
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 37;
return;
case 37:
//C
this.state = 16;
_suc = (Boolean) result[0];
;
if (true) break;

case 16:
//if
this.state = 19;
// On failure the loop is left at once and no further chunk is written or sent.
if (_suc==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
_sucb = (byte) (1);
// a failed chunk ends the loop
this.state = 21;
if (true) break;

case 19:
//C
this.state = 20;
;
// Reopening without append truncates the file just uploaded, so the next chunk again starts with
// the header alone.
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
parent._countqsos = (int) (0);
 if (true) break;

case 20:
//C
this.state = 36;
;
 if (true) break;

case 21:
//C
this.state = 22;
// Closes the writer for the last partial chunk so the file is complete before it is posted.
_tw.Close();
if (true) break;

case 22:
//if
this.state = 31;
// upload the remaining QSOs unless a chunk already failed
if (!((_suc==anywheresoftware.b4a.keywords.Common.False) && (_sucb!=0))) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._main.getObject()),"ProgDiagAlt_Change",(Object)(_txt));
if (true) break;

case 25:
//if
this.state = 30;
if ((_homeport).equals("Home")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
//C
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("541746489","6-Upload Home",0);
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 29:
//C
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("541746492","7-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 30:
//C
this.state = 31;
;
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 38;
return;
case 38:
//C
this.state = 31;
_suc = (Boolean) result[0];
;
 if (true) break;

case 31:
//C
this.state = 34;
;
if (true) break;

case 33:
//C
this.state = 34;
// An empty list counts as success so the portable list can still follow an empty home list.
_suc = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 34:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("541746501","Upload Liste Suc: "+BA.ObjectToString(_suc),0);
// Resumes eQSL_Service_Start's upload_liste_fin wait with this list's result.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,eqsl_upload.getObject(),"Upload_liste_Fin",(Object)(_suc));
if (true) break;
}
}
}
}
/**
 * Empty target of the uploadfile_fin wait in Upload_Liste; the delayed call delivers the flag as
 * result[0].
 */
public static void  _uploadfile_fin(boolean _suc) throws Exception{
}
/**
 * Posts the current temp file with the given account and reports the outcome through
 * UploadFile_Fin; the file must be closed before this is called.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploadfile(String _user,String _pw) throws Exception{
ResumableSub_UploadFile rsub = new ResumableSub_UploadFile(null,_user,_pw);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UploadFile extends BA.ResumableSub {
public ResumableSub_UploadFile(b4j.udxlog_win.eqsl_upload parent,String _user,String _pw) {
this.parent = parent;
this._user = _user;
this._pw = _pw;
}
b4j.udxlog_win.eqsl_upload parent;
String _user;
String _pw;
/**
 * Job created per upload and released once its response has been read.
 */
b4j.udxlog_win.httpjob _h_eqsl = null;
b4j.udxlog_win.httpjob._multipartfiledata _fd = null;
boolean _sucret = false;
anywheresoftware.b4a.objects.collections.Map _nv = null;
String _sresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("541811969","Upload eQSL File",0);
_h_eqsl = new b4j.udxlog_win.httpjob();
_fd = new b4j.udxlog_win.httpjob._multipartfiledata();
_sucret = false;
_nv = new anywheresoftware.b4a.objects.collections.Map();
_sresult = "";
_sucret = anywheresoftware.b4a.keywords.Common.False;
// This module is the job's target, so its completion raises jobdone here, where the Wait For below
// picks it up.
_h_eqsl._initialize(ba,"",eqsl_upload.getObject());
_fd.Initialize();
_fd.Dir = anywheresoftware.b4a.keywords.Common.File.getDirTemp();
_fd.FileName = "UDXLog_eQSL_Upload_tmp.adi";
// The file is sent as a multipart part named "Filename" next to the credential and submit form
// fields.
_fd.KeyName = "Filename";
_fd.ContentType = "application/octet-stream";
_nv.Initialize();
_nv.Put((Object)("EQSL_USER"),(Object)(_user));
_nv.Put((Object)("EQSL_PSWD"),(Object)(_pw));
_nv.Put((Object)("FILE"),(Object)("UDXLog_eQSL_Upload_tmp.adi"));
_nv.Put((Object)("SUBMIT"),(Object)("Upload It"));
_h_eqsl._postmultipart("https://www.eQSL.cc/qslcard/ImportADIF.cfm",_nv,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_fd)}));
// Timeout of 120000 ms, that is two minutes, for this request.
_h_eqsl._getrequest().setTimeout((int) (120000));
// Passing the job as sender means only this job's jobdone resumes this upload.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _h_eqsl);
this.state = 7;
return;
case 7:
//C
this.state = 1;
_h_eqsl = (b4j.udxlog_win.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
// A successful HTTP status alone is not success: the reply text still goes through ParseHTML,
// which can return false.
if (_h_eqsl._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_sresult = _h_eqsl._getstring();
_sucret = _parsehtml(_sresult);
 if (true) break;

case 5:
//C
this.state = 6;
_sucret = anywheresoftware.b4a.keywords.Common.False;
// The HTTP error is only logged; the caller sees false and the summary shows the credential
// message.
anywheresoftware.b4a.keywords.Common.LogImpl("541811998",_h_eqsl._errormessage,0);
 if (true) break;

case 6:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("541812001","Upload File Fin: "+BA.ObjectToString(_sucret),0);
// Released after reading the reply and before signalling, so the job is freed on both branches.
_h_eqsl._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,eqsl_upload.getObject(),"UploadFile_Fin",(Object)(_sucret));
if (true) break;
}
}
}
}
/**
 * Empty target of the jobdone wait in UploadFile; the finished job arrives as result[0].
 */
public static void  _jobdone(b4j.udxlog_win.httpjob _j) throws Exception{
}
}
