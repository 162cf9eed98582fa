/*
 * Static helpers used by the pages. They wrap JavaFX file, folder and selection dialogs, run one
 * shared overlay for busy and progress display, classify and complete award references, map
 * frequencies to bands, and turn dates and log file names into the set formats. Several helpers
 * keep state in starter: the date separator and field positions set by _datumformatservice feed
 * _testdate and _datumformatieren, and three progress flags tell the progress methods which parts
 * of the overlay are active. The dialog helpers that wait for the user are resumable subs that
 * answer through a ResumableSubWrapper, which callers wait on for the result.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

/**
 * Helpers shared by the pages: file and folder choosers, the busy/progress dialog, message and
 * choice dialogs, references (SOTA/GMA, WWFF, COTA, IOTA ...), bands and QRGs, dates in the set
 * date format, and the name of the log file.
 */
public class servicemodul {
	public static servicemodul mostCurrent = new servicemodul();
	public static BA ba;

	static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
		ba.loadHtSubs(servicemodul.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.servicemodul", ba);
		}
	}
public static anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Band names with their edges in MHz (same index in all three).
 */
public static String[] _bandname = new String[]{"2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
public static double[] _bandlow = new double[]{144,430,1240,2300,3400,5650,10000,24000,47000,75500,50,70,28,24.89,21,18.068,14,10.1,7,5.25,3.5,1.8};
public static double[] _bandhigh = new double[]{146,440,1300,2450,3475,5850,10500,24250,47200,81000,54,70.5,29.7,24.99,21.45,18.168,14.35,10.15,7.3,5.45,4,2};
/**
 * The one busy/progress dialog: an overlay over the parent view with a text, an indicator
 * (running or percent) and a bar.
 */
public static javafx.scene.layout.VBox _pd = null;
/**
 * The label, indicator and bar are created together with _pd and are non-null whenever _pd is.
 */
public static javafx.scene.control.Label _pdlabel = null;
public static javafx.scene.control.ProgressIndicator _pdind = null;
public static javafx.scene.control.ProgressBar _pdbar = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;

public static Class<?> getObject() {
return servicemodul.class;
}
public static String  _process_globals() throws Exception{
// With _pd reset to null, the next show builds a new overlay.
_pd = null;
return "";
}
public static boolean  _bintobool(int _i) throws Exception{
// Only 1 is true; 0, 2 and negative values are false.
return _i==1;
}
public static int  _abrunden(double _d) throws Exception{
// Floor rounds toward negative infinity, so -1.5 gives -2, not -1.
return (int) Common.Floor(_d);
}
/**
 * The window of a Form or of the scene a node is shown in (null when neither).
 */
public static javafx.stage.Window  _ownerwindow(Object _owner) throws Exception{
JavaObject _jo = null;
// The window of a Form is read from its field named stage.
if (_owner instanceof Form) {
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_owner);
return (javafx.stage.Window) _jo.GetField("stage");
}
// A node not yet in a scene gives null, which the JavaFX choosers and dialogs accept as having no
// owner.
if (_owner instanceof javafx.scene.Node && ((javafx.scene.Node) _owner).getScene()!=null) {
return ((javafx.scene.Node) _owner).getScene().getWindow();
}
return null;
}
/**
 * File chooser for *._ext in _dir: open an existing file, or (_newfile) name a new one. Answers
 * the full path, or "" when cancelled.
 */
public static Common.ResumableSubWrapper  _browse_file(String _dir,String _ext,boolean _newfile,Form _owner) throws Exception{
// The JavaFX choosers block until closed, so the whole sub finishes in its first resume.
ResumableSub_Browse_File rsub = new ResumableSub_Browse_File(null,_dir,_ext,_newfile,_owner);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Browse_File extends BA.ResumableSub {
public ResumableSub_Browse_File(b4j.udxlog_win.servicemodul parent,String _dir,String _ext,boolean _newfile,Form _owner) {
this.parent = parent;
this._dir = _dir;
this._ext = _ext;
this._newfile = _newfile;
this._owner = _owner;
}
b4j.udxlog_win.servicemodul parent;
String _dir;
String _ext;
boolean _newfile;
Form _owner;
javafx.stage.FileChooser _fc = null;
java.io.File _f = null;
String _ret = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_fc = _chooser(_dir,_ext);
// The save dialog is for naming a new file, the open dialog for picking an existing one.
if (_newfile) {
_f = _fc.showSaveDialog(_ownerwindow(_owner));
}else {
_f = _fc.showOpenDialog(_ownerwindow(_owner));
}
_ret = "";
if (_f!=null) {
_ret = _f.getAbsolutePath();
// A new name typed without the extension gets it.
if (_newfile && !_ret.toLowerCase().endsWith("."+_ext.toLowerCase())) _ret = _ret+"."+_ext.toLowerCase();
}
Common.ReturnFromResumableSub(this,(Object)(_ret));
return;
}
        }
    }
}
public static javafx.stage.FileChooser  _chooser(String _dir,String _ext) throws Exception{
javafx.stage.FileChooser _fc = new javafx.stage.FileChooser();
// A folder that does not exist is ignored, and the chooser starts in its own default.
if (new java.io.File(_dir).isDirectory()) _fc.setInitialDirectory(new java.io.File(_dir));
// Both cases of the extension are listed: "adi" filters *.adi and *.ADI.
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter(_ext,"*."+_ext.toLowerCase(),"*."+_ext.toUpperCase()));
return _fc;
}
/**
 * Several existing *._ext files in _dir: a List of full paths, or an uninitialized List when
 * cancelled.
 */
