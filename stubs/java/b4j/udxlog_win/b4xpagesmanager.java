// Stand-in of the b4xpagesmanager class: the registered pages, their windows and the stack of shown page ids.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.Form;

public class b4xpagesmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/** Ids (lower case) of the shown pages, the top page last. */
	public b4xset _mstackofpageids = new b4xset();
	public java.util.LinkedHashMap<String, _b4xpageinfo> _pages = new java.util.LinkedHashMap<>();
	public Object _mainpage = null;

	public static class _b4xpageinfo {
		public String Id;
		public Object B4XPage;
		public Form Parent;
		public B4XViewWrapper Root;
	}

	/** Called by main: creates the main page (id "mainpage") in mainForm and shows it. */
	public Object _initialize(BA _ba, Form _mainform) throws Exception {
		ba = _ba;
		b4xpages.manager = this;
		b4xmainpage page = new b4xmainpage();
		_mainpage = page;
		page._initialize(_ba);
		b4xpages.add("MainPage", page, _mainform);
		b4xpages._showpage("MainPage");
		return this;
	}

	/** The page on top of the stack (the one shown last). */
	public _b4xpageinfo _gettoppage() {
		String id = null;
		for (Object o : _mstackofpageids._items) id = (String) o;
		return _pages.get(id);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
