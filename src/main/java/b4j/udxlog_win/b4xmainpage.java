package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.Shell;
import anywheresoftware.b4j.objects.SplitPaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;
import b4j.example.cssutils;
import b4j.example.customlistview;
import b4j.example.dateutils;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.stage.Screen;

/**
 * Main page of the B4XPages app. It holds the QSO entry fields, the IP connection controls, the
 * syslog file notice and a list whose values are _itemvalue records. Each ResumableSub below is a
 * state machine: WaitFor parks it, and the listed case unpacks result[] when it resumes.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public static HashMap<String, Method> htSubs;

    @SuppressWarnings("unused")
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;

        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public JFX _fx = null;
    public Form _form = null;
    public SQL _sql_i = null;
    public Timer _timer1 = null;
    public Timer _checkalive = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
    public LabelWrapper _lbl_khz = null;
    public LabelWrapper _lbl_band_col = null;
    public LabelWrapper _lbl_log_vom = null;
    public LabelWrapper _lbl_log_datum = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
    public LabelWrapper _lbl_log_zeit = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
    public LabelWrapper _label4 = null;
    public LabelWrapper _lbl_rst_s = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
    public LabelWrapper _lbl_rst_r = null;
    public LabelWrapper _lbl_log_zum = null;
    public ButtonWrapper _btn_save = null;
    public ButtonWrapper _btn_clear = null;
    public ComboBoxWrapper _spinner1 = null;
    public LabelWrapper _label8 = null;
    public LabelWrapper _label9 = null;
    public ComboBoxWrapper _spinner2 = null;
    public LabelWrapper _lbl_comment = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
    public CheckboxWrapper _btn_updatetime = null;
    public CheckboxWrapper _take_loc = null;
    public CheckboxWrapper _view_karte = null;
    public CheckboxWrapper _view_profil = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
    public LabelWrapper _lbl_locator = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
    public LabelWrapper _lbl_name = null;
    public TextInputControlWrapper.TextFieldWrapper _box_name = null;
    public LabelWrapper _lbl_qsl_s = null;
    public ComboBoxWrapper _spn_qsl_s = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public LabelWrapper _barname = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
    public ListViewWrapper _listview_vberg = null;
    public ListViewWrapper _listview_zberg = null;
    public ListViewWrapper _listview1 = null;
    public byte _varoffset = 0;
    public ButtonWrapper _btn_call_sbw_abrechnung = null;
    public ButtonWrapper _btn_end = null;
    public ButtonWrapper _btn_call_setup = null;
    public ButtonWrapper _btn_logcheck = null;
    public ButtonWrapper _btn_call_logview = null;
    public ButtonWrapper _btn_call_export = null;
    public ButtonWrapper _btn_call_import = null;
    public ButtonWrapper _btn_merge = null;
    public ButtonWrapper _btn_qsl = null;
    public boolean _varsavecalls = false;
    public ButtonWrapper _btn_logview_selfile = null;
    public SQL _sql_s_tmp = null;
    public String _query = "";
    public byte _varclearround = 0;
    public boolean _varclearaftersafe = false;
    public boolean _varcallenter = false;
    public byte _contestmode = 0;
    public boolean _varspinnerband = false;
    public boolean _change_user_qsl = false;
    public boolean _change_auto = false;
    public int[] _cols_band = null;
    public String[] _datumsplit = null;
    public Map _hidemap = null;
    public ButtonWrapper _btn_call_karten_view = null;
    public ButtonWrapper _btn_test = null;
    public LabelWrapper _lbl = null;
    public ComboBoxWrapper _spn = null;
    public LabelWrapper _lbl_band = null;
    public LabelWrapper _lbl_dist = null;
    public B4XSerializator _ser = null;
    public boolean _connected = false;
    public boolean _varcheckconnection = false;
    public SocketWrapper _client = null;
    public SocketWrapper.ServerSocketWrapper _server = null;
    public AsyncStreams _astream = null;
    public int _port = 0;
    public ButtonWrapper _btnconnect = null;
    public TextInputControlWrapper.TextFieldWrapper _txtip = null;
    /**
     * Holds the IP text from the start of each connect click so it can be restored when a server
     * search fails.
     */
    public String _txtip_old = "";
    public SplitPaneWrapper _splitpane1 = null;
    public LabelWrapper _lblstatus = null;
    public LabelWrapper _lblstatuscol = null;
    public LabelWrapper _lblconnect = null;
    public double _counterprogress = 0.0;
    public double _counterprogressinc = 0.0;
    public ProgressIndicatorWrapper.ProgressBarWrapper _progbarsync = null;
    public customlistview _customlistview1 = null;
    public ButtonWrapper.RadioButtonWrapper _rb_remote = null;
    public ButtonWrapper.RadioButtonWrapper _rb_local = null;
    public LabelWrapper _lbl_id = null;
    public LabelWrapper _lbl_datei = null;
    public ButtonWrapper _btn_setall_local = null;
    public ButtonWrapper _btn_setall_remote = null;
    public String _myip = "";
    public String _myipbase = "";
    public boolean _varsucheserver = false;
    public int _poscursorcall = 0;
    public int _poscursorvom = 0;
    public int _poscursorzum = 0;
    public boolean _setupactive = false;
    public boolean _escapeactive = false;
    public ButtonWrapper _btn_add_call = null;
    public String _rapportoldmode = "";
    public CheckboxWrapper _chk_alwaysontop = null;
    public LabelWrapper _lbl_sysdatein = null;
    public boolean _changesetup = false;
    public boolean _savestatusprofil = false;
    public boolean _checkwb4_running = false;
    public String _setup_smalllayout = "";
    public boolean _checkworked_run = false;
    public boolean _checkworked_panel_run = false;
    public LabelWrapper _start_udxlog_lbl = null;
    public cssutils _cssutils = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public dbutils _dbutils = null;
    public service_zusatz_info _service_zusatz_info = null;
    public loc_service _loc_service = null;
    public comaputilities _comaputilities = null;
    public dxcc_modul _dxcc_modul = null;
    public eqsl_upload _eqsl_upload = null;
    public get_gma_refs _get_gma_refs = null;
    public gpx_modul _gpx_modul = null;
    public gpx_service _gpx_service = null;
    public karte _karte = null;
    public logcheck _logcheck = null;
    public merge_service _merge_service = null;
    public setup _setup = null;
    public starter _starter = null;
    public b4xcollections _b4xcollections = null;
    public b4xpages _b4xpages = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * One list row: a local/remote radio pair plus two labels. Values read back from
     * _customlistview1 are cast to this type, so every row value must be one.
     */
    public static class _itemvalue {
        public boolean IsInitialized;
        public ButtonWrapper.RadioButtonWrapper rb_remote;
        public ButtonWrapper.RadioButtonWrapper rb_local;
        public LabelWrapper lbl_id;
        public LabelWrapper lbl_datei;

        /**
         * Creates the wrappers only; they still have to be bound to real controls before use.
         */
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
	 * One entry in the server scan list. Timestamp stays 0 until the address has answered an info
	 * request.
	 */
	public static class _ip_kvs{
		public boolean IsInitialized;
		public String IP;
		public boolean Found;
		public long Timestamp;
		public void Initialize() {
			IsInitialized = true;
			IP = "";
			Found = false;
			Timestamp = 0L;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

    public String _astream_error() throws Exception{
		__c.LogImpl("55701633","==> AStream Error",0);
		_updatestate(__c.False);
		return "";
	}
    // Dispatches a message received from the remote instance by its command name
    public String _astream_newdata(byte[] _buffer) throws Exception{
		main._mymessage _mymessage = (main._mymessage)(_ser.ConvertBytesToObject(_buffer));
		__c.LogImpl("55832708","New Data: "+__c.SmartStringFormatter("",(Object)(_mymessage.Befehl))+", "+__c.SmartStringFormatter("",(Object)(_mymessage.DatenS))+", "+__c.SmartStringFormatter("",(Object)(_mymessage.Success))+"",0);
		switch (BA.switchObjectToInt(_mymessage.Befehl,"Info_Return","GetDateiName_Fin","GetDateiNameListe_Fin","GetSaveMode_Fin","WriteSingle_Fin","UpdateDataSet_Fin")) {
		case 0: {
			if (_mymessage.Success) {
				__c.File.WriteMap(_starter._pfad_service,"IP_Remote.udx",__c.createMap(new Object[]{(Object)("IP_Rem"),(Object)(_txtip.getText())}));
				if (_varsucheserver==__c.True) {
					__c.CallSubDelayed2(ba,this,"Info_Returns",(Object)(_mymessage));
				}
				else if (_varcheckconnection==__c.True) {
					__c.CallSubDelayed2(ba,this,"Info_Returns",(Object)(_mymessage));
				}
				else {
					_syncdb();
				};
			};
			break; }
		case 1: {
			__c.CallSubDelayed2(ba,this,"GetDateiName_Fin",(Object)(_mymessage));
			break; }
		case 2: {
			__c.CallSubDelayed2(ba,this,"GetDateiName_Fin",(Object)(_mymessage));
			break; }
		case 3: {
			__c.CallSubDelayed2(ba,this,"GetSaveMode_Fin",(Object)(_mymessage));
			break; }
		case 4: {
			__c.LogImpl("55832729","WriteSinge Fin: "+BA.ObjectToString(_mymessage.Success),0);
			break; }
		case 5: {
			__c.LogImpl("55832731","UpdateDataSet Fin: "+BA.ObjectToString(_mymessage.Success),0);
			break; }
		default: {
			__c.CallSubDelayed2(ba,this,_mymessage.Befehl,(Object)(_mymessage));
			break; }
		}
;
		return "";
	}
    public String _astream_terminated() throws Exception{
		__c.LogImpl("55767169","AStream Terminated",0);
		_updatestate(__c.False);
		return "";
	}
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		
		@Override
		public void resume(BA _ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
			Common.ReturnFromResumableSub(this, null);
			return;

			case 0:
state = -1;
// Stores the window geometry of this page before it closes
Common.LogImpl("57405569","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest (Main)",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
Common.ReturnFromResumableSub(this, true);
return;
 
				default:
			continue;
		}
	}
}
}public void _b4xpage_created(B4XViewWrapper _root) throws Exception{
 new ResumableSub_B4XPage_Created(this,_root).resume(ba, null);
}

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
public void  _jobdone(httpjob _httpjob1) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("57471105","=> Resize MainPage: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
// The form geometry is saved on every resize, keyed by this page's id.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _btn_add_call_click() throws Exception{
__c.LogImpl("54456450","btn_add_Call_Click",0);
// The separator is appended only if there are more than two characters. The caret is then moved to
// the end so typing continues after it.
if (_lbl_call.getText().length()>2) { 
__c.LogImpl("54456452",_lbl_call.getText(),0);
_lbl_call.setText(_lbl_call.getText()+";");
__c.LogImpl("54456456",_lbl_call.getText(),0);
_lbl_call.RequestFocus();
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
// The check starts only when the setup option is on and no earlier check is still running.
if (_main._setuppage._varsetup3_fillzumberg==__c.True && _checkwb4_running==__c.False) { 
_checkzumberg_first();
 };
 };
return "";
}
public String  _btn_call_export_click() throws Exception{
_b4xpages._showpage("Export Page");
return "";
}
public void  _btn_call_import_click() throws Exception{
ResumableSub_btn_Call_import_Click rsub = new ResumableSub_btn_Call_import_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine behind the import button. Each WaitFor stores the next state and returns. The
 * matching result arrives later in result[0].
 */
public static class ResumableSub_btn_Call_import_Click extends BA.ResumableSub {
public ResumableSub_btn_Call_import_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
anywheresoftware.b4a.objects.collections.List _items = null;
int _impwas = 0;
String _filetype = "";
String _targetfile = "";
int _ret = 0;
String _ziel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("53866625","btn_Call_Import_Click",0);
_items = new anywheresoftware.b4a.objects.collections.List();
_items = parent.__c.ArrayToList(new Object[]{(Object)("ADIF"),(Object)("SQL")});
// The two entries and their order must match the switch below: index 0 means ADIF and 1 means SQL.
// A value of -1 preselects nothing. A negative return skips the whole import.
_impwas = parent._fx.InputList(parent._b4xpages._getnativeparent(parent),_items,"Zu Importierendes Format wählen","Import",-1);
if (true) break;

case 1:
//if
this.state = 33;
if (_impwas>=0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_filetype = "";
if (true) break;

case 4:
//select
this.state = 9;
switch (_impwas) {
case 0: {
this.state = 6;
;
 break; }
case 1: {
this.state = 8;
;
 break; }
}
if (true) break;

case 6:
//C
this.state = 9;
_filetype = "ADI";
 if (true) break;

case 8:
//C
this.state = 9;
_filetype = "db";
 if (true) break;

case 9:
//C
this.state = 10;
;
// This suspends until the "complete" event fires. result[0] holds the chosen path. An empty string
// means no file was picked, and the import ends.
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,_filetype,parent.__c.False,parent._b4xpages._getnativeparent(parent)));
this.state = 34;
return;
case 34:
//C
this.state = 10;
_targetfile = (String) result[0];
;
if (true) break;

case 10:
//if
this.state = 32;
if ((_targetfile).equals("") == false) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
parent._main._page_import._import_pfad = parent.__c.File.GetFileParent(_targetfile);
parent._main._page_import._import_datei = parent.__c.File.GetName(_targetfile);
// The format is stored as the text of the list index, so "0" means ADIF and "1" means SQL.
parent._main._page_import._import_was = BA.NumberToString(_impwas);
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize2(parent.__c.ArrayToList(new Object[]{(Object)(parent._main._loc._localize("txt_rbtn_aktuell")),(Object)(parent._main._loc._localize("txt_rbtn_bestehend")),(Object)(parent._main._loc._localize("txt_rbtn_neu"))}));
// These three target choices map to cases 0, 1 and 2 below, so their order must stay fixed.
_ret = parent._fx.InputList(parent._b4xpages._getnativeparent(parent),_items,"","Import",-1);
if (true) break;

case 13:
//if
this.state = 31;
if (_ret==parent._fx.DialogResponse.CANCEL) { 
this.state = 30;
}else {
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
_ziel = "";
if (true) break;

case 16:
//select
this.state = 23;
// Case 0 imports into the log currently set in the log view. Cases 1 and 2 both browse for a db
// file and differ only in the third browse argument.
switch (_ret) {
case 0: {
this.state = 18;
;
 break; }
case 1: {
this.state = 20;
;
 break; }
case 2: {
this.state = 22;
;
 break; }
}
if (true) break;

case 18:
//C
this.state = 23;
_ziel = parent.__c.File.Combine(parent._main._page_logview._varlogtoload_pfad,parent._main._page_logview._varlogtoload_file);
 if (true) break;

case 20:
//C
this.state = 23;
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",parent.__c.False,parent._b4xpages._getnativeparent(parent)));
this.state = 35;
return;
case 35:
//C
this.state = 23;
_ziel = (String) result[0];
;
 if (true) break;

case 22:
//C
this.state = 23;
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",parent.__c.True,parent._b4xpages._getnativeparent(parent)));
this.state = 36;
return;
case 36:
//C
this.state = 23;
_ziel = (String) result[0];
;
 if (true) break;

case 23:
//if
this.state = 28;
// An empty target ends the import without showing the import page.
if ((_ziel).equals("") == false) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
//C
this.state = 28;
parent._b4xpages._showpage("import Page");
parent._servicemodul._progdiagalt("Import",parent._main._page_import._root);
// The shared SQL handle is closed before the target is set and the import starts.
parent._starter._sql_t.Close();
parent._main._page_import._import_z_pfad = parent.__c.File.GetFileParent(_ziel);
parent._main._page_import._import_z_datei = parent.__c.File.GetName(_ziel);
parent._main._page_import._import_start();
 if (true) break;

case 27:
//C
this.state = 28;
;
if (true) break;

case 28:
//C
this.state = 31;
;
if (true) break;

case 30:
//C
this.state = 31;
;
if (true) break;

case 31:
//C
this.state = 32;
;
if (true) break;

case 32:
//C
this.state = 33;
;
if (true) break;

case 33:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * This empty sub gives WaitFor the "complete" event name to resume on.
 */
public void  _complete(String _targetfile) throws Exception{
}
public String  _btn_call_karten_view_click() throws Exception{
_b4xpages._showpage("KartenView Page");
_main._page_kartenview._updatefiles();
return "";
}
public String  _btn_call_logview_click() throws Exception{
__c.LogImpl("53538945","btn_Call_LogView_Click",0);
if (__c.File.Exists(_main._page_logview._varlogtoload_pfad,_main._page_logview._varlogtoload_file)==__c.True) { 
_b4xpages._showpage("Logview Page");
_servicemodul._progdiagalt("Lade Log",_main._page_logview._root);
_main._page_logview._settologview();
_main._page_logview._generate_tbl();
// With setup option 0, every filter spinner is cleared. Then only the date matching the date field
// is selected before the filter is built and switched on.
if (_main._setuppage._spn_setup3_logv.getSelectedIndex()==0) { 
_main._page_logfilter._fill_spinner_norm();
_main._page_logfilter._spn_vomberg._setselectedindex((int) (-1));
_main._page_logfilter._spn_zumberg._setselectedindex((int) (-1));
_main._page_logfilter._spn_call._setselectedindex((int) (-1));
_main._page_logfilter._spn_datum._setselectedindex((int) (-1));
_main._page_logfilter._spn_bisdatum._setselectedindex((int) (-1));
_main._page_logfilter._spn_mode._setselectedindex((int) (-1));
_main._page_logfilter._spn_band._setselectedindex((int) (-1));
_main._page_logfilter._spn_gma_upload._setselectedindex((int) (-1));
_main._page_logfilter._spn_flt_qsl_send._setselectedindex((int) (-1));
_main._page_logfilter._spn_datum._setselectedindex(_main._page_logfilter._spn_datum._indexof((_lbl_datum.getText())));
_main._page_logfilter._gen_filter((byte) 0);
_main._page_logview._switch_filter._setvalue(__c.True);
_main._page_logview._filter_on_off(__c.True);
 };
// The progress dialog is closed only in the branch that opened it.
_servicemodul._progdiagalt_off();
 }else {
_xui.MsgboxAsync(ba,_main._loc._localize("txt_keinLogFile"),_main._loc._localize("txt_err"));
 };
return "";
}
public String  _btn_call_sbw_abrechnung_click() throws Exception{
_b4xpages._showpage("SBW Page");
_main._page_sbw_abrechung._sbw_einstieg();
return "";
}
public void  _btn_call_setup_click() throws Exception{
ResumableSub_btn_Call_Setup_Click rsub = new ResumableSub_btn_Call_Setup_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Call_Setup_Click extends BA.ResumableSub {
public ResumableSub_btn_Call_Setup_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
// The flag is set before the page is shown and is not reset here.
parent._setupactive = parent.__c.True;
parent._b4xpages._showpage("Setup Page");
parent._main._setuppage._updatevalues(parent);
parent.__c.WaitFor("updatevalues_fin", ba, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
// This is cleared only after updatevalues_fin arrives. Anything marked as changed while the values
// were being loaded is discarded.
parent._main._setuppage._varchange = parent.__c.False;
if (true) break;

            }
        }
    }
}
public void  _updatevalues_fin() throws Exception{
}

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
						if (merge_service._merge_appnew == 2) {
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

    public String _btn_qsl_click() throws Exception {
        Common.LogImpl("53932161", "btn_QSL_click", 0);
        // The page is shown first, then its send-menu handler runs on that page's state.
        b4xpages._showpage("QSL Page");
        main._page_qsl._btn_qsl_snd_mnu_click();
        return "";
    }

    public void _btn_save_click() throws Exception {
        new ResumableSub_btn_Save_Click(this).resume(ba, null);
    }

    /**
     * Checks date, time and call, collecting localized error texts joined by "; ". It saves
     * directly when all checks pass, and asks first when any fails.
     */
    public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_btn_Save_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        StringBuilderWrapper _varabfragetxt = null;
        boolean _varerr = false;
        int _r = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("54259841", "btn_Save_Click", 0);
                        _varabfragetxt = new StringBuilderWrapper();
                        _varerr = false;
                        _varabfragetxt.Initialize();
                        continue;
                    case 1:
                        state = 4;
                        // The date message is always first, so it never needs a leading separator.
                        if (!servicemodul._testdate(parent._lbl_datum.getText())) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _varerr = true;
                        _varabfragetxt.Append(main._loc._localize("txt_QSO_Data_1"));
                        continue;
                    case 4:
                        state = 13;
                        // The time and call checks add "; " only when text already exists.
                        // Example: a bad date and a bad call give "date text; call text".
                        if (!servicemodul._testtime(parent._lbl_zeit.getText())) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _varerr = true;
                        continue;
                    case 7:
                        state = 12;
                        if (_varabfragetxt.getLength() > 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        _varabfragetxt.Append("; ");
                        continue;
                    case 12:
                        state = 13;
                        _varabfragetxt.Append(main._loc._localize("txt_QSO_Data_2"));
                        continue;
                    case 13:
                        state = 22;
                        // A call counts as too short with fewer than 3 characters after trimming,
                        // so "  DL " fails.
                        if (parent._lbl_call.getText().trim().length() < 3) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _varerr = true;
                        continue;
                    case 16:
                        state = 21;
                        if (_varabfragetxt.getLength() > 0) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 21;
                        _varabfragetxt.Append("; ");
                        continue;
                    case 21:
                        state = 22;
                        _varabfragetxt.Append(main._loc._localize("txt_QSO_Data_3"));
                        continue;
                    case 22:
                        state = 23;
                        // The closing text is appended even when nothing failed. The buffer is
                        // only shown in the error branch, though.
                        _varabfragetxt.Append(main._loc._localize("txt_QSO_Data_F"));
                        continue;
                    case 23:
                        state = 34;
                        // With no errors the query is skipped and the QSO saved straight away
                        // (case 33).
                        if (_varerr) {
                            state = 25;
                            continue;
                        }
                        state = 33;
                        continue;
                    case 25:
                        state = 26;
                        // "no" is the cancel button, "yes" the negative one
                        B4XViewWrapper.XUI.Msgbox2Async(ba, _varabfragetxt.ToString(),
                                main._loc._localize("txt_QSO_Data_T"), "",
                                main._loc._localize("txt_nein"), main._loc._localize("txt_ja"),
                                (Image) Common.Null);
                        // The sub suspends here. Case 35 reads the clicked button code from
                        // result[0] and then goes on at case 26.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 35;
                        return;
                    case 26:
                        state = 31;
                        // -2: negative response ("yes")
                        if (_r == -2) {
                            // Any other code (cancel "no" or closing the dialog) leaves the QSO
                            // unsaved.
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 31;
                        parent._saveqso();
                        continue;
                    case 31:
                        state = 34;
                        continue;
                    case 33:
                        state = 34;
                        parent._saveqso();
                        continue;
                    case 34:
                        state = -1;
                        continue;
                    case 35:
                        state = 26;
                        _r = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public String _btn_setall_local_click() throws Exception {
        // An empty list gives a limit of -1, so the loop body never runs.
        int limit = _customlistview1._getsize() - 1;
        for (int i = 0; i <= limit; i++) {
            _itemvalue item = new _itemvalue();
            item = (_itemvalue) _customlistview1._getvalue(i);
            item.rb_local.setSelected(true);
            item.rb_remote.setSelected(false);
        }
        return "";
    }

    public String _btn_setall_remote_click() throws Exception {
        int limit = _customlistview1._getsize() - 1;
        for (int i = 0; i <= limit; i++) {
            _itemvalue item = new _itemvalue();
            item = (_itemvalue) _customlistview1._getvalue(i);
            item.rb_local.setSelected(false);
            item.rb_remote.setSelected(true);
        }
        return "";
    }

    public String _btn_test_click() throws Exception {
        b4xpages._showpage("Bergdaten Page");
        main._page_bergdaten._generate_tbl();
        return "";
    }

    public String _btn_updatetime_checkedchange(boolean checked) throws Exception {
        // Unchecked is flagged with a red background. Checked clears it to transparent.
        if (checked) {
            cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                    (Node) _btn_updatetime.getObject()), "-fx-background-color", "Transparent");
        } else {
            cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                    (Node) _btn_updatetime.getObject()), "-fx-background-color", "RED");
        }
        return "";
    }

    public void _btnconnect_click() throws Exception {
        new ResumableSub_btnConnect_Click(this).resume(ba, null);
    }

    /**
     * Toggles the connection. When connected it disconnects. Otherwise it connects to a valid IP,
     * or asks whether to search for the device.
     */
    public static class ResumableSub_btnConnect_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_btnConnect_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        int _r = 0;
        boolean _success = false;
        String _ip = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("56160385", "btnConnect_Click", 0);
                        // Saved before any branch so case 14 can put the user's text back after a
                        // failed search.
                        parent._txtip_old = parent._txtip.getText();
                        continue;
                    case 1:
                        state = 22;
                        if (!parent._connected) {
                            state = 3;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 19;
                        // An empty field skips the validity check and goes straight to the search
                        // question.
                        if (parent._txtip.getText().length() != 0) {
                            if (parent._isvalidip(parent._txtip.getText())) {
                                state = 18;
                                continue;
                            }
                        }
                        state = 6;
                        continue;
                    case 6:
                        state = 7;
                        // Here "Ja" is the positive button and "Nein" the cancel button, unlike
                        // the save dialog where "yes" is the negative one.
                        B4XViewWrapper.XUI.Msgbox2Async(ba,
                                "IP nicht korrekt, soll nach dem Ger\u00e4t gesucht werden?", "Falsche IP", "Ja",
                                "", "Nein", (Image) Common.Null);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 23;
                        return;
                    case 7:
                        state = 16;
                        // -1: positive response ("Ja")
                        if (_r == -1) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // The search is started first, then the sub waits for the sucheserver_fin
                        // event. Case 24 unpacks success from result[0] and the found IP from
                        // result[1].
                        parent._sucheserver();
                        Common.WaitFor("sucheserver_fin", ba, this, null);
                        state = 24;
                        return;
                    case 10:
                        state = 15;
                        if (_success) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        parent._txtip.setText(_ip);
                        // The found IP is written to the field before _syncdb runs.
                        parent._syncdb();
                        continue;
                    case 14:
                        state = 15;
                        parent._txtip.setText(parent._txtip_old);
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        continue;
                    case 18:
                        state = 19;
                        parent._connecttoserver(parent._txtip.getText());
                        continue;
                    case 19:
                        state = 22;
                        continue;
                    case 21:
                        state = 22;
                        parent._disconnect();
                        continue;
                    // Every branch ends here, including connect and disconnect, so the label and
                    // editable field are reset each time.
                    case 22:
                        state = -1;
                        parent._lblconnect.setText("Connect to IP:");
                        parent._txtip.setEditable(true);
                        continue;
                    case 23:
                        state = 7;
                        _r = (Integer) result[0];
                        continue;
                    case 24:
                        state = 10;
                        _success = (Boolean) result[0];
                        _ip = (String) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Empty on purpose: the values reach the waiting ResumableSub_btnConnect_Click through
     * WaitFor.
     */
    public void _sucheserver_fin(boolean success, String ip) throws Exception {}

    public void _check_sys_files() throws Exception {
        new ResumableSub_check_Sys_Files(this).resume(ba, null);
    }

    /**
     * Counts or deletes syslog files named "UDXLog_Loggin_20…" once more than 5 exist. The chosen
     * spinner mode decides which.
     */
    public static class ResumableSub_check_Sys_Files extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_check_Sys_Files(b4xmainpage parent) {
            this.parent = parent;
        }

        List _filesfilter = null;
        long _filesize = 0L;
        String _auswahl = "";
        boolean _success = false;
        List _files = null;
        int _i = 0;
        String _filename = "";
        int step11;
        int limit11;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _filesfilter = new List();
                        _filesfilter.Initialize();
                        _filesize = 0L;
                        _auswahl = "";
                        continue;
                    case 1:
                        state = 4;
                        // With no selection _auswahl stays "", and case 4 ends the sub without
                        // listing files.
                        if (main._setuppage._spn_syslog_begrenzen.getSelectedIndex() >= 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            List items = main._setuppage._spn_syslog_begrenzen.getItems();
                            _auswahl = BA.ObjectToString(items.Get(main._setuppage._spn_syslog_begrenzen.getSelectedIndex()));
                            continue;
                        }
                    case 4:
                        state = 32;
                        // Only these two exact spinner texts go on; any other choice ends the sub.
                        if (!_auswahl.equals("Benachrichtigung") && !_auswahl.equals("automatisches L\u00f6schen")) {
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        state = 7;
                        // Case 33 unpacks success from result[0] and the file list from result[1].
                        Common.WaitFor("complete", ba, this, File.ListFilesAsync(ba, starter._pfad_syslog));
                        state = 33;
                        return;
                    case 7:
                        state = 31;
                        if (_success) {
                            state = 9;
                            continue;
                        }
                        state = 30;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 17;
                        step11 = 1;
                        // step11 and limit11 drive the for-loop across cases 34 and 35. An empty
                        // file list gives limit -1 and falls straight to case 17.
                        limit11 = _files.getSize() - 1;
                        _i = 0;
                        state = 34;
                        continue;
                    case 12:
                        state = 13;
                        _filename = BA.ObjectToString(_files.Get(_i));
                        continue;
                    case 13:
                        state = 16;
                        if (_filename.startsWith("UDXLog_Loggin_20")) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _filesfilter.Add(_filename);
                        // Sizes are summed only for the matching files, so the kB total matches
                        // the count shown.
                        _filesize = _filesize + File.Size(starter._pfad_syslog, _filename);
                        continue;
                    case 16:
                        state = 35;
                        continue;
                    case 17:
                        state = 28;
                        // Five or fewer matches hide the notice and trigger no deletion.
                        if (_filesfilter.getSize() > 5) {
                            state = 19;
                            continue;
                        }
                        state = 27;
                        continue;
                    case 19:
                        state = 20;
                        // Sorted ascending by name, ignoring case, before it is shown or handed to
                        // _del_sysdatein.
                        _filesfilter.SortCaseInsensitive(true);
                        continue;
                    case 20:
                        state = 25;
                        if (_auswahl.equals("Benachrichtigung")) {
                            state = 22;
                            continue;
                        }
                        if (_auswahl.equals("automatisches L\u00f6schen")) {
                            state = 24;
                        }
                        continue;
                    case 22:
                        state = 25;
                        parent._lbl_sysdatein.setVisible(true);
                        // The byte total is shown in whole kB with grouping commas removed.
                        // Example: 1,536,000 bytes / 1024 = 1500, formatted "1,500", shown as
                        // "1500 kB".
                        parent._lbl_sysdatein.setText(new StringBuilder().append(" ")
                                .append(Common.SmartStringFormatter("", Integer.valueOf(_filesfilter.getSize())))
                                .append(" SysLog Files vorhanden. Diese belegen ")
                                .append(Common.SmartStringFormatter("",
                                        Common.NumberFormat(_filesize / 1024.0, 0, 0).replace(",", "")))
                                .append(" kB").toString());
                        continue;
                    case 24:
                        state = 25;
                        parent._del_sysdatein(_filesfilter);
                        continue;
                    case 25:
                        state = 28;
                        continue;
                    case 27:
                        state = 28;
                        parent._lbl_sysdatein.setVisible(false);
                        continue;
                    case 28:
                        state = 31;
                        continue;
                    case 30:
                        state = 31;
                        // A failed directory listing is only logged; the label is left as it was.
                        Common.LogImpl("5786470", "Fehler beim List der SysFile Datein", 0);
                        continue;
                    case 31:
                        state = 32;
                        continue;
                    case 32:
                        state = -1;
                        continue;
                    case 33:
                        state = 7;
                        _success = (Boolean) result[0];
                        _files = (List) result[1];
                        continue;
                    case 34:
                        state = 17;
                        if (step11 > 0 && _i <= limit11 || step11 < 0 && _i >= limit11) {
                            state = 12;
                        }
                        continue;
                    case 35:
                        state = 34;
                        _i = _i + step11;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public void _checkalive_tick() throws Exception {
        new ResumableSub_CheckAlive_Tick(this).resume(ba, null);
    }

    /**
     * Sends an Info_Request and waits for info_returns. A reply without Success marks the
     * connection as down.
     */
    public static class ResumableSub_CheckAlive_Tick extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_CheckAlive_Tick(b4xmainpage parent) {
            this.parent = parent;
        }

        main._mymessage _mm_out = null;
        boolean[] _stoptimeout = null;
        main._mymessage _mm_in = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Set at the start of every tick, before the request is sent.
                        parent._varcheckconnection = true;
                        Common.LogImpl("56815746", "CheckAlive_Tick", 0);
                        _mm_out = new main._mymessage();
                        _mm_out.Initialize();
                        // Both collections are initialized before the message is serialized, so it
                        // carries them empty, not uninitialized.
                        _mm_out.DatenL.Initialize();
                        _mm_out.DatenM.Initialize();
                        _mm_out.Befehl = "Info_Request";
                        parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                        Common.LogImpl("56815754", "Starte Timeout", 0);
                        // A one-element array, so _tasktimeout keeps a reference to the flag that
                        // case 6 sets later.
                        _stoptimeout = new boolean[] {false};
                        // The timeout is 5000 ms, started after the request is sent and before the
                        // wait begins.
                        parent._tasktimeout(5000, _stoptimeout);
                        Common.LogImpl("56815758", "warte auf R\u00fcckmeldung", 0);
                        Common.WaitFor("info_returns", ba, this, null);
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        // Only Success decides the outcome; the other fields of the reply are not
                        // read here.
                        if (_mm_in.Success) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("56815761", "Verbindung besteht", 0);
                        continue;
                    case 5:
                        state = 6;
                        Common.LogImpl("56815763", "Verbindung Unterbrochen!!!", 0);
                        parent._updatestate(false);
                        continue;
                    case 6:
                        state = -1;
                        // Set on both outcomes so the running timeout sees the tick as finished.
                        _stoptimeout[0] = true;
                        continue;
                    case 7:
                        state = 1;
                        _mm_in = (main._mymessage) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Empty on purpose: the message reaches the waiting ResumableSub_CheckAlive_Tick as result[0].
     */
    public void _info_returns(main._mymessage message) throws Exception {}

    public void _checkcontestnummer() throws Exception {
        new ResumableSub_CheckContestNummer(this).resume(ba, null);
    }
/**
 * Returns "" at once and checks nothing while an earlier call is still running, because
 * checkworked_run guards against re-entry. The flag is cleared after the try/catch, so a caught
 * exception does not leave it set.
 */
public String _checkworked(final String _von) throws Exception{
int[] _ergebnis = null;
long _zeitsuch = 0L;
String _datum = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _qrystring = null;
String _pfad = "";
String _datei = "";
boolean _existiertdatei = false;
String[] _bandrange = null;
String _queryvomberg = "";
String _querydatum = "";
anywheresoftware.b4a.objects.collections.List _qryargs = null;
anywheresoftware.b4a.objects.collections.List _qryargsdatum = null;
anywheresoftware.b4a.objects.collections.List _qryargsvomberg = null;
 //BA.debugLine="Sub CheckWorked(von As String)";
 //BA.debugLine="Log(\"CheckWorked\"& CRLF & \"- von \" & von & CRLF&";
__c.LogImpl("53080193","CheckWorked"+__c.CRLF+"- von "+__c.SmartStringFormatter("",(Object)(_von))+__c.CRLF+"- call "+__c.SmartStringFormatter("",(Object)(_lbl_call.getText()))+"",0);
 //BA.debugLine="If checkworked_run = False Then";
if (_checkworked_run==__c.False) { 
 //BA.debugLine="Log(\"Start\")";
__c.LogImpl("53080200","Start",0);
 //BA.debugLine="checkworked_run = True";
_checkworked_run = __c.True;
 //BA.debugLine="Dim Query As String, Ergebnis(3) As Int, ZeitSuc";
_ergebnis = new int[(int) (3)];
// Set below to now minus varSetUp3_WorkB4_Zeit minutes (60000 ms each) minus the time zone offset
// in hours (3.6E06 ms each). With 30 minutes and offset 2 that is now - 1800000 - 7200000.
_zeitsuch = 0L;
// Built from the date field split on varDatumTrenn, which is prefixed with a backslash so a
// separator such as "." is matched literally. The parts are joined in year, month, day order.
// "24.12.2023" with PosY=2, PosM=1, PosD=0 gives "20231224".
_datum = "";
_qrystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
 //BA.debugLine="Dim Pfad As String, Datei As String, existiertDat";
_pfad = "";
_datei = "";
_existiertdatei = false;
 //BA.debugLine="Dim Datei As String = gendateiname";
_datei = _servicemodul._gendateiname();
 //BA.debugLine="Pfad = setuppage.varLogPfad";
_pfad = _main._setuppage._varlogpfad;
 //BA.debugLine="Try";
try { //BA.debugLine="Dim existiertdatei As Boolean = File.Exists(Pfad";
// The SQLite handle in starter is opened only once and then reused. sql_t_datei records which file
// it was opened on.
_existiertdatei = __c.File.Exists(_pfad,_datei);
 //BA.debugLine="If existiertdatei  Then";
if (_existiertdatei) { 
 //BA.debugLine="Log(\"Datei wird geöffnet, in Check Worked\")";
__c.LogImpl("53080218","Datei wird ge\u00f6ffnet, in Check Worked",0);
 //BA.debugLine="If sql_t.IsInitialized = False Then";
if (_starter._sql_t.IsInitialized()==__c.False) { 
 //BA.debugLine="sql_t.InitializeSQLite(Pfad, Datei, True)";
_starter._sql_t.InitializeSQLite(_pfad,_datei,__c.True);
 //BA.debugLine="sql_t_datei = Datei";
_starter._sql_t_datei = _datei;
 };
 //BA.debugLine="Log(\"varSetUp3_WorkB4_Zeit\")";
__c.LogImpl("53080225","varSetUp3_WorkB4_Zeit",0);
 //BA.debugLine="Log(varSetUp3_WorkB4_Zeit)";
__c.LogImpl("53080226",BA.NumberToString(_main._setuppage._varsetup3_workb4_zeit),0);
 //BA.debugLine="Zeitsuch = DateTime.Now - (varSetUp3_WorkB4_Zei";
_zeitsuch = (long) (__c.DateTime.getNow()-(60000L*_main._setuppage._varsetup3_workb4_zeit)-(3.6E06*__c.DateTime.getTimeZoneOffset()));
 //BA.debugLine="Log(\"ZeitSuch:\")";
__c.LogImpl("53080229","ZeitSuch:",0);
 //BA.debugLine="Log(Zeitsuch)";
__c.LogImpl("53080230",BA.NumberToString(_zeitsuch),0);
 //BA.debugLine="Log(DateTime.Time(Zeitsuch))";
__c.LogImpl("53080231",__c.DateTime.Time(_zeitsuch),0);
 //BA.debugLine="Dim datumsplit() As String = Regex.Split(\"\\\" &  v";
_datumsplit = __c.Regex.Split("\\"+_starter._vardatumtrenn,_lbl_datum.getText());
 //BA.debugLine="datum = datumsplit(varDatumPosY) & datumsplit(v";
_datum = _datumsplit[_starter._vardatumposy]+_datumsplit[_starter._vardatumposm]+_datumsplit[_starter._vardatumposd];
 //BA.debugLine="qryString.Initialize()";
_qrystring.Initialize();
_qryargs = new anywheresoftware.b4a.objects.collections.List();
_qryargs.Initialize();
 //BA.debugLine="If contestmode = 1 Then";
if (_contestmode==1) { 
 //BA.debugLine="qryString.Append(\"SELECT COUNT (*) FROM log WH";
_qrystring.Append("SELECT COUNT (*) FROM log WHERE (Call LIKE ? AND Datum = ? AND length(Send) > 3 ");
// The % on both sides makes any log entry whose Call contains the entered text count, not only
// exact matches.
_qryargs.Add((Object)("%"+_lbl_call.getText()+"%"));
_qryargs.Add((Object)(_datum));
 }else {
 //BA.debugLine="qryString.Append(\"SELECT COUNT (*) FROM log WH";
_qrystring.Append("SELECT COUNT (*) FROM log WHERE (Call LIKE ? AND Zeit > ? AND Datum = ?");
_qryargs.Add((Object)("%"+_lbl_call.getText()+"%"));
// Passed as the text DateTime.Time produces, so Zeit > ? compares the column against that text.
_qryargs.Add((Object)(__c.DateTime.Time(_zeitsuch)));
_qryargs.Add((Object)(_datum));
 //BA.debugLine="If lbl_zumberg.Text <> \"\" Then";
if ((_lbl_zumberg.getText()).equals("") == false) { 
 //BA.debugLine="qryString.Append(\" AND zumBerg LIKE '%\" &";
_qrystring.Append(" AND zumBerg LIKE ?");
// Adds a placeholder only when zumberg has text, so the argument list grows in step with the SQL.
_qryargs.Add((Object)("%"+_lbl_zumberg.getText()+"%"));
 };
 };
 //BA.debugLine="Dim qryStringDatum As String = qryString.ToStrin";
_querydatum = _qrystring.ToString()+") COLLATE NOCASE";
// Snapshot taken before the band clause is appended. Ergebnis(1) therefore counts the same call on
// this date on any band.
_qryargsdatum = new anywheresoftware.b4a.objects.collections.List();
_qryargsdatum.Initialize();
// Copied here because qryargs gets the three band arguments next.
_qryargsdatum.AddAll(_qryargs);
 //BA.debugLine="If label8.Text = \"Band\" Then";
if ((_label8.getText()).equals("Band")) { 
 //BA.debugLine="bandrange = qrg_to_range(\"bq\",BA.ObjectToString";
_bandrange = _servicemodul._qrg_to_range("bq",BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex())));
 };
 //BA.debugLine="If label8.Text = \"QRG\" Then";
if ((_label8.getText()).equals("QRG")) { 
 //BA.debugLine="bandrange = qrg_to_range(\"qb\",lbl_qrg.Text)";
_bandrange = _servicemodul._qrg_to_range("qb",_lbl_qrg.getText());
 };
 //BA.debugLine="qryString.Append(\" AND (Band LIKE '%\" & bandran";
_qrystring.Append(" AND (Band LIKE ? OR (Band > ? AND Band < ? AND BAND NOT Like '%m%'))");
// Needs bandrange to be set by the "Band" or "QRG" branch above. Index 2 is matched as a
// substring. Indices 0 and 1 are exclusive bounds, used only for Band values without an "m".
_qryargs.Add((Object)("%"+_bandrange[(int) (2)]+"%"));
_qryargs.Add((Object)(_bandrange[(int) (0)]));
_qryargs.Add((Object)(_bandrange[(int) (1)]));
 //BA.debugLine="qryString.Append(\") COLLATE NOCASE\")";
_qrystring.Append(") COLLATE NOCASE");
 //BA.debugLine="Dim qryStringVOM As String= qryString.ToString.R";
_queryvomberg = _qrystring.ToString().replace("(Call","(vomBerg LIKE ? AND zumBerg LIKE ? AND Call");
// Rewrites "(Call" so that two extra placeholders come first. The argument list below must start
// with vomberg and zumberg, then all of qryargs, in that order.
_qryargsvomberg = new anywheresoftware.b4a.objects.collections.List();
_qryargsvomberg.Initialize();
_qryargsvomberg.Add((Object)("%"+_lbl_vomberg.getText()+"%"));
_qryargsvomberg.Add((Object)("%"+_lbl_zumberg.getText()+"%"));
_qryargsvomberg.AddAll(_qryargs);
 //BA.debugLine="Ergebnis(0) = sql_t.ExecQuerySingleResult(qryStr";
_ergebnis[(int) (0)] = (int)(Double.parseDouble(_starter._sql_t.ExecQuerySingleResult2(_qrystring.ToString(),_qryargs)));
 //BA.debugLine="Ergebnis(1) = sql_t.ExecQuerySingleResult(qryStr";
_ergebnis[(int) (1)] = (int)(Double.parseDouble(_starter._sql_t.ExecQuerySingleResult2(_querydatum,_qryargsdatum)));
 //BA.debugLine="Ergebnis(2) = sql_t.ExecQuerySingleResult(qryStr";
_ergebnis[(int) (2)] = (int)(Double.parseDouble(_starter._sql_t.ExecQuerySingleResult2(_queryvomberg,_qryargsvomberg)));
 //BA.debugLine="Log(\"<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\" &CRLF& \"";
__c.LogImpl("53080267","<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"+__c.CRLF+"Ergebnis, Query"+__c.CRLF+__c.SmartStringFormatter("",(Object)(_ergebnis[(int) (0)]))+", "+__c.SmartStringFormatter("",(Object)(_qrystring.ToString()))+__c.CRLF+__c.SmartStringFormatter("",(Object)(_ergebnis[(int) (1)]))+", "+__c.SmartStringFormatter("",(Object)(_querydatum))+__c.CRLF+__c.SmartStringFormatter("",(Object)(_ergebnis[(int) (2)]))+", "+__c.SmartStringFormatter("",(Object)(_queryvomberg))+__c.CRLF+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>",0);
 //BA.debugLine="If Ergebnis(0) > 0 Then";
if (_ergebnis[(int) (0)]>0) { 
 //BA.debugLine="If Ergebnis(2) > 0 Then";
if (_ergebnis[(int) (2)]>0) { 
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-text-fill\",\"RED";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill","RED");
 }else {
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-text-fill\",colo";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill",_cssutils._colortohex((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(),_fx.Colors.From32Bit(-91))));
 };
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-font-weight\",\"bo";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-font-weight","bold");
 }else if(_ergebnis[(int) (1)]>0 && _contestmode!=1) { 
 // outside contest mode a contact on the same date is marked green; in contest mode it is shown plain
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-text-fill\",\"GRE";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill","GREEN");
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-font-weight\",\"b";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-font-weight","bold");
 }else {
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-text-fill\",\"blac";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill","black");
 //BA.debugLine="setstyleproperty(lbl_call,\"-fx-font-weight\",\"no";
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(javafx.scene.Node)(_lbl_call.getObject())),"-fx-font-weight","normal");
 };
 };
 } 
       catch (Exception e82) {
			// Any failure, including a missing date part or band, is only logged. The label
			// styling stays as it was.
			ba.setLastException(e82); //BA.debugLine="Log(\"CheckWorked, Fehler\")";
__c.LogImpl("53080294","CheckWorked, Fehler",0);
 //BA.debugLine="Log(LastException)";
__c.LogImpl("53080295",BA.ObjectToString(__c.LastException(ba)),0);
 };
 //BA.debugLine="Log(\"CheckWorked Fin\")";
__c.LogImpl("53080298","CheckWorked Fin",0);
 //BA.debugLine="checkworked_run = False";
_checkworked_run = __c.False;
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * The sub runs as a state machine. Each Sleep returns to the caller, and resume continues at state
 * 11 or 12. It always ends by calling CheckContestNummer_Fin with a Map of Band to count, where
 * both are strings.
 */
public static class ResumableSub_CheckContestNummer extends BA.ResumableSub {
public ResumableSub_CheckContestNummer(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
long _starttime = 0L;
String _varpfad = "";
String _vardatei = "";
anywheresoftware.b4j.objects.SQL _sql_c = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _vardatum = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;

@Override
public void resume(final BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
				return;

case 0:
this.state = 1;
 //BA.debugLine="Log(\"Check Contest Nummer\")";
parent.__c.LogImpl("57340033","Check Contest Nummer",0);
 //BA.debugLine="Dim startTime As Long = DateTime.Now";
_starttime = parent.__c.DateTime.getNow();
 //BA.debugLine="Dim varpfad As String = \"\", vardatei As String =";
_varpfad = "";
_vardatei = "";
 //BA.debugLine="Dim Sql_c As SQL, m As Map";
_sql_c = new anywheresoftware.b4j.objects.SQL();
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m.Initialize";
_m.Initialize();
// Uses the same generated file name as CheckWorked but reads from the page_logview path, not the
// setuppage path.
_vardatei = parent._servicemodul._gendateiname();
 //BA.debugLine="varpfad  = page_logview.varLogToLoad_Pfad";
_varpfad = parent._main._page_logview._varlogtoload_pfad;
 //BA.debugLine="If File.Exists(varpfad, vardatei) = False Then";
if (true) break;

case 1:
//if
this.state = 10;
// A missing file shows a message and goes straight to state 10. The callback still fires, with an
// empty map.
if (parent.__c.File.Exists(_varpfad,_vardatei)==parent.__c.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
 //BA.debugLine="MsgboxAsync(main.loc.Localize(\"txt_noEntr\"), main";
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,parent._main._loc._localize("txt_noEntr"),parent._main._loc._localize("txt_noEntr_T"));
 if (true) break;

case 5:
this.state = 6;
 //BA.debugLine="Sql_c.InitializeSQLite(varpfad, vardatei,False)";
_sql_c.InitializeSQLite(_varpfad,_vardatei,parent.__c.False);
 //BA.debugLine="datumsplit = Regex.Split(\"\\\" &  varDatumTrenn,  lb";
parent._datumsplit = parent.__c.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
 //BA.debugLine="Dim vardatum As String = datumsplit(varDatumPosY)";
_vardatum = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
 //BA.debugLine="Query = \"SELECT Band, count(*) FROM log WHERE len";
parent._query = "SELECT Band, count(*) FROM log WHERE length(Send) > 3 AND DATUM = ? GROUP by Band";
 //BA.debugLine="Dim cur As ResultSet";
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
 //BA.debugLine="cur = Sql_c.ExecQuery(Query)";
_cur = _sql_c.ExecQuery2(parent._query,parent.__c.ArrayToList(new Object[]{(Object)(_vardatum)}));
 //BA.debugLine="Do While cur.NextRow";
if (true) break;

case 6:
//do while
this.state = 9;
// Takes one row at a time: state 8 stores it and returns to state 6 for the next row.
while (_cur.NextRow()) {
this.state = 8;
if (true) break;
}
if (true) break;

case 8:
this.state = 6;
 //BA.debugLine="m.Put(cur.GetString2(0),cur.GetString2(1))";
_m.Put((Object)(_cur.GetString2((int) (0))),(Object)(_cur.GetString2((int) (1))));
 if (true) break;

case 9:
this.state = 10;
 //BA.debugLine="cur.Close";
_cur.Close();
 //BA.debugLine="Sleep(100) : Sql_c.Close : Sleep(100)";
parent.__c.Sleep(ba,this,(int) (100));
this.state = 11;
return;
case 11:
this.state = 10;
_sql_c.Close();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 12;
return;
case 12:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
 //BA.debugLine="Log(\"Laufzeit: \" & (DateTime.Now - startTime) & \"";
parent.__c.LogImpl("57340074","Laufzeit: "+parent.__c.SmartStringFormatter("",(Object)(parent.__c.DateTime.getNow()-_starttime))+"ms",0);
 //BA.debugLine="CallSubNew2(Me, \"CheckContestNummer_Fin\", m)";
parent.__c.CallSubNew2(ba,parent,"CheckContestNummer_Fin",(Object)(_m));
 //BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}

    public String  _checkzumberg_first() throws Exception{
String _callfrompanel = "";
String _zumberg = "";
long _r = 0L;
long _rzeit = 0L;
String _datum = "";
String _sqlband = "";
List _bandlist = null;
Map _retm = null;
Common.LogImpl("53145729","CheckZumBerg_First",0);
_checkwb4_running = true;
try {
if (File.Exists(File.getDirApp(),"Tmp_QSO_Save.db")) { 
_sql_s_tmp.InitializeSQLite(File.getDirApp(),"Tmp_QSO_Save.db",true);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
// Eintraege aelter als 20 Minuten entfernen
_r = DateTime.getNow()-60000L*20L;
// Rows whose Timer is below now minus 20 minutes are dropped before any lookup, so old multi-op
// entries never match.
_sql_s_tmp.ExecNonQuery("DELETE FROM log_MultiOP WHERE Timer < "+Common.SmartStringFormatter("",Long.valueOf(_r))+"");
// Substring match on the call with ';' removed and quotes doubled; no matching row gives null and
// leads to the fallback below.
_callfrompanel = _sql_s_tmp.ExecQuerySingleResult("SELECT Call FROM log_MultiOP WHERE Call LIKE '%"+Common.SmartStringFormatter("",_lbl_call.getText().toUpperCase().replace(";", "").replace("'", "''"))+"%'");
try {
if (_callfrompanel!= null) { 
Common.LogImpl("53145748","MultiOP gefunden",0);
Common.LogImpl("53145749",_callfrompanel,0);
_zumberg = _sql_s_tmp.ExecQuerySingleResult("SELECT zumBerg FROM log_MultiOP WHERE Call LIKE '%"+Common.SmartStringFormatter("",_lbl_call.getText().toUpperCase().replace(";", "").replace("'", "''"))+"%'");
_bandlist = new List();
// Zeitgrenze (20 Minuten) in UTC fuer den Vergleich mit Zeit
_rzeit = (long) (DateTime.getNow()-60000L*20L-3.6E06*DateTime.getTimeZoneOffset());
// The separator is escaped so characters such as '.' split literally; the date text must have
// enough parts to reach every configured position.
_datumsplit = Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
_datum = _datumsplit[starter._vardatumposy]+_datumsplit[starter._vardatumposm]+_datumsplit[starter._vardatumposd];
// Zeit is compared as text against the formatted cutoff time, and Datum must equal the joined date
// string exactly.
_sqlband = "SELECT DISTINCT Band FROM log_MultiOP WHERE (Call LIKE '%"+_callfrompanel.replace("'", "''")+"%' AND Zeit > '"+DateTime.Time(_rzeit)+"' AND Datum = '"+_datum+"')";
_bandlist.Initialize2(dbutils._executememorytable_1(_sql_s_tmp,_sqlband,(String[]) Common.Null,0));
_retm = new Map();
_retm.Initialize();
_retm.Put("retZumBerg",_zumberg);
_retm.Put("retZumBerg_Call",_callfrompanel);
_retm.Put("retBands",_bandlist.getObject());
// Only the multi-op path sets MultiCall; the map from CheckZumBerg_Neu has no such key.
_retm.Put("MultiCall",true);
Common.LogImpl("53145766","CheckZumBerg_Panel, aufruf aus CheckZumBerg_First",0);
// The flag is set before the call, so later checks skip the panel while it stays true; nothing
// here clears it.
if (!_lbl_call.getText().contains(";") && !_checkworked_panel_run) { 
_checkworked_panel_run = true;
_checkzumberg_panel(_retm);
 };
 }else {
Common.LogImpl("53145772","Keine MultiOP",0);
// Without a multi-op match the normal log file is searched instead.
_checkzumberg_neu("CheckZumBerg_First, Keine MultiOP");
 };
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
Common.LogImpl("53145776","Fehler, CheckZumBerg_First",0);
Common.LogImpl("53145777",BA.ObjectToString(Common.LastException(ba)),0);
_checkzumberg_neu("CheckZumBerg_First, Fehler");
 };
_sql_s_tmp.Close();
 }else {
_checkzumberg_neu("CheckZumBerg_First, Else");
 };
Common.LogImpl("53145783","CheckZumBerg_First Fin",0);
} finally {
_checkwb4_running = false;
}
return "";
    }
public String  _checkzumberg_neu(String _wo) throws Exception{
Map _retm = null;
String _sqlzum = "";
String _sqlcall = "";
String _sqlband = "";
String _datum = "";
String _callfrompanel = "";
String _logpfad = "";
String _dateiname = "";
long _r = 0L;
List _bandlist = null;
Common.LogImpl("53211265","CheckZumBerg_Neu",0);
Common.LogImpl("53211266","lbl_Call: "+Common.SmartStringFormatter("",_lbl_call.getText())+"",0);
Common.LogImpl("53211278","+++++++++++++++++++++++ \n1: "+Common.SmartStringFormatter("",_lbl_zumberg.getText())+"\n2: "+Common.SmartStringFormatter("",Boolean.valueOf(main._setuppage._varsetup3_fillzumberg))+"\n3: "+Common.SmartStringFormatter("",_lbl_call.getText())+"\n4: "+Common.SmartStringFormatter("",Integer.valueOf(_lbl_call.getText().length()))+"\n5: "+Common.SmartStringFormatter("",Boolean.valueOf(_lbl_call.getText().contains(";")))+"\n=======================",0);
// Lookup runs only when zumBerg is still empty, the fill option is on, and the call has more than
// two characters and no ';'.
if (_lbl_zumberg.getText().equals("")) { 
if (main._setuppage._varsetup3_fillzumberg && !_lbl_call.getText().equals("") && _lbl_call.getText().length()>2) {
if (!_lbl_call.getText().contains(";")) { 
// Zeitgrenze (20 Minuten) in UTC fuer den Vergleich mit Zeit
_r = (long) (DateTime.getNow()-60000L*20L-3.6E06*DateTime.getTimeZoneOffset());
_datumsplit = Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
_datum = _datumsplit[starter._vardatumposy]+_datumsplit[starter._vardatumposm]+_datumsplit[starter._vardatumposd];
_logpfad = main._setuppage._varlogpfad;
_dateiname = servicemodul._gendateiname();
if (File.Exists(_logpfad,_dateiname)) {
Common.LogImpl("53211301","Datei wird ge\u00f6ffnet, Check zum Berg Neu",0);
try {
// The log connection is opened once and then reused; the file name is stored alongside it.
if (!starter._sql_t.IsInitialized()) { 
starter._sql_t.InitializeSQLite(_logpfad,_dateiname,true);
starter._sql_t_datei = _dateiname;
 };
// Tolerant mode matches substrings and also fetches the matching call; strict mode leaves _sqlcall
// empty, so the call stays "".
if (main._setuppage._varsetup3_fillzumberg_tol) { 
_query = "SELECT DISTINCT zumBerg FROM log WHERE (Call LIKE '%"+_lbl_call.getText().replace("'", "''")+"%' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
_sqlcall = "SELECT DISTINCT call FROM log WHERE (Call LIKE '%"+_lbl_call.getText().replace("'", "''")+"%' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
_sqlband = "SELECT DISTINCT Band FROM log WHERE (Call LIKE '%"+_lbl_call.getText().replace("'", "''")+"%' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
 }else {
_query = "SELECT DISTINCT zumBerg FROM log WHERE (Call = '"+_lbl_call.getText().replace("'", "''")+"' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
_sqlband = "SELECT DISTINCT Band FROM log WHERE (Call = '"+_lbl_call.getText().replace("'", "''")+"' AND Zeit > '"+DateTime.Time(_r)+"' AND Datum = '"+_datum+"')";
 };
Common.LogImpl("53211319","Query: "+_query,0);
Common.LogImpl("53211320","Query Calls: "+_sqlcall,0);
Common.LogImpl("53211321","Query Bands: "+_sqlband,0);
_sqlzum = starter._sql_t.ExecQuerySingleResult(_query);
if (!_sqlcall.equals("")) { 
_callfrompanel = starter._sql_t.ExecQuerySingleResult(_sqlcall);
 };
_bandlist = new List();
_bandlist.Initialize2(dbutils._executememorytable_1(starter._sql_t,_sqlband,(String[]) Common.Null,0));
_retm = new Map();
_retm.Initialize();
_retm.Put("retZumBerg",_sqlzum);
_retm.Put("retZumBerg_Call",_callfrompanel);
_retm.Put("retBands",_bandlist.getObject());
Common.LogImpl("53211334","retM: "+Common.SmartStringFormatter("",_retm.getObject())+"",0);
// No matching row gives null; it is normalised so the empty check below does not fail.
if (_sqlzum == null) { 
_sqlzum = "";};
if (!_sqlzum.equals("")) { 
if (!_lbl_call.getText().contains(";")) { 
if (!_checkworked_panel_run) { 
_checkworked_panel_run = true;
Common.LogImpl("53211342","Aufruf CheckZumBerg_Panel aus CheckZumBerg_Neu",0);
_checkzumberg_panel(_retm);
 };
 };
 };
 } 
       catch (Exception e51) {
			ba.setLastException(e51);
Common.LogImpl("53211346","CheckZumBerg_Neu, Fehler",0);
Common.LogImpl("53211347",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
 };
 };
 };
Common.LogImpl("53211351","CheckZumBerg_Neu Fin",0);
return "";
}
public void  _checkzumberg_panel(Map _retm) throws Exception{
// Starts the resumable sub, which returns here at its first wait.
new ResumableSub_CheckZumBerg_Panel(this,_retm).resume(ba, null);
}

    /**
     * Resumable state machine: each resume call runs cases until it returns on -1 or after
     * starting the wait in case 33. The next call enters case 58 with the dialog result.
     */
    public static class ResumableSub_CheckZumBerg_Panel extends BA.ResumableSub {
        /**
         * _rmap is read for "retBands", "retZumBerg", "retZumBerg_Call" and optionally "MultiCall"
         * (missing means False).
         */
        public ResumableSub_CheckZumBerg_Panel(b4xmainpage parent, Map _rmap) {
            this.parent = parent;
            this._rmap = _rmap;
        }
        b4xmainpage parent;
        Map _rmap;
        b4xdialog _cld_czb = null;
        B4XViewWrapper _pnl = null;
        List _retbands = null;
        String _retzumberg = "";
        String _retzumberg_call = "";
        boolean _multicall = false;
        String _spinner1_item = "";
        int _i = 0;
        int _lbl_height = 0;
        int _lbl_band_height = 0;
        Common.ResumableSubWrapper _rs = null;
        int _r = 0;
        String _spn_item = "";
        int step33;
        int limit33;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("53276803", "CheckZumBerg_Panel", 0);
                        _cld_czb = new b4xdialog();
                        _pnl = new B4XViewWrapper();
                        _pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _retbands = new List();
                        _retbands = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _rmap.Get("retBands"));
                        _retzumberg = BA.ObjectToString(_rmap.Get("retZumBerg"));
                        _retzumberg_call = BA.ObjectToString(_rmap.Get("retZumBerg_Call"));
                        _multicall = BA.ObjectToBoolean(_rmap.GetDefault("MultiCall", Common.False));
                        Common.LogImpl("53276812", "--------------", 0);
                        Common.LogImpl("53276813", _retzumberg, 0);
                        Common.LogImpl("53276814", _retzumberg_call, 0);
                        Common.LogImpl("53276815", "chk..." + BA.ObjectToString(main._setuppage._varsetup3_fillzumberg_tol), 0);
                        Common.LogImpl("53276816", "Multicall " + BA.ObjectToString(_multicall), 0);
                        Common.LogImpl("53276817", "++++++++++++++", 0);
                        _cld_czb._initialize(ba, parent._root);
                        _pnl.SetLayoutAnimated(0, 0.0, 0.0, Common.DipToCurrent(400), Common.DipToCurrent(400));
                        _pnl.LoadLayout("zumBergGefunden", ba);
                        _cld_czb._bordercornersradius = 5;
                        _cld_czb._putattop = Common.True;
                        _cld_czb._title = main._loc._localize("txt_chk_SetUp3_FillZumBerg_T");
                        // Remembered before the dialog so the chosen band can later be compared
                        // with the current selection.
                        _spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
                        continue;

                    case 1:
                        //if
                        this.state = 12;
                        // Without the option and without MultiCall the text shows the call typed
                        // in the page. Otherwise it shows the returned call, with or without a
                        // destination.
                        if (!main._setuppage._varsetup3_fillzumberg_tol && !_multicall) {
                            this.state = 11;
                            continue;
                        }
                        this.state = 3;
                        continue;

                    case 3:
                        this.state = 4;
                        continue;

                    case 4:
                        //if
                        this.state = 9;
                        // An empty returned destination selects the call-only message C.
                        if (!_retzumberg.equals("")) {
                            this.state = 6;
                            continue;
                        }
                        this.state = 8;
                        continue;

                    case 6:
                        this.state = 9;
                        parent._lbl.setText(main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_B", Common.ArrayToList(new String[]{_retzumberg_call, _retzumberg})));
                        continue;

                    case 8:
                        this.state = 9;
                        parent._lbl.setText(main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_C", Common.ArrayToList(new String[]{_retzumberg_call})));
                        continue;

                    case 9:
                        this.state = 12;
                        continue;

                    case 11:
                        this.state = 12;
                        parent._lbl.setText(main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_A", Common.ArrayToList(new String[]{parent._lbl_call.getText(), _retzumberg})));
                        continue;

                    case 12:
                        this.state = 13;
                        // The panel height comes from _spn's top; case 27 sets it again after moving _spn.
                        _pnl.SetLayoutAnimated(0, 0.0, 0.0, 400.0, parent._spn.getTop() + 40.0);
                        parent._lbl_band.setText(main._loc._localizeparams("txt_chk_SetUp3_FillzumBerg_BG", Common.ArrayToList(new String[]{_spinner1_item})));
                        // Index 0 of _spn is always a blank entry, so a real band starts at index
                        // 1.
                        parent._spn.getItems().Add("");
                        continue;

                    case 13:
                        //for
                        this.state = 22;
                        step33 = 1;
                        // Inclusive upper bound. An empty _spinner1 gives limit -1 and no
                        // iterations.
                        limit33 = parent._spinner1.getItems().getSize() - 1;
                        _i = 0;
                        this.state = 56;
                        continue;

                    case 15:
                        this.state = 16;
                        continue;

                    case 16:
                        //if
                        this.state = 21;
                        // Only bands of _spinner1 that are absent from retBands are offered.
                        if (_retbands.IndexOf(parent._spinner1.getItems().Get(_i)) < 0) {
                            this.state = 18;
                        }
                        continue;

                    case 18:
                        this.state = 21;
                        parent._spn.getItems().Add(parent._spinner1.getItems().Get(_i));
                        continue;

                    case 21:
                        this.state = 57;
                        continue;

                    case 22:
                        //if
                        this.state = 27;
                        // Two or more items means at least one real band besides the blank.
                        // Selecting index 1 preselects the first offered band.
                        if (parent._spn.getItems().getSize() >= 2) {
                            this.state = 24;
                        }
                        continue;

                    case 24:
                        this.state = 27;
                        parent._spn.setSelectedIndex(1);
                        continue;

                    case 27:
                        {
                            this.state = 28;
                            JFX.FontWrapper lblFont = parent._lbl.getFont();
                            _lbl_height = (int) servicemodul._measuremultilinetextheight(lblFont, Common.DipToCurrent(400), parent._lbl.getText());
                            JFX.FontWrapper bandFont = parent._lbl_band.getFont();
                            _lbl_band_height = (int) servicemodul._measuremultilinetextheight(bandFont, Common.DipToCurrent(400), parent._lbl_band.getText());
                            // Each label is sized to its measured text height at 400 dip width, so
                            // the band label and spinner stack below it with 10 dip gaps.
                            parent._lbl_band.SetLayoutAnimated(0, 5.0, _lbl_height + Common.DipToCurrent(10), Common.DipToCurrent(400), _lbl_band_height);
                            parent._spn.SetLayoutAnimated(0, 5.0, parent._lbl_band.getTop() + _lbl_band_height + Common.DipToCurrent(10), Common.DipToCurrent(100), Common.DipToCurrent(40));
                            _pnl.SetLayoutAnimated(0, 0.0, 0.0, 400.0, parent._spn.getTop() + 40.0);
                            Common.LogImpl("53276858", "Spinner Size: " + BA.NumberToString(parent._spn.getItems().getSize()), 0);
                            continue;
                        }

                    case 28:
                        //if
                        this.state = 33;
                        // Only the blank entry means no band to offer. The band controls are
                        // hidden and a plain Ja/Nein choice is shown.
                        if (parent._spn.getItems().getSize() <= 1) {
                            this.state = 30;
                            continue;
                        }
                        this.state = 32;
                        continue;

                    case 30:
                        this.state = 33;
                        parent._spn.setVisible(Common.False);
                        parent._lbl_band.setVisible(Common.False);
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _cld_czb._showcustom(_pnl, "Ja", "", "Nein");
                        continue;

                    case 32:
                        this.state = 33;
                        parent._spn.setVisible(Common.True);
                        parent._lbl_band.setVisible(Common.True);
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _cld_czb._showcustom(_pnl, "Band, Call, QTH", "Call/QTH", "Nein");
                        // Places the second button beside the first, at 5 and 155 with width 150
                        // each, so the longer captions fit.
                        _cld_czb._getbutton(-2).setLeft(155.0);
                        _cld_czb._getbutton(-2).setWidth(150.0);
                        continue;

                    case 33:
                        this.state = 34;
                        _cld_czb._getbutton(-1).setLeft(5.0);
                        _cld_czb._getbutton(-1).setWidth(150.0);
                        // Suspends here. Execution continues in case 58 once the dialog closes.
                        Common.WaitFor("complete", ba, this, _rs);
                        this.state = 58;
                        return;

                    case 34:
                        //if
                        this.state = 39;
                        // No selection gives index -1, which is mapped to an empty item.
                        if (parent._spn.getSelectedIndex() >= 0) {
                            this.state = 36;
                            continue;
                        }
                        this.state = 38;
                        continue;

                    case 36:
                        this.state = 39;
                        _spn_item = BA.ObjectToString(parent._spn.getItems().Get(parent._spn.getSelectedIndex()));
                        continue;

                    case 38:
                        this.state = 39;
                        _spn_item = "";
                        continue;

                    case 39:
                        //select
                        this.state = 55;
                        // -1 is the first button ("Ja" or "Band, Call, QTH"), -2 is "Call/QTH".
                        // Any other result, such as "Nein", changes nothing.
                        switch (BA.switchObjectToInt(_r, -2, -1)) {
                            case 0:
                                this.state = 41;
                                continue;
                            case 1:
                                this.state = 47;
                                continue;
                            default:
                                continue;
                        }

                    case 41:
                        this.state = 42;
                        continue;

                    case 42:
                        //if
                        this.state = 45;
                        // The call field is overwritten only when the option or MultiCall is set,
                        // matching the message chosen in case 1.
                        if (main._setuppage._varsetup3_fillzumberg_tol || _multicall) {
                            this.state = 44;
                        }
                        continue;

                    case 44:
                        this.state = 45;
                        parent._lbl_call.setText(_retzumberg_call);
                        continue;

                    case 45:
                        this.state = 55;
                        parent._lbl_zumberg.setText(_retzumberg);
                        continue;

                    case 47:
                        this.state = 48;
                        continue;

                    case 48:
                        //if
                        this.state = 51;
                        if (main._setuppage._varsetup3_fillzumberg_tol || _multicall) {
                            this.state = 50;
                        }
                        continue;

                    case 50:
                        this.state = 51;
                        parent._lbl_call.setText(_retzumberg_call);
                        continue;

                    case 51:
                        //if
                        this.state = 54;
                        // The main band changes only for a real, different band. The blank entry
                        // or the current band leaves _spinner1 as it is.
                        if (_spn_item.equals("") == false && _spn_item.equals(_spinner1_item) == false) {
                            this.state = 53;
                        }
                        continue;

                    case 53:
                        this.state = 54;
                        parent._spinner1.setSelectedIndex(parent._spinner1.getItems().IndexOf(_spn_item));
                        continue;

                    case 54:
                        this.state = 55;
                        parent._lbl_zumberg.setText(_retzumberg);
                        continue;

                    case 55:
                        this.state = -1;
                        continue;

                    case 56:
                        //for
                        this.state = 22;
                        if (step33 > 0 && _i <= limit33 || step33 < 0 && _i >= limit33) {
                            this.state = 15;
                        }
                        continue;

                    case 57:
                        this.state = 56;
                        _i = 0 + _i + step33;
                        continue;

                    case 58:
                        // resumed after the dialog was closed
                        this.state = 34;
                        _r = (Integer) result[0];
                        Common.LogImpl("53276885", "R: " + BA.NumberToString(_r), 0);
                        Common.LogImpl("53276888", "Set CheckWorked_Panel_run auf False", 0);
                        // Cleared after every answer, including "Nein", once the dialog has
                        // closed.
                        parent._checkworked_panel_run = Common.False;
                        // Reset before case 34 derives it again from the final spinner selection.
                        _spn_item = "";
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Saves the setting before applying it, so the stored value follows the checkbox even if no
     * native form is returned.
     */
    public String  _chk_alwaysontop_checkedchange(boolean _on) throws Exception{
        main._setuppage._kvs._savesetupmap("OSM", Common.createMap(new Object[]{"OnTop", _on}));
        _form = new Form();
        _form = b4xpages._getnativeparent(this);
        _form.setAlwaysOnTop(_on);
        return "";
    }

/**
 * Creates the objects of the class fields; the view wrappers are replaced when the layout is loaded.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_form = new Form();
_sql_i = new SQL();
_timer1 = new Timer();
_checkalive = new Timer();
_lbl_send = new TextInputControlWrapper.TextFieldWrapper();
_lbl_qrg = new TextInputControlWrapper.TextFieldWrapper();
_lbl_khz = new LabelWrapper();
_lbl_band_col = new LabelWrapper();
_lbl_log_vom = new LabelWrapper();
_lbl_log_datum = new LabelWrapper();
_lbl_datum = new TextInputControlWrapper.TextFieldWrapper();
_lbl_log_zeit = new LabelWrapper();
_lbl_zeit = new TextInputControlWrapper.TextFieldWrapper();
_label4 = new LabelWrapper();
_lbl_rst_s = new LabelWrapper();
_lbl_recive = new TextInputControlWrapper.TextFieldWrapper();
_lbl_rst_r = new LabelWrapper();
_lbl_log_zum = new LabelWrapper();
_btn_save = new ButtonWrapper();
_btn_clear = new ButtonWrapper();
_spinner1 = new ComboBoxWrapper();
_label8 = new LabelWrapper();
_label9 = new LabelWrapper();
_spinner2 = new ComboBoxWrapper();
_lbl_comment = new LabelWrapper();
_lbl_bemerkung = new TextInputControlWrapper.TextFieldWrapper();
_btn_updatetime = new CheckboxWrapper();
_take_loc = new CheckboxWrapper();
_view_karte = new CheckboxWrapper();
_view_profil = new CheckboxWrapper();
_lbl_vomberg = new TextInputControlWrapper.TextFieldWrapper();
_lbl_locator = new LabelWrapper();
_lbl_locator_in = new TextInputControlWrapper.TextFieldWrapper();
_lbl_name = new LabelWrapper();
_box_name = new TextInputControlWrapper.TextFieldWrapper();
_lbl_qsl_s = new LabelWrapper();
_spn_qsl_s = new ComboBoxWrapper();
_lbl_call = new TextInputControlWrapper.TextFieldWrapper();
_barname = new LabelWrapper();
_lbl_zumberg = new TextInputControlWrapper.TextFieldWrapper();
_listview_vberg = new ListViewWrapper();
_listview_zberg = new ListViewWrapper();
_listview1 = new ListViewWrapper();
_btn_call_sbw_abrechnung = new ButtonWrapper();
_btn_end = new ButtonWrapper();
_btn_call_setup = new ButtonWrapper();
_btn_logcheck = new ButtonWrapper();
_btn_call_logview = new ButtonWrapper();
_btn_call_export = new ButtonWrapper();
_btn_call_import = new ButtonWrapper();
_btn_merge = new ButtonWrapper();
_btn_qsl = new ButtonWrapper();
_btn_logview_selfile = new ButtonWrapper();
_sql_s_tmp = new SQL();
_hidemap = new Map();
_btn_call_karten_view = new ButtonWrapper();
_btn_test = new ButtonWrapper();
_lbl = new LabelWrapper();
_spn = new ComboBoxWrapper();
_lbl_band = new LabelWrapper();
_lbl_dist = new LabelWrapper();
_ser = new B4XSerializator();
_client = new SocketWrapper();
_server = new SocketWrapper.ServerSocketWrapper();
_astream = new AsyncStreams();
_port = (int) (51042);
_btnconnect = new ButtonWrapper();
_txtip = new TextInputControlWrapper.TextFieldWrapper();
_splitpane1 = new SplitPaneWrapper();
_lblstatus = new LabelWrapper();
_lblstatuscol = new LabelWrapper();
_lblconnect = new LabelWrapper();
_progbarsync = new ProgressIndicatorWrapper.ProgressBarWrapper();
_customlistview1 = new customlistview();
_rb_remote = new ButtonWrapper.RadioButtonWrapper();
_rb_local = new ButtonWrapper.RadioButtonWrapper();
_lbl_id = new LabelWrapper();
_lbl_datei = new LabelWrapper();
_btn_setall_local = new ButtonWrapper();
_btn_setall_remote = new ButtonWrapper();
_btn_add_call = new ButtonWrapper();
_chk_alwaysontop = new CheckboxWrapper();
_changesetup = Common.True;
_lbl_sysdatein = new LabelWrapper();
_start_udxlog_lbl = new LabelWrapper();
_cols_band = new int[0];
_datumsplit = new String[0];
return "";
}
/**
 * Number of different calls among the rows of the query (first column, e.g. UPPER(Call)).
 */
public int  _countcalls(SQL _sql_c,String _qry) throws Exception{
SQL.ResultSetWrapper _cur = null;
Map _calls = null;
_calls = new Map();
_calls.Initialize();
_cur = _sql_c.ExecQuery(_qry);
while (_cur.NextRow()) {
_calls.Put((Object)(_cur.GetString2((int) (0))),(Object)(""));
}
_cur.Close();
return _calls.getSize();
}
public void  _countgearbeitet_new(String _feld,String _vartitel) throws Exception{
ResumableSub_CountGearbeitet_new rsub = new ResumableSub_CountGearbeitet_new(this,_feld,_vartitel);
rsub.resume(ba, null);
}

    // Counts the logged contacts per band and per reference and shows a summary message.
    public static class ResumableSub_CountGearbeitet_new extends BA.ResumableSub {
        b4j.udxlog_win.b4xmainpage parent;
        public ResumableSub_CountGearbeitet_new(b4j.udxlog_win.b4xmainpage parent, String _feld, String _vartitel) {
            this.parent = parent;
            this._feld = _feld;
            this._vartitel = _vartitel;
        }
        String _feld;
        String _vartitel;
        String _varpfad = "";
        String _vardatei = "";
        String _varberg = "";
        String _varbergorg = "";
        String _varbergorg_2 = "";
        String _varbergnew = "";
        String _varbergnew_2 = "";
        String _varbergreferenz = "";
        anywheresoftware.b4a.objects.collections.Map _varcount_all = null;
        anywheresoftware.b4a.objects.collections.Map _varcount_ref = null;
        anywheresoftware.b4a.objects.collections.Map _varcount_berg2 = null;
        int _varcount_temp = 0;
        int _varcount_uniqe = 0;
        int _varcount_uniqe_all = 0;
        int _varcount_call_ref = 0;
        String _varbergtitel = "";
        String _query_temp = "";
        String _reftoname = "";
        anywheresoftware.b4j.objects.SQL _sql_c = null;
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sb_msg = null;
        String[] _var_bergref = null;
        int _x = 0;
        int _z = 0;
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sb_b = null;
        anywheresoftware.b4a.objects.collections.List _bandliste_source = null;
        String _spinner1_item = "";
        anywheresoftware.b4a.objects.collections.List _listereferenz = null;
        anywheresoftware.b4a.objects.collections.List _bandliste = null;
        int _i = 0;
        String _varband = "";
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sb_q = null;
        String _vartoband = "";
        boolean _varcount_diff = false;
        String _vardatum = "";
        int _varcount_uniqe_td = 0;
        anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
        int step42;
        int limit42;
        int step62;
        int limit62;
        int step117;
        int limit117;
        int step127;
        int limit127;
        int step180;
        int limit180;
        int step186;
        int limit186;

        /**
         * Resumable state machine: each case sets the next state before breaking, and a case that
         * calls WaitFor or Sleep returns after storing the state to resume at (188/189 after the
         * name lookup, 202/203 after the pauses). State -1 ends the sub. A new case must set
         * this.state before any return or break, or the loop repeats the same case.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("55111809","Count gearbeitet",0);
anywheresoftware.b4a.keywords.Common.LogImpl("55111810","Feld: "+_feld,0);
anywheresoftware.b4a.keywords.Common.LogImpl("55111811","Vom: "+parent._lbl_vomberg.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("55111812","Zum: "+parent._lbl_zumberg.getText(),0);
_varpfad = "";
_vardatei = "";
_varberg = "";
_varbergorg = "";
_varbergorg_2 = "";
_varbergnew = "";
_varbergnew_2 = "";
_varbergreferenz = "";
_varcount_all = new anywheresoftware.b4a.objects.collections.Map();
_varcount_ref = new anywheresoftware.b4a.objects.collections.Map();
_varcount_berg2 = new anywheresoftware.b4a.objects.collections.Map();
_varcount_temp = 0;
_varcount_uniqe = 0;
_varcount_uniqe_all = 0;
_varcount_call_ref = 0;
_varbergtitel = "";
_query_temp = "";
_reftoname = "";
_sql_c = new anywheresoftware.b4j.objects.SQL();
_varcount_all.Initialize();
_varcount_all.Clear();
_varcount_ref.Initialize();
_varcount_ref.Clear();
_varcount_berg2.Initialize();
_varcount_berg2.Clear();
_sb_msg = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_msg.Initialize();
_reftoname = "";
anywheresoftware.b4a.keywords.Common.LogImpl("55111842","A",0);
anywheresoftware.b4a.keywords.Common.LogImpl("55111843","B: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reftoname.length()))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("55111844","C: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reftoname))+"",0);
_varberg = "";
if (true) break;

case 1:
//select
this.state = 6;
// _feld decides which input field is split, and it is also the column name in every query built
// below. So it must be "vomBerg" or "zumBerg" exactly; any other value selects no field.
switch (BA.switchObjectToInt(_feld,"vomBerg","zumBerg")) {
case 0: {
this.state = 3;
if (true) continue;
}
case 1: {
this.state = 5;
if (true) continue;
}
}
if (true) continue;

case 3:
this.state = 6;
// Entries are separated by ";". For example, "Brocken; DM/BM-001" gives two entries, and each one
// is trimmed later.
_var_bergref = anywheresoftware.b4a.keywords.Common.Regex.Split(";",parent._lbl_vomberg.getText());
// The lookup result comes back in state 188 (state 189 for the other field) as result[0] and
// becomes _reftoname, which is later preferred as the message header.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._reftoname_3(parent._lbl_vomberg.getText()));
this.state = 188;
return;
case 5:
this.state = 6;
_var_bergref = anywheresoftware.b4a.keywords.Common.Regex.Split(";",parent._lbl_zumberg.getText());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._reftoname_3(parent._lbl_zumberg.getText()));
this.state = 189;
return;
case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("55111857","var_BergRef.lengt: "+BA.NumberToString(_var_bergref.length),0);
if (true) break;

case 7:
//for
this.state = 10;
step42 = 1;
limit42 = (int) (_var_bergref.length-1);
_x = (int) (0) ;
this.state = 190;
if (true) break;

case 190:
this.state = 10;
if ((step42 > 0 && _x <= limit42) || (step42 < 0 && _x >= limit42)) this.state = 9;
if (true) break;

case 191:
this.state = 190;
_x = ((int)(0 + _x + step42)) ;
if (true) break;

case 9:
this.state = 191;
anywheresoftware.b4a.keywords.Common.LogImpl("55111859",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_x))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_var_bergref[_x])+"",0);
 if (true) break;

case 10:
this.state = 182;
// With no entries the sub goes straight to the message step, and _sb_msg is still empty there.
if (_var_bergref.length>0) {
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("55111863","A1",0);
_vardatei = parent._servicemodul._gendateiname();
_varpfad = parent._main._page_logview._varlogtoload_pfad;
anywheresoftware.b4a.keywords.Common.LogImpl("55111867","A2:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varpfad))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardatei))+"",0);
if (true) break;

case 13:
//if
this.state = 181;
// A missing log file produces a short "no entries" message. The database is only opened when the
// file exists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfad,_vardatei)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 181;
anywheresoftware.b4a.keywords.Common.LogImpl("55111871","M1",0);
_sb_msg.Append(_reftoname).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb_msg.Append("Keine Einträge vorhanden");
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("55111876","Count: \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varpfad))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardatei))+"",0);
// Opened without the create option, so an existing file is required. It is closed again in state
// 202.
_sql_c.InitializeSQLite(_varpfad,_vardatei,anywheresoftware.b4a.keywords.Common.False);
_varbergorg = "";
_varbergnew = "";
_varbergorg_2 = "";
_varbergnew_2 = "";
_varbergreferenz = "";
if (true) break;

case 18:
//for
this.state = 35;
step62 = 1;
limit62 = (int) (_var_bergref.length-1);
_z = (int) (0) ;
this.state = 192;
if (true) break;

case 192:
this.state = 35;
if ((step62 > 0 && _z <= limit62) || (step62 < 0 && _z >= limit62)) this.state = 20;
if (true) break;

case 193:
this.state = 192;
_z = ((int)(0 + _z + step62)) ;
if (true) break;

case 20:
this.state = 21;
_varberg = _var_bergref[_z].trim();
anywheresoftware.b4a.keywords.Common.LogImpl("55111887",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_varberg)+"",0);
 if (true) break;

case 21:
//if
this.state = 34;
// umlaut spelling, transliterated spelling, reference, WWFF/COTA (only counted when alone) or plain name
if (_varberg.contains("ö") || _varberg.contains("ä") || _varberg.contains("ü") || _varberg.contains("ß")) {
this.state = 23;
}else if (_varberg.contains("ae") || _varberg.contains("oe") || _varberg.contains("ue")) {
this.state = 25;
}else if (_varberg.contains("/") && _varberg.contains("-")) {
this.state = 27;
}else if (parent._servicemodul._chk_ref(_varberg).equals("WWFF") && _var_bergref.length>1) {
this.state = 29;
}else if (parent._servicemodul._chk_ref(_varberg).equals("COTA") && _var_bergref.length>1) {
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 23:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("55111889","Replace äöü->",0);
// Example: "Höhe" keeps "Höhe" as _varbergorg and adds "Hoehe", so both spellings in the log
// match.
_varbergnew = _varberg.replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");
_varbergorg = _varberg;
 if (true) break;

case 25:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("55111893","Replace ->äöü",0);
// Reverse case: "Hoehe" becomes _varbergorg_2 and "Höhe" becomes _varbergnew_2.
_varbergnew_2 = _varberg.replace("ae","ä").replace("oe","ö").replace("ue","ü");
_varbergorg_2 = _varberg;
 if (true) break;

case 27:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("55111897","Ref gefunden",0);
_varbergreferenz = _varberg;
 if (true) break;

case 29:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("55111900","WWFF erkannt, soll nicht gezählt werden, außer es ist Solo",0);
 if (true) break;

case 31:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("55111902","COTA erkannt, soll nicht gezählt werden, außer es ist Solo",0);
 if (true) break;

case 33:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("55111904","else org",0);
_varbergorg = _varberg;
 if (true) break;

case 34:
this.state = 193;
;
if (true) break;

case 35:
//if
this.state = 40;
// Without a reference entry the plain name stands in as the reference, so the per-reference and
// unique counts below still have a search term.
if (_varbergreferenz.equals("")) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
_varbergreferenz = _varbergorg;
 if (true) break;

case 40:
this.state = 41;
;
anywheresoftware.b4a.keywords.Common.LogImpl("55111911",anywheresoftware.b4a.keywords.Common.CRLF+"varBergOrg: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varbergorg))+anywheresoftware.b4a.keywords.Common.CRLF+"varBergNew: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varbergnew))+anywheresoftware.b4a.keywords.Common.CRLF+"varBergOrg_2: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varbergorg_2))+anywheresoftware.b4a.keywords.Common.CRLF+"varBergNew_2: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varbergnew_2))+anywheresoftware.b4a.keywords.Common.CRLF+"varBergReferenz: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varbergreferenz))+"",0);
if (true) break;

case 41:
//if
this.state = 180;
// _varbergnew is only ever set together with _varbergorg, so it does not need its own test here.
if (_varbergorg.equals("")==false || _varbergreferenz.equals("")==false || _varbergnew_2.equals("")==false) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_sb_b = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_b.Initialize();
// _sb_b is left without its closing parenthesis on purpose. Later steps append different endings
// to it: ") AND Band = …" per band, ")" for the overall unique count, and finally " GROUP by
// Band". The ")" is appended for good in state 155, before the GROUP BY step.
_sb_b.Append("SELECT UPPER(Call) FROM log WHERE (");
if (true) break;

case 44:
//if
this.state = 57;
if (_varbergorg.equals("")==false) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
// The title is taken from the first term that is set, in the order plain name, transliterated
// name, reference.
_varbergtitel = _varbergorg;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergorg.replace("'","''")).Append("%'");
 if (true) break;

case 47:
//if
this.state = 56;
if (_varbergnew.equals("")==false) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
//if
this.state = 55;
if (_varbergorg.equals("")==false) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
// " OR " is written only when an earlier term exists, so the list never starts with OR.
_sb_b.Append(" OR ");
 if (true) break;

case 55:
this.state = 56;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergnew.replace("'","''")).Append("%'");
 if (true) break;

case 56:
this.state = 57;
;
 if (true) break;

case 57:
//if
this.state = 82;
if (_varbergorg_2.equals("")==false) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
//if
this.state = 65;
if (_varbergtitel.equals("")) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 65;
_varbergtitel = _varbergorg_2;
 if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
//if
this.state = 71;
if (_varbergorg.equals("")==false) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 71;
_sb_b.Append(" OR ");
 if (true) break;

case 71:
this.state = 72;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergorg_2.replace("'","''")).Append("%'");
if (true) break;

case 72:
//if
this.state = 81;
if (_varbergnew_2.equals("")==false) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
//if
this.state = 80;
if (_varbergorg.equals("")==false || _varbergorg_2.equals("")==false) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 80;
_sb_b.Append(" OR ");
 if (true) break;

case 80:
this.state = 81;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergnew_2.replace("'","''")).Append("%'");
 if (true) break;

case 81:
this.state = 82;
;
 if (true) break;

case 82:
//if
this.state = 97;
if (_varbergreferenz.equals("")==false) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
//if
this.state = 90;
if (_varbergtitel.equals("")) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 90;
_varbergtitel = _varbergreferenz;
 if (true) break;

case 90:
this.state = 91;
if (true) break;

case 91:
//if
this.state = 96;
if (_varbergorg.equals("")==false || _varbergnew_2.equals("")==false) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 96;
_sb_b.Append(" OR ");
 if (true) break;

case 96:
this.state = 97;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergreferenz.replace("'","''")).Append("%' ");
 if (true) break;

case 97:
this.state = 98;
;
// Reuses the OR list to fetch the bands that have matching entries: "SELECT UPPER(Call)" becomes
// "SELECT DISTINCT Band", and the group is closed with ")". _sb_b itself is not changed.
parent._query = _sb_b.ToString().replace(" %","%").replace("UPPER(Call)"," DISTINCT Band")+")";
anywheresoftware.b4a.keywords.Common.LogImpl("55111950","Query: "+parent._query,0);
_bandliste_source = new anywheresoftware.b4a.objects.collections.List();
_bandliste_source.Initialize2(parent._dbutils._executememorytable_1(_sql_c,parent._query,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
if (true) break;

case 98:
//for
this.state = 105;
step117 = 1;
limit117 = (int) (parent._b4xpages._mainpage()._spinner1.getItems().getSize()-1);
_z = (int) (0) ;
this.state = 194;
if (true) break;

case 194:
this.state = 105;
if ((step117 > 0 && _z <= limit117) || (step117 < 0 && _z >= limit117)) this.state = 100;
if (true) break;

case 195:
this.state = 194;
_z = ((int)(0 + _z + step117)) ;
if (true) break;

case 100:
this.state = 101;
_spinner1_item = BA.ObjectToString(parent._b4xpages._mainpage()._spinner1.getItems().Get(_z));
if (true) break;

case 101:
//if
this.state = 104;
// Every spinner item that is not yet in the list is appended, so the later loop also runs over
// those items.
if (_bandliste_source.IndexOf((Object)(_spinner1_item))==-1) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
_bandliste_source.Add((Object)(_spinner1_item));
 if (true) break;

case 104:
this.state = 195;
;
 if (true) break;

case 105:
this.state = 106;
;
_listereferenz = new anywheresoftware.b4a.objects.collections.List();
// Reference order for sorting the band list, with VHF/UHF and up first and then HF.
_listereferenz.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"}));
_bandliste = new anywheresoftware.b4a.objects.collections.List();
_bandliste.Initialize2(parent._servicemodul._sortlistbyref(_bandliste_source,_listereferenz));
if (true) break;

case 106:
//for
this.state = 131;
step127 = 1;
limit127 = (int) (_bandliste.getSize()-1);
_i = (int) (0) ;
this.state = 196;
if (true) break;

case 196:
this.state = 131;
if ((step127 > 0 && _i <= limit127) || (step127 < 0 && _i >= limit127)) this.state = 108;
if (true) break;

case 197:
this.state = 196;
_i = ((int)(0 + _i + step127)) ;
if (true) break;

case 108:
this.state = 109;
_varband = BA.ObjectToString(_bandliste.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("55111973","------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("55111974","Band: "+_varband,0);
_sb_q = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_q.Initialize();
_sb_q.Append(_sb_b.ToString());
// Closes the OR group and limits the query to one band. For example, "(vomBerg LIKE '%Brocken%' OR
// vomBerg LIKE '%DM/BM-001%') AND Band = '2m'".
_sb_q.Append(") AND Band = '"+_varband+"'");
parent._query = _sb_q.ToString().replace(" %","%");
anywheresoftware.b4a.keywords.Common.LogImpl("55111983","Query: "+parent._query,0);
_vartoband = "";
if (true) break;

case 109:
//if
this.state = 114;
// Values that already contain "m" (such as "2m" or "1,2cm") are used as the band name unchanged.
// All other values go through _qrg_band.
if (_varband.toLowerCase().contains("m")) { 
this.state = 111;
}else {
this.state = 113;
}if (true) break;

case 111:
this.state = 114;
_vartoband = _varband;
 if (true) break;

case 113:
this.state = 114;
_vartoband = parent._servicemodul._qrg_band(_varband);
 if (true) break;

case 114:
this.state = 115;
;
anywheresoftware.b4a.keywords.Common.LogImpl("55111991","varToBand: "+_vartoband,0);
_varcount_temp = parent._countcalls(_sql_c,parent._query);
anywheresoftware.b4a.keywords.Common.LogImpl("55111994","2 - varCount_temp: "+BA.NumberToString(_varcount_temp),0);
if (true) break;

case 115:
//if
this.state = 120;
// Counts are added up per band name because several source values can map to the same band. For
// example, two values mapping to "2m" with 3 and 4 calls give 7.
if (_varcount_all.ContainsKey((Object)(_vartoband))) { 
this.state = 117;
}else {
this.state = 119;
}if (true) break;

case 117:
this.state = 120;
_varcount_all.Put((Object)(_vartoband),(Object)(BA.ObjectToNumber(_varcount_all.Get((Object)(_vartoband)))+_varcount_temp));
 if (true) break;

case 119:
this.state = 120;
_varcount_all.Put((Object)(_vartoband),(Object)(_varcount_temp));
 if (true) break;

case 120:
this.state = 121;
;
anywheresoftware.b4a.keywords.Common.LogImpl("55112000","3 - Count All: "+BA.ObjectToString(_varcount_all.Get((Object)(_vartoband))),0);
if (true) break;

case 121:
//if
this.state = 130;
if (_varbergreferenz.equals("")==false) { 
this.state = 123;
}if (true) break;

case 123:
this.state = 124;
// A second count that uses only the reference term, kept per band in _varcount_ref.
_query_temp = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+_varbergreferenz.replace("'","''")+"%' AND Band = '"+_varband+"'";
parent._query = _query_temp.replace(" %","%");
anywheresoftware.b4a.keywords.Common.LogImpl("55112007","Query Referenz: "+parent._query,0);
_varcount_temp = parent._countcalls(_sql_c,parent._query);
if (true) break;

case 124:
//if
this.state = 129;
if (_varcount_ref.ContainsKey((Object)(_vartoband))) { 
this.state = 126;
}else {
this.state = 128;
}if (true) break;

case 126:
this.state = 129;
_varcount_ref.Put((Object)(_vartoband),(Object)(BA.ObjectToNumber(_varcount_ref.Get((Object)(_vartoband)))+_varcount_temp));
 if (true) break;

case 128:
this.state = 129;
_varcount_ref.Put((Object)(_vartoband),(Object)(_varcount_temp));
 if (true) break;

case 129:
this.state = 130;
;
 if (true) break;

case 130:
this.state = 197;
;
if (true) break;

case 131:
this.state = 132;
;
anywheresoftware.b4a.keywords.Common.LogImpl("55112018","------",0);
_varcount_diff = parent._servicemodul._comp_map(_varcount_all,_varcount_ref);
anywheresoftware.b4a.keywords.Common.LogImpl("55112022","Count diff: "+BA.ObjectToString(_varcount_diff),0);
anywheresoftware.b4a.keywords.Common.LogImpl("55112025","erstelle Ausgabe_GMA",0);
if (true) break;

case 132:
//if
this.state = 137;
// The looked-up name is preferred as the header; the title from the search terms is used only when
// the lookup returned nothing.
if (_reftoname.length()>0) { 
this.state = 134;
}else {
this.state = 136;
}if (true) break;

case 134:
this.state = 137;
_sb_msg.Append(_reftoname+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 if (true) break;

case 136:
this.state = 137;
_sb_msg.Append(_varbergtitel+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 if (true) break;

case 137:
this.state = 138;
;
anywheresoftware.b4a.keywords.Common.LogImpl("55112035","2: "+_sb_msg.ToString(),0);
_sb_msg.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
if (true) break;

case 138:
//if
this.state = 141;
if (_varbergreferenz.equals("")==false) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
_sb_msg.Append(parent._main._loc._localize("txt_Count_alle"));
_sb_msg.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 if (true) break;

case 141:
this.state = 142;
;
anywheresoftware.b4a.keywords.Common.LogImpl("55112042","3: "+_sb_msg.ToString(),0);
if (true) break;

case 142:
//for
this.state = 145;
step180 = 1;
limit180 = (int) (_varcount_all.getSize()-1);
_x = (int) (0) ;
this.state = 198;
if (true) break;

case 198:
this.state = 145;
if ((step180 > 0 && _x <= limit180) || (step180 < 0 && _x >= limit180)) this.state = 144;
if (true) break;

case 199:
this.state = 198;
_x = ((int)(0 + _x + step180)) ;
if (true) break;

case 144:
this.state = 199;
// NumberFormat with 0 fraction digits prints each count as a whole number, for example 7.0 as "7".
_sb_msg.Append(BA.ObjectToString(_varcount_all.GetKeyAt(_x))+": "+anywheresoftware.b4a.keywords.Common.NumberFormat(BA.ObjectToNumber(_varcount_all.GetValueAt(_x)),(int) (1),(int) (0))+anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 145:
this.state = 152;
;
// The reference-only breakdown is added only when _comp_map returned true and at least one
// reference count exists.
if ((_varcount_diff==anywheresoftware.b4a.keywords.Common.True) && _varcount_ref.getSize()>0) { 
this.state = 147;
}if (true) break;

case 147:
this.state = 148;
_sb_msg.Append(anywheresoftware.b4a.keywords.Common.CRLF+_varbergreferenz+anywheresoftware.b4a.keywords.Common.CRLF);
_sb_msg.Append(parent._main._loc._localize("txt_Count_only_ref")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 148:
//for
this.state = 151;
step186 = 1;
limit186 = (int) (_varcount_ref.getSize()-1);
_x = (int) (0) ;
this.state = 200;
if (true) break;

case 200:
this.state = 151;
if ((step186 > 0 && _x <= limit186) || (step186 < 0 && _x >= limit186)) this.state = 150;
if (true) break;

case 201:
this.state = 200;
_x = ((int)(0 + _x + step186)) ;
if (true) break;

case 150:
this.state = 201;
_sb_msg.Append(BA.ObjectToString(_varcount_ref.GetKeyAt(_x))+": "+BA.ObjectToString(_varcount_ref.GetValueAt(_x))+anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 151:
this.state = 152;
;
 if (true) break;

case 152:
//if
this.state = 155;
if (_varbergreferenz.equals("")==false) { 
this.state = 154;
}if (true) break;

case 154:
this.state = 155;
// Overall count for the reference term alone, across all bands.
parent._query = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+_varbergreferenz.replace("'","''")+"%'";
anywheresoftware.b4a.keywords.Common.LogImpl("55112060","Query Unique: "+parent._query,0);
_varcount_uniqe = parent._countcalls(_sql_c,parent._query);
 if (true) break;

case 155:
this.state = 156;
;
// This appends the closing parenthesis to _sb_b itself, so the GROUP BY query at state 171 builds
// on the closed list.
_sb_b.Append(")");
parent._query = _sb_b.ToString().replace(" %","%");
anywheresoftware.b4a.keywords.Common.LogImpl("55112066","Query Unique All: "+parent._query,0);
_varcount_uniqe_all = parent._countcalls(_sql_c,parent._query);
_sb_msg.Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 156:
//if
this.state = 161;
// Both figures are shown only when they differ and the reference count is positive. Otherwise only
// the count over all terms is shown.
if (_varcount_uniqe!=_varcount_uniqe_all && _varcount_uniqe>0) { 
this.state = 158;
}else {
this.state = 160;
}if (true) break;

case 158:
this.state = 161;
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique_All")+" "+BA.NumberToString(_varcount_uniqe_all)).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique")+" "+BA.NumberToString(_varcount_uniqe));
 if (true) break;

case 160:
this.state = 161;
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique_E")+" "+BA.NumberToString(_varcount_uniqe_all));
 if (true) break;

case 161:
//if
this.state = 171;
// _vardatum is set only in this branch, so with save mode index 3 or an invalid date it stays ""
// for the contest query below.
if (parent._main._setuppage._spinnersavemode._getselectedindex()!=3 && parent._servicemodul._testdate(parent._lbl_datum.getText())) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
// The separator is escaped so that Regex.Split treats it literally; an unescaped "." would match
// any character. The parts are then joined as year, month and day with no separator. For example,
// "dd.mm.yyyy" becomes "yyyymmdd", which is compared with DATUM.
parent._datumsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
_vardatum = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
parent._query = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+_varbergreferenz.replace("'","''")+"%' AND DATUM = '"+_vardatum+"'";
anywheresoftware.b4a.keywords.Common.LogImpl("55112082","Query Unique Ref Today: "+parent._query,0);
_varcount_uniqe_td = parent._countcalls(_sql_c,parent._query);
parent._query = "SELECT COUNT(Call) FROM log WHERE "+_feld+" LIKE '%"+_varbergreferenz.replace("'","''")+"%' AND DATUM = '"+_vardatum+"'";
anywheresoftware.b4a.keywords.Common.LogImpl("55112086","Query Ref all QSOs Today: "+parent._query,0);
// ExecQuerySingleResult returns text, so the count is parsed as a double and then cut to an int.
_varcount_call_ref = (int)(Double.parseDouble(_sql_c.ExecQuerySingleResult(parent._query)));
 if (true) break;

case 164:
//if
this.state = 167;
// Today's unique count is shown only when it is positive and differs from the overall unique
// count.
if (_varcount_uniqe_td!=_varcount_uniqe && _varcount_uniqe_td>0) { 
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_sb_msg.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb_msg.Append(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Count_Unique")))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Heute")))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varcount_uniqe_td))+"");
 if (true) break;

case 167:
//if
this.state = 170;
if (_varcount_call_ref>0) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
_sb_msg.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb_msg.Append(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Count_Alle_from_ref")))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Heute")))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varcount_call_ref))+"");
 if (true) break;

case 170:
this.state = 171;
;
 if (true) break;

case 171:
this.state = 172;
;
_sb_b.Append(" GROUP by Band");
// Turns the closed OR list into a per-band contest count. The select becomes "Band, count(*)", and
// the date filter and the length(Send) > 3 condition are placed right after WHERE, ahead of the OR
// group.
parent._query = _sb_b.ToString().replace(" %","%").replace("UPPER(Call)","Band, count(*)").replace("WHERE","WHERE length(Send) > 3 AND DATUM = '"+_vardatum+"' AND");
anywheresoftware.b4a.keywords.Common.LogImpl("55112104",parent._query,0);
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_cur = _sql_c.ExecQuery(parent._query);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
 if (true) break;

case 172:
//do while
this.state = 175;
if (_cur.NextRow()) {
this.state = 174;
}
if (true) break;

case 174:
this.state = 172;
// Column 0 is the band and column 1 is its count.
_sb.Append(_cur.GetString2((int) (0))).Append(": ").Append(_cur.GetString2((int) (1))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 175:
this.state = 176;
;
_cur.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("55112113",_sb.ToString(),0);
if (true) break;

case 176:
//if
this.state = 179;
if (_sb.getLength()>0) { 
this.state = 178;
}if (true) break;

case 178:
this.state = 179;
_sb_msg.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb_msg.Append("Contest QSO's:").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb_msg.Append(_sb.ToString());
 if (true) break;

case 179:
this.state = 180;
;
// The sub yields twice here, once before and once after closing the database, and continues in
// states 202 and 203.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 202;
return;
case 202:
this.state = 180;
;
_sql_c.Close();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300));
this.state = 203;
return;
case 203:
this.state = 180;
;
 if (true) break;

case 180:
this.state = 181;
;
 if (true) break;

case 181:
this.state = 182;
;
 if (true) break;

case 182:
//if
this.state = 187;
// A message of zero or one character counts as empty and shows the "nothing found" dialog instead.
if (_sb_msg.getLength()>1) { 
this.state = 184;
}else {
this.state = 186;
}if (true) break;

case 184:
this.state = 187;
anywheresoftware.b4a.keywords.Common.LogImpl("55112128","M2",0);
parent._xui.MsgboxAsync(ba,_sb_msg.ToString(),_vartitel);
 if (true) break;

case 186:
this.state = 187;
anywheresoftware.b4a.keywords.Common.LogImpl("55112131","M3",0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Count_nix"),parent._main._loc._localize("txt_Count_nix_T"));
 if (true) break;

case 187:
this.state = -1;
;
if (true) break;

case 188:
this.state = 6;
// result[0] is the name returned by _reftoname_3. State 189 stores it the same way but without
// logging it.
_reftoname = (String) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("55111851",_reftoname,0);
 if (true) break;

case 189:
this.state = 6;
_reftoname = (String) result[0];
;
 if (true) break;
            }
        }
    }
    }
public B4XViewWrapper _createitem(_itemvalue _iv) throws Exception{
B4XViewWrapper _p = null;
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0.0,0.0,350.0,120.0);
_p.LoadLayout("rb_xclv",ba);
_iv.rb_local = _rb_local;
_iv.rb_remote = _rb_remote;
_iv.lbl_id = _lbl_id;
_iv.lbl_datei = _lbl_datei;
return _p;
}
public int  _del_sysdatein(List _oldfilelist) throws Exception{
int _z = 0;
int _down = 0;
// all but the newest five files are deleted (callers act on more than five)
_down = _oldfilelist.getSize()-6;
for (int _i = 0; _i <= _down; _i++) {
try {
Common.File.Delete(starter._pfad_syslog,BA.ObjectToString(_oldfilelist.Get(_i)));
if (_z>=0) _z++;
}
catch (Exception e15) {
ba.setLastException(e15);
_z = -1;
Common.LogImpl("5917512","Fehler beim L\u00f6schen",0);
starter._toast._show("Fehler beim L\u00f6schen aufgetreten");
}
}
return _z;
}
public String  _disconnect() throws Exception{
Common.LogImpl("56029313","Disconnect",0);
_closeexistingconnection();
return "";
}
public String  _closeexistingconnection() throws Exception{
if (_astream.IsInitialized()) { 
_astream.Close();};
if (_client.IsInitialized()) { 
_client.Close();};
_updatestate(__c.False);
return "";
}
public void  _connecttoserver(String _ip) throws Exception{
ResumableSub_ConnectToServer rsub = new ResumableSub_ConnectToServer(this,_ip);
rsub.resume(ba, null);
}
// Connects to the remote logbook; its Info_Return (see _astream_newdata) starts the sync.
public static class ResumableSub_ConnectToServer extends BA.ResumableSub {
public ResumableSub_ConnectToServer(b4j.udxlog_win.b4xmainpage parent,String _ip) {
this.parent = parent;
this._ip = _ip;
}
b4j.udxlog_win.b4xmainpage parent;
String _ip;
boolean _successful = false;
b4j.udxlog_win.main._mymessage _mm_out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._closeexistingconnection();
parent._client.Initialize("client");
parent._client.Connect(ba,_ip,parent._port,(int) (5000));
parent.__c.WaitFor("client_connected", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_successful = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_successful) { 
this.state = 3;
}else {
this.state = 2;
}if (true) break;

case 2:
this.state = 4;
parent.__c.LogImpl("56029330","Keine Verbindung zu "+_ip+": "+BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 3:
this.state = 4;
parent._astream.InitializePrefix(ba,(java.io.InputStream)(parent._client.getInputStream()),parent.__c.False,(java.io.OutputStream)(parent._client.getOutputStream()),"astream");
parent._updatestate(parent.__c.True);
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Initialize();
_mm_out.Befehl = "Info_Request";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
public Common.ResumableSubWrapper  _connecttoserver_suche(String _ip) throws Exception{
ResumableSub_ConnectToServer_Suche rsub = new ResumableSub_ConnectToServer_Suche(this,_ip);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Tries one address of the server search with a short timeout; returns whether it connected.
public static class ResumableSub_ConnectToServer_Suche extends BA.ResumableSub {
public ResumableSub_ConnectToServer_Suche(b4j.udxlog_win.b4xmainpage parent,String _ip) {
this.parent = parent;
this._ip = _ip;
}
b4j.udxlog_win.b4xmainpage parent;
String _ip;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
parent._closeexistingconnection();
parent._client.Initialize("client");
parent._client.Connect(ba,_ip,parent._port,(int) (300));
parent.__c.WaitFor("client_connected", ba, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
_successful = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = -1;
Common.ReturnFromResumableSub(this,(Object)(_successful));
return;
            }
        }
    }
}
public void  _download_new_version(String _zielordner,String _remotepfad) throws Exception{
ResumableSub_Download_New_Version rsub = new ResumableSub_Download_New_Version(this,_zielordner,_remotepfad);
rsub.resume(ba, null);
}
public static class ResumableSub_Download_New_Version extends BA.ResumableSub {
public ResumableSub_Download_New_Version(b4xmainpage parent,String _zielordner,String _remotepfad) {
this.parent = parent;
this._zielordner = _zielordner;
this._remotepfad = _remotepfad;
}
b4xmainpage parent;
String _zielordner;
String _remotepfad;
boolean _success = false;
int _ret = 0;
Shell _sh = null;
String _pathtoexe = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._servicemodul._progdiagalt("Lade neue Version von UDXLog Windwos herunter",parent._root);
parent._servicemodul._progdiagbar("Download "+_remotepfad,(long) (0),parent._root);
Common.WaitFor("complete", ba, this, parent._downloadandtrackprogress("https://downloads.example/UDXLog_Win/"+_remotepfad,_zielordner,_remotepfad));
this.state = 17;
return;
case 17:
//C
this.state = 1;
_success = (Boolean) result[0];
parent._servicemodul._progdiagbar_off();
if (true) break;

case 1:
//if
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xui.Msgbox2Async(ba,"Download erfolgt, installieren?\nBei _Ja_ wird die Installationsdatei gestartet und UDXLog Win nach 2 sec. beendet. \nSollte das nicht klappen, bitte manuell starten.","Installieren?",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 18;
return;
case 18:
//C
this.state = 4;
_ret = (Integer) result[0];
if (true) break;

case 4:
//if
this.state = 13;
if (_ret==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_sh = new Shell();
if (true) break;

case 7:
//try
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;
case 9:
//C
this.state = 12;
this.catchState = 11;
_pathtoexe = Common.File.Combine(_zielordner,_remotepfad);
_sh.Initialize("Install",_pathtoexe,(List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(Common.Null)));
_sh.Run(ba,(long) (-1));
if (true) break;

case 11:
//catch
this.state = 12;
this.catchState = 0;
Common.LogImpl("5983061","Error bei Start Shell",0);
if (true) break;

case 12:
//C
this.state = 13;
this.catchState = 0;
Common.Sleep(ba,this,2000);
this.state = 19;
return;
case 19:
//C
this.state = 13;
Common.LogImpl("5983066","Beenden f\u00fcr Install",0);
Common.ExitApplication();
if (true) break;

case 13:
//C
this.state = 16;
if (true) break;

case 15:
//C
this.state = 16;
parent._servicemodul._progdiagbar_off();
starter._toast._show("Download der neuen Version FEHLGESCHLAGEN");
if (true) break;

case 16:
//C
this.state = -1;
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public Common.ResumableSubWrapper  _downloadandtrackprogress(String _url,String _targetdir,String _name) throws Exception{
ResumableSub_DownloadAndTrackProgress rsub = new ResumableSub_DownloadAndTrackProgress(this,_url,_targetdir,_name);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_DownloadAndTrackProgress extends BA.ResumableSub {
public ResumableSub_DownloadAndTrackProgress(b4xmainpage parent,String _url,String _targetdir,String _name) {
this.parent = parent;
this._url = _url;
this._targetdir = _targetdir;
this._name = _name;
}
b4xmainpage parent;
String _url;
String _targetdir;
String _name;
httpjob _j = null;
int _taskid = 0;
boolean [] _b = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = 1;
Common.LogImpl("51048577","DownloadAndTracProgress: "+Common.SmartStringFormatter("",(Object)(_url))+"",0);
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download(_url);
Common.WaitFor("complete", ba, this, parent._findtaskid(_j));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_taskid = (Integer) result[0];
// b[0] tells TrackProgress that the job has finished
_b = new boolean[] {Common.False};
parent._trackprogress(_j,_b,_taskid);
Common.LogImpl("51048584","warte auf JobEnde",0);
Common.WaitFor("jobdone", ba, this, _j);
this.state = 6;
return;
case 6:
//C
this.state = 1;
_j = (httpjob) result[0];
Common.LogImpl("51048586","Job fertig",0);
_b[0] = Common.True;
if (true) break;

case 1:
//if
this.state = 4;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_out = new File.OutputStreamWrapper();
_out = Common.File.OpenOutput(_targetdir,_name,Common.False);
Common.File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
if (true) break;

case 4:
//C
this.state = -1;
_j._release();
Common.LogImpl("51048596","B = true, released....",0);
Common.ReturnFromResumableSub(this,_j._success);
return;

            }
        }
    }
}
public void  _escapeactive_counter() throws Exception{
ResumableSub_EscapeActive_Counter rsub = new ResumableSub_EscapeActive_Counter(this);
rsub.resume(ba, null);
}
public static class ResumableSub_EscapeActive_Counter extends BA.ResumableSub {
public ResumableSub_EscapeActive_Counter(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
Common.Sleep(ba,this,500);
this.state = 1;
return;
case 1:
//C
this.state = -1;
parent._escapeactive = Common.False;
if (true) break;

            }
        }
    }
}
public Common.ResumableSubWrapper  _findtaskid(httpjob _job) throws Exception{
ResumableSub_FindTaskId rsub = new ResumableSub_FindTaskId(this,_job);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FindTaskId extends BA.ResumableSub {
public ResumableSub_FindTaskId(b4xmainpage parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
b4xmainpage parent;
httpjob _job;
Map _tasktojob = null;
int _id = 0;
BA.IterableList group5;
int index5;
int groupLen5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//do while
this.state = 18;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
Common.Sleep(ba,this,30);
this.state = 19;
return;
case 19:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
if (!parent._httputils2service._taskidtojob.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
// the map is not ready yet, wait and try again
this.state = 9;
this.state = 1;
if (true) break;

case 9:
//C
this.state = 10;
_tasktojob = new Map();
_tasktojob = parent._httputils2service._taskidtojob;
if (true) break;

case 10:
//for
this.state = 17;
group5 = _tasktojob.Keys();
index5 = 0;
groupLen5 = group5.getSize();
this.state = 20;
if (true) break;

case 20:
//C
this.state = 17;
if (index5 < groupLen5) {
this.state = 12;
_id = (int) BA.ObjectToNumber(group5.Get(index5));
}
if (true) break;

case 21:
//C
this.state = 20;
index5++;
if (true) break;

case 12:
//C
this.state = 13;
if (true) break;

case 13:
//if
this.state = 16;
if (_tasktojob.Get((Object)(_id)).equals((Object)(_job))) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
Common.ReturnFromResumableSub(this,_id);
return;

case 16:
//C
this.state = 21;
if (true) break;

case 17:
//C
this.state = 1;
if (true) break;

case 18:
//C
this.state = -1;
Common.ReturnFromResumableSub(this,-1);
return;

            }
        }
    }
}
public Common.ResumableSubWrapper  _fragedups(List _datenlist) throws Exception{
ResumableSub_FrageDups rsub = new ResumableSub_FrageDups(this,_datenlist);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

	/**
	 * Lists the duplicate records, lets the user choose the local or the
	 * remote version of each one and returns the resulting update queries,
	 * grouped by file, for both sides.
	 */
	public static class ResumableSub_FrageDups extends BA.ResumableSub {
		public ResumableSub_FrageDups(b4xmainpage parent,List _datenlist) {
		this.parent = parent;
		this._datenlist = _datenlist;
		}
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
					// a NULL field (null from the database or the JSON) is written as an empty one,
					// not as the text null
					for (anywheresoftware.b4a.objects.collections.Map _mx : new anywheresoftware.b4a.objects.collections.Map[] {_daten.l_map, _daten.r_Map})
						for (int _kx = 0; _kx < _mx.getSize(); _kx++)
							if (_mx.GetValueAt(_kx) == null)
								_mx.Put(_mx.GetKeyAt(_kx), (Object) (""));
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
					_l_tmp_l.Initialize();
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
					_l_tmp_r.Initialize();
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

/**
 * Returns the wlan0 address when it is not empty, otherwise the eth0 one. A failing lookup is only
 * logged, so the result can be an empty string. If the eth0 call throws, wlan0 is never queried.
 */
public String  _getip() throws Exception{
anywheresoftware.b4j.object.JavaObject _jfind = null;
String _ip = "";
String _ip_wlan = "";
anywheresoftware.b4a.keywords.Common.LogImpl("57012353","GetIP",0);
_jfind = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
try {
_ip = BA.ObjectToString(_jfind.RunMethod("getIp",new Object[]{(Object)("eth0")}));
_ip_wlan = BA.ObjectToString(_jfind.RunMethod("getIp",new Object[]{(Object)("wlan0")}));
} catch (Exception e) {
ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("57012363","Fehler beim Ermitteln der IP",0);
anywheresoftware.b4a.keywords.Common.LogImpl("57012364",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
}
anywheresoftware.b4a.keywords.Common.LogImpl("57012367","CORRECT IP from wlan0 is :"+_ip_wlan,0);
anywheresoftware.b4a.keywords.Common.LogImpl("57012368","CORRECT IP from eth0 is :"+_ip,0);
// prefer the wlan0 address when one was found
if ((_ip_wlan).equals("") == false) { 
return _ip_wlan;
}
return _ip;
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * The application exits after logging, whatever _success or the exit code is.
 */
public String  _install_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("51245185","Install Completed, Exit Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_exitcode))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("51245186",BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public boolean  _isvalidip(String _ip) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
int _i = 0;
double _part = 0;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = anywheresoftware.b4a.keywords.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$",_ip);
if (_m.Find()==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
{
final int step9 = 1;
final int limit9 = 4;
_i = (int) (1) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_part = 0;
// Groups are numbered from 1, since group 0 is the whole match. Parsing as double means a long
// digit run such as "99999999999" cannot overflow. It simply exceeds 255.
_part = (double)(Double.parseDouble(_m.Group(_i)));
if (_part>255 || _part<0) { 
return anywheresoftware.b4a.keywords.Common.False;};
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Enter in the call list takes the highlighted entry and moves on to lbl_zumberg. Only KEY_PRESSED
 * counts, so the release of the same key passes through.
 */
public String  _keypressed_c_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _type = "";
String _code = "";
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject());
_type = "";
_code = "";
_type = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("51376260","Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+", Type: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_type))+"",0);
if ((_type).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
_listview1_click();
// The Enter is consumed so no other handler acts on it after the selection.
_e.Consume();
_lbl_zumberg.RequestFocus();
 };
return "";
}
public String  _tabfocus(int _n,boolean _back) throws Exception{
// A hidden view (lbl_QRG in band mode) can't take the focus, so the next one in the same direction gets it.
while (_root.GetView(_n).getVisible()==anywheresoftware.b4a.keywords.Common.False) {
_n = (int) ((_n+(_back ? _root.getNumberOfViews()-1 : 1))%_root.getNumberOfViews());
}
_root.GetView(_n).RequestFocus();
return "";
}
/**
 * Shared key filter for the input fields. Views are recognised by their tag strings, so a changed
 * tag in the layout silently disables the Escape and Down handling for that field.
 */
public String  _keypressed_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _type = "";
String _code = "";
anywheresoftware.b4a.objects.B4XViewWrapper _lbl_source = null;
boolean _back = false;
int _i = 0;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject());
_type = "";
_code = "";
_type = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if ((_type).equals("KEY_PRESSED")) { 
if ((_code).equals("TAB")) { 
_lbl_source = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_source = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_back = BA.ObjectToBoolean(_jo.RunMethod("isShiftDown",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// move the focus to the previous (Shift+Tab) or next view of the page, wrapping around
{
final int step6 = 1;
final int limit6 = (int) (_root.getNumberOfViews()-1);
// The focus order is the order of the views in _root, not any tab index set in the layout.
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
if (_root.GetView(_i).equals((Object)(_lbl_source))) { 
if (_back) { 
if (_i==0) { 
_tabfocus((int) (10%_root.getNumberOfViews()),_back);
 }else {
_tabfocus((int) ((_i-1)%_root.getNumberOfViews()),_back);
 };
 }else {
// Tab from the field tagged lbl_vomBerg jumps back to view 0 instead of moving to the next view.
if ((_root.GetView(_i).getTag()).equals((Object)("lbl_vomBerg"))) { 
_tabfocus((int) (0%_root.getNumberOfViews()),_back);
 }else {
// The modulo wraps the last view to the first. With 12 views, index 11 + 1 gives 0.
_tabfocus((int) ((_i+1)%_root.getNumberOfViews()),_back);
 };
 };
break;
 };
 };
 };
// Tab is always consumed, even when its source is not a direct child of _root. The default focus
// traversal therefore never runs.
_e.Consume();
return "";
 };
if ((_code).equals("ESCAPE")) { 
// a second Escape while escapeActive is set clears the whole QSO entry
if (_escapeactive==anywheresoftware.b4a.keywords.Common.True) { 
_lbl_zumberg.setText("");
_lbl_bemerkung.setText("");
_lbl_locator_in.setText("");
_box_name.setText("");
_spn_qsl_s.setSelectedIndex((int) (0));
_lbl_call.setText("");
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject())),"-fx-text-fill","black");
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject())),"-fx-font-weight","normal");
// The report fields are reset to "59", not emptied.
_lbl_send.setText("59");
_lbl_recive.setText("59");
 }else {
_lbl_source = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_source = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// A first Escape clears only the focused field, and report fields return to "59". Fields with
// other tags keep their text, but the flag below is still set.
if ((_lbl_source.getTag()).equals((Object)("lbl_vomBerg")) || (_lbl_source.getTag()).equals((Object)("lbl_zumBerg")) || (_lbl_source.getTag()).equals((Object)("lbl_Call")) || (_lbl_source.getTag()).equals((Object)("box_Name")) || (_lbl_source.getTag()).equals((Object)("lbl_Bemerkung")) || (_lbl_source.getTag()).equals((Object)("lbl_Locator_in"))) { 
_lbl_source.setText("");
 }else if((_lbl_source.getTag()).equals((Object)("lbl_send")) || (_lbl_source.getTag()).equals((Object)("lbl_Recive"))) { 
_lbl_source.setText("59");
 };
_escapeactive = anywheresoftware.b4a.keywords.Common.True;
_escapeactive_counter();
 };
_e.Consume();
 }else if((_code).equals("DOWN")) { 
_lbl_source = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_source = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("51572941","DOWN->"+BA.ObjectToString(_lbl_source.getTag()),0);
// Down moves focus into the suggestion list belonging to the field. For any other tag the key is
// still consumed and nothing happens.
switch (BA.switchObjectToInt(_lbl_source.getTag(),"lbl_vomBerg","lbl_zumBerg","lbl_Call")) {
case 0:
_listview_vberg.RequestFocus();
 break;
case 1:
_listview_zberg.RequestFocus();
 break;
case 2:
_listview1.RequestFocus();
 break;
}
;
_e.Consume();
 };
 };
return "";
}
public String  _keypressed_v_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _type = "";
String _code = "";
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject());
_type = "";
_code = "";
_type = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("51441796","Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+", Type: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_type))+"",0);
if ((_type).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
// Enter in the vomBerg list takes the highlighted entry, then focus moves on to the call field.
_listview_vberg_click();
_e.Consume();
_lbl_call.RequestFocus();
 };
return "";
}
public String  _keypressed_z_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _type = "";
String _code = "";
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject());
_type = "";
_code = "";
_type = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("51507332","Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+", Type: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_type))+"",0);
if ((_type).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
// Enter in the zumBerg list takes the highlighted entry, then focus goes to the save button so a
// further Enter can save.
_listview_zberg_click();
_e.Consume();
_btn_save.RequestFocus();
 };