public static List  _browse_file_multi(String _dir,String _ext,Form _owner) throws Exception{
List _l = new List();
// showOpenMultipleDialog gives null on cancel, and the List then stays uninitialized, so callers
// must test IsInitialized before using it.
java.util.List<java.io.File> _files = _chooser(_dir,_ext).showOpenMultipleDialog(_ownerwindow(_owner));
if (_files!=null) {
_l.Initialize();
for (java.io.File _f : _files) {
_l.Add((Object)(_f.getAbsolutePath()));
}
}
return _l;
}
/**
 * Folder chooser starting in _dir; "" when cancelled.
 */
public static String  _browse_dir(String _title,String _dir,Object _owner) throws Exception{
javafx.stage.DirectoryChooser _dc = new javafx.stage.DirectoryChooser();
java.io.File _f = null;
_dc.setTitle(_title);
if (new java.io.File(_dir).isDirectory()) _dc.setInitialDirectory(new java.io.File(_dir));
_f = _dc.showDialog(_ownerwindow(_owner));
return _f==null ? "" : _f.getAbsolutePath();
}
/**
 * Shows the dialog over _parent (created on first use, moved when the parent changes) with _text.
 */
public static String  _progdiagshow(String _text,B4XViewWrapper _parent) throws Exception{
javafx.scene.layout.Pane _p = null;
// Built once and reused; _pdlabel, _pdind and _pdbar exist only after this first call.
if (_pd==null) {
_pdlabel = new javafx.scene.control.Label();
_pdind = new javafx.scene.control.ProgressIndicator();
_pdbar = new javafx.scene.control.ProgressBar();
_pdbar.setPrefWidth(Common.DipToCurrent(300));
_pd = new javafx.scene.layout.VBox(Common.DipToCurrent(10),_pdlabel,_pdind,_pdbar);
_pd.setAlignment(javafx.geometry.Pos.CENTER);
_pd.setStyle("-fx-background-color: rgba(255,255,255,0.85);");
}
_pdlabel.setText(_text);
// The overlay moves only when the parent is a Pane and differs from the current one. It is first
// detached through _progdiagalt_off, which also clears the three starter flags, and is then bound
// to the new parent's size so it covers it. A parent that is not a Pane leaves the overlay where
// it is, or unshown on first use.
if (_parent.getObject() instanceof javafx.scene.layout.Pane && _pd.getParent()!=_parent.getObject()) {
_progdiagalt_off();
_p = (javafx.scene.layout.Pane) _parent.getObject();
_pd.prefWidthProperty().bind(_p.widthProperty());
_pd.prefHeightProperty().bind(_p.heightProperty());
_p.getChildren().add(_pd);
}
return "";
}
/**
 * Busy dialog (running indicator, no bar).
 */
public static String  _progdiagalt(String _text,B4XViewWrapper _parent) throws Exception{
_progdiagshow(_text,_parent);
// -1 puts the indicator into its indeterminate, running mode.
_pdind.setProgress(-1);
_pdind.setVisible(Common.True);
// The bar stays visible only while a bar dialog is still running.
_pdbar.setVisible(_starter._progdialogbar_run);
_starter._progdialogalt_run = Common.True;
_starter._progdialogspin_run = Common.False;
return "";
}
/**
 * New text for the busy dialog; opens it when it is not shown (also turns a percent dialog back
 * into the busy one).
 */
public static String  _progdiagalt_change(String _text,B4XViewWrapper _parent) throws Exception{
return _progdiagalt(_text,_parent);
}
/**
 * Closes the dialog, whichever parts it shows.
 */
public static String  _progdiagalt_off() throws Exception{
// Unbinding first lets the overlay be attached to another parent with new bindings.
if (_pd!=null && _pd.getParent()!=null) {
_pd.prefWidthProperty().unbind();
_pd.prefHeightProperty().unbind();
((javafx.scene.layout.Pane) _pd.getParent()).getChildren().remove(_pd);
}
// The flags are cleared even when nothing was shown, so the next dialog starts fresh.
_starter._progdialogalt_run = Common.False;
_starter._progdialogspin_run = Common.False;
_starter._progdialogbar_run = Common.False;
return "";
}
/**
 * Dialog with a bar; _value is the start in percent.
 */
