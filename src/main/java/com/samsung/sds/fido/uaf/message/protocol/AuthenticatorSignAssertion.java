package com.samsung.sds.fido.uaf.message.protocol;

import b.d.b.b.Q;
import b.d.b.d.Kf;
import b.d.b.d.Yb;
import b.d.b.i.g_2;
import b.d.d.H;
import b.d.d.y;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.registry.AssertionSchemes;
import com.samsung.sds.fido.uaf.message.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-response counterpart of the registration assertion, with the same rules but without display
 * descriptors.
 */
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
     * Same parse-then-validate contract as the registration assertion: a returned object has
     * always passed validate().
     */
    public static AuthenticatorSignAssertion fromJson(String json) {
        final AuthenticatorSignAssertion result;

        try {
            result = GsonHelper.fromJson(json, AuthenticatorSignAssertion.class);
        } catch (H | NullPointerException | ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (y e) {
            throw new IllegalArgumentException(e);
        }

        Q.a(result != null, "gson.fromJson() return NULL");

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

    public List<Extension> getExtensionList() {
        if (exts == null) {
            return null;
        }

        return Yb.a(exts);
    }

    @Override
    public String toJson() {
        return GsonHelper.toJson(this);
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
        Q.b(assertionScheme != null, "assertionScheme is NULL");
        Q.b(AssertionSchemes.contains(assertionScheme), "assertionScheme is INVALID");

        // assertion
        Q.b(assertion != null, "assertion is NULL");
        Q.b(!assertion.isEmpty(), "assertion is EMPTY");
        try {
            byte[] rawAssertion = g_2.e().a(assertion);
            // Decoded length must be 1 to 4096 bytes inclusive; because the range check also
            // throws IllegalArgumentException, an oversized assertion is reported by the catch
            // below as bad encoding.
            Q.b(Kf.a(1, 4096).d(rawAssertion.length), "Length of decoded assertion is invalid(cur:%s, max:4096)", rawAssertion.length);
        }
        catch (IllegalArgumentException e) {
            throw new IllegalStateException("assertion is NOT encoded as base64url");
        }

        // exts
        if (exts != null) {
            Q.b(!exts.isEmpty(), "exts is EMPTY");
            for (Extension obj : exts) {
                Q.b(obj != null, "exts has NULL");
                obj.validate();
            }
        }
    }

    public final static class Builder implements Message.Builder {

        private final String assertionScheme;
        private final String assertion;
        private List<Extension> exts;

        /**
         * Unlike the registration builder, this constructor is public, so newBuilder() is not the
         * only way in.
         */
        public Builder(String assertionScheme, String assertion) {
            this.assertionScheme = assertionScheme;
            this.assertion = assertion;
        }

        @SuppressWarnings("UnusedDeclaration")
        public Builder setExtensionList(List<Extension> exts) {
            // A null argument keeps any earlier list, and a non-null argument is copied.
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
