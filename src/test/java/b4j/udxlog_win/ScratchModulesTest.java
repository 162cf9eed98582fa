package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import org.junit.jupiter.api.Test;

class ScratchModulesTest {
	static Object got;
	static class W extends BA.ResumableSub {
		Common.ResumableSubWrapper w;
		W(Common.ResumableSubWrapper w) { this.w = w; }
		public void resume(BA ba, Object[] r) { if (state == 0) { state = 1; Common.WaitFor("complete", ba, this, w); } else got = r[0]; }
	}
	@Test
	void dialogs() throws Exception {
		b4xmainpage mp = startProgram();
		runFx(() -> servicemodul._progdiagalt("Busy", main._setuppage._root));
		assertTrue(onFx(() -> servicemodul._pd.getParent() == main._setuppage._root.getObject()));
		runFx(() -> { servicemodul._progdiagspin("Spin", 0, main._setuppage._root); servicemodul._progdiagspin_value((byte) 50, main._setuppage._root); });
		assertEquals(0.5, onFx(() -> servicemodul._pdind.getProgress()));
		runFx(() -> servicemodul._progdiagalt_off());
		assertNull(onFx(() -> servicemodul._pd.getParent()));
		got = null;
		runFx(() -> { List l = new List(); l.Initialize(); l.Add(new String[]{"Zeile 1", "-"}); new W(servicemodul._msgbox_html(l, "Titel", "o.K.", "", "", "", mp._root)).resume(servicemodul.ba, null); });
		System.out.println("DIALOG: " + answerDialog("o.K."));
		waitUntil("msgbox", 5000, () -> got != null);
		System.out.println("GOT " + got);
		got = null;
		runFx(() -> { List l = new List(); l.Initialize(); l.Add("a.db"); l.Add("b.db"); new W(servicemodul._multilist(l, "Welche?", mp._root)).resume(servicemodul.ba, null); });
		waitUntil("dlg", 5000, () -> dialogPane() != null);
		runFx(() -> ((javafx.scene.control.ListView<?>) dialogPane().getContent()).getSelectionModel().select(1));
		answerDialog("OK");
		waitUntil("multi", 5000, () -> got != null);
		System.out.println("GOT " + got);
		assertEquals("[b.db]", got.toString());
	}
}
