/*
 * Carries the arguments of an ASM Register request: app ID, user name, a base64url final challenge
 * and an attestation type. It is built with newBuilder(...).build() or parsed with fromJson, and
 * either way validate runs before the object is handed out, so the getters see checked values.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.registry.TagType;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

public class RegisterIn implements Message {
    // Data object in the registration process
    
    // appID: [M] The application ID of the relying party which is requesting this operation.
    // username: [M] The user name within the relying party
    // finalChallenge: [M] The final challenge, encoded as base64url
    // attestationType: [M] The Authenticator must generate the assertion for this attestation type.
    private final String appID;
    private final String username;
    private final String finalChallenge;
    /**
     * Boxed so that a value missing from parsed JSON shows up as null, which validate rejects. The
     * builder path always supplies a value because it takes a primitive short.
     */
    private final Short attestationType;
    
    private RegisterIn(Builder builder) {
        this.appID = builder.appID;
        this.username = builder.username;
        this.finalChallenge = builder.finalChallenge;
        this.attestationType = builder.attestationType;
    }
    
    public String getAppId() {
        return this.appID;
    }
    
    public short getAttestationType() {
        // Unboxes the field; validate has already rejected null, so this returns the stored
        // number.
        return this.attestationType;
    }
    
    public String getFinalChallenge() {
        return this.finalChallenge;
    }
    
    public String getUserName() {
        return this.username;
    }
    
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }
    
    /**
     * Any of the four caught parse exceptions, or a null result, becomes IllegalArgumentException.
     * A failed check in validate surfaces as IllegalStateException.
     */
    public static RegisterIn fromJson(String json) {
        RegisterIn registerIn;
        try {
            registerIn = JsonHelper.fromJson(json, RegisterIn.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument((registerIn != null), "gson.fromJson() return NULL");
        registerIn.validate();
        return registerIn;
    }
    
    @Override
    public String toString() {
        return "RegisterIn{" +
                "appID='" + appID + '\'' +
                ", username='" + username + '\'' +
                ", finalChallenge='" + finalChallenge + '\'' +
                ", attestationType=" + attestationType +
                '}';
    }
    
    @Override
    public void validate() {
        // Each null check comes before its isEmpty check, so a missing string fails with its "is
        // NULL" message rather than a NullPointerException.
        Preconditions.checkState((this.appID != null), "appID is NULL");
        Preconditions.checkState(!this.appID.isEmpty(), "appID is EMPTY");
        Preconditions.checkState((this.username != null), "username is NULL");
        Preconditions.checkState(!this.username.isEmpty(), "username is EMPTY");
        Preconditions.checkState((this.finalChallenge != null), "finalChallenge is NULL");
        Preconditions.checkState(!this.finalChallenge.isEmpty(), "finalChallenge is EMPTY");
        try {
            // The decoded bytes are discarded, because the call only proves the text is valid
            // base64url. Its IllegalArgumentException is turned into IllegalStateException so that
            // every validate failure has the same exception type.
            BaseEncoding.base64Url().decode(this.finalChallenge);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("finalChallenge is NOT encoded as base64url");
        }
        Preconditions.checkState((this.attestationType != null), "attestationType is NULL");
        // The value must first pass TypeValidator.isUnsignedShort and then be accepted by
        // TagType.containAttestationType, in that order.
        Preconditions.checkState(TypeValidator.isUnsignedShort(this.attestationType), "attestationType is invalid value(cur:%d)", this.attestationType);
        Preconditions.checkState(TagType.containAttestationType(this.attestationType), "attestationType is unsupported type");
    }
    
    public static Builder newBuilder(String appId, String userName, String finalChallenge, short attestationType) {
        return new Builder(appId, userName, finalChallenge, attestationType);
    }
    
    public final static class Builder implements Message.Builder {
        private final String appID;
        private final String username;
        private final String finalChallenge;
        private final Short attestationType;
        
        /**
         * The short argument is autoboxed into the Short field. Nothing is checked until build
         * calls validate, so bad input fails there rather than here.
         */
        private Builder(String appId, String userName, String finalChallenge, short attestationType) {
            this.appID = appId;
            this.username = userName;
            this.finalChallenge = finalChallenge;
            this.attestationType = attestationType;
        }
        
        @Override
        public RegisterIn build() {
            RegisterIn registerIn = new RegisterIn(this);
            registerIn.validate();
            return registerIn;
        }
    }
}
