/*
 * Shows the Info layout: it sets the page title and puts the program version from main._varversion
 * into _lbl_version when the page is created. The other two labels are only held here for other
 * code to fill. Hiding the page saves its window state through starter, like the other pages.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Info page: program text (_lbl_info) and list version (_lbl_vers_berg), both filled by b4xmainpage, and the program's version.
 */
public class page_info extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by every instance and filled once from this class's methods.
 */
public static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_info", this);
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
this.ba.htSubs = htSubs;
}
// Runs class_globals on every initialize, so the label fields are replaced by new wrappers each
// time.
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_info.class).invoke(this, new Object[] {null});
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
public LabelWrapper _lbl_info = null;
public LabelWrapper _lbl_vers_berg = null;
public LabelWrapper _lbl_version = null;
public main _main = null;
public starter _starter = null;
public b4xpages _b4xpages = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_lbl_info = new LabelWrapper();
_lbl_vers_berg = new LabelWrapper();
_lbl_version = new LabelWrapper();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Info",ba);
_b4xpages._settitle(this,"Info");
// Set once at creation, so main._varversion must hold its value before this page is first created.
_lbl_version.setText("UDXLog Win, Vers. "+_main._varversion);
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Stores the window's form state under this page's id.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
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