return "";
}
/**
 * A double click opens the shadow list of recently stored QSOs. Single clicks are ignored.
 */
public String  _label4_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _e) throws Exception{
long _span = 0L;
anywheresoftware.b4a.objects.collections.List _selitems = null;
anywheresoftware.b4a.objects.collections.List _db2 = null;
int _i = 0;
String[] _record2 = null;
String _what = "";
int _ret = 0;
String[] _record = null;
if (_e.getClickCount()>=2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("54521986","Label4 (Call) Click",0);
_e.Consume();
// The temporary database is created in the app folder if missing. It is opened and closed again on
// every double click.
_sql_s_tmp.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"Tmp_QSO_Save.db",anywheresoftware.b4a.keywords.Common.True);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
_span = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// entries older than 20 minutes are removed from the temporary list
_span = (long) (_span-20*60*1000);
anywheresoftware.b4a.keywords.Common.LogImpl("54521996","Now  :  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54521997","ToDel:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_span))+"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(_span)))+"",0);
_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_span))+"");
_selitems = new anywheresoftware.b4a.objects.collections.List();
_selitems.Initialize();
_db2 = new anywheresoftware.b4a.objects.collections.List();
// Rows come newest first. Because the dialog lists them in the same order starting at 0, a chosen
// dialog index is also the row index in _db2.
_db2.Initialize2(_dbutils._executememorytable(_sql_s_tmp,"SELECT * FROM log_tmp ORDER BY Timer DESC LIMIT 7",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
// at most 6 entries are offered
{
final int step14 = 1;
// With no rows the limit is -1 and the loop does not run. With 7 rows it is 5, so indices 0..5 are
// shown.
final int limit14 = (int) (anywheresoftware.b4a.keywords.Common.Min((_db2.getSize()-1),5));
for (_i = (int) (0); (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14))) {
_record2 = (String[])(_db2.Get(_i));
_what = "";
// column 7 is the band, column 8 the QRG
if ((_record2[(int) (7)]).equals("") == false) { 
_what = _record2[(int) (7)];};
if ((_record2[(int) (8)]).equals("") == false) { 
_what = _record2[(int) (8)];};
// Each entry reads "call, QRG or band,mode, zumBerg". Indices follow the CREATE TABLE column
// order, with id at 0.
_selitems.Add(BA.ObjectToString((anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_record2[(int) (4)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_what))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_record2[(int) (9)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_record2[(int) (11)]))+"")));
 }
};
if (_db2.getSize()>0) { 
_ret = 0;
// Only a result of 0 or more selects a row. Anything else leaves the fields unchanged.
_ret = _fx.InputList(_b4xpages._getnativeparent(this),_selitems,"","Calls in der Schattenliste",(int) (-1));
if (_ret>=0) { 
_record = (String[])(_db2.Get(_ret));
_lbl_datum.setText(_record[(int) (2)]);
_lbl_zeit.setText(_record[(int) (3)]);
_lbl_call.setText(_record[(int) (4)]);
_lbl_send.setText(_record[(int) (5)]);
_lbl_recive.setText(_record[(int) (6)]);
// IndexOf gives -1 when the stored band is not among the spinner items.
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_record[(int) (7)])));
_lbl_qrg.setText(_record[(int) (8)]);
_spinner2.setSelectedIndex(_spinner2.getItems().IndexOf((Object)(_record[(int) (9)])));
_lbl_vomberg.setText(_record[(int) (10)]);
_lbl_zumberg.setText(_record[(int) (11)]);
_lbl_bemerkung.setText(_record[(int) (12)]);
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_record[(int) (13)])));
_lbl_locator_in.setText(_record[(int) (14)]);
_box_name.setText(_record[(int) (15)]);
 };
 };
