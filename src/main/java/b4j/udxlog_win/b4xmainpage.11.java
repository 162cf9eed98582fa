package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * One record found on both sides. r_Map and l_map hold the field values read when building the
	 * update query. r_str and l_str are the texts shown on the two radio buttons. datei and id
	 * together form the key datei;id used throughout.
	 */
	public static class _dupsdata {
		public boolean IsInitialized;
		public Map r_Map;
		public String r_str;
		public Map l_map;
		public String l_str;
		public String id;
		public String datei;

		public void Initialize() {
			IsInitialized = true;
			r_Map = new Map();
			r_str = "";
			l_map = new Map();
			l_str = "";
			id = "";
			datei = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Result of the duplicate check. Each map is keyed by file name, and its value is the list of
	 * update queries collected for that side.
	 */
	public static class _dupsmaps {
		public boolean IsInitialized;
		public Map r_map;
		public Map l_map;

		public void Initialize() {
			IsInitialized = true;
			r_map = new Map();
			l_map = new Map();
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Controls of one list row. It is stored as the row's value in customlistview1, so the
	 * selection can be read back after the dialog closes.
	 */
	public static class _itemvalue {
		public boolean IsInitialized;
		public ButtonWrapper.RadioButtonWrapper rb_remote;
		public ButtonWrapper.RadioButtonWrapper rb_local;
		public LabelWrapper lbl_id;
		public LabelWrapper lbl_datei;

		public void Initialize() {
			IsInitialized = true;
			rb_remote = new ButtonWrapper.RadioButtonWrapper();
			rb_local = new ButtonWrapper.RadioButtonWrapper();
			lbl_id = new LabelWrapper();
			lbl_datei = new LabelWrapper();
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Lists the duplicate records, lets the user choose the local or the
	 * remote version of each one and returns the resulting update queries,
	 * grouped by file, for both sides.
	 */
	public static class ResumableSub_FrageDups extends BA.ResumableSub {
		b4j.udxlog_win.b4xmainpage parent;
		/**
		 * Each element is cast to _dupsdata in the loops below, so any other element type fails
		 * with a ClassCastException.
		 */
		List _datenlist;
		Map _map_local = null;
		Map _map_remote = null;
		Map _map_dir = null;
		b4xorderedmap _om_local = null;
		b4xorderedmap _om_remote = null;
		B4XViewWrapper _p = null;
		int _z = 0;
		b4j.udxlog_win.b4xmainpage._dupsdata _daten = null;
		b4j.udxlog_win.b4xmainpage._itemvalue _iv = null;
		b4j.udxlog_win.b4xmainpage._itemvalue _iv_set = null;
		b4xdialog _diags = null;
		Common.ResumableSubWrapper _rs = null;
		int _result = 0;
		int _x = 0;
		b4j.udxlog_win.b4xmainpage._itemvalue _iv_get = null;
		String _direction = "";
		StringBuilderWrapper _sb_query = null;
		List _l_tmp_l = null;
		List _l_tmp_r = null;
		String _str_old = "";
		Object _k = null;
		String[] _str_act = null;
		b4j.udxlog_win.b4xmainpage._dupsmaps _retdata = null;
		int step14;
		int limit14;
		int step31;
		int limit31;
		int step42;
		int limit42;
		anywheresoftware.b4a.BA.IterableList group68;
		int index68;
		int groupLen68;
		anywheresoftware.b4a.BA.IterableList group80;
		int index80;
		int groupLen80;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result)
				throws Exception {

			while (true) {
				switch (state) {
				case -1:
					anywheresoftware.b4a.keywords.Common
							.ReturnFromResumableSub(this, null);
					return;
				case 0:
					this.state = 1;
					_map_local = new Map();
					_map_remote = new Map();
					_map_dir = new Map();
					_map_local.Initialize();
					_map_remote.Initialize();
					_map_dir.Initialize();
					_om_local = new b4xorderedmap();
					_om_remote = new b4xorderedmap();
					_om_local._initialize(ba);
					_om_remote._initialize(ba);
					_p = new B4XViewWrapper();
					_p = parent._xui.CreatePanel(ba, "");
					_p.LoadLayout("xCLV", ba);
					// The width of 600 is not scaled, while the height of 500 is converted from
					// dip.
					_p.SetLayoutAnimated(
							(int) (0),
							(int) (0),
							(int) (0),
							(int) (600),
							(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(500)));
					if (true)
						break;

				case 1:
					// for
					this.state = 4;
					step14 = 1;
					// An empty list gives a limit of -1, so no rows are added, but the dialog is
					// still shown.
					limit14 = (int) (_datenlist.getSize() - 1);
					_z = (int) (0);
					this.state = 47;
					if (true)
						break;

				case 47:
					this.state = 4;
					if (step14 > 0 && _z <= limit14 || step14 < 0
							&& _z >= limit14)
						this.state = 3;
					if (true)
						break;

				case 48:
					this.state = 47;
					_z = (int) (0 + _z + step14);
					if (true)
						break;

				case 3:
					this.state = 48;
					_daten = (b4j.udxlog_win.b4xmainpage._dupsdata) (_datenlist
							.Get((int) (_z)));
					_iv = new b4j.udxlog_win.b4xmainpage._itemvalue();
					_iv.Initialize();
					parent._customlistview1._add(parent._createitem(_iv), _iv);
					_iv_set = new b4j.udxlog_win.b4xmainpage._itemvalue();
					// Reads the value back from the last row instead of using _iv. Both are the
					// row just added when _add appends at the end.
					_iv_set = (b4j.udxlog_win.b4xmainpage._itemvalue) (parent._customlistview1
							._getvalue((int) (parent._customlistview1
									._getsize() - 1)));
					_iv_set.rb_local.setText((_daten.l_str));
					_iv_set.rb_remote.setText((_daten.r_str));
					_iv_set.lbl_id.setText((_daten.id));
					_iv_set.lbl_datei.setText((_daten.datei));
					if (true)
						break;

				case 4:
					this.state = 5;
					_diags = new b4xdialog();
					_diags._initialize(ba, parent._root);
					_diags._title = "Dups (oben Remote, unten Local, bitte wählen)";
					_rs = new Common.ResumableSubWrapper();
					_rs = _diags._showcustom(_p, "", "", "Fertig");
					// The sub suspends here until the dialog closes, then resumes in state 49 with
					// the dialog result in result[0].
					anywheresoftware.b4a.keywords.Common.WaitFor(
							"complete",
							ba,
							this,
							(Object) (_rs));
					this.state = 49;
					return;
				case 49:
					this.state = 5;
					_result = (Integer) result[0];
					if (true)
						break;

				case 5:
					// for
					this.state = 14;
					step31 = 1;
					// Walks every row currently in the list view, not only those added above.
					// Choices are stored by datei;id, not by position.
					limit31 = (int) (parent._customlistview1._getsize() - 1);
					_x = (int) (0);
					this.state = 50;
					if (true)
						break;

				case 50:
					this.state = 14;
					if (step31 > 0 && _x <= limit31 || step31 < 0 && _x >= limit31)
						this.state = 7;
					if (true)
						break;

				case 51:
					this.state = 50;
					_x = (int) (0 + _x + step31);
					if (true)
						break;

				case 7:
					this.state = 8;
					_iv_get = new b4j.udxlog_win.b4xmainpage._itemvalue();
					_iv_get = (b4j.udxlog_win.b4xmainpage._itemvalue) (parent._customlistview1
							._getvalue((int) (_x)));
					if (true)
						break;

				case 8:
					this.state = 13;
					// If both buttons report selected, local wins. A row with neither selected
					// gets no entry in _map_dir.
					if (_iv_get.rb_local.getSelected()) {
						this.state = 10;
					} else if (_iv_get.rb_remote.getSelected()) {
						this.state = 12;
					}
					if (true)
						break;

				case 10:
					this.state = 13;
					anywheresoftware.b4a.keywords.Common.LogImpl(
							"56488109",
							"Localen datensatz nehmen, ID: "
									+ _iv_get.lbl_id.getText(),
							0);
					// The key has the same datei;id form that is looked up later. If two rows
					// share file and id, the later row's choice replaces the earlier one.
					_map_dir.Put((Object) (_iv_get.lbl_datei.getText() + ";"
							+ _iv_get.lbl_id.getText()), (Object) ("local"));
					if (true)
						break;

				case 12:
					this.state = 13;
					anywheresoftware.b4a.keywords.Common.LogImpl(
							"56488112",
							"Remote Datensatz nehmen, ID: "
									+ _iv_get.lbl_id.getText(),
							0);
					_map_dir.Put((Object) (_iv_get.lbl_datei.getText() + ";"
							+ _iv_get.lbl_id.getText()), (Object) ("remote"));
					if (true)
						break;

				case 13:
					this.state = 51;
					if (true)
						break;

				case 14:
					// for
					this.state = 23;
					step42 = 1;
					limit42 = (int) (_datenlist.getSize() - 1);
					_z = (int) (0);
					this.state = 52;
					if (true)
						break;

				case 52:
					this.state = 23;
					if (step42 > 0 && _z <= limit42 || step42 < 0
							&& _z >= limit42)
						this.state = 16;
					if (true)
						break;

				case 53:
					this.state = 52;
					_z = (int) (0 + _z + step42);
					if (true)
						break;

				case 16:
					this.state = 17;
					_daten = (b4j.udxlog_win.b4xmainpage._dupsdata) (_datenlist
							.Get((int) (_z)));
					// A record with no stored choice gets "", which matches neither branch. No
					// query is built and the record is left out of both maps, but the log in the
					// next state still prints its empty query.
					_direction = BA
							.ObjectToString(_map_dir
									.GetDefault((Object) (_daten.datei + ";"
											+ _daten.id), (Object) ("")));
					_sb_query = new StringBuilderWrapper();
					_sb_query.Initialize();
					if (true)
						break;

				case 17:
					this.state = 22;
					if (_direction.equals("local")) {
						this.state = 19;
					} else if (_direction.equals("remote")) {
						this.state = 21;
					}
					if (true)
						break;

				case 19:
					this.state = 22;
					// Columns come from _colname by index, and index 10 is skipped, so that column
					// is never written. Values are read with lower-case keys here and with other
					// spellings in the remote branch; both must match what fills l_map and r_Map.
					// Single quotes are doubled, so it's becomes 'it''s'.
					_sb_query.Append(
							"UPDATE log SET\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (0)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("datum"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (1)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("zeit"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (2)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("call"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (3)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("send"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (4)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("recive"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (5)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("band"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (6)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("mode"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (7)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("vomberg"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (8)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("zumberg"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (9)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("kommentar"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (11)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("gma_upload"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (12)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("qsl_snd"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (13)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("qsl_snd_date"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (14)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.l_map.Get((Object)("qsl_rcv"))).replace("'", "''")
									+ "'");
					// Only id is in the WHERE clause. The file part of the key is kept only in the
					// map key.
					_sb_query.Append(" WHERE id = '").Append(_daten.id.replace("'", "''"))
							.Append("'");
					// The key is datei;id, so the same id from two files stays separate. A
					// repeated datei;id replaces the earlier query.
					_om_local._put((Object) (_daten.datei + ";"
							+ _daten.id), (Object) (_sb_query.ToString()));
					if (true)
						break;

				case 21:
					this.state = 22;
					_sb_query.Append(
							"UPDATE log SET\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (0)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("Datum"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (1)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("Zeit"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (2)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("Call"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (3)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("Send"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (4)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("Recive"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (5)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("Band"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (6)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("Mode"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (7)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("vomBerg"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (8)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("zumBerg"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (9)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("Kommentar"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (11)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("GMA_Upload"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (12)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("QSL_SND"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (13)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("QSL_SND_Date"))).replace("'", "''")
									+ "',\n\t\t\t'" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (parent._starter._colname[(int) (14)]))
									+ "' = '" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", _daten.r_Map.Get((Object)("QSL_RCV"))).replace("'", "''")
									+ "'");
					_sb_query.Append(" WHERE id = '").Append(_daten.id.replace("'", "''"))
							.Append("'");
					_om_remote._put((Object) (_daten.datei + ";"
							+ _daten.id), (Object) (_sb_query.ToString()));
					if (true)
						break;

				case 22:
					this.state = 53;
					anywheresoftware.b4a.keywords.Common.LogImpl(
							"56488163",
							"Query:" + "\n"
									+ _sb_query.ToString(),
							0);
					if (true)
						break;

				case 23:
					this.state = 24;
					// Keys begin with the file name, so sorting brings each file's entries
					// together. The grouping below starts a new group whenever the file part
					// changes, so unsorted keys would store one file in several puts.
					_om_local._getkeys().SortCaseInsensitive(true);
					_om_remote._getkeys().SortCaseInsensitive(true);
					_l_tmp_l = new List();
					_l_tmp_r = new List();
					_l_tmp_l.Initialize();
					_l_tmp_r.Initialize();
					_str_old = "";
					anywheresoftware.b4a.keywords.Common.LogImpl("56488178",
							"---------------",
							0);
					anywheresoftware.b4a.keywords.Common.LogImpl("56488179",
							BA.NumberToString(_om_local._getsize()),
							0);
					anywheresoftware.b4a.keywords.Common.LogImpl("56488180",
							BA.NumberToString(_om_remote._getsize()),
							0);
					if (true)
						break;

				case 24:
					this.state = 35;
					if (_om_local._getsize() > 0) {
						this.state = 26;
					}
					if (true)
						break;

				case 26:
					this.state = 27;
					if (true)
						break;

				case 27:
					this.state = 34;
					group68 = _om_local._getkeys();
					index68 = 0;
					groupLen68 = group68.getSize();
					this.state = 54;
					if (true)
						break;

				case 54:
					this.state = 34;
					if (index68 < groupLen68) {
						this.state = 29;
						_k = group68.Get(index68);
					}
					if (true)
						break;

				case 55:
					this.state = 54;
					index68++;
					if (true)
						break;

				case 29:
					this.state = 30;
					// Element 0 is the file part of the key. A file name containing ';' would be
					// cut at that character.
					_str_act = anywheresoftware.b4a.keywords.Common.Regex
							.Split(";",
									BA.ObjectToString(_k));
					if (true)
						break;

				case 30:
					this.state = 33;
					// A group ends when the file part changes, except on the first key, where
					// _str_old is still "". With keys a;1, a;2, b;7, the put for "a" happens at
					// b;7, and "b" is stored after the loop.
					if (_str_old.equals(_str_act[(int) (0)]) == false
							&& _str_old.equals("") == false) {
						this.state = 32;
					}
					if (true)
						break;

				case 32:
					this.state = 33;
					_map_local.Put((Object) (_str_old),
							(Object) (_l_tmp_l.getObject()));
					if (true)
						break;

				case 33:
					this.state = 55;
					_l_tmp_l.Add(
							_om_local._get(_k));
					_str_old = _str_act[(int) (0)];
					if (true)
						break;

				case 34:
					this.state = 35;
					// Stores the last group, which no file change closes. The size check above
					// keeps this from running with _str_old still "", so nothing is ever stored
					// under the "" key.
					_map_local.Put((Object) (_str_old),
							(Object) (_l_tmp_l.getObject()));
					if (true)
						break;

				case 35:
					this.state = 46;
					if (_om_remote._getsize() > 0) {
						this.state = 37;
					}
					if (true)
						break;

				case 37:
					this.state = 38;
					// Without this reset, the first remote key would be compared with the last
					// local file name and flush under that name.
					_str_old = "";
					if (true)
						break;

				case 38:
					this.state = 45;
					group80 = _om_remote._getkeys();
					index80 = 0;
					groupLen80 = group80.getSize();
					this.state = 56;
					if (true)
						break;

				case 56:
					this.state = 45;
					if (index80 < groupLen80) {
						this.state = 40;
						_k = group80.Get(index80);
					}
					if (true)
						break;

				case 57:
					this.state = 56;
					index80++;
					if (true)
						break;

				case 40:
					this.state = 41;
					_str_act = anywheresoftware.b4a.keywords.Common.Regex
							.Split(";",
									BA.ObjectToString(_k));
					if (true)
						break;

				case 41:
					this.state = 44;
					if (_str_old.equals(_str_act[(int) (0)]) == false
							&& _str_old.equals("") == false) {
						this.state = 43;
					}
					if (true)
						break;

				case 43:
					this.state = 44;
					_map_remote.Put((Object) (_str_old),
							(Object) (_l_tmp_r.getObject()));
					if (true)
						break;

				case 44:
					this.state = 57;
					_l_tmp_r.Add(
							_om_remote._get(_k));
					_str_old = _str_act[(int) (0)];
					if (true)
						break;

				case 45:
					this.state = 46;
					_map_remote.Put((Object) (_str_old),
							(Object) (_l_tmp_r.getObject()));
					if (true)
						break;

				case 46:
					this.state = -1;
					// With no choices made, both maps are returned empty.
					_retdata = new b4j.udxlog_win.b4xmainpage._dupsmaps();
					_retdata.Initialize();
					_retdata.l_map = _map_local;
					_retdata.r_map = _map_remote;
					anywheresoftware.b4a.keywords.Common
							.ReturnFromResumableSub(
									this,
									(Object) (_retdata));
					return;
				}
			}
		}
	}

}
