// Stand-in for the B4J runtime's node wrapper base and its concrete node, event and mouse event wrappers (JavaFX).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
	public double getLeft() { return getObject().getLayoutX(); }
	public double getTop() { return getObject().getLayoutY(); }
	public boolean getVisible() { return getObject().isVisible(); }
	public void setVisible(boolean v) { getObject().setVisible(v); }
	public void setEnabled(boolean v) { getObject().setDisable(!v); }
	public void RequestFocus() { getObject().requestFocus(); }
	public void setPrefHeight(double h) { ((Region) getObject()).setPrefHeight(h); }
	public void SetSize(double w, double h) { SetLayoutAnimated(0, getLeft(), getTop(), w, h); }
	/** Moves and sizes the node at once; the duration is not animated. */
	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		// B4J animates the move over duration milliseconds when duration is above 0. Here every
		// call jumps straight to the new layout, so it matches B4J only where duration is 0, as in
		// SetSize.
		T n = getObject();
		n.setLayoutX(left);
		n.setLayoutY(top);
		if (n instanceof Region) {
			Region r = (Region) n;
			r.setPrefSize(width, height);
			if (r instanceof Control) r.setMinSize(Region.USE_PREF_SIZE, Region.USE_PREF_SIZE);
			r.resize(width, height);
		}
	}

	public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
	}

	public static class ConcreteEventWrapper extends AbsObjectWrapper<Event> {
		public void Consume() { getObject().consume(); }
	}

	public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
		public int getClickCount() { return getObject().getClickCount(); }
		public void Consume() { getObject().consume(); }
	}
}
