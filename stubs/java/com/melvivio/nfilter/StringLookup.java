package com.melvivio.nfilter;

import android.app.Activity;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/* Stands in for the nFilter keypad SDK's device report: what is sent when the device check fires;
 * also its string decoder (lookup: the encoded literals were removed, so it hands back what it is
 * given). */
public final class StringLookup {
    public Map<String, String> collect(Activity activity) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("package", activity.getPackageName());
        info.put("model", Build.MODEL);
        info.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        info.put("rootChecked", String.valueOf(Tracker.enabled));
        return info;
    }

    public Map<String, String> collectInfo(Activity activity) {
        return collect(activity);
    }

    public static String lookup(String s) {
        return s;
    }
}
