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
 * Answers the old version's requests from its own small data: companies, users with their passwords and 4-digit
 * lock numbers, their event-notice choice, and the read marks it has received. Start it, then set the system property hwmobile.old.server to {@link #url()}.
 */
public class OldServer {
    public static final String OK = "3000";

    public static final String SESSION_COOKIE = "HPPSESSION";

    /** user id -> lock number (simple password) */
    public final Map<String, String> lockNumbers = Collections.synchronizedMap(new HashMap<String, String>());
    /** user id -> employee number */
    public final Map<String, String> employeeNumbers = Collections.synchronizedMap(new HashMap<String, String>());
    /** user id -> password (ID/password login) */
    public final Map<String, String> passwords = Collections.synchronizedMap(new HashMap<String, String>());
    /** client code (without its prefix) -> company name */
    public final Map<String, String> clientNames = Collections.synchronizedMap(new HashMap<String, String>());
    /** user id + ":" + notice type (1 app push, 2 point, 3 event) -> "Y" when the user agreed to that notice */
    public final Map<String, String> notices = Collections.synchronizedMap(new HashMap<String, String>());
    /** request paths in arrival order */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /** message ids marked read, in arrival order */
    public final List<String> readMsgIds = Collections.synchronizedList(new ArrayList<String>());

    /** The UMA server whose ID tokens log its users in with a fingerprint (/api/loginFido). */
    public com.samsung.sds.uma.server.UmaServerStandIn uma;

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
        server.createContext("/api/clientName", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                String name = clientNames.get(req.optString("clientCd").replaceFirst("^.", ""));
                if (name == null) {
                    return result("4004", "Unknown company.");
                }
                JSONObject ans = result(OK, "");
                ans.getJSONObject("data").put("clientNm", name);
                return ans;
            }
        });
        server.createContext("/api/login", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                String id = req.optString("userId");
                if (!clientNames.containsKey(req.optString("clientCd"))) {
                    return result("4004", "Unknown company.");
                }
                if (!passwords.containsKey(id) || !passwords.get(id).equals(req.optString("password"))) {
                    return result("4001", "The ID or password is wrong.");
                }
                return login(id, req.optInt("loginType"));
            }
        });
        server.createContext("/api/loginSimple", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                String id = req.optString("userId");
                if (!lockNumbers.containsKey(id) || !lockNumbers.get(id).equals(req.optString("simplePw"))) {
                    return result("4001", "The lock number is wrong.");
                }
                return login(id, req.optInt("loginType"));
            }
        });
        server.createContext("/api/loginFido", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                // the FIDO user is a user key ("K-" + id) that the UMA server issued this token to
                String key = req.optString("fidoUserId");
                for (String id : passwords.keySet()) {
                    if (("K-" + id).equals(key) && uma != null && key.equals(uma.userOfIdToken(req.optString("authToken")))) {
                        return login(id, req.optInt("loginType"));
                    }
                }
                return result("4001", "The fingerprint login is not valid.");
            }
        });
        server.createContext("/api/appPushInfo", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                if (user == null) {
                    return result("9001", "Please log in again.");
                }
                JSONObject ans = result(OK, "");
                ans.getJSONObject("data").put("flxbnfPushNotyYn", notice(user, "1")).put("wfrPNotyYn", notice(user, "2"))
                        .put("evtNotyYn", notice(user, "3"));
                return ans;
            }
        });
        server.createContext("/api/appPushUpdate", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                if (user == null) {
                    return result("9001", "Please log in again.");
                }
                String type = req.getString("mngType");
                if (!type.matches("[123]")) {
                    return result("5001", "Unknown notice type.");
                }
                notices.put(user + ":" + type, req.getString("noticeYn"));
                return result(OK, "");
            }
        });
        server.createContext("/api/lockDelete", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                if (user == null) {
                    return result("9001", "Please log in again.");
                }
                lockNumbers.remove(user);
                return result(OK, "The lock number is deleted.");
            }
        });
        server.createContext("/api/initAppInfo", new Handler() {
            @Override
            JSONObject answer(String user, JSONObject req) throws Exception {
                return result(OK, "");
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

    /** A successful login: the user's keys, the page to open ("main.do"), and a session cookie for the user. */
    JSONObject login(String id, int loginType) throws Exception {
        JSONObject ans = result(OK, "main.do");
        ans.getJSONObject("data").put("userId", id).put("userKey", "K-" + id).put("memberNo", "M-" + id)
                .put("cstMngtNo", "C-" + id).put("loginType", loginType);
        if (!employeeNumbers.containsKey(id)) {
            employeeNumbers.put(id, "E-" + id);
        }
        ans.put(SESSION_KEY, id);
        return ans;
    }

    static final String SESSION_KEY = "_session";

    String notice(String user, String type) {
        String yn = notices.get(user + ":" + type);
        return yn == null ? "N" : yn;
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
                JSONObject ans = answer(user(ex.getRequestHeaders().getFirst("Cookie")),
                        new JSONObject(body.isEmpty() ? "{}" : body));
                if (ans.has(SESSION_KEY)) {
                    ex.getResponseHeaders().set("Set-Cookie", SESSION_COOKIE + "=" + ans.remove(SESSION_KEY));
                }
                out = ans.toString().getBytes("UTF-8");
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
