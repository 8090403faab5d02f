/*
 * Writes tagged lines to the Android log, each starting with the caller's file name and line
 * number. Every public method builds its message with callerTag and passes a level from 0 (debug)
 * to 3 (error) to printLog. printLog writes under the shared logTag and prints nothing while
 * debugEnabled is false.
 */
package app.notification;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public final class Logger {
    /**
     * printLog unboxes this flag, so it must not be set to null.
     */
    public static Boolean debugEnabled = false;
    public static String logTag = "";

    static {
        new ThreadLocal<Object>() {};
    }

    public static final void info(String msg) {
        printLog(1, callerTag() + "> " + msg);
    }

    public static final void error(String msg) {
        printLog(3, callerTag() + "> " + msg);
    }

    public static final void warn(String msg) {
        printLog(2, callerTag() + "> " + msg);
    }

    public static final void warn(String tag, String msg) {
        printLog(2, callerTag() + "> " + tag + ": " + msg);
    }

    public static final void debug(String msg) {
        printLog(0, callerTag() + "> " + msg);
    }

    /** Debug line; the other names the tree calls this logger by use it too. */
    public static final void log(String msg) {
        printLog(0, callerTag() + "> " + msg);
    }

    public static final void log(String tag, String msg) {
        printLog(0, callerTag() + "> " + tag + ": " + msg);
    }

    /** type is the android.util.Log letter: "d", "i", "w" or "e". */
    public static final void log(String type, String tag, String msg) {
        // "i", "w" and "e" map to 1, 2 and 3; "d" or any other letter gives indexOf -1 and so
        // level 0, which is debug.
        printLog("iwe".indexOf(type) + 1, callerTag() + "> " + tag + ": " + msg);
    }

    public static final void debug(String tag, String msg) {
        printLog(0, callerTag() + "> " + tag + ": " + msg);
    }

    public static final void debug(String type, String tag, String msg) {
        printLog("iwe".indexOf(type) + 1, callerTag() + "> " + tag + ": " + msg);
    }

    public static final void error(Throwable t) {
        printLog(3, callerTag() + "> " + Log.getStackTraceString(t));
    }

    public static final void logError(Throwable t) {
        printLog(3, callerTag() + "> " + Log.getStackTraceString(t));
    }

    public static final void logException(Throwable t) {
        printLog(3, callerTag() + "> " + Log.getStackTraceString(t));
    }

    /**
     * Reads stack frame 5, a fixed depth counted from here, so calling this through a different
     * number of frames reports a different caller. The output looks like "Foo.java:42".
     */
    public static final String callerTag() {
        StringBuilder sb = new StringBuilder();
        // Stays "FFF" if reading the stack throws, and that non-empty value is then used as the
        // name.
        String fileName = "FFF";
        try {
            fileName = Thread.currentThread().getStackTrace()[5].getFileName();
        } catch (Throwable ignore) {
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "";
            try {
                String className = Thread.currentThread().getStackTrace()[5].getClassName();
                if (!TextUtils.isEmpty(className)) {
                    // Falls back to the simple class name, so "a.b.Foo" gives "Foo". Pattern.quote
                    // is needed because split takes a regex, and a bare "." would match every
                    // character.
                    String[] splitClassName = className.split(Pattern.quote("."));
                    fileName = splitClassName[splitClassName.length - 1];
                }
            } catch (Throwable ignore2) {
            }
        }
        if (!TextUtils.isEmpty(fileName)) {
            sb.append(fileName);
            sb.append(":");
        }
        String lineNumber = "LLL";
        try {
            lineNumber = String.valueOf(Thread.currentThread().getStackTrace()[5].getLineNumber());
        } catch (Throwable ignore3) {
        }
        // The line number is always appended, or "LLL" when it cannot be read.
        sb.append(lineNumber);
        return sb.toString();
    }

    public static void printLog(int logType, String message) {
        if (!debugEnabled) {
            return;
        }
        if (logType == 0) {
            Log.d(logTag, message);
        }
        if (logType == 1) {
            Log.i(logTag, message);
        }
        if (logType == 2) {
            Log.w(logTag, message);
        }
        if (logType == 3) {
            Log.e(logTag, message);
        }
    }
}
