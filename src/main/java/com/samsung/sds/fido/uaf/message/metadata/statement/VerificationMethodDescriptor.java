/*
 * Describes one user verification method as a required userVerification code plus three optional
 * accuracy descriptors. Builder takes the code in its constructor and the descriptors through
 * chained setters. build and fromJson both end in validate, which checks the code against
 * UserVerification and TypeValidator and then validates each descriptor that is present. Absent
 * descriptors stay null, and their getters return null. toJson serializes the whole object through
 * JsonHelper.
 */
package com.samsung.sds.fido.uaf.message.metadata.statement;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.registry.UserVerification;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

/**
 * UAF Protocol VerificationMethodDescriptor
 *
 */
public class VerificationMethodDescriptor implements Message {

    /**
     * Integer, so JSON without this member leaves it null for validate to reject.
     */
    private final Integer userVerification;
    private final CodeAccuracyDescriptor caDesc;
    private final BiometricAccuracyDescriptor baDesc;
    private final PatternAccuracyDescriptor paDesc;

    private VerificationMethodDescriptor(Builder builder) {
        userVerification = builder.userVerification;
        caDesc = builder.caDesc;
        baDesc = builder.baDesc;
        paDesc = builder.paDesc;
    }

    public BiometricAccuracyDescriptor getBaDesc() {
        return baDesc;
    }

    public CodeAccuracyDescriptor getCaDesc() {
        return caDesc;
    }

    /**
     * Return the value of <i>"userVerification"</i> constant value in {@link UserVerification}.
     *
     * @return user verification method
     */
    public int getMethod() {
        // Unboxing is safe for instances from build or fromJson, since validate rejects a null
        // code first.
        return userVerification;
    }

    public PatternAccuracyDescriptor getPaDesc() {
        return paDesc;
    }

    /**
     * Create a VerificationMethodDescriptor with JSON
     *
     * @param json
     *            instance of VerificationMethodDescriptor
     * @return an instance of {@link VerificationMethodDescriptor}
     * @throws IllegalArgumentException
     *             if json is null or invalid
     */
    public static VerificationMethodDescriptor fromJson(String json) {
        VerificationMethodDescriptor descriptor;

        try {
            // Parse failures are rethrown as IllegalArgumentException with the cause kept. Rule
            // failures in validate below surface as IllegalStateException.
            descriptor = JsonHelper.fromJson(json, VerificationMethodDescriptor.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(descriptor != null, "gson.fromJson() return NULL");

        descriptor.validate();
        return descriptor;
    }

    public static Builder newBuilder(int userVerification) {
        return new Builder(userVerification);
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "VerificationMethodDescriptor{" + "userVerification=" + userVerification + ", caDesc=" + caDesc
                + ", baDesc=" + baDesc + ", paDesc=" + paDesc + '}';
    }

    @Override
    public void validate() {

        Preconditions.checkState(userVerification != null, "userVerification is NULL");
        // The code must be known to UserVerification.contains and also accepted by
        // TypeValidator.isUnsignedLong. Either failure throws IllegalStateException with the
        // offending value in the message.
        Preconditions.checkState(UserVerification.contains(userVerification), "userVerification is invalid(" + userVerification + ")");
        Preconditions.checkState(TypeValidator.isUnsignedLong(userVerification), "userVerification is invalid value : ", userVerification);

        // The three accuracy descriptors are optional. Only those present are validated, and a
        // failure in any of them propagates out of this method.
        if (caDesc != null)
            caDesc.validate();

        if (baDesc != null)
            baDesc.validate();

        if (paDesc != null)
            paDesc.validate();
    }

    /**
     * VerificationMethodDescriptor Builder
     *
     */
    public static final class Builder implements Message.Builder {
        private final Integer userVerification;
        private CodeAccuracyDescriptor caDesc;
        private BiometricAccuracyDescriptor baDesc;
        private PatternAccuracyDescriptor paDesc;

        /**
         * Takes an int parameter, so the builder path can never carry a null code; only parsed
         * JSON can.
         */
        public Builder(int userVerification) {
            this.userVerification = userVerification;
        }

        @Override
        public VerificationMethodDescriptor build() {
            VerificationMethodDescriptor p = new VerificationMethodDescriptor(this);
            p.validate();
            return p;
        }

        /**
         * Passing null clears a descriptor set earlier, which build accepts since each descriptor
         * is optional.
         */
        public Builder setBaDesc(BiometricAccuracyDescriptor baDesc) {
            this.baDesc = baDesc;
            return this;
        }

        public Builder setCaDesc(CodeAccuracyDescriptor caDesc) {
            this.caDesc = caDesc;
            return this;
        }

        public Builder setPaDesc(PatternAccuracyDescriptor paDesc) {
            this.paDesc = paDesc;
            return this;
        }
    }
}
