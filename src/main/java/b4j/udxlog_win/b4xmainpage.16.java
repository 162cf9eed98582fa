package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import b4j.example.dateutils;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
	public ComboBoxWrapper _spinner1 = null;
	public ComboBoxWrapper _spinner2 = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
	public TextInputControlWrapper.TextFieldWrapper _box_name = null;
	public ComboBoxWrapper _spn_qsl_s = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	public boolean _varsavecalls = false;
	public SQL _sql_s_tmp = null;
	public byte _varclearround = 0;
	public boolean _varclearaftersafe = false;
	public boolean _varcallenter = false;
	public byte _contestmode = 0;
	public String[] _datumsplit = null;
	public B4XSerializator _ser = null;
	public boolean _connected = false;
	public dateutils _dateutils = null;
	public b4j.udxlog_win.main _main = null;
	public b4j.udxlog_win.servicemodul _servicemodul = null;
	public b4j.udxlog_win.dbutils _dbutils = null;
	public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public b4j.udxlog_win.starter _starter = null;

/**
 * Saves one QSO, or several for ";"-separated calls, as a resumable state machine. Each return
 * suspends after a WaitFor or Sleep, and resume continues at the stored state with the event
 * values in result. Each try section sets catchState to its own handler case. The sections run one
 * after another, so a failure in one is logged and the next section still runs.
 */
