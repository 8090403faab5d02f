/*
 * Holds a shared static lookup from integer network-type codes to short display names, filled once
 * when the class is initialized; DeviceInfo reads it to label the current cellular network.
 */
package app.device;

import java.util.HashMap;

/**
 * {@code TelephonyManager.NETWORK_TYPE_*} 정수값 ↔ 네트워크 타입 이름 매핑 테이블.
 */
public final class NetworkTypeNames {
    /**
     * Raw map with boxed Integer keys, so lookups must pass an int or Integer; a Long key such as
     * 13L would not match the Integer 13 entry.
     */
    public static final HashMap networkTypeNames = new HashMap();

    static {
        networkTypeNames.put(7, "1xRTT");
        networkTypeNames.put(4, "CDMA");
        networkTypeNames.put(2, "EDGE");
        networkTypeNames.put(14, "EHRPD");
        networkTypeNames.put(5, "EVDO_0");
        networkTypeNames.put(6, "EVDO_A");
        networkTypeNames.put(12, "EVDO_B");
        networkTypeNames.put(1, "GPRS");
        networkTypeNames.put(16, "GSM");
        networkTypeNames.put(8, "HSDPA");
        networkTypeNames.put(10, "HSPA");
        networkTypeNames.put(15, "HSPAP");
        networkTypeNames.put(9, "HSUPA");
        networkTypeNames.put(11, "IDEN");
        networkTypeNames.put(18, "IWLAN");
        networkTypeNames.put(13, "LTE");
        networkTypeNames.put(17, "TD_SCDMA");
        networkTypeNames.put(3, "UMTS");
        // Codes without an entry, including 0, make get return null.
        networkTypeNames.put(20, "NR");
    }
}
