/*
 * Loads the QSOs chosen in the log view into _qsos through page_export._lese_qsos and lists them.
 * It then either writes QSL_SND or QSL_RCV flags for all of them into the log database, or builds
 * ADIF records of the unsent ones for eqsl_upload. Every method relies on the row layout of String
 * arrays: index 12 holds the sent state, 7 a summit and 15 the row id. The eQSL accounts are read
 * from eQSL.udx when the page is created and written back before each upload. When the upload
 * ends, _uploadtoeqsl_fin marks only the ids kept in _ids_home and _ids_port, so those lists must
 * not change between _eqsl_start and that call.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * QSL page. Works on the QSOs of the log shown in the log view that match the log filter: marks them as
 * QSL sent or received, or uploads the ones not yet sent to eQSL through eqsl_upload.
 */
public class page_qsl extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub table shared by all instances: the first instance loads it by reflection and later ones
 * reuse it.
 */
public static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_qsl", this);
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
this.ba.htSubs = htSubs;
}
// In shell mode the globals are set up by reflection, otherwise through the raised class_globals
// event.
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_qsl.class).invoke(this, new Object[] {null});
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
public JFX _fx = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * These views are filled by LoadLayout("QSL") in _b4xpage_created and are empty until then.
 */
public ListViewWrapper _lv_qsl = null;
public LabelWrapper _lbl_qsl_status = null;
public TextInputControlWrapper.TextFieldWrapper _txt_eqsl_user1 = null;
public TextInputControlWrapper.TextFieldWrapper _txt_eqsl_pw1 = null;
public TextInputControlWrapper.TextFieldWrapper _txt_eqsl_user2 = null;
public TextInputControlWrapper.TextFieldWrapper _txt_eqsl_pw2 = null;
/**
 * The chosen QSOs, rows of page_export._lese_qsos (id at index 15).
 */
public List _qsos = null;
/**
 * ids of the QSOs handed to eqsl_upload, home account and portable (summit) account.
 */
public List _ids_home = null;
public List _ids_port = null;
public main _main = null;
public starter _starter = null;
public servicemodul _servicemodul = null;
public eqsl_upload _eqsl_upload = null;
public b4xpages _b4xpages = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_fx = new JFX();
_xui = new B4XViewWrapper.XUI();
_lv_qsl = new ListViewWrapper();
_lbl_qsl_status = new LabelWrapper();
_txt_eqsl_user1 = new TextInputControlWrapper.TextFieldWrapper();
_txt_eqsl_pw1 = new TextInputControlWrapper.TextFieldWrapper();
_txt_eqsl_user2 = new TextInputControlWrapper.TextFieldWrapper();
_txt_eqsl_pw2 = new TextInputControlWrapper.TextFieldWrapper();
// Initialized empty so that _alle_ids and _eqsl_start run without error before the first load.
_qsos = new List();
_qsos.Initialize();
_ids_home = new List();
_ids_home.Initialize();
_ids_port = new List();
_ids_port.Initialize();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
Map _m = null;
_root = _root1;
_root.LoadLayout("QSL",ba);
_b4xpages._settitle(this,"QSL");
// Without a saved eQSL.udx the four fields stay empty, and keys missing from the file also give
// "".
if (File.Exists(_starter._pfad_service,"eQSL.udx")) {
_m = File.ReadMap(_starter._pfad_service,"eQSL.udx");
_txt_eqsl_user1.setText(BA.ObjectToString(_m.GetDefault((Object)("User1"),(Object)(""))));
_txt_eqsl_pw1.setText(BA.ObjectToString(_m.GetDefault((Object)("PW1"),(Object)(""))));
_txt_eqsl_user2.setText(BA.ObjectToString(_m.GetDefault((Object)("User2"),(Object)(""))));
_txt_eqsl_pw2.setText(BA.ObjectToString(_m.GetDefault((Object)("PW2"),(Object)(""))));
 };
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Saves the form state under the page id whenever the page is hidden.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Loads the chosen QSOs and offers what to do with them.
 */
public String  _btn_qsl_snd_mnu_click() throws Exception{
int _ret = 0;
// Reloads first, so the chosen action works on the current log even if the list on screen is
// stale.
_lade_qsos();
// InputList answers the index of the chosen entry; any other answer, such as cancelling, matches
// no case and does nothing.
_ret = _fx.InputList(_b4xpages._getnativeparent(this),Common.ArrayToList(new Object[]{(Object)("QSL gesendet markieren"),(Object)("QSL erhalten markieren"),(Object)("eQSL Upload (nicht gesendete)")}),"","QSL",(int) (-1));
switch (_ret) {
case 0:
_markieren(_alle_ids(),"snd");
break;
case 1:
_markieren(_alle_ids(),"rcv");
break;
case 2:
_eqsl_start();
break;
}
return "";
}
public String  _lade_qsos() throws Exception{
int _z = 0;
// Indices 0 and 1 of the answer are the folder and file that _markieren opens; index 2 goes to
// _lese_qsos as its second argument.
String[] _los = _main._page_logview._logdatei();
_qsos = _main._page_export._lese_qsos(Common.createMap(new Object[] {(Object)("Log"),(Object)(_los)}),_los[2]);
_lv_qsl.getItems().Clear();
for (_z = 0; _z < _qsos.getSize(); _z++) {
String[] _r = (String[])(_qsos.Get(_z));
// One line per QSO from fields 0, 1, 2, 5, 6, 7 and the QSL fields 12 to 14, in the order of
// _qsos, so a list index matches a _qsos index.
_lv_qsl.getItems().Add((Object)(_r[0]+" "+_r[1]+"  "+_r[2]+"  "+_r[5]+" "+_r[6]+"  "+_r[7]+"  QSL: "+_r[12]+" "+_r[13]+" / "+_r[14]));
 }
_lbl_qsl_status.setText(BA.NumberToString(_qsos.getSize())+" QSOs");
return "";
}
public List  _alle_ids() throws Exception{
List _l = new List();
int _z = 0;
_l.Initialize();
for (_z = 0; _z < _qsos.getSize(); _z++) {
// Field 15 is the row id that the UPDATE statements in _markieren match on.
_l.Add((Object)(((String[])(_qsos.Get(_z)))[15])); }
return _l;
}
/**
 * "snd" sets QSL_SND to Y with today's date, "rcv" sets QSL_RCV to Y, for the QSOs with the given ids.
 */
