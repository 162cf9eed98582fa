/*
 * Drives the log view, its filter page, the log editor, the log check and the merge service of the
 * started program the way a user does, against SQLite logs that the test builds itself. logFile
 * creates a log table with the program's own table query and inserts nine-field rows;
 * openInLogView loads such a file and waits for its rows; shown, row and checkWithWeiter read back
 * what the table shows. All tests share the single log view lv, the temporary folder dir and
 * program-wide fields such as the log path and the filter. UI steps run on the FX thread through
 * runFx or onFx, while steps that open a modal dialog go through startOnFx and are then answered
 * by answerDialog.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Log view, filter, edit, log check and merge, driven through the pages as the user drives them. */
class LogViewTest {
	/** Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg: a duplicate pair and an empty band. */
	static final String[][] QSOS = {
			{"20261215", "1000", "DL1ABC", "59", "59", "2m", "FM", "DL/AL-001", "DL/AL-002"},
			{"20261215", "1005", "DL1ABC", "59", "59", "2m", "FM", "DL/AL-001", "DL/AL-002"},
			{"20261215", "1010", "DL2XY", "59", "59", "70cm", "FM", "DL/AL-001", "DL/AL-003"},
			{"20261215", "1020", "DL1ABC", "59", "59", "70cm", "FM", "DL/AL-001", "DL/AL-004"},
			{"20261215", "1030", "OE1ZZ", "59", "59", "", "SSB", "DL/AL-001", "OE/ST-001"}};

	/**
	 * The program's one log view page; every helper reads its table _tbl, so the table's content
	 * after one step is what the next step's wait sees.
	 */
	static page_logview lv;
	/**
	 * Temporary folder for the test logs; files made here keep their names across tests, so each
	 * test uses its own file name.
	 */
	static File dir;

	@BeforeAll
	static void start() throws Exception {
		startProgram();
		// Read only after startProgram, so it refers to the page the running program uses.
		lv = main._page_logview;
		// A fresh directory per run, so names such as view.db never meet a file left by an earlier
		// run.
		dir = Files.createTempDirectory("udx-logs").toFile();
	}

