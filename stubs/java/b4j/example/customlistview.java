// Stand-in for the custom view b4j.example.customlistview: a scrolling column of panels, each with a value.
package b4j.example;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import java.util.ArrayList;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public class customlistview {
	private final VBox items = new VBox();
	private final ArrayList<Object> values = new ArrayList<>();

	/** Fills the base pane (from the layout) with the scrolling list. */
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
		Pane base = (Pane) _base;
		ScrollPane sp = new ScrollPane(items);
		sp.setFitToWidth(true);
		sp.prefWidthProperty().bind(base.widthProperty());
		sp.prefHeightProperty().bind(base.heightProperty());
		base.getChildren().add(sp);
		return "";
	}

	/** Appends a row panel (its size set by the caller) and the value that belongs to it. */
	public String _add(B4XViewWrapper _pnl, Object _value) throws Exception {
		Pane p = (Pane) _pnl.getObject();
		p.setMinHeight(p.getPrefHeight());
		items.getChildren().add(p);
		values.add(_value);
		return "";
	}

	public int _getsize() throws Exception {
		return values.size();
	}

	public Object _getvalue(int _index) throws Exception {
		return values.get(_index);
	}
}
