// Stand-in for the B4J runtime's button and radio button wrappers (JavaFX Button, RadioButton).
package anywheresoftware.b4j.objects;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.RadioButton;

public class ButtonWrapper extends NodeWrapper<ButtonBase> {
	public void setText(String s) { getObject().setText(s); }

	public static class RadioButtonWrapper extends ButtonWrapper {
		public boolean getSelected() { return ((RadioButton) getObject()).isSelected(); }
		public void setSelected(boolean v) { ((RadioButton) getObject()).setSelected(v); }
	}
}
