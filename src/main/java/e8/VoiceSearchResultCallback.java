package e8;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.hybrid.VoiceSearchRecognitionComponent;

/**
 * R8-merged result callback of the app: kind 8 hands the speech screen's result to the voice
 * search component, which settles the page's promise.
 */
public final class VoiceSearchResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public VoiceSearchResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 8) {
            ((VoiceSearchRecognitionComponent) target).onActivityResult(result);
        }
    }
}