_sql_s_tmp.Close();
 };
return "";
}

	/**
	 * A double-click opens the band list. Entry 0 switches between the QRG field and the band
	 * spinner, and its label names the mode it switches to. Any other entry switches to band mode
	 * and selects that band.
	 */
	public String _label8_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception {
		int _index = 0;
		String[] _band = null;
		if (_event.getClickCount() >= 2) {
			Common.LogImpl("54390915", "Label8_LongClick", 0);
			_event.Consume();
			_band = new String[]{};
			if (_lbl_qrg.getVisible()) {
				_band = new String[]{"Band", "2m", "70cm", "23cm", "13cm", "9cm", "6cm", "3cm", "1,2cm", "6mm", "4mm", "6m", "4m", "10m", "12m", "15m", "17m", "20m", "30m", "40m", "60m", "80m", "160m"};
			}
			else {
				_band = new String[]{"QRG", "2m", "70cm", "23cm", "13cm", "9cm", "6cm", "3cm", "1,2cm", "6mm", "4mm", "6m", "4m", "10m", "12m", "15m", "17m", "20m", "30m", "40m", "60m", "80m", "160m"};
			}
			// A negative result means nothing was chosen. Only _varspinnerband is still set below.
			_index = JFX.InputList(_b4xpages._getnativeparent(this), Common.ArrayToList(_band), _main._loc._localize("txt_btn_Baender"), "", -1);
			if (_index >= 0) {
				if (_index==0) {
					if (_lbl_qrg.getVisible()) {
						_lbl_qrg.setVisible(__c.False);
						_lbl_khz.setVisible(__c.False);
						_spinner1.setVisible(__c.True);
						_lbl_band_col.setVisible(__c.True);
						_label8.setText("Band");
						if (_varclearround==3)
							_varclearround = (byte) (0);
					}
					else {
						_lbl_khz.setVisible(__c.True);
						_lbl_qrg.setVisible(__c.True);
						_spinner1.setVisible(__c.False);
						_lbl_band_col.setVisible(__c.False);
						_label8.setText("QRG");
					}
				}
				else {
					_lbl_qrg.setVisible(__c.False);
					_lbl_khz.setVisible(__c.False);
					_spinner1.setVisible(__c.True);
					_lbl_band_col.setVisible(__c.True);
					_label8.setText("Band");
					if (_varclearround==3)
						_varclearround = (byte) (0);
					// A band missing from the spinner is added first so it can be selected.
					if (_band[_index].equals("") == false && _spinner1.getItems().IndexOf(_band[_index])==-1) {
						_spinner1.getItems().Add(_band[_index]);
						_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_band[_index]));
					}
					else {
						_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_band[_index]));
					}
					_spinner1_setcol(_band[_index]);
				}
			}
			_varspinnerband = __c.True;
		}
		return "";
	}
	public String  _lbl_call_cursortoend() throws Exception{
		Common.LogImpl("52818049","lbl_Call_CourorToEnd",0);
		try{
			// A failure here is only logged, not passed on.
			_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
		}
		catch (Exception e){
			ba.setLastException(e);
			Common.LogImpl("52818053",BA.ObjectToString(Common.LastException(ba)),0);
		}
		return "";
	}
	public String  _lbl_call_focuschanged(boolean _hasfocus) throws Exception{
		Common.LogImpl("52883585","lbl_Call_FocusChanged",0);
		if (_hasfocus==__c.False){
			Common.LogImpl("52883588","has NO Focus",0);
			// "LV2" is 1 after focus loss and 2 while the suggestion list is shown.
			_hidemap.Put((Object)("LV2"),(Object)(1));
			// The checks only run for one call of at least 3 characters.
			if (_lbl_call.getText().length() >= 3){
				if (_lbl_call.getText().contains(";") == __c.False){
					if (_main._setuppage._varsetup3_fillzumberg && _checkwb4_running == __c.False){
						_checkzumberg_first( );
					};
					if (_checkworked_run == __c.False){
						_checkworked("lbl_Call_FocusChanged");
					};
				};
			};
		}
		else  {
			_listview_vberg.setVisible(__c.False);
			_listview_zberg.setVisible(__c.False);
			Common.LogImpl("52883605","SetSelection bei Call_FocusChanged",0);
			_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
			// For a single call the text is selected so typing replaces it. With several calls the
			// caret stays at the end, so the next call is appended.
			if (_lbl_call.getText().contains(";") == __c.False){
				_lbl_call.SelectAll();
			};
			_lbl_call.RequestFocus();
			Common.LogImpl("52883610","Focus",0);
		};
		return "";
	}
	public String  _lbl_call_textchanged(String _old_text,String _new_text) throws Exception{
		int _i = 0;
		String _call1 = "";
		String _called = "";
		String _dxcall = "";
		String _call_no_p = "";
		String _chkcall = "";
		String _oldchkcall = "";
		String _txt = "";
		String _name = "";
		String _call_for_f1 = "";
		Common.LogImpl("52752513","--------------------------------",0);
		Common.LogImpl("52752514","lbl_Call TextCange -"+_old_text+"-"+_new_text+"-"+BA.NumberToString(_new_text.length()),0);
		Common.LogImpl("52752515","Position: "+Common.SmartStringFormatter("",_lbl_call.getSelectionStart())+", "+Common.SmartStringFormatter("",_lbl_call.getSelectionEnd())+"",0);
		// A selection end of 0 is ignored, so the last non-zero caret position is kept for the
		// restores below.
		if (_lbl_call.getSelectionEnd() > 0){
			_poscursorcall = _lbl_call.getSelectionEnd();
		};
		boolean _enter = __c.False;
		// a line feed as the last character means Enter was pressed
		if (_new_text.length()>_old_text.length() && __c.Asc(_lbl_call.getText().charAt((int) (_lbl_call.getText().length()-1)))==10) {
			_enter = __c.True;
		};
		if (_enter==__c.True || _varsavecalls==__c.True) {
			Common.LogImpl("52752528","Enter Press",0);
			if (_varsavecalls==__c.True) {
				_btn_save_click();
			}
			else {
				Common.LogImpl("52752532","es wurde Enter gedr\u00fcckt",0);
				_varsavecalls = __c.True;
				// Removing the trailing line feed fires this handler again with shorter text, so
				// _enter is false on that pass and the set _varsavecalls makes it call
				// _btn_save_click.
				_lbl_call.setText(_lbl_call.getText().substring((int) (0),(int) (_lbl_call.getText().length()-1)));
			};
		}
		else {
			_listview_vberg.setVisible(__c.False);
			_listview_zberg.setVisible(__c.False);
			_call1 = "";
			Common.LogImpl("52752543","S/M, lbl_call: "+Common.SmartStringFormatter("",_lbl_call.getText())+"",0);
			if (_lbl_call.getText().contains(";")) {
				Common.LogImpl("52752545","Mehrere Calls",0);
				// With several calls separated by ';', only the last one is completed, e.g.
				// "DL1ABC;DL2XYZ" gives "DL2XYZ".
				String[] _lines = __c.Regex.Split(";",_new_text);
				_call1 = _lines[(int) (_lines.length-1)];
			}
			else {
				Common.LogImpl("52752549","Ein Calls",0);
				_call1 = _new_text;
			};
			Common.LogImpl("52752553","txt_new: "+Common.SmartStringFormatter("",_call1)+"",0);
			if (_new_text.length()>_old_text.length() && _new_text.length()>=(double) (1)) {
				// A trailing '#' or '.' after at least one other character is swapped for "/p",
				// e.g. "DL1ABC" plus "." gives "DL1ABC/p". Setting the text runs this sub again for the
				// new text, which does the rest, so this pass ends there.
				if ((_call1.endsWith("#") || _call1.endsWith(".")) && _call1.length()>=(double) (2)) {
					_lbl_call.setText(_old_text+"/p");
					_lbl_call_cursortoend();
					return "";
				}
				else if (_call1.endsWith(" ")) {
					// A trailing space is swapped for "/", and the whole previous text is
					// uppercased, e.g. "dl1abc " gives "DL1ABC/".
					_lbl_call.setText(_old_text.toUpperCase()+"/");
					_lbl_call_cursortoend();
					return "";
				};
				if (_main._setuppage._varsetup3_callup) {
					Regex.MatcherWrapper _matcher1 = new Regex.MatcherWrapper();
					String _call2 = "";
					String _call3 = "";
					String _call4 = "";
					// call without a /p, /m, /mm or /a suffix
					String _call5 = _call1;
					// The /p, /m, /mm or /a suffix is split off so its lowercase letter does not
					// trigger uppercasing, e.g. "dl1abc/p" becomes "DL1ABC/p".
					if (_call1.contains("/")) {
						_call2 = _call1.substring((int) (0),_call1.lastIndexOf("/"));
						_call3 = _call1.substring(_call1.lastIndexOf("/"));
						if (_call3.equals("/p") || _call3.equals("/m") || _call3.equals("/mm") || _call3.equals("/a")) {
							_call5 = _call2;
						};
					};
					if (_old_text.contains(";")==__c.True) {
						// The earlier calls, up to and including the last ';', are kept as they
						// are so only the last call is uppercased.
						_call4 = _old_text.substring((int) (0),_old_text.lastIndexOf(";")+1);
					};
					_matcher1 = __c.Regex.Matcher("\\p{javaLowerCase}",_call5);
					if (_matcher1.Find()) {
						if (_call3.equals("/p") || _call3.equals("/m") || _call3.equals("/mm") || _call3.equals("/a")) {
							_lbl_call.setText(_call4+_call2.toUpperCase()+_call3);
						}
						else {
							_lbl_call.setText(_call4+_call1.toUpperCase());
						};
						_lbl_call_cursortoend();
					};
					if (_new_text.length()>_old_text.length()) {
						// Setting the text moves the caret, so it goes back to the last remembered
						// position while typing.
						_lbl_call.SetSelection(_poscursorcall,_poscursorcall);
					};
				};
				if (_checkworked_run==__c.False) {
					_checkworked("lbl_Call_TextChecked");
				};
			};
			// The offset points just past the first '/' when one exists after position 0, so the
			// list searches the part after a prefix, e.g. "EA8/DL1ABC" gives offset 4 and searches
			// "DL1ABC". When set it is at least 2, so the check below means "has a prefix".
			_varoffset = (byte) (0);
			if (_lbl_call.getText().length()>1) {
				if (_call1.indexOf("/")>0) {
					_varoffset = (byte) (_call1.indexOf("/")+1);
				};
			}
			else {
				_varoffset = (byte) (0);
			};
			if (_new_text.length()<_old_text.length()) {
				_varcallenter = __c.False;
			};
			Common.LogImpl("52752631","Starte Liste",0);
			Common.LogImpl("52752632","varOffset: "+BA.NumberToString(_varoffset),0);
			if (_varoffset>1) {
				_servicemodul._executelistview_1(_call1.substring(_varoffset),_starter._liste2,_listview1);
			}
			else {
				_servicemodul._executelistview_1(_call1,_starter._liste2,_listview1);
			};
			if (_call1.length()>0) {
				_listview1.setVisible(__c.True);
				_hidemap.Put((Object)("LV2"),(Object)(2));
			}
			else {
				_listview1.setVisible(__c.False);
			};
			switch (BA.switchObjectToInt(_listview1.getItems().getSize(),(int) (0))) {
			case 0:
				_listview1.setVisible(__c.False);
				break;
			default:
				// Each row gets 33 px, capped at 300, e.g. 5 items give 165 and 10 give 300.
				_listview1.setPrefHeight(__c.Min(300,_listview1.getItems().getSize()*33));
				// After Enter on a single call the suggestion list stays hidden.
				if (_varcallenter==__c.True && _lbl_call.getText().contains(";")==__c.False) {
					_listview1.setVisible(__c.False);
				};
				break;
		}
;
			_call_no_p = "";
			_chkcall = "";
			_oldchkcall = "";
			_txt = "";
			_name = "";
			try {
				do {
					Common.LogImpl("52752675","->Name",0);
					if (_lbl_call.getText().contains(";")==__c.False) {
						Common.LogImpl("52752677","Ohne ;",0);
						_call_no_p = _servicemodul._getcall(_call1);
						_name = "";
						if (_starter._callname.ContainsKey((Object)(_call_no_p.toUpperCase()))) {
							_name = BA.ObjectToString(_starter._callname.Get((Object)(_call_no_p.toUpperCase())));
						};
						// The name box is only overwritten when the looked-up name differs from
						// the shown one.
						if (!(_barname.getText()).equals(_name)) {
							_barname.setText(_name.trim());
							if (_main._setuppage._varsetup3_autofill_namen) {
								_box_name.setText(_name.trim());
							};
						};
					}
					else {
						Common.LogImpl("52752691","mit ;",0);
						_barname.setText("");
						_box_name.setText("");
					};
				} while (false);
			} 
			catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("52752696","Chk Call<-> Name Error",0);
				Common.LogImpl("52752697",BA.ObjectToString(Common.LastException(ba)),0);
			};
			try {
				do {
					// The locator is only filled when take_loc is checked and the field is empty.
					// Calls with '/' or several calls fall back to _loc_set.
					if (_take_loc.getChecked()==__c.True && (_lbl_locator_in.getText()).equals("")) {
						if (_lbl_call.getText().contains("/")==__c.False) {
							if (_lbl_call.getText().contains(";")==__c.False) {
								_lbl_locator_in.setText("");
								if (_starter._callloc.ContainsKey((Object)(_call_no_p.toUpperCase()))) {
									_lbl_locator_in.setText(BA.ObjectToString(_starter._callloc.Get((Object)(_call_no_p.toUpperCase()))));
								};
								if ((_lbl_locator_in.getText()).equals("")) {
									_loc_set();
								};
							}
							else {
								_loc_set();
							};
						}
						else {
							_loc_set();
						};
					};
				} while (false);
			} 
			catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("52752716","Chk Call<-> Loc Error",0);
				Common.LogImpl("52752717",BA.ObjectToString(Common.LastException(ba)),0);
			};
			try {
				do {
					if (_main._setuppage._varsetup3_autofill_qsl && _change_user_qsl==__c.False) {
						if (_lbl_call.getText().contains(";")==__c.False) {
							_call_for_f1 = "";
							if (_starter._callqsl.ContainsKey((Object)(_call_no_p.toUpperCase()))) {
								_call_for_f1 = BA.ObjectToString(_starter._callqsl.Get((Object)(_call_no_p.toUpperCase())));
							};
							_change_auto = __c.True;
							// "-" selects the localized "never" entry and "C" the "C ; CBA" entry.
							// Any other value leaves the selection unchanged.
							switch (BA.switchObjectToInt(_call_for_f1,"-","C")) {
							case 0:
								_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_main._loc._localize("txt_QSL_Never"))));
								break;
							case 1:
								_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_main._loc._localize("C ; CBA"))));
								break;
							default:
								break;
						}
