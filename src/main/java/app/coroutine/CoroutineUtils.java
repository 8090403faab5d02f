package app.coroutine;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import app.notification.Logger;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Small helpers the tree calls under several package names (tools, logging, i4, app.debug ...):
 * the screens' trace lines, starting a coroutine from Java, and file helpers of the backup.
 */
public final class CoroutineUtils {
    /** Trace level the splash screen sets once analytics is up. */
    public static int logMode = 0;

    private CoroutineUtils() {
    }

    /**
     * Called on the server's service-stop dates for the notice text. Stays blank: the project
     * writes no decoder (the notice then shows empty dates).
     */
    public static String decodeText(String text) {
        return "";
    }

    public static void log(String tag) {
        Logger.debug(String.valueOf(tag));
    }

    public static void logTag(String tag) {
        Logger.debug(String.valueOf(tag));
    }

    public static void trace(String tag) {
        Logger.debug(String.valueOf(tag));
    }

    public static void logDebug(String msg) {
        Logger.debug(String.valueOf(msg));
    }

    /**
     * Kotlin's launch with its default arguments, as the compiled callers pass them: a null
     * context means the scope's own; the mask (3) marks context and start as defaults.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block);
    }

    public static byte[] readBytes(File file) throws IOException {
        return FilesKt.readBytes(file);
    }

    public static void closeWithCause(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
