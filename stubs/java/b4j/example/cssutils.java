// Stand-in for the library module b4j.example.cssutils: inline CSS properties of JavaFX nodes.
package b4j.example;

import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.scene.Node;
import javafx.scene.paint.Color;

public class cssutils {
	/** Sets (or replaces) one property in the node's inline style. */
	public static String _setstyleproperty(NodeWrapper.ConcreteNodeWrapper _n, String _key, String _value) throws Exception {
		Node n = _n.getObject();
		StringBuilder sb = new StringBuilder();
		for (String part : n.getStyle().split(";")) {
			int colon = part.indexOf(':');
			if (colon > 0 && !part.substring(0, colon).trim().equals(_key)) sb.append(part.trim()).append("; ");
		}
		n.setStyle(sb.append(_key).append(": ").append(_value).append(";").toString());
		return "";
	}

	public static String _setbackgroundcolor(NodeWrapper.ConcreteNodeWrapper _n, JFX.PaintWrapper _color) throws Exception {
		return _setstyleproperty(_n, "-fx-background-color", _colortohex(_color));
	}

	/** A colour as #rrggbbaa. */
	public static String _colortohex(JFX.PaintWrapper _color) throws Exception {
		Color c = (Color) _color.getObject();
		return String.format("#%02x%02x%02x%02x", Math.round(c.getRed() * 255), Math.round(c.getGreen() * 255),
				Math.round(c.getBlue() * 255), Math.round(c.getOpacity() * 255));
	}
}