public static class ResumableSub_saveQSO extends BA.ResumableSub {
public ResumableSub_saveQSO(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _varpfad = "";
String _vardatei = "";
String _datumzumspeichern = "";
String _vardateinachdatum = "";
int _r = 0;
String _varpfadroot = "";
String _query_save = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _tempbemerkung = null;
String _rst_send_old = "";
long _id = 0L;
String _spinner1_item = "";
String _spinner2_item = "";
String _spn_qsl_s_item = "";
String[] _varqsl_s_sel = null;
String _varsaveqrg = "";
String _varqsl_s_date = "";
String[] _calls_split = null;
int _i = 0;
b4j.udxlog_win.main._mymessage _mm_out = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _querycall = "";
long _timediff = 0L;
String _basecall = "";
int _callvorhanden = 0;
int _counter = 0;
long _lastheard = 0L;
int _varreturnmsg = 0;
String _newrst = "";
String _tmplocator = "";
int step124;
int limit124;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Cases run until state -1 or a suspension; each "if (true) break" leaves the switch so the
    // loop dispatches the next state.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("54325377","SaveQSO",0);
// The log database is closed first; it is opened again below on whichever file is chosen.
parent._starter._sql_t.Close();
_varpfad = parent._main._setuppage._varlogpfad;
_vardatei = parent._servicemodul._gendateiname();
if (true) break;

case 1:
//try
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("54325386","Datum: "+parent._lbl_datum.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325387","Trenner: "+parent._starter._vardatumtrenn,0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325388","Positionen: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposy))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposm))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposd))+",",0);
// the date separator is escaped for the regex
parent._datumsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
// Parts are joined as typed, without padding. DD.MM.YYYY with positions 2,1,0 gives YYYYMMDD, and
// single-digit day or month parts stay one digit.
_datumzumspeichern = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
// A non-numeric part or a position outside the split array throws here. Handler 15 logs it, and
// the save continues with the file from _gendateiname.
_vardateinachdatum = parent._servicemodul._gendateiname2(parent._dateutils._setdate((int) (Double.parseDouble(parent._datumsplit[parent._starter._vardatumposy])),(int) (Double.parseDouble(parent._datumsplit[parent._starter._vardatumposm])),(int) (Double.parseDouble(parent._datumsplit[parent._starter._vardatumposd]))));
if (true) break;

case 4:
//if
this.state = 13;
if (_vardatei.equals(_vardateinachdatum) == false) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("54325395","Datum und Logdatei passen nicht zueinander",0);
// The positive button keeps the current file (-1) and the negative one picks the file by date
// (-2). Cancel matches neither case below, so the current file is kept.
parent._xui.Msgbox2Async(ba,"Das QSO soll in die Logdatei (1) \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardatei))+"\" gespeichert werden."+"\n"+"Nach Setup Einstellungen und EINGEGEBENEM Datum sollte es die Logdatei (2) \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardateinachdatum))+"\" sein.","Logdatei",_vardatei,"Cancel",_vardateinachdatum,(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 205;
return;
case 205:
//C
this.state = 7;
_r = (Integer) result[0];
;
if (true) break;

case 7:
//select
this.state = 12;
// -1: positive button (keep file), -2: negative button (file by date)
switch (BA.switchObjectToInt(_r,-1,-2)) {
case 0: {
this.state = 9;
break; }
case 1: {
this.state = 11;
break; }
}
if (true) break;

case 9:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("54325401","Datei bleibt",0);
if (true) break;

case 11:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("54325404","Datei neu",0);
_vardatei = _vardateinachdatum;
if (true) break;

case 12:
//C
this.state = 13;
;
anywheresoftware.b4a.keywords.Common.LogImpl("54325407","Datei neu nach Abfrage: "+_vardatei,0);
 if (true) break;

case 13:
//C
this.state = 16;
;
if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325410","Fehler bei der Vergleichsermittlung",0);
 if (true) break;

case 16:
//try
this.state = 37;
this.catchState = 0;
this.catchState = 36;
this.state = 18;
if (true) break;

case 18:
//C
this.state = 19;
this.catchState = 36;
if (true) break;

case 19:
//if
this.state = 34;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfad,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("54325418","Ordner nicht vorhanden",0);
if (true) break;

case 22:
//if
this.state = 33;
// A missing path is only recreated in place when it ends in separator + "Logs" and its parent
// exists. With separator "\", "D:\Funk\Logs" gives the root "D:\Funk". Every other case falls back
// to the application folder and overwrites the setup path for later saves.
if (_varpfad.endsWith(parent._main._systrenner+"Logs")) { 
this.state = 24;
}else {
this.state = 32;
}if (true) break;

case 24:
//C
this.state = 25;
_varpfadroot = _varpfad.substring((int) (0),_varpfad.lastIndexOf(parent._main._systrenner));
anywheresoftware.b4a.keywords.Common.LogImpl("54325421","varPfadRoot: "+_varpfadroot,0);
if (true) break;

case 25:
//if
this.state = 30;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfadroot,"")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
//C
this.state = 30;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfadroot,"Logs");
 if (true) break;

case 29:
//C
this.state = 30;
// fall back to the application folder
parent._main._setuppage._varlogpfad = anywheresoftware.b4a.keywords.Common.File.getDirApp()+parent._main._systrenner+"Logs";
_varpfad = parent._main._setuppage._varlogpfad;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfad,"Logs");
 if (true) break;

case 30:
//C
this.state = 33;
;
 if (true) break;

case 32:
//C
this.state = 33;
parent._main._setuppage._varlogpfad = anywheresoftware.b4a.keywords.Common.File.getDirApp()+parent._main._systrenner+"Logs";
_varpfad = parent._main._setuppage._varlogpfad;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfad,"Logs");
 if (true) break;

case 33:
//C
this.state = 34;
;
 if (true) break;

case 34:
//C
this.state = 37;
;
// These resets only run when the folder check finishes without an exception; the comment builder
// created here is used by the later sections.
_query_save = "";
_tempbemerkung = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_tempbemerkung.Initialize();
_rst_send_old = "";
parent._varclearround = (byte) (0);
parent._varsavecalls = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 36:
//C
this.state = 37;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325446","Fehler bei Dateiermittlung",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325447",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 37:
//C
this.state = 38;
this.catchState = 0;
;
anywheresoftware.b4a.keywords.Common.LogImpl("54325451","in Save QSO",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325452","Pfad: "+_varpfad,0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325453","Datei: "+_vardatei,0);
if (true) break;

case 38:
//try
this.state = 53;
this.catchState = 52;
this.state = 40;
if (true) break;

case 40:
//C
this.state = 41;
this.catchState = 52;
;
if (true) break;

case 41:
//if
this.state = 50;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfad,_vardatei)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 43;
}else {
this.state = 49;
}if (true) break;

