/*
 * Runs the log filter page: it fills combo boxes with the distinct values of the log table's
 * columns, turns the chosen values into an SQL condition and stores it in the shared
 * _starter._varfilter string. Each selection change calls fill_Spinner_Norm, and each
 * fill_Spinner_Filter call first runs gen_Filter, so every list offers only values that still
 * match the other current choices. A date change first snapshots all selections into _mapfilter
 * through WarnCangeDate, then clears the other filters, refills the lists and re-selects the
 * values that still exist. LogFilterEinstellen relies on the views loaded in B4XPage_Created,
 * because it sets the placeholder texts and restores selections into them.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Page class; its state sits in the instance fields below and is shared by all event handlers, so
 * a refill triggered by one combo box rebuilds the lists and the filter string for all of them.
 */
public class tablogfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the table of callable subs is built by the first instance and reused by every
     * later one.
     */
    public static HashMap<String, Method> htSubs;

	/**
	 * Creates the FxBA context only on the first call, then runs class_globals to give every field
	 * a fresh object before any event handler can touch it.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogfilter", this);
            // The reflection scan of this class's subs runs only while the shared table is still
            // null.
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through the BA context.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.tablogfilter.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
	}

	/**
	 * Must run before any other method, because the fields stay null until class_globals has run
	 * here; it returns this instance.
	 */
	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

 public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public JFX _fx = null;
public b4xcombobox _spn_vomberg = null;
public b4xcombobox _spn_zumberg = null;
public b4xcombobox _spn_band = null;
public b4xcombobox _spn_mode = null;
/**
 * Holds "=" or ">="; gen_Filter places the selected text between Datum and the from-date.
 */
public b4xcombobox _spn_flt_von = null;
/**
 * Holds "=" or "<="; gen_Filter places it between Datum and the to-date.
 */
public b4xcombobox _spn_flt_bis = null;
public ButtonWrapper _btn_ed_today = null;
public ButtonWrapper _btn_ed_actberg = null;
public LabelWrapper _lbl_bzb_filter = null;
public ButtonWrapper _btn_bzb_filter_hlp = null;
public LabelWrapper _lbl_ed_gma_upload = null;
public ButtonWrapper _btn_gma_upload_hlp = null;
public LabelWrapper _lbl_ed_qsl_send = null;
public CheckboxWrapper _chk_flt_qsl_rcvd = null;
public ButtonWrapper _btn_anwenden = null;
/**
 * Markers checked by fill_Spinner_Filter: a key "ed_<field>" or "m_<field>" for vomBerg, zumBerg,
 * Call or Band keeps that list's current selection after a refill.
 */
public Map _spn_merker = null;
/**
 * Last values read from the combo boxes by gen_Filter: item texts for the text fields, the
 * operator texts, and selected indexes for BzB, GMA_UP and QSL_Send.
 */
public Map _filtersi = null;
/**
 * Localized placeholder texts meaning empty and non-empty; they stay "" until LogFilterEinstellen
 * sets them, and gen_Filter turns them into ='' and <>'' conditions.
 */
public String _vartxtleer = "";
public String _vartxtnichtleer = "";
public ButtonWrapper _btn_cancel = null;
public b4xcombobox _spn_datum = null;
public b4xcombobox _spn_bisdatum = null;
public b4xcombobox _spn_call = null;
public b4xcombobox _spn_bzb_filter = null;
public b4xcombobox _spn_gma_upload = null;
public b4xcombobox _spn_flt_qsl_send = null;
public ButtonWrapper.RadioButtonWrapper _rb_sortdate_1 = null;
public ButtonWrapper.RadioButtonWrapper _rb_sortdate_2 = null;
/**
 * Snapshot of all selections written by WarnCangeDate and read back by resetSpinner after a date
 * change.
 */
public Map _mapfilter = null;
public ButtonWrapper _btn_clearfilter = null;
/**
 * Minimum window height and width of the loaded layout; B4XPage_Created sets them and
 * B4XPage_Resize enforces them.
 */
public int _h = 0;
public int _w = 0;
public cssutils _cssutils = null;
public dateutils _dateutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public service_zusatz_info _service_zusatz_info = null;
public loc_service _loc_service = null;
public comaputilities _comaputilities = null;
public dxcc_modul _dxcc_modul = null;
public eqsl_upload _eqsl_upload = null;
public get_gma_refs _get_gma_refs = null;
public gpx_modul _gpx_modul = null;
public gpx_service _gpx_service = null;
public karte _karte = null;
public logcheck _logcheck = null;
public merge_service _merge_service = null;
public setup _setup = null;
public starter _starter = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Adds the wildcard "*" and the two placeholder entries to a combo box once, keeping the entries
 * it already has and their order. Example: items "", "A", "B" become "", "A", "B", "*", empty
 * text, non-empty text, and the selection is looked up again by its text.
 */