public static String  _progdiagbar(String _text,long _value,B4XViewWrapper _parent) throws Exception{
_progdiagshow(_text,_parent);
// The indicator stays only while a busy or percent dialog runs. Since _progdiagshow clears the
// flags when it moves the overlay to a new parent, the indicator is hidden in that case.
_pdind.setVisible(_starter._progdialogalt_run || _starter._progdialogspin_run);
_pdbar.setVisible(Common.True);
// Percent to the bar's 0 to 1 scale: 40 gives 0.4.
_pdbar.setProgress(_value/(double)100);
_starter._progdialogbar_run = Common.True;
return "";
}
/**
 * Bar position, 0 to 1.
 */
public static String  _progdiagbar_value(double _value,B4XViewWrapper _parent) throws Exception{
// Opens a bar dialog with an empty text when none is running, so values can be sent without
// calling _progdiagbar first.
if (!_starter._progdialogbar_run) _progdiagbar("",(long) (0),_parent);
// Unlike _progdiagbar, the value here is already a fraction: 0.4, not 40.
_pdbar.setProgress(_value);
return "";
}
public static String  _progdiagbar_off() throws Exception{
return _progdiagalt_off();
}
/**
 * Dialog with a percent indicator; _value is the start in percent.
 */
public static String  _progdiagspin(String _text,long _value,B4XViewWrapper _parent) throws Exception{
_progdiagshow(_text,_parent);
_pdind.setVisible(Common.True);
// Percent to a fraction: 25 gives 0.25.
_pdind.setProgress(_value/(double)100);
_pdbar.setVisible(_starter._progdialogbar_run);
_starter._progdialogspin_run = Common.True;
_starter._progdialogalt_run = Common.False;
return "";
}
public static String  _progdiagspin_value(byte _percent,B4XViewWrapper _parent) throws Exception{
// Keeps the current text when the overlay already exists.
if (!_starter._progdialogspin_run) _progdiagspin(_pd==null ? "" : _pdlabel.getText(),(long) (0),_parent);
_pdind.setProgress(_percent/(double)100);
return "";
}
/**
 * Message of the rows {text, marker} (one line each, the marker in front) with up to three buttons
 * (empty text = no button); answers the DialogResponse of the button.
 */
public static Common.ResumableSubWrapper  _msgbox_html(List _rows,String _title,String _b1,String _b2,String _b3,String _x,B4XViewWrapper _parent) throws Exception{
ResumableSub_MsgBox_HTML rsub = new ResumableSub_MsgBox_HTML(null,_rows,_title,_b1,_b2,_b3);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MsgBox_HTML extends BA.ResumableSub {
public ResumableSub_MsgBox_HTML(b4j.udxlog_win.servicemodul parent,List _rows,String _title,String _b1,String _b2,String _b3) {
this.parent = parent;
this._rows = _rows;
this._title = _title;
this._b1 = _b1;
this._b2 = _b2;
this._b3 = _b3;
}
b4j.udxlog_win.servicemodul parent;
List _rows;
String _title;
String _b1;
String _b2;
String _b3;
StringBuilder _sb = null;
String[] _row = null;
Object _sf = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sb = new StringBuilder();
for (_i = 0; _i <= _rows.getSize()-1; _i++) {
_row = (String[]) _rows.Get(_i);
// Marker first, then text: the row {"Fehler", "!"} gives the line "! Fehler".
_sb.append(_row[1]).append(" ").append(_row[0]).append(Common.CRLF);
}
// The XUI call takes the button texts in the order positive, cancel, negative.
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,_sb.toString(),_title,_b1,_b2,_b3,(javafx.scene.image.Image) Common.Null);
// The sub pauses here, and the Msgbox_Result event resumes it in state 1 with the response in
// result[0].
Common.WaitFor("msgbox_result", ba, this, _sf);
return;
case 1:
this.state = -1;
Common.ReturnFromResumableSub(this,result[0]);
return;
}
        }
    }
}
/**
 * Choice of several of _items; answers the chosen ones (an empty List when cancelled).
 */
public static Common.ResumableSubWrapper  _multilist(List _items,String _title,B4XViewWrapper _parent) throws Exception{
ResumableSub_MultiList rsub = new ResumableSub_MultiList(null,_items,_title,_parent);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MultiList extends BA.ResumableSub {
public ResumableSub_MultiList(b4j.udxlog_win.servicemodul parent,List _items,String _title,B4XViewWrapper _parent) {
this.parent = parent;
this._items = _items;
this._title = _title;
this._parent = _parent;
}
b4j.udxlog_win.servicemodul parent;
List _items;
String _title;
B4XViewWrapper _parent;
javafx.scene.control.ListView _lv = null;
javafx.scene.control.Dialog _d = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _closed = null;
List _res = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lv = new javafx.scene.control.ListView();
// The items themselves are added, so the answer holds the same objects as _items.
_lv.getItems().addAll(_items.getObject());
_lv.getSelectionModel().setSelectionMode(javafx.scene.control.SelectionMode.MULTIPLE);
_d = new javafx.scene.control.Dialog();
_d.setTitle(_title);
_d.setHeaderText(_title);
_d.getDialogPane().setContent(_lv);
_d.getDialogPane().getButtonTypes().addAll(javafx.scene.control.ButtonType.OK,javafx.scene.control.ButtonType.CANCEL);
// The owner is null when the parent view is not in a scene yet.
_d.initOwner(_ownerwindow(_parent.getObject()));
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _d);
// The handler is raised as multilist_event when the dialog hides, whether through OK, Cancel or
// closing the window, and WaitFor on it resumes the sub in state 1.
_closed = _jo.CreateEventFromUI(ba,"javafx.event.EventHandler","multilist",Common.Null);
_jo.RunMethod("setOnHidden",new Object[]{_closed});
_d.show();
Common.WaitFor("multilist_event", ba, this, _closed);
return;
case 1:
this.state = -1;
_res = new List();
_res.Initialize();
// Only OK returns the selection; Cancel or closing the window gives an empty, initialized List.
if (_d.getResult()==javafx.scene.control.ButtonType.OK) {
for (Object _o : _lv.getSelectionModel().getSelectedItems()) {
_res.Add(_o);
}
}
Common.ReturnFromResumableSub(this,(Object)(_res));
return;
}
        }
    }
}
/**
 * Fills the suggestion list with the entries of _source that contain _text (case ignored); empty
 * for an empty _text.
 */
