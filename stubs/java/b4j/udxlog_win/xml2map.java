// Stand-in of the xml2map class: parses XML into nested Maps and Lists.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class xml2map extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Object _initialize(BA _ba) {
		ba = _ba;
		return this;
	}

	/**
	 * The root element as a Map {name: value}. An element with neither attributes nor child elements
	 * is its text; otherwise a Map with "Attributes" (Map), "Text" (if any) and one key per child
	 * name. A child that is such a Map always comes in a List (gpx_service walks "wpt" as one), a
	 * text child only when its name occurs more than once.
	 */
	public Map _parse2(File.InputStreamWrapper _in) throws Exception {
		javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		f.setExpandEntityReferences(false);
		Element root;
		try (java.io.InputStream is = _in.getObject()) {
			root = f.newDocumentBuilder().parse(is).getDocumentElement();
		}
		Map m = new Map();
		m.Initialize();
		m.Put(root.getTagName(), value(root));
		return m;
	}

	private Object value(Element e) {
		Map m = new Map();
		m.Initialize();
		StringBuilder text = new StringBuilder();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element c = (Element) n;
				Object v = value(c);
				// The library's Xml2Map keeps a lone child element as a Map and makes a List only
				// when the name repeats; this stub puts every child with attributes or child
				// elements in a List from its first occurrence.
				if (!m.ContainsKey(c.getTagName())) m.Put(c.getTagName(), v instanceof String ? v : new java.util.ArrayList<>(java.util.List.of(v)));
				else {
					Object old = m.Get(c.getTagName());
					if (old instanceof java.util.ArrayList) ((java.util.ArrayList<Object>) old).add(v);
					else m.Put(c.getTagName(), new java.util.ArrayList<>(java.util.Arrays.asList(old, v)));
				}
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) text.append(n.getNodeValue());
		}
		String t = text.toString().trim();
		if (m.getSize() == 0 && !e.hasAttributes()) return t;
		if (e.hasAttributes()) {
			Map a = new Map();
			a.Initialize();
			for (int i = 0; i < e.getAttributes().getLength(); i++) a.Put(e.getAttributes().item(i).getNodeName(), e.getAttributes().item(i).getNodeValue());
			m.Put("Attributes", a.getObject());
		}
		if (!t.isEmpty()) m.Put("Text", t);
		return m.getObject();
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
