/*
 * Imports QSOs into a target SQLite log. Import_Start opens the target and makes sure it has a log
 * table with the newer columns. For a log database source, it attaches the source file and copies
 * the shared columns in one INSERT … SELECT. For an ADIF source, Lese_Adif splits the text into
 * records, Zeile turns each record into fourteen values, and the rows run as one asynchronous
 * batch. The source and target fields and _import_was must be set before Import_Start, and both
 * ways end in the same close-and-report step that writes to _lbl_imp_info.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Import page. The main page sets source and target and calls Import_Start, which writes the records of an
 * ADIF file or the rows of another log database into the target log, closes the progress dialog and shows
 * the count.
 */
public class page_import extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by every instance: the first innerInitialize fills it from this class's methods, and
 * later instances reuse it.
 */
public static HashMap<String, Method> htSubs;

/**
 * The FxBA is made only once per instance, but class_globals runs on every call, so calling
 * _initialize again resets all fields to their starting values.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_import", this);
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
this.ba.htSubs = htSubs;
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_import.class).invoke(this, new Object[] {null});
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
public LabelWrapper _lbl_imp_info = null;
/**
 * Source folder and file name, read by both import ways and shown in the result text.
 */
public String _import_pfad = "";
public String _import_datei = "";
/**
 * "0" = ADIF file, "1" = log database (table log).
 */
public String _import_was = "";
/**
 * Target folder and file; a missing target file is created when Import_Start opens it.
 */
public String _import_z_pfad = "";
public String _import_z_datei = "";
/**
 * Opened by each Import_Start and closed again in both its success and error ends.
 */
public SQL _sql_i = null;
/**
 * ADIF tag of each log column, in the order of starter._colname: "" for the unused index 10; Kommentar
 * (index 9) collects every other tag of a record, as the program writes <comment:n>, <gridsquare:n> there.
 */
public String[] _adiftags = null;
public starter _starter = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public b4xpages _b4xpages = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_lbl_imp_info = new LabelWrapper();
_import_pfad = "";
_import_datei = "";
_import_was = "";
_import_z_pfad = "";
_import_z_datei = "";
_sql_i = new SQL();
// Fifteen entries for fourteen columns: Zeile reads all fifteen positions and drops position 10
// when it builds a row.
_adiftags = new String[]{"qso_date","time_on","call","rst_sent","rst_rcvd","band","mode","my_sota_ref","sota_ref","comment","","app_udxlog_gma_upload","qsl_sent","qsl_sdate","qsl_rcvd"};
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Import",ba);
_b4xpages._settitle(this,"Import");
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Saves the window's form state under this page's id when the page is hidden.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * For a database source the whole import finishes before this returns. For ADIF it returns at the
 * Wait For on the batch, so the label is only written later.
 */
