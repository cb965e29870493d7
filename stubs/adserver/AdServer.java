package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad server stand-in: a small HTTP server on this machine that answers the library's requests to
 * its host (ads.example, reached through the JVM's http.proxyHost and http.proxyPort) from
 * inventory.tsv and the placeholder images beside it: the hot list, the random list (shuffled),
 * the dialog ad and the big ad (the first app that is not the asking package), the images, and
 * click reports (ad_id=N). It counts the requests and the clicks.
 */
public class AdServer {
    private static final String IMAGES = "http://ads.example/images/";
    private final HttpServer server;
    private final Path dir;
    private final List<String[]> apps = new ArrayList<>();
    private final Map<Integer, Integer> clicks = new ConcurrentHashMap<>();
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();

    private AdServer(Path dir, int port) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(dir.resolve("inventory.tsv"))) {
            if (!line.startsWith("#")) apps.add(line.split("\t"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the inventory of the folder dir (stubs/adserver) on the port, 0 for any free one. */
    public static AdServer start(String dir, int port) throws IOException {
        return new AdServer(Path.of(dir), port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The click reports received for the ad. */
    public int clicks(int adId) {
        return clicks.getOrDefault(adId, 0);
    }

    /** The requests received for the path, such as /json/getdialogadv.php. */
    public int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.merge(path, 1, Integer::sum);
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        byte[] body;
        String type = "application/json";
        try {
            if (path.startsWith("/images/")) {
                body = Files.readAllBytes(dir.resolve("images").resolve(Path.of(path).getFileName()));
                type = "image/png";
            } else if (param(query, "ad_id") != null) {
                clicks.merge(Integer.parseInt(param(query, "ad_id")), 1, Integer::sum);
                body = "OK".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (path.equals("/json/gethotadv.php") || path.equals("/json/getrandomadv.php")) {
                body = list(path.contains("hot") ? "hot" : "random").getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/json/getdialogadv.php") || path.equals("/json/getbigadv.php")) {
                body = ad(param(query, "pkg")).getBytes(StandardCharsets.UTF_8);
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
        } catch (IOException | RuntimeException e) {
            exchange.sendResponseHeaders(404, -1);
            return;
        } finally {
            exchange.getRequestBody().readAllBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String list(String kind) {
        List<String[]> chosen = new ArrayList<>();
        for (String[] app : apps) {
            if (app[5].equals(kind)) chosen.add(app);
        }
        if (kind.equals("random")) Collections.shuffle(chosen);
        JSONArray array = new JSONArray();
        for (String[] app : chosen) array.put(json(app));
        return wrap(array);
    }

    private String ad(String askingPackage) {
        JSONArray array = new JSONArray();
        for (String[] app : apps) {
            if (!app[1].equals(askingPackage)) {
                array.put(json(app));
                break;
            }
        }
        return wrap(array);
    }

    private static JSONObject json(String[] app) {
        try {
            return new JSONObject().put("ad_id", Integer.parseInt(app[0])).put("url", app[1])
                    .put("label", app[2]).put("app_name", app[2]).put("app_description", app[3])
                    .put("image", IMAGES + app[4]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String wrap(JSONArray array) {
        try {
            return new JSONObject().put("application", array).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }
}
