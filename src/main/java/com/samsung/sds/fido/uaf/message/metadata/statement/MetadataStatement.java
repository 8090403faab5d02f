/*
 * Represents an authenticator metadata statement as an immutable object, created either by parsing
 * JSON in fromJson or by the nested Builder, whose newBuilder factories take the required values
 * and whose setters fill the optional ones. Both paths end in validate, so any instance handed out
 * has passed its checks. Those checks cover presence, ranges, registry membership and rules that
 * depend on the listed protocol versions and protocol family. The fields are boxed types, so a
 * JSON document that omits one leaves it null and validate reports it. Getters return
 * ImmutableList copies, and the verification details are stored as nested descriptor lists that
 * are wrapped back into VerificationMethodAndCombinations on each read.
 */
package com.samsung.sds.fido.uaf.message.metadata.statement;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Version;
import com.samsung.sds.fido.uaf.message.registry.AssertionSchemes;
import com.samsung.sds.fido.uaf.message.registry.AttachmentHint;
import com.samsung.sds.fido.uaf.message.registry.AuthenticationAlgorithm;
import com.samsung.sds.fido.uaf.message.registry.KeyProtection;
import com.samsung.sds.fido.uaf.message.registry.MatcherProtection;
import com.samsung.sds.fido.uaf.message.registry.PublicKeyFormat;
import com.samsung.sds.fido.uaf.message.registry.TagType;
import com.samsung.sds.fido.uaf.message.registry.TcDisplay;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

public class MetadataStatement implements Message {

    /**
     * Compared with equals, so case matters: PNG characteristics are only required when
     * tcDisplayContentType is exactly this string and tcDisplay is non-zero.
     */
    private static final String IMAGE_PNG_CONTENT_TYPE = "image/png";

    private final String                aaid;
    private final String                aaguid;
    private final List<String>          attestationCertificateKeyIdentifiers;
    private final String                description;
    private final Short                 authenticatorVersion;
    /**
     * Null is read as uaf by getProtocolFamily, but validate still requires it to be null when no
     * version later than UPV10 is listed.
     */
    private final ProtocolFamilies      protocolFamily;
    private final List<Version>         upv;
    private final String                assertionScheme;
    private final Short                 authenticationAlgorithm;
    private final Short                 publicKeyAlgAndEncoding;
    private final List<Short>           attestationTypes;
    /**
     * Each inner list holds the descriptors of one VerificationMethodAndCombinations entry; the
     * nesting is unwrapped by the Builder and rebuilt by getUserVerificationDetailList.
     */
    private final List<List<
            VerificationMethodDescriptor>>
                                        userVerificationDetails;
    private final Short                 keyProtection;
    private final Short                 matcherProtection;
    /**
     * Held as Integer rather than Short and range-checked with isUnsignedLong in validate.
     */
    private final Integer               attachmentHint;
    private final Boolean               isSecondFactorOnly;
    private final Short                 tcDisplay;
    private final String                tcDisplayContentType;
    private final List<
            DisplayPngCharacteristicsDescriptor>
                                        tcDisplayPNGCharacteristics;
    /**
     * Each entry must decode with Guava's base64 decoder, or validate fails.
     */
    private final List<String>          attestationRootCertificates;
    private final String                icon;

    /**
     * Takes the builder's list references as they are, so the statement and the builder that made
     * it refer to the same list objects.
     */
    private MetadataStatement(Builder builder) {
        this.aaid = builder.aaid;
        this.aaguid = builder.aaguid;
        this.attestationCertificateKeyIdentifiers
                = builder.attestationCertificateKeyIdentifiers;
        this.description = builder.description;
        this.authenticatorVersion = builder.authenticatorVersion;
        this.protocolFamily = builder.protocolFamily;
        this.upv = builder.upv;
        this.assertionScheme = builder.assertionScheme;
        this.authenticationAlgorithm = builder.authenticationAlgorithm;
        this.publicKeyAlgAndEncoding = builder.publicKeyAlgAndEncoding;
        this.attestationTypes = builder.attestationTypes;
        this.userVerificationDetails = builder.userVerificationDetails;
        this.keyProtection = builder.keyProtection;
        this.matcherProtection = builder.matcherProtection;
        this.attachmentHint = builder.attachmentHint;
        this.isSecondFactorOnly = builder.isSecondFactorOnly;
        this.tcDisplay  = builder.tcDisplay;
        this.tcDisplayContentType = builder.tcDisplayContentType;
        this.tcDisplayPNGCharacteristics = builder.tcDisplayPNGCharacteristics;
        this.attestationRootCertificates = builder.attestationRootCertificates;
        this.icon = builder.icon;
    }

