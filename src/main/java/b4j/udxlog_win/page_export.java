/*
 * Export page. The user picks log files and a target folder, and each format button runs
 * _exportiere. That method saves Call, Loc and the folder to Export.udx, then either starts karte
 * in the background or calls _export_datei and waits for it. _export_datei reads the QSOs through
 * _lese_qsos, drops rows without a full date for Cabrillo and EDI, and writes one file whose
 * header and records draw on starter's band and mode maps. _dateien and _filter decide the input:
 * the chosen files or the log view's current log, with or without the filter page's SQL condition.
 * karte reports back through _exportkarte_fin, which removes the progress text and refreshes the
 * map view.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Export page. Writes the QSOs of the chosen log files as ADIF, Cabrillo or EDI into the folder the user
 * picked, and starts the summit maps of module karte, which answers with ExportKarte_Fin.
 */
public class page_export extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public static HashMap<String, Method> htSubs;

/**
 * Same set-up as the other classes: one BA per instance, with the htSubs table shared by all
 * instances.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_export", this);
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
this.ba.htSubs = htSubs;
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_export.class).invoke(this, new Object[] {null});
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
public B4XViewWrapper.XUI _xui = null;
public ListViewWrapper _lv_exp_dateien = null;
public LabelWrapper _lbl_exp_ordner = null;
public TextInputControlWrapper.TextFieldWrapper _txt_exp_call = null;
public TextInputControlWrapper.TextFieldWrapper _txt_exp_loc = null;
public TextInputControlWrapper.TextFieldWrapper _txt_exp_nameadd = null;
public CheckboxWrapper _chk_exp_filter = null;
public CheckboxWrapper _chk_exp_latlon = null;
/**
 * Chosen log files, full path -> {folder, file name}, the shape karte._listedatein reads. Empty means the
 * log shown in the log view.
 */
public Map _listedatein = null;
/**
 * Target folder of every export, kept in Export.udx together with the own call and locator.
 */
public String _ordner = "";
public main _main = null;
public starter _starter = null;
public servicemodul _servicemodul = null;
public karte _karte = null;
public b4xpages _b4xpages = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_lv_exp_dateien = new ListViewWrapper();
_lbl_exp_ordner = new LabelWrapper();
_txt_exp_call = new TextInputControlWrapper.TextFieldWrapper();
_txt_exp_loc = new TextInputControlWrapper.TextFieldWrapper();
_txt_exp_nameadd = new TextInputControlWrapper.TextFieldWrapper();
_chk_exp_filter = new CheckboxWrapper();
_chk_exp_latlon = new CheckboxWrapper();
_listedatein = new Map();
_listedatein.Initialize();
_ordner = "";
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
Map _m = null;
_root = _root1;
_root.LoadLayout("Export",ba);
_b4xpages._settitle(this,"Export");
// Without Export.udx the fields stay empty and _ordner stays "", so the first export asks for a
// folder.
if (File.Exists(_starter._pfad_service,"Export.udx")) {
_m = File.ReadMap(_starter._pfad_service,"Export.udx");
_txt_exp_call.setText(BA.ObjectToString(_m.GetDefault((Object)("Call"),(Object)(""))));
_txt_exp_loc.setText(BA.ObjectToString(_m.GetDefault((Object)("Loc"),(Object)(""))));
_ordner = BA.ObjectToString(_m.GetDefault((Object)("Ordner"),(Object)("")));
 };