;
							_change_auto = __c.False;
						};
					};
				} while (false);
			} 
			catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("52752739","Chk Call<-> Loc Error",0);
				Common.LogImpl("52752740",BA.ObjectToString(Common.LastException(ba)),0);
			};
		}
		// On the Enter and save path _call1 stays empty, so this block only runs after normal
		// typing.
		if (_call1.length()>3) {
			Common.LogImpl("52752747","txt_new l\u00e4nge >3",0);
			if (_call1.substring((int) (_call1.length()-2)).toLowerCase().equals("/p")) {
				// This only jumps to the next field while typing forward, with the setup option on
				// and that field empty. The early return skips refocusing the call field.
				if (_main._setuppage._varsetup3_jumpp && (_lbl_zumberg.getText()).equals("") && _new_text.length()>_old_text.length()) {
					Common.LogImpl("52752749","Request Focus",0);
					_lbl_zumberg.RequestFocus();
					return "";
				};
			};
			Common.LogImpl("52752752","Request Focus & SetSelection",0);
			_lbl_call.RequestFocus();
			if (_new_text.length()>_old_text.length()) {
				_lbl_call.SetSelection(_poscursorcall,_poscursorcall);
			};
		};
		return "";
	}

/**
 * This runs on both focus gain and loss, so the colour always follows the current text.
 */