public String  _addspinnerdefault(b4xcombobox _spinner) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("554329345","addSpinnerDefault",0);
List _li = null;
String _curritem = "";
int _i = 0;
_li = new List();
_i = 0;
_li.Initialize();
_curritem = "";
// The selected text is read only when the list has items and something is selected; otherwise ""
// is kept.
if (_spinner._getsize()>0 && _spinner._getselectedindex()>=(int) (0)) { 
_curritem = _spinner._getselecteditem();};
{
final int step7 = 1;
// With an empty list the limit is -1, so the copy loop does not run.
final int limit7 = (int) (_spinner._getsize()-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))  ) {
_li.Add(_spinner._getitem(_i));
 }
};
// append the wildcard and empty/non-empty choices once
if (_li.IndexOf((Object)("*"))<0) { 
_li.Add((Object)("*"));};
if (_li.IndexOf((Object)(_vartxtleer))<0) { 
_li.Add((Object)(_vartxtleer));};
if (_li.IndexOf((Object)(_vartxtnichtleer))<0) { 
_li.Add((Object)(_vartxtnichtleer));};
_spinner._setitems(_li);
// If the remembered text cannot be selected again, the exception is logged and the method still
// returns normally.
try {
_spinner._setselectedindex(_spinner._indexof(_curritem));
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("554329373",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Only logs the page event.
 */
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("555902209","Page: "+_b4xpages._getpageid(this)+" Appear",0);
return "";
}
public String  _b4xpage_background() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("556033281","Page: "+_b4xpages._getpageid(this)+" Background",0);
return "";
}
/**
 * Starts the resumable close handler and hands its wrapper back to the page framework, which can
 * wait for its result.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("556164353","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// Saves the window geometry under the page id before the close completes, so the next opening can
// restore it.
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
// Completes with True, which lets the close go ahead.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
        }
    }
}
/**
 * Builds the page once: loads one of two layouts, restores the window position, enforces the
 * layout's minimum size and prepares the maps and operator lists.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
boolean _resize = false;
Form _form = null;
anywheresoftware.b4a.keywords.Common.LogImpl("554132737","=== TabLogFilter Created ===",0);
_root = _root1;
_b4xpages._getnativeparent(this);
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(File.getDirAssets(),"logo.png").getObject());
// A setup value of "1" picks the smaller layout at 520x590; any other value picks the regular one
// at 550x670.
if ((_b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_w = (int) (520);
_h = (int) (590);
_root.LoadLayout("LogFilter_small",ba);
 }else {
_w = (int) (550);
_h = (int) (670);
_root.LoadLayout("LogFilter",ba);
 };
// Restores position and size stored under the key "logfilter" in the starter's window map; the
// minimum-size check below runs after this, so a saved size that is too small is enlarged.
_starter._setformfrommap(_starter._windowposm,_form,"logfilter");
anywheresoftware.b4a.keywords.Common.LogImpl("554132757","Setze auf.... "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_h))+"",0);
_resize = anywheresoftware.b4a.keywords.Common.False;
// enforce the minimum window size of the chosen layout
if (_form.getWindowWidth()<_w) { 
_form.setWindowWidth(_w);
_resize = anywheresoftware.b4a.keywords.Common.True;};
if (_form.getWindowHeight()<_h) { 
_form.setWindowHeight(_h);
_resize = anywheresoftware.b4a.keywords.Common.True;};
// After a resize the resize handler runs with the new size and the root view is set to match the
// window.
if (_resize) { 
_b4xpage_resize((int) (_form.getWindowWidth()),(int) (_form.getWindowHeight()));
_root.setWidth(_form.getWindowWidth());
_root.setHeight(_form.getWindowHeight());
 };
// Both maps are initialized here so that ContainsKey and Get work before the first gen_Filter
// call.
_spn_merker.Initialize();
_filtersi.Initialize();
// The operator lists are fixed: index 0 is "=" in both, index 1 is ">=" for the from-date and "<="
// for the to-date.
_spn_flt_von._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=",">="}));
_spn_flt_bis._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=","<="}));
anywheresoftware.b4a.keywords.Common.LogImpl("554132783","=== TabLogFilter Created finish ===",0);
return "";
}
/**
 * Saves the window geometry under the page id each time the page is hidden.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("556098817","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("555967745","Page: "+_b4xpages._getpageid(this)+" Foreground",0);
return "";
}
/**
 * Only grows the window: a height below _h or a width below _w is set back to the minimum, while a
 * larger size is left alone.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
Form _form = null;
anywheresoftware.b4a.keywords.Common.LogImpl("556229889","=> Resize Export: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_form = _b4xpages._getnativeparent(this);
if (_height<_h) { 
_form.setWindowHeight(_h);
 };
if (_width<_w) { 
_form.setWindowWidth(_w);
 };
return "";
}
/**
 * Applies the filter: the condition must be built into _starter._varfilter first, because the log
 * view switch and filter_On_Off are switched on right after it.
 */
public String  _btn_anwenden_click() throws Exception{
_gen_filter((byte) (0));
_main._page_logview._switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.True);
_main._page_logview._filter_on_off(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows four localized help lines as an HTML message box and waits for it to close.
 */
public void  _btn_bzb_filter_hlp_click() throws Exception{
ResumableSub_btn_BzB_Filter_Hlp_Click rsub = new ResumableSub_btn_BzB_Filter_Hlp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_BzB_Filter_Hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_BzB_Filter_Hlp_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
List _liste = null;
int _complete = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_liste = new List();
_liste.Initialize();
// Each entry is a two-element array of a text and "-", the row form passed to msgbox_HTML.
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_1"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_2"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_3"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_4"),"-"}));
// Waits on the "complete" event of the message box; the resume continues in state 1, which stores
// the returned integer.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._msgbox_html(_liste,parent._main._loc._localize("txt_BzB_lbl")+" "+parent._main._loc._localize("txt_menue_4"),"o.K.","","","",parent._root));
this.state = 1;
return;
case 1:
this.state = -1;
_complete = (Integer) result[0];
break;
}
        }
    }
}
/**
 * Empty handler named after the "complete" event used by the wait in the help routine.
 */
public void  _complete(int _antwort) throws Exception{
}
/**
 * Closes the page through the page manager; the disappear handler then saves the window geometry.
 */
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
/**
 * Clears every filter choice and rebuilds the condition from the cleared state.
 */
public String  _btn_clearfilter_click() throws Exception{
_killspinner();
_spn_datum._setselectedindex((int) (-1));
_spn_bisdatum._setselectedindex((int) (-1));
_spn_flt_bis._setselectedindex((int) (-1));
// The from-operator goes back to index 0, "=", instead of to no selection, while the to-operator
// is left unselected.
_spn_flt_von._setselectedindex((int) (0));
// Rebuilt at once so _starter._varfilter matches the cleared combo boxes.
_gen_filter((byte) (0));
return "";
}
/**
 * Selects in spn_vomBerg the entry whose text equals the main page's lbl_vomBerg; with no match
 * indexOf gives -1, which leaves nothing selected.
 */
