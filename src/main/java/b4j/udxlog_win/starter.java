/*
 * Shared application state for a JavaFX logging program, held in static fields, plus the routines
 * that fill and persist it. _process_globals creates the empty collections, the table DDL, the
 * column-name array and the three pieces of the map page. _start_genlisten then loads prefix,
 * reference, mountain and locator lists from asset or user files, runs CallListe by name, fills
 * the column aliases and builds the transliteration map. _modemaps_init fills the mode and band
 * lookup tables. The window helpers store per-window geometry in one map written to WindowPos.udx
 * under _pfad_service and restore it clamped to the screens. Every routine expects
 * _process_globals to have run first, because each calls Initialize, Put or Add on fields that it
 * creates.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import javafx.stage.Screen;

/**
 * Static-only module; mostCurrent and ba are the hooks the runtime uses to reach it.
 */
public class starter {
	public static starter mostCurrent = new starter();
	public static BA ba;

	static {
		// The FxBA is bound to this class name, and every setLastException call and the CallSubNew
		// at the end of _start_genlisten go through it.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.starter", null);
		// Registers this class's subs for lookup by name, which is what lets CallSubNew reach
		// "CallListe" as a string.
		ba.loadHtSubs(starter.class);
		// Only when the BA class name ends in ShellBA are the SHELL and CREATE events raised, the
		// second passing this class name and the BA itself.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			Object tb = null;
			ba.raiseEvent2(tb, true, "SHELL", false, new Object[0]);
			ba.raiseEvent2((Object)null, true, "CREATE", true, new Object[]{"b4j.udxlog_win.starter", ba});
			
		}
		
	}
    
	
/**
 * Every keyword call (logging, File, DateTime, Regex) goes through this reference, so it must be
 * non-null before any sub here runs.
 */
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
public static b4j.udxlog_win.bctoast _toast = null;
/**
 * Window geometry keyed "<name>_left/_top/_width/_height/_iconified"; the save routines rewrite
 * the whole map to WindowPos.udx on every call.
 */
public static anywheresoftware.b4a.objects.collections.Map _windowposm = null;
public static anywheresoftware.b4a.objects.collections.Map _windowposd = null;
/**
 * DDL for the log table; its column order after id matches _colname.
 */
public static String _tablegenquery = "";
public static anywheresoftware.b4a.objects.collections.List _varprefixlist = null;
/**
 * Call-sign prefixes split into groups by the group tag in gma_references.txt (1, 2, 3, 2_a, 2_b,
 * 3_a, 3_b), or by the built-in fallback lists.
 */
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_1 = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_2 = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_3 = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_2_a = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_2_b = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_3_a = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_3_b = null;
/**
 * Key/value pairs read from gma_locator.txt; stays empty if that file cannot be read.
 */
public static anywheresoftware.b4a.objects.collections.Map _liste_gma = null;
public static String _liste_gma_pos = "";
public static anywheresoftware.b4a.objects.collections.List _liste_gma_ar = null;
public static String _liste_gma_ar_trenner = "";
public static anywheresoftware.b4a.objects.collections.Map _sota_assoz = null;
/**
 * Lines of bergliste.txt with the version line, if any, removed.
 */
public static anywheresoftware.b4a.objects.collections.List _liste_berge = null;
/**
 * Call list chosen by the Setup_Pos_CallListe setting in _callliste.
 */
public static anywheresoftware.b4a.objects.collections.List _liste2 = null;
/**
 * "Bergliste, Vers. ..." when the first list line carries a version, otherwise a single space.
 */
public static String _vers_bergliste = "";
public static anywheresoftware.b4a.objects.collections.List _varcotadllist = null;
public static anywheresoftware.b4a.objects.collections.List _variotalist = null;
public static anywheresoftware.b4a.objects.collections.List _variotalist_2 = null;
public static anywheresoftware.b4a.objects.collections.List _vartplist = null;
public static anywheresoftware.b4a.objects.collections.Map _varcountryassoz = null;
/**
 * These three maps are replaced by the maps returned from _service_zusatz_info._readmapnamen for
 * "Name", "Locator" and "QSL".
 */
public static anywheresoftware.b4a.objects.collections.Map _callname = null;
public static anywheresoftware.b4a.objects.collections.Map _callloc = null;
public static anywheresoftware.b4a.objects.collections.Map _callqsl = null;
public static String _varfilter = "";
public static String _varfilterold = "";
public static anywheresoftware.b4j.objects.SQL _sql_t = null;
public static String _sql_t_datei = "";
public static String _pfad_syslog = "";
public static String _pfad_service = "";
public static String _pfad_karten = "";
public static boolean _progdialogspin_run = false;
public static boolean _progdialogalt_run = false;
public static boolean _progdialogbar_run = false;
public static String _vardatumtrenn = "";
public static byte _vardatumposd = (byte)0;
public static byte _vardatumposm = (byte)0;
public static byte _vardatumposy = (byte)0;
/**
 * Eleven display aliases, filled from the semicolon-separated localized "txt_LogHead" text.
 */
public static String[] _colnamealias = null;
/**
 * Database column names indexed by position, matching the DDL in _tablegenquery.
 */
public static String[] _colname = null;
/**
 * Character-to-replacement map used for transliteration; it also maps printable ASCII to itself.
 */
public static anywheresoftware.b4a.objects.collections.Map _mreplace = null;
/**
 * The map page is assembled from _karte_html_grund, script text produced elsewhere,
 * _karte_html_ende_1 and _karte_html_ende_2; the last piece reads a variable named center that
 * none of these three defines, so the inserted text must define it.
 */
public static String _karte_html_grund = "";
public static String _karte_html_ende_1 = "";
public static String _karte_html_ende_2 = "";
/**
 * Handle on calls.db; _callliste opens and closes it within one call.
 */