public static String  _executelistview_1(String _text,List _source,ListViewWrapper _lv) throws Exception{
List _items = _lv.getItems();
// The text is trimmed and upper-cased once and each entry is upper-cased for the compare, so "dl/"
// matches "DL/AL-001".
String _t = _text.trim().toUpperCase();
int _i = 0;
_items.Clear();
// The list is cleared first, so an empty text leaves it empty.
if (_t.length()==0) return "";
for (_i = 0; _i <= _source.getSize()-1; _i++) {
if (BA.ObjectToString(_source.Get(_i)).toUpperCase().contains(_t)) _items.Add(_source.Get(_i));
}
return "";
}
/**
 * Type of one reference ("IOTA", "COTA", "WWFF", "SOTA", "GMA", "WCA", "WLOTA", "ILLW", "ARLHS",
 * "STPW"), or "" when _ref (trimmed, case ignored) is none. A summit reference "XX/YY-NNN" is SOTA
 * when its association is in starter._sota_assoz, else GMA.
 */
public static String  _chk_ref(String _ref) throws Exception{
String _t = _ref.trim().toUpperCase();
// The parts at "-" supply the COTA middle part below.
String[] _p = Regex.Split("-",_t);
// The tests run in order and the first hit wins, and IsMatch must match the whole text. IOTA means
// two letters, a dash and three digits, whose first three characters, such as "EU-", are in
// _variotalist_2.
if (Regex.IsMatch("[A-Z]{2}-[0-9]{3}",_t) && _starter._variotalist_2.IndexOf((Object)(_t.substring(0,3)))>=0) return "IOTA";
// The part before the number, _p[length-2], must be in _varcotadllist: "ABC-12" checks ABC, and
// "1-ABC-12" also checks ABC. The pattern guarantees a dash, so that index exists.
if (Regex.IsMatch("([A-Z0-9]{1,3}-)?[A-Z]{3}-[0-9]{1,5}",_t) && _starter._varcotadllist.IndexOf((Object)(_p[_p.length-2]))>=0) return "COTA";
// The pattern guarantees at least five characters, so the first four letters can be cut and looked
// up in _vartplist.
if (Regex.IsMatch("[A-Z]{4}-?[0-9]{1,5}",_t) && _starter._vartplist.IndexOf((Object)(_t.substring(0,4)))>=0) return "STPW";
if (Regex.IsMatch("[A-Z0-9]{1,4}FF-[0-9]{4}",_t)) return "WWFF";
if (Regex.IsMatch("[A-Z0-9]{1,4}/[A-Z0-9]{2}-[0-9]{3,4}",_t)) {
// The association is the text before "/": "DL/AL-001" is SOTA when "DL" is a key of _sota_assoz.
return _starter._sota_assoz.ContainsKey((Object)(_t.substring(0,_t.indexOf("/")))) ? "SOTA" : "GMA";
}
if (Regex.IsMatch("[A-Z0-9]{1,4}-[0-9]{5}",_t)) return "WCA";
if (Regex.IsMatch("LH-?[0-9]{4}",_t)) return "WLOTA";
if (Regex.IsMatch("[A-Z]{2}[0-9]{4}",_t)) return "ILLW";
if (Regex.IsMatch("[A-Z]{3}-[0-9]{3}",_t)) return "ARLHS";
return "";
}
/**
 * The references in a summit text (entries split at ";", "," and blanks), upper case, as a Map
 * of type to the first reference of that type.
 */
public static Map  _ext_ref_map(String _text) throws Exception{
Map _m = new Map();
String _typ = "";
_m.Initialize();
// Splits at runs of ";", "," and whitespace. A leading separator gives an empty first entry, for
// which _chk_ref answers "".
for (String _t : Regex.Split("[;,\\s]+",_text.toUpperCase())) {
_typ = _chk_ref(_t);
// Only the first reference of each type is kept. The Map keeps insertion order, so GetValueAt(0)
// in _ext_ref is the first reference in the text.
if (_typ.length()>0 && !_m.ContainsKey((Object)(_typ))) _m.Put((Object)(_typ),(Object)(_t));
}
return _m;
}
/**
 * The first reference of any type in _text, "" when none.
 */
