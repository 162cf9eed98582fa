/*
 * Maps call strings to a prefix using a table read from cty_wt.dat in the assets folder.
 * _process_globals must create the two shared maps before _initialize fills them through
 * _read_cty, and lookups find nothing until then. _get_dxcc and _wpx_1 split a call at "/" into a
 * leading part a, a base call b and a trailing part c, drop a fixed set of suffixes, and hand the
 * parts in turn to _catch_dxcc. _catch_dxcc answers from the exact-call map when it can, otherwise
 * from the longest matching prefix key, and returns the stored Prefix field.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class dxcc_modul {
public static dxcc_modul mostCurrent = new dxcc_modul();
public static BA ba;
public static Common __c;
public static JFX _fx;
/**
 * Prefix table: each key from a record's comma list maps to a map holding ADIF and Prefix; a key
 * repeated in the file keeps the values of the last record that lists it.
 */
public static Map _prefixes;
/**
 * Exact-call table filled from "="-marked entries, with the same value shape as _prefixes; it is
 * checked before any prefix match.
 */
public static Map _calls;
public static cssutils _cssutils;
public static dateutils _dateutils;
public static main _main;
public static servicemodul _servicemodul;
public static dbutils _dbutils;
public static service_zusatz_info _service_zusatz_info;
public static loc_service _loc_service;
public static comaputilities _comaputilities;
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
		// Binds the module to the B4J runtime under its package and class names; the SHELL and
		// CREATE events are raised only when that runtime object is a ShellBA.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.dxcc_modul", null);
		ba.loadHtSubs(dxcc_modul.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.dxcc_modul", ba);
		}
        // Every module reference starts as null; the two maps get instances only in
        // _process_globals.
        __c = null;
        _fx = null;
        _prefixes = null;
        _calls = null;
        _cssutils = null;
        _dateutils = null;
        _main = null;
        _servicemodul = null;
        _dbutils = null;
        _service_zusatz_info = null;
        _loc_service = null;
        _comaputilities = null;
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
		return dxcc_modul.class;
	}
/**
 * Must run before _initialize, which only calls Initialize on these objects and needs them to
 * exist already.
 */
public static String _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_prefixes = new anywheresoftware.b4a.objects.collections.Map();
_calls = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
// Looks the call up in the full-call list first, otherwise picks the longest matching prefix.
public static String  _catch_dxcc(String _teststring) throws Exception{
String _f = "";
int _lengf = 0;
anywheresoftware.b4a.objects.collections.Map _result = null;
int _lengt = 0;
String _c = "";
// The first character narrows the prefix scan, so callers must pass at least one character for
// this substring to succeed.
_f = _teststring.toUpperCase().substring((int) (0),(int) (1));
_lengt = (int) (0);
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// The full-call lookup uses the uppercased argument, so a stored key matches only if it is
// uppercase.
if (_calls.ContainsKey((Object)(_teststring.toUpperCase()))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("541484296","aus Call Liste",0);
_result = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_calls.Get((Object)(_teststring.toUpperCase()))));
 }else {
{
final anywheresoftware.b4a.BA.IterableList group16 = _prefixes.Keys();
final int groupLen16 = group16.getSize()
;int index16 = 0;
;
for (; index16 < groupLen16;index16++){
_c = BA.ObjectToString(group16.Get(index16));
_lengt = _c.length();
// A key qualifies when it shares the first letter, is no longer than the call and equals the
// call's start. The <= on lengths lets a later key of equal length replace an earlier one, so the
// longest match wins and ties go to iteration order. Example: for DL1ABC with keys D and DL, D
// sets lengf to 1, then DL (length 2) replaces it. Keys are compared as stored, not uppercased.
if (_f.equals(_c.substring((int) (0),(int) (1))) && _lengt<=_teststring.length() && _teststring.toUpperCase().substring((int) (0),_lengt).equals(_c.substring((int) (0),_lengt)) && _lengf<=_lengt) { 
_lengf = _lengt;
_result = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_prefixes.Get((Object)(_c))));
 };
 }
};
 };
// With no match the result is still the empty map created above, so "" comes back; the value
// returned is the Prefix field, not ADIF.
return BA.ObjectToString(_result.GetDefault((Object)("Prefix"),(Object)("")));
}
public static String  _get_dxcc(String _call) throws Exception{
String _a = "";
String _b = "";
String _c = "";
String _dxcc_nr = "";
anywheresoftware.b4a.objects.collections.Map _sigs = null;
_a = "";
_b = "";
_c = "";
_dxcc_nr = "";
// Suffixes that do not change the DXCC entity
_sigs = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("M"),(Object)("1"),(Object)("MM"),(Object)("1"),(Object)("AM"),(Object)("1"),(Object)("P"),(Object)("1"),(Object)("A"),(Object)("1"),(Object)("QRP"),(Object)("1")});
if (_call.contains("/")) { 
// The option list maps 1, 2 and 3 parts to cases 0, 1 and 2; any other part count matches no case
// and leaves a, b and c empty.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase()).length,(int) (1),(int) (2),(int) (3))) {
case 0:
_b = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)];
 break;
