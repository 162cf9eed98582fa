/*
 * Drives the setup page and checks what its settings change: the main page, the settings store
 * read back through a new kvs, the log file name from servicemodul._gendateiname, and the Berge
 * table in BergePos.db. startProgram runs once for the class, and every test works on that one
 * setuppage, so settings saved by one test are still set in the next. Page actions are wrapped in
 * runFx, or in onFx when a value is returned. Results that come later are polled with waitUntil,
 * and answerDialog closes the program's message boxes and returns their text.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SetupTest {
	static setuppage page;

	@BeforeAll
	static void start() throws Exception {
		startProgram();
		page = main._setuppage;
	}

	static List<String> berge() throws Exception {
		// Each row comes back with its columns joined by '|', as the assertions below compare
		// them. The ORDER BY on Berg keeps the list order fixed for the exact comparison, and an
		// empty Ele leaves the row ending in '|'.
		return query(Path.of(starter._pfad_service, "BergePos.db"), "SELECT Berg, Lat, Lon, Loc, Ele FROM Berge ORDER BY Berg");
	}

	@Test
	void settingsOnThePageSurviveARestartOfTheStore() throws Exception {
		runFx(() -> {
			// The entry is picked by its position in the spinner's own list, so the test does not
			// depend on where "yyyy-MM-dd" sits in that list.
			page._spn_setup_dateformat.setSelectedIndex(page._spn_setup_dateformat.getItems().IndexOf("yyyy-MM-dd"));
			page._chk_band_6m.setChecked(false);
			page._chk_setup3_autoclear.setChecked(false);
			page._btn_setup_save_click();
		});
		// The main page's date label is updated after the save returns, so the test polls it. The
		// pattern only checks for a four-digit year, then two digits and two digits.
		waitUntil("main form in the new date format", 5000, () -> b4xpages._mainpage()._lbl_datum.getText().matches("\\d{4}-\\d{2}-\\d{2}"));
		assertEquals("yyyy-MM-dd", page._vardateformat);
		assertFalse(page._varsetup3_autoclear);
		// Unchecking 6m takes that band out of the main page's band spinner, while a band left
		// checked such as 2m stays in it.
		assertEquals(-1, onFx(() -> b4xpages._mainpage()._spinner1.getItems().IndexOf("6m")), "6m left the band list");
		assertTrue(onFx(() -> b4xpages._mainpage()._spinner1.getItems().IndexOf("2m")) >= 0);
		// A new kvs reads the stored settings again, which shows the values were written out and
		// are not just held in the page's fields. Check boxes are stored as "0" and "1".
		kvs k = new kvs();
		runFx(() -> k._initialize(main.ba));
		assertEquals("yyyy-MM-dd", k._setupkey.Get("DateFormat"));
		assertEquals("0", k._setupkey.Get("Band_6m"));
		assertEquals("0", k._setupkey.Get("SetUp3_AutoClear"));
		assertEquals("1", k._setupkey.Get("Band_2m"));
	}

	@Test
	void logFileNameFollowsTheSaveModeSetOnThePage() throws Exception {
		// Save mode 3 builds the name from the format in the save-format box. The expected name
		// uses the current date in UTC, so with "yyyyMMdd" the file is that date followed by
		// ".db".
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd");
		f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		String today = f.format(new java.util.Date());
		assertEquals(today + ".db", onFx(() -> {
			page._spinnersavemode._setselectedindex(3);
			page._box_setup_saveformat.setText("yyyyMMdd");
			// _savevalues has to run before _gendateiname, because the name is built from the
			// saved setting and not from the controls.
			page._savevalues();
			return servicemodul._gendateiname();
		}));
		// Save mode 4 takes the fixed text from the save-name box and appends ".db", so "Fieldday"
		// gives "Fieldday.db".
		assertEquals("Fieldday.db", onFx(() -> {
			page._spinnersavemode._setselectedindex(4);
			page._box_setup_savename.setText("Fieldday");
			page._savevalues();
			return servicemodul._gendateiname();
		}));
		// The store keeps the mode that was saved last, as text.
		assertEquals("4", page._kvs._setupkey.Get("SaveMode"));
	}

	@Test
	void summitDownloadFillsBergePosThroughTheService() throws Exception {
		Path data = Files.createTempFile("refs", ".json");
		// Three summits are served, and two of them start with the reference prefix that gets
		// typed. A real wff value is appended to the reference as " ;DLFF-0001", while the text
		// "null" and an empty wff add nothing, as the expected rows at the first download show.
		Files.writeString(data, "{\"summits\":["
				+ "{\"ref\":\"DL/AM-001\",\"name\":\"Zugspitze\",\"latitude\":\"47.42\",\"longitude\":\"10.98\",\"locator\":\"JN57LK\",\"height\":\"2962\",\"wff\":\"DLFF-0001\",\"gna\":\"\",\"cota\":\"\",\"wca\":\"\",\"gca\":\"\",\"wlota\":\"\",\"iota\":\"\"},"
				+ "{\"ref\":\"DL/AM-002\",\"name\":\"Watzmann\",\"latitude\":\"47.55\",\"longitude\":\"12.92\",\"locator\":\"JN67NN\",\"height\":\"2713\",\"wff\":\"null\",\"gna\":\"\",\"cota\":\"\",\"wca\":\"\",\"gca\":\"\",\"wlota\":\"\",\"iota\":\"\"},"
				+ "{\"ref\":\"OE/TI-001\",\"name\":\"Wildspitze\",\"latitude\":\"46.88\",\"longitude\":\"10.87\",\"locator\":\"JN56LV\",\"height\":\"3768\",\"wff\":\"\",\"gna\":\"\",\"cota\":\"\",\"wca\":\"\",\"gca\":\"\",\"wlota\":\"\",\"iota\":\"\"}]}");
		// The service is started on port 0 so that it gets a free port, which s.port() gives back.
		stubs.SummitService s = new stubs.SummitService(0, data);
		// The earlier value of http.standin is kept here so the finally block can set it back.
		String old = System.getProperty("http.standin");
		System.setProperty("http.standin", "http://127.0.0.1:" + s.port());
		try {
			runFx(() -> {
				page._box_setup_ref.setText("DL/AM");
				page._btn_setup_download_click();
			});
			// With "DL/AM" typed, only the two DL/AM summits are downloaded, and the dialog
			// reports that count.
			assertTrue(answerDialog("OK").contains("2"));
			assertEquals(List.of("DL/AM-001 ;DLFF-0001|47.42|10.98|JN57LK|2962", "DL/AM-002|47.55|12.92|JN67NN|2713"), berge());
			// a single reference not stored yet is fetched on its own and shown
			runFx(() -> {
				page._box_setup_ref.setText("OE/TI-001");
				// The reference info looks up a summit that is not in BergePos.db yet, fetches it
				// alone, and stores it as well as showing it.
				page._btn_setup_refinfo_click();
			});
			assertTrue(answerDialog("OK").contains("Wildspitze"));
			assertTrue(berge().contains("OE/TI-001|46.88|10.87|JN56LV|3768"));
			runFx(() -> page._box_setup_ref.setText("DL/AM"));
			s.stop();
			runFx(() -> page._btn_setup_download_click());
			// After the service is stopped the same download fails. The dialog then starts with
			// the localized text under txt_err_T.
			assertTrue(answerDialog("OK").startsWith(onFx(() -> main._loc._localize("txt_err_T"))));
		} finally {
			s.stop();
			System.setProperty("http.standin", old);
		}
	}

	@Test
	void gpxImportStoresTheWaypoints() throws Exception {
		Path gpx = Files.createTempDirectory("gpx").resolve("small.gpx");
		Files.writeString(gpx, "<?xml version=\"1.0\"?><gpx version=\"1.0\" creator=\"test\" xmlns=\"http://www.topografix.com/GPX/1/0\">"
				+ "<wpt lat=\"50.1\" lon=\"8.2\"><ele>512</ele><name>DM/HE-101</name><cmt>Hausberg JO40AC</cmt></wpt>"
				+ "<wpt lat=\"51.0\" lon=\"9.0\"><ele>0</ele><name>DM/NS-002</name><cmt>Huegel</cmt></wpt></gpx>");
		// _gpx_import takes the folder and the file name as two separate arguments.
		runFx(() -> page._gpx_import(gpx.getParent().toString(), "small.gpx"));
		answerDialog("OK");
		List<String> rows = berge();
		// When the cmt text holds a locator, as in "Hausberg JO40AC", that locator is stored.
		assertTrue(rows.contains("DM/HE-101|50.1|8.2|JO40AC|512"), rows.toString());
		// "Huegel" holds no locator, so one is computed from the position: 51.0/9.0 gives field
		// JO, square 41 and subsquare MA. The elevation 0 is stored as an empty Ele.
		assertTrue(rows.contains("DM/NS-002|51.0|9.0|JO41MA|"), rows.toString());
		// This second file has no XML declaration and no namespace, and only one wpt. It checks
		// that a lone waypoint is imported too: 49.5/7.5 gives JN39SM.
		Files.writeString(gpx, "<gpx><wpt lat=\"49.5\" lon=\"7.5\"><ele>300</ele><name>DM/RP-001</name><cmt>Einzeln</cmt></wpt></gpx>");
		runFx(() -> page._gpx_import(gpx.getParent().toString(), "small.gpx"));
		answerDialog("OK");
		assertTrue(berge().contains("DM/RP-001|49.5|7.5|JN39SM|300"), "one waypoint");
		// from a URL: the first attempt fails, the one retry fetches the file
		java.util.concurrent.atomic.AtomicInteger hits = new java.util.concurrent.atomic.AtomicInteger();
		// The handler answers the first request with 500 and every later one with 200. hits counts
		// the requests that reach this context.
		http().createContext("/peaks.gpx", x -> {
			byte[] b = "<gpx><wpt lat=\"50.6\" lon=\"10.7\"><ele>900</ele><name>DM/TH-001</name><cmt>Vom Netz</cmt></wpt></gpx>".getBytes();
			x.sendResponseHeaders(hits.incrementAndGet() == 1 ? 500 : 200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		runFx(() -> {
			page._box_setup_gpx_url.setText("https://example.org/peaks.gpx");
			page._btn_setup_gpx_url_click();
		});
		answerDialog("OK");
		assertTrue(berge().toString().contains("DM/TH-001|50.6|10.7|"), berge().toString());
		// Exactly two requests have to arrive: the failed first request and one retry. No retry,
		// or a second retry, would fail this check.
		assertEquals(2, hits.get(), "one retry");
	}
}