public static anywheresoftware.b4j.objects.SQL _sql_calls = null;
/**
 * Mode lookup tables filled by _modemaps_init; before that they are only empty instances.
 */
public static anywheresoftware.b4a.objects.collections.Map _mode_map = null;
public static anywheresoftware.b4a.objects.collections.Map _mode_cbr = null;
public static anywheresoftware.b4a.objects.collections.Map _mode_edi = null;
public static anywheresoftware.b4a.objects.collections.Map _data_edi = null;
public static anywheresoftware.b4a.objects.collections.Map _data_cbr = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;

/**
 * Class handed to CallSubNew so the runtime can find CallListe on this module.
 */
public static Class<?> getObject() {
return starter.class;
}
/**
 * Resets every field to its empty or initial value, so running it again discards anything loaded
 * since.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_toast = new b4j.udxlog_win.bctoast();
_windowposm = new anywheresoftware.b4a.objects.collections.Map();
_windowposd = new anywheresoftware.b4a.objects.collections.Map();
// The column names here, including the spelling "Recive", must stay identical to the _colname
// entries.
_tablegenquery = "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT,GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)";
_varprefixlist = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_1 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2_a = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2_b = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3_a = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3_b = new anywheresoftware.b4a.objects.collections.List();
_liste_gma = new anywheresoftware.b4a.objects.collections.Map();
_liste_gma_pos = "";
_liste_gma_ar = new anywheresoftware.b4a.objects.collections.List();
_liste_gma_ar_trenner = "";
_sota_assoz = new anywheresoftware.b4a.objects.collections.Map();
_liste_berge = new anywheresoftware.b4a.objects.collections.List();
_liste2 = new anywheresoftware.b4a.objects.collections.List();
_vers_bergliste = "";
_varcotadllist = new anywheresoftware.b4a.objects.collections.List();
_variotalist = new anywheresoftware.b4a.objects.collections.List();
_variotalist_2 = new anywheresoftware.b4a.objects.collections.List();
_vartplist = new anywheresoftware.b4a.objects.collections.List();
_varcountryassoz = new anywheresoftware.b4a.objects.collections.Map();
_callname = new anywheresoftware.b4a.objects.collections.Map();
_callloc = new anywheresoftware.b4a.objects.collections.Map();
_callqsl = new anywheresoftware.b4a.objects.collections.Map();
_varfilter = "";
_varfilterold = "";
_sql_t = new anywheresoftware.b4j.objects.SQL();
_sql_t_datei = "";
_pfad_syslog = "";
_pfad_service = "";
_pfad_karten = "";
_progdialogspin_run = false;
_progdialogalt_run = false;
_progdialogbar_run = false;
_vardatumtrenn = "";
_vardatumposd = (byte)(0);
_vardatumposm = (byte)(0);
_vardatumposy = (byte)(0);
// Both arrays start filled with "" so that slots never assigned read as empty strings rather than
// null.
_colnamealias = new String[(int) (11)];
java.util.Arrays.fill(_colnamealias,"");
_colname = new String[(int) (15)];
java.util.Arrays.fill(_colname,"");
// Slots 0 to 9 and 11 to 14 get names; slot 10 keeps the empty string from the fill.
_colname[(int) (0)] = "Datum";
_colname[(int) (1)] = "Zeit";
_colname[(int) (2)] = "Call";
_colname[(int) (3)] = "Send";
_colname[(int) (4)] = "Recive";
_colname[(int) (5)] = "Band";
_colname[(int) (6)] = "Mode";
_colname[(int) (7)] = "vomBerg";
_colname[(int) (8)] = "zumBerg";
_colname[(int) (9)] = "Kommentar";
_colname[(int) (11)] = "GMA_Upload";
_colname[(int) (12)] = "QSL_SND";
_colname[(int) (13)] = "QSL_SND_Date";
_colname[(int) (14)] = "QSL_RCV";
_mreplace = new anywheresoftware.b4a.objects.collections.Map();
// Head of the map page: it loads the mapping script, builds a map in the EPSG:900913 projection
// shown in EPSG:4326 coordinates, adds an OpenStreetMap layer and a vector layer named "Berge",
// and defines the marker styles. init() is left open for the marker script that follows.
_karte_html_grund = "\n<!DOCTYPE html>\n<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n<title>Erstellt mit UDXLog</title>\n\n<script type=\"text/javascript\"\n   src=\"https://openlayers-host.example/OpenLayers/OpenLayers.js\"></script>\n\n<script type=\"text/javascript\">\n  PROJECTION_4326 = new OpenLayers.Projection(\"EPSG:4326\");\n  PROJECTION_MERC = new OpenLayers.Projection(\"EPSG:900913\");\n\n  function init() {\n     map = new OpenLayers.Map(\"map\", {\n      controls : [ new OpenLayers.Control.PanZoomBar(),\n        new OpenLayers.Control.Navigation(),\n        new OpenLayers.Control.LayerSwitcher(),\n        new OpenLayers.Control.MousePosition(),\n        new OpenLayers.Control.Attribution()],\n      maxExtent : new OpenLayers.Bounds(-20037508.34, -20037508.34, 20037508.34, 20037508.34),\n      numZoomLevels : 18,\n      maxResolution : 156543,\n      units : 'm',\n      projection : PROJECTION_MERC,\n      displayProjection : PROJECTION_4326\n    });\n\n    // OSM Layer\n    var osmLayer = new OpenLayers.Layer.OSM(\"OpenStreetMap\");\n    map.addLayer(osmLayer);\n\n    \n    // Vector Layer\n    var VectorLayer = new OpenLayers.Layer.Vector(\"Berge\");\n    map.addLayer(VectorLayer);\n\n\tvar b_b = {externalGraphic: 'https://www.cqgma.org/pins/b_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar y_b = {externalGraphic: 'https://www.cqgma.org/pins/y_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar r_b = {externalGraphic: 'https://www.cqgma.org/pins/r_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar g_b = {externalGraphic: 'https://www.cqgma.org/pins/g_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar b_y = {externalGraphic: 'https://www.cqgma.org/pins/b_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar y_y = {externalGraphic: 'https://www.cqgma.org/pins/y_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar r_y = {externalGraphic: 'https://www.cqgma.org/pins/r_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar g_y = {externalGraphic: 'https://www.cqgma.org/pins/g_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar b_r = {externalGraphic: 'https://www.cqgma.org/pins/b_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar y_r = {externalGraphic: 'https://www.cqgma.org/pins/y_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar r_r = {externalGraphic: 'https://www.cqgma.org/pins/r_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar g_r = {externalGraphic: 'https://www.cqgma.org/pins/g_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar b_g = {externalGraphic: 'https://www.cqgma.org/pins/b_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar y_g = {externalGraphic: 'https://www.cqgma.org/pins/y_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar r_g = {externalGraphic: 'https://www.cqgma.org/pins/r_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar g_g = {externalGraphic: 'https://www.cqgma.org/pins/g_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\n\tvar icon0 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/green-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar icon1 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/red-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar icon2 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/yellow-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar icon3 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/blue-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar icon4 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/purple-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\n";
// Continues init(): adds a select control on VectorLayer and wires the select and unselect events
// to the popup handlers defined in _karte_html_ende_2.
_karte_html_ende_1 = "\n\t\t\n    // Interaction; not needed for initial display.\n    selectControl = new OpenLayers.Control.SelectFeature(VectorLayer);\n    map.addControl(selectControl);\n    selectControl.activate();\n\n    VectorLayer.events.on({\n\t'featureselected' : onFeatureSelect,\n\t'featureunselected' : onFeatureUnselect\n    });\n";
// Transforms center to the map projection, centres at zoom level 8, closes init(), defines the
// popup open and close handlers and ends the page with a full-size map div whose onload runs
// init().
_karte_html_ende_2 = "\n    var centerAsMerc = center.transform(PROJECTION_4326, PROJECTION_MERC);\n    map.setCenter(centerAsMerc, 8);\n  }\n\n  // code of: http://docs.openlayers.org/library/overlays.html#displaying-popups\n\n  function onPopupClose(evt) {\n\t// 'this' is the popup.\n    selectControl.unselect(this.feature);\n  }\n\n  function onFeatureSelect(evt) {\n    feature = evt.feature;\n    popup = new OpenLayers.Popup.FramedCloud(\"featurePopup\",\n      feature.geometry.getBounds().getCenterLonLat(),\n        new OpenLayers.Size(5, 5), \"<br>\"\n          + feature.attributes.title + \"<br>\"\n          + feature.attributes.description, null, true,\n        onPopupClose);\n    feature.popup = popup;\n    popup.feature = feature;\n    map.addPopup(popup);\n  }\n\n  function onFeatureUnselect(evt) {\n    feature = evt.feature;\n    if (feature.popup) {\n      popup.feature = null;\n      map.removePopup(feature.popup);\n      feature.popup.destroy();\n      feature.popup = null;\n    }\n  }\n</script>\n\n<style type=\"text/css\">\nhtml,body,#map {\n  width: 100%;\n  height: 100%;\n  margin: 0;\n}\n</style>\n\n</head>\n<body onload=\"init()\">\n  <div id=\"map\"></div>\n</body>\n</html>\n";
_sql_calls = new anywheresoftware.b4j.objects.SQL();
_mode_map = new anywheresoftware.b4a.objects.collections.Map();
_mode_cbr = new anywheresoftware.b4a.objects.collections.Map();
_mode_edi = new anywheresoftware.b4a.objects.collections.Map();
_data_edi = new anywheresoftware.b4a.objects.collections.Map();
_data_cbr = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Opens calls.db, or creates and seeds it from the bundled list. It then fills _liste2 from one of
 * three sources chosen by the setup key and closes the database again. Auto mode reads the
 * database, so the seeding and purge steps above it decide which calls appear there.
 */
