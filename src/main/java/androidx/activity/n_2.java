package androidx.activity;

import android.view.View;

import com.belrelor.com.belrelor.welfare.view.OnBoardingPage;

/**
 * R8-merged runnable of the app (not of AndroidX), posted 100 ms after an onboarding video starts:
 * mode 10 takes the still picture that covers the video until it plays off the page.
 */
public final class n_2 implements Runnable {
    public final int mode;
    public final Object target;

    public n_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 10:
                ((OnBoardingPage) target).binding.ivVideoBlock.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
