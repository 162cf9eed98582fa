/*
 * A B4XPages page whose controls mirror the setup map held by kvs. B4XPage_Created runs once: it
 * loads the layout, sizes the window, builds _chkmap and the combo lists, and creates gpx_service.
 * Read_Setup fills the _var fields, then SetControls shows them, and SaveValues collects every
 * control into one map and writes it back only when something differs, then calls Read_Setup
 * again. Download, update and import buttons set _varjob and _vargpxjob before starting a service,
 * and GPX_Service_Fin reads both to choose the count and the text it reports. The check boxes are
 * bound to their keys only after B4XPage_Created has filled _chkmap.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Setup page. Read_Setup copies the settings of _kvs into the _var fields and the controls; the
 * controls are written back when the page is saved or closed. The page also starts the downloads
 * of summit references and the GPX import and export, and receives their end messages.
 */
public class setuppage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first innerInitialize loads the sub table, and later instances
     * reuse it.
     */
    public static HashMap<String, Method> htSubs;

	/**
	 * Creates the BA only once per instance, but runs _class_globals on every call. A second
	 * _initialize therefore keeps the BA and replaces all fields with new, empty values. In shell
	 * mode _class_globals is invoked by reflection; otherwise it is raised as the class_globals
	 * event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setuppage", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.setuppage.class).invoke(this, new Object[] {null});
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
public B4XViewWrapper.XUI _xui = null;
public kvs _kvs = null;
/**
 * True until the main page has finished its start.
 */
public boolean _read_setup_running = false;
/**
 * Set to True by _savevalues once any control differs from its stored setting; _savevalues uses it
 * to decide whether to write anything.
 */
public boolean _varchange = false;
/**
 * ORed in _savevalues, so once a DateFormat change has set it, later saves in this class do not
 * clear it.
 */
public boolean _varchangedateform = false;
public String _vardateformat = "";
public String _varlogpfad = "";
public boolean _varsetup3_autoclear = false;
public boolean _varsetup3_autofill_namen = false;
public boolean _varsetup3_autofill_qsl = false;
public boolean _varsetup3_callup = false;
public boolean _varsetup3_fillzumberg = false;
public boolean _varsetup3_fillzumberg_tol = false;
public boolean _varsetup3_jumpp = false;
public boolean _varsetup3_save_locator = false;
public boolean _varsetup3_save_namen = false;
public boolean _varsetup3_save_qsl = false;
/**
 * Whole number read from SetUp3_WorkB4_Zeit, with a default of 60 when the key is missing.
 */
public int _varsetup3_workb4_zeit = 0;
/**
 * Localize key naming what the running download stores, and whether gpx_service (not
 * get_gma_refs) runs it; GPX_Service_Fin reports the count of that module.
 */
public String _varjob = "";
public boolean _vargpxjob = false;
/**
 * Setup key to check box, for the SetUp3 options and the bands.
 */
