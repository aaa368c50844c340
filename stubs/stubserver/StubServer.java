// Stand-in HTTP server for the app's remote services: remote config, ISP look-up, device
// registration, anime site and search API. Used by tests and by the start command.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;

public class StubServer {
    static final Path DIR = Paths.get("stubs/stubserver");

    /** One catalogue row, as in catalogue.json. */
    static class Anime {
        String slug, title, lang, status, synopsis;
        int episodes;
    }

    private final ServerSocket socket;
    private final List<Anime> catalogue;
    /** The device_id of the last accepted POST /device. */
    public volatile String lastDeviceId;

    private StubServer(ServerSocket socket, List<Anime> catalogue) {
        this.socket = socket;
        this.catalogue = catalogue;
    }

    public static StubServer start() throws IOException {
        String json = Files.readString(DIR.resolve("catalogue.json"));
        List<Anime> rows = new Gson().fromJson(json, new TypeToken<List<Anime>>() {}.getType());
        StubServer server = new StubServer(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")), rows);
        daemon(server::acceptLoop);
        return server;
    }

    public String base() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() {
        try { socket.close(); } catch (IOException ignored) { }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                daemon(() -> serve(client));
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    private void serve(Socket client) {
        try (client) {
            client.setSoTimeout(10_000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            String line = readLine(in);
            int first = line.indexOf(' '), last = line.lastIndexOf(' ');
            if (first < 0) return;
            String method = line.substring(0, first);
            String target = last > first ? line.substring(first + 1, last) : line.substring(first + 1);
            int length = 0;
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                // Only Content-Length sets how much body is read. A Transfer-Encoding header is
                // not looked at, so a chunked request body, which an HTTP/1.1 server must accept,
                // leaves the length at 0 and is read as an empty body.
                if (h.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> query = parseForm(q < 0 ? "" : target.substring(q + 1));
            route(client, method, path, query, body);
        } catch (IOException | RuntimeException ignored) {
            // a broken request just drops the connection
        }
    }

    private void route(Socket client, String method, String path, Map<String, String> query, String body) throws IOException {
        OutputStream out = client.getOutputStream();
        String b = base(), portHost = b.substring(7, b.length() - 1);
        String p = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        if (method.equals("POST") && p.equals("/device")) {
            Map<String, String> form = parseForm(body);
            if (!form.containsKey("device_id")) {
                send(out, 400, "application/json", "{\"error\":\"device_id missing\"}");
                return;
            }
            lastDeviceId = form.get("device_id");
            JsonObject o = new JsonObject();
            o.addProperty("api_code", System.getProperty("stub.apiCode", "2"));
            o.addProperty("api_msg", "Please install the latest app to continue.");
            o.addProperty("api_link", b + "install");
            send(out, 200, "application/json", o.toString());
        } else if (!method.equals("GET")) {
            send(out, 404, "text/plain", "not found");
        } else if (p.equals("/config")) {
            String config = Files.readString(DIR.resolve("config.json"))
                    .replace("${base}", b).replace("${latestVersion}", System.getProperty("stub.latestVersion", "1.0"));
            send(out, 200, "application/json", config);
        } else if (p.equals("/isp")) {
            JsonObject o = new JsonObject();
            o.addProperty("isp", System.getProperty("stub.isp", "Example Telecom"));
            o.addProperty("query", client.getInetAddress().getHostAddress());
            send(out, 200, "application/json", o.toString());
        } else if (p.equals("/lang/dubbed") || p.equals("/lang/subbed")) {
            String lang = p.substring(6);
            send(out, 200, "text/html", listPage(a -> a.lang.equals(lang)));
        } else if (p.equals("/status/ongoing")) {
            send(out, 200, "text/html", listPage(a -> a.status.equals("ongoing")));
        } else if (p.equals("/") && query.containsKey("s")) {
            StringBuilder sb = new StringBuilder("<div class=\"widget-body\">\n");
            for (Anime a : matching(query.get("s"))) {
                sb.append("<div class=\"item\">").append(link(a)).append("</div>\n");
            }
            send(out, 200, "text/html", page("Search", sb + "</div>"));
        } else if (p.startsWith("/anime/") && find(p.substring(7)) != null) {
            Anime a = find(p.substring(7));
            StringBuilder sb = new StringBuilder("<div class=\"entry-content\"><p>"
                    + esc(a.synopsis) + "</p></div>\n<ul class=\"episodes\">\n");
            for (int n = 1; n <= a.episodes; n++) {
                sb.append("<li><a href=\"").append(b).append("episode/").append(a.slug).append("-episode-").append(n)
                        .append("\">Episode ").append(n).append("</a></li>\n");
            }
            send(out, 200, "text/html", page(a.title, sb + "</ul>"));
        } else if (p.startsWith("/episode/")) {
            String ep = esc(p.substring(9));
            send(out, 200, "text/html", page(ep, "<iframe src=\"" + portHost + "/embed/" + ep + "\"></iframe>"));
        } else if (p.startsWith("/embed/")) {
            String ep = esc(p.substring(7));
            send(out, 200, "text/html", page(ep, "<p>Playing " + ep + "</p>"));
        } else if (p.equals("/api/search")) {
            StringBuilder sb = new StringBuilder();
            for (Anime a : matching(query.getOrDefault("keyword", ""))) {
                sb.append("<div class=\"item\"><a class=\"name\" href=\"").append(b).append("anime/").append(a.slug)
                        .append("\">").append(esc(a.title)).append("</a><div class=\"info\"><p>").append(a.episodes)
                        .append(" episodes</p></div><img class=\"thumb\" src=\"").append(b).append("img/")
                        .append(a.slug).append(".png\"></div>");
            }
            JsonObject o = new JsonObject();
            o.addProperty("html", sb.toString());
            send(out, 200, "application/json", o.toString());
        } else if (p.startsWith("/img/")) {
            send(out, 200, "image/png", Files.readAllBytes(DIR.resolve("placeholder.png")));
        } else if (p.equals("/update") || p.equals("/install")) {
            send(out, 200, "text/html", page("Download", "<p>Stand-in " + p.substring(1) + " page.</p>"));
        } else {
            send(out, 404, "text/plain", "not found");
        }
    }

    private String listPage(Predicate<Anime> filter) {
        StringBuilder sb = new StringBuilder("<div class=\"entry-content\">\n");
        for (Anime a : catalogue) {
            if (filter.test(a)) sb.append("<div id=\"headerDIV_3\">").append(link(a)).append("</div>\n");
        }
        return page("List", sb + "</div>");
    }

    private String link(Anime a) {
        String b = base();
        return "<a href=\"" + b + "anime/" + a.slug + "\"><img alt=\"" + esc(a.title) + "\" src=\"" + b + "img/" + a.slug + ".png\"></a>";
    }

    private List<Anime> matching(String text) {
        String t = text.toLowerCase(Locale.ROOT);
        return catalogue.stream().filter(a -> a.title.toLowerCase(Locale.ROOT).contains(t)).toList();
    }

    private Anime find(String slug) {
        return catalogue.stream().filter(a -> a.slug.equals(slug)).findFirst().orElse(null);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><title>" + esc(title) + "</title></head><body>\n" + body + "\n</body></html>\n";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** Splits a=1&b=2 into a map, URL-decoding keys and values. */
    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // stray '%': keep it raw
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) break;
            if (c != '\r') buf.write(c);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static void send(OutputStream out, int code, String type, String body) throws IOException {
        send(out, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        String reason = code == 200 ? "OK" : code == 400 ? "Bad Request" : "Not Found";
        // Each connection serves exactly one request and then closes, which the Connection: close
        // header announces. A client that expects HTTP/1.1's default persistent connection must
        // open a new one for each request. Reason phrases exist only for 200, 400 and 404, and any
        // other code would go out labelled Not Found.
        String head = "HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
