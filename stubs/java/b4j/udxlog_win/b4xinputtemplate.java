// Stand-in of the b4xinputtemplate class: a title label and a text field shown by b4xdialog.ShowTemplate.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;

public class b4xinputtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/** The text shown when the dialog opens; after a positive answer the text entered. */
	public String _text = "";
	public B4XViewWrapper _mbase, _lbltitle;
	public TextField _tf = new TextField();

	public Object _initialize(BA _ba) {
		Label l = new Label();
		l.relocate(10, 5);
		_tf.relocate(10, 30);
		_tf.setPrefWidth(280);
		Pane p = new Pane(l, _tf);
		p.setPrefSize(300, 70);
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p);
		_lbltitle = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), l);
		return this;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