public Map _chkmap = null;
public TextInputControlWrapper.TextFieldWrapper _box_setup_logpfad = null;
public TextInputControlWrapper.TextFieldWrapper _box_setup_saveformat = null;
public TextInputControlWrapper.TextFieldWrapper _box_setup_savename = null;
public TextInputControlWrapper.TextFieldWrapper _box_setup_modes = null;
public TextInputControlWrapper.TextFieldWrapper _box_setup_lat = null;
public TextInputControlWrapper.TextFieldWrapper _box_setup_lon = null;
public TextInputControlWrapper.TextFieldWrapper _box_setup3_workb4_zeit = null;
public TextInputControlWrapper.TextFieldWrapper _box_setup_ref = null;
public TextInputControlWrapper.TextFieldWrapper _box_setup_gpx_url = null;
public ComboBoxWrapper _spn_setup_dateformat = null;
public ComboBoxWrapper _spn_setup_callliste = null;
public ComboBoxWrapper _spn_setup3_logv = null;
public ComboBoxWrapper _spn_syslog_begrenzen = null;
public ComboBoxWrapper _spn_setup_reftab = null;
public ComboBoxWrapper _spn_setup_ar = null;
public b4xcombobox _spinnersavemode = null;
public ButtonWrapper.RadioButtonWrapper _rb_listen_intern = null;
public ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
public CheckboxWrapper _chk_setup3_autoclear = null;
public CheckboxWrapper _chk_setup3_autofill_namen = null;
public CheckboxWrapper _chk_setup3_autofill_qsl = null;
public CheckboxWrapper _chk_setup3_callup = null;
public CheckboxWrapper _chk_setup3_fillzumberg = null;
public CheckboxWrapper _chk_setup3_fillzumberg_tol = null;
public CheckboxWrapper _chk_setup3_jumpp = null;
public CheckboxWrapper _chk_setup3_save_locator = null;
public CheckboxWrapper _chk_setup3_save_namen = null;
public CheckboxWrapper _chk_setup3_save_qsl = null;
public CheckboxWrapper _chk_setup3_infonewversion = null;
public CheckboxWrapper _chk_setup3_layout_small = null;
public CheckboxWrapper _chk_band_2m = null;
public CheckboxWrapper _chk_band_70cm = null;
public CheckboxWrapper _chk_band_23cm = null;
public CheckboxWrapper _chk_band_13cm = null;
public CheckboxWrapper _chk_band_9cm = null;
public CheckboxWrapper _chk_band_6cm = null;
public CheckboxWrapper _chk_band_3cm = null;
public CheckboxWrapper _chk_band_1_2cm = null;
public CheckboxWrapper _chk_band_6mm = null;
public CheckboxWrapper _chk_band_4mm = null;
public CheckboxWrapper _chk_band_6m = null;
public CheckboxWrapper _chk_band_4m = null;
public CheckboxWrapper _chk_band_10m = null;
public CheckboxWrapper _chk_band_12m = null;
public CheckboxWrapper _chk_band_15m = null;
public CheckboxWrapper _chk_band_17m = null;
public CheckboxWrapper _chk_band_20m = null;
public CheckboxWrapper _chk_band_30m = null;
public CheckboxWrapper _chk_band_40m = null;
public CheckboxWrapper _chk_band_60m = null;
public CheckboxWrapper _chk_band_80m = null;
public CheckboxWrapper _chk_band_160m = null;
public main _main = null;
public servicemodul _servicemodul = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public get_gma_refs _get_gma_refs = null;
public gpx_service _gpx_service = null;
public gpx_modul _gpx_modul = null;
/**
 * Replaces every field with a new wrapper or a default. This sets _read_setup_running back to True
 * and discards any _chkmap built earlier.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_kvs = new kvs();
_read_setup_running = true;
_varchange = false;
_varchangedateform = false;
_vardateformat = "";
_varlogpfad = "";
_varjob = "";
_vargpxjob = false;
_chkmap = new Map();
_box_setup_logpfad = new TextInputControlWrapper.TextFieldWrapper();
_box_setup_saveformat = new TextInputControlWrapper.TextFieldWrapper();
_box_setup_savename = new TextInputControlWrapper.TextFieldWrapper();
_box_setup_modes = new TextInputControlWrapper.TextFieldWrapper();
_box_setup_lat = new TextInputControlWrapper.TextFieldWrapper();
_box_setup_lon = new TextInputControlWrapper.TextFieldWrapper();
_box_setup3_workb4_zeit = new TextInputControlWrapper.TextFieldWrapper();
_box_setup_ref = new TextInputControlWrapper.TextFieldWrapper();
_box_setup_gpx_url = new TextInputControlWrapper.TextFieldWrapper();
_spn_setup_dateformat = new ComboBoxWrapper();
_spn_setup_callliste = new ComboBoxWrapper();
_spn_setup3_logv = new ComboBoxWrapper();
_spn_syslog_begrenzen = new ComboBoxWrapper();
_spn_setup_reftab = new ComboBoxWrapper();
_spn_setup_ar = new ComboBoxWrapper();
_spinnersavemode = new b4xcombobox();
_rb_listen_intern = new ButtonWrapper.RadioButtonWrapper();
_rb_listen_extern = new ButtonWrapper.RadioButtonWrapper();
_chk_setup3_autoclear = new CheckboxWrapper();
_chk_setup3_autofill_namen = new CheckboxWrapper();
_chk_setup3_autofill_qsl = new CheckboxWrapper();
_chk_setup3_callup = new CheckboxWrapper();
_chk_setup3_fillzumberg = new CheckboxWrapper();
_chk_setup3_fillzumberg_tol = new CheckboxWrapper();
_chk_setup3_jumpp = new CheckboxWrapper();
_chk_setup3_save_locator = new CheckboxWrapper();
_chk_setup3_save_namen = new CheckboxWrapper();
_chk_setup3_save_qsl = new CheckboxWrapper();
_chk_setup3_infonewversion = new CheckboxWrapper();
_chk_setup3_layout_small = new CheckboxWrapper();
_chk_band_2m = new CheckboxWrapper();
_chk_band_70cm = new CheckboxWrapper();
_chk_band_23cm = new CheckboxWrapper();
_chk_band_13cm = new CheckboxWrapper();
_chk_band_9cm = new CheckboxWrapper();
_chk_band_6cm = new CheckboxWrapper();
_chk_band_3cm = new CheckboxWrapper();
_chk_band_1_2cm = new CheckboxWrapper();
_chk_band_6mm = new CheckboxWrapper();
_chk_band_4mm = new CheckboxWrapper();
_chk_band_6m = new CheckboxWrapper();
_chk_band_4m = new CheckboxWrapper();
_chk_band_10m = new CheckboxWrapper();
_chk_band_12m = new CheckboxWrapper();
_chk_band_15m = new CheckboxWrapper();
_chk_band_17m = new CheckboxWrapper();
_chk_band_20m = new CheckboxWrapper();
_chk_band_30m = new CheckboxWrapper();
_chk_band_40m = new CheckboxWrapper();
_chk_band_60m = new CheckboxWrapper();
_chk_band_80m = new CheckboxWrapper();
_chk_band_160m = new CheckboxWrapper();
return "";
}
/**
 * Runs once, when the page is created. The layout must load before the title, window size and
 * lists are set, because those calls use the views it creates.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("512058881","=== Setup Page Created ===",0);
_root = _root1;
_root.LoadLayout("Setup",ba);
_b4xpages._settitle(this,"Setup");
// Restores the window geometry stored in starter's map under "setup_page". The minimum size below
// is applied afterwards, so it wins over a smaller stored size.
_starter._setformfrommap(_starter._windowposm,_b4xpages._getnativeparent(this),"setup_page");
// The stored size may be smaller than the layout needs.
_b4xpages._getnativeparent(this).setWindowWidth(Common.Max(_b4xpages._getnativeparent(this).getWindowWidth(),910));
// Example: a stored window of 800 by 700 becomes 910 by 700, and a stored 1000 by 800 stays as it
// is.
_b4xpages._getnativeparent(this).setWindowHeight(Common.Max(_b4xpages._getnativeparent(this).getWindowHeight(),690));
// Each key is the exact setup key that _isset reads and _savevalues writes. "SetUp3_Layout" drives
// the layout_small box, and "Band_1,2cm" keeps its comma.
_chkmap = Common.createMap(new Object[]{"SetUp3_AutoClear",_chk_setup3_autoclear,"SetUp3_AutoFill_Namen",_chk_setup3_autofill_namen,
"SetUp3_AutoFill_QSL",_chk_setup3_autofill_qsl,"SetUp3_CallUp",_chk_setup3_callup,"SetUp3_FillZumBerg",_chk_setup3_fillzumberg,
"SetUp3_FillZumBerg_Tol",_chk_setup3_fillzumberg_tol,"SetUp3_JumpP",_chk_setup3_jumpp,"SetUp3_Save_Locator",_chk_setup3_save_locator,
"SetUp3_Save_Namen",_chk_setup3_save_namen,"SetUp3_Save_QSL",_chk_setup3_save_qsl,"SetUp3_InfoNewVersion",_chk_setup3_infonewversion,
"SetUp3_Layout",_chk_setup3_layout_small,"Band_2m",_chk_band_2m,"Band_70cm",_chk_band_70cm,"Band_23cm",_chk_band_23cm,"Band_13cm",_chk_band_13cm,
"Band_9cm",_chk_band_9cm,"Band_6cm",_chk_band_6cm,"Band_3cm",_chk_band_3cm,"Band_1,2cm",_chk_band_1_2cm,"Band_6mm",_chk_band_6mm,"Band_4mm",_chk_band_4mm,
"Band_6m",_chk_band_6m,"Band_4m",_chk_band_4m,"Band_10m",_chk_band_10m,"Band_12m",_chk_band_12m,"Band_15m",_chk_band_15m,"Band_17m",_chk_band_17m,
"Band_20m",_chk_band_20m,"Band_30m",_chk_band_30m,"Band_40m",_chk_band_40m,"Band_60m",_chk_band_60m,"Band_80m",_chk_band_80m,"Band_160m",_chk_band_160m});
// A stored format that is not in this list is appended by _setcontrols, so it can still be
// selected.
_spn_setup_dateformat.getItems().AddAll(Common.ArrayToList(new Object[]{"dd.MM.yyyy","yyyy-MM-dd","dd/MM/yyyy","MM/dd/yyyy","yyyy.MM.dd"}));
// The index is the stored SaveMode.
_spinnersavemode._setitems(Common.ArrayToList(new Object[]{"Eine Datei","Jahr","Monat","Tag","Eigener Name"}));
// Setup_Pos_CallListe is stored as item text and found again by IndexOf, so these spellings must
// not change. The next two lists are stored by index, so their order must not change.
_spn_setup_callliste.getItems().AddAll(Common.ArrayToList(new Object[]{"Intern","Extern","Auto"}));
_spn_setup3_logv.getItems().AddAll(Common.ArrayToList(new Object[]{"Heute","Alle"}));
_spn_syslog_begrenzen.getItems().AddAll(Common.ArrayToList(new Object[]{"Keine","Benachrichtigung","automatisches L\u00f6schen"}));
// This order (0 COTA, 1 LH, 2 MILLS) must match the table-name array in _btn_setup_ar_load_click
// and the switch in _btn_setup_ar_update_click. Preselecting 0 gives the load button a valid
// index.
_spn_setup_reftab.getItems().AddAll(Common.ArrayToList(new Object[]{"COTA","LH","MILLS"}));
_spn_setup_reftab.setSelectedIndex((int) (0));
// gpx_service is started only from this page; its download timer is made here.
_gpx_service._service_create();
return "";
}
/**
 * Saves the window position and the changed settings, then answers True so the close goes ahead.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
// State 0 holds no Wait For, so this first resume saves and completes with True before the wrapper
// is returned.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.setuppage parent) {
this.parent = parent;
}
b4j.udxlog_win.setuppage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// The geometry is saved under the page id, first, and then the settings. _savevalues may call
// _read_setup, which reloads lists on the main page.
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent._savevalues();
// Answers True whether or not any setting changed, so closing is never refused.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
        }
    }
}
/**
 * True when the stored setting is "1".
 */
