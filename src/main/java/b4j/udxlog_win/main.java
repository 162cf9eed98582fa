/*
 * Starts the program. main queues start-up on the JavaFX thread, where initializeProcessGlobals
 * runs every module's _process_globals, a Form is built and the appstart event reaches _appstart.
 * _appstart creates the data folders, stores their paths in starter, copies console output into a
 * SysLog file, loads translations, mode maps and DXCC data, and hands the form to b4xpagesmanager.
 * The page objects are static fields that other modules reach through main, and the small callback
 * methods at the end pass results from background modules on to those pages.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

/**
 * Main module: the program start. It runs every module's process globals, creates MainForm and hands
 * it to B4XPages, which creates the main page; that page initializes and adds the other pages held
 * here. It also sets the paths of the starter module and receives the CallSubs of the code modules
 * that have no page of their own.
 */
public class main {
	public static main mostCurrent = new main();
	public static BA ba;

	static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);
		ba.loadHtSubs(main.class);
	}

	/** Console streams before the log file was added to them. */
	private static final java.io.PrintStream _stdout = System.out, _stderr = System.err;

public static anywheresoftware.b4a.keywords.Common __c = null;
public static JFX _fx = null;
public static Form _mainform = null;
public static localizator _loc = null;
public static setuppage _setuppage = null;
public static page_logview _page_logview = null;
public static tablogfilter _page_logfilter = null;
public static page_logedit _page_logedit = null;
public static page_sbw_abrechung _page_sbw_abrechung = null;
public static page_export _page_export = null;
public static page_import _page_import = null;
public static page_kartenview _page_kartenview = null;
public static page_info _page_info = null;
public static osm_karte _page_osm_karte = null;
public static page_streckenprofil _page_streckenprofil = null;
public static page_qsl _page_qsl = null;
public static page_bergdaten _page_bergdaten = null;
/** Program version "X.Y.Z", a development build "X.Y.ZEn". */
public static String _varversion = "";
/**
 * This holds the platform path separator and is used to join folder names.
 */