case 43:
//C
this.state = 44;
anywheresoftware.b4a.keywords.Common.LogImpl("54325464","Datei wird angelegt",0);
 if (true) break;

case 44:
//if
this.state = 47;
// For a new file the connection is only opened if it is not yet initialized. The table creation
// query runs for new files only.
if (parent._starter._sql_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
// The file is created if necessary, and WAL journal mode is set once, when it is created.
parent._starter._sql_t.InitializeSQLite(_varpfad,_vardatei,anywheresoftware.b4a.keywords.Common.True);
parent._starter._sql_t.ExecNonQuery("PRAGMA journal_mode = wal");
parent._starter._sql_t_datei = _vardatei;
 if (true) break;

case 47:
//C
this.state = 50;
;
parent._starter._sql_t.ExecNonQuery(parent._starter._tablegenquery);
 if (true) break;

case 49:
//C
this.state = 50;
anywheresoftware.b4a.keywords.Common.LogImpl("54325473","Datei wird geöffnet",0);
parent._starter._sql_t.InitializeSQLite(_varpfad,_vardatei,anywheresoftware.b4a.keywords.Common.True);
parent._starter._sql_t_datei = _vardatei;
// older log files get the newer columns
parent._dbutils._addcolumnstotable(parent._starter._sql_t,"log",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("GMA_Upload"),(Object)("TEXT"),(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")}));
 if (true) break;

case 50:
//C
this.state = 53;
;
 if (true) break;

case 52:
//C
this.state = 53;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325488","Fehler bei DB open...",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325489",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 53:
//try
this.state = 100;
this.catchState = 0;
this.catchState = 99;
this.state = 55;
if (true) break;

case 55:
//C
this.state = 56;
this.catchState = 99;
;
// The ID is the current time in ms moved back 30 years, since DateTime.Add takes years, months and
// days. The single-call insert uses this value; the multi-call loop computes its own value for
// each row.
_id = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (-30),(int) (0),(int) (0));
// Each combo box needs a selected item. With index -1 the Get throws, handler 99 logs it, and
// everything set after that point keeps its default.
_spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
_spinner2_item = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
_spn_qsl_s_item = BA.ObjectToString(parent._spn_qsl_s.getItems().Get(parent._spn_qsl_s.getSelectedIndex()));
 if (true) break;

case 56:
//if
this.state = 59;
if (parent._lbl_bemerkung.getText().equals("") == false) { 
this.state = 58;
}if (true) break;

case 58:
//C
this.state = 59;
// ADIF-style field with a length prefix: "nice sig" gives "<comment:8>nice sig".
_tempbemerkung.Append("<comment:"+BA.NumberToString(parent._lbl_bemerkung.getText().length())+">"+parent._lbl_bemerkung.getText());
 if (true) break;

case 59:
//if
this.state = 66;
// The name is only added for a single call, never for a ";" list.
if (parent._box_name.getText().equals("") == false && parent._lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 62;
_tempbemerkung.Append("<name:"+BA.NumberToString(parent._box_name.getText().length())+">"+parent._box_name.getText());
 if (true) break;

case 62:
//if
this.state = 65;
if (parent._main._setuppage._varsetup3_save_namen) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
anywheresoftware.b4a.keywords.Common.LogImpl("54325517","Save Name in DB",0);
parent._service_zusatz_info._save_z_info("Name",parent._lbl_call.getText(),parent._box_name.getText());
parent._service_zusatz_info._updatenamen("Name");
 if (true) break;

case 65:
//C
this.state = 66;
;
 if (true) break;

case 66:
//if
this.state = 79;
if (parent._spn_qsl_s.getSelectedIndex()>=0 && parent._main._setuppage._varsetup3_save_qsl) { 
this.state = 68;
}if (true) break;

case 68:
//C
this.state = 69;
// Only the first ";" part counts, upper-cased; only "-" and "C" are stored as extra info.
_varqsl_s_sel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_item.toUpperCase());
 if (true) break;

case 69:
//if
this.state = 74;
if (_varqsl_s_sel.length<0) { 
this.state = 71;
}if (true) break;

case 71:
//C
this.state = 74;
_varqsl_s_sel[(int) (0)] = "";
 if (true) break;

case 74:
//C
this.state = 75;
;
if (true) break;

case 75:
//if
this.state = 78;
if (_varqsl_s_sel[(int) (0)].trim().equals("-") || _varqsl_s_sel[(int) (0)].trim().equals("C")) { 
this.state = 77;
}if (true) break;

case 77:
//C
this.state = 78;
parent._service_zusatz_info._save_z_info("QSL",parent._lbl_call.getText(),_varqsl_s_sel[(int) (0)].trim());
parent._service_zusatz_info._updatenamen("QSL");
 if (true) break;

case 78:
//C
this.state = 79;
;
 if (true) break;

case 79:
//C
this.state = 80;
;
_varsaveqrg = "";
if (true) break;

case 80:
//if
this.state = 85;
// A visible QRG field wins, with decimal commas turned into dots ("144,300" becomes "144.300");
// otherwise the band from spinner1 is saved.
if (parent._lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 82;
}else {
this.state = 84;
}if (true) break;

case 82:
//C
this.state = 85;
_varsaveqrg = parent._lbl_qrg.getText().replace(",",".");
 if (true) break;

case 84:
//C
this.state = 85;
_varsaveqrg = _spinner1_item;
 if (true) break;

case 85:
//C
this.state = 86;
;
_varqsl_s_date = "";
// Split again because the split above only runs when its condition held, while the inserts always
// read _varqsl_s_sel[0].
_varqsl_s_sel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_item.toUpperCase());
 if (true) break;

case 86:
//if
this.state = 91;
if (_varqsl_s_sel.length<0) { 
this.state = 88;
}if (true) break;

case 88:
//C
this.state = 91;
_varqsl_s_sel[(int) (0)] = "";
 if (true) break;

case 91:
//C
this.state = 92;
;
if (true) break;

case 92:
//if
this.state = 97;
// Only "Y" and "Y_C" set a send date. NumberFormat2 pads month and day to two digits, so month 3
// and day 5 become "03" and "05".
if (_varqsl_s_sel[(int) (0)].trim().equals("Y") || _varqsl_s_sel[(int) (0)].trim().equals("Y_C")) { 
this.state = 94;
}else {
this.state = 96;
}if (true) break;

case 94:
//C
this.state = 97;
// QSL send date as yyyyMMdd
_varqsl_s_date = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 96:
//C
this.state = 97;
_varqsl_s_date = "";
 if (true) break;

case 97:
//C
this.state = 100;
;
 if (true) break;

case 99:
//C
this.state = 100;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325553","Fehler beim vorbereiten",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325554",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 100:
//try
this.state = 119;
this.catchState = 0;
this.catchState = 118;
this.state = 102;
if (true) break;

case 102:
//C
this.state = 103;
this.catchState = 118;
;
if (true) break;

case 103:
//if
this.state = 116;
if (parent._lbl_call.getText().contains(";")) { 
this.state = 105;
}else {
this.state = 115;
}if (true) break;

case 105:
//C
this.state = 106;
// several calls separated by ";" are saved one QSO each
_calls_split = anywheresoftware.b4a.keywords.Common.Regex.Split(";",parent._lbl_call.getText());
if (true) break;

case 106:
//for
this.state = 113;
step124 = 1;
limit124 = (int) (_calls_split.length-1);
_i = (int) (0) ;
this.state = 206;
if (true) break;

case 206:
//C
this.state = 113;
if ((step124 > 0 && _i <= limit124) || (step124 < 0 && _i >= limit124)) this.state = 108;
if (true) break;

case 207:
//C
this.state = 206;
_i = ((int)(0 + _i + step124)) ;
if (true) break;

case 108:
//C
this.state = 109;
_id = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (-30),(int) (0),(int) (0));
// Doubling quotes keeps the SQL literal intact: "it's" is written as 'it''s'. Each call token is
// trimmed before it is inserted.
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+_calls_split[_i].trim().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date.replace("'","''")+"')";
anywheresoftware.b4a.keywords.Common.LogImpl("54325568","----",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325569",_query_save,0);
parent._starter._sql_t.ExecNonQuery(_query_save);
// Each following row takes its ID at least 200 ms later, so consecutive rows never get the same ID
// value.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 208;
return;
case 208:
//C
this.state = 109;
;
if (true) break;

case 109:
//if
this.state = 112;
// Only the multi-call branch forwards statements to the peer; the single-call insert is not sent.
// The file name sent comes from the log view page, not from _vardatei.
if (parent._connected) { 
this.state = 111;
}if (true) break;

case 111:
//C
this.state = 112;
// forward the statement to the connected peer
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Befehl = "WriteSingle";
_mm_out.DatenS = _query_save;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Datei"),(Object)(parent._main._page_logview._varlogtoload_file)});
_mm_out.DatenM = _m;
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
 if (true) break;

case 112:
//C
this.state = 207;
;
 if (true) break;

case 113:
//C
this.state = 116;
;
 if (true) break;

case 115:
//C
this.state = 116;
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+parent._lbl_call.getText().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date.replace("'","''")+"')";
anywheresoftware.b4a.keywords.Common.LogImpl("54325590","----",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325591",_query_save,0);
parent._starter._sql_t.ExecNonQuery(_query_save);
 if (true) break;

case 116:
//C
this.state = 119;
;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 209;
return;
case 209:
//C
this.state = 119;
// The pause runs before the log database is closed, after either branch.
parent._starter._sql_t.Close();
 if (true) break;

case 118:
//C
this.state = 119;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325601","Fehler beim Save",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325602",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
parent._xui.MsgboxAsync(ba,"Fehler beim Speichern des QSO's!"+"\n"+"QSO wurde (wahrschienlich) NICHT gespeichert!!","Fehler");
 if (true) break;

case 119:
//try
this.state = 128;
this.catchState = 0;
this.catchState = 127;
this.state = 121;
if (true) break;

case 121:
//C
this.state = 122;
this.catchState = 127;
;
anywheresoftware.b4a.keywords.Common.LogImpl("54325612","Löschen eines Calls aus der Schattenliste",0);
// Removes the entry from the shadow list by the full call text, so for "A;B" the whole string has
// to match.
parent._sql_s_tmp.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"Tmp_QSO_Save.db",anywheresoftware.b4a.keywords.Common.True);
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
parent._sql_s_tmp.ExecNonQuery2("DELETE FROM log_tmp WHERE  Call = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {(Object)(parent._lbl_call.getText())}));
 if (true) break;

case 122:
//if
this.state = 125;
if (parent._lbl_call.getText().contains(";")) { 
this.state = 124;
}if (true) break;

case 124:
//C
this.state = 125;
// The multi-call entry is kept with raw field values: the untagged comment, the full QSL item, and
// band and QRG separately. It uses the ID of the last row.
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
parent._sql_s_tmp.ExecNonQuery2("INSERT INTO log_MultiOP (id, Timer , Datum, Zeit, Call, Send, Recive, Band, QRG, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, Locator, Name)\n\t\t\t\t\t\t\t\t\t\tVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {(Object)(_id),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(Object)(_datumzumspeichern),(Object)(parent._lbl_zeit.getText()),(Object)(parent._lbl_call.getText()),(Object)(parent._lbl_send.getText()),(Object)(parent._lbl_recive.getText()),(Object)(_spinner1_item),(Object)(parent._lbl_qrg.getText()),(Object)(_spinner2_item),(Object)(parent._lbl_vomberg.getText()),(Object)(parent._lbl_zumberg.getText()),(Object)(parent._lbl_bemerkung.getText()),(Object)(_spn_qsl_s_item),(Object)(parent._lbl_locator_in.getText()),(Object)(parent._box_name.getText())}));
 if (true) break;

case 125:
//C
this.state = 128;
;
parent._sql_s_tmp.Close();
 if (true) break;

case 127:
//C
this.state = 128;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325637","Fehler beim Löschen aus der Schattenliste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325638",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 128:
//try
this.state = 139;
this.catchState = 0;
this.catchState = 138;
this.state = 130;
if (true) break;

case 130:
//C
this.state = 131;
this.catchState = 138;
;
anywheresoftware.b4a.keywords.Common.LogImpl("54325646","=C== bei Save",0);
// calls.db is not created if missing; a missing file throws, and handler 138 takes over.
parent._starter._sql_calls.InitializeSQLite(parent._starter._pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.False);
_querycall = "";
// one hour ago
_timediff = anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(long) (1000*60*60);
_basecall = parent._servicemodul._getcall(parent._lbl_call.getText()).replace("'","''");
// With % on both sides, any stored call that contains the base call counts. ExecQuerySingleResult
// reads only the first matching row.
_callvorhanden = (int) (Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT COUNT (*) FROM Calls WHERE Call LIKE '%"+_basecall+"%'")));
 if (true) break;

case 131:
//if
this.state = 136;
if (_callvorhanden>0) { 
this.state = 133;
}else {
this.state = 135;
}if (true) break;

case 133:
//C
this.state = 136;
_counter = (int) (Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall+"%'")));
_lastheard = (long) (Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT LastHeard FROM Calls WHERE Call LIKE '%"+_basecall+"%'")));
anywheresoftware.b4a.keywords.Common.LogImpl("54325656","Counter vorher: "+BA.NumberToString(_counter),0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325657","---"+anywheresoftware.b4a.keywords.Common.CRLF+"Aktuell: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+anywheresoftware.b4a.keywords.Common.CRLF+"LastHeard: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(_lastheard))+anywheresoftware.b4a.keywords.Common.CRLF+"TimeDiff: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(_timediff))+anywheresoftware.b4a.keywords.Common.CRLF+"---",0);
// the counter only grows if the call was last heard more than an hour ago
_querycall = "UPDATE Calls SET "+anywheresoftware.b4a.keywords.Common.CRLF+"LastHeard = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+", "+anywheresoftware.b4a.keywords.Common.CRLF+"Counter = CASE "+anywheresoftware.b4a.keywords.Common.CRLF+"\tWHEN LastHeard < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_timediff))+" THEN "+anywheresoftware.b4a.keywords.Common.CRLF+"\t\tCounter + 1"+anywheresoftware.b4a.keywords.Common.CRLF+"\tELSE "+anywheresoftware.b4a.keywords.Common.CRLF+"\t\tCounter "+anywheresoftware.b4a.keywords.Common.CRLF+"\tEND"+anywheresoftware.b4a.keywords.Common.CRLF+"WHERE Call LIKE '%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall))+"%'";
 if (true) break;