public static String  _ext_ref(String _text) throws Exception{
Map _m = _ext_ref_map(_text);
return _m.getSize()==0 ? "" : BA.ObjectToString(_m.GetValueAt(0));
}
/**
 * The SOTA or GMA summit reference in _text ("DL/AL-001"), "" when none.
 */
public static String  _ext_gma_ref(String _text) throws Exception{
Map _m = _ext_ref_map(_text);
// SOTA wins over GMA when the text holds both.
return BA.ObjectToString(_m.GetDefault((Object)("SOTA"),_m.GetDefault((Object)("GMA"),(Object)(""))));
}
/**
 * Completes a reference typed in capitals in _f, one appended character at a time (in the last
 * ";" entry): an association prefix of starter's prefix lists that no longer prefix continues gets
 * "/" ("DL" to "DL/", "HB9" to "HB9/", "FL" to "F/L"; a single letter waits for the next one, so
 * names like "Feldberg" stay), and "XX/YY" gets "-" ("XX/FF" of a WWFF reference becomes "XXFF-").
 */
public static String  _chk_refs(String _new,String _old,TextInputControlWrapper.TextFieldWrapper _f) throws Exception{
List _pre = new List();
String _head = "";
String _seg = "";
String _t = "";
String _out = "";
int _i = 0;
boolean _longer = false;
// Acts only when exactly one character was appended at the end; pastes, deletions and edits in the
// middle do nothing.
if (_new.length()!=_old.length()+1 || !_new.startsWith(_old)) return "";
// A "/" or "-" typed right after the same sign is undone: "DL/" plus "/" is set back to "DL/".
if ((_old.endsWith("/") || _old.endsWith("-")) && _new.endsWith(_old.substring(_old.length()-1)+_old.substring(_old.length()-1))) {
_f.setText(_old);
_f.SetSelection(_old.length(),_old.length());
return "";
}
// Only the last ";" entry is completed. _head keeps everything before it plus the entry's leading
// blanks: "DM/BW-001; HB" gives _head "DM/BW-001; " and _t "HB".
_head = _new.substring(0,_new.lastIndexOf(";")+1);
_seg = _new.substring(_head.length());
_t = _seg.trim();
_head = _head+_seg.substring(0,_seg.indexOf(_t));
// Any lower-case letter in the entry stops completion.
if (_t.length()==0 || !_t.equals(_t.toUpperCase())) return "";
_pre.Initialize();
for (List _l : new List[]{_starter._varrefprefix_1,_starter._varrefprefix_2,_starter._varrefprefix_3,_starter._varrefprefix_2_a,_starter._varrefprefix_2_b,_starter._varrefprefix_3_a,_starter._varrefprefix_3_b}) {
_pre.AddAll(_l);
}
for (_i = 0; _i <= _pre.getSize()-1; _i++) {
// _longer is true when some prefix extends _t. With "HB" and "HB9" both listed, typing "HB" waits
// for the next character.
_longer = _longer || (BA.ObjectToString(_pre.Get(_i)).startsWith(_t) && !BA.ObjectToString(_pre.Get(_i)).equals(_t));
}
// A complete "XX/YY" gets a dash: "DL/AL" becomes "DL/AL-", and "DL/FF" becomes "DLFF-".
if (Regex.IsMatch("[A-Z0-9]{1,4}/[A-Z0-9]{2}",_t)) {
_out = (_t.endsWith("/FF") ? _t.replace("/","") : _t)+"-";
}else if (!_t.contains("/") && !_longer && _t.length()>1 && _pre.IndexOf((Object)(_t))>=0) {
_out = _t+"/";
}else if (!_t.contains("/") && !_longer && _t.length()>1 && _pre.IndexOf((Object)(_t.substring(0,_t.length()-1)))>=0) {
_out = _t.substring(0,_t.length()-1)+"/"+_t.substring(_t.length()-1);
}
if (_out.length()>0) {
_f.setText(_head+_out);
// Moves the caret to the end so typing continues after the completion.
_f.SetSelection(_f.getText().length(),_f.getText().length());
}
return "";
}
/**
 * Names (Cmt) of the references in the ";" entries of _refs from BergePos.db, "ref name" joined
 * by ", "; "" when none is known.
 */
