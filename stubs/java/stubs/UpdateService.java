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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateService {
    /** args: port version file [e-version e-file]. */
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        System.out.println("update stand-in on 127.0.0.1:" + args[0] + ": " + serve(server, Arrays.copyOfRange(args, 1, args.length)));
        server.start();
    }

    /**
     * Puts on server (in place of an earlier one) the context /UDXLog_Win/ announcing version (e.g. 1.0.1) with its file and,
     * optionally, a development version (e.g. 1.0.1E2) with its file; returns the version JSON.
     */
    public static JSONObject serve(HttpServer server, String... args) {
        JSONObject versions = new JSONObject();
        Map<String, Path> files = new HashMap<>();
        announce(versions, files, "N", "NormVersion", args[0], args[1]);
        announce(versions, files, "E", "EntwVersion", args.length > 3 ? args[2] : "", args.length > 3 ? args[3] : "");
        try {
            server.removeContext("/UDXLog_Win/");
        } catch (IllegalArgumentException none) {
            // first start
        }
        server.createContext("/UDXLog_Win/", ex -> handle(ex, versions, files));
        return versions;
    }

    /** Sets <key>, <key>Nr (100*a+10*b+c of a.b.c), for E also EntwVersionENr (the number after E), and Pfad_<n>_Version, plain and as Jar_ forms. */
    private static void announce(JSONObject versions, Map<String, Path> files, String n, String key, String version, String file) {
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

    /** The version JSON, or an announced file (the name the program puts after /UDXLog_Win/) sent in 20 parts with short pauses, so a progress bar can follow; else 404. */
    private static void handle(HttpExchange ex, JSONObject versions, Map<String, Path> files) throws java.io.IOException {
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
        int part = file == null ? body.length + 1 : Math.max(1, (body.length + 19) / 20);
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
