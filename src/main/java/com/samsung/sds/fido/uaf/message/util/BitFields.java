package com.samsung.sds.fido.uaf.message.util;

import java.util.Map;

/**
 * Names of the bits set in a registry bit field.
 */
public final class BitFields {

    private BitFields() {
    }

    /**
     * @return the names of the set bits found in the map, comma separated
     */
    public static String stringValueOf(Map<Integer, String> names, int value) {
        StringBuilder sb = new StringBuilder();
        for (int bit = 0; bit < 32; bit++) {
            String name = names.get(1 << bit);
            if ((value & (1 << bit)) != 0 && name != null) {
                sb.append(sb.length() == 0 ? "" : ",").append(name);
            }
        }
        return sb.toString();
    }
}
