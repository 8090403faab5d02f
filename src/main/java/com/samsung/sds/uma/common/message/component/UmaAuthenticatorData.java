/*
 * Describes one authenticator by its aaid and a user-verification value, plus a mutable registered
 * flag that can be changed after parsing. fromJson validates the parsed object before returning
 * it.
 */
package com.samsung.sds.uma.common.message.component;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

public class UmaAuthenticatorData implements Message {
    private final String aaid;
    private final int    userVerification;

    /**
     * Not checked by validate. It is false when absent from the JSON, and Gson still writes it
     * because it is a primitive.
     */
    private boolean registered;

    public UmaAuthenticatorData(String aaid, int userVerification) {
        this.aaid = aaid;
        this.userVerification = userVerification;
    }

    public static UmaAuthenticatorData fromJson(String json) {
        UmaAuthenticatorData uAuthData = JsonHelper.fromJson(json, UmaAuthenticatorData.class);
        uAuthData.validate();

        return uAuthData;
    }

    public String getAaid() {
        return this.aaid;
    }

    public int getUserVerification() {
        return this.userVerification;
    }

    public boolean isRegistered() {
        return this.registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public void validate() {
        Preconditions.checkState(this.aaid != null, "aaid is null");
        // Zero is the int default, so JSON without userVerification, e.g. {"aaid":"a"}, leaves 0
        // and fails here; any non-zero value passes, negative ones included.
        Preconditions.checkState(this.userVerification != 0, "userVerification is invalid");
    }
}
