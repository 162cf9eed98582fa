// Stand-in for the class Reflection: event filters on a JavaFX target.
package anywheresoftware.b4j.agraham.reflection;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;

public class Reflection {
	/** The raw object (Node, Scene, Window...) the next calls act on. */
	public Object Target;

	/**
	 * Adds a filter to Target for the event type named by the path of a static field
	 * ("javafx.scene.input.KeyEvent.ANY"); it raises eventName_Filter(ConcreteEventWrapper) on ba.
	 */
	public void AddEventFilter(BA ba, String eventName, String eventTypePath) throws Exception {
		int dot = eventTypePath.lastIndexOf('.');
		Object type = Class.forName(eventTypePath.substring(0, dot)).getField(eventTypePath.substring(dot + 1)).get(null);
		Object sender = Target;
		String ev = eventName.toLowerCase() + "_filter";
		EventHandler<Event> h = e -> ba.raiseEvent(sender, ev,
				AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteEventWrapper(), e));
		Target.getClass().getMethod("addEventFilter", EventType.class, EventHandler.class).invoke(Target, type, h);
	}
}
