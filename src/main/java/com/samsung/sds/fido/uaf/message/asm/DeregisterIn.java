/*
 * Carries the input for a deregister request: an application ID and a key ID. fromJson and
 * Builder.build both end in validate, which requires both values to be non-null. An empty keyID is
 * accepted, but any non-empty one must pass TypeValidator.isValidKeyId. toJson serialises the
 * object through JsonHelper.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

public class DeregisterIn implements Message {
    private final String appID;
    private final String keyID;

    private DeregisterIn(Builder b) {
        this.appID = b.appID;
        this.keyID = b.keyID;
    }

    /**
     * Parse failures become IllegalArgumentException, a null result is rejected, and rule
     * violations come from validate as IllegalStateException.
     */
    public static DeregisterIn fromJson(String json) {
        DeregisterIn msg;
        try {
            msg = JsonHelper.fromJson(json, DeregisterIn.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(msg != null, "gson.fromJson() return NULL");
        msg.validate();
        return msg;
    }

    public static Builder newBuilder(String appID, String keyID) {
        return new Builder(appID, keyID);
    }

    public String getAppId() {
        return appID;
    }

    public String getKeyId() {
        return keyID;
    }


    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "DeregisterIn{" +
                "appID='" + appID + '\'' +
                ", keyID='" + keyID + '\'' +
                '}';
    }

    /**
     * appID is only checked for null, so an empty appID passes.
     */
    @Override
    public void validate() {
        Preconditions.checkState(appID != null, "appID is NULL");
        Preconditions.checkState(keyID != null, "keyID is NULL");
        // An empty keyID skips the format check and is accepted as it is. Only a non-empty keyID
        // has to pass isValidKeyId.
        if (!keyID.isEmpty()) {
            Preconditions.checkState(TypeValidator.isValidKeyId(keyID), "keyID is NOT encoded as base64url");
        }
    }

    /**
     * Stores the two strings unchanged; checking is left to validate, which build calls.
     */
    public final static class Builder implements Message.Builder {
        private final String appID;
        private final String keyID;

        private Builder(String appID, String keyID) {
            this.appID = appID;
            this.keyID = keyID;
        }

        @Override
        public DeregisterIn build() {
            DeregisterIn msg = new DeregisterIn(this);
            msg.validate();
            return msg;
        }
    }
}