public String  _btn_ed_actberg_click() throws Exception{
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(_b4xpages._mainpage()._lbl_vomberg.getText()));
return "";
}
/**
 * Selects in spn_Datum the entry equal to the main page's lbl_Datum text, so it only matches when
 * both use the same display format.
 */
public String  _btn_ed_today_click() throws Exception{
_spn_datum._setselectedindex(_spn_datum._indexof(_b4xpages._mainpage()._lbl_datum.getText()));
return "";
}
/**
 * Joins four localized help texts with line breaks into one asynchronous message box; the code
 * does not wait for it.
 */
public String  _btn_gma_upload_hlp_click() throws Exception{
_xui.MsgboxAsync(ba,""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_1")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_2")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_3")))+"\n",_main._loc._localize("txt_menue_4"));
return "";
}
/**
 * Gives every field a new empty object and resets the texts and sizes; it runs from
 * innerInitialize before the layout is loaded.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_spn_vomberg = new b4xcombobox();
_spn_zumberg = new b4xcombobox();
_spn_band = new b4xcombobox();
_spn_mode = new b4xcombobox();
_spn_flt_von = new b4xcombobox();
_spn_flt_bis = new b4xcombobox();
_btn_ed_today = new ButtonWrapper();
_btn_ed_actberg = new ButtonWrapper();
_lbl_bzb_filter = new LabelWrapper();
_btn_bzb_filter_hlp = new ButtonWrapper();
_lbl_ed_gma_upload = new LabelWrapper();
_btn_gma_upload_hlp = new ButtonWrapper();
_lbl_ed_qsl_send = new LabelWrapper();
_chk_flt_qsl_rcvd = new CheckboxWrapper();
_btn_anwenden = new ButtonWrapper();
_spn_merker = new Map();
_filtersi = new Map();
_vartxtleer = "";
_vartxtnichtleer = "";
_btn_cancel = new ButtonWrapper();
_spn_datum = new b4xcombobox();
_spn_bisdatum = new b4xcombobox();
_spn_call = new b4xcombobox();
_spn_bzb_filter = new b4xcombobox();
_spn_gma_upload = new b4xcombobox();
_spn_flt_qsl_send = new b4xcombobox();
_rb_sortdate_1 = new ButtonWrapper.RadioButtonWrapper();
_rb_sortdate_2 = new ButtonWrapper.RadioButtonWrapper();
_mapfilter = new Map();
_btn_clearfilter = new ButtonWrapper();
_h = 0;
_w = 0;
return "";
}
/**
 * Refills one combo box with the distinct non-blank values of a log column that match the current
 * filter, sorted by the upper-case value, with "" as the first entry, and then re-selects the
 * earlier selection by its text.
 */
