package androidx.activity;

import android.app.Activity;
import android.view.View;

import com.belrelor.com.belrelor.welfare.view.OnBoardingPage;

/**
 * R8-merged runnable of the app; kind 6 closes the launcher's trampoline screen (VLView.onNewIntent),
 * kind 12 is posted 100 ms after an onboarding video starts.
 */
public final class l_2 implements Runnable {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 6) {
            ((Activity) this.target).finish();
        } else if (this.kind == 12) {
            // takes the still picture that covers an onboarding video away once it plays
            ((OnBoardingPage) this.target).binding.ivVideoBlock.setVisibility(View.GONE);
        }
    }
}
