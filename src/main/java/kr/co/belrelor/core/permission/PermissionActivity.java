package kr.co.belrelor.core.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.util.CallbackAdapter;
import event.EventBus;
import event.PermissionResult;

/**
 * The core module's permission screen (no layout of its own). It asks Android for the permissions
 * in EXTRA_PERMISSIONS; CallbackAdapter collects the refused ones in deniedPermissions and, unless
 * skipPrompt, offers the app's settings page (OpenAppSettingsListener) or closing
 * (ActivityCloseListener). The outcome goes to the waiting ScPermission job as a PermissionResult
 * on the EventBus.
 */
public class PermissionActivity extends AppCompatActivity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_SKIP_PROMPT = "skip_prompt";
    public static int STATIC_INIT;
    public static int DEFAULT_CODE;

    public final ArrayList<String> deniedPermissions = new ArrayList<>();
    public boolean skipPrompt;
    public ActivityResultLauncher<Intent> settingsLauncher;
    private ArrayList<String> permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> requested = intent.getStringArrayListExtra(EXTRA_PERMISSIONS);
        this.permissions = requested != null ? requested : new ArrayList<String>();
        this.skipPrompt = intent.getBooleanExtra(EXTRA_SKIP_PROMPT, false);
        ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new CallbackAdapter(1, this));
        this.settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Back from the settings page: what is still refused is the answer.
                deniedPermissions.clear();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(PermissionActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                onPermissionsHandled();
            }
        });
        if (savedInstanceState == null) {
            permissionLauncher.launch(this.permissions.toArray(new String[0]));
        }
    }

    public void onPermissionsHandled() {
        EventBus.instance.post(new PermissionResult(this.deniedPermissions.isEmpty()));
        finish();
    }

    public void closeActivity() {
        EventBus.instance.post(new PermissionResult(false));
        finish();
    }
}
