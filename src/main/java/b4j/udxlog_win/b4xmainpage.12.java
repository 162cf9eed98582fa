package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_save = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner2 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_name = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_qsl_s = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_vberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_zberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4j.objects.SQL _sql_s_tmp = null;
public boolean _escapeactive = false;
public b4j.example.cssutils _cssutils = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;

/**
 * Returns the wlan0 address when it is not empty, otherwise the eth0 one. A failing lookup is only
 * logged, so the result can be an empty string. If the eth0 call throws, wlan0 is never queried.
 */
public String  _getip() throws Exception{
anywheresoftware.b4j.object.JavaObject _jfind = null;
String _ip = "";
String _ip_wlan = "";
anywheresoftware.b4a.keywords.Common.LogImpl("57012353","GetIP",0);
_jfind = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
try {
_ip = BA.ObjectToString(_jfind.RunMethod("getIp",new Object[]{(Object)("eth0")}));
_ip_wlan = BA.ObjectToString(_jfind.RunMethod("getIp",new Object[]{(Object)("wlan0")}));
} catch (Exception e) {
ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("57012363","Fehler beim Ermitteln der IP",0);
anywheresoftware.b4a.keywords.Common.LogImpl("57012364",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
}
anywheresoftware.b4a.keywords.Common.LogImpl("57012367","CORRECT IP from wlan0 is :"+_ip_wlan,0);
anywheresoftware.b4a.keywords.Common.LogImpl("57012368","CORRECT IP from eth0 is :"+_ip,0);
// prefer the wlan0 address when one was found
if ((_ip_wlan).equals("") == false) { 
return _ip_wlan;
}
return _ip;
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * The application exits after logging, whatever _success or the exit code is.
 */
public String  _install_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("51245185","Install Completed, Exit Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_exitcode))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("51245186",BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public boolean  _isvalidip(String _ip) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
int _i = 0;
double _part = 0;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = anywheresoftware.b4a.keywords.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$",_ip);
if (_m.Find()==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
{
final int step9 = 1;
final int limit9 = 4;
_i = (int) (1) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_part = 0;
// Groups are numbered from 1, since group 0 is the whole match. Parsing as double means a long
// digit run such as "99999999999" cannot overflow. It simply exceeds 255.
_part = (double)(Double.parseDouble(_m.Group(_i)));
if (_part>255 || _part<0) { 
return anywheresoftware.b4a.keywords.Common.False;};
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Enter in the call list takes the highlighted entry and moves on to lbl_zumberg. Only KEY_PRESSED
 * counts, so the release of the same key passes through.
 */
public String  _keypressed_c_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _type = "";
String _code = "";
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject());
_type = "";
_code = "";
_type = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("51376260","Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+", Type: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_type))+"",0);
if ((_type).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
_listview1_click();
// The Enter is consumed so no other handler acts on it after the selection.
_e.Consume();
_lbl_zumberg.RequestFocus();
 };
return "";
}
/**
 * Shared key filter for the input fields. Views are recognised by their tag strings, so a changed
 * tag in the layout silently disables the Escape and Down handling for that field.
 */
public String  _keypressed_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _type = "";
String _code = "";
anywheresoftware.b4a.objects.B4XViewWrapper _lbl_source = null;
boolean _back = false;
int _i = 0;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject());
_type = "";
_code = "";
_type = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if ((_type).equals("KEY_PRESSED")) { 
if ((_code).equals("TAB")) { 
_lbl_source = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_source = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_back = BA.ObjectToBoolean(_jo.RunMethod("isShiftDown",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// move the focus to the previous (Shift+Tab) or next view of the page, wrapping around
{
final int step6 = 1;
final int limit6 = (int) (_root.getNumberOfViews()-1);
// The focus order is the order of the views in _root, not any tab index set in the layout.
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
if (_root.GetView(_i).equals((Object)(_lbl_source))) { 
if (_back) { 
if (_i==0) { 
_root.GetView((int) (10%_root.getNumberOfViews())).RequestFocus();
 }else {
_root.GetView((int) ((_i-1)%_root.getNumberOfViews())).RequestFocus();
 };
 }else {
// Tab from the field tagged lbl_vomBerg jumps back to view 0 instead of moving to the next view.
if ((_root.GetView(_i).getTag()).equals((Object)("lbl_vomBerg"))) { 
_root.GetView((int) (0%_root.getNumberOfViews())).RequestFocus();
 }else {
// The modulo wraps the last view to the first. With 12 views, index 11 + 1 gives 0.
_root.GetView((int) ((_i+1)%_root.getNumberOfViews())).RequestFocus();
 };
 };
break;
 };
 };
 };
// Tab is always consumed, even when its source is not a direct child of _root. The default focus
// traversal therefore never runs.
_e.Consume();
return "";
 };
if ((_code).equals("ESCAPE")) { 
// a second Escape while escapeActive is set clears the whole QSO entry
if (_escapeactive==anywheresoftware.b4a.keywords.Common.True) { 
_lbl_zumberg.setText("");
_lbl_bemerkung.setText("");
_lbl_locator_in.setText("");
_box_name.setText("");
_spn_qsl_s.setSelectedIndex((int) (0));
_lbl_call.setText("");
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill","black");
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject())),"-fx-font-weight","normal");
// The report fields are reset to "59", not emptied.
_lbl_send.setText("59");
_lbl_recive.setText("59");
 }else {
_lbl_source = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_source = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// A first Escape clears only the focused field, and report fields return to "59". Fields with
// other tags keep their text, but the flag below is still set.
if ((_lbl_source.getTag()).equals((Object)("lbl_vomBerg")) || (_lbl_source.getTag()).equals((Object)("lbl_zumBerg")) || (_lbl_source.getTag()).equals((Object)("lbl_Call")) || (_lbl_source.getTag()).equals((Object)("box_Name")) || (_lbl_source.getTag()).equals((Object)("lbl_Bemerkung")) || (_lbl_source.getTag()).equals((Object)("lbl_Locator_in"))) { 
_lbl_source.setText("");
 }else if((_lbl_source.getTag()).equals((Object)("lbl_send")) || (_lbl_source.getTag()).equals((Object)("lbl_Recive"))) { 
_lbl_source.setText("59");
 };
_escapeactive = anywheresoftware.b4a.keywords.Common.True;
_escapeactive_counter();
 };
