/*
 * Holds one authenticator's metadata as a UAF message. The Builder boxes its primitive arguments
 * and copies the caller's lists before handing them to the private constructor. fromJson lets Gson
 * fill the same fields by reflection, which bypasses the Builder entirely. Both paths normally end
 * in validate(), which checks that each required field is present, in range and listed in its
 * registry, and throws IllegalStateException on the first failure. Getters unbox the wrapper
 * fields and hand out copied lists, toJson writes the fields as they are, and toString prints
 * numeric codes through the registry classes' names.
 */
package com.samsung.sds.fido.uaf.client.common.message;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Version;
import com.samsung.sds.fido.uaf.message.metadata.statement.DisplayPngCharacteristicsDescriptor;
import com.samsung.sds.fido.uaf.message.registry.AssertionSchemes;
import com.samsung.sds.fido.uaf.message.registry.AttachmentHint;
import com.samsung.sds.fido.uaf.message.registry.AuthenticationAlgorithm;
import com.samsung.sds.fido.uaf.message.registry.KeyProtection;
import com.samsung.sds.fido.uaf.message.registry.MatcherProtection;
import com.samsung.sds.fido.uaf.message.registry.TagType;
import com.samsung.sds.fido.uaf.message.registry.TcDisplay;
import com.samsung.sds.fido.uaf.message.registry.UserVerification;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable description of one authenticator, built through Builder or parsed from JSON; lists
 * handed out by the getters are wrapped by ImmutableList.a rather than returned as the stored fields.
 */
public class Authenticator implements Message {
    /**
     * Compared with tcDisplayContentType in validate(). Being static, it is left out of the Gson
     * JSON form.
     */
    private static final String IMAGE_PNG_CONTENT_TYPE = "image/png";

    private final String title;
    private final String aaid;
    private final String description;
    private final List<Version> supportedUAFVersions;
    private final String assertionScheme;
    /**
     * Wrapper types let JSON input that lacks a key leave the field null, which validate() reports
     * as NULL. The Builder path always boxes a real value into these fields.
     */
    private final Short authenticationAlgorithm;
    private final List<Short> attestationTypes;
    private final Integer userVerification;
    private final Short keyProtection;
    private final Short matcherProtection;
    private final Integer attachmentHint;
    private final Boolean isSecondFactorOnly;
    private final Short tcDisplay;
    private final String tcDisplayContentType;
    private final List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics;

    /**
     * validate() never checks the icon, so it may be null, empty or any length. toString shortens
     * it to 30 characters.
     */
    private final String icon;

    private final List<String> supportedExtensionIDs;


    /**
     * Takes the Builder's lists by reference without copying them again. Two instances built from
     * one Builder therefore share the same list objects, while the Builder's own copies keep them
     * apart from the caller's lists.
     */
    private Authenticator(Builder builder) {
        title = builder.title;
        aaid = builder.aaid;
        description = builder.description;
        supportedUAFVersions = builder.supportedUAFVersions;
        assertionScheme = builder.assertionScheme;
        authenticationAlgorithm = builder.authenticationAlgorithm;
        attestationTypes = builder.attestationTypes;
        userVerification = builder.userVerification;
        keyProtection = builder.keyProtection;
        matcherProtection = builder.matcherProtection;
        attachmentHint = builder.attachmentHint;
        isSecondFactorOnly = builder.isSecondFactorOnly;
        tcDisplay = builder.tcDisplay;
        tcDisplayContentType = builder.tcDisplayContentType;
        tcDisplayPNGCharacteristics = builder.tcDisplayPNGCharacteristics;
        icon = builder.icon;
        supportedExtensionIDs = builder.supportedExtensionIDs;
    }


