package com.samsung.sds.fido.uaf.common_secure_lib.vo;

public class RegistrationInfoData {

    private final byte[] keyId;

    private final byte[] uAuthPubKey;

    private final int regCounter;

    private final int signCounter;


    /**
     * Gets keyId
     * @return the byte array of keyId
     */
    public byte[] getKeyId() {
        return keyId;
    }

    /**
     * Gets regCounter
     * @return the int value of regCounter
     */
    public int getRegCounter() {
        return regCounter;
    }

    /**
     * Gets signCounter
     * @return the int value of signCounter
     */
    public int getSignCounter() {
        return signCounter;
    }

    /**
     * Gets uAuthPubKey
     * @return the byte array of uAuthPubKey
     */
    public byte[] getuAuthPubKey() {
        return uAuthPubKey;
    }

    /**
     * Create an instance of RegistrationInfoData
     *
     * @param keyID the byte array representation of key id
     * @param uAuthPubKey the byte array representation of uAuthPubKey
     * @param signCounter the int value of sign counter
     * @param regCounter the int value of reg counter
     */
    public RegistrationInfoData(byte[] keyID, byte[] uAuthPubKey, int signCounter, int regCounter) {
        this.keyId = keyID;
        this.uAuthPubKey = uAuthPubKey;
        this.regCounter = regCounter;
        this.signCounter = signCounter;
    }
}