public static String  _callliste() throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rsc = null;
anywheresoftware.b4a.objects.collections.List _lm = null;
int _li = 0;
long _datumlocksql = 0L;
int _da = 0;
String _datajes = "";
__c.LogImpl("553215233","=== Lade Call Liste ===",0);
if (__c.File.Exists(_pfad_service,"calls.db")) { 
__c.LogImpl("553215236","=C== Existiert, Counter begrenzen und alte L\u00f6schen",0);
// False here opens an existing file without creating it; the else branch passes True to create it.
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",__c.False);
// Cap the counters and purge calls not heard for 380 days
_sql_calls.ExecNonQuery(("UPDATE Calls SET Counter = 10 WHERE Counter > 10"));
_sql_calls.ExecNonQuery(("DELETE FROM Calls WHERE LastHeard < "+__c.SmartStringFormatter("",(Object)(__c.DateTime.getNow()-(380*86400000L)))+" AND DontDelete <> 1"));
 }else {
__c.LogImpl("553215241","=C== Wird angelegt",0);
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",__c.True);
_sql_calls.ExecNonQuery(("CREATE TABLE IF NOT EXISTS Calls (Call TEXT PRIMARY KEY,LastHeard INTEGER, Counter INTEGER, DontDelete INTEGER)"));
_lm = new anywheresoftware.b4a.objects.collections.List();
// Seed the new database from the bundled call list
_lm = __c.File.ReadList(__c.File.getDirAssets(),"callliste.txt");
// One timestamp is shared by every seeded row, so they all age out together 380 days later unless
// they are updated.
_datumlocksql = __c.DateTime.getNow();
__c.LogImpl("553215247",BA.NumberToString(_datumlocksql),0);
{
final int step14 = 1;
final int limit14 = (int) (_lm.getSize()-1);
for (_li = (int) (0) ; (step14 > 0 && _li <= limit14) || (step14 < 0 && _li >= limit14); _li = ((int)(0 + _li + step14)) ) {
_datajes = BA.ObjectToString(_lm.Get(_li));
// Blank lines are skipped. Because Call is the primary key, INSERT OR REPLACE leaves one row per
// distinct call when the list has duplicates. The counter of 5 makes every seeded call meet the
// Counter >= 5 filter of Auto mode.
if (_datajes.trim().length()>0) { 
_sql_calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, 5, 0)",__c.ArrayToList(new Object[]{(Object)(_datajes.trim()),(Object)(_datumlocksql)}));
 };
 }
};
 };
