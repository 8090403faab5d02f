package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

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
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthenticatorInfo implements Message {
    /**
     * Compared with equals in validate, so only this exact lower-case string makes the PNG
     * characteristics mandatory.
     */
    private static final String IMAGE_PNG_CONTENT_TYPE = "image/png";

    private final Short authenticatorIndex;
    private final List<Version> asmVersions;
    private final String aaid;
    private final Integer userVerification;
    private final Short keyProtection;
    private final Short matcherProtection;
    private final Integer attachmentHint;
    private final Short tcDisplay;
    private final String tcDisplayContentType;
    private final List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
    private final Short authenticationAlgorithm;
    private final List<Short> attestationTypes;
    private final String assertionScheme;
    private final Boolean isSecondFactorOnly;
    private final Boolean isRoamingAuthenticator;
    private final Boolean isUserEnrolled;
    private final List<String> supportedExtensionIDs;
    private final String title, description;
    private final String icon;
    private final Boolean hasSettings;

    /**
     * Copies only references: the lists were already copied by the Builder, so later changes to
     * the caller's lists do not reach this object.
     */
    private AuthenticatorInfo(Builder b) {
        this.authenticatorIndex = b.authenticatorIndex;
        this.asmVersions = b.asmVersions;
        this.isUserEnrolled = b.isUserEnrolled;
        this.hasSettings = b.hasSettings;
        this.aaid = b.aaid;
        this.assertionScheme = b.assertionScheme;
        this.authenticationAlgorithm = b.authenticationAlgorithm;
        this.attestationTypes = b.attestationTypes;
        this.userVerification = b.userVerification;
        this.keyProtection = b.keyProtection;
        this.matcherProtection = b.matcherProtection;
        this.attachmentHint = b.attachmentHint;
        this.isSecondFactorOnly = b.isSecondFactorOnly;
        this.isRoamingAuthenticator = b.isRoamingAuthenticator;
        this.supportedExtensionIDs = b.supportedExtensionIDs;
        this.tcDisplay = b.tcDisplay;
        this.tcDisplayContentType = b.tcDisplayContentType;
        this.tcDisplayPNGCharacteristics = b.tcDisplayPNGCharacteristics;
        this.title = b.title;
        this.description = b.description;
        this.icon = b.icon;
    }

    /**
     * Same pattern as the other messages: parse failures become IllegalArgumentException, a null
     * result is rejected, and rule violations come from validate as IllegalStateException.
     */
    public static AuthenticatorInfo fromJson (String json) {
        AuthenticatorInfo msg;
        try {
            msg = JsonHelper.fromJson(json, AuthenticatorInfo.class);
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

    /**
     * The parameter order here differs from the field order, for example isUserEnrolled and
     * hasSettings come right after asmVersions. Several neighbouring parameters share a type, so
     * swapped arguments still compile.
     */
    public static Builder newBuilder(int authenticatorIndex,
                                    List<Version> asmVersions,
                                    boolean isUserEnrolled,
                                    boolean hasSettings,
                                    String aaid,
                                    String assertionScheme,
                                    short authenticationAlgorithm,
                                    List<Short> attestationTypes,
                                    int userVerification,
                                    short keyProtection,
                                    short matcherProtection,
                                    int attachmentHint,
                                    boolean isSecondFactorOnly,
                                    boolean isRoamingAuthenticator,
                                    List<String> supportedExtensionIDs,
                                    short tcDisplay) {
        return new Builder(authenticatorIndex,
                asmVersions,
                isUserEnrolled,
                hasSettings,
                aaid,
                assertionScheme,
                authenticationAlgorithm,
                attestationTypes,
                userVerification,
                keyProtection,
                matcherProtection,
                attachmentHint,
                isSecondFactorOnly,
                isRoamingAuthenticator,
                supportedExtensionIDs,
                tcDisplay);
    }

    /**
     * Shortens long text for logging. Example: a 100-character icon with searchCharSize 30 becomes
     * its first 30 characters plus " ..."; a null, empty or at most 30-character string is
     * returned unchanged.
     */
    private static String toSummaryMessage(final String s, final int searchCharSize) {
        return (s != null && !s.isEmpty() && searchCharSize < s.length()) ?
                s.substring(0, searchCharSize) + " ..." : s;
    }

    public String getAaid() {
        return aaid;
    }

    /**
     * A null list gives an empty list. Otherwise the result is a Guava ImmutableList copy, which
     * throws on null elements, so this getter is only dependable once validate has passed.
     */
    public List<Version> getAsmVersionList() {
        if (asmVersions == null) {
            return Collections.emptyList();
        }
        return ImmutableList.copyOf(asmVersions);
    }

    public String getAssertionScheme() {
        return assertionScheme;
    }

    /**
     * Like the other primitive getters, this unboxes the field, so it throws NullPointerException
     * if the value is null. That can happen on an instance made with build(false).
     */
    public int getAttachmentHint() {
        return attachmentHint;
    }

    public List<Short> getAttestationTypeList() {
        if (attestationTypes == null) {
            return Collections.emptyList();
        }
        return ImmutableList.copyOf(attestationTypes);
    }

    public short getAuthenticationAlgorithm() {
        return authenticationAlgorithm;
    }

    public short getAuthenticatorIndex() {
        return authenticatorIndex;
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

    public List<String> getSupportedExtensionIdList() {
        if (supportedExtensionIDs == null) {
            return Collections.emptyList();
        }
        return ImmutableList.copyOf(supportedExtensionIDs);
    }

    public short getTcDisplay() {
        return tcDisplay;
    }

    public String getTcDisplayContentType() {
        return tcDisplayContentType;
    }

    public List<DisplayPngCharacteristicsDescriptor> getTcDisplayPngCharacteristicList() {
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

    public boolean hasSettings() {
        return hasSettings;
    }

    public boolean isRoamingAuthenticator() {
        return isRoamingAuthenticator;
    }

    public boolean isSecondFactorOnly() {
        return isSecondFactorOnly;
    }

    public boolean isUserEnrolled() {
        return isUserEnrolled;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AuthenticatorInfo{" +
                "authenticatorIndex=" + authenticatorIndex +
                ", asmVersions=" + asmVersions +
                ", aaid='" + aaid + '\'' +
                ", userVerification=" + UserVerification.stringValueOf(userVerification) +
                ", keyProtection=" + KeyProtection.stringValueOf(keyProtection) +
                ", matcherProtection=" + MatcherProtection.stringValueOf(matcherProtection) +
                ", attachmentHint=" + AttachmentHint.stringValueOf(attachmentHint) +
                ", tcDisplay=" + TcDisplay.stringValueOf(tcDisplay) +
                ", tcDisplayContentType='" + tcDisplayContentType + '\'' +
                ", tcDisplayPNGCharacteristics=" + tcDisplayPNGCharacteristics +
                ", authenticationAlgorithm=" + AuthenticationAlgorithm.stringValueOf(authenticationAlgorithm) +
                ", attestationTypes=" + attestationTypes +
                ", assertionScheme='" + assertionScheme + '\'' +
                ", isSecondFactorOnly=" + isSecondFactorOnly +
                ", isRoamingAuthenticator=" + isRoamingAuthenticator +
                ", isUserEnrolled=" + isUserEnrolled +
                ", supportedExtensionIDs=" + supportedExtensionIDs +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + toSummaryMessage(icon, 30) + '\'' +
                ", hasSettings=" + hasSettings +
                '}';
    }

    /**
     * Checks run in a fixed order, and each field is null-checked before any call on it, so the
     * first rule broken decides the exception message. Mandatory values must be present and
     * registered, and optional strings may be null but never empty.
     */
    @Override
    public void validate() {
        Preconditions.checkState(authenticatorIndex != null, "authenticatorIndex is NULL");
        // The Builder casts its int argument to short, so validate only sees the wrapped value:
        // 70000 arrives here as 4464.
        Preconditions.checkState(TypeValidator.isUnsignedShort(authenticatorIndex), "authenticatorIndex is invalid value(cur:%d)", authenticatorIndex);

        Preconditions.checkState(asmVersions != null, "asmVersions is NULL");
        // At least one ASM version is required, and each entry is validated as well.
        Preconditions.checkState(!asmVersions.isEmpty(), "asmVersions is EMPTY");
        for (Version vs : asmVersions) {
            Preconditions.checkState(vs != null, "asmVersions has NULL");
            vs.validate();
        }

        Preconditions.checkState(isUserEnrolled != null, "isUserEnrolled is NULL");
        Preconditions.checkState(hasSettings != null, "hasSettings is NULL");

        Preconditions.checkState(aaid != null, "aaid is NULL");
        Preconditions.checkState(!aaid.isEmpty(), "aaid is EMPTY");
        // Format checking of the aaid is left to TypeValidator.isValidAaid.
        Preconditions.checkState(TypeValidator.isValidAaid(aaid), "aaid is INVALID format");

        Preconditions.checkState(assertionScheme != null, "assertionScheme is NULL");
        Preconditions.checkState(AssertionSchemes.contains(assertionScheme), "assertionScheme isn't supported");

        Preconditions.checkState(authenticationAlgorithm != null, "authenticationAlgorithm is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(authenticationAlgorithm), "authenticationAlgorithm is invalid value(cur:%d)", authenticationAlgorithm);
        // The value has to pass two tests: it must fit the numeric range, and it must be a code
        // listed in AuthenticationAlgorithm.
        Preconditions.checkState(AuthenticationAlgorithm.contains(authenticationAlgorithm), "authenticationAlg isn't supported");

        Preconditions.checkState(attestationTypes != null, "attestationTypes is NULL");
        Preconditions.checkState(!attestationTypes.isEmpty(), "attestationTypes is EMPTY");
        for (Short attestationType : attestationTypes) {
            Preconditions.checkState(attestationType != null, "attestationTypes have NULL");
            Preconditions.checkState(TypeValidator.isUnsignedShort(attestationType), "attestationTypes have invalid value(cur:%d)", attestationType);
            // Each attestation type must be a tag known to TagType as an attestation type, not
            // just any unsigned short.
            Preconditions.checkState(TagType.containAttestationType(attestationType), "attestationTypes have unsupported type");
        }

        Preconditions.checkState(userVerification != null, "userVerification is NULL");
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

        Preconditions.checkState(isSecondFactorOnly != null, "isSecondFactorOnly is NULL");
        Preconditions.checkState(isRoamingAuthenticator != null, "isRoamingAuthenticator is NULL");

        // An empty list of extension IDs is accepted, but null is not, and each entry must be
        // non-empty.
        Preconditions.checkState(supportedExtensionIDs != null, "supportedExtensionIDs is NULL");
        for (String supportedExtensionID : supportedExtensionIDs) {
            Preconditions.checkState(supportedExtensionID != null, "supportedExtensionIDs has NULL");
            Preconditions.checkState(!supportedExtensionID.isEmpty(), "id is EMPTY");
        }

        Preconditions.checkState(tcDisplay != null, "tcDisplay is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(tcDisplay), "tcDisplay is invalid value(cur:%d)", tcDisplay);
        // Zero is accepted even if TcDisplay does not list it. Any other value must be a
        // registered TcDisplay code.
        Preconditions.checkState(tcDisplay == 0 || TcDisplay.contains(tcDisplay), "tcDisplay is invalid value(cur:%d)", tcDisplay);

        // A non-zero tcDisplay requires a content type. With tcDisplay 0 the content type is
        // optional, but if one is given it must not be empty.
        if (tcDisplay != 0) {
            Preconditions.checkState(tcDisplayContentType != null, "tcDisplayContentType is NULL");
        }
        if (tcDisplayContentType != null) {
            Preconditions.checkState(!tcDisplayContentType.isEmpty(), "tcDisplayContentType is EMPTY");
        }

        // The PNG descriptors are required and checked only when tcDisplay is non-zero and the
        // content type is exactly "image/png". In every other case a supplied descriptor list is
        // not looked at.
        if (tcDisplay != 0 && IMAGE_PNG_CONTENT_TYPE.equals(tcDisplayContentType)) {
            Preconditions.checkState(tcDisplayPNGCharacteristics != null, "tcDisplayPNGCharacteristics is NULL");
            Preconditions.checkState(!tcDisplayPNGCharacteristics.isEmpty(), "tcDisplayPNGCharacteristics is EMPTY");
            for (DisplayPngCharacteristicsDescriptor dSpec : tcDisplayPNGCharacteristics) {
                Preconditions.checkState(dSpec != null, "tcDisplayPNGCharacteristics has NULL");
                dSpec.validate();
            }
        }

        if (title != null) {
            Preconditions.checkState(!title.isEmpty(), "title is EMPTY");
        }
        if (description != null) {
            Preconditions.checkState(!description.isEmpty(), "description is EMPTY");
        }
        if (icon != null) {
            Preconditions.checkState(!icon.isEmpty(), "icon is EMPTY");
        }
    }


    /**
     * Collects values before building. The constructor takes every value validate requires, the
     * setters add the optional ones, and each setter returns this so calls can be chained.
     */
    public final static class Builder implements Message.Builder {
        private final Short authenticatorIndex;
        private final Boolean isUserEnrolled, hasSettings;
        private final String aaid;
        private final String assertionScheme;
        private final Integer userVerification;
        private final Short keyProtection, matcherProtection, tcDisplay, authenticationAlgorithm;
        private final Integer attachmentHint;
        private final Boolean isSecondFactorOnly, isRoamingAuthenticator;

        /**
         * These lists are not final because the constructor leaves them null when the caller
         * passes null; validate then reports the missing list.
         */
        private List<Version> asmVersions;
        private List<String> supportedExtensionIDs;
        private List<Short> attestationTypes;

        private String tcDisplayContentType;
        private List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics;

        private String title, description;
        private String icon;

        public Builder(int authenticatorIndex,
                       List<Version> asmVersions,
                       boolean isUserEnrolled,
                       boolean hasSettings,
                       String aaid,
                       String assertionScheme,
                       short authenticationAlgorithm,
                       List<Short> attestationTypes,
                       int userVerification,
                       short keyProtection,
                       short matcherProtection,
                       int attachmentHint,
                       boolean isSecondFactorOnly,
                       boolean isRoamingAuthenticator,
                       List<String> supportedExtensionID,
                       short tcDisplay) {
            // A narrowing cast: int values outside the short range wrap around silently instead of
            // being rejected.
            this.authenticatorIndex = (short) authenticatorIndex;
            if (asmVersions != null) {
                // Defensive copy, so the caller's later changes to the list do not reach the built
                // message.
                this.asmVersions = new ArrayList<Version>(asmVersions);
            }
            this.isUserEnrolled = isUserEnrolled;
            this.hasSettings = hasSettings;
            this.aaid = aaid;
            this.assertionScheme = assertionScheme;
            this.authenticationAlgorithm = authenticationAlgorithm;
            if (attestationTypes != null) {
                this.attestationTypes = new ArrayList<Short>(attestationTypes);
            }
            this.userVerification = userVerification;
            this.keyProtection = keyProtection;
            this.matcherProtection = matcherProtection;
            this.attachmentHint = attachmentHint;
            this.isSecondFactorOnly = isSecondFactorOnly;
            this.isRoamingAuthenticator = isRoamingAuthenticator;
            if (supportedExtensionID != null) {
                this.supportedExtensionIDs = new ArrayList<String>(supportedExtensionID);
            }
            this.tcDisplay = tcDisplay;
        }

        @Override
        public AuthenticatorInfo build() {
            AuthenticatorInfo msg = new AuthenticatorInfo(this);
            msg.validate();
            return msg;
        }


        /**
         * Passing false returns an object that may be invalid. Its primitive getters can then
         * throw NullPointerException, and its list getters can throw on null elements.
         */
        public AuthenticatorInfo build(boolean doValidate) {
            AuthenticatorInfo msg = new AuthenticatorInfo(this);
            if (doValidate) {
                msg.validate();
            }
            return msg;
        }

        public Builder setDescription (String description) {
            this.description = description;
            return this;
        }
        public Builder setIcon (String icon) {
            this.icon = icon;
            return this;
        }
        public Builder setTcDisplayContentType (String tcDisplayContentType) {
            this.tcDisplayContentType = tcDisplayContentType;
            return this;
        }
        /**
         * A null argument is ignored, so any list set earlier stays in place. A non-null list is
         * copied.
         */
        public Builder setTcDisplayPngCharacteristicList (List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics) {
            if (tcDisplayPNGCharacteristics != null) {
                this.tcDisplayPNGCharacteristics = new ArrayList<DisplayPngCharacteristicsDescriptor>(tcDisplayPNGCharacteristics);
            }
            return this;
        }
        public Builder setTitle (String title) {
            this.title = title;
            return this;
        }


    }
}