case 135:
//C
this.state = 136;
// A call not seen before starts with Counter 1.
_querycall = "INSERT INTO Calls (Call ,LastHeard, Counter) VALUES ('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall))+"', "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+", 1)";
 if (true) break;

case 136:
//C
this.state = 139;
;
parent._starter._sql_calls.ExecNonQuery(_querycall);
// _callvorhanden is reused here to hold the new counter, which is only logged.
_callvorhanden = (int) (Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall+"%'")));
anywheresoftware.b4a.keywords.Common.LogImpl("54325690","Counter nachher: "+BA.NumberToString(_callvorhanden),0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325694","=C== Fertig",0);
parent._starter._callliste();
 if (true) break;

case 138:
//C
this.state = 139;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325698","=C== Fehler beim Speichern der Call Liste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325699",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 139:
//C
this.state = 140;
this.catchState = 0;
;
parent._starter._sql_calls.Close();
// Captured after the inserts and before the clear step below, because the contest logic further
// down works on this value after the form may have been cleared.
_rst_send_old = parent._lbl_send.getText();
if (true) break;

case 140:
//if
this.state = 151;
if (parent._main._setuppage._varsetup3_autoclear) { 
this.state = 142;
}else {
this.state = 144;
}if (true) break;

case 142:
//C
this.state = 151;
// With auto-clear there is only an info box; the form is cleared after it closes, whatever the
// answer.
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_saved_line"),parent._main._loc._localize("txt_saved"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 210;
return;
case 210:
//C
this.state = 151;
_r = (Integer) result[0];
;
// The flag is set just before the clear call that follows.
parent._varclearaftersafe = anywheresoftware.b4a.keywords.Common.True;
parent._btn_clear_click();
 if (true) break;

case 144:
//C
this.state = 145;
// The positive text is empty; "OK" is the cancel button and "Clear" the negative one (-2). Only
// Clear clears; any other answer selects the call text for the next entry.
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_saved_line"),parent._main._loc._localize("txt_saved"),"","OK","Clear",(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 211;
return;
case 211:
//C
this.state = 145;
_r = (Integer) result[0];
;
 if (true) break;

case 145:
//if
this.state = 150;
// -2: the "Clear" button
if (_r==-2) { 
this.state = 147;
}else {
this.state = 149;
}if (true) break;

case 147:
//C
this.state = 150;
parent._varclearaftersafe = anywheresoftware.b4a.keywords.Common.True;
parent._btn_clear_click();
 if (true) break;

case 149:
//C
this.state = 150;
parent._lbl_call.SelectAll();
 if (true) break;

case 150:
//C
this.state = 151;
;
 if (true) break;

case 151:
//if
this.state = 181;
// Serial counting only applies to a sent report longer than four characters.
if (_rst_send_old.length()>4) { 
this.state = 153;
}if (true) break;

case 153:
//C
this.state = 154;
;
if (true) break;

case 154:
//if
this.state = 163;
// contestmode: 0 means ask, 1 means count serials, 2 means declined. The question is only asked
// while the value is 0.
if (parent._contestmode==0) { 
this.state = 156;
}if (true) break;

case 156:
//C
this.state = 157;
_varreturnmsg = (int) (0);
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_ContestMode_1"),"ContestMode?",parent._main._loc._localize("txt_nein"),"",parent._main._loc._localize("txt_ja"),(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 212;
return;
case 212:
//C
this.state = 157;
_varreturnmsg = (Integer) result[0];
;
 if (true) break;

case 157:
//if
this.state = 162;
// -2: the "ja" button
if (_varreturnmsg==-2) { 
this.state = 159;
}else {
this.state = 161;
}if (true) break;

case 159:
//C
this.state = 162;
anywheresoftware.b4a.keywords.Common.LogImpl("54325734","Starte Contest Mode",0);
parent._contestmode = (byte) (1);
 if (true) break;

case 161:
//C
this.state = 162;
anywheresoftware.b4a.keywords.Common.LogImpl("54325737","Contest Mode wird NICHT aktiviert",0);
// 2: do not ask again
parent._contestmode = (byte) (2);
// Declined: mode 2 stops further questions, and _rapport gets the current mode.
parent._rapport(_spinner2_item);
 if (true) break;

case 162:
//C
this.state = 163;
;
 if (true) break;

case 163:
//if
this.state = 180;
if (parent._contestmode==1) { 
this.state = 165;
}if (true) break;

case 165:
//C
this.state = 166;
_newrst = "";
if (true) break;

case 166:
//if
this.state = 179;
if (_spinner2_item.toUpperCase().equals("FM") || _spinner2_item.toUpperCase().equals("SSB")) { 
this.state = 168;
}else {
this.state = 174;
}if (true) break;

case 168:
//C
this.state = 169;
// next serial number after the report
_newrst = "59"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_send_old.substring((int) (2),(int) (5)))+1,(int) (3),(int) (0));
if (true) break;

