package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
	public ListViewWrapper _listview_vberg = null;
	public Map _hidemap = null;
	public int _poscursorvom = 0;
	public boolean _checkworked_run = false;
	public cssutils _cssutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public loc_service _loc_service = null;
	public starter _starter = null;

/**
 * This runs on both focus gain and loss, so the colour always follows the current text.
 */
public String  _lbl_datum_focuschanged (boolean _hasfocus) throws Exception{
		boolean _test = false;

_test = _servicemodul._testdate(_lbl_datum.getText());
// an invalid date marks the field red
if (_test==__c.False) { 
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(Node)(_lbl_datum.getObject())),"-fx-background-color","RED");
 }else {
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(Node)(_lbl_datum.getObject())),"-fx-background-color","Transparent");
 };
return "";
}
public String  _lbl_datum_textchanged (String _old,String _new) throws Exception{
String _datenformat = "";
int _i = 0;
String _found_sep = "";
byte _separator_pos = 0;
String _x = "";
String _y = "";
String _z = "";
// This runs only when the text grew, so deleting characters is never rewritten.
if (_new.length()>_old.length()) { 
_datenformat = DateTime.getDateFormat();
// find the first separator of the date format and the length of the part before it
{
final int step3 = 1;
final int limit3 = (int) (5);
_i = (int) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_found_sep = _datenformat.substring((int) (_i-1),_i);
if ((_found_sep.equals(".") || _found_sep.equals("/"))) { 
// The length of the text before the first separator tells the layouts apart: "dd.MM.yyyy" gives 2
// and "yyyy/MM/dd" gives 4. Only the first five characters are scanned. With no '.' or '/' among
// them the position stays 0, no case below matches and the text is left as typed.
_separator_pos = (byte)(Regex.Split("\\"+_datenformat.substring((int) (_i-1),_i),_datenformat)[(int) (0)].length());
if (true) break;
 };
 }
};
switch (BA.switchObjectToInt(_separator_pos,(byte) (2),(byte) (4))) {
case 0: {
// day/month first, e.g. dd.MM.yyyy
_x = _datenformat.substring((int) (0),(int) (1));
_y = _datenformat.substring((int) (3),(int) (4));
switch (BA.switchObjectToInt(_new.length(),(int) (1),(int) (2),(int) (4),(int) (5))) {
case 0: {
// A month can't start with 2 to 9, so "5" becomes "05" plus the separator at once. With the day
// first the same happens above 3, e.g. "4" becomes "04.". Typed characters must be digits, since
// parseDouble throws on anything else.
if (_x.toLowerCase().equals("m")) { 
if (Double.parseDouble(_new)>1) { 
// This puts the caret behind the inserted characters so typing goes on at the end.
_lbl_datum.setText("0"+_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
if (_x.toLowerCase().equals("d")) { 
if (Double.parseDouble(_new)>3) { 
_lbl_datum.setText("0"+_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
 break; }
case 1: {
_lbl_datum.setText(_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
// At length 4 the single digit at index 3 is padded, using the threshold from the first field's
// letter, e.g. "12.5" becomes "12.05" when that letter is m.
case 2: {
if (_x.toLowerCase().equals("m")) { 
if (Double.parseDouble(_new.substring((int) (3)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (3))+"0"+_new.substring((int) (3)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
if (_x.toLowerCase().equals("d")) { 
if (Double.parseDouble(_new.substring((int) (3)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (3))+"0"+_new.substring((int) (3)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
 break; }
// Two full fields, e.g. "12.05" becomes "12.05.".
case 3: {
_lbl_datum.setText(_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
}
;
 break; }
case 1: {
// year first, e.g. yyyy/MM/dd
_y = _datenformat.substring((int) (5),(int) (6));
_z = _datenformat.substring((int) (8),(int) (9));
switch (BA.switchObjectToInt(_new.length(),(int) (4),(int) (6),(int) (7),(int) (9))) {
// The year is complete, e.g. "2024" becomes "2024/".
case 0: {
_lbl_datum.setText(_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
// The digit at index 5 is padded by the format letter at index 5, e.g. "2024/5" becomes "2024/05"
// for a month field.
case 1: {
if (_y.toLowerCase().equals("m")) { 
if (Double.parseDouble(_new.substring((int) (5)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (5))+"0"+_new.substring((int) (5)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
if (_y.toLowerCase().equals("d")) { 
if (Double.parseDouble(_new.substring((int) (5)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (5))+"0"+_new.substring((int) (5)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
 break; }
case 2: {
_lbl_datum.setText(_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
// The digit at index 8 is padded by the letter at index 8, e.g. "2024/05/7" becomes "2024/05/07"
// for a day field.
case 3: {
if (_z.toLowerCase().equals("m")) { 
if (Double.parseDouble(_new.substring((int) (8)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (8))+"0"+_new.substring((int) (8)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
if (_z.toLowerCase().equals("d")) { 
if (Double.parseDouble(_new.substring((int) (8)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (8))+"0"+_new.substring((int) (8)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
 break; }
}
;
 break; }
}
;
 };
return "";
}
public String  _lbl_locator_in_textchanged (String _old,String _new) throws Exception{
// Upper-casing only on growth leaves deletions alone. The caret is moved to the end because
// setText replaces the whole text.
if (_new.length()>_old.length()) { 
_lbl_locator_in.setText(_new.toUpperCase());
_lbl_locator_in.SetSelection(_lbl_locator_in.getText().length(),_lbl_locator_in.getText().length());
 };
// The check and the status update run on every change, deletions included.
_loc_check();
_loc_service._setlocstatus();
return "";
}
public String  _lbl_log_vom_mouseclicked (NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_countgearbeitet_new("vomBerg",_main._loc._localize("txt_lbl_log_vom"));
return "";
}
public String  _lbl_log_zum_mouseclicked (NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
__c.LogImpl("54980737","lbl_log zum click",0);
_countgearbeitet_new("zumBerg",_main._loc._localize("txt_lbl_log_zum"));
__c.LogImpl("54980739","lbl_log zum click.....fertig",0);
return "";
}
public void  _lbl_sysdatein_mouseclicked (NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_lbl_SysDatein_MouseClicked rsub = new ResumableSub_lbl_SysDatein_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
// lists the SysLog files, offers to delete all but the newest five, or to open their folder
public static class ResumableSub_lbl_SysDatein_MouseClicked extends BA.ResumableSub {
public ResumableSub_lbl_SysDatein_MouseClicked(b4xmainpage parent,NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
b4xmainpage parent;
NodeWrapper.MouseEventWrapper _eventdata;
List _filesfilter = null;
long _filesize = 0L;
StringBuilderWrapper _sb = null;
boolean _success = false;
List _files = null;
int _i = 0;
String _filename = "";
boolean _exit_for = false;
int _z = 0;
int _ret = 0;
int _c = 0;
int step14;
int limit14;
int step28;
int limit28;
int step38;
int limit38;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_filesfilter = new List();
_filesfilter.Initialize();
_filesize = (long) (0);
_sb = new StringBuilderWrapper();
_sb.Initialize();
// Resumes at state 43 with result[0] as the success flag and result[1] as the file names.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, File.ListFilesAsync(ba,parent._starter._pfad_syslog));
this.state = 43;
return;
case 43:
this.state = 1;
_success = (Boolean) result[0];
_files = (List) result[1];
if (true) break;

case 1:
this.state = 42;
if (_success) { 
this.state = 3;
}else {
this.state = 41;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
step14 = 1;
limit14 = (int) (_files.getSize()-1);
_i = (int) (0) ;
this.state = 44;
if (true) break;

case 44:
this.state = 11;
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 6;
if (true) break;

case 45:
this.state = 44;
_i = ((int)(0 + _i + step14)) ;
if (true) break;

case 6:
this.state = 7;
_filename = BA.ObjectToString(_files.Get(_i));
if (true) break;

case 7:
this.state = 10;
// Only files with this name prefix are counted.
if (_filename.startsWith("UDXLog_Loggin_20")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_filesfilter.Add((Object)(_filename));
_filesize = (long) (_filesize+File.Size(parent._starter._pfad_syslog,_filename));
if (true) break;

case 10:
this.state = 45;
if (true) break;

case 11:
this.state = 39;
// With five or fewer matching files no dialog is shown at all.
if (_filesfilter.getSize()>5) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// The ascending sort puts the five names that sort last at the end of the list. Those are kept,
// and the ones before them are listed for deletion.
_filesfilter.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
_exit_for = anywheresoftware.b4a.keywords.Common.False;
_sb.Append("zu l\u00f6schende Files:").Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 14:
this.state = 26;
step28 = 1;
// The delete indices run from 0 to size-6. With 8 files, 0..2 are listed for deletion and 3..7 are
// kept.
limit28 = (int) ((_filesfilter.getSize()-1)-5);
_i = (int) (0) ;
this.state = 46;
if (true) break;

case 46:
this.state = 26;
if ((step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28)) this.state = 16;
if (true) break;

case 47:
this.state = 46;
_i = ((int)(0 + _i + step28)) ;
if (true) break;

case 16:
this.state = 17;
_sb.Append(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i+1))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_filesfilter.Get(_i))+"").Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 17:
this.state = 20;
// after ten listed entries the rest of the list is shortened
if (_i>8 && _i<(_filesfilter.getSize()-1)-5) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_sb.Append("......").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_exit_for = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 20:
this.state = 25;
if (_exit_for) { 
this.state = 22;
}if (true) break;

// This jumps past the loop and acts as its exit.
case 22:
this.state = 25;
this.state = 26;
if (true) break;

case 25:
this.state = 47;
if (true) break;

case 26:
this.state = 27;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("behalten werden:").Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 27:
this.state = 30;
step38 = 1;
limit38 = (int) (_filesfilter.getSize()-1);
_z = (int) ((_filesfilter.getSize()-5)) ;
this.state = 48;
if (true) break;

case 48:
this.state = 30;
if ((step38 > 0 && _z <= limit38) || (step38 < 0 && _z >= limit38)) this.state = 29;
if (true) break;

case 49:
this.state = 48;
_z = ((int)(0 + _z + step38)) ;
if (true) break;

case 29:
this.state = 49;
// Numbers are 1-based and continue the delete numbering, e.g. 4 to 8 for 8 files.
_sb.Append(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z+1))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_filesfilter.Get(_z))+"").Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 30:
this.state = 31;
parent._xui.Msgbox2Async(ba,_sb.ToString(),"SysLog Files","L\u00f6schen","Abbrechen","Pfad \u00f6ffnen",(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 31;
_ret = (Integer) result[0];
if (true) break;

case 31:
this.state = 38;
// -1 = positive (delete), -3 = cancel, -2 = negative (open folder)
switch (BA.switchObjectToInt(_ret,-1,-3,-2)) {
case 0:
this.state = 33;
break;
case 1:
this.state = 35;
break;
case 2:
this.state = 37;
break;
}
if (true) break;

case 33:
this.state = 38;
anywheresoftware.b4a.keywords.Common.LogImpl("5852013","Positiv = L\u00f6schen",0);
// The whole sorted list goes to _del_sysdatein. The count it returns is shown in the toast, then
// the files are checked again.
_c = parent._del_sysdatein(_filesfilter);
parent._starter._toast._show(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_c))+" SysFiles gel\u00f6scht");
parent._check_sys_files();
if (true) break;

case 35:
this.state = 38;
anywheresoftware.b4a.keywords.Common.LogImpl("5852018","Cancel = abbrechen",0);
if (true) break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.LogImpl("5852020","Negativ = Pfad",0);
// The empty file name makes this the SysLog folder itself.
parent._fx.ShowExternalDocument(File.GetUri(parent._starter._pfad_syslog,""));
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 42;
if (true) break;

// A failed listing is only logged and no dialog appears.
case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.LogImpl("5852026","Fehler beim List der SysFile Datein",0);
if (true) break;

case 42:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _lbl_vomberg_focuschanged (boolean _hasfocus) throws Exception{
if (_hasfocus==__c.True) { 
// LVvb in _hidemap is 2 while the field has focus and 1 after it loses it.
_hidemap.Put((Object)("LVvb"),(Object)(2));
__c.LogImpl("52162692","vom Berg, Focus",0);
 }else {
_hidemap.Put((Object)("LVvb"),(Object)(1));
__c.LogImpl("52162695","vom Berg, NO Focus",0);
// On focus loss the check runs only while _checkworked_run is false.
if (_checkworked_run==__c.False) { 
_checkworked("lbl_vomBerg_FocusChanged");
 };
 };
return "";
}
public String  _lbl_vomberg_textchanged (String _old,String _new) throws Exception{
__c.LogImpl("52097153","lbl_vomBerg Cange",0);
// The caret saved here is put back after the helpers below, but only when the text grew.
_poscursorvom = _lbl_vomberg.getSelectionStart();
if (_new.length()>_old.length()) { 
// Only single-character additions go through _chk_refs, so pasting several characters skips it.
if (_new.length()-_old.length()<=1) { 
_servicemodul._chk_refs(_new,_old,_lbl_vomberg);
 };
 };
_servicemodul._executelistview_1(_lbl_vomberg.getText(),_starter._liste_berge,_listview_vberg);
if (_new.length()>_old.length()) { 
_lbl_vomberg.SetSelection(_poscursorvom,_poscursorvom);
 };
_loc_service._setlocstatus();
// The suggestion list shows only while the field has text and the filtered list has entries.
if (_lbl_vomberg.getText().length()>0) { 
switch (BA.switchObjectToInt(_listview_vberg.getItems().getSize(),(int) (0))) {
case 0: {
_listview_vberg.setVisible(__c.False);
 break; }
default: {
_listview_vberg.setVisible(__c.True);
// The height is 33 per entry, clamped to 50..300: 1 entry gives 50, 4 give 132, and 10 or more
// give 300.
_listview_vberg.setPrefHeight(__c.Min(300,__c.Max(50,_listview_vberg.getItems().getSize()*33)));
 break; }
}
;
 }else {
_listview_vberg.setVisible(__c.False);
 };
return "";
}
/**
 * Red is passed to _test_zeit on both focus gain and loss.
 */
public String  _lbl_zeit_focuschanged (boolean _hasfocus) throws Exception{
JFX.PaintWrapper _paint = null;
__c.LogImpl("51835009","lbl_Zeit_FocusChanged",0);
_paint = new JFX.PaintWrapper();
_test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(_paint,JFX.Colors.Red));
return "";
}
}
