/*
 * Handles two main-screen buttons: mode 0 opens company selection, and any other mode opens the
 * web view screen with the webViewFlag extra set to webViewTest. The main activity is not finished
 * in either case, so back returns to it.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.MainActivity;
import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity owner;
        switch (this.mode) {
            case 0:
                owner = this.activity;
                int defaultMode = MainActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // This path sends no extras, unlike the web view path below.
                owner.startActivity(new Intent(owner, SelectCompanyActivity.class));
                break;
            default:
                owner = this.activity;
                int webMode = MainActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intent intent = new Intent(owner, SCWebViewActivity.class);
                // The extra travels under key webViewFlag for the started screen to read; only
                // this branch sets it.
                intent.putExtra("webViewFlag", "webViewTest");
                owner.startActivity(intent);
        }

    }
}
