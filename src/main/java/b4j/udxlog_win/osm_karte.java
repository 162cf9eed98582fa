/*
 * Shows an OpenStreetMap page for the logbook. It builds a cvmap view with a _tmap model, reads
 * the display flags from the stored setup values and redraws the map on user actions. _initialize
 * must run first, because _class_globals creates the object fields, including the 20-slot zoom
 * table that _b4xpage_created then fills. Clicks, double clicks and wheel scrolls recentre or zoom
 * the map, and the settings menu and the goto dialog run as resumable subs that wait for
 * preferencesdialog to complete. _zeichne_karte_line draws a line between two points, fits zoom
 * and centre to it and sets _varwaszumloeschen, so that _loesche_karte can later reset the default
 * view.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class osm_karte extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Method table for the class, loaded on the first instance and then shared with every later
	 * instance through innerInitialize.
	 */
	public static HashMap<String, Method> htSubs;

	/**
	 * Creates the FxBA once per instance, then runs _class_globals: directly by reflection in
	 * shell mode, otherwise as a raised class_globals event. The object fields created in
	 * _class_globals stay null until this has run.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.osm_karte", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", osm_karte.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	 public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _fxui = null;
	public JFX _fx = null;
	public Form _form = null;
	public cvmap _fcvmap = null;
	public comaputilities._tmap _fmap = null;
	public b4xdialog _fdlg = null;
	public preferencesdialog _fprefdlg = null;
	/**
	 * Set after a line is drawn or a double click zooms in; _loesche_karte resets the map only
	 * while this is true and then clears it.
	 */
	public boolean _varwaszumloeschen = false;
	/**
	 * Last centre set by code: the start point (51, 13), a double-clicked point, or the midpoint
	 * of a drawn line.
	 */
	public comaputilities._tmaplatlng _varcentervalue = null;
	/**
	 * Twenty metres-per-pixel values indexed by zoom level 0 to 19; allocated in _class_globals
	 * and filled in _b4xpage_created.
	 */
	public double[] _varzoomlevel = null;
	/**
	 * Runs for 500 ms after a first map click; its tick closes the double-click window.
	 */
	public Timer _kartetimerdouble = null;
	/**
	 * True while the double-click window is open, from the first click until the tick or a
	 * matching second click.
	 */
	public boolean _kartetimerrun = false;
	/**
	 * Position of the first click, compared with the second click in _fcvmap_mapclicked.
	 */
	public double _kartetemplat = 0;
	public double _kartetemplon = 0;
	public b4j.example.cssutils _cssutils = null;
	public b4j.example.dateutils _dateutils = null;
	public b4j.udxlog_win.main _main = null;
	public b4j.udxlog_win.servicemodul _servicemodul = null;
	public b4j.udxlog_win.dbutils _dbutils = null;
	public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public b4j.udxlog_win.loc_service _loc_service = null;
	public b4j.udxlog_win.comaputilities _comaputilities = null;
	public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
	public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
	public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
	public b4j.udxlog_win.gpx_modul _gpx_modul = null;
	public b4j.udxlog_win.gpx_service _gpx_service = null;
	public b4j.udxlog_win.karte _karte = null;
	public b4j.udxlog_win.logcheck _logcheck = null;
	public b4j.udxlog_win.merge_service _merge_service = null;
	public b4j.udxlog_win.setup _setup = null;
	public b4j.udxlog_win.starter _starter = null;
	public b4xcollections _b4xcollections = null;
	public b4xpages _b4xpages = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
/**
 * Never waits, so a single resume call logs the request, passes the form to
 * starter._formtomap_save and completes with true.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each resume call steps through the states until it reaches a return; state -1 ends the sub.
while (true) {
switch (state) {
case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
parent.__c.LogImpl("520185089","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,true);
return;

default:
break;
			}
		}
	}
}
/**
 * Goto dialog. State 0 fills the dialog from latlng.json with the clicked position and waits.
 * State 5 stores the result, and on a positive result state 3 recentres the map on the values that
 * were entered.
 */
public static class ResumableSub_fcvMap_CenterlatlngClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_CenterlatlngClicked(b4j.udxlog_win.osm_karte parent,comaputilities._tmaplatlng _alatlng) {
this.parent = parent;
this._alatlng = _alatlng;
}
b4j.udxlog_win.osm_karte parent;
comaputilities._tmaplatlng _alatlng;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"latlng.json"));
parent._fprefdlg._settitle("goto Lat/Lng");
_d = new anywheresoftware.b4a.objects.collections.Map();
_d = parent.__c.createMap(new Object[]{(Object)("lat"),(Object)(_alatlng.fLat),(Object)("lng"),(Object)(_alatlng.fLng)});
// WaitFor registers this sub for the dialog's complete event and returns; the next resume enters
// state 5 with the dialog result in result[0].
parent.__c.WaitFor("complete", ba, this,parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 5;
return;

case 1:
this.state = 4;
// -1 = DialogResponse_Positive
if (_result==-1) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._fcvmap._setcenterlatlng(parent._comaputilities._initlatlng(BA.ObjectToNumber(_d.Get((Object)("lat"))),BA.ObjectToNumber(_d.Get((Object)("lng")))));
parent.__c.LogImpl("519857416","Draw #4",0);
parent._fcvmap._draw();
break;

case 4:
this.state = -1;
break;

case 5:
this.state = 1;
_result = (Integer) result[0];
break;

default:
break;
			}
		}
	}
}
/**
 * Settings menu. States 1 to 28 scan menu_neu.json for the OnlineOffline item and pick the option
 * that matches the current offline mode. State 16 shows the dialog and state 29 stores its result.
 * States 19 to 22 apply and save the values, and clear the offline store if asked.
 */
