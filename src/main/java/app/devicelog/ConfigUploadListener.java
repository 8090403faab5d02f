package app.devicelog;

import org.json.JSONObject;

import app.notification.Logger;
import net.api.ApiClient;

/** Logs the push server's answer to setConfig.m. */
public final class ConfigUploadListener implements ApiClient.ResponseListener {
    public final ConfigUploader uploader;

    public ConfigUploadListener(ConfigUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResult(JSONObject json, String code) {
        Logger.info("setConfig.m code=" + code);
    }
}
