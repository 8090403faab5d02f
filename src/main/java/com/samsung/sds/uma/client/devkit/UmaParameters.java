/*
 * Holds the values of one request, built either straight from caller values or by decrypting and
 * checking an encrypted string on the device. The decrypting constructor derives keys from the
 * device serial plus the Android ID and decrypts the string with CryptoUtil.decodeAES. It then
 * splits the result into name/value pairs and compares a second decrypted "signature" entry with
 * the joined values before copying them into fields. Most fields are final; the device id,
 * authorization code, sign message and system type code can be replaced later through setters.
 */
package com.samsung.sds.uma.client.devkit;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.samsung.sds.uma.client.sdk.util.CryptoUtil;
import com.samsung.sds.uma.client.sdk.util.TimeBasedOneTimePasswordUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UmaParameters implements Serializable {

    // Request Value
    private final String operation;
    private final String organization;
    private final String system;
    private final String userId;
    /**
     * Not final, unlike most request values, because setDeviceId can replace it after
     * construction.
     */
    private String deviceId;
    private final String serviceId;
    private final ArrayList<String> targetAuthenticators;
    private final String clientId;

    // Sub Request Value
    private String authorizationCode;
    private String requestSignMessage;

    /**
     * Neither constructor sets this; it stays null until setSystemTypeCode is called.
     */
    private String systemTypeCode;

    public UmaParameters(String operation,
            String organization,
            String system,
            String userId,
            String deviceId,
            String serviceId,
            ArrayList<String> targetAuthenticators,
            String clientId) {

        this.operation = operation;
        this.organization = organization;
        this.system = system;
        this.userId = userId;
        this.deviceId = deviceId;
        this.serviceId = serviceId;
        // The caller's list is stored as given, so later changes to that list show up through
        // getTargetAuthenticators.
        this.targetAuthenticators = targetAuthenticators;
        this.clientId = clientId;
    }

    /**
     * Throws IllegalStateException when the decrypted signature does not match the decrypted
     * parameters; the context is used only to read the Android ID.
     */
    public UmaParameters(String encryptedParametersString, Context context) {

        // 1. Decrypt Parameter
        String deviceSignature = Build.SERIAL + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device string is split at half its length, rounding down, so for 25 characters
        // halfLength is 12, the left part gets 12 characters and the right part 13.
        int deviceSignatureLength = deviceSignature.length();
        int halfLength = deviceSignatureLength >> 1;
        String deviceSignatureLeft = deviceSignature.substring(0, halfLength);
        String deviceSignatureRight = deviceSignature.substring(halfLength, deviceSignatureLength);
        // Each half yields its own time-based value: the left one keys the parameter decryption,
        // the right one keys the signature decryption in verifySignature.
        String deviceSignatureLeftOtp = TimeBasedOneTimePasswordUtil.generateTimeStampOneTimePassword(deviceSignatureLeft);
        String deviceSignatureRightOtp = TimeBasedOneTimePasswordUtil.generateTimeStampOneTimePassword(deviceSignatureRight);

        // The value from the whole device string is the IV source for both decryptions.
        String deviceIntegrity = TimeBasedOneTimePasswordUtil.generateTimeStampOneTimePassword(deviceSignature);
        // Key and IV are each a derived value written twice in a row; the decrypted text is a list
        // of name=value pairs joined by '&'.
        String parameterAesKey = decrypt(deviceSignatureLeftOtp + deviceSignatureLeftOtp, encryptedParametersString, deviceIntegrity + deviceIntegrity);
        String[] parameterKeyValueSet = parameterAesKey.split("&");

        Map<String, String> parameterMap = new HashMap<>();
        for (String keyValue : parameterKeyValueSet) {
            // Only the first '=' separates name from value, so "a=b=c" gives name "a" and value
            // "b=c"; a repeated name keeps its last value.
            int idx = keyValue.indexOf("=");
            parameterMap.put(keyValue.substring(0, idx), keyValue.substring(idx + 1));
        }

        // 2. Verify Parameter
        if (!verifySignature(parameterMap, deviceSignatureRightOtp + deviceSignatureRightOtp, deviceIntegrity + deviceIntegrity)) {
            throw new IllegalStateException("signature error");
        }

        // Names absent from the decrypted text leave their fields null.
        this.operation = parameterMap.get("operation");
        this.organization = parameterMap.get("organization");
        this.system = parameterMap.get("system");

        // The user id comes from the "username" entry, not from "userId".
        this.userId = parameterMap.get("username");
        this.deviceId = parameterMap.get("deviceId");
        this.serviceId = parameterMap.get("serviceId");
        // For example "A+B" becomes a list of A and B; the backslashes are needed because a bare
        // '+' is a quantifier.
        String[] authenticatorArray = parameterMap.get("authenticators").split("\\+"); // this is regular expression
        this.targetAuthenticators = new ArrayList<>(Arrays.asList(authenticatorArray));
        this.clientId = parameterMap.get("clientId");
        // Absent, empty or "null" values, in any letter case, are stored as null rather than as
        // text.
        this.authorizationCode = getNonEmptyValue(parameterMap, "authorizationCode");

        this.requestSignMessage = getNonEmptyValue(parameterMap, "requestSignMessage");
    }

    /**
     * Argument order for CryptoUtil.decodeAES is key, ciphertext, IV.
     */
    private String decrypt(String parameterKey, String parameters, String parameterIV) {
        return CryptoUtil.decodeAES(parameterKey, parameters, parameterIV);
    }

    private String getNonEmptyValue(Map<String, String> map, String key) {
        String value = map.get(key);
        if (value == null || value.isEmpty() || value.equalsIgnoreCase("null")) {
            return null;
        } else {
            return value;
        }
    }

    /**
     * Rebuilds the expected text by joining ten entries with '|' in a fixed order and compares it
     * with the decrypted "signature" entry; raw map values are used, so a missing entry appears as
     * "null" and an empty one as nothing.
     */
    private boolean verifySignature(Map<String, String> parameterMap, String signatureKey, String signatureIV) {

        String decryptedSignature = decrypt(signatureKey, parameterMap.get("signature"), signatureIV);
        StringBuilder signatureBuilder = new StringBuilder();
        // This order must match the order the signature text was built in; swapping two entries
        // makes every comparison fail.
        signatureBuilder.append(parameterMap.get("operation")).append("|")
                .append(parameterMap.get("organization")).append("|")
                .append(parameterMap.get("system")).append("|")
                .append(parameterMap.get("serviceId")).append("|")
                .append(parameterMap.get("authenticators")).append("|")
                .append(parameterMap.get("clientId")).append("|")
                .append(parameterMap.get("authorizationCode")).append("|")
                .append(parameterMap.get("requestSignMessage")).append("|")
                .append(parameterMap.get("deviceId")).append("|")
                .append(parameterMap.get("username"));

        // If decryption yields null, equals returns false and the constructor throws.
        return signatureBuilder.toString().equals(decryptedSignature);
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOperation() {
        return operation;
    }

    public String getOrganization() {
        return organization;
    }

    public String getRequestSignMessage() {
        return requestSignMessage;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSystem() {
        return system;
    }

    public String getSystemTypeCode() {
        return systemTypeCode;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<String> getTargetAuthenticators() {
        return targetAuthenticators;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRequestSignMessage(String requestSignMessage) {
        this.requestSignMessage = requestSignMessage;
    }

    public void setSystemTypeCode(String systemTypeCode) {
        this.systemTypeCode = systemTypeCode;
    }
}
