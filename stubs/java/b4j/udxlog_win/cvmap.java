// Stand-in of the map view cvmap: keeps its display settings, draws centre, zoom, grid and shapes at Web-Mercator positions on a Canvas; no tiles.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public class cvmap extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private BA callBack;
	private String eventName;
	private final Canvas canvas = new Canvas();
	public comaputilities._tmap _map = new comaputilities._tmap();
	private boolean offline, mapSet, showGrid, showCenterLatLng, showZoom, showScale;
	private byte offlineMulti;
	private static final double MENU = 24, SCALE_W = 100;

	public Object _initialize(BA _ba, String _eventname) {
		callBack = _ba;
		eventName = _eventname.toLowerCase();
		_map.Initialize();
		return this;
	}

	/** Puts the canvas into the designer's base pane; Ready follows on a later turn. */
	public void _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
		Pane p = (Pane) _base;
		p.getChildren().add(canvas);
		canvas.widthProperty().bind(p.widthProperty());
		canvas.heightProperty().bind(p.heightProperty());
		canvas.widthProperty().addListener((o, a, b) -> _draw());
		canvas.heightProperty().addListener((o, a, b) -> _draw());
		canvas.setOnMouseClicked(e -> clicked(e.getX(), e.getY()));
		callBack.raiseEventFromUI(this, eventName + "_ready");
	}

	private void raise(String event, Object... params) {
		callBack.raiseEvent(this, eventName + "_" + event, params);
	}

	/** Web-Mercator position in tiles at zoom z: x from the longitude, y from the latitude. */
	private static double[] tiles(double lat, double lng, double z) {
		double n = Math.pow(2, z), r = Math.toRadians(lat);
		return new double[] {(lng + 180) / 360 * n, (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * n};
	}

	/** World pixel of a position at the current zoom (a tile is 256 = 2^8 pixels). */
	private double[] world(comaputilities._tmaplatlng ll) {
		return tiles(ll.fLat, ll.fLng, _map.fZoom + 8);
	}

	private double[] screen(comaputilities._tmaplatlng ll) {
		double[] w = world(ll), c = world(_map.fCenter);
		return new double[] {w[0] - c[0] + canvas.getWidth() / 2, w[1] - c[1] + canvas.getHeight() / 2};
	}

	private comaputilities._tmaplatlng latLngAt(double x, double y) {
		double size = 256 * Math.pow(2, _map.fZoom);
		double[] c = world(_map.fCenter);
		double wx = c[0] + x - canvas.getWidth() / 2, wy = c[1] + y - canvas.getHeight() / 2;
		return comaputilities._initlatlng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))), wx / size * 360 - 180);
	}

	/** Metres per pixel at the centre. */
	private double metersPerPixel() {
		return 156543.03392 * Math.cos(Math.toRadians(_map.fCenter.fLat)) / Math.pow(2, _map.fZoom);
	}

	private static Image image(Object bitmap) {
		return (Image) (bitmap instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) bitmap).getObject() : bitmap);
	}

	public void _draw() {
		GraphicsContext g = canvas.getGraphicsContext2D();
		double w = canvas.getWidth(), h = canvas.getHeight();
		g.setFill(Color.rgb(236, 232, 222));
		g.fillRect(0, 0, w, h);
		double[] c = world(_map.fCenter);
		if (showGrid) {
			g.setStroke(Color.LIGHTGRAY);
			g.setLineWidth(1);
			for (double x = (w / 2 - c[0]) % 256; x < w; x += 256) g.strokeLine(x, 0, x, h);
			for (double y = (h / 2 - c[1]) % 256; y < h; y += 256) g.strokeLine(0, y, w, y);
		}
		for (int i = 0; i < _map.fShapes.getSize(); i++) {
			Object d = ((comaputilities._shape) _map.fShapes.Get(i)).fData;
			if (d instanceof comaputilities._tmapshapeline) {
				comaputilities._tmapshapeline l = (comaputilities._tmapshapeline) d;
				double[] a = screen(l.fFrom), b = screen(l.fTo);
				g.setStroke(Color.rgb((l.fColor >> 16) & 255, (l.fColor >> 8) & 255, l.fColor & 255, (l.fColor >>> 24) / 255.0));
				g.setLineWidth(l.fWidth);
				g.strokeLine(a[0], a[1], b[0], b[1]);
			} else {
				comaputilities._tmapshapeimage m = (comaputilities._tmapshapeimage) d;
				Image im = image(m.fBitmap);
				double[] p = screen(m.fLatLng);
				if (im != null) g.drawImage(im, p[0] - im.getWidth() / 2, p[1] - im.getHeight());
			}
		}
		g.setFill(Color.BLACK);
		g.setStroke(Color.BLACK);
		g.setLineWidth(1);
		if (_map.fShowCenter) {
			g.strokeLine(w / 2 - 10, h / 2, w / 2 + 10, h / 2);
			g.strokeLine(w / 2, h / 2 - 10, w / 2, h / 2 + 10);
		}
		if (showZoom) g.fillText("Zoom " + _map.fZoom, 8, 16);
		if (showCenterLatLng) g.fillText(String.format(java.util.Locale.ROOT, "%.5f, %.5f", _map.fCenter.fLat, _map.fCenter.fLng), 8, h - 8);
		if (showScale) {
			g.strokeLine(w - SCALE_W - 8, h - 12, w - 8, h - 12);
			g.fillText(Math.round(metersPerPixel() * SCALE_W) + " m", w - SCALE_W - 8, h - 16);
		}
		g.strokeRect(w - MENU - 4, 4, MENU, MENU);
		for (int i = 1; i <= 3; i++) g.strokeLine(w - MENU, 4 + i * MENU / 4, w - 8, 4 + i * MENU / 4);
	}

	/** Menu box, centre text, scale bar, shapes under the pointer, else the map position. */
	private void clicked(double x, double y) {
		double w = canvas.getWidth(), h = canvas.getHeight();
		comaputilities._tmaplatlng ll = latLngAt(x, y);
		if (x >= w - MENU - 4 && y <= MENU + 4) raise("menuclicked");
		else if (showCenterLatLng && x < 160 && y > h - 24) raise("centerlatlngclicked", _map.fCenter);
		else if (showScale && x > w - SCALE_W - 8 && y > h - 28) raise("scaleclicked", metersPerPixel());
		else {
			List hit = new List();
			hit.Initialize();
			for (int i = 0; i < _map.fShapes.getSize(); i++) if (hits((comaputilities._shape) _map.fShapes.Get(i), x, y)) hit.Add(_map.fShapes.Get(i));
			if (hit.getSize() > 0) raise("shapesclicked", ll, hit);
			else raise("mapclicked", ll);
		}
	}

	private boolean hits(comaputilities._shape s, double x, double y) {
		if (s.fData instanceof comaputilities._tmapshapeline) {
			comaputilities._tmapshapeline l = (comaputilities._tmapshapeline) s.fData;
			double[] a = screen(l.fFrom), b = screen(l.fTo);
			return new javafx.geometry.Point2D(x, y).distance(nearest(a, b, x, y)) <= Math.max(4, l.fWidth);
		}
		comaputilities._tmapshapeimage m = (comaputilities._tmapshapeimage) s.fData;
		Image im = image(m.fBitmap);
		double[] p = screen(m.fLatLng);
		return im != null && Math.abs(x - p[0]) <= im.getWidth() / 2 && y <= p[1] && y >= p[1] - im.getHeight();
	}

	private static javafx.geometry.Point2D nearest(double[] a, double[] b, double x, double y) {
		double dx = b[0] - a[0], dy = b[1] - a[1], len = dx * dx + dy * dy;
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len));
		return new javafx.geometry.Point2D(a[0] + t * dx, a[1] + t * dy);
	}

	/** The first map brings the display settings (centre cross aside); the view keeps them for the maps after it. */
	public void _setmap(comaputilities._tmap _m) {
		if (!mapSet) {
			showGrid = _m.fShowGrid;
			showCenterLatLng = _m.fShowCenterLatLng;
			showZoom = _m.fShowZoom;
			showScale = _m.fShowScale;
		}
		mapSet = true;
		_map = _m;
	}

	public void _setcenterlatlng(comaputilities._tmaplatlng _ll) {
		_map.fCenter = _ll;
		raise("centerlatlngchanged", _ll);
	}

	public int _getzoomlevel() {
		return _map.fZoom;
	}

	public void _setzoomlevel(int _z) {
		_map.fZoom = Math.max(0, Math.min(19, _z));
		raise("zoomlevelchanged", _map.fZoom);
	}

	public void _setcompassdirection(double _d) {
		raise("compassdirectionchanged", _d);
	}

	public boolean _getofflinemode() { return offline; }
	public void _setofflinemode(boolean _b) { offline = _b; }
	public byte _getofflinemode_multi() { return offlineMulti; }
	public void _setofflinemode_multi(byte _b) { offlineMulti = _b; }
	public boolean _getshowcenter() { return _map.fShowCenter; }
	public void _setshowcenter(boolean _b) { _map.fShowCenter = _b; _draw(); }
	public boolean _getshowcenterlatlng() { return showCenterLatLng; }
	public void _setshowcenterlatlng(boolean _b) { showCenterLatLng = _b; _draw(); }
	public boolean _getshowgrid() { return showGrid; }
	public void _setshowgrid(boolean _b) { showGrid = _b; _draw(); }
	public boolean _getshowscale() { return showScale; }
	public void _setshowscale(boolean _b) { showScale = _b; _draw(); }
	public boolean _getshowzoom() { return showZoom; }
	public void _setshowzoom(boolean _b) { showZoom = _b; _draw(); }

	/** Clears the offline tile store; this stand-in fetches no tiles, so there is none to clear. */
	public void _emptydb() {
	}

	private static comaputilities._tmaptilenumberoffset tile(double t) {
		comaputilities._tmaptilenumberoffset r = new comaputilities._tmaptilenumberoffset();
		r.Initialize();
		r.fTile = (int) Math.floor(t);
		r.fOffset = (int) ((t - r.fTile) * 256);
		return r;
	}

	/** Tile row of the latitude at the zoom, and the pixel row inside that tile. */
	public comaputilities._tmaptilenumberoffset _lattotiley(double _lat, byte _zoom) {
		return tile(tiles(_lat, 0, _zoom)[1]);
	}

	/** Tile column of the longitude at the zoom, and the pixel column inside that tile. */
	public comaputilities._tmaptilenumberoffset _lngtotilex(double _lng, byte _zoom) {
		return tile(tiles(0, _lng, _zoom)[0]);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