public String  _lbl_datum_focuschanged (boolean _hasfocus) throws Exception{
		boolean _test = false;

_test = _servicemodul._testdate(_lbl_datum.getText());
// an invalid date marks the field red
if (_test==__c.False) { 
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(Node)(_lbl_datum.getObject())),"-fx-background-color","RED");
 }else {
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(Node)(_lbl_datum.getObject())),"-fx-background-color","Transparent");
 };
return "";
}
public String  _lbl_datum_textchanged (String _old,String _new) throws Exception{
String _datenformat = "";
int _i = 0;
String _found_sep = "";
byte _separator_pos = 0;
String _x = "";
String _y = "";
String _z = "";
// This runs only when the text grew, so deleting characters is never rewritten.
if (_new.length()>_old.length()) { 
_datenformat = DateTime.getDateFormat();
// find the first separator of the date format and the length of the part before it
{
final int step3 = 1;
final int limit3 = (int) (5);
_i = (int) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_found_sep = _datenformat.substring((int) (_i-1),_i);
if ((_found_sep.equals(".") || _found_sep.equals("/"))) { 
// The length of the text before the first separator tells the layouts apart: "dd.MM.yyyy" gives 2
// and "yyyy/MM/dd" gives 4. Only the first five characters are scanned. With no '.' or '/' among
// them the position stays 0, no case below matches and the text is left as typed.
_separator_pos = (byte)(Regex.Split("\\"+_datenformat.substring((int) (_i-1),_i),_datenformat)[(int) (0)].length());
if (true) break;
 };
 }
};
switch (BA.switchObjectToInt(_separator_pos,(byte) (2),(byte) (4))) {
case 0: {
// day/month first, e.g. dd.MM.yyyy
_x = _datenformat.substring((int) (0),(int) (1));
_y = _datenformat.substring((int) (3),(int) (4));
switch (BA.switchObjectToInt(_new.length(),(int) (1),(int) (2),(int) (4),(int) (5))) {
case 0: {
// A month can't start with 2 to 9, so "5" becomes "05" plus the separator at once. With the day
// first the same happens above 3, e.g. "4" becomes "04.". Typed characters must be digits, since
// parseDouble throws on anything else.
if (_x.toLowerCase().equals("m")) { 
if (Double.parseDouble(_new)>1) { 
// This puts the caret behind the inserted characters so typing goes on at the end.
_lbl_datum.setText("0"+_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
if (_x.toLowerCase().equals("d")) { 
if (Double.parseDouble(_new)>3) { 
_lbl_datum.setText("0"+_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
 break; }
case 1: {
_lbl_datum.setText(_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
// At length 4 the single digit at index 3 is padded, using the threshold from the second field's
// letter, e.g. "12.5" becomes "12.05" when that letter is m.
case 2: {
if (_y.toLowerCase().equals("m")) { 
if (Double.parseDouble(_new.substring((int) (3)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (3))+"0"+_new.substring((int) (3)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
if (_y.toLowerCase().equals("d")) { 
if (Double.parseDouble(_new.substring((int) (3)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (3))+"0"+_new.substring((int) (3)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
 break; }
// Two full fields, e.g. "12.05" becomes "12.05.".
case 3: {
_lbl_datum.setText(_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
}
;
 break; }
case 1: {
// year first, e.g. yyyy/MM/dd
_y = _datenformat.substring((int) (5),(int) (6));
_z = _datenformat.substring((int) (8),(int) (9));
switch (BA.switchObjectToInt(_new.length(),(int) (4),(int) (6),(int) (7),(int) (9))) {
// The year is complete, e.g. "2024" becomes "2024/".
case 0: {
_lbl_datum.setText(_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
// The digit at index 5 is padded by the format letter at index 5, e.g. "2024/5" becomes "2024/05"
// for a month field.
case 1: {
if (_y.toLowerCase().equals("m")) { 
if (Double.parseDouble(_new.substring((int) (5)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (5))+"0"+_new.substring((int) (5)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
if (_y.toLowerCase().equals("d")) { 
if (Double.parseDouble(_new.substring((int) (5)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (5))+"0"+_new.substring((int) (5)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
 break; }
case 2: {
_lbl_datum.setText(_new+_found_sep);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
// The digit at index 8 is padded by the letter at index 8, e.g. "2024/05/7" becomes "2024/05/07"
// for a day field.
case 3: {
if (_z.toLowerCase().equals("m")) { 
if (Double.parseDouble(_new.substring((int) (8)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (8))+"0"+_new.substring((int) (8)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
if (_z.toLowerCase().equals("d")) { 
if (Double.parseDouble(_new.substring((int) (8)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (8))+"0"+_new.substring((int) (8)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 };
 break; }
}
;
 break; }
}
;
 };
return "";
}
public String  _lbl_locator_in_textchanged (String _old,String _new) throws Exception{
// Upper-casing only on growth leaves deletions alone. The caret is moved to the end because
// setText replaces the whole text.
if (_new.length()>_old.length()) { 
_lbl_locator_in.setText(_new.toUpperCase());
_lbl_locator_in.SetSelection(_lbl_locator_in.getText().length(),_lbl_locator_in.getText().length());
 };
// The check and the status update run on every change, deletions included.
_loc_check();
_loc_service._setlocstatus();
return "";
}
public String  _lbl_log_vom_mouseclicked (NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_countgearbeitet_new("vomBerg",_main._loc._localize("txt_lbl_log_vom"));
return "";
}
public String  _lbl_log_zum_mouseclicked (NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
__c.LogImpl("54980737","lbl_log zum click",0);
_countgearbeitet_new("zumBerg",_main._loc._localize("txt_lbl_log_zum"));
__c.LogImpl("54980739","lbl_log zum click.....fertig",0);
return "";
}
public void  _lbl_sysdatein_mouseclicked (NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_lbl_SysDatein_MouseClicked rsub = new ResumableSub_lbl_SysDatein_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
// lists the SysLog files, offers to delete all but the newest five, or to open their folder
public static class ResumableSub_lbl_SysDatein_MouseClicked extends BA.ResumableSub {
public ResumableSub_lbl_SysDatein_MouseClicked(b4xmainpage parent,NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
b4xmainpage parent;
NodeWrapper.MouseEventWrapper _eventdata;
List _filesfilter = null;
long _filesize = 0L;
StringBuilderWrapper _sb = null;
boolean _success = false;
List _files = null;
int _i = 0;
String _filename = "";
boolean _exit_for = false;
int _z = 0;
int _ret = 0;
int _c = 0;
int step14;
int limit14;
int step28;
int limit28;
int step38;
int limit38;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_filesfilter = new List();
_filesfilter.Initialize();
_filesize = (long) (0);
_sb = new StringBuilderWrapper();
_sb.Initialize();
// Resumes at state 43 with result[0] as the success flag and result[1] as the file names.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, File.ListFilesAsync(ba,parent._starter._pfad_syslog));
this.state = 43;
return;
case 43:
this.state = 1;
_success = (Boolean) result[0];
_files = (List) result[1];
if (true) break;

case 1:
this.state = 42;
if (_success) { 
this.state = 3;
}else {
this.state = 41;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
step14 = 1;
limit14 = (int) (_files.getSize()-1);
_i = (int) (0) ;
this.state = 44;
if (true) break;

case 44:
this.state = 11;
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 6;
if (true) break;

case 45:
this.state = 44;
_i = ((int)(0 + _i + step14)) ;
if (true) break;

case 6:
this.state = 7;
_filename = BA.ObjectToString(_files.Get(_i));
if (true) break;

case 7:
this.state = 10;
// Only files with this name prefix are counted.
if (_filename.startsWith("UDXLog_Loggin_20")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_filesfilter.Add((Object)(_filename));
_filesize = (long) (_filesize+File.Size(parent._starter._pfad_syslog,_filename));
if (true) break;

case 10:
this.state = 45;
if (true) break;

case 11:
this.state = 39;
// With five or fewer matching files no dialog is shown at all.
if (_filesfilter.getSize()>5) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// The ascending sort puts the five names that sort last at the end of the list. Those are kept,
// and the ones before them are listed for deletion.
_filesfilter.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
_exit_for = anywheresoftware.b4a.keywords.Common.False;
_sb.Append("zu l\u00f6schende Files:").Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 14:
this.state = 26;
step28 = 1;
// The delete indices run from 0 to size-6. With 8 files, 0..2 are listed for deletion and 3..7 are
// kept.
limit28 = (int) ((_filesfilter.getSize()-1)-5);
_i = (int) (0) ;
this.state = 46;
if (true) break;

case 46:
this.state = 26;
if ((step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28)) this.state = 16;
if (true) break;

case 47:
this.state = 46;
_i = ((int)(0 + _i + step28)) ;
if (true) break;

case 16:
this.state = 17;
_sb.Append(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i+1))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_filesfilter.Get(_i))+"").Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 17:
this.state = 20;
// after ten listed entries the rest of the list is shortened
if (_i>8 && _i<(_filesfilter.getSize()-1)-5) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_sb.Append("......").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_exit_for = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 20:
this.state = 25;
if (_exit_for) { 
this.state = 22;
}if (true) break;

// This jumps past the loop and acts as its exit.
case 22:
this.state = 25;
this.state = 26;
if (true) break;

case 25:
this.state = 47;
if (true) break;

case 26:
this.state = 27;
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("behalten werden:").Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 27:
this.state = 30;
step38 = 1;
limit38 = (int) (_filesfilter.getSize()-1);
_z = (int) ((_filesfilter.getSize()-5)) ;
this.state = 48;
if (true) break;

case 48:
this.state = 30;
if ((step38 > 0 && _z <= limit38) || (step38 < 0 && _z >= limit38)) this.state = 29;
if (true) break;

case 49:
this.state = 48;
_z = ((int)(0 + _z + step38)) ;
if (true) break;

case 29:
this.state = 49;
// Numbers are 1-based and continue the delete numbering, e.g. 4 to 8 for 8 files.
_sb.Append(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z+1))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_filesfilter.Get(_z))+"").Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 30:
this.state = 31;
parent._xui.Msgbox2Async(ba,_sb.ToString(),"SysLog Files","L\u00f6schen","Abbrechen","Pfad \u00f6ffnen",(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 31;
_ret = (Integer) result[0];
if (true) break;

case 31:
this.state = 38;
// -1 = positive (delete), -3 = cancel, -2 = negative (open folder)
switch (BA.switchObjectToInt(_ret,-1,-3,-2)) {
case 0:
this.state = 33;
break;
case 1:
this.state = 35;
break;
case 2:
this.state = 37;
break;
}
if (true) break;

case 33:
this.state = 38;
anywheresoftware.b4a.keywords.Common.LogImpl("5852013","Positiv = L\u00f6schen",0);
// The whole sorted list goes to _del_sysdatein. The count it returns is shown in the toast, then
// the files are checked again.
_c = parent._del_sysdatein(_filesfilter);
parent._starter._toast._show(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_c))+" SysFiles gel\u00f6scht");
parent._check_sys_files();
if (true) break;

case 35:
this.state = 38;
anywheresoftware.b4a.keywords.Common.LogImpl("5852018","Cancel = abbrechen",0);
if (true) break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.LogImpl("5852020","Negativ = Pfad",0);
// The empty file name makes this the SysLog folder itself.
parent._fx.ShowExternalDocument(File.GetUri(parent._starter._pfad_syslog,""));
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 42;
if (true) break;

// A failed listing is only logged and no dialog appears.
case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.LogImpl("5852026","Fehler beim List der SysFile Datein",0);
if (true) break;

case 42:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _lbl_vomberg_focuschanged (boolean _hasfocus) throws Exception{
if (_hasfocus==__c.True) { 
// LVvb in _hidemap is 2 while the field has focus and 1 after it loses it.
_hidemap.Put((Object)("LVvb"),(Object)(2));
__c.LogImpl("52162692","vom Berg, Focus",0);
 }else {
_hidemap.Put((Object)("LVvb"),(Object)(1));
__c.LogImpl("52162695","vom Berg, NO Focus",0);
// On focus loss the check runs only while _checkworked_run is false.
if (_checkworked_run==__c.False) { 
_checkworked("lbl_vomBerg_FocusChanged");
 };
 };
return "";
}
public String  _lbl_vomberg_textchanged (String _old,String _new) throws Exception{
__c.LogImpl("52097153","lbl_vomBerg Cange",0);
// The caret saved here is put back after the helpers below, but only when the text grew.
_poscursorvom = _lbl_vomberg.getSelectionStart();
if (_new.length()>_old.length()) { 
// Only single-character additions go through _chk_refs, so pasting several characters skips it.
if (_new.length()-_old.length()<=1) { 
_servicemodul._chk_refs(_new,_old,_lbl_vomberg);
 };
 };
_servicemodul._executelistview_1(_lbl_vomberg.getText(),_starter._liste_berge,_listview_vberg);
if (_new.length()>_old.length()) { 
_lbl_vomberg.SetSelection(_poscursorvom,_poscursorvom);
 };
_loc_service._setlocstatus();
// The suggestion list shows only while the field has text and the filtered list has entries.
if (_lbl_vomberg.getText().length()>0) { 
switch (BA.switchObjectToInt(_listview_vberg.getItems().getSize(),(int) (0))) {
case 0: {
_listview_vberg.setVisible(__c.False);
 break; }
default: {
_listview_vberg.setVisible(__c.True);
// The height is 33 per entry, clamped to 50..300: 1 entry gives 50, 4 give 132, and 10 or more
// give 300.
_listview_vberg.setPrefHeight(__c.Min(300,__c.Max(50,_listview_vberg.getItems().getSize()*33)));
 break; }
}
;
 }else {
_listview_vberg.setVisible(__c.False);
 };
return "";
}
/**
 * Red is passed to _test_zeit on both focus gain and loss.
 */
public String  _lbl_zeit_focuschanged (boolean _hasfocus) throws Exception{
JFX.PaintWrapper _paint = null;
__c.LogImpl("51835009","lbl_Zeit_FocusChanged",0);
_paint = new JFX.PaintWrapper();
_test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(_paint,JFX.Colors.Red));
return "";
}

	/**
	 * State machine for a vBerg list click. State 0 copies the selection and yields with Sleep(0),
	 * state 7 hides the list, states 1 and 3 run _checkworked, and -1 ends it.
	 */
	public static class ResumableSub_ListView_vBerg_Click extends BA.ResumableSub {

		public ResumableSub_ListView_vBerg_Click(b4j.udxlog_win.b4xmainpage parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						// a click below the last entry selects nothing
						if (parent._listview_vberg.getSelectedItem()==null) return;
parent._lbl_vomberg.setText(BA.ObjectToString(parent._listview_vberg.getSelectedItem()));
parent.__c.Sleep(ba,this,(int) (0));
						// Returning here hands control back. Sleep resumes this object at state 7
						// in a later message cycle, so the list is hidden only after the current
						// click event has finished.
						this.state = 7;
						return;
					case 7:
						this.state = 1;
parent._listview_vberg.setVisible(parent.__c.False);
// After a click LVvb is set to 2, while the zBerg path sets LVzb to 0. Keep these values in step
// with the code that reads _hidemap.
parent._hidemap.Put((Object)("LVvb"),(Object)(2));
						if (true) break;

					case 1:
						this.state = 6;
						// _checkworked starts only when _checkworked_run is false.
						if (parent._checkworked_run==parent.__c.False) { 
this.state = 3;
}if (true) break;

					case 3:
						this.state = 6;
parent._checkworked("ListView_vBerg_Click");
						if (true) break;

					case 6:
						this.state = -1;
						if (true) break;
					
					default:
					break;
					}
				}
			
		}
	}

	public static class ResumableSub_ListView_zBerg_Click extends BA.ResumableSub {

		public ResumableSub_ListView_zBerg_Click(b4j.udxlog_win.b4xmainpage parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						// a click below the last entry selects nothing
						if (parent._listview_zberg.getSelectedItem()==null) return;
parent._lbl_zumberg.setText(BA.ObjectToString(parent._listview_zberg.getSelectedItem()));
parent.__c.Sleep(ba,this,(int) (0));
						// Same yield as the vBerg path; the list is hidden at state 7 after the
						// click event.
						this.state = 7;
						return;
					case 7:
						this.state = 1;
parent._listview_zberg.setVisible(parent.__c.False);
parent._hidemap.Put((Object)("LVzb"),(Object)(0));
						if (true) break;

					case 1:
						this.state = 6;
						if (parent._checkworked_run==parent.__c.False) { 
this.state = 3;
}if (true) break;

					case 3:
						this.state = 6;
parent._checkworked("ListView_zBerg_Click");
						if (true) break;

					case 6:
						this.state = -1;
						if (true) break;
					
					default:
					break;
					}
				}
			
		}
	}
public String  _lbl_zeit_textchanged(String _old,String _new) throws Exception{
JFX.PaintWrapper _bg = null;
// Only growth is handled, so deleting characters never reformats the field.
if (_new.length()>_old.length()) { 
// Formats the typed time as HH:MM; lengths 4 and up are validated by test_zeit
switch (BA.switchObjectToInt(_new.length(),(int) (1),(int) (2),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9))) {
// A first digit above 2 cannot start an hour, so "7" becomes "07:". Any other character is left
// as typed.
case 0:
if (anywheresoftware.b4a.keywords.Common.IsNumber(_new) && (double)(Double.parseDouble(_new))>2) { 
_lbl_zeit.setText("0"+_new+":");
 };
 break;
case 1:
// substring(1) yields everything after the first character, so "12" gives "2" and becomes "12:". A
// length of 3 is left alone.
if ((_lbl_zeit.getText().substring((int) (1))).equals(":")==false) { 
_lbl_zeit.setText(_new+":");};
 break;
case 2:
case 3:
case 4:
case 5:
case 6:
case 7:
// Tint handed to _test_zeit, RGB 255,102,102.
_bg = (JFX.PaintWrapper) (AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.RGB(255,(int) (102),(int) (102))));
_test_zeit(_bg);
 break;
default:
 break;
}
;
// Keeps the caret at the end after any rewrite above.
_lbl_zeit.SetSelection(_lbl_zeit.getText().length(),_lbl_zeit.getText().length());
 };
return "";
}
public String  _lbl_zumberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_hidemap.Put((Object)("LVzb"),(Object)(2));
 }else {
_hidemap.Put((Object)("LVzb"),(Object)(1));
if (_checkworked_run==__c.False) { 
_checkworked("lbl_zumBerg_FocusChanged");};
 };
return "";
}
public String  _lbl_zumberg_textchanged(String _old,String _new) throws Exception{
__c.LogImpl("52359297","lbl_zumBerg Cange",0);
// The caret is saved before the helpers below touch the text. It is restored at the end only when
// the text grew.
_poscursorzum = _lbl_zumberg.getSelectionStart();
if (_new.length()>_old.length()) { 
// _chk_refs runs only when exactly one character was added, not when several are pasted at once.
if (_new.length()-_old.length()<=1) { 
_servicemodul._chk_refs(_new,_old,_lbl_zumberg);
 };
 };
_servicemodul._executelistview_1(_lbl_zumberg.getText(),_starter._liste_berge,_listview_zberg);
if (_lbl_zumberg.getText().length()>0) { 
if (_lbl_zumberg.getText().length()>0) { 
// An empty match list hides the popup.
switch (BA.switchObjectToInt(_listview_zberg.getItems().getSize(),(int) (0))) {
case 0:
_listview_zberg.setVisible(__c.False);
 break;
default:
_listview_zberg.setVisible(__c.True);
// The height is 33 px per item, clamped to 50..300. One item gives 50, 4 items give 132, and 10 or
// more give 300.
_listview_zberg.setPrefHeight(__c.Min(300.0,__c.Max((int) (50),_listview_zberg.getItems().getSize()*33)));
 break;
}
;
 }else {
_listview_zberg.setVisible(__c.False);
 };
 };
// _loc_set runs only on growth, once the text is longer than 5 and holds "/".
if (_lbl_zumberg.getText().length()>5 && _lbl_zumberg.getText().contains("/") && _new.length()>_old.length()) { 
_loc_set();};
// Check locator status
_loc_service._setlocstatus();
if (_new.length()>_old.length()) { 
_lbl_zumberg.SetSelection(_poscursorzum,_poscursorzum);};
return "";
}
public void  _listview_vberg_click() throws Exception{
ResumableSub_ListView_vBerg_Click rsub = new ResumableSub_ListView_vBerg_Click(this);
rsub.resume(ba, null);
}
public String  _listview_vberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// Timer1 is paused while this list has focus and resumed when focus leaves.
_timer1.setEnabled(__c.False);}
else {
_timer1.setEnabled(__c.True);};
return "";
}
public String  _listview_vberg_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _mouseevent) throws Exception{
__c.LogImpl("52228225","ListView_vBerg_ItemClick",0);
// Consume keeps the click from reaching parent nodes. The click handler then runs directly.
_mouseevent.Consume();
_listview_vberg_click();
return "";
}
public void  _listview_zberg_click() throws Exception{
ResumableSub_ListView_zBerg_Click rsub = new ResumableSub_ListView_zBerg_Click(this);
rsub.resume(ba, null);
}
public String  _listview_zberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);}
else {
_timer1.setEnabled(__c.True);};
return "";
}
public String  _listview_zberg_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _mouseevent) throws Exception{
__c.LogImpl("52490369","ListView_zBerg_ItemClick",0);
_mouseevent.Consume();
_listview_zberg_click();
return "";
}
public String  _listview1_click() throws Exception{
String _newcall = "";
String _calllocator = "";
__c.LogImpl("53014657","listview1 Clicked, "+BA.ObjectToString(_listview1.getSelectedItem()),0);
// a click below the last entry selects nothing
if (_listview1.getSelectedItem()==null) return "";
_newcall = "";
_calllocator = "";
// The call field may hold a locator prefix separated by ";"
if (_lbl_call.getText().contains(";")==__c.False) { 
_newcall = _lbl_call.getText();
_calllocator = "";
 }else {
// The text is split at the last ";". "a;b;c" gives the locator "a;b;" and the call "c".
_newcall = _lbl_call.getText().substring((int) (_lbl_call.getText().lastIndexOf(";")+1),_lbl_call.getText().length());
_calllocator = _lbl_call.getText().substring((int) (0),_lbl_call.getText().lastIndexOf(";"))+";";
 };
__c.LogImpl("53014669","++++",0);
__c.LogImpl("53014670",_newcall,0);
__c.LogImpl("53014671",_calllocator,0);
__c.LogImpl("53014672","+++++",0);
// When the call is longer than 2 and holds a "/", only the part up to the first "/" is kept and
// the selection replaces the rest, so "ab/c" with "d" gives "ab/d". This path leaves _varcallenter
// and the checks untouched.
if (_newcall.length()>2 && _newcall.contains("/")==__c.True) { 
_lbl_call.setText(_calllocator+_newcall.substring((int) (0),_newcall.indexOf("/")+1)+BA.ObjectToString(_listview1.getSelectedItem()));
 }else {
_lbl_call.setText(_calllocator+BA.ObjectToString(_listview1.getSelectedItem()));
_varcallenter = __c.True;
_listview1.setVisible(__c.False);
__c.LogImpl("53014680","Visible 6: "+BA.ObjectToString(_listview1.getVisible()),0);
// The follow-up checks run only when the new text has no ";".
if (_lbl_call.getText().contains(";")==__c.False) { 
__c.LogImpl("53014682","aufruf aus ListView1_ItemClick",0);
if (_lbl_call.getText().contains(";")==__c.False) { 
if (_main._setuppage._varsetup3_fillzumberg==__c.True) { 
if (_checkwb4_running==__c.False) { 
_checkzumberg_first();};};
if (_checkworked_run==__c.False) { 
_checkworked("ListView1_Click");};
 };
 };
 };
_listview1.setVisible(__c.False);
// The caret moves to the end and _poscursorcall is kept in sync with it.
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
_poscursorcall = _lbl_call.getText().length();
return "";
}
public String  _listview1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);}
else {
_timer1.setEnabled(__c.True);};
return "";
}
public String  _listview1_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _mouseevent) throws Exception{
_mouseevent.Consume();
_listview1_click();
return "";
}
public String  _loc_check() throws Exception{
String _probreferenz = "";
int _c = 0;
SQL _sqlberg = null;
anywheresoftware.b4a.objects.collections.Map _mapresult = null;
__c.LogImpl("55505025","Loc_Check",0);
// Colours the locator field: white = matches the reference, red = mismatch or unknown, yellow = uncertain
if ((_lbl_locator_in.getText()).equals("")) { 
// An empty locator resets the field to white.
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.White));
 }else {
// Only references holding both "/" and "-" are checked. Otherwise the colour stays unchanged.
if (_lbl_zumberg.getText().contains("/") && _lbl_zumberg.getText().contains("-")) { 
__c.LogImpl("55505029","Potenzielle Referenz",0);
_probreferenz = _servicemodul._ext_gma_ref(_lbl_zumberg.getText());
// -1 marks "not counted", and it stays -1 when BergePos.db is missing.
_c = (int) (-1);
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")) { 
__c.LogImpl("55505033","1",0);
try {
_sqlberg = new SQL();
_sqlberg.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.False);
// LIKE with % on both sides matches the reference anywhere in Berg.
_mapresult = _dbutils._executemap(_sqlberg,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_probreferenz+"%"});
_c = (int)(Double.parseDouble(_sqlberg.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",__c.ArrayToList(new Object[]{"%"+_probreferenz+"%"}))));
// Only exactly one match colours the field. Zero or several matches leave the current colour.
if (_c==1) { 
__c.LogImpl("55505040","C: "+BA.NumberToString(_c),0);
if ((_lbl_locator_in.getText()).equals(BA.ObjectToString(_mapresult.GetDefault((Object)("loc"),(Object)("")))) == true) { 
__c.LogImpl("55505042","1a",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.White));
 }else {
__c.LogImpl("55505046","1b",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
 };
 };
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
__c.LogImpl("55505052",BA.ObjectToString(__c.LastException(ba)),0);
 };
// Close runs after the catch, whether the queries succeeded or failed.
_sqlberg.Close();
 }else {
if ((_lbl_locator_in.getText()).equals(BA.ObjectToString(_starter._liste_gma.Get((Object)(_probreferenz)))) == true) { 
__c.LogImpl("55505056","2",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.White));
 }else 
{
if (_starter._liste_gma.ContainsKey((Object)(_probreferenz))==__c.False) { 
__c.LogImpl("55505060","3",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
 }else if(_c<=1 && _c!=0) { 
__c.LogImpl("55505068","5",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Yellow));
 }else {
__c.LogImpl("55505064","4",0);
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_locator_in.getObject()),(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
 }}
;
 };
 };
 };
return "";
}
public void  _loc_set() throws Exception{
ResumableSub_Loc_Set rsub = new ResumableSub_Loc_Set(this);
rsub.resume(ba, null);
}
/**
 * Takes the locator of the zum-Berg reference (BergePos.db, summit or GMA list) into the locator field
 * when take_loc is checked, then colours the field.
 */
public static class ResumableSub_Loc_Set extends BA.ResumableSub {
public ResumableSub_Loc_Set(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = -1;
if (parent._take_loc.getChecked() && parent._lbl_zumberg.getText().length()>5) {
_m = loc_service._searchloc(parent._lbl_zumberg.getText());
if (!BA.ObjectToString(_m.GetDefault((Object)("loc"),(Object)(""))).equals("")) {
parent._lbl_locator_in.setText(BA.ObjectToString(_m.Get((Object)("loc"))));
}
parent._loc_check();
}
break;
}
}
}
}
/**
 * End of merge_service (CallSub "Mergen_Fin" with the success flag): tells the user the result.
 */
public String  _mergen_fin(boolean _success) throws Exception{
if (_success) {
_xui.MsgboxAsync(ba,"Die Logdateien wurden zusammengefügt.","Mergen");
} else {
_xui.MsgboxAsync(ba,"Fehler beim Zusammenfügen der Logdateien.","Mergen");
}
return "";
}
public void  _q_downloadnew(String _version,String _remotepfad) throws Exception{
ResumableSub_Q_DownloadNew rsub = new ResumableSub_Q_DownloadNew(this,_version,_remotepfad);
rsub.resume(ba, null);
}
/**
 * Asks whether the new version shall be downloaded; on yes the installer is loaded into the temp folder.
 */
public static class ResumableSub_Q_DownloadNew extends BA.ResumableSub {
public ResumableSub_Q_DownloadNew(b4xmainpage parent,String _version,String _remotepfad) {
this.parent = parent;
this._version = _version;
this._remotepfad = _remotepfad;
}
b4xmainpage parent;
String _version;
String _remotepfad;
Object _sf = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_sf = parent._xui.Msgbox2Async(ba,"UDXLog Win Version "+_version+" ist verfügbar. Jetzt herunterladen?","Update",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, _sf);
return;
case 1:
this.state = -1;
if ((Integer) result[0]==parent._xui.DialogResponse_Positive) {
parent._download_new_version(File.getDirTemp(),_remotepfad);
}
break;
}
}
}
}
/**
 * Default reports of the mode: "59" for FM, SSB and AM, "599" for the others. While contest mode runs
 * the serial in lbl_send stays. An empty mode changes nothing.
 */
public String  _rapport(String _mode) throws Exception{
String _rst = "";
if ((_mode).equals("")) {
return "";
}
_rst = "599";
switch (BA.switchObjectToInt(_mode.toUpperCase(),"FM","SSB","AM")) {
case 0:
case 1:
case 2:
_rst = "59";
break;
}
if (_contestmode!=1) {
_lbl_send.setText(_rst);
}
_lbl_recive.setText(_rst);
_rapportoldmode = _mode;
return "";
}
public void  _saveqso() throws Exception{
ResumableSub_saveQSO rsub = new ResumableSub_saveQSO(this);
rsub.resume(ba, null);
}

/**
 * Saves one QSO, or several for ";"-separated calls, as a resumable state machine. Each return
 * suspends after a WaitFor or Sleep, and resume continues at the stored state with the event
 * values in result. Each try section sets catchState to its own handler case. The sections run one
 * after another, so a failure in one is logged and the next section still runs.
 */
public static class ResumableSub_saveQSO extends BA.ResumableSub {
public ResumableSub_saveQSO(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _varpfad = "";
String _vardatei = "";
String _datumzumspeichern = "";
String _vardateinachdatum = "";
int _r = 0;
String _varpfadroot = "";
String _query_save = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _tempbemerkung = null;
String _rst_send_old = "";
long _id = 0L;
String _spinner1_item = "";
String _spinner2_item = "";
String _spn_qsl_s_item = "";
String[] _varqsl_s_sel = null;
String _varsaveqrg = "";
String _varqsl_s_date = "";
String[] _calls_split = null;
int _i = 0;
String _querycall = "";
long _timediff = 0L;
String _basecall = "";
int _callvorhanden = 0;
int _counter = 0;
long _lastheard = 0L;
int _varreturnmsg = 0;
String _newrst = "";
String _tmplocator = "";
int step124;
int limit124;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Cases run until state -1 or a suspension; each "if (true) break" leaves the switch so the
    // loop dispatches the next state.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("54325377","SaveQSO",0);
// The log database is closed first; it is opened again below on whichever file is chosen.
parent._starter._sql_t.Close();
_varpfad = parent._main._setuppage._varlogpfad;
_vardatei = parent._servicemodul._gendateiname();
if (true) break;

case 1:
//try
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("54325386","Datum: "+parent._lbl_datum.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325387","Trenner: "+parent._starter._vardatumtrenn,0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325388","Positionen: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposy))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposm))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposd))+",",0);
// the date separator is escaped for the regex
parent._datumsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
// Parts are joined as typed, without padding. DD.MM.YYYY with positions 2,1,0 gives YYYYMMDD, and
// single-digit day or month parts stay one digit.
_datumzumspeichern = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
// A non-numeric part or a position outside the split array throws here. Handler 15 logs it, and
// the save continues with the file from _gendateiname.
_vardateinachdatum = parent._servicemodul._gendateiname2(parent._dateutils._setdate((int) (Double.parseDouble(parent._datumsplit[parent._starter._vardatumposy])),(int) (Double.parseDouble(parent._datumsplit[parent._starter._vardatumposm])),(int) (Double.parseDouble(parent._datumsplit[parent._starter._vardatumposd]))));
if (true) break;

case 4:
//if
this.state = 13;
if (_vardatei.equals(_vardateinachdatum) == false) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("54325395","Datum und Logdatei passen nicht zueinander",0);
// The positive button keeps the current file (-1) and the negative one picks the file by date
// (-2). Cancel matches neither case below, so the current file is kept.
parent._xui.Msgbox2Async(ba,"Das QSO soll in die Logdatei (1) \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardatei))+"\" gespeichert werden."+"\n"+"Nach Setup Einstellungen und EINGEGEBENEM Datum sollte es die Logdatei (2) \""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardateinachdatum))+"\" sein.","Logdatei",_vardatei,"Cancel",_vardateinachdatum,(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 205;
return;
case 205:
//C
this.state = 7;
_r = (Integer) result[0];
;
if (true) break;

case 7:
//select
this.state = 12;
// -1: positive button (keep file), -2: negative button (file by date)
switch (BA.switchObjectToInt(_r,-1,-2)) {
case 0: {
this.state = 9;
break; }
case 1: {
this.state = 11;
break; }
}
if (true) break;

case 9:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("54325401","Datei bleibt",0);
if (true) break;

case 11:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("54325404","Datei neu",0);
_vardatei = _vardateinachdatum;
if (true) break;

case 12:
//C
this.state = 13;
;
anywheresoftware.b4a.keywords.Common.LogImpl("54325407","Datei neu nach Abfrage: "+_vardatei,0);
 if (true) break;

case 13:
//C
this.state = 16;
;
if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325410","Fehler bei der Vergleichsermittlung",0);
 if (true) break;

case 16:
//try
this.state = 37;
this.catchState = 0;
this.catchState = 36;
this.state = 18;
if (true) break;

case 18:
//C
this.state = 19;
this.catchState = 36;
if (true) break;

case 19:
//if
this.state = 34;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfad,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("54325418","Ordner nicht vorhanden",0);
if (true) break;

case 22:
//if
this.state = 33;
// A missing path is only recreated in place when it ends in separator + "Logs" and its parent
// exists. With separator "\", "D:\Funk\Logs" gives the root "D:\Funk". Every other case falls back
// to the application folder and overwrites the setup path for later saves.
if (_varpfad.endsWith(parent._main._systrenner+"Logs")) { 
this.state = 24;
}else {
this.state = 32;
}if (true) break;

case 24:
//C
this.state = 25;
_varpfadroot = _varpfad.substring((int) (0),_varpfad.lastIndexOf(parent._main._systrenner));
anywheresoftware.b4a.keywords.Common.LogImpl("54325421","varPfadRoot: "+_varpfadroot,0);
if (true) break;

case 25:
//if
this.state = 30;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfadroot,"")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
//C
this.state = 30;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfadroot,"Logs");
 if (true) break;

case 29:
//C
this.state = 30;
// fall back to the application folder
parent._main._setuppage._varlogpfad = anywheresoftware.b4a.keywords.Common.File.getDirApp()+parent._main._systrenner+"Logs";
_varpfad = parent._main._setuppage._varlogpfad;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfad,"Logs");
 if (true) break;

case 30:
//C
this.state = 33;
;
 if (true) break;

case 32:
//C
this.state = 33;
parent._main._setuppage._varlogpfad = anywheresoftware.b4a.keywords.Common.File.getDirApp()+parent._main._systrenner+"Logs";
_varpfad = parent._main._setuppage._varlogpfad;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfad,"Logs");
 if (true) break;

case 33:
//C
this.state = 34;
;
 if (true) break;

case 34:
//C
this.state = 37;
;
// These resets only run when the folder check finishes without an exception; the comment builder
// created here is used by the later sections.
_query_save = "";
_tempbemerkung = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_tempbemerkung.Initialize();
_rst_send_old = "";
parent._varclearround = (byte) (0);
parent._varsavecalls = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 36:
//C
this.state = 37;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325446","Fehler bei Dateiermittlung",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325447",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 37:
//C
this.state = 38;
this.catchState = 0;
;
anywheresoftware.b4a.keywords.Common.LogImpl("54325451","in Save QSO",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325452","Pfad: "+_varpfad,0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325453","Datei: "+_vardatei,0);
if (true) break;

case 38:
//try
this.state = 53;
this.catchState = 52;
this.state = 40;
if (true) break;

case 40:
//C
this.state = 41;
this.catchState = 52;
;
if (true) break;

case 41:
//if
this.state = 50;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfad,_vardatei)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 43;
}else {
this.state = 49;
}if (true) break;

case 43:
//C
this.state = 44;
anywheresoftware.b4a.keywords.Common.LogImpl("54325464","Datei wird angelegt",0);
 if (true) break;

case 44:
//if
this.state = 47;
// For a new file the connection is only opened if it is not yet initialized. The table creation
// query runs for new files only.
if (parent._starter._sql_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
// The file is created if necessary, and WAL journal mode is set once, when it is created.
parent._starter._sql_t.InitializeSQLite(_varpfad,_vardatei,anywheresoftware.b4a.keywords.Common.True);
parent._starter._sql_t.ExecNonQuery("PRAGMA journal_mode = wal");
parent._starter._sql_t_datei = _vardatei;
 if (true) break;

case 47:
//C
this.state = 50;
;
parent._starter._sql_t.ExecNonQuery(parent._starter._tablegenquery);
 if (true) break;

case 49:
//C
this.state = 50;
anywheresoftware.b4a.keywords.Common.LogImpl("54325473","Datei wird geöffnet",0);
parent._starter._sql_t.InitializeSQLite(_varpfad,_vardatei,anywheresoftware.b4a.keywords.Common.True);
parent._starter._sql_t_datei = _vardatei;
// older log files get the newer columns
parent._dbutils._addcolumnstotable(parent._starter._sql_t,"log",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("GMA_Upload"),(Object)("TEXT"),(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")}));
 if (true) break;

case 50:
//C
this.state = 53;
;
 if (true) break;

case 52:
//C
this.state = 53;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325488","Fehler bei DB open...",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325489",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 53:
//try
this.state = 100;
this.catchState = 0;
this.catchState = 99;
this.state = 55;
if (true) break;

case 55:
//C
this.state = 56;
this.catchState = 99;
;
// The ID is the current time in ms moved back 30 years, since DateTime.Add takes years, months and
// days. The single-call insert uses this value; the multi-call loop computes its own value for
// each row.
_id = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (-30),(int) (0),(int) (0));
// Each combo box needs a selected item. With index -1 the Get throws, handler 99 logs it, and
// everything set after that point keeps its default.
_spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
_spinner2_item = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
_spn_qsl_s_item = BA.ObjectToString(parent._spn_qsl_s.getItems().Get(parent._spn_qsl_s.getSelectedIndex()));
 if (true) break;

case 56:
//if
this.state = 59;
if (parent._lbl_bemerkung.getText().equals("") == false) { 
this.state = 58;
}if (true) break;

case 58:
//C
this.state = 59;
// ADIF-style field with a length prefix: "nice sig" gives "<comment:8>nice sig".
_tempbemerkung.Append("<comment:"+BA.NumberToString(parent._lbl_bemerkung.getText().length())+">"+parent._lbl_bemerkung.getText());
 if (true) break;

case 59:
//if
this.state = 66;
// The name is only added for a single call, never for a ";" list.
if (parent._box_name.getText().equals("") == false && parent._lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 62;
_tempbemerkung.Append("<name:"+BA.NumberToString(parent._box_name.getText().length())+">"+parent._box_name.getText());
 if (true) break;

case 62:
//if
this.state = 65;
if (parent._main._setuppage._varsetup3_save_namen) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
anywheresoftware.b4a.keywords.Common.LogImpl("54325517","Save Name in DB",0);
parent._service_zusatz_info._save_z_info("Name",parent._lbl_call.getText(),parent._box_name.getText());
parent._service_zusatz_info._updatenamen("Name");
 if (true) break;

case 65:
//C
this.state = 66;
;
 if (true) break;

case 66:
//if
this.state = 79;
if (parent._lbl_locator_in.getText().equals("") == false) _tempbemerkung.Append("<gridsquare:"+BA.NumberToString(parent._lbl_locator_in.getText().length())+">"+parent._lbl_locator_in.getText());
if (parent._spn_qsl_s.getSelectedIndex()>=0 && parent._main._setuppage._varsetup3_save_qsl) { 
this.state = 68;
}if (true) break;

case 68:
//C
this.state = 69;
// Only the first ";" part counts, upper-cased; only "-" and "C" are stored as extra info.
_varqsl_s_sel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_item.toUpperCase());
 if (true) break;

case 69:
//if
this.state = 74;
if (_varqsl_s_sel.length<0) { 
this.state = 71;
}if (true) break;

case 71:
//C
this.state = 74;
_varqsl_s_sel[(int) (0)] = "";
 if (true) break;

case 74:
//C
this.state = 75;
;
if (true) break;

case 75:
//if
this.state = 78;
if (_varqsl_s_sel[(int) (0)].trim().equals("-") || _varqsl_s_sel[(int) (0)].trim().equals("C")) { 
this.state = 77;
}if (true) break;

case 77:
//C
this.state = 78;
parent._service_zusatz_info._save_z_info("QSL",parent._lbl_call.getText(),_varqsl_s_sel[(int) (0)].trim());
parent._service_zusatz_info._updatenamen("QSL");
 if (true) break;

case 78:
//C
this.state = 79;
;
 if (true) break;

case 79:
//C
this.state = 80;
;
_varsaveqrg = "";
if (true) break;

case 80:
//if
this.state = 85;
// A visible QRG field wins, with decimal commas turned into dots ("144,300" becomes "144.300");
// otherwise the band from spinner1 is saved.
if (parent._lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 82;
}else {
this.state = 84;
}if (true) break;

case 82:
//C
this.state = 85;
_varsaveqrg = parent._lbl_qrg.getText().replace(",",".");
 if (true) break;

case 84:
//C
this.state = 85;
_varsaveqrg = _spinner1_item;
 if (true) break;

case 85:
//C
this.state = 86;
;
_varqsl_s_date = "";
// Split again because the split above only runs when its condition held, while the inserts always
// read _varqsl_s_sel[0].
_varqsl_s_sel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_item.toUpperCase());
 if (true) break;

case 86:
//if
this.state = 91;
if (_varqsl_s_sel.length<0) { 
this.state = 88;
}if (true) break;

case 88:
//C
this.state = 91;
_varqsl_s_sel[(int) (0)] = "";
 if (true) break;

case 91:
//C
this.state = 92;
;
if (true) break;

case 92:
//if
this.state = 97;
// Only "Y" and "Y_C" set a send date. NumberFormat2 pads month and day to two digits, so month 3
// and day 5 become "03" and "05".
if (_varqsl_s_sel[(int) (0)].trim().equals("Y") || _varqsl_s_sel[(int) (0)].trim().equals("Y_C")) { 
this.state = 94;
}else {
this.state = 96;
}if (true) break;

case 94:
//C
this.state = 97;
// QSL send date as yyyyMMdd
_varqsl_s_date = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 96:
//C
this.state = 97;
_varqsl_s_date = "";
 if (true) break;

case 97:
//C
this.state = 100;
;
 if (true) break;

case 99:
//C
this.state = 100;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325553","Fehler beim vorbereiten",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325554",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 100:
//try
this.state = 119;
this.catchState = 0;
this.catchState = 118;
this.state = 102;
if (true) break;

case 102:
//C
this.state = 103;
this.catchState = 118;
;
if (true) break;

case 103:
//if
this.state = 116;
if (parent._lbl_call.getText().contains(";")) { 
this.state = 105;
}else {
this.state = 115;
}if (true) break;

case 105:
//C
this.state = 106;
// several calls separated by ";" are saved one QSO each
_calls_split = anywheresoftware.b4a.keywords.Common.Regex.Split(";",parent._lbl_call.getText());
if (true) break;

case 106:
//for
this.state = 113;
step124 = 1;
limit124 = (int) (_calls_split.length-1);
_i = (int) (0) ;
this.state = 206;
if (true) break;

case 206:
//C
this.state = 113;
if ((step124 > 0 && _i <= limit124) || (step124 < 0 && _i >= limit124)) this.state = 108;
if (true) break;

case 207:
//C
this.state = 206;
_i = ((int)(0 + _i + step124)) ;
if (true) break;

case 108:
//C
this.state = 109;
_id = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (-30),(int) (0),(int) (0));
// Doubling quotes keeps the SQL literal intact: "it's" is written as 'it''s'. Each call token is
// trimmed before it is inserted.
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+_calls_split[_i].trim().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date.replace("'","''")+"')";
anywheresoftware.b4a.keywords.Common.LogImpl("54325568","----",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325569",_query_save,0);
parent._starter._sql_t.ExecNonQuery(_query_save);
// Each following row takes its ID at least 200 ms later, so consecutive rows never get the same ID
// value.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 208;
return;
case 208:
//C
this.state = 109;
;
if (true) break;

case 109:
//if
this.state = 112;
// The file name sent comes from the log view page, not from _vardatei.
if (parent._connected) { 
this.state = 111;
}if (true) break;

case 111:
//C
this.state = 112;
// forward the statement to the connected peer
parent._sendwritesingle(_query_save);
 if (true) break;

case 112:
//C
this.state = 207;
;
 if (true) break;

case 113:
//C
this.state = 116;
;
 if (true) break;

case 115:
//C
this.state = 116;
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+parent._lbl_call.getText().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date.replace("'","''")+"')";
anywheresoftware.b4a.keywords.Common.LogImpl("54325590","----",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325591",_query_save,0);
parent._starter._sql_t.ExecNonQuery(_query_save);
// the single QSO goes to the connected peer like each one of a ";" list
if (parent._connected) parent._sendwritesingle(_query_save);
 if (true) break;

case 116:
//C
this.state = 119;
;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 209;
return;
case 209:
//C
this.state = 119;
// The pause runs before the log database is closed, after either branch.
parent._starter._sql_t.Close();
 if (true) break;

case 118:
//C
this.state = 119;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325601","Fehler beim Save",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325602",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
parent._xui.MsgboxAsync(ba,"Fehler beim Speichern des QSO's!"+"\n"+"QSO wurde (wahrschienlich) NICHT gespeichert!!","Fehler");
 if (true) break;

case 119:
//try
this.state = 128;
this.catchState = 0;
this.catchState = 127;
this.state = 121;
if (true) break;

case 121:
//C
this.state = 122;
this.catchState = 127;
;
anywheresoftware.b4a.keywords.Common.LogImpl("54325612","Löschen eines Calls aus der Schattenliste",0);
// Removes the entry from the shadow list by the full call text, so for "A;B" the whole string has
// to match.
parent._sql_s_tmp.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"Tmp_QSO_Save.db",anywheresoftware.b4a.keywords.Common.True);
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
parent._sql_s_tmp.ExecNonQuery2("DELETE FROM log_tmp WHERE  Call = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {(Object)(parent._lbl_call.getText())}));
 if (true) break;

case 122:
//if
this.state = 125;
if (parent._lbl_call.getText().contains(";")) { 
this.state = 124;
}if (true) break;

case 124:
//C
this.state = 125;
// The multi-call entry is kept with raw field values: the untagged comment, the full QSL item, and
// band and QRG separately. It uses the ID of the last row.
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
parent._sql_s_tmp.ExecNonQuery2("INSERT INTO log_MultiOP (id, Timer , Datum, Zeit, Call, Send, Recive, Band, QRG, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, Locator, Name)\n\t\t\t\t\t\t\t\t\t\tVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {(Object)(_id),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(Object)(_datumzumspeichern),(Object)(parent._lbl_zeit.getText()),(Object)(parent._lbl_call.getText()),(Object)(parent._lbl_send.getText()),(Object)(parent._lbl_recive.getText()),(Object)(_spinner1_item),(Object)(parent._lbl_qrg.getText()),(Object)(_spinner2_item),(Object)(parent._lbl_vomberg.getText()),(Object)(parent._lbl_zumberg.getText()),(Object)(parent._lbl_bemerkung.getText()),(Object)(_spn_qsl_s_item),(Object)(parent._lbl_locator_in.getText()),(Object)(parent._box_name.getText())}));
 if (true) break;

case 125:
//C
this.state = 128;
;
parent._sql_s_tmp.Close();
 if (true) break;

case 127:
//C
this.state = 128;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325637","Fehler beim Löschen aus der Schattenliste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325638",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 128:
//try
this.state = 139;
this.catchState = 0;
this.catchState = 138;
this.state = 130;
if (true) break;

case 130:
//C
this.state = 131;
this.catchState = 138;
;
anywheresoftware.b4a.keywords.Common.LogImpl("54325646","=C== bei Save",0);
// calls.db is not created if missing; a missing file throws, and handler 138 takes over.
parent._starter._sql_calls.InitializeSQLite(parent._starter._pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.False);
_querycall = "";
// one hour ago
_timediff = anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(long) (1000*60*60);
_basecall = parent._servicemodul._getcall(parent._lbl_call.getText()).replace("'","''");
// With % on both sides, any stored call that contains the base call counts. ExecQuerySingleResult
// reads only the first matching row.
_callvorhanden = (int) (Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT COUNT (*) FROM Calls WHERE Call LIKE '%"+_basecall+"%'")));
 if (true) break;

case 131:
//if
this.state = 136;
if (_callvorhanden>0) { 
this.state = 133;
}else {
this.state = 135;
}if (true) break;

case 133:
//C
this.state = 136;
_counter = (int) (Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall+"%'")));
_lastheard = (long) (Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT LastHeard FROM Calls WHERE Call LIKE '%"+_basecall+"%'")));
anywheresoftware.b4a.keywords.Common.LogImpl("54325656","Counter vorher: "+BA.NumberToString(_counter),0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325657","---"+anywheresoftware.b4a.keywords.Common.CRLF+"Aktuell: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+anywheresoftware.b4a.keywords.Common.CRLF+"LastHeard: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(_lastheard))+anywheresoftware.b4a.keywords.Common.CRLF+"TimeDiff: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(_timediff))+anywheresoftware.b4a.keywords.Common.CRLF+"---",0);
// the counter only grows if the call was last heard more than an hour ago
_querycall = "UPDATE Calls SET "+anywheresoftware.b4a.keywords.Common.CRLF+"LastHeard = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+", "+anywheresoftware.b4a.keywords.Common.CRLF+"Counter = CASE "+anywheresoftware.b4a.keywords.Common.CRLF+"\tWHEN LastHeard < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_timediff))+" THEN "+anywheresoftware.b4a.keywords.Common.CRLF+"\t\tCounter + 1"+anywheresoftware.b4a.keywords.Common.CRLF+"\tELSE "+anywheresoftware.b4a.keywords.Common.CRLF+"\t\tCounter "+anywheresoftware.b4a.keywords.Common.CRLF+"\tEND"+anywheresoftware.b4a.keywords.Common.CRLF+"WHERE Call LIKE '%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall))+"%'";
 if (true) break;

case 135:
//C
this.state = 136;
// A call not seen before starts with Counter 1.
_querycall = "INSERT INTO Calls (Call ,LastHeard, Counter) VALUES ('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall))+"', "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+", 1)";
 if (true) break;

case 136:
//C
this.state = 139;
;
parent._starter._sql_calls.ExecNonQuery(_querycall);
// _callvorhanden is reused here to hold the new counter, which is only logged.
_callvorhanden = (int) (Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall+"%'")));
anywheresoftware.b4a.keywords.Common.LogImpl("54325690","Counter nachher: "+BA.NumberToString(_callvorhanden),0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325694","=C== Fertig",0);
parent._starter._callliste();
 if (true) break;

case 138:
//C
this.state = 139;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("54325698","=C== Fehler beim Speichern der Call Liste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("54325699",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 139:
//C
this.state = 140;
this.catchState = 0;
;
parent._starter._sql_calls.Close();
// Captured after the inserts and before the clear step below, because the contest logic further
// down works on this value after the form may have been cleared.
_rst_send_old = parent._lbl_send.getText();
if (true) break;

case 140:
//if
this.state = 151;
if (parent._main._setuppage._varsetup3_autoclear) { 
this.state = 142;
}else {
this.state = 144;
}if (true) break;

case 142:
//C
this.state = 151;
// With auto-clear there is only an info box; the form is cleared after it closes, whatever the
// answer.
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_saved_line"),parent._main._loc._localize("txt_saved"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 210;
return;
case 210:
//C
this.state = 151;
_r = (Integer) result[0];
;
// The flag is set just before the clear call that follows.
parent._varclearaftersafe = anywheresoftware.b4a.keywords.Common.True;
parent._btn_clear_click();
 if (true) break;

case 144:
//C
this.state = 145;
// The positive text is empty; "OK" is the cancel button and "Clear" the negative one (-2). Only
// Clear clears; any other answer selects the call text for the next entry.
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_saved_line"),parent._main._loc._localize("txt_saved"),"","OK","Clear",(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 211;
return;
case 211:
//C
this.state = 145;
_r = (Integer) result[0];
;
 if (true) break;

case 145:
//if
this.state = 150;
// -2: the "Clear" button
if (_r==-2) { 
this.state = 147;
}else {
this.state = 149;
}if (true) break;

case 147:
//C
this.state = 150;
parent._varclearaftersafe = anywheresoftware.b4a.keywords.Common.True;
parent._btn_clear_click();
 if (true) break;

case 149:
//C
this.state = 150;
parent._lbl_call.SelectAll();
 if (true) break;

case 150:
//C
this.state = 151;
;
 if (true) break;

case 151:
//if
this.state = 181;
// Serial counting only applies to a sent report longer than four characters.
if (_rst_send_old.length()>4) { 
this.state = 153;
}if (true) break;

case 153:
//C
this.state = 154;
;
if (true) break;

case 154:
//if
this.state = 163;
// contestmode: 0 means ask, 1 means count serials, 2 means declined. The question is only asked
// while the value is 0.
if (parent._contestmode==0) { 
this.state = 156;
}if (true) break;

case 156:
//C
this.state = 157;
_varreturnmsg = (int) (0);
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_ContestMode_1"),"ContestMode?",parent._main._loc._localize("txt_nein"),"",parent._main._loc._localize("txt_ja"),(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 212;
return;
case 212:
//C
this.state = 157;
_varreturnmsg = (Integer) result[0];
;
 if (true) break;

case 157:
//if
this.state = 162;
// -2: the "ja" button
if (_varreturnmsg==-2) { 
this.state = 159;
}else {
this.state = 161;
}if (true) break;

case 159:
//C
this.state = 162;
anywheresoftware.b4a.keywords.Common.LogImpl("54325734","Starte Contest Mode",0);
parent._contestmode = (byte) (1);
 if (true) break;

case 161:
//C
this.state = 162;
anywheresoftware.b4a.keywords.Common.LogImpl("54325737","Contest Mode wird NICHT aktiviert",0);
// 2: do not ask again
parent._contestmode = (byte) (2);
// Declined: mode 2 stops further questions, and _rapport gets the current mode.
parent._rapport(_spinner2_item);
 if (true) break;

case 162:
//C
this.state = 163;
;
 if (true) break;

case 163:
//if
this.state = 180;
if (parent._contestmode==1) { 
this.state = 165;
}if (true) break;

case 165:
//C
this.state = 166;
_newrst = "";
if (true) break;

case 166:
//if
this.state = 179;
if (_spinner2_item.toUpperCase().equals("FM") || _spinner2_item.toUpperCase().equals("SSB")) { 
this.state = 168;
}else {
this.state = 174;
}if (true) break;

case 168:
//C
this.state = 169;
// next serial number after the report
_newrst = "59"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_send_old.substring((int) (2),(int) (5)))+1,(int) (3),(int) (0));
if (true) break;