public static Common.ResumableSubWrapper  _reftoname_3(String _refs) throws Exception{
ResumableSub_RefToName_3 rsub = new ResumableSub_RefToName_3(null,_refs);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RefToName_3 extends BA.ResumableSub {
public ResumableSub_RefToName_3(b4j.udxlog_win.servicemodul parent,String _refs) {
this.parent = parent;
this._refs = _refs;
}
b4j.udxlog_win.servicemodul parent;
String _refs;
SQL _sql = null;
StringBuilder _sb = null;
String _ref = "";
String _name = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_sb = new StringBuilder();
// Without BergePos.db the answer is "" and nothing is opened.
if (Common.File.Exists(_starter._pfad_service,"BergePos.db")) {
_sql = new SQL();
_sql.InitializeSQLite(_starter._pfad_service,"BergePos.db",Common.False);
// Each ";" entry yields at most one reference through _ext_ref.
for (String _e : Regex.Split(";",_refs)) {
_ref = _ext_ref(_e);
if (_ref.length()>0) {
// With % on both sides the reference is found anywhere in Berg. When several rows match, the
// single-result query takes the first, and unknown references add nothing.
_name = _sql.ExecQuerySingleResult2("SELECT Cmt FROM Berge WHERE Berg LIKE ?",Common.ArrayToList(new Object[]{(Object)("%"+_ref+"%")}));
if (_name!=null && _name.length()>0) _sb.append(_sb.length()>0 ? ", " : "").append(_ref).append(" ").append(_name);
}
}
_sql.Close();
}
Common.ReturnFromResumableSub(this,(Object)(_sb.toString()));
return;
}
        }
    }
}
/**
 * The entries of _src in the order of _order; entries not in _order follow in their own order.
 */
public static List  _sortlistbyref(List _src,List _order) throws Exception{
List _out = new List();
int _i = 0;
_out.Initialize();
// Entries of _order come first, each as often as it occurs in _order, followed by the rest of _src
// not yet added, with duplicates in _src kept once. For example, _src {c, a, b} and _order {a, b}
// give {a, b, c}.
for (_i = 0; _i <= _order.getSize()-1; _i++) {
if (_src.IndexOf(_order.Get(_i))>=0) _out.Add(_order.Get(_i));
}
for (_i = 0; _i <= _src.getSize()-1; _i++) {
if (_out.IndexOf(_src.Get(_i))==-1) _out.Add(_src.Get(_i));
}
return _out;
}
/**
 * True when the per-band counts of _all and _ref differ (a band missing on one side counts).
 */
public static boolean  _comp_map(Map _all,Map _ref) throws Exception{
int _i = 0;
// Different sizes already differ. With equal sizes, a key of _all missing in _ref or a different
// number differs: {20m:3} against {20m:4} gives true. Values are compared as numbers, so "3"
// equals 3.
if (_all.getSize()!=_ref.getSize()) return true;
for (_i = 0; _i <= _all.getSize()-1; _i++) {
if (!_ref.ContainsKey(_all.GetKeyAt(_i)) || BA.ObjectToNumber(_ref.Get(_all.GetKeyAt(_i)))!=BA.ObjectToNumber(_all.GetValueAt(_i))) return true;
}
return false;
}
/**
 * Band name of a QRG in MHz ("144,300" or "144.300" gives "2m"), the unit the main page saves;
 * the QRG itself when it lies in no band.
 */
public static String  _qrg_band(String _qrg) throws Exception{
double _f = 0;
int _i = 0;
// Only plain decimals with "." or "," are converted; anything else, such as a band name, comes
// back unchanged.
if (!Regex.IsMatch("[0-9]+([.,][0-9]+)?",_qrg.trim())) return _qrg;
// "14,200" becomes 14.2, which lies in "20m".
_f = Double.parseDouble(_qrg.trim().replace(",","."));
for (_i = 0; _i <= _bandname.length-1; _i++) {
if (_f>=_bandlow[_i] && _f<=_bandhigh[_i]) return _bandname[_i];
}
return _qrg;
}
/**
 * Band of the QSO on the main page: the chosen band, or the band of the QRG when the QRG is shown.
 */
public static String  _qrg_band_to_band() throws Exception{
b4xmainpage _mp = _b4xpages._mainpage();
if (_mp._label8.getText().equals("QRG")) return _qrg_band(_mp._lbl_qrg.getText());
return BA.ObjectToString(_mp._spinner1.getItems().Get(_mp._spinner1.getSelectedIndex()));
}
/**
 * Cell value factory for the columns of a table of String[] rows: a cell shows the row's field at the
 * index of its column (_cellvalue_event).
 */
public static Object  _cellvaluefactory() throws Exception{
// The callback is raised as cellvalue_event for every cell.
return new anywheresoftware.b4j.object.JavaObject().CreateEventFromUI(ba,"javafx.util.Callback","cellvalue",Common.Null);
}
public static Object  _cellvalue_event(String _methodname,Object[] _args) throws Exception{
javafx.scene.control.TableColumn.CellDataFeatures _f = (javafx.scene.control.TableColumn.CellDataFeatures) _args[0];
// The column's current position picks the array field, so columns must be in field order, and
// moving a column in the table changes what it shows.
return new javafx.beans.property.ReadOnlyStringWrapper(((String[]) _f.getValue())[_f.getTableView().getColumns().indexOf(_f.getTableColumn())]);
}
/**
 * {lowest QRG, highest QRG, band name} of a band ("bq", _value = band name in any case) or of the band
 * a QRG lies in ("qb", _value = QRG in MHz); {_value, _value, _value} when there is no such band.
 */
