// Stand-in of the translation class of main._loc: key=text lines of a strings file.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public java.util.HashMap<String, String> _strings = new java.util.HashMap<>();

	/** Reads dir/file: one "key=text" per line, "\n" in the text stands for a line break. */
	public Object _initialize(BA _ba, String _dir, String _file) throws Exception {
		ba = _ba;
		for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(_dir, _file), java.nio.charset.StandardCharsets.UTF_8)) {
			int eq = line.indexOf('=');
			if (eq > 0) _strings.put(line.substring(0, eq).trim(), line.substring(eq + 1).replace("\\n", "\n"));
		}
		return this;
	}

	/** The text of the key, or the key itself when the file has none. */
	public String _localize(String _key) {
		return _strings.getOrDefault(_key, _key);
	}

	/** The text of the key with {1}, {2} ... replaced by the list items. */
	public String _localizeparams(String _key, List _params) {
		String s = _localize(_key);
		for (int i = 0; i < _params.getSize(); i++) s = s.replace("{" + (i + 1) + "}", String.valueOf(_params.Get(i)));
		return s;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
