package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.IntroBinding;

/**
 * View binding of activity_splash: its root and the included intro (intro_splash).
 */
public final class ActivitySplashBinding {
    private final ConstraintLayout rootView;
    public final IntroBinding introSplash;

    public ActivitySplashBinding(ConstraintLayout rootView, IntroBinding introSplash) {
        this.rootView = rootView;
        this.introSplash = introSplash;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
