/*
 * Stands in for the game's backend server (the server ABCService posts to), which cannot be had here.
 * JDK com.sun.net.httpserver on 127.0.0.1. Each POST is answered with the ApiResponse envelope
 * (code, message, time, durian, common, data); `data` is built from the request: the request's JSON object
 * (decoded first when the client sent it Base64-encoded), or {"body": text} when it is no JSON object.
 * Setting (system property): superball.backend.port (port to listen on, 0 or unset: any free port). start() points
 * the client at the server by setting superball.backend.url when it is not set yet.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final String PORT_PROPERTY = "superball.backend.port";
    private static final String URL_PROPERTY = "superball.backend.url";

    private static HttpServer server;
    private static final List<String> requests = new ArrayList<>();
    private static final List<Integer> nextErrors = new ArrayList<>();

    private BackendServer() {
    }

    /** Starts the server once (later calls return the same URL) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            int port = Integer.getInteger(PORT_PROPERTY, 0);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            // The server's dispatcher thread takes the daemon state of the thread that starts it: start it from a
            // daemon thread so that a run ends when its own work is done.
            Thread starter = new Thread(server::start, "backend-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (System.getProperty(URL_PROPERTY) == null) System.setProperty(URL_PROPERTY, url());
        }
        return url();
    }

    private static synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Only the next answer carries this code. */
    public static synchronized void failNext(int code) {
        nextErrors.add(code);
    }

    /** The bodies received so far, oldest first. */
    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public static synchronized void clearRequests() {
        requests.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int code;
        synchronized (BackendServer.class) {
            requests.add(body);
            code = nextErrors.isEmpty() ? 0 : nextErrors.remove(0);
        }
        JsonObject answer = new JsonObject();
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        answer.addProperty("code", code);
        answer.addProperty("message", code == 0 ? "ok" : "error " + code);
        answer.addProperty("time", System.currentTimeMillis() / 1000);
        if (code == 0) {
            answer.addProperty("durian", 0);
            JsonObject common = new JsonObject();
            common.addProperty("af_switch", 0);
            common.add("anas", new com.google.gson.JsonArray());
            answer.add("common", common);
            answer.add("data", dataFrom(body));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject dataFrom(String body) {
        JsonObject parsed = parseObject(body);
        if (parsed == null) {
            try {
                parsed = parseObject(new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                parsed = null;
            }
        }
        if (parsed != null) return parsed;
        JsonObject data = new JsonObject();
        data.addProperty("body", body);
        return data;
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
