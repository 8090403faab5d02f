/*
 * Captures screen size, carrier name, active connection type and cellular network type from the
 * activity's system services once, at construction. The network type code is looked up in
 * NetworkTypeNames, falling back to Unknown for unmapped codes or when reading it throws.
 */
package app.device;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.HashMap;

import support.BuilderUtils;

import ui.AppActivity;

import app.coroutine.CoroutineUtils;

/** 기기 정보를 수집하는 데이터 클래스. 화면 해상도·통신사·네트워크 상태를 수집한다. */
public final class DeviceInfo {
    public final String connectionType;
    public final String networkTypeName;
    public final String operatorName;
    public final int screenHeight;
    public final int screenWidth;

    /** 화면·통신사·네트워크 정보를 수집한다. */
    public DeviceInfo(AppActivity appActivity) {
        DisplayMetrics displayMetrics = appActivity.getResources().getDisplayMetrics();
        HashMap networkTypeNames = NetworkTypeNames.networkTypeNames;
        // phone and connectivity are the string values of Context.TELEPHONY_SERVICE and
        // Context.CONNECTIVITY_SERVICE.
        TelephonyManager telephonyManager = (TelephonyManager) appActivity.getSystemService("phone");
        ConnectivityManager connectivityManager = (ConnectivityManager) appActivity.getSystemService("connectivity");
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        String network = telephonyManager.getNetworkOperatorName();
        // Stays 0 if getNetworkType throws; 0 has no table entry, so the name becomes Unknown.
        int networkType = 0;
        // Pipe characters are stripped from the operator name; a null or empty name yields an
        // empty string.
        this.operatorName = (network != null && network.length() != 0) ? network.replaceAll("\\|", "") : "";
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // e.g. a connected Wi-Fi network gives its type name such as WIFI; no active network, or
        // one neither connected nor connecting, gives No Connection.
        this.connectionType = (networkInfo != null && networkInfo.isConnectedOrConnecting()) ? networkInfo.getTypeName() : "No Connection";
        HashMap networkTypeNames2 = NetworkTypeNames.networkTypeNames;
        try {
            // May throw a SecurityException when the app lacks phone-state permission; it is
            // caught so construction still completes.
            networkType = telephonyManager.getNetworkType();
        } catch (Exception e) {
            // 현재 로그 레벨이 INFO(3) 이상일 때만 기록
            if (BuilderUtils.ordinalOf(CoroutineUtils.logLevel) >= BuilderUtils.ordinalOf(3)) {
                Log.i("nlogger", "\ub124\ud2b8\uc6cc\ud06c \uc720\ud615 \uc870\ud68c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. READ_PHONE_STATE \uad8c\ud55c\uc774 \uc788\ub294\uc9c0 \ud655\uc778\ud558\uae30 \ubc14\ub78d\ub2c8\ub2e4.");
            }
        }
        // Autoboxes the int to Integer, matching the table's key type.
        String typeName = (String) networkTypeNames2.get(networkType);
        this.networkTypeName = typeName == null ? "Unknown" : typeName;
    }
}
