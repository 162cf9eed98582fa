/*
 * B4XPages page that lists summits from a separate SQLite file. _b4xpage_created builds a
 * TableView of String[] rows with multiple selection and places it in _pnl_berge. _generate_tbl
 * opens BergePos.db without creating it, copies every row through dbutils into the table and
 * closes the file again. The export button passes the selected rows to gpx_modul after pointing
 * that module at this page's window and root. The six table columns, the query's column list and
 * the order inside each String[] correspond one to one.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Summit data: the table Berge of BergePos.db in the service folder; the chosen rows (none chosen: all) go to the GPX/CSV export of gpx_modul.
 */
public class page_bergdaten extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public static HashMap<String, Method> htSubs;

/**
 * Same set-up as the other classes: one BA per instance, with the htSubs table shared by all
 * instances.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_bergdaten", this);
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
this.ba.htSubs = htSubs;
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_bergdaten.class).invoke(this, new Object[] {null});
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
public B4XViewWrapper _pnl_berge = null;
public LabelWrapper _lbl_berg_anzahl = null;
public TableView<String[]> _tbl_berge = null;
public main _main = null;
public starter _starter = null;
public dbutils _dbutils = null;
public gpx_modul _gpx_modul = null;
public b4xpages _b4xpages = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_pnl_berge = new B4XViewWrapper();
_lbl_berg_anzahl = new LabelWrapper();
// The table is created in code rather than by the layout, and _b4xpage_created adds it to
// _pnl_berge.
_tbl_berge = new TableView<String[]>();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
String[] _cols = new String[]{"Berg","Lat","Lon","Cmt","Loc","Ele"};
Object _cellvalue = null;
_root = _root1;
_root.LoadLayout("Bergdaten",ba);
_b4xpages._settitle(this,"Bergdaten (BergePos.db)");
// columns in the order of the query in _generate_tbl and of gpx_modul's export rows
_cellvalue = servicemodul._cellvaluefactory();
for (int _c = 0; _c < _cols.length; _c++) {
TableColumn _tc = new TableColumn(_cols[_c]);
_tc.setCellValueFactory((javafx.util.Callback) _cellvalue);
_tbl_berge.getColumns().add(_tc);
}
// MULTIPLE selection lets several summits be exported in one go.
_tbl_berge.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
// The table is sized once, to the panel's size at creation time.
_tbl_berge.setPrefSize(_pnl_berge.getWidth(),_pnl_berge.getHeight());
((Pane) _pnl_berge.getObject()).getChildren().add(_tbl_berge);
return "";
}
public String  _b4xpage_disappear() throws Exception{
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Fills the table with the rows of Berge (as String[] Berg, Lat, Lon, Cmt, Loc, Ele).
 */
public String  _generate_tbl() throws Exception{
SQL _sql1 = null;
List _rows = null;
// The table is cleared first, so a missing file leaves it empty beside the message.
_tbl_berge.getItems().clear();
if (Common.File.Exists(_starter._pfad_service,"BergePos.db")==Common.False) {
_lbl_berg_anzahl.setText(_main._loc._localize("txt_PosDatei_F"));
return ""; };
_sql1 = new SQL();
// The create flag is False, so the file is never created here; the Exists check above has already
// returned when the file is missing.
_sql1.InitializeSQLite(_starter._pfad_service,"BergePos.db",Common.False);
// Null arguments and limit 0 mean no bound parameters and every row.
_rows = _dbutils._executememorytable(_sql1,"SELECT Berg, Lat, Lon, Cmt, Loc, Ele FROM Berge ORDER BY Berg",(String[])(Common.Null),(int) (0));
_sql1.Close();
for (int _i = 0; _i < _rows.getSize(); _i++) {
_tbl_berge.getItems().add((String[]) _rows.Get(_i)); }
// For example, 1234 rows show "1234 Berge".
_lbl_berg_anzahl.setText(BA.NumberToString(_rows.getSize())+" Berge");
return "";
}
public String  _btn_berg_export_click() throws Exception{
List _l = new List();
_l.Initialize();
// Rows are collected in selection order; with nothing selected the List is initialized but empty.
for (String[] _r : _tbl_berge.getSelectionModel().getSelectedItems()) {
_l.Add((Object)(_r)); }
// gpx_modul asks for the format on this page's window and puts its dialogs on the page
_gpx_modul._root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_b4xpages._getnativeparent(this)));
_gpx_modul._root_1 = _root;
_gpx_modul._gpx_db_export(_l);
return "";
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
