// Stand-in for the summit reference service (do2udx Get_Sumits/Get_COTA_LH/Get_COTA_LH_AR/Get_MILLS.php).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers from a JSON data file {"summits":[..], "tv_cota":[..], "lh":[..], "mills":[..]}; each
 * record holds the fields get_gma_refs reads plus "dxcc" and, for MILLS, "regio".
 * Args: port, data file. Port 0 picks a free one; the bound port is printed.
 */
public class SummitService {
	/** Separator of dxcc and region in the Get_COTA_LH_AR list (starter._liste_gma_ar_trenner). */
	public static final String AR_SEP = " - ";
	final JSONObject data;
	final HttpServer server;

	public SummitService(int port, Path dataFile) throws Exception {
		data = new JSONObject(Files.readString(dataFile, StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() { return server.getAddress().getPort(); }
	public void stop() { server.stop(0); }

	public static void main(String[] args) throws Exception {
		SummitService s = new SummitService(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("SummitService on http://127.0.0.1:" + s.port());
	}

	void handle(HttpExchange ex) throws java.io.IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String body;
		int code = 200;
		if (path.endsWith("/Get_Sumits.php")) body = sumits(q.getOrDefault("Ref", ""));
		else if (path.endsWith("/Get_COTA_LH_AR.php")) body = arList(q.getOrDefault("Tabelle", ""));
		else if (path.endsWith("/Get_COTA_LH.php")) body = select(q.getOrDefault("Tabelle", ""), q.get("dxcc"), null);
		else if (path.endsWith("/Get_MILLS.php")) body = select("mills", q.get("dxcc"), q.get("regio"));
		else { body = "not found"; code = 404; }
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(code, b.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(b); }
	}

	static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw == null) return m;
		for (String p : raw.split("&")) {
			int i = p.indexOf('=');
			if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	JSONArray table(String name) {
		JSONArray a = data.optJSONArray(name);
		return a == null ? new JSONArray() : a;
	}

	/** A whole reference answers its one record as an object (GetSingleRef reads "wwff"); a prefix answers the array. */
	String sumits(String ref) {
		JSONArray t = table("summits"), out = new JSONArray();
		for (int i = 0; i < t.length(); i++) {
			JSONObject r = t.getJSONObject(i);
			String rr = r.optString("ref");
			if (rr.equalsIgnoreCase(ref)) return new JSONObject(r.toMap()).put("wwff", r.optString("wff")).toString();
			if (!ref.isEmpty() && rr.toUpperCase().startsWith(ref.toUpperCase())) out.put(r);
		}
		return out.isEmpty() ? "Query failed: no summits for " + ref : out.toString();
	}

	String select(String tabelle, String dxcc, String regio) {
		JSONArray t = table(tabelle), out = new JSONArray();
		for (int i = 0; i < t.length(); i++) {
			JSONObject r = t.getJSONObject(i);
			if (r.optString("dxcc").equalsIgnoreCase(dxcc) && (regio == null || r.optString("regio").equalsIgnoreCase(regio))) out.put(r);
		}
		return out.isEmpty() ? "Query failed: no entries for " + tabelle + " " + dxcc : out.toString();
	}

	String arList(String tabelle) {
		JSONArray t = table(tabelle);
		TreeSet<String> ar = new TreeSet<>();
		for (int i = 0; i < t.length(); i++) {
			JSONObject r = t.getJSONObject(i);
			ar.add(r.optString("dxcc") + (r.optString("regio").isEmpty() ? "" : AR_SEP + r.optString("regio")));
		}
		return String.join("<br>", ar) + (ar.isEmpty() ? "" : "<br>");
	}
}
