/*
 * Starts the program three times in a fixed order against the update answers on the shared test
 * HTTP server. Each run checks whether an update dialog appears and whether LastVersionCheck.udx
 * is in the user's service folder. Test 1 finds no service and expects that file to be missing,
 * the later tests serve a version, and only a successful check writes the file.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import stubs.UpdateService;

/** The version check at start (program 1.0.0, new versions offered by default), against the update stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UpdateTest {
	static Path service() {
		return Paths.get(System.getProperty("user.home"), "UDXLog_Win", "Service");
	}

	@AfterAll
	static void reset() {
		// The registered context is removed so that later tests using http() get no update
		// answers.
		http().removeContext("/UDXLog_Win/");
	}

	/** No update service (404): the start runs to its end, nothing is asked, and the next start checks again. */
	@Test
	@Order(1)
	void failedRequestLeavesTheProgramRunning() throws Exception {
		startProgram();
		assertNull(dialogText());
		assertFalse(Files.exists(service().resolve("LastVersionCheck.udx")));
	}

	@Test
	@Order(2)
	void newerVersionIsAskedForAndItsFileDownloaded() throws Exception {
		Path file = Files.createTempDirectory("udx-upd").resolve("UDXLog_Win_1.0.1.jar");
		// 54321 zero bytes give a size that can be checked after the download.
		Files.write(file, new byte[54321]);
		UpdateService.serve(http(), "1.0.1", file.toString());
		Path temp = Files.createTempDirectory("udx-temp");
		String tmpdir = System.getProperty("java.io.tmpdir");
		// The download is written under java.io.tmpdir, so that property points at a fresh folder
		// here and is set back in the finally block.
		System.setProperty("java.io.tmpdir", temp.toString());
		try {
			startProgram();
			assertTrue(answerDialog("Ja").contains("Version 1.0.1 ist verfügbar"));
			// "Nein": the installer is not started
			assertTrue(answerDialog("Nein").contains("Download erfolgt"));
			assertEquals(54321, Files.size(temp.resolve("UDXLog_Win_1.0.1.jar")));
		} finally {
			System.setProperty("java.io.tmpdir", tmpdir);
		}
	}

	@Test
	@Order(3)
	void sameVersionAsksNothing() throws Exception {
		UpdateService.serve(http(), "1.0.0", "UDXLog_Win_1.0.0.jar");
		startProgram();
		assertNull(dialogText());
		assertTrue(Files.exists(service().resolve("LastVersionCheck.udx")));
	}
}
