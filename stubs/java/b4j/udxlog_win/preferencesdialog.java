// Stand-in of the preferencesdialog class: a form built from a JSON template that edits a Map in place.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;
import org.json.JSONArray;
import org.json.JSONObject;

public class preferencesdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public b4xdialog _dialog = new b4xdialog();
	/** The items of the loaded templates: {"key", "title", "type" (Boolean, Options, Number, Decimal Number, Text), "options"}. */
	public java.util.ArrayList<JSONObject> _items = new java.util.ArrayList<>();
	private double width;

	/**
	 * The height argument is ignored in this stub, and the form's height comes from the number of
	 * items instead. The library's PreferencesDialog uses the given width and height for the size
	 * of its dialog.
	 */
	public Object _initialize(BA _ba, B4XViewWrapper _parent, String _title, int _width, int _height) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.preferencesdialog", this);
		_dialog._initialize(ba, _parent);
		_dialog._title = _title;
		width = _width;
		return this;
	}

	public void _clear() {
		_items.clear();
	}

	/** Adds the items of a template {"Items": [...]}. */
	public void _loadfromjson(String _json) {
		JSONArray a = new JSONObject(_json).getJSONArray("Items");
		for (int i = 0; i < a.length(); i++) _items.add(a.getJSONObject(i));
	}

	public void _settitle(String _title) {
		_dialog._title = _title;
	}

	/** Shows one row per item filled from data; on the positive answer the entries are written back into data. Completes with the answer. */
	public Common.ResumableSubWrapper _showdialog(Map _data, String _yes, String _cancel) throws Exception {
		ResumableSub_ShowDialog rs = new ResumableSub_ShowDialog(this, _data, _yes, _cancel);
		rs.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}

	public static class ResumableSub_ShowDialog extends BA.ResumableSub {
		preferencesdialog parent;
		Map data;
		String yes, cancel;
		Node[] fields;

		public ResumableSub_ShowDialog(preferencesdialog parent, Map data, String yes, String cancel) {
			this.parent = parent;
			this.data = data;
			this.yes = yes;
			this.cancel = cancel;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			switch (state) {
			case 0:
				state = 1;
				Pane p = new Pane();
				fields = new Node[parent._items.size()];
				for (int i = 0; i < fields.length; i++) {
					JSONObject it = parent._items.get(i);
					Object v = data.GetDefault(it.getString("key"), "");
					String type = it.optString("type", "Text");
					if (type.equals("Boolean")) {
						CheckBox c = new CheckBox();
						c.setSelected(BA.ObjectToBoolean(v));
						fields[i] = c;
					} else if (type.equals("Options")) {
						ComboBox<Object> c = new ComboBox<>();
						c.getItems().setAll(it.getJSONArray("options").toList());
						c.setValue(v);
						fields[i] = c;
					} else fields[i] = new TextField(v instanceof Number ? BA.NumberToString(((Number) v).doubleValue()) : String.valueOf(v));
					Label l = new Label(it.optString("title", it.getString("key")));
					l.relocate(10, 10 + i * 35);
					fields[i].relocate(parent.width / 2, 6 + i * 35);
					((javafx.scene.control.Control) fields[i]).setPrefWidth(parent.width / 2 - 10);
					p.getChildren().addAll(l, fields[i]);
				}
				p.setPrefSize(parent.width, 10 + fields.length * 35);
				Common.WaitFor("complete", ba, this, parent._dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p), yes, "", cancel));
				return;
			case 1:
				state = -1;
				int r = (Integer) result[0];
				if (r == B4XViewWrapper.XUI.DialogResponse_Positive)
					for (int i = 0; i < fields.length; i++) {
						JSONObject it = parent._items.get(i);
						String type = it.optString("type", "Text");
						Object v = fields[i] instanceof CheckBox ? (Object) ((CheckBox) fields[i]).isSelected()
								: fields[i] instanceof ComboBox ? String.valueOf(((ComboBox<?>) fields[i]).getValue()) : ((TextField) fields[i]).getText();
						try {
							if (type.endsWith("Number")) v = type.equals("Number") ? (Object) (int) Double.parseDouble((String) v) : (Object) Double.parseDouble((String) v);
							data.Put(it.getString("key"), v);
						} catch (NumberFormatException e) {
							// not a number: the map keeps its value
						}
					}
				Common.ReturnFromResumableSub(this, r);
			}
		}
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
