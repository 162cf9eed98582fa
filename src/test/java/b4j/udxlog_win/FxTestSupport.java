/*
 * Test helpers that start the program inside a test JVM and drive its JavaFX interface from the
 * test thread. startProgram points user.home, the working folder and http.standin at fresh places,
 * runs main and waits until the main page is built. Every FX access goes through onFx, which hands
 * the work to the FX thread and blocks the caller for up to 30 seconds. waitUntil and answerDialog
 * build on onFx by polling. query and openFiles read a SQLite file and the process's open file
 * handles.
 */
package b4j.udxlog_win;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javafx.application.Platform;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Shared test support of all test classes.
 * <ul>
 * <li>{@link #startProgram()}: fresh temp folders as user.home and working folder, http.standin on a local
 * server ({@link #http()}, 404 unless a test adds a context), then the program started as main starts it;
 * returns the main page once B4XPage_Created and the start lists are done. Windows of an earlier start are
 * closed first.</li>
 * <li>{@link #useTempDirs()}: only the temp folders (returns the new user.home).</li>
 * <li>{@link #onFx(Callable)} / {@link #runFx(FxRunnable)}: run on the JavaFX thread and wait (exceptions rethrown).</li>
 * <li>{@link #waitUntil(String, long, BooleanSupplier)}: poll a condition on the FX thread until true or fail.</li>
 * <li>{@link #dialogPane()} / {@link #dialogText()} / {@link #answerDialog(String)}: the topmost open dialog (call
 * on the FX thread), its title and text, or press one of its buttons. Start actions that open modal dialogs
 * with BA.runLater, not runFx.</li>
 * <li>{@link #button(Object, String)}: a visible button by its text; {@link #query(Object, String)}: rows of an
 * SQLite file; {@link #openFiles(String)}: open files of this process by name.</li>
 * </ul>
 */
public final class FxTestSupport {
	public interface FxRunnable {
		void run() throws Exception;
	}

	/**
	 * Created once on the first startProgram and reused by later starts, so every start sees the
	 * same port.
	 */
	private static HttpServer http;

	private FxTestSupport() {
	}

	public static synchronized b4xmainpage startProgram() throws Exception {
		runFx(() -> {
			// Without this, closing every stage below could end the JavaFX runtime, and the next
			// start would have no FX thread.
			Platform.setImplicitExit(false);
			// The window list is copied first because closing a stage removes it from
			// Window.getWindows() during the loop.
			for (Window w : new ArrayList<>(Window.getWindows())) if (w instanceof Stage) ((Stage) w).close();
		});
		Path service = useTempDirs().resolve("UDXLog_Win").resolve("Service");
		// the small-screen question (xvfb screens are small) counts as answered
		Files.createDirectories(service);
		// The folder is created first because writeString does not create missing parents.
		Files.writeString(service.resolve("Small_Layout.udx"), "0");
		if (http == null) {
			// Port 0 lets the system pick a free port, and the server binds only to the loopback
			// address.
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.start();
		}
		System.setProperty("http.standin", "http://127.0.0.1:" + http.getAddress().getPort());
		main.main(new String[0]);
		// the clock fills the date field once B4XPage_Created has run to its end
		waitUntil("program started", 30000, () -> b4xpages._mainpage()._lbl_datum.getText().length() > 0);
		return onFx(() -> b4xpages._mainpage());
	}

	public static HttpServer http() {
		return http;
	}

	public static Path useTempDirs() throws Exception {
		Path home = Files.createTempDirectory("udx-home");
		System.setProperty("user.home", home.toString());
		System.setProperty("user.dir", Files.createTempDirectory("udx-app").toString());
		return home;
	}

	public static <T> T onFx(Callable<T> c) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<>();
		// A result and a failure both complete the future, so the waiting test thread always
		// wakes. Only a hang runs into the 30-second timeout.
		anywheresoftware.b4a.BA.runLater(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable e) {
				f.completeExceptionally(e);
			}
		});
		try {
			return f.get(30, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			// Rethrows the lambda's own exception, such as an AssertionError-free IOException. A
			// non-Exception cause, such as an AssertionError, stays wrapped in the
			// ExecutionException.
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public static void runFx(FxRunnable r) throws Exception {
		onFx(() -> {
			r.run();
			return null;
		});
	}

	public static void waitUntil(String what, long timeoutMs, BooleanSupplier cond) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		// Each poll runs the condition on the FX thread. The time limit is checked only after a
		// false result, so the condition is tested at least once.
		while (!onFx(cond::getAsBoolean)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for: " + what);
			Thread.sleep(50);
		}
	}

	/** Title and text of the topmost open dialog, or null when none is open. */
	public static String dialogText() throws Exception {
		return onFx(() -> {
			javafx.scene.control.DialogPane p = dialogPane();
			// Gives for example "Title\nText". The window is cast to Stage, so a dialog shown in
			// some other window type would fail here.
			return p == null ? null : ((Stage) p.getScene().getWindow()).getTitle() + "\n" + p.getContentText();
		});
	}

	/**
	 * Waits for a dialog, presses its button with the given text and waits until it closed (so that what the
	 * program does after the dialog has run); returns the dialog's text.
	 */
	public static String answerDialog(String button) throws Exception {
		waitUntil("dialog", 30000, () -> dialogPane() != null);
		// The text is read before the button is pressed, while the dialog is still open.
		String text = dialogText();
		Window w = onFx(() -> {
			javafx.scene.control.DialogPane p = dialogPane();
			// Button texts are matched exactly and case-sensitively. When nothing matches, the
			// AssertionError lists the available types.
			for (javafx.scene.control.ButtonType t : p.getButtonTypes())
				if (t.getText().equals(button)) {
					Window win = p.getScene().getWindow();
					((javafx.scene.control.Button) p.lookupButton(t)).fire();
					return win;
				}
			throw new AssertionError("no button " + button + " in " + p.getButtonTypes());
		});
		// The window was taken before firing, so its closing can still be polled after the pane is
		// gone.
		waitUntil("dialog closed", 10000, () -> !w.isShowing());
		return text;
	}

	public static javafx.scene.control.DialogPane dialogPane() {
		javafx.scene.control.DialogPane found = null;
		// Every showing window whose root is a DialogPane overwrites the previous match, so the
		// one latest in the window list is returned.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene() != null && w.getScene().getRoot() instanceof javafx.scene.control.DialogPane)
				found = (javafx.scene.control.DialogPane) w.getScene().getRoot();
		return found;
	}

	/** The visible button with the given text under root (a Parent), or null. */
	public static javafx.scene.control.Button button(Object root, String text) {
		// The ".button" style class finds descendants at any depth. A root that is not a Parent
		// throws ClassCastException.
		for (javafx.scene.Node n : ((javafx.scene.Parent) root).lookupAll(".button"))
			if (n instanceof javafx.scene.control.Button && text.equals(((javafx.scene.control.Button) n).getText()) && n.isVisible())
				return (javafx.scene.control.Button) n;
		return null;
	}

	/** The rows that sql gives on the SQLite file db, each row's columns joined by "|". */
	public static java.util.List<String> query(Object db, String sql) throws Exception {
		java.util.List<String> out = new ArrayList<>();
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:" + db);
				java.sql.ResultSet r = c.createStatement().executeQuery(sql)) {
			while (r.next()) {
				// SQL NULL becomes the text "null" in every column, so the row (a, NULL, b)
				// becomes "a|null|b".
				StringBuilder sb = new StringBuilder(String.valueOf(r.getString(1)));
				for (int i = 2; i <= r.getMetaData().getColumnCount(); i++) sb.append('|').append(r.getString(i));
				out.add(sb.toString());
			}
		}
		return out;
	}

	/** Open files of this process whose path contains name. */
	public static long openFiles(String name) throws Exception {
		// Uses the Linux /proc view, where each entry is a symbolic link to a file this process
		// holds open.
		try (java.util.stream.Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
			return fds.filter(f -> {
				try {
					return Files.readSymbolicLink(f).toString().contains(name);
				} catch (java.io.IOException e) {
					return false; // closed while listing
				}
			}).count();
		}
	}
}
