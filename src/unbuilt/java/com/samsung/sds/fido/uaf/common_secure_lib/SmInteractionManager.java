/*
 * Wraps a native security-manager client for one user and application identity, offering key-pair
 * and registration generation, signing, encryption, OTP, certificate, username and keyed storage
 * operations. Most public methods follow the same sequence: when the relevant mode argument is 1
 * they first load the trusted-application binary through loadTa, then confirm the native library
 * is loaded, validate their arguments, call one nSMFunction method and convert its result with
 * ByteConverter. Mode 1 only works after setTaBinary has stored the binary, its name, a package id
 * and a context, which loadTa reads. Storage operations address entries by a key path built from
 * userId and the URL-safe Base64 of a token id. A non-zero native status in destroyUserInfo,
 * isExist, remove and store becomes a SecurityMgrErrorException, and such exceptions from other
 * calls are rethrown with a method-specific message, while rejected input or a missing native
 * symbol yields null, false or -1.
 */
package com.samsung.sds.fido.uaf.common_secure_lib;

import android.content.Context;
import android.util.Base64;

import com.samsung.sds.fido.uaf.common_secure_lib.exception.SecurityMgrErrorException;
import com.samsung.sds.fido.uaf.common_secure_lib.vo.RegistrationInfoData;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * One instance is bound to a single userId and appId for its lifetime; only the TA-related fields
 * change, and only through setTaBinary.
 */
public class SmInteractionManager {
    private static final String TAG = "SmInteractionManager";
    /**
     * Caller's application identifier, passed unchanged to the native calls and parameter checks;
     * distinct from the appId argument of signData.
     */
    private final byte[] appId;
    /**
     * Context whose application context is handed to most native calls; loadTa uses appContext
     * instead.
     */
    private final Context context;
    private final String userId;
    /**
     * Default package id and TA name, both replaced by setTaBinary; loadTa passes them to
     * nSMFunctionGA, the name as its getBytes() bytes in the platform charset.
     */
    private int packageId = 118943;
    private String taName = "48502580cabf4ba6935ec5d7af83d66d";
    /**
     * Null until setTaBinary runs, and loadTa refuses mode 1 while it is null.
     */
    Context appContext = null;
    /**
     * Contents of the <taName>.tlbin asset; stays null until setTaBinary reads it, which makes
     * every mode-1 operation fail early.
     */
    private byte[] taBinary = null;
    /**
     * One native client per manager, created in the constructor.
     */
    private final SecurityMgrClient client;

    /**
     * Only stores the identity used by every later call; nothing native is touched until a method
     * runs.
     */
    public SmInteractionManager(Context context, String userId, byte[] appId) {
        this.context = context;
        this.userId = userId;
        this.appId = appId;
        this.client = new SecurityMgrClient();
    }

    /**
     * Flag 9 is Base64.URL_SAFE | Base64.NO_PADDING, so the encoding uses '-' and '_' and no '=',
     * leaving '/' only as the separator after userId. Example: userId "u1" and tokenId {1, 2, 3}
     * give "u1/AQID". getData, getOtp, isExist, remove, store and verifyOtp all address entries
     * this way.
     */
    private String buildKeyPath(byte[] tokenId) {
        String keyPath = Base64.encodeToString(tokenId, 9);
        return this.userId + "/" + keyPath;
    }

