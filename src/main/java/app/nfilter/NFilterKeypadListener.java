/*
 * Receives keypad events and either closes the keypad or copies the reported input into the
 * SecureKeypad's current field. Two specific event codes tell the visibility listener false and
 * hide the overlay. Any other event must carry a field name equal to the current EditText's nonce,
 * otherwise it is logged and dropped. Accepted events update the field's entry, clearing it when
 * the plain length is zero, then pass the length and encrypted data to the digit listener. The
 * keypad's inputField must be set before any non-closing event arrives.
 */
package app.nfilter;

import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import keypad.IntentActionKeys;
import keypad.KeypadEventListener;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

/** 키패드 이벤트를 수신하여 SecureKeypad에 전달하는 리스너. */
public final class NFilterKeypadListener implements KeypadEventListener {
    public final SecureKeypad keypad;

    public NFilterKeypadListener(SecureKeypad secureKeypad) {
        this.keypad = secureKeypad;
    }

    @Override
    public final void onEvent(IntentActionKeys intentActionKeys) {
        SecureKeypad secureKeypad = this.keypad;
        Intrinsics.checkNotNullParameter(secureKeypad, "this$0");
        long eventCode = intentActionKeys.eventCode;
        // 아래 두 이벤트 코드는 키패드를 닫는다
        if (eventCode == -5743565934200411539L) {
            // Listener is optional; the overlay is hidden whether or not it is set.
            Function1 booleanCallback = secureKeypad.visibilityListener;
            if (booleanCallback != null) {
                booleanCallback.invoke(Boolean.FALSE);
            }
            secureKeypad.hideOverlay();
            return;
        }
        if (eventCode == 203009789166367937L) {
            Function1 booleanCallback2 = secureKeypad.visibilityListener;
            if (booleanCallback2 != null) {
                booleanCallback2.invoke(Boolean.FALSE);
            }
            secureKeypad.hideOverlay();
            return;
        }
        // Field name arrives as UTF-8 bytes and is compared as a string with the nonce.
        byte[] fieldNameBytes = intentActionKeys.fieldName;
        Intrinsics.checkNotNullExpressionValue(fieldNameBytes, "getFieldName(...)");
        String fieldName = new String(fieldNameBytes, kotlin.text.Charsets.UTF_8);
        EditText editText = secureKeypad.inputField;
        // An unset current field throws UninitializedPropertyAccessException naming curEditView.
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curEditView");
            throw null;
        }
        // On a mismatch the entry is left unchanged and the digit listener is not called.
        if (!Intrinsics.areEqual(fieldName, secureKeypad.getNonce(editText))) {
            Logger.logWithTag("NFilterKeypad", "Invalid field name");
            return;
        }
        EditText editText2 = secureKeypad.inputField;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curEditView");
            throw null;
        }
        int plainLength = intentActionKeys.plainLength;
        // Zero length resets the entry to empty strings, whatever data the event carries, and
        // nothing is logged.
        if (plainLength == 0) {
            secureKeypad.updateEntry(editText2, 0, "", "", "");
        } else {
            String plainData = intentActionKeys.plainData;
            Intrinsics.checkNotNullExpressionValue(plainData, "getPlainData(...)");
            String encData = intentActionKeys.encData;
            Intrinsics.checkNotNullExpressionValue(encData, "getEncData(...)");
            String aesEncData = intentActionKeys.aesEncData;
            Intrinsics.checkNotNullExpressionValue(aesEncData, "getAESEncData(...)");
            secureKeypad.updateEntry(editText2, plainLength, plainData, encData, aesEncData);
            Logger.log("Keypad input updated, plainLength : " + plainLength);
        }
        // Digit listener is called on the clear path too, receiving length 0 and the event's
        // encData, or an empty string if that is null.
        String encDataOrEmpty = intentActionKeys.encData;
        if (encDataOrEmpty == null) {
            encDataOrEmpty = "";
        }
        Function2 inputCallback = secureKeypad.digitListener;
        if (inputCallback != null) {
            inputCallback.invoke(intentActionKeys.plainLength, encDataOrEmpty);
        }
    }
}
