package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;
import b4j.example.dateutils;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.stage.Screen;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	public Form _form = null;
	public Timer _timer1 = null;
	public Timer _checkalive = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public LabelWrapper _lbl_khz = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
	public ComboBoxWrapper _spinner1 = null;
	public ComboBoxWrapper _spinner2 = null;
	public CheckboxWrapper _view_karte = null;
	public CheckboxWrapper _view_profil = null;
	public ComboBoxWrapper _spn_qsl_s = null;
	public ListViewWrapper _listview_vberg = null;
	public ListViewWrapper _listview_zberg = null;
	public ListViewWrapper _listview1 = null;
	public Map _hidemap = null;
	public TextInputControlWrapper.TextFieldWrapper _txtip = null;
	public String _myip = "";
	public String _myipbase = "";
	public String _rapportoldmode = "";
	public CheckboxWrapper _chk_alwaysontop = null;
	public boolean _savestatusprofil = false;
	public String _setup_smalllayout = "";
	public LabelWrapper _start_udxlog_lbl = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;

	// State machine of the resumable B4XPage_Created sub
	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		public ResumableSub_B4XPage_Created(b4xmainpage parent, B4XViewWrapper _root1) {
			this.parent = parent;
			this._root1 = _root1;
		}
		b4xmainpage parent;
		B4XViewWrapper _root1;
		String _fold = "";
		SQL _sql_l = null;
		String _setup_layout_changed = "";
		String[] _mode_list = null;
		Reflection _r = null;
		B4XViewWrapper _v = null;
		Reflection _r_v = null;
		Reflection _r_z = null;
		Reflection _r_c = null;
		Map _m = null;
		long _timelastcheck = 0L;
		dateutils._period _p = null;
		long _timetocheck = 0L;
		httpjob _getremoteversion = null;
		String _tempstring = "";
		JSONParser _parser = null;
		Map _jroot = null;
		String _remoteversion = "";
		int _remoteversionnr = 0;
		String _pfad_n_version = "";
		String _entwversion = "";
		int _entwversionnr = 0;
		String _entwversionenr = "";
		String _pfad_e_version = "";
		String _varadd = "";
		int _i = 0;
		String[] _tmpl_1 = null;
		String[] _tmpl = null;
		int _locversionnr = 0;
		byte _loc_e_nr = 0;
		String[] _tmps = null;
		JFX.ScreenWrapper _fx_screen = null;
		int _ret = 0;
		int _ret_2 = 0;
		BA.IterableList group124;
		int index124;
		int groupLen124;
		int step184;
		int limit184;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					parent._root = _root1;
					_fold = "";
					_sql_l = new SQL();
					Common.LogImpl("5655366","Main Page Create Start",0);
					break;
				case 1:
					state = 4;
					if (!File.Exists(File.DirData("UDXLog_Win"),"Service")) {
						state = 3;
					}
					break;
				case 3:
					state = 4;
					File.MakeDir(File.DirData("UDXLog_Win"),"Service");
					break;
				case 4:
					state = 5;
					_fold = File.DirData("UDXLog_Win")+parent._main._systrenner+"Service";
					break;
				case 5:
					state = 10;
					if (!File.Exists(_fold,"Setup_UDX.db")) {
						state = 7;
					} else {
						state = 9;
					}
					break;
				case 7:
					state = 10;
					Common.LogImpl("5655377","SetUpFile wird angelegt",0);
					_sql_l.InitializeSQLite(_fold,"Setup_UDX.db",true);
					_sql_l.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (key TEXT PRIMARY KEY, value TEXT)");
					break;
				case 9:
					state = 10;
					Common.LogImpl("5655381","Open Setup File",0);
					_sql_l.InitializeSQLite(_fold,"Setup_UDX.db",false);
					break;
				case 10:
					state = 11;
					parent._setup_smalllayout = _sql_l.ExecQuerySingleResult("SELECT COALESCE((SELECT value FROM Setup WHERE key like 'SetUp3_Layout'),'-')");
					_setup_layout_changed = _sql_l.ExecQuerySingleResult("SELECT COALESCE((SELECT value FROM Setup WHERE key like 'SetUp3_Layout_Changed'),'nein')");
					Common.LogImpl("5655387","Rückgabe kleines Layout: "+Common.SmartStringFormatter("",(Object)(parent._setup_smalllayout))+"",0);
					Common.LogImpl("5655388","Rückgabe Changed Layout: "+Common.SmartStringFormatter("",(Object)(_setup_layout_changed))+"",0);
					_sql_l.ExecNonQuery2("INSERT OR REPLACE INTO Setup VALUES (?, ?)",Common.ArrayToList(new Object[]{(Object)("SetUp3_Layout_Changed"),(Object)("nein")}));
					_sql_l.Close();
					break;
				case 11:
					state = 16;
					if (parent._setup_smalllayout.equals(BA.NumberToString(1))) {
						state = 13;
					} else {
						state = 15;
					}
					break;
				case 13:
					state = 16;
					parent._root.LoadLayout("Layout1_small",ba);
					break;
				case 15:
					state = 16;
					parent._root.LoadLayout("Layout1",ba);
					break;
				case 16:
					state = 17;
					parent._start_udxlog_lbl.setVisible(true);
					parent._start_udxlog_lbl.SetSize(parent._root.getWidth()-Common.DipToCurrent((int) (15)),parent._root.getHeight()-Common.DipToCurrent((int) (20)));
					parent._form = parent._b4xpages._getnativeparent(parent);
					parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+parent._main._varversion);
					Common.LogImpl("5655417","++++++",0);
					Common.LogImpl("5655418",parent._b4xpages._getpageid(parent),0);
					Common.LogImpl("5655420","Call ReadSetup",0);
					parent._main._setuppage._initialize(ba);
					parent._main._page_logview._initialize(ba);
					parent._main._page_logfilter._initialize(ba);
					parent._main._page_logedit._initialize(ba);
					parent._main._page_sbw_abrechung._initialize(ba);
					parent._main._page_export._initialize(ba);
					parent._main._page_import._initialize(ba);
					parent._main._page_kartenview._initialize(ba);
					parent._main._page_info._initialize(ba);
					parent._main._page_osm_karte._initialize(ba);
					parent._main._page_streckenprofil._initialize(ba);
					parent._main._page_qsl._initialize(ba);
					parent._main._page_bergdaten._initialize(ba);
					parent._starter._windowposm.Initialize();
					parent._starter._windowposd.Initialize();
					break;
				case 17:
					state = 40;
					if (_setup_layout_changed.equals("ja")) {
						state = 19;
					} else {
						state = 27;
					}
					break;
				case 19:
					state = 20;
					break;
				case 20:
					state = 25;
					if (parent._setup_smalllayout.equals(BA.NumberToString(1))) {
						state = 22;
					} else {
						state = 24;
					}
					break;
				case 22:
					state = 25;
					parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_small_default.udx");
					break;
				case 24:
					state = 25;
					parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_default.udx");
					break;
				case 25:
					state = 40;
					break;
				case 27:
					state = 28;
					break;
				case 28:
					state = 39;
					if (File.Exists(parent._starter._pfad_service,"WindowPos.udx")) {
						state = 30;
					} else {
						state = 32;
					}
					break;
				case 30:
					state = 39;
					Common.LogImpl("5655451","Lade \"eigene\" Window Pos Datei von: "+Common.SmartStringFormatter("",(Object)(parent._starter._pfad_service))+"",0);
					parent._starter._windowposm = File.ReadMap(parent._starter._pfad_service,"WindowPos.udx");
					break;
				case 32:
					state = 33;
					break;
				case 33:
					state = 38;
					if (parent._setup_smalllayout.equals(BA.NumberToString(1))) {
						state = 35;
					} else {
						state = 37;
					}
					break;
				case 35:
					state = 38;
					Common.LogImpl("5655456","Lade WindowPos_small Defaut",0);
					parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_small_default.udx");
					break;
				case 37:
					state = 38;
					Common.LogImpl("5655459","Lade WindowPos Defaut",0);
					parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_default.udx");
					break;
				case 38:
					state = 39;
					break;
				case 39:
					state = 40;
					break;
				case 40:
					state = 45;
					if (parent._setup_smalllayout.equals(BA.NumberToString(1))) {
						state = 42;
					} else {
						state = 44;
					}
					break;
				case 42:
					state = 45;
					parent._starter._windowposd = File.ReadMap(File.getDirAssets(),"WindowPos_small_default.udx");
					break;
				case 44:
					state = 45;
					parent._starter._windowposd = File.ReadMap(File.getDirAssets(),"WindowPos_default.udx");
					break;
				case 45:
					state = 46;
					parent._b4xpages._addpageandcreate("Setup Page",parent._main._setuppage);
					parent._b4xpages._addpageandcreate("LogFilter",parent._main._page_logfilter);
					parent._b4xpages._addpageandcreate("LogEdit Page",parent._main._page_logedit);
					parent._b4xpages._addpageandcreate("SBW Page",parent._main._page_sbw_abrechung);
					parent._b4xpages._addpageandcreate("Export Page",parent._main._page_export);
					parent._b4xpages._addpageandcreate("import Page",parent._main._page_import);
					parent._b4xpages._addpageandcreate("KartenView Page",parent._main._page_kartenview);
					parent._b4xpages._addpageandcreate("Info Page",parent._main._page_info);
					parent._b4xpages._addpageandcreate("Logview Page",parent._main._page_logview);
					parent._b4xpages._addpageandcreate("StreckenProfil",parent._main._page_streckenprofil);
					parent._b4xpages._addpageandcreate("QSL Page",parent._main._page_qsl);
					parent._b4xpages._addpageandcreate("Bergdaten Page",parent._main._page_bergdaten);
					parent._main._setuppage._kvs._initialize(ba);
					parent._main._setuppage._read_setup();
					parent._b4xpages._addpageandcreate("OSM_Page",parent._main._page_osm_karte);
					_mode_list = Regex.Split(",",BA.ObjectToString(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("Modes"),(Object)("FM,SSB,CW,RTTY,PSK,FT8"))));
					parent._main._page_logedit._spinner2_e.getItems().AddAll(Common.ArrayToList(_mode_list));
					parent._view_karte.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("View"),(Object)(0))))));
					parent._view_profil.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("View_Profil"),(Object)(0))))));
					parent._savestatusprofil = parent._view_profil.getChecked();
					parent._chk_alwaysontop.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("OnTop"),(Object)(0))))));
					break;
				case 46:
					state = 49;
					if (!parent._view_karte.getChecked()) {
						state = 48;
					}
					break;
				case 48:
					state = 49;
					parent._view_profil.setEnabled(false);
					break;
				case 49:
					state = 50;
					parent._listview_vberg.setVisible(false);
					parent._listview_zberg.setVisible(false);
					parent._lbl_khz.setVisible(false);
					parent._lbl_qrg.setVisible(false);
					_mode_list = Regex.Split(",",BA.ObjectToString(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("Modes"),(Object)("FM,SSB,CW,RTTY,PSK,FT8"))));
					parent._spinner2.getItems().AddAll(Common.ArrayToList(_mode_list));
					parent._spn_qsl_s.getItems().AddAll(Common.ArrayToList(new String[]{"","Y ; Gesendet","N ; Nein","- ; Nie","P ; Print/Export","C ; CBA","Y_C ; CBA Send"}));
					parent._spinner1.setSelectedIndex((int) (0));
					parent._spinner2.setSelectedIndex((int) (0));
					parent._rapportoldmode = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
					parent._spn_qsl_s.setSelectedIndex((int) (0));
					parent._lbl_send.setText("59");
					parent._lbl_recive.setText("59");
					parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent),"mainpage");
					parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_logview),"logview_page");
					parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_import),"import_page");
					parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_kartenview),"kartenview_page");
					parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_info),"info_page");
					parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_osm_karte),"osm_page");
					parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_streckenprofil),"streckenprofil");
					parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_bergdaten),"bergdaten_page");
					DateTime.setTimeFormat("HH:mm");
					DateTime.setDateFormat(parent._main._setuppage._vardateformat);
					parent._hidemap.Initialize();
					_r = new Reflection();
					break;
				case 50:
					// loop over all views: text fields get a key event filter
					state = 57;
					_v = new B4XViewWrapper();
					group124 = parent._root.GetAllViewsRecursive();
					index124 = 0;
					groupLen124 = group124.getSize();
					state = 166;
					break;
				case 52:
					state = 53;
					break;
				case 53:
					state = 56;
					if (_v.getObjectOrNull() instanceof TextField) {
						state = 55;
					}
					break;
				case 55:
					state = 56;
					_r.Target = _v.getObject();
					_r.AddEventFilter(ba,"keypressed","javafx.scene.input.KeyEvent.ANY");
					break;
				case 56:
					state = 167;
					break;
				case 57:
					state = 58;
					_r_v = new Reflection();
					_r_z = new Reflection();
					_r_c = new Reflection();
					_r_c.Target = parent._listview1.getObject();
					_r_c.AddEventFilter(ba,"keypressed_C","javafx.scene.input.KeyEvent.ANY");
					_r_v.Target = parent._listview_vberg.getObject();
					_r_v.AddEventFilter(ba,"keypressed_V","javafx.scene.input.KeyEvent.ANY");
					_r_z.Target = parent._listview_zberg.getObject();
					_r_z.AddEventFilter(ba,"keypressed_Z","javafx.scene.input.KeyEvent.ANY");
					parent._main._page_logview._varlogtoload_file = parent._servicemodul._gendateiname();
					parent._main._page_logview._varlogtoload_pfad = parent._main._setuppage._varlogpfad;
					parent._updatestate(false);
					_m = new Map();
					_m.Initialize();
					break;
				case 58:
					state = 61;
					if (File.Exists(parent._starter._pfad_service,"IP_Remote.udx")) {
						state = 60;
					}
					break;
				case 60:
					state = 61;
					File.ReadMap2(parent._starter._pfad_service,"IP_Remote.udx",_m);
					break;
				case 61:
					state = 62;
					parent._myip = parent._getip();
					break;
				case 62:
					state = 67;
					if (!parent._myip.equals("") && parent._myip.contains(".")) {
						state = 64;
					} else {
						state = 66;
					}
					break;
				case 64:
					state = 67;
					parent._myipbase = parent._myip.substring((int) (0),parent._myip.lastIndexOf("."))+".";
					break;
				case 66:
					state = 67;
					parent._myipbase = "";
					break;
				case 67:
					state = 68;
					Common.LogImpl("5655616","IPs: "+Common.SmartStringFormatter("",(Object)(parent._myip))+", "+Common.SmartStringFormatter("",(Object)(parent._myipbase))+"",0);
					parent._txtip.setText(BA.ObjectToString(_m.GetDefault((Object)("IP_Rem"),(Object)(parent._myipbase))));
					_timelastcheck = (long) (0);
					break;
				case 68:
					state = 71;
					if (File.Exists(parent._starter._pfad_service,"LastVersionCheck.udx")) {
						state = 70;
					}
					break;
				case 70:
					state = 71;
					_timelastcheck = (long) (Double.parseDouble(File.ReadString(parent._starter._pfad_service,"LastVersionCheck.udx")));
					break;
				case 71:
					state = 72;
					_p = new dateutils._period();
					_p.Initialize();
					_p.Days = (int) (1);
					_timetocheck = parent._dateutils._addperiod(_timelastcheck,_p);
					Common.LogImpl("5655633","=== Check Version",0);
					_getremoteversion = new httpjob();
					_getremoteversion._initialize(ba,"",parent);
					_getremoteversion._download("http://updates.example/UDXLog_Win/getVersion_J.php");
					Common.WaitFor("jobdone", ba, this, _getremoteversion);
					state = 168;
					return;
				case 72:
					state = 151;
					if (_getremoteversion._success) {
						state = 74;
					}
					break;
				case 74:
					state = 75;
					_tempstring = _getremoteversion._getstring();
					Common.LogImpl("5655642","Remote Version Rückmeldung: "+Common.SmartStringFormatter("",(Object)(_tempstring))+"",0);
					_getremoteversion._release();
					_parser = new JSONParser();
					_parser.Initialize(_tempstring);
					_jroot = new Map();
					_jroot = _parser.NextObject();
					_remoteversion = "";
					_remoteversionnr = 0;
					_pfad_n_version = "";
					_entwversion = "";
					_entwversionnr = 0;
					_entwversionenr = "";
					_pfad_e_version = "";
					_varadd = "";
					break;
				case 75:
					state = 80;
					if ((parent._main._systyp).equals("Jar")) {
						state = 77;
					}
					break;
				case 77:
					state = 80;
					_varadd = "Jar_";
					break;
				case 80:
					state = 81;
					break;
				case 81:
					// loop over the keys of the version answer
					state = 100;
					step184 = 1;
					limit184 = _jroot.getSize()-1;
					_i = 0;
					state = 169;
					break;
				case 83:
					state = 84;
					break;
				case 84:
					state = 99;
					switch (BA.switchObjectToInt(_jroot.GetKeyAt(_i),_varadd+"NormVersion",_varadd+"NormVersionNr",_varadd+"EntwVersion",_varadd+"EntwVersionNr",_varadd+"EntwVersionENr",_varadd+"Pfad_N_Version",_varadd+"Pfad_E_Version")) {
						case 0:
							state = 86;
							break;
						case 1:
							state = 88;
							break;
						case 2:
							state = 90;
							break;
						case 3:
							state = 92;
							break;
						case 4:
							state = 94;
							break;
						case 5:
							state = 96;
							break;
						case 6:
							state = 98;
							break;
					}
					break;
				case 86:
					state = 99;
					_remoteversion = BA.ObjectToString(_jroot.Get((Object)(_varadd+"NormVersion")));
					break;
				case 88:
					state = 99;
					_remoteversionnr = (int)(BA.ObjectToNumber(_jroot.Get((Object)(_varadd+"NormVersionNr"))));
					break;
				case 90:
					state = 99;
					_entwversion = BA.ObjectToString(_jroot.Get((Object)(_varadd+"EntwVersion")));
					break;
				case 92:
					state = 99;
					_entwversionnr = (int)(BA.ObjectToNumber(_jroot.Get((Object)(_varadd+"EntwVersionNr"))));
					break;
				case 94:
					state = 99;
					_entwversionenr = BA.ObjectToString(_jroot.Get((Object)(_varadd+"EntwVersionENr")));
					break;
				case 96:
					state = 99;
					_pfad_n_version = BA.ObjectToString(_jroot.Get((Object)(_varadd+"Pfad_N_Version")));
					break;
				case 98:
					state = 99;
					_pfad_e_version = BA.ObjectToString(_jroot.Get((Object)(_varadd+"Pfad_E_Version")));
					break;
				case 99:
					state = 170;
					break;
				case 100:
					state = 101;
					_tmpl_1 = Regex.Split("E",parent._main._varversion);
					_tmpl = Regex.Split("\\.",_tmpl_1[(int) (0)]);
					_locversionnr = (int) (100.0*Double.parseDouble(_tmpl[(int) (0)])+10.0*Double.parseDouble(_tmpl[(int) (1)])+Double.parseDouble(_tmpl[(int) (2)]));
					Common.LogImpl("5655689","Remote Version--"+_remoteversion+"--"+BA.NumberToString(_remoteversionnr)+"--",0);
					Common.LogImpl("5655690","Locale Version--"+parent._main._varversion+"--"+BA.NumberToString(_locversionnr)+"---",0);
					break;
				case 101:
					state = 150;
					if (_timetocheck<DateTime.getNow()) {
						state = 103;
					}
					break;
				case 103:
					state = 104;
					Common.LogImpl("5655693","Check Remote vs. Loc Version",0);
					break;
				case 104:
					state = 138;
					if (!parent._main._varversion.contains("E") && !parent._main._setuppage._chk_setup3_infonewversion.getChecked()) {
						state = 133;
					} else {
						state = 106;
					}
					break;
				case 106:
					state = 107;
					Common.LogImpl("5655695","E-Version Verwenden",0);
					break;
				case 107:
					state = 131;
					if (_entwversionnr>0) {
						state = 109;
					} else {
						state = 124;
					}
					break;
				case 109:
					state = 110;
					Common.LogImpl("5655697","Es gibt eine E Version auf dem Server",0);
					_loc_e_nr = (byte) (0);
					break;
				case 110:
					state = 113;
					if (parent._main._varversion.contains("E")) {
						state = 112;
					}
					break;
				case 112:
					state = 113;
					_tmps = Regex.Split("E",parent._main._varversion);
					_loc_e_nr = (byte) (int) (Double.parseDouble(_tmps[_tmps.length-1]));
					break;
				case 113:
					state = 122;
					if (_entwversionnr>_locversionnr) {
						state = 115;
					} else if (_entwversionnr==_locversionnr) {
						state = 117;
					}
					break;
				case 115:
					state = 122;
					Common.LogImpl("5655704","Remote E Version ist neuer als Locale Version",0);
					Common.LogImpl("5655705","=> DL neue E Version",0);
					break;
				case 117:
					state = 118;
					Common.LogImpl("5655707","Remote E Version und Locale Version gleich, neue E Version verfügbar?",0);
					break;
				case 118:
					state = 121;
					if (Double.parseDouble(_entwversionenr)>_loc_e_nr) {
						state = 120;
					}
					break;
				case 120:
					state = 121;
					Common.LogImpl("5655709","E Nummer Remote ist neuer",0);
					Common.LogImpl("5655710","=> DL neue E Version",0);
					break;
				case 121:
					state = 122;
					break;
				case 122:
					state = 131;
					break;
				case 124:
					state = 125;
					Common.LogImpl("5655714","Remote keine E Version vorhanden",0);
					break;
				case 125:
					state = 130;
					if (_remoteversionnr>_locversionnr) {
						state = 127;
					} else if (_remoteversionnr==_locversionnr && parent._main._varversion.contains("E")) {
						state = 129;
					}
					break;
				case 127:
					state = 130;
					Common.LogImpl("5655716","Remote Norm Version ist neuer",0);
					Common.LogImpl("5655717","=> DL neue Norm Version",0);
					break;
				case 129:
					state = 130;
					Common.LogImpl("5655719","Local und Remote Version sind gleich, da Local aber eine E Version eingesetzt wird ist die Remote neuer",0);
					Common.LogImpl("5655720","=> DL neue Norm Version",0);
					break;
				case 130:
					state = 131;
					break;
				case 131:
					state = 138;
					break;
				case 133:
					state = 134;
					Common.LogImpl("5655724","nur Norm Version verwenden",0);
					break;
				case 134:
					state = 137;
					if (_remoteversionnr>_locversionnr) {
						state = 136;
					}
					break;
				case 136:
					state = 137;
					Common.LogImpl("5655726","Neue Norm Version vorhanden",0);
					Common.LogImpl("5655727","=> DL neue Norm Version",0);
					break;
				case 137:
					state = 138;
					break;
				case 138:
					state = 149;
					if (_remoteversionnr>_locversionnr && (parent._main._varversion.contains("E") || parent._main._setuppage._chk_setup3_infonewversion.getChecked())) {
						state = 140;
					} else if (_remoteversionnr==_locversionnr && parent._main._varversion.contains("E")) {
						state = 142;
					} else if (parent._main._varversion.contains("E") || parent._main._setuppage._chk_setup3_infonewversion.getChecked()) {
						state = 144;
					}
					break;
				case 140:
					state = 149;
					Common.LogImpl("5655734","Variante 1",0);
					parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+Common.SmartStringFormatter("",(Object)(parent._main._varversion))+", Update auf Vers. "+Common.SmartStringFormatter("",(Object)(_remoteversion))+" ist verfügbar");
					parent._q_downloadnew(_remoteversion,_pfad_n_version);
					break;
				case 142:
					state = 149;
					parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+Common.SmartStringFormatter("",(Object)(parent._main._varversion))+", Update auf Vers. "+Common.SmartStringFormatter("",(Object)(_remoteversion))+" ist verfügbar");
					parent._q_downloadnew(_remoteversion,_pfad_n_version);
					break;
				case 144:
					state = 145;
					Common.LogImpl("5655743","Variante 2",0);
					Common.LogImpl("5655746","Neue Entwiklungsversion ist Verfügbar",0);
					_tmps = Regex.Split("E",parent._main._varversion);
					// a version without "E" has no development number
					if (parent._main._varversion.contains("E")) {
						_loc_e_nr = (byte) (int) (Double.parseDouble(_tmps[_tmps.length-1]));
					} else {
						_loc_e_nr = (byte) (0);
					}
					Common.LogImpl("5655749","E-Nummern"+"\n"+"Locale Nr.: "+Common.SmartStringFormatter("",(Object)(Byte.valueOf(_loc_e_nr)))+"\n"+"Remote Nr.: "+Common.SmartStringFormatter("",(Object)(_entwversionenr))+"",0);
					break;
				case 145:
					state = 148;
					if (_entwversionnr>=_locversionnr && Double.parseDouble(_entwversionenr)>_loc_e_nr) {
						state = 147;
					}
					break;
				case 147:
					state = 148;
					Common.LogImpl("5655753","Variante 2.1",0);
					parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+Common.SmartStringFormatter("",(Object)(parent._main._varversion))+", Update auf Vers. "+Common.SmartStringFormatter("",(Object)(_entwversion))+" ist verfügbar");
					parent._q_downloadnew(_entwversion,_pfad_e_version);
					break;
				case 148:
					state = 149;
					break;
				case 149:
					state = 150;
					File.WriteString(parent._starter._pfad_service,"LastVersionCheck.udx",BA.NumberToString(DateTime.getNow()));
					break;
				case 150:
					state = 151;
					break;
				case 151:
					state = 152;
					Common.LogImpl("5655764","== Check Version Ende",0);
					_fx_screen = new JFX.ScreenWrapper();
					_fx_screen = (JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.ScreenWrapper(),(Screen)(JFX.getScreens().Get((int) (0))));
					break;
				case 152:
					state = 165;
					if (_fx_screen.getMaxX()<1500 || _fx_screen.getMaxY()<890) {
						state = 154;
					}
					break;
				case 154:
					state = 155;
					break;
				case 155:
					state = 164;
					if (!File.Exists(parent._starter._pfad_service,"Small_Layout.udx")) {
						state = 157;
					}
					break;
				case 157:
					state = 158;
					B4XViewWrapper.XUI.Msgbox2Async(ba,"Es wurde ein Bildschirm mit kleiner Auflösung gefunden."+"\n"+"Soll das \"kleine Layout\" eingestellt werden? (kann im Setup ein/ausgeschaltet werden","kleiner Bildschirm","Ja","Nein","",(Image)(Common.Null));
					Common.WaitFor("msgbox_result", ba, this, null);
					state = 171;
					return;
				case 158:
					state = 163;
					// -1 is the positive dialog response
					if (_ret==-1) {
						state = 160;
					} else {
						state = 162;
					}
					break;
				case 160:
					state = 163;
					Common.LogImpl("5655776","Setze auf Small",0);
					parent._main._setuppage._chk_setup3_layout_small.setChecked(true);
					_m.Put((Object)("SetUp3_Layout"),(Object)(parent._main._setuppage._chk_setup3_layout_small.getChecked()));
					_m.Put((Object)("SetUp3_Layout_Changed"),(Object)("ja"));
					parent._main._setuppage._kvs._savesetupmap("Setup",_m);
					File.WriteString(parent._starter._pfad_service,"Small_Layout.udx",BA.NumberToString(DateTime.getNow()));
					B4XViewWrapper.XUI.MsgboxAsync(ba,"Das kleine Layout wurde eingestellt, UDXLog wird beendet, bitte neu starten","Neustart");
					Common.WaitFor("msgbox_result", ba, this, null);
					state = 172;
					return;
				case 162:
					state = 163;
					Common.LogImpl("5655788","Nein, Schreibe Small_Layout",0);
					File.WriteString(parent._starter._pfad_service,"Small_Layout.udx",BA.NumberToString(DateTime.getNow()));
					break;
				case 163:
					state = 164;
					break;
				case 164:
					state = 165;
					break;
				case 165:
					state = -1;
					parent._timer1.Initialize(ba,"Timer1",(long) (1000));
					parent._checkalive.Initialize(ba,"CheckAlive",(long) (20000));
					parent._timer1.setEnabled(true);
					parent._check_sys_files();
					parent._main._setuppage._read_setup_running = false;
					break;
				case 166:
					state = 57;
					if (index124 < groupLen124) {
						state = 52;
						_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),group124.Get(index124));
					}
					break;
				case 167:
					state = 166;
					index124++;
					break;
				case 168:
					state = 72;
					_getremoteversion = (httpjob) result[0];
					break;
				case 169:
					state = 100;
					if (step184 > 0 && _i <= limit184 || step184 < 0 && _i >= limit184) {
						state = 83;
					}
					break;
				case 170:
					state = 169;
					_i = 0 + _i + step184;
					break;
				case 171:
					state = 158;
					_ret = (Integer) result[0];
					break;
				case 172:
					state = 163;
					_ret_2 = (Integer) result[0];
					Common.ExitApplication2(0);
					break;
				default:
					break;
				}
			}
		}
	}
}