public String  _fill_spinner_filter(SQL _c_sql,b4xcombobox _spinner,String _feldname,String _filter,boolean _upper_) throws Exception{
String _selitem = "";
StringBuilderWrapper _query = null;
boolean _watchselected = false;
List _qli = null;
SQL.ResultSetWrapper _rs = null;
String _i = "";
anywheresoftware.b4a.keywords.Common.LogImpl("554394881","------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("554394882","fill_Spinner_Filter",0);
anywheresoftware.b4a.keywords.Common.LogImpl("554394883","Spinner (Feld): "+_feldname,0);
anywheresoftware.b4a.keywords.Common.LogImpl("554394884","Selected Index: "+BA.NumberToString(_spinner._getselectedindex()),0);
_selitem = "";
_query = new StringBuilderWrapper();
_watchselected = anywheresoftware.b4a.keywords.Common.False;
// Nothing is remembered when the list is empty or nothing is selected; selItem then stays "".
if (_spinner._getsize()>0) { 
if (_spinner._getselectedindex()>=(int) (0)) { 
_selitem = _spinner._getselecteditem();
// wildcard or placeholder selections are not in the query result and have to be kept
if (_spinner._getselecteditem().contains("%")) { 
// Texts containing "%" or "*" and the two placeholders never come back from the query, so they are
// appended again after the refill.
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
if (_spinner._getselecteditem().contains("*")) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
if (_spinner._getselecteditem().equals(_vartxtleer)) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
if (_spinner._getselecteditem().equals(_vartxtnichtleer)) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("554394896","selItem: "+_selitem,0);
// Only vomBerg, zumBerg, Call and Band check the marker map; other field names fall through with
// no change.
switch (BA.switchObjectToInt(_feldname,"vomBerg","zumBerg","Call","Band")) {
case 0: {
if (_spn_merker.ContainsKey((Object)("ed_vomBerg"))) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_vomBerg"))) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 1: {
if (_spn_merker.ContainsKey((Object)("ed_zumBerg"))) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_zumBerg"))) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 2: {
if (_spn_merker.ContainsKey((Object)("ed_Call"))) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_Call"))) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 3: {
if (_spn_merker.ContainsKey((Object)("ed_Band"))) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_Band"))) { 
_watchselected = anywheresoftware.b4a.keywords.Common.True;};
 break; }
}
;
_query.Initialize();
// Rebuilds _starter._varfilter and _filtersi from the current selections, so the WHERE clause
// below reflects the latest choice in every combo box.
_gen_filter((byte) (0));
if (_upper_) { 
_query.Append("SELECT DISTINCT UPPER("+_feldname+") FROM log");
 }else {
_query.Append("SELECT DISTINCT "+_feldname+" FROM log");
 };
// Date lists get no WHERE clause, so they list every date in the log whatever else is selected.
if ((_starter._varfilter).equals("") == false && (_feldname).equals("Datum") == false) { 
_query.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
// Example for Call with upper set and filter "(Mode='CW' )": SELECT DISTINCT UPPER(Call) FROM log
// WHERE (Mode='CW' ) COLLATE NOCASE ORDER By UPPER(Call) asc.
_query.Append(" ORDER By UPPER("+_feldname);
// Only the date lists follow the sort radio buttons: rb_SortDate_1 gives ascending, otherwise
// descending.
if ((_feldname).equals("Datum")) { 
if (_rb_sortdate_1.getSelected()) { 
_query.Append(") asc");
 }else {
_query.Append(") desc");
 };
 }else {
_query.Append(") asc");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("554394941","fill_Spinner query: "+_query.ToString(),0);
_qli = new List();
_qli.Initialize();
// The leading "" entry makes index 0 the blank choice; other code treats only an index above 0 as
// a real value for these lists.
_qli.Add((Object)(""));
_rs = new SQL.ResultSetWrapper();
_rs = _c_sql.ExecQuery(_query.ToString());
while (_rs.NextRow()) {
_i = _rs.GetString2((int) (0));
// Empty strings and a single space are skipped so they do not show up as a second blank entry.
if (_i.equals("") == false && _i.equals(" ") == false) { 
// Stored dates with exactly eight characters are turned into the display format by
// DatumFormatieren; gen_Filter later splits that format back into parts.
if (_i.length()==8 && (_feldname).equals("Datum")) { 
_qli.Add((Object)(_servicemodul._datumformatieren(_rs.GetString2((int) (0)))));
 }else {
_qli.Add((Object)(_rs.GetString2((int) (0))));
 };
 };
 }
;
_rs.Close();
// The remembered text is appended at the end, so a wildcard or placeholder choice stays selectable
// after the refill.
if (_watchselected) { 
_qli.Add((Object)(_selitem));};
_spinner._setitems(_qli);
try {
// An indexOf of -1 clears the selection; an exception here is logged and does not stop the refill
// of the other lists.
_spinner._setselectedindex(_spinner._indexof(_selitem));
 } 
       catch (Exception e52) {
			ba.setLastException(e52);
anywheresoftware.b4a.keywords.Common.LogImpl("554394968",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Refills every list from the log view's database in a fixed order; each call rebuilds the filter
 * first, so later lists see the selections the earlier lists re-selected.
 */
public String  _fill_spinner_norm() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("554263809","Fill_Spinner_Norm",0);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_vomberg,"vomBerg",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
// Only vomBerg, zumBerg and Mode get the "*" and placeholder entries; Call, the date lists and
// Band show database values only.
_addspinnerdefault(_spn_vomberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_zumberg,"zumBerg",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_zumberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_call,"Call",_starter._varfilter,anywheresoftware.b4a.keywords.Common.True);
// Both date lists run the same unfiltered query and differ only in the combo box they fill.
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_datum,"Datum",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_bisdatum,"Datum",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_mode,"Mode",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_mode);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_band,"Band",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds the SQL condition from the combo boxes and the QSL check box and stores it in
 * _starter._varfilter; the text goes after WHERE, and every call in this class passes 0.
 */
public String  _gen_filter(byte _modi) throws Exception{
String _wherex = "";
String _mit = "";
StringBuilderWrapper _query = null;
String _key = "";
int _w = 0;
String _selitem = "";
boolean _errflag = false;
String _defaultval = "";
String _t = "";
String[] _werte = null;
StringBuilderWrapper _query2 = null;
int _aw = 0;
String[] _values = null;
anywheresoftware.b4a.keywords.Common.LogImpl("554460417","gen_Filter "+BA.NumberToString(_modi),0);
_wherex = "";
_mit = "";
_query = new StringBuilderWrapper();
_key = "";
_filtersi.Initialize();
_query.Initialize();
// Cleared first, so if an exception escapes further down the shared filter is left empty rather
// than stale.
_starter._varfilter = "";
_selitem = "";
_errflag = anywheresoftware.b4a.keywords.Common.False;
try {
// Each block below reads one combo box; when reading fails, that box's selection is cleared and
// the error flag is set, so one broken box does not stop the rest.
anywheresoftware.b4a.keywords.Common.LogImpl("554460436",BA.NumberToString(_spn_vomberg._getselectedindex()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("554460437",_spn_vomberg._getselecteditem(),0);
_selitem = _spn_vomberg._getselecteditem();
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("554460440","Fehler, vomBerg",0);
_spn_vomberg._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_zumberg._getselecteditem();
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
anywheresoftware.b4a.keywords.Common.LogImpl("554460444","Fehler, zumBerg",0);
_spn_zumberg._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_datum._getselecteditem();
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
anywheresoftware.b4a.keywords.Common.LogImpl("554460445","Fehler, Datum",0);
_spn_datum._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_bisdatum._getselecteditem();
 } 
       catch (Exception e29) {
			ba.setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("554460446","Fehler, bisDatum",0);
_spn_bisdatum._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_mode._getselecteditem();
 } 
       catch (Exception e33) {
			ba.setLastException(e33);
anywheresoftware.b4a.keywords.Common.LogImpl("554460447","Fehler, Mode",0);
_spn_mode._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_band._getselecteditem();
 } 
       catch (Exception e37) {
			ba.setLastException(e37);
anywheresoftware.b4a.keywords.Common.LogImpl("554460448","Fehler, Band",0);
_spn_band._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_flt_von._getselecteditem();
 } 
       catch (Exception e41) {
			ba.setLastException(e41);
anywheresoftware.b4a.keywords.Common.LogImpl("554460449","Fehler, flt_von",0);
_spn_flt_von._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_flt_bis._getselecteditem();
 } 
       catch (Exception e45) {
			ba.setLastException(e45);
anywheresoftware.b4a.keywords.Common.LogImpl("554460450","Fehler, flt_bis",0);
_spn_flt_bis._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_bzb_filter._getselecteditem();
 } 
       catch (Exception e49) {
			ba.setLastException(e49);
anywheresoftware.b4a.keywords.Common.LogImpl("554460451","Fehler, spn_BzB_Filter",0);
_spn_bzb_filter._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_gma_upload._getselecteditem();
 } 
       catch (Exception e53) {
			ba.setLastException(e53);
anywheresoftware.b4a.keywords.Common.LogImpl("554460452","Fehler, spn_GMA_Upload",0);
_spn_gma_upload._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_selitem = _spn_flt_qsl_send._getselecteditem();
 } 
       catch (Exception e57) {
			ba.setLastException(e57);
anywheresoftware.b4a.keywords.Common.LogImpl("554460453","Fehler, spn_flt_QSL_Send",0);
_spn_flt_qsl_send._setselectedindex((int) (-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("554460454",_selitem,0);
// Preset to -1 so the later BzB checks read a number even when mode 0 is not taken.
_filtersi.Put((Object)("BzB"),(Object)(-1));
// Only mode 0 copies the selections into _filtersi; any other value leaves just the BzB entry.
switch (BA.switchObjectToInt(_modi,(byte) (0),(byte) (1))) {
case 0: {
try {
_filtersi.Put((Object)("vomBerg"),(Object)(_spn_vomberg._getselecteditem()));
 } 
       catch (Exception e70) {
			ba.setLastException(e70);
anywheresoftware.b4a.keywords.Common.LogImpl("554460464","Fehler Put vomBerg",0);
_filtersi.Put((Object)("vomBerg"),(Object)(""));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_filtersi.Put((Object)("zumBerg"),(Object)(_spn_zumberg._getselecteditem()));
 } 
       catch (Exception e76) {
			ba.setLastException(e76);
anywheresoftware.b4a.keywords.Common.LogImpl("554460468","Fehler Put zumBerg",0);
_filtersi.Put((Object)("zumBerg"),(Object)(""));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_filtersi.Put((Object)("Call"),(Object)(_spn_call._getselecteditem()));
 } 
       catch (Exception e82) {
			ba.setLastException(e82);
anywheresoftware.b4a.keywords.Common.LogImpl("554460469","Fehler Put Call",0);
_filtersi.Put((Object)("Call"),(Object)(""));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_filtersi.Put((Object)("Datum"),(Object)(_spn_datum._getselecteditem()));
 } 
       catch (Exception e88) {
			ba.setLastException(e88);
anywheresoftware.b4a.keywords.Common.LogImpl("554460470","Fehler Put Datum",0);
_filtersi.Put((Object)("Datum"),(Object)(""));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_filtersi.Put((Object)("BisDatum"),(Object)(_spn_bisdatum._getselecteditem()));
 } 
       catch (Exception e94) {
			ba.setLastException(e94);
anywheresoftware.b4a.keywords.Common.LogImpl("554460471","Fehler Put BisDatum",0);
_filtersi.Put((Object)("BisDatum"),(Object)(""));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_filtersi.Put((Object)("Mode"),(Object)(_spn_mode._getselecteditem()));
 } 
       catch (Exception e100) {
			ba.setLastException(e100);
anywheresoftware.b4a.keywords.Common.LogImpl("554460472","Fehler Put Mode",0);
_filtersi.Put((Object)("Mode"),(Object)(""));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_filtersi.Put((Object)("Band"),(Object)(_spn_band._getselecteditem()));
 } 
       catch (Exception e106) {
			ba.setLastException(e106);
anywheresoftware.b4a.keywords.Common.LogImpl("554460473","Fehler Put Band",0);
_filtersi.Put((Object)("Band"),(Object)(""));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
// With no operator selected the date comparison falls back to "=".
if (_spn_flt_von._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_von"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_von"),(Object)(_spn_flt_von._getselecteditem()));
 };
if (_spn_flt_bis._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_bis"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_bis"),(Object)(_spn_flt_bis._getselecteditem()));
 };
try {
// These three store the selected index, not the text; -1 means nothing selected and is also the
// fallback on error.
_filtersi.Put((Object)("BzB"),(Object)(_spn_bzb_filter._getselectedindex()));
 } 
       catch (Exception e120) {
			ba.setLastException(e120);
anywheresoftware.b4a.keywords.Common.LogImpl("554460480","Fehler Put spn_BzB_Filter",0);
_filtersi.Put((Object)("BzB"),(Object)(-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_filtersi.Put((Object)("GMA_UP"),(Object)(_spn_gma_upload._getselectedindex()));
 } 
       catch (Exception e126) {
			ba.setLastException(e126);
anywheresoftware.b4a.keywords.Common.LogImpl("554460481","Fehler Put spn_GMA_Upload",0);
_filtersi.Put((Object)("GMA_UP"),(Object)(-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
try {
_filtersi.Put((Object)("QSL_Send"),(Object)(_spn_flt_qsl_send._getselectedindex()));
 } 
       catch (Exception e132) {
			ba.setLastException(e132);
anywheresoftware.b4a.keywords.Common.LogImpl("554460482","Fehler Put spn_flt_QSL_Send",0);
_filtersi.Put((Object)("QSL_Send"),(Object)(-1));
_errflag = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("554460499","FilterSI....",0);
anywheresoftware.b4a.keywords.Common.LogImpl("554460500",BA.ObjectToString(_filtersi),0);
// Each condition appended below opens the group with "(" when the query is still empty and is
// otherwise joined with " AND ".
_defaultval = "";
// pass 1..3 handles vomBerg, zumBerg and Call; a BzB filter jumps straight to Call
{
final int step165 = 1;
final int limit165 = (int) (3);
for (_w = (int) (1); (step165 > 0 && _w <= limit165) || (step165 < 0 && _w >= limit165); _w = ((int)(0 + _w + step165))  ) {
// A BzB index above 0 adds the requirement that both vomBerg and zumBerg are filled and sets the
// counter to 3, so only the Call condition follows and the loop ends after one pass.
if (BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))>0) { 
_query.Append("(").Append("vomberg <>'' AND zumBerg <>'' ");
_w = (int) (3);
 };
switch (_w) {
case 1: {
_key = "vomBerg";
 break; }
case 2: {
_key = "zumBerg";
 break; }
case 3: {
_key = "Call";
 break; }
}
;
// An empty value adds no condition for that field.
if ((_filtersi.Get((Object)(_key))).equals("") == false) { 
_t = "";
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_key)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_t = _key+" LIKE '%' ";
 break; }
case 1: {
_t = _key+" ='' ";
 break; }
case 2: {
_t = _key+" <>'' ";
 break; }
default: {
if (BA.ObjectToString(_filtersi.Get((Object)(_key))).contains("*")) { 
_t = _key+" LIKE '"+BA.ObjectToString(_filtersi.Get((Object)(_key))).replace("*","%").replace("'","''")+"%' ";
_t = _t.replace("%%","%");
 }else {
// Without a "*" the value is a prefix: "DL1" gives Call LIKE 'DL1%'.
_t = _key+" LIKE '"+BA.ObjectToString(_filtersi.Get((Object)(_key))).replace("'","''")+"%' ";
 };
 break; }
}
;
if ((_t).equals("") == false) { 
if (_query.getLength()>0) { 
_query.Append(" AND ");}
else {
_query.Append("(");};
_query.Append(_t);
 };
 };
 }
};
if ((_filtersi.Get((Object)("Mode"))).equals("") == false) { 
_t = "";
switch (BA.switchObjectToInt(_filtersi.Get((Object)("Mode")),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_t = "Mode LIKE '%' ";
 break; }
case 1: {
_t = "Mode ='' ";
 break; }
case 2: {
_t = "Mode <>'' ";
 break; }
default: {
// Mode needs an exact match, unlike the prefix match used for vomBerg, zumBerg and Call.
_t = "Mode='"+BA.ObjectToString(_filtersi.Get((Object)("Mode"))).replace("'","''")+"' ";
 break; }
}
;
if ((_t).equals("") == false) { 
if (_query.getLength()>0) { 
_query.Append(" AND ");}
else {
_query.Append("(");};
_query.Append(_t);
 };
 };
if ((_filtersi.Get((Object)("Band"))).equals("") == false) { 
_t = "";
// Band matches exactly, "*" matches any value, and a ";"-separated value becomes an OR group.
if (BA.ObjectToString(_filtersi.Get((Object)("Band"))).contains(";") == false) { 
if ((_filtersi.Get((Object)("Band"))).equals("*")) { 
_t = "Band LIKE '%' ";
 }else {
_t = "Band='"+BA.ObjectToString(_filtersi.Get((Object)("Band"))).replace("'","''")+"' ";
 };
 }else {
// several bands separated by ';' become an OR group
_werte = anywheresoftware.b4a.keywords.Common.Regex.Split(";",BA.ObjectToString(_filtersi.Get((Object)("Band"))));
_query2 = new StringBuilderWrapper();
_query2.Initialize();
{
final int step95 = 1;
final int limit95 = (int) (_werte.length-1);
for (_aw = (int) (0); (step95 > 0 && _aw <= limit95) || (step95 < 0 && _aw >= limit95); _aw = ((int)(0 + _aw + step95))  ) {
_query2.Append("Band='").Append(_werte[_aw].replace("'","''")).Append("' OR ");
 }
};
// Drops the trailing " OR " of four characters: "20m;40m" gives Band='20m' OR Band='40m'.
_query2.Remove((int) (_query2.getLength()-4),_query2.getLength());
_t = _query2.ToString();
 };
if ((_t).equals("") == false) { 
// The OR group closes the open group and starts its own: with Mode CW the query becomes (Mode='CW'
// ) AND (Band='20m' OR Band='40m').
if (BA.ObjectToString(_filtersi.Get((Object)("Band"))).contains(";")) { 
if (_query.getLength()>0) { 
_query.Append(") AND (");
_query.Append(_t).Append(")");
 }else {
_query.Append("(");
_query.Append(_t).Append(")");
 };
 }else {
if (_query.getLength()>0) { 
_query.Append(" AND ");}
else {
_query.Append("(");};
_query.Append(_t);
 };
 };
 };
_werte = new String[(int) (0)];
Arrays.fill(_werte,"");
// dates are compared as yyyymmdd strings
if ((_filtersi.Get((Object)("Datum"))).equals("") == false) { 
// The separator is escaped with a backslash because Regex.Split takes a pattern, so a "."
// separator splits only on dots.
_werte = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum"))));
// Reassembles year, month and day by the configured positions; with "." as separator and positions
// y=2, m=1, d=0, a date shown as dd.mm.yyyy becomes yyyymmdd, as in Datum>='yyyymmdd'.
_t = _werte[_starter._vardatumposy]+_werte[_starter._vardatumposm]+_werte[_starter._vardatumposd];
if (_query.getLength()>0) { 
_query.Append(" AND ");}
else {
_query.Append("(");};
_query.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_von")))+"'"+_t+"' ");
 };
if ((_filtersi.Get((Object)("BisDatum"))).equals("") == false) { 
_werte = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))));
_t = _werte[_starter._vardatumposy]+_werte[_starter._vardatumposm]+_werte[_starter._vardatumposd];
if (_query.getLength()>0) { 
_query.Append(" AND ");}
else {
_query.Append("(");};
_query.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))+"'"+_t+"' ");
 };
_t = _query.ToString();
// Closes the group opened by the first condition unless the query already ends with ")", as it
// does after a Band OR group.
if (_t.endsWith(")")==anywheresoftware.b4a.keywords.Common.False && _query.ToString().length()>0) { 
_query.Append(")");
 };
try {
// The stored value is an integer index, which never equals "", so this block runs in every call.
if ((_filtersi.Get((Object)("GMA_UP"))).equals("") == false) { 
if (_query.getLength()>0) { 
// " AND " is added only when there is already a condition and an index above 0 is selected; the
// GMA and QSL parts are appended after the closing parenthesis.
if (BA.ObjectToNumber(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)))>0) { 
_query.Append(" AND ");};};
// Index 1, 2 and 3 select empty or NULL, non-empty, and ending in "E" after at least two characters. Index
// 0 and -1 add nothing.
switch (BA.switchObjectToInt(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)),(int) (1),(int) (2),(int) (3))) {
case 0: {
_query.Append(" IFNULL(GMA_Upload,'') = ''");
 break; }
case 1: {
_query.Append(" GMA_Upload <> ''");
 break; }
case 2: {
_query.Append(" GMA_Upload LIKE '%_E'");
 break; }
}
;
 };
 } 
       catch (Exception e189) {
			ba.setLastException(e189);
anywheresoftware.b4a.keywords.Common.LogImpl("554460646","Fehler bei FilterSI.GET, GMA_UP",0);
anywheresoftware.b4a.keywords.Common.LogImpl("554460647",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try {
// The QSL sent filter uses the text before the first ";" of the selected item, trimmed and
// upper-cased, as a substring match on QSL_SND.
if (_query.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("QSL_Send"),(Object)(-1)))>0) { 
_query.Append(" AND ");};
_values = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_flt_qsl_send._getselecteditem());
if (_values.length<0) { 
_values[(int) (0)] = "";};
if (_values[(int) (0)].trim().length()>0) { 
_query.Append(" QSL_SND LIKE '%"+_values[(int) (0)].trim().toUpperCase().replace("'","''")+"%'");};
 } 
       catch (Exception e204) {
			ba.setLastException(e204);
anywheresoftware.b4a.keywords.Common.LogImpl("554460661","Fehler bei FilterSI.GET, QSL SEND",0);
anywheresoftware.b4a.keywords.Common.LogImpl("554460662",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try {
anywheresoftware.b4a.keywords.Common.LogImpl("554460666","FLT QSL Rcvd: "+BA.ObjectToString(_chk_flt_qsl_rcvd.getChecked()),0);
// The QSL received check box only narrows an existing condition; on its own it adds nothing.
if (_query.getLength()>0 && _chk_flt_qsl_rcvd.getChecked()) { 
_query.Append(" AND QSL_RCV <>''");
 };
 } 
       catch (Exception e212) {
			ba.setLastException(e212);
anywheresoftware.b4a.keywords.Common.LogImpl("554460671","Fehler bei FilterSI.GET, QSL RCVD",0);
anywheresoftware.b4a.keywords.Common.LogImpl("554460672",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// BzB index 2 also groups the rows by vomBerg and zumBerg, so each pair appears once.
if (2==BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))) { 
_query.Append(" GROUP by vomBerg,zumBerg ");
 };
// The finished text is shared through the starter module, where fill_Spinner_Filter reads it for
// its WHERE clause.
_starter._varfilter = _query.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("554460682","Filter:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("554460683",_starter._varfilter,0);
return "";
}
/**
 * Clears the selection of every value filter; the date lists and the two operator lists keep
 * theirs.
 */
public String  _killspinner() throws Exception{
_spn_call._setselectedindex((int) (-1));
_spn_vomberg._setselectedindex((int) (-1));
_spn_zumberg._setselectedindex((int) (-1));
_spn_band._setselectedindex((int) (-1));
_spn_mode._setselectedindex((int) (-1));
_spn_bzb_filter._setselectedindex((int) (-1));
_spn_gma_upload._setselectedindex((int) (-1));
_spn_flt_qsl_send._setselectedindex((int) (-1));
return "";
}
/**
 * Prepares the page for showing: localizes the placeholder texts, refills all lists and re-selects
 * the values found in _filtersi.
 */
public String  _logfiltereinstellen() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("554198273","LogFilterEinstellen",0);
// The placeholders must be set before the refill, because addSpinnerDefault appends them as list
// entries.
_vartxtleer = _main._loc._localize("txt_leer");
_vartxtnichtleer = _main._loc._localize("txt_nicht_leer");
// Each fill call rebuilds _filtersi from the selections the combo boxes held at that moment, and a
// stored value is restored only when found above index 0, since index 0 is the blank entry;
// otherwise the selection is cleared.
_fill_spinner_norm();
// restore the previous selections
if (_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg"))))>0) { 
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))));
 }else {
_spn_vomberg._setselectedindex((int) (-1));
 };