case 1:
// With two parts the shorter side is taken as the leading part: EA8/DL1ABC gives a=EA8 and
// b=DL1ABC, while DL1ABC/P gives b=DL1ABC and c=P. Equal lengths put the first part in a.
if (anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)].length()<=anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (1)].length()) { 
_a = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)];
_b = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (1)];
 }else {
_b = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)];
_c = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (1)].trim();
 };
 break;
case 2:
_a = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)];
_b = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (1)];
_c = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (2)].trim();
 break;
}
;
if (_c.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
// A suffix found in sigs is cleared so the base call decides; DL1ABC/P thus resolves through
// DL1ABC. The keys are uppercase to match the uppercased split.
if (_sigs.GetDefault((Object)(_c),(Object)("")).equals("1")) { 
_c = "";
 };
 };
 }else {
_b = _call.toUpperCase();
 };
// Lookup order is a, then c, then b, each tried only while the result is still empty; DL1ABC/EA8
// therefore returns the entry for EA8 rather than for DL1ABC.
if (_a.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_dxcc_nr = _catch_dxcc(_a);
 };
if ((_dxcc_nr).equals("") && _c.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_dxcc_nr = _catch_dxcc(_c);
 };
if ((_dxcc_nr).equals("")) { 
_dxcc_nr = _catch_dxcc(_b);};
return _dxcc_nr;
}
/**
 * Both maps are re-initialized before reading, so calling this again empties the tables and parses
 * the file anew.
 */
public static String  _initialize() throws Exception{
_prefixes.Initialize();
_calls.Initialize();
_read_cty();
return "";
}
// Parses cty_wt.dat: prefixes of each entity go to prefixes, "="-marked full calls go to calls.
public static String  _read_cty() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
anywheresoftware.b4a.objects.collections.List _list = null;
String _s = "";
String _s2 = "";
String _prefix = "";
String _dxcc = "";
String[] _l = null;
String[] _elements = null;
String _zeile = "";
String[] _zeilen = null;
String[] _zeilen1 = null;
int _i = 0;
int _z = 0;
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// The whole file is read into a list of lines before any parsing starts.
_reader.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cty_wt.dat").getObject());
_list = new anywheresoftware.b4a.objects.collections.List();
_list = _reader.ReadList();
_s = "";
_s2 = "";
_prefix = "";
_dxcc = "";
{
final int step10 = 1;
final int limit10 = (int) (_list.getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_l = new String[(int) (1)];
java.util.Arrays.fill(_l,"");
_l[(int) (0)] = BA.ObjectToString(_list.Get(_i));
// Runs of spaces collapse to one before the zone patterns are removed.
_l[(int) (0)] = anywheresoftware.b4a.keywords.Common.Regex.Replace("[ ]{2,}",_l[(int) (0)],BA.ObjectToString(" "));
// Remove CQ zone (nn) and ITU zone [nn] overrides
_l[(int) (0)] = anywheresoftware.b4a.keywords.Common.Regex.Replace("\\(\\d{1,2}\\)",_l[(int) (0)],BA.ObjectToString(" "));
_l[(int) (0)] = anywheresoftware.b4a.keywords.Common.Regex.Replace("\\[\\d{1,2}\\]",_l[(int) (0)],BA.ObjectToString(" "));
// The whole line is kept here before the "="-marked calls are dropped from it. The marked calls are
// read later from s2 and go to calls only, not to prefixes.
if (_l[(int) (0)].contains("=")) { 
_s2 = _s2+_l[(int) (0)].trim();};
// Each "=" entry is cut up to the next comma or semicolon, along with one following comma:
// K1,=W1AW,K2; becomes K1,K2; and K1,=W1AW; becomes K1,;.
_l[(int) (0)] = anywheresoftware.b4a.keywords.Common.Regex.Replace("=[^,;]*,?",_l[(int) (0)],"");
// A "# ADIF" line starts a new record and discards leftover text; the added colon makes its text
// field 0. Other "#" lines are skipped, and every remaining line is appended trimmed with no
// separator, so a continuation needs the previous line to end in a comma.
if (_l[(int) (0)].startsWith("# ADIF")) { 
_s = _l[(int) (0)]+":";
 }else if(anywheresoftware.b4a.keywords.Common.Not(_l[(int) (0)].startsWith("#"))) { 
_s = _s+_l[(int) (0)].trim();
 };
// An entity record ends with ";"
if (_l[(int) (0)].trim().endsWith(";")) { 
// Fields count from the ADIF line: field 0 holds the ADIF text, field 8 the value stored as
// Prefix, field 9 the comma list of keys. For "# ADIF n:f1:f2:f3:f4:f5:f6:f7:PX:P1,P2;" both P1
// and P2 become keys mapping to ADIF " n" and Prefix PX. A record needs at least nine fields for
// field 8 to exist.
_elements = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_s);
_prefix = _elements[(int) (8)].trim();
_dxcc = _elements[(int) (0)].replace("# ADIF","");
if (_elements.length>9) { 
_zeile = _elements[(int) (9)].replace(";","");
_zeilen = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_zeile);
if (_zeilen.length>0) { 
{
final int step24 = 1;
final int limit24 = (int) (_zeilen.length-1);
_z = (int) (0) ;
for (;(step24 > 0 && _z <= limit24) || (step24 < 0 && _z >= limit24) ;_z = ((int)(0 + _z + step24)) ) {
_prefixes.Put((Object)(_zeilen[_z].trim()),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("ADIF"),(Object)(_dxcc),(Object)("Prefix"),(Object)(_prefix)}).getObject()));
 }
};
 };
 };
