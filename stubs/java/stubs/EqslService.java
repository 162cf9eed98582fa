// Stand-in for eQSL's ImportADIF.cfm (multipart ADIF upload with EQSL_USER/EQSL_PSWD); args: port user:pw,...
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EqslService {
    private static final Map<String, String> accounts = new HashMap<>();
    /** QSOs received so far, per account: call, date, time, band, mode. */
    private static final Set<String> received = new HashSet<>();
    private static final Pattern TAG = Pattern.compile("<([A-Za-z0-9_]+)(?::(\\d+)[^>]*)?>");

    public static void main(String[] args) throws Exception {
        for (String a : args[1].split(",")) {
            accounts.put(a.substring(0, a.indexOf(':')), a.substring(a.indexOf(':') + 1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/qslcard/ImportADIF.cfm", EqslService::handle);
        server.start();
        System.out.println("eQSL stand-in on 127.0.0.1:" + args[0]);
    }

    private static synchronized void handle(HttpExchange ex) throws java.io.IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new HashMap<>();
        String boundary = type == null ? null : type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : boundary == null ? new String[0] : body.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                String value = part.substring(head + 4);
                fields.put(name.group(1).toUpperCase(Locale.ROOT), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        String user = fields.getOrDefault("EQSL_USER", "");
        StringBuilder out = new StringBuilder("<HTML><HEAD><TITLE>eQSL ImportADIF</TITLE></HEAD><BODY>\r\n");
        if (!fields.getOrDefault("EQSL_PSWD", "").equals(accounts.get(user))) {
            out.append("Error: No match on eQSL_User/eQSL_Pswd for ").append(user).append("<BR>\r\n");
        } else {
            String adif = fields.getOrDefault("FILENAME", "");
            int eoh = adif.toUpperCase(Locale.ROOT).indexOf("<EOH>");
            int records = 0, added = 0;
            Map<String, String> rec = new HashMap<>();
            Matcher m = TAG.matcher(adif);
            int pos = eoh < 0 ? 0 : eoh + 5;
            while (m.find(pos)) {
                String tag = m.group(1).toUpperCase(Locale.ROOT);
                pos = m.end();
                if (m.group(2) != null) {
                    int len = Math.min(Integer.parseInt(m.group(2)), adif.length() - pos);
                    rec.put(tag, adif.substring(pos, pos + len));
                    pos += len;
                } else if (tag.equals("EOR")) {
                    records++;
                    String[] q = {rec.getOrDefault("CALL", ""), rec.getOrDefault("QSO_DATE", ""), rec.getOrDefault("TIME_ON", ""),
                            rec.getOrDefault("BAND", rec.getOrDefault("FREQ", "")), rec.getOrDefault("MODE", "")};
                    String key = (user + "|" + String.join("|", q)).toUpperCase(Locale.ROOT);
                    if (java.util.Arrays.asList(q).contains("")) {
                        out.append("Error: Bad record: CALL, QSO_DATE, TIME_ON, BAND or MODE missing<BR>\r\n");
                    } else if (!received.add(key)) {
                        out.append("Warning: Y=").append(rec.get("QSO_DATE")).append(" ").append(rec.get("CALL"))
                                .append(" Bad record: Duplicate<BR>\r\n");
                    } else {
                        added++;
                    }
                    rec.clear();
                }
            }
            out.append("Result: ").append(added).append(" out of ").append(records).append(" records added<BR>\r\n");
        }
        byte[] reply = out.append("</BODY></HTML>\r\n").toString().getBytes(StandardCharsets.ISO_8859_1);
        ex.getResponseHeaders().set("Content-Type", "text/html");
        ex.sendResponseHeaders(200, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }
}
