package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.registry.AssertionSchemes;
import com.samsung.sds.fido.uaf.message.registry.AttachmentHint;
import com.samsung.sds.fido.uaf.message.registry.AuthenticationAlgorithm;
import com.samsung.sds.fido.uaf.message.registry.KeyProtection;
import com.samsung.sds.fido.uaf.message.registry.MatcherProtection;
import com.samsung.sds.fido.uaf.message.registry.TagType;
import com.samsung.sds.fido.uaf.message.registry.TcDisplay;
import com.samsung.sds.fido.uaf.message.registry.UserVerification;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code MatchCriteria} is used by the server to define supported authenticators and features for Auth or Dereg
 * Operations.
 */
public class MatchCriteria implements Message {

    /**
     * If empty the UAF client MUST consider any AAID acceptable, otherwise it MUST consider only the AAIDs in the list
     * acceptable. In any case, the UAF client MUST consider only currently available authenticators.
     */
    private final List<String> aaid;

    /**
     * If present, the UAF client MUST consider only authenticators with AuthenticatorVendorId matching one of the
     * values in the list.
     */
    private final List<String> vendorID;

    /**
     * If present, the UAF client MUST consider only authenticators with KeyID that decodes exactly to one of the values
     * in the list (note that the server might not want to evaluate the entire key ID value). See [FIDOAuthenticatorMetadata]
     * for details on key IDs.
     */
    private final List<String> keyIDs;

    /**
     * See [UAFAuthnrCommands] for Semantics. Note that this attribute is only defined for single-level bit fields. It
     * MUST NOT be present if there is a nested bit field For example: This attribute MUST NOT be present if the
     * bitfield's depth is larger than 1. For more information on protocol bitfield values and their semantics, see:
     * [FIDOAuthenticatorMetadataStatement]
     */
    private final Integer userVerification;

    /**
     * See [UAFAuthnrCommands] for Semantics. Note that this attribute is only defined for single-level bit fields. It
     * MUST NOT be present if there is a nested bit field For example: This attribute MUST NOT be present if the
     * bitfield's depth is larger than 1. For more information on protocol bitfield values and their semantics, see:
     * [FIDOAuthenticatorMetadataStatement]
     */
    private final Short keyProtection;

    /**
     * See [UAFAuthnrCommands] for Semantics. Note that this attribute is only defined for single-level bit fields. It
     * MUST NOT be present if there is a nested bit field For example: This attribute MUST NOT be present if the
     * bitfield's depth is larger than 1. For more information on protocol bitfield values and their semantics, see:
     * [FIDOAuthenticatorMetadataStatement]
     */
    private final Short matcherProtection;

    /**
     * See [UAFAuthnrCommands] for Semantics. Note that this attribute is only defined for single-level bit fields. It
     * MUST NOT be present if there is a nested bit field For example: This attribute MUST NOT be present if the
     * bitfield's depth is larger than 1. For more information on protocol bitfield values and their semantics, see:
     * [FIDOAuthenticatorMetadataStatement]
     */
    private final Integer attachmentHint;

    /**
     * See [UAFAuthnrCommands] for Semantics. Note that this attribute is only defined for single-level bit fields. It
     * MUST NOT be present if there is a nested bit field For example: This attribute MUST NOT be present if the
     * bitfield's depth is larger than 1. For more information on protocol bitfield values and their semantics, see:
     * [FIDOAuthenticatorMetadataStatement]
     */
    private final Short tcDisplay;

    /**
     * If present, the UAF client MUST consider only authenticators implementing one of the AlgorithmAndEncodingEnum
     * definitions in the list. See [UAFAuthnrCommands] for details. Note that AlgorithmAndEncodingEnum is either a
     * single value or an extensible value of a nested bit field. For more information on protocol bitfield values and
     * their semantics, see: [FIDOAuthenticatorMetadataStatement]
     */
    private final List<Short> authenticationAlgorithms;

