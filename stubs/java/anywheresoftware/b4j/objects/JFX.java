// Stand-in for the B4J runtime's JFX object: colours, dialog responses, screens, images, list dialog (JavaFX).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.keywords.Common;
import java.io.InputStream;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.ListView;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.stage.Screen;

public class JFX {
	public static final Colors Colors = new Colors();
	public static final DialogResponse DialogResponse = new DialogResponse();

	public static class Colors {
		public static final Color Blue = Color.BLUE, Gray = Color.GRAY, Green = Color.GREEN, Magenta = Color.MAGENTA,
				Red = Color.RED, Transparent = Color.TRANSPARENT, White = Color.WHITE, Yellow = Color.YELLOW;
		public static Paint RGB(int r, int g, int b) { return Color.rgb(r, g, b); }
		public static Paint ARGB(int a, int r, int g, int b) { return Color.rgb(r, g, b, a / 255.0); }
		/** An int 0xAARRGGBB. */
		public static Paint From32Bit(int c) { return ARGB(c >>> 24, (c >> 16) & 255, (c >> 8) & 255, c & 255); }
	}

	/** The codes that message and list dialogs return. */
	public static class DialogResponse {
		public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
	}

	public static class FontWrapper extends AbsObjectWrapper<Font> {
	}

	public static class PaintWrapper extends AbsObjectWrapper<Paint> {
	}

	/** A screen; the figures are its visual bounds. */
	public static class ScreenWrapper extends AbsObjectWrapper<Screen> {
		public double getMinX() { return getObject().getVisualBounds().getMinX(); }
		public double getMinY() { return getObject().getVisualBounds().getMinY(); }
		public double getMaxX() { return getObject().getVisualBounds().getMaxX(); }
		public double getMaxY() { return getObject().getVisualBounds().getMaxY(); }
	}

	public static BA.IterableList getScreens() {
		return BA.IterableList.of(Screen.getScreens());
	}

	/** Modal list dialog: returns the chosen index, or DialogResponse.CANCEL. */
	public static int InputList(Form owner, List items, String message, String title, int checkedIndex) {
		ListView<Object> lv = new ListView<>();
		lv.getItems().setAll(items.getObject());
		if (checkedIndex >= 0) lv.getSelectionModel().select(checkedIndex);
		Dialog<ButtonType> d = new Dialog<>();
		if (owner != null && owner.stage != null) d.initOwner(owner.stage);
		d.setTitle(title);
		d.setHeaderText(message.length() == 0 ? null : message);
		d.getDialogPane().setContent(lv);
		d.getDialogPane().getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
		lv.setOnMouseClicked(e -> { if (e.getClickCount() == 2) d.setResult(ButtonType.OK); });
		boolean ok = d.showAndWait().orElse(ButtonType.CANCEL) == ButtonType.OK;
		int i = lv.getSelectionModel().getSelectedIndex();
		return ok && i >= 0 ? i : DialogResponse.CANCEL;
	}

	/** An image from a folder (File.DirAssets included). */
	public static B4XViewWrapper.B4XBitmapWrapper LoadImage(String dir, String fileName) throws Exception {
		try (InputStream in = Common.File.OpenInput(dir, fileName).getObject()) {
			return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), new Image(in));
		}
	}

	/** Opens a document or folder URI with the desktop's program for it, off the UI thread. */
	public static void ShowExternalDocument(String uri) {
		BA.background(() -> {
			try {
				java.awt.Desktop d = java.awt.Desktop.getDesktop();
				// Linux desktops without BROWSE still open local files (GTK)
				if (d.isSupported(java.awt.Desktop.Action.BROWSE)) d.browse(new java.net.URI(uri)); else d.open(new java.io.File(new java.net.URI(uri)));
			} catch (Exception e) {
				BA.Log("ShowExternalDocument: " + uri + ": " + e);
			}
		});
	}
}
