/*
 * Syncs the program's local log folder with a LogbookPeer that serves a temporary folder, with the
 * program's port set to the peer's. The tests run in a fixed order and build on each other. Test 1
 * fills the files both sides share. Test 2 changes record 1000 in them and leaves the connection
 * open after its sync, which tests 3 and 4 need. Test 5 stops the peer. Log files are SQLite
 * databases written directly through sql and read back with calls. The Connect button toggles the
 * connection, so before a new sync the tests press it once to disconnect.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.sql.Connection;
import java.sql.DriverManager;
import javafx.scene.control.Button;
import javafx.scene.paint.Color;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import stubs.LogbookPeer;

/** Sync with a remote logbook (the stand-in peer on 127.0.0.1), started with the Connect button. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SyncTest {
	static b4xmainpage mp;
	/**
	 * local is the program's log folder from the setup page, and remote is the folder the peer
	 * serves.
	 */
	static Path local, remote;
	static LogbookPeer peer;

	@BeforeAll
	static void start() throws Exception {
		mp = startProgram();
		local = Files.createDirectories(Path.of(onFx(() -> main._setuppage._varlogpfad)));
		remote = Files.createTempDirectory("udx-peer");
		peer = new LogbookPeer(remote.toFile());
		// Listening on port 0 gives a free port, and mp._port has to hold it before Connect is
		// pressed.
		int port = peer.listen(0);
		runFx(() -> mp._port = port);
	}

	@AfterAll
	static void stop() throws Exception {
		peer.close();
	}

	static void sql(Path dir, String file, String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve(file))) {
			// The statements run in the given order, so a file can be created, filled and marked
			// in one call.
			for (String s : statements) c.createStatement().execute(s);
		}
	}

	static String calls(Path dir, String file) throws Exception {
		// The result lists "id=Call" pairs by id, separated by spaces, for example "1000=...
		// 1001=...".
		return String.join(" ", query(dir.resolve(file), "SELECT id || '=' || Call FROM log ORDER BY id"));
	}

	static String row(long id, String call) {
		// Kommentar and QSL_SND are empty texts, while GMA_Upload, QSL_SND_Date and QSL_RCV are
		// NULL. Both kinds must survive a sync without turning into the text 'null'.
		return "INSERT INTO log (id, Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV) VALUES ("
				+ id + ", '2026-12-01', '10:00', '" + call + "', '59', '57', '2m', 'FM', 'DM/BM-001', '', '', NULL, '', NULL, NULL)";
	}

	/** Rows of the file on either side that hold the text 'null' where the field was empty. */
	static int nullTexts(String file) throws Exception {
		// The check is on the four-letter text 'null' in any of the five columns. A real NULL does
		// not match the IN test.
		String sql = "SELECT count(*) FROM log WHERE 'null' IN (Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV)";
		return Integer.parseInt(query(local.resolve(file), sql).get(0)) + Integer.parseInt(query(remote.resolve(file), sql).get(0));
	}

	/** Types the address, presses Connect and waits for the end of the sync (status colour green). */
	static void connectAndSync() throws Exception {
		runFx(() -> {
			// The status colour is reset to gray first, so the wait for green cannot pass on the
			// colour left by an earlier sync.
			mp._lblstatuscol.setTextColor(Color.GRAY);
			mp._txtip.setText("127.0.0.1");
			mp._btnconnect.getObject().fire();
		});
		// The test needs both the connected flag and the green status, because either one alone
		// can be true while the sync is still running.
		waitUntil("sync done", 20000, () -> mp._connected && Color.GREEN.equals(mp._lblstatuscol.getObject().getTextFill()));
	}

	/** Presses Connect, takes one side for all records in the duplicates dialog and waits for the end of the sync. */
	static void syncThroughDuplicates(String all) throws Exception {
		runFx(() -> {
			mp._lblstatuscol.setTextColor(Color.GRAY);
			mp._btnconnect.getObject().fire();
		});
		waitUntil("duplicates dialog", 20000, () -> button(mp._root.getObject(), "Fertig") != null);
		// the dialog's buttons lie inside the main window as it first opens
		assertTrue(onFx(() -> {
			Button done = button(mp._root.getObject(), "Fertig");
			// The bottom edge of the button, in scene coordinates, must not go below the scene's
			// height.
			return done.localToScene(done.getBoundsInLocal()).getMaxY() <= done.getScene().getHeight();
		}));
		runFx(() -> {
			// The button for one side applies to every record before Fertig closes the dialog. The
			// order matters, because Fertig ends the choice.
			button(mp._root.getObject(), all).fire();
			button(mp._root.getObject(), "Fertig").fire();
		});
		waitUntil("sync done", 20000, () -> Color.GREEN.equals(mp._lblstatuscol.getObject().getTextFill()));
	}

	@Test
	@Order(1)
	void syncCopiesRemoteOnlyQsosToLocalAndLocalOnlyToRemote() throws Exception {
		String tbl = onFx(() -> starter._tablegenquery);
		// Record 1000 is on both sides, 1001 is only local and 1002 is only remote. A second file
		// exists only on the peer and has to be created locally.
		sql(local, "20261201.db", tbl, row(1000, "DL1AAA"), row(1001, "DL2LOC"));
		sql(remote, "20261201.db", tbl, row(1000, "DL1AAA"), row(1002, "DL3REM"));
		sql(remote, "20261202.db", tbl, row(2000, "DL4NEW"));
		connectAndSync();
		assertEquals("Connected", onFx(() -> mp._lblstatus.getText()));
		assertEquals("1000=DL1AAA 1001=DL2LOC 1002=DL3REM", calls(local, "20261201.db"));
		assertEquals("1000=DL1AAA 1001=DL2LOC 1002=DL3REM", calls(remote, "20261201.db"));
		assertEquals("2000=DL4NEW", calls(local, "20261202.db"));
		assertEquals(0, nullTexts("20261201.db") + nullTexts("20261202.db"));
	}

	@Test
	@Order(2)
	void qsoChangedOnBothSidesGoesThroughTheDuplicatesDialog() throws Exception {
		// The connection from test 1 is still open, so this press disconnects, and the files are
		// changed while no sync runs.
		runFx(() -> mp._btnconnect.getObject().fire());
		waitUntil("disconnected", 5000, () -> !mp._connected);
		// An id listed in ChangedIDs on both sides is a conflict, which the sync hands to the
		// duplicates dialog instead of merging.
		String changed = "CREATE TABLE IF NOT EXISTS ChangedIDs (ChangedID INTEGER PRIMARY KEY)";
		sql(local, "20261201.db", changed, "INSERT INTO ChangedIDs VALUES (1000)", "UPDATE log SET Call='DL1LOC' WHERE id=1000");
		sql(remote, "20261201.db", changed, "INSERT INTO ChangedIDs VALUES (1000)", "UPDATE log SET Call='DL1REM' WHERE id=1000");
		// the same id changed in a second file: each file gets only its own record
		sql(local, "20261202.db", row(1000, "DL5LOC"), changed, "INSERT INTO ChangedIDs VALUES (1000)");
		sql(remote, "20261202.db", row(1000, "DL5REM"), changed, "INSERT INTO ChangedIDs VALUES (1000)");
		syncThroughDuplicates("alle Local");
		assertTrue(calls(local, "20261201.db").startsWith("1000=DL1LOC "));
		assertTrue(calls(remote, "20261201.db").startsWith("1000=DL1LOC "));
		assertTrue(calls(remote, "20261202.db").startsWith("1000=DL5LOC "));
		// After the sync the remote file no longer has a ChangedIDs table.
		assertEquals(List.of(), query(remote.resolve("20261201.db"), "SELECT name FROM sqlite_master WHERE name = 'ChangedIDs'"));
		assertEquals(0, nullTexts("20261201.db"));
		// the remote versions, chosen for both files, go to the local files the same way
		runFx(() -> mp._btnconnect.getObject().fire());
		waitUntil("disconnected", 5000, () -> !mp._connected);
		for (String f : new String[] {"20261201.db", "20261202.db"}) {
			// f.charAt(7) is the character just before ".db", so the first file gets X1LOC and
			// X1REM and the second X2LOC and X2REM.
			sql(local, f, changed, "INSERT INTO ChangedIDs VALUES (1000)", "UPDATE log SET Call='X" + f.charAt(7) + "LOC' WHERE id=1000");
			sql(remote, f, changed, "INSERT INTO ChangedIDs VALUES (1000)", "UPDATE log SET Call='X" + f.charAt(7) + "REM' WHERE id=1000");
		}
		syncThroughDuplicates("alle Remote");
		assertTrue(calls(local, "20261201.db").startsWith("1000=X1REM "));
		assertTrue(calls(local, "20261202.db").startsWith("1000=X2REM "));
	}

	@Test
	@Order(3)
	void singleQsoSavedWhileConnectedGoesToThePeer() throws Exception {
		runFx(() -> {
			mp._lbl_call.setText("SM5LOC");
			mp._btn_save.getObject().fire();
		});
		answerDialog("OK");
		// The QSO goes into the file named by the current save mode, so the expected file name is
		// taken from _gendateiname.
		String file = onFx(() -> servicemodul._gendateiname());
		// The loop polls for up to 10 s until the peer's file exists and holds the call. The
		// assertion after it turns a timeout into a failure.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !(Files.exists(remote.resolve(file)) && calls(remote, file).contains("SM5LOC"));)
			Thread.sleep(50);
		assertTrue(calls(remote, file).contains("SM5LOC"));
	}

	@Test
	@Order(4)
	void qsoThePeerSendsIsStoredInTheLocalLog() throws Exception {
		String file = onFx(() -> servicemodul._gendateiname());
		// The peer pushes one QSO as an array of text fields, and the program has to add it to its
		// own log file.
		peer.writeSingle(file, new String[] {"2026-12-15", "10:00", "DK9PEER", "59", "57", "2m", "FM", "", "", ""});
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !calls(local, file).contains("DK9PEER");)
			Thread.sleep(50);
		assertTrue(calls(local, file).contains("DK9PEER"));
	}

	@Test
	@Order(5)
	void stoppedPeerAndUnreachableAddressEndDisconnected() throws Exception {
		peer.close();
		// The program notices the lost peer on its own, so the wait is generous.
		waitUntil("disconnected after the peer stopped", 30000, () -> !mp._connected);
		runFx(() -> {
			// lastException is cleared so the wait below can only be met by an exception from this
			// connection attempt.
			mp.ba.setLastException(null);
			mp._btnconnect.getObject().fire();
		});
		// Nothing listens on the port any more, so the attempt ends in a ConnectException and the
		// program stays disconnected.
		waitUntil("connection refused", 10000, () -> Common.LastException(mp.ba) instanceof java.net.ConnectException);
		assertEquals("Disconnected", onFx(() -> mp._lblstatus.getText()));
		assertFalse(onFx(() -> mp._connected));
	}
}