public static String[]  _qrg_to_range(String _mode,String _value) throws Exception{
String _band = _value;
int _i = 0;
// In "qb" mode an unknown QRG comes back from _qrg_band as itself and matches no band name.
if (_mode.equals("qb")) _band = _qrg_band(_value);
for (_i = 0; _i <= _bandname.length-1; _i++) {
// The edges go through NumberToString: 24.89 gives "24.89" and 144 gives "144".
if (_bandname[_i].equalsIgnoreCase(_band)) return new String[]{BA.NumberToString(_bandlow[_i]),BA.NumberToString(_bandhigh[_i]),_bandname[_i]};
}
return new String[]{_value,_value,_value};
}
/**
 * Sets starter's date separator and the positions of day, month and year from the set date
 * format (main._setuppage._vardateformat): "dd.MM.yyyy" gives ".", 0, 1, 2.
 */
public static String  _datumformatservice() throws Exception{
String _f = _main._setuppage._vardateformat;
String[] _p = null;
int _i = 0;
// The separator is the first character left after removing the letters: "dd.MM.yyyy" leaves "..",
// so the separator is ".".
_starter._vardatumtrenn = Regex.Replace("[A-Za-z]",_f,"").substring(0,1);
// A backslash escapes the separator, so "." or "/" splits literally.
_p = Regex.Split("\\"+_starter._vardatumtrenn,_f);
for (_i = 0; _i <= _p.length-1; _i++) {
// The position comes from the first letter of each part, case ignored; a part starting with any
// other letter sets nothing and leaves the old position.
switch (BA.switchObjectToInt(_p[_i].substring(0,1).toLowerCase(),"d","m","y")) {
case 0:
_starter._vardatumposd = (byte) _i;
break;
case 1:
_starter._vardatumposm = (byte) _i;
break;
case 2:
_starter._vardatumposy = (byte) _i;
break;
}
}
Common.LogImpl("57300001","Datumsformat "+_f+": "+_starter._vardatumtrenn+" "+BA.NumberToString(_starter._vardatumposd)+BA.NumberToString(_starter._vardatumposm)+BA.NumberToString(_starter._vardatumposy),0);
return "";
}
/**
 * True for a date in the set format with two-digit day and month and four-digit year that exists
 * in the calendar.
 */
public static boolean  _testdate(String _datum) throws Exception{
String[] _p = Regex.Split("\\"+_starter._vardatumtrenn,_datum.trim());
// The text must have three parts with exact digit counts at the set positions, so a one-digit day
// fails here.
if (_p.length!=3 || !Regex.IsMatch("[0-9]{2}",_p[_starter._vardatumposd]) || !Regex.IsMatch("[0-9]{2}",_p[_starter._vardatumposm]) || !Regex.IsMatch("[0-9]{4}",_p[_starter._vardatumposy])) return false;
try {
// LocalDate.of throws for days that do not exist, such as day 31 in month 04, or 29 in month 02
// outside leap years.
java.time.LocalDate.of(Integer.parseInt(_p[_starter._vardatumposy]),Integer.parseInt(_p[_starter._vardatumposm]),Integer.parseInt(_p[_starter._vardatumposd]));
return true;
} catch (java.time.DateTimeException e) {
return false;
}
}
/**
 * True for a time HH:mm (00:00 to 23:59).
 */
public static boolean  _testtime(String _zeit) throws Exception{
return Regex.IsMatch("([01][0-9]|2[0-3]):[0-5][0-9]",_zeit.trim());
}
/**
 * A stored date yyyymmdd in the set date format ("20261215" gives "15.12.2026" for dd.MM.yyyy).
 */
public static String  _datumformatieren(String _datum) throws Exception{
String[] _p = new String[3];
// Each piece goes to its set position; the input needs at least eight characters, year first.
_p[_starter._vardatumposy] = _datum.substring(0,4);
_p[_starter._vardatumposm] = _datum.substring(4,6);
_p[_starter._vardatumposd] = _datum.substring(6,8);
return _p[0]+_starter._vardatumtrenn+_p[1]+_starter._vardatumtrenn+_p[2];
}
/**
 * The current date: Y, M, D and All (date, _sep, time in the set formats).
 */
public static Map  _datum_ymd(String _sep) throws Exception{
long _now = DateTime.getNow();
// Y, M and D are numbers. All uses DateTime's current date and time formats.
return Common.createMap(new Object[]{"Y",DateTime.GetYear(_now),"M",DateTime.GetMonth(_now),"D",DateTime.GetDayOfMonth(_now),"All",DateTime.Date(_now)+_sep+DateTime.Time(_now)});
}
/**
 * Name of the log file for today (UTC, as the date field of the main page).
 */
public static String  _gendateiname() throws Exception{
// TimeZoneOffset is in hours; multiplied by 3,600,000 ms it moves local now back to UTC, so an
// offset of 2 subtracts 7,200,000 ms.
return _gendateiname2((long) (DateTime.getNow()-3.6E06*DateTime.getTimeZoneOffset()));
}
/**
 * Name of the log file for the day _ticks per Setup SaveMode: 0 one file "UDXLog.db", 1 per year,
 * 2 per month, 3 per day (the date in SaveFormat, cut to the year or month: "yyyyMMdd" gives
 * 2026.db, 202612.db, 20261215.db), 4 the own name SaveName.
 */