public static class ResumableSub_fcvMap_MenuClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_MenuClicked(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;
byte _tmpofflinemode = (byte)0;
String _tmpofflinemode_string = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _colitems = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _options = null;
String _coloptions = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
String _s = "";
byte _b = (byte)0;
anywheresoftware.b4a.objects.collections.Map _m = null;
/**
 * Loop cursors are kept as fields so that iteration survives across states: group7 walks the menu
 * items and group11 walks the options of one item.
 */
BA.IterableList group7;
int index7;
int groupLen7;
BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// Current multi offline mode as a number, compared below with the start of each option text.
_tmpofflinemode = parent._fcvmap._getofflinemode_multi();
_tmpofflinemode_string = "";
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_items = new anywheresoftware.b4a.objects.collections.List();
// Items is read as a JSON array of objects, each with a key and, for OnlineOffline, an options
// array.
_items = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _jroot.Get((Object)("Items")));
break;

case 1:
// loop over the menu items
this.state = 16;
_colitems = new anywheresoftware.b4a.objects.collections.Map();
group7 = _items;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 25;
break;

case 3:
this.state = 4;
_key = BA.ObjectToString(_colitems.Get((Object)("key")));
break;

case 4:
this.state = 15;
// Only the OnlineOffline key is handled; any other key goes straight to state 15 and on to the
// next item.
switch (BA.switchObjectToInt(_key,"OnlineOffline")) {
case 0: {
this.state = 6;
break;
}
}
break;

case 6:
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _colitems.Get((Object)("options")));
break;

case 7:
// loop over the options of the OnlineOffline item
this.state = 14;
group11 = _options;
index11 = 0;
groupLen11 = group11.getSize();
this.state = 27;
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 13;
// An option whose text starts with the mode number is kept; with mode 4, an option beginning with
// 4 is chosen, and if several match, the last one wins because the loop keeps going.
if (_coloptions.startsWith(BA.NumberToString(_tmpofflinemode))) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_tmpofflinemode_string = _coloptions;
break;

case 13:
this.state = 28;
parent.__c.LogImpl("519660818","ColOptions:"+_coloptions,0);
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 26;
break;