case 169:
//if
this.state = 172;
if (_rst_send_old.length()>5) { 
this.state = 171;
}if (true) break;

case 171:
//C
this.state = 172;
_newrst = _newrst+_rst_send_old.substring((int) (5));
 if (true) break;

case 172:
//C
this.state = 179;
;
 if (true) break;

case 174:
//C
this.state = 175;
// Other modes expect "599" followed by a three-digit serial, so "599012" becomes "599013". The
// text needs at least six characters with digits at positions 3 to 5; otherwise the exception
// leaves this sub, because no handler is active at this point.
_newrst = "599"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_send_old.substring((int) (3),(int) (6)))+1,(int) (3),(int) (0));
 if (true) break;

case 175:
//if
this.state = 178;
if (_rst_send_old.length()>6) { 
this.state = 177;
}if (true) break;

case 177:
//C
this.state = 178;
_newrst = _newrst+_rst_send_old.substring((int) (6));
 if (true) break;

case 178:
//C
this.state = 179;
;
 if (true) break;

case 179:
//C
this.state = 180;
;
parent._lbl_send.setText(_newrst);
 if (true) break;

case 180:
//C
this.state = 181;
;
 if (true) break;

case 181:
//if
this.state = 186;
// A plain report of three characters or fewer ends contest mode, so the question comes back with
// the next long report; exactly four characters leaves the mode unchanged.
if (_rst_send_old.length()<=3) { 
this.state = 183;
}if (true) break;

