/*
 * Shows one log file in a JavaFX TableView built in code at page creation. Generate_Tbl reopens
 * _sql_lv on the file chosen by LogDatei, selects the columns of _spalten, adds a WHERE from the
 * filter and an ORDER BY from _varsort, and copies each row into a String array. The filter
 * switch, Sel_Other_LogFile and page_logedit's save all run Generate_Tbl again. SetToDups and
 * SetToLogView switch the buttons and filter for the log check and put them back. A double click
 * on a row opens LogEdit with that row's id.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Log view page: a table of the QSOs of one log file, filtered by starter._varfilter while the
 * filter switch is on. In dups mode the log check shows its findings here, and the user answers
 * Dups_Weiter with Weiter (True) or Abbruch (False).
 */
public class page_logview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance and filled once from this class's methods.
     */
    public static HashMap<String, Method> htSubs;

	/**
	 * Runs class_globals on every initialize, resetting the sort, columns, modes and connection
	 * wrapper.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_logview", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_logview.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

 public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
/**
 * Main log file; used whenever _alterlogfile is False.
 */
public String _varlogtoload_pfad = "";
public String _varlogtoload_file = "";
/**
 * Reopened by every Generate_Tbl and also used by page_logedit to read and save QSOs.
 */
public SQL _sql_lv = null;
/**
 * ORDER BY of the table query, without "ORDER BY".
 */
public String _varsort = "";
public b4xswitch _switch_filter = null;
/**
 * Follows the switch; it only affects the query through LogDatei.
 */
public boolean _filteron = false;
/**
 * True while the log check shows its findings; the filter then always applies.
 */
public boolean _dupsmode = false;
/**
 * When set, the table shows _alterphat/_alterfile instead of _varlogtoload_pfad/_varlogtoload_file.
 */
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
/**
 * Columns of the table query: the first eleven in the order of starter._colnamealias, then GMA_Upload and the QSL ones.
 */
public String[] _spalten = null;
/**
 * Each row is a String array parallel to _spalten, so position 10 holds the id.
 */
public javafx.scene.control.TableView<String[]> _tbl = null;
public ButtonWrapper _btn_filter = null;
public ButtonWrapper _btn_weiter = null;
public ButtonWrapper _btn_abbruch = null;
public LabelWrapper _lbl_info = null;
public main _main = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public logcheck _logcheck = null;
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
javafx.scene.layout.Pane _p = null;
javafx.scene.control.TableColumn _col = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _cellvalue = null;
int _i = 0;
_root = _root1;
_root.LoadLayout("Logview",ba);
// The layout root is used as a Pane so the table can be added to it directly.
_p = (javafx.scene.layout.Pane) _root.getObject();
_tbl = new javafx.scene.control.TableView<String[]>();
// The table is created here and fills the page below the buttons.
_tbl.relocate(10,50);
// Width minus 20 with x = 10 leaves 10 px on each side; height minus 60 with y = 50 leaves 10 px
// below the table.
_tbl.prefWidthProperty().bind(_p.widthProperty().subtract(20));
_tbl.prefHeightProperty().bind(_p.heightProperty().subtract(60));
_p.getChildren().add(_tbl);
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tbl);
// One column per column of the query; Generate_Tbl names them.
_cellvalue = servicemodul._cellvaluefactory();
for (_i = 0; _i < _spalten.length; _i++) {
_col = new javafx.scene.control.TableColumn();
_col.setCellValueFactory((javafx.util.Callback) _cellvalue);
_tbl.getColumns().add(_col);
}
// Mouse clicks on the table are raised as the tbl event and land in Tbl_Event.
_jo.RunMethod("setOnMouseClicked",new Object[]{_jo.CreateEventFromUI(ba,"javafx.event.EventHandler","tbl",Common.Null)});
// Starts in normal mode: Weiter and Abbruch are hidden, and the switch shows _filteron.
_settologview();
return "";
}
/**
 * A double click on a row that holds a QSO raises tbl_RowDoubleClick with the row's id (column 10);
 * one on a column header or an empty row raises nothing.
 */
