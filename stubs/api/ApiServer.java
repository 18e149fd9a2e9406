// Stand-in for the app's API server, on this machine at ApiConfig's base address: it serves the
// bundled JSON of src/main/assets, a category's wallpapers a page at a time, and the placeholder
// images of stubs/upload.
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.briralix.gallery.utilities.ApiConfig;

public class ApiServer {

    private static final int PAGE_SIZE = 10;
    private static HttpServer server;

    /** Starts the server, unless this JVM serves the address already. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI base = URI.create(ApiConfig.BASE_URL);
        try {
            server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        } catch (BindException e) {
            return;
        }
        final String categoriesPath = URI.create(ApiConfig.CATEGORY_URL).getPath();
        final String wallpapersPath = URI.create(ApiConfig.wallpapersUrl).getPath();
        final String uploadPath = URI.create(ApiConfig.UPLOAD_URL).getPath();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                try {
                    byte[] body;
                    if (path.equals(categoriesPath)) {
                        body = Files.readAllBytes(Paths.get("src/main/assets/categories.json"));
                    } else if (path.equals(wallpapersPath)) {
                        body = wallpapers(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
                    } else {
                        body = Files.readAllBytes(Paths.get("stubs/upload", path.substring(uploadPath.length())));
                    }
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                } catch (Exception e) {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
    }

    /** The rows of category id whose "no" is above offset, in the order of "no", one page of them. */
    private static String wallpapers(String query) throws IOException, JSONException {
        String id = null;
        int offset = 0;
        for (String pair : query.split("&")) {
            if (pair.startsWith("id=")) {
                id = pair.substring(3);
            } else if (pair.startsWith("offset=")) {
                offset = Integer.parseInt(pair.substring(7));
            }
        }
        JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/wallpapers.json")), StandardCharsets.UTF_8));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.getString("category_id").equals(id) && row.getInt("no") > offset) {
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(a.optInt("no"), b.optInt("no"));
            }
        });
        return new JSONArray(rows.subList(0, Math.min(PAGE_SIZE, rows.size()))).toString();
    }
}
