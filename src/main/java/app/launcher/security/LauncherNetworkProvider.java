package app.launcher.security;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b4.LauncherNetworkInterface;
import callquest.CallQuestPayloadData;
import com.pririra.launcher.LauncherPririRa;
import com.pririra.launcher.LauncherServiceType;
import com.pririra.launcher.data.LauncherAgreementData;
import com.pririra.launcher.data.LauncherLocalData;
import com.pririra.launcher.data.LauncherServiceConfigData;
import com.pririra.launcher.data.LauncherTemporaryData;
import feedback.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the launcher's requests (registration, ack, agreement, delete, service, feedback) as JSON
 * to the CallQuest server named in the downloaded service config, applies a successful answer to
 * the local data and hands the server's result code to LauncherPririRa.sendResult.
 */
public final class LauncherNetworkProvider implements LauncherNetworkInterface {
    private Context context;
    private LauncherServiceType type;
    private final JSONObject body = new JSONObject();

    public static LauncherNetworkProvider getInstance() {
        return new LauncherNetworkProvider();
    }

    @Override
    public void request(Context context, LauncherServiceType type) {
        this.context = context.getApplicationContext();
        this.type = type;
    }

    public void feedback(String resultCode, String message, String testId, CallQuestPayloadData payload, int code) {
        try {
            this.body.put("feedbackResult", resultCode).put("message", message).put("testId", testId).put("code", code);
            if (payload != null) {
                this.body.put("requestId", payload.requestId).put("contactName", payload.contactName)
                        .put("serviceId", payload.serviceId);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public boolean execute() {
        if (this.context == null || this.type == null) {
            return false;
        }
        LauncherServiceConfigData config = LauncherServiceConfigData.getInstance();
        config.init(this.context);
        final String url = config.getCallQuestServerUrl();
        if (url == null || url.length() == 0) {
            return false;
        }
        LauncherTemporaryData temp = LauncherTemporaryData.getInstance();
        temp.init(this.context);
        LauncherLocalData local = LauncherLocalData.getInstance();
        local.init(this.context);
        try {
            String launcherId = temp.getTempLauncherID() != null ? temp.getTempLauncherID() : local.getLauncherID();
            String token = temp.getTempPNSToken() != null ? temp.getTempPNSToken() : local.getPNSToken();
            this.body.put("type", this.type.name()).put("launcherId", launcherId).put("pnsToken", token)
                    .put("model", local.getModelName());
            if (this.type == LauncherServiceType.DELETE_ONLY) {
                this.body.put("mdn", temp.getTempDeleteMdn());
            }
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
        new Thread(() -> post(url)).start();
        return true;
    }

    private void post(String url) {
        int code;
        String message;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(this.body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[1024];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
            }
            JSONObject answer = new JSONObject(buffer.toString("UTF-8"));
            code = answer.optInt("resultCode", -1);
            message = answer.optString("message", "");
        } catch (Exception e) {
            Logger.error(e);
            code = -1;
            message = String.valueOf(e.getMessage());
        }
        final int resultCode = code;
        final String resultMessage = message;
        new Handler(Looper.getMainLooper()).post(() -> finish(resultCode, resultMessage));
    }

    private void finish(int code, String message) {
        if (code == 0) {
            LauncherTemporaryData temp = LauncherTemporaryData.getInstance();
            temp.init(this.context);
            LauncherLocalData local = LauncherLocalData.getInstance();
            local.init(this.context);
            switch (this.type) {
                case REGISTRATION:
                case ACK_ONLY:
                    local.setLauncherID(temp.getTempLauncherID());
                    local.setPNSToken(temp.getTempPNSToken());
                    local.saveData();
                    break;
                case SVCAGREE:
                    LauncherAgreementData agreement = LauncherAgreementData.getInstance();
                    agreement.init(this.context);
                    local.setAgreeState(agreement.getAgreeState());
                    local.setCustomerName(agreement.getCustomerName());
                    local.setChangedDate(agreement.getChangedDate());
                    local.saveData();
                    break;
                case DELETE_ONLY:
                    local.init(this.context);
                    local.setLauncherID(null);
                    local.setPNSToken(null);
                    local.setMdn(null);
                    local.saveData();
                    break;
                default:
                    break;
            }
        }
        if (this.type != LauncherServiceType.FEEDBACK) {
            LauncherPririRa.getInstance().sendResult(code, message);
        }
    }
}