public boolean  _isset(String _key) throws Exception{
// A missing key reads as "0", which gives False. Any value other than exactly "1" is also False;
// for example "true" or "ja" give False.
return BA.ObjectToString(_kvs._setupkey.GetDefault((Object)(_key),(Object)("0"))).equals("1");
}
/**
 * Loads the settings from _kvs into the _var fields and the controls, then reloads the lists and
 * the band list of the main page that depend on them.
 */
public String  _read_setup() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("512124417","Read_Setup",0);
// Default when LogPfad is missing: the app directory, main's _systrenner, then "Logs".
_varlogpfad = BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("LogPfad"),(Object)(File.getDirApp()+_main._systrenner+"Logs")));
_vardateformat = BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("DateFormat"),(Object)("dd.MM.yyyy")));
_varsetup3_autoclear = _isset("SetUp3_AutoClear");
_varsetup3_autofill_namen = _isset("SetUp3_AutoFill_Namen");
_varsetup3_autofill_qsl = _isset("SetUp3_AutoFill_QSL");
_varsetup3_callup = _isset("SetUp3_CallUp");
_varsetup3_fillzumberg = _isset("SetUp3_FillZumBerg");
_varsetup3_fillzumberg_tol = _isset("SetUp3_FillZumBerg_Tol");
_varsetup3_jumpp = _isset("SetUp3_JumpP");
_varsetup3_save_locator = _isset("SetUp3_Save_Locator");
_varsetup3_save_namen = _isset("SetUp3_Save_Namen");
_varsetup3_save_qsl = _isset("SetUp3_Save_QSL");
// The stored text is converted to a number and cast to int, so "90.5" becomes 90 and a missing key
// gives 60.
_varsetup3_workb4_zeit = (int)(BA.ObjectToNumber(_kvs._setupkey.GetDefault((Object)("SetUp3_WorkB4_Zeit"),(Object)("60"))));
// The _var fields must be filled first, because _setcontrols shows _varlogpfad, _vardateformat and
// _varsetup3_workb4_zeit. The list regeneration and the main page's spinner update run only after
// the controls are set.
_setcontrols();
_starter._start_genlisten();
_b4xpages._mainpage()._spinner1_update();
return "";
}
/**
 * Shows the stored settings in the controls.
 */
