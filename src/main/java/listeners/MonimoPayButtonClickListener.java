/*
 * Click handler for MonimoPayLoginActivity whose mode picks the action. Mode 0 starts the queued
 * login flow when the activity's isMonimoInstalled flag is set, and otherwise opens a store page
 * for the target package. Any other mode opens SCWebViewActivity.
 */
package listeners;

import android.view.View;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import netfunnel.LoginFlow;

public final class MonimoPayButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final MonimoPayLoginActivity activity;

    public MonimoPayButtonClickListener(MonimoPayLoginActivity monimoPayLoginActivity, int n) {
        super();
        this.mode = n;
        this.activity = monimoPayLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        MonimoPayLoginActivity this$0 = this.activity;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (this$0.isMonimoInstalled) {
                    // The tag startNetFunnelLogin names this progress view so it can be dismissed
                    // under the same tag; the flow's outcome goes to MonimoPayNetFunnelListener.
                    this$0.showProgressView("startNetFunnelLogin");
                    LoginFlow.Holder.INSTANCE.start(this$0, LoginFlow.LoginType.LOGIN,
                            new MonimoPayNetFunnelListener(this$0));
                } else {
                    String packageName = this$0.getApplicationContext().getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                    // This app's package name is passed to openMarketDetails along with the target
                    // package.
                    AppUtils.openMarketDetails(this$0, "net.ib.android.smcard", packageName);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // HppApplication has no help page of its own (openHelp is named only here): the
                // service's web view opens on its start page.
                this$0.startActivity(new android.content.Intent(this$0, com.belrelor.com.belrelor.welfare.SCWebViewActivity.class));
                return;
            }
        }
    }
}