if (_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg"))))>0) { 
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))));
 }else {
_spn_zumberg._setselectedindex((int) (-1));
 };
if (_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call"))))>0) { 
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))));
 }else {
_spn_call._setselectedindex((int) (-1));
 };
if (_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum"))))>0) { 
_spn_datum._setselectedindex(_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))));
 }else {
_spn_datum._setselectedindex((int) (-1));
 };
if (_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))))>0) { 
_spn_bisdatum._setselectedindex(_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))));
 }else {
_spn_bisdatum._setselectedindex((int) (-1));
 };
if (_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))>0) { 
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))));
 }else {
_spn_mode._setselectedindex((int) (-1));
 };
if (_spn_band._indexof(BA.ObjectToString(_filtersi.Get((Object)("Band"))))>0) { 
_spn_band._setselectedindex(_spn_band._indexof(BA.ObjectToString(_filtersi.Get((Object)("Band")))));
 }else {
_spn_band._setselectedindex((int) (-1));
 };
// The from-operator falls back to index 0, "=", while the other lists fall back to no selection.
if (_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von"))))>0) { 
_spn_flt_von._setselectedindex(_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))));
 }else {
_spn_flt_von._setselectedindex((int) (0));
 };
if (_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis"))))>0) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))));
 }else {
_spn_flt_bis._setselectedindex((int) (-1));
 };
