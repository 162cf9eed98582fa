/*
 * Exercises the main page's QSO entry form in a fixed order. The tests share one page mp, the
 * day's log file and form state that earlier tests leave behind, such as the clear rounds, the
 * shadow list and the contest serial. save fills the form, fires Speichern and confirms the saved
 * message; rows counts matching rows in the file the program writes. click and type imitate mouse
 * clicks and keystrokes on a node or text field. Form changes run on the FX thread through runFx;
 * steps that open a dialog run through BA.runLater or are followed by answerDialog, which waits
 * for the dialog and answers it.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.BA;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The QSO entry of the main page, with the program started as main starts it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainPageTest {
	/**
	 * The program's main page, returned by startProgram and shared by all tests in this class.
	 */
	static b4xmainpage mp;

	@BeforeAll
	static void start() throws Exception {
		mp = startProgram();
	}

	/** Fills the entry form and presses Speichern; the "saved" message is confirmed. */
	static void save(String call, String band, String vom, String zum, String send) throws Exception {
		runFx(() -> {
			// The band is chosen by its position in the spinner's items, so it must be one of its
			// entries.
			mp._spinner1.setSelectedIndex(mp._spinner1.getItems().IndexOf(band));
			mp._lbl_vomberg.setText(vom);
			mp._lbl_zumberg.setText(zum);
			mp._lbl_send.setText(send);
			mp._lbl_call.setText(call);
			// Speichern is fired after all fields are set, so the saved row holds them all.
			mp._btn_save.getObject().fire();
		});
		// Waits for the dialog, presses OK and checks that its text confirms the save.
		assertTrue(answerDialog("OK").contains("QSO gespeichert"));
	}

	static int rows(String where) throws Exception {
		// The path is built on the FX thread from the program's log path and generated file name,
		// so it names the same file the program saves into.
		String file = onFx(() -> main._setuppage._varlogpfad + "/" + servicemodul._gendateiname());
		// Counts the rows matching the condition; the test passes the where clause as literal SQL.
		return Integer.parseInt(query(file, "SELECT count(*) FROM log WHERE " + where).get(0));
	}

	static void click(Node n, int count) {
		// A primary-button MOUSE_CLICKED event with the given click count, fired straight at the
		// node, so 2 acts as a double click without real mouse input.
		Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, count,
				false, false, false, false, true, false, false, false, false, false, null));
	}

	@Test
	@Order(1)
	void savesQsoAsRowOfTheLogFileAndRefusesAnEmptyCall() throws Exception {
		save("DL1AAA", "2m", "DM/BM-001", "DM/NS-001", "59");
		waitUntil("form cleared", 5000, () -> mp._lbl_call.getText().isEmpty());
		// The row holds FM, the mode the form had, beside the values typed.
		assertEquals(1, rows("Call='DL1AAA' AND Band='2m' AND Mode='FM' AND vomBerg='DM/BM-001' AND zumBerg='DM/NS-001' AND Send='59'"));

		runFx(() -> mp._btn_save.getObject().fire());
		// An empty call is refused with "Call fehlt"; answering Nein saves nothing.
		assertTrue(answerDialog("Nein").contains("Call fehlt"));
		assertEquals(0, rows("Call=''"));
	}

	@Test
	@Order(2)
	void clearEmptiesTheFormInRounds() throws Exception {
		runFx(() -> {
			ButtonBase clear = mp._btn_clear.getObject();
			// the rounds go on from earlier clears: the round that empties vom Berg starts them anew
			mp._lbl_vomberg.setText("x");
			while (!mp._lbl_vomberg.getText().isEmpty()) clear.fire();
			// Each fire below is one round: the first empties call, zum Berg and Bemerkung, the
			// second resets the band, the third empties vom Berg.
			mp._lbl_vomberg.setText("DM/BM-001");
			mp._spinner1.setSelectedIndex(2);
			mp._lbl_call.setText("DL2BBB");
			mp._lbl_zumberg.setText("DM/SX-001");
			mp._lbl_bemerkung.setText("tnx");
			clear.fire();
			assertEquals("", mp._lbl_call.getText() + mp._lbl_zumberg.getText() + mp._lbl_bemerkung.getText());
			assertEquals("DM/BM-001", mp._lbl_vomberg.getText());
			// Band index 2 survives the first round.
			assertEquals(2, mp._spinner1.getSelectedIndex());
			clear.fire();
			assertEquals(0, mp._spinner1.getSelectedIndex());
			assertEquals("DM/BM-001", mp._lbl_vomberg.getText());
			clear.fire();
			assertEquals("", mp._lbl_vomberg.getText());
			// The third round also resets the report to "59".
			assertEquals("59", mp._lbl_send.getText());
		});
	}

	@Test
	@Order(3)
	void recallsAnUnsavedQsoFromTheShadowList() throws Exception {
		runFx(() -> {
			mp._lbl_call.setText("DL3CCC");
			mp._lbl_zumberg.setText("DM/HE-001");
			mp._lbl_bemerkung.setText("shadow");
			// Clearing an unsaved QSO keeps it in the shadow list.
			mp._btn_clear.getObject().fire();
		});
		// Queued with runLater because the double click opens a dialog that would block runFx.
		BA.runLater(() -> click(mp._label4.getObject(), 2));
		waitUntil("shadow list", 10000, () -> dialogPane() != null);
		// Entry 0 is the QSO just cleared.
		runFx(() -> ((ListView<?>) dialogPane().getContent()).getSelectionModel().select(0));
		answerDialog("OK");
		waitUntil("recalled", 5000, () -> mp._lbl_call.getText().equals("DL3CCC"));
		assertEquals("DM/HE-001", onFx(() -> mp._lbl_zumberg.getText()));
		assertEquals("shadow", onFx(() -> mp._lbl_bemerkung.getText()));
	}

	@Test
	@Order(4)
	void colorsACallWorkedBeforeRedOnTheSameBandAndGreenOnAnother() throws Exception {
		// The saved QSO gives DL4DDD a contact on 2m from DM/BM-001 for the checks below.
		save("DL4DDD", "2m", "DM/BM-001", "", "59");
		waitUntil("form cleared", 5000, () -> mp._lbl_call.getText().isEmpty());
		runFx(() -> {
			mp._lbl_vomberg.setText("DM/BM-001");
			mp._spinner1.setSelectedIndex(mp._spinner1.getItems().IndexOf("2m"));
			mp._lbl_call.setText("DL4DDD");
		});
		// Same call, band and vom Berg as the saved QSO: red.
		waitUntil("red", 5000, () -> mp._lbl_call.getObject().getStyle().contains("RED"));
		runFx(() -> mp._spinner1.setSelectedIndex(mp._spinner1.getItems().IndexOf("70cm")));
		// The same call on 70cm: green.
		waitUntil("green", 5000, () -> mp._lbl_call.getObject().getStyle().contains("GREEN"));
		runFx(() -> {
			mp._lbl_call.setText("");
			mp._lbl_call.setText("DL9ZZZ");
		});
		// A call never saved: black.
		waitUntil("black", 5000, () -> mp._lbl_call.getObject().getStyle().contains("black"));
		runFx(() -> mp._btn_clear.getObject().fire());
	}

	@Test
	@Order(5)
	void proposesTheSummitOfTheLastQsoWithTheCall() throws Exception {
		save("DL5EEE", "2m", "DM/BM-001", "DM/SX-001", "59");
		waitUntil("form cleared", 5000, () -> mp._lbl_call.getText().isEmpty());
		runFx(() -> {
			mp._lbl_call.setText("DL5EEE");
			mp._lbl_bemerkung.RequestFocus();
			// The focus handler is called directly with false after the focus has moved to
			// Bemerkung, as leaving the call field would do.
			mp._lbl_call_focuschanged(false);
		});
		// The proposal appears as a button labelled "Call/QTH" somewhere under the page's root.
		waitUntil("proposal", 5000, () -> button(mp._root.getObject(), "Call/QTH") != null);
		// a click focuses the button; the field left for the dialog gets the focus back
		runFx(() -> {
			button(mp._root.getObject(), "Call/QTH").requestFocus();
			button(mp._root.getObject(), "Call/QTH").fire();
		});
		// The button takes zum Berg DM/SX-001 from the last QSO with DL5EEE.
		waitUntil("zum Berg taken", 5000, () -> mp._lbl_zumberg.getText().equals("DM/SX-001"));
		// Bemerkung, the field left for the proposal, owns the focus again.
		assertSame(mp._lbl_bemerkung.getObject(), onFx(() -> ((Node) mp._root.getObject()).getScene().getFocusOwner()));
		runFx(() -> mp._btn_clear.getObject().fire());
	}

	@Test
	@Order(6)
	void countsTheDifferentCallsWorkedForAReference() throws Exception {
		save("DL6FFF", "2m", "", "DM/NW-001", "59");
		save("DL7GGG", "70cm", "", "DM/NW-001", "59");
		// DL6FFF is saved twice, on different bands, so DM/NW-001 has three QSOs but two calls.
		save("DL6FFF", "23cm", "", "DM/NW-001", "59");
		waitUntil("form cleared", 5000, () -> mp._lbl_call.getText().isEmpty());
		runFx(() -> {
			mp._lbl_zumberg.setText("DM/NW-001");
			// A single click on the zum Berg log label reports on the reference in the zum Berg
			// field.
			click(mp._lbl_log_zum.getObject(), 1);
		});
		String text = answerDialog("OK");
		assertTrue(text.startsWith("zum Berg"), text);
		// DL6FFF counts once: two different calls.
		assertTrue(text.contains("Verschiedene Calls: 2"), text);
		runFx(() -> mp._btn_clear.getObject().fire());
	}

	@Test
	@Order(7)
	void contestModeCountsTheSerialOn() throws Exception {
		save("DL8HHH", "2m", "", "", "59007");
		// A report with a serial after the 59 brings the ContestMode question; Ja switches it on.
		assertTrue(answerDialog("Ja").startsWith("ContestMode?"));
		// After saving 59007 the report counts on to 59008.
		waitUntil("next serial", 5000, () -> mp._lbl_send.getText().equals("59008"));
		assertEquals(1, rows("Call='DL8HHH' AND Send='59007'"));
		// in CW a serial of two digits counts on as three
		runFx(() -> mp._spinner2.setSelectedIndex(mp._spinner2.getItems().IndexOf("CW")));
		save("DL8III", "2m", "", "", "59912");
		// 59912 is report 599 with serial 12, and the next serial 13 is written with three digits
		// as 599013.
		waitUntil("next CW serial", 5000, () -> mp._lbl_send.getText().equals("599013"));
		// a call worked today only on another band is shown plain, not in the colour of the last check
		runFx(() -> mp._lbl_call.setText("DL8HHH"));
		waitUntil("red", 5000, () -> mp._lbl_call.getObject().getStyle().contains("RED"));
		runFx(() -> mp._spinner1.setSelectedIndex(mp._spinner1.getItems().IndexOf("70cm")));
		// DL8HHH was saved today only on 2m, so on 70cm it is black, not green.
		waitUntil("black", 5000, () -> mp._lbl_call.getObject().getStyle().contains("black"));
		runFx(() -> {
			// Mode and band go back to the defaults so later tests start as before.
			mp._spinner2.setSelectedIndex(0);
			mp._spinner1.setSelectedIndex(mp._spinner1.getItems().IndexOf("2m"));
			mp._btn_clear.getObject().fire();
		});
	}

	static void type(Object field, String keys) {
		// Each character goes through replaceSelection, so the field's text listeners run once per
		// character as with typing; field must be a TextField.
		for (char c : keys.toCharArray()) ((TextField) field).replaceSelection(String.valueOf(c));
	}

	@Test
	@Order(8)
	void locatorGoesIntoTheRowAndTypingShortcutsKeepTheForm() throws Exception {
		runFx(() -> {
			mp._lbl_send.setText("59");
			mp._lbl_call.setText("DO7QRP");
			mp._box_name.setText("Olaf");
			mp._lbl_locator_in.setText("JO31AB");
			mp._btn_save.getObject().fire();
		});
		answerDialog("OK");
		waitUntil("form cleared", 5000, () -> mp._lbl_call.getText().isEmpty());
		// Name and locator are stored in Kommentar as ADIF fields, each tag carrying the length of
		// its value: 4 for Olaf, 6 for JO31AB.
		assertEquals(1, rows("Call='DO7QRP' AND Kommentar='<name:4>Olaf<gridsquare:6>JO31AB'"));
		runFx(() -> {
			// the "/p" shortcut keeps the name that the call list holds for the call
			type(mp._lbl_call.getObject(), "do7qrp.");
			// The call is upper-cased and the trailing dot becomes "/p".
			assertEquals("DO7QRP/p", mp._lbl_call.getText());
			assertEquals("Olaf", mp._box_name.getText());
			// a click below the last entry of a suggestion list takes nothing
			click(mp._listview1.getObject(), 1);
			assertEquals("DO7QRP/p", mp._lbl_call.getText());
			mp._lbl_zumberg.setText("DM/NW");
			click(mp._listview_zberg.getObject(), 1);
			assertEquals("DM/NW", mp._lbl_zumberg.getText());
			// the month is padded by its own rule, with the clock stopped
			mp._btn_updatetime.getObject().setSelected(false);
			mp._lbl_datum.setText("");
			type(mp._lbl_datum.getObject(), "1522026");
			// Typed "1522026" gives day 15, month 2 padded to 02 and year 2026.
			assertEquals("15.02.2026", mp._lbl_datum.getText());
			// in band mode TAB goes past the hidden QRG field, both ways
			Node bemerkung = mp._lbl_bemerkung.getObject();
			bemerkung.requestFocus();
			Event.fireEvent(bemerkung, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.TAB, false, false, false, false));
			assertSame(mp._lbl_datum.getObject(), bemerkung.getScene().getFocusOwner());
			// The fifth argument of the KeyEvent is Shift, so this is Shift+TAB back to Bemerkung.
			Event.fireEvent(mp._lbl_datum.getObject(), new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.TAB, true, false, false, false));
			assertSame(bemerkung, bemerkung.getScene().getFocusOwner());
			// The clock is restarted and the form cleared for the tests that follow.
			mp._btn_updatetime.getObject().setSelected(true);
			mp._btn_clear.getObject().fire();
		});
	}
}
