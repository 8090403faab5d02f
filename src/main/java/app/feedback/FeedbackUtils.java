package app.feedback;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.launcher.security.LauncherNetworkProvider;
import callquest.CallQuestPayloadData;
import com.pririra.launcher.LauncherServiceType;
import feedback.Logger;

/**
 * Launcher SDK helpers: blank checks, payload decoding and the feedback reports sent to the
 * CallQuest server.
 */
public final class FeedbackUtils {
    private FeedbackUtils() {
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    // An AES/CBC payload, Base64 encoded; null when it can't be decoded with these keys.
    public static String decodePayload(String encoded, String mode, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(isBlank(mode) ? "AES/CBC/PKCS5Padding" : mode);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public static void showFeedback(Context context, String title, String message, String detail) {
        Logger.error(title, message + " " + detail);
    }

    public static void sendFeedback(Context context, String resultCode, String message, CallQuestPayloadData payload) {
        submitFeedback(context, resultCode, message, null, payload, -1);
    }

    public static void submitFeedback(Context context, String resultCode, String message, String testId,
                                      CallQuestPayloadData payload, int code) {
        if (context == null) {
            return;
        }
        LauncherNetworkProvider provider = LauncherNetworkProvider.getInstance();
        provider.request(context, LauncherServiceType.FEEDBACK);
        provider.feedback(resultCode, message, testId, payload, code);
        provider.execute();
    }
}