public Object  _tbl_event(String _methodname,Object[] _args) throws Exception{
// Climbs from the clicked node to its TableRow. A click on a header reaches no TableRow, and the
// loop stops when the parent is null.
Object _n = ((javafx.scene.input.MouseEvent) _args[0]).getTarget();
while (_n instanceof javafx.scene.Node && !(_n instanceof javafx.scene.control.TableRow)) _n = ((javafx.scene.Node) _n).getParent();
if (((javafx.scene.input.MouseEvent) _args[0]).getClickCount() >= 2 && _n instanceof javafx.scene.control.TableRow && !((javafx.scene.control.TableRow<?>) _n).isEmpty()) {
// Raised on the UI thread, so Tbl_RowDoubleClick receives the id string of that row.
ba.raiseEvent(this, "tbl_rowdoubleclick", (Object) ((String[]) ((javafx.scene.control.TableRow<?>) _n).getItem())[10]);}
return null;
}
/**
 * Saves the window position and size, then answers True so the close goes ahead. Closing the window
 * while the log check waits counts as Abbruch.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
// Finishes before returning, with no waits inside.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.page_logview parent) {
this.parent = parent;
}
b4j.udxlog_win.page_logview parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
if (parent._dupsmode) {
// Sends False to the log check before the window state is saved.
parent._btn_abbruch_click();};
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
        }
    }
}
public String  _btn_abbruch_click() throws Exception{
// Delivered later through the message queue, so the log check resumes after this click handler
// returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_logcheck.getObject(),"Dups_Weiter",(Object)(anywheresoftware.b4a.keywords.Common.False));
return "";
}
public String  _btn_filter_click() throws Exception{
// The filter page is filled with the current settings before it is shown.
_main._page_logfilter._logfiltereinstellen();
_b4xpages._showpage("LogFilter");
return "";
}
public String  _btn_weiter_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_logcheck.getObject(),"Dups_Weiter",(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_varlogtoload_pfad = "";
_varlogtoload_file = "";
_sql_lv = new SQL();
// Default sort: date, then time.
_varsort = "Datum, Zeit";
// The SELECT lists these names and rows are read by position, so this order decides what each
// table column shows; id at position 10 is what the double click sends.
_spalten = new String[]{"Datum","Zeit","Call","Send","Recive","Band","Mode","vomBerg","zumBerg","Kommentar","id","GMA_Upload","QSL_SND","QSL_SND_Date","QSL_RCV"};
_switch_filter = new b4xswitch();
_filteron = false;
_dupsmode = false;
_alterlogfile = false;
_alterphat = "";
_alterfile = "";
_btn_filter = new ButtonWrapper();
_btn_weiter = new ButtonWrapper();
_btn_abbruch = new ButtonWrapper();
_lbl_info = new LabelWrapper();
return "";
}
/**
 * Every switch change queries the file again with or without the filter.
 */
public String  _filter_on_off(boolean _on) throws Exception{
_filteron = _on;
_generate_tbl();
return "";
}
/**
 * Opens the shown log file, reads its rows with filter and sort into the table and answers True,
 * or False when the file or the query fails.
 */