case 169:
//if
this.state = 172;
if (_rst_send_old.length()>5) { 
this.state = 171;
}if (true) break;

case 171:
//C
this.state = 172;
_newrst = _newrst+_rst_send_old.substring((int) (5));
 if (true) break;

case 172:
//C
this.state = 179;
;
 if (true) break;

case 174:
//C
this.state = 175;
// Other modes expect "599" followed by a serial of up to three digits, so "599012" becomes "599013"
// and "59912" becomes "599013".
_newrst = "599"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_send_old.substring((int) (3),(int) anywheresoftware.b4a.keywords.Common.Min(6,_rst_send_old.length())))+1,(int) (3),(int) (0));
 if (true) break;

case 175:
//if
this.state = 178;
if (_rst_send_old.length()>6) { 
this.state = 177;
}if (true) break;

case 177:
//C
this.state = 178;
_newrst = _newrst+_rst_send_old.substring((int) (6));
 if (true) break;

case 178:
//C
this.state = 179;
;
 if (true) break;

case 179:
//C
this.state = 180;
;
parent._lbl_send.setText(_newrst);
 if (true) break;

case 180:
//C
this.state = 181;
;
 if (true) break;

case 181:
//if
this.state = 186;
// A plain report of three characters or fewer ends contest mode, so the question comes back with
// the next long report; exactly four characters leaves the mode unchanged.
if (_rst_send_old.length()<=3) { 
this.state = 183;
}if (true) break;

case 183:
//C
this.state = 186;
parent._contestmode = (byte) (0);
 if (true) break;

case 186:
//C
this.state = 187;
;
 if (true) break;

case 187:
//if
this.state = 204;
if (parent._lbl_locator_in.getText().equals("") == false) { 
this.state = 189;
}if (true) break;

case 189:
//C
this.state = 190;
 if (true) break;

case 190:
//if
this.state = 203;
// The locator is only stored for calls without "/" and when the setup option is on.
if (parent._main._setuppage._varsetup3_save_locator && parent._lbl_call.getText().contains("/")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 192;
}if (true) break;

case 192:
//C
this.state = 193;
parent._service_zusatz_info._get_z_info("Locator",parent._lbl_call.getText());
// result[0] of get_z_info_fin is the locator already stored for this call.
anywheresoftware.b4a.keywords.Common.WaitFor("get_z_info_fin", ba, this, null);
this.state = 213;
return;
case 213:
//C
this.state = 193;
_tmplocator = (String) result[0];
;
 if (true) break;

case 193:
//if
this.state = 202;
// The user is only asked when the stored locator has more than one character and differs ignoring
// case. An empty, one-character or equal value is overwritten without asking.
if (_tmplocator.length()>1 && parent._lbl_locator_in.getText().toUpperCase().equals(_tmplocator.toUpperCase())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 195;
}else {
this.state = 201;
}if (true) break;

case 195:
//C
this.state = 196;
// a different locator is already stored: ask before overwriting
parent._xui.Msgbox2Async(ba,parent._main._loc._localizeparams("txt_Overwrite_Loc",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{parent._servicemodul._getcall(parent._lbl_call.getText()),_tmplocator,parent._lbl_locator_in.getText()})),parent._main._loc._localize("txt_overwrite")+"?",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 214;
return;
case 214:
//C
this.state = 196;
_r = (Integer) result[0];
;
if (true) break;

case 196:
//if
this.state = 199;
// The positive button is "ja", so only yes overwrites the stored locator.
if (_r==parent._fx.DialogResponse.POSITIVE) { 
this.state = 198;
}if (true) break;

case 198:
//C
this.state = 199;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 199:
//C
this.state = 202;
;
 if (true) break;

case 201:
//C
this.state = 202;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 202:
//C
this.state = 203;
;
 if (true) break;

case 203:
//C
this.state = 204;
;
 if (true) break;

case 204:
//C
this.state = -1;
;
// Final step: every path ends here with the call field focused and selected for the next entry.
parent._varcallenter = anywheresoftware.b4a.keywords.Common.False;
parent._lbl_call.RequestFocus();
parent._lbl_call.SelectAll();
if (true) break;

            }
        }
        catch (Exception e0) {

// catchState 0 means no handler is active, so the exception leaves resume; otherwise control jumps
// to the handler case, and LastException returns e0 there.
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
ba.setLastException(e0);}
            }
        }
    }
}

public void  _get_z_info_fin(String _info) throws Exception{
}

/**
 * Sends a saved QSO's INSERT to the peer as WriteSingle, for the log file that the log view page holds.
 */
