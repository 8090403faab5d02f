package com.pririra.launcher.data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher's service config, as downloaded by LauncherConfigDownload (a JSON object).
 */
public final class LauncherServiceConfigData extends LauncherStore {
    private static final LauncherServiceConfigData INSTANCE = new LauncherServiceConfigData();

    public static LauncherServiceConfigData getInstance() {
        return INSTANCE;
    }

    @Override
    protected String fileName() {
        return "pririra_launcher_config";
    }

    public String readData() {
        return get("config");
    }

    public void setData(String json) {
        put("config", json);
    }

    private JSONObject json() {
        try {
            return new JSONObject(readData());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public long getASConnectionDelayTime() {
        return json().optLong("asConnectionDelayTime", 0L);
    }

    public JSONArray getPeakTime() {
        return json().optJSONArray("peakTime");
    }

    public String getCacheBaseTime() {
        return json().optString("cacheBaseTime", null);
    }

    public String getWebBrowserSequence() {
        return json().optString("webBrowserSequence", null);
    }

    public String getCallQuestServerUrl() {
        return json().optString("callQuestServerUrl", null);
    }
}
