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

    public static final String SESSION_COOKIE = "HPPSESSION";

    /** user id -> lock number (simple password) */
    public final Map<String, String> lockNumbers = Collections.synchronizedMap(new HashMap<String, String>());
    /** user id -> employee number */
    public final Map<String, String> employeeNumbers = Collections.synchronizedMap(new HashMap<String, String>());
    /** request paths in arrival order */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /** message ids marked read, in arrival order */
    public final List<String> readMsgIds = Collections.synchronizedList(new ArrayList<String>());

    private HttpServer server;

    public OldServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/lockCheck", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                if (user == null) {
                    return result("9001", "Please log in again.");
                }
                boolean same = req.getString("simplePw").equals(lockNumbers.get(user));
                return same ? result(OK, "") : result("4001", "The lock number is wrong.");
            }
        });
        server.createContext("/api/lockRegisterCheck", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                if (user == null) {
                    return result("9001", "Please log in again.");
                }
                String pw = req.getString("simplePw");
                if (!pw.matches("[0-9]{4}")) {
                    return result("5001", "A lock number has 4 digits.");
                }
                if (pw.chars().distinct().count() == 1 || "0123456789".contains(pw) || "9876543210".contains(pw)) {
                    return result("5002", "Repeated or consecutive digits can't be used.");
                }
                return result("5004", "");
            }
        });
        server.createContext("/api/lockRegister", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                if (user == null) {
                    return result("9001", "Please log in again.");
                }
                lockNumbers.put(user, req.getString("simplePw"));
                JSONObject ans = result(OK, "The lock number is registered.");
                ans.getJSONObject("data").put("empNum", employeeNumbers.get(user));
                return ans;
            }
        });
        server.createContext("/api/readMsg", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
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

    /** The user named by the session cookie, when that user is known. */
    String user(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && SESSION_COOKIE.equals(kv[0]) && employeeNumbers.containsKey(kv[1])) {
                return kv[1];
            }
        }
        return null;
    }

    abstract class Handler implements HttpHandler {
        /** user: the user of the session cookie, or null */
        abstract JSONObject answer(String user, JSONObject req) throws Exception;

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
                calls.add(ex.getRequestURI().getPath());
                out = answer(user(ex.getRequestHeaders().getFirst("Cookie")),
                        new JSONObject(body.isEmpty() ? "{}" : body)).toString().getBytes("UTF-8");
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
