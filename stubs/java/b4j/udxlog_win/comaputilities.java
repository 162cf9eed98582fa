// Stand-in of the map view's utilities module (types and constructors of positions, maps and shapes).
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class comaputilities {
	public static class _tmaplatlng {
		public double fLat, fLng;
	}

	/** A tile number and the pixel offset (0..255) inside that tile. */
	public static class _tmaptilenumberoffset {
		public boolean IsInitialized;
		public int fTile, fOffset;

		public void Initialize() {
			IsInitialized = true;
			fTile = fOffset = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/** The GPS position of the map; this stand-in shows none. */
	public static class _tmapgps {
	}

	/** What the map view draws: centre, zoom, shown overlays and the shapes. */
	public static class _tmap {
		public _tmaplatlng fCenter;
		public int fZoom;
		public boolean fShowCompass, fShowGrid, fShowCenter, fShowCenterLatLng, fShowZoom, fShowScale;
		public List fShapes;

		public void Initialize() {
			fCenter = new _tmaplatlng();
			fZoom = 0;
			fShowCompass = fShowGrid = fShowCenter = fShowCenterLatLng = fShowZoom = fShowScale = false;
			fShapes = new List();
			fShapes.Initialize();
		}
	}

	public static class _tmapshapeline {
		public _tmaplatlng fFrom, fTo;
		public int fColor, fWidth;
		public Object fTitle;
	}

	public static class _tmapshapeimage {
		public _tmaplatlng fLatLng;
		public Object fBitmap;
		public Object fTitle;
	}

	/** A shape placed on a map view; answers CallSub getShape_Type ("line"/"image") and getShape_Data (its title). */
	public static class _shape extends B4AClass.ImplB4AClass implements BA.SubDelegator {
		public Object fData;

		_shape(Object data) {
			fData = data;
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.comaputilities$_shape", this);
		}

		public String _getshape_type() {
			return fData instanceof _tmapshapeline ? "line" : "image";
		}

		public Object _getshape_data() {
			return fData instanceof _tmapshapeline ? ((_tmapshapeline) fData).fTitle : ((_tmapshapeimage) fData).fTitle;
		}

		@Override
		public Object callSub(String sub, Object sender, Object[] args) throws Exception {
			return BA.SubDelegator.SubNotFound;
		}
	}

	public static _tmaplatlng _initlatlng(double _lat, double _lng) {
		_tmaplatlng r = new _tmaplatlng();
		r.fLat = _lat;
		r.fLng = _lng;
		return r;
	}

	public static _tmapgps _initgps(_tmaplatlng _latlng, byte _state) {
		return new _tmapgps();
	}

	/** The first six flags are compass, grid, centre, centre lat/lng, zoom and scale; the other four and the two after the shapes are not used here. */
	public static _tmap _initmap(_tmaplatlng _center, int _zoom, int _direction, boolean _showcompass, boolean _showgrid, boolean _showcenter,
			boolean _showcenterlatlng, boolean _showzoom, boolean _showscale, boolean _b7, boolean _b8, boolean _b9, boolean _b10, List _shapes,
			boolean _b11, boolean _b12, _tmapgps _gps) {
		_tmap r = new _tmap();
		r.Initialize();
		r.fCenter = _center;
		r.fZoom = _zoom;
		r.fShowCompass = _showcompass;
		r.fShowGrid = _showgrid;
		r.fShowCenter = _showcenter;
		r.fShowCenterLatLng = _showcenterlatlng;
		r.fShowZoom = _showzoom;
		r.fShowScale = _showscale;
		r.fShapes = _shapes;
		return r;
	}

	/** A line from..to in colour (0xAARRGGBB) and width (pixels). */
	public static _tmapshapeline _initshapeline(_tmaplatlng _from, _tmaplatlng _to, int _color, int _width, Object _title) {
		_tmapshapeline r = new _tmapshapeline();
		r.fFrom = _from;
		r.fTo = _to;
		r.fColor = _color;
		r.fWidth = _width;
		r.fTitle = _title;
		return r;
	}

	/** An image standing with its bottom centre on the position. */
	public static _tmapshapeimage _initshapeimage(_tmaplatlng _latlng, Object _bitmap, int _unused, Object _title) {
		_tmapshapeimage r = new _tmapshapeimage();
		r.fLatLng = _latlng;
		r.fBitmap = _bitmap;
		r.fTitle = _title;
		return r;
	}

	public static Object _instanceshapeline(cvmap _map, _tmapshapeline _line) {
		return new _shape(_line);
	}

	public static Object _instanceshapeimage(cvmap _map, _tmapshapeimage _image) {
		return new _shape(_image);
	}
}
