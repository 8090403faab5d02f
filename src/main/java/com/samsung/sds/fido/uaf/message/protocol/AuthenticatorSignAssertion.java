/*
 * Holds an assertion scheme, a base64url-encoded assertion and an optional extension list, built
 * either through newBuilder(...) and build() or parsed by fromJson(); both paths end in
 * validate(). The checks match AuthenticatorRegistrationAssertion without the descriptor list: a
 * known scheme, non-empty base64url text that decodes to 1–4096 bytes, and any extension list
 * present being non-empty with non-null, valid elements. getExtensionList() returns an immutable
 * copy, or null when no list is set.
 */
package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.common.collect.ImmutableList;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.registry.AssertionSchemes;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class AuthenticatorSignAssertion implements Message {
    private final String assertionScheme;
    private final String assertion;
    private final List<Extension> exts;

    private AuthenticatorSignAssertion(Builder builder) {
        this.assertionScheme = builder.assertionScheme;
        this.assertion = builder.assertion;
        this.exts = builder.exts;
    }

    /**
     * The parsed object bypasses Builder. Gson, null-pointer and cast failures become
     * IllegalArgumentException, while a failed validate() surfaces as IllegalStateException.
     */
    public static AuthenticatorSignAssertion fromJson(String json) {
        final AuthenticatorSignAssertion result;

        try {
            result = JsonHelper.fromJson(json, AuthenticatorSignAssertion.class);
        } catch (JsonSyntaxException | NullPointerException | ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        Preconditions.checkArgument(result != null, "gson.fromJson() return NULL");

        result.validate();
        return result;
    }

    public static Builder newBuilder(String assertionScheme, String assertion) {
        return new Builder(assertionScheme, assertion);
    }

    public String getAssertion() {
        return assertion;
    }

    public String getAssertionScheme() {
        return assertionScheme;
    }

    /**
     * Null signals that no extensions were set; otherwise the immutable copy keeps caller edits
     * away from the stored list.
     */
    public List<Extension> getExtensionList() {
        if (exts == null) {
            return null;
        }

        return ImmutableList.copyOf(exts);
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AuthenticatorSignAssertion{" +
                ", assertionScheme='" + assertionScheme + '\'' +
                ", assertion='" + assertion + '\'' +
                ", exts=" + exts +
                '}';
    }

    /**
     * AuthenticatorSignAssertion 구성 요소별 유효성 검증 및 제약사항 검증
     */
    @Override
    public void validate() {

        // assertionScheme
        Preconditions.checkState(assertionScheme != null, "assertionScheme is NULL");
        Preconditions.checkState(AssertionSchemes.contains(assertionScheme), "assertionScheme is INVALID");

        // assertion
        Preconditions.checkState(assertion != null, "assertion is NULL");
        // An empty string is rejected here, with its own message, before decoding is tried.
        Preconditions.checkState(!assertion.isEmpty(), "assertion is EMPTY");
        try {
            // Guava's IllegalArgumentException for text that is not base64url is caught and
            // rethrown as IllegalStateException. The length check below throws
            // IllegalStateException, which this catch does not intercept.
            byte[] rawAssertion = BaseEncoding.base64Url().decode(assertion);
            // For example, text that decodes to 4097 bytes fails with "cur:4097" in the message; a
            // single decoded byte is the smallest length accepted.
            Preconditions.checkState(Range.closed(1, 4096).contains(rawAssertion.length), "Length of decoded assertion is invalid(cur:%s, max:4096)", rawAssertion.length);
        }
        catch (IllegalArgumentException e) {
            throw new IllegalStateException("assertion is NOT encoded as base64url");
        }

        // exts
        if (exts != null) {
            // A present but empty list is rejected; null elements fail before their validate() is
            // called.
            Preconditions.checkState(!exts.isEmpty(), "exts is EMPTY");
            for (Extension obj : exts) {
                Preconditions.checkState(obj != null, "exts has NULL");
                obj.validate();
            }
        }
    }

    public final static class Builder implements Message.Builder {

        private final String assertionScheme;
        private final String assertion;
        private List<Extension> exts;

        /**
         * This constructor is public, so new Builder(...) and newBuilder(...) give the same
         * result; the two values are not checked until build().
         */
        public Builder(String assertionScheme, String assertion) {
            this.assertionScheme = assertionScheme;
            this.assertion = assertion;
        }

        @SuppressWarnings("UnusedDeclaration")
        public Builder setExtensionList(List<Extension> exts) {
            // A null argument is ignored and leaves any earlier list in place; a non-null one is
            // copied.
            if(exts != null) {
                this.exts = new ArrayList<>(exts);
            }
            return Builder.this;
        }

        public AuthenticatorSignAssertion build() {
            final AuthenticatorSignAssertion result = new AuthenticatorSignAssertion(Builder.this);
            result.validate();
            return result;
        }
    }
}