// The marked calls of the record just closed get that record's ADIF and Prefix; entries without
// "=" that came along in s2 are skipped by the check below.
if (_s2.length()>0) { 
_zeilen1 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_s2.replace(";",""));
{
final int step32 = 1;
final int limit32 = (int) (_zeilen1.length-1);
_z = (int) (0) ;
for (;(step32 > 0 && _z <= limit32) || (step32 < 0 && _z >= limit32) ;_z = ((int)(0 + _z + step32)) ) {
if (_zeilen1[_z].contains("=")) { 
_calls.Put((Object)(_zeilen1[_z].replace("=","").trim()),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("ADIF"),(Object)(_dxcc),(Object)("Prefix"),(Object)(_prefix)}).getObject()));
 };
 }
};
// Both buffers are cleared at each record end so no text carries into the next record.
_s2 = "";
 };
_s = "";
 };
 }
};
// Logs the whole exact-call map once parsing ends.
anywheresoftware.b4a.keywords.Common.LogImpl("541353271",BA.ObjectToString(_calls),0);
return "";
}
/**
 * Splits the call and resolves it exactly as _get_dxcc does, logging the parts a, b and c and the
 * result.
 */
public static String  _wpx_1(String _call) throws Exception{
String _a = "";
String _b = "";
String _c = "";
anywheresoftware.b4a.objects.collections.Map _sigs = null;
String _wpx = "";
_a = "";
_b = "";
_c = "";
_wpx = "";
// The same suffix set as _get_dxcc but lowercase; c is lowercased before the lookup, so matching
// ignores case.
_sigs = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("m"),(Object)("1"),(Object)("mm"),(Object)("1"),(Object)("am"),(Object)("1"),(Object)("p"),(Object)("1"),(Object)("a"),(Object)("1"),(Object)("qrp"),(Object)("1")});
if (_call.contains("/")) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase()).length,(int) (1),(int) (2),(int) (3))) {
case 0:
_b = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)];
 break;
case 1:
if (anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)].length()<=anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (1)].length()) { 
_a = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)];
_b = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (1)];
 }else {
_b = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)];
_c = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (1)].trim();
 };
 break;
case 2:
_a = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (0)];
_b = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (1)];
_c = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_call.toUpperCase())[(int) (2)].trim();
 break;
}
;
if (_c.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("541549852","c enth\u00e4lt Daten",0);
if (_sigs.GetDefault((Object)(_c.toLowerCase()),(Object)("")).equals("1")) { 
_c = "";
anywheresoftware.b4a.keywords.Common.LogImpl("541549855","c gel\u00f6scht",0);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("541549859","Ohne Trenner",0);
_b = _call.toUpperCase();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("541549863","a: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_a))+anywheresoftware.b4a.keywords.Common.CRLF+"b: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_b))+anywheresoftware.b4a.keywords.Common.CRLF+"c: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_c))+anywheresoftware.b4a.keywords.Common.CRLF+"++++++++++",0);
_wpx = "";
if (_a.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_wpx = _catch_dxcc(_a);};
// Same a, c, b fallback order as _get_dxcc.
if (_wpx.equals("") && _c.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_wpx = _catch_dxcc(_c);};
if ((_wpx).equals("")) { 
_wpx = _catch_dxcc(_b);};
anywheresoftware.b4a.keywords.Common.LogImpl("541549881","Ergebnis: "+_wpx,0);
return "";
}
}
