/*
 * Fills BergePos.db with four summits once, then works the main page's buttons and summit labels.
 * The tests check the summit table, the SBW accounting built from a log file, the height profile's
 * heights, distance and heading, the map's line, and the cancel button of the export file-name
 * dialog. All tests share one running program and one summit file. toSummit sets the home summit
 * and switches on the map and profile before typing the target. Profile and map update later, so
 * the checks poll with waitUntil, and lineTo reads the map's shapes to find where the line ends.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Summit data, SBW accounting, height profile and map line, driven from the main page. */
class SummitPagesTest {
	/** Berg, Lat, Lon, Cmt, Loc, Ele. */
	static final String[][] BERGE = {
			{"DM/BM-001", "51.0", "13.0", "Berg A", "JO61AA", "500"},
			{"DM/NS-001", "51.5", "13.5", "Berg B", "JO61GM", "800"},
			{"DM/BM-002", "50.8", "12.5", "Berg C", "JO60FT", ""},
			{"EA4/MD-001", "40.4", "-3.7", "Berg D", "IN80DK", "2000"}};
	static b4xmainpage mp;

	@BeforeAll
	static void start() throws Exception {
		mp = startProgram();
		File f = new File(onFx(() -> starter._pfad_service), "BergePos.db");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + f); Statement st = c.createStatement()) {
			// This is a plain CREATE TABLE, so the BergePos.db in the service folder must not
			// already hold a Berge table when the class starts.
			st.execute("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
			PreparedStatement ps = c.prepareStatement("INSERT INTO Berge (Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (?,?,?,?,?,?)");
			for (String[] r : BERGE) {
				// Parameter indexes start at 1, and the values go in the column order of BERGE.
				for (int i = 0; i < r.length; i++) ps.setString(i + 1, r[i]);
				ps.execute();
			}
		}
	}

	@Test
	void summitTableListsTheRowsOfBergePos() throws Exception {
		runFx(mp::_btn_test_click);
		// Each table row is joined with '|' in the same column order as BERGE. Sorting the BERGE
		// rows as text gives the order expected from the table, with DM/BM-001, DM/BM-002,
		// DM/NS-001 and then EA4/MD-001. The empty Ele of summit C is kept as an empty cell.
		List<String> rows = onFx(() -> main._page_bergdaten._tbl_berge.getItems().stream().map(r -> String.join("|", r)).collect(Collectors.toList()));
		assertEquals(Arrays.stream(BERGE).map(r -> String.join("|", r)).sorted().collect(Collectors.toList()), rows);
	}

	@Test
	void sbwAccountingListsBothActivationsWithTheirQsoCounts() throws Exception {
		// the current log is the one b4xmainpage set for the log view, here not today's file
		File log = new File(onFx(() -> main._setuppage._varlogpfad), "2026.db");
		log.getParentFile().mkdirs();
		// The accounting reads the log that the log view has set as the file to load, so that file
		// name is set here.
		runFx(() -> main._page_logview._varlogtoload_file = log.getName());
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + log); Statement st = c.createStatement()) {
			// IF NOT EXISTS lets the table statement run even when the file already has a log
			// table.
			st.execute(starter._tablegenquery.replace("CREATE TABLE", "CREATE TABLE IF NOT EXISTS"));
			// The first day has three QSOs from BM-001, and one of them also goes to NS-001. The
			// second day has two QSOs from NS-001. This gives 2 activated summits with 3 and 2
			// QSOs, and 1 worked summit with 1 QSO. Rows with an empty zumBerg count for nothing
			// under worked.
			st.execute("INSERT INTO log (Datum, Call, vomBerg, zumBerg) VALUES ('20261201','DL1A','DM/BM-001',''),('20261201','DL1B','DM/BM-001','DM/NS-001'),"
					+ "('20261201','DL1C','DM/BM-001',''),('20261205','DL1A','DM/NS-001',''),('20261205','DL1D','DM/NS-001','')");
		}
		runFx(mp::_btn_call_sbw_abrechnung_click);
		List<Object> items = onFx(() -> main._page_sbw_abrechung._lv_sbw.getItems().getObject());
		// The dates are formatted through servicemodul, so the expected lines follow whatever date
		// format is configured.
		String d1 = onFx(() -> servicemodul._datumformatieren("20261201")), d5 = onFx(() -> servicemodul._datumformatieren("20261205"));
		// An empty item separates the activated section from the worked one. Each entry reads as
		// summit, date, the count for that date, and then the total.
		assertEquals(Arrays.asList("Aktiviert (vomBerg): 2 Berge", "DM/BM-001: " + d1 + " (3) = 3 QSOs", "DM/NS-001: " + d5 + " (2) = 2 QSOs", "",
				"Gearbeitet (zumBerg): 1 Berge", "DM/NS-001: " + d1 + " (1) = 1 QSOs"), items);
	}

	/** Home at summit A, map and profile on, then the QSO's summit typed. */
	static void toSummit(String zum) throws Exception {
		runFx(() -> {
			mp._lbl_vomberg.setText("DM/BM-001");
			mp._view_karte.setChecked(true);
			mp._view_profil.setChecked(true);
			mp._lbl_zumberg.setText(zum);
		});
	}

	@Test
	void heightProfileUsesBothSummitHeightsAndTheDistance() throws Exception {
		toSummit("DM/NS-001");
		page_streckenprofil p = main._page_streckenprofil;
		waitUntil("profile drawn", 10000, () -> p._lbl_chart.getText().startsWith("H\u00f6henprofil"));
		// The heights are the Ele values of home summit A and target summit B.
		assertEquals(500, p._hvon);
		assertEquals(800, p._hzum);
		// 51.0/13.0 to 51.5/13.5: 65.7 km on the great circle, heading 32 degrees
		assertEquals(65.7, p._strecke);
		assertTrue(p._lbl_chart.getText().contains("65.7 km, Richtung 32"), p._lbl_chart.getText());
		// 1747.0 km to 40.4/-3.7, heading 234: the distance text groups the thousands
		toSummit("EA4/MD-001");
		// The wait is on the number and not on the label, because the thousands grouping of the
		// label text is left unchecked.
		waitUntil("profile over 1000 km", 10000, () -> p._strecke == 1747.0);
		assertTrue(p._lbl_chart.getText().contains("Richtung 234"), p._lbl_chart.getText());
	}

	@Test
	void summitChangeRedrawsTheMapLine() throws Exception {
		osm_karte k = main._page_osm_karte;
		toSummit("DM/NS-001");
		// 51.5 is the latitude of summit B, so the line now ends there.
		waitUntil("line to B", 10000, () -> lineTo(k) == 51.5);
		// display settings as the map's settings dialog sets them stay for the next line
		runFx(() -> {
			// The settings are changed in the same FX action as the new target, and they must
			// still be in force after the line is redrawn.
			k._fcvmap._setshowgrid(false);
			k._fcvmap._setshowzoom(true);
			mp._lbl_zumberg.setText("DM/BM-002");
		});
		waitUntil("line to C", 10000, () -> lineTo(k) == 50.8);
		assertEquals("grid false, zoom true", onFx(() -> "grid " + k._fcvmap._getshowgrid() + ", zoom " + k._fcvmap._getshowzoom()));
		// taken from the suggestion list: "name; reference", the summit known from gma_locator.txt only
		double nw = onFx(() -> BA.ObjectToNumber(loc_service._loc2latlon("JO41HD").Get("b")));
		// The count of open handles on BergePos.db is taken before the lookups. It must be the
		// same afterwards, or a lookup left the file open.
		long open = openFiles("BergePos.db");
		// From a "name; reference" entry, only the reference after the semicolon selects the
		// summit.
		runFx(() -> mp._lbl_zumberg.setText("Kahler Asten; DM/NW-001"));
		waitUntil("line to DM/NW-001", 10000, () -> lineTo(k) == nw);
		assertEquals(open, openFiles("BergePos.db"), "the lookups closed BergePos.db");
		// a part of an entry of the summit list finds the entry's summit ("Fichtelberg; DM/SX-001")
		double sx = onFx(() -> BA.ObjectToNumber(loc_service._loc2latlon("JO60LK").Get("b")));
		runFx(() -> mp._lbl_zumberg.setText("Fichtelberg"));
		waitUntil("line to DM/SX-001", 10000, () -> lineTo(k) == sx);
	}

	@Test
	void cancelInTheExportFileNameDialogGivesNoName() throws Exception {
		CompletableFuture<Object> name = new CompletableFuture<>();
		runFx(() -> {
			mp._btn_test_click();
			// The dialog is placed in the summit page's root, which is where button() looks for
			// the cancel button below.
			gpx_modul._root_1 = main._page_bergdaten._root;
			// The ResumableSub returned by _getdatename is the sender filter. BA.complete raises
			// "complete" with that sub as sender, and resumeWaiter matches it to this waiter. If
			// the sub has already finished, its result is waiting in BA's completed map.
			Common.WaitFor("complete", gpx_modul.ba, new BA.ResumableSub() {
				@Override
				public void resume(BA ba, Object[] result) {
					name.complete(result[0]);
				}
			}, gpx_modul._getdatename("gpx", "BergePos", starter._pfad_service));
		});
		runFx(() -> button(main._page_bergdaten._root.getObject(), main._loc._localize("txt_cancel")).fire());
		// Cancel completes the sub with an empty string, meaning no name. The 10 s timeout turns a
		// missing answer into a failure.
		assertEquals("", name.get(10, TimeUnit.SECONDS));
	}

	/** Latitude of the end of the map's line, 0 when there is none. */
	static double lineTo(osm_karte k) {
		for (Object s : k._fcvmap._map.fShapes.getObject()) {
			Object d = ((comaputilities._shape) s).fData;
			// Only the first line shape counts, and other shapes are skipped.
			if (d instanceof comaputilities._tmapshapeline) return ((comaputilities._tmapshapeline) d).fTo.fLat;
		}
		return 0;
	}
}