return "";
}
/**
 * A change of sort order refills the lists so the date lists come back in the new order.
 */
public String  _rb_sortdate_1_selectedchange(boolean _selected) throws Exception{
_fill_spinner_norm();
return "";
}
public String  _rb_sortdate_2_selectedchange(boolean _selected) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Re-selects the value filters from the _mapfilter snapshot; a value missing from the refilled
 * list gives indexOf -1, which leaves that box unselected.
 */
public String  _resetspinner() throws Exception{
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Call")))));
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("vomBerg")))));
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("zumBerg")))));
_spn_band._setselectedindex(_spn_band._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Band")))));
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Mode")))));
// BzB, GMA_Upload and QSL_Send are matched by their item text here, not by the index gen_Filter
// stores.
_spn_bzb_filter._setselectedindex(_spn_bzb_filter._indexof(BA.ObjectToString(_mapfilter.Get((Object)("BzB")))));
_spn_gma_upload._setselectedindex(_spn_gma_upload._indexof(BA.ObjectToString(_mapfilter.Get((Object)("GMA_Upload")))));
_spn_flt_qsl_send._setselectedindex(_spn_flt_qsl_send._indexof(BA.ObjectToString(_mapfilter.Get((Object)("QSL_Send")))));
return "";
}
/**
 * Any change of a value filter refills all lists so they match the new choice.
 */
