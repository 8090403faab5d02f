/*
 * Holds one authenticator's registration assertion: a scheme name, a base64url-encoded assertion,
 * and optional lists of PNG display descriptors and extensions. Instances come either from
 * newBuilder(...) plus the optional setters and build(), or from fromJson(). Both routes end in
 * validate(), so an instance returned by either has passed its checks. validate() checks the
 * scheme against AssertionSchemes, decodes the assertion to bound its byte length, and then
 * validates every element of each list that is present. The getters hand out immutable copies of
 * the lists, so callers cannot change the stored ones.
 */
package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.common.collect.ImmutableList;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.metadata.statement.DisplayPngCharacteristicsDescriptor;
import com.samsung.sds.fido.uaf.message.registry.AssertionSchemes;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class AuthenticatorRegistrationAssertion implements Message {

    private final String assertionScheme;
    private final String assertion;
    private final List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
    private final List<Extension> exts;

    private AuthenticatorRegistrationAssertion(Builder builder) {
        this.assertionScheme = builder.assertionScheme;
        this.assertion = builder.assertion;
        this.tcDisplayPNGCharacteristics = builder.tcDisplayPNGCharacteristics;
        this.exts = builder.exts;
    }

    /**
     * Parses JSON straight into the fields without going through Builder, so the list copying done
     * by the setters does not apply and validate() is the only check. Gson parse errors,
     * NullPointerException and ClassCastException are all rethrown as IllegalArgumentException
     * with the cause kept. A failed validate() throws IllegalStateException instead, so callers
     * see two exception types.
     */
    public static AuthenticatorRegistrationAssertion fromJson(String json) {
        final AuthenticatorRegistrationAssertion result;

        try {
            result = JsonHelper.fromJson(json, AuthenticatorRegistrationAssertion.class);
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
     * Returns null, not an empty list, when no extensions were given; otherwise it returns an
     * immutable copy, so changes by the caller never reach this object.
     */
    public List<Extension> getExtensionList() {
        if (exts == null) {
            return null;
        }

        return ImmutableList.copyOf(exts);
    }

    public List<DisplayPngCharacteristicsDescriptor> getTcDisplayPNGCharacteristicList() {
        if (tcDisplayPNGCharacteristics == null) {
            return null;
        }

        return ImmutableList.copyOf(tcDisplayPNGCharacteristics);
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AuthenticatorRegistrationAssertion{" +
                ", assertionScheme='" + assertionScheme + '\'' +
                ", assertion='" + assertion + '\'' +
                ", tcDisplayPNGCharacteristics=" + tcDisplayPNGCharacteristics +
                ", exts=" + exts +
                '}';
    }

    /**
     * AuthenticatorRegistrationAssertion 구성 요소별 유효성 검증 및 제약사항 검증
     */
    @Override
    public void validate() {

        // assertionScheme
        Preconditions.checkState(assertionScheme != null, "assertionScheme is NULL");
        // The scheme must be one that AssertionSchemes recognises; null is rejected on the line
        // before, so contains() never sees null.
        Preconditions.checkState(AssertionSchemes.contains(assertionScheme), "assertionScheme is INVALID");

        // assertion
        Preconditions.checkState(assertion != null, "assertion is NULL");
        Preconditions.checkState(!assertion.isEmpty(), "assertion is EMPTY");
        try {
            // Decoding both proves the text is base64url and gives the raw length to bound. Guava
            // throws IllegalArgumentException for bad characters or a bad length, and the catch
            // below turns it into IllegalStateException. The length checkState throws
            // IllegalStateException itself, so it is not caught and keeps its own message.
            byte[] rawAssertion = BaseEncoding.base64Url().decode(assertion);
            // The decoded assertion must be 1 to 4096 bytes inclusive; for example "AAAA" decodes
            // to 3 bytes and passes.
            Preconditions.checkState(Range.closed(1, 4096).contains(rawAssertion.length), "Length of decoded rawAssertion is invalid(cur:%s, max:4096)", rawAssertion.length);
        }
        catch (IllegalArgumentException e) {
            throw new IllegalStateException("assertion is NOT encoded as base64url");
        }

        // tcDisplayPNGCharacteristics
        if (tcDisplayPNGCharacteristics != null) {
            // An absent list is allowed, but a present one must have at least one element, so an
            // empty JSON array fails here; each descriptor must be non-null and then pass its own
            // validate().
            Preconditions.checkState(!tcDisplayPNGCharacteristics.isEmpty(), "tcDisplayPNGCharacteristics is EMPTY");
            for (DisplayPngCharacteristicsDescriptor descriptor : tcDisplayPNGCharacteristics) {
                Preconditions.checkState(descriptor != null, "descriptor has NULL");
                descriptor.validate();
            }
        }

        // exts
        if (exts != null) {
            // Same rule as for the descriptors: null means no extensions, an empty list is
            // rejected, and each element must be non-null and pass its own validate().
            Preconditions.checkState(!exts.isEmpty(), "exts is EMPTY");
            for (Extension obj : exts) {
                Preconditions.checkState(obj != null, "exts has NULL");
                obj.validate();
            }
        }
    }

    /**
     * Takes the two required values at creation and the optional lists through setters; nothing is
     * checked until build() runs validate(), so an invalid value is reported at build time rather
     * than when a setter is called.
     */
    public final static class Builder implements Message.Builder {

        private final String assertionScheme;
        private final String assertion;
        private List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
        private List<Extension> exts;

        private Builder(String assertionScheme, String assertion) {
            this.assertionScheme = assertionScheme;
            this.assertion = assertion;
        }

        @SuppressWarnings("UnusedDeclaration")
        public Builder setExtensionList(List<Extension> exts) {
            // A null argument leaves the current value unchanged rather than clearing it. A
            // non-null list is copied, so later changes to the caller's list do not reach the
            // built object.
            if(exts != null) {
                this.exts = new ArrayList<>(exts);
            }
            return Builder.this;
        }

        @SuppressWarnings("UnusedDeclaration")
        public Builder setTcDisplayPNGCharacteristicList(List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics) {
            if(tcDisplayPNGCharacteristics != null) {
                this.tcDisplayPNGCharacteristics = new ArrayList<>(tcDisplayPNGCharacteristics);
            }
            return Builder.this;
        }

        public AuthenticatorRegistrationAssertion build() {
            // The new instance takes the builder's list references directly; because each setter
            // call replaces them with fresh copies, an instance built earlier keeps its lists.
            final AuthenticatorRegistrationAssertion result = new AuthenticatorRegistrationAssertion(Builder.this);
            result.validate();
            return result;
        }
    }
}
