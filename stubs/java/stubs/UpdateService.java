// Stand-in for the update service (getVersion_J.php and the version downloads); args: port version file [e-version e-file]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateService {
    private static final JSONObject versions = new JSONObject();
    /** The files announced, by the name the program puts after /UDXLog_Win/ in its download URL. */
    private static final Map<String, Path> files = new HashMap<>();

    /** Announces version (e.g. 1.0.1) with its file and, optionally, a development version (e.g. 1.0.1E2) with its file. */
    public static void main(String[] args) throws Exception {
        announce("N", "NormVersion", args[1], args[2]);
        announce("E", "EntwVersion", args.length > 4 ? args[3] : "", args.length > 4 ? args[4] : "");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/UDXLog_Win/", UpdateService::handle);
        server.start();
        System.out.println("update stand-in on 127.0.0.1:" + server.getAddress().getPort() + ": " + versions);
    }

    /** Sets <key>, <key>Nr (100*a+10*b+c of a.b.c), for E also EntwVersionENr (the number after E), and Pfad_<n>_Version, plain and as Jar_ forms. */
    private static void announce(String n, String key, String version, String file) {
        String[] parts = version.split("E");
        String[] abc = parts[0].split("\\.");
        int nr = version.isEmpty() ? 0 : 100 * Integer.parseInt(abc[0]) + 10 * Integer.parseInt(abc[1]) + Integer.parseInt(abc[2]);
        String name = file.isEmpty() ? "" : Paths.get(file).getFileName().toString();
        if (!name.isEmpty()) files.put(name, Paths.get(file));
        for (String jar : new String[] {"", "Jar_"}) {
            versions.put(jar + key, version).put(jar + key + "Nr", nr).put(jar + "Pfad_" + n + "_Version", name);
            if (n.equals("E")) versions.put(jar + "EntwVersionENr", parts.length > 1 ? parts[1] : "0");
        }
    }

    /** The version JSON, or an announced file sent in 20 parts with short pauses (so a progress bar can follow), else 404. */
    private static void handle(HttpExchange ex) throws java.io.IOException {
        String name = ex.getRequestURI().getPath().substring("/UDXLog_Win/".length());
        Path file = files.get(name);
        byte[] body = name.equals("getVersion_J.php") ? versions.toString().getBytes(StandardCharsets.UTF_8)
                : file != null && Files.exists(file) ? Files.readAllBytes(file) : null;
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", file == null ? "application/json" : "application/octet-stream");
        ex.sendResponseHeaders(200, body.length);
        int part = file == null ? Math.max(1, body.length) : Math.max(1, (body.length + 19) / 20);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < body.length; i += part) {
                out.write(body, i, Math.min(part, body.length - i));
                out.flush();
                if (file != null) Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