public String  _spn_band_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Waits for WarnCangeDate and then refills all lists so they match the new to-date.
 */
public void  _spn_bisdatum_selectedindexchanged(int _position) throws Exception{
ResumableSub_spn_bisDatum_SelectedIndexChanged rsub = new ResumableSub_spn_bisDatum_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_bisDatum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_bisDatum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The resume continues in state 7 with the Boolean result of WarnCangeDate.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._warncangedate());
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
break;

case 1:
this.state = 6;
// WarnCangeDate completes with True on each path, so state 3 and the refill follow.
if (_r) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
break;

case 6:
this.state = -1;
break;
}
        }
    }
}
public String  _spn_call_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Waits for WarnCangeDate, then resets the other filters and re-selects those that still exist for
 * the new date.
 */
public void  _spn_datum_selectedindexchanged(int _position) throws Exception{
ResumableSub_spn_Datum_SelectedIndexChanged rsub = new ResumableSub_spn_Datum_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_Datum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_Datum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._warncangedate());
this.state = 5;
return;
case 5:
this.state = 1;
_r = (Boolean) result[0];
break;

case 1:
this.state = 4;
if (_r) { 
this.state = 3;
}
break;

// Order matters: clearing first makes the refill filter the lists by the dates alone, resetSpinner
// then re-selects the snapshot values still present, and the snapshot is cleared last.
case 3:
this.state = 4;
parent._killspinner();
parent._fill_spinner_norm();
parent._resetspinner();
parent._mapfilter.Clear();
break;