public Common.ResumableSubWrapper  _generate_tbl() throws Exception{
ResumableSub_Generate_Tbl rsub = new ResumableSub_Generate_Tbl(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Generate_Tbl extends BA.ResumableSub {
public ResumableSub_Generate_Tbl(b4j.udxlog_win.page_logview parent) {
this.parent = parent;
}
b4j.udxlog_win.page_logview parent;
String[] _los = null;
StringBuilderWrapper _query = null;
SQL.ResultSetWrapper _rs = null;
String[] _row = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
this.catchState = 1;
// Chooses the main or the other file and the filter in one call.
_los = parent._logdatei();
// Closing first releases the previous file before the possibly different one is opened.
parent._sql_lv.Close();
// False means a missing file is not created; opening it fails and the steps jump to state 1.
parent._sql_lv.InitializeSQLite(_los[0],_los[1],anywheresoftware.b4a.keywords.Common.False);
_query = new StringBuilderWrapper();
_query.Initialize();
_query.Append("SELECT "+String.join(", ",parent._spalten)+" FROM log");
// Example: filter "Band = '20m'" gives "SELECT Datum, Zeit, … QSL_RCV FROM log WHERE Band = '20m'
// ORDER BY Datum, Zeit".
if ((_los[2]).equals("") == false) {
_query.Append(" WHERE "+_los[2]);};
if ((parent._varsort).equals("") == false) {
_query.Append(" ORDER BY "+parent._varsort);};
anywheresoftware.b4a.keywords.Common.LogImpl("5900001","Generate_Tbl: "+_query.ToString(),0);
_rs = parent._sql_lv.ExecQuery(_query.ToString());
// Headers from starter._colnamealias, which the start lists fill after the page was created; an
// empty or missing alias (GMA_Upload and the QSL columns) falls back to the column name.
for (_i = 0; _i < parent._spalten.length; _i++) {
parent._tbl.getColumns().get(_i).setText(_i >= parent._starter._colnamealias.length || (parent._starter._colnamealias[_i]).equals("") ? parent._spalten[_i] : parent._starter._colnamealias[_i]);
}
parent._tbl.getItems().clear();
while (_rs.NextRow()) {
// A new array per row, since the table keeps a reference to each row; NULL becomes "".
_row = new String[parent._spalten.length];
for (_i = 0; _i < _row.length; _i++) {
_row[_i] = _rs.GetString2(_i) == null ? "" : _rs.GetString2(_i);
}
parent._tbl.getItems().add(_row);
}
_rs.Close();
// keeps the order the user chose by a column header
parent._tbl.sort();
// Example: "log.db: 214", the file name and the number of rows shown.
parent._lbl_info.setText(_los[1]+": "+BA.NumberToString(parent._tbl.getItems().size()));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 1:
this.state = -1;
this.catchState = 0;
// On any failure the table is emptied and the caller gets False; the info label keeps its old
// text.
anywheresoftware.b4a.keywords.Common.LogImpl("5900002",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
parent._tbl.getItems().clear();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
        } catch (Exception e) {
            // catchState 0 means the failure came after the protected steps, so it is thrown on.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * The log file the table shows, {folder, file name}, and the filter it applies ("" when none).
 */
public String[]  _logdatei() throws Exception{
// Example: other file off, filter off and not in dups mode gives {_varlogtoload_pfad,
// _varlogtoload_file, ""}. Dups mode forces the filter on whatever the switch says.
return new String[]{_alterlogfile ? _alterphat : _varlogtoload_pfad,_alterlogfile ? _alterfile : _varlogtoload_file,(_filteron || _dupsmode) ? _starter._varfilter : ""};
}
public String  _sel_other_logfile(String _datei) throws Exception{
_alterlogfile = anywheresoftware.b4a.keywords.Common.True;
// A full path is split into folder and name so LogDatei can hand both to InitializeSQLite.
_alterphat = File.GetFileParent(_datei);
_alterfile = File.GetName(_datei);
_generate_tbl();
return "";
}
public String  _settodups() throws Exception{
// The log check sets starter._varfilter for each finding; the user's filter comes back in SetToLogView.
if (_dupsmode == false) {
_starter._varfilterold = _starter._varfilter;};
// The guard above keeps a second call from saving a finding's filter over the user's own.
_dupsmode = anywheresoftware.b4a.keywords.Common.True;
_btn_weiter.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_abbruch.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The filter page stays out of reach while the log check drives the filter.
_btn_filter.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _settologview() throws Exception{
if (_dupsmode) {
// The saved filter is restored only when leaving dups mode; in normal mode starter._varfilter is
// left as it is.
_starter._varfilter = _starter._varfilterold;};
_dupsmode = anywheresoftware.b4a.keywords.Common.False;
// Also switches back from another file to the main log. The table is not queried again here.
_alterlogfile = anywheresoftware.b4a.keywords.Common.False;
_btn_weiter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_abbruch.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_filter.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The log check turns the switch on for its findings; it shows the view's own filter state again.
_switch_filter._setvalue(_filteron);
return "";
}
public String  _switch_filter_valuechanged(boolean _value) throws Exception{
// Runs the same path as a change made in code through Filter_On_Off.
_filter_on_off(_value);
return "";
}
public String  _tbl_rowdoubleclick(String _id) throws Exception{
// ShowPage comes first, so when LogEdit is shown for the first time its layout is loaded before
// ShowQso writes into its fields.
_b4xpages._showpage("LogEdit Page");
_main._page_logedit._showqso(_id);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPage_Created is dispatched here; other names answer SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