public String  _markieren(List _ids,String _was) throws Exception{
SQL _sql = new SQL();
int _z = 0;
// Eight digits, year first, taken from the local clock.
String _heute = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(Common.DateTime.getNow()));
String[] _los = _main._page_logview._logdatei();
// The database is opened fresh on each call with the create flag off, so a missing log file fails
// here instead of producing an empty database.
_sql.InitializeSQLite(_los[0],_los[1],Common.False);
// One UPDATE per id with no transaction; ids that match no row change nothing, and an empty list
// only opens, closes and reloads.
for (_z = 0; _z < _ids.getSize(); _z++) {
if ((_was).equals("snd")) {
_sql.ExecNonQuery2("UPDATE log SET QSL_SND = 'Y', QSL_SND_Date = ? WHERE id = ?",Common.ArrayToList(new Object[]{(Object)(_heute),_ids.Get(_z)}));
 } else {
_sql.ExecNonQuery2("UPDATE log SET QSL_RCV = 'Y' WHERE id = ?",Common.ArrayToList(new Object[]{_ids.Get(_z)})); };
 }
_sql.Close();
// Reloads so that the list shows the new QSL flags.
_lade_qsos();
return "";
}
/**
 * Hands the chosen QSOs whose QSL_SND is empty or N to eqsl_upload: QSOs made from a summit go to the
 * second (portable) account, the others to the first.
 */
public String  _eqsl_start() throws Exception{
int _z = 0;
Map _m = new Map();
_m.Initialize();
_m.Put((Object)("User1"),(Object)(_txt_eqsl_user1.getText()));
_m.Put((Object)("PW1"),(Object)(_txt_eqsl_pw1.getText()));
_m.Put((Object)("User2"),(Object)(_txt_eqsl_user2.getText()));
_m.Put((Object)("PW2"),(Object)(_txt_eqsl_pw2.getText()));
// The credentials are stored on every upload, so the next page creation fills the fields again.
File.WriteMap(_starter._pfad_service,"eQSL.udx",_m);
_eqsl_upload._eqsl_user_1 = _txt_eqsl_user1.getText();
_eqsl_upload._eqsl_pw_1 = _txt_eqsl_pw1.getText();
_eqsl_upload._eqsl_user_2 = _txt_eqsl_user2.getText();
_eqsl_upload._eqsl_pw_2 = _txt_eqsl_pw2.getText();
_eqsl_upload._adif_header = _main._page_export._adif_kopf();
_eqsl_upload._liste_home = new List();
_eqsl_upload._liste_home.Initialize();
_eqsl_upload._liste_port = new List();
_eqsl_upload._liste_port.Initialize();
// Cleared before filling so that _uploadtoeqsl_fin marks only the QSOs of this run.
_ids_home.Clear();
_ids_port.Clear();
for (_z = 0; _z < _qsos.getSize(); _z++) {
String[] _r = (String[])(_qsos.Get(_z));
// Field 12 empty or "N" in any case counts as unsent; "Y" or any other value is skipped. For
// example, "n" with field 7 empty goes to the home list, and "n" with a summit in field 7 goes to
// the portable list.
if ((_r[12]).equals("") || (_r[12]).equalsIgnoreCase("N")) {
if ((_r[7]).equals("")) {
_eqsl_upload._liste_home.Add((Object)(_main._page_export._adif_satz(_r)));
_ids_home.Add((Object)(_r[15]));
 } else {
_eqsl_upload._liste_port.Add((Object)(_main._page_export._adif_satz(_r)));
_ids_port.Add((Object)(_r[15])); };
 };
 }
// This class opens the busy dialog here and never closes it.
_servicemodul._progdiagalt("eQSL Upload",_root);
_eqsl_upload._eqsl_service_start();
return "";
}
/**
 * Called by main.UploadToeQSL_Fin with the summary, which it shows. Without the account error both lists
 * went up; with it the home list went up only when the upload got past it into the portable list.
 */
public String  _uploadtoeqsl_fin(String _txt) throws Exception{
// _ok is true when the summary does not contain the localized account-error text.
boolean _ok = _txt.contains(_main._loc._localize("txt_UserPass_err"))==Common.False;
// For example, with 5 home and 3 portable ids, the error present and _countuploaded 6, the home
// ids are marked as sent and the portable ones are not.
if (_ok || _eqsl_upload._countuploaded > _ids_home.getSize()) {
_markieren(_ids_home,"snd"); };
if (_ok) {
_markieren(_ids_port,"snd"); };
// The <BR> markers are removed for the plain message box.
_xui.MsgboxAsync(ba,_txt.replace("<BR>","").trim(),"eQSL");
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only the page-created event is dispatched here; any other name answers SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