_e.Consume();
 }else if((_code).equals("DOWN")) { 
_lbl_source = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_source = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("51572941","DOWN->"+BA.ObjectToString(_lbl_source.getTag()),0);
// Down moves focus into the suggestion list belonging to the field. For any other tag the key is
// still consumed and nothing happens.
switch (BA.switchObjectToInt(_lbl_source.getTag(),"lbl_vomBerg","lbl_zumBerg","lbl_Call")) {
case 0:
_listview_vberg.RequestFocus();
 break;
case 1:
_listview_zberg.RequestFocus();
 break;
case 2:
_listview1.RequestFocus();
 break;
}
;
_e.Consume();
 };
 };
return "";
}
public String  _keypressed_v_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _type = "";
String _code = "";
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject());
_type = "";
_code = "";
_type = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("51441796","Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+", Type: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_type))+"",0);
if ((_type).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
// Enter in the vomBerg list takes the highlighted entry, then focus moves on to the call field.
_listview_vberg_click();
_e.Consume();
_lbl_call.RequestFocus();
 };
return "";
}
public String  _keypressed_z_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _type = "";
String _code = "";
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject());
_type = "";
_code = "";
_type = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("51507332","Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+", Type: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_type))+"",0);
if ((_type).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
// Enter in the zumBerg list takes the highlighted entry, then focus goes to the save button so a
// further Enter can save.
_listview_zberg_click();
_e.Consume();
_btn_save.RequestFocus();
 };