public static String  _gendateiname2(long _ticks) throws Exception{
Map _k = _main._setuppage._kvs._setupkey;
// Missing keys default to mode 3 and format yyyyMMdd, which gives one file per day.
int _mode = (int) BA.ObjectToNumber(_k.GetDefault((Object)("SaveMode"),(Object)("3")));
String _format = BA.ObjectToString(_k.GetDefault((Object)("SaveFormat"),(Object)("yyyyMMdd")));
// DateTime's date format is global, so it is saved here and restored after formatting.
String _old = DateTime.getDateFormat();
String _name = "";
// Modes 0 and 4 return before the format is touched. Any other value, including unknown ones above
// 4, formats with the full format.
switch (_mode) {
case 0:
return "UDXLog.db";
case 4:
_name = BA.ObjectToString(_k.GetDefault((Object)("SaveName"),(Object)("UDXLog")));
return _name.toLowerCase().endsWith(".db") ? _name : _name+".db";
}
// Drops the day (and for a year the month) with the separator next to it.
for (String _l : _mode==1 ? new String[]{"d","M"} : _mode==2 ? new String[]{"d"} : new String[0]) {
// Removes the letter run together with the separator after it when it is at the start, or with the
// separator before it elsewhere. Mode 2 on "dd.MM.yyyy" gives "MM.yyyy", and mode 1 also removes
// "MM.", leaving "yyyy". Since "M" is matched case-sensitively, a minutes field "mm" stays.
_format = _format.replaceAll("^"+_l+"+[^A-Za-z]*|[^A-Za-z]*"+_l+"+","");
}
DateTime.setDateFormat(_format);
_name = DateTime.Date(_ticks);
DateTime.setDateFormat(_old);
return _name+".db";
}
/**
 * The base call of a call with prefix or suffix ("EA8/DL1ABC/P" gives "DL1ABC"): the longest part
 * between "/".
 */
public static String  _getcall(String _call) throws Exception{
String _base = "";
// On a tie the first part wins: "AB1/CD2" gives "AB1". An empty call gives "".
for (String _p : Regex.Split("/",_call.trim())) {
if (_p.length()>_base.length()) _base = _p;
}
return _base;
}
/**
 * The ADIF fields (<name:length>value) of a comment as a Map of lower-case name to value.
 */
public static Map  _trennadif(String _text) throws Exception{
Map _m = new Map();
// Only the tag is matched, and the value is read by its length from just after the tag, so a value
// containing "<" is still taken whole: "<rst_sent:3>599" gives rst_sent = "599".
Regex.MatcherWrapper _mt = Regex.Matcher("<([A-Za-z0-9_]+):([0-9]+)[^>]*>",_text);
int _pos = 0;
_m.Initialize();
while (_mt.Find()) {
// The tag is searched from the end of the previous value, so repeated identical tags are read in
// order. A length past the end of the text cuts the value there, and a later field with the same
// name replaces the earlier one.
_pos = _text.indexOf(_mt.getMatch(),_pos)+_mt.getMatch().length();
_m.Put((Object)(_mt.Group(1).toLowerCase()),(Object)(_text.substring(_pos,Math.min(_text.length(),_pos+Integer.parseInt(_mt.Group(2))))));
}
return _m;
}
/**
 * A readable text for the message of a failed download or export; _context names the job in the
 * log.
 */
public static String  _http_err_check(String _msg,String _context) throws Exception{
// The checks run in order and the first match wins: "connect timed out" gives the timeout text
// because "timed out" is tested before "connect".
String _l = BA.ObjectToString(_msg).toLowerCase();
Common.LogImpl("57300002",_context+": "+_msg,0);
if (_l.contains("unknownhost") || _l.contains("unknown host") || _l.contains("unresolved")) return "Server nicht gefunden, keine Internetverbindung? ("+_msg+")";
if (_l.contains("timeout") || _l.contains("timed out")) return "Zeit\u00fcberschreitung, der Server antwortet nicht ("+_msg+")";
if (_l.contains("refused") || _l.contains("connect")) return "Verbindung zum Server nicht m\u00f6glich ("+_msg+")";
if (_l.contains("denied") || _l.contains("permission")) return "Keine Schreibrechte ("+_msg+")";
return BA.ObjectToString(_msg);
}
/**
 * Height of _text in _font wrapped at _width.
 */
public static double  _measuremultilinetextheight(JFX.FontWrapper _font,double _width,String _text) throws Exception{
// A Text node that is not attached to any scene is only measured, never shown, and its layout
// bounds give the wrapped height.
javafx.scene.text.Text _t = new javafx.scene.text.Text(_text);
_t.setFont(_font.getObject());
_t.setWrappingWidth(_width);
return _t.getLayoutBounds().getHeight();
}
}
