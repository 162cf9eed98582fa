/*
 * Tests the main page's QSL menu, which marks QSOs sent, marks them received or uploads them to an
 * eQSL stub served on a free loopback port. log builds a three-row log and points the log view at
 * it without a filter, so the menu acts on that file. menu opens the QSL menu through the main
 * page's button and picks an entry by position; qslColumns reads QSL_SND, QSL_SND_Date and QSL_RCV
 * back in id order. Entry 0 marks sent, entry 1 marks received and entry 2 uploads, as the
 * assertions show.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.BA;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import javafx.scene.control.ListView;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QslTest {
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		startProgram();
		dir = Files.createTempDirectory("udx-qsl");
		int port;
		// Port 0 picks any free port; the socket is closed again so the stub can bind that port.
		try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		// The stub is given the port and the user and password pair it accepts.
		stubs.EqslService.main(new String[] {String.valueOf(port), "DL9XX:geheim"});
		// The system property is set before any test, so every upload here runs after it.
		System.setProperty("http.standin", "http://127.0.0.1:" + port);
	}

	/** A log with three QSOs of 15.12.2026, the last one from a summit, chosen in the log view without filter. */
	static Path log(String name) throws Exception {
		Path db = dir.resolve(name);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
			c.createStatement().execute(starter._tablegenquery);
			// Row two already has QSL_SND 'N'; row three has a summit in vomBerg.
			c.createStatement().execute("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND) VALUES "
					+ "('20261215','10:00','DL1AAA','59','59','2m','FM','','','',''), ('20261215','10:05','DL1BBB','59','59','70cm','SSB','','','','N'), "
					+ "('20261215','10:10','OE1CCC','599','599','2m','CW','DL/EW-001','','','')");
		}
		runFx(() -> {
			// Sets the file the log view loads, with no alternate log and an empty filter.
			main._page_logview._varlogtoload_pfad = dir.toString();
			main._page_logview._varlogtoload_file = name;
			main._page_logview._alterlogfile = false;
			starter._varfilter = "";
		});
		return db;
	}

	static List<String> qslColumns(Path db) throws Exception {
		return query(db, "SELECT QSL_SND, QSL_SND_Date, QSL_RCV FROM log ORDER BY id");
	}

	static String today() {
		// The yyyyMMdd form the date column is compared in.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** Chooses entry i of the menu that the main page's QSL button opens. */
	static void menu(int i) throws Exception {
		// Queued with runLater because the button opens a dialog; the wait then requires a dialog
		// whose content is a ListView, which is the menu.
		BA.runLater(() -> b4xpages._mainpage()._btn_qsl.getObject().fire());
		waitUntil("QSL menu", 10000, () -> dialogPane() != null && dialogPane().getContent() instanceof ListView);
		runFx(() -> ((ListView<?>) dialogPane().getContent()).getSelectionModel().select(i));
		answerDialog("OK");
	}

	/** Uploads through the QSL menu and returns the summary it shows. */
	static String upload(String user, String pw) throws Exception {
		runFx(() -> {
			main._page_qsl._txt_eqsl_user1.setText(user);
			main._page_qsl._txt_eqsl_pw1.setText(pw);
		});
		menu(2);
		return answerDialog("OK");
	}

	@Test
	void markingSentAndReceivedSetsTheColumns() throws Exception {
		Path db = log("mark.db");
		menu(0);
		menu(1);
		String t = today();
		// Marking sent fills QSL_SND and the date; marking received adds QSL_RCV Y.
		assertEquals(List.of("Y|" + t + "|Y", "Y|" + t + "|Y", "Y|" + t + "|Y"), qslColumns(db));
	}

	@Test
	void marksTheLogFileTheLogViewShows() throws Exception {
		Path other = log("other.db");
		Path current = log("current.db");
		// The log view now shows other.db, while the last log call set current.db as the file to
		// load.
		runFx(() -> main._page_logview._sel_other_logfile(other.toString()));
		menu(0);
		String t = today();
		assertEquals(List.of("Y|" + t + "|null", "Y|" + t + "|null", "Y|" + t + "|null"), qslColumns(other));
		// current.db is untouched; NULL dates read back as "null".
		assertEquals(List.of("|null|null", "N|null|null", "|null|null"), qslColumns(current));
	}

	@Test
	void uploadAddsMarksAndReportsDuplicatesTheSecondTime() throws Exception {
		Path db = log("upload.db");
		String first = upload("DL9XX", "geheim");
		assertTrue(first.contains("Add Success: 3"), first);
		String t = today();
		assertEquals(List.of("Y|" + t + "|null", "Y|" + t + "|null", "Y|" + t + "|null"), qslColumns(db));
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
			// Clearing QSL_SND makes the rows eligible for upload again.
			c.createStatement().execute("UPDATE log SET QSL_SND = ''");
		}
		String second = upload("DL9XX", "geheim");
		// The second upload adds nothing, and the stub reports all three rows as duplicates.
		assertTrue(second.contains("Add Success: 0") && second.contains("Dups: 3"), second);
	}

	@Test
	void wrongPasswordIsReportedAndMarksNothing() throws Exception {
		Path db = log("wrongpw.db");
		String text = upload("DL9XX", "falsch");
		assertTrue(text.contains(main._loc._localize("txt_UserPass_err")), text);
		// On the wrong password no column changes from its initial state.
		assertEquals(List.of("|null|null", "N|null|null", "|null|null"), qslColumns(db));
	}
}
