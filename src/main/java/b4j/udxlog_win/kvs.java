/*
 * Keeps the settings in SQLite, one table per section, plus an in-memory map for each. _initialize
 * opens the file, builds the default maps and passes each to _loadsection, which creates the table
 * if needed and overwrites defaults with the stored rows. The rest of the program reads _setupkey
 * and _osm_key. _savesetupmap writes both the table and the matching map, so the two stay in step.
 * _initialize must run before any save, because it opens _sql and replaces the empty maps set by
 * _class_globals.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Settings store over Setup_UDX.db in DirData("UDXLog_Win")/Service. Each section is a table of
 * key/value rows (Setup, OSM) and is held in an ordered map; the defaults come first, so a key
 * missing from the file still reads sensibly and the bands keep their order.
 */
public class kvs extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public static HashMap<String, Method> htSubs;

	/**
	 * Each instance gets one BA, while the reflected sub table htSubs is built once and shared by
	 * all instances. _class_globals then runs directly in shell mode, or through the class_globals
	 * event otherwise.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.kvs", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.kvs.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
	}

 public anywheresoftware.b4a.keywords.Common __c = null;
public SQL _sql = null;
public String _pfad = "";
/**
 * Section "Setup" and section "OSM", values as stored strings.
 */
public Map _setupkey = null;
public Map _osm_key = null;
public main _main = null;
public String  _class_globals() throws Exception{
_sql = new SQL();
_pfad = "";
_setupkey = new Map();
_osm_key = new Map();
return "";
}
/**
 * Opens (or creates) the settings file and loads both sections over their defaults.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// The folder is created first so that InitializeSQLite, with its create flag True, can make
// Setup_UDX.db inside it.
File.MakeDir(File.DirData("UDXLog_Win"),"Service");
_pfad = File.Combine(File.DirData("UDXLog_Win"),"Service");
_sql.InitializeSQLite(_pfad,"Setup_UDX.db",Common.True);
// All defaults are strings, like the stored values. A key found in the file keeps its default
// position but takes the stored value, and stored keys missing from this list are appended at the
// end.
Map _d = Common.createMap(new Object[]{"LogPfad",File.getDirApp()+_main._systrenner+"Logs","DateFormat","dd.MM.yyyy",
"SaveMode","3","SaveFormat","yyyyMMdd","SaveName","UDXLog","Modes","FM,SSB,CW,RTTY,PSK,FT8","Setup_Pos_CallListe","Intern","Listen_Extern","0",
"SetUp3_AutoClear","1","SetUp3_AutoFill_Namen","1","SetUp3_AutoFill_QSL","1","SetUp3_CallUp","1","SetUp3_FillZumBerg","1","SetUp3_FillZumBerg_Tol","0",
"SetUp3_JumpP","1","SetUp3_Save_Locator","1","SetUp3_Save_Namen","1","SetUp3_Save_QSL","1","SetUp3_WorkB4_Zeit","60","SetUp3_InfoNewVersion","1",
"SetUp3_Layout","0","SetUp3_Layout_Changed","nein","SetUp3_LogV","0","SysLog_Begrenzen","0","Home_Lat","","Home_Lon",""});
// every band on, in the order of servicemodul's band table
for (String _b : servicemodul._bandname) {
// The band keys are added after the fixed keys, so in _setupkey they follow the general settings.
_d.Put((Object)("Band_"+_b),(Object)("1"));
}
_setupkey = _loadsection("Setup",_d);
_osm_key = _loadsection("OSM",Common.createMap(new Object[]{"View","0","View_Profil","0","OnTop","0","ShowGrid","0","ShowCenter","0",
"fShowCenterLatLng","0","fShowZoom","1","fShowScale","0","OfflineMode_Multi","4"}));
return "";
}
/**
 * Creates the section's table when missing and lays its stored rows over the defaults.
 */
public Map  _loadsection(String _section,Map _m) throws Exception{
SQL.ResultSetWrapper _rs = null;
// key is the PRIMARY KEY, which lets the INSERT OR REPLACE in _savesetupmap overwrite a key
// instead of adding a second row.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS ["+_section+"] (key TEXT PRIMARY KEY, value TEXT)");
_rs = _sql.ExecQuery("SELECT key, value FROM ["+_section+"]");
while (_rs.NextRow()) {
// _m is filled and then returned, so the caller's defaults map itself becomes the section map.
_m.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
}
_rs.Close();
return _m;
}
public String  _savesetup() throws Exception{
_savesetupmap("Setup",_setupkey);
return "";
}
/**
 * Writes the entries into table _section and into the matching map. Booleans are stored as 1/0,
 * because the readers compare with "1" or read the value as a number.
 */
public String  _savesetupmap(String _section,Map _kv) throws Exception{
Map _target = null;
Object _k = null;
String _v = "";
// Any section name other than OSM (case ignored) is mirrored into _setupkey.
_target = _setupkey;
if (_section.equalsIgnoreCase("OSM")) { 
_target = _osm_key;};
final BA.IterableList group1 = _kv.Keys();
final int groupLen1 = group1.getSize();
for (int index1 = 0; index1 < groupLen1; index1++) {
_k = group1.Get(index1);
_v = BA.ObjectToString(_kv.Get(_k));
if (_kv.Get(_k) instanceof Boolean) { 
// Every other value is stored as its ObjectToString text, and the map receives the same string, so
// map and table hold identical values.
_v = BA.ObjectToBoolean(_kv.Get(_k)) ? "1" : "0";};
// The two-value VALUES clause depends on the column order key, value that _loadsection created.
_sql.ExecNonQuery2("INSERT OR REPLACE INTO ["+_section+"] VALUES (?, ?)",Common.ArrayToList(new Object[]{_k,(Object)(_v)}));
_target.Put(_k,(Object)(_v));
}
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