// Starts as an empty list, so a failing external read leaves _liste2 empty rather than null.
_liste2.Initialize();
try { _da = (int) (0);
// switchObjectToInt maps "Extern" to case 0 and "Auto" to case 1; "Intern", the default, and any
// other value fall to the bundled list.
switch (BA.switchObjectToInt(_main._setuppage._kvs._setupkey.GetDefault("Setup_Pos_CallListe","Intern"),"Extern","Auto")) {
case 0: {
__c.LogImpl("553215265","=C== Lade exteren Call Liste",0);
_liste2 = __c.File.ReadList(_main._setuppage._varlogpfad+_main._systrenner+"Listen","callliste.txt");
 break; }
case 1: {
__c.LogImpl("553215268","=C== Auto Liste laden....",0);
// Marks Auto mode so the catch block knows to fall back to the bundled list; an Extern failure
// gets no fallback.
_da = (int) (1);
_rsc = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// Only calls with a counter of at least 5 count, which covers seeded calls and calls whose counter
// reached 5.
_rsc = _sql_calls.ExecQuery("SELECT Call FROM Calls WHERE Counter >=5");
while (_rsc.NextRow()) {
_liste2.Add((Object)(_rsc.GetString2((int) (0))));
 }
;
__c.LogImpl("553215275","=C== Anzahl: "+BA.NumberToString(_liste2.getSize()),0);
 break; }
default: {
__c.LogImpl("553215277","=C== Lade Interne Call Liste",0);
_liste2 = __c.File.ReadList(__c.File.getDirAssets(),"callliste.txt");
 break; }
}
;
 } 
       catch (Exception e77) {
			ba.setLastException(e77); __c.LogImpl("553215281","Fehler beim Einlesen der Call Liste_Berge, File.Exists erkennt es nicht, daher SOTA_assoz",0);
// Fall back to the bundled list when the automatic list failed
if (_da==1) { 
__c.LogImpl("553215283","Lade Interne Call Liste",0);
_liste2 = __c.File.ReadList(__c.File.getDirAssets(),"callliste.txt");
 };
 };
// Closing here means any later use of _sql_calls needs a new InitializeSQLite.
_sql_calls.Close();
return "";
}
/**
 * Stores one window's state in _windowposm under keys built from the target, with spaces turned
 * into underscores: "Setup Page" becomes "Setup_Page_left" and so on. Then writes the whole map to
 * WindowPos.udx under _pfad_service.
 */
public static String  _formtomap_save(anywheresoftware.b4j.objects.Form _form,String _target) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
boolean _iconified = false;
__c.LogImpl("553018626","Write Window Pos nach: "+_pfad_service,0);
__c.LogImpl("553018627","Target: : "+_target,0);
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(),_form);
// The iconified state is read from the underlying JavaFX stage
_iconified = BA.ObjectToBoolean(_jo.GetFieldJO("stage").RunMethod("isIconified",(Object[]) __c.Null));
_windowposm.Put((Object)(_target.replace(" ","_")+"_iconified"),(Object)(_iconified));
// When the window is iconified only the flag is updated, so the last geometry saved for it in the
// map stays in place.
if (_iconified==__c.False) { 
_windowposm.Put((Object)(_target.replace(" ","_")+"_left"),(Object)(_form.getWindowLeft()));
_windowposm.Put((Object)(_target.replace(" ","_")+"_top"),(Object)(_form.getWindowTop()));
_windowposm.Put((Object)(_target.replace(" ","_")+"_width"),(Object)(_form.getWindowWidth()));
_windowposm.Put((Object)(_target.replace(" ","_")+"_height"),(Object)(_form.getWindowHeight()));
 };
__c.LogImpl("553018645",BA.ObjectToString(_windowposm),0);
__c.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Same keys as _formtomap_save, but with caller-supplied geometry and iconified forced to false.
 * The parameter order is left, top, height, width.
 */
public static String  _formtomap_save2(double _left,double _top,double _height,double _width,String _target) throws Exception{
__c.LogImpl("553084162","Write Window Pos 2 nach: "+_pfad_service,0);
_windowposm.Put((Object)(_target.replace(" ","_")+"_iconified"),(Object)(__c.False));
_windowposm.Put((Object)(_target.replace(" ","_")+"_left"),(Object)(_left));
_windowposm.Put((Object)(_target.replace(" ","_")+"_top"),(Object)(_top));
_windowposm.Put((Object)(_target.replace(" ","_")+"_width"),(Object)(_width));
_windowposm.Put((Object)(_target.replace(" ","_")+"_height"),(Object)(_height));
__c.LogImpl("553084176",BA.ObjectToString(_windowposm),0);
__c.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Puts the form's stage into full-screen mode through JavaObject, since the Form wrapper is not
 * used for this call.
 */
public static String  _maximizeform(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _javafx = null;
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(),_form);
_javafx = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(),_jo.GetField("stage"));
_javafx.RunMethod("setFullScreen",new Object[]{(Object)(__c.True)});
return "";
}
/**
 * Rebuilds the mode tables from scratch. _mode_map groups AM, FM and SSB as 1 and CW, RTTY and
 * SSTV as 2. _mode_cbr gives a two-letter code and _mode_edi a number; ATV appears only in
 * _mode_edi, so looking it up in the other two finds no entry.
 */
