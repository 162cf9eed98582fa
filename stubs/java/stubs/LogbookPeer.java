// Stand-in for the remote logbook (the other instance of the program) that the sync talks to; args: folder [port] [SaveMode=.. SaveFormat=.. SaveName=..]
package stubs;

import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import b4j.udxlog_win.main;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens on 127.0.0.1, one connection at a time. Messages are main._mymessage objects through
 * B4XSerializator, each framed by a 4-byte little-endian length (the program's prefix mode). Every
 * request is answered from the .db files (table log, optional table ChangedIDs) in the folder.
 * A line "FILE Datum;Zeit;Call;Send;Recive;Band;Mode;vomBerg;zumBerg;Kommentar" on stdin stores that
 * QSO in FILE and sends it to the program as a WriteSingle.
 */
public class LogbookPeer {
	static final String COLS = "Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar";
	final File dir;
	final java.util.Map<String, String> setup = new java.util.LinkedHashMap<>(
			java.util.Map.of("SaveMode", "3", "SaveFormat", "yyyyMMdd", "SaveName", "UDXLog"));
	final B4XSerializator ser = new B4XSerializator();
	ServerSocket server;
	volatile Socket client;

	public LogbookPeer(File dir, String... settings) {
		this.dir = dir;
		for (String s : settings) if (s.contains("=")) setup.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 1 && args[1].matches("\\d+") ? Integer.parseInt(args[1]) : 51042;
		LogbookPeer peer = new LogbookPeer(new File(args[0]), args);
		peer.listen(port);
		System.out.println("Logbook peer for " + args[0] + " on 127.0.0.1:" + port + ", settings " + peer.setup);
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = r.readLine()) != null;) {
			if (line.contains(" ")) peer.writeSingle(line.substring(0, line.indexOf(' ')), line.substring(line.indexOf(' ') + 1).split(";", -1));
		}
	}

	/** Starts listening (port 0: a free one) and answers the port. */
	public int listen(int port) throws IOException {
		server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					client = s;
					DataInputStream in = new DataInputStream(s.getInputStream());
					byte[] len = new byte[4];
					while (true) {
						in.readFully(len);
						byte[] data = new byte[ByteBuffer.wrap(len).order(ByteOrder.LITTLE_ENDIAN).getInt()];
						in.readFully(data);
						main._mymessage m = (main._mymessage) ser.ConvertBytesToObject(data);
						System.out.println("<- " + m.Befehl + " " + m.DatenS);
						main._mymessage a = answer(m);
						if (a != null) send(a);
					}
				} catch (Exception e) {
					System.out.println("connection ended: " + e);
				}
			}
		}).start();
		return server.getLocalPort();
	}

	/** Stops listening and drops the connection. */
	public void close() throws IOException {
		server.close();
		if (client != null) client.close();
	}

	synchronized void send(main._mymessage m) throws IOException {
		byte[] data = ser.ConvertObjectToBytes(m);
		OutputStream out = client.getOutputStream();
		out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).array());
		out.write(data);
		out.flush();
		System.out.println("-> " + m.Befehl + " " + m.Success);
	}

	Connection db(Object name) throws SQLException {
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(dir, new File(String.valueOf(name)).getName()));
		c.createStatement().execute("CREATE TABLE IF NOT EXISTS log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT,GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)");
		return c;
	}

	static boolean hasChangedIDs(Connection c) throws SQLException {
		try (ResultSet r = c.getMetaData().getTables(null, null, "ChangedIDs", null)) {
			return r.next();
		}
	}

	/** The rows of the query as a JSON array of objects keyed by column name. */
	static String json(Connection c, String sql) throws SQLException {
		JSONArray a = new JSONArray();
		try (ResultSet r = c.createStatement().executeQuery(sql)) {
			ResultSetMetaData md = r.getMetaData();
			while (r.next()) {
				JSONObject o = new JSONObject();
				for (int i = 1; i <= md.getColumnCount(); i++) o.put(md.getColumnName(i), r.getObject(i) == null ? JSONObject.NULL : r.getObject(i));
				a.put(o);
			}
		}
		return a.toString();
	}

	main._mymessage answer(main._mymessage m) throws Exception {
		main._mymessage a = new main._mymessage();
		a.Initialize();
		a.DatenM.Initialize();
		a.Befehl = m.Befehl + "_Fin";
		a.Success = true;
		java.util.Map<Object, Object> in = m.DatenM.IsInitialized() ? m.DatenM.getObject() : new java.util.HashMap<>();
		switch (m.Befehl) {
		case "Info_Request":
			a.Befehl = "Info_Return";
			break;
		case "GetSaveMode":
			a.DatenM.getObject().putAll(setup);
			break;
		case "GetDateiNamenListe": {
			a.Befehl = "GetDateiNameListe_Fin";
			String[] files = dir.list((d, n) -> n.toLowerCase().endsWith(".db"));
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++) a.DatenM.Put("Datei_" + i, files[i]);
			break;
		}
		case "LogView_Request_JSONBatch":
			for (java.util.Map.Entry<Object, Object> e : in.entrySet()) try (Connection c = db(e.getKey())) {
				a.DatenM.Put(e.getKey(), json(c, String.valueOf(e.getValue())));
				// the rows sent are now the same on both sides
				if ("Clear_IDs_Changed".equals(m.DatenS) && hasChangedIDs(c))
					c.createStatement().execute("DELETE FROM ChangedIDs WHERE ChangedID IN (SELECT id FROM (" + e.getValue() + "))");
			}
			break;
		case "GetID_Batch_All":
			a.Befehl = "GetID_Batch_Fin";
			for (Object f : in.keySet()) try (Connection c = db(f); ResultSet r = c.createStatement().executeQuery("SELECT id FROM log")) {
				List<Object> ids = new ArrayList<>();
				while (r.next()) ids.add(r.getObject(1));
				a.DatenM.Put(f, ids);
			}
			break;
		case "WriteBatch_All":
			for (java.util.Map.Entry<Object, Object> e : in.entrySet()) try (Connection c = db(e.getKey())) {
				for (Object q : e.getValue() instanceof List ? (List<?>) e.getValue() : List.of(e.getValue())) a.Success &= exec(c, q, a);
			}
			break;
		case "GetChangedJSON":
			for (String f : dir.list((d, n) -> n.toLowerCase().endsWith(".db"))) try (Connection c = db(f)) {
				if (hasChangedIDs(c)) a.DatenM.Put(f, json(c, "SELECT * FROM log WHERE id IN (SELECT ChangedID FROM ChangedIDs)"));
			}
			break;
		case "WriteSingle":
		case "UpdateDataSet":
			try (Connection c = db(in.get("Datei"))) {
				a.Success = exec(c, m.DatenS, a);
			}
			break;
		default:
			// answers to what this side sent (WriteSingle_Fin) are only logged
			return null;
		}
		return a;
	}

	static boolean exec(Connection c, Object sql, main._mymessage a) {
		try {
			c.createStatement().execute(String.valueOf(sql));
			return true;
		} catch (SQLException e) {
			a.DatenS = e.getMessage();
			return false;
		}
	}

	/** Stores the QSO in file with a new id, as the program saves one, and sends it as a WriteSingle. */
	public void writeSingle(String file, String[] v) throws Exception {
		long id = ZonedDateTime.now().minusYears(30).toInstant().toEpochMilli();
		try (Connection c = db(file); PreparedStatement p = c.prepareStatement("INSERT INTO log (id, " + COLS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)")) {
			p.setLong(1, id);
			for (int i = 0; i < 10; i++) p.setString(i + 2, i < v.length ? v[i] : "");
			p.executeUpdate();
		}
		StringBuilder q = new StringBuilder("INSERT INTO log (ID , " + COLS + ") VALUES (" + id);
		for (int i = 0; i < 10; i++) q.append(",'").append((i < v.length ? v[i] : "").replace("'", "''")).append("'");
		main._mymessage m = new main._mymessage();
		m.Initialize();
		m.Befehl = "WriteSingle";
		m.DatenS = q.append(")").toString();
		m.DatenM.Initialize();
		m.DatenM.Put("Datei", file);
		if (client != null && !client.isClosed()) send(m);
	}
}
