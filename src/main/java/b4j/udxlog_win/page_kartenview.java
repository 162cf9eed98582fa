/*
 * Lists, in a ListView, the map pages found in the export page's folder (_ordner) and opens one in
 * the default external viewer. UpdateFiles rebuilds the list and is run again by the refresh
 * button. The open button, or a double click on an entry, passes the selected file's URI to
 * JFX.ShowExternalDocument.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Map files view: lists the Summits_Activated*.htm / Summits_Worked*.htm files that karte wrote into the
 * export folder and opens the chosen one in the browser.
 */
public class page_kartenview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by every instance and filled once from this class's methods.
 */
public static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_kartenview", this);
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
this.ba.htSubs = htSubs;
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_kartenview.class).invoke(this, new Object[] {null});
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
public JFX _fx = null;
public ListViewWrapper _lv_karten = null;
public main _main = null;
public starter _starter = null;
public b4xpages _b4xpages = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_fx = new JFX();
_lv_karten = new ListViewWrapper();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("KartenView",ba);
_b4xpages._settitle(this,"Karten");
return "";
}
public String  _b4xpage_disappear() throws Exception{
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _updatefiles() throws Exception{
List _l = null;
int _z = 0;
// Read each time, so the list follows the export folder as it is now.
String _d = _main._page_export._ordner;
// Cleared first, so an empty or missing folder leaves an empty list rather than old entries.
_lv_karten.getItems().Clear();
if ((_d).equals("") || File.Exists(_d,"")==Common.False) {
return ""; };
_l = File.ListFiles(_d);
// Sorted ascending, ignoring case, before filtering, so the list shows files in name order.
_l.SortCaseInsensitive(Common.True);
for (_z = 0; _z < _l.getSize(); _z++) {
String _f = BA.ObjectToString(_l.Get(_z));
// Both the prefix and the ".htm" end must match; "Summits_Worked_2.html" is left out.
if ((_f.startsWith("Summits_Activated") || _f.startsWith("Summits_Worked")) && _f.endsWith(".htm")) {
_lv_karten.getItems().Add((Object)(_f)); };
 }
return "";
}
public String  _btn_kv_oeffnen_click() throws Exception{
if (_lv_karten.getSelectedItem() != null) {
// Does nothing without a selection. The name is resolved against the export folder as it is at
// click time.
_fx.ShowExternalDocument(File.GetUri(_main._page_export._ordner,BA.ObjectToString(_lv_karten.getSelectedItem()))); };
return "";
}
public String  _lv_karten_mouseclicked(NodeWrapper.MouseEventWrapper _e) throws Exception{
// Only a double click opens the file; a single click just selects.
if (_e.getClickCount() == 2) {
_btn_kv_oeffnen_click(); };
return "";
}
public String  _btn_kv_refresh_click() throws Exception{
return _updatefiles();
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