case 16:
this.state = 17;
parent._fprefdlg._clear();
// The same JSON file that was scanned above now defines the dialog fields.
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
parent._fprefdlg._settitle("Settings");
_d = new anywheresoftware.b4a.objects.collections.Map();
// Starting values keyed by field: the current cvmap flags, the preselected OnlineOffline option
// text, ClearOffline off and the tile server held in main.
_d = parent.__c.createMap(new Object[]{(Object)("offlineMode"),(Object)(parent._fcvmap._getofflinemode()),(Object)("showGrid"),(Object)(parent._fcvmap._getshowgrid()),(Object)("showCenter"),(Object)(parent._fcvmap._getshowcenter()),(Object)("showCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()),(Object)("showZoom"),(Object)(parent._fcvmap._getshowzoom()),(Object)("showScale"),(Object)(parent._fcvmap._getshowscale()),(Object)("OnlineOffline"),(Object)(_tmpofflinemode_string),(Object)("ClearOffline"),(Object)(false),(Object)("T_Server"),(Object)(parent._main._ftilteserver)});
// Waits for the dialog; state 29 stores the result and moves on to state 17.
parent.__c.WaitFor("complete", ba, this,parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 29;
return;

case 17:
this.state = 24;
// -1 = DialogResponse_Positive
if (_result==-1) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
// Each value is read back from _d, the map that was handed to the dialog.
parent._fcvmap._setofflinemode(BA.ObjectToBoolean(_d.Get((Object)("offlineMode"))));
parent._fcvmap._setshowgrid(BA.ObjectToBoolean(_d.Get((Object)("showGrid"))));
parent._fcvmap._setshowcenter(BA.ObjectToBoolean(_d.Get((Object)("showCenter"))));
parent._fcvmap._setshowcenterlatlng(BA.ObjectToBoolean(_d.Get((Object)("showCenterLatLng"))));
parent._fcvmap._setshowzoom(BA.ObjectToBoolean(_d.Get((Object)("showZoom"))));
parent._fcvmap._setshowscale(BA.ObjectToBoolean(_d.Get((Object)("showScale"))));
parent._main._ftilteserver = BA.ObjectToString(_d.Get((Object)("T_Server")));
// A missing key gives an empty string here.
_s = BA.ObjectToString(_d.GetDefault((Object)("OnlineOffline"),(Object)("")));
// the first character of the option holds the offline mode
_b = (byte)(int)(Double.parseDouble(_s.substring(0,1)));
// With a chosen option such as "4 ...", _b is 4; it is applied to cvmap here and saved below as
// OfflineMode_Multi.
parent._fcvmap._setofflinemode_multi(_b);
parent.__c.LogImpl("519660851","Show Center: "+BA.ObjectToString(Boolean.valueOf(parent._fcvmap._getshowcenter())),0);
// _fmap has its own fShowCenter field, set here to match cvmap.
parent._fmap.fShowCenter = parent._fcvmap._getshowcenter();
_m = new anywheresoftware.b4a.objects.collections.Map();
// Uses the same key names that _b4xpage_created reads back from _osm_key, so the choices apply
// again when the page is next created.
_m.Initialize();
_m.Put((Object)("ShowGrid"),(Object)(parent._fcvmap._getshowgrid()));
_m.Put((Object)("ShowCenter"),(Object)(parent._fcvmap._getshowcenter()));
_m.Put((Object)("fShowCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()));
_m.Put((Object)("fShowZoom"),(Object)(parent._fcvmap._getshowzoom()));
_m.Put((Object)("fShowScale"),(Object)(parent._fcvmap._getshowscale()));
_m.Put((Object)("OfflineMode_Multi"),(Object)(_b));
parent._main._setuppage._kvs._savesetupmap("OSM",_m);
break;

case 20:
this.state = 23;
// The offline store is emptied only on OK and only when ClearOffline was ticked; the false default
// covers a missing key.
if (BA.ObjectToBoolean(_d.GetDefault((Object)("ClearOffline"),(Object)(false)))) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
parent._fcvmap._emptydb();
break;

case 23:
this.state = 24;
break;

case 24:
this.state = -1;
break;

case 25:
this.state = 16;
// Item loop test: while index7 is in range, the current item is loaded and state 3 reads its key;
// past the end, state 16 shows the dialog.
if (index7 < groupLen7) {
this.state = 3;
_colitems = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) group7.Get(index7));}
break;

case 26:
this.state = 25;
index7++;
break;

case 27:
this.state = 14;
// Same pattern for the options: state 9 checks one option and state 14 leaves the loop.
if (index11 < groupLen11) {
this.state = 9;
_coloptions = BA.ObjectToString(group11.Get(index11));}
break;

case 28:
this.state = 27;
index11++;
break;

case 29:
this.state = 17;
// Dialog result from the complete event; state 17 compares it with -1.
_result = (Integer) result[0];
break;

default:
break;
			}
		}
	}
}
/**
 * Starts the close-request sub and returns its wrapper, so the caller can wait for the true
 * result.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest wrapper = new osm_karte.ResumableSub_B4XPage_CloseRequest(this);
wrapper.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
}
/**
 * Runs once the root view exists. It loads the layout, sets titles and icon, installs the wheel
 * handler, fills the zoom table and prepares the dialogs. It then builds the first map model at
 * (51, 13), zoom 8, with no shapes.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _scrollhandler = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
__c.LogImpl("519070977","OSM Page Create...",0);
_root = _root1;
_root.LoadLayout("OSMKarte",ba);
_b4xpages._settitle(this,"Karte, Kartendaten von OpenStreetMaps");
__c.LogImpl("519070985","Init OSM #2",0);
_form = _b4xpages._getnativeparent(this);
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
_form.setTitle("Karte, Kartendaten von OpenStreetMaps");
// mouse wheel on the form zooms the map, see _scroll_event
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form.getRootPane().getObject());
// CreateEventFromUI builds a javafx EventHandler that raises the event named scroll, which arrives
// at _scroll_event with the ScrollEvent as first argument.
_scrollhandler = _jo.CreateEventFromUI(ba,"javafx.event.EventHandler","scroll",__c.Null);
_jo.RunMethod("setOnScroll",new Object[]{_scrollhandler});
__c.LogImpl("519071001","Init OSM #3",0);
// resolution per zoom level, used by _getzoomlevel_dist
_varzoomlevel[(int) (0)] = 156412;
// Each value is about half the one before, so one zoom step doubles the scale; _getzoomlevel_dist
// compares metres per pixel against these values.
_varzoomlevel[(int) (1)] = 78206;
_varzoomlevel[(int) (2)] = 39103;
_varzoomlevel[(int) (3)] = 19551;
_varzoomlevel[(int) (4)] = 9776;
_varzoomlevel[(int) (5)] = 4888;
_varzoomlevel[(int) (6)] = 2444;
_varzoomlevel[(int) (7)] = 1222;
_varzoomlevel[(int) (8)] = 610.984;
_varzoomlevel[(int) (9)] = 305.492;
_varzoomlevel[(int) (10)] = 152.746;
_varzoomlevel[(int) (11)] = 76.373;
_varzoomlevel[(int) (12)] = 38.187;
_varzoomlevel[(int) (13)] = 19.093;
_varzoomlevel[(int) (14)] = 9.547;
_varzoomlevel[(int) (15)] = 4.773;
_varzoomlevel[(int) (16)] = 2.387;
_varzoomlevel[(int) (17)] = 1.193;
_varzoomlevel[(int) (18)] = 0.596;
_varzoomlevel[(int) (19)] = 0.298;
// Both dialogs sit on the page root, and the preferences dialog is 500 by 500; the goto and
// settings subs reuse _fprefdlg and clear it first.
_fprefdlg._initialize(ba,_root,"Map",(int)(500),(int)(500));
_fdlg._initialize(ba,_root);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_varcentervalue = _comaputilities._initlatlng(51,13);
// First model: centre (51, 13), zoom 8 and the empty shape list _lst, with the other flags passed
// by position to _initmap and _initgps given (0, 0) and 0.
_fmap = _comaputilities._initmap(_varcentervalue,(int) (8),0,false,true,false,false,false,false,true,true,false,true,_lst,true,false,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(byte) (0)));
_fmap.fShowCompass = false;
__c.LogImpl("519071041","Init OSM #4",0);
// Display flags come from the stored OSM values as numbers through _bintobool; missing keys
// default to 0, except fShowZoom, which defaults to 1.
_fmap.fShowGrid = _servicemodul._bintobool((int) BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowGrid"),(Object)(0))));
_fmap.fShowCenter = _servicemodul._bintobool((int) BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))));
_fmap.fShowCenterLatLng = _servicemodul._bintobool((int) BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowCenterLatLng"),(Object)(0))));
_fmap.fShowZoom = _servicemodul._bintobool((int) BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowZoom"),(Object)(1))));
_fmap.fShowScale = _servicemodul._bintobool((int) BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowScale"),(Object)(0))));
// Offline mode defaults to 4 when none is stored and is set on cvmap, not on _fmap.
_fcvmap._setofflinemode_multi((byte)(int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("OfflineMode_Multi"),(Object)(4)))));
__c.LogImpl("519071050","fin #4",0);
__c.LogImpl("519071052","......finisch",0);
return "";
}
/**
 * Saves the form state each time the page is hidden.
 */
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("520119553","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Calls _formtomap_save on every resize, the same call used on close and on disappear.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("520250625","=> Resize OSM Karte: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Creates the object fields; innerInitialize runs it once. _varzoomlevel gets its 20 slots here,
 * indices 0 to 19.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fxui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_fcvmap = new b4j.udxlog_win.cvmap();
_fmap = new b4j.udxlog_win.comaputilities._tmap();
_fdlg = new b4xdialog();
_fprefdlg = new b4j.udxlog_win.preferencesdialog();
_varwaszumloeschen = false;
_varcentervalue = new b4j.udxlog_win.comaputilities._tmaplatlng();
_varzoomlevel = new double[(int) (20)];
_kartetimerdouble = new anywheresoftware.b4a.objects.Timer();
_kartetimerrun = false;
_kartetemplat = 0;
_kartetemplon = 0;
return "";
}
public String  _fcvmap_centerlatlngchanged(b4j.udxlog_win.comaputilities._tmaplatlng _latlng) throws Exception{
return "";
}
/**
 * Opens the goto dialog for the clicked centre position; the call returns at the first WaitFor
 * while the dialog stays open.
 */