public String  _sendwritesingle(String _query) throws Exception{
main._mymessage _mm_out = new main._mymessage();
_mm_out.Befehl = "WriteSingle";
_mm_out.DatenS = _query;
_mm_out.DatenM = Common.createMap(new Object[] {(Object)("Datei"),(Object)(_main._page_logview._varlogtoload_file)});
_senddata(_ser.ConvertObjectToBytes(_mm_out));
return "";
}

/**
 * When no connection is up, the data is dropped without an error.
 */
public String _senddata(byte[] _data) throws Exception{
Common.LogImpl("56094849","Send Data",0);
if (_connected==true) {
_astream.Write(_data);};
return "";
}

/**
 * Only the four listed bands get their own colour and any other value shows gray. A null value
 * leaves the colour unchanged.
 */
public String _spinner1_setcol(Object _wert) throws Exception{
Common.LogImpl("54915201","Spinner1_SetCol",0);
if (_wert != null) {
switch (BA.switchObjectToInt(_wert,"2m","70cm","23cm","13cm")) {
case 0: {
_lbl_band_col.setTextColor(_fx.Colors.Blue);
 break; }
case 1: {
_lbl_band_col.setTextColor(_fx.Colors.Red);
 break; }
case 2: {
_lbl_band_col.setTextColor(_fx.Colors.Yellow);
 break; }
case 3: {
_lbl_band_col.setTextColor(_fx.Colors.Magenta);
 break; }
default: {
_lbl_band_col.setTextColor(_fx.Colors.Gray);
 break; }
}
;
};
return "";
}
/**
 * Rebuilds the band list from the setup keys in their stored order. A key that contains "Band_"
 * but is not listed below is skipped.
 */
public String  _spinner1_update() throws Exception{
// The old selection is read before the list is cleared, so it can be selected again afterwards.
String _org = "";
String _aktband = "";
int _x = 0;
String _ugx = "";
_org = "";
Common.LogImpl("54784129","Spinner1_Update",0);
_aktband = "";
if (_spinner1.getSelectedIndex()>=0) { 
_aktband = BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));};
Common.LogImpl("54784137","Org: "+_aktband,0);
_spinner1.getItems().Clear();
{
final int step10 = 1;
// An empty setup map gives a limit of -1, so the loop does not run.
final int limit10 = (int) (_main._setuppage._kvs._setupkey.Keys().getSize()-1);
_x = (int) (0) ;
for (;(step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10) ;_x = ((int)(0 + _x + step10))  ) {
_ugx = BA.ObjectToString(_main._setuppage._kvs._setupkey.Keys().Get(_x));
if (_ugx.contains("Band_")) { 
// only bands switched on in the setup ("1") are offered
if (BA.ObjectToString(_main._setuppage._kvs._setupkey.Get((Object)(_ugx))).equals(BA.NumberToString(1))) { 
switch (BA.switchObjectToInt(_ugx,"Band_2m","Band_70cm","Band_23cm","Band_13cm","Band_9cm","Band_6cm","Band_3cm","Band_1,2cm","Band_6mm","Band_4mm","Band_6m","Band_4m","Band_10m","Band_12m","Band_15m","Band_17m","Band_20m","Band_30m","Band_40m","Band_60m","Band_80m","Band_160m")) {
case 0: {
_spinner1.getItems().Add("2m");
 break; }
case 1: {
_spinner1.getItems().Add("70cm");
 break; }
case 2: {
_spinner1.getItems().Add("23cm");
 break; }
case 3: {
_spinner1.getItems().Add("13cm");
 break; }
case 4: {
_spinner1.getItems().Add("9cm");
 break; }
case 5: {
_spinner1.getItems().Add("6cm");
 break; }
case 6: {
_spinner1.getItems().Add("3cm");
 break; }
case 7: {
_spinner1.getItems().Add("1,2cm");
 break; }
case 8: {
_spinner1.getItems().Add("6mm");
 break; }
case 9: {
_spinner1.getItems().Add("4mm");
 break; }
case 10: {
_spinner1.getItems().Add("6m");
 break; }
case 11: {
_spinner1.getItems().Add("4m");
 break; }
case 12: {
_spinner1.getItems().Add("10m");
 break; }
case 13: {
_spinner1.getItems().Add("12m");
 break; }
case 14: {
_spinner1.getItems().Add("15m");
 break; }
case 15: {
_spinner1.getItems().Add("17m");
 break; }
case 16: {
_spinner1.getItems().Add("20m");
 break; }
case 17: {
_spinner1.getItems().Add("30m");
 break; }
case 18: {
_spinner1.getItems().Add("40m");
 break; }
case 19: {
_spinner1.getItems().Add("60m");
 break; }
case 20: {
_spinner1.getItems().Add("80m");
 break; }
case 21: {
_spinner1.getItems().Add("160m");
 break; }
}
;
 };
 };
 }
};
// With no band switched on, the four default bands are offered, so the list is never empty.
if (_spinner1.getItems().getSize()<=0) { 
_spinner1.getItems().AddAll(Common.ArrayToList((Object[])(new String[]{"2m","70cm","23cm","13cm"})));};
// The old band is selected again only if it is still in the new list. Otherwise nothing is
// selected.
if (_spinner1.getItems().IndexOf((Object)(_aktband))>=0) { 
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_aktband)));};
// The edit page always gets a copy of the same band list.
_main._page_logedit._spinner1_e.getItems().Clear();
_main._page_logedit._spinner1_e.getItems().AddAll(_spinner1.getItems());
return "";
}

public void  _spinner1_valuechanged(Object _value) throws Exception{
// The resumable sub runs at once until its first wait.
ResumableSub_Spinner1_ValueChanged rsub = new ResumableSub_Spinner1_ValueChanged(this,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_Spinner1_ValueChanged extends BA.ResumableSub {
public ResumableSub_Spinner1_ValueChanged(b4xmainpage parent,Object _value) {
this.parent = parent;
this._value = _value;
}
b4xmainpage parent;
Object _value;
String _newrst = "";
String _rst_send_old = "";
anywheresoftware.b4a.objects.collections.Map _werte = null;
String _rst_check = "";
String _spinner2_value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._spinner1_setcol(_value);
parent._loc_service._setlocstatus();
if (true) break;

case 1:
this.state = 18;
if (parent._contestmode==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_newrst = "";
_rst_send_old = parent._lbl_send.getText();
parent._checkcontestnummer();
// The result arrives as a Map of serial numbers keyed by band name.
parent.__c.WaitFor("checkcontestnummer_fin", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 4;
_werte = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
// Serials are kept per band, so the band just selected is the key.
_rst_check = BA.ObjectToString(_werte.GetDefault(_value,(Object)(0)));
_spinner2_value = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
if (true) break;

case 4:
this.state = 17;
if (_spinner2_value.toUpperCase().equals("FM") || _spinner2_value.toUpperCase().equals("SSB")) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
// In FM or SSB the report is "59" plus the next serial as three digits. A band missing from the
// map counts as 0, so serial 41 gives "59042" and no entry gives "59001".
_newrst = "59"+parent.__c.NumberFormat(Double.parseDouble(_rst_check)+1,3,0);
if (true) break;

case 7:
this.state = 10;
// Text past the first 5 characters of the old report is kept, so "59041ABC" becomes "59042ABC".
if (_rst_send_old.length()>5) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
_newrst = _newrst+_rst_send_old.substring((int) (5));
if (true) break;

case 10:
this.state = 17;
;
if (true) break;

case 12:
this.state = 13;
// Other modes use "599" plus the serial, so a suffix starts after 6 characters.
_newrst = "599"+parent.__c.NumberFormat(Double.parseDouble(_rst_check)+1,3,0);
if (true) break;

case 13:
this.state = 16;
if (_rst_send_old.length()>6) { 
this.state = 15;
;}if (true) break;

case 15:
this.state = 16;
_newrst = _newrst+_rst_send_old.substring((int) (6));
if (true) break;

case 16:
this.state = 17;
;
if (true) break;

case 17:
this.state = 18;
parent._lbl_send.setText(_newrst);
 if (true) break;

case 18:
this.state = 23;
// Only one worked check may run at a time; a check already running is not started again.
if (parent._checkworked_run==parent.__c.False) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 23;
parent._checkworked("Spinner1_ValueChanged");
if (true) break;

case 23:
this.state = -1;
;
if (true) break;
            }
        }
    }
}

public void  _checkcontestnummer_fin(Map _werte) throws Exception{
}

public String  _spinner2_valuechanged(Object _value) throws Exception{
_rapport(BA.ObjectToString(_value));
return "";
}

public String  _spn_qsl_s_itemclick(int _index,Object _value) throws Exception{
// only a selection made by the user marks the QSL state as changed by hand
if (_change_auto==__c.False && !_value.equals((Object)(""))) { 
_change_user_qsl = __c.True;
};
return "";
}

public Common.ResumableSubWrapper  _sucheserver() throws Exception{
ResumableSub_SucheServer rsub = new ResumableSub_SucheServer(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SucheServer extends BA.ResumableSub {
public ResumableSub_SucheServer(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
_ip_kvs _ip_map = null;
anywheresoftware.b4a.objects.collections.List _ip_liste = null;
int _z = 0;
boolean _success = false;
main._mymessage _mm_out = null;
boolean[] _stoptimeout = null;
main._mymessage _mm_in = null;
int step9;
int limit9;
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
// This flag is true while a search runs and is cleared only after the list has been saved.
parent._varsucheserver = parent.__c.True;
_ip_map = new _ip_kvs();
_ip_map.Initialize();
_ip_liste = new anywheresoftware.b4a.objects.collections.List();
_ip_liste.Initialize();
if (true) break;

case 1:
this.state = 10;
// A saved list is reused as it is. The 255 addresses are built only when no list file exists yet.
if (parent.__c.File.Exists(parent._starter._pfad_service /*String*/ ,"IP_Remote_Liste.udx")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
_ip_liste = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) parent._ser.ConvertBytesToObject(parent.__c.File.ReadBytes(parent._starter._pfad_service /*String*/ ,"IP_Remote_Liste.udx")));
 if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 9;
step9 = 1;
limit9 = (int) (255);
_z = (int) (1) ;
this.state = 31;
if (true) break;

case 31:
this.state = 9;
if ((step9 > 0 && _z <= limit9) || (step9 < 0 && _z >= limit9)) this.state = 8;
if (true) break;

case 32:
this.state = 31;
_z = ((int)(0 + _z + step9)) ;
if (true) break;

case 8:
this.state = 32;
_ip_map = new _ip_kvs();
_ip_map.IP = parent._myipbase+BA.NumberToString(_z);
_ip_map.Found = parent.__c.False;
_ip_liste.Add((Object)(_ip_map));
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = 11;
// Sorting by Found in descending order puts addresses that answered before at the front, so a
// known server is tried first.
_ip_liste.SortTypeCaseInsensitive("Found",parent.__c.False);
if (true) break;

case 11:
this.state = 24;
step17 = 1;
limit17 = (int) (_ip_liste.getSize()-1);
_z = (int) (0) ;
this.state = 33;
if (true) break;

case 33:
this.state = 24;
if ((step17 > 0 && _z <= limit17) || (step17 < 0 && _z >= limit17)) this.state = 13;
if (true) break;

case 34:
this.state = 33;
_z = ((int)(0 + _z + step17)) ;
if (true) break;

case 13:
this.state = 14;
_ip_map = new _ip_kvs();
_ip_map.Initialize();
_ip_map = (_ip_kvs)(_ip_liste.Get(_z));
parent._lblconnect.setText("Test IP:");
parent._txtip.setText(_ip_map.IP);
parent._txtip.setEditable(parent.__c.False);
parent.__c.WaitFor("complete", ba, this, parent._connecttoserver_suche(_ip_map.IP));
this.state = 35;
return;
case 35:
this.state = 14;
_success = (Boolean) result[0];
;
parent.__c.LogImpl("56750241",BA.ObjectToString(_success),0);
if (true) break;

case 14:
this.state = 23;
if (_success) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
// Prefix mode puts a length before every message, so the other end must use prefix mode with the
// same byte order.
parent._astream.InitializePrefix(ba,(java.io.InputStream)(parent._client.getInputStream()),parent.__c.False,(java.io.OutputStream)(parent._client.getOutputStream()),"astream");
parent._updatestate(parent.__c.True);
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "Info_Request";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
// The stop flag is a one-element array so the timeout task and this routine share one value that
// can be changed after the call.
_stoptimeout = new boolean[]{false};
parent._tasktimeout((int) (5000),_stoptimeout);
// The reply comes back as a message in result[0]. Success false counts as no server, so the state
// is set back to disconnected and the scan goes on.
parent.__c.WaitFor("info_returns", ba, this, null);
this.state = 36;
return;
case 36:
this.state = 17;
_mm_in = (main._mymessage) result[0];
;
 if (true) break;

case 17:
this.state = 22;
if (_mm_in.Success==parent.__c.True) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_ip_map.Found = parent.__c.True;
_ip_map.Timestamp = DateTime.getNow();
// The entry is replaced at the same index, so the list order stays as it was sorted.
_ip_liste.RemoveAt(_z);
_ip_liste.InsertAt(_z,(Object)(_ip_map));
// server found: leave the scan loop
this.state = 24;
if (true) break;

case 21:
this.state = 22;
_success = parent.__c.False;
parent._updatestate(parent.__c.False);
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 34;
;
 if (true) break;

case 24:
this.state = 25;
;
// The list is saved with its Found flags and timestamps, so the next search starts with the last
// server found.
parent.__c.File.WriteBytes(parent._starter._pfad_service /*String*/ ,"IP_Remote_Liste.udx",parent._ser.ConvertObjectToBytes((_ip_liste.getObject())));
parent._varsucheserver = parent.__c.False;
parent.__c.LogImpl("56750273","SucheServer Beendet",0);
if (true) break;

case 25:
this.state = 30;
// _success holds the result of the last address tried. A scan that ends without a hit, or an empty
// list, reports False with an empty IP.
if (_success) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
parent.__c.CallSubDelayed3(ba,parent,"SucheServer_Fin",(Object)(parent.__c.True),(Object)(_ip_map.IP));
 if (true) break;

case 29:
this.state = 30;
parent.__c.CallSubDelayed3(ba,parent,"SucheServer_Fin",(Object)(parent.__c.False),(Object)(""));
 if (true) break;

case 30:
this.state = -1;
;
if (true) break;
            }
        }
    }
}

public void  _syncdateien(anywheresoftware.b4a.objects.collections.Map _dateien) throws Exception{
ResumableSub_SyncDateien rsub = new ResumableSub_SyncDateien(this,_dateien);
rsub.resume(ba, null);
}

	public static class ResumableSub_SyncDateien extends BA.ResumableSub {
		public ResumableSub_SyncDateien(b4xmainpage parent,anywheresoftware.b4a.objects.collections.Map _dateien) {
		this.parent = parent;
		this._dateien = _dateien;
		}
		b4xmainpage parent;
		Map _dateien;

		main._mymessage _mm_out = null;
		Map _m_tmp = null;
		Map _newold = null;
		String _k = "";
		String _dateiname = "";
		SQL.ResultSetWrapper _rs = null;
		StringBuilderWrapper _sb = null;
		main._mymessage _mm_in_batch = null;
		String _json_in = "";
		JSONParser _parser = null;
		List _rootlist = null;
		Map _col = null;
		main._mymessage _mm_in_idbatch = null;
		Map _m_tobatch = null;
		List _l_in_ids = null;
		int _i = 0;
		List _l_tmp_rs = null;
		List _l_tmp_out = null;
		int _z = 0;
		String[] _val_2 = null;
		// parameter values for the local insert of one received record
		List _values = null;
		BA.IterableList group9;
		int index9;
		int groupLen9;
		BA.IterableList group48;
		int index48;
		int groupLen48;
		BA.IterableList group57;
		int index57;
		int groupLen57;
		BA.IterableList group87;
		int index87;
		int groupLen87;
		int step92;
		int limit92;
		int step106;
		int limit106;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_mm_out = new main._mymessage();
						_mm_out.Initialize();
						_mm_out.DatenM.Initialize();
						_mm_out.DatenL.Initialize();
						_m_tmp = new Map();
						_newold = new Map();
						_newold.Initialize();
						_m_tmp.Initialize();
						break;

					case 1:
						// For Each k In dateien.Keys
						state = 23;
						group9 = _dateien.Keys();
						index9 = 0;
						groupLen9 = group9.getSize();
						state = 56;
						break;

					case 3:
						state = 4;
						break;

					case 4:
						state = 22;
						if (_k.startsWith("Datei_")) {
							state = 6;
						}
						break;

					case 6:
						state = 7;
						Common.LogImpl("56357009", "----------------------------------", 0);
						_dateiname = BA.ObjectToString(_dateien.Get(_k));
						Common.LogImpl("56357011", "Datei " + Common.SmartStringFormatter("", _dateiname)
								+ " \u00d6ffnen oder Anlegen, Abfrage (neue Datens\u00e4tze aus Remote abfragen) zusammenstellen", 0);
						break;

					case 7:
						state = 21;
						if (File.Exists(main._setuppage._varlogpfad, _dateiname)) {
							state = 9;
						} else {
							state = 20;
						}
						break;

					case 9:
						// existing file: collect the local IDs
						state = 10;
						Common.LogImpl("56357014", "Datei VORHANDEN", 0);
						_newold.Put(_dateiname, "Old");
						parent._sql_i.Close();
						starter._sql_t.Close();
						parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _dateiname, false);
						_rs = new SQL.ResultSetWrapper();
						_rs = parent._sql_i.ExecQuery("SELECT ID FROM Log");
						_sb = new StringBuilderWrapper();
						_sb.Initialize();
						break;

					case 10:
						state = 13;
						if (_rs.NextRow()) {
							state = 12;
						}
						break;

					case 12:
						state = 10;
						_sb.Append(quoteSqlText(Common.SmartStringFormatter("", _rs.GetString2(0))) + ",");
						break;

					case 13:
						state = 18;
						if (_sb.ToString().length() > 3) {
							state = 15;
						} else {
							state = 17;
						}
						break;

					case 15:
						state = 18;
						_m_tmp.Put(_dateiname, "SELECT * FROM Log WHERE ID NOT IN ("
								+ _sb.ToString().substring(0, _sb.ToString().length() - 1) + ")");
						break;

					case 17:
						state = 18;
						_m_tmp.Put(_dateiname, "SELECT * FROM Log");
						break;

					case 18:
						state = 21;
						break;

					case 20:
						// new file: create the table and request everything
						state = 21;
						Common.LogImpl("56357035", "Datei NEU", 0);
						_newold.Put(_dateiname, "New");
						parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _dateiname, true);
						parent._sql_i.ExecNonQuery(starter._tablegenquery);
						_m_tmp.Put(_dateiname, "SELECT * FROM Log");
						break;

					case 21:
						state = 22;
						parent._sql_i.Close();
						break;

					case 22:
						state = 57;
						break;

					case 23:
						state = 24;
						_mm_out.Befehl = "LogView_Request_JSONBatch";
						_mm_out.DatenM = _m_tmp;
						_mm_out.DatenS = "Clear_IDs_Changed";
						Common.LogImpl("56357052", "Fordere Logdaten (Batch Mode, nur neue, durch WHERE) von Remote an", 0);
						parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
						Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
						state = 58;
						return;

					case 24:
						// For Each k In mm_in_batch.DatenM.Keys
						state = 37;
						group48 = _mm_in_batch.DatenM.Keys();
						index48 = 0;
						groupLen48 = group48.getSize();
						state = 59;
						break;

					case 26:
						state = 27;
						Common.LogImpl("56357059", "--------------------------------------------------------", 0);
						Common.LogImpl("56357060", "Daten von " + Common.SmartStringFormatter("", _k)
								+ " auslesen und in Locale Datei Schreiben", 0);
						_json_in = BA.ObjectToString(_mm_in_batch.DatenM.Get(_k));
						starter._sql_t.Close();
						parent._sql_i.Close();
						parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
						_parser = new JSONParser();
						_parser.Initialize(_json_in);
						_rootlist = new List();
						_rootlist = _parser.NextArray();
						break;

					case 27:
						// For Each col In rootlist
						state = 36;
						_col = new Map();
						group57 = _rootlist;
						index57 = 0;
						groupLen57 = group57.getSize();
						state = 61;
						break;

					case 29:
						state = 30;
						parent._query = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
						_values = new List();
						_values.Initialize();
						for (String column : new String[] {"id", "Datum", "Zeit", "Call", "Send", "Recive", "Band", "Mode",
								"vomBerg", "zumBerg", "Kommentar", "GMA_Upload", "QSL_SND", "QSL_SND_Date", "QSL_RCV"}) {
							// a NULL field (null in the JSON) stays empty instead of becoming the text null
							_values.Add(_col.Get(column) == null ? "" : Common.SmartStringFormatter("", _col.Get(column)));
						}
						Common.LogImpl("56357073", parent._query + " " + BA.ObjectToString(_values), 0);
						break;

					case 30:
						state = 35;
						catchState = 34;
						state = 32;
						break;

					case 32:
						state = 35;
						catchState = 34;
						parent._sql_i.ExecNonQuery2(parent._query, _values);
						break;

					case 34:
						state = 35;
						catchState = 0;
						Common.LogImpl("56357077", BA.ObjectToString(Common.LastException(ba)), 0);
						break;

					case 35:
						state = 62;
						catchState = 0;
						break;

					case 36:
						state = 60;
						parent._counterprogress = parent._counterprogress + parent._counterprogressinc;
						Common.LogImpl("56357082", "counterProgressInc: " + BA.NumberToString(parent._counterprogressinc), 0);
						parent._progbarsync.setProgress(parent._counterprogress);
						Common.Sleep(ba, this, 10);
						state = 63;
						return;

					case 37:
						state = 38;
						Common.LogImpl("56357090", "Fordere ID's von Remote im Batch Mode an", 0);
						_mm_out.Initialize();
						_mm_out.DatenL.Initialize();
						_mm_out.DatenM.Initialize();
						_mm_out.DatenM = _mm_in_batch.DatenM;
						_mm_out.Befehl = "GetID_Batch_All";
						parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
						Common.WaitFor("getid_batch_fin", ba, this, null);
						state = 64;
						return;

					case 38:
						// For Each k In mm_in_idbatch.DatenM.Keys
						state = 55;
						group87 = _mm_in_idbatch.DatenM.Keys();
						index87 = 0;
						groupLen87 = group87.getSize();
						state = 65;
						break;

					case 40:
						state = 41;
						Common.LogImpl("56357110", "IDs aus " + Common.SmartStringFormatter("", _k) + " auslesen und verarbeiten", 0);
						_sb = new StringBuilderWrapper();
						_sb.Initialize();
						_l_in_ids = new List();
						_l_in_ids = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
								(java.util.List) _mm_in_idbatch.DatenM.Get(_k));
						break;

					case 41:
						// For i = 0 To l_in_ids.Size - 1
						state = 44;
						step92 = 1;
						limit92 = _l_in_ids.getSize() - 1;
						_i = 0;
						state = 67;
						break;

					case 43:
						state = 68;
						_sb.Append(quoteSqlText(Common.SmartStringFormatter("", _l_in_ids.Get(_i))) + ",");
						break;

					case 44:
						state = 45;
						parent._sql_i.Close();
						starter._sql_t.Close();
						parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
						_l_tmp_rs = new List();
						break;

					case 45:
						state = 50;
						if (_sb.ToString().length() > 3) {
							state = 47;
						} else {
							state = 49;
						}
						break;

					case 47:
						// local records the remote side does not have yet
						state = 50;
						_l_tmp_rs.Initialize2(dbutils._executememorytable_datum(parent._sql_i,
								"SELECT * FROM Log WHERE ID NOT IN (" + _sb.ToString().substring(0, _sb.ToString().length() - 1) + ")",
								(String[]) Common.Null, (byte) 0, 0));
						break;

					case 49:
						state = 50;
						_l_tmp_rs.Initialize2(dbutils._executememorytable_datum(parent._sql_i, "SELECT * FROM Log",
								(String[]) Common.Null, (byte) 0, 0));
						break;

					case 50:
						state = 51;
						_l_tmp_out = new List();
						_l_tmp_out.Initialize();
						break;

					case 51:
						// For z = 0 To l_tmp_rs.Size - 1
						state = 54;
						step106 = 1;
						limit106 = _l_tmp_rs.getSize() - 1;
						_z = 0;
						state = 69;
						break;

					case 53: {
						state = 70;
						_val_2 = (String[]) _l_tmp_rs.Get(_z);
						StringBuilder insertBuilder = new StringBuilder(
								"INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES (");
						for (int c = 0; c < 15; c++) {
							if (c > 0) {
								insertBuilder.append(",");
							}
							insertBuilder.append(quoteSqlText(_val_2[c]));
						}
						insertBuilder.append(")");
						String insert = insertBuilder.toString();
						_l_tmp_out.Add(insert);
						Common.LogImpl("56357137", insert, 0);
						break;
					}

					case 54:
						state = 66;
						_m_tobatch.Put(_k, _l_tmp_out.getObject());
						break;

					case 55:
						state = -1;
						parent._sql_i.Close();
						_mm_out.Befehl = "WriteBatch_All";
						_mm_out.DatenM = _m_tobatch;
						Common.LogImpl("56357158", "==> Sende Daten an Remote", 0);
						parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
						Common.WaitFor("writebatch_all_fin", ba, this, null);
						state = 71;
						return;

					case 56:
						state = 23;
						if (index9 < groupLen9) {
							state = 3;
							_k = BA.ObjectToString(group9.Get(index9));
						}
						break;

					case 57:
						state = 56;
						index9++;
						break;

					case 58:
						state = 24;
						_mm_in_batch = (main._mymessage) result[0];
						Common.LogImpl("56357056", "===> Logdaten (Batch) erhalten, Remote -> Local schreiben", 0);
						break;

					case 59:
						state = 37;
						if (index48 < groupLen48) {
							state = 26;
							_k = BA.ObjectToString(group48.Get(index48));
						}
						break;

					case 60:
						state = 59;
						index48++;
						break;

					case 61:
						state = 36;
						if (index57 < groupLen57) {
							state = 29;
							_col = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group57.Get(index57));
						}
						break;

					case 62:
						state = 61;
						index57++;
						break;

					case 63:
						state = 60;
						break;

					case 64:
						state = 38;
						_mm_in_idbatch = (main._mymessage) result[0];
						Common.LogImpl("56357098", "ID's von Remote im Batch Mode erhalten", 0);
						Common.LogImpl("56357099", "===> Daten aus Local auslesen", 0);
						_mm_out.Initialize();
						_mm_out.DatenL.Initialize();
						_mm_out.DatenM.Initialize();
						_m_tmp = new Map();
						_m_tobatch = new Map();
						_m_tmp.Initialize();
						_m_tobatch.Initialize();
						break;

					case 65:
						state = 55;
						if (index87 < groupLen87) {
							state = 40;
							_k = BA.ObjectToString(group87.Get(index87));
						}
						break;

					case 66:
						state = 65;
						index87++;
						break;

					case 67:
						state = 44;
						if (step92 > 0 && _i <= limit92 || step92 < 0 && _i >= limit92) {
							state = 43;
						}
						break;

					case 68:
						state = 67;
						_i = 0 + _i + step92;
						break;

					case 69:
						state = 54;
						if (step106 > 0 && _z <= limit106 || step106 < 0 && _z >= limit106) {
							state = 53;
						}
						break;

					case 70:
						state = 69;
						_z = 0 + _z + step106;
						break;

					case 71:
						state = -1;
						Common.LogImpl("56357161", "==> Beendet", 0);
						Common.CallSubDelayed(ba, parent, "SyncDatein_Fin");
						break;

					default:
						break;
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	// Event targets for the Wait For calls above; the resumable subs receive the message directly.
	public void _logview_request_jsonbatch_fin(main._mymessage _mm) throws Exception {
	}

	public void _getid_batch_fin(main._mymessage _mm) throws Exception {
	}

	public void _writebatch_all_fin() throws Exception {
	}

	// A quoted SQL literal of the value; a NULL field gives an empty one (ResumableSub_syncDB.sqlText).
	private static String quoteSqlText(String value) {
		return "'" + ResumableSub_syncDB.sqlText(value) + "'";
	}

	public void _syncdb() throws Exception {
		ResumableSub_syncDB rsub = new ResumableSub_syncDB(this);
		rsub.resume(ba, null);
	}