case 183:
//C
this.state = 186;
parent._contestmode = (byte) (0);
 if (true) break;

case 186:
//C
this.state = 187;
;
 if (true) break;

case 187:
//if
this.state = 204;
if (parent._lbl_locator_in.getText().equals("") == false) { 
this.state = 189;
}if (true) break;

case 189:
//C
this.state = 190;
_tempbemerkung.Append("<gridsquare:"+BA.NumberToString(parent._lbl_locator_in.getText().length())+">"+parent._lbl_locator_in.getText());
 if (true) break;

case 190:
//if
this.state = 203;
// The locator is only stored for calls without "/" and when the setup option is on.
if (parent._main._setuppage._varsetup3_save_locator && parent._lbl_call.getText().contains("/")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 192;
}if (true) break;

case 192:
//C
this.state = 193;
parent._service_zusatz_info._get_z_info("Locator",parent._lbl_call.getText());
// result[0] of get_z_info_fin is the locator already stored for this call.
anywheresoftware.b4a.keywords.Common.WaitFor("get_z_info_fin", ba, this, null);
this.state = 213;
return;
case 213:
//C
this.state = 193;
_tmplocator = (String) result[0];
;
 if (true) break;

case 193:
//if
this.state = 202;
// The user is only asked when the stored locator has more than one character and differs ignoring
// case. An empty, one-character or equal value is overwritten without asking.
if (_tmplocator.length()>1 && parent._lbl_locator_in.getText().toUpperCase().equals(_tmplocator.toUpperCase())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 195;
}else {
this.state = 201;
}if (true) break;

