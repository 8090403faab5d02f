// Stand-in for the TMS push server's message API (deviceCert.m, login.m, newMsg.m, readMsg.m,
// clickMsg.m, collectLog.m, setConfig.m) on 127.0.0.1. Answers are computed from its own small data (customers,
// their inbox messages) and the request. Its licence for the app has expired: deviceCert.m always
// answers license "E".
package server.push;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PushServer {
    /** One request the server received. */
    public static final class Call {
        public final String api;
        public final JSONObject body;

        Call(String api, JSONObject body) {
            this.api = api;
            this.body = body;
        }
    }

    private final HttpServer http;
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    /** Customer id -> {notiFlag, mktFlag}. */
    private final Map<String, String[]> customers = new LinkedHashMap<>();
    /** The inbox: user message id -> message. */
    private final Map<Integer, JSONObject> messages = new LinkedHashMap<>();
    public final List<String> readMsgIds = Collections.synchronizedList(new ArrayList<>());
    /** The device settings setConfig.m was sent: key -> value. */
    public final Map<String, String> settings = Collections.synchronizedMap(new LinkedHashMap<>());

    public PushServer() throws IOException {
        customers.put("C1001", new String[]{"Y", "N"});
        customers.put("C1002", new String[]{"N", "N"});
        addMessage(1, "M001", "APHOP00001", "Benefits", "Points added", "500 welfare points were added.");
        addMessage(2, "M002", "APHOP00001", "Benefits", "Claim approved", "Your medical claim was approved.");
        addMessage(3, "M003", "APHOP00002", "Notice", "Service notice", "The service pauses on Sunday 02:00-04:00.");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/msg-api/", this::handle);
    }

    private void addMessage(int userMsgId, String msgId, String grpCd, String grpNm, String title, String text) {
        JSONObject m = new JSONObject();
        try {
            m.put("userMsgId", String.valueOf(userMsgId));
            m.put("msgId", msgId);
            m.put("msgGrpCd", grpCd);
            m.put("msgGrpNm", grpNm);
            m.put("pushTitle", title);
            m.put("pushMsg", text);
            m.put("msgText", text);
            m.put("msgType", "T");
            m.put("readYn", "N");
            m.put("regDate", "2026121" + userMsgId + "090000");
            m.put("expireDate", "20991231235959");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        messages.put(userMsgId, m);
    }

    public PushServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's "server_url" setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/msg-api/";
    }

    public List<Call> callsTo(String api) {
        List<Call> out = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls) {
                if (c.api.equals(api)) out.add(c);
            }
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String api = ex.getRequestURI().getPath().substring("/msg-api/".length());
        JSONObject answer = new JSONObject();
        try {
            // setConfig.m is sent a JSON array, the other APIs an object
            Object sent = new JSONTokener(read(ex.getRequestBody())).nextValue();
            JSONObject body = sent instanceof JSONObject ? (JSONObject) sent : null;
            calls.add(new Call(api, body));
            switch (api) {
                case "deviceCert.m": deviceCert(body, answer); break;
                case "login.m": login(body, answer); break;
                case "newMsg.m": newMsg(body, answer); break;
                case "readMsg.m": readMsg(body, answer); break;
                case "setConfig.m": setConfig((JSONArray) sent, answer); break;
                case "clickMsg.m":
                case "collectLog.m": answer.put("code", "000"); break;
                default: answer.put("code", "404");
            }
        } catch (Exception e) {
            try {
                answer.put("code", "900");
                answer.put("msg", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void deviceCert(JSONObject body, JSONObject answer) throws Exception {
        String uuid = body.optString("uuid");
        if (uuid.isEmpty()) {
            answer.put("code", "100");
            return;
        }
        String[] flags = customers.get(body.optString("custId"));
        answer.put("code", "000");
        answer.put("appUserId", "AU" + digest(body.optString("appKey") + "/" + uuid).substring(0, 12));
        answer.put("encKey", digest(uuid).substring(0, 16));
        answer.put("license", "E");
        answer.put("sdkHalt", "N");
        answer.put("collectApiLogFlag", "N");
        answer.put("collectPrivateLogFlag", "N");
        answer.put("notiFlag", flags != null ? flags[0] : "Y");
        answer.put("mktFlag", flags != null ? flags[1] : "N");
        answer.put("privateFlag", "N");
        answer.put("privateProtocol", "T");
    }

    private void login(JSONObject body, JSONObject answer) throws Exception {
        String[] flags = customers.get(body.optString("custId"));
        if (flags == null) {
            answer.put("code", "200");
            return;
        }
        answer.put("code", "000");
        answer.put("notiFlag", flags[0]);
        answer.put("mktFlag", flags[1]);
    }

    /** type "P" lists the whole inbox, "N" only messages newer than reqUserMsgId; paged by pageInfo. */
    private void newMsg(JSONObject body, JSONObject answer) throws Exception {
        String type = body.getString("type");
        int from = "N".equals(type) ? Integer.parseInt(body.getString("reqUserMsgId")) : Integer.MIN_VALUE;
        String grp = body.optString("msgGrpCd", "-1");
        JSONObject pageInfo = body.getJSONObject("pageInfo");
        int page = Integer.parseInt(pageInfo.getString("page"));
        int row = Integer.parseInt(pageInfo.getString("row"));
        List<JSONObject> match = new ArrayList<>();
        int max = -1;
        for (Map.Entry<Integer, JSONObject> e : messages.entrySet()) {
            max = Math.max(max, e.getKey());
            if (e.getKey() > from && ("-1".equals(grp) || grp.equals(e.getValue().getString("msgGrpCd")))) {
                match.add(e.getValue());
            }
        }
        JSONArray msgs = new JSONArray();
        for (int i = (page - 1) * row; i < Math.min(match.size(), page * row); i++) {
            msgs.put(match.get(i));
        }
        answer.put("code", "000");
        answer.put("maxUserMsgId", String.valueOf(max));
        answer.put("msgs", msgs);
    }

    /** Marks each read message; an unknown msgId answers code "300". */
    private void readMsg(JSONObject body, JSONObject answer) throws Exception {
        JSONArray reads = body.getJSONArray("reads");
        for (int i = 0; i < reads.length(); i++) {
            String msgId = reads.getJSONObject(i).getString("msgId");
            boolean known = false;
            for (JSONObject m : messages.values()) {
                if (m.getString("msgId").equals(msgId)) {
                    m.put("readYn", "Y");
                    known = true;
                }
            }
            if (!known) {
                answer.put("code", "300");
                return;
            }
            readMsgIds.add(msgId);
        }
        answer.put("code", "000");
    }

    /** Keeps each key/value pair it is sent. */
    private void setConfig(JSONArray params, JSONObject answer) throws Exception {
        for (int i = 0; i < params.length(); i++) {
            settings.put(params.getJSONObject(i).getString("key"), params.getJSONObject(i).getString("value"));
        }
        answer.put("code", "000");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    private static String digest(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte x : d) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
