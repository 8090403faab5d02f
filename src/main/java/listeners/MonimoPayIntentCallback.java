/*
 * Handles the reply that supplies a code for MonimoPayLoginActivity's app-to-app login. With no
 * usable code, the reply's message is shown in a dialog. Otherwise the code goes into an intent:
 * URI naming a target package, which is parsed into an Intent and started; a store page for that
 * package opens when no activity can take it. The activity is marked as having a pending login
 * before the launch and then stores the code and deal number. Any throwable from this handling is
 * rethrown unchanged through sneakyThrow.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;

import app.common.AlertDialogBuilder;
import app.model.ResultDTO;
import app.model.StlmCDTO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class MonimoPayIntentCallback implements Callback<ResultDTO> {
    public final MonimoPayLoginActivity activity;

    public MonimoPayIntentCallback(MonimoPayLoginActivity monimoPayLoginActivity) {
        super();
        this.activity = monimoPayLoginActivity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> apiCall, Throwable throwable) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
    }

    @Override
    public final void onResponse(Call<ResultDTO> apiCall, Response<ResultDTO> apiResponseWrapper) {
        try {
            Intrinsics.checkNotNullParameter(apiCall, "call");
            Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
            ResultDTO resultDto = apiResponseWrapper.body();
            // A null body ends the callback without a dialog or a launch.
            if (resultDto != null) {
                StlmCDTO settlementDto = resultDto.getData();
                // A reply whose data is null gives the text "null" for both the code and the deal
                // number.
                String string3 = String.valueOf(settlementDto != null ? settlementDto.getStlmC() : null);
                StlmCDTO settlementDto2 = resultDto.getData();
                String string4 = String.valueOf(settlementDto2 != null ? settlementDto2.getDlngNo() : null);
                // A blank code, or the text "null" that a missing code becomes, counts as no code.
                boolean isBlank = kotlin.text.StringsKt.isBlank(string3) || string3.equals("null");
                MonimoPayLoginActivity monimoPayLoginActivity = this.activity;
                if (isBlank) {
                    StlmCDTO settlementDto3 = resultDto.getData();
                    new AlertDialogBuilder.Builder(monimoPayLoginActivity, null, String.valueOf(settlementDto3 != null ? settlementDto3.getSmsMsgDvC() : null), Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
                } else {
                    // The code fills the %s after xid=, so a code of X1 gives an intent URI
                    // carrying xid=X1, with the scheme and package set in its fragment.
                    String string = String.format("intent://?xid=%s#Intent;scheme=monimopay;package=net.ib.android.smcard;end", string3);
                    Intrinsics.checkNotNullExpressionValue(string, "format(...)");
                    // parseUri can throw URISyntaxException, which the outer catch rethrows.
                    Intent intent = Intent.parseUri(string, Intent.URI_INTENT_SCHEME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Together with FLAG_ACTIVITY_NO_ANIMATION, this removes the transition
                    // animation for the switch.
                    monimoPayLoginActivity.overridePendingTransition(0, 0);
                    String string8 = monimoPayLoginActivity.getApplicationContext().getPackageName();
                    Intrinsics.checkNotNullExpressionValue(string8, "getPackageName(...)");
                    try {
                        // Set before startActivity, so it is already true whether the launch
                        // succeeds or the store fallback runs.
                        monimoPayLoginActivity.setHasPendingLogin(true);
                        monimoPayLoginActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Monimo app is missing: send the user to its store page
                        Intent marketIntent;
                        if (Intrinsics.areEqual("", string8)) {
                            Uri uri = Uri.parse("market://details?id=net.ib.android.smcard");
                            marketIntent = new Intent("android.intent.action.VIEW", uri);
                        } else {
                            Uri uri = Uri.parse("market://details?id=net.ib.android.smcard&referrer=".concat(string8));
                            marketIntent = new Intent("android.intent.action.VIEW", uri);
                        }
                        // The store intent replaces the activity's own intent, so later getIntent
                        // calls return it.
                        monimoPayLoginActivity.setIntent(marketIntent);
                        monimoPayLoginActivity.startActivity(monimoPayLoginActivity.getIntent());
                    }
                    // Stored after either outcome; the deal number is kept as the text "null" when
                    // the reply lacked it.
                    monimoPayLoginActivity.pendingLoginId = string3;
                    monimoPayLoginActivity.pendingLoginPw = string4;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from Intent.parseUri) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as it is
        // and the declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
