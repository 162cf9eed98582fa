/*
 * Draws an elevation chart for a path between two positions on a canvas placed inside the layout's
 * chart panel. The caller sets the start and end coordinates, the distance and the bearing, then
 * calls _zeichneprofil. That method shows a loading text, yields one turn, looks up both end
 * heights with _hoehe and draws with _zeichne. _zeichne scales the whole chart to the largest of
 * the two heights and the bulge at mid-path, clearing the canvas and label through _loescheprofil
 * first.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Height profile of the path that loc_service hands over (_vlatd/_vlond to _zlatd/_zlond, _strecke km, _winkel degrees):
 * the heights of both ends from BergePos.db (Ele, 0 where unknown), the earth's curvature and the straight line of sight.
 */
public class page_streckenprofil extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_streckenprofil", this);
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
this.ba.htSubs = htSubs;
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", b4j.udxlog_win.page_streckenprofil.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public Object _initialize(BA ba) throws Exception {
innerInitialize(ba);
return this;
}

public Common __c = null;
public B4XViewWrapper _root = null;
public LabelWrapper _lbl_chart = null;
public B4XViewWrapper _pnl_chart = null;
public Canvas _cvs = null;
/**
 * Start (v) and end (z) latitude and longitude in degrees, which must be set before _zeichneprofil
 * runs; they are passed to _hoehe as lat and lon.
 */
public double _vlatd = 0;
public double _vlond = 0;
public double _zlatd = 0;
public double _zlond = 0;
public double _strecke = 0;
public int _winkel = 0;
/**
 * End heights in metres, filled by _zeichneprofil through _hoehe.
 */
public double _hvon = 0;
public double _hzum = 0;
public starter _starter = null;
public b4xpages _b4xpages = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_lbl_chart = new LabelWrapper();
_pnl_chart = new B4XViewWrapper();
_cvs = new Canvas();
_vlatd = 0;
_vlond = 0;
_zlatd = 0;
_zlond = 0;
_strecke = 0;
_winkel = 0;
_hvon = 0;
_hzum = 0;
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("StreckenProfil",ba);
_b4xpages._settitle(this,"H\u00f6henprofil");
// The canvas takes the panel's size once at creation; a later resize of the panel does not change
// it.
_cvs.setWidth(_pnl_chart.getWidth());
_cvs.setHeight(_pnl_chart.getHeight());
((Pane) _pnl_chart.getObject()).getChildren().add(_cvs);
return "";
}
public String  _b4xpage_disappear() throws Exception{
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Shows "Lade Daten...." (loc_service draws nothing while it is shown), reads the heights on the next turn and draws.
 */
public void  _zeichneprofil() throws Exception{
ResumableSub_ZeichneProfil rsub = new ResumableSub_ZeichneProfil(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ZeichneProfil extends BA.ResumableSub {
public ResumableSub_ZeichneProfil(b4j.udxlog_win.page_streckenprofil parent) {
this.parent = parent;
}
b4j.udxlog_win.page_streckenprofil parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// State 0 sets the text and sleeps 0 ms so the label can repaint before the queries run; state 1
// does the work and ends the sub with state -1.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
parent._lbl_chart.setText("Lade Daten....");
Common.Sleep(ba,this,(int) (0));
return;

case 1:
this.state = -1;
parent._hvon = parent._hoehe(parent._vlatd,parent._vlond);
parent._hzum = parent._hoehe(parent._zlatd,parent._zlond);
parent._zeichne();
// Distance with one decimal, bearing in whole degrees.
parent._lbl_chart.setText("H\u00f6henprofil: "+Common.NumberFormat(parent._strecke,(int) (1),(int) (1))+" km, Richtung "+BA.NumberToString(parent._winkel)+"\u00b0");
break;
			}
		}
	}
}
/**
 * The height (m) of the summit of BergePos.db at this position, 0 when there is none or it has no height.
 */
