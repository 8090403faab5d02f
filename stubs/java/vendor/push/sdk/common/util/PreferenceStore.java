// Stand-in for the PMS push SDK's PreferenceStore (also named lib.push.core.common.util.PreferenceStore):
// reads the push SDK's settings store; a setting never written reads as null.
package vendor.push.sdk.common.util;

import android.content.Context;
import android.text.TextUtils;

import prefs.KeyboardHelper;

public final class PreferenceStore {
    public static String getString(Context context, String key) {
        String value = KeyboardHelper.getString(context, key);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
