package onboarding;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_video_on_boarding, one onboarding page: the video, the image covering
 * it until it plays, and the page title.
 */
public final class VideoOnBoardingBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clVideo;
    public final ImageView ivVideoBlock;
    public final TextView tvOnBoardingTitle;
    public final VideoView videoOnBoarding;

    public VideoOnBoardingBinding(ConstraintLayout rootView, ConstraintLayout clVideo, ImageView ivVideoBlock,
            TextView tvOnBoardingTitle, VideoView videoOnBoarding) {
        this.rootView = rootView;
        this.clVideo = clVideo;
        this.ivVideoBlock = ivVideoBlock;
        this.tvOnBoardingTitle = tvOnBoardingTitle;
        this.videoOnBoarding = videoOnBoarding;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
