// Stand-in for the B4J runtime class File: folders, files, streams, text and map files.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.Set;

/** Paths are plain file-system paths; texts are UTF-8. */
public class File {
	private static java.io.File f(String dir, String name) {
		return new java.io.File(dir, name);
	}

	/** The working folder. */
	public static String getDirApp() {
		return System.getProperty("user.dir");
	}

	public static String getDirTemp() {
		return System.getProperty("java.io.tmpdir");
	}

	/** The folder Files/ of the class path (src/main/resources/Files, copied to the build's classes). */
	public static String getDirAssets() {
		URL u = File.class.getClassLoader().getResource("Files");
		try {
			return u != null && "file".equals(u.getProtocol()) ? new java.io.File(u.toURI()).getPath()
					: new java.io.File("src/main/resources/Files").getAbsolutePath();
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	/** <user.home>/<name>, created when missing. */
	public static String DirData(String name) {
		// This stub always makes the folder under user.home; B4J's own DirData gives the user's
		// AppData folder on Windows and the same path as DirApp on other systems.
		java.io.File d = new java.io.File(System.getProperty("user.home"), name);
		d.mkdirs();
		return d.getPath();
	}

	public static String Combine(String dir, String name) {
		return f(dir, name).getPath();
	}

	public static boolean Exists(String dir, String name) {
		return f(dir, name).exists();
	}

	public static boolean Delete(String dir, String name) {
		return f(dir, name).delete();
	}

	public static void MakeDir(String parent, String dir) {
		f(parent, dir).mkdirs();
	}

	public static String GetName(String path) {
		return new java.io.File(path).getName();
	}

	public static String GetFileParent(String path) {
		String p = new java.io.File(path).getParent();
		return p == null ? "" : p;
	}

	public static long Size(String dir, String name) {
		return f(dir, name).length();
	}

	public static String GetUri(String dir, String name) {
		return f(dir, name).toURI().toString();
	}

	/** Names of the files and folders in dir (an empty list when dir can't be read). */
	public static List ListFiles(String dir) {
		String[] names = new java.io.File(dir).list();
		List l = new List();
		l.Initialize();
		if (names != null) for (String n : names) l.Add(n);
		return l;
	}

	/** Raises complete(Boolean success, List names) with the returned sender. */
	public static Object ListFilesAsync(BA ba, String dir) {
		Object sender = new Object();
		BA.background(() -> {
			boolean ok = new java.io.File(dir).isDirectory();
			ba.raiseEventFromUI(sender, "complete", ok, ListFiles(dir));
		});
		return sender;
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		Files.copy(f(dirSource, fileSource).toPath(), f(dirTarget, fileTarget).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Raises complete(Boolean success) with the returned sender. */
	public static Object CopyAsync(BA ba, String dirSource, String fileSource, String dirTarget, String fileTarget) {
		Object sender = new Object();
		BA.background(() -> {
			boolean ok = true;
			try {
				Copy(dirSource, fileSource, dirTarget, fileTarget);
			} catch (IOException e) {
				ba.setLastException(e);
				ok = false;
			}
			ba.raiseEventFromUI(sender, "complete", ok);
		});
		return sender;
	}

	/** Copies all of in to out and closes both. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try (in; out) {
			in.transferTo(out);
		}
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(new FileInputStream(f(dir, name)));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(f(dir, name), append));
		return w;
	}

	public static byte[] ReadBytes(String dir, String name) throws IOException {
		return Files.readAllBytes(f(dir, name).toPath());
	}

	public static void WriteBytes(String dir, String name, byte[] data) throws IOException {
		Files.write(f(dir, name).toPath(), data);
	}

	public static String ReadString(String dir, String name) throws IOException {
		return new String(ReadBytes(dir, name), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		WriteBytes(dir, name, text.getBytes(StandardCharsets.UTF_8));
	}

	private static List readLines(Reader r) throws IOException {
		List l = new List();
		l.Initialize();
		try (BufferedReader br = new BufferedReader(r)) {
			for (String s = br.readLine(); s != null; s = br.readLine()) l.Add(s);
		}
		return l;
	}

	/** The lines of a text file, as a list that may be changed. */
	public static List ReadList(String dir, String name) throws IOException {
		return readLines(new StringReader(ReadString(dir, name)));
	}

	/** Map files use the properties format; entries keep their order. */
	public static Map ReadMap(String dir, String name) throws IOException {
		// Entries keep the file's order here because ReadMap2 puts each pair straight into the
		// ordered map; B4J's own ReadMap does not promise to keep that order.
		Map m = new Map();
		m.Initialize();
		ReadMap2(dir, name, m);
		return m;
	}

	public static void ReadMap2(String dir, String name, Map map) throws IOException {
		new Properties() {
			@Override
			public synchronized Object put(Object key, Object value) {
				return map.getObject().put(key, value);
			}
		}.load(new StringReader(ReadString(dir, name)));
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		Map.MyMap text = new Map.MyMap();
		map.getObject().forEach((k, v) -> text.put(String.valueOf(k), String.valueOf(v)));
		StringWriter w = new StringWriter();
		new Properties() {
			@Override
			public Set<java.util.Map.Entry<Object, Object>> entrySet() {
				return text.entrySet();
			}
		}.store(w, null);
		WriteString(dir, name, w.toString());
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize(InputStream in) {
			setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
		}

		/** All remaining lines; closes the reader. */
		public List ReadList() throws IOException {
			return readLines(getObject());
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void Write(String text) throws IOException {
			getObject().write(text);
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text + "\n");
		}

		public void WriteList(List lines) throws IOException {
			for (Object o : lines.getObject()) WriteLine(String.valueOf(o));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
