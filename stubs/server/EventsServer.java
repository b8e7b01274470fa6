package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the events server (in stubs/, not shipped), on 127.0.0.1 at a free port: it keeps
 * the batch posted to {@code <url>events} and answers 200, or answers 400 with the error body that
 * ServiceResponseHandler reads when an event lacks its id ("REJECTED_EVENTS") or when
 * {@link #failNext} asked for it. One request is answered at a time, holding this object's lock.
 */
public final class EventsServer {
    private HttpServer server;
    private final JsonArray events = new JsonArray();
    private String nextError;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/events", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int getEventCount() {
        return events.size();
    }

    /** The events kept so far, as JSON text. */
    public synchronized String getEvents() {
        return events.toString();
    }

    /** The next batch is answered with this message and not kept. */
    public synchronized void failNext(String message) {
        nextError = message;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonArray batch = JsonParser.parseString(body).getAsJsonArray();
        String error = nextError;
        nextError = null;
        for (JsonElement event : batch) {
            if (error == null && !event.getAsJsonObject().has("id")) {
                error = "REJECTED_EVENTS";
            }
        }
        if (error == null) {
            events.addAll(batch);
        }
        byte[] answer = (error == null ? "{\"isSuccess\":true}"
                : "{\"isSuccess\":false,\"messages\":[\"" + error + "\"]}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(error == null ? 200 : 400, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
