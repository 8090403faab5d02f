package pririra;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote-support launcher's servers, on 127.0.0.1: GET /config serves the
 * service config (its CallQuest URL points back here), POST /callquest takes the launcher's JSON
 * requests and keeps the registered launchers (ID to push token).
 */
public final class LauncherServer {
    private final HttpServer server;
    public final JSONObject config = new JSONObject();
    public final Map<String, String> launchers = Collections.synchronizedMap(new HashMap<>());
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public volatile int configDownloads;

    public LauncherServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/config", this::config);
        this.server.createContext("/callquest", this::callQuest);
        this.server.start();
        try {
            this.config.put("callQuestServerUrl", url("/callquest"));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public String url(String path) {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + path;
    }

    public void stop() {
        this.server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        this.configDownloads++;
        answer(exchange, 200, this.config.toString());
    }

    private void callQuest(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String type = request.optString("type");
            String launcherId = request.optString("launcherId", "");
            this.requests.add(type);
            int code;
            switch (type) {
                case "REGISTRATION":
                case "ACK_ONLY":
                    String token = request.optString("pnsToken", "");
                    code = launcherId.isEmpty() || token.isEmpty() ? -214 : 0;
                    if (code == 0) {
                        this.launchers.put(launcherId, token);
                    }
                    break;
                case "DELETE_ONLY":
                    code = this.launchers.remove(launcherId) == null ? -104 : 0;
                    break;
                default:
                    code = this.launchers.containsKey(launcherId) ? 0 : -104;
                    break;
            }
            answer.put("resultCode", code).put("message", type);
        } catch (Exception e) {
            answer(exchange, 400, "{}");
            return;
        }
        answer(exchange, 200, answer.toString());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
