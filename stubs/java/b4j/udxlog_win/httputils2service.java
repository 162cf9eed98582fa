// Stand-in of the httputils2service module: runs the requests of httpjob with java.net.http.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class httputils2service {
	static final java.net.http.HttpClient client = java.net.http.HttpClient.newBuilder().followRedirects(java.net.http.HttpClient.Redirect.NORMAL).build();
	/** Running jobs by task id; an entry is removed when its job is done. */
	public static Map _taskidtojob = new Map();
	/** Each body is written to <TempFolder>/<task id> while it arrives. */
	public static String _tempfolder = System.getProperty("java.io.tmpdir");
	private static int taskCounter;

	static {
		_taskidtojob.Initialize();
	}

	/**
	 * Sends the job's request on a background thread, started from a later turn of the FX thread so that
	 * settings made right after Download still count, and raises JobDone(job) on the job's target once the
	 * body is in or the request failed.
	 */
	static void submit(httpjob job, java.net.http.HttpRequest.Builder req) {
		BA.runLater(() -> {
			int id = ++taskCounter;
			_taskidtojob.Put(id, job);
			java.io.File f = new java.io.File(_tempfolder, String.valueOf(id));
			java.util.concurrent.CompletableFuture.runAsync(() -> {
				String err = null;
				try {
					java.net.http.HttpResponse<java.io.InputStream> resp = client.send(req.timeout(java.time.Duration.ofMillis(job._getrequest().timeout)).build(),
							java.net.http.HttpResponse.BodyHandlers.ofInputStream());
					job._response = new httpjob.Response(resp);
					try (java.io.InputStream in = resp.body(); java.io.OutputStream out = new java.io.FileOutputStream(f)) {
						AbsObjectWrapper.ConvertToWrapper(job._out, out);
						in.transferTo(out);
					}
					if (resp.statusCode() / 100 != 2) err = "HTTP " + resp.statusCode() + " " + java.nio.file.Files.readString(f.toPath(), java.nio.charset.StandardCharsets.UTF_8);
				} catch (Exception e) {
					err = e.getMessage() != null ? e.getMessage() : e.toString();
				}
				String error = err;
				BA.runLater(() -> {
					_taskidtojob.Remove(id);
					job._taskid = id;
					job._success = error == null;
					job._errormessage = error == null ? "" : error;
					BA.of(job._target).raiseEvent(job, "jobdone", job);
				});
			});
		});
	}
}