public void  _fcvmap_centerlatlngclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
ResumableSub_fcvMap_CenterlatlngClicked wrapper = new osm_karte.ResumableSub_fcvMap_CenterlatlngClicked(this,_alatlng);
wrapper.resume(ba, null);
}
public void  _complete(int _result) throws Exception{
}
/**
 * A click on the compass sets its direction to 0, whatever angle was passed in.
 */
public String  _fcvmap_compassclicked(double _a) throws Exception{
_fcvmap._setcompassdirection(0.0);
return "";
}
public String  _fcvmap_compassdirectionchanged(double _direction) throws Exception{
return "";
}
/**
 * Tells single clicks from double clicks with the 500 ms timer rather than a click count.
 */
public String  _fcvmap_mapclicked(b4j.udxlog_win.comaputilities._tmaplatlng _latlng) throws Exception{
__c.LogImpl("519988481","Map Click..\n"+__c.SmartStringFormatter("",(Object)(_latlng.fLat))+"\n"+__c.SmartStringFormatter("",(Object)(_latlng.fLng))+"\n"+__c.SmartStringFormatter("",(Object)(_kartetimerrun))+"\n",0);
// first click starts the timer, a second click near the first one before it ticks counts as double click
if (!_kartetimerrun) { 
_kartetemplat = _latlng.fLat;
_kartetemplon = _latlng.fLng;
// Initialising again binds the tick to KarteTimerDouble_Tick with a 500 ms interval.
_kartetimerdouble.Initialize(ba,"KarteTimerDouble",(long) (500));
_kartetimerdouble.setEnabled(true);
_kartetimerrun = true;
 }else {
__c.LogImpl("519988494","Timer o.k..... \n"+__c.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplat-_latlng.fLat)))+"\n"+__c.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplon-_latlng.fLng)))+"",0);
if (__c.Abs(_kartetemplat-_latlng.fLat)<5 && __c.Abs(_kartetemplon-_latlng.fLng)<5) { 
__c.LogImpl("519988499","Doppelklick",0);
_kartetimerrun = false;
_kartetimerdouble.setEnabled(false);
_varcentervalue = _comaputilities._initlatlng(_latlng.fLat,_latlng.fLng);
_fmap.fShowCompass = false;
// Zooms in one step, capped at 19, the last index of the zoom table: 18 becomes 19 and 19 stays
// 19.
_fcvmap._setzoomlevel((int) __c.Min(_fcvmap._getzoomlevel()+1,19));
_fcvmap._setcenterlatlng(_varcentervalue);
// Marks the view as changed so that _loesche_karte will reset it.
_varwaszumloeschen = true;
__c.LogImpl("519988513","Draw #6",0);
_fcvmap._draw();
 };
 };
