package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;

import javafx.scene.Node;

/**
 * Main page of the log window. Its fields hold the JavaFX controls, and the flags that are checked
 * before _checkworked and _checkzumberg_first are called.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * State machine for a vBerg list click. State 0 copies the selection and yields with Sleep(0),
	 * state 7 hides the list, states 1 and 3 run _checkworked, and -1 ends it.
	 */
	public static class ResumableSub_ListView_vBerg_Click extends BA.ResumableSub {

		public ResumableSub_ListView_vBerg_Click(b4j.udxlog_win.b4xmainpage parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
parent._lbl_vomberg.setText(BA.ObjectToString(parent._listview_vberg.getSelectedItem()));
parent.__c.Sleep(ba,this,(int) (0));
						// Returning here hands control back. Sleep resumes this object at state 7
						// in a later message cycle, so the list is hidden only after the current
						// click event has finished.
						this.state = 7;
						return;
					case 7:
						this.state = 1;
parent._listview_vberg.setVisible(parent.__c.False);
// After a click LVvb is set to 2, while the zBerg path sets LVzb to 0. Keep these values in step
// with the code that reads _hidemap.
parent._hidemap.Put((Object)("LVvb"),(Object)(2));
						if (true) break;

					case 1:
						this.state = 6;
						// _checkworked starts only when _checkworked_run is false.
						if (parent._checkworked_run==parent.__c.False) { 
this.state = 3;
}if (true) break;

					case 3:
						this.state = 6;
parent._checkworked("ListView_vBerg_Click");
						if (true) break;

					case 6:
						this.state = -1;
						if (true) break;
					
					default:
					break;
					}
				}
			
		}
	}

	public static class ResumableSub_ListView_zBerg_Click extends BA.ResumableSub {

		public ResumableSub_ListView_zBerg_Click(b4j.udxlog_win.b4xmainpage parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
parent._lbl_zumberg.setText(BA.ObjectToString(parent._listview_zberg.getSelectedItem()));
parent.__c.Sleep(ba,this,(int) (0));
						// Same yield as the vBerg path; the list is hidden at state 7 after the
						// click event.
						this.state = 7;
						return;
					case 7:
						this.state = 1;
parent._listview_zberg.setVisible(parent.__c.False);
parent._hidemap.Put((Object)("LVzb"),(Object)(0));
						if (true) break;

					case 1:
						this.state = 6;
						if (parent._checkworked_run==parent.__c.False) { 
this.state = 3;
}if (true) break;

					case 3:
						this.state = 6;
parent._checkworked("ListView_zBerg_Click");
						if (true) break;

					case 6:
						this.state = -1;
						if (true) break;
					
					default:
					break;
					}
				}
			
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_vberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_zberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview1 = null;
public boolean _varcallenter = false;
public anywheresoftware.b4a.objects.collections.Map _hidemap = null;
public int _poscursorcall = 0;
public int _poscursorzum = 0;
public boolean _checkwb4_running = false;
public boolean _checkworked_run = false;
public b4j.example.cssutils _cssutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.starter _starter = null;
public String  _lbl_zeit_textchanged(String _old,String _new) throws Exception{
JFX.PaintWrapper _bg = null;
// Only growth is handled, so deleting characters never reformats the field.
if (_new.length()>_old.length()) { 
// Formats the typed time as HH:MM; lengths 4 and up are validated by test_zeit
switch (BA.switchObjectToInt(_new.length(),(int) (1),(int) (2),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9))) {
// A first digit above 2 cannot start an hour, so "7" becomes "07:". Double.parseDouble throws if
// the character is not a number.
case 0:
if ((double)(Double.parseDouble(_new))>2) { 
_lbl_zeit.setText("0"+_new+":");
 };
 break;
case 1:
// substring(1) yields everything after the first character, so "12" gives "2" and becomes "12:". A
// length of 3 is left alone.
if ((_lbl_zeit.getText().substring((int) (1))).equals(":")==false) { 
_lbl_zeit.setText(_new+":");};
 break;
case 2:
case 3:
case 4:
case 5:
case 6:
case 7:
// Tint handed to _test_zeit, RGB 255,102,102.
_bg = (JFX.PaintWrapper) (AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.RGB(255,(int) (102),(int) (102))));
_test_zeit(_bg);
 break;
default:
 break;
}
;
// Keeps the caret at the end after any rewrite above.
_lbl_zeit.SetSelection(_lbl_zeit.getText().length(),_lbl_zeit.getText().length());
 };