public String  _setcontrols() throws Exception{
// _k is the same map as _kvs._setupkey; it is not a copy.
Map _k = _kvs._setupkey;
Object _key = null;
_box_setup_logpfad.setText(_varlogpfad);
// Example: a stored "dd-MM-yy" is appended as the sixth item and selected at index 5. The combo
// then never loses the stored value, and _savevalues writes it back unchanged.
if (_spn_setup_dateformat.getItems().IndexOf((Object)(_vardateformat))<0) { 
_spn_setup_dateformat.getItems().Add((Object)(_vardateformat));};
_spn_setup_dateformat.setSelectedIndex(_spn_setup_dateformat.getItems().IndexOf((Object)(_vardateformat)));
// SaveMode is stored as the item index; the default "3" selects "Tag".
_spinnersavemode._setselectedindex((int)(BA.ObjectToNumber(_k.GetDefault((Object)("SaveMode"),(Object)("3")))));
_box_setup_saveformat.setText(BA.ObjectToString(_k.GetDefault((Object)("SaveFormat"),(Object)(""))));
_box_setup_savename.setText(BA.ObjectToString(_k.GetDefault((Object)("SaveName"),(Object)(""))));
_box_setup_modes.setText(BA.ObjectToString(_k.GetDefault((Object)("Modes"),(Object)("FM,SSB,CW,RTTY,PSK,FT8"))));
_box_setup_lat.setText(BA.ObjectToString(_k.GetDefault((Object)("Home_Lat"),(Object)(""))));
_box_setup_lon.setText(BA.ObjectToString(_k.GetDefault((Object)("Home_Lon"),(Object)(""))));
_box_setup3_workb4_zeit.setText(BA.NumberToString(_varsetup3_workb4_zeit));
// Stored text that is not one of the three items gives IndexOf -1. _savevalues then leaves
// Setup_Pos_CallListe out of its map because of its index check.
_spn_setup_callliste.setSelectedIndex(_spn_setup_callliste.getItems().IndexOf(_k.GetDefault((Object)("Setup_Pos_CallListe"),(Object)("Intern"))));
// Both of these are stored as the selected index, defaulting to the first item.
_spn_setup3_logv.setSelectedIndex((int)(BA.ObjectToNumber(_k.GetDefault((Object)("SetUp3_LogV"),(Object)("0")))));
_spn_syslog_begrenzen.setSelectedIndex((int)(BA.ObjectToNumber(_k.GetDefault((Object)("SysLog_Begrenzen"),(Object)("0")))));
// Both radio buttons come from the one key, so exactly one of them is selected.
_rb_listen_extern.setSelected(_isset("Listen_Extern"));
_rb_listen_intern.setSelected(Common.Not(_isset("Listen_Extern")));
// Each check box is ticked when its own key reads as "1". The loop visits only the boxes that
// B4XPage_Created put into _chkmap.
final BA.IterableList group1 = _chkmap.Keys();
final int groupLen1 = group1.getSize();
for (int index1 = 0; index1 < groupLen1; index1++) {
_key = group1.Get(index1);
((CheckboxWrapper)(_chkmap.Get(_key))).setChecked(_isset(BA.ObjectToString(_key)));
}
return "";
}
/**
 * Fills the controls, then answers UpdateValues_Fin to the caller.
 */