return "";
}
/**
 * A double click opens the shadow list of recently stored QSOs. Single clicks are ignored.
 */
public String  _label4_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _e) throws Exception{
long _span = 0L;
anywheresoftware.b4a.objects.collections.List _selitems = null;
anywheresoftware.b4a.objects.collections.List _db2 = null;
int _i = 0;
String[] _record2 = null;
String _what = "";
int _ret = 0;
String[] _record = null;
if (_e.getClickCount()>=2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("54521986","Label4 (Call) Click",0);
_e.Consume();
// The temporary database is created in the app folder if missing. It is opened and closed again on
// every double click.
_sql_s_tmp.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"Tmp_QSO_Save.db",anywheresoftware.b4a.keywords.Common.True);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
_span = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// entries older than 20 minutes are removed from the temporary list
_span = (long) (_span-20*60*1000);
anywheresoftware.b4a.keywords.Common.LogImpl("54521996","Now  :  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54521997","ToDel:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_span))+"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(_span)))+"",0);
_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_span))+"");
_selitems = new anywheresoftware.b4a.objects.collections.List();
_selitems.Initialize();
_db2 = new anywheresoftware.b4a.objects.collections.List();
// Rows come newest first. Because the dialog lists them in the same order starting at 0, a chosen
// dialog index is also the row index in _db2.
_db2.Initialize2(_dbutils._executememorytable(_sql_s_tmp,"SELECT * FROM log_tmp ORDER BY Timer DESC LIMIT 7",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
// at most 6 entries are offered
{
final int step14 = 1;
// With no rows the limit is -1 and the loop does not run. With 7 rows it is 5, so indices 0..5 are
// shown.
final int limit14 = (int) (anywheresoftware.b4a.keywords.Common.Min((_db2.getSize()-1),5));
for (_i = (int) (0); (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14))) {
_record2 = (String[])(_db2.Get(_i));
_what = "";
// column 7 is the band, column 8 the QRG
if ((_record2[(int) (7)]).equals("") == false) { 
_what = _record2[(int) (7)];};
if ((_record2[(int) (8)]).equals("") == false) { 
_what = _record2[(int) (8)];};
// Each entry reads "call, QRG or band,mode, zumBerg". Indices follow the CREATE TABLE column
// order, with id at 0.
_selitems.Add(BA.ObjectToString((anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_record2[(int) (4)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_what))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_record2[(int) (9)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_record2[(int) (11)]))+"")));
 }
};
if (_db2.getSize()>0) { 
_ret = 0;
// Only a result of 0 or more selects a row. Anything else leaves the fields unchanged.
_ret = _fx.InputList(_b4xpages._getnativeparent(this),_selitems,"","Calls in der Schattenliste",(int) (-1));
if (_ret>=0) { 
_record = (String[])(_db2.Get(_ret));
_lbl_datum.setText(_record[(int) (2)]);
_lbl_zeit.setText(_record[(int) (3)]);
_lbl_call.setText(_record[(int) (4)]);
_lbl_send.setText(_record[(int) (5)]);
_lbl_recive.setText(_record[(int) (6)]);
// IndexOf gives -1 when the stored band is not among the spinner items.
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_record[(int) (7)])));
_lbl_qrg.setText(_record[(int) (8)]);
_spinner2.setSelectedIndex(_spinner2.getItems().IndexOf((Object)(_record[(int) (9)])));
_lbl_vomberg.setText(_record[(int) (10)]);
_lbl_zumberg.setText(_record[(int) (11)]);
_lbl_bemerkung.setText(_record[(int) (12)]);
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_record[(int) (13)])));
_lbl_locator_in.setText(_record[(int) (14)]);
_box_name.setText(_record[(int) (15)]);
 };
 };
_sql_s_tmp.Close();
 };
return "";
}
}
