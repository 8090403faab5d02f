/*
 * Stand-in for androidx.activity.result.contract.ActivityResultContracts (an AAR): starting an
 * activity for its result, and asking for one permission (handled by ComponentActivity through
 * requestPermissions).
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
}