public String  _updatevalues(Object _caller) throws Exception{
// CallSubDelayed queues UpdateValues_Fin on the caller, so it runs after the current event has
// ended, not inside this call.
_setcontrols();
Common.CallSubDelayed(ba,_caller,"UpdateValues_Fin");
return "";
}
/**
 * Writes the controls back through _kvs when any setting differs from the stored one. A changed
 * date format sets _varchangedateform for the main page, changed modes refill its mode lists.
 */
public String  _savevalues() throws Exception{
Map _m = null;
Object _key = null;
String _oldmodes = "";
boolean _layoutchanged = false;
// Every known key goes into this map on every save, not only the changed ones. The whole map is
// compared and then written.
_m = new Map();
_m.Initialize();
_m.Put((Object)("LogPfad"),(Object)(_box_setup_logpfad.getText()));
// With no date format selected, the key is left out. It then takes no part in the comparison or
// the write.
if (_spn_setup_dateformat.getSelectedIndex()>=0) { 
_m.Put((Object)("DateFormat"),_spn_setup_dateformat.getItems().Get(_spn_setup_dateformat.getSelectedIndex()));};
// The SaveMode index is stored as text, for example "3", which matches how _setcontrols reads it
// back.
_m.Put((Object)("SaveMode"),(Object)(BA.NumberToString(_spinnersavemode._getselectedindex())));
_m.Put((Object)("SaveFormat"),(Object)(_box_setup_saveformat.getText()));
_m.Put((Object)("SaveName"),(Object)(_box_setup_savename.getText()));
_m.Put((Object)("Modes"),(Object)(_box_setup_modes.getText()));
_m.Put((Object)("Home_Lat"),(Object)(_box_setup_lat.getText()));
_m.Put((Object)("Home_Lon"),(Object)(_box_setup_lon.getText()));
// The raw box text is stored without a check. _read_setup later converts it to a number.
_m.Put((Object)("SetUp3_WorkB4_Zeit"),(Object)(_box_setup3_workb4_zeit.getText()));
if (_spn_setup_callliste.getSelectedIndex()>=0) { 
_m.Put((Object)("Setup_Pos_CallListe"),_spn_setup_callliste.getItems().Get(_spn_setup_callliste.getSelectedIndex()));};
_m.Put((Object)("SetUp3_LogV"),(Object)(BA.NumberToString(_spn_setup3_logv.getSelectedIndex())));
_m.Put((Object)("SysLog_Begrenzen"),(Object)(BA.NumberToString(_spn_syslog_begrenzen.getSelectedIndex())));
// Written as "1" or "0", the only form _isset treats as set.
_m.Put((Object)("Listen_Extern"),(Object)(_rb_listen_extern.getSelected() ? "1" : "0"));
final BA.IterableList group1 = _chkmap.Keys();
final int groupLen1 = group1.getSize();
for (int index1 = 0; index1 < groupLen1; index1++) {
_key = group1.Get(index1);
// Each box is stored as "1" or "0" under its own setup key.
_m.Put(_key,(Object)(((CheckboxWrapper)(_chkmap.Get(_key))).getChecked() ? "1" : "0"));
}
final BA.IterableList group2 = _m.Keys();
final int groupLen2 = group2.getSize();
for (int index2 = 0; index2 < groupLen2; index2++) {
_key = group2.Get(index2);
// A missing stored key compares as "". Example: on a first save an empty SaveFormat equals "" and
// counts as unchanged, while LogPfad with any text counts as changed.
if (_m.Get(_key).equals(_kvs._setupkey.GetDefault(_key,(Object)(""))) == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("512189953","Setup ge\u00e4ndert: "+BA.ObjectToString(_key),0);
_varchange = Common.True;
// Both flags are ORed, so one changed key in the loop is enough to set them.
_varchangedateform = _varchangedateform || (BA.ObjectToString(_key)).equals("DateFormat");
_layoutchanged = _layoutchanged || (BA.ObjectToString(_key)).equals("SetUp3_Layout");
};
}
// Nothing is written or reloaded while no difference has been found.
if (_varchange==Common.False) { 
return "";};
if (_layoutchanged) { 
// This marker is added after the comparison, so it is written but never compared itself.
_m.Put((Object)("SetUp3_Layout_Changed"),(Object)("ja"));};
// The old Modes value must be read before _savesetupmap overwrites it; otherwise the comparison
// below could never find a change.
_oldmodes = BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Modes"),(Object)("")));
_kvs._savesetupmap("Setup",_m);
// Reloads the saved values into the _var fields and controls and regenerates the dependent lists.
_read_setup();
// Example: "FM, SSB" splits into "FM" and " SSB", with the space kept, because the text is not
// trimmed. The main page selects its first mode, and the log-edit list is only refilled.
if ((_oldmodes).equals(_box_setup_modes.getText()) == false) { 
_b4xpages._mainpage()._spinner2.getItems().Clear();
_b4xpages._mainpage()._spinner2.getItems().AddAll(Common.ArrayToList(Common.Regex.Split(",",_box_setup_modes.getText())));
_b4xpages._mainpage()._spinner2.setSelectedIndex((int) (0));
_main._page_logedit._spinner2_e.getItems().Clear();
_main._page_logedit._spinner2_e.getItems().AddAll(Common.ArrayToList(Common.Regex.Split(",",_box_setup_modes.getText())));
};
return "";
}
public String  _btn_setup_save_click() throws Exception{
_savevalues();
_b4xpages._closepage(this);
return "";
}
public String  _btn_setup_logpfad_click() throws Exception{
String _dir = "";
// An empty answer from _browse_dir leaves the box unchanged.
_dir = _servicemodul._browse_dir("Log",_box_setup_logpfad.getText(),(Object)(_b4xpages._getnativeparent(this)));
if ((_dir).equals("") == false) { 
_box_setup_logpfad.setText(_dir);};
return "";
}
/**
 * Downloads the summits whose reference starts with the text of box_Setup_Ref into BergePos.db.
 */
