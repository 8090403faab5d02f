// Stand-in for the older version's app server (old-server API at AppConstants.getBaseUrl()/api/...), on 127.0.0.1.
package stubs.server.old;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the old version's requests from its own small data: users with their 4-digit lock numbers, and the
 * read marks it has received. Start it, then set the system property hwmobile.old.server to {@link #url()}.
 */
public class OldServer {
    public static final String OK = "3000";

    /** user id -> lock number (simple password) */
    public final Map<String, String> lockNumbers = Collections.synchronizedMap(new HashMap<String, String>());
    /** message ids marked read, in arrival order */
    public final List<String> readMsgIds = Collections.synchronizedList(new ArrayList<String>());

    private HttpServer server;

    public OldServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/readMsg", new Handler() {
            @Override
            JSONObject answer(JSONObject req) throws Exception {
                JSONArray msgs = req.getJSONArray("msgs");
                for (int i = 0; i < msgs.length(); i++) {
                    readMsgIds.add(msgs.getJSONObject(i).getString("msgId"));
                }
                return result(OK, msgs.length() + " read");
            }
        });
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static JSONObject result(String code, String message) throws Exception {
        return new JSONObject().put("resultCode", code).put("message", message).put("data", new JSONObject());
    }

    abstract static class Handler implements HttpHandler {
        abstract JSONObject answer(JSONObject req) throws Exception;

        @Override
        public void handle(HttpExchange ex) throws IOException {
            byte[] out;
            int status = 200;
            try {
                InputStream in = ex.getRequestBody();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                String body = buf.toString("UTF-8");
                out = answer(new JSONObject(body.isEmpty() ? "{}" : body)).toString().getBytes("UTF-8");
            } catch (Exception e) {
                status = 400;
                out = ("{\"resultCode\":\"9999\",\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes("UTF-8");
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
    }
}
