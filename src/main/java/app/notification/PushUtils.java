/*
 * Reads notification settings and package facts for the push code. Most getters look up a key in
 * several stores in a fixed order. KeyboardHelper.getString comes first, and in some methods
 * KeyboardHelper.getStoredString comes next, with any non-empty value it returns written back
 * through KeyboardHelper.putString so the next call stops at the first store. Crypto.getString
 * follows, then a built-in default. Package queries go through PackageManager, cached images sit
 * in the image folder under the app cache directory, and network retry, timeout and backoff values
 * are parsed from strings with range checks.
 */
package app.notification;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import app.crypto.CharTable;
import config.Crypto;
import prefs.KeyboardHelper;

public final class PushUtils {
    public static final byte[] EMPTY_BYTES = {};

    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // Any failure of this lookup, not only an unknown package, makes the method return the
            // package name.
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        } catch (Throwable t) {
            return context.getPackageName();
        }
        CharSequence label = applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : context.getPackageName();
        return (String) label;
    }

    public static boolean hasReceiver(Context context, String receiverName) {
        PackageManager packageManager = context.getPackageManager();
        boolean result;
        try {
            // Flag 2 is PackageManager.GET_RECEIVERS, which fills the receivers array from the
            // manifest. The array may be null, and the loop condition allows for that.
            ActivityInfo[] receivers = packageManager.getPackageInfo(context.getPackageName(), 2).receivers;
            result = false;
            for (int i = 0; receivers != null && i < receivers.length; i++) {
                // This is an exact match against the declared class name, so receiverName must be
                // the fully qualified class name.
                if (receiverName.equals(receivers[i].name)) {
                    result = true;
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isBigTextMode(Context context) {
        // When both stores are empty, the setting takes the default and the comparison below is
        // true, so big text mode is on by default.
        String setting1 = KeyboardHelper.getString(context, "big_text_mode");
        if (TextUtils.isEmpty(setting1)) {
            setting1 = Crypto.getString(context, "big_text_mode");
        }
        String defBigTextMode = "";
        if (TextUtils.isEmpty(setting1)) {
            setting1 = defBigTextMode;
        }
        return defBigTextMode.equals(setting1);
    }

    public static boolean isStackable(Context context) {
        String setting1 = KeyboardHelper.getString(context, "notification_stackable");
        // The first store with a non-empty value decides; when both are empty, notifications are
        // stackable.
        if (!TextUtils.isEmpty(setting1)) {
            return "".equals(setting1);
        }
        String setting2 = Crypto.getString(context, "noti_group_flag");
        if (!TextUtils.isEmpty(setting2)) {
            return "".equals(setting2);
        }
        return true;
    }

    public static boolean isOngoingBadge(Context context) {
        String setting1 = KeyboardHelper.getString(context, "noti_o_badge");
        if (!TextUtils.isEmpty(setting1)) {
            // Same order as isStackable, but the result defaults to false.
            return "".equals(setting1);
        }
        String setting2 = Crypto.getString(context, "noti_o_badge");
        if (!TextUtils.isEmpty(setting2)) {
            return "".equals(setting2);
        }
        return false;
    }

    public static String getReceiverAction(Context context) {
        String setting1 = KeyboardHelper.getString(context, "noti_receiver_action");
        if (!TextUtils.isEmpty(setting1)) {
            return setting1;
        }
        // A value found here is copied into the first store, so later calls return at the first
        // lookup.
        String setting2 = KeyboardHelper.getStoredString(context, "noti_receiver_action");
        if (!TextUtils.isEmpty(setting2)) {
            if (!TextUtils.isEmpty(setting2)) {
                KeyboardHelper.putString(context, "noti_receiver_action", setting2);
            }
            return setting2;
        }
        String setting3 = Crypto.getString(context, "noti_receiver_action");
        if (!TextUtils.isEmpty(setting3)) {
            return setting3;
        }
        // The noti_receiver key is the last store lookup before the default.
        String setting4 = Crypto.getString(context, "noti_receiver");
        if (!TextUtils.isEmpty(setting4)) {
            return setting4;
        }

        String defReceiverAction = "";
        // The default action is a fixed prefix followed by the package name, so it differs for
        // each installed app.
        return defReceiverAction + context.getPackageName();
    }

    public static String getClickActivityClass(Context context) {
        String setting1 = KeyboardHelper.getString(context, "NotificationClickActivityClass");
        if (!TextUtils.isEmpty(setting1)) {
            return setting1;
        }
        String setting2 = KeyboardHelper.getStoredString(context, "NotificationClickActivityClass");
        if (!TextUtils.isEmpty(setting2)) {
            KeyboardHelper.putString(context, "NotificationClickActivityClass", setting2);
            return setting2;
        }
        String setting3 = Crypto.getString(context, "push_click_activity_class");
        if (!TextUtils.isEmpty(setting3)) {
            return setting3;
        }
        // Null when no store holds a class name, so callers must handle null.
        return null;
    }

    public static boolean isThumbnailWhenExpanded(Context context) {
        String setting1 = KeyboardHelper.getString(context, "notification_show_thumbnail_when_expanded");

        if (!TextUtils.isEmpty(setting1)) {
            return "".equals(setting1);
        }
        String defSetting = "";
        // Reached only when the first store is empty; when nothing is stored here either, the
        // thumbnail is shown.
        String setting2 = KeyboardHelper.getStoredString(context, "notification_show_thumbnail_when_expanded");
        if (!TextUtils.isEmpty(setting2)) {
            KeyboardHelper.putString(context, "notification_show_thumbnail_when_expanded", "".equals(setting2) ? defSetting : defSetting);
            return "".equals(setting2);
        }
        return true;
    }

    // Maps each character to its code and each code to its text through CharTable
    public static String mapCharsToText() {
        // Any exception outside the lookup for each code leaves result null.
        String result = null;

        try {
            String encrypt = new String(EMPTY_BYTES);

            char[] c = encrypt.toCharArray();
            ArrayList codeList = new ArrayList();
            // Each character is looked up in only the first 11 entries of CharTable.CHARS, and a
            // character not found there gets code -1.
            for (int i = 0; i < encrypt.toCharArray().length; i++) {
                int code = -1;
                String tmp = String.valueOf(c[i]);
                String ch = tmp;
                int[] codeTable = CharTable.CODES;
                int k = 0;
                while (true) {
                    if (k >= 11) {
                        break;
                    } else if (CharTable.CHARS[k].equals(ch)) {
                        code = codeTable[k];
                        break;
                    } else {
                        k++;
                    }
                }
                codeList.add(Integer.valueOf(code));
            }

            StringBuilder builder = new StringBuilder();

            for (Iterator iter = codeList.iterator(); iter.hasNext(); ) {
                int c2 = ((Integer) iter.next()).intValue();

                String x = null;
                try {
                    String[] vaguedText = CharTable.TEXTS;
                    int[] codeTable = CharTable.CODES;
                    int i = 0;
                    while (true) {
                        // A code not among the first 11 entries sets i to -1, so vaguedText[-1]
                        // throws and x becomes null. StringBuilder then appends the four
                        // characters "null".
                        if (i >= 11) {
                            i = -1;
                            break;
                        } else if (codeTable[i] == c2) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    x = vaguedText[i];
                } catch (Exception ignored) {
                    x = null;
                }
                builder = builder.append(x);
            }

            result = builder.toString();
        } catch (Exception e) {
        }
        return result;
    }

    public static String getMqttServerUrl(Context context) {
        String url = "";
        try {
            // The protocol flag chooses between the SSL and TCP keys; within each, the first store
            // wins over Crypto. Any exception returns an empty string.
            boolean isPrivateProtocol = "".equals(KeyboardHelper.getString(context, "private_protocol"));
            if (isPrivateProtocol) {
                url = KeyboardHelper.getString(context, "mqtt_server_ssl_url");
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
                url = Crypto.getString(context, "mqtt_server_url_ssl");
                return url;
            }
            url = KeyboardHelper.getString(context, "mqtt_server_tcp_url");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
            url = Crypto.getString(context, "mqtt_server_url_tcp");
            return url;
        } catch (Exception excp) {
            excp.printStackTrace();
            url = "";
        }
        return url;
    }

    public static void saveLargeIcon(Context context, Bitmap bitmap) {
        // A non-null bitmap is written as image/largeIcon.png in the cache directory, replacing
        // any earlier file; a null bitmap deletes that file instead.
        File cacheDir = new File(context.getCacheDir(), "image");
        File dest = new File(context.getCacheDir(), "image/largeIcon.png");
        if (bitmap != null) {
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                // If the folder cannot be made, the FileOutputStream below throws
                // FileNotFoundException, which is printed, and nothing is written.
                cacheDir.mkdirs();
            }
            try {
                dest.createNewFile();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output. The whole
            // image is encoded in memory before the file is opened.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapByte = baos.toByteArray();
            try {
                FileOutputStream image1 = new FileOutputStream(dest);
                image1.write(bitmapByte);
                image1.flush();
                image1.close();
            } catch (FileNotFoundException fnfe1) {
                fnfe1.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } else if (dest.exists()) {
            dest.delete();
        }
    }

    public static int getNetworkRetryCount(Context context) {
        String setting1 = KeyboardHelper.getString(context, "networkRetryCount");
        String setting2 = Crypto.getString(context, "network_retry_count");
        int retryCount = 0;
        try {
            // A value from the first store is used as parsed, with no range check, so "-3" there
            // returns -3. Only the Crypto value is clamped, so "-3" there gives 0. A non-numeric
            // value is logged and leaves 0.
            if (!TextUtils.isEmpty(setting1)) {
                retryCount = Integer.parseInt(setting1);
            } else if (!TextUtils.isEmpty(setting2)) {
                retryCount = Integer.parseInt(setting2);
                if (retryCount <= 0) {
                    retryCount = 0;
                    Logger.info("networkRetryCount must be > 0");
                }
            }
        } catch (NumberFormatException e) {
            Logger.info("networkRetryCount must be Integer");
        }
        return retryCount;
    }

    public static int getNetworkTimeout(Context context) {
        String setting1 = KeyboardHelper.getString(context, "networkTimeout");
        String setting2 = Crypto.getString(context, "network_time_out");
        int defaultTimeout = 15000;
        try {
            if (!TextUtils.isEmpty(setting1)) {
                // A non-numeric value, or a Crypto value of 0 or less, leaves the 15000 default.
                // The first store's value is returned without a check.
                defaultTimeout = Integer.parseInt(setting1);
            } else if (!TextUtils.isEmpty(setting2)) {
                defaultTimeout = Integer.parseInt(setting2);
                if (defaultTimeout <= 0) {
                    defaultTimeout = 15000;
                    Logger.info("networkTimeout must be > 0");
                }
            }
        } catch (NumberFormatException e) {
            Logger.info("networkTimeout must be Integer");
        }
        return defaultTimeout;
    }

    public static float getNetworkBackoffMultiplier(Context context) {
        String setting1 = KeyboardHelper.getString(context, "networkBackoffMultiplier");
        String setting2 = Crypto.getString(context, "network_back_off_multiplier");
        float multiplier = 2.0F;
        try {
            if (!TextUtils.isEmpty(setting1)) {
                multiplier = Float.parseFloat(setting1);
            } else if (!TextUtils.isEmpty(setting2)) {
                multiplier = Float.parseFloat(setting2);
                // The comparison is negated so that a parsed NaN, for which every comparison is
                // false, also resets to 2.0, along with zero and negative values.
                if (!(multiplier > 0.0F)) {
                    multiplier = 2.0F;
                    Logger.info("networkBackoffMultiplier must be > 0");
                }
            }
        } catch (NumberFormatException e) {
            Logger.info("networkBackoffMultiplier must be Float");
        }
        return multiplier;
    }

    public static Bitmap loadThumbnail(Context context) {
        File cacheDir = new File(context.getCacheDir(), "image");
        // Reads image/thumbnail.png, not the largeIcon.png file that saveLargeIcon writes. The
        // result is null when the folder or file is missing or decoding fails.
        File image = new File(context.getCacheDir(), "image/thumbnail.png");
        Bitmap bitmap = null;
        try {
            if (cacheDir.exists() && cacheDir.isDirectory() && image.exists()) {
                bitmap = BitmapFactory.decodeFile(image.getPath());
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static boolean isLargeIconWhenExpanded(Context context) {
        String property1 = KeyboardHelper.getString(context, "notification_show_large_icon_when_expanded");
        if (!TextUtils.isEmpty(property1)) {
            return "".equals(property1);
        }

        String defLargeIcon = "";
        // Same lookup order and default as isThumbnailWhenExpanded, for the large icon setting.
        String property2 = KeyboardHelper.getStoredString(context, "notification_show_large_icon_when_expanded");
        if (!TextUtils.isEmpty(property2)) {
            KeyboardHelper.putString(context, "notification_show_large_icon_when_expanded", "".equals(property2) ? defLargeIcon : defLargeIcon);
            return "".equals(property2);
        }
        return true;
    }

    public static String getCustId(Context context) {
        String setting1 = KeyboardHelper.getString(context, "cust_id");
        if (!TextUtils.isEmpty(setting1)) {
            return setting1;
        }
        // Returned as found even when empty; it is copied into the first store only when
        // non-empty.
        String setting2 = KeyboardHelper.getStoredString(context, "cust_id");
        if (!TextUtils.isEmpty(setting2)) {
            KeyboardHelper.putString(context, "cust_id", setting2);
        }
        return setting2;
    }

    public static JSONObject buildMsgJson(String msgid) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("msgId", msgid);
            // workday is the current Asia/Seoul time from DateUtil.seoulNow. A JSON error returns
            // null instead of a partial object.
            ret.put("workday", DateUtil.seoulNow());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ret;
    }

    public static void saveDeviceCertStatus(Context context, String result) {
        // Opens a new Prefs on each call; a null result is logged by Prefs.putString and not
        // stored.
        new Prefs(context).putString("pref_devicecert_status", result);
    }

    public static boolean isReceiverRegistered(Context context, Class clsRecv) {
        PackageManager packageManager = context.getPackageManager();
        boolean result;
        try {
            ActivityInfo[] receivers = packageManager.getPackageInfo(context.getPackageName(), 2).receivers;
            result = false;
            for (int i = 0; receivers != null && i < receivers.length; i++) {
                // Compares the class's canonical name with each declared receiver name and
                // otherwise works like hasReceiver.
                if (clsRecv.getCanonicalName().equals(receivers[i].name)) {
                    result = true;
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public static String getPushMessage(Context context) {
        String message = "";
        try {
            // Returns the first non-empty value of the two stores, or an empty string when neither
            // has one or a lookup throws.
            message = KeyboardHelper.getString(context, "");
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
            message = Crypto.getString(context, "");
            if (!TextUtils.isEmpty(message)) {
                return message;
            }

        } catch (Exception excp) {
            excp.printStackTrace();
        }
        message = "";
        return message;
    }

    public static String getTmsNotiContent(Context context) {
        try {
            String tmsNotiContent = KeyboardHelper.getString(context, "TMS_NOTI_CONTENT");
            // Any non-null value from the first store is returned, even an empty one; only null
            // falls through to the manifest meta-data.
            if (tmsNotiContent != null) {
                return tmsNotiContent;
                /* 값이 존재하면, 문자열을 바로 리턴함 */
            }
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // The meta-data value must be a String, since any other type throws
            // ClassCastException, which this method does not catch.
            tmsNotiContent = (metaData != null) ? (String) metaData.get("TMS_NOTI_CONTENT") : null;

            boolean bno = TextUtils.isEmpty(tmsNotiContent);

            if (!bno) {
                return tmsNotiContent;
            }

            tmsNotiContent = null;
            // Null here means neither source had text, while an unknown package returns an empty
            // string instead.
            return tmsNotiContent;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            String message = "";
            return message;
        }
    }

    public static int getTmsNotiSound(Context context) {
        int i = 0;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Any failure, such as missing meta-data or a value that is not an Integer, leaves i
            // at 0. A meta-data value of 0 is treated the same as an absent one.
            i = (Integer) metaData.get("TMS_SET_NOTI_SOUND");
        } catch (Exception excp) {
        }
        if (i == 0) {
            String snd = KeyboardHelper.getString(context, "TMS_SET_NOTI_SOUND");
            if (!TextUtils.isEmpty(snd)) {
                // A non-numeric string here throws NumberFormatException out of the method, since
                // this parse is outside the try.
                i = Integer.parseInt(snd);
            }
        }
        return i;
    }

    public static int getTargetSdkVersion(Context context) {
        int targetSdkVersion = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            if (info != null) {
                targetSdkVersion = info.targetSdkVersion;
            }
        } catch (Exception excp) {
            excp.printStackTrace();
        }
        // The result is 0 when the ApplicationInfo cannot be read.
        return targetSdkVersion;
    }
}