public void  _import_start() throws Exception{
ResumableSub_Import_Start rsub = new ResumableSub_Import_Start(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Import_Start extends BA.ResumableSub {
public ResumableSub_Import_Start(b4j.udxlog_win.page_import parent) {
this.parent = parent;
}
b4j.udxlog_win.page_import parent;
/**
 * Column list of the INSERT. The database path narrows it to the source's columns.
 */
String _cols = "";
List _records = null;
int _anzahl = 0;
int _z = 0;
Object _senderfilter = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Flow: 0 opens the target, then goes to 1 (database) or 2 (ADIF). 2 waits and resumes in 5. Both
// paths end in 3 (report the count), and any exception jumps to 6.
while (true) {
try {
switch (state) {
case -1:
return;

case 0:
// ADIF is the default: every _import_was other than "1" takes the ADIF path.
this.state = 2;
// a failure ends in case 6, which closes the dialog and shows the error
this.catchState = 6;
// Order must match the fourteen values Zeile returns and the fourteen placeholders of the ADIF
// INSERT.
_cols = "Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV";
parent._sql_i.InitializeSQLite(parent._import_z_pfad,parent._import_z_datei,Common.True);
// a new target gets the log table, an older one the newer columns
if (parent._dbutils._dbtableexists(parent._sql_i,"log")==Common.False) {
parent._sql_i.ExecNonQuery(parent._starter._tablegenquery);
 } else {
parent._dbutils._addcolumnstotable(parent._sql_i,"log",Common.createMap(new Object[] {(Object)("GMA_Upload"),(Object)("TEXT"),(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")})); };
if ((parent._import_was).equals("1")) {
this.state = 1;
}
if (true) break;

case 1:
// another log database: its rows go over in one statement
this.state = 3;
parent._sql_i.ExecNonQuery2("ATTACH DATABASE ? AS imp",Common.ArrayToList(new Object[]{(Object)(File.Combine(parent._import_pfad,parent._import_datei))}));
// The count is taken from the source before copying, and the string result is parsed as a number:
// "57" gives 57.
_anzahl = (int)(Double.parseDouble(parent._sql_i.ExecQuerySingleResult("SELECT count(*) FROM imp.log")));
// an older log lacks the newer columns: only those that it has go over
_cols = parent._sql_i.ExecQuerySingleResult2("SELECT group_concat(name, ', ') FROM pragma_table_info('log', 'imp') WHERE instr(lower(?), ', ' || lower(name) || ',') > 0",Common.ArrayToList(new Object[]{(Object)(", "+_cols+",")}));
// The instr test wraps both the list and each name in separators, so only whole names match: Mode
// matches ', mode,' inside ', datum, zeit, … qsl_rcv,'. The same list serves INSERT and SELECT, so
// values line up by name. id is not in the list, so source ids are not copied.
parent._sql_i.ExecNonQuery("INSERT INTO log ("+_cols+") SELECT "+_cols+" FROM imp.log");
// Detached here, before the close in state 3.
parent._sql_i.ExecNonQuery("DETACH DATABASE imp");
if (true) break;

case 2:
this.state = 4;
// The whole file is read into one string and parsed in memory.
_records = parent._lese_adif(File.ReadString(parent._import_pfad,parent._import_datei));
_anzahl = _records.getSize();
for (_z = 0; _z < _anzahl; _z++) {
// Statements only collect here; nothing is written until ExecNonQueryBatch.
parent._sql_i.AddNonQueryToBatch("INSERT INTO log ("+_cols+") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",parent._zeile((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(Map.MyMap)(_records.Get(_z)))));
 }
_senderfilter = parent._sql_i.ExecNonQueryBatch(ba,"SQL_I");
// Resumes in state 5 once the SQL_I batch reports back, with result[0] holding its success flag.
Common.WaitFor("sql_i_nonquerycomplete", ba, this, _senderfilter);
this.state = 5;
return;
case 5:
this.state = 3;
// A failed batch reports zero imported rather than the number of parsed records.
if ((Boolean) result[0]==Common.False) {
_anzahl = 0; };
if (true) break;

case 3:
// catchState 0 from here on, so an exception while closing is thrown to the caller instead of
// jumping to state 6.
this.state = -1;
this.catchState = 0;
parent._sql_i.Close();
parent._servicemodul._progdiagalt_off();
// Example text: "12 QSOs importiert", then the source path, then "-> " and the target path, each
// on its own line.
parent._lbl_imp_info.setText(BA.NumberToString(_anzahl)+" QSOs importiert"+Common.CRLF+File.Combine(parent._import_pfad,parent._import_datei)+Common.CRLF+"-> "+File.Combine(parent._import_z_pfad,parent._import_z_datei));
if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
// Also reached when opening the target failed; the label then shows the exception text.
parent._sql_i.Close();
parent._servicemodul._progdiagalt_off();
parent._lbl_imp_info.setText("Import: Fehler"+Common.CRLF+BA.ObjectToString(Common.LastException(ba)));
if (true) break;
}
} catch (Exception e) {
// Outside the protected steps, an exception is passed on unchanged.
if (this.catchState == 0)
throw e;
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
/**
 * Empty; the batch result reaches Import_Start through its Wait For.
 */
public void  _sql_i_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Records of an ADIF text as Maps, lower-case tag -> value; the header up to <EOH> is skipped.
 */
public List  _lese_adif(String _txt) throws Exception{
List _out = new List();
Map _rec = new Map();
int _pos = 0;
_out.Initialize();
_rec.Initialize();
while (true) {
// Each pass reads one tag starting at _pos. _gt is searched after the '<', so a '>' earlier in the
// text does not count.
int _lt = _txt.indexOf("<",_pos);
int _gt = _txt.indexOf(">",_lt + 1);
// A missing '<' or '>' ends parsing; a record with no closing <EOR> is not returned.
if (_lt < 0 || _gt < 0) {
break; };
// "<band:3:S>" splits into band, 3 and S; only the first two parts are used.
String[] _spec = Common.Regex.Split(":",_txt.substring(_lt + 1,_gt));
String _name = _spec[0].trim().toLowerCase();
_pos = _gt + 1;
if ((_name).equals("eor")) {
_out.Add((Object)(_rec.getObject()));
// A fresh Map per record, so records already added do not share entries.
_rec = new Map();
_rec.Initialize();
 } else if ((_name).equals("eoh")) {
// Drops any tags collected before <EOH>, so header fields never reach a record.
_rec.Clear();
 } else if (_spec.length > 1) {
// For "<band:3>20m<eor>", _pos is just after '>', _len is 3 and the value is "20m". The length is
// cut to the text that is left, and a length that is not a number throws, which ends Import_Start
// in state 6. A repeated tag in one record keeps its last value.
int _len = Math.min((int)(Double.parseDouble(_spec[1].trim())),_txt.length() - _pos);
_rec.Put((Object)(_name),(Object)(_txt.substring(_pos,_pos + _len)));
// Skipping the value means a '<' inside it is never read as a tag. Tags without a length (other
// than eor and eoh) are ignored.
_pos = _pos + _len;
 };
 }
return _out;
}
/**
 * The 14 column values of one ADIF record in the order of the INSERT: TIME_ON as HH:mm, FREQ as the QRG
 * (MHz, as the main page saves it) when BAND is missing, every tag without a column into Kommentar as <tag:n>value.
 */
public List  _zeile(Map _rec) throws Exception{
List _w = new List();
String[] _v = new String[15];
StringBuilder _k = new StringBuilder();
boolean _qrg = false;
int _i = 0;
_w.Initialize();
for (_i = 0; _i < 15; _i++) {
// Every absent tag becomes "", so all fifteen positions hold a string.
_v[_i] = BA.ObjectToString(_rec.GetDefault((Object)(_adiftags[_i]),(Object)("")));
 }
if ((_v[5]).equals("") && _rec.ContainsKey((Object)("freq"))) {
_qrg = Common.True;
// Example: band missing and freq " 14.062 " puts "14.062" in the Band column, and _qrg keeps freq
// out of Kommentar.
_v[5] = BA.ObjectToString(_rec.Get((Object)("freq"))).trim(); };
if (_v[1].length() >= 4) {
// "1234" becomes "12:34" and "123456" becomes "12:34", dropping the seconds; a time shorter than
// four characters stays as it is.
_v[1] = _v[1].substring(0,2)+":"+_v[1].substring(2,4); };
for (_i = 0; _i < _rec.getSize(); _i++) {
String _key = BA.ObjectToString(_rec.GetKeyAt(_i));
int _col = java.util.Arrays.asList(_adiftags).indexOf(_key);
// The comment tag is rebuilt too, so comment "hi" and gridsquare "JO31" give
// "<comment:2>hi<gridsquare:4>JO31", in the record's tag order.
if ((_col < 0 || _col == 9) && !(_qrg && (_key).equals("freq"))) {
String _val = BA.ObjectToString(_rec.GetValueAt(_i));
_k.append("<"+_key+":"+BA.NumberToString(_val.length())+">"+_val); };
 }
// Replaces the plain comment value read above with the collected tags.
_v[9] = _k.toString();
for (_i = 0; _i < 15; _i++) {
// Skipping position 10 leaves fourteen values in the order of _cols.
if (_i != 10) {
_w.Add((Object)(_v[_i])); };
 }
return _w;
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only B4XPage_Created is dispatched here; every other name answers SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
