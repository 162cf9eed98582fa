package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public String _query = "";
public byte _contestmode = (byte) 0;
public String[] _datumsplit = null;
public boolean _checkworked_run = false;
public b4j.example.cssutils _cssutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.starter _starter = null;
/**
 * Returns "" at once and checks nothing while an earlier call is still running, because
 * checkworked_run guards against re-entry. The flag is cleared after the try/catch, so a caught
 * exception does not leave it set.
 */
public String _checkworked(final String _von) throws Exception{
int[] _ergebnis = null;
long _zeitsuch = 0L;
String _datum = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _qrystring = null;
String _pfad = "";
String _datei = "";
boolean _existiertdatei = false;
String[] _bandrange = null;
String _queryvomberg = "";
String _querydatum = "";
anywheresoftware.b4a.objects.collections.List _qryargs = null;
anywheresoftware.b4a.objects.collections.List _qryargsdatum = null;
anywheresoftware.b4a.objects.collections.List _qryargsvomberg = null;
 //BA.debugLine="Sub CheckWorked(von As String)";
 //BA.debugLine="Log(\"CheckWorked\"& CRLF & \"- von \" & von & CRLF&";
__c.LogImpl("53080193","CheckWorked"+__c.CRLF+"- von "+__c.SmartStringFormatter("",(Object)(_von))+__c.CRLF+"- call "+__c.SmartStringFormatter("",(Object)(_lbl_call.getText()))+"",0);
 //BA.debugLine="If checkworked_run = False Then";
if (_checkworked_run==__c.False) { 
 //BA.debugLine="Log(\"Start\")";
__c.LogImpl("53080200","Start",0);
 //BA.debugLine="checkworked_run = True";
_checkworked_run = __c.True;
 //BA.debugLine="Dim Query As String, Ergebnis(3) As Int, ZeitSuc";
_ergebnis = new int[(int) (3)];
// Set below to now minus varSetUp3_WorkB4_Zeit minutes (60000 ms each) minus the time zone offset
// in hours (3.6E06 ms each). With 30 minutes and offset 2 that is now - 1800000 - 7200000.
_zeitsuch = 0L;
// Built from the date field split on varDatumTrenn, which is prefixed with a backslash so a
// separator such as "." is matched literally. The parts are joined in year, month, day order.
// "24.12.2023" with PosY=2, PosM=1, PosD=0 gives "20231224".
_datum = "";
_qrystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
 //BA.debugLine="Dim Pfad As String, Datei As String, existiertDat";
_pfad = "";
_datei = "";
_existiertdatei = false;
 //BA.debugLine="Dim Datei As String = gendateiname";
_datei = _servicemodul._gendateiname();
 //BA.debugLine="Pfad = setuppage.varLogPfad";
_pfad = _main._setuppage._varlogpfad;
 //BA.debugLine="Try";
try { //BA.debugLine="Dim existiertdatei As Boolean = File.Exists(Pfad";
// The SQLite handle in starter is opened only once and then reused. sql_t_datei records which file
// it was opened on.
_existiertdatei = __c.File.Exists(_pfad,_datei);
 //BA.debugLine="If existiertdatei  Then";
if (_existiertdatei) { 
 //BA.debugLine="Log(\"Datei wird geöffnet, in Check Worked\")";
__c.LogImpl("53080218","Datei wird ge\u00f6ffnet, in Check Worked",0);
 //BA.debugLine="If sql_t.IsInitialized = False Then";
if (_starter._sql_t.IsInitialized()==__c.False) { 
 //BA.debugLine="sql_t.InitializeSQLite(Pfad, Datei, True)";
_starter._sql_t.InitializeSQLite(_pfad,_datei,__c.True);
 //BA.debugLine="sql_t_datei = Datei";
_starter._sql_t_datei = _datei;
 };
 //BA.debugLine="Log(\"varSetUp3_WorkB4_Zeit\")";
__c.LogImpl("53080225","varSetUp3_WorkB4_Zeit",0);
 //BA.debugLine="Log(varSetUp3_WorkB4_Zeit)";
__c.LogImpl("53080226",BA.NumberToString(_main._setuppage._varsetup3_workb4_zeit),0);
 //BA.debugLine="Zeitsuch = DateTime.Now - (varSetUp3_WorkB4_Zei";
_zeitsuch = (long) (__c.DateTime.getNow()-(60000L*_main._setuppage._varsetup3_workb4_zeit)-(3.6E06*__c.DateTime.getTimeZoneOffset()));
 //BA.debugLine="Log(\"ZeitSuch:\")";
__c.LogImpl("53080229","ZeitSuch:",0);
 //BA.debugLine="Log(Zeitsuch)";
__c.LogImpl("53080230",BA.NumberToString(_zeitsuch),0);
 //BA.debugLine="Log(DateTime.Time(Zeitsuch))";
__c.LogImpl("53080231",__c.DateTime.Time(_zeitsuch),0);
 //BA.debugLine="Dim datumsplit() As String = Regex.Split(\"\\\" &  v";
_datumsplit = __c.Regex.Split("\\"+_starter._vardatumtrenn,_lbl_datum.getText());
 //BA.debugLine="datum = datumsplit(varDatumPosY) & datumsplit(v";
_datum = _datumsplit[_starter._vardatumposy]+_datumsplit[_starter._vardatumposm]+_datumsplit[_starter._vardatumposd];
 //BA.debugLine="qryString.Initialize()";
_qrystring.Initialize();
_qryargs = new anywheresoftware.b4a.objects.collections.List();
_qryargs.Initialize();
 //BA.debugLine="If contestmode = 1 Then";
if (_contestmode==1) { 
 //BA.debugLine="qryString.Append(\"SELECT COUNT (*) FROM log WH";
_qrystring.Append("SELECT COUNT (*) FROM log WHERE (Call LIKE ? AND Datum = ? AND length(Send) > 3 ");
// The % on both sides makes any log entry whose Call contains the entered text count, not only
// exact matches.
_qryargs.Add((Object)("%"+_lbl_call.getText()+"%"));
_qryargs.Add((Object)(_datum));
 }else {
 //BA.debugLine="qryString.Append(\"SELECT COUNT (*) FROM log WH";
_qrystring.Append("SELECT COUNT (*) FROM log WHERE (Call LIKE ? AND Zeit > ? AND Datum = ?");
_qryargs.Add((Object)("%"+_lbl_call.getText()+"%"));
// Passed as the text DateTime.Time produces, so Zeit > ? compares the column against that text.
_qryargs.Add((Object)(__c.DateTime.Time(_zeitsuch)));
_qryargs.Add((Object)(_datum));
 //BA.debugLine="If lbl_zumberg.Text <> \"\" Then";
if ((_lbl_zumberg.getText()).equals("") == false) { 
 //BA.debugLine="qryString.Append(\" AND zumBerg LIKE '%\" &";
_qrystring.Append(" AND zumBerg LIKE ?");
// Adds a placeholder only when zumberg has text, so the argument list grows in step with the SQL.
_qryargs.Add((Object)("%"+_lbl_zumberg.getText()+"%"));
 };
 };
 //BA.debugLine="Dim qryStringDatum As String = qryString.ToStrin";
_querydatum = _qrystring.ToString()+") COLLATE NOCASE";
// Snapshot taken before the band clause is appended. Ergebnis(1) therefore counts the same call on
// this date on any band.
_qryargsdatum = new anywheresoftware.b4a.objects.collections.List();
_qryargsdatum.Initialize();
// Copied here because qryargs gets the three band arguments next.
_qryargsdatum.AddAll(_qryargs);
 //BA.debugLine="If label8.Text = \"Band\" Then";
if ((_label8.getText()).equals("Band")) { 
 //BA.debugLine="bandrange = qrg_to_range(\"bq\",BA.ObjectToString";
_bandrange = _servicemodul._qrg_to_range("bq",BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex())));
 };
 //BA.debugLine="If label8.Text = \"QRG\" Then";
if ((_label8.getText()).equals("QRG")) { 
 //BA.debugLine="bandrange = qrg_to_range(\"qb\",lbl_qrg.Text)";
_bandrange = _servicemodul._qrg_to_range("qb",_lbl_qrg.getText());
 };
 //BA.debugLine="qryString.Append(\" AND (Band LIKE '%\" & bandran";
_qrystring.Append(" AND (Band LIKE ? OR (Band > ? AND Band < ? AND BAND NOT Like '%m%'))");
// Needs bandrange to be set by the "Band" or "QRG" branch above. Index 2 is matched as a
// substring. Indices 0 and 1 are exclusive bounds, used only for Band values without an "m".
_qryargs.Add((Object)("%"+_bandrange[(int) (2)]+"%"));
_qryargs.Add((Object)(_bandrange[(int) (0)]));
_qryargs.Add((Object)(_bandrange[(int) (1)]));
 //BA.debugLine="qryString.Append(\") COLLATE NOCASE\")";
_qrystring.Append(") COLLATE NOCASE");
 //BA.debugLine="Dim qryStringVOM As String= qryString.ToString.R";
_queryvomberg = _qrystring.ToString().replace("(Call","(vomBerg LIKE ? AND zumBerg LIKE ? AND Call");
// Rewrites "(Call" so that two extra placeholders come first. The argument list below must start
// with vomberg and zumberg, then all of qryargs, in that order.
_qryargsvomberg = new anywheresoftware.b4a.objects.collections.List();
_qryargsvomberg.Initialize();
_qryargsvomberg.Add((Object)("%"+_lbl_vomberg.getText()+"%"));
_qryargsvomberg.Add((Object)("%"+_lbl_zumberg.getText()+"%"));
_qryargsvomberg.AddAll(_qryargs);
 //BA.debugLine="Ergebnis(0) = sql_t.ExecQuerySingleResult(qryStr";
_ergebnis[(int) (0)] = (int)(Double.parseDouble(_starter._sql_t.ExecQuerySingleResult2(_qrystring.ToString(),_qryargs)));
 //BA.debugLine="Ergebnis(1) = sql_t.ExecQuerySingleResult(qryStr";
_ergebnis[(int) (1)] = (int)(Double.parseDouble(_starter._sql_t.ExecQuerySingleResult2(_querydatum,_qryargsdatum)));
 //BA.debugLine="Ergebnis(2) = sql_t.ExecQuerySingleResult(qryStr";
_ergebnis[(int) (2)] = (int)(Double.parseDouble(_starter._sql_t.ExecQuerySingleResult2(_queryvomberg,_qryargsvomberg)));
 //BA.debugLine="Log(\"<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\" &CRLF& \"";
__c.LogImpl("53080267","<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"+__c.CRLF+"Ergebnis, Query"+__c.CRLF+__c.SmartStringFormatter("",(Object)(_ergebnis[(int) (0)]))+", "+__c.SmartStringFormatter("",(Object)(_qrystring.ToString()))+__c.CRLF+__c.SmartStringFormatter("",(Object)(_ergebnis[(int) (1)]))+", "+__c.SmartStringFormatter("",(Object)(_querydatum))+__c.CRLF+__c.SmartStringFormatter("",(Object)(_ergebnis[(int) (2)]))+", "+__c.SmartStringFormatter("",(Object)(_queryvomberg))+__c.CRLF+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>",0);
 //BA.debugLine="If Ergebnis(0) > 0 Then";
if (_ergebnis[(int) (0)]>0) { 
 //BA.debugLine="If Ergebnis(2) > 0 Then";
if (_ergebnis[(int) (2)]>0) { 
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-text-fill\",\"RED";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill","RED");
 }else {
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-text-fill\",colo";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill",_cssutils._colortohex((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(),_fx.Colors.From32Bit(-91))));
 };
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-font-weight\",\"bo";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-font-weight","bold");
 }else if(_ergebnis[(int) (1)]>0) { 
 // outside contest mode a contact on the same date is marked green
if (_contestmode!=1) { 
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-text-fill\",\"GRE";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill","GREEN");
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-font-weight\",\"b";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-font-weight","bold");
 };
 }else {
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-text-fill\",\"blac";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill","black");
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-font-weight\",\"no";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-font-weight","normal");
 };
 };
 } 
       catch (Exception e82) {
			// Any failure, including a missing date part or band, is only logged. The label
			// styling stays as it was.
			ba.setLastException(e82); //BA.debugLine="Log(\"CheckWorked, Fehler\")";
__c.LogImpl("53080294","CheckWorked, Fehler",0);
 //BA.debugLine="Log(LastException)";
__c.LogImpl("53080295",BA.ObjectToString(__c.LastException(ba)),0);
 };
 //BA.debugLine="Log(\"CheckWorked Fin\")";
__c.LogImpl("53080298","CheckWorked Fin",0);
 //BA.debugLine="checkworked_run = False";
_checkworked_run = __c.False;
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * The sub runs as a state machine. Each Sleep returns to the caller, and resume continues at state
 * 11 or 12. It always ends by calling CheckContestNummer_Fin with a Map of Band to count, where
 * both are strings.
 */
public static class ResumableSub_CheckContestNummer extends BA.ResumableSub {
public ResumableSub_CheckContestNummer(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
long _starttime = 0L;
String _varpfad = "";
String _vardatei = "";
anywheresoftware.b4j.objects.SQL _sql_c = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _vardatum = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;

@Override
public void resume(final BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
				return;

case 0:
this.state = 1;
 //BA.debugLine="Log(\"Check Contest Nummer\")";
parent.__c.LogImpl("57340033","Check Contest Nummer",0);
 //BA.debugLine="Dim startTime As Long = DateTime.Now";
_starttime = parent.__c.DateTime.getNow();
 //BA.debugLine="Dim varpfad As String = \"\", vardatei As String =";
_varpfad = "";
_vardatei = "";
 //BA.debugLine="Dim Sql_c As SQL, m As Map";
_sql_c = new anywheresoftware.b4j.objects.SQL();
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m.Initialize";
_m.Initialize();
// Uses the same generated file name as CheckWorked but reads from the page_logview path, not the
// setuppage path.
_vardatei = parent._servicemodul._gendateiname();
 //BA.debugLine="varpfad  = page_logview.varLogToLoad_Pfad";
_varpfad = parent._main._page_logview._varlogtoload_pfad;
 //BA.debugLine="If File.Exists(varpfad, vardatei) = False Then";
if (true) break;

case 1:
//if
this.state = 10;
// A missing file shows a message and goes straight to state 10. The callback still fires, with an
// empty map.
if (parent.__c.File.Exists(_varpfad,_vardatei)==parent.__c.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
 //BA.debugLine="MsgboxAsync(main.loc.Localize(\"txt_noEntr\"), main";
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,parent._main._loc._localize("txt_noEntr"),parent._main._loc._localize("txt_noEntr_T"));
 if (true) break;

case 5:
this.state = 6;
 //BA.debugLine="Sql_c.InitializeSQLite(varpfad, vardatei,False)";
_sql_c.InitializeSQLite(_varpfad,_vardatei,parent.__c.False);
 //BA.debugLine="datumsplit = Regex.Split(\"\\\" &  varDatumTrenn,  lb";
parent._datumsplit = parent.__c.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
 //BA.debugLine="Dim vardatum As String = datumsplit(varDatumPosY)";
_vardatum = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
 //BA.debugLine="Query = \"SELECT Band, count(*) FROM log WHERE len";
parent._query = "SELECT Band, count(*) FROM log WHERE length(Send) > 3 AND DATUM = ? GROUP by Band";
 //BA.debugLine="Dim cur As ResultSet";
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
 //BA.debugLine="cur = Sql_c.ExecQuery(Query)";
_cur = _sql_c.ExecQuery2(parent._query,parent.__c.ArrayToList(new Object[]{(Object)(_vardatum)}));
 //BA.debugLine="Do While cur.NextRow";
if (true) break;

case 6:
//do while
this.state = 9;
// Takes one row at a time: state 8 stores it and returns to state 6 for the next row.
while (_cur.NextRow()) {
this.state = 8;
if (true) break;
}
if (true) break;

case 8:
this.state = 6;
 //BA.debugLine="m.Put(cur.GetString2(0),cur.GetString2(1))";
_m.Put((Object)(_cur.GetString2((int) (0))),(Object)(_cur.GetString2((int) (1))));
 if (true) break;

case 9:
this.state = 10;
 //BA.debugLine="cur.Close";
_cur.Close();
 //BA.debugLine="Sleep(100) : Sql_c.Close : Sleep(100)";
parent.__c.Sleep(ba,this,(int) (100));
this.state = 11;
return;
case 11:
this.state = 10;
_sql_c.Close();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 12;
return;
case 12:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
 //BA.debugLine="Log(\"Laufzeit: \" & (DateTime.Now - startTime) & \"";
parent.__c.LogImpl("57340074","Laufzeit: "+parent.__c.SmartStringFormatter("",(Object)(parent.__c.DateTime.getNow()-_starttime))+"ms",0);
 //BA.debugLine="CallSubNew2(Me, \"CheckContestNummer_Fin\", m)";
parent.__c.CallSubNew2(ba,parent,"CheckContestNummer_Fin",(Object)(_m));
 //BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
}
