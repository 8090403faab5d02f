package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_speech_recognition: the microphone circle, the cancel button, the
 * search, searching and retry icons, the progress bar and the recognised text.
 */
public final class ActivitySpeechRecognitionBinding {
    private final LinearLayout rootView;
    public final ConstraintLayout activitySpeechRecognitionTestCenterCircle;
    public final AppCompatImageView btnCancel;
    public final ImageView ivVoiceSearch;
    public final ImageView ivVoiceSearchRetry;
    public final ImageView ivVoiceSearching;
    public final ProgressBar pbVoiceLoading;
    public final TextView speechRecognitionTxt;

    public ActivitySpeechRecognitionBinding(LinearLayout rootView, ConstraintLayout activitySpeechRecognitionTestCenterCircle,
            AppCompatImageView btnCancel, ImageView ivVoiceSearch, ImageView ivVoiceSearchRetry,
            ImageView ivVoiceSearching, ProgressBar pbVoiceLoading, TextView speechRecognitionTxt) {
        this.rootView = rootView;
        this.activitySpeechRecognitionTestCenterCircle = activitySpeechRecognitionTestCenterCircle;
        this.btnCancel = btnCancel;
        this.ivVoiceSearch = ivVoiceSearch;
        this.ivVoiceSearchRetry = ivVoiceSearchRetry;
        this.ivVoiceSearching = ivVoiceSearching;
        this.pbVoiceLoading = pbVoiceLoading;
        this.speechRecognitionTxt = speechRecognitionTxt;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
