package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ad platform (stubs/, not shipped): serves on 127.0.0.1 the SDK config
 * (sdk/config), the IP info (sdk/ip), the web ads (ad/bn, ad/in) and any other file from config.json,
 * ip.json, inventory.json and the rest of a folder, read again on every request so that a run can
 * replace them.
 */
public final class AdPlatformServer {

    private final HttpServer server;
    private final File folder;

    public AdPlatformServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to put in ApiUrls.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            respond(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void respond(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        String body;
        if (path.equals("/sdk/config")) {
            body = read("config.json");
        } else if (path.equals("/sdk/ip")) {
            body = read("ip.json");
        } else if (path.equals("/ad/bn") || path.equals("/ad/in")) {
            String adsType = new JSONObject(text(exchange.getRequestBody())).optString("adsType");
            String inventory = read("inventory.json");
            JSONObject ad = inventory == null ? null : new JSONObject(inventory).optJSONObject(adsType);
            body = ad == null ? null : ad.toString();
        } else {
            body = read(path.substring(1));
        }
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String read(String name) throws IOException {
        File file = new File(folder, name);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    private static String text(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
