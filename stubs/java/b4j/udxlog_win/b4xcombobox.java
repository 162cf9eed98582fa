// Stand-in of the b4xcombobox custom view: a JavaFX ComboBox of strings raising SelectedIndexChanged(index) on user choices.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

public class b4xcombobox extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public ComboBox<String> _cmbbox = new ComboBox<>();
	/** True while the program itself changes items or selection: no event then. */
	private boolean changing;

	public Object _initialize(BA _ba, String _eventname) {
		String ev = _eventname.toLowerCase() + "_selectedindexchanged";
		_cmbbox.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> {
			if (!changing) _ba.raiseEventFromUI(this, ev, b.intValue());
		});
		return this;
	}

	public void _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
		Pane p = (Pane) _base;
		p.getChildren().add(_cmbbox);
		_cmbbox.prefWidthProperty().bind(p.widthProperty());
		_cmbbox.prefHeightProperty().bind(p.heightProperty());
		if (_props.ContainsKey("items")) for (Object o : (org.json.JSONArray) _props.Get("items")) _cmbbox.getItems().add(String.valueOf(o));
	}

	public String _getitem(int _index) {
		return _cmbbox.getItems().get(_index);
	}

	public int _getselectedindex() {
		return _cmbbox.getSelectionModel().getSelectedIndex();
	}

	/** The selected text, "" when nothing is selected. */
	public String _getselecteditem() {
		int i = _getselectedindex();
		return i < 0 ? "" : _getitem(i);
	}

	public int _getsize() {
		return _cmbbox.getItems().size();
	}

	public int _indexof(String _item) {
		return _cmbbox.getItems().indexOf(_item);
	}

	/** Replaces the items; nothing is selected afterwards. */
	public void _setitems(List _items) {
		changing = true;
		_cmbbox.getSelectionModel().clearSelection();
		_cmbbox.getItems().clear();
		for (int i = 0; i < _items.getSize(); i++) _cmbbox.getItems().add(String.valueOf(_items.Get(i)));
		changing = false;
	}

	/** Selects the item at index; -1 clears the selection. */
	public void _setselectedindex(int _index) {
		changing = true;
		if (_index < 0) _cmbbox.getSelectionModel().clearSelection();
		else _cmbbox.getSelectionModel().select(_index);
		changing = false;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
