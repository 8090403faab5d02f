/*
 * Click handler on the app-card login screen with two actions chosen by the constructor's integer.
 * Action 0 calls AppUtils.openOtherApp with a fixed target package name and this app's own package
 * name. Any other value opens SCWebViewActivity with the extra webViewFlag set to
 * "goAppCardGuide".
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

public final class AppCardGuideClickListener implements View.OnClickListener {
    public final int action;
    public final AppCardLoginActivity activity;

    public AppCardGuideClickListener(AppCardLoginActivity appCardLoginActivity, int i) {
        this.action = i;
        this.activity = appCardLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is held only as a Context here, which is all that both branches need for
        // the package lookup and for starting an activity.
        Context context = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "this$0");
                String packageName = context.getApplicationContext().getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                AppUtils.openOtherApp(context, "kr.co.belrelor.mpocket", packageName);
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intent intent = new Intent(context, SCWebViewActivity.class);
                intent.putExtra("webViewFlag", "goAppCardGuide");
                context.startActivity(intent);
                return;
        }
    }
}