public String  _btn_setup_download_click() throws Exception{
// Only whitespace counts as no entry: a message is shown and no download starts.
if ((_box_setup_ref.getText().trim()).equals("")) { 
_xui.MsgboxAsync(ba,_main._loc._localize("txt_noEntr"),_main._loc._localize("txt_keineEingabe"));
return "";};
_varjob = "txt_GPX_Save_Summits";
_vargpxjob = Common.False;
// The target and _dowhat must be set before _service_start, which reads them.
_gpx_service._gpx_target_neu = _box_setup_ref.getText().trim();
_gpx_service._dowhat = "Download";
_gpx_service._service_start();
return "";
}
/**
 * Asks the service which DXCC entries (with region for MILLS) the chosen list has; the answer
 * arrives in GetDatenDB_AR_List_Fin.
 */
public String  _btn_setup_ar_load_click() throws Exception{
// Example: index 0 sends "tv_cota", and index 2 sends "mills".
_get_gma_refs._cota_lh_get_ar(new String[]{"tv_cota","lh","mills"}[_spn_setup_reftab.getSelectedIndex()]);
return "";
}
public String  _btn_setup_ar_update_click() throws Exception{
String _ar = "";
// With no entry chosen, a message is shown and no update starts.
if (_spn_setup_ar.getSelectedIndex()<0) { 
_xui.MsgboxAsync(ba,_main._loc._localize("txt_noEntr"),_main._loc._localize("txt_noEntr_T"));
return "";};
_ar = BA.ObjectToString(_spn_setup_ar.getItems().Get(_spn_setup_ar.getSelectedIndex()));
_vargpxjob = Common.False;
// Index 0 updates COTA and index 1 updates LH; any other index, -1 included, goes to MILLS.
// _varjob names the table for the end message.
switch (_spn_setup_reftab.getSelectedIndex()) {
case 0: {
_varjob = "txt_GPX_Save_COTA";
_get_gma_refs._cota_update(_ar);
 break; }
case 1: {
_varjob = "txt_GPX_Save_LH";
_get_gma_refs._lh_update(_ar);
 break; }
default: {
_varjob = "txt_GPX_Save_MILLS";
_get_gma_refs._mills_update(_ar);
 break; }
}
;
return "";
}
/**
 * The click handler returns at the first Wait For. The rest runs when _refinfo_abfragen completes.
 */
