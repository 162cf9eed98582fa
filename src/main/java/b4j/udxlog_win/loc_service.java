/*
 * Resolves geographic positions from six-character Maidenhead locators and from reference texts,
 * and shows the distance and bearing between a home position and a target. _chkloc validates
 * locators, and _loc2latlon and _latlon2loc convert between locators and latitude/longitude.
 * _searchloc turns a reference text into a locator and coordinates by trying the BergePos.db
 * database, then the starter module's lists, then the text itself. The resumable _setlocstatus
 * reads the main page's home and target fields and may wait for get_gma_refs to store an unknown
 * reference before searching again. It then fills the distance label and draws the map line or
 * height profile, or clears both when no valid target locator results.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

public class loc_service{
	/**
	 * Single module instance and the runtime context used to store the last exception and to run
	 * and resume the _setlocstatus state machine.
	 */
	public static loc_service mostCurrent = new loc_service();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.loc_service", null);
	/**
	 * References to other modules; the static block sets each to null, and the methods here call
	 * those modules through their static members instead.
	 */
	public static Common __c;
	public static JFX _fx;
	public static cssutils _cssutils;
	public static dateutils _dateutils;
	public static main _main;
	public static servicemodul _servicemodul;
	public static dbutils _dbutils;
	public static service_zusatz_info _service_zusatz_info;
	public static comaputilities _comaputilities;
	public static dxcc_modul _dxcc_modul;
	public static eqsl_upload _eqsl_upload;
	public static get_gma_refs _get_gma_refs;
	public static gpx_modul _gpx_modul;
	public static gpx_service _gpx_service;
	public static karte _karte;
	public static logcheck _logcheck;
	public static merge_service _merge_service;
	public static setup _setup;
	public static starter _starter;
	public static b4xcollections _b4xcollections;
	public static b4xpages _b4xpages;
	public static httputils2service _httputils2service;
	public static xuiviewsutils _xuiviewsutils;

	static {
		// Registers this class's subs with the runtime; only under a shell runtime are the SHELL
		// and CREATE events raised as well.
		ba.loadHtSubs(loc_service.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.loc_service", ba);
		}
		__c = null;
		_fx = null;
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_service_zusatz_info = null;
		_comaputilities = null;
		_dxcc_modul = null;
		_eqsl_upload = null;
		_get_gma_refs = null;
		_gpx_modul = null;
		_gpx_service = null;
		_karte = null;
		_logcheck = null;
		_merge_service = null;
		_setup = null;
		_starter = null;
		_b4xcollections = null;
		_b4xpages = null;
		_httputils2service = null;
		_xuiviewsutils = null;
	}

	public static Class<?> getObject() {
		return loc_service.class;
	}

	/**
	 * Returns true only when the upper-cased text matches two field letters A-R, two digits and
	 * two subsquare letters A-X, so "jo62qm" passes; empty text returns false without using the
	 * pattern.
	 */
	public static boolean _chkloc(String _loc) throws Exception{
		try {
			 if (_loc.equals("")) {
                    return false;
                 }
			 else {
                 return Common.Regex.IsMatch("[A-R]{2}[0-9]{2}[A-X]{2}",_loc.toUpperCase());
		        }
		} catch (Exception e) {
			// A null argument fails on equals and ends up here, so it is logged and yields false
			// rather than propagating.
			ba.setLastException(e);Common.LogImpl("528639241","Error bei ChkLoc",0);
			Common.LogImpl("528639242",BA.ObjectToString(Common.LastException(ba)),0);
			return false;
		}
	}
/**
 * Uses the spherical law of cosines with radius 6378.137 km on the maps' "lat" and "lon" values,
 * which may be numbers or numeric text. Example: from 0,0 to lat 0, lon 90 the central angle is
 * acos(cos 90°) = π/2, giving about 10018.8 km and bearing 90°.
 */