case 195:
//C
this.state = 196;
// a different locator is already stored: ask before overwriting
parent._xui.Msgbox2Async(ba,parent._main._loc._localizeparams("txt_Overwrite_Loc",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{parent._servicemodul._getcall(parent._lbl_call.getText()),_tmplocator,parent._lbl_locator_in.getText()})),parent._main._loc._localize("txt_overwrite")+"?",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 214;
return;
case 214:
//C
this.state = 196;
_r = (Integer) result[0];
;
if (true) break;

case 196:
//if
this.state = 199;
// The positive button is "ja", so only yes overwrites the stored locator.
if (_r==parent._fx.DialogResponse.POSITIVE) { 
this.state = 198;
}if (true) break;

case 198:
//C
this.state = 199;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 199:
//C
this.state = 202;
;
 if (true) break;

case 201:
//C
this.state = 202;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 202:
//C
this.state = 203;
;
 if (true) break;

case 203:
//C
this.state = 204;
;
 if (true) break;

case 204:
//C
this.state = -1;
;
// Final step: every path ends here with the call field focused and selected for the next entry.
parent._varcallenter = anywheresoftware.b4a.keywords.Common.False;
parent._lbl_call.RequestFocus();
parent._lbl_call.SelectAll();
if (true) break;

            }
        }
        catch (Exception e0) {

// catchState 0 means no handler is active, so the exception leaves resume; otherwise control jumps
// to the handler case, and LastException returns e0 there.
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
ba.setLastException(e0);}
            }
        }
    }
}
}
