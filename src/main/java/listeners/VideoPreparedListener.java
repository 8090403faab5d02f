package listeners;

import android.media.MediaPlayer;
import android.os.Handler;

import com.belrelor.com.belrelor.welfare.view.OnBoardingPage;

/**
 * Starts the onboarding video once it is ready, but only if the page still wants playback.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final OnBoardingPage page;

    public VideoPreparedListener(OnBoardingPage onBoardingPage) {
        this.page = onBoardingPage;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        OnBoardingPage onBoardingPage = this.page;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onBoardingPage, "this$0");
        if (onBoardingPage.isFirst()) {
            mediaPlayer.start();
            // A follow-up task runs on the page 100 ms after start; the Handler binds to the
            // calling thread's looper.
            new Handler().postDelayed(new androidx.activity.n_2(10, onBoardingPage), 100L);
        }
    }
}