    // Secure type 1 needs the trusted application binary to be loaded first
    private boolean loadTa(int secureType) {
        // Any mode other than 1 needs no TA and reports success without touching the native side.
        if (secureType == 1) {
            // setTaBinary must have run first; it fills both taBinary and appContext.
            if (this.taBinary == null) {
                return false;
            }
            if (this.appContext == null) {
                return false;
            }
            try {
                // A non-zero status from the loader means the TA is not available, so the caller
                // aborts with its own failure value.
                int nResult = this.client.nSMFunctionGA(this.appContext.getApplicationContext(), secureType, packageId, taName.getBytes(), taBinary);
                if (nResult != 0) return false;
            } catch (UnsatisfiedLinkError e) {
                e.getMessage();
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts 0 to 3 inclusive; several callers narrow this range further with their own checks.
     */
    private static boolean isValidMode(int secureType) {
        if (secureType < 0 || secureType > 3) {
            return false;
        }
        return true;
    }

    /**
     * Returns false when the library is not loaded, otherwise probes nSMFunctionFA with null
     * arguments and 1, where any non-zero status counts as available. If that symbol cannot be
     * linked the method still returns true.
     */
    final boolean isAvailable() {
        if (!this.client.checkSecurityMgrLoaded()) {
            return false;
        }
        try {
            int Result = this.client.nSMFunctionFA(null, null, null, null, 1);
            return Result != 0;
        }catch (UnsatisfiedLinkError e) {
            e.getMessage();
            return true;
        }
    }

    public byte[] decryptData(int secureType, byte[] tokenId, byte[] data) throws SecurityMgrErrorException {

        try {
            if (!this.client.checkSecurityMgrLoaded()) return null;
            // Only modes 0 and 2 pass: mode 1 is rejected outright instead of loading a TA, and
            // both tokenId and data must be non-empty, otherwise null is returned.
            if ((secureType < 0) || (secureType >= 3) || (secureType == 1) ||
                    (ByteConverter.isNullOrEmpty(tokenId)) || (ByteConverter.isNullOrEmpty(data))) return null;

            // Unlike getData, the raw tokenId is passed here, not the userId-based key path.
            Return offModeResult = this.client.nSMFunctionEH(this.context.getApplicationContext(),
                    secureType, tokenId, data);
            return ByteConverter.getResultData(offModeResult);
        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The decryptData is errorCode", e.getResult());
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Returns 0 on success and -1 when the TA cannot load, the library is not loaded, validation
     * fails or the native symbol is missing; any other non-zero native result is thrown as
     * SecurityMgrErrorException carrying that code.
     */
    public short destroyUserInfo(int cmdType, int secureType, int protectType, byte[] conditionFunction, byte[] conditionData, byte[] tokenId, byte[] signature) throws SecurityMgrErrorException {
        if ((secureType == 1) && (!loadTa(secureType))) {
            return -1;
        }
        if (!this.client.checkSecurityMgrLoaded()) return -1;
        // For cmdType 2 parameter validation is skipped and the request goes straight to the
        // native call.
        if (cmdType != 2) {
            boolean bResultCode = ByteConverter.checkDestroyUserInfoParams(this.userId, secureType, protectType, conditionFunction, this.appId, signature);

            if (!bResultCode) return -1;
        }
        try {
            // The int result is narrowed to short before the zero test.
            short nResult = (short) this.client.nSMFunctionCA(this.context.getApplicationContext(), this.userId, cmdType, secureType, protectType, conditionData, conditionFunction, this.appId, signature, tokenId);
            if (nResult != 0) {
                StringBuilder sb = new StringBuilder("Fail>> The destroyUserInfo is errorCode : ");
                String error = ByteConverter.getErrorName(nResult);
                sb.append(error);
                sb.append("(");
                sb.append(nResult);
                sb.append(")");
                throw new SecurityMgrErrorException("Fail!!!, The destroyUserInfo is errorCode", nResult);
            }
            return nResult;
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return -1;
    }

    /**
     * Mirror of decryptData using nSMFunctionEG: the same accepted modes 0 and 2, the same
     * non-empty checks and the same null on rejection.
     */
    public byte[] encryptData(int secureType, byte[] tokenId, byte[] data) throws SecurityMgrErrorException {

        try {
            if (!this.client.checkSecurityMgrLoaded()) return null;
            if ((secureType < 0) || (secureType >= 3) || (secureType == 1) ||
                    (ByteConverter.isNullOrEmpty(tokenId)) || (ByteConverter.isNullOrEmpty(data))) return null;

            Return offModeResult = this.client.nSMFunctionEG(this.context.getApplicationContext(),
                    secureType, tokenId, data);
            return ByteConverter.getResultData(offModeResult);
        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The encryptData is errorCode", e.getResult());
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Requests a key pair through nSMFunctionAA with only userId, cmdType, secureType, protectType
     * and appId filled; every other slot is null. cmdType 2 parses the result as a registration
     * key pair, any other value as a PKI key pair, and no argument validation runs before the
     * native call.
     */
    public RegistrationInfoData generatePkiKeypair(int cmdType, int secureType, int protectType) throws SecurityMgrErrorException {
        RegistrationInfoData registrationInfoData = null;
        if ((secureType == 1) && (!loadTa(secureType))) {
            return registrationInfoData;
        }
        try {
            if (!this.client.checkSecurityMgrLoaded()) return registrationInfoData;

            Return REGResult = this.client.nSMFunctionAA(this.context.getApplicationContext(),
                    this.userId, cmdType, secureType, protectType, null, null, null, null, null,
                    null, null, this.appId, null);

            if (cmdType == 2) {
                registrationInfoData = ByteConverter.parseRegKeypair(REGResult);
            } else {
                registrationInfoData = ByteConverter.parsePkiKeypair(REGResult);
            }

        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The generateRegInfo is errorCode", e.getResult());
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return registrationInfoData;
    }

    /**
     * Here the TA is loaded when cmdType is 1, and checkRegInfoParams must accept the inputs
     * before nSMFunctionAA is called. The call passes a literal 0 in the slot where
     * generatePkiKeypair passes cmdType, followed by cmdType and secureType, and the result is
     * parsed with parseRegInfo. Null means the TA, library or parameter check failed or the native
     * symbol was missing.
     */
    public RegistrationInfoData generateRegInfo(int cmdType , int secureType, byte[] randData,
                                                byte[] conditionData, byte[] conditionFunction,
                                                byte[] credentialData, byte[] attestType, byte[] attestMask,
                                                byte[] attestDefine, byte[] finalChallenge) throws SecurityMgrErrorException {
        RegistrationInfoData registrationInfoData = null;
        if ((cmdType == 1) && (!loadTa(cmdType))) {
            return registrationInfoData;
        }

        try {
            if (!this.client.checkSecurityMgrLoaded()) return registrationInfoData;
            boolean bResultCode = ByteConverter.checkRegInfoParams(this.userId, cmdType, secureType, randData, conditionData, attestDefine, this.appId, finalChallenge);
            if (!bResultCode) return registrationInfoData;

            Return REGResult = this.client.nSMFunctionAA(this.context.getApplicationContext(),
                    this.userId, 0, cmdType, secureType, conditionData, randData,
                    finalChallenge, conditionFunction, credentialData, attestType, attestMask,
                    this.appId, attestDefine);
            registrationInfoData = ByteConverter.parseRegInfo(REGResult);
        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The generateRegInfo is errorCode", e.getResult());
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }

        return registrationInfoData;
    }

    /**
     * Accepts modes 0 to 3 through isValidMode and needs a non-empty certAlias; nSMFunctionAB
     * takes no context, and a null parse result falls through to the final null return.
     */
    public byte[] getCertification(int secureType, int certFormat, byte[] certAlias) throws SecurityMgrErrorException {
        if (!isValidMode(secureType)) {
            return null;
        }
        if ((secureType == 1) && (!loadTa(secureType))) {
            return null;
        }

        try {
            if (!this.client.checkSecurityMgrLoaded()) return null;

            if (ByteConverter.isNullOrEmpty(certAlias)) return null;

            Return offModeResult = this.client.nSMFunctionAB(secureType, certFormat, certAlias);

            byte[] Result = ByteConverter.parseCertification(offModeResult);

            if (Result != null) return Result;
        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The getCertification is errorCode", e.getResult());
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * secureType must be 0 to 2 and finalMode 0 to 6; the range check runs after the TA load, so
     * secureType 1 still loads the TA first. The entry is looked up by the key path of tokenId
     * together with appId.
     */
    public byte[] getData(int secureType, int finalMode, byte[] tokenId) throws SecurityMgrErrorException {

        if ((secureType == 1) && (!loadTa(secureType))) {
            return null;
        }

        try {
            if (!this.client.checkSecurityMgrLoaded()) return null;

            if ((secureType < 0) || (secureType >= 3)
                    || (finalMode < 0) || (finalMode > 6)) {

                return null;
            }
            if (ByteConverter.isNullOrEmpty(tokenId)) return null;

            Return offModeResult = this.client.nSMFunctionEB(this.context.getApplicationContext(),
                    buildKeyPath(tokenId), secureType, finalMode, this.appId);
            return ByteConverter.getResultData(offModeResult);
        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The getData is errorCode", e.getResult());
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Same 0-or-2 rule as encryptData, with tokenId, conditionFunction and conditionData all
     * required to be non-empty; unlike encryptData, the token is sent as its key path rather than
     * raw.
     */
    public byte[] getOtp(int secureType, byte[] tokenId, byte[] conditionFunction, byte[] conditionData) throws SecurityMgrErrorException {
        try {
            if (!this.client.checkSecurityMgrLoaded()) return null;
            if ((secureType < 0) ||
                    (secureType >= 3) ||
                    (secureType == 1) ||
                    (ByteConverter.isNullOrEmpty(tokenId)) ||
                    (ByteConverter.isNullOrEmpty(conditionFunction)) ||
                    (ByteConverter.isNullOrEmpty(conditionData))) return null;
            Return offModeResult = this.client.nSMFunctionEE(this.context.getApplicationContext(),
                    buildKeyPath(tokenId), secureType, conditionFunction, conditionData);
            return ByteConverter.getResultData(offModeResult);
        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The getData is errorCode", e.getResult());
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Returns the parsed counter, or -1 when the TA, library or parameter check fails, when the
     * call or parsing raises IndexOutOfBoundsException, ArrayStoreException or
     * IllegalArgumentException, or when the native symbol is missing.
     */
    public int getSignCounter(int cmdType, int secureType, byte[] credentialId, byte[] conditionFunction, byte[] conditionData) throws SecurityMgrErrorException {
        if ((cmdType == 1) && (!loadTa(cmdType))) {
            return -1;
        }

        try {
            if (!this.client.checkSecurityMgrLoaded()) return -1;

            boolean bResultCode = ByteConverter.checkSignCounterParams(this.userId, cmdType, secureType,
                    credentialId, this.appId, conditionData, conditionFunction);
            if (!bResultCode) return -1;

            Return offModeResult = this.client.nSMFunctionBA(this.context.getApplicationContext(),
                    this.userId, cmdType, secureType, credentialId, this.appId, conditionData,
                    conditionFunction);

            int Result = ByteConverter.parseSignCounter(offModeResult);
            return Result;
        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The getSignCounter is errorCode", e.getResult());
        } catch  (IndexOutOfBoundsException e) {

        }catch (ArrayStoreException e) {

        } catch (IllegalArgumentException e) {

        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        // Every swallowed exception ends up at this -1.
        return -1;
    }

    /**
     * finalMode is both the TA selector and the only argument to nSMFunctionAD, so no user, app or
     * context goes to the native side; the output is decoded with parseSignature as in signData.
     */
    public byte[] getSignature(int finalMode) throws SecurityMgrErrorException {
        if (!isValidMode(finalMode)) return null;
        if ((finalMode == 1) && (!loadTa(finalMode))) {
            return null;
        }
        try {
            if (!this.client.checkSecurityMgrLoaded()) return null;
            Return offModeResult = this.client.nSMFunctionAD(finalMode);
            return ByteConverter.parseSignature(offModeResult);

        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The signData is errorCode", e.getResult());
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Here cmdType must be 0 to 2 and secureType 0 to 6, and null arrays are rejected while empty
     * ones are not.
     */
    public byte[] getUsername(int cmdType, int secureType, byte[] credentialId, byte[] conditionFunction, byte[] conditionData) throws SecurityMgrErrorException {
        if ((cmdType == 1) && (!loadTa(cmdType))) {
            return null;
        }

        try {

            if (!this.client.checkSecurityMgrLoaded()) return null;
            if ((cmdType < 0) || (cmdType >= 3) || (secureType < 0) || (secureType > 6))

                return null;
            if (credentialId == null) return null;

            if (conditionData == null) return null;
            if (conditionFunction == null) return null;

            // The payload is a 12-byte header of three 4-byte ints (total length, the constant 1,
            // credential length) followed by the credential. Example: a 20-byte credentialId gives
            // payloadLen 32, with bytes 0-3 holding 32, 4-7 holding 1, 8-11 holding 20 and 12-31
            // the id.
            int payloadLen = 12 + credentialId.length;

            byte[] cmd = ByteConverter.intToBytes(payloadLen);
            byte[] reserved = ByteConverter.intToBytes(1);
            byte[] dataLen = ByteConverter.intToBytes(credentialId.length);
            byte[] payload = new byte[payloadLen];
            System.arraycopy(cmd, 0, payload, 0, 4);
            System.arraycopy(reserved, 0, payload, 4, 4);
            System.arraycopy(dataLen, 0, payload, 8, 4);
            System.arraycopy(credentialId, 0, payload, 12, credentialId.length);
            Return offModeResult = this.client.nSMFunctionCB(this.context.getApplicationContext(),
                    this.userId, cmdType, secureType, payload, this.appId, conditionData,
                    conditionFunction);
            // Only the first username is returned; an empty list raises IndexOutOfBoundsException,
            // which is caught below and yields null.
            List<byte[]> usernameList = ByteConverter.parseUsernameList(offModeResult);
            if (usernameList == null) return null;
            return usernameList.get(0);
        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The getData is errorCode", e.getResult());
        } catch (IndexOutOfBoundsException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("IndexOutOfBoundsException : ");
            String error = e.getMessage();
            sb.append(error);

        } catch (ArrayStoreException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("ArrayStoreException : ");
            String error = e.getMessage();
            sb.append(error);

        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Batch form of getUsername using the same nSMFunctionCB call and range rules, but with a
     * list-shaped payload and the full parsed list returned; a null or empty credentialIdList
     * yields null.
     */
    public List<byte[]> getUsernameList(int cmdType, int secureType, List<byte[]> credentialIdList, byte[] conditionFunction, byte[] conditionData) throws SecurityMgrErrorException {
        if ((cmdType == 1) && (!loadTa(cmdType))) {
            return null;
        }
        try {
            if (!this.client.checkSecurityMgrLoaded()) return null;

            if ((cmdType < 0) || (cmdType >= 3) || (secureType < 0) || (secureType > 6) ||
                    (credentialIdList == null) || (credentialIdList.isEmpty())) return null;
            if (conditionData == null) return null;
            if (conditionFunction == null) return null;


            // Size is 8 header bytes plus, for each id, a 4-byte length and its bytes. Example:
            // ids of 16 and 32 bytes give 8 + 2*4 + 48 = 64.
            int payloadLen = 8; //total length, list size
            payloadLen += (credentialIdList.size() * 4);
            for (int i = 0; i < credentialIdList.size(); i++) {
                payloadLen += credentialIdList.get(i).length;
            }

            byte[] payload = new byte[payloadLen];
            byte[] cmd = ByteConverter.intToBytes(payloadLen);
            byte[] listSize = ByteConverter.intToBytes(credentialIdList.size());
            System.arraycopy(cmd, 0, payload, 0, 4);
            System.arraycopy(listSize, 0, payload, 4, 4);
            int curPos = 8;
            // Each id is written as its length then its bytes; in the example above the lengths
            // land at offsets 8 and 28 and the ids at 12-27 and 32-63, leaving curPos equal to
            // payloadLen.
            for (int i = 0; i < credentialIdList.size(); i++) {
                byte[] credentialIdLen = ByteConverter.intToBytes(credentialIdList.get(i).length);
                System.arraycopy(credentialIdLen, 0, payload, curPos, 4);
                curPos += 4;
                System.arraycopy(credentialIdList.get(i), 0, payload, curPos, credentialIdList.get(i).length);
                curPos += credentialIdList.get(i).length;
            }

            Return offModeResult = this.client.nSMFunctionCB(this.context.getApplicationContext(),
                    this.userId, cmdType, secureType, payload, this.appId, conditionData,
                    conditionFunction);


            return ByteConverter.parseUsernameList(offModeResult);
        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The getData is errorCode", e.getResult());
        } catch (IndexOutOfBoundsException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("IndexOutOfBoundsException : ");
            String error = e.getMessage();
            sb.append(error);

        } catch (ArrayStoreException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("ArrayStoreException : ");
            String error = e.getMessage();
            sb.append(error);

        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Returns true only when nSMFunctionED reports 0 for the key path; any other code is thrown
     * rather than returned as false. isValidMode allows 3, but the later check rejects it, so only
     * modes 0 to 2 reach the native call.
     */
    public boolean isExist(int finalMode, byte[] arg1) throws SecurityMgrErrorException {
        if (!isValidMode(finalMode)) return false;
        if ((finalMode == 1) && (!loadTa(finalMode))) {
            return false;
        }
        if (!this.client.checkSecurityMgrLoaded()) return false;

        if ((finalMode < 0) || (finalMode >= 3) || (ByteConverter.isNullOrEmpty(arg1))) return false;
        try {
            int nResult = this.client.nSMFunctionED(buildKeyPath(arg1), finalMode);
            if (nResult != 0) {
                StringBuilder sb = new StringBuilder("Fail>> The isExist is errorCode : ");
                String error = ByteConverter.getErrorName(nResult);
                sb.append(error);
                sb.append("(");
                sb.append(nResult);
                sb.append(")");
                throw new SecurityMgrErrorException("Fail!!!, The isExist is errorCode", nResult);
            }
            return true;
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Same checks and error handling as isExist, removing the entry at the key path through
     * nSMFunctionEC; true means the native side returned 0.
     */
    public boolean remove(int finalMode, byte[] arg1) throws SecurityMgrErrorException {
        if (!isValidMode(finalMode)) return false;
        if ((finalMode == 1) && (!loadTa(finalMode))) {
            return false;
        }
        if (!this.client.checkSecurityMgrLoaded()) return false;
        if ((finalMode < 0) || (finalMode >= 3) || (ByteConverter.isNullOrEmpty(arg1))) return false;
        try {
            int nResult = this.client.nSMFunctionEC(buildKeyPath(arg1), finalMode);
            if (nResult != 0) {
                StringBuilder sb = new StringBuilder("Fail>> The remove is errorCode : ");
                String error = ByteConverter.getErrorName(nResult);
                sb.append(error);
                sb.append("(");
                sb.append(nResult);
                sb.append(")");
                throw new SecurityMgrErrorException("Fail!!!, The remove is errorCode", nResult);
            }
            return true;
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Reads the asset <taName>.tlbin into taBinary, then stores packageId, taName and the given
     * context for loadTa and loads the TA at once. An IOException leaves taBinary at its earlier
     * value, yet the other fields are still replaced and loadTa(1) still runs; its boolean result
     * is discarded, so a failure shows only when a later mode-1 operation returns its failure
     * value.
     */
    public void setTaBinary(int packageId, String taName, Context appContext) {
        try {
            Context context = appContext.getApplicationContext();
            String taPath = taName + ".tlbin";
            InputStream inputStream = context.getResources().getAssets().open(taPath);
            // The buffer is sized from available() and filled by one read call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            this.taBinary = buffer;
        } catch (IOException e) {
            e.getMessage();
        }
        this.packageId = packageId;
        this.taName = taName;
        // The caller's context is kept as given; loadTa takes its application context at call
        // time.
        this.appContext = appContext;
        StringBuilder sb = new StringBuilder();
        sb.append("TABinary Length: ");
        sb.append(this.taBinary == null ? 0 : this.taBinary.length);
        sb = new StringBuilder();
        sb.append("TA: ");
        sb.append(this.taName);
        sb.append(".tlbin");
        sb = new StringBuilder();
        sb.append("mPackageId: ");
        sb.append(this.packageId);

        loadTa(1);
    }

    /**
     * Two app identifiers are involved: the appId argument goes to the native call ahead of
     * credentialId, while the field this.appId follows tokenId, and checkSignDataParams sees both.
     * The native result is decoded with parseSignature.
     */
    public byte[] signData(int cmdType, int secureType, int protectType, byte[] tokenId, byte[] appId, byte[] credentialId, byte[] conditionFunction, byte[] conditionData) throws SecurityMgrErrorException {
        if ((secureType == 1) && (!loadTa(secureType))) {
            return null;
        }
        try {
            if (!this.client.checkSecurityMgrLoaded()) return null;
            boolean bResultCode = ByteConverter.checkSignDataParams(this.userId, cmdType, secureType, protectType, credentialId, appId, tokenId, conditionFunction, this.appId, conditionData);
            if (!bResultCode) return null;


            Return signDataResult = this.client.nSMFunctionAC(this.context.getApplicationContext(),
                    this.userId, cmdType, secureType, protectType, conditionFunction, appId,
                    credentialId, tokenId, this.appId, conditionData);

            return ByteConverter.parseSignature(signDataResult);

        } catch (SecurityMgrErrorException e) {
            throw new SecurityMgrErrorException("Fail!!!, The signData is errorCode", e.getResult());
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * finalMode must be 0 to 2 and index 0 to 6, and both arg1 and keyData must be non-empty.
     * keyData is written under the key path of arg1 with appId; a non-zero status is thrown, so
     * false covers only rejected input, TA or library failure and a missing symbol.
     */
    public boolean store(int finalMode, int index, byte[] arg1, byte[] keyData) throws SecurityMgrErrorException {
        if ((finalMode == 1) && (!loadTa(finalMode))) {
            return false;
        }
        if (!this.client.checkSecurityMgrLoaded()) return false;
        if ((finalMode < 0) || (finalMode >= 3) || (index < 0) || (index > 6)) return false;
        if (ByteConverter.isNullOrEmpty(arg1)) return false;
        if (ByteConverter.isNullOrEmpty(keyData)) return false;
        try {
            int storeResult = this.client.nSMFunctionEA(this.context.getApplicationContext(),
                    buildKeyPath(arg1), finalMode, index, keyData, this.appId);

            if (storeResult != 0) {
                StringBuilder sb = new StringBuilder("Fail>> The store is errorCode : ");
                String error = ByteConverter.getErrorName(storeResult);
                sb.append(error);
                sb.append("(");
                sb.append(storeResult);
                sb.append(")");
                throw new SecurityMgrErrorException("Fail!!!, The store is errorCode", storeResult);
            }
            return true;
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Sends inputData and the condition arrays for the entry at tokenId's key path to
     * nSMFunctionEF and returns true only for status 0, under the same 0-or-2 mode rule as getOtp.
     * It declares no exception, so every failure, including a non-zero status, is reported as
     * false.
     */
    public boolean verifyOtp(int secureType, byte[] tokenId, byte[] conditionFunction, byte[] conditionData, byte[] inputData) {
        try {
            if (!this.client.checkSecurityMgrLoaded()) return false;
            if (((secureType < 0) || (secureType >= 3) || (secureType == 1)) ||
                    (ByteConverter.isNullOrEmpty(tokenId)) ||
                    (ByteConverter.isNullOrEmpty(conditionFunction)) || (ByteConverter.isNullOrEmpty(conditionData)) || (ByteConverter.isNullOrEmpty(inputData)))

                return false;
            int nResult = this.client.nSMFunctionEF(this.context.getApplicationContext(), buildKeyPath(tokenId), secureType, inputData, conditionFunction, conditionData);

            return (nResult == 0);
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
        return false;
    }

}