    /**
     * If present, the UAF client MUST consider only authenticators supporting one of the authenticationAssertionScheme
     * definitions in the list. For more information on assertion scheme values and their semantics, see:
     * [FIDOAuthenticatorMetadataStatement]
     */
    private final List<String> assertionSchemes;

    /**
     * If present, the UAF client MUST only create and return KeyRegistrationData for authenticators supporting at least
     * one of the attestation methods of the list. If multiple of the attestation methods match, either method MAY be
     * used. For more information on attestation type values and their semantics, see: [FIDOAuthenticatorMetadata]
     */
    private final List<Short> attestationTypes;

    /**
     * the version number of the authenticator
     */
    private final Short authenticatorVersion;

    /**
     * If present, the UAF client MUST consider only authenticators matching one of the extensionDescriptor definitions
     * of the list. I.e. if the MatchCriteriaExtensions in the list provide fail_if_unknown equals true, then all
     * related extension identifiers must occur in the authenticator's list of processed extensions. On the other hand,
     * if fail_if_unknown equals false, any matching authenticator will do. An extensionDescriptor is 'matching' an
     * extension entry in the AuthenticatorRecord's list of registered extensions:
     * - if the extensionDescriptor's id equals the id of the extension entry and
     * - at least one matches the data field exactly AND
     * if the extensionDescriptor's data fields are empty
     */
    private final List<Extension> exts;

    /**
     * Constructs a {@code MatchCriteria} using the specified builder
     * 
     * @param builder the {@code Builder} that contains the state and value
     */
    private MatchCriteria(Builder builder) {
        // List fields hold the builder's own copies, made in its setters, not the caller's lists.
        super();
        this.aaid = builder.aaid;
        this.vendorID = builder.vendorID;
        this.keyIDs = builder.keyIDs;
        this.userVerification = builder.userVerification;
        this.keyProtection = builder.keyProtection;
        this.matcherProtection = builder.matcherProtection;
        this.attachmentHint = builder.attachmentHint;
        this.tcDisplay = builder.tcDisplay;
        this.authenticationAlgorithms = builder.authenticationAlgorithms;
        this.assertionSchemes = builder.assertionSchemes;
        this.attestationTypes = builder.attestationTypes;
        this.authenticatorVersion = builder.authenticatorVersion;
        this.exts = builder.exts;
    }