return "";
}
public void  _fcvmap_menuclicked() throws Exception{
ResumableSub_fcvMap_MenuClicked wrapper = new osm_karte.ResumableSub_fcvMap_MenuClicked(this);
wrapper.resume(ba, null);
}
/**
 * Raised by cvmap when it is ready: hands over the model built in _b4xpage_created and draws the
 * first frame, so _fmap must already be set up.
 */
public String  _fcvmap_ready() throws Exception{
_fcvmap._setmap(_fmap);
_fmap.fShowCompass = false;
_fcvmap._setshowcenter(_servicemodul._bintobool((int) BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
__c.LogImpl("519398666","Draw #3",0);
_fcvmap._draw();
return "";
}
public String  _fcvmap_scaleclicked(double _meterperpixel) throws Exception{
__c.LogImpl("519791873","128px = \t"+BA.NumberToString(_meterperpixel/2.0)+" meters",0);
return "";
}
/**
 * Joins the data of all clicked shapes, one per line, and joins their types with no separator;
 * each value is fetched from the shape object with CallSubNew.
 */
public String  _fcvmap_shapesclicked(b4j.udxlog_win.comaputilities._tmaplatlng _latlng,anywheresoftware.b4a.objects.collections.List _shapes) throws Exception{
String _s = "";
String _t = "";
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_shapes.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_s = _s+""+__c.SmartStringFormatter("",__c.CallSubNew(ba,_shapes.Get(_i),"getShape_Data"))+""+__c.SmartStringFormatter("","\n")+"";
_t = _t+BA.ObjectToString(__c.CallSubNew(ba,_shapes.Get(_i),"getShape_Type"));
 }
};
__c.LogImpl("519922955","-+-+-+-+-+-+-+-+-",0);
__c.LogImpl("519922956",_s,0);
__c.LogImpl("519922957",_t,0);
__c.LogImpl("519922958","-+-+-+-+-+-+-+-+-",0);
// One line shape gives line and one image gives image. Two shapes give a joined string such as
// lineimage, and an empty list gives an empty string; neither of these shows a box, and they are
// only logged.
switch (BA.switchObjectToInt(_t,"line","image")) {
case 0: {
_fxui.MsgboxAsync(ba,_s,"Info");
 break; }
case 1: {
_fxui.MsgboxAsync(ba,_s,"Berg");
 break; }
}
;
return "";
}
public String  _fcvmap_zoomlevelchanged(int _zoomlevel) throws Exception{
return "";
}
/**
 * Picks the zoom level at which a distance in km fits on the form, checked against both height and
 * width; the smaller level wins.
 */
public byte  _getzoomlevel_dist(double _aentfernung,int _afahne) throws Exception{
double _hzm = 0;
double _ht = 0;
int _i = 0;
byte _h = 0;
byte _h1 = 0;
// -16776961 = blue
__c.LogImpl("519333121","getZoomLevel",-16776961);
// Metres per pixel needed vertically: 100 km on an 800 px high form gives 100000 / 800 = 125.
_ht = _aentfernung*1000/(double)_form.getHeight();
_hzm = _aentfernung*1000/(double)_form.getWidth();
// last zoom level whose resolution still covers the distance, for height and width
{
final int step18 = 1;
final int limit18 = (int) (19);
_i = (int) (0) ;
// The table falls as the index rises, so each test keeps the highest level whose value still
// exceeds the need. 125 is below 152.746 at level 10 but not below 76.373 at 11, so _h becomes 10.
// A distance of 0 gives 19, and a need above 156412 leaves 0.
for (;_i <= limit18 ;_i = _i + step18 ) {
if (_ht<_varzoomlevel[_i]) { 
_h = (byte) _i;};
if (_hzm<_varzoomlevel[_i]) { 
_h1 = (byte) _i;};
 }
};
// Takes the smaller level so the distance fits both ways; a 1200 px wide form gives 83.3, also
// level 10, so the result is 10.
return (byte) (int) __c.Min(_h,_h1);
}
/**
 * Must be called before the page is used, because innerInitialize creates the fields that the
 * other methods read.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
__c.LogImpl("519005441","Init OSM #1",0);
return this;
}
/**
 * Closes the double-click window, so the next click starts a new one.
 */
public String  _kartetimerdouble_tick() throws Exception{
__c.LogImpl("520054017","KarteTimerDouble_Tick",0);
_kartetimerrun = false;
_kartetimerdouble.setEnabled(false);
return "";
}
/**
 * Rebuilds the default map at (51, 13), zoom 9, with no shapes, but only after a drawn line or a
 * double click has set _varwaszumloeschen; otherwise it does nothing.
 */