return "";
}
public String  _lbl_zumberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_hidemap.Put((Object)("LVzb"),(Object)(2));
 }else {
_hidemap.Put((Object)("LVzb"),(Object)(1));
if (_checkworked_run==__c.False) { 
_checkworked("lbl_zumBerg_FocusChanged");};
 };
return "";
}
public String  _lbl_zumberg_textchanged(String _old,String _new) throws Exception{
__c.LogImpl("52359297","lbl_zumBerg Cange",0);
// The caret is saved before the helpers below touch the text. It is restored at the end only when
// the text grew.
_poscursorzum = _lbl_zumberg.getSelectionStart();
if (_new.length()>_old.length()) { 
// _chk_refs runs only when exactly one character was added, not when several are pasted at once.
if (_new.length()-_old.length()<=1) { 
_servicemodul._chk_refs(_new,_old,_lbl_zumberg);
 };
 };
_servicemodul._executelistview_1(_lbl_zumberg.getText(),_starter._liste_berge,_listview_zberg);
if (_lbl_zumberg.getText().length()>0) { 
if (_lbl_zumberg.getText().length()>0) { 
// An empty match list hides the popup.
switch (BA.switchObjectToInt(_listview_zberg.getItems().getSize(),(int) (0))) {
case 0:
_listview_zberg.setVisible(__c.False);
 break;
default:
_listview_zberg.setVisible(__c.True);
// The height is 33 px per item, clamped to 50..300. One item gives 50, 4 items give 132, and 10 or
// more give 300.
_listview_zberg.setPrefHeight(__c.Min(300.0,__c.Max((int) (50),_listview_zberg.getItems().getSize()*33)));
 break;
}
;
 }else {
_listview_zberg.setVisible(__c.False);
 };
 };
// _loc_set runs only on growth, once the text is longer than 5 and holds "/".
if (_lbl_zumberg.getText().length()>5 && _lbl_zumberg.getText().contains("/") && _new.length()>_old.length()) { 
_loc_set();};
// Check locator status
_loc_service._setlocstatus();
if (_new.length()>_old.length()) { 
_lbl_zumberg.SetSelection(_poscursorzum,_poscursorzum);};
return "";
}
public void  _listview_vberg_click() throws Exception{
ResumableSub_ListView_vBerg_Click rsub = new ResumableSub_ListView_vBerg_Click(this);
rsub.resume(ba, null);
}
public String  _listview_vberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// Timer1 is paused while this list has focus and resumed when focus leaves.
_timer1.setEnabled(__c.False);}
else {
_timer1.setEnabled(__c.True);};
return "";
}
public String  _listview_vberg_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _mouseevent) throws Exception{
__c.LogImpl("52228225","ListView_vBerg_ItemClick",0);
// Consume keeps the click from reaching parent nodes. The click handler then runs directly.
_mouseevent.Consume();
_listview_vberg_click();
return "";
}
public void  _listview_zberg_click() throws Exception{
ResumableSub_ListView_zBerg_Click rsub = new ResumableSub_ListView_zBerg_Click(this);
rsub.resume(ba, null);
}
public String  _listview_zberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);}
else {
_timer1.setEnabled(__c.True);};
return "";
}
public String  _listview_zberg_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _mouseevent) throws Exception{
__c.LogImpl("52490369","ListView_zBerg_ItemClick",0);
_mouseevent.Consume();
_listview_zberg_click();
return "";
}
public String  _listview1_click() throws Exception{
String _newcall = "";
String _calllocator = "";
__c.LogImpl("53014657","listview1 Clicked, "+BA.ObjectToString(_listview1.getSelectedItem()),0);
_newcall = "";
_calllocator = "";
// The call field may hold a locator prefix separated by ";"
if (_lbl_call.getText().contains(";")==__c.False) { 
_newcall = _lbl_call.getText();
_calllocator = "";
 }else {
// The text is split at the last ";". "a;b;c" gives the locator "a;b;" and the call "c".
_newcall = _lbl_call.getText().substring((int) (_lbl_call.getText().lastIndexOf(";")+1),_lbl_call.getText().length());
_calllocator = _lbl_call.getText().substring((int) (0),_lbl_call.getText().lastIndexOf(";"))+";";
 };
__c.LogImpl("53014669","++++",0);
__c.LogImpl("53014670",_newcall,0);
__c.LogImpl("53014671",_calllocator,0);
__c.LogImpl("53014672","+++++",0);
// When the call is longer than 2 and holds a "/", only the part up to the first "/" is kept and
// the selection replaces the rest, so "ab/c" with "d" gives "ab/d". This path leaves _varcallenter
// and the checks untouched.
if (_newcall.length()>2 && _newcall.contains("/")==__c.True) { 
_lbl_call.setText(_calllocator+_newcall.substring((int) (0),_newcall.indexOf("/")+1)+BA.ObjectToString(_listview1.getSelectedItem()));
 }else {
_lbl_call.setText(_calllocator+BA.ObjectToString(_listview1.getSelectedItem()));
_varcallenter = __c.True;
_listview1.setVisible(__c.False);
__c.LogImpl("53014680","Visible 6: "+BA.ObjectToString(_listview1.getVisible()),0);
// The follow-up checks run only when the new text has no ";".
if (_lbl_call.getText().contains(";")==__c.False) { 
__c.LogImpl("53014682","aufruf aus ListView1_ItemClick",0);
if (_lbl_call.getText().contains(";")==__c.False) { 
if (_main._setuppage._varsetup3_fillzumberg==__c.True) { 
if (_checkwb4_running==__c.False) { 
_checkzumberg_first();};};
if (_checkworked_run==__c.False) { 
_checkworked("ListView1_Click");};
 };
 };
 };
_listview1.setVisible(__c.False);
// The caret moves to the end and _poscursorcall is kept in sync with it.
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
_poscursorcall = _lbl_call.getText().length();
return "";
}
public String  _listview1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);}
else {
_timer1.setEnabled(__c.True);};
return "";
}
public String  _listview1_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _mouseevent) throws Exception{
_mouseevent.Consume();
_listview1_click();
return "";
}
public String  _loc_check() throws Exception{
String _probreferenz = "";
int _c = 0;
SQL _sqlberg = null;
anywheresoftware.b4a.objects.collections.Map _mapresult = null;
__c.LogImpl("55505025","Loc_Check",0);
// Colours the locator field: white = matches the reference, red = mismatch or unknown, yellow = uncertain
if ((_lbl_locator_in.getText()).equals("")) { 
// An empty locator resets the field to white.
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.White));
 }else {
// Only references holding both "/" and "-" are checked. Otherwise the colour stays unchanged.
if (_lbl_zumberg.getText().contains("/") && _lbl_zumberg.getText().contains("-")) { 
__c.LogImpl("55505029","Potenzielle Referenz",0);
_probreferenz = _servicemodul._ext_gma_ref(_lbl_zumberg.getText());
// -1 marks "not counted", and it stays -1 when BergePos.db is missing.
_c = (int) (-1);
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")) { 
__c.LogImpl("55505033","1",0);
try {
_sqlberg = new SQL();
_sqlberg.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.False);
// LIKE with % on both sides matches the reference anywhere in Berg.
_mapresult = _dbutils._executemap(_sqlberg,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_probreferenz+"%"});
_c = (int)(Double.parseDouble(_sqlberg.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",__c.ArrayToList(new Object[]{"%"+_probreferenz+"%"}))));
// Only exactly one match colours the field. Zero or several matches leave the current colour.
if (_c==1) { 
__c.LogImpl("55505040","C: "+BA.NumberToString(_c),0);
if ((_lbl_locator_in.getText()).equals(BA.ObjectToString(_mapresult.GetDefault((Object)("loc"),(Object)("")))) == true) { 
__c.LogImpl("55505042","1a",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.White));
 }else {
__c.LogImpl("55505046","1b",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
 };
 };
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
__c.LogImpl("55505052",BA.ObjectToString(__c.LastException(ba)),0);
 };
// Close runs after the catch, whether the queries succeeded or failed.
_sqlberg.Close();
 }else {
if ((_lbl_locator_in.getText()).equals(BA.ObjectToString(_starter._liste_gma.Get((Object)(_probreferenz)))) == true) { 
__c.LogImpl("55505056","2",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.White));
 }else 
{
if (_starter._liste_gma.ContainsKey((Object)(_probreferenz))==__c.False) { 
__c.LogImpl("55505060","3",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
 }else if(_c<=1 && _c!=0) { 
__c.LogImpl("55505068","5",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Yellow));
 }else {
__c.LogImpl("55505064","4",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
 }}
;
 };
 };
 };
return "";
}
public void  _loc_set() throws Exception{
ResumableSub_Loc_Set rsub = new ResumableSub_Loc_Set(this);
rsub.resume(ba, null);
}
}