public void  _btn_setup_refinfo_click() throws Exception{
ResumableSub_btn_Setup_RefInfo_Click rsub = new ResumableSub_btn_Setup_RefInfo_Click(this);
rsub.resume(ba, null);
}
/**
 * Shows the stored row of the reference in box_Setup_Ref; RefInfo_Abfragen fetches and stores it
 * first when it is missing.
 */
public static class ResumableSub_btn_Setup_RefInfo_Click extends BA.ResumableSub {
public ResumableSub_btn_Setup_RefInfo_Click(b4j.udxlog_win.setuppage parent) {
this.parent = parent;
}
b4j.udxlog_win.setuppage parent;
Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._get_gma_refs._refinfo_abfragen(parent._box_setup_ref.getText().trim()));
this.state = 1;
return;
case 1:
this.state = -1;
_m = (Map) result[0];
// The answer counts only when the map is initialized and not empty. The message shows berg, cmt,
// then lat and lon, then loc and ele, with the reference text as its title.
if (_m.IsInitialized() && _m.getSize()>0) { 
parent._xui.MsgboxAsync(ba,BA.ObjectToString(_m.Get((Object)("berg")))+Common.CRLF+BA.ObjectToString(_m.Get((Object)("cmt")))+Common.CRLF+BA.ObjectToString(_m.Get((Object)("lat")))+", "+BA.ObjectToString(_m.Get((Object)("lon")))+"  "+BA.ObjectToString(_m.Get((Object)("loc")))+"  "+BA.ObjectToString(_m.Get((Object)("ele"))),parent._box_setup_ref.getText().trim());
}else {
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_noEntr"),parent._main._loc._localize("txt_noEntr_T"));
};
break;
}
        }
    }
}
public void  _complete(Object _result) throws Exception{
}
public void  _btn_setup_gpx_file_click() throws Exception{
ResumableSub_btn_Setup_GPX_File_Click rsub = new ResumableSub_btn_Setup_GPX_File_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Setup_GPX_File_Click extends BA.ResumableSub {
public ResumableSub_btn_Setup_GPX_File_Click(b4j.udxlog_win.setuppage parent) {
this.parent = parent;
}
b4j.udxlog_win.setuppage parent;
String _f = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// The picker opens in the app directory and filters for gpx.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(File.getDirApp(),"gpx",Common.False,parent._b4xpages._getnativeparent(parent)));
this.state = 1;
return;
case 1:
this.state = -1;
_f = (String) result[0];
// An empty result, as from a cancelled picker, starts no import. Otherwise the chosen path is
// split into its folder and file name.
if ((_f).equals("") == false) { 
parent._gpx_import(File.GetFileParent(_f),File.GetName(_f));};
break;
}
        }
    }
}
/**
 * Imports the waypoints of a GPX file into BergePos.db; the end arrives in GPX_Service_Fin.
 */