// Synchronises the local log databases with the remote side, step by step as a resumable sub.
public static class ResumableSub_syncDB extends BA.ResumableSub {
public ResumableSub_syncDB(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

main._mymessage _mm_out = null;
main._mymessage _mm_in_tmp = null;
byte _difference = 0;
Object _sf = null;
int _result = 0;
Map _m_remotedatein = null;
Map _m_localedatein = null;
Map _m_tmp = null;
List _l_tmp = null;
List _dateiliste = null;
_dupsdata _dups = null;
String _k = "";
String _json_in = "";
JSONParser _parser_d = null;
List _rootliste = null;
Map _col_d = null;
Map _m_t = null;
StringBuilderWrapper _sb = null;
SQL.ResultSetWrapper _rs = null;
_dupsmaps _ret_dm = null;
Map _map_local = null;
Map _map_remote = null;
List _l1 = null;
int _i = 0;
int _x = 0;
List _dateinliste = null;
int _z = 0;
String _datei = "";
List _l_remotedatein = null;
String _strtmp = "";
List _items = null;
String _v = "";
List _datein = null;
main._mymessage _m_out = null;
int _d = 0;
List _l_tmp_rs = null;
List _l_tmp_out = null;
String[] _val_2 = null;
BA.IterableList group72;
int index72;
int groupLen72;
BA.IterableList group80;
int index80;
int groupLen80;
BA.IterableList group108;
int index108;
int groupLen108;
BA.IterableList group132;
int index132;
int groupLen132;
BA.IterableList group141;
int index141;
int groupLen141;
BA.IterableList group180;
int index180;
int groupLen180;
int step186;
int limit186;
int step206;
int limit206;
int step215;
int limit215;
BA.IterableList group228;
int index228;
int groupLen228;
int step233;
int limit233;
BA.IterableList group243;
int index243;
int groupLen243;
int step252;
int limit252;
int step259;
int limit259;

// Doubles single quotes so that a value can sit inside a quoted SQL literal; a NULL field gives an
// empty one.
private static String sqlText(String value) {
return value == null ? "" : value.replace("'", "''");
}

// Tells whether a database file name stays inside the log folder.
private static boolean isInLogFolder(String dir, String name) {
if (name == null) {
return false;
}
try {
java.io.File base = new java.io.File(dir).getCanonicalFile();
java.io.File target = new java.io.File(base, name).getCanonicalFile();
return !target.equals(base) && target.toPath().startsWith(base.toPath());
} catch (java.io.IOException e) {
return false;
}
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;
case 0:
state = 1;
// Ask the remote side for its save settings
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.Befehl = "GetSaveMode";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("getsavemode_fin", ba, this, null);
state = 164;
return;
case 1:
state = 25;
if (_mm_in_tmp.Success) {
state = 3;
}
continue;
case 3:
state = 4;
continue;
case 4:
state = 17;
if (!main._setuppage._kvs._setupkey.GetDefault("SaveMode", "").equals(_mm_in_tmp.DatenM.GetDefault("SaveMode", ""))) {
state = 6;
continue;
}
state = 8;
continue;
case 6:
state = 17;
Common.LogImpl("56291480", "Unterschieblich!!!, SaveMode (Tag/Monat/Jahr/Eigene)", 0);
_difference = 1;
continue;
case 8:
state = 9;
continue;
case 9:
state = 16;
if (4.0 == BA.ObjectToNumber(main._setuppage._kvs._setupkey.GetDefault("SaveMode", ""))) {
if (!main._setuppage._kvs._setupkey.GetDefault("SaveName", "").equals(_mm_in_tmp.DatenM.GetDefault("SaveName", ""))) {
state = 11;
continue;
}
}
if (!main._setuppage._kvs._setupkey.GetDefault("SaveMode", "").equals("0")) {
if (!main._setuppage._kvs._setupkey.GetDefault("SaveFormat", "").equals(_mm_in_tmp.DatenM.GetDefault("SaveFormat", ""))) {
state = 13;
continue;
}
}
state = 15;
continue;
case 11:
state = 16;
Common.LogImpl("56291485", "Unterschieblich!!!, Dateiname", 0);
_difference = 2;
continue;
case 13:
state = 16;
Common.LogImpl("56291489", "Unterschieblich!!!, muss Behandelt werden", 0);
_difference = 3;
continue;
case 15:
state = 16;
Common.LogImpl("56291492", "Einstellungen stimmen \u00fcberein", 0);
continue;
case 16:
state = 17;
continue;
case 17:
state = 24;
if (_difference > 0) {
state = 19;
}
continue;
case 19:
state = 20;
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba, "Einstellungen unterschiedlich." + "\n" + "Remote Einstellungen \u00fcbernehmen?",
"Einstellungen verschieden", main._loc._localize("txt_ja"), "", main._loc._localize("txt_nein"), (Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, _sf);
state = 165;
return;
case 20:
state = 23;
// -1 is the positive dialog response
if (_result == -1) {
state = 22;
}
continue;
case 22:
state = 23;
main._setuppage._kvs._setupkey.Put("SaveMode", _mm_in_tmp.DatenM.GetDefault("SaveMode", ""));
main._setuppage._kvs._setupkey.Put("SaveFormat", _mm_in_tmp.DatenM.GetDefault("SaveFormat", ""));
main._setuppage._kvs._setupkey.Put("SaveName", _mm_in_tmp.DatenM.GetDefault("SaveName", ""));
starter._sql_t.Close();
main._setuppage._kvs._savesetup();
main._setuppage._read_setup();
continue;
case 23:
state = 24;
continue;
case 24:
state = 25;
continue;
case 25:
state = 26;
Common.LogImpl("56291512", "Dateiliste Abfragen", 0);
_mm_out.Befehl = "GetDateiNamenListe";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("getdateiname_fin", ba, this, null);
state = 166;
return;
case 26:
state = 39;
group72 = _mm_in_tmp.DatenM.Keys();
index72 = 0;
groupLen72 = group72.getSize();
state = 170;
continue;
case 28:
state = 29;
_dateiliste.Add(_k);
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
_json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k));
_parser_d = new JSONParser();
_parser_d.Initialize(_json_in);
_rootliste = new List();
_rootliste = _parser_d.NextArray();
continue;
case 29:
state = 38;
_col_d = new Map();
group80 = _rootliste;
index80 = 0;
groupLen80 = group80.getSize();
state = 172;
continue;
case 31:
state = 32;
// Compare the remote record with the local one of the same id
_m_t = new Map();
_m_t = dbutils._executemap(parent._sql_i, "SELECT * FROM Log WHERE id = ?",
new String[]{BA.ObjectToString(_col_d.Get("id"))});
_dups = new _dupsdata();
_dups.Initialize();
_dups.datei = _k;
_dups.id = BA.ObjectToString(_col_d.Get("id"));
_dups.r_str = "'" + Common.SmartStringFormatter("", _col_d.Get("Datum")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Zeit")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Call")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Send")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Recive")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Band")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Mode")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("vomBerg")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("zumBerg")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Kommentar")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("GMA_Upload")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_SND")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_SND_Date")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_RCV")) + "'";
_dups.l_str = "'" + Common.SmartStringFormatter("", _m_t.Get("datum")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("zeit")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("call")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("send")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("recive")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("band")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("mode")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("vomberg")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("zumberg")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("kommentar")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("gma_upload")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_snd")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_snd_date")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_rcv")) + "'";
_dups.r_Map = _col_d;
_dups.l_map = _m_t;
Common.LogImpl("56291582", "######################", 0);
Common.LogImpl("56291583", "-" + Common.SmartStringFormatter("", _dups.l_str) + "-", 0);
Common.LogImpl("56291584", "-" + Common.SmartStringFormatter("", _dups.r_str) + "-", 0);
continue;
case 32:
state = 37;
if (!_dups.l_str.equals(_dups.r_str)) {
state = 34;
continue;
}
state = 36;
continue;
case 34:
state = 37;
Common.LogImpl("56291586", "Diff", 0);
_l_tmp.Add(_dups);
continue;
case 36:
state = 37;
Common.LogImpl("56291589", "Same", 0);
continue;
case 37:
state = 173;
continue;
case 38:
state = 171;
continue;
case 39:
state = 40;
parent._sql_i.Close();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "GetDateiNamenListe";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("getdateiname_fin", ba, this, null);
state = 174;
return;
case 40:
state = 61;
group108 = _mm_in_tmp.DatenM.Keys();
index108 = 0;
groupLen108 = group108.getSize();
state = 175;
continue;
case 42:
state = 43;
continue;
case 43:
state = 60;
if (_k.startsWith("Datei_")) {
if (isInLogFolder(main._setuppage._varlogpfad, BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)))
&& File.Exists(main._setuppage._varlogpfad, BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)))) {
state = 45;
}
}
continue;
case 45:
state = 46;
Common.LogImpl("56291611", "---------------------------------- ChangedIDs", 0);
Common.LogImpl("56291613", BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)), 0);
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)), false);
continue;
case 46:
state = 59;
if (dbutils._dbtableexists(parent._sql_i, "ChangedIDs")) {
state = 48;
}
continue;
case 48:
state = 49;
Common.LogImpl("56291617", "ja", 0);
_sb = new StringBuilderWrapper();
_sb.Initialize();
_rs = new SQL.ResultSetWrapper();
_rs = parent._sql_i.ExecQuery("SELECT ChangedID FROM ChangedIDs");
continue;
case 49:
state = 58;
if (_rs.NextRow()) {
state = 51;
}
continue;
case 51:
state = 52;
continue;
case 52:
state = 57;
if (_sb.getLength() > 0) {
state = 54;
}
continue;
case 54:
state = 57;
_sb.Append(",");
continue;
case 57:
state = 49;
_sb.Append(_rs.GetString2(0));
continue;
case 58:
state = 59;
_rs.Close();
// Request the changed records of this file from the remote side
_mm_out.DatenM.Put(_mm_in_tmp.DatenM.Get(_k), "SELECT * FROM Log WHERE id IN (" + _sb.ToString() + ")");
continue;
case 59:
state = 60;
continue;
case 60:
state = 176;
continue;
case 61:
state = 84;
if (_mm_out.DatenM.getSize() > 0) {
state = 63;
continue;
}
state = 83;
continue;
case 63:
state = 64;
Common.LogImpl("56291631", "Daten da.... LogView_Request_JSONBatch", 0);
_mm_out.Befehl = "LogView_Request_JSONBatch";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
state = 177;
return;
case 64:
state = 81;
group132 = _mm_in_tmp.DatenM.Keys();
index132 = 0;
groupLen132 = group132.getSize();
state = 178;
continue;
case 66:
state = 67;
continue;
case 67:
state = 80;
if (isInLogFolder(main._setuppage._varlogpfad, _k) && File.Exists(main._setuppage._varlogpfad, _k)) {
state = 69;
}
continue;
case 69:
state = 70;
_dateiliste.Add(_k);
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
_json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k));
_parser_d = new JSONParser();
_parser_d.Initialize(_json_in);
_rootliste = new List();
_rootliste = _parser_d.NextArray();
continue;
case 70:
state = 79;
_col_d = new Map();
group141 = _rootliste;
index141 = 0;
groupLen141 = group141.getSize();
state = 180;
continue;
case 72:
state = 73;
_m_t = new Map();
_m_t = dbutils._executemap(parent._sql_i, "SELECT * FROM Log WHERE id = ?",
new String[]{BA.ObjectToString(_col_d.Get("id"))});
_dups = new _dupsdata();
_dups.Initialize();
_dups.datei = _k;
_dups.id = BA.ObjectToString(_col_d.Get("id"));
_dups.r_str = "'" + Common.SmartStringFormatter("", _col_d.Get("Datum")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Zeit")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Call")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Send")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Recive")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Band")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Mode")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("vomBerg")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("zumBerg")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Kommentar")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("GMA_Upload")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_SND")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_SND_Date")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_RCV")) + "'";
_dups.l_str = "'" + Common.SmartStringFormatter("", _m_t.Get("datum")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("zeit")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("call")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("send")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("recive")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("band")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("mode")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("vomberg")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("zumberg")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("kommentar")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("gma_upload")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_snd")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_snd_date")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_rcv")) + "'";
_dups.r_Map = _col_d;
_dups.l_map = _m_t;
Common.LogImpl("56291657", "######################", 0);
Common.LogImpl("56291658", "-" + Common.SmartStringFormatter("", _dups.l_str) + "-", 0);
Common.LogImpl("56291659", "-" + Common.SmartStringFormatter("", _dups.r_str) + "-", 0);
continue;
case 73:
state = 78;
if (!_dups.l_str.equals(_dups.r_str)) {
state = 75;
continue;
}
state = 77;
continue;
case 75:
state = 78;
Common.LogImpl("56291661", "Diff", 0);
_l_tmp.Add(_dups);
continue;
case 77:
state = 78;
Common.LogImpl("56291664", "Same", 0);
continue;
case 78:
state = 181;
continue;
case 79:
state = 80;
continue;
case 80:
state = 179;
continue;
case 81:
state = 84;
continue;
case 83:
state = 84;
Common.LogImpl("56291670", "No Changed Data", 0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
continue;
case 84:
state = 108;
if (_l_tmp.getSize() > 0) {
state = 86;
}
continue;
case 86:
state = 87;
// Let the user decide which version of each differing record wins
Common.LogImpl("56291678", "Starte Abfrage Dups", 0);
Common.WaitFor("complete", ba, this, parent._fragedups(_l_tmp));
state = 182;
return;
case 87:
state = 90;
_mm_out.DatenM.Initialize();
if (_map_local.getSize() > 0) {
state = 89;
}
continue;
case 89:
state = 90;
_mm_out.DatenM = _map_local;
continue;
case 90:
state = 107;
if (_map_remote.getSize() > 0) {
state = 92;
}
continue;
case 92:
state = 93;
continue;
case 93:
state = 106;
group180 = _map_remote.Keys();
index180 = 0;
groupLen180 = group180.getSize();
state = 183;
continue;
case 95:
state = 96;
continue;
case 96:
state = 105;
catchState = 104;
state = 98;
continue;
case 98:
state = 99;
catchState = 104;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
_l1 = new List();
_l1.Initialize2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map_remote.Get(_k)));
continue;
case 99:
state = 102;
step186 = 1;
limit186 = _l1.getSize() - 1;
_i = 0;
state = 185;
continue;
case 101:
state = 186;
Common.LogImpl("56291700", BA.ObjectToString(_l1.Get(_i)), 0);
parent._sql_i.ExecNonQuery(BA.ObjectToString(_l1.Get(_i)));
continue;
case 102:
state = 105;
continue;
case 104:
state = 105;
catchState = 0;
Common.LogImpl("56291704", BA.ObjectToString(Common.LastException(ba)), 0);
continue;
case 105:
state = 184;
catchState = 0;
continue;
case 106:
state = 107;
continue;
case 107:
state = 108;
_mm_out.Befehl = "WriteBatch_All";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("writebatch_all_fin", ba, this, null);
state = 187;
return;
case 108:
state = 109;
// Drop the ChangedIDs tables on the remote side
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "WriteBatch_All";
_l_tmp = new List();
_l_tmp.Initialize();
_l_tmp.Add("DROP TABLE IF EXISTS ChangedIDs");
continue;
case 109:
state = 112;
step206 = 1;
limit206 = _dateiliste.getSize() - 1;
_x = 0;
state = 188;
continue;
case 111:
state = 189;
_mm_out.DatenM.Put(_dateiliste.Get(_x), _l_tmp.getObject());
continue;
case 112:
state = 113;
Common.LogImpl("56291729", "Sende Drop Table Batch Befehl", 0);
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("writebatch_all_fin", ba, this, null);
state = 190;
return;
case 113:
state = 126;
catchState = 125;
state = 115;
continue;
case 115:
state = 116;
catchState = 125;
// Drop the ChangedIDs tables in all local databases
_dateinliste = new List();
_dateinliste = File.ListFiles(main._setuppage._varlogpfad);
continue;
case 116:
state = 123;
step215 = 1;
limit215 = _dateinliste.getSize() - 1;
_z = 0;
state = 191;
continue;
case 118:
state = 119;
_datei = BA.ObjectToString(_dateinliste.Get(_z));
continue;
case 119:
state = 122;
if (_datei.toLowerCase().endsWith(".db")) {
state = 121;
}
continue;
case 121:
state = 122;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _datei, false);
parent._sql_i.ExecNonQuery("DROP TABLE IF EXISTS ChangedIDs");
continue;
case 122:
state = 192;
continue;
case 123:
state = 126;
continue;
case 125:
state = 126;
catchState = 0;
Common.LogImpl("56291746", BA.ObjectToString(Common.LastException(ba)), 0);
continue;
case 126:
state = 127;
catchState = 0;
_l_remotedatein = new List();
_l_remotedatein.Initialize();
continue;
case 127:
state = 136;
group228 = _m_remotedatein.Keys();
index228 = 0;
groupLen228 = group228.getSize();
state = 193;
continue;
case 129:
state = 130;
continue;
case 130:
state = 135;
if (_k.startsWith("Datei_")) {
state = 132;
}
continue;
case 132:
state = 135;
_l_remotedatein.Add(_m_remotedatein.Get(_k));
continue;
case 135:
state = 194;
continue;
case 136:
state = 137;
// Find local databases that the remote side does not have
_dateinliste = new List();
_dateinliste.Initialize2(File.ListFiles(main._setuppage._varlogpfad));
continue;
case 137:
state = 144;
step233 = 1;
limit233 = _dateinliste.getSize() - 1;
_z = 0;
state = 195;
continue;
case 139:
state = 140;
_strtmp = BA.ObjectToString(_dateinliste.Get(_z));
continue;
case 140:
state = 143;
if (_strtmp.toLowerCase().endsWith(".db") && _l_remotedatein.IndexOf(_strtmp) < 0) {
state = 142;
}
continue;
case 142:
state = 143;
_m_localedatein.Put("Datei_" + BA.NumberToString(_z), _strtmp);
continue;
case 143:
state = 196;
continue;
case 144:
state = 163;
if (_m_localedatein.getSize() > 0) {
state = 146;
}
continue;
case 146:
state = 147;
Common.LogImpl("56291769", "Write Batch Locale Datein", 0);
_items = new List();
_items.Initialize();
continue;
case 147:
state = 150;
group243 = _m_localedatein.Values();
index243 = 0;
groupLen243 = group243.getSize();
state = 197;
continue;
case 149:
state = 198;
_items.Add(_v);
continue;
case 150:
state = 151;
Common.WaitFor("complete", ba, this,
servicemodul._multilist(_items, "Welche Datein zu Remote \u00fcbermitteln?", parent._root));
state = 199;
return;
case 151:
state = 162;
if (_datein.getSize() > 0) {
state = 153;
}
continue;
case 153:
state = 154;
continue;
case 154:
state = 161;
step252 = 1;
limit252 = _datein.getSize() - 1;
_d = 0;
state = 200;
continue;
case 156:
state = 157;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, BA.ObjectToString(_datein.Get(_d)), false);
_l_tmp_rs = new List();
_l_tmp_rs.Initialize2(dbutils._executememorytable_datum(parent._sql_i, "SELECT * FROM Log",
(String[]) Common.Null, (byte) 0, 0));
_l_tmp_out = new List();
_l_tmp_out.Initialize();
continue;
case 157:
state = 160;
step259 = 1;
limit259 = _l_tmp_rs.getSize() - 1;
_z = 0;
state = 202;
continue;
case 159:
state = 203;
// Turn each local record into an INSERT statement for the remote side
_val_2 = (String[]) _l_tmp_rs.Get(_z);
_l_tmp_out.Add("INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("
+ Common.SmartStringFormatter("", _val_2[0]) + ",'"
+ Common.SmartStringFormatter("", sqlText(_val_2[1])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[2])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[3])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[4])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[5])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[6])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[7])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[8])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[9])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[10])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[11])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[12])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[13])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[14])) + "')");
Common.LogImpl("56291796", "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("
+ Common.SmartStringFormatter("", _val_2[0]) + ",'"
+ Common.SmartStringFormatter("", _val_2[1]) + "','"
+ Common.SmartStringFormatter("", _val_2[2]) + "','"
+ Common.SmartStringFormatter("", _val_2[3]) + "','"
+ Common.SmartStringFormatter("", _val_2[4]) + "','"
+ Common.SmartStringFormatter("", _val_2[5]) + "','"
+ Common.SmartStringFormatter("", _val_2[6]) + "','"
+ Common.SmartStringFormatter("", _val_2[7]) + "','"
+ Common.SmartStringFormatter("", _val_2[8]) + "','"
+ Common.SmartStringFormatter("", _val_2[9]) + "','"
+ Common.SmartStringFormatter("", _val_2[10]) + "','"
+ Common.SmartStringFormatter("", _val_2[11]) + "','"
+ Common.SmartStringFormatter("", _val_2[12]) + "','"
+ Common.SmartStringFormatter("", _val_2[13]) + "','"
+ Common.SmartStringFormatter("", _val_2[14]) + "')", 0);
continue;
case 160:
state = 201;
_m_out.DatenM.Put(_datein.Get(_d), _l_tmp_out.getObject());
continue;
case 161:
state = 162;
continue;
case 162:
state = 163;
parent._sql_i.Close();
_m_out.Befehl = "WriteBatch_All";
servicemodul._progdiagalt("Sende Daten", parent._root);
parent._senddata(parent._ser.ConvertObjectToBytes(_m_out));
Common.WaitFor("writebatch_all_fin", ba, this, null);
state = 204;
return;
case 163:
state = -1;
parent._lblstatuscol.setTextColor(JFX.Colors.Green);
parent._progbarsync.setVisible(false);
continue;
case 164:
state = 1;
_mm_in_tmp = (main._mymessage) result[0];
Common.LogImpl("56291467", "Local:\nSaveMode: "
+ Common.SmartStringFormatter("", main._setuppage._kvs._setupkey.GetDefault("SaveMode", "")) + "\nSaveFormat: "
+ Common.SmartStringFormatter("", main._setuppage._kvs._setupkey.GetDefault("SaveFormat", "")) + "\nSaveName "
+ Common.SmartStringFormatter("", main._setuppage._kvs._setupkey.GetDefault("SaveName", "")) + "", 0);
Common.LogImpl("56291472", "Remote:\nSaveMode: "
+ Common.SmartStringFormatter("", _mm_in_tmp.DatenM.GetDefault("SaveMode", "")) + "\nSaveFormat: "
+ Common.SmartStringFormatter("", _mm_in_tmp.DatenM.GetDefault("SaveFormat", "")) + "\nSaveName "
+ Common.SmartStringFormatter("", _mm_in_tmp.DatenM.GetDefault("SaveName", "")) + "", 0);
_difference = 0;
continue;
case 165:
state = 20;
_result = (Integer) result[0];
continue;
case 166:
state = 26;
_mm_in_tmp = (main._mymessage) result[0];
Common.LogImpl("56291516", "Dateiliste erhalten", 0);
parent._counterprogressinc = (12.5 / _mm_in_tmp.DatenM.getSize() - 1.0) / 100.0;
Common.LogImpl("56291522", "counterProgressInc: " + BA.NumberToString(parent._counterprogressinc), 0);
parent._progbarsync.setVisible(true);
Common.Sleep(ba, this, 0);
state = 167;
return;
case 167:
state = 26;
Common.LogImpl("56291527", "===================", 0);
_m_remotedatein = new Map();
_m_remotedatein = _mm_in_tmp.DatenM;
_m_localedatein = new Map();
_m_localedatein.Initialize();
parent._syncdateien(_m_remotedatein);
Common.WaitFor("syncdatein_fin", ba, this, null);
state = 168;
return;
case 168:
state = 26;
Common.LogImpl("56291536", "===================", 0);
Common.LogImpl("56291537", "Abfrage der ge\u00e4nderten Datens\u00e4tze", 0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "GetChangedJSON";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("getchangedjson_fin", ba, this, null);
state = 169;
return;
case 169:
state = 26;
_mm_in_tmp = (main._mymessage) result[0];
_m_tmp = new Map();
_m_tmp.Initialize();
_l_tmp = new List();
_l_tmp.Initialize();
_dateiliste = new List();
_dateiliste.Initialize();
_dups = new _dupsdata();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
continue;
case 170:
state = 39;
if (index72 < groupLen72) {
_k = BA.ObjectToString(group72.Get(index72));
state = isInLogFolder(main._setuppage._varlogpfad, _k) ? 28 : 171;
}
continue;
case 171:
state = 170;
index72++;
continue;
case 172:
state = 38;
if (index80 < groupLen80) {
state = 31;
_col_d = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group80.Get(index80));
}
continue;
case 173:
state = 172;
index80++;
continue;
case 174:
state = 40;
_mm_in_tmp = (main._mymessage) result[0];
Common.LogImpl("56291603", "Dateiliste erhalten", 0);
continue;
case 175:
state = 61;
if (index108 < groupLen108) {
state = 42;
_k = BA.ObjectToString(group108.Get(index108));
}
continue;
case 176:
state = 175;
index108++;
continue;
case 177:
state = 64;
_mm_in_tmp = (main._mymessage) result[0];
continue;
case 178:
state = 81;
if (index132 < groupLen132) {
state = 66;
_k = BA.ObjectToString(group132.Get(index132));
}
continue;
case 179:
state = 178;
index132++;
continue;
case 180:
state = 79;
if (index141 < groupLen141) {
state = 72;
_col_d = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group141.Get(index141));
}
continue;
case 181:
state = 180;
index141++;
continue;
case 182:
state = 87;
_ret_dm = (_dupsmaps) result[0];
_map_local = new Map();
_map_remote = new Map();
_map_local = _ret_dm.l_map;
_map_remote = _ret_dm.r_map;
Common.LogImpl("56291685", BA.NumberToString(_map_local.getSize()), 0);
Common.LogImpl("56291686", BA.NumberToString(_map_remote.getSize()), 0);
continue;
case 183:
state = 106;
if (index180 < groupLen180) {
_k = BA.ObjectToString(group180.Get(index180));
state = isInLogFolder(main._setuppage._varlogpfad, _k) ? 95 : 184;
}
continue;
case 184:
state = 183;
index180++;
continue;
case 185:
state = 102;
if (step186 > 0 && _i <= limit186 || step186 < 0 && _i >= limit186) {
state = 101;
}
continue;
case 186:
state = 185;
_i = 0 + _i + step186;
continue;
case 187:
state = 108;
continue;
case 188:
state = 112;
if (step206 > 0 && _x <= limit206 || step206 < 0 && _x >= limit206) {
state = 111;
}
continue;
case 189:
state = 188;
_x = 0 + _x + step206;
continue;
case 190:
state = 113;
continue;
case 191:
state = 123;
if (step215 > 0 && _z <= limit215 || step215 < 0 && _z >= limit215) {
state = 118;
}
continue;
case 192:
state = 191;
_z = 0 + _z + step215;
continue;
case 193:
state = 136;
if (index228 < groupLen228) {
state = 129;
_k = BA.ObjectToString(group228.Get(index228));
}
continue;
case 194:
state = 193;
index228++;
continue;
case 195:
state = 144;
if (step233 > 0 && _z <= limit233 || step233 < 0 && _z >= limit233) {
state = 139;
}
continue;
case 196:
state = 195;
_z = 0 + _z + step233;
continue;
case 197:
state = 150;
if (index243 < groupLen243) {
state = 149;
_v = BA.ObjectToString(group243.Get(index243));
}
continue;
case 198:
state = 197;
index243++;
continue;
case 199:
state = 151;
_datein = (List) result[0];
_m_out = new main._mymessage();
_m_out.Initialize();
_m_out.DatenM.Initialize();
_m_out.DatenL.Initialize();
continue;
case 200:
state = 161;
if (step252 > 0 && _d <= limit252 || step252 < 0 && _d >= limit252) {
state = 156;
}
continue;
case 201:
state = 200;
_d = 0 + _d + step252;
continue;
case 202:
state = 160;
if (step259 > 0 && _z <= limit259 || step259 < 0 && _z >= limit259) {
state = 159;
}
continue;
case 203:
state = 202;
_z = 0 + _z + step259;
continue;
case 204:
state = 163;
Common.LogImpl("56291809", "Fertig mit Senden der Daten an Remote", 0);
servicemodul._progdiagalt_off();
continue;
default:
continue;
}
}
} catch (Exception e) {
if (catchState == 0) {
throw e;
}
state = catchState;
ba.setLastException(e);
}
}
}
}
public void  _getsavemode_fin(b4j.udxlog_win.main._mymessage _mymessage1) throws Exception{
}
public void  _getdateiname_fin(b4j.udxlog_win.main._mymessage _mymessage1) throws Exception{
}
public void  _syncdatein_fin() throws Exception{
}
public void  _getchangedjson_fin(b4j.udxlog_win.main._mymessage _mymessage1) throws Exception{
}
public String  _take_loc_checkedchange(boolean _value) throws Exception{
if (_value==__c.True) { 
_loc_set();
 };
return "";
}
public void  _tasktimeout(int _ms,boolean[] _stopme) throws Exception{
ResumableSub_TaskTimeout rsub = new ResumableSub_TaskTimeout(this,_ms,_stopme);
rsub.resume(ba, null);
}
public static class ResumableSub_TaskTimeout extends BA.ResumableSub {
public ResumableSub_TaskTimeout(b4j.udxlog_win.b4xmainpage parent,int _ms,boolean[] _stopme) {
this.parent = parent;
this._ms = _ms;
this._stopme = _stopme;
}
b4j.udxlog_win.b4xmainpage parent;
int _ms;
boolean[] _stopme;
b4j.udxlog_win.main._mymessage _mm_out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("56881281","Task Timeout: "+parent.__c.SmartStringFormatter("time",parent.__c.DateTime.getNow())+"",0);
parent.__c.Sleep(ba,this,_ms);
this.state = 5;
return;
case 5:
this.state = 1;
;
if (true) break;

case 1:
this.state = 4;
// the task has not stopped within the timeout
if (_stopme[(int) (0)]==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("56881284","Stop: "+parent.__c.SmartStringFormatter("time",parent.__c.DateTime.getNow())+"",0);
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Befehl /*String*/ = "Info_Return";
_mm_out.Success /*boolean*/ = parent.__c.False;
parent.__c.CallSubDelayed2(ba,(Object)(parent),"Info_Returns",(Object)(_mm_out));
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _test_zeit(anywheresoftware.b4j.objects.JFX.PaintWrapper _col) throws Exception{
__c.LogImpl("51900545","Test_Zeit",0);
boolean _f = _servicemodul._testtime(_lbl_zeit.getText());
__c.LogImpl("51900547",BA.ObjectToString(_f),0);
if (_f==__c.False) { 
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_zeit.getObject()))),_col);
 }else {
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_zeit.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (javafx.scene.paint.Paint)(_fx.Colors.Transparent))));
 };
_start_udxlog_lbl.setVisible(__c.False);
return "";
}
public String  _timer1_tick() throws Exception{
int _k = 0;
_k = 0;
if (_b4xpages._getmanager()._gettoppage().Id.equals("mainpage")) { 
if (_main._setuppage._varchangedateform==__c.True) { 
__c.DateTime.setDateFormat(_main._setuppage._vardateformat);
_main._setuppage._varchangedateform = __c.False;
 };
if (_btn_updatetime.getChecked()==__c.True) { 
// time and date shifted back by the time zone offset (UTC)
String _zeit = __c.DateTime.Time((long) (__c.DateTime.getNow()-__c.DateTime.TicksPerMinute*60*__c.DateTime.getTimeZoneOffset()));
String _datum = __c.DateTime.Date((long) (__c.DateTime.getNow()-__c.DateTime.TicksPerMinute*60*__c.DateTime.getTimeZoneOffset()));
if (!_lbl_zeit.getText().equals(_zeit)) { 
_lbl_zeit.setText(_zeit);
 };
if (!_lbl_datum.getText().equals(_datum)) { 
_lbl_datum.setText(_datum);
 };
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_zeit.getObject()))),"-fx-background-color","Transparent");
 };
{
final int step14 = 1;
final int limit14 = (int) (_hidemap.getSize()-1);
for (_k = (int) (0); (step14 > 0 && _k <= limit14) || (step14 < 0 && _k >= limit14); _k = ((int)(0 + _k + step14))  ) {
if ((double)(BA.ObjectToNumber(_hidemap.GetValueAt(_k)))<2) { 
if (0==(double)(BA.ObjectToNumber(_hidemap.GetValueAt(_k)))) { 
switch (BA.switchObjectToInt(_hidemap.GetKeyAt(_k),"LV2","LVvb","LVzb")) {
case 0: {
_listview1.setVisible(__c.False);
 break; }
case 1: {
_listview_vberg.setVisible(__c.False);
 break; }
case 2: {
_listview_zberg.setVisible(__c.False);
 break; }
}
;
 }else {
_hidemap.Put(_hidemap.GetKeyAt(_k),(Object)(0));
 };
 };
 }
};
 };
return "";
}
public void  _trackprogress(b4j.udxlog_win.httpjob _j,boolean[] _stop,int _taskid) throws Exception{
ResumableSub_TrackProgress rsub = new ResumableSub_TrackProgress(this,_j,_stop,_taskid);
rsub.resume(ba, null);
}
public static class ResumableSub_TrackProgress extends BA.ResumableSub {
public ResumableSub_TrackProgress(b4j.udxlog_win.b4xmainpage parent,b4j.udxlog_win.httpjob _j,boolean[] _stop,int _taskid) {
this.parent = parent;
this._j = _j;
this._stop = _stop;
this._taskid = _taskid;
}
b4j.udxlog_win.b4xmainpage parent;
b4j.udxlog_win.httpjob _j;
boolean[] _stop;
int _taskid;
long _totallength = 0L;
long _size = 0L;
long _prozent = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// loop until the stop flag is set
this.state = 14;
if (_stop[(int) (0)]==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
if (_j._out.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_totallength = _j._response.getContentLength();
_size = parent.__c.File.Size(parent._httputils2service._tempfolder /*String*/ ,BA.NumberToString(_taskid));
_prozent = (long) ((_size*100/(double)_totallength));
if (true) break;

case 7:
this.state = 12;
if (_prozent==100) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_prozent = (long) (99);
 if (true) break;

case 12:
this.state = 13;
;
parent._servicemodul._progdiagbar_value((double) (_prozent/(double)100),parent._root);
 if (true) break;

case 13:
this.state = 1;
;
parent.__c.Sleep(ba,this,(int) (100));
this.state = 15;
return;
case 15:
this.state = 1;
;
 if (true) break;

case 14:
this.state = -1;
;
if (true) break;
}
}
}
}
public String  _updatestate(boolean _state) throws Exception{
__c.LogImpl("55898241","Update State...",0);
_connected = _state;
if (_connected==__c.True) { 
_btnconnect.setText(BA.ObjectToString("Disconnect"));
_lblstatus.setText(BA.ObjectToString("Connected"));
_lblstatuscol.setTextColor(_fx.Colors.ARGB((int) (255),(int) (219),(int) (255),(int) (47)));
_lblstatuscol.setVisible(__c.True);
_checkalive.setEnabled(__c.True);
 }else {
_btnconnect.setText(BA.ObjectToString("Connect"));
_lblstatus.setText(BA.ObjectToString("Disconnected"));
_lblstatuscol.setVisible(__c.False);
_checkalive.setEnabled(__c.False);
_varcheckconnection = __c.False;
 };
return "";
}
public String  _view_karte_checkedchange(boolean _value) throws Exception{
__c.LogImpl("57077889","view_Karte_CheckedChange: "+BA.ObjectToString(_value),0);
_main._setuppage._kvs._savesetupmap("OSM",__c.createMap(new Object[] {(Object)("View"),(Object)(_value)}));
if (_value==__c.True) { 
_b4xpages._showpage("OSM_Page");
_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
_view_profil.setEnabled(__c.True);
_view_profil.setChecked(_savestatusprofil);
_loc_service._setlocstatus();
 }else {
_savestatusprofil = _view_profil.getChecked();
_changesetup = __c.False;
_view_profil.setChecked(__c.False);
_view_profil.setEnabled(__c.False);
_changesetup = __c.True;
_b4xpages._closepage(_main._page_osm_karte);
 };
return "";
}
public String  _view_profil_checkedchange(boolean _value) throws Exception{
__c.LogImpl("57143425","view_Profil_CheckedChange: "+BA.ObjectToString(_value),0);
if (_changesetup==__c.True) { 
_main._setuppage._kvs._savesetupmap("OSM",__c.createMap(new Object[] {(Object)("View_Profil"),(Object)(_value)}));
 };
if (_value==__c.True) { 
_b4xpages._showpage("StreckenProfil");
_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
_loc_service._setlocstatus();
 }else {
_b4xpages._closepage(_main._page_streckenprofil);
 };
return "";
}
public String  _writesingle(b4j.udxlog_win.main._mymessage _bm) throws Exception{
String _fn = "";
b4j.udxlog_win.main._mymessage _mm_out = null;
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Initialize();
_mm_out.DatenM /*anywheresoftware.b4a.objects.collections.Map*/ .Initialize();
_mm_out.DatenL.Initialize();
_mm_out.Befehl /*String*/ = "WriteSingle_Fin";
try { _fn = _servicemodul._gendateiname();
if ((_fn).equals(BA.ObjectToString(_bm.DatenM /*anywheresoftware.b4a.objects.collections.Map*/ .GetDefault((Object)("Datei"),(Object)("")))) == true) { 
__c.LogImpl("56422541","Datei: "+_fn,0);
if (_starter._sql_t.IsInitialized()==__c.False) { 
_starter._sql_t.InitializeSQLite(_main._setuppage._varlogpfad,_fn,__c.True);
_starter._sql_t_datei /*String*/  = _fn;
if (_dbutils._dbtableexists(_starter._sql_t,"log")==__c.False) { 
_starter._sql_t.ExecNonQuery(_starter._tablegenquery /*String*/ );
 };
 };
__c.LogImpl("56422551","Query: "+_bm.DatenS /*String*/ ,0);
_starter._sql_t.ExecNonQuery(_bm.DatenS /*String*/ );
_mm_out.Success /*boolean*/ = __c.True;
 };
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
_mm_out.Success /*boolean*/ = __c.False;
_mm_out.DatenS /*String*/ = BA.ObjectToString(__c.LastException(ba));
__c.LogImpl("56422558",BA.ObjectToString(__c.LastException(ba)),0);
 };
__c.LogImpl("56422560",BA.ObjectToString(_mm_out.Success /*boolean*/ ),0);
_senddata(_ser.ConvertObjectToBytes((Object)(_mm_out)));
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "MERGEN_FIN"))
	return _mergen_fin((Boolean) _args[0]);
return BA.SubDelegator.SubNotFound;
}

public static void PrintAllInterfaces() throws Exception{
    java.util.Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
    while (networkInterfaceEnumeration.hasMoreElements()) {
      BA.Log(networkInterfaceEnumeration.nextElement() + "");
    }
  }

    public static String getIp(String ifName) throws Exception
    {
    java.util.Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
    while ( ifaces.hasMoreElements() )
    {
    NetworkInterface iface = ifaces.nextElement();
    if (iface.getName().equals(ifName) )
    {
    java.util.Enumeration<InetAddress> iaddresses = iface.getInetAddresses();
    while ( iaddresses.hasMoreElements() )
    {
    InetAddress iaddress = iaddresses.nextElement();
    if ( !iaddress.isLoopbackAddress() && !(iaddress instanceof Inet6Address))
    {
    return iaddress.getHostAddress();
    }
    }
    }
    }
    return "";
    }

	    public static void listIF() throws java.net.SocketException {
        java.util.Enumeration<NetworkInterface> nets = NetworkInterface
                .getNetworkInterfaces();
        for (NetworkInterface netint : java.util.Collections.list(nets))
            displayInterfaceInformation(netint);
    }

    static void displayInterfaceInformation(NetworkInterface netint) throws java.net.SocketException {
        BA.Log("Display name: " + netint.getDisplayName());
        BA.Log("Name: " + netint.getName());
        java.util.Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
        for (InetAddress inetAddress : java.util.Collections.list(inetAddresses)) {
            BA.Log("InetAddress: " + inetAddress);
        }
    }
}
