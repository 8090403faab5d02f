/*
 * Holds the output of an authenticate operation: an assertion string and the name of its assertion
 * scheme. Instances come either from fromJson, which parses and then validates, or from
 * newBuilder(...).build(), which also validates, so both paths reject a bad message at creation.
 * validate requires a non-empty base64url assertion and a scheme listed in AssertionSchemes, and
 * failures surface as IllegalStateException. toJson serialises the object back through JsonHelper.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.registry.AssertionSchemes;
import com.samsung.sds.uma.common.util.JsonHelper;

public class AuthenticateOut implements Message{
    private final String assertion;
    private final String assertionScheme;

    private AuthenticateOut(Builder b) {
        this.assertion = b.assertion;
        this.assertionScheme = b.assertionScheme;
    }

    /**
     * Every parse failure caught here (syntax, I/O, null or cast problems) is rethrown as
     * IllegalArgumentException, so callers handle one exception type for malformed input; a
     * message that parses but breaks the rules fails later in validate with IllegalStateException.
     */
    public static AuthenticateOut fromJson(String json) {
        AuthenticateOut msg;
        try {
            msg = JsonHelper.fromJson(json, AuthenticateOut.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        // A null parse result is rejected here so that validate is never called on a null
        // reference.
        Preconditions.checkArgument(msg != null, "gson.fromJson() return NULL");
        msg.validate();
        return msg;
    }

    public static Builder newBuilder(String assertion, String assertionScheme) {
        return new Builder(assertion, assertionScheme);
    }

    public String getAssertion() {
        return assertion;
    }

    public String getAssertionScheme() {
        return assertionScheme;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AuthenticateOut{" +
                "assertion='" + assertion + '\'' +
                ", assertionScheme='" + assertionScheme + '\'' +
                '}';
    }

    @Override
    public void validate() {
        Preconditions.checkState(assertion != null, "assertion is NULL");
        // The null check above must come first, or isEmpty would throw NullPointerException
        // instead of the intended message.
        Preconditions.checkState(!assertion.isEmpty(), "assertion is EMPTY");
        // decoding fails if the assertion isn't base64url
        try {
            // The decoded bytes are discarded; decoding is used only as a format test.
            BaseEncoding.base64Url().decode(assertion);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("assertion is NOT encoded as base64url");
        }

        Preconditions.checkState(assertionScheme != null, "assertionScheme is NULL");
        // Only a null check comes before contains, so the scheme string must match an entry in the
        // AssertionSchemes registry.
        Preconditions.checkState(AssertionSchemes.contains(assertionScheme), "assertionScheme isn't supported");

    }


    /**
     * The builder only stores the two values; all checking happens when build calls validate.
     */
    public final static class Builder implements Message.Builder {
        private final String assertion;
        private final String assertionScheme;

        private Builder(String assertion, String assertionScheme) {
            this.assertion = assertion;
            this.assertionScheme = assertionScheme;
        }

        @Override
        public AuthenticateOut build() {
            AuthenticateOut msg = new AuthenticateOut(this);
            msg.validate();
            return msg;
        }


    }
}