case 4:
this.state = -1;
break;
}
        }
    }
}
/**
 * Waits for WarnCangeDate and then refills all lists with the new to-operator.
 */
public void  _spn_flt_bis_selectedindexchanged(int _position) throws Exception{
ResumableSub_spn_flt_bis_SelectedIndexChanged rsub = new ResumableSub_spn_flt_bis_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_flt_bis_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_flt_bis_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._warncangedate());
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
break;

case 6:
this.state = -1;
break;
}
        }
    }
}
/**
 * Choosing ">=" for the from-date also sets the to-operator to "<=", so the two dates form a range
 * before the refill.
 */
public String  _spn_flt_von_selectedindexchanged(int _position) throws Exception{
if (_spn_flt_von._getselecteditem().equals(">=")) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof("<="));
 };
_fill_spinner_norm();
return "";
}
public String  _spn_mode_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
public String  _spn_vomberg_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
public String  _spn_zumberg_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Shows a non-blocking notice when other filters are active, takes a snapshot of every selection
 * into _mapfilter and completes with True.
 */
public Common.ResumableSubWrapper  _warncangedate() throws Exception{
ResumableSub_WarnCangeDate rsub = new ResumableSub_WarnCangeDate(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_WarnCangeDate extends BA.ResumableSub {
public ResumableSub_WarnCangeDate(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
// Text lists count as active only above index 0, their blank entry, while BzB, GMA upload and QSL
// sent count from index 0, since any selection there is a real choice.
this.state = 4;
// warn only if any other filter is active
if (parent._spn_call._getselectedindex()>0 || parent._spn_vomberg._getselectedindex()>0 || parent._spn_zumberg._getselectedindex()>0 || parent._spn_band._getselectedindex()>0 || parent._spn_mode._getselectedindex()>0 || parent._spn_bzb_filter._getselectedindex()>=(int) (0) || parent._spn_gma_upload._getselectedindex()>=(int) (0) || parent._spn_flt_qsl_send._getselectedindex()>=(int) (0)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The message box is not awaited; the snapshot is taken right after it opens.
parent._xui.MsgboxAsync(ba,"Filter werden zurück gesetzt","");
break;

case 4:
this.state = -1;
// Re-initialized so no entry from an earlier date change is left; the to-date is stored under
// "DatumBis".
parent._mapfilter.Initialize();
parent._mapfilter.Put((Object)("Datum"),(Object)(parent._spn_datum._getselecteditem()));
parent._mapfilter.Put((Object)("DatumBis"),(Object)(parent._spn_bisdatum._getselecteditem()));
parent._mapfilter.Put((Object)("Call"),(Object)(parent._spn_call._getselecteditem()));
parent._mapfilter.Put((Object)("BzB"),(Object)(parent._spn_bzb_filter._getselecteditem()));
parent._mapfilter.Put((Object)("GMA_Upload"),(Object)(parent._spn_gma_upload._getselecteditem()));
parent._mapfilter.Put((Object)("QSL_Send"),(Object)(parent._spn_flt_qsl_send._getselecteditem()));
parent._mapfilter.Put((Object)("vomBerg"),(Object)(parent._spn_vomberg._getselecteditem()));
parent._mapfilter.Put((Object)("zumBerg"),(Object)(parent._spn_zumberg._getselecteditem()));
parent._mapfilter.Put((Object)("Band"),(Object)(parent._spn_band._getselecteditem()));
parent._mapfilter.Put((Object)("Mode"),(Object)(parent._spn_mode._getselecteditem()));
parent._mapfilter.Put((Object)("flt_von"),(Object)(parent._spn_flt_von._getselecteditem()));
parent._mapfilter.Put((Object)("flt_bis"),(Object)(parent._spn_flt_bis._getselecteditem()));
// Each path reaches state 4 and completes here with True.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
        }
    }
}

/**
 * Dispatches only B4XPAGE_CREATED by name, casting its first argument to the root view; any other
 * name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
