// PLACEHOLDER: replaced by its owner
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

public class page_sbw_abrechung extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public B4XViewWrapper _root = null;
public String _sbw_einstieg() throws Exception { return ""; }
public Object _initialize(BA _ba) throws Exception {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_sbw_abrechung", this);
return this;
}
public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
_root = _root1;
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
return BA.SubDelegator.SubNotFound;
}
}
