// Stand-in for the B4J runtime class JSONParser, reading with org.json's tokener.
package anywheresoftware.b4j.objects.collections;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.math.BigDecimal;
import java.util.ArrayList;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Objects come out as Map.MyMap (keys in text order), arrays as ArrayList, null as null. */
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() {
		Map m = new Map();
		// Each call parses the text again from its start, unlike B4J's JSONParser, which keeps one
		// tokener from Initialize so that a later call reads on from where the last one stopped.
		m.setObject((Map.MyMap) read(new JSONTokener(text)));
		return m;
	}

	@SuppressWarnings("unchecked")
	public List NextArray() {
		List l = new List();
		l.setObject((java.util.List<Object>) read(new JSONTokener(text)));
		return l;
	}

	private static Object read(JSONTokener t) {
		char c = t.nextClean();
		if (c == '{') {
			Map.MyMap m = new Map.MyMap();
			if (t.nextClean() == '}') return m;
			t.back();
			do {
				String key = t.nextValue().toString();
				if (t.nextClean() != ':') throw t.syntaxError("Expected ':'");
				m.put(key, read(t));
				c = t.nextClean();
			} while (c == ',');
			if (c != '}') throw t.syntaxError("Expected ',' or '}'");
			return m;
		}
		if (c == '[') {
			java.util.List<Object> l = new ArrayList<>();
			if (t.nextClean() == ']') return l;
			t.back();
			do {
				l.add(read(t));
				c = t.nextClean();
			} while (c == ',');
			if (c != ']') throw t.syntaxError("Expected ',' or ']'");
			return l;
		}
		t.back();
		Object v = t.nextValue();
		if (v == JSONObject.NULL) return null;
		return v instanceof BigDecimal ? (Object) ((BigDecimal) v).doubleValue() : v;
	}
}
