// Stand-in of the httpjob class: GET and multipart POST, the body kept in a temp file until Release.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public boolean _success = false;
	public String _errormessage = "";
	/** The stream the body is being written to; initialized once the response has arrived. */
	public File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
	public Response _response = null;
	public Object _target = null;
	public int _taskid = 0;
	private Request request = new Request();

	/** A file part of PostMultipart. */
	public static class _multipartfiledata {
		public String Dir, FileName, KeyName, ContentType;

		public void Initialize() {
			Dir = FileName = KeyName = ContentType = "";
		}
	}

	/** The request of the job; its timeout counts until the request is sent. */
	public static class Request {
		int timeout = 30000;

		public void setTimeout(int ms) {
			timeout = ms;
		}
	}

	/** The response headers, available while the body is being written. */
	public static class Response {
		final java.net.http.HttpResponse<?> resp;

		Response(java.net.http.HttpResponse<?> resp) {
			this.resp = resp;
		}

		public long getContentLength() {
			return resp.headers().firstValueAsLong("content-length").orElse(-1);
		}
	}

	/** JobDone(job) will be raised on _target. */
	public Object _initialize(BA _ba, String _name, Object _target) {
		ba = _ba;
		this._target = _target;
		_success = false;
		_errormessage = "";
		request = new Request();
		return this;
	}

	/** The URL, or with the system property http.standin set, that base URL with the URL's path and query. */
	static java.net.URI uri(String url) {
		// The library's HttpJob sends each request to the link as given; only this stub reads a
		// system property and, when it is set, swaps in its base URL while keeping the link's path
		// and query.
		String base = System.getProperty("http.standin");
		if (base == null || base.isEmpty()) return java.net.URI.create(url);
		int p = url.indexOf('/', url.indexOf("://") + 3);
		return java.net.URI.create(base.replaceAll("/+$", "") + (p < 0 ? "/" : url.substring(p)));
	}

	public void _download(String _link) {
		_out = new File.OutputStreamWrapper();
		httputils2service.submit(this, java.net.http.HttpRequest.newBuilder(uri(_link)).GET());
	}

	/** POST multipart/form-data: the fields, then the files (List of _multipartfiledata). */
	public void _postmultipart(String _link, Map _fields, List _files) throws Exception {
		String b = "----stand-in-" + System.nanoTime();
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		BA.IterableList keys = _fields.Keys();
		for (int i = 0; i < keys.getSize(); i++)
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + keys.Get(i) + "\"\r\n\r\n" + _fields.Get(keys.Get(i)) + "\r\n").getBytes("UTF-8"));
		for (int i = 0; i < _files.getSize(); i++) {
			_multipartfiledata fd = (_multipartfiledata) _files.Get(i);
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\"" + fd.FileName
					+ "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n").getBytes("UTF-8"));
			body.write(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(fd.Dir, fd.FileName)));
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + b + "--\r\n").getBytes("UTF-8"));
		_out = new File.OutputStreamWrapper();
		httputils2service.submit(this, java.net.http.HttpRequest.newBuilder(uri(_link)).header("Content-Type", "multipart/form-data; boundary=" + b)
				.POST(java.net.http.HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())));
	}

	public Request _getrequest() {
		return request;
	}

	private java.io.File file() {
		return new java.io.File(httputils2service._tempfolder, String.valueOf(_taskid));
	}

	public String _getstring() throws Exception {
		return java.nio.file.Files.readString(file().toPath(), java.nio.charset.StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() throws Exception {
		return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), new java.io.FileInputStream(file()));
	}

	/** Deletes the body file. */
	public void _release() {
		file().delete();
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