public static String  _modemaps_init() throws Exception{
_mode_map.Initialize();
_mode_map.Put((Object)("AM"),(Object)(1));
_mode_map.Put((Object)("FM"),(Object)(1));
_mode_map.Put((Object)("SSB"),(Object)(1));
_mode_map.Put((Object)("CW"),(Object)(2));
_mode_map.Put((Object)("RTTY"),(Object)(2));
_mode_map.Put((Object)("SSTV"),(Object)(2));
_mode_cbr.Initialize();
_mode_cbr.Put((Object)("AM"),(Object)("PH"));
_mode_cbr.Put((Object)("FM"),(Object)("FM"));
_mode_cbr.Put((Object)("SSB"),(Object)("PH"));
_mode_cbr.Put((Object)("CW"),(Object)("CW"));
_mode_cbr.Put((Object)("RTTY"),(Object)("RY"));
_mode_cbr.Put((Object)("SSTV"),(Object)("DG"));
_mode_edi.Initialize();
_mode_edi.Put((Object)("SSB"),(Object)(1));
_mode_edi.Put((Object)("CW"),(Object)(2));
_mode_edi.Put((Object)("AM"),(Object)(5));
_mode_edi.Put((Object)("FM"),(Object)(6));
_mode_edi.Put((Object)("RTTY"),(Object)(7));
_mode_edi.Put((Object)("SSTV"),(Object)(8));
_mode_edi.Put((Object)("ATV"),(Object)(9));
// Band tables keyed by servicemodul's band names (and the ADIF names of 222 and 902 MHz): Cabrillo's band designator from 50 MHz up, EDI's PBand.
_data_cbr = __c.createMap(new Object[] {(Object)("6m"),(Object)("50"),(Object)("4m"),(Object)("70"),(Object)("2m"),(Object)("144"),(Object)("1.25m"),(Object)("222"),(Object)("70cm"),(Object)("432"),(Object)("33cm"),(Object)("902"),(Object)("23cm"),(Object)("1.2G"),(Object)("13cm"),(Object)("2.3G"),(Object)("9cm"),(Object)("3.4G"),(Object)("6cm"),(Object)("5.7G"),(Object)("3cm"),(Object)("10G"),(Object)("1,2cm"),(Object)("24G"),(Object)("6mm"),(Object)("47G"),(Object)("4mm"),(Object)("75G")});
_data_edi = __c.createMap(new Object[] {(Object)("6m"),(Object)("50 MHz"),(Object)("4m"),(Object)("70 MHz"),(Object)("2m"),(Object)("144 MHz"),(Object)("70cm"),(Object)("432 MHz"),(Object)("23cm"),(Object)("1,3 GHz"),(Object)("13cm"),(Object)("2,3 GHz"),(Object)("9cm"),(Object)("3,4 GHz"),(Object)("6cm"),(Object)("5,7 GHz"),(Object)("3cm"),(Object)("10 GHz"),(Object)("1,2cm"),(Object)("24 GHz"),(Object)("6mm"),(Object)("47 GHz"),(Object)("4mm"),(Object)("76 GHz")});
return "";
}
/**
 * Applies stored geometry to a form, then pulls it back onto the screens. Keys are built from
 * formname as given, without the space-to-underscore step of the save routines, so callers must
 * pass the underscored name. Any exception while reading or applying is logged, and the remaining
 * steps are skipped.
 */