public String  _loesche_karte() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
if (_varwaszumloeschen) { 
__c.LogImpl("519267586","L\u00f6sche Karte",0);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_fmap.Initialize();
_fmap = _comaputilities._initmap(_comaputilities._initlatlng(51,13),(int) (9),0,false,true,false,false,false,false,true,true,false,true,_lst,true,false,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(byte) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCompass = false;
__c.LogImpl("519267601","Draw #2",0);
_fcvmap._draw();
_varwaszumloeschen = false;
 };
return "";
}
/**
 * A negative deltaY zooms out one level; any other value, including 0, zooms in. Each change is
 * redrawn at once.
 */
public Object  _scroll_event(String _eventname,Object[] _eventargs) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _eventargs[(int) (0)]);
__c.LogImpl("519136514","Scroll Event: "+__c.SmartStringFormatter("",_jo.RunMethod("getDeltaY",(Object[])(__c.Null)))+"",0);
if (BA.ObjectToNumber(_jo.RunMethod("getDeltaY",(Object[])(__c.Null)))<0) { 
_fcvmap._setzoomlevel(_fcvmap._getzoomlevel()-1);
_fcvmap._draw();
 }else {
_fcvmap._setzoomlevel(_fcvmap._getzoomlevel()+1);
_fcvmap._draw();
 };
return __c.Null;
}
/**
 * Draws a line from LatVon/LonVon to LatZum/LonZum and fits the view to it. The map must hold
 * these four numbers; NameVon, NameZum, NameLine and Band are optional, with defaults Home, Ziel,
 * empty and 2m.
 */
public String  _zeichne_karte_line(anywheresoftware.b4a.objects.collections.Map _dkarte) throws Exception{
double _ra = 0;
double _rp = 0;
double _a = 0;
double _bearing = 0;
double _rvl = 0;
double _vl = 0;
double _brad = 0;
double _fo = 0;
byte _uzoom = 0;
String _pin = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _stb = null;
String _zum2label = "";
anywheresoftware.b4j.objects.SQL _mydb = null;
anywheresoftware.b4a.objects.collections.Map _stampm2 = null;
anywheresoftware.b4a.objects.collections.Map _stampcm70 = null;
anywheresoftware.b4a.objects.collections.Map _stats = null;
int _i = 0;
String _dh = "";
anywheresoftware.b4a.objects.collections.List _lst = null;
comaputilities._tmaptilenumberoffset _vy = null;
comaputilities._tmaptilenumberoffset _vx = null;
comaputilities._tmaptilenumberoffset _zy = null;
comaputilities._tmaptilenumberoffset _zx = null;
__c.LogImpl("519202049","Zeichne_Karte_Linie",0);
__c.LogImpl("519202050",BA.ObjectToString(_dkarte),0);
// earth radius in km
_ra = 6378.137;
// central angle between the two points (radians)
_rp = __c.ACos((__c.SinD(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon"))))*__c.SinD(BA.ObjectToNumber(_dkarte.Get((Object)("LatZum")))))+(__c.CosD(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon"))))*__c.CosD(BA.ObjectToNumber(_dkarte.Get((Object)("LatZum")))))*__c.CosD(BA.ObjectToNumber(_dkarte.Get((Object)("LonVon")))-BA.ObjectToNumber(_dkarte.Get((Object)("LonZum")))));
// distance in km
_a = _ra*_rp;
// With (51, 13) to (51, 14) the angle is about 0.011 rad, so _a is about 70 km. The sign of _vl
// picks the bearing branch: acos(_rvl) when it is not negative, otherwise 2π minus acos(_rvl).
_vl = __c.Sin(BA.ObjectToNumber(_dkarte.Get((Object)("LonZum")))-BA.ObjectToNumber(_dkarte.Get((Object)("LonVon"))));
if ((_vl>=0)) { 
_rvl = (__c.SinD(BA.ObjectToNumber(_dkarte.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon"))))*__c.Cos(_rp))/(__c.Sin(_rp)*__c.CosD(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon")))));
_brad = __c.ACos(_rvl);
}else {
_rvl = (__c.SinD(BA.ObjectToNumber(_dkarte.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon"))))*__c.Cos(_rp))/(__c.Sin(_rp)*__c.CosD(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon")))));
_brad = 2*Math.PI-__c.ACos(_rvl);
 };
// bearing in degrees
_bearing = _brad*(180/Math.PI)*10/10;
// bearing reduced to one quadrant
if ((_bearing<=90)) { 
__c.LogImpl("519202074","<=90",0);
_fo = _bearing;
 }else if((_bearing<=180)) { 
// Each branch subtracts the start of its quadrant, so 135 gives 45 here and 200 gives 20 below;
// exactly 90 or 180 stays in the lower branch, so _fo can reach 90.
_fo = _bearing-90;
 }else if((_bearing<=270)) { 
_fo = _bearing-180;
 }else {
_fo = _bearing-270;
 };
