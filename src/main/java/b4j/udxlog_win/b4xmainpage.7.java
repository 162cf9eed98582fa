package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
    public SQL _sql_s_tmp = null;
    public String _query = "";
    public String[] _datumsplit = null;
    public boolean _checkwb4_running = false;
    public boolean _checkworked_panel_run = false;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public dbutils _dbutils = null;
    public starter _starter = null;

    public String  _checkzumberg_first() throws Exception{
String _callfrompanel = "";
String _zumberg = "";
long _r = 0L;
long _rzeit = 0L;
String _datum = "";
String _sqlband = "";
List _bandlist = null;
Map _retm = null;
Common.LogImpl("53145729","CheckZumBerg_First",0);
_checkwb4_running = true;
if (File.Exists(File.getDirApp(),"Tmp_QSO_Save.db")) { 
_sql_s_tmp.InitializeSQLite(File.getDirApp(),"Tmp_QSO_Save.db",true);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
// Eintraege aelter als 20 Minuten entfernen
_r = DateTime.getNow()-60000L*20L;
// Rows whose Timer is below now minus 20 minutes are dropped before any lookup, so old multi-op
// entries never match.
_sql_s_tmp.ExecNonQuery("DELETE FROM log_MultiOP WHERE Timer < "+Common.SmartStringFormatter("",Long.valueOf(_r))+"");
// Substring match on the call with ';' removed and quotes doubled; no matching row gives null and
// leads to the fallback below.
_callfrompanel = _sql_s_tmp.ExecQuerySingleResult("SELECT Call FROM log_MultiOP WHERE Call LIKE '%"+Common.SmartStringFormatter("",_lbl_call.getText().toUpperCase().replace(";", "").replace("'", "''"))+"%'");
try {
if (_callfrompanel!= null) { 
Common.LogImpl("53145748","MultiOP gefunden",0);
Common.LogImpl("53145749",_callfrompanel,0);
_zumberg = _sql_s_tmp.ExecQuerySingleResult("SELECT zumBerg FROM log_MultiOP WHERE Call LIKE '%"+Common.SmartStringFormatter("",_lbl_call.getText().toUpperCase().replace(";", "").replace("'", "''"))+"%'");
_bandlist = new List();
// Zeitgrenze (20 Minuten) in UTC fuer den Vergleich mit Zeit
_rzeit = (long) (DateTime.getNow()-60000L*20L-3.6E06*DateTime.getTimeZoneOffset());
// The separator is escaped so characters such as '.' split literally; the date text must have
// enough parts to reach every configured position.
_datumsplit = Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
_datum = _datumsplit[starter._vardatumposy]+_datumsplit[starter._vardatumposm]+_datumsplit[starter._vardatumposd];
// Zeit is compared as text against the formatted cutoff time, and Datum must equal the joined date
// string exactly.
_sqlband = "SELECT DISTINCT Band FROM log_MultiOP WHERE (Call LIKE '%"+_callfrompanel.replace("'", "''")+"%' AND Zeit > '"+DateTime.Time(_rzeit)+"' AND Datum = '"+_datum+"')";
_bandlist.Initialize2(dbutils._executememorytable_1(_sql_s_tmp,_sqlband,(String[]) Common.Null,0));
_retm = new Map();
_retm.Initialize();
_retm.Put("retZumBerg",_zumberg);
_retm.Put("retZumBerg_Call",_callfrompanel);
_retm.Put("retBands",_bandlist.getObject());
// Only the multi-op path sets MultiCall; the map from CheckZumBerg_Neu has no such key.
_retm.Put("MultiCall",true);
Common.LogImpl("53145766","CheckZumBerg_Panel, aufruf aus CheckZumBerg_First",0);
// The flag is set before the call, so later checks skip the panel while it stays true; nothing
// here clears it.
if (!_lbl_call.getText().contains(";") && !_checkworked_panel_run) { 
_checkworked_panel_run = true;
_checkzumberg_panel(_retm);
 };
 }else {
Common.LogImpl("53145772","Keine MultiOP",0);
// Without a multi-op match the normal log file is searched instead.
_checkzumberg_neu("CheckZumBerg_First, Keine MultiOP");
 };
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
Common.LogImpl("53145776","Fehler, CheckZumBerg_First",0);
Common.LogImpl("53145777",BA.ObjectToString(Common.LastException(ba)),0);
_checkzumberg_neu("CheckZumBerg_First, Fehler");
 };
 }else {
_checkzumberg_neu("CheckZumBerg_First, Else");
 };
Common.LogImpl("53145783","CheckZumBerg_First Fin",0);
_checkwb4_running = false;
return "";
    }