public static String  _setformfrommap(anywheresoftware.b4a.objects.collections.Map _map,anywheresoftware.b4j.objects.Form _form,String _formname) throws Exception{
boolean _left = false;
boolean _top = false;
anywheresoftware.b4j.objects.JFX.ScreenWrapper _sc = null;
anywheresoftware.b4a.BA.IterableList group19;
int index19;
int groupLen19;
__c.LogImpl("552953092","+++++++++++++++++++++++++++++++++++++++"+"\n"+"Set"+"From Map: "+__c.SmartStringFormatter("",(Object)(_formname))+"\n"+__c.SmartStringFormatter("",_map.getObject())+"",0);
try { _form.setWindowLeft(BA.ObjectToNumber(_map.Get((Object)(_formname+"_left"))));
_form.setWindowTop(BA.ObjectToNumber(_map.Get((Object)(_formname+"_top"))));
_form.setWindowWidth(BA.ObjectToNumber(_map.Get((Object)(_formname+"_width"))));
_form.setWindowHeight(BA.ObjectToNumber(_map.Get((Object)(_formname+"_height"))));
// Each flag is set if the coordinate falls inside the range of any screen, checked separately, so
// left may match one screen and top another.
_left = __c.False;
_top = __c.False;
// Check that the stored position lies on one of the screens and fit the size to it
_sc = new anywheresoftware.b4j.objects.JFX.ScreenWrapper();
group19 = _fx.getScreens();
index19 = 0;
groupLen19 = group19.getSize();
for (;index19 < groupLen19;index19++){
_sc = (anywheresoftware.b4j.objects.JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.ScreenWrapper(),(Screen) group19.Get(index19));
if (_form.getWindowLeft()>=_sc.getMinX() && _form.getWindowLeft()<=_sc.getMaxX()) { 
_left = __c.True;
__c.LogImpl("552953113","Left",0);
__c.LogImpl("552953114","Screen min "+__c.SmartStringFormatter("",(Object)(_sc.getMinX()))+", "+__c.SmartStringFormatter("",(Object)(_sc.getMaxX()))+"",0);
 };
if (_form.getWindowTop()>=_sc.getMinY() && _form.getWindowTop()<=_sc.getMaxY()) { 
_top = __c.True;
__c.LogImpl("552953119","Top",0);
__c.LogImpl("552953120","Screen min "+__c.SmartStringFormatter("",(Object)(_sc.getMinY()))+", "+__c.SmartStringFormatter("",(Object)(_sc.getMaxY()))+"",0);
 };
// Height is compared with each screen's MaxY: a stored height of 1200 on a screen with MaxY 1080
// becomes 1030. With several screens, each one the window exceeds shrinks it again.
if (_form.getWindowHeight()>_sc.getMaxY()) { 
_form.setWindowHeight((_sc.getMaxY()-50));
__c.LogImpl("552953125","Hight",0);
 };
// Width works the same way with a 20-pixel margin: a width of 2000 against MaxX 1920 becomes 1900.
if (_form.getWindowWidth()>_sc.getMaxX()) { 
_form.setWindowWidth((_sc.getMaxX()-20));
__c.LogImpl("552953130","Width",0);
 };
 }
;
// A coordinate that matched no screen is reset to 0, the primary screen's origin edge.
if (__c.Not(_left)) { 
_form.setWindowLeft((double) (0));
__c.LogImpl("552953135","Left 1",0);};
if (__c.Not(_top)) { 
_form.setWindowTop((double) (0));
__c.LogImpl("552953139","Top 1",0);};
 } 
       catch (Exception e124) {
			ba.setLastException(e124); __c.LogImpl("552953142","Fehler beim einlesen von "+_formname,0);
__c.LogImpl("552953143",BA.ObjectToString(__c.LastException(ba)),0);
 };
if ((_formname).equals("setup_page")) { 
__c.LogImpl("552953148","Info: "+BA.NumberToString(_form.getWindowHeight()),0);};
__c.LogImpl("552953151","-------------------------------------------------------",0);
return "";
}
/**
 * Startup loader. It fills the prefix and reference lists, reads the association maps, mountain
 * list and locator map, runs CallListe, sets the column aliases and date format, and builds the
 * transliteration map. Each file read has its own try/catch, so one missing asset leaves only its
 * own collection empty or on fallback values.
 */
