/*
 * Pairs an aaid string with a keyID string and serves as the element type of the list in
 * DeregistrationRequest. Instances are made with newBuilder(aaid, keyID).build() or fromJson();
 * both call validate(), which checks nothing.
 */
package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

public class DeregisterAuthenticator implements Message {
    private final String aaid;
    private final String keyID;

    private DeregisterAuthenticator(Builder builder) {
        this.aaid = builder.aaid;
        this.keyID = builder.keyID;
    }

    /**
     * Gson, null-pointer and cast failures are rethrown as IllegalArgumentException. Because
     * validate() is empty, any object with the expected shape is accepted, including one with
     * missing fields left null.
     */
    public static DeregisterAuthenticator fromJson(String json) {
        final DeregisterAuthenticator result;

        try {
            result = JsonHelper.fromJson(json, DeregisterAuthenticator.class);
        } catch (JsonSyntaxException | NullPointerException | ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        Preconditions.checkArgument(result != null, "gson.fromJson() return NULL");

        result.validate();
        return result;
    }

    public static Builder newBuilder(String aaid, String keyID) {
        return new Builder(aaid, keyID);
    }

    public String getAaid() {
        return aaid;
    }

    public String getKeyID() {
        return keyID;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "DeregisterAuthenticator{" +
            "aaid='" + aaid + '\'' +
            ", keyID='" + keyID + '\'' +
            '}';
    }

    /**
     * DeregisterAuthenticator 구성 요소별 유효성 검증 및 제약사항 검증
     */
    @Override
    public void validate() {
    }

    public static final class Builder implements Message.Builder {
        private final String aaid;
        private final String keyID;

        /**
         * The constructor is private, so newBuilder() is the only way to obtain a Builder.
         */
        private Builder(String aaid, String keyID) {
            this.aaid = aaid;
            this.keyID = keyID;
        }

        /**
         * validate() performs no checks, so build() accepts any aaid and keyID, null or empty
         * included.
         */
        public DeregisterAuthenticator build() {
            final DeregisterAuthenticator result = new DeregisterAuthenticator(Builder.this);
            result.validate();
            return result;
        }
    }
}
