// PLACEHOLDER: replaced by its owner
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

public class page_streckenprofil extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public B4XViewWrapper _root = null;
public double _vlatd, _vlond, _zlatd, _zlond, _strecke;
public int _winkel;
public LabelWrapper _lbl_chart = new LabelWrapper();
public String _zeichneprofil() throws Exception { return ""; }
public String _loescheprofil() throws Exception { return ""; }
public Object _initialize(BA _ba) throws Exception {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_streckenprofil", this);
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
