package com.samsung.sds.fido.uaf.message.transport.context;

import com.google.common.base.Preconditions;

/**
 * Unlike the other classes, this one is checked once in its constructor and has no validate()
 * method or builder.
 */
public class DeviceIdInfo {

    private final String devIdInfo;

    /**
     * 디바이스 정보를 나타내는{@link DeviceIdInfo}을(를) 생성합니다.
     *
     * @param deviceIdInfo 현재 디바이스 정보, {@code null}값 설정 불가능(예외)
     */
    public DeviceIdInfo(String deviceIdInfo) {

        // Rejects only null; an empty string is accepted.
        Preconditions.checkArgument(deviceIdInfo != null, "deviceIdInfo is NULL");
        this.devIdInfo = deviceIdInfo;
    }

    /**
     * 현재 디바이스 정보를 반환합니다.
     *
     * @return 디바이스 정보
     */
    public String getDeviceIdInfo() {
        return this.devIdInfo;
    }
}
