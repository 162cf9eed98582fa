// Stand-in for the B4J runtime's label wrapper (JavaFX Label).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.control.Label;
import javafx.scene.paint.Paint;

public class LabelWrapper extends NodeWrapper<Label> {
	public String getText() { return getObject().getText(); }
	public void setText(String s) { getObject().setText(s); }
	public void setTextColor(Paint p) { getObject().setTextFill(p); }
	public JFX.FontWrapper getFont() { return (JFX.FontWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.FontWrapper(), getObject().getFont()); }
}