	/**
	 * Builds a log with the program's own table query starter._tablegenquery, so the columns match
	 * what the program expects. mkdirs lets it write into the program's log folder or a new
	 * subfolder. Each row must hold the nine fields in column order, since they are bound by
	 * position.
	 */
	static File logFile(File folder, String name, String[]... rows) throws Exception {
		folder.mkdirs();
		File f = new File(folder, name);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + f); Statement st = c.createStatement()) {
			st.execute(starter._tablegenquery);
			PreparedStatement ps = c.prepareStatement("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar) VALUES (?,?,?,?,?,?,?,?,?,'')");
			for (String[] r : rows) {
				// JDBC parameters count from 1, hence i + 1; Kommentar is fixed to '' in the
				// statement.
				for (int i = 0; i < r.length; i++) ps.setString(i + 1, r[i]);
				ps.execute();
			}
		}
		return f;
	}

	/** Call/Band of each row shown in the log view. */
	static List<String> shown() throws Exception {
		// Index 2 is Call and 5 is Band, as in QSOS; an empty band gives "OE1ZZ/", which is how
		// the tests tell the empty-band row apart.
		return onFx(() -> lv._tbl.getItems().stream().map(r -> r[2] + "/" + r[5]).collect(Collectors.toList()));
	}

	/** The log view's row at index i, empty or not, once it is laid out. */
	static javafx.scene.control.TableRow<?> row(int i) {
		// Row cells are reused as the table scrolls, so the cell is found by its current index,
		// not by position among the nodes. It is null until laid out; an index past the items,
		// such as 5 for five rows, yields an empty row.
		return (javafx.scene.control.TableRow<?>) lv._tbl.lookupAll(".table-row-cell").stream()
				.filter(n -> ((javafx.scene.control.TableRow<?>) n).getIndex() == i).findFirst().orElse(null);
	}

		static void openInLogView(File f) throws Exception {
		runFx(() -> {
			b4xpages._showpage("Logview Page");
			lv._settologview();
			lv._sel_other_logfile(f.getPath());
		});
		// Waits for exactly QSOS.length rows, so only five-row files may be opened with this
		// helper.
		waitUntil("rows of " + f, 10000, () -> lv._tbl.getItems().size() == QSOS.length);
	}

	@Test
	void logViewListsRowsAndFilterByCallAndBandNarrowsThem() throws Exception {
		File f = logFile(dir, "view.db", QSOS);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + f); Statement st = c.createStatement()) {
			// Only 1000 has GMA_Upload NULL, and only 1005 has QSL_SND 'N ; Nein'. So rows both
			// uploaded and sent are 1010, 1020 and 1030, and the only row not uploaded is 1000.
			st.execute("UPDATE log SET GMA_Upload = CASE Zeit WHEN '1000' THEN NULL ELSE 'x' END, QSL_SND = CASE Zeit WHEN '1005' THEN 'N ; Nein' ELSE 'Y ; Gesendet' END");
		}
		openInLogView(f);
		// Rows come back in insertion order; the fifth shows its empty band.
		assertEquals(Arrays.asList("DL1ABC/2m", "DL1ABC/2m", "DL2XY/70cm", "DL1ABC/70cm", "OE1ZZ/"), shown());

		tablogfilter flt = main._page_logfilter;
		runFx(lv::_btn_filter_click);
		// chosen as the user chooses: each choice refills the lists before the next one
		runFx(() -> flt._spn_call._cmbbox.getSelectionModel().select("DL1ABC"));
		runFx(() -> flt._spn_band._cmbbox.getSelectionModel().select("2m"));
		// With call DL1ABC and band 2m, rows 1000 and 1005 remain.
		runFx(flt::_btn_anwenden_click);
		waitUntil("filtered rows", 10000, () -> lv._tbl.getItems().size() == 2);
		assertEquals(Arrays.asList("DL1ABC/2m", "DL1ABC/2m"), shown());
		// band back to all, then uploaded to GMA and QSL sent: of DL1ABC's rows only the 70cm one has both
		runFx(lv::_btn_filter_click);
		// Entry 0 of the band list is the "all" choice; the call choice DL1ABC stays in force.
		runFx(() -> flt._spn_band._cmbbox.getSelectionModel().select(0));
		runFx(() -> {
			flt._spn_gma_upload._cmbbox.getSelectionModel().select("hochgeladen");
			flt._spn_flt_qsl_send._cmbbox.getSelectionModel().select("Y ; Gesendet");
			flt._btn_anwenden_click();
		});
		// Of DL1ABC's rows 1000, 1005 and 1020, only 1020 has both 'x' and 'Y ; Gesendet', so one
		// 70cm row is left.
		waitUntil("rows uploaded and sent", 10000, () -> lv._tbl.getItems().size() == 1);
		assertEquals(List.of("DL1ABC/70cm"), shown());
		// not uploaded: the NULL that the main page's rows hold counts
		runFx(lv::_btn_filter_click);
		runFx(() -> {
			flt._spn_gma_upload._cmbbox.getSelectionModel().select("nicht hochgeladen");
			// Entry 0 drops the QSL condition, so only the call and "not uploaded" remain, leaving
			// row 1000.
			flt._spn_flt_qsl_send._cmbbox.getSelectionModel().select(0);
			flt._btn_anwenden_click();
		});
		// The band is checked as well as the count because the previous result also had one row;
		// the size alone would pass before the new filter applied.
		waitUntil("row not uploaded", 10000, () -> lv._tbl.getItems().size() == 1 && lv._tbl.getItems().get(0)[5].equals("2m"));

		// Turning the filter off must bring back all five rows.
		runFx(() -> lv._switch_filter._btn.fire());
		waitUntil("all rows again", 10000, () -> lv._tbl.getItems().size() == QSOS.length);
	}

	@Test
	void editChangesTheRowAndRecordsChangedIds() throws Exception {
		File f = logFile(dir, "edit.db", QSOS);
		openInLogView(f);
		// Index 10 of a row array holds the id; row 2 is DL2XY. The id is read before the edit so
		// the database can be queried by it afterwards.
		String id = onFx(() -> lv._tbl.getItems().get(2)[10]);
		// Row 5 is the empty row after the five items; waiting for it ensures both it and row 2
		// exist as cells.
		waitUntil("rows laid out", 10000, () -> row(5) != null);
		// with a row selected, a double click on a header or an empty row opens nothing
		runFx(() -> {
			lv._tbl.getSelectionModel().select(2);
			// Click count 2 makes it a double click on the first column header's label.
			MainPageTest.click(lv._tbl.lookup(".column-header .label"), 2);
			MainPageTest.click(row(5), 2);
		});
		// The top page's Id is still the log view, so neither double click opened the editor.
		assertEquals("logview page", onFx(() -> b4xpages._getmanager()._gettoppage().Id));
		// A double click on the first cell of a filled row opens the editor with that row.
		runFx(() -> MainPageTest.click(row(2).getChildrenUnmodifiable().get(0), 2));
		page_logedit ed = main._page_logedit;
		assertEquals("DL2XY", onFx(() -> ed._txt_call_e.getText()));
		assertEquals("70cm", onFx(() -> ed._spinner1_e.getObject().getValue()));
		runFx(() -> {
			ed._txt_call_e.setText("DL9NEW");
			ed._btn_save_e_click();
		});
		// The call changes while the band stays 70cm, looked up by the id read before.
		assertEquals(List.of("DL9NEW/70cm"), query(f, "SELECT Call || '/' || Band FROM log WHERE id = " + id));
		// ChangedIDs must hold exactly one entry, the edited row's id.
		assertEquals(List.of(id), query(f, "SELECT ChangedID FROM ChangedIDs"));
		// The view reloads and shows the new call.
		waitUntil("edited row shown", 10000, () -> lv._tbl.getItems().stream().anyMatch(r -> r[2].equals("DL9NEW")));
	}

	@Test
	void logCheckShowsTheDuplicatePairAndTheEmptyBand() throws Exception {
		// a second duplicate pair: the empty band's finding comes after two duplicate findings; DK5AA lacks the
		// mode, and its two empty references are no equal references
		String[] pair = {"20261215", "1100", "DL3QQ", "59", "59", "6m", "SSB", "DL/AL-010", "DL/AL-011"};
		String[] noRefs = {"20261215", "1200", "DK5AA", "59", "59", "20m", "", "", ""};
		// Written under the program's log path with the generated file name, so the log check
		// reads this file. Rows: the five QSOS, the DL3QQ pair twice, then DK5AA without mode or
		// references.
		logFile(new File(main._setuppage._varlogpfad), servicemodul._gendateiname(), QSOS[0], QSOS[1], QSOS[2], QSOS[3], QSOS[4], pair, pair, noRefs);
		runFx(() -> {
			// The table is cleared so the first wait in checkWithWeiter sees the check's finding,
			// not stale rows. The filter is set so the test can show it comes back afterwards.
			lv._tbl.getItems().clear();
			starter._varfilter = "Band='2m'";
		});
		// duplicates, missing fields, then the duplicates by their split references; each finding once
		List<String> dl1abc = Arrays.asList("DL1ABC/2m", "DL1ABC/2m"), dl3qq = Arrays.asList("DL3QQ/6m", "DL3QQ/6m");
		// The order is: duplicates DL1ABC and DL3QQ, the missing band of OE1ZZ, the missing mode
		// of DK5AA, then the same two pairs by their split references. DK5AA's empty references do
		// not make a third pair.
		assertEquals(Arrays.asList(dl1abc, dl3qq, List.of("OE1ZZ/"), List.of("DK5AA/20m"), dl1abc, dl3qq), checkWithWeiter());
		// After the last finding, a summary reports success.
		assertTrue(answerDialog("OK").contains(main._loc._localize("txt_dups_Suc")));
		// the log view gets the user's filter back from the findings' filters
		runFx(lv::_settologview);
		// Switching back to the log view restores the filter set before the check.
		assertEquals("Band='2m'", starter._varfilter);

		// Abbruch at the first finding ends the check: no further finding is shown
		startOnFx(logcheck::_logcheck_start);
		answerDialog(main._loc._localize("txt_LogCheck_C"));
		waitUntil("first finding", 20000, () -> !lv._tbl.getItems().isEmpty());
		runFx(() -> {
			// Clearing before Abbruch means any later row would come from a finding shown after
			// the abort.
			lv._tbl.getItems().clear();
			lv._btn_abbruch_click();
		});
		assertTrue(answerDialog("OK").contains(main._loc._localize("txt_dups_abb")));
		// The table stays empty, so no finding followed Abbruch.
		assertEquals(List.of(), shown());

		// exactly 50 findings (50 rows without a mode): the first is shown, and nothing ends the check early
		String[][] noMode = new String[50][];
		// Fifty rows with distinct calls and times 1000 to 1049, all without a mode: fifty
		// missing-field findings and no duplicates.
		for (int i = 0; i < 50; i++) noMode[i] = new String[] {"20261215", "" + (1000 + i), "DK" + i + "AA", "59", "59", "20m", "", "", ""};
		// The old file is deleted first, so the new log holds only the fifty rows.
		new File(main._setuppage._varlogpfad, servicemodul._gendateiname()).delete();
		logFile(new File(main._setuppage._varlogpfad), servicemodul._gendateiname(), noMode);
		startOnFx(logcheck::_logcheck_start);
		answerDialog(main._loc._localize("txt_LogCheck_C"));
		waitUntil("first of 50 findings", 20000, () -> !lv._tbl.getItems().isEmpty());
		runFx(lv::_btn_abbruch_click);
		assertTrue(answerDialog("OK").contains(main._loc._localize("txt_dups_abb")));

		// a check left waiting at its first finding: a second check over another log walks each of its findings once
		runFx(() -> lv._tbl.getItems().clear());
		// This check is left at its first finding, with neither Weiter nor Abbruch pressed.
		startOnFx(logcheck::_logcheck_start);
		answerDialog(main._loc._localize("txt_LogCheck_C"));
		waitUntil("first finding of the first check", 20000, () -> !lv._tbl.getItems().isEmpty());
		runFx(() -> lv._tbl.getItems().clear());
		String logPath = main._setuppage._varlogpfad;
		String[] aa = {"20261215", "1000", "DD1AA", "59", "59", "2m", "FM", "DL/AL-001", "DL/AL-002"};
		String[] bb = {"20261215", "1010", "DD2BB", "59", "59", "70cm", "FM", "DL/AL-001", "DL/AL-003"};
		File second = new File(dir, "second");
		// Points the program at a second folder; the finally block restores the path for later
		// tests.
		main._setuppage._varlogpfad = second.getPath();
		// DD1AA and DD2BB each appear twice, and DD3CC lacks a mode: two duplicate findings, one
		// missing field, then the two pairs again.
		logFile(second, servicemodul._gendateiname(), aa, aa, bb, bb, new String[] {"20261215", "1020", "DD3CC", "59", "59", "20m", "", "", ""});
		try {
			List<String> dd1aa = Arrays.asList("DD1AA/2m", "DD1AA/2m"), dd2bb = Arrays.asList("DD2BB/70cm", "DD2BB/70cm");
			// Each finding of the second log appears once, despite the first check left waiting.
			assertEquals(Arrays.asList(dd1aa, dd2bb, List.of("DD3CC/20m"), dd1aa, dd2bb), checkWithWeiter());
			assertTrue(answerDialog("OK").contains(main._loc._localize("txt_dups_Suc")));
			// No second summary dialog follows the one answered above.
			assertNull(dialogText(), "one summary");
		} finally {
			main._setuppage._varlogpfad = logPath;
		}
	}

	/** Starts a check of the current log and presses Weiter at each finding; returns the findings shown. */
	static List<List<String>> checkWithWeiter() throws Exception {
		// The check first asks for confirmation, answered on the next line.
		startOnFx(logcheck::_logcheck_start);
		answerDialog(main._loc._localize("txt_LogCheck_C"));
		List<List<String>> findings = new ArrayList<>();
		while (true) {
			// Either a new finding fills the table or a dialog opens. A dialog means the check has
			// ended and its summary is waiting.
			waitUntil("finding or end", 20000, () -> !lv._tbl.getItems().isEmpty() || dialogPane() != null);
			// The summary is not answered here; callers read and answer it themselves.
			if (onFx(() -> dialogPane() != null)) return findings;
			findings.add(shown());
			runFx(() -> {
				// Cleared before Weiter, so the next wait cannot see this finding again.
				lv._tbl.getItems().clear();
				lv._btn_weiter_click();
			});
		}
	}

	@Test
	void mergingOlderLogsIntoANewFileHoldsTheRowsOfEachOnce() throws Exception {
		// The five QSOS are spread over three files: a holds 1000 and 1010, b holds 1005 and 1020,
		// c holds 1030.
		File a = logFile(dir, "a.db", QSOS[0], QSOS[2]);
		File b = logFile(dir, "b.db", QSOS[1], QSOS[3]);
		File c = logFile(dir, "c.db", QSOS[4]);
		// older logs: b without QSL_RCV (14 fields a row), c also without QSL_SND_Date (13 fields)
		for (String[] s : new String[][] {{b.getPath(), "ALTER TABLE log DROP COLUMN QSL_RCV", "UPDATE log SET QSL_SND = 'Y', QSL_SND_Date = '20261216'"},
				{c.getPath(), "ALTER TABLE log DROP COLUMN QSL_RCV", "ALTER TABLE log DROP COLUMN QSL_SND_Date", "UPDATE log SET QSL_SND = 'N'"}})
			try (Connection k = DriverManager.getConnection("jdbc:sqlite:" + s[0]); Statement st = k.createStatement()) {
				// s[0] is the file; the remaining entries are run against it in order.
				for (int i = 1; i < s.length; i++) st.execute(s[i]);
			}
		startOnFx(() -> {
			// The three source files, given as a B4X list.
			merge_service._mergefileliste = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {a.getPath(), b.getPath(), c.getPath()});
			merge_service._mergephat = dir.getPath();
			merge_service._mergefile = "merged.db";
			// With 1 the merge writes into the new file merged.db in dir, rather than into an
			// existing log.
			merge_service._merge_appnew = 1;
			merge_service._service_start();
		});
		// The completion message contains "zusammengefügt".
		assertTrue(answerDialog("OK").contains("zusammengefügt"));
		List<String> want = new ArrayList<>();
		for (String[] q : QSOS) want.add(q[1] + q[2]);
		// Every row appears once, ordered by Zeit, whatever file it came from.
		assertEquals(want, query(new File(dir, "merged.db"), "SELECT Zeit || Call FROM log ORDER BY Zeit"));
		// Rows from a have no QSL_SND and drop out. b's two rows keep Y and their date; c's row
		// has N and an empty date, since c has no date column.
		assertEquals(List.of("1005|Y|20261216", "1020|Y|20261216", "1030|N|"),
				query(new File(dir, "merged.db"), "SELECT Zeit, QSL_SND, QSL_SND_Date FROM log WHERE QSL_SND <> '' ORDER BY Zeit"));
	}

	/** Starts a step on the FX thread without waiting (it may open a dialog). */
	static void startOnFx(FxRunnable s) {
		// Only queues the step and returns, so the caller can go on to answer the dialog it opens.
		// Checked exceptions are wrapped because the queued Runnable cannot throw them.
		anywheresoftware.b4a.BA.runLater(() -> {
			try {
				s.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
