/*
 * Wraps a client message Authenticator so SDK callers see its metadata through public getters,
 * most of which forward straight to the wrapped object. The getters for UAF versions and PNG
 * characteristics instead build fresh lists of SDK wrapper types. They keep a null source list as
 * null and drop any element whose wrapper constructor throws IllegalArgumentException. Instances
 * are created only inside this package, for example by DiscoveryData, and toString prints the raw
 * wrapped values with the icon shortened.
 */
package com.samsung.sds.fido.uaf.client.sdk;

import android.util.Log;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Authenticator information list function
 * 
 */
public class Authenticator {
	/**
	 * Never null, because the constructor rejects null, so every getter can dereference it without
	 * a check.
	 */
	private final com.samsung.sds.fido.uaf.client.common.message.Authenticator authenticator;
	private static final String TAG = Authenticator.class.getSimpleName();

	/**
	 * Constructor
	 * 
	 * @param authenticator
	 * 
	 */
	Authenticator(com.samsung.sds.fido.uaf.client.common.message.Authenticator authenticator) {
		// Throws IllegalArgumentException on null; DiscoveryData.getAvailableAuthenticatorList
		// catches exactly that exception to skip null entries.
		Preconditions.checkArgument(authenticator != null, "authenticator is null");
		this.authenticator = authenticator;
	}

	/**
	 * Shortens text for toString: a 100-character icon with lengthLimit 30 becomes its first 30
	 * characters plus " ...". Null, empty, or text of at most 30 characters comes back unchanged.
	 */
	private String toSummaryMessage(String message, int lengthLimit) {
		if (message == null || message.isEmpty() || lengthLimit >= message.length()) {
			return message;
		}
		return message.substring(0, lengthLimit) + " ...";
	}

	/**
	 * get aaid
	 * 
	 * @return String
	 */
	public String getAaid() {
		return authenticator.getAaid();
	}

	/**
	 * get AssertionScheme
	 * 
	 * @return String
	 */
	public String getAssertionScheme() {
		return authenticator.getAssertionScheme();
	}

	/**
	 * get AttachmentHint
	 * 
	 * @return int
	 */
	public int getAttachmentHint() {
		return authenticator.getAttachmentHint();
	}

	/**
	 * get AttestationTypeList
	 * 
	 * @return List
	 */
	public List<Short> getAttestationTypeList() {
		return authenticator.getAttestationTypeList();
	}

	/**
	 * get AuthenticationAlgorithm
	 * 
	 * @return short
	 */
	public short getAuthenticationAlgorithm() {
		return authenticator.getAuthenticationAlgorithm();
	}

	/**
	 * get Description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return authenticator.getDescription();
	}

	/**
	 * get Icon
	 * 
	 * @return String
	 */
	public String getIcon() {
		return authenticator.getIcon();
	}

	/**
	 * get KeyProtection
	 * 
	 * @return short
	 */
	public short getKeyProtection() {
		return authenticator.getKeyProtection();
	}

	/**
	 * get MatcherProtection
	 * 
	 * @return short
	 */
	public short getMatcherProtection() {
		return authenticator.getMatcherProtection();
	}

