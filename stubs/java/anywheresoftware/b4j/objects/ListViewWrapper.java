// Stand-in for the B4J runtime's list view wrapper (JavaFX ListView; Items is a live List over its items).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ListView;

public class ListViewWrapper extends NodeWrapper<ListView<Object>> {
	public List getItems() { return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems()); }
	public Object getSelectedItem() { return getObject().getSelectionModel().getSelectedItem(); }
}
