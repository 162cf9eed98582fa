/*
 * Edits one QSO through the connection page_logview has open (_sql_lv), so the edit goes to
 * whichever log file the view shows. ShowQso loads a row by id into the fields. Save writes ten
 * columns back, lists the id in ChangedIDs, closes the page and rebuilds the log view's table.
 * Cancel closes without writing.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Edits one QSO of the log shown in the log view. Saving updates the row and records its id in
 * ChangedIDs, which the sync reads and drops.
 */
public class page_logedit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance and filled once from this class's methods.
     */
    public static HashMap<String, Method> htSubs;

	/**
	 * Runs class_globals on every initialize, which clears _id and replaces all control wrappers.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_logedit", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_logedit.class).invoke(this, new Object[] {null});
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
 * id of the QSO being edited.
 */
public String _id = "";
public TextInputControlWrapper.TextFieldWrapper _txt_datum_e = null;
public TextInputControlWrapper.TextFieldWrapper _txt_zeit_e = null;
public TextInputControlWrapper.TextFieldWrapper _txt_call_e = null;
public TextInputControlWrapper.TextFieldWrapper _txt_send_e = null;
public TextInputControlWrapper.TextFieldWrapper _txt_recive_e = null;
public ComboBoxWrapper _spinner1_e = null;
public ComboBoxWrapper _spinner2_e = null;
public TextInputControlWrapper.TextFieldWrapper _txt_vomberg_e = null;
public TextInputControlWrapper.TextFieldWrapper _txt_zumberg_e = null;
public TextInputControlWrapper.TextFieldWrapper _txt_kommentar_e = null;
public ButtonWrapper _btn_save_e = null;
public ButtonWrapper _btn_cancel_e = null;
public main _main = null;
public b4xpages _b4xpages = null;
/**
 * Loading the layout binds the text fields, combo boxes and buttons to the fields above; no title
 * is set here.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("LogEdit",ba);
return "";
}
public String  _btn_cancel_e_click() throws Exception{
// Closes without writing; _id and the fields keep their values until the next ShowQso.
_b4xpages._closepage(this);
return "";
}
public String  _btn_save_e_click() throws Exception{
SQL _sql = null;
// Borrows the log view's connection rather than opening its own, so that connection must be open
// on the file the QSO came from.
_sql = _main._page_logview._sql_lv;
// Parameter order follows the SET list, with _id last for WHERE. Band and Mode come from the combo
// boxes' selected items. GMA_Upload and the QSL columns are not touched.
_sql.ExecNonQuery2("UPDATE log SET Datum = ?, Zeit = ?, Call = ?, Send = ?, Recive = ?, Band = ?, Mode = ?, vomBerg = ?, zumBerg = ?, Kommentar = ? WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_txt_datum_e.getText()),(Object)(_txt_zeit_e.getText()),(Object)(_txt_call_e.getText()),(Object)(_txt_send_e.getText()),(Object)(_txt_recive_e.getText()),_spinner1_e.getItems().Get(_spinner1_e.getSelectedIndex()),_spinner2_e.getItems().Get(_spinner2_e.getSelectedIndex()),(Object)(_txt_vomberg_e.getText()),(Object)(_txt_zumberg_e.getText()),(Object)(_txt_kommentar_e.getText()),(Object)(_id)}));
// The sync sends the rows listed here to the other logbook and then drops the table.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS ChangedIDs (ChangedID INTEGER PRIMARY KEY)");
// ChangedID is the primary key, so saving the same QSO twice lists it only once.
_sql.ExecNonQuery2("INSERT OR IGNORE INTO ChangedIDs (ChangedID) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id)}));
_b4xpages._closepage(this);
// Rebuilt after saving so the table shows the changed row.
_main._page_logview._generate_tbl();
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_id = "";
_txt_datum_e = new TextInputControlWrapper.TextFieldWrapper();
_txt_zeit_e = new TextInputControlWrapper.TextFieldWrapper();
_txt_call_e = new TextInputControlWrapper.TextFieldWrapper();
_txt_send_e = new TextInputControlWrapper.TextFieldWrapper();
_txt_recive_e = new TextInputControlWrapper.TextFieldWrapper();
_spinner1_e = new ComboBoxWrapper();
_spinner2_e = new ComboBoxWrapper();
_txt_vomberg_e = new TextInputControlWrapper.TextFieldWrapper();
_txt_zumberg_e = new TextInputControlWrapper.TextFieldWrapper();
_txt_kommentar_e = new TextInputControlWrapper.TextFieldWrapper();
_btn_save_e = new ButtonWrapper();
_btn_cancel_e = new ButtonWrapper();
return "";
}
/**
 * Selects the value in the list; a value the list lacks (a QRG, a mode no longer set up) is added.
 */
public String  _selectitem(ComboBoxWrapper _spinner,String _value) throws Exception{
// Example: a stored Band "14.062" that is not among the items is appended and then selected. The
// added item stays in the list for later QSOs.
if (_spinner.getItems().IndexOf((Object)(_value))<0) {
_spinner.getItems().Add((Object)(_value));};
_spinner.setSelectedIndex(_spinner.getItems().IndexOf((Object)(_value)));
return "";
}
/**
 * Loads the QSO with this id from the log view's open file into the fields.
 */
public String  _showqso(String _qsoid) throws Exception{
SQL.ResultSetWrapper _rs = null;
_id = _qsoid;
// IFNULL turns NULL columns into "", so every field receives a string.
_rs = _main._page_logview._sql_lv.ExecQuery2("SELECT IFNULL(Datum,''), IFNULL(Zeit,''), IFNULL(Call,''), IFNULL(Send,''), IFNULL(Recive,''), IFNULL(Band,''), IFNULL(Mode,''), IFNULL(vomBerg,''), IFNULL(zumBerg,''), IFNULL(Kommentar,'') FROM log WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_qsoid)}));
// Only a found row fills the fields.
if (_rs.NextRow()) {
_txt_datum_e.setText(_rs.GetString2((int) (0)));
_txt_zeit_e.setText(_rs.GetString2((int) (1)));
_txt_call_e.setText(_rs.GetString2((int) (2)));
_txt_send_e.setText(_rs.GetString2((int) (3)));
_txt_recive_e.setText(_rs.GetString2((int) (4)));
_selectitem(_spinner1_e,_rs.GetString2((int) (5)));
_selectitem(_spinner2_e,_rs.GetString2((int) (6)));
_txt_vomberg_e.setText(_rs.GetString2((int) (7)));
_txt_zumberg_e.setText(_rs.GetString2((int) (8)));
_txt_kommentar_e.setText(_rs.GetString2((int) (9)));
};
// Closed once the single row has been read.
_rs.Close();
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