public String  _gpx_import(String _pfad,String _datei) throws Exception{
_varjob = "txt_GPX_Save_Summits";
_vargpxjob = Common.True;
// Path, file name and _dowhat must be set before _service_start reads them. _vargpxjob True makes
// GPX_Service_Fin report gpx_service's count.
_gpx_service._parsfile_pfad = _pfad;
_gpx_service._parsfile_datei = _datei;
_gpx_service._dowhat = "Parse";
_gpx_service._service_start();
return "";
}
public String  _btn_setup_gpx_url_click() throws Exception{
_varjob = "txt_GPX_Save_Summits";
_vargpxjob = Common.True;
// This path calls _startdownload directly. It sets neither _dowhat nor _gpx_target_neu.
_gpx_service._gpx_target = _box_setup_gpx_url.getText().trim();
_gpx_service._startdownload();
return "";
}
/**
 * Exports all summit positions. gpx_modul asks for the format on the page's window and puts its
 * dialogs on the page.
 */
public String  _btn_setup_gpx_export_click() throws Exception{
List _leer = null;
_leer = new List();
_leer.Initialize();
// gpx_modul gets the native window wrapped as a view for its format prompt, and this page's root
// for its dialogs.
_gpx_modul._root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_b4xpages._getnativeparent(this)));
_gpx_modul._root_1 = _root;
_gpx_modul._gpx_db_export(_leer);
return "";
}
/**
 * End of a reference download or GPX import: closes the progress dialog and reports the stored
 * count or the error.
 */
public String  _gpx_service_fin(boolean _ok,String _err) throws Exception{
long _count = 0L;
// The progress dialog and the timer are closed whether the job succeeded or failed.
_servicemodul._progdiagalt_off();
_gpx_service._endtimer();
if (_ok) { 
// Example: a GPX import with _vargpxjob True and gpx_service count 42 reports "42" and the
// localized "txt_GPX_Save_Summits".
_count = _get_gma_refs._gpx_count;
if (_vargpxjob) { 
_count = _gpx_service._gpx_count;};
_xui.MsgboxAsync(ba,_main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(_count)),(Object)(_main._loc._localize(_varjob))})),_main._loc._localize("txt_beendet_T"));
}else {
_xui.MsgboxAsync(ba,_main._loc._localize("txt_err")+Common.CRLF+_err,_main._loc._localize("txt_err_T"));
};
return "";
}
/**
 * Answer of get_gma_refs._cota_lh_get_ar: offers the entries for the update buttons.
 */
public String  _getdatendb_ar_list_fin(boolean _ok,List _arlist) throws Exception{
// The && stops before getSize when _ok is False. A failed or empty answer shows a message and
// leaves _spn_setup_ar and starter's list unchanged.
_servicemodul._progdiagalt_off();
if (_ok && _arlist.getSize()>0) { 
// The same list is kept in starter and offered in _spn_setup_ar, with its first entry selected.
_starter._liste_gma_ar = _arlist;
_spn_setup_ar.getItems().Clear();
_spn_setup_ar.getItems().AddAll(_arlist);
_spn_setup_ar.setSelectedIndex((int) (0));
}else {
_xui.MsgboxAsync(ba,_main._loc._localize("txt_noEntr"),_main._loc._localize("txt_noEntr_T"));
};
return "";
}
/**
 * The sender is stored first so the called sub can read it. Only B4XPAGE_CREATED is dispatched
 * here; every other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