public static Map _getdist(Map _von,Map _zu) throws Exception{
Map _entfernung = null;
double _a = 0;
double _c = 0;
double _d = 0;
double _e = 0;
double _j = 0;
Common.LogImpl("528508161","getDist",0);
_entfernung = new Map();
_entfernung.Initialize();
// Cleared first so a skipped or failed calculation leaves the label empty instead of showing the
// previous result.
b4xpages._mainpage()._lbl_dist.setText("");
// If either map is uninitialized nothing is computed and the returned map is empty; an exception
// part-way leaves only the keys stored before it.
if (_von.IsInitialized() && _zu.IsInitialized()) { 
try { 
        // Earth radius in km
_a = 6378.137;
        // central angle between both points (radians)
_c = Common.ACos(Common.SinD(BA.ObjectToNumber(_von.Get("lat")))*Common.SinD(BA.ObjectToNumber(_zu.Get("lat")))+Common.CosD(BA.ObjectToNumber(_von.Get("lat")))*Common.CosD(BA.ObjectToNumber(_zu.Get("lat")))*Common.CosD(BA.ObjectToNumber(_von.Get("lon"))-BA.ObjectToNumber(_zu.Get("lon"))));
_d = _a*_c;
// "E" is formatted text with one decimal; the format can insert a grouping comma, which
// _setlocstatus removes before reading it as a number.
_entfernung.Put("E",Common.NumberFormat(_d,(int) (1),(int) (1)));
        // bearing from "von" to "zu" (radians)
if (Common.SinD(BA.ObjectToNumber(_zu.Get("lon"))-BA.ObjectToNumber(_von.Get("lon")))>=0) { 
// When the target lies east (sine of the longitude difference not negative) the arc cosine is the
// bearing; for westward targets it is subtracted from 2π, giving a clockwise angle from north in 0
// to 2π.
_j = Common.ACos((Common.SinD(BA.ObjectToNumber(_zu.Get("lat")))-Common.SinD(BA.ObjectToNumber(_von.Get("lat")))*Common.Cos(_c))/(Common.Sin(_c)*Common.CosD(BA.ObjectToNumber(_von.Get("lat")))));
 }else {
_j = 2*Math.PI-Common.ACos((Common.SinD(BA.ObjectToNumber(_zu.Get("lat")))-Common.SinD(BA.ObjectToNumber(_von.Get("lat")))*Common.Cos(_c))/(Common.Sin(_c)*Common.CosD(BA.ObjectToNumber(_von.Get("lat")))));
 };
// 57.29577951308232 is 180/π, turning radians into degrees; multiplying and dividing by 10 leaves
// the value unchanged.
_e = _j*57.29577951308232*10.0/10.0;
_entfernung.Put("R",Common.NumberFormat(_e,(int) (1),(int) (0)));
b4xpages._mainpage()._lbl_dist.setText(""+Common.NumberFormat(_d,(int) (1),(int) (1))+"km, "+Common.NumberFormat(_e,(int) (1),(int) (0))+"\u00b0");
 } 
       catch (Exception e56) {
			ba.setLastException(e56);
Common.LogImpl("528508195",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
return _entfernung;
}
/**
 * Converts both locators with _loc2latlon, whose latitude is under "b" and longitude under "l",
 * and applies the same great-circle formula as _getdist. If anything throws, the distance stays 0
 * and is still rounded and returned.
 */
public static double _getdistloc(String _locvon,String _locto,boolean _aufrunden) throws Exception{
Map _vonm = null;
Map _zum = null;
double _entfernung = 0;
double _a = 0;
double _c = 0;
Common.LogImpl("528442625","getDistLoc",0);
_vonm = new Map();
_zum = new Map();
try { 
_vonm.Initialize();
// The Initialize calls are superseded by these returned maps; _loc2latlon always returns an
// initialized map, so locators shorter than six characters are measured as the point 0,0.
_vonm = _loc2latlon(_locvon);
_zum.Initialize();
_zum = _loc2latlon(_locto);
if (_vonm.IsInitialized() && _zum.IsInitialized()) { 
_a = 6378.137;
_c = Common.ACos(Common.SinD(BA.ObjectToNumber(_vonm.Get("b")))*Common.SinD(BA.ObjectToNumber(_zum.Get("b")))+Common.CosD(BA.ObjectToNumber(_vonm.Get("b")))*Common.CosD(BA.ObjectToNumber(_zum.Get("b")))*Common.CosD(BA.ObjectToNumber(_vonm.Get("l"))-BA.ObjectToNumber(_zum.Get("l"))));
_entfernung = _a*_c;
 };
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
Common.LogImpl("528442656","getDistLoc Error",0);
Common.LogImpl("528442657",BA.ObjectToString(Common.LastException(ba)),0);
 };
if (_aufrunden) { 
return servicemodul._abrunden(_entfernung)+1;
 }else {
// Formatting with no decimals rounds to whole kilometres; grouping commas are stripped so that,
// for example, "1,234" parses as 1234.
return Double.parseDouble(Common.NumberFormat(_entfernung,(int) (1),(int) (0)).replace(",",""));
 }
}
/**
 * Sums field, square and subsquare offsets and returns the centre of the subsquare. Example
 * "JO62QM": J gives 0, O gives 50, 6 gives 12, 2 gives 2, Q gives 16/12+1/24 = 1.375 and M gives
 * 12/24+1/48 = 0.5208, so l = 13.375 and b = 52.5208.
 */
public static Map _loc2latlon(String _loc) throws Exception{
double _lon6 = 0;
double _lon4 = 0;
double _lon2 = 0;
double _lat6 = 0;
double _lat4 = 0;
double _lat2 = 0;
String[] _locc = null;
double _lon = 0;
double _lat = 0;
Map _m = null;
if (_loc.length()>=6) { 
// Characters are split one by one; only the first six are read, and a character matching no letter
// or digit in its loop leaves that part at 0 without an error.
_locc = new String[_loc.length()];
Arrays.fill(_locc,"");
for (int _b = 0; _b <= _loc.length()-1; _b++) {
_locc[_b] = _loc.toUpperCase().substring(_b,_b+1);
 };
        // field (A-R), square (0-9) and subsquare (A-X); each match yields its part in degrees
for (int _b = 0; _b <= 17; _b++) {
if (_locc[0].equals(BA.ObjectToString(Common.Chr(65+_b)))) { 
_lon6 = -180+_b*20;
 };
 };
for (int _b = 0; _b <= 17; _b++) {
if (_locc[1].equals(BA.ObjectToString(Common.Chr(65+_b)))) { 
_lat6 = -90+_b*10;
 };
 };
for (int _b = 0; _b <= 9; _b++) {
if (_locc[2].equals(BA.NumberToString(_b))) { 
_lon4 = _b*2;
 };
 };
for (int _b = 0; _b <= 9; _b++) {
if (_locc[3].equals(BA.NumberToString(_b))) { 
_lat4 = _b;
 };
 };
        // subsquare values point to the subsquare's centre
for (int _b = 0; _b <= 23; _b++) {
if (_locc[4].equals(BA.ObjectToString(Common.Chr(65+_b)))) { 
_lon2 = _b/12.0+1/(double)24;
 };
 };
for (int _b = 0; _b <= 23; _b++) {
if (_locc[5].equals(BA.ObjectToString(Common.Chr(65+_b)))) { 
_lat2 = _b/24.0+1/(double)48;
 };
 };
_lon = _lon6+_lon4+_lon2;
_lat = _lat6+_lat4+_lat2;
_m = new Map();
_m.Initialize();
_m.Put("l",_lon);
_m.Put("b",_lat);
 }else {
// Shorter input yields 0,0, which cannot be told apart from a real position at that point.
_m = new Map();
_m.Initialize();
_m.Put("l",0);
_m.Put("b",0);
 };
return _m;
}
/**
 * Shifts longitude by 180 and latitude by 90, then repeatedly takes the integer part for a
 * character and scales the remainder by 10 or 24 for the next one. Example 52.5208, 13.375:
 * 193.375/20 = 9.67 gives J, 142.52/10 = 14.25 gives O, remainders give 6, 2, then 16.5 gives Q
 * and 12.5 gives M, so "norm" is "JO62QM".
 */
public static Map _latlon2loc(double _plat,double _plon) throws Exception{
double _lat8 = 0;
double _lon8 = 0;
double _lat = 0;
double _lat6 = 0;
double _lat4 = 0;
double _lat2 = 0;
double _lat1 = 0;
double _lon6 = 0;
double _lon4 = 0;
double _lon2 = 0;
double _lon1 = 0;
double _lon = 0;
Map _m = null;
StringBuilderWrapper _sb = null;
_m = new Map();
_m.Initialize();
_sb = new StringBuilderWrapper();
_sb.Initialize();
_lon = _plon+180.0;
_lat = _plat+90.0;
        // field
_lon8 = _lon/20.0+1e-07;
_lat8 = _lat/10.0+1e-07;
_sb.Append(BA.ObjectToString(Common.Chr((int) (65.0+_lon8)))).Append(BA.ObjectToString(Common.Chr((int) (65.0+_lat8))));
        // square
_lon6 = _lon8-Common.Floor(_lon8);
_lat6 = _lat8-Common.Floor(_lat8);
_lon4 = _lon6*10.0;
_lat4 = _lat6*10.0;
_sb.Append(BA.ObjectToString(Common.Chr((int) (48.0+_lon4)))).Append(BA.ObjectToString(Common.Chr((int) (48.0+_lat4))));
        // subsquare
_lon2 = (_lon4-Common.Floor(_lon4))*24.0;
_lat2 = (_lat4-Common.Floor(_lat4))*24.0;
_sb.Append(BA.ObjectToString(Common.Chr((int) (65.0+_lon2)))).Append(BA.ObjectToString(Common.Chr((int) (65.0+_lat2))));
// "norm" holds six characters; appending continues on the same builder, so "fine" is ten
// characters beginning with the same six.
_m.Put("norm",_sb.ToString());
        // extended square and subsquare for the 10 character locator
_lon1 = (_lon2-Common.Floor(_lon2))*10.0;
_lat1 = (_lat2-Common.Floor(_lat2))*10.0;
_sb.Append(BA.ObjectToString(Common.Chr((int) (48.0+_lon1)))).Append(BA.ObjectToString(Common.Chr((int) (48.0+_lat1))));
_sb.Append(BA.ObjectToString(Common.Chr((int) (65.0+(_lon1-Common.Floor(_lon1))*24.0)))).Append(BA.ObjectToString(Common.Chr((int) (65.0+(_lat1-Common.Floor(_lat1))*24.0))));
_m.Put("fine",_sb.ToString());
return _m;
}
/**
 * Creates the JFX object that the static block leaves null.
 */
public static String _process_globals() throws Exception{
_fx = new JFX();
return "";
}
/**
 * Tries sources in order: the BergePos.db table Berge, then starter._liste_berge with
 * starter._liste_gma, then the reference as a locator. The result always has "FoundInDB"; "loc",
 * "lat" and "lon" are present only when a source matched.
 */
public static Map _searchloc(String _ref) throws Exception{
Map _m_locator = null;
String _stag = "";
String _suche = "";
String _anzahl = null;
Map _m = null;
SQL _sql1 = null;
String[] _stags = null;
Common.LogImpl("528311553","Searchloc",0);
_m_locator = new Map();
// Several references may be given separated by semicolons; each is tried separately and the first
// hit ends the search.
_stags = Common.Regex.Split(";",_ref);
_m_locator.Initialize();
_m_locator.Put("FoundInDB",false);
if (Common.File.Exists(starter._pfad_service,"BergePos.db")) { 
_sql1 = new SQL();
_sql1.InitializeSQLite(starter._pfad_service,"BergePos.db",false);
for (int _b = 0; _b <= _stags.length-1; _b++) {
Common.LogImpl("528311571","Suche: "+BA.NumberToString(_b)+":"+_stags[_b].trim()+"-",0);
if (!servicemodul._chk_ref(_stags[_b].trim()).equals("")) { 
_suche = "%"+_stags[_b].trim()+"%";
// With GROUP BY, the single result is the row count of the first Lat/Lon group; it is null when no
// row matches, and only a count of exactly one leads to reading the row.
_anzahl = _sql1.ExecQuerySingleResult2("SELECT COUNT(*) FROM Berge WHERE Berg LIKE ? COLLATE NOCASE GROUP by Lat, Lon",Common.ArrayToList(new Object[] {_suche}));
if (_anzahl != null && (int) Double.parseDouble(_anzahl)==1) { 
_m = dbutils._executemap_nolog(_sql1,"SELECT * FROM Berge WHERE Berg LIKE ? COLLATE NOCASE GROUP by Lat, Lon",new String[] {_suche});
if (_m.IsInitialized()) { 
Common.LogImpl("528311578","Referenz gefunden in der BergePos.db",0);
_m_locator.Put("loc",_m.Get("loc"));
_m_locator.Put("lat",_m.Get("lat"));
_m_locator.Put("lon",_m.Get("lon"));
_m_locator.Put("cmt",_m.Get("cmt"));
_m_locator.Put("ele",_m.Get("ele"));
_m_locator.Put("FoundInDB",true);
break;
 };
 };
 };
 };
_sql1.Close();
 };
        // not in the database: try the local lists
if (_m_locator.GetDefault("loc","").equals("")) { 
Common.LogImpl("528311593","mp loc leer",0);
for (int _b = 0; _b <= starter._liste_berge.getSize()-1; _b++) {
_stag = BA.ObjectToString(starter._liste_berge.Get(_b));
if (_stag.toLowerCase().contains(_ref.toLowerCase()) && !_ref.toLowerCase().equals(_stag.toLowerCase())) { 
String _erweitert = _ref+";"+_stag;
_stags = Common.Regex.Split(";",_erweitert);
break;
 };
};
// Tags are trimmed in place and looked up as keys of the GMA map; coordinates come from
// _loc2latlon and therefore point to the subsquare's centre.
for (int _b = 0; _b <= _stags.length-1; _b++) {
_stags[_b] = _stags[_b].trim();
if (starter._liste_gma.ContainsKey(_stags[_b])) { 
Common.LogImpl("528311609","Locator aus GMA Liste, Lat/Lon Berechnet",0);
String _gmaloc = BA.ObjectToString(starter._liste_gma.Get(_stags[_b]));
_m = _loc2latlon(_gmaloc);
_m_locator.Put("loc",_gmaloc);
_m_locator.Put("lat",_m.Get("b"));
_m_locator.Put("lon",_m.Get("l"));
break;
 };
};
 };
        // still nothing found: the reference itself may be a locator
if (_m_locator.GetDefault("loc","").equals("")) { 
Common.LogImpl("528311622",_ref,0);
// The whole reference string is checked, so a multi-tag text never reaches this branch; the
// locator is stored in the case it was given.
if (_chkloc(_ref)) { 
_m = _loc2latlon(_ref);
_m_locator.Put("loc",_ref);
_m_locator.Put("lat",_m.Get("b"));
_m_locator.Put("lon",_m.Get("l"));
 };
 };
return _m_locator;
}
/**
 * Starts the state machine without a parent; it runs synchronously until it finishes or reaches
 * its WaitFor, after which the runtime resumes it.
 */
public static void _setlocstatus() throws Exception{
ResumableSub_setLocStatus rsub = new ResumableSub_setLocStatus(null);
rsub.resume(ba, null);
}
/**
 * Each case is one step; "state" selects the next step, and "catchState" names the step that
 * handles an exception thrown while it is non-zero.
 */
public static class ResumableSub_setLocStatus extends BA.ResumableSub {
public ResumableSub_setLocStatus(loc_service parent) {
this.parent = parent;
}
loc_service parent;
/**
 * _loczum holds the target locator; distance, map and profile are updated only if it passes
 * _chkloc, otherwise map and profile are cleared.
 */
String _loczum = "";
Map _m_v = null;
Map _m_z = null;
Map _loc = null;
Map _m = null;
String _tmpref = "";
boolean _r = false;
Map _maposm = null;
double _tmpdbl = 0;
b4xset _pages = null;
List _pageslist = null;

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
Common.LogImpl("528377089","SetLocStatus",0);
_loczum = "";
 // position "von" (home)
_m_v = new Map();
 // position "zum" (selected summit)
_m_z = new Map();
_loc = new Map();
 // distance between both positions
_m = new Map();
_m_v.Initialize();
_m_z.Initialize();
_loc.Initialize();
Common.LogImpl("528377102","=>Pos Von",0);
if (true) break;

case 1:
//if
this.state = 10;
// A home label longer than five characters is treated as a reference and searched; otherwise the
// setup page's latitude and longitude boxes are used if both are filled.
if (!b4xpages._mainpage()._lbl_vomberg.getText().equals("") && b4xpages._mainpage()._lbl_vomberg.getText().length()>5) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 10;
Common.LogImpl("528377104","von Pos aus GMA Locator Liste",0);
_m_v = _searchloc(b4xpages._mainpage()._lbl_vomberg.getText());
 if (true) break;

case 5:
//C
this.state = 6;
Common.LogImpl("528377108","von Pos aus Setup",0);
 if (true) break;

case 6:
//if
this.state = 9;
if (!main._setuppage._box_setup_lat.getText().equals("") && !main._setuppage._box_setup_lon.getText().equals("")) { 
this.state = 8;
}if (true) break;

case 8:
//C
this.state = 9;
// The box texts are stored as strings; _getdist and the map code convert them with ObjectToNumber.
_m_v.Put("lat",main._setuppage._box_setup_lat.getText());
_m_v.Put("lon",main._setuppage._box_setup_lon.getText());
 if (true) break;

case 9:
//C
this.state = 10;
 if (true) break;

case 10:
//C
this.state = 11;
Common.LogImpl("528377120","=>Pos Zum",0);
if (true) break;

case 11:
//if
this.state = 22;
// The target label takes priority; the locator field is used only when the label is short or empty
// and the field has at least six characters.
if (!b4xpages._mainpage()._lbl_zumberg.getText().equals("") && b4xpages._mainpage()._lbl_zumberg.getText().length()>5) { 
this.state = 13;
}else if(b4xpages._mainpage()._lbl_locator_in.getText().length()>=6) { 
this.state = 21;
}if (true) break;

case 13:
//C
this.state = 14;
_m_z = _searchloc(b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get("loc"));
 if (true) break;

case 14:
//if
this.state = 19;
if (_m_z.ContainsKey("cmt")) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 19;
Common.LogImpl("528377126",", nach Pos mit Lat/Lon aus BergePos.db",0);
 if (true) break;

case 19:
//C
this.state = 22;
 if (true) break;

case 21:
//C
this.state = 22;
Common.LogImpl("528377129",", nach Pos aus Locator Feld",0);
_loczum = b4xpages._mainpage()._lbl_locator_in.getText();
_m = _loc2latlon(_loczum);
_m_z.Put("lat",_m.Get("b"));
_m_z.Put("lon",_m.Get("l"));
 if (true) break;

case 22:
//C
this.state = 23;
Common.LogImpl("528377137","locZum:"+Common.SmartStringFormatter("",_loczum)+"-",0);
Common.LogImpl("528377138","m_z: "+Common.SmartStringFormatter("",_m_z.getObject())+"",0);
if (true) break;

case 23:
//if
this.state = 26;
// Reached when the target label holds a reference that BergePos.db did not contain, including one
// already resolved from the lists.
if (_m_z.GetDefault("FoundInDB",false).equals(false) && !b4xpages._mainpage()._lbl_zumberg.getText().equals("") && b4xpages._mainpage()._lbl_zumberg.getText().length()>5) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
Common.LogImpl("528377141","bis jetzt nix gefunden, Abfrage bei GMA und Write in DB",0);
_tmpref = servicemodul._ext_gma_ref(b4xpages._mainpage()._lbl_zumberg.getText());
// Returns from resume here; when the "complete" event arrives the runtime calls resume again in
// state 61 with the event's boolean in result[0].
Common.WaitFor("complete", ba, this, get_gma_refs._singlereftodb(_tmpref));
this.state = 61;
return;
case 61:
//C
this.state = 26;
_r = (Boolean) result[0];
// The reference is searched again after the lookup, so a newly written database row can now be
// found.
_m_z = _searchloc(b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get("loc"));
Common.LogImpl("528377146","Locator gefunden: "+Common.SmartStringFormatter("",_loczum)+"",0);
 if (true) break;

case 26:
//C
this.state = 27;
Common.LogImpl("528377148","-----------------------------",0);
b4xpages._mainpage()._lbl_dist.setText("");
 if (true) break;

case 27:
//if
this.state = 60;
if (!_loczum.equals("") && _chkloc(_loczum)) { 
this.state = 29;
}else {
this.state = 59;
}if (true) break;

case 29:
//C
this.state = 30;
 if (true) break;

case 30:
//try
this.state = 57;
// From here to state 54, any exception jumps to state 56, which logs it and continues at 57.
this.catchState = 56;
this.state = 32;
if (true) break;

case 32:
//C
this.state = 33;
this.catchState = 56;
if (true) break;

case 33:
//if
this.state = 54;
// A home latitude of exactly 0, or no latitude at all, counts as no home position, so the
// distance, map and profile steps are skipped.
if (0.0 != BA.ObjectToNumber(_m_v.GetDefault("lat",Integer.valueOf(0)))) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
_m = new Map();
_m.Initialize();
_m = _getdist(_m_v,_m_z);
 if (true) break;

case 36:
//if
this.state = 53;
if (b4xpages._mainpage()._view_karte.getChecked()) { 
this.state = 38;
}if (true) break;

case 38:
//C
this.state = 39;
_maposm = new Map();
_maposm.Initialize();
_tmpdbl = 0;
_tmpdbl = BA.ObjectToNumber(_m_v.Get("lat"));
_maposm.Put("LatVon",_tmpdbl);
_tmpdbl = BA.ObjectToNumber(_m_v.Get("lon"));
_maposm.Put("LonVon",_tmpdbl);
_tmpdbl = BA.ObjectToNumber(_m_z.Get("lat"));
_maposm.Put("LatZum",_tmpdbl);
_tmpdbl = BA.ObjectToNumber(_m_z.Get("lon"));
_maposm.Put("LonZum",_tmpdbl);
// The line label reads like "Home nach <target label>, 123.4km", using the formatted distance text
// from _getdist.
_maposm.Put("NameLine","Home nach "+Common.SmartStringFormatter("",b4xpages._mainpage()._lbl_zumberg.getText())+", "+Common.SmartStringFormatter("",_m.Get("E"))+"km");
_maposm.Put("NameVon","Ich");
_maposm.Put("NameZum",servicemodul._ext_gma_ref(b4xpages._mainpage()._lbl_zumberg.getText()));
_maposm.Put("Entfernung",_m.Get("E"));
_maposm.Put("Band",servicemodul._qrg_band_to_band());
main._page_osm_karte._zeichne_karte_line(_maposm);
 if (true) break;

case 39:
//if
this.state = 52;
if (b4xpages._mainpage()._view_profil.getChecked()) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
Common.LogImpl("528377190","Zeichne H\u00f6henprofil",0);
main._page_streckenprofil._vlatd = BA.ObjectToNumber(_m_v.Get("lat"));
main._page_streckenprofil._vlond = BA.ObjectToNumber(_m_v.Get("lon"));
main._page_streckenprofil._zlatd = BA.ObjectToNumber(_m_z.Get("lat"));
main._page_streckenprofil._zlond = BA.ObjectToNumber(_m_z.Get("lon"));
// Grouping commas are removed from the formatted distance before it is converted to a number.
main._page_streckenprofil._strecke = BA.ObjectToNumber(BA.ObjectToString(_m.Get("E")).replace(",",""));
main._page_streckenprofil._winkel = (int) (BA.ObjectToNumber(_m.Get("R")));
_pages = new b4xset();
// The stack holds the ids of pages already shown; it is searched with the lower-case id before the
// profile page is opened.
_pages = b4xpages._getmanager()._mstackofpageids;
_pageslist = new List();
_pageslist.Initialize2(_pages._aslist());
 if (true) break;

case 42:
//if
this.state = 47;
if (_pageslist.IndexOf("streckenprofil")<0) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 47;
 // show the profile page if it is not open yet
b4xpages._showpage("StreckenProfil");
 if (true) break;

case 47:
//C
this.state = 48;
 if (true) break;

case 48:
//if
this.state = 51;
// Drawing is skipped while the chart label still shows the loading text.
if (!main._page_streckenprofil._lbl_chart.getText().equals("Lade Daten....")) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
Common.LogImpl("528377210","Zeichne",0);
main._page_streckenprofil._zeichneprofil();
 if (true) break;

case 51:
//C
this.state = 52;
 if (true) break;

case 52:
//C
this.state = 53;
 if (true) break;

case 53:
//C
this.state = 54;
 if (true) break;

case 54:
//C
this.state = 57;
 if (true) break;

case 56:
//C
this.state = 57;
this.catchState = 0;
Common.LogImpl("528377217",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 57:
//C
this.state = 60;
this.catchState = 0;
 if (true) break;

case 59:
//C
this.state = 60;
// No valid target locator: map and profile are cleared.
main._page_osm_karte._loesche_karte();
main._page_streckenprofil._loescheprofil();
 if (true) break;

case 60:
//C
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        } catch (Exception e) {
            // Outside a try region the exception propagates; inside one, the state jumps to the
            // handler and the loop continues.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public static void  _complete(boolean _success) throws Exception{
}
}
