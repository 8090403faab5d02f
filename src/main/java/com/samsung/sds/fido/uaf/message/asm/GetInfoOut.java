/*
 * Wraps the list of AuthenticatorInfo entries returned for a get-info request. fromJson and
 * Builder.build both end in validate, which requires the list to be non-null and validates every
 * entry in turn, so a bad authenticator fails the whole message. The Builder copies the caller's
 * list, and the getter returns an immutable copy.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class GetInfoOut implements Message {
    /**
     * If JsonHelper uses Gson's default field naming, this capitalised field name is also the JSON
     * key, so renaming the field would change the wire format.
     */
    private final List<AuthenticatorInfo> Authenticators;

    private GetInfoOut(Builder b) {
        this.Authenticators = b.authenticators;
    }

    /**
     * Parse failures become IllegalArgumentException, a null result is rejected, and each nested
     * AuthenticatorInfo is checked by validate.
     */
    public static GetInfoOut fromJson(String json) {
        GetInfoOut msg;
        try {
            msg = JsonHelper.fromJson(json, GetInfoOut.class);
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

    public static Builder newBuilder(List<AuthenticatorInfo> authenticators) {
        return new Builder(authenticators);
    }

    /**
     * There is no null guard here. The getter relies on fromJson and build always running
     * validate, which rejects a null list.
     */
    public List<AuthenticatorInfo> getAuthenticatorList() {
        return ImmutableList.copyOf(Authenticators);
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "GetInfoOut{" +
                ", Authenticators=" + Authenticators +
                '}';
    }

    /**
     * An empty list passes. A null entry, or any entry that fails its own validate, stops
     * validation with IllegalStateException.
     */
    @Override
    public void validate() {
        Preconditions.checkState(Authenticators != null, "Authenticators is NULL");

        for (AuthenticatorInfo ai : Authenticators) {
            Preconditions.checkState(ai != null, "Authenticators has NULL");
            ai.validate();
        }
    }

    public final static class Builder implements Message.Builder {
        private List<AuthenticatorInfo> authenticators;

        /**
         * A null argument leaves the field null, so build fails in validate. A non-null list is
         * copied so that later changes by the caller are not seen.
         */
        private Builder(List<AuthenticatorInfo> authenticators) {
            if (authenticators != null) {
                this.authenticators = new ArrayList<AuthenticatorInfo>(authenticators);
            }
        }

        @Override
        public GetInfoOut build() {
            GetInfoOut msg = new GetInfoOut(this);
            msg.validate();
            return msg;
        }
    }
}
