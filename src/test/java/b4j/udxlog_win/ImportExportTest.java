/*
 * Checks the program's import and export pages against real files in a temporary folder. The
 * checks cover ADIF and log-database import, an ADIF round trip, Cabrillo and EDI output, and the
 * summit map HTML. The program is started once for the whole class. Each test prepares the page's
 * fields directly on the FX thread, starts the page's own action and waits for its report. Results
 * are read back from the SQLite log with query. Log databases are written with the program's own
 * table statement, so their columns match what the import expects.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ImportExportTest {
	/**
	 * The 14 columns in this order are what qso, logDb and rows all rely on.
	 */
	static final String COLS = "Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV";
	/**
	 * Three records: the first with upper-case tags, the second with lower-case tags, a 6-digit
	 * time and a frequency instead of a band, and the third with a grid square.
	 */
	static final String ADIF = "Test export\n<ADIF_VER:5>3.1.4<EOH>\n"
			+ "<CALL:6>DL1ABC<QSO_DATE:8>20261214<TIME_ON:4>0915<BAND:2>2m<MODE:2>FM<RST_SENT:2>59<RST_RCVD:2>57"
			+ "<MY_SOTA_REF:9>DL/EW-001<SOTA_REF:9>DM/BW-002<COMMENT:8>nice sig<EOR>\n"
			+ "<call:5>OE5XY<qso_date:8>20261214<time_on:6>093012<freq:7>432.200<mode:3>SSB<my_sota_ref:9>DL/EW-001<eor>\n"
			+ "<CALL:4>G4AB<QSO_DATE:8>20261215<TIME_ON:4>1100<BAND:4>70cm<MODE:2>CW<GRIDSQUARE:6>IO91WM<EOR>\n";
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		startProgram();
		dir = Files.createTempDirectory("udx-io");
	}

	static List<List<String>> rows(Path db) throws Exception {
		List<List<String>> out = new ArrayList<>();
		// The -1 limit keeps trailing empty fields, so "a|b||" gives four values and every row
		// keeps all 14 columns.
		for (String r : query(db, "SELECT " + COLS + " FROM log ORDER BY id")) out.add(List.of(r.split("\\|", -1)));
		return out;
	}

	/** Imports as the main page's import button does, and waits for the page's report. */
	static void importFile(Path src, String was, Path target) throws Exception {
		page_import p = main._page_import;
		runFx(() -> {
			servicemodul._progdiagalt("Import", p._root);
			p._import_pfad = src.getParent().toString();
			p._import_datei = src.getFileName().toString();
			// The tests pass "0" for an ADIF file and "1" for a log database.
			p._import_was = was;
			p._import_z_pfad = target.getParent().toString();
			p._import_z_datei = target.getFileName().toString();
			p._lbl_imp_info.setText("");
			p._import_start();
		});
		// Waits up to 10 seconds for the page's report text before rows are read.
		waitUntil("import report", 10000, () -> p._lbl_imp_info.getText().contains("QSOs importiert"));
	}

	/** Writes log rows (14 values each) into a new log database. */
	static Path logDb(String name, String[]... rows) throws Exception {
		Path db = dir.resolve(name);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
			c.createStatement().execute(starter._tablegenquery);
			for (String[] r : rows) {
				var ps = c.prepareStatement("INSERT INTO log (" + COLS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				// Each row must hold at least 14 values, or the loop throws
				// ArrayIndexOutOfBoundsException.
				for (int i = 0; i < 14; i++) ps.setString(i + 1, r[i]);
				ps.execute();
			}
		}
		return db;
	}

	static String[] qso(String call, String mode, String vom, String zum) {
		// Fixed date, time and 2m band, so the tests only vary the call, the mode and the summits.
		return new String[] {"20261215", "12:00", call, "59 001", "59 002", "2m", mode, vom, zum, "", "", "", "", ""};
	}

	static void exportTo(Path db, String fmt) throws Exception {
		page_export p = main._page_export;
		runFx(() -> {
			p._listedatein.Clear();
			p._listedatein.Put(db.toString(), new String[] {db.getParent().toString(), db.getFileName().toString()});
			p._ordner = dir.toString();
			p._txt_exp_call.setText("DL9XX");
			// The name addition determines the output file, for example UDXLog_Export_cbr.db.cbr
			// for cbr.db exported as cbr.
			p._txt_exp_nameadd.setText("_" + db.getFileName());
			// For "htm" only the fields are set, and the caller starts the map export itself.
			if (!fmt.equals("htm")) p._export_datei(fmt);
		});
	}

	@Test
	void adifRecordsLandInTheirColumns() throws Exception {
		Path src = dir.resolve("three.adi");
		Files.writeString(src, ADIF);
		Path target = dir.resolve("adif_target.db");
		importFile(src, "0", target);
		List<List<String>> r = rows(target);
		assertEquals(3, r.size());
		// "0915" becomes "09:15", and a tag without its own column lands in Kommentar as
		// lower-case tag, length and value.
		assertEquals(List.of("20261214", "09:15", "DL1ABC", "59", "57", "2m", "FM", "DL/EW-001", "DM/BW-002", "<comment:8>nice sig"), r.get(0).subList(0, 10));
		// "093012" becomes "09:30" with the seconds dropped, and the frequency 432.200 is stored
		// in the Band column.
		assertEquals(List.of("20261214", "09:30", "OE5XY", "432.200", "SSB", "DL/EW-001", ""), List.of(r.get(1).get(0), r.get(1).get(1), r.get(1).get(2), r.get(1).get(5), r.get(1).get(6), r.get(1).get(7), r.get(1).get(8)));
		assertEquals("<gridsquare:6>IO91WM", r.get(2).get(9));
	}

	@Test
	void logDatabaseImportAddsItsRows() throws Exception {
		Path src = logDb("src.db", qso("DL1AAA", "FM", "", ""), qso("DL1BBB", "CW", "DL/EW-001", ""));
		Path target = logDb("db_target.db", qso("DL1CCC", "SSB", "", ""));
		importFile(src, "1", target);
		List<List<String>> r = rows(target);
		assertEquals(3, r.size());
		// The source rows are appended after the target's existing row, in their original order.
		assertEquals(rows(src), r.subList(1, 3));
		Path old = dir.resolve("old.db"); // a log from before the GMA_Upload and QSL columns
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + old)) {
			c.createStatement().execute("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT)");
			c.createStatement().execute("INSERT INTO log (Datum, Zeit, Call, Band, Mode) VALUES ('20100101', '10:00', 'DL1OLD', '2m', 'FM')");
		}
		importFile(old, "1", target);
		// A log without the newer columns still imports, and its row becomes the fourth.
		assertEquals(List.of("20100101", "10:00", "DL1OLD", "2m"), List.of(rows(target).get(3).get(0), rows(target).get(3).get(1), rows(target).get(3).get(2), rows(target).get(3).get(5)));
	}

	@Test
	void adifExportReimportsToTheSameRows() throws Exception {
		Path src = dir.resolve("round.adi");
		Files.writeString(src, ADIF);
		Path first = dir.resolve("round1.db");
		importFile(src, "0", first);
		exportTo(first, "adi");
		Path second = dir.resolve("round2.db");
		importFile(dir.resolve("UDXLog_Export_round1.db.adi"), "0", second);
		// Exporting and importing again must give exactly the same 14 columns for every row.
		assertEquals(rows(first), rows(second));
	}

	@Test
	void cabrilloAndEdiUseTheModeCodesAndBandValues() throws Exception {
		String[] qrg = qso("DL1CCC", "RTTY", "", "");
		qrg[5] = "14.074"; // a QRG as the main page saves it, in MHz
		String[] undated = qso("DL1DDD", "FM", "", ""), upper = qso("DL1EEE", "FM", "", ""), noBand = qso("DL1FFF", "FM", "", "");
		undated[0] = ""; // as an ADIF record without QSO_DATE imports
		upper[5] = "70CM";
		noBand[5] = "";
		Path db = logDb("cbr.db", qso("DL1AAA", "SSB", "", ""), qso("DL1BBB", "CW", "", ""), qrg, undated, upper, noBand);
		exportTo(db, "cbr");
		List<String> lines = Files.readAllLines(dir.resolve("UDXLog_Export_cbr.db.cbr"));
		assertEquals("CALLSIGN: DL9XX", lines.get(1));
		// 2m becomes 144, SSB becomes PH, and 20261215 becomes 2026-12-15.
		assertTrue(lines.get(3).matches("QSO: 144 PH 2026-12-15 1200 DL9XX 59 001 DL1AAA 59 002"), lines.get(3));
		assertTrue(lines.get(4).contains(" CW 2026-12-15 "), lines.get(4));
		// A QRG of 14.074 MHz is written as 14074, and RTTY becomes RY.
		assertTrue(lines.get(5).startsWith("QSO: 14074 RY 2026-12-15 "), lines.get(5));
		// The band text is matched regardless of case: 70CM gives 432, and an empty band gives 0.
		assertTrue(lines.get(6).startsWith("QSO: 432 FM 2026-12-15 "), lines.get(6));
		assertTrue(lines.get(7).startsWith("QSO: 0 FM 2026-12-15 "), lines.get(7));
		assertEquals("END-OF-LOG:", lines.get(8));
		exportTo(db, "edi");
		List<String> edi = Files.readAllLines(dir.resolve("UDXLog_Export_cbr.db.edi"));
		// The EDI file also counts 5 records, and its date range runs from the first to the last
		// date.
		assertEquals(List.of("TDate=20261215;20261215", "PBand=144 MHz", "[QSORecords;5]"), List.of(edi.get(1), edi.get(4), edi.get(5)));
	}

	@Test
	void summitMapsGetOneMarkerPerSummitWithAPosition() throws Exception {
		Path db = logDb("karte.db", qso("DL1AAA", "FM", "DL/EW-001", "DM/BW-002"), qso("DL1BBB", "FM", "DL/EW-001", "DL/SX-099"));
		exportTo(db, "htm");
		runFx(() -> main._page_export._btn_exp_karte_click());
		assertTrue(answerDialog("OK").contains("Gesamt: 0")); // a fresh install has no BergePos.db: the shipped BergePos_sx.db stands in
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + Path.of(starter._pfad_service, "BergePos.db"))) {
			c.createStatement().execute("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc TEXT, Ele TEXT)");
			// Only two of the three summits get a position, so DL/SX-099 can have no marker.
			c.createStatement().execute("INSERT INTO Berge (Berg, Lat, Lon, Cmt) VALUES ('DL/EW-001', '51.1', '13.1', 'Berg A'), ('DM/BW-002', '48.5', '9.2', 'Berg B')");
		}
		runFx(() -> main._page_export._btn_exp_karte_click());
		assertTrue(answerDialog("OK").contains("Gesamt: 2"));
		assertEquals(0, openFiles("KartenDB.db"), "the map database is closed after each export");
		String akt = Files.readString(dir.resolve("Summits_Activated_karte.db.htm"));
		String wrk = Files.readString(dir.resolve("Summits_Worked_karte.db.htm"));
		// The activated map has one marker because both rows share the same vomBerg summit. The
		// worked map has one marker because only DM/BW-002 of its two summits has a position.
		// Marker counts are the number of split pieces minus one.
		assertEquals(1, akt.split("VectorLayer.addFeatures\\(", -1).length - 1);
		assertEquals(1, wrk.split("VectorLayer.addFeatures\\(", -1).length - 1);
		// The point is written longitude first, so Lat 48.5 and Lon 9.2 give Point(9.2, 48.5).
		assertTrue(wrk.contains("Point(9.2, 48.5)"), wrk);
	}
}