    /**
     * Converts JSON into a {@code MatchCriteria}.
     * 
     * @param jsonDataStr a string containing JSON.
     * @return a {@link Message} corresponding to the JSON string.
     * @throws IllegalArgumentException if {@code jsonDataStr} is bad JSON or does not match.
     */
    public static MatchCriteria fromJson(String jsonDataStr) {
        // All parse failures are rethrown as IllegalArgumentException so callers see one exception
        // type.
        MatchCriteria message;
        try {
            message = JsonHelper.fromJson(jsonDataStr, MatchCriteria.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        // This must precede validate(), which dereferences fields of message.
        Preconditions.checkArgument(message != null, "gson.fromJson() return NULL");
        message.validate();
        return message;
    }

    /**
     * Returns a new {@link Builder} without any field.
     * 
     * @return The new {@code Builder} instance.
     */
    public static Builder newBuilder() {
        // Every field starts null, meaning "not present"; an empty MatchCriteria passes
        // validate().
        return new Builder();
    }

    /**
     * Gets the {@code aaid} list of {@code MatchCriteria}.
     * 
     * @return {@code aaid}
     */
    public List<String> getAaidList() {
        return (this.aaid == null) ? null : ImmutableList.copyOf(this.aaid);
    }

    /**
     * Gets the {@code assertionSchemes} list of {@code MatchCriteria}.
     * 
     * @return {@code assertionSchemes}
     */
    public List<String> getAssertionSchemeList() {
        return (this.assertionSchemes == null) ? null : ImmutableList.copyOf(this.assertionSchemes);
    }

    /**
     * Gets the {@code attachmentHint} value of {@code MatchCriteria}.
     * 
     * @return {@code attachmentHint}
     */
    public Integer getAttachmentHint() {
        return this.attachmentHint;
    }

    /**
     * Gets the {@code attestationTypes} list of {@code MatchCriteria}.
     * 
     * @return {@code attestationTypes}
     */
    public List<Short> getAttestationTypeList() {
        return (this.attestationTypes == null) ? null : ImmutableList.copyOf(this.attestationTypes);
    }

    /**
     * Gets the {@code authenticationAlgorithms} list of {@code MatchCriteria}.
     * 
     * @return {@code authenticationAlgorithms}
     */
    public List<Short> getAuthenticationAlgorithmList() {
        return (this.authenticationAlgorithms == null) ? null : ImmutableList.copyOf(this.authenticationAlgorithms);
    }

    /**
     * Gets the {@code authenticatorVersion} value of {@code MatchCriteria}.
     * 
     * @return {@code authenticatorVersion}
     */
    public Short getAuthenticatorVersion() {
        return this.authenticatorVersion;
    }

    /**
     * Gets the {@code exts} list of {@code MatchCriteria}.
     * 
     * @return {@code exts}
     */
    public List<Extension> getExtensionList() {
        return (this.exts == null) ? null : ImmutableList.copyOf(this.exts);
    }

    /**
     * Gets the {@code keyIDs} list of {@code MatchCriteria}.
     * 
     * @return {@code keyIDs}
     */
    public List<String> getKeyIdList() {
        return (this.keyIDs == null) ? null : ImmutableList.copyOf(this.keyIDs);
    }

    /**
     * Gets the {@code keyProtection} value of {@code MatchCriteria}.
     * 
     * @return {@code keyProtection}
     */
    public Short getKeyProtection() {
        return this.keyProtection;
    }

    /**
     * Gets the {@code matcherProtection} value of {@code MatchCriteria}.
     * 
     * @return {@code matcherProtection}
     */
    public Short getMatcherProtection() {
        return this.matcherProtection;
    }

    /**
     * Gets the {@code tcDisplay} value of {@code MatchCriteria}.
     * 
     * @return {@code tcDisplay}
     */
    public Short getTcDisplay() {
        return this.tcDisplay;
    }

    /**
     * Gets the {@code userVerification} value of {@code MatchCriteria}.
     * 
     * @return {@code userVerification}
     */
    public Integer getUserVerification() {
        return this.userVerification;
    }

    /**
     * Gets the {@code vendorID} list of {@code MatchCriteria}.
     * 
     * @return {@code vendorID}
     */
    public List<String> getVendorIdList() {
        return (this.vendorID == null) ? null : ImmutableList.copyOf(this.vendorID);
    }

    /**
     * Converts this {@code MatchCriteria} into JSON.
     *
     * @return JSON representation string of this object
     */
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "MatchCriteria{aaid=" + this.aaid + ", vendorID=" + this.vendorID + ", keyIDs=" + this.keyIDs
                + ", userVerification=" + UserVerification.stringValueOf(this.userVerification) + ", keyProtection="
                + KeyProtection.stringValueOf(this.keyProtection) + ", matcherProtection="
                + MatcherProtection.stringValueOf(this.matcherProtection) + ", attachmentHint="
                + AttachmentHint.stringValueOf(this.attachmentHint) + ", tcDisplay="
                + TcDisplay.stringValueOf(this.tcDisplay) + ", authenticationAlgorithms="
                + this.authenticationAlgorithms + ", assertionSchemes=" + this.assertionSchemes
                + ", attestationTypes=" + this.attestationTypes + ", authenticatorVersion="
                + this.authenticatorVersion + ", exts=" + this.exts + "}";
    }

    /**
     * Validates this {@code MatchCriteria} instance.
     * 
     * @throws IllegalStateException if aaid list is EMPTY.<br>
     *         if aaid list has invalid AAID format.<br>
     *         if vendorID list is EMPTY.<br>
     *         if vendorID list has invalid VendorID format.<br>
     *         if keyIDs list is EMPTY.<br>
     *         if keyIDs list has NOT encoded as base64url.<br>
     *         if keyIDs list has invalid KeyID format.<br>
     *         if userVerification is invalid value.<br>
     *         if keyProtection is invalid value.<br>
     *         if matcherProtection is invalid value.<br>
     *         if attachmentHint is invalid value.<br>
     *         if tcDisplay is invalid value.<br>
     *         if authenticationAlgorithms list is EMPTY.<br>
     *         if authenticationAlgorithms list has invalid value.<br>
     *         if assertionSchemes list is EMPTY.<br>
     *         if assertionSchemes list has invalid value.<br>
     *         if attestationTypes list is EMPTY.<br>
     *         if attestationTypes list has invalid value.<br>
     *         if authenticatorVersion is invalid value.<br>
     *         if exts list is EMPTY.<br>
     *         if each Extension is invalid.<br>
     */
    @Override
    public void validate() {
        // A null list means the criterion is absent and is skipped; a present but empty list is
        // rejected.
        if (this.aaid != null) {
            Preconditions.checkState(!this.aaid.isEmpty(), "aaid is EMPTY");
            for (String aaidEntry : this.aaid) {
                // Null entries are rejected before format checks so a validator never receives
                // null.
                Preconditions.checkState(aaidEntry != null, "aaid has NULL");
                Preconditions.checkState(TypeValidator.isValidAaid(aaidEntry), "AAID list has INVALID aaid format");
            }
        }
        if (this.vendorID != null) {
            Preconditions.checkState(!this.vendorID.isEmpty(), "vendorID is EMPTY");
            for (String vendorIDEntry : this.vendorID) {
                Preconditions.checkState(vendorIDEntry != null, "vendorID has NULL");
                // Each vendor ID must be exactly four hex digits in either case, for example
                // "1A2B" or "00ff"; "1A2" or "1A2BC" fails.
                Preconditions.checkState(vendorIDEntry.matches("\\p{XDigit}{4}"), "VendorID list has INVALID VendorID format");
            }
        }
        if (this.keyIDs != null) {
            Preconditions.checkState(!this.keyIDs.isEmpty(), "keyIDs is EMPTY");
            for (String keyIDsEntry : this.keyIDs) {
                Preconditions.checkState(keyIDsEntry != null, "keyIDs has NULL");
                // isValidKeyId signals bad base64url with IllegalArgumentException; a false result
                // means the decoded length is outside the stated range.
                try {
                    Preconditions.checkState(TypeValidator.isValidKeyId(keyIDsEntry),
                            "Length of decoded keyIDs has invalid KeyID(min:32, max:2048)");
                } catch (IllegalArgumentException e) {
                    // Converted to IllegalStateException so validate() reports all failures with
                    // one exception type.
                    throw new IllegalStateException("keyIDs has NOT encoded as base64url");
                }
            }
        }
        // Scalar criteria are checked only when present; null means the criterion is not set.
        if (this.userVerification != null) {
            Preconditions.checkState(UserVerification.contains(this.userVerification), "userVerification is invalid value(cur:%s)",
                    this.userVerification);
        }
        if (this.keyProtection != null) {
            Preconditions.checkState(KeyProtection.contains(this.keyProtection), "keyProtection is invalid value(cur:%s)",
                    this.keyProtection);
        }
        if (this.matcherProtection != null) {
            Preconditions.checkState(MatcherProtection.contains(this.matcherProtection), "matcherProtection is invalid value(cur:%s)",
                    this.matcherProtection);
        }
        if (this.attachmentHint != null) {
            Preconditions.checkState(AttachmentHint.contains(this.attachmentHint), "attachmentHint is invalid value(cur:%s)",
                    this.attachmentHint);
        }
        if (this.tcDisplay != null) {
            Preconditions.checkState(TcDisplay.contains(this.tcDisplay), "tcDisplay is invalid value(cur:%s)", this.tcDisplay);
        }
        // Same pattern as the other lists: absent is allowed, empty is rejected, and every entry
        // must be non-null and a known value.
        if (this.authenticationAlgorithms != null) {
            Preconditions.checkState(!this.authenticationAlgorithms.isEmpty(), "authenticationAlgorithms is EMPTY");
            for (Short authenticationAlgorithmsEntry : this.authenticationAlgorithms) {
                Preconditions.checkState(authenticationAlgorithmsEntry != null, "authenticationAlgorithms has NULL");
                Preconditions.checkState(AuthenticationAlgorithm.contains(authenticationAlgorithmsEntry),
                        "authenticationAlgorithms has INVALID value");
            }
        }
        if (this.assertionSchemes != null) {
            Preconditions.checkState(!this.assertionSchemes.isEmpty(), "assertionSchemes is EMPTY");
            for (String assertionSchemesEntry : this.assertionSchemes) {
                Preconditions.checkState(assertionSchemesEntry != null, "assertionSchemes has NULL");
                Preconditions.checkState(AssertionSchemes.contains(assertionSchemesEntry), "assertionSchemes has INVALID value");
            }
        }
        if (this.attestationTypes != null) {
            Preconditions.checkState(!this.attestationTypes.isEmpty(), "attestationTypes is EMPTY");
            for (Short attestationTypesEntry : this.attestationTypes) {
                Preconditions.checkState(attestationTypesEntry != null, "attestationTypes has NULL");
                Preconditions.checkState(TagType.containAttestationType(attestationTypesEntry), "attestationTypes has INVALID value");
            }
        }
        if (this.authenticatorVersion != null) {
            Preconditions.checkState(TypeValidator.isUnsignedShort(this.authenticatorVersion),
                    "authenticatorVersion is invalid value(cur:%s)", this.authenticatorVersion);
        }
        // Each Extension is validated again here because JSON-built instances bypass Extension's
        // own builder.
        if (this.exts != null) {
            Preconditions.checkState(!this.exts.isEmpty(), "exts is EMPTY");
            for (Extension extsEntry : this.exts) {
                Preconditions.checkState(extsEntry != null, "exts has NULL");
                extsEntry.validate();
            }
        }
    }

    /**
     * A builder for {@link MatchCriteria}.
     */
    public static final class Builder implements Message.Builder {
        private List<String> aaid;
        private List<String> vendorID;
        private List<String> keyIDs;
        private Integer userVerification;
        private Short keyProtection;
        private Short matcherProtection;
        private Integer attachmentHint;
        private Short tcDisplay;
        private List<Short> authenticationAlgorithms;
        private List<String> assertionSchemes;
        private List<Short> attestationTypes;
        private Short authenticatorVersion;
        private List<Extension> exts;

        /**
         * Fabricates a {@link MatchCriteria} using the fields of this builder.
         * 
         * @return {@link MatchCriteria} value
         * @throws IllegalStateException with a descriptive message if any field does not meet its constraints
         */
        @Override
        public MatchCriteria build() {
            // The builder does not check fields in its setters; all checks happen here in one
            // validate() call.
            MatchCriteria message = new MatchCriteria(this);
            message.validate();
            return message;
        }

        /**
         * Initializes the {@code aaid} list of {@code MatchCriteria}.
         * 
         * @param aaidList list of {@code aaid}
         * @return this {@code Builder} object
         */
        public Builder setAaidList(List<String> aaidList) {
            // A null argument leaves any earlier value in place, so a set list cannot be cleared
            // back to absent through this setter.
            if (aaidList != null) {
                // The list is copied so later changes to the caller's list do not affect the built
                // MatchCriteria.
                this.aaid = new ArrayList<String>(aaidList);
            }
            return this;
        }

        /**
         * Initializes the {@code assertionSchemes} list of {@code MatchCriteria}.
         * 
         * @param assertionSchemeList list of {@code assertionSchemes}
         * @return this {@code Builder} object
         */
        public Builder setAssertionSchemeList(List<String> assertionSchemeList) {
            if (assertionSchemeList != null) {
                this.assertionSchemes = new ArrayList<String>(assertionSchemeList);
            }
            return this;
        }

        /**
         * Initializes the {@code attachmentHint} value of {@code MatchCriteria}.
         * 
         * @param attachmentHint value of {@code attachmentHint}
         * @return this {@code Builder} object
         */
        public Builder setAttachmentHint(Integer attachmentHint) {
            // Scalar values are stored unchecked; validate() in build() rejects values that are
            // not in the registry.
            this.attachmentHint = attachmentHint;
            return this;
        }

        /**
         * Initializes the {@code attestationTypes} list of {@code MatchCriteria}.
         * 
         * @param attestationTypeList list of {@code attestationTypes}
         * @return this {@code Builder} object
         */
        public Builder setAttestationTypeList(List<Short> attestationTypeList) {
            if (attestationTypeList != null) {
                this.attestationTypes = new ArrayList<Short>(attestationTypeList);
            }
            return this;
        }

        /**
         * Initializes the {@code authenticationAlgorithms} list of {@code MatchCriteria}.
         * 
         * @param authenticationAlgorithmList list of {@code authenticationAlgorithms}
         * @return this {@code Builder} object
         */
        public Builder setAuthenticationAlgorithmList(List<Short> authenticationAlgorithmList) {
            if (authenticationAlgorithmList != null) {
                this.authenticationAlgorithms = new ArrayList<Short>(authenticationAlgorithmList);
            }
            return this;
        }

        /**
         * Initializes the {@code authenticatorVersion} value of {@code MatchCriteria}.
         * 
         * @param authenticatorVersion value of {@code authenticatorVersion}
         * @return this {@code Builder} object
         */
        public Builder setAuthenticatorVersion(Short authenticatorVersion) {
            this.authenticatorVersion = authenticatorVersion;
            return this;
        }

        /**
         * Initializes the {@code exts} list of {@code MatchCriteria}.
         * 
         * @param extensionList list of {@code exts}
         * @return this {@code Builder} object
         */
        public Builder setExtensionList(List<Extension> extensionList) {
            if (extensionList != null) {
                // The list itself is copied, but the Extension objects inside it are shared with
                // the caller.
                this.exts = new ArrayList<Extension>(extensionList);
            }
            return this;
        }

        /**
         * Initializes the {@code keyIDs} list of {@code MatchCriteria}.
         * 
         * @param keyIdList list of {@code keyIDs}
         * @return this {@code Builder} object
         */
        public Builder setKeyIDList(List<String> keyIdList) {
            if (keyIdList != null) {
                this.keyIDs = new ArrayList<String>(keyIdList);
            }
            return this;
        }

        /**
         * Initializes the {@code keyProtection} value of {@code MatchCriteria}.
         * 
         * @param keyProtection value of {@code keyProtection}
         * @return this {@code Builder} object
         */
        public Builder setKeyProtection(Short keyProtection) {
            this.keyProtection = keyProtection;
            return this;
        }

        /**
         * Initializes the {@code matcherProtection} value of {@code MatchCriteria}.
         * 
         * @param matcherProtection value of {@code matcherProtection}
         * @return this {@code Builder} object
         */
        public Builder setMatcherProtection(Short matcherProtection) {
            this.matcherProtection = matcherProtection;
            return this;
        }

        /**
         * Initializes the {@code tcDisplay} value of {@code MatchCriteria}.
         * 
         * @param tcDisplay value of {@code tcDisplay}
         * @return this {@code Builder} object
         */
        public Builder setTcDisplay(Short tcDisplay) {
            this.tcDisplay = tcDisplay;
            return this;
        }

        /**
         * Initializes the {@code userVerification} value of {@code MatchCriteria}.
         * 
         * @param userVerification value of {@code userVerification}
         * @return this {@code Builder} object
         */
        public Builder setUserVerification(Integer userVerification) {
            this.userVerification = userVerification;
            return this;
        }

        /**
         * Initializes the {@code vendorID} list of {@code MatchCriteria}.
         * 
         * @param vendorIdList list of {@code vendorID}
         * @return this {@code Builder} object
         */
        public Builder setVendorIdList(List<String> vendorIdList) {
            if (vendorIdList != null) {
                this.vendorID = new ArrayList<String>(vendorIdList);
            }
            return this;
        }
    }
}
