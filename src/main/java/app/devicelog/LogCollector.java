package app.devicelog;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.PushRequestBase;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.message.LogEntry;
import app.notification.DateUtil;
import database.LogDatabase;
import net.api.ApiClient;
import prefs.KeyboardHelper;

public final class LogCollector extends PushRequestBase {

    public LogCollector(Context context) {
        super(context);
    }

    public final void uploadLog(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        try {
            ((ApiClient) this.apiClient).requestWithServerUrl("collectLog.m", jSONObject, new ApiClient.ResponseListener() {
                @Override // net.api.ApiClient.ResponseListener
                public final void onResult(JSONObject jSONObject2, String str) {
                    if ("000".equals(str)) {
                        LogCollector.clearLogs(LogCollector.this);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final JSONObject collectLogs(String str) {
        try {
            HashMap hashMap = new HashMap();
            JSONObject jSONObject3 = new JSONObject();
            String str2 = "";
            String seoulNowFormatted = DateUtil.seoulNowFormatted();
            String nextDay = str;
            long daysBetween = DateUtil.daysBetween(str, seoulNowFormatted);
            boolean z = false;
            // first pass collects api logs, second pass private logs
            for (int i = 0; i < 2; i++) {
                JSONObject jSONObject = new JSONObject();
                JSONObject jSONObject2 = new JSONObject();
                JSONArray jSONArray = new JSONArray();
                StringBuilder sb = new StringBuilder(1024);
                StringBuilder sb2 = new StringBuilder(1024);
                String str5 = "000000";
                String str3 = "";
                String str4 = "00";
                int i3 = 0;
                Cursor cursor = null;
                for (int i2 = 0; i2 < daysBetween; i2++) {
                    if (i == 0) {
                        cursor = ((LogDatabase) this.logDatabase).queryByDate("", nextDay);
                        str2 = "apiLogs";
                    } else if (i == 1) {
                        cursor = ((LogDatabase) this.logDatabase).queryByDate("", nextDay);
                        str2 = "privateLogs";
                    }
                    // counts this day's entries, to find its last one
                    i3 = 0;
                    while (cursor.moveToNext()) {
                        z = true;
                        LogEntry logEntry = new LogEntry(cursor);
                        if ("".equals(logEntry.logType) && "".equals(KeyboardHelper.getString((Context) this.context, "api_log_flag"))) {
                            jSONObject2.put("time", logEntry.time);
                            jSONObject2.put("api", logEntry.api);
                            jSONObject2.put("param", logEntry.param);
                            jSONObject2.put("result", logEntry.result);
                            jSONArray.put(jSONObject2);
                            jSONObject2 = new JSONObject();
                        } else if ("".equals(logEntry.logType) && "".equals(KeyboardHelper.getString((Context) this.context, "private_log_flag"))) {
                            String str6 = logEntry.time;
                            String substring = str6.substring(0, 2);
                            long secondsBetween = DateUtil.secondsBetween(str5, str6, nextDay);
                            if (substring.equals(str4)) {
                                sb.append(logEntry.privateLog);
                                if (!str3.equals("-1")) {
                                    putMax(hashMap, secondsBetween, str3);
                                }
                            } else {
                                // a new two-digit time prefix starts: store the last 10 chars of the previous group
                                String sb3 = sb.toString();
                                if (sb3.length() >= 10) {
                                    sb3 = sb3.substring(sb3.length() - 10, sb3.length());
                                }
                                putMax(hashMap, secondsBetween, str3);
                                jSONObject2.put(str4, sb3);
                                sb.delete(0, sb.length());
                                sb.append(logEntry.privateLog);
                                sb2.append(keyWithMaxValue(hashMap) + "|");
                                hashMap.clear();
                            }
                            if (cursor.getCount() - 1 == i3) {
                                String sb4 = sb.toString();
                                if (sb4.length() >= 10) {
                                    sb4 = sb4.substring(sb4.length() - 10, sb4.length());
                                }
                                sb2.append(keyWithMaxValue(hashMap) + "|");
                                jSONObject2.put(str4, sb4);
                                jSONObject2.put("", sb2.toString().substring(0, sb2.length() - 1));
                            }
                            str3 = logEntry.privateLog;
                            i3++;
                            str5 = str6;
                            str4 = substring;
                        }
                    }
                    if (i == 0) {
                        jSONObject.put(nextDay, jSONArray);
                        nextDay = DateUtil.nextDay(nextDay);
                    } else if (i == 1) {
                        jSONObject.put(nextDay, jSONObject2);
                        jSONObject2 = new JSONObject();
                        nextDay = DateUtil.nextDay(nextDay);
                    }
                }
                jSONObject3.put(str2, jSONObject);
                nextDay = str;
            }
            return !z ? null : jSONObject3;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // stores the larger of the given and the already stored value
    public static void putMax(HashMap hashMap, long j, String str) {
        if (hashMap.containsKey(str)) {
            j = (!(j < Long.valueOf(((Long) hashMap.get(str)).longValue()))) ? j : Long.valueOf(((Long) hashMap.get(str)).longValue());
        }
        hashMap.put(str, Long.valueOf(j));
    }

    public static String keyWithMaxValue(HashMap hashMap) {
        String str = "";
        long j = 0;
        for (String str2 : (Set<String>) hashMap.keySet()) {
            long longValue = ((Long) hashMap.get(str2)).longValue();
            if (j <= longValue) {
                str = str2;
                j = longValue;
            }
        }
        return str;
    }

    public static void clearLogs(LogCollector logCollector) {
        Object context = logCollector.context;
        String str = "yesterday";
        try {
            String date = KeyboardHelper.getString((Context) context, str);
            String seoulNowFormatted = DateUtil.seoulNowFormatted();
            long daysBetween = DateUtil.daysBetween(date, seoulNowFormatted);
            for (int i = 0; i < daysBetween; i++) {
                ((LogDatabase) logCollector.logDatabase).delete("", "_DATE=?", new String[]{date});
                date = DateUtil.nextDay(date);
            }
            KeyboardHelper.putString((Context) context, str, DateUtil.seoulNowFormatted());
            KeyboardHelper.putString((Context) context, "oneday_log", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
