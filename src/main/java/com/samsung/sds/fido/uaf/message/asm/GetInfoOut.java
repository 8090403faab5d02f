package com.samsung.sds.fido.uaf.message.asm;

import b.d.b.b.Q;
import b.d.b.d.Yb;
import b.d.d.H;
import b.d.d.y;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The field name starts with a capital letter, so its JSON key is "Authenticators" as it stands.
 * Renaming the field changes the serialized form.
 */
public class GetInfoOut implements Message {
    private final List<AuthenticatorInfo> Authenticators;

    private GetInfoOut(Builder b) {
        this.Authenticators = b.authenticators;
    }

    public static GetInfoOut fromJson(String json) {
        GetInfoOut msg;
        try {
            msg = GsonHelper.fromJson(json, GetInfoOut.class);
        } catch (H e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (y e) {
            throw new IllegalArgumentException(e);
        }
        Q.a(msg != null, "gson.fromJson() return NULL");
        msg.validate();
        return msg;
    }

    public static Builder newBuilder(List<AuthenticatorInfo> authenticators) {
        return new Builder(authenticators);
    }

    /**
     * This throws if Authenticators is null, which only happens when validation was skipped.
     */
    public List<AuthenticatorInfo> getAuthenticatorList() {
        return Yb.a(Authenticators);
    }

    @Override
    public String toJson() {
        return GsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "GetInfoOut{" +
                ", Authenticators=" + Authenticators +
                '}';
    }

    @Override
    public void validate() {
        // An empty list is valid, meaning no authenticators are reported. Each entry must be
        // non-null and pass its own validate.
        Q.b(Authenticators != null, "Authenticators is NULL");

        for (AuthenticatorInfo ai : Authenticators) {
            Q.b(ai != null, "Authenticators has NULL");
            ai.validate();
        }
    }

    public final static class Builder implements Message.Builder {
        private List<AuthenticatorInfo> authenticators;

        private Builder(List<AuthenticatorInfo> authenticators) {
            // The list is copied, so later changes by the caller do not affect the built message.
            // A null argument leaves the field null, and build then fails in validate.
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
