package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import event.EventBus;
import event.PermissionResult;
import kr.co.belrelor.core.permission.PermissionActivity;
import kr.co.belrelor.core.permission.ScPermission;

/** The storage request of the receipt download (below API 29), wired as ReceiptPermissionJob wires it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public class ScPermissionTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private final List<List<String>> answers = new ArrayList<>();

    private PermissionActivity request(ComponentActivity host, boolean showMessage) {
        ScPermission permission = new ScPermission(host, host.getLifecycle());
        permission.showMessage = showMessage;
        permission.callback = new PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedList) {
                answers.add(new ArrayList<>(deniedList));
            }
        };
        permission.disposables.getValue().add(EventBus.instance.get(PermissionResult.class)
                .subscribe(new l0.j0_2(12, new PermissionRequestAction(permission))));
        new PermissionRequestJob(permission, Collections.singletonList(new PermissionReqData()), null)
                .invokeSuspend(kotlin.Unit.INSTANCE);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
    }

    @Test
    public void grantingTheRequestReachesTheWaitingCallbackOnce() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PermissionActivity screen = request(host, true);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(STORAGE, asked.requestedPermissions[0]);

        shadowOf(host.getApplication()).grantPermissions(STORAGE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A later result of another request no longer reaches this one.
        EventBus.instance.post(new PermissionResult(true));

        assertEquals(Collections.singletonList(Collections.<String>emptyList()), answers);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusalWithoutPromptReportsTheRefusedPermission() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PermissionActivity screen = request(host, false);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();

        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(Collections.singletonList(Collections.singletonList(STORAGE)), answers);
    }

    @Test
    public void alreadyGrantedPermissionAnswersAtOnceWithoutTheScreen() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(STORAGE);
        ScPermission permission = new ScPermission(host, host.getLifecycle());
        permission.callback = new PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedList) {
                answers.add(new ArrayList<>(deniedList));
            }
        };
        new PermissionRequestJob(permission, Collections.singletonList(new PermissionReqData()), null)
                .invokeSuspend(kotlin.Unit.INSTANCE);

        assertEquals(Collections.singletonList(Collections.<String>emptyList()), answers);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