_lbl_exp_ordner.setText(_ordner);
return "";
}
public String  _b4xpage_disappear() throws Exception{
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _btn_exp_dateien_click() throws Exception{
List _l = null;
int _z = 0;
// The file dialog opens in the log view's folder. An uninitialized List leaves the previous choice
// alone; otherwise the choice is replaced, not extended.
_l = _servicemodul._browse_file_multi(_main._page_logview._varlogtoload_pfad,"db",_b4xpages._getnativeparent(this));
if (_l.IsInitialized()) {
_listedatein.Clear();
_lv_exp_dateien.getItems().Clear();
for (_z = 0; _z < _l.getSize(); _z++) {
String _p = BA.ObjectToString(_l.Get(_z));
// For example, C:\Logs\a.db gives the key "C:\Logs\a.db" with the value {"C:\Logs", "a.db"}.
_listedatein.Put((Object)(_p),(Object)(new String[]{File.GetFileParent(_p),File.GetName(_p)}));
_lv_exp_dateien.getItems().Add((Object)(_p));
 }
 };
return "";
}
public String  _btn_exp_ordner_click() throws Exception{
// The dialog opens in the setup's log folder until a folder has been chosen. An empty answer keeps
// the current folder.
String _d = _servicemodul._browse_dir("Export",(_ordner.equals("") ? _main._setuppage._varlogpfad : _ordner),(Object)(_root.getObject()));
if ((_d).equals("") == false) {
_ordner = _d;
_lbl_exp_ordner.setText(_ordner);
 };
return "";
}
public String  _btn_exp_adif_click() throws Exception{
// The file extension doubles as the format key: "adi", "cbr" and "edi" pick a writer in
// _export_datei, and "htm" takes the map path.
return _exportiere("adi");
}
public String  _btn_exp_cbr_click() throws Exception{
return _exportiere("cbr");
}
public String  _btn_exp_edi_click() throws Exception{
return _exportiere("edi");
}
public String  _btn_exp_karte_click() throws Exception{
return _exportiere("htm");
}
/**
 * Asks for the folder when none is set, keeps the settings, then writes the file of format _fmt ("adi",
 * "cbr", "edi") or hands the maps ("htm") to karte.
 */
public String  _exportiere(String _fmt) throws Exception{
Map _m = new Map();
if (_ordner.equals("")) {
_btn_exp_ordner_click(); };
// The second check is needed because the folder dialog can return nothing; in that case nothing is
// written, not even Export.udx.
if (_ordner.equals("")) {
return ""; };
_m.Initialize();
_m.Put((Object)("Call"),(Object)(_txt_exp_call.getText()));
_m.Put((Object)("Loc"),(Object)(_txt_exp_loc.getText()));
_m.Put((Object)("Ordner"),(Object)(_ordner));
// The settings are saved before the export runs, so they are kept even if the export fails.
File.WriteMap(_starter._pfad_service,"Export.udx",_m);
if ((_fmt).equals("htm")) {
// karte reads these fields when its service starts, so all of them must be set before
// _service_start.
_karte._listedatein = _dateien();
_karte._ordner = _ordner;
_karte._filter = _filter();
_karte._nameadd = _txt_exp_nameadd.getText();
_karte._chklatlon = _chk_exp_latlon.getChecked();
// The progress text stays on screen until karte calls _exportkarte_fin.
_servicemodul._progdiagalt("Karte",_root);
_karte._service_start();
return "";
 };
try {
// The QSO count is computed before the message is built. Any exception from reading or writing is
// caught below and shown as the error text instead.
_xui.MsgboxAsync(ba,BA.NumberToString(_export_datei(_fmt))+" QSOs -> "+File.Combine(_ordner,"UDXLog_Export"+_txt_exp_nameadd.getText()+"."+_fmt),"Export");
} catch (Exception e) {
ba.setLastException(e);
_xui.MsgboxAsync(ba,_main._loc._localize("txt_err")+Common.CRLF+BA.ObjectToString(Common.LastException(ba)),_main._loc._localize("txt_err_T"));
 };
return "";
}
public void  _exportkarte_fin(boolean _success) throws Exception{
_servicemodul._progdiagalt_off();
if (_success) {
// The counts come from karte._sumexport under the keys Akt, Wrk and All.
_xui.MsgboxAsync(ba,"Aktiviert: "+BA.ObjectToString(_karte._sumexport.Get((Object)("Akt")))+Common.CRLF+"Gearbeitet: "+BA.ObjectToString(_karte._sumexport.Get((Object)("Wrk")))+Common.CRLF+"Gesamt: "+BA.ObjectToString(_karte._sumexport.Get((Object)("All"))),"Karte");
 } else {
_xui.MsgboxAsync(ba,"Fehler beim Export der Karten","Karte"); };
// The map view reloads its file list after both success and failure.
_main._page_kartenview._updatefiles();
}
public Map  _dateien() throws Exception{
if (_listedatein.getSize() > 0) {
return _listedatein; };
// The single entry has the key "Log", and its value is whatever _logdatei returns. _lese_qsos
// casts that value to String[] {folder, file}.
return Common.createMap(new Object[] {(Object)("Log"),(Object)(_main._page_logview._logdatei())});
}
/**
 * The log view's filter (SQL condition of the filter page) when the check box asks for it.
 */
public String  _filter() throws Exception{
if (_chk_exp_filter.getChecked()) {
// starter._varfilter is placed after WHERE unchanged.
return _starter._varfilter; };
return "";
}
/**
 * Rows of table log of every file, columns in the order of starter._colname (index 10 empty) plus the id
 * at index 15; NULL is read as "".
 */
public List  _lese_qsos(Map _dateien,String _filter) throws Exception{
List _out = new List();
SQL _sql = new SQL();
SQL.ResultSetWrapper _cur = null;
int _z = 0;
int _i = 0;
_out.Initialize();
for (_z = 0; _z < _dateien.getSize(); _z++) {
String[] _los = (String[])(_dateien.GetValueAt(_z));
// The create flag is False. One SQL object is reused: it is opened for each file and closed after
// that file's rows are read.
_sql.InitializeSQLite(_los[0],_los[1],Common.False);
// The empty literal fills index 10 so the indexes line up with _adiftags in _adif_satz. Sorting by
// id last gives a fixed order to QSOs with the same date and time.
_cur = _sql.ExecQuery("SELECT Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, '', GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV, id FROM log"+((_filter).equals("") ? "" : " WHERE "+_filter)+" ORDER BY Datum, Zeit, id");
while (_cur.NextRow()) {
String[] _r = new String[16];
for (_i = 0; _i < 16; _i++) {
// NULL becomes "", so the length and substring calls later always receive a string.
_r[_i] = (_cur.GetString2(_i) == null ? "" : _cur.GetString2(_i)); }
_out.Add((Object)(_r));
 }
_cur.Close();
_sql.Close();
 }
return _out;
}
/**
 * Writes <_ordner>/UDXLog_Export<nameadd>.<_fmt> and returns the number of QSOs in it.
 */
public int  _export_datei(String _fmt) throws Exception{
List _rows = _lese_qsos(_dateien(),_filter());
File.TextWriterWrapper _tw = new File.TextWriterWrapper();
String _call = _txt_exp_call.getText().toUpperCase();
int _z = 0;
// Cabrillo and EDI need a full date (yyyyMMdd): rows with a shorter one are left out
for (_z = _rows.getSize() - 1; _z >= 0; _z--) {
// Walking from the end keeps the indexes of rows not yet visited valid as RemoveAt shifts later
// ones. For example, a Datum of 6 characters is dropped for cbr and edi but kept for adi.
if ((_fmt).equals("adi") == false && ((String[])(_rows.Get(_z)))[0].length() < 8) {
_rows.RemoveAt(_z); };
 }
// Append is False, so an earlier file with the same name is overwritten.
_tw.Initialize(File.OpenOutput(_ordner,"UDXLog_Export"+_txt_exp_nameadd.getText()+"."+_fmt,Common.False).getObject());
// the file is closed also when a row fails
try {
// "adi", "cbr" and "edi" map to cases 0, 1 and 2; any other value writes nothing into the file.
switch (BA.switchObjectToInt(_fmt,"adi","cbr","edi")) {
case 0:
_tw.WriteList(_adif_kopf());
for (_z = 0; _z < _rows.getSize(); _z++) {
_tw.WriteLine(_adif_satz((String[])(_rows.Get(_z)))); }
break;
case 1:
_tw.WriteLine("START-OF-LOG: 3.0");
_tw.WriteLine("CALLSIGN: "+_call);
_tw.WriteLine("CREATED-BY: UDXLog");
for (_z = 0; _z < _rows.getSize(); _z++) {
String[] _r = (String[])(_rows.Get(_z));
// from 50 MHz up the band designator (starter._data_cbr), below it the QRG (MHz) in kHz: as stored, or
// the lower band edge of a band name; 0 when neither is known
String[] _b = _band(_r[5]);
String _q = _r[5].matches("[0-9.]+") ? _r[5] : _b[0];
// When _data_cbr has no entry for the band name, a QRG is moved three places and trailing zeros
// are stripped. For example, "7.030" gives 7030 and "14.0" gives 14000.
String _f = BA.ObjectToString(_starter._data_cbr.GetDefault((Object)(_b[2].toLowerCase()),(Object)(_q.matches("[0-9.]+") ? new java.math.BigDecimal(_q).movePointRight(3).stripTrailingZeros().toPlainString() : "0")));
// Datum yyyyMMdd becomes yyyy-MM-dd and Zeit loses its colons, so "12:34" becomes 1234. An unknown
// mode falls back to DG. The substrings depend on the 8-character filter above.
_tw.WriteLine("QSO: "+_f+" "+BA.ObjectToString(_starter._mode_cbr.GetDefault((Object)(_r[6].toUpperCase()),(Object)("DG")))+" "+_r[0].substring(0,4)+"-"+_r[0].substring(4,6)+"-"+_r[0].substring(6,8)+" "+_r[1].replace(":","")+" "+_call+" "+_teil(_r[3],0)+" "+_teil(_r[3],1)+" "+_r[2]+" "+_teil(_r[4],0)+" "+_teil(_r[4],1));
 }
_tw.WriteLine("END-OF-LOG:");
break;
case 2:
_tw.WriteLine("[REG1TEST;1]");
// Rows are sorted only within each file, so with several files these are simply the Datum values
// of the first and last rows in list order.
_tw.WriteLine("TDate="+(_rows.getSize() > 0 ? ((String[])(_rows.Get(0)))[0]+";"+((String[])(_rows.Get(_rows.getSize()-1)))[0] : ""));
_tw.WriteLine("PCall="+_call);
_tw.WriteLine("PWWLo="+_txt_exp_loc.getText().toUpperCase());
// EDI's name (starter._data_edi) of the first QSO's band, else its Band value as stored
String _pb = _rows.getSize() > 0 ? ((String[])(_rows.Get(0)))[5] : "";
_tw.WriteLine("PBand="+BA.ObjectToString(_starter._data_edi.GetDefault((Object)(_band(_pb)[2].toLowerCase()),(Object)(_pb))));
_tw.WriteLine("[QSORecords;"+BA.NumberToString(_rows.getSize())+"]");
for (_z = 0; _z < _rows.getSize(); _z++) {
String[] _r = (String[])(_rows.Get(_z));
// substring(2) cuts yyyyMMdd to yyMMdd, and an unknown mode is written as 0. The locator field
// takes the gridsquare tag found inside Kommentar, or stays empty.
_tw.WriteLine(_r[0].substring(2)+";"+_r[1].replace(":","")+";"+_r[2]+";"+BA.ObjectToString(_starter._mode_edi.GetDefault((Object)(_r[6].toUpperCase()),(Object)(0)))+";"+_teil(_r[3],0)+";"+_teil(_r[3],1)+";"+_teil(_r[4],0)+";"+_teil(_r[4],1)+";;"+BA.ObjectToString(_servicemodul._trennadif(_r[9]).GetDefault((Object)("gridsquare"),(Object)("")))+";;;;;");
 }
_tw.WriteLine("[END; UDXLog]");
break;
}
} finally {
_tw.Close();
 }
return _rows.getSize();
}
/**
 * {lower band edge, upper band edge, band name} of a Band value, which holds a band name or a QRG (MHz).
 */
public String[]  _band(String _v) throws Exception{
// The regex tells a QRG from a band name: "14.2" is passed with "qb", while "20m" is passed with
// "bq".
return _servicemodul._qrg_to_range(_v.matches("[0-9.]+") ? "qb" : "bq",_v);
}
/**
 * RST (part 0) or contest number (part 1) of a Send/Recive value such as "59 001".
 */
public String  _teil(String _v,int _part) throws Exception{
// A space is appended and the value is split on runs of spaces. For example, "59 001" gives {"59",
// "001"}, while "59" gives {"59"}, so part 1 is "".
String[] _s = Common.Regex.Split(" +",_v.trim()+" ");
if (_part == 0) {
return _s.length > 0 ? _s[0] : ""; };
return _s.length > 1 ? _s[1] : "";
}
public List  _adif_kopf() throws Exception{
// Each tag's number is the length of its value, as in PROGRAMID:6 for "UDXLog".
return Common.ArrayToList(new String[]{"UDXLog ADIF Export","<ADIF_VER:5>3.1.4","<PROGRAMID:6>UDXLog","<EOH>"});
}
/**
 * One ADIF record from a row of _lese_qsos: the columns under the tags of page_import._adiftags, Zeit as
 * HHMM, a QRG (MHz) as FREQ, and Kommentar as the ADIF tags it already holds.
 */
public String  _adif_satz(String[] _r) throws Exception{
StringBuilder _sb = new StringBuilder();
int _i = 0;
// Only indexes 0 to 14 are written, so the id at index 15 is not exported.
for (_i = 0; _i < 15; _i++) {
String _tag = _main._page_import._adiftags[_i];
String _v = _r[_i];
if (_i == 1) {
_v = _v.replace(":",""); };
if (_i == 5 && _v.matches("[0-9.]+")) {
_tag = "freq"; };
// A Kommentar that starts with "<" is copied as-is, as ready-made ADIF tags; any other comment
// goes under the tag at index 9.
if (_i == 9 && _v.startsWith("<")) {
_sb.append(_v);
 } else if (_tag.equals("") == false && _v.equals("") == false) {
// Empty tag names and empty values are skipped, so index 10, which is always "", is never written.
// The length counts characters; for example, the value "SSB" under the tag mode gives <MODE:3>SSB.
_sb.append("<"+_tag.toUpperCase()+":"+BA.NumberToString(_v.length())+">"+_v); };
 }
return _sb.append("<EOR>").toString();
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched directly; every other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