public double  _hoehe(double _lat,double _lon) throws Exception{
SQL _sql1 = null;
String _ele = "";
// Without BergePos.db every height is 0, so the chart shows only the bulge.
if (Common.File.Exists(_starter._pfad_service,"BergePos.db")==Common.False) {
return 0; };
_sql1 = new SQL();
_sql1.InitializeSQLite(_starter._pfad_service,"BergePos.db",Common.False);
// Matches summits within 0.00001 degrees on both axes. MAX takes the tallest if several match, a
// non-numeric Ele casts to 0, and IFNULL gives 0 when none matches, so the result always parses as
// a number.
_ele = _sql1.ExecQuerySingleResult2("SELECT IFNULL(MAX(CAST(Ele AS REAL)), 0) FROM Berge WHERE ABS(Lat - ?) < 0.00001 AND ABS(Lon - ?) < 0.00001",Common.ArrayToList(new Object[]{(Object)(_lat),(Object)(_lon)}));
_sql1.Close();
return Double.parseDouble(_ele);
}
/**
 * Draws over the distance: the earth's bulge (radius with the usual radio factor 4/3) as the ground, both ends as
 * columns of their heights and the straight line of sight between their tops.
 */
public String  _zeichne() throws Exception{
GraphicsContext _g = _cvs.getGraphicsContext2D();
// The plot area leaves 50 px on the left for height labels, 60 px on the right for end labels, 10
// px at the top and 30 px at the bottom for axis text.
double _w = _cvs.getWidth()-110;
double _h = _cvs.getHeight()-40;
// 6371 × 4/3 gives an effective radius of about 8494.7 km.
double _reff = 6371.0*4/3;
// Bulge at mid-path in metres, D²/(8R)·1000; for 100 km this is 10000/(8·8494.7)·1000 ≈ 147 m.
double _bmax = _strecke*_strecke/(8*_reff)*1000;
// The scale top is 10% above the largest of the bulge and both heights, and at least 10 m, so a
// flat zero path still has a scale and no division by zero.
double _ymax = Common.Max(10,Common.Max(_bmax,Common.Max(_hvon,_hzum))*1.1);
double _x = 0;
// Clears both canvas and label; _zeichneprofil sets the label text after drawing.
_loescheprofil();
_g.setStroke(Color.GRAY);
_g.strokeLine(50,10,50,10+_h);
_g.strokeLine(50,10+_h,50+_w,10+_h);
_g.setFill(Color.BLACK);
_g.fillText(Common.NumberFormat(_ymax,(int) (1),(int) (0))+" m",2,14);
_g.fillText("0 m",20,10+_h);
_g.fillText("0 km",44,25+_h);
_g.fillText(Common.NumberFormat(_strecke,(int) (1),(int) (1))+" km",30+_w,25+_h);
// the bulge x*(D-x)/(2 R) over the distance, filled down to the axis
_g.setFill(Color.BURLYWOOD);
_g.beginPath();
_g.moveTo(50,10+_h);
// 101 points from x=0 to x=D, each giving the bulge at x scaled by _ymax to the plot height, where
// 10+_h is the axis; at x=D/2 this equals _bmax.
for (int _i = 0; _i <= 100; _i++) {
_x = _strecke*_i/100;
_g.lineTo(50+_w*_i/100,10+_h-_x*(_strecke-_x)/(2*_reff)*1000/_ymax*_h);
}
// The last point lies on the axis again because the bulge is zero at x=D, so closing the path runs
// along the axis back to the start.
_g.closePath();
_g.fill();
_g.setStroke(Color.DARKGREEN);
_g.setLineWidth(4);
// The columns rise from the axis because the bulge is zero at both ends.
_g.strokeLine(50,10+_h,50,10+_h-_hvon/_ymax*_h);
_g.strokeLine(50+_w,10+_h,50+_w,10+_h-_hzum/_ymax*_h);
_g.setStroke(Color.RED);
_g.setLineWidth(2);
// Line of sight from top to top; where the filled bulge reaches above it, the line passes through
// the ground on the chart.
_g.strokeLine(50,10+_h-_hvon/_ymax*_h,50+_w,10+_h-_hzum/_ymax*_h);
_g.setLineWidth(1);
_g.setFill(Color.DARKGREEN);
// Height labels sit 4 px above each column top, shifted 6 px to the right.
_g.fillText(Common.NumberFormat(_hvon,(int) (1),(int) (0))+" m",56,6+_h-_hvon/_ymax*_h);
_g.fillText(Common.NumberFormat(_hzum,(int) (1),(int) (0))+" m",56+_w,6+_h-_hzum/_ymax*_h);
return "";
}
public String  _loescheprofil() throws Exception{
_cvs.getGraphicsContext2D().clearRect(0,0,_cvs.getWidth(),_cvs.getHeight());
_lbl_chart.setText("");
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
