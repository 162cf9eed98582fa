// Stand-in for the view wrapper B4XViewWrapper, its XUI helper and the layout loader (JavaFX, layouts as Files/<name>.json).
package anywheresoftware.b4a.objects;

/*
 * Custom-view convention of this stand-in (the libraries' custom views follow it):
 * a layout entry whose type is not a built-in view names a class: a full class name, or a simple one
 * looked up in the package of the loading page's BA (b4j.udxlog_win: b4xcombobox, the switch, cvmap), then in b4j.example
 * (customlistview). LoadLayout creates it with its no-argument constructor and calls
 *   _initialize(BA ba, String eventName)                  or
 *   _initialize(BA ba, Object callback, String eventName) (callback = ba.target, the page),
 * where ba is the loading page's BA and eventName the entry's event name; the class raises its events itself
 * on that ba (ba.raiseEvent(sender, eventName + "_selectedindexchanged", index) and so on). Then it calls
 *   _designercreateview(Object base, LabelWrapper lbl, Map props)
 * with base = a raw javafx.scene.layout.Pane already placed (left, top, width, height) in the parent,
 * lbl = a Label holding the entry's text, props = all keys of the entry (name, event, type, text, tag, ...;
 * "items": a JSON list of fixed items, which the combo box fills itself with, as a designer list would).
 * The page's field _<lower-case name> is then set to the class instance.
 */

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SelectionModel;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import org.json.JSONArray;
import org.json.JSONObject;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private Node node() { return (Node) getObject(); }

	public Object getObjectOrNull() { return getObject(); }

	public Object getTag() { return node().getUserData(); }

	public void setText(String s) {
		Object o = getObject();
		if (o instanceof Labeled) ((Labeled) o).setText(s); else ((TextInputControl) o).setText(s);
	}

	public void RequestFocus() { node().requestFocus(); }
	public boolean getVisible() { return node().isVisible(); }

	public void setLeft(double left) { node().setLayoutX(left); }
	public double getWidth() { return ((Region) getObject()).getWidth(); }
	public double getHeight() { return ((Region) getObject()).getHeight(); }
	public void setWidth(double w) { SetLayoutAnimated(0, node().getLayoutX(), node().getLayoutY(), w, getHeight()); }
	public void setHeight(double h) { SetLayoutAnimated(0, node().getLayoutX(), node().getLayoutY(), getWidth(), h); }
	/** Moves and sizes at once; the duration is not animated. */
	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		NodeWrapper.ConcreteNodeWrapper w = new NodeWrapper.ConcreteNodeWrapper();
		w.setObject(node());
		w.SetLayoutAnimated(duration, left, top, width, height);
	}

	/** The direct child views (a SplitPane's items). */
	private static java.util.List<Node> children(Object n) {
		if (n instanceof SplitPane) return ((SplitPane) n).getItems();
		if (n instanceof Pane) return ((Pane) n).getChildren();
		return java.util.List.of();
	}
	public int getNumberOfViews() { return children(getObject()).size(); }
	public B4XViewWrapper GetView(int index) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), children(getObject()).get(index));
	}
	/** All views below this one, depth first, as raw nodes (controls are not entered). */
	public BA.IterableList GetAllViewsRecursive() {
		java.util.List<Object> all = new ArrayList<>();
		collect(getObject(), all);
		return BA.IterableList.of(all);
	}
	private static void collect(Object n, java.util.List<Object> all) {
		for (Node c : children(n)) {
			all.add(c);
			collect(c, all);
		}
	}

	// ---------------- layout loader ----------------

	/**
	 * Reads Files/name.json from the class path (a JSON list of views),
	 * adds the views to this pane (or their parent view) in list order (optional "checked" for check and
 * radio boxes, "alignment" a Pos name for labels), sets the page's fields
	 * _<lower-case name>, tags, and wires the events the page has subs for.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		// Views are placed only at the positions listed in the JSON entry. The B4J LoadLayout
		// reads designer layout files, applies anchors and runs the designer script, and this stub
		// does none of those.
		JSONArray views;
		try (InputStream in = B4XViewWrapper.class.getResourceAsStream("/Files/" + name + ".json")) {
			if (in == null) throw new java.io.FileNotFoundException("Files/" + name + ".json");
			views = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		HashMap<String, Object> byName = new HashMap<>();
		for (int i = 0; i < views.length(); i++) {
			JSONObject v = views.getJSONObject(i);
			String vname = v.getString("name"), type = v.getString("type"), ev = v.optString("event", vname);
			Object parent = v.has("parent") ? byName.get(v.getString("parent").toLowerCase()) : getObject();
			if (parent == null) throw new IllegalArgumentException(name + ": no view " + v.getString("parent") + " before " + vname);
			Node n = create(type);
			boolean custom = n == null;
			if (custom) n = new Pane();
			n.setId(vname);
			n.setUserData(v.optString("tag", ""));
			Object bound = n;
			if (custom) {
				place(parent, n, v);
				bound = customView(type, ba, ev, (Pane) n, v);
			} else {
				if (v.has("text") && (n instanceof Labeled || n instanceof TextInputControl)) {
					B4XViewWrapper t = new B4XViewWrapper();
					t.setObject(n);
					t.setText(v.getString("text"));
				}
				if (n instanceof Labeled && v.has("alignment")) ((Labeled) n).setAlignment(javafx.geometry.Pos.valueOf(v.getString("alignment")));
				if (n instanceof RadioButton) ((RadioButton) n).setToggleGroup(group(parent));
				if (n instanceof CheckBox) ((CheckBox) n).setSelected(v.optBoolean("checked"));
				n.setVisible(v.optBoolean("visible", true));
				if (n instanceof RadioButton) ((RadioButton) n).setSelected(v.optBoolean("checked"));
				place(parent, n, v);
			}
			byName.put(vname.toLowerCase(), n);
			Object sender = bind(ba, "_" + vname.toLowerCase(), bound);
			if (!custom) wire(ba, n, ev, sender);
		}
	}

	private static Node create(String type) {
		switch (type) {
			case "Button": return new Button();
			case "Label": Label l = new Label(); l.setWrapText(true); return l;
			case "TextField": return new TextField();
			case "ComboBox": return new ComboBox<Object>();
			case "CheckBox": return new CheckBox();
			case "RadioButton": RadioButton r = new RadioButton(); r.setWrapText(true); return r;
			case "ListView": return new ListView<Object>();
			case "Pane": return new Pane();
			case "SplitPane": return new SplitPane();
			case "ProgressBar": return new ProgressBar();
			default: return null;
		}
	}

	private static void place(Object parent, Node n, JSONObject v) {
		children(parent).add(n);
		NodeWrapper.ConcreteNodeWrapper w = new NodeWrapper.ConcreteNodeWrapper();
		w.setObject(n);
		if (v.has("width")) w.SetLayoutAnimated(0, v.optDouble("left", 0), v.optDouble("top", 0), v.getDouble("width"), v.getDouble("height"));
		else n.relocate(v.optDouble("left", 0), v.optDouble("top", 0));
	}

	/** Radio buttons with the same parent form one group. */
	private static ToggleGroup group(Object parent) {
		return (ToggleGroup) ((Node) parent).getProperties().computeIfAbsent("radioGroup", k -> new ToggleGroup());
	}

	private static Object customView(String type, BA ba, String ev, Pane base, JSONObject v) throws Exception {
		Class<?> c = null;
		for (String cn : new String[] {type, ba.packageName + "." + type, "b4j.example." + type}) {
			try {
				c = Class.forName(cn);
				break;
			} catch (ClassNotFoundException e) {
				// next candidate
			}
		}
		if (c == null) throw new ClassNotFoundException("custom view " + type);
		Object cv = c.getDeclaredConstructor().newInstance();
		for (Method m : c.getMethods())
			if (m.getName().equals("_initialize") && m.getParameterCount() >= 2) {
				m.invoke(cv, m.getParameterCount() == 3 ? new Object[] {ba, ba.target, ev} : new Object[] {ba, ev});
				break;
			}
		Label l = new Label(v.optString("text", ""));
		LabelWrapper lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), l);
		Map props = new Map();
		props.Initialize();
		for (String k : v.keySet()) props.Put(k, v.get(k));
		c.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(cv, base, lbl, props);
		return cv;
	}

	/**
	 * Sets the target's field (instance, or static of a code module) to a new wrapper of the field's
	 * type around the view, or to the custom view; returns what was set (the node when there is no field).
	 */
	private static Object bind(BA ba, String fieldName, Object view) throws Exception {
		Class<?> c = ba.target != null ? ba.target.getClass() : Class.forName(ba.className);
		for (; c != null; c = c.getSuperclass()) {
			Field f;
			try {
				f = c.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				continue;
			}
			f.setAccessible(true);
			Object value = view;
			if (AbsObjectWrapper.class.isAssignableFrom(f.getType()) && !f.getType().isInstance(view))
				value = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance(), view);
			f.set(ba.target, value);
			return value;
		}
		return view;
	}

	/** Raises sub on ba with as many of args as the sub takes. */
	private static void raise(BA ba, Object sender, String sub, Object... args) {
		Method m = ba.htSubs == null ? null : ba.htSubs.get("_" + sub);
		int n = m == null ? args.length : Math.min(args.length, m.getParameterCount());
		ba.raiseEvent(sender, sub, java.util.Arrays.copyOf(args, n));
	}

	/** Wires the events of node n under event name ev for which the page has subs. */
	static void wire(BA ba, Node n, String ev, Object sender) {
		String p = ev.toLowerCase() + "_";
		if (n instanceof Button && ba.subExists(p + "click"))
			((Button) n).addEventHandler(ActionEvent.ACTION, e -> raise(ba, sender, p + "click"));
		if (n instanceof TextField && ba.subExists(p + "action"))
			((TextField) n).addEventHandler(ActionEvent.ACTION, e -> raise(ba, sender, p + "action"));
		if (n instanceof TextInputControl && ba.subExists(p + "textchanged"))
			((TextInputControl) n).textProperty().addListener((o, old, nw) -> raise(ba, sender, p + "textchanged", old, nw));
		if (n instanceof CheckBox && ba.subExists(p + "checkedchange"))
			((CheckBox) n).selectedProperty().addListener((o, old, nw) -> raise(ba, sender, p + "checkedchange", nw));
		if (n instanceof RadioButton && ba.subExists(p + "selectedchange"))
			((RadioButton) n).selectedProperty().addListener((o, old, nw) -> raise(ba, sender, p + "selectedchange", nw));
		if (n instanceof ComboBox && ba.subExists(p + "valuechanged"))
			((ComboBox<?>) n).valueProperty().addListener((o, old, nw) -> raise(ba, sender, p + "valuechanged", nw));
		SelectionModel<?> sm = n instanceof ComboBox ? ((ComboBox<?>) n).getSelectionModel()
				: n instanceof ListView ? ((ListView<?>) n).getSelectionModel() : null;
		if (sm != null && (ba.subExists(p + "selectedindexchanged") || ba.subExists(p + "itemclick")))
			sm.selectedIndexProperty().addListener((o, old, nw) -> {
				int i = nw.intValue();
				raise(ba, sender, p + "selectedindexchanged", i, sm.getSelectedItem());
				if (i >= 0) raise(ba, sender, p + "itemclick", i, sm.getSelectedItem());
			});
		if (ba.subExists(p + "focuschanged"))
			n.focusedProperty().addListener((o, old, nw) -> raise(ba, sender, p + "focuschanged", nw));
		if (ba.subExists(p + "mouseclicked"))
			n.addEventHandler(MouseEvent.MOUSE_CLICKED, e -> raise(ba, sender, p + "mouseclicked",
					AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.MouseEventWrapper(), e)));
	}

	/** A bitmap (B4XBitmap): a JavaFX Image. */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
	}

	/** Cross-platform helpers: panels, bitmaps and message boxes that answer through msgbox_result. */
	public static class XUI {
		public static final int DialogResponse_Positive = -1, DialogResponse_Negative = -2, DialogResponse_Cancel = -3;

		/** A new empty Pane; with an event name its clicks raise eventName_MouseClicked on ba. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			Pane p = new Pane();
			B4XViewWrapper w = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p);
			if (eventName.length() > 0) wire(ba, p, eventName, w);
			return w;
		}

		public B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, double width, double height, boolean keepRatio) throws Exception {
			try (InputStream in = Common.File.OpenInput(dir, fileName).getObject()) {
				return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), new Image(in, width, height, keepRatio, true));
			}
		}

		/**
		 * Shows a message box with the buttons whose text is not empty and returns at once. The
		 * answer (DialogResponse_Positive/Cancel/Negative; closing counts as cancel) is raised later
		 * as msgbox_result(int) on ba with the returned object as sender.
		 */
		public static Object Msgbox2Async(BA ba, String message, String title, String positive, String cancel, String negative, Image icon) {
			Object sender = new Object();
			Runnable show = () -> {
				Alert a = new Alert(Alert.AlertType.NONE, message);
				a.setTitle(title);
				if (icon != null) a.setGraphic(new ImageView(icon));
				ButtonType pos = new ButtonType(positive, ButtonData.YES), can = new ButtonType(cancel, ButtonData.CANCEL_CLOSE),
						neg = new ButtonType(negative, ButtonData.NO);
				for (ButtonType b : new ButtonType[] {pos, can, neg})
					if (b.getText().length() > 0) a.getButtonTypes().add(b);
				a.setOnHidden(e -> ba.raiseEventFromUI(sender, "msgbox_result",
						a.getResult() == pos ? DialogResponse_Positive : a.getResult() == neg ? DialogResponse_Negative : DialogResponse_Cancel));
				a.show();
			};
			if (Platform.isFxApplicationThread()) show.run(); else BA.runLater(show);
			return sender;
		}

		/** A message box with one OK button; msgbox_result follows as with Msgbox2Async. */
		public static Object MsgboxAsync(BA ba, String message, String title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}
	}
}
