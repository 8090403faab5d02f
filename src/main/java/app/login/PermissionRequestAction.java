/*
 * Runs after a yes/no step on the splash screen; a false argument does nothing. On true it first
 * initializes the TMS client. It then requests the collected permissions with request code 1000,
 * or, when the list is empty, finishes the permission check directly. Unboxing a null argument
 * would throw.
 */
package app.login;

import com.belrelor.com.belrelor.welfare.SplashActivity;

import java.util.ArrayList;

import client.TmsClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda implements Function1 {
    public final SplashActivity $activity;
    public final ArrayList<String> $permissions;

    public PermissionRequestAction(SplashActivity activity, ArrayList<String> permissions) {
        super(1);
        this.$activity = activity;
        this.$permissions = permissions;
    }

    @Override
    public final Object invoke(Object p1) {
        if ((Boolean) p1) {
            TmsClient.getInstance(this.$activity).getClass();
            TmsClient.initialize();
            ArrayList<String> arrayList = this.$permissions;
            if (!arrayList.isEmpty()) {
                this.$activity.requestPermissions(arrayList.toArray(new String[0]), 1000);
            } else {
                this.$activity.finishPermissionCheck();
            }
        }
        return Unit.INSTANCE;
    }
}
