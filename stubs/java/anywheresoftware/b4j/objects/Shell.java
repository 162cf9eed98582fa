// Stand-in for the B4J runtime class Shell: runs a process and raises <event>_processcompleted.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class Shell {
	private String eventName;
	private final java.util.List<String> command = new ArrayList<>();

	/** args may be an uninitialized list (no arguments). */
	public void Initialize(String eventName, String executable, List args) {
		this.eventName = eventName;
		command.clear();
		command.add(executable);
		if (args != null && args.getObject() != null) for (Object a : args.getObject()) command.add(String.valueOf(a));
	}

	/**
	 * Starts the process; when it ends (or timeoutMs passes, if above 0) raises on the FX thread
	 * <event>_processcompleted(Boolean success, Integer exitCode, String stdOut, String stdErr).
	 */
	public void Run(BA ba, long timeoutMs) {
		BA.background(() -> {
			boolean ok = false;
			int code = -1;
			String out = "", err = "";
			try {
				Process p = new ProcessBuilder(command).start();
				CompletableFuture<byte[]> e = CompletableFuture.supplyAsync(() -> {
					try {
						return p.getErrorStream().readAllBytes();
					} catch (java.io.IOException x) {
						return new byte[0];
					}
				});
				out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
				if (timeoutMs > 0 && !p.waitFor(timeoutMs, TimeUnit.MILLISECONDS)) p.destroyForcibly();
				else {
					code = p.waitFor();
					ok = true;
				}
				err = new String(e.get(), StandardCharsets.UTF_8);
			} catch (Exception x) {
				ba.setLastException(x);
				err = x.toString();
			}
			ba.raiseEventFromUI(this, eventName + "_processcompleted", ok, code, out, err);
		});
	}
}
