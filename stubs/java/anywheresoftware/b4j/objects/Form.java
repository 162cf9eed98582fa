// Stand-in for the B4J runtime's Form: a JavaFX Stage with a Pane as root.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class Form {
	/** Read by name through JavaObject.GetField("stage"). */
	public Stage stage;

	/** Creates the window (not shown); CloseRequest raises eventName_CloseRequest(ConcreteEventWrapper) on ba. */
	public void Initialize(BA ba, String eventName, double width, double height) {
		stage = new Stage();
		stage.setScene(new Scene(new Pane(), width, height));
		String ev = eventName.toLowerCase() + "_closerequest";
		stage.setOnCloseRequest(e -> ba.raiseEvent(this, ev,
				AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteEventWrapper(), e)));
	}

	public void Show() { stage.show(); }
	public void Close() { stage.close(); }
	public void setTitle(String t) { stage.setTitle(t); }
	public void setIcon(Image i) { stage.getIcons().setAll(i); }
	public void setAlwaysOnTop(boolean v) { stage.setAlwaysOnTop(v); }
	public B4XViewWrapper getRootPane() {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), stage.getScene().getRoot());
	}
	/** Size of the content (scene). */
	public double getWidth() { return stage.getScene().getWidth(); }
	public double getHeight() { return stage.getScene().getHeight(); }
	/** Position and size of the window with its frame. */
	public double getWindowLeft() { return stage.getX(); }
	public double getWindowTop() { return stage.getY(); }
	public double getWindowWidth() { return stage.getWidth(); }
	public double getWindowHeight() { return stage.getHeight(); }
	public void setWindowLeft(double v) { stage.setX(v); }
	public void setWindowTop(double v) { stage.setY(v); }
	public void setWindowWidth(double v) { stage.setWidth(v); }
	public void setWindowHeight(double v) { stage.setHeight(v); }
}