    /**
     * Gson fills the fields by reflection from JSON keys that match the field names, so the
     * Builder's copying does not apply. Any exception thrown while parsing is wrapped in
     * IllegalArgumentException, and a null result from Gson also ends in IllegalArgumentException
     * via checkArgument. validate() runs outside the try, so content errors surface unwrapped as
     * IllegalStateException.
     */
    public static Authenticator fromJson(String json) {
        Authenticator result = null;
        boolean checkSucceeded = false;

        try {
            result = new Gson().fromJson(json, Authenticator.class);
            checkSucceeded = (result != null);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(checkSucceeded, "gson.fromJson() return NULL");

        result.validate();
        return result;
    }


    /**
     * Forwards every argument unchanged to the Builder constructor. Nothing is checked until
     * build() is called.
     */
    public static Builder newBuilder(String title, String aaid, String description,
                                     List<Version> supportedUAFVersions, String assertionScheme,
                                     short authenticationAlg, List<Short> attestationTypes, int userVerification,
                                     short keyProtection, short matcherProtection, int attachmentHint,
                                     boolean isSecondFactorOnly, short tcDisplay, String tcDisplayContentType,
                                     List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics,
                                     String icon, List<String> supportedExtensionIDs) {
        return new Builder(title, aaid, description, supportedUAFVersions, assertionScheme,
                authenticationAlg, attestationTypes, userVerification, keyProtection, matcherProtection,
                attachmentHint, isSecondFactorOnly, tcDisplay, tcDisplayContentType,
                tcDisplayPNGCharacteristics, icon, supportedExtensionIDs);
    }

    /**
     * Cuts value to its first maxLen characters plus " ..." only when it is longer than maxLen.
     * For example, a 45-character icon with maxLen 30 becomes its first 30 characters followed by
     * " ...". Null, empty and short strings come back unchanged.
     */
    private String toSummaryMessage(String value, int maxLen) {
        String result = value;
        if ((value != null) && !value.isEmpty() && (maxLen < value.length())) {
            result = value.substring(0, maxLen) + " ...";
        }
        return result;
    }


    public String getAaid() {
        return aaid;
    }

    public String getAssertionScheme() {
        return assertionScheme;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException when the field is null. Only an
     * instance that skipped validate() can be in that state, and the same holds for the other
     * primitive getters.
     */
    public int getAttachmentHint() {
        return attachmentHint;
    }

    /**
     * Returns a copy, so callers cannot change the stored list. A null field gives an empty list
     * rather than null.
     */
    public List<Short> getAttestationTypeList() {
        if (attestationTypes == null) {
            return Collections.emptyList();
        }
        return ImmutableList.copyOf(attestationTypes);
    }

    public short getAuthenticationAlgorithm() {
        return authenticationAlgorithm;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public short getKeyProtection() {
        return keyProtection;
    }

    public short getMatcherProtection() {
        return matcherProtection;
    }

    /**
     * A null field gives an empty immutable list. validate() rejects null here, so this branch is
     * reached only on unvalidated instances.
     */
    public List<String> getSupportedExtensionIdList() {
        if (supportedExtensionIDs != null) {
            return ImmutableList.copyOf(supportedExtensionIDs);
        }
        ArrayList<String> tempList = new ArrayList<>();

        return ImmutableList.copyOf(tempList);
    }

    /**
     * When no versions were given, this returns a new, mutable one-element list holding version
     * 0.0 from Version.newBuilder(0, 0), not an empty list. validate() does not require this
     * field, so validated instances can also take this branch.
     */
    public List<Version> getSupportedUafVersionList() {
        if (supportedUAFVersions == null) {
            List<Version> tempList = new ArrayList<Version>();
            tempList.add(Version.newBuilder(0, 0).build());
            return tempList;
        }
        return ImmutableList.copyOf(supportedUAFVersions);
    }

    public short getTcDisplay() {
        return tcDisplay;
    }

    public String getTcDisplayContentType() {
        return tcDisplayContentType;
    }

    public List<DisplayPngCharacteristicsDescriptor> getTcDisplayPNGCharacteristicList() {
        if (tcDisplayPNGCharacteristics == null) {
            return Collections.emptyList();
        }
        return ImmutableList.copyOf(tcDisplayPNGCharacteristics);
    }

    public String getTitle() {
        return title;
    }

    public int getUserVerification() {
        return userVerification;
    }

    public boolean isSecondFactorOnly() {
        return isSecondFactorOnly;
    }

    @Override
    public String toJson() {
        // Serializes each instance field under its field name. By default Gson omits fields that
        // are null, such as absent lists.
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Authenticator");
        sb.append("{title='").append(title).append('\'');
        sb.append(", aaid='").append(aaid).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", supportedUAFVersions=").append(supportedUAFVersions);
        sb.append(", assertionScheme='").append(assertionScheme).append('\'');
        sb.append(", authenticationAlgorithm=").append(AuthenticationAlgorithm.stringValueOf(authenticationAlgorithm));
        sb.append(", attestationTypes=").append(attestationTypes);
        sb.append(", userVerification=").append(UserVerification.stringValueOf(userVerification));
        sb.append(", keyProtection=").append(KeyProtection.stringValueOf(keyProtection));
        sb.append(", matcherProtection=").append(MatcherProtection.stringValueOf(matcherProtection));
        sb.append(", attachmentHint=").append(AttachmentHint.stringValueOf(attachmentHint));
        sb.append(", isSecondFactorOnly=").append(isSecondFactorOnly);
        sb.append(", tcDisplay=").append(TcDisplay.stringValueOf(tcDisplay));
        sb.append(", tcDisplayContentType='").append(tcDisplayContentType).append('\'');
        sb.append(", tcDisplayPNGCharacteristics=").append(tcDisplayPNGCharacteristics);
        sb.append(", icon='").append(toSummaryMessage(icon, 30)).append('\'');
        sb.append(", supportedExtensionIDs=").append(supportedExtensionIDs);
        sb.append('}');
        return sb.toString();
    }


    /**
     * Checks run in a fixed order, and the first failure throws IllegalStateException with its
     * message. Each null check comes before the emptiness or value check that would otherwise
     * throw NullPointerException. supportedUAFVersions and icon are not checked.
     */
    @Override
    public void validate() {
        Preconditions.checkState(title != null, "title is NULL");
        Preconditions.checkState(!title.isEmpty(), "title is EMPTY");
        Preconditions.checkState(aaid != null, "aaid is NULL");
        Preconditions.checkState(!aaid.isEmpty(), "aaid is EMPTY");

        // The format check runs after the empty check, so an empty aaid reports EMPTY rather than
        // INVALID format.
        Preconditions.checkState(TypeValidator.isValidAaid(aaid), "aaid is INVALID format");
        Preconditions.checkState(description != null, "description is NULL");
        Preconditions.checkState(!description.isEmpty(), "description is EMPTY");

        Preconditions.checkState(assertionScheme != null, "assertionScheme is NULL");
        Preconditions.checkState(AssertionSchemes.contains(assertionScheme), "assertionScheme isn't supported");
        Preconditions.checkState(authenticationAlgorithm != null, "authenticationAlgorithm is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(authenticationAlgorithm),
                "authenticationAlgorithm is invalid value(cur:%d)", authenticationAlgorithm);
        Preconditions.checkState(AuthenticationAlgorithm.contains(authenticationAlgorithm), "authenticationAlg isn't supported");
        // At least one attestation type is required. Each entry must be non-null, pass the
        // unsigned-short check and be an attestation type known to TagType.
        Preconditions.checkState(attestationTypes != null, "attestationTypes is NULL");
        Preconditions.checkState(!attestationTypes.isEmpty(), "attestationTypes is EMPTY");

        for (Short s : attestationTypes) {
            Preconditions.checkState(s != null, "attestationTypes have NULL");
            Preconditions.checkState(TypeValidator.isUnsignedShort(s), "attestationTypes have invalid value(cur:%d)", s);
            Preconditions.checkState(TagType.containAttestationType(s), "attestationTypes have unsupported type");
        }

        Preconditions.checkState(userVerification != null, "userVerification is NULL");
        // userVerification and attachmentHint are Integer fields and go through isUnsignedLong,
        // while the Short fields use isUnsignedShort.
        Preconditions.checkState(TypeValidator.isUnsignedLong(userVerification), "userVerification is invalid value(cur:%d)", userVerification);
        Preconditions.checkState(UserVerification.contains(userVerification), "userVerification isn't supported");
        Preconditions.checkState(keyProtection != null, "keyProtection is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(keyProtection), "keyProtection is invalid value(cur:%d)", keyProtection);
        Preconditions.checkState(KeyProtection.contains(keyProtection), "keyProtection isn't supported");
        Preconditions.checkState(matcherProtection != null, "matcherProtection is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(matcherProtection), "matcherProtection is invalid value(cur:%d)", matcherProtection);
        Preconditions.checkState(MatcherProtection.contains(matcherProtection), "matcherProtection isn't supported");
        Preconditions.checkState(attachmentHint != null, "attachmentHint is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedLong(attachmentHint), "attachmentHint is invalid value(cur:%d)", attachmentHint);
        Preconditions.checkState(AttachmentHint.contains(attachmentHint), "attachmentHint isn't supported");

        // Only presence is checked; both true and false are accepted.
        Preconditions.checkState(isSecondFactorOnly != null, "isSecondFactorOnly is NULL");

        Preconditions.checkState(tcDisplay != null, "tcDisplay is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(tcDisplay), "tcDisplay is invalid value(cur:%d)", tcDisplay);
        // Zero is accepted even if TcDisplay does not list it. A zero value also skips the
        // content-type emptiness check and the PNG block below.
        Preconditions.checkState(((tcDisplay == 0) || TcDisplay.contains(tcDisplay)), "tcDisplay is invalid value(cur:%d)", tcDisplay);
        // The content type must be non-null even when tcDisplay is 0, but in that case it may be
        // empty.
        Preconditions.checkState(tcDisplayContentType != null, "tcDisplayContentType is NULL");

        if (tcDisplay != 0) {
            Preconditions.checkState(!tcDisplayContentType.isEmpty(), "tcDisplayContentType is EMPTY");
        }

        // PNG descriptors are required only when tcDisplay is nonzero and the content type equals
        // "image/png" exactly, with case counted. For example, a nonzero tcDisplay with
        // "text/plain" skips this block, and any descriptors present then go unvalidated.
        if (tcDisplay != 0 && tcDisplayContentType.equals(IMAGE_PNG_CONTENT_TYPE)) {
            Preconditions.checkState(tcDisplayPNGCharacteristics != null, "tcDisplayPNGCharacteristics is NULL");
            Preconditions.checkState(!tcDisplayPNGCharacteristics.isEmpty(), "tcDisplayPNGCharacteristics is EMPTY");

            for (DisplayPngCharacteristicsDescriptor tdpcd : tcDisplayPNGCharacteristics) {
                Preconditions.checkState(tdpcd != null, "tcDisplayPNGCharacteristics has NULL");
                tdpcd.validate();
            }
        }

        // An empty list passes; only null entries and empty IDs are rejected.
        Preconditions.checkState(supportedExtensionIDs != null, "supportedExtensionIDs is NULL");

        for (String id : supportedExtensionIDs) {
            Preconditions.checkState(id != null, "supportedExtensionIDs has NULL");
            Preconditions.checkState(!id.isEmpty(), "id is EMPTY");
        }
    }

    /**
     * Holds the values for one Authenticator. Primitive constructor parameters are boxed into
     * wrapper fields, so on this path only the list fields can be null.
     */
    public static final class Builder implements Message.Builder {

        private final String title;
        private final String aaid;
        private final String description;
        private List<Version> supportedUAFVersions;
        private final String assertionScheme;
        private final Short authenticationAlgorithm;
        private List<Short> attestationTypes;
        private final Integer userVerification;
        private final Short keyProtection;
        private final Short matcherProtection;
        private final Integer attachmentHint;
        private final Boolean isSecondFactorOnly;
        private final Short tcDisplay;
        private final String tcDisplayContentType;
        private List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
        private final String icon;
        private List<String> supportedExtensionIDs;

        public Builder(String title, String aaid, String description,
                       List<Version> supportedUAFVersions, String assertionScheme,
                       short authenticationAlgorithm, List<Short> attestationTypes,
                       int userVerification, short keyProtection, short matcherProtection,
                       int attachmentHint, boolean isSecondFactorOnly, short tcDisplay,
                       String tcDisplayContentType, List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics,
                       String icon, List<String> supportedExtensionIDs) {

            this.title = title;
            this.aaid = aaid;
            this.description = description;

            // Each non-null list is copied so later changes to the caller's list do not reach the
            // built instance. The elements themselves are shared, and a null list stays null for
            // validate() to judge.
            if (supportedUAFVersions != null) {
                this.supportedUAFVersions = new ArrayList<>(supportedUAFVersions);
            }

            this.assertionScheme = assertionScheme;
            this.authenticationAlgorithm = authenticationAlgorithm;

            if (attestationTypes != null) {
                this.attestationTypes = new ArrayList<>(attestationTypes);
            }

            this.userVerification = userVerification;
            this.keyProtection = keyProtection;
            this.matcherProtection = matcherProtection;
            this.attachmentHint = attachmentHint;
            this.isSecondFactorOnly = isSecondFactorOnly;
            this.tcDisplay = tcDisplay;
            this.tcDisplayContentType = tcDisplayContentType;

            if (tcDisplayPNGCharacteristics != null) {
                this.tcDisplayPNGCharacteristics = new ArrayList<>(tcDisplayPNGCharacteristics);
            }

            this.icon = icon;

            if (supportedExtensionIDs != null) {
                this.supportedExtensionIDs = new ArrayList<>(supportedExtensionIDs);
            }

        }


        /**
         * Validates before returning, so a violation throws IllegalStateException and the instance
         * is never handed out.
         */
        @Override
        public Authenticator build() {
            Authenticator result = new Authenticator(this);
            result.validate();

            return result;
        }


        /**
         * With false, the instance is returned unchecked, and its getters may then throw or return
         * defaults for null fields.
         */
        public Authenticator build(boolean validate) {
            Authenticator result = new Authenticator(this);
            if (validate) {
                result.validate();
            }

            return result;
        }
    }
}