public static String _systrenner = "";
/** "Jar" selects the Jar_ keys of the version answer. */
public static String _systyp = "";
/** Tile server of the OSM map page. */
public static String _ftilteserver = "";

	/** Message between two instances of the program (sent with B4XSerializator); keep names and types. */
	public static class _mymessage {
		public String Befehl;
		public String DatenS;
		public Map DatenM;
		public List DatenL;
		public boolean Success;
		public boolean IsInitialized;

		/**
		 * Every field gets a new empty value and IsInitialized becomes true. A message must be
		 * initialized before its Map and List are used.
		 */
		public void Initialize() {
			IsInitialized = true;
			Befehl = "";
			DatenS = "";
			DatenM = new Map();
			DatenL = new List();
			Success = false;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static Class<?> getObject() {
		return main.class;
	}

	/** Starts JavaFX and runs AppStart with a new MainForm on its thread. */
	public static void main(final String[] args) {
		// Start-up is queued on the FX thread. Any exception there is wrapped in a
		// RuntimeException and rethrown on that thread.
		BA.runLater(new Runnable() {
			public void run() {
				try {
					// Process globals must run first, because _process_globals replaces _mainform
					// and all page objects. The Form created on the next lines is the one passed
					// to appstart.
					initializeProcessGlobals();
					_mainform = new Form();
					_mainform.Initialize(ba, "MainForm", 760, 440);
					ba.raiseEvent(null, "appstart", _mainform, args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public static void initializeProcessGlobals() throws Exception {
		// main runs first, so its statics (_systrenner and the pages) exist before the other
		// modules' globals run.
		main._process_globals();
		starter._process_globals();
		dxcc_modul._process_globals();
		eqsl_upload._process_globals();
		get_gma_refs._process_globals();
		gpx_modul._process_globals();
		gpx_service._process_globals();
		karte._process_globals();
		loc_service._process_globals();
		logcheck._process_globals();
		merge_service._process_globals();
		servicemodul._process_globals();
		dbutils._process_globals();
		service_zusatz_info._process_globals();
		setup._process_globals();
	}

public static String  _process_globals() throws Exception{
_fx = new JFX();
_mainform = new Form();
_loc = new localizator();
_setuppage = new setuppage();
_page_logview = new page_logview();
_page_logfilter = new tablogfilter();
_page_logedit = new page_logedit();
_page_sbw_abrechung = new page_sbw_abrechung();
_page_export = new page_export();
_page_import = new page_import();
_page_kartenview = new page_kartenview();
_page_info = new page_info();
_page_osm_karte = new osm_karte();
_page_streckenprofil = new page_streckenprofil();
_page_qsl = new page_qsl();
_page_bergdaten = new page_bergdaten();
_varversion = "1.0.0";
// java.io.File.separator, for example "\" on Windows.
_systrenner = java.io.File.separator;
_systyp = "Jar";
_ftilteserver = "https://tile.openstreetmap.org/{z}/{x}/{y}.png";
return "";
}
/**
 * Sets the folders below DirData("UDXLog_Win"), starts the SysLog file, loads the translations and
 * the lookup maps, then B4XPages creates the main page in MainForm.
 */
public static String  _appstart(Form _form1,String[] _args) throws Exception{
String _dir = "";
_mainform = _form1;
// Each subfolder is created before its path is stored in starter, so modules can write there
// straight away.
_dir = File.DirData("UDXLog_Win");
File.MakeDir(_dir,"Service");
File.MakeDir(_dir,"SysLog");
File.MakeDir(_dir,"Karten");
starter._pfad_service = _dir+_systrenner+"Service";
starter._pfad_syslog = _dir+_systrenner+"SysLog";
starter._pfad_karten = _dir+_systrenner+"Karten";
// gma_locator.txt is written here when the GMA references are updated
starter._liste_gma_pos = starter._pfad_service;
starter._liste_gma_ar_trenner = " - ";
// The yyyyMMdd_HHmmss pattern gives each start its own file, so earlier runs are kept. The
// redirect comes before the first LogImpl, so the start line lands in the file too.
_redirectoutput(starter._pfad_syslog,"UDXLog_Loggin_"+new java.text.SimpleDateFormat("yyyyMMdd_HHmmss").format(new java.util.Date())+".txt");
__c.LogImpl("5100","UDXLog Win "+_varversion+" Start",0);
// Translations are loaded before any page exists, because pages look up text through
// _loc._localize.
_loc._initialize(ba,File.getDirAssets(),"strings.txt");
starter._modemaps_init();
dxcc_modul._initialize();
_mainform.setIcon(_fx.LoadImage(File.getDirAssets(),"logo.png").getObject());
// This is the last step: the pages manager creates the main page only after every path and map
// above is ready.
new b4xpagesmanager()._initialize(ba,_mainform);
return "";
}
/**
 * Adds the file dir/file to the program's output (Log and errors), which still goes to the console.
 */
public static String  _redirectoutput(String _dir,String _file) throws Exception{
// The file is opened in append mode, so a file with the same name grows instead of being
// overwritten.
final java.io.OutputStream _f = new java.io.FileOutputStream(new java.io.File(_dir,_file),true);
System.setOut(_tee(_stdout,_f));
System.setErr(_tee(_stderr,_f));
return "";
}
private static java.io.PrintStream _tee(final java.io.OutputStream _a,final java.io.OutputStream _b) {
// Each byte or block is written to _a (the console) first, then to _b (the file). The PrintStream
// is built with autoflush true.
return new java.io.PrintStream(new java.io.OutputStream() {
public void write(int _c) throws java.io.IOException { _a.write(_c); _b.write(_c); }
public void write(byte[] _d,int _o,int _n) throws java.io.IOException { _a.write(_d,_o,_n); _b.write(_d,_o,_n); }
public void flush() throws java.io.IOException { _a.flush(); _b.flush(); }
},true);
}
/**
 * End of the eQSL upload: the QSL page marks the uploaded QSOs and shows the summary.
 */
public static String  _uploadtoeqsl_fin(String _txt) throws Exception{
__c.LogImpl("5101","UploadToeQSL_Fin",0);
_page_qsl._uploadtoeqsl_fin(_txt);
return "";
}
/**
 * Progress text of the eQSL upload, shown over the QSL page.
 */
public static String  _progdiagalt_change(String _txt) throws Exception{
// The QSL page's _root is the parent the progress text is shown over.
servicemodul._progdiagalt_change(_txt,_page_qsl._root);
return "";
}
/**
 * End of a GPX download or import of gpx_service: the setup page that started it reports the result.
 */
public static String  _gpx_service_fin(boolean _ok,String _err) throws Exception{
_setuppage._gpx_service_fin(_ok,_err);
return "";
}
}
