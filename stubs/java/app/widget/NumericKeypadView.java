package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/* Stands in for the nFilter keypad SDK's numeric keypad: digits in a shuffled order (keyOrder),
 * each entry also encrypted with its own AES key (aesKey). */
public final class NumericKeypadView extends KeypadController {
    public byte[] aesKey;
    public byte[] encryptedData;
    public TextView labelView;
    public TextView keyTextView;
    public int pressedKeyIndex;
    public int[] keyOrder;
    public ImageButton[] keyViews;
    public boolean isReady;
    public boolean showPreview;
    public boolean enableBackground;
    // The panel of keys that the close key hides
    public final View panel = this;

    public NumericKeypadView(Context context, KeypadConfig config) {
        super(context, config);
    }

    @Override
    protected String[][] rows() {
        keyOrder = shuffledDigits();
        return digitRows(keyOrder);
    }

    @Override
    protected String aesEncode(byte[] text) {
        StringCipher cipher = cryptoSession.cipherHolder;
        encryptedData = cipher.jni.N_Encrypt(5, aesKey, text);
        return cipher.jni.N_Base64Encode(encryptedData);
    }

    @Override
    protected OnClickListener listenerFor(String key) {
        return KEY_CLOSE.equals(key) ? new DismissClickListener(this) : null;
    }
}
