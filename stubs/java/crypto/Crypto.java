package crypto;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/* Stands in for the nFilter keypad SDK's crypto and device helper. encode/decode keep the entered
 * text on the device under a key made for this process (AES-GCM, IV in front, Base64). */
public final class Crypto {
    private static Crypto instance;
    private final SecretKeySpec localKey;

    private Crypto() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        localKey = new SecretKeySpec(key, "AES");
    }

    public static synchronized Crypto getInstance() {
        if (instance == null) {
            instance = new Crypto();
        }
        return instance;
    }

    public static String encode(byte[] data) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getInstance().localKey, new GCMParameterSpec(128, iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decode(String data) {
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, getInstance().localKey, new GCMParameterSpec(128, in, 0, 12));
            return cipher.doFinal(in, 12, in.length - 12);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    // A 128-bit key from the SHA-256 of the given bytes
    public static byte[] deriveKey(byte[] seed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed);
            byte[] key = new byte[16];
            System.arraycopy(digest, 0, key, 0, 16);
            return key;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Width and height of the display in pixels
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    // The SDK's platform groups: 1 below Lollipop, 2 to Marshmallow, 3 to Oreo, 4 to Q, 5 to S_V2, 6 after
    public static int getSdkGroup(int sdk) {
        if (sdk < 21) {
            return 1;
        } else if (sdk < 24) {
            return 2;
        } else if (sdk < 28) {
            return 3;
        } else if (sdk < 30) {
            return 4;
        } else if (sdk < 33) {
            return 5;
        }
        return 6;
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static float dp(int value, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
