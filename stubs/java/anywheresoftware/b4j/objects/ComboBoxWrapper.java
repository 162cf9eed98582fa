// Stand-in for the B4J runtime's combo box wrapper (JavaFX ComboBox; Items is a live List over its items).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
	public List getItems() { return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems()); }
	public int getSelectedIndex() { return getObject().getSelectionModel().getSelectedIndex(); }
	public void setSelectedIndex(int i) {
		if (i < 0) getObject().getSelectionModel().clearSelection(); else getObject().getSelectionModel().select(i);
	}
}