	/**
	 * get SupportedUafVersionList
	 * 
	 * @return List
	 * @see Version
	 */
	public List<Version> getSupportedUafVersionList() {
		// A null source list is passed through as null rather than turned into an empty list, so
		// callers must tell an absent list from an empty one.
		List<com.samsung.sds.fido.uaf.message.common.Version> supportedUafVersionListMessageVersion
					= authenticator.getSupportedUafVersionList();
		if (supportedUafVersionListMessageVersion == null) {
			return null;
		}

		// A new list is built on every call, so changes to it do not reach the wrapped object.
		List<Version> supportedUafVersionList = new ArrayList<Version>();
		for (com.samsung.sds.fido.uaf.message.common.Version messageVersion : supportedUafVersionListMessageVersion) {
			// An element whose Version constructor throws IllegalArgumentException is logged and
			// left out, so the result may hold fewer entries than the source.
			try {
				supportedUafVersionList.add(new Version(messageVersion));
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "getSupportedUafVersionList is failed. version is null.", e);
			}
		}
		return supportedUafVersionList;
	}

	/**
	 * get TcDisplay
	 * 
	 * @return short
	 */
	public short getTcDisplay() {
		return authenticator.getTcDisplay();
	}

	/**
	 * get TcDisplayContentType
	 * 
	 * @return String
	 */
	public String getTcDisplayContentType() {
		return authenticator.getTcDisplayContentType();
	}

	/**
	 * get TcDisplayPNGCharacteristicList
	 * 
	 * @return List
	 * @see DisplayPngCharacteristicsDescriptor
	 */
	public List<DisplayPngCharacteristicsDescriptor> getTcDisplayPNGCharacteristicList() {
		// Follows the same rule as getSupportedUafVersionList: null stays null. A null descriptor
		// makes the DisplayPngCharacteristicsDescriptor constructor throw, so that element is
		// logged and skipped.
		List<com.samsung.sds.fido.uaf.message.metadata.statement.DisplayPngCharacteristicsDescriptor>
			tcDisplayPNGCharacteristicListMessageDescriptor = authenticator.getTcDisplayPNGCharacteristicList();
		if (tcDisplayPNGCharacteristicListMessageDescriptor == null) {
			return null;
		}

		List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristicList
				= new ArrayList<DisplayPngCharacteristicsDescriptor>();
		for (com.samsung.sds.fido.uaf.message.metadata.statement.DisplayPngCharacteristicsDescriptor displayPngChar :
				tcDisplayPNGCharacteristicListMessageDescriptor) {
			try {
				tcDisplayPNGCharacteristicList.add(new DisplayPngCharacteristicsDescriptor(displayPngChar));
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "getTcDisplayPNGCharacteristicList is failed. descriptor is null.", e);
			}
		}

		return tcDisplayPNGCharacteristicList;
	}

	/**
	 * get Title
	 * 
	 * @return String
	 */
	public String getTitle() {
		return authenticator.getTitle();
	}

	/**
	 * get UserVerification
	 * 
	 * @return int
	 */
	public int getUserVerification() {
		return authenticator.getUserVerification();
	}

	/**
	 * get IsSecondFactorOnly
	 * 
	 * @return boolean
	 */
	public boolean isSecondFactorOnly() {
		return authenticator.isSecondFactorOnly();
	}

	@Override
	public String toString() {
		// Prints the wrapped object's own lists, not the converted SDK lists, so list entries
		// appear in the message types' toString form. Only the icon goes through toSummaryMessage
		// and is cut to 30 characters.
		return "Authenticator{" +
				"aaid='" + authenticator.getAaid() + '\'' +
				", description='" + authenticator.getDescription() + '\'' +
				", icon='" + toSummaryMessage(authenticator.getIcon(), 30) + '\'' +
				", supportedUAFVersions=" + authenticator.getSupportedUafVersionList() +
				", userVerification=" + authenticator.getUserVerification() +
				", keyProtection=" + authenticator.getKeyProtection() +
				", matcherProtection=" + authenticator.getMatcherProtection() +
				", attachmentHint=" + authenticator.getAttachmentHint() +
				", tcDisplay=" + authenticator.getTcDisplay() +
				", authenticationAlgorithm=" + authenticator.getAuthenticationAlgorithm() +
				", attestationTypes=" + authenticator.getAttestationTypeList() +
				", assertionScheme='" + authenticator.getAssertionScheme() + '\'' +
				", title='" + authenticator.getTitle() + '\'' +
				", isSecondFactorOnly=" + authenticator.isSecondFactorOnly() +
				", tcDisplayContentType='" + authenticator.getTcDisplayContentType() + '\'' +
				", tcDisplayPNGCharacteristics=" + authenticator.getTcDisplayPNGCharacteristicList() +
				'}';
	}
}
