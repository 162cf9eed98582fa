// Stand-in of the bctoast class: a short message shown for two seconds over the focused window.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import javafx.scene.control.Label;
import javafx.stage.Popup;
import javafx.stage.Window;

/**
 * Shows plain text in a Popup over the focused window, unlike BCToast, which renders BBCode inside
 * the parent given to Initialize.
 */
public class bctoast extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public void _show(String _text) {
		Window w = Window.getWindows().stream().filter(Window::isFocused).findFirst()
				.orElse(Window.getWindows().stream().filter(Window::isShowing).findFirst().orElse(null));
		if (w == null) return;
		Label l = new Label(_text);
		l.setStyle("-fx-background-color: #333333e0; -fx-text-fill: white; -fx-padding: 10; -fx-background-radius: 8;");
		Popup p = new Popup();
		p.getContent().add(l);
		p.show(w);
		p.setX(w.getX() + (w.getWidth() - p.getWidth()) / 2);
		p.setY(w.getY() + w.getHeight() - p.getHeight() - 40);
		javafx.animation.PauseTransition t = new javafx.animation.PauseTransition(javafx.util.Duration.seconds(2));
		t.setOnFinished(e -> p.hide());
		t.play();
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