// _fo is rounded to a whole number by NumberFormat and any comma is stripped before parsing, so
// 20.4 is passed as 20.
_uzoom = _getzoomlevel_dist(_a,(int) (Double.parseDouble(__c.NumberFormat(_fo,(int) (1),(int) (0)).replace(",",""))));
__c.LogImpl("519202091","xxxxx",0);
__c.LogImpl("519202107",BA.ObjectToString(_dkarte.GetDefault((Object)("Band"),(Object)("2m"))),0);
__c.LogImpl("519202109","XXXXXX",0);
// Default pin, kept when Statistik.db is missing, NameZum is absent, Band is none of the four
// handled values, or the lookup fails first.
_pin = "pin_multi.png";
_stb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_stb.Initialize();
// The target label starts as the target name and becomes the statistics text when the database
// branch runs.
_zum2label = BA.ObjectToString(_dkarte.GetDefault((Object)("NameZum"),(Object)("Ziel")));
try { 
// The lookup runs only when Statistik.db exists in starter._pfad_karten and a real target name was
// given rather than the default Ziel.
if (__c.File.Exists(_starter._pfad_karten,"Statistik.db") && !_dkarte.GetDefault((Object)("NameZum"),(Object)("Ziel")).equals("Ziel")) { 
_mydb = new anywheresoftware.b4j.objects.SQL();
_mydb.InitializeSQLite(_starter._pfad_karten,"Statistik.db",false);
// Rows 1 and 2 of TimeStamp are read; only row 1 supplies the date and time shown in the label.
_stampm2 = _dbutils._executemap(_mydb,"SELECT * FROM TimeStamp WHERE ID = 1",(String[])(__c.Null));
__c.LogImpl("519202122",BA.ObjectToString(_stampm2),0);
_stampcm70 = _dbutils._executemap(_mydb,"SELECT * FROM TimeStamp WHERE ID = 2",(String[])(__c.Null));
__c.LogImpl("519202125",BA.ObjectToString(_stampcm70),0);
// The target name is bound as a parameter and matched anywhere in Berg through the surrounding %
// signs.
_stats = _dbutils._executemap(_mydb,"SELECT * FROM StatistikZum WHERE Berg LIKE ?",new String[]{"%"+BA.ObjectToString(_dkarte.GetDefault((Object)("NameZum"),(Object)("Ziel")))+"%"});
__c.LogImpl("519202128",BA.ObjectToString(_stats),0);
_zum2label = ""+__c.SmartStringFormatter("",_stats.Get((Object)("berg")))+", Statistikwerte von: "+__c.SmartStringFormatter("",_stampm2.Get((Object)("datum")))+", "+__c.SmartStringFormatter("",_stampm2.Get((Object)("zeit")))+"\n2m  : "+__c.SmartStringFormatter("",_stats.Get((Object)("m2")))+", "+__c.SmartStringFormatter("",_stats.Get((Object)("m2_calls")))+"  \n70cm: "+__c.SmartStringFormatter("",_stats.Get((Object)("cm70")))+", "+__c.SmartStringFormatter("",_stats.Get((Object)("cm70_calls")))+"\n23cm: "+__c.SmartStringFormatter("",_stats.Get((Object)("cm23")))+", "+__c.SmartStringFormatter("",_stats.Get((Object)("cm23_calls")))+"\n13cm: "+__c.SmartStringFormatter("",_stats.Get((Object)("cm13")))+", "+__c.SmartStringFormatter("",_stats.Get((Object)("cm13_calls")))+"";
// pin icon name built from the statistic values of the two bands
switch (BA.switchObjectToInt(_dkarte.GetDefault((Object)("Band"),(Object)("2m")),"2m","70cm","23cm","13cm")) {
case 0:
case 1: {
__c.LogImpl("519202140","2/70",0);
_stb.Append("pin_");
{
final int step86 = 1;
final int limit86 = (int) (2);
_i = (int) (1) ;
for (;_i <= limit86 ;_i = _i + step86 ) {
_dh = "";
switch (_i) {
case 1: {
_dh = BA.ObjectToString(_stats.Get((Object)("m2")));
 break; }
case 2: {
_stb.Append("_");
_dh = BA.ObjectToString(_stats.Get((Object)("cm70")));
 break; }
}
;
// Each band value maps to a letter: - to b, X to g, 5 to r, anything else to y; so m2 X and cm70 -
// give pin_g_b.png.
switch (BA.switchObjectToInt(_dh,"-","X","5")) {
case 0: {
_stb.Append("b");
 break; }
case 1: {
_stb.Append("g");
 break; }
case 2: {
_stb.Append("r");
 break; }
default: {
_stb.Append("y");
 break; }
}
;
 }
};
_stb.Append(".png");
_pin = _stb.ToString();
 break; }
// 23cm and 13cm use the cm23 and cm13 columns the same way; for example 5 and 5 give pin_r_r.png.
case 2:
case 3: {
__c.LogImpl("519202143","23/13",0);
_stb.Append("pin_");
{
final int step101 = 1;
final int limit101 = (int) (4);
_i = (int) (3) ;
for (;(step101 > 0 && _i <= limit101) || (step101 < 0 && _i >= limit101) ;_i = ((int)(0 + _i + step101))  ) {
_dh = "";
switch (_i) {
case 3: {
_dh = BA.ObjectToString(_stats.Get((Object)("cm23")));
 break; }
case 4: {
_stb.Append("_");
_dh = BA.ObjectToString(_stats.Get((Object)("cm13")));
 break; }
}
;
switch (BA.switchObjectToInt(_dh,"-","X","5")) {
case 0: {
_stb.Append("b");
 break; }
case 1: {
_stb.Append("g");
 break; }
case 2: {
_stb.Append("r");
 break; }
default: {
_stb.Append("y");
 break; }
}
;
 }
};
_stb.Append(".png");
_pin = _stb.ToString();
 break; }
}
;
// Closed here on the normal path; the catch closes it only if it was opened.
_mydb.Close();
 };
 } 
       catch (Exception e135) {
			// A failure in the lookup is logged, and drawing goes on with the pin and label as far
			// as they had been set.
			ba.setLastException(e135);
if (_mydb != null && _mydb.IsInitialized()) _mydb.Close();
__c.LogImpl("519202181",BA.ObjectToString(__c.LastException(ba)),0);
 };
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
// -65536 = red
_lst.Add(_comaputilities._instanceshapeline(_fcvmap,_comaputilities._initshapeline(_comaputilities._initlatlng(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon"))),BA.ObjectToNumber(_dkarte.Get((Object)("LonVon")))),_comaputilities._initlatlng(BA.ObjectToNumber(_dkarte.Get((Object)("LatZum"))),BA.ObjectToNumber(_dkarte.Get((Object)("LonZum")))),-65536,__c.DipToCurrent((int) (2)),_dkarte.GetDefault((Object)("NameLine"),(Object)("")))));
// After the red line come two images on the start point, labelled PointX and NameVon, then the
// target pin with _zum2label; every pin is 30 by 40 dip.
_lst.Add(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon"))),BA.ObjectToNumber(_dkarte.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-orange-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),true),0,"PointX")));
_lst.Add(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon"))),BA.ObjectToNumber(_dkarte.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-pink-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),true),0,_dkarte.GetDefault((Object)("NameVon"),(Object)("Home")))));
_lst.Add(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_dkarte.Get((Object)("LatZum"))),BA.ObjectToNumber(_dkarte.Get((Object)("LonZum")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),_pin,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),true),0,_zum2label)));
_fmap.Initialize();
// Tile positions at the chosen zoom, used to see how near the points lie to a tile edge.
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon"))),_uzoom);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_dkarte.Get((Object)("LonVon"))),_uzoom);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_dkarte.Get((Object)("LatZum"))),_uzoom);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_dkarte.Get((Object)("LonZum"))),_uzoom);
__c.LogImpl("519202201","vY: "+__c.SmartStringFormatter("",_vy)+"\nvX: "+__c.SmartStringFormatter("",_vx)+"\nzY: "+__c.SmartStringFormatter("",_zy)+"\nzX: "+__c.SmartStringFormatter("",_zx)+"",0);
// a point too close to the tile edge: zoom out one level
if ((_vy.fOffset<50) || (_zy.fOffset<50)) { 
__c.LogImpl("519202207","--->> Zoom -1 wegen Offset",0);
// Only the two y offsets are tested; after this step all four positions are worked out once more,
// with no second test.
_uzoom--;
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_dkarte.Get((Object)("LatVon"))),_uzoom);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_dkarte.Get((Object)("LonVon"))),_uzoom);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_dkarte.Get((Object)("LatZum"))),_uzoom);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_dkarte.Get((Object)("LonZum"))),_uzoom);
__c.LogImpl("519202214","vY: "+__c.SmartStringFormatter("",_vy)+"\nvX: "+__c.SmartStringFormatter("",_vx)+"\nzY: "+__c.SmartStringFormatter("",_zy)+"\nzX: "+__c.SmartStringFormatter("",_zx)+"",0);
 };
// map centre halfway between the two points
_varcentervalue = _comaputilities._initlatlng((BA.ObjectToNumber(_dkarte.Get((Object)("LatVon")))+BA.ObjectToNumber(_dkarte.Get((Object)("LatZum"))))/(double)2,(BA.ObjectToNumber(_dkarte.Get((Object)("LonVon")))+BA.ObjectToNumber(_dkarte.Get((Object)("LonZum"))))/(double)2);
// New model with the shapes, the midpoint centre and the fitted zoom; (51, 13) and (52, 15) give
// centre (51.5, 14).
_fmap = _comaputilities._initmap(_varcentervalue,_uzoom,0,false,true,false,false,false,false,true,true,false,true,_lst,true,false,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(byte) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCompass = false;
// Lets _loesche_karte reset this view later.
_varwaszumloeschen = true;
__c.LogImpl("519202237","Draw #1",0);
_fcvmap._draw();
return "";
}
/**
 * Dispatches B4XPAGE_CREATED directly; the sender is stored first so the called sub can read it,
 * and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return (Object) ((String) _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[(int) (0)]));
return BA.SubDelegator.SubNotFound;
}
}
