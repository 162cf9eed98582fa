// Stand-in of the b4xpages module: one window (Form) per page, page events raised on the page.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

public class b4xpages {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpages", null);
	static b4xpagesmanager manager;

	public static b4xpagesmanager _getmanager() {
		return manager;
	}

	private static b4xpagesmanager._b4xpageinfo info(Object page) {
		for (b4xpagesmanager._b4xpageinfo i : manager._pages.values()) if (i.B4XPage == page) return i;
		return null;
	}

	private static Object raise(b4xpagesmanager._b4xpageinfo i, String event, Object... params) {
		return BA.of(i.B4XPage).raiseEvent(i.B4XPage, event, params);
	}

	/** Registers the page under id with its window and raises B4XPage_Created(root) on it. */
	static void add(String id, Object page, Form form) {
		b4xpagesmanager._b4xpageinfo i = new b4xpagesmanager._b4xpageinfo();
		i.Id = id.toLowerCase();
		i.B4XPage = page;
		i.Parent = form;
		i.Root = form.getRootPane();
		manager._pages.put(i.Id, i);
		javafx.stage.Stage st = form.stage;
		st.setOnCloseRequest(e -> {
			e.consume();
			Object r = raise(i, "b4xpage_closerequest");
			if (r instanceof Common.ResumableSubWrapper) ba.resume(new ResumableSub_CloseRequest(i, r), null);
			else if (r == null || Boolean.TRUE.equals(r)) close(i);
		});
		javafx.beans.InvalidationListener size = o -> raise(i, "b4xpage_resize", (int) st.getScene().getWidth(), (int) st.getScene().getHeight());
		st.getScene().widthProperty().addListener(size);
		st.getScene().heightProperty().addListener(size);
		st.focusedProperty().addListener((o, a, b) -> raise(i, b ? "b4xpage_foreground" : "b4xpage_background"));
		st.iconifiedProperty().addListener((o, a, b) -> raise(i, b ? "b4xpage_disappear" : "b4xpage_appear"));
		raise(i, "b4xpage_created", i.Root);
	}

	/** Waits for the answer of the page's B4XPage_CloseRequest and closes the page when it is True. */
	public static class ResumableSub_CloseRequest extends BA.ResumableSub {
		b4xpagesmanager._b4xpageinfo info;
		Object rs;

		public ResumableSub_CloseRequest(b4xpagesmanager._b4xpageinfo info, Object rs) {
			this.info = info;
			this.rs = rs;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			switch (state) {
			case 0:
				state = 1;
				Common.WaitFor("complete", ba, this, rs);
				return;
			case 1:
				state = -1;
				if (BA.ObjectToBoolean(result[0])) close(info);
			}
		}
	}

	/** Hides the window and raises B4XPage_Disappear; closing the main page closes all pages. */
	private static void close(b4xpagesmanager._b4xpageinfo i) {
		if (!manager._mstackofpageids._items.remove(i.Id)) return;
		i.Parent.Close();
		raise(i, "b4xpage_disappear");
		if (i.B4XPage == manager._mainpage)
			for (b4xpagesmanager._b4xpageinfo o : manager._pages.values().toArray(new b4xpagesmanager._b4xpageinfo[0])) close(o);
	}

	public static void _addpageandcreate(String _id, Object _page) {
		Form f = new Form();
		f.Initialize(ba, "frm", 600, 400);
		add(_id, _page, f);
	}

	/** Shows the page's window (raising B4XPage_Appear when it was hidden) and puts it on top of the stack. */
	public static void _showpage(String _id) {
		b4xpagesmanager._b4xpageinfo i = manager._pages.get(_id.toLowerCase());
		manager._mstackofpageids._items.remove(i.Id);
		manager._mstackofpageids._items.add(i.Id);
		if (i.Parent.stage.isShowing()) {
			i.Parent.stage.setIconified(false);
			i.Parent.stage.toFront();
		} else {
			i.Parent.Show();
			raise(i, "b4xpage_appear");
		}
	}

	public static void _closepage(Object _page) {
		close(info(_page));
	}

	public static Object _getpage(String _id) {
		b4xpagesmanager._b4xpageinfo i = manager._pages.get(_id.toLowerCase());
		return i == null ? null : i.B4XPage;
	}

	/** The id given at registration in lower case, spaces kept. */
	public static String _getpageid(Object _page) {
		return info(_page).Id;
	}

	public static Form _getnativeparent(Object _page) {
		return info(_page).Parent;
	}

	public static b4xmainpage _mainpage() {
		return (b4xmainpage) manager._mainpage;
	}

	public static void _settitle(Object _page, String _title) {
		info(_page).Parent.setTitle(_title);
	}
}