public static String  _start_genlisten() throws Exception{
anywheresoftware.b4a.objects.collections.List _lrefl = null;
int _li = 0;
String[] _lb = null;
String _z_0 = "";
int _ci = 0;
String _c = "";
_varprefixlist.Initialize();
_varprefixlist.AddAll(__c.ArrayToList(new String[]{"da","db","dc","dd","de","df","dg","dh","dj","dk","dl","dm","dn","do","dq","dr","ok","ol","om","sp","sq","sn","so","hf","hg","oe","hb","pa","pe","pg","pi","pf","ph","pc","oz","sm","sk","sa","se","sc","si","sg","sj","sf"}));
_varcotadllist.Initialize();
_varcotadllist.AddAll(__c.ArrayToList(new String[]{"BBN","BLB","BOB","BRB","FBN","HBN","HHB","KAB","MVB","NBN","NRB","NSB","OBB","RBN","RPB","SAB","SAR","SAX","SHB","SWB","THB","WBB","WNB","WSB"}));
_vartplist.Initialize2(__c.ArrayToList(new String[]{"TPBM","TPDO","TPKA","TPLI","TPSA","TPSX","TPTH","TPUS"}));
_variotalist.Initialize();
_variotalist.AddAll(__c.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
// Initialize2 replaces the contents just added with the same seven continent codes.
_variotalist.Initialize2(__c.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
_variotalist_2.Initialize2(__c.ArrayToList(new String[]{"EU-","AS-","AF-","NA-","SA-","OC-","AN-"}));
_varcountryassoz.Initialize();
try { __c.LogImpl("552887574","Lese ContryAssoz File",0);
// If the read fails, the map stays the empty one initialized above.
_varcountryassoz = __c.File.ReadMap(__c.File.getDirAssets(),"countryassoz.txt");
 } 
       catch (Exception e150) {
			ba.setLastException(e150); __c.LogImpl("552887577","ContryAssoz File exestiert nicht",0);
 };
_sota_assoz.Initialize();
try { _sota_assoz = __c.File.ReadMap(__c.File.getDirAssets(),"assoz_sota.txt");
 } 
       catch (Exception e155) {
			ba.setLastException(e155); __c.LogImpl("552887587","File assoz_SOTA existiert nicht",0);
 };
_callname.Initialize();
_callname = _service_zusatz_info._readmapnamen("Name");
_callloc.Initialize();
_callloc = _service_zusatz_info._readmapnamen("Locator");
_callqsl.Initialize();
_callqsl = _service_zusatz_info._readmapnamen("QSL");
_varrefprefix_1.Initialize();
_varrefprefix_2.Initialize();
_varrefprefix_3.Initialize();
_varrefprefix_2_a.Initialize();
_varrefprefix_2_b.Initialize();
_varrefprefix_3_a.Initialize();
_varrefprefix_3_b.Initialize();
_lrefl = new anywheresoftware.b4a.objects.collections.List();
try { __c.LogImpl("552887613","Referenzliste wird geladen, File: gma_references.txt",0);
_lrefl = __c.File.ReadList(__c.File.getDirAssets(),"gma_references.txt");
// Each line is "prefix:group"; the group selects the target list
{
final int step174 = 1;
final int limit174 = (int) (_lrefl.getSize()-1);
for (_li = (int) (0) ; (step174 > 0 && _li <= limit174) || (step174 < 0 && _li >= limit174); _li = ((int)(0 + _li + step174)) ) {
_lb = __c.Regex.Split(":",BA.ObjectToString(_lrefl.Get(_li)));
// Lines without a ':' are skipped, and an unknown group tag matches no case, so its prefix is
// dropped. For example, "DL:2" adds "DL" to _varrefprefix_2.
if (_lb.length>1) { 
switch (BA.switchObjectToInt(_lb[(int) (1)],"1","2","3","2_a","2_b","3_a","3_b")) {
case 0: {
_varrefprefix_1.Add((Object)(_lb[(int) (0)]));
 break; }
case 1: {
_varrefprefix_2.Add((Object)(_lb[(int) (0)]));
 break; }
case 2: {
_varrefprefix_3.Add((Object)(_lb[(int) (0)]));
 break; }
case 3: {
_varrefprefix_2_a.Add((Object)(_lb[(int) (0)]));
 break; }
case 4: {
_varrefprefix_2_b.Add((Object)(_lb[(int) (0)]));
 break; }
case 5: {
_varrefprefix_3_a.Add((Object)(_lb[(int) (0)]));
 break; }
case 6: {
_varrefprefix_3_b.Add((Object)(_lb[(int) (0)]));
 break; }
}
;
 };
 }
};
 } 
       catch (Exception e210) {
			// AddAll appends, so entries read from the file before the failure stay alongside the
			// fallback values.
			ba.setLastException(e210); __c.LogImpl("552887630","Achtung, Referenzliste konnte nicht geladen werden!!!, Backup wird eingespielt",0);
_varrefprefix_1.AddAll(__c.ArrayToList(new String[]{"F","W","I","M","G"}));
_varrefprefix_2.AddAll(__c.ArrayToList(new String[]{"6K","9A","9H","9V","CT","CU","DA","DL","DM","EC","EI","ES","FA","FC","FK","FR","GD","GI","GM","GW","HA","HB","HG","HL","IT","JA","JW","LA","LB","LX","LZ","MM","MW","OD","OE","OF","OH","OK","OL","OM","ON","OV","OX","OY","OZ","PA","PB","SA","SM","SO","SP","SV","TF","TK","UT","XG","YO","YP","YU","ZS","ZT"}));
_varrefprefix_2_a.AddAll(__c.ArrayToList(new String[]{"E2","E5","E7","K1","K6","R1","R2","R3","R4","R5","R6","R7","R8","S5","V5","W1","W2","W3","W6","W9","Z3"}));
_varrefprefix_2_b.AddAll(__c.ArrayToList(new String[]{"6K","9A","9H","9V"}));
_varrefprefix_3.AddAll(__c.ArrayToList(new String[]{"KLA","KLF","KLS"}));
_varrefprefix_3_a.AddAll(__c.ArrayToList(new String[]{"AX2","AX3","AX4","CT3","EA1","EA2","EA3","EA4","EA5","EA6","EA7","EA8","EC1","EC2","EC3","EC4","EC6","EC7","EC8","EC9","HB0","HB9","IS0","JA5","JA6","JA8","KH6","KP4","OM0","OE0","OF0","S50","PJ2","PJ4","PJ5","PJ6","PJ7","VA7","VE1","VE2","VE6","VE7","VE9","VK1","VK2","VK3","VK4","VK5","VK6","VK7","VK8","VK9","VP8","ZL1","ZL3","ZL7","ZL8","ZL9"}));
_varrefprefix_3_b.AddAll(__c.ArrayToList(new String[]{"K0M","K4T","K5N","K5T","K4C","R9U","W4A","W4C","W4G","W4K","W4T","W4V","W5A","W5M","W5N","W5O","W5T","W0C","W0D","W0M","W0N","W7A","W7I","W7M","W7N","W7O","W7U","W7W","W7Y","W8M","W8O","W8V"}));
 };
_liste_berge.Initialize();
// The radio button decides the source: the Listen folder under the log path, or the bundled asset.
if (_main._setuppage._rb_listen_extern.getSelected()) { 
__c.LogImpl("552887653","Lade Interne Berg Liste",0);
_liste_berge = __c.File.ReadList(_main._setuppage._varlogpfad+_main._systrenner+"Listen","bergliste.txt");
 }else {
__c.LogImpl("552887656","Lade exteren Berg Liste",0);
_liste_berge = __c.File.ReadList(__c.File.getDirAssets(),"bergliste.txt");
 };
if (_liste_berge.getSize()>0) { 
_z_0 = BA.ObjectToString(_liste_berge.Get((int) (0)));
// A first line containing "#" holds the list version and is removed from the data
if (_z_0.contains("#")==__c.True) { 
_vers_bergliste = "Bergliste, Vers. "+_z_0.substring((int) (2));
_liste_berge.RemoveAt((int) (0));
 }else {
_vers_bergliste = " ";
 };
 };
// Called by name through the subs registered in the static block; it fills _liste2.
__c.CallSubNew(ba,getObject(),"CallListe");
_liste_gma.Initialize();
try { _liste_gma = __c.File.ReadMap(__c.File.getDirAssets(),"gma_locator.txt");
 } 
       catch (Exception e259) {
			ba.setLastException(e259); __c.LogImpl("552887687","Err mit Liste gma_locator",0);
 };
// The i-th ';'-separated field of the localized header becomes alias i; for example "Date;Time"
// fills slots 0 and 1.
_lb = __c.Regex.Split(";",_main._loc._localize("txt_LogHead"));
{
final int step274 = 1;
final int limit274 = (int) (_lb.length-1);
for (_li = (int) (0) ; (step274 > 0 && _li <= limit274) || (step274 < 0 && _li >= limit274); _li = ((int)(0 + _li + step274)) ) {
_colnamealias[_li] = _lb[_li];
 }
};
// Date-format setup is delegated to servicemodul.
_servicemodul._datumformatservice();
_mreplace.Initialize();
// Transliteration of accented letters to plain ASCII
_mreplace = __c.createMap(new Object[]{"\u00c0", "A", "\u00c1", "A", "\u00c2", "A", "\u00c3", "A", "\u00c4",
                "AE", "\u00c5", "A", "\u0100", "A", "\u0102", "A", "\u0104", "A", "\u01cd", "A", "\u01fa", "A",
                "\u00c6", "AE", "\u01fc", "AE", "\u00c7", "C", "\u0106", "C", "\u0108", "C", "\u010a", "C", "\u010c",
                "C", "\u00d0", "D", "\u010e", "D", "\u0110", "D", "\u00c8", "E", "\u00c9", "E", "\u00ca", "E", "\u00cb",
                "E", "\u0112", "E", "\u0114", "E", "\u0116", "E", "\u0118", "E", "\u011a", "E", "\u011c", "G", "\u0120",
                "G", "\u0122", "G", "\u011e", "G", "\u0124", "H", "\u0126", "H", "\u00cc", "I", "\u00cd", "I", "\u00ce",
                "I", "\u00cf", "I", "\u0128", "I", "\u012a", "I", "\u012c", "I", "\u012e", "I", "\u0130", "I", "\u01cf",
                "I", "\u0132", "J", "\u0134", "J", "\u0136", "K", "\u0139", "L", "\u013b", "L", "\u013d", "L", "\u013f",
                "L", "\u0141", "L", "\u0143", "N", "\u0145", "N", "\u0147", "N", "\u00d1", "N", "\u00d2", "O", "\u00d3",
                "O", "\u00d4", "O", "\u00d5", "O", "\u00d6", "OE", "\u00d8", "O", "\u014c", "O", "\u014e", "O",
                "\u0150", "O", "\u01a0", "O", "\u01d1", "O", "\u01fe", "O", "\u0154", "R", "\u0156", "R", "\u0158", "R",
                "\u015a", "S", "\u015c", "S", "\u015e", "S", "\u0160", "S", "\u0162", "T", "\u0164", "T", "\u0166", "T",
                "\u0168", "U", "\u016a", "U", "\u016c", "U", "\u016e", "U", "\u0170", "U", "\u0172", "U", "\u00d9", "U",
                "\u00da", "U", "\u00db", "U", "\u00dc", "UE", "\u01af", "U", "\u01d3", "U", "\u01d5", "U", "\u01d7",
                "U", "\u01d9", "U", "\u01db", "U", "\u00df", "ss", "\u0174", "W", "\u00dd", "Y", "\u0176", "Y",
                "\u0178", "Y", "\u0179", "Z", "\u017b", "Z", "\u017d", "Z", "\u00e0", "a", "\u00e1", "a", "\u00e2", "a",
                "\u00e3", "a", "\u00e4", "ae", "\u00e5", "a", "\u0101", "a", "\u0103", "a", "\u0105", "a", "\u01ce",
                "a", "\u01fb", "a", "\u00e6", "ae", "\u0153", "ce", "\u01fd", "ae", "\u0107", "c", "\u0109", "c",
                "\u010b", "c", "\u010d", "c", "\u00e7", "c", "\u010f", "d", "\u0111", "d", "\u00e8", "e", "\u00e9", "e",
                "\u00ea", "e", "\u00eb", "e", "\u0113", "e", "\u0115", "e", "\u0117", "e", "\u0119", "e", "\u011b", "e",
                "\u017f", "f", "\u0192", "f", "\u011d", "g", "\u011f", "g", "\u0121", "g", "\u0123", "g", "\u0125", "h",
                "\u0127", "h", "\u00ec", "i", "\u00ed", "i", "\u00ee", "i", "\u00ef", "i", "\u0131", "i", "\u012f", "i",
                "\u012d", "i", "\u012b", "i", "\u0129", "i", "\u01d0", "i", "\u0133", "j", "\u0135", "j", "\u0137", "k",
                "\u0140", "l", "\u013e", "l", "\u013c", "l", "\u013a", "l", "\u0142", "l", "\u00f1", "n", "\u0148", "n",
                "\u0146", "n", "\u0144", "n", "\u0149", "n", "\u00f2", "o", "\u00f3", "o", "\u00f4", "o", "\u00f5", "o",
                "\u00f6", "oe", "\u00f8", "o", "\u01ff", "o", "\u014d", "o", "\u014f", "o", "\u0151", "o", "\u01a1",
                "o", "\u01d2", "o", "\u0155", "r", "\u0157", "r", "\u0159", "r", "\u015b", "s", "\u015d", "s", "\u015f",
                "s", "\u0161", "s", "\u0163", "t", "\u0165", "t", "\u0167", "t", "\u00f9", "u", "\u00fa", "u", "\u00fb",
                "u", "\u00fc", "ue", "\u016b", "u", "\u0169", "u", "\u016d", "u", "\u016f", "u", "\u0171", "u",
                "\u0173", "u", "\u01dc", "u", "\u01da", "u", "\u01d8", "u", "\u01d6", "u", "\u01d4", "u", "\u01b0", "u",
                "\u0175", "w", "\u0177", "y", "\u00fd", "y", "\u00ff", "y", "\u017a", "z", "\u017c", "z", "\u017e", "z",
                "\u0152", "CE"});
// Printable ASCII characters map to themselves
{
// Codes 32 to 126 map to themselves, so a character-by-character lookup finds every printable
// ASCII character as well as the accented letters listed above.
final int step328 = 1;
final int limit328 = (int) (126);
for (_ci = (int) (32) ; (step328 > 0 && _ci <= limit328) || (step328 < 0 && _ci >= limit328); _ci = ((int)(0 + _ci + step328)) ) {
_c = BA.ObjectToString(__c.Chr(_ci));
_mreplace.Put((Object)(_c),(Object)(_c));}
};
__c.LogImpl("552887733","Ende starter",0);
return "";
}
}
