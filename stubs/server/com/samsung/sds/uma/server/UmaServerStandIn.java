// Stand-in for the UMA relying-party (sign-in) server that the devkit's operations call at the
// base_url extra. Runs on 127.0.0.1 with its own small data: the organization's users with their
// registration authorization codes, and the keys registered through UAF. It answers
// reg/req, reg/resp, auth/req, auth/resp, confirm/req (an auth/req with a transaction: the request's
// requestSignMessage extension), confirm/resp (checks the confirmed text's hash), dereg/req, dereg/resp
// and account/{userId}/authenticators as UMA JSON, the nested requests as UAF messages. Requests name the
// user's key id in their policy.
package com.samsung.sds.uma.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UmaServerStandIn {
    public static final int SUCCESS = 1200;
    /** The user has no registered authenticator this server accepts. */
    public static final int NOT_REGISTERED = 1406;
    public static final int EXPECTATION_FAILED = 1417;
    public static final String APP_ID = "https://127.0.0.1/uma/facets";
    public static final String AAID = "0015#0001";

    private final HttpServer server;
    /** userId to the authorization code that lets it register ("" when it registers without one). */
    private final Map<String, String> authorizationCodes = new ConcurrentHashMap<>();
    /** contextId to the challenge and user it was issued for. */
    private final Map<String, String[]> contexts = new ConcurrentHashMap<>();
    /** userId to its registered public key (X.509). */
    private final Map<String, byte[]> registeredKeys = new ConcurrentHashMap<>();
    /** userId to the key id of its registered key (base64url). */
    private final Map<String, String> registeredKeyIds = new ConcurrentHashMap<>();
    /** ID token issued by an authentication to its userId. */
    private final Map<String, String> idTokens = new ConcurrentHashMap<>();

    public UmaServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/uma/", this::handle);
    }

    public void addUser(String userId, String authorizationCode) {
        authorizationCodes.put(userId, authorizationCode);
    }

    public boolean isRegistered(String userId) {
        return registeredKeys.containsKey(userId);
    }

    /** The user an authentication issued this ID token to, or null. */
    public String userOfIdToken(String idToken) {
        return idToken == null ? null : idTokens.get(idToken);
    }

    public UmaServerStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/uma/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/uma/".length());
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(exchange, 400, error(EXPECTATION_FAILED, "body is not JSON"));
            return;
        }
        JsonObject answer;
        switch (path) {
            case "reg/req":
                answer = registrationRequest(body);
                break;
            case "reg/resp":
                answer = registrationResponse(body);
                break;
            case "auth/req":
                answer = authenticationRequest(body, null);
                break;
            case "confirm/req":
                String text = body.has("extension") ? text(body.getAsJsonObject("extension"), "requestSignMessage") : null;
                answer = text == null || text.isEmpty() ? status(EXPECTATION_FAILED, null) : authenticationRequest(body, text);
                break;
            case "auth/resp":
            case "confirm/resp":
                answer = authenticationResponse(body);
                break;
            case "dereg/req":
                answer = authenticationRequest(body, null);
                break;
            case "dereg/resp":
                answer = deregistrationResponse(body);
                break;
            default:
                if (path.startsWith("account/") && path.endsWith("/authenticators")) {
                    answer = accountAuthenticators(path.substring("account/".length(),
                            path.length() - "/authenticators".length()), body);
                    break;
                }
                reply(exchange, 404, error(EXPECTATION_FAILED, "no such path"));
                return;
        }
        reply(exchange, 200, answer);
    }

    private JsonObject registrationRequest(JsonObject body) {
        String userId = text(body, "username");
        String code = authorizationCodes.get(userId);
        String given = text(body, "authorizationCode");
        if (code == null || !code.equals(given == null ? "" : given)) {
            return status(EXPECTATION_FAILED, null);
        }
        String contextId = random(16);
        String challenge = random(32);
        contexts.put(contextId, new String[]{challenge, userId});

        JsonObject header = uafHeader("Reg", contextId);
        JsonObject request = new JsonObject();
        request.add("header", header);
        request.addProperty("challenge", challenge);
        request.addProperty("username", userId);
        request.add("policy", policy(null));
        JsonArray list = new JsonArray();
        list.add(request);

        JsonObject answer = status(SUCCESS, contextId);
        answer.add("requests", uafRequests(list));
        return answer;
    }

    private JsonObject registrationResponse(JsonObject body) {
        String contextId = text(body, "contextId");
        String[] context = contextId == null ? null : contexts.remove(contextId);
        if (context == null || !context[1].equals(text(body, "username"))) {
            return status(EXPECTATION_FAILED, contextId);
        }
        try {
            JsonObject assertion = body.getAsJsonArray("assertions").get(0).getAsJsonObject();
            String uafMessage = JsonParser.parseString(assertion.get("value").getAsString())
                    .getAsJsonObject().get("uafProtocolMessage").getAsString();
            JsonObject response = JsonParser.parseString(uafMessage).getAsJsonArray().get(0).getAsJsonObject();
            String fcParams = response.get("fcParams").getAsString();
            JsonObject fc = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(fcParams),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (!context[0].equals(fc.get("challenge").getAsString())) {
                return status(EXPECTATION_FAILED, contextId);
            }
            String regAssertion = response.getAsJsonArray("assertions").get(0).getAsJsonObject()
                    .get("assertion").getAsString();
            Tlv reg = Tlv.newTlv(Base64.getUrlDecoder().decode(regAssertion));
            Tlv krd = reg.getChildTlv((short) 0x3E03);
            byte[] fcHash = MessageDigest.getInstance("SHA-256").digest(fcParams.getBytes(StandardCharsets.UTF_8));
            if (!Arrays.equals(fcHash, krd.getChildTlv((short) 0x2E0A).getValue())) {
                return status(EXPECTATION_FAILED, contextId);
            }
            byte[] publicKey = krd.getChildTlv((short) 0x2E0C).getValue();
            byte[] signature = reg.getChildTlv((short) 0x3E08).getChildTlv((short) 0x2E06).getValue();
            if (!verify(publicKey, krd.encode(), signature)) {
                return status(EXPECTATION_FAILED, contextId);
            }
            registeredKeys.put(context[1], publicKey);
            registeredKeyIds.put(context[1], Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(krd.getChildTlv((short) 0x2E09).getValue()));
        } catch (Exception e) {
            return status(EXPECTATION_FAILED, contextId);
        }
        JsonObject answer = status(SUCCESS, contextId);
        JsonObject extension = new JsonObject();
        extension.addProperty("ID_TOKEN", random(24));
        answer.add("extension", extension);
        return answer;
    }

    /** The client's authenticators, each marked registered when it is the AAID the user registered with. */
    private JsonObject accountAuthenticators(String userId, JsonObject body) {
        JsonArray authenticators = new JsonArray();
        if (body.has("umaAuthenticatorDatas")) {
            for (com.google.gson.JsonElement element : body.getAsJsonArray("umaAuthenticatorDatas")) {
                JsonObject authenticator = element.getAsJsonObject().deepCopy();
                authenticator.addProperty("registered", registeredKeys.containsKey(userId)
                        && AAID.equals(text(authenticator, "aaid")));
                authenticators.add(authenticator);
            }
        }
        JsonObject answer = status(SUCCESS, null);
        answer.add("authenticators", authenticators);
        return answer;
    }

    /** An Auth request naming the user's key; with a text, a transaction that the user is to confirm. */
    private JsonObject authenticationRequest(JsonObject body, String transactionText) {
        String userId = text(body, "username");
        if (!registeredKeys.containsKey(userId)) {
            return status(NOT_REGISTERED, null);
        }
        String contextId = random(16);
        String challenge = random(32);
        contexts.put(contextId, new String[]{challenge, userId, transactionText});
        JsonObject request = new JsonObject();
        request.add("header", uafHeader("Auth", contextId));
        request.addProperty("challenge", challenge);
        if (transactionText != null) {
            JsonObject transaction = new JsonObject();
            transaction.addProperty("contentType", "text/plain");
            transaction.addProperty("content", Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(transactionText.getBytes(StandardCharsets.UTF_8)));
            JsonArray transactions = new JsonArray();
            transactions.add(transaction);
            request.add("transaction", transactions);
        }
        request.add("policy", policy(registeredKeyIds.get(userId)));
        JsonArray list = new JsonArray();
        list.add(request);
        JsonObject answer = status(SUCCESS, contextId);
        answer.add("nestedRequests", uafRequests(list));
        return answer;
    }

    private JsonObject authenticationResponse(JsonObject body) {
        String contextId = text(body, "contextId");
        String[] context = contextId == null ? null : contexts.remove(contextId);
        if (context == null || !context[1].equals(text(body, "username"))
                || !verifyAuthentication(body.getAsJsonArray("assertions").get(0).getAsJsonObject(), context)) {
            return status(EXPECTATION_FAILED, contextId);
        }
        JsonObject answer = status(SUCCESS, contextId);
        JsonObject ssoToken = new JsonObject();
        String idToken = random(24);
        idTokens.put(idToken, context[1]);
        ssoToken.addProperty("ID_TOKEN", idToken);
        answer.add("ssoToken", ssoToken);
        return answer;
    }

    /** A signed authentication, then the user's key is dropped and the client told to drop its own. */
    private JsonObject deregistrationResponse(JsonObject body) {
        String contextId = text(body, "contextId");
        String[] context = contextId == null ? null : contexts.remove(contextId);
        if (context == null || !context[1].equals(text(body, "username")) || !body.has("assertion")
                || !verifyAuthentication(body.getAsJsonObject("assertion"), context)) {
            return status(EXPECTATION_FAILED, contextId);
        }
        registeredKeys.remove(context[1]);
        String keyId = registeredKeyIds.remove(context[1]);
        JsonObject authenticator = new JsonObject();
        authenticator.addProperty("aaid", AAID);
        authenticator.addProperty("keyID", keyId);
        JsonArray authenticators = new JsonArray();
        authenticators.add(authenticator);
        JsonObject request = new JsonObject();
        request.add("header", uafHeader("Dereg", null));
        request.add("authenticators", authenticators);
        JsonArray list = new JsonArray();
        list.add(request);
        JsonObject answer = status(SUCCESS, contextId);
        answer.add("nestedRequests", uafRequests(list));
        return answer;
    }

    /**
     * The UAF authentication response in the UMA assertion signs this context's challenge with the user's key,
     * and the hash of its transaction text (empty without one).
     */
    private boolean verifyAuthentication(JsonObject umaAssertion, String[] context) {
        try {
            JsonObject response = uafResponse(umaAssertion);
            String fcParams = response.get("fcParams").getAsString();
            if (!context[0].equals(challengeOf(fcParams))) {
                return false;
            }
            String authAssertion = response.getAsJsonArray("assertions").get(0).getAsJsonObject()
                    .get("assertion").getAsString();
            Tlv auth = Tlv.newTlv(Base64.getUrlDecoder().decode(authAssertion));
            Tlv signedData = auth.getChildTlv((short) 0x3E04);
            byte[] fcHash = MessageDigest.getInstance("SHA-256").digest(fcParams.getBytes(StandardCharsets.UTF_8));
            byte[] tcHash = context[2] == null ? new byte[0]
                    : MessageDigest.getInstance("SHA-256").digest(context[2].getBytes(StandardCharsets.UTF_8));
            return Arrays.equals(fcHash, signedData.getChildTlv((short) 0x2E0A).getValue())
                    && Arrays.equals(tcHash, signedData.getChildTlv((short) 0x2E10).getValue())
                    && verify(registeredKeys.get(context[1]), signedData.encode(),
                    auth.getChildTlv((short) 0x2E06).getValue());
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonObject uafResponse(JsonObject assertion) {
        String uafMessage = JsonParser.parseString(assertion.get("value").getAsString())
                .getAsJsonObject().get("uafProtocolMessage").getAsString();
        return JsonParser.parseString(uafMessage).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static String challengeOf(String fcParams) {
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(fcParams), StandardCharsets.UTF_8))
                .getAsJsonObject().get("challenge").getAsString();
    }

    private static boolean verify(byte[] publicKey, byte[] data, byte[] signature) throws Exception {
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKey));
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(data);
        return verifier.verify(signature);
    }

    private static JsonObject uafHeader(String op, String serverData) {
        JsonObject upv = new JsonObject();
        upv.addProperty("major", 1);
        upv.addProperty("minor", 0);
        JsonObject header = new JsonObject();
        header.add("upv", upv);
        header.addProperty("op", op);
        header.addProperty("appID", APP_ID);
        if (serverData != null) {
            header.addProperty("serverData", serverData);
        }
        return header;
    }

    private static JsonObject policy(String keyId) {
        JsonArray aaids = new JsonArray();
        aaids.add(AAID);
        JsonObject criteria = new JsonObject();
        criteria.add("aaid", aaids);
        if (keyId != null) {
            JsonArray keyIds = new JsonArray();
            keyIds.add(keyId);
            criteria.add("keyIDs", keyIds);
        }
        JsonArray set = new JsonArray();
        set.add(criteria);
        JsonArray accepted = new JsonArray();
        accepted.add(set);
        JsonObject policy = new JsonObject();
        policy.add("accepted", accepted);
        return policy;
    }

    private static JsonArray uafRequests(JsonArray protocolMessage) {
        JsonObject uafMessage = new JsonObject();
        uafMessage.addProperty("uafProtocolMessage", protocolMessage.toString());
        JsonObject request = new JsonObject();
        request.addProperty("type", "UAF");
        request.addProperty("value", uafMessage.toString());
        JsonArray requests = new JsonArray();
        requests.add(request);
        return requests;
    }

    private static JsonObject status(int code, String contextId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("umaStatusCode", code);
        if (contextId != null) {
            answer.addProperty("contextId", contextId);
        }
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("umaStatusCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        new SecureRandom().nextBytes(value);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value);
    }

    private static void reply(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
