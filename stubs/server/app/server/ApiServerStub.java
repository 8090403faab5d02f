/*
 * Stand-in for the app's own API server (the host in app.config.ServerConfig.baseUrl, reached
 * through app.model.AppService). Runs on 127.0.0.1 only and computes each answer from the request
 * and its own small data: companies with their settings, users with ID, password and lock number,
 * issued auto-login keys, settlement deals and push settings.
 * Start: new ApiServerStub().start() (tests) or `main` (prints the URL); point the app at it with
 * the system property hpp.server.url (read by ServerConfig).
 */
package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ApiServerStub {
    public static final String PROPERTY = "hpp.server.url";
    public static final String OK = "3000";

    static final class Company {
        final String id, name, englishName, type, appTypes, execYn, tempStopYn, stopStart, stopEnd;
        Company(String id, String name, String englishName, String type, String appTypes, String execYn,
                String tempStopYn, String stopStart, String stopEnd) {
            this.id = id; this.name = name; this.englishName = englishName; this.type = type;
            this.appTypes = appTypes; this.execYn = execYn; this.tempStopYn = tempStopYn;
            this.stopStart = stopStart; this.stopEnd = stopEnd;
        }
    }

    static final class User {
        final String loginId, password, companyId, cstMngtNo, itgspMbno, name, bizprtNo;
        String lockNumber;
        String pushYn = "N";
        int cartCount;
        int lockFails;
        int pwFails;
        User(String loginId, String password, String companyId, String cstMngtNo, String itgspMbno,
             String name, String bizprtNo, String lockNumber, int cartCount) {
            this.loginId = loginId; this.password = password; this.companyId = companyId;
            this.cstMngtNo = cstMngtNo; this.itgspMbno = itgspMbno; this.name = name;
            this.bizprtNo = bizprtNo; this.lockNumber = lockNumber; this.cartCount = cartCount;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    /** auto-login key -> user ID */
    final Map<String, String> deviceKeys = new HashMap<>();
    /** session cookie -> user ID */
    final Map<String, String> sessions = new HashMap<>();
    /** deal number -> user ID */
    final Map<String, String> deals = new HashMap<>();
    /** deal number -> settlement code the card or Monimo app is handed */
    final Map<String, String> dealCodes = new HashMap<>();
    /** device udid -> push agreement */
    final Map<String, String> devicePush = new HashMap<>();
    final List<JsonObject> alarms = new ArrayList<>();
    /** app version by "os:appType" */
    final Map<String, String[]> versions = new HashMap<>();
    private HttpServer server;

    public ApiServerStub() {
        companies.put("C001", new Company("C001", "벨렐로 복지", "Belrelor Welfare", "1", "002,2002", "Y", "N", "", ""));
        companies.put("C002", new Company("C002", "정지된 회사", "Stopped Co", "2", "002,2002", "N", "N", "", ""));
        companies.put("C003", new Company("C003", "점검 중 회사", "Maintenance Co", "1", "002,2002", "Y", "Y",
                "20261201000000", "20261231235959"));
        users.put("user1", new User("user1", "pass1234", "C001", "M0001", "9000000001", "홍길동", "B01", "1357", 3));
        users.put("user2", new User("user2", "secret99", "C001", "M0002", "9000000002", "김영희", "B02", null, 0));
        users.put("user3", new User("user3", "pw3", "C002", "M0003", "9000000003", "이철수", "B03", null, 0));
        // {latest version, update type ("1" optional, "3" forced), store URL}
        versions.put("01:002", new String[]{"2.2.503", "1", "market://details?id=com.samsung.hwmobile"});
    }

    /** Starts on 127.0.0.1 with a free port and returns the base URL (no trailing slash). */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServerStub stub = new ApiServerStub();
        String url = stub.start();
        System.out.println(PROPERTY + "=" + url);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = raw.startsWith("{") ? gson.fromJson(raw, JsonObject.class) : new JsonObject();
        String session = sessionOf(ex);
        Object answer;
        int status = 200;
        switch (path) {
            case "/appHealthCheck.html":
                answer = map("resultCode", "0000", "resultMsg", "up " + companies.size() + " companies");
                break;
            case "/app/system/getMblSappImgList.json":
                answer = imgList(str(body, "itgspSappTpC"));
                break;
            case "/app/system/getMblSappVer.json":
                answer = version(str(body, "mblOsDvC"), str(body, "itgspSappTpC"));
                break;
            case "/app/login/createKeyPair.do": {
                byte[] key = new byte[36];
                random.nextBytes(key);
                StringBuilder hex = new StringBuilder();
                for (byte b : key) hex.append(String.format("%02x", b));
                answer = map("nFilter_publicKey", hex.toString());
                break;
            }
            case "/appLogin/getClcmList.do":
                answer = companyList(q.get("clcmId"), q.get("ewlfmlSappTpc"));
                break;
            case "/login/PFLBME15C001.login.do": {
                User user = login(body);
                if (user == null) {
                    answer = loginError;
                } else {
                    session = UUID.randomUUID().toString();
                    sessions.put(session, user.loginId);
                    ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
                    answer = result(user, OK, "login");
                }
                break;
            }
            case "/app/login/getAutoLgnUkey.do":
                answer = autoLoginKey(body, session);
                break;
            case "/login/simple/valInsert.do":
            case "/login/simple/valUpdate.do":
                answer = lockNumber(path.endsWith("valInsert.do"), str(body, "password"), session);
                break;
            case "/me/login/PFLBME15C007.getStlmcRenewal.do":
                answer = deal(q.get("ctfType") != null ? q.get("ctfType") : str(body, "ctfType"));
                break;
            case "/me/login/PFLBME15C007.getAppCardAuth.do":
                answer = appCardAuth(body);
                break;
            case "/app/mgmt/getPushConfig.do": {
                User user = byCst(q.get("cstMngtNo"));
                answer = user == null ? map("code", "9001", "message", "unknown member")
                        : map("code", OK, "simpleSignYn", user.pushYn);
                break;
            }
            case "/app/mgmt/updatePushConfig.do":
                answer = updatePush(body, session);
                break;
            case "/mypage/alarm/PFLBMP13C057.saveAlarm.do":
                if (session == null || !sessions.containsKey(session)) {
                    answer = map("code", "9002", "message", "login required");
                } else {
                    body.addProperty("loginId", sessions.get(session));
                    alarms.add(body);
                    answer = map("code", OK, "count", String.valueOf(alarms.size()));
                }
                break;
            case "/cart/PFLBOR11C002.getCartCount.do": {
                User user = null;
                for (User u : users.values()) if (u.itgspMbno.equals(q.get("itgspMbno"))) user = u;
                answer = user == null ? map("code", "9001", "count", 0) : map("code", OK, "count", user.cartCount);
                break;
            }
            default:
                status = 404;
                answer = map("code", "404", "message", "no such path " + path);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> loginError;

    /** Checks each login type against the data; on failure leaves the error answer in loginError. */
    private User login(JsonObject b) {
        String type = str(b, "loginType");
        User user;
        if ("AS".equals(type)) {
            user = users.get(str(b, "loginId"));
            if (user != null && user.pwFails >= 5) {
                loginError = map("code", "5006", "msg", "비밀번호 5회 오류로 로그인이 제한되었습니다.");
                return null;
            }
            if (user == null || !user.password.equals(str(b, "password"))) {
                if (user != null) user.pwFails++;
                loginError = map("code", "5001", "msg", "아이디 또는 비밀번호가 올바르지 않습니다.");
                return null;
            }
            user.pwFails = 0;
        } else if ("AU".equals(type)) {
            user = users.get(deviceKeys.get(str(b, "autoLgnUkeyNm")));
            if (user == null) {
                loginError = map("code", "5004", "msg", "자동로그인 정보가 없습니다.");
                return null;
            }
        } else if ("AL".equals(type)) {
            user = users.get(deviceKeys.get(str(b, "autoLgnUkeyNm")));
            if (user == null) user = users.get(str(b, "loginId"));
            if (user == null || user.lockNumber == null) {
                loginError = map("code", "5004", "msg", "잠금번호가 등록되지 않았습니다.");
                return null;
            }
            if (user.lockFails >= 5) {
                loginError = map("code", "5005", "msg", "잠금번호 오류 횟수를 초과했습니다.");
                return null;
            }
            if (!user.lockNumber.equals(str(b, "password"))) {
                user.lockFails++;
                loginError = map("code", "3012", "msg", "잠금번호가 올바르지 않습니다. (" + user.lockFails + "/5)");
                return null;
            }
            user.lockFails = 0;
        } else if ("AF".equals(type) || "AO".equals(type)) {
            user = byCst(str(b, "cstMngtNo"));
            if (user == null) {
                loginError = map("code", "5001", "msg", "회원 정보를 찾을 수 없습니다.");
                return null;
            }
        } else {
            loginError = map("code", "5002", "msg", "지원하지 않는 로그인 유형입니다: " + type);
            return null;
        }
        String clcm = str(b, "clcmId");
        Company company = companies.get(user.companyId);
        if ((clcm != null && !clcm.isEmpty() && !clcm.equals(user.companyId)) || !"Y".equals(company.execYn)) {
            loginError = map("code", "5002", "msg", "소속 고객사 정보가 올바르지 않습니다.");
            return null;
        }
        return user;
    }

    private Map<String, Object> result(User u, String code, String msg) {
        return map("code", code, "msg", msg, "message", msg, "cstMngtNo", u.cstMngtNo, "itgspMbno", u.itgspMbno,
                "cstNm", u.name, "bizprtNo", u.bizprtNo, "simpleSignYn", u.lockNumber == null ? "N" : "Y",
                "returnUrl", "/main.do?clcmId=" + u.companyId, "timestamp", String.valueOf(System.currentTimeMillis()));
    }

    private Object autoLoginKey(JsonObject b, String session) {
        User user = session == null ? null : users.get(sessions.get(session));
        if (user == null) user = byCst(str(b, "cstMngtNo"));
        if (user == null) return map("code", "5004", "msg", "로그인이 필요합니다.");
        String key = UUID.randomUUID().toString().replace("-", "");
        deviceKeys.put(key, user.loginId);
        Map<String, Object> r = result(user, OK, "issued");
        r.put("autoLgnUkeyNm", key);
        return r;
    }

    private Object lockNumber(boolean insert, String number, String session) {
        User user = session == null ? null : users.get(sessions.get(session));
        if (user == null) return map("code", "5001", "msg", "로그인이 필요합니다.");
        if (number == null || !number.matches("\\d{4}")) return map("code", "5002", "msg", "잠금번호는 숫자 4자리입니다.");
        if (!insert && user.lockNumber == null) return map("code", "5005", "msg", "등록된 잠금번호가 없습니다.");
        if (insert && user.lockNumber != null) return map("code", "5003", "msg", "이미 잠금번호가 등록되어 있습니다.");
        user.lockNumber = number;
        user.lockFails = 0;
        return result(user, OK, insert ? "registered" : "changed");
    }

    /** A new deal belongs to no one until the card or Monimo app confirms it (approveDeals). */
    private Object deal(String ctfType) {
        String dealNo = String.format("%012d", Math.abs(random.nextLong() % 1_000_000_000_000L));
        deals.put(dealNo, null);
        dealCodes.put(dealNo, ctfType == null ? "APPCARD" : ctfType.toUpperCase());
        return map("code", OK, "msg", ctfType == null ? "appCard" : ctfType,
                "data", map("stlmC", ctfType == null ? "APPCARD" : ctfType.toUpperCase(), "dlngNo", dealNo,
                        "smsMsgDvC", "01", "cstMngtNo", ""));
    }

    private Object appCardAuth(JsonObject b) {
        String dealNo = str(b, "dlngNo");
        if (dealNo == null || !deals.containsKey(dealNo)) return refusal("5001", "거래번호가 올바르지 않습니다.");
        String owner = deals.remove(dealNo);
        // only a deal that the card or Monimo app confirmed logs in, as the user who confirmed it
        User user = owner != null ? users.get(owner) : null;
        if (user == null) return refusal("5002", "결제 앱에서 확인되지 않은 거래입니다.");
        Map<String, Object> r = result(user, OK, "appCard");
        r.put("data", map("stlmC", dealCodes.remove(dealNo), "dlngNo", dealNo, "smsMsgDvC", "01", "cstMngtNo", user.cstMngtNo));
        return r;
    }

    /** A refusal of the pay-app login: the Monimo screen shows data.smsMsgDvC, the card screen msg. */
    private static Object refusal(String code, String msg) {
        return map("code", code, "msg", msg, "data", map("smsMsgDvC", msg));
    }

    /**
     * What the card or Monimo app does once its user confirmed a settlement: the open deals handed
     * that settlement code are signed to the user. Returns how many were signed.
     */
    public synchronized int approveDeals(String stlmC, String loginId) {
        int n = 0;
        for (Map.Entry<String, String> deal : deals.entrySet()) {
            if (deal.getValue() == null && stlmC.equals(dealCodes.get(deal.getKey()))) {
                deal.setValue(loginId);
                n++;
            }
        }
        return n;
    }

    private Object updatePush(JsonObject b, String session) {
        String udid = str(b, "mblDvcDrmNo");
        String yn = str(b, "pushRcvYn");
        if (udid == null || udid.isEmpty() || !("Y".equals(yn) || "N".equals(yn))) {
            return map("code", "9003", "message", "invalid push setting");
        }
        devicePush.put(udid, yn);
        User user = session == null ? null : users.get(sessions.get(session));
        if (user != null) user.pushYn = yn;
        return map("code", OK, "simpleSignYn", yn);
    }

    private Object imgList(String appType) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (appType != null && appType.matches("\\d{3}")) {
            for (String k : new String[]{"01", "02", "03", "11"}) {
                items.add(map("key", k, "value", url() + "/img/" + appType + "_" + k + ".png"));
            }
        }
        return map("code", items.isEmpty() ? "9004" : OK, "items", items);
    }

    private Object version(String os, String appType) {
        String[] v = versions.get(os + ":" + appType);
        if (v == null) return map("code", "9005", "message", "unknown app", "timestamp", String.valueOf(System.currentTimeMillis()));
        return map("code", OK, "message", "", "timestamp", String.valueOf(System.currentTimeMillis()),
                "payload", map("latestVersion", v[0], "updateType", v[1], "message", "", "storeUrl", v[2]));
    }

    private Object companyList(String clcmId, String appType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Company c : companies.values()) {
            if (clcmId != null && !clcmId.isEmpty() && !c.id.equals(clcmId)) continue;
            if (appType != null && !appType.isEmpty() && !("," + c.appTypes + ",").contains("," + appType + ",")) continue;
            list.add(map("clcmId", c.id, "clcmNm", c.name, "clcmEnm", c.englishName, "clcmJTpc", c.type,
                    "clcmSvExecYn", c.execYn, "clcmSvTempStpYn", c.tempStopYn, "svStpStrtDtm", c.stopStart,
                    "svStpEndDtm", c.stopEnd));
        }
        return list;
    }

    private User byCst(String cst) {
        for (User u : users.values()) if (u.cstMngtNo.equals(cst)) return u;
        return null;
    }

    private static String sessionOf(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String line : cookies)
            for (String c : line.split(";\\s*"))
                if (c.startsWith("JSESSIONID=")) return c.substring(11);
        return null;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
