package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
	public ComboBoxWrapper _spinner1 = null;
	public ComboBoxWrapper _spinner2 = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
	public TextInputControlWrapper.TextFieldWrapper _box_name = null;
	public ComboBoxWrapper _spn_qsl_s = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	public SQL _sql_s_tmp = null;
	public byte _varclearround = 0;
	public boolean _varclearaftersafe = false;
	public boolean _varspinnerband = false;
	public boolean _change_user_qsl = false;
	public boolean _change_auto = false;
	public LabelWrapper _lbl_dist = null;
	public cssutils _cssutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public logcheck _logcheck = null;
	public merge_service _merge_service = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;

	public String _btn_clear_click() throws Exception {
		String mode = "";
		Common.LogImpl("54194305", "btn_Clear_Click", 0);
		// Any exception in this block skips the temporary save, but the fields below are still
		// cleared and the clear round still advances.
		try {
			_lbl_dist.setText("");
			String band = BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
			mode = BA.ObjectToString(_spinner2.getItems().Get(_spinner2.getSelectedIndex()));
			String qslSent = BA.ObjectToString(_spn_qsl_s.getItems().Get(_spn_qsl_s.getSelectedIndex()));
			// Call signs of two characters or fewer are not saved; the length test also covers the
			// empty text.
			if (!_lbl_call.getText().equals("") && _lbl_call.getText().length() > 2) {
				// The flag is set only when the QSO was already saved; it is reset after the try
				// block, so each clear starts unsaved again.
				if (!_varclearaftersafe) {
					// Unsaved QSO: keep a temporary copy in the database
					Common.LogImpl("54194315", "in die Datenbank Zwischenspeichern, folgende Daten:", 0);
					long now = DateTime.getNow();
					// The third argument creates the database file in the app directory if it does
					// not exist yet.
					_sql_s_tmp.InitializeSQLite(File.getDirApp(), "Tmp_QSO_Save.db", true);
					_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
					// Created here as well so that the cleanup further down can run against it
					// even before anything else has written to it.
					_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
					// Replaces an existing entry with the same call sign
					_sql_s_tmp.ExecNonQuery2(
							"INSERT OR REPLACE INTO log_tmp (id, Timer , Datum, Zeit, Call, Send, Recive, Band, QRG, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, Locator, Name)\n\t\t\t\t\t\t\t\t\tVALUES ((SELECT id FROM log_tmp WHERE UPPER(Call)=?), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
							Common.ArrayToList(new Object[]{_lbl_call.getText().toUpperCase(), Long.valueOf(now),
									_lbl_datum.getText(), _lbl_zeit.getText(), _lbl_call.getText(), _lbl_send.getText(),
									_lbl_recive.getText(), band, _lbl_qrg.getText(), mode, _lbl_vomberg.getText(),
									_lbl_zumberg.getText(), _lbl_bemerkung.getText(), qslSent,
									_lbl_locator_in.getText(), _box_name.getText()}));
					// Drop temporary entries older than 20 minutes
					long cutoff = DateTime.getNow() - 60000L * 20L;
					_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "
							+ Common.SmartStringFormatter("", Long.valueOf(cutoff)));
					_sql_s_tmp.ExecNonQuery("DELETE FROM log_MultiOP WHERE Timer < "
							+ Common.SmartStringFormatter("", Long.valueOf(cutoff)));
					_sql_s_tmp.Close();
				}
			}
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("54194345", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		_varclearaftersafe = false;
		_lbl_zumberg.setText("");
		_lbl_bemerkung.setText("");
		// mode is still empty here if reading the combo boxes failed before spinner2 was read.
		_rapport(mode);
		_lbl_call.setText("");
		// Resets the call field's styling to black, normal weight.
		cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
				(Node) _lbl_call.getObject()), "-fx-text-fill", "black");
		cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
				(Node) _lbl_call.getObject()), "-fx-font-weight", "normal");
		_lbl_locator_in.setText("");
		_spn_qsl_s.setSelectedIndex(0);
		_box_name.setText("");
		_change_user_qsl = false;
		_change_auto = false;
		// Each further click clears one more group of fields
		switch (BA.switchObjectToInt(_varclearround, (byte) 0, (byte) 1, (byte) 2, (byte) 3)) {
			case 0:
				_varclearround = 1;
				break;
			case 1:
				// The band list is rebuilt first so that index 0 exists before it is selected.
				if (_varspinnerband) {
					_spinner1.getItems().Clear();
					_spinner1_update();
				}
				_spinner1.setSelectedIndex(0);
				_spinner1_setcol(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
				_spinner2.setSelectedIndex(0);
				_spn_qsl_s.setSelectedIndex(0);
				_varclearround = 2;
				break;
			case 2:
				_lbl_vomberg.setText("");
				if (!_lbl_qrg.getVisible()) {
					_varclearround = 0;
					_lbl_send.setText("59");
					break;
				}
				_varclearround = 3;
				break;
			case 3:
				_lbl_qrg.setText("");
				_lbl_send.setText("59");
				_varclearround = 0;
				break;
			default:
				break;
		}
		Common.LogImpl("54194398", "btn_Clear_Click Finish", 0);
		return "";
	}

	public String _btn_end_click() throws Exception {
		Common.LogImpl("53604481", "btn_End_Click", 0);
		// Every page on the page stack gets its window position stored before the process exits.
		// ExitApplication2 ends the process, so this loop must finish first. With an empty stack
		// nothing is saved.
		b4xset pageIds = b4xpages._getmanager()._mstackofpageids;
		Common.LogImpl("53604484", "Speichere Window Positionen", 0);
		int last = pageIds._aslist().getSize() - 1;
		for (int i = 0; i <= last; i++) {
			Common.LogImpl("53604486",
					Common.SmartStringFormatter("", Integer.valueOf(i)) + ": "
							+ Common.SmartStringFormatter("", pageIds._aslist().Get(i)),
					0);
			String pageId = BA.ObjectToString(pageIds._aslist().Get(i));
			starter._formtomap_save(b4xpages._getnativeparent(b4xpages._getpage(pageId)), pageId);
		}
		Common.ExitApplication2(0);
		return "";
	}

	public String _btn_info_click() throws Exception {
		// The page is shown before its labels are set; B4XPages loads a page's layout the first
		// time it is shown.
		b4xpages._showpage("Info Page");
		main._page_info._lbl_vers_berg.setText(starter._vers_bergliste);
		main._page_info._lbl_info.setText(main._loc._localize("txt_lbl_info"));
		return "";
	}

	public String _btn_logcheck_click() throws Exception {
		logcheck._logcheck_start();
		return "";
	}

	public void _btn_logview_selfile_click() throws Exception {
		new ResumableSub_btn_LogView_SelFile_Click(this).resume(ba, null);
	}

	/**
	 * Waits for the file browser's "complete" event. An empty path means nothing was chosen and
	 * nothing is loaded.
	 */
	public static class ResumableSub_btn_LogView_SelFile_Click extends BA.ResumableSub {
		b4xmainpage parent;

		public ResumableSub_btn_LogView_SelFile_Click(b4xmainpage parent) {
			this.parent = parent;
		}

		String _ziel = "";

		@Override
		public void resume(BA ba, Object[] params) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						Common.LogImpl("53997697", "btn_LogView_SelFile Click", 0);
						Common.WaitFor("complete", ba, this,
								servicemodul._browse_file(main._page_logview._varlogtoload_pfad, "db", false,
										b4xpages._getnativeparent(parent)));
						state = 5;
						return;
					case 1:
						state = 4;
						if (!_ziel.equals("")) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						b4xpages._showpage("Logview Page");
						// The progress dialog is closed again after the selected log has been
						// loaded.
						servicemodul._progdiagalt("Lade Log", main._page_logview._root);
						main._page_logview._settologview();
						main._page_logview._sel_other_logfile(_ziel);
						servicemodul._progdiagalt_off();
						continue;
					case 4:
						state = -1;
						continue;
					case 5:
						state = 1;
						_ziel = (String) params[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	public void _btn_merge_click() throws Exception {
		new ResumableSub_btn_Merge_Click(this).resume(ba, null);
	}

	/**
	 * The dialog steps are asked in order: merge mode, then the source files, then the target
	 * file. Any cancel sets _abbruch, and at the end either the cancel message is shown or
	 * merge_service is started.
	 */
	public static class ResumableSub_btn_Merge_Click extends BA.ResumableSub {
		b4xmainpage parent;

		public ResumableSub_btn_Merge_Click(b4xmainpage parent) {
			this.parent = parent;
		}

		boolean _abbruch = false;
		List _items = null;
		int _impwie = 0;
		String _varstrerg = "";
		Object _sf = null;
		int _result = 0;
		List _tmp = null;
		String _targetfile = "";

		@Override
		public void resume(BA ba, Object[] params) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_abbruch = false;
						_items = new List();
						_items = Common.ArrayToList(new Object[]{"in neue Datei", "an bestehende Anf\u00fcgen"});
						// A negative result means the dialog was cancelled.
						_impwie = JFX.InputList(b4xpages._getnativeparent(parent), _items,
								"Wie sollen die Datein Zusammengef\u00fcgt werden?", "Merge", -1);
						continue;
					case 1:
						state = 36;
						if (_impwie >= 0) {
							state = 3;
							continue;
						}
						state = 35;
						continue;
					case 3:
						state = 4;
						// The list index is shifted by one: "in neue Datei" (index 0) gives 1,
						// appending (index 1) gives 2. The later steps test only for 1 and 2.
						merge_service._merge_appnew = (byte) (_impwie + 1);
						Common.LogImpl("54063240",
								"Merge wie: " + BA.NumberToString(merge_service._merge_appnew), 0);
						_varstrerg = "";
						continue;
					case 4:
						state = 9;
						if (merge_service._merge_appnew == 1) {
							state = 6;
						}
						continue;
					case 6:
						state = 9;
						// In append mode the source selection must leave out the target file,
						// which is asked for afterwards.
						_varstrerg = "OHNE die Datei an die angef\u00fcgt werden soll" + "\n" + "(wird sp\u00e4ter abgefragt)";
						continue;
					case 9:
						state = 10;
						String message = "Die zusammenzuf\u00fcgenden Datein w\u00e4hlen \n"
								+ Common.SmartStringFormatter("", _varstrerg);
						_sf = B4XViewWrapper.XUI.Msgbox2Async(ba, message, "Merge", "", "", "o.k.",
								(Image) Common.Null);
						Common.WaitFor("msgbox_result", ba, this, _sf);
						state = 42;
						return;
					case 10:
						state = 33;
						// An uninitialised list from the multi-file browser is treated as a
						// cancel.
						if (_tmp.IsInitialized()) {
							state = 12;
							continue;
						}
						state = 32;
						continue;
					case 12:
						state = 13;
						merge_service._mergefileliste = _tmp;
						continue;
					case 13:
						state = 30;
						if (merge_service._merge_appnew == 1) {
							state = 15;
							continue;
						}
						if (merge_service._merge_appnew == 2) {
							state = 23;
						}
						continue;
					case 15:
						state = 16;
						_sf = B4XViewWrapper.XUI.Msgbox2Async(ba, "Zu erstellende Datei w\u00e4hlen", "Merge", "",
								"", "o.k.", (Image) Common.Null);
						Common.WaitFor("msgbox_result", ba, this, _sf);
						state = 43;
						return;
					case 16:
						state = 21;
						if (!_targetfile.equals("")) {
							state = 18;
							continue;
						}
						state = 20;
						continue;
					case 18:
						state = 21;
						merge_service._mergephat = File.GetFileParent(_targetfile);
						merge_service._mergefile = File.GetName(_targetfile);
						continue;
					case 20:
						state = 21;
						_abbruch = true;
						continue;
					case 21:
						state = 30;
						continue;
					case 23:
						state = 24;
						_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,
								"Datei w\u00e4hlen an die angef\u00fcgt werden soll", "Merge", "", "", "o.k.",
								(Image) Common.Null);
						Common.WaitFor("msgbox_result", ba, this, _sf);
						state = 45;
						return;
					case 24:
						state = 29;
						if (!_targetfile.equals("")) {
							state = 26;
							continue;
						}
						state = 28;
						continue;
					case 26:
						state = 29;
						merge_service._mergephat = File.GetFileParent(_targetfile);
						merge_service._mergefile = File.GetName(_targetfile);
						continue;
					case 28:
						state = 29;
						_abbruch = true;
						continue;
					case 29:
						state = 30;
						continue;
					case 30:
						state = 33;
						continue;
					case 32:
						state = 33;
						_abbruch = true;
						continue;
					case 33:
						state = 36;
						continue;
					case 35:
						state = 36;
						_abbruch = true;
						continue;
					case 36:
						state = 41;
						if (_abbruch) {
							state = 38;
							continue;
						}
						state = 40;
						continue;
					case 38:
						state = 41;
						B4XViewWrapper.XUI.MsgboxAsync(ba, "Zusammenf\u00fcgen abgebrochen", "Mergen abgebrochen");
						continue;
					case 40:
						state = 41;
						// Started only after the file list, the target directory and the target
						// file name are all set in merge_service.
						merge_service._service_start();
						continue;
					case 41:
						state = -1;
						continue;
					case 42:
						state = 10;
						_result = (Integer) params[0];
						_tmp = new List();
						_tmp.Initialize();
						_tmp = servicemodul._browse_file_multi(main._page_logview._varlogtoload_pfad, "db",
								b4xpages._getnativeparent(parent));
						continue;
					case 43:
						state = 16;
						_result = (Integer) params[0];
						Common.WaitFor("complete", ba, this,
								servicemodul._browse_file(main._page_logview._varlogtoload_pfad, "db", true,
										b4xpages._getnativeparent(parent)));
						state = 44;
						return;
					case 44:
						state = 16;
						_targetfile = (String) params[0];
						continue;
					case 45:
						state = 24;
						_result = (Integer) params[0];
						Common.WaitFor("complete", ba, this,
								servicemodul._browse_file(main._page_logview._varlogtoload_pfad, "db", false,
										b4xpages._getnativeparent(parent)));
						state = 46;
						return;
					case 46:
						state = 24;
						_targetfile = (String) params[0];
						continue;
					default:
						continue;
				}
			}
		}
	}
}
