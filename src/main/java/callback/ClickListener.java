package callback;

import android.view.View;

/**
 * Click listener of a data-bound view: hands the click to its binding with the id of the view's
 * callback.
 */
public final class ClickListener implements View.OnClickListener {
    private final Callback mListener;
    private final int mSourceId;

    public ClickListener(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg0);
    }

    public interface Callback {
        void _internalCallbackOnClick(int sourceId, View callbackArg0);
    }
}
