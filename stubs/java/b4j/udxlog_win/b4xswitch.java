// Stand-in of the b4xswitch custom view: an on/off toggle raising ValueChanged(value) when the user flips it.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Pane;

/**
 * A ToggleButton labelled ON or OFF stands in for the XUI Views switch, which draws a track and
 * thumb; user clicks raise ValueChanged.
 */
public class b4xswitch extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public ToggleButton _btn = new ToggleButton("OFF");

	public Object _initialize(BA _ba, String _eventname) {
		String ev = _eventname.toLowerCase() + "_valuechanged";
		_btn.setOnAction(e -> _ba.raiseEventFromUI(this, ev, _btn.isSelected()));
		_btn.selectedProperty().addListener((o, a, b) -> _btn.setText(b ? "ON" : "OFF"));
		return this;
	}

	public void _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
		Pane p = (Pane) _base;
		p.getChildren().add(_btn);
		_btn.prefWidthProperty().bind(p.widthProperty());
		_btn.prefHeightProperty().bind(p.heightProperty());
	}

	/** Sets the switch without raising ValueChanged. */
	public void _setvalue(boolean _value) {
		_btn.setSelected(_value);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