public String  _checkzumberg_neu(String _wo) throws Exception{
Map _retm = null;
String _sqlzum = "";
String _sqlcall = "";
String _sqlband = "";
String _datum = "";
String _callfrompanel = "";
String _logpfad = "";
String _dateiname = "";
long _r = 0L;
List _bandlist = null;
Common.LogImpl("53211265","CheckZumBerg_Neu",0);
Common.LogImpl("53211266","lbl_Call: "+Common.SmartStringFormatter("",_lbl_call.getText())+"",0);
Common.LogImpl("53211278","+++++++++++++++++++++++ \n1: "+Common.SmartStringFormatter("",_lbl_zumberg.getText())+"\n2: "+Common.SmartStringFormatter("",Boolean.valueOf(main._setuppage._varsetup3_fillzumberg))+"\n3: "+Common.SmartStringFormatter("",_lbl_call.getText())+"\n4: "+Common.SmartStringFormatter("",Integer.valueOf(_lbl_call.getText().length()))+"\n5: "+Common.SmartStringFormatter("",Boolean.valueOf(_lbl_call.getText().contains(";")))+"\n=======================",0);
// Lookup runs only when zumBerg is still empty, the fill option is on, and the call has more than
// two characters and no ';'.
if (_lbl_zumberg.getText().equals("")) { 
if (main._setuppage._varsetup3_fillzumberg && !_lbl_call.getText().equals("") && _lbl_call.getText().length()>2) {
if (!_lbl_call.getText().contains(";")) { 
// Zeitgrenze (20 Minuten) in UTC fuer den Vergleich mit Zeit
_r = (long) (DateTime.getNow()-60000L*20L-3.6E06*DateTime.getTimeZoneOffset());
_datumsplit = Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
_datum = _datumsplit[starter._vardatumposy]+_datumsplit[starter._vardatumposm]+_datumsplit[starter._vardatumposd];
_logpfad = main._setuppage._varlogpfad;
_dateiname = servicemodul._gendateiname();
if (File.Exists(_logpfad,_dateiname)) {
Common.LogImpl("53211301","Datei wird ge\u00f6ffnet, Check zum Berg Neu",0);
try {
// The log connection is opened once and then reused; the file name is stored alongside it.
if (!starter._sql_t.IsInitialized()) { 
starter._sql_t.InitializeSQLite(_logpfad,_dateiname,true);
starter._sql_t_datei = _dateiname;
 };
// Tolerant mode matches substrings and also fetches the matching call; strict mode leaves _sqlcall
// empty, so the call stays "".
if (main._setuppage._varsetup3_fillzumberg_tol) { 
_query = "SELECT DISTINCT zumBerg FROM log WHERE (Call LIKE '%"+_lbl_call.getText().replace("'", "''")+"%' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
_sqlcall = "SELECT DISTINCT call FROM log WHERE (Call LIKE '%"+_lbl_call.getText().replace("'", "''")+"%' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
_sqlband = "SELECT DISTINCT Band FROM log WHERE (Call LIKE '%"+_lbl_call.getText().replace("'", "''")+"%' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
 }else {
_query = "SELECT DISTINCT zumBerg FROM log WHERE (Call = '"+_lbl_call.getText().replace("'", "''")+"' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
_sqlband = "SELECT DISTINCT Band FROM log WHERE (Call = '"+_lbl_call.getText().replace("'", "''")+"' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
 };
Common.LogImpl("53211319","Query: "+_query,0);
Common.LogImpl("53211320","Query Calls: "+_sqlcall,0);
Common.LogImpl("53211321","Query Bands: "+_sqlband,0);
_sqlzum = starter._sql_t.ExecQuerySingleResult(_query);
if (!_sqlcall.equals("")) { 
_callfrompanel = starter._sql_t.ExecQuerySingleResult(_sqlcall);
 };
_bandlist = new List();
_bandlist.Initialize2(dbutils._executememorytable_1(starter._sql_t,_sqlband,(String[]) Common.Null,0));
_retm = new Map();
_retm.Initialize();
_retm.Put("retZumBerg",_sqlzum);
_retm.Put("retZumBerg_Call",_callfrompanel);
_retm.Put("retBands",_bandlist.getObject());
Common.LogImpl("53211334","retM: "+Common.SmartStringFormatter("",_retm.getObject())+"",0);
// No matching row gives null; it is normalised so the empty check below does not fail.
if (_sqlzum == null) { 
_sqlzum = "";};
if (!_sqlzum.equals("")) { 
if (!_lbl_call.getText().contains(";")) { 
if (!_checkworked_panel_run) { 
_checkworked_panel_run = true;
Common.LogImpl("53211342","Aufruf CheckZumBerg_Panel aus CheckZumBerg_Neu",0);
_checkzumberg_panel(_retm);
 };
 };
 };
 } 
       catch (Exception e51) {
			ba.setLastException(e51);
Common.LogImpl("53211346","CheckZumBerg_Neu, Fehler",0);
Common.LogImpl("53211347",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
 };
 };
 };
Common.LogImpl("53211351","CheckZumBerg_Neu Fin",0);
return "";
}
public void  _checkzumberg_panel(Map _retm) throws Exception{
// Starts the resumable sub, which returns here at its first wait.
new ResumableSub_CheckZumBerg_Panel(this,_retm).resume(ba, null);
}
}
