// Stand-in of the b4xdialog class: content and buttons over the parent view, answering with the pressed button.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Object _title = "";
	public int _bordercornersradius = 0;
	public boolean _putattop = false;
	/** The dialog panel: title, content and buttons. */
	public B4XViewWrapper _base = null;
	private Pane parent;
	private final java.util.HashMap<Integer, Button> buttons = new java.util.HashMap<>();

	public Object _initialize(BA _ba, B4XViewWrapper _parent) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xdialog", this);
		parent = (Pane) _parent.getObject();
		_base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new Pane());
		return this;
	}

	/** Shows content with a button per non-empty text; completes with xui's DialogResponse of the pressed button. */
	public Common.ResumableSubWrapper _showcustom(B4XViewWrapper _content, String _yes, String _no, String _cancel) throws Exception {
		ResumableSub_Show rs = new ResumableSub_Show(this, (Region) _content.getObject(), _yes, _no, _cancel, null);
		rs.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}

	/** Like ShowCustom with the template's panel; an input template takes the entered text on the positive answer. */
	public Common.ResumableSubWrapper _showtemplate(Object _template, String _yes, String _no, String _cancel) throws Exception {
		b4xinputtemplate t = (b4xinputtemplate) _template;
		t._tf.setText(t._text);
		ResumableSub_Show rs = new ResumableSub_Show(this, (Region) t._mbase.getObject(), _yes, _no, _cancel, t);
		rs.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}

	public B4XViewWrapper _getbutton(int _result) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), buttons.get(_result));
	}

	public static class ResumableSub_Show extends BA.ResumableSub {
		b4xdialog parent;
		Region content;
		String yes, no, cancel;
		b4xinputtemplate template;

		public ResumableSub_Show(b4xdialog parent, Region content, String yes, String no, String cancel, b4xinputtemplate template) {
			this.parent = parent;
			this.content = content;
			this.yes = yes;
			this.no = no;
			this.cancel = cancel;
			this.template = template;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			switch (state) {
			case 0:
				state = 1;
				parent.show(content, yes, no, cancel);
				Common.WaitFor("dialog_closed", ba, this, parent);
				return;
			case 1:
				state = -1;
				int r = (Integer) result[0];
				if (template != null && r == B4XViewWrapper.XUI.DialogResponse_Positive) template._text = template._tf.getText();
				Common.ReturnFromResumableSub(this, r);
			}
		}
	}

	/** A dimmed layer over the parent holding the panel, centred (or at the top with PutAtTop). */
	private void show(Region content, String yes, String no, String cancel) {
		Pane base = (Pane) _base.getObject();
		StackPane layer = new StackPane(base);
		layer.setAlignment(_putattop ? Pos.TOP_CENTER : Pos.CENTER);
		base.setMaxSize(Region.USE_PREF_SIZE, Region.USE_PREF_SIZE);
		layer.setStyle("-fx-background-color: #00000060;");
		layer.prefWidthProperty().bind(parent.widthProperty());
		layer.prefHeightProperty().bind(parent.heightProperty());
		base.setStyle("-fx-background-color: white; -fx-background-radius: " + _bordercornersradius + ";");
		String title = String.valueOf(_title);
		double w = Math.max(content.prefWidth(-1), 300), top = title.isEmpty() ? 0 : 30, h = content.prefHeight(-1);
		Label tl = new Label(title);
		tl.relocate(10, 5);
		content.relocate(0, top);
		base.getChildren().setAll(tl, content);
		buttons.clear();
		String[] texts = {yes, no, cancel};
		int[] codes = {B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Negative, B4XViewWrapper.XUI.DialogResponse_Cancel};
		double x = w;
		// the field that had the focus gets it back when the dialog closes
		javafx.scene.Node focused = parent.getScene() == null ? null : parent.getScene().getFocusOwner();
		for (int i = 2; i >= 0; i--) {
			if (texts[i].isEmpty()) continue;
			Button b = new Button(texts[i]);
			int code = codes[i];
			b.setOnAction(e -> {
				parent.getChildren().remove(layer);
				if (focused != null) focused.requestFocus();
				ba.raiseEvent(this, "dialog_closed", code);
			});
			b.setPrefWidth(100);
			x -= 105;
			b.relocate(x, top + h + 5);
			buttons.put(code, b);
			base.getChildren().add(b);
		}
		base.setPrefSize(w, top + h + 40);
		parent.getChildren().add(layer);
		// laid out at once, so the caller reads the views' sizes as shown
		parent.applyCss();
		parent.layout();
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
