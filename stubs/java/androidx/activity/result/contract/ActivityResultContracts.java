/*
 * Stand-in for androidx.activity.result.contract.ActivityResultContracts (an AAR): starting an
 * activity for its result, and asking for one permission (handled by ComponentActivity through
 * requestPermissions), or several at once (RequestMultiplePermissions: the grant results come back
 * in the intent under EXTRA_PERMISSIONS / EXTRA_PERMISSION_GRANT_RESULTS).
 */
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResult;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    public static final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
        @Override
        public Intent createIntent(Context context, Intent input) {
            return input;
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }

    public static final class RequestPermission extends ActivityResultContract<String, Boolean> {
        @Override
        public Intent createIntent(Context context, String input) {
            return null;
        }

        @Override
        public Boolean parseResult(int resultCode, Intent intent) {
            return resultCode == android.app.Activity.RESULT_OK;
        }
    }

    public static final class RequestMultiplePermissions extends ActivityResultContract<String[], java.util.Map<String, Boolean>> {
        public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
        public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

        @Override
        public Intent createIntent(Context context, String[] input) {
            return new Intent().putExtra(EXTRA_PERMISSIONS, input);
        }

        @Override
        public java.util.Map<String, Boolean> parseResult(int resultCode, Intent intent) {
            java.util.Map<String, Boolean> result = new java.util.LinkedHashMap<>();
            if (intent == null) return result;
            String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
            int[] grants = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
            if (permissions == null || grants == null) return result;
            for (int i = 0; i < permissions.length && i < grants.length; i++) {
                result.put(permissions[i], grants[i] == android.content.pm.PackageManager.PERMISSION_GRANTED);
            }
            return result;
        }
    }
}