    /**
     * A malformed document or a parse failure surfaces as IllegalArgumentException, while a
     * document that parses but breaks a rule surfaces as the IllegalStateException thrown by
     * validate.
     */
    public static MetadataStatement fromJson(String json) {
        MetadataStatement msg;
        boolean isOK;
        try {
            msg = JsonHelper.fromJson(json, MetadataStatement.class);
            // Every catch branch throws, so msg is always assigned once control passes this try
            // block, and only the null result has to be checked afterwards.
            isOK = msg != null;
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        // A null parse result is turned into an IllegalArgumentException here, the same type the
        // catch blocks produce.
        Preconditions.checkArgument(isOK, "gson.fromJson() return NULL");

        // Validation runs before the object is returned, so a parsed statement that fails any rule
        // is never handed to the caller.
        msg.validate();
        return msg;
    }

    /**
     * Leaves aaid null; when upv contains UPV10 or the family resolves to uaf, setAaid must be
     * called before build or validate fails with "aaid is NULL". The primitive parameters are
     * boxed into the builder, so those values can never be null.
     */
    public static Builder newBuilder(String description,
                                     short authenticatorVersion,
                                     List<Version> upv,
                                     String assertionScheme,
                                     short authenticationAlgorithm,
                                     short publicKeyAlgorithm,
                                     List<Short> attestationTypes,
                                     List<VerificationMethodAndCombinations
                                             > userVerificationDetails,
                                     short keyProtection,
                                     short matcherProtection,
                                     int attachmentHint,
                                     boolean isSecondFactorOnly,
                                     short tcDisplay,
                                     List<String> attestationRootCertificates,
                                     String icon) {
        return new Builder(description,
                           authenticatorVersion,
                           upv,
                           assertionScheme,
                           authenticationAlgorithm,
                           publicKeyAlgorithm,
                           attestationTypes,
                           userVerificationDetails,
                           keyProtection,
                           matcherProtection,
                           attachmentHint,
                           isSecondFactorOnly,
                           tcDisplay,
                           attestationRootCertificates,
                           icon);
    }

    /**
     * Same as the other factory, but also sets aaid through setAaid, so aaid and the required
     * values are supplied in a single call.
     */
    public static Builder newBuilder(String aaid,
                                     String description,
                                     short authenticatorVersion,
                                     List<Version> upv,
                                     String assertionScheme,
                                     short authenticationAlgorithm,
                                     short publicKeyAlgorithm,
                                     List<Short> attestationTypes,
                                     List<VerificationMethodAndCombinations
                                             > userVerificationDetails,
                                     short keyProtection,
                                     short matcherProtection,
                                     int attachmentHint,
                                     boolean isSecondFactorOnly,
                                     short tcDisplay,
                                     List<String> attestationRootCertificates,
                                     String icon) {
        return new Builder(aaid,
                           description,
                           authenticatorVersion,
                           upv,
                           assertionScheme,
                           authenticationAlgorithm,
                           publicKeyAlgorithm,
                           attestationTypes,
                           userVerificationDetails,
                           keyProtection,
                           matcherProtection,
                           attachmentHint,
                           isSecondFactorOnly,
                           tcDisplay,
                           attestationRootCertificates,
                           icon);
    }

    public String getAaguid() {
        return this.aaguid;
    }

    public String getAaid() {
        return this.aaid;
    }

    public String getAssertionScheme() {
        return this.assertionScheme;
    }

    /**
     * Unboxes the field; every instance from fromJson or build has passed validate, which rejects
     * a null attachmentHint, so this getter and the other primitive getters receive a value.
     */
    public int getAttachmentHint() {
        return this.attachmentHint;
    }

    /**
     * Returns null rather than an empty list when the field is absent, because the field is
     * optional; the lists copied unconditionally below are ones validate requires to be non-null.
     */
    public List<String> getAttestationCertificateKeyIdentifiers() {
        return attestationCertificateKeyIdentifiers == null
                ? null : ImmutableList.copyOf(attestationCertificateKeyIdentifiers);
    }

    /**
     * validate has rejected null lists and null elements here, so ImmutableList.copyOf, which
     * rejects null elements, does not throw.
     */
    public List<String> getAttestationRootCertificateList() {
        return ImmutableList.copyOf(this.attestationRootCertificates);
    }

    public List<Short> getAttestationTypeList() {
        return ImmutableList.copyOf(this.attestationTypes);
    }

    public short getAuthenticationAlgorithm() {
        return this.authenticationAlgorithm;
    }

    public short getAuthenticatorVersion() {
        return this.authenticatorVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return this.icon;
    }

    public short getKeyProtection() {
        return this.keyProtection;
    }

    public short getMatcherProtection() {
        return this.matcherProtection;
    }

    /**
     * Substituting uaf for null matches how validate decides whether aaid is required, so callers
     * see the same family that validation used.
     */
    public ProtocolFamilies getProtocolFamily() {
        return this.protocolFamily == null
                ? ProtocolFamilies.uaf : this.protocolFamily;
    }

    public short getPublicKeyAlgAndEncoding() {
        return this.publicKeyAlgAndEncoding;
    }

    public short getTcDisplay() {
        return this.tcDisplay;
    }

    public String getTcDisplayContentType() {
        return this.tcDisplayContentType;
    }

    /**
     * Null when absent; validate only requires the list when tcDisplay is non-zero and the content
     * type is image/png.
     */
    public List<DisplayPngCharacteristicsDescriptor>
                getTcDisplayPngCharacteristicList() {
        return this.tcDisplayPNGCharacteristics == null
                ? null : ImmutableList.copyOf(this.tcDisplayPNGCharacteristics);
    }

    public List<Version> getUpvList() {
        return ImmutableList.copyOf(this.upv);
    }

    /**
     * Builds new VerificationMethodAndCombinations objects on every call, one per stored inner
     * list, in stored order; the stored nested lists are never handed out.
     */
    public List<VerificationMethodAndCombinations>
                getUserVerificationDetailList() {
        List<VerificationMethodAndCombinations> details
                = new ArrayList<VerificationMethodAndCombinations>();
        VerificationMethodAndCombinations.Builder vmacBuilder;
        for (List<VerificationMethodDescriptor> l :
                                        this.userVerificationDetails) {
            // Copies the inner descriptor list before wrapping it, so the new object cannot reach
            // the stored list.
            vmacBuilder = VerificationMethodAndCombinations
                    .newBuilder(ImmutableList.copyOf(l));
            details.add(vmacBuilder.build());
        }
        return ImmutableList.copyOf(details);
    }

    public boolean isSecondFactorOnly() {
        return this.isSecondFactorOnly;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        // attachmentHint, keyProtection, matcherProtection, tcDisplay and authenticationAlgorithm
        // are shown through their registry stringValueOf lookups, while publicKeyAlgAndEncoding
        // and attestationTypes are printed as raw numbers.
        return  "MetadataStatement{"
                + "aaid='" + this.aaid + '\''
                + ", aaguid='" + this.aaguid + '\''
                + ", attestationCertificateKeyIdentifiers='"
                        + this.attestationCertificateKeyIdentifiers + '\''
                + ", attestationRootCertificates="
                        + this.attestationRootCertificates
                + ", description='" + this.description + '\''
                + ", protocolFamily='" + this.protocolFamily + '\''
                + ", userVerificationDetails="
                        + this.userVerificationDetails
                + ", attachmentHint="
                        + AttachmentHint.stringValueOf(this.attachmentHint)
                + ", keyProtection="
                        + KeyProtection.stringValueOf(this.keyProtection)
                + ", matcherProtection="
                        + MatcherProtection
                            .stringValueOf(this.matcherProtection)
                + ", tcDisplay="
                        + TcDisplay.stringValueOf(this.tcDisplay)
                + ", tcDisplayContentType='" + this.tcDisplayContentType + '\''
                + ", tcDisplayPNGCharacteristics="
                        + this.tcDisplayPNGCharacteristics
                + ", isSecondFactorOnly=" + this.isSecondFactorOnly
                + ", icon='" + this.icon + '\''
                + ", assertionScheme='" + this.assertionScheme + '\''
                + ", authenticationAlgorithm="
                        + AuthenticationAlgorithm
                            .stringValueOf(this.authenticationAlgorithm)
                + ", publicKeyAlgAndEncoding="
                        + this.publicKeyAlgAndEncoding
                + ", attestationTypes=" + this.attestationTypes
                + ", upv=" + this.upv
                + '}';
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure with an
     * IllegalStateException; the upv step must come first because the flags it sets decide which
     * identifier rules apply later. Nested Version, VerificationMethodDescriptor and
     * DisplayPngCharacteristicsDescriptor objects are validated through their own validate calls.
     */
    @Override
    public void validate() {
        // upv
        Preconditions.checkState(this.upv != null, "upv is NULL");
        Preconditions.checkState(!this.upv.isEmpty(), "upv is EMPTY");
        // Becomes true when any listed version compares above UPV10; it means the statement may
        // use the identifier fields and the protocol family that a UPV10-only statement may not.
        boolean isSupportedUpv = false;
        for (Version v : this.upv) {
            Preconditions.checkState(v != null, "upv has NULL");
            v.validate();
            // Each version is validated before it is compared, so compareTo only sees versions
            // that passed their own checks.
            if (v.compareTo(Version.UPV10) > 0) {
                isSupportedUpv = true;
            }
        }
        boolean isUPV10 = this.upv.contains(Version.UPV10);
        // A list must contain UPV10 itself or some version above it; a list whose every version
        // compares below UPV10 is rejected here.
        if (isUPV10 == false && isSupportedUpv == false) {
            throw new IllegalStateException(
                    "check metadata statement upv");
        }

        // Fields not supported in UPV 1.0
        if (isSupportedUpv == false) {
            // Runs when no version is above UPV10, i.e. upv holds UPV10 and perhaps lower
            // versions; then aaguid, protocolFamily and attestationCertificateKeyIdentifiers must
            // all be absent.
            Preconditions.checkState(this.aaguid == null, "aaguid is not supported in this version");
            Preconditions.checkState(this.protocolFamily == null,
                    "protocolFamily is not supported in this version");
            Preconditions.checkState(this.attestationCertificateKeyIdentifiers == null,
                    "attestationCertificateKeyIdentifiers is not "
                            + "supported in this version");
        }

        //aaid
        if (isUPV10 || ProtocolFamilies.uaf == this.getProtocolFamily()) {
            // For example, upv holding UPV10 and a later version with family fido2 still needs
            // aaid, because isUPV10 alone triggers this check; upv with only later versions and
            // family u2f does not.
            Preconditions.checkState(this.aaid != null, "aaid is NULL");
        }
        // aaid is checked for emptiness and format whenever it is present, even when it is not
        // required.
        if (this.aaid != null) {
            Preconditions.checkState(!this.aaid.isEmpty(), "aaid is EMPTY");

            Preconditions.checkState(TypeValidator.isValidAaid(this.aaid),
                    "aaid is INVALID format");
        }

        // aaguid
        if (ProtocolFamilies.fido2 == this.getProtocolFamily()) {
            // A fido2 family can only get this far when a version above UPV10 is listed, since a
            // non-null family is rejected otherwise.
            Preconditions.checkState(this.aaguid != null, "aaguid is NULL");
        }

        if (this.aaguid != null) {
            Preconditions.checkState(!this.aaguid.isEmpty(), "aaguid is EMPTY");

            Preconditions.checkState(TypeValidator.isValidAaguid(this.aaguid),
                    "aaguid is INVALID format");
        }

        // Without aaid and aaguid the statement must carry at least one key identifier; this case
        // is reachable only when aaid is not required, e.g. family u2f with only versions above
        // UPV10 and no aaguid.
        if (this.aaid == null && this.aaguid == null) {
            Preconditions.checkState(
                this.attestationCertificateKeyIdentifiers != null
                && !this.attestationCertificateKeyIdentifiers.isEmpty(),
                "attestationCertificateKeyIdentifiers must have any value if"
                        + " both of aaid and aaguid are null");
        }

        // attestationCertificateKeyIdentifiers
        if (this.attestationCertificateKeyIdentifiers != null
                && !this.attestationCertificateKeyIdentifiers.isEmpty()) {
            // Every entry must be non-null, non-empty and in the format TypeValidator accepts; a
            // null or empty list skips these checks and is only caught by the earlier rule when
            // both aaid and aaguid are null.
            for (String attestationCertificateKeyIdentifier
                    : this.attestationCertificateKeyIdentifiers) {
                Preconditions.checkState(attestationCertificateKeyIdentifier != null,
                        "attestationCertificateKeyIdentifier is NULL");
                Preconditions.checkState(!attestationCertificateKeyIdentifier.isEmpty(),
                        "attestationCertificateKeyIdentifier is EMPTY");
                Preconditions.checkState(TypeValidator
                        .isValidAttestationCertificateKeyIdentifier(
                                attestationCertificateKeyIdentifier),
                        "attestationCertificateKeyIdentifier is "
                                + "INVALID format");
            }
        }

        // description
        Preconditions.checkState(this.description != null, "description is NULL");
        // An empty description is rejected as well as a null one.
        Preconditions.checkState(!this.description.isEmpty(), "description is EMPTY");

        // authenticatorVersion
        Preconditions.checkState(this.authenticatorVersion != null, "authenticatorVersion is NULL");

        // The message has no placeholder, so Guava's checkState appends the value in square
        // brackets after the text; the other "invalid value" checks below build their messages the
        // same way.
        Preconditions.checkState(TypeValidator
                .isUnsignedShort(this.authenticatorVersion.shortValue()),
                "authenticatorVersion is invalid value : ",
                this.authenticatorVersion);

        // assertionScheme
        Preconditions.checkState(this.assertionScheme != null, "assertionScheme is NULL");
        // The scheme string must be one that the AssertionSchemes registry contains.
        Preconditions.checkState(AssertionSchemes.contains(this.assertionScheme),
                "assertionScheme isn't supported");

        // authenticationAlgorithm
        Preconditions.checkState(this.authenticationAlgorithm != null,
                "authenticationAlgorithm is NULL");

        Preconditions.checkState(TypeValidator
                .isUnsignedShort(this.authenticationAlgorithm.shortValue()),
                "authenticationAlgorithm is invalid value : ",
                this.authenticationAlgorithm);

        // Range is checked before registry membership, so an out-of-range value fails with the
        // "invalid value" message rather than "isn't supported".
        Preconditions.checkState(AuthenticationAlgorithm
                .contains(this.authenticationAlgorithm),
                "authenticationAlg isn't supported");

        // publicKeyAlgAndEncoding
        Preconditions.checkState(this.publicKeyAlgAndEncoding != null,
                "publicKeyAlgAndEncoding is NULL");

        Preconditions.checkState(TypeValidator
                .isUnsignedShort(this.publicKeyAlgAndEncoding.shortValue()),
                "publicKeyAlgAndEncoding is invalid value : ",
                this.publicKeyAlgAndEncoding);

        // The value must be one that the PublicKeyFormat registry contains.
        Preconditions.checkState(PublicKeyFormat.contains(
                this.publicKeyAlgAndEncoding.shortValue()),
                "publicKeyAlgAndEncoding isn't supported");

        // attestationTypes
        Preconditions.checkState(this.attestationTypes != null, "attestationTypes is NULL");
        // At least one attestation type is required.
        Preconditions.checkState(!this.attestationTypes.isEmpty(), "attestationTypes is EMPTY");
        for (Short at : this.attestationTypes) {
            Preconditions.checkState(at != null, "attestationTypes have NULL");

                // Each type is checked in turn for null, range and membership, and the first bad
                // entry stops validation.
                Preconditions.checkState(TypeValidator.isUnsignedShort(at.shortValue()),
                        "attestationTypes have invalid value : ", at);

            // Membership is checked against the attestation types known to TagType.
            Preconditions.checkState(TagType.containAttestationType(at),
                    "attestationTypes have unsupported type");
        }

        // userVerificationDetails
        Preconditions.checkState(this.userVerificationDetails != null,
                "userVerificationDetails is NULL");
        // Only a null outer list is rejected; an empty outer list passes, while each inner list
        // must be non-null, non-empty and made of descriptors that pass their own validate.
        for (List<VerificationMethodDescriptor> l
                : this.userVerificationDetails) {

            Preconditions.checkState(l != null, "userVerificationDetails has NULL");
            Preconditions.checkState(!l.isEmpty(), "userVerificationDetails has EMPTY");

            for (VerificationMethodDescriptor v : l) {
                Preconditions.checkState(v != null, "descriptors has NULL");
                v.validate();
            }
        }

        // keyProtection
        Preconditions.checkState(this.keyProtection != null, "keyProtection is NULL");

        // The protection value must be in range and also be one that the KeyProtection registry
        // contains.
        Preconditions.checkState(TypeValidator
                .isUnsignedShort(this.keyProtection.shortValue()),
                "keyProtection is invalid value : ",
                this.keyProtection);

        Preconditions.checkState(KeyProtection.contains(this.keyProtection),
                "keyProtection isn't supported");

        // matcherProtection
        Preconditions.checkState(this.matcherProtection != null, "matcherProtection is NULL");

        // The matcher value must be in range and also be one that the MatcherProtection registry
        // contains.
        Preconditions.checkState(TypeValidator
                .isUnsignedShort(this.matcherProtection.shortValue()),
                "matcherProtection is invalid value : ",
                this.matcherProtection);

        Preconditions.checkState(MatcherProtection.contains(this.matcherProtection),
                "matcherProtection isn't supported");

        // attachmentHint
        Preconditions.checkState(this.attachmentHint != null, "attachmentHint is NULL");

        // Checked with isUnsignedLong on the int value, in contrast to the short-valued fields,
        // and then against the AttachmentHint registry.
        Preconditions.checkState(TypeValidator
                .isUnsignedLong(this.attachmentHint.intValue()),
                "attachmentHint is invalid value : ",
                this.attachmentHint);

        Preconditions.checkState(AttachmentHint.contains(this.attachmentHint),
                "attachmentHint isn't supported");

        // isSecondFactorOnly
        Preconditions.checkState(this.isSecondFactorOnly != null, "isSecondFactorOnly is NULL");

        // tcDisplay
        Preconditions.checkState(this.tcDisplay != null, "tcDisplay is NULL");
        Preconditions.checkState(TypeValidator
                .isUnsignedShort(this.tcDisplay.shortValue()),
                "tcDisplay is invalid value : ", this.tcDisplay);

        // Zero is accepted even when the TcDisplay registry does not contain it; any other value
        // must be in the registry.
        Preconditions.checkState(this.tcDisplay == 0
                || TcDisplay.contains(this.tcDisplay),
                "tcDisplay is invalid value : ", this.tcDisplay);

        // tcDisplayContentType
        if (this.tcDisplay != 0) {
            // A non-zero tcDisplay requires a content type.
            Preconditions.checkState(this.tcDisplayContentType != null,
                    "tcDisplayContentType is NULL");
        }
        // A content type that is present must be non-empty even when tcDisplay is zero, in which
        // case it is not otherwise required.
        if (this.tcDisplayContentType != null) {
            Preconditions.checkState(!this.tcDisplayContentType.isEmpty(),
                    "tcDisplayContentType is EMPTY");
        }

        // tcDisplayPNGCharacteristics
        if (this.tcDisplay != 0
                && IMAGE_PNG_CONTENT_TYPE.equals(this.tcDisplayContentType)) {
            // For example, a non-zero tcDisplay with content type "text/plain" skips this block,
            // and any PNG characteristics list is then not examined at all.
            Preconditions.checkState(this.tcDisplayPNGCharacteristics != null,
                    "tcDisplayPNGCharacteristics is NULL");
            Preconditions.checkState(!this.tcDisplayPNGCharacteristics.isEmpty(),
                    "tcDisplayPNGCharacteristics is EMPTY");
            for (DisplayPngCharacteristicsDescriptor v
                    : this.tcDisplayPNGCharacteristics) {
                Preconditions.checkState(v != null, "tcDisplayPNGCharacteristics has NULL");
                v.validate();
            }
        }

        // attestationRootCertificates
        Preconditions.checkState(this.attestationRootCertificates != null,
                "attestationRootCertificates is NULL");
        // An empty list passes; each entry must be non-null, non-empty and decodable.
        for (String c : this.attestationRootCertificates) {
            Preconditions.checkState(c != null, "attestationRootCertificates has NULL");
            Preconditions.checkState(!c.isEmpty(), "attestationRootCertificates has EMPTY");
            try {
                // The decoded bytes are discarded; only whether decoding succeeds matters.
                BaseEncoding.base64().decode(c);
            } catch (IllegalArgumentException e) {
                // Converts the decoder's IllegalArgumentException so that every failure from
                // validate has the same exception type.
                throw new IllegalStateException(
                        "attestationRootCertificates "
                                + "has NOT encoded as base64url");
            }
        }

        // icon
        Preconditions.checkState(this.icon != null, "icon is NULL");
        // An empty icon is rejected as well as a null one.
        Preconditions.checkState(!this.icon.isEmpty(), "icon is EMPTY");
    }

    /**
     * Final fields hold values fixed at construction; non-final fields are filled by setters or
     * copied only when the argument is non-null. build can be called more than once, and each call
     * makes a new statement that shares this builder's list objects.
     */
    public static final class Builder implements Message.Builder {
        private       String                aaid;
        private       String                aaguid;
        private       List<String>          attestationCertificateKeyIdentifiers;
        private final String                description;
        private final Short                 authenticatorVersion;
        private       ProtocolFamilies      protocolFamily;
        /**
         * Left null when the factory receives a null list, so validate later reports "upv is
         * NULL".
         */
        private       List<Version>         upv;
        private final String                assertionScheme;
        private final Short                 authenticationAlgorithm;
        private final Short                 publicKeyAlgAndEncoding;
        private       List<Short>           attestationTypes;
        private       List<List<
                VerificationMethodDescriptor>>
                                            userVerificationDetails;
        private final Short                 keyProtection;
        private final Short                 matcherProtection;
        private final Integer               attachmentHint;
        private final Boolean               isSecondFactorOnly;
        private final Short                 tcDisplay;
        private       String                tcDisplayContentType;
        private       List<
                DisplayPngCharacteristicsDescriptor>
                                            tcDisplayPNGCharacteristics;
        private       List<String>          attestationRootCertificates;
        private final String                icon;

        /**
         * Copies the list arguments into new ArrayLists so later changes by the caller do not
         * reach the statement; null lists stay null for validate to report instead of being
         * replaced with empty ones.
         */
        private Builder(String description,
                        short authenticatorVersion,
                        List<Version> upv,
                        String assertionScheme,
                        short authenticationAlgorithm,
                        short publicKeyAlgorithm,
                        List<Short> attestationTypes,
                        List<VerificationMethodAndCombinations>
                                                        userVerificationDetails,
                        short keyProtection,
                        short matcherProtection,
                        int attachmentHint,
                        boolean isSecondFactorOnly,
                        short tcDisplay,
                        List<String> attestationRootCertificates,
                        String icon) {
            this.description = description;
            this.authenticatorVersion = authenticatorVersion;
            if (upv != null) {
                this.upv = new ArrayList<Version>(upv);
            }
            this.assertionScheme = assertionScheme;
            this.authenticationAlgorithm = authenticationAlgorithm;
            this.publicKeyAlgAndEncoding = publicKeyAlgorithm;
            if (attestationTypes != null) {
                this.attestationTypes = new ArrayList<Short>(attestationTypes);
            }
            // Unwraps each combination into a copy of its descriptor list, giving the nested form
            // that validate and getUserVerificationDetailList work with.
            if (userVerificationDetails != null) {
                List<List<VerificationMethodDescriptor>> details
                        = new ArrayList<List<VerificationMethodDescriptor>>();
                for (VerificationMethodAndCombinations vmac
                        : userVerificationDetails) {
                    if (vmac != null) {
                        details.add(
                        new ArrayList<VerificationMethodDescriptor>
                                (vmac.getVerificationMethodDescriptorList()));
                    } else {
                        // A null entry is kept in place rather than dropped, so validate rejects
                        // it with "userVerificationDetails has NULL".
                        details.add(null);
                    }
                }
                this.userVerificationDetails = details;
            }
            this.keyProtection = keyProtection;
            this.matcherProtection = matcherProtection;
            this.attachmentHint = attachmentHint;
            this.isSecondFactorOnly = isSecondFactorOnly;
            this.tcDisplay = tcDisplay;
            if (attestationRootCertificates != null) {
                this.attestationRootCertificates
                        = new ArrayList<String>(attestationRootCertificates);
            }
            this.icon = icon;
        }

        private Builder(String aaid,
                        String description,
                        short authenticatorVersion,
                        List<Version> upv,
                        String assertionScheme,
                        short authenticationAlgorithm,
                        short publicKeyAlgorithm,
                        List<Short> attestationTypes,
                        List<VerificationMethodAndCombinations
                                                        > userVerificationDetails,
                        short keyProtection,
                        short matcherProtection,
                        int attachmentHint,
                        boolean isSecondFactorOnly,
                        short tcDisplay,
                        List<String> attestationRootCertificates,
                        String icon) {
            // Delegates all shared values to the constructor without aaid, then sets aaid, so both
            // factories produce the same builder state apart from aaid.
            this(description,
                 authenticatorVersion,
                 upv,
                 assertionScheme,
                 authenticationAlgorithm,
                 publicKeyAlgorithm,
                 attestationTypes,
                 userVerificationDetails,
                 keyProtection,
                 matcherProtection,
                 attachmentHint,
                 isSecondFactorOnly,
                 tcDisplay,
                 attestationRootCertificates,
                 icon);
            setAaid(aaid);
        }

        @Override
        public MetadataStatement build() {
            MetadataStatement msg = new MetadataStatement(this);
            msg.validate();
            return msg;
        }

        public Builder setAaguid(String aaguid) {
            this.aaguid = aaguid;
            return this;
        }

        public Builder setAaid(String aaid) {
            this.aaid = aaid;
            return this;
        }

        /**
         * Stores the caller's list without copying it, unlike setTcDisplayPngCharacteristicList;
         * passing null clears the field.
         */
        public Builder setAttestationCertificateKeyIdentifiers(
                List<String> attestationCertificateKeyIdentifiers) {
            this.attestationCertificateKeyIdentifiers
                    = attestationCertificateKeyIdentifiers;
            return this;
        }

        public Builder setProtocolFamily(ProtocolFamilies protocolFamily) {
            this.protocolFamily = protocolFamily;
            return this;
        }

        public Builder setTcDisplayContentType(
                String tcDisplayContentType) {
            this.tcDisplayContentType = tcDisplayContentType;
            return this;
        }

        /**
         * A null argument is ignored and keeps any list set earlier, so this setter cannot clear
         * the field.
         */
        public Builder setTcDisplayPngCharacteristicList(
                List<DisplayPngCharacteristicsDescriptor>
                                        tcDisplayPNGCharacteristics) {
            if (tcDisplayPNGCharacteristics != null) {
                this.tcDisplayPNGCharacteristics
                        = new ArrayList<DisplayPngCharacteristicsDescriptor>(
                                tcDisplayPNGCharacteristics);
            }
            return this;
        }
    }
}
