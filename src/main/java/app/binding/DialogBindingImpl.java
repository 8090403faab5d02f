/*
 * Binds a dialog layout and shows the LiveData message of the bound ButtonItem as a decimal string
 * in messageText, alongside the two buttons inherited from ButtonBarBaseBinding. Three flag bits
 * drive executeBindings: 0x1 when the message LiveData reports a change, 0x2 when setButtonItem
 * replaces the item, and 0x4 on invalidateAll. Each pass copies and clears the flags under the
 * lock and moves the LiveData observer in local slot 0 onto the current message. It then attaches
 * the click listeners, but only for 0x4, and writes the text only when it differs from what is
 * shown.
 */
package app.binding;

import android.text.Spanned;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.hwmobile.R;

public final class DialogBindingImpl extends ButtonBarBaseBinding implements callback.ClickListener.Callback {

    public final android.widget.TextView messageText;
    /**
     * Its ClickListener is created with id 1; the id comes back as sourceId in
     * _internalCallbackOnClick.
     */
    public final callback.ClickListener mCallback8;
    /**
     * Its ClickListener is created with id 2; invalidateAll's pass attaches it to negativeButton.
     */
    public final callback.ClickListener mCallback9;
    /**
     * -1 marks every bit as pending until the first executeBindings clears them.
     */
    public long mDirtyFlags = -1L;

    public DialogBindingImpl(DataBindingComponent bindingComponent, View v) {
        // Four slots are filled: the root in slot 0, messageText in slot 1 and the two buttons in
        // slots 2 and 3.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 4, null, null
        ));
    }

    private DialogBindingImpl(DataBindingComponent bindingComponent, View v, Object[] obs) {
        super(bindingComponent, v
                , (android.widget.Button) obs[3]
                , (android.widget.Button) obs[2]
                );
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        ((android.widget.LinearLayout) obs[0]).setTag(null);
        this.messageText = (android.widget.TextView) obs[1];
        this.messageText.setTag(null);
        v.setTag(R.id.dataBinding, this);
        // Both listeners must exist before invalidateAll, because the first executeBindings
        // attaches them under bit 0x4.
        mCallback9 = new callback.ClickListener(this, 2);
        mCallback8 = new callback.ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    protected final void executeBindings() {
        long localDirtyFlags = 0;
        synchronized(this) {
            // make a local copy and clear the dirty flags
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the field into a local gives one consistent item for the whole pass, even if
        // setButtonItem runs meanwhile.
        db.ButtonItem buttonItem = this.buttonItem;
        // Any of the three bits forces the message to be recomputed; for example flags 0x2 after
        // setButtonItem give 0x2 & 0x7 = 0x2, which is non-zero.
        long messageDirtyFlags = localDirtyFlags & 0x7L;
        java.lang.Integer messageValue = null;
        java.lang.String messageString = null;
        Object textValue = null;

        if (messageDirtyFlags != 0) {
            // Stays null when no ButtonItem is set, which unregisters any old observer below.
            androidx.lifecycle.LiveData buttonItemMessage = null;
            if (buttonItem != null) {
                buttonItemMessage = buttonItem.message;
            }
            // observe the current message, dropping the observer of a replaced one
            mInLiveDataRegisterObserver = true;
            try {
                Object listenerCreator = ViewDataBinding.CREATE_LIVE_DATA_LISTENER;
                // Slot 0 is the same index that onFieldChange dispatches to
                // onChangeButtonItemMessage.
                androidx.databinding.WeakListener listener = this.mLocalFieldObservers[0];
                // A null message drops the observer, a first message registers one, and a
                // different message swaps it; the same message keeps the observer it already has.
                if (buttonItemMessage == null) {
                    if (listener != null) {
                        listener.unregister();
                    }
                } else if (listener == null) {
                    updateRegistration(buttonItemMessage, listenerCreator);
                } else if (listener.mTarget != buttonItemMessage) {
                    listener.unregister();
                    updateRegistration(buttonItemMessage, listenerCreator);
                }
            } finally {
                mInLiveDataRegisterObserver = false;
            }
            if (buttonItemMessage != null) {
                Object data = buttonItemMessage.mData;
                // The LiveData.NOT_SET sentinel means no value has been set yet, so textValue stays
                // null.
                if (data != LiveData.NOT_SET) {
                    textValue = data;
                }
                // A value that is not an Integer would fail this cast with ClassCastException.
                messageValue = (java.lang.Integer) textValue;
            }
            // A missing item, an unset value or a null value all show "0"; a value of 42 shows
            // "42".
            messageString = java.lang.Integer.toString(messageValue == null ? 0 : messageValue.intValue());
            // From here textValue holds the String, so the checks below compare strings and never
            // reach the Spanned branch with a number.
            textValue = messageString;
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on the first pass and after
        // full invalidation, not on message or item changes.
        if ((localDirtyFlags & 0x4L) != 0) {
            this.negativeButton.setOnClickListener(mCallback9);
            this.positiveButton.setOnClickListener(mCallback8);
        }
        if (messageDirtyFlags != 0) {
            android.widget.TextView messageTextView = this.messageText;
            CharSequence oldText = messageTextView.getText();
            // only set the text when it differs from what is shown
            if (textValue != oldText && (textValue != null || oldText.length() != 0)) {
                if (textValue instanceof Spanned) {
                    if (textValue.equals(oldText)) {
                        // Returning ends executeBindings; the text update is its last step, so no
                        // other binding is skipped.
                        return;
                    }
                } else if ((textValue == null) == (oldText == null)) {
                    if (textValue == null) {
                        return;
                    }
                    // messageString is non-null here because this block runs only when
                    // messageDirtyFlags set it.
                    int length = messageString.length();
                    if (length == oldText.length()) {
                        int index = 0;
                        // Compares character by character; old "12" and new "12" run index up to
                        // 2, which equals length, so the text is left unchanged.
                        while (index < length && messageString.charAt(index) == oldText.charAt(index)) {
                            index++;
                        }
                        if (index >= length) {
                            return;
                        }
                    }
                }
                messageTextView.setText(messageString);
            }
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the message LiveData registered in executeBindings.
                return onChangeButtonItemMessage(((androidx.lifecycle.LiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeButtonItemMessage(androidx.lifecycle.LiveData ButtonItemMessage, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData observer reports; setting 0x1 makes
        // the next pass reread the message, and returning true asks for that rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setButtonItem(db.ButtonItem ButtonItem) {
        this.buttonItem = ButtonItem;
        synchronized(this) {
            // Setting 0x2 makes the next pass rebuild the message and its observer from the new
            // item.
            mDirtyFlags |= 0x2L;
        }
        // notifyChange tells observers of this binding that it changed; requestRebind then
        // schedules executeBindings.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // ButtonItem holds no click handler, so a click has nothing to call.
    }
}
