/*
 * Wraps a client message DiscoveryData and exposes its vendor, version, supported UAF versions and
 * available authenticators as SDK types. Each list getter builds a new list on every call. A null
 * source list comes back as null, and elements whose wrapper constructor throws
 * IllegalArgumentException are skipped with a logged warning.
 */
package com.samsung.sds.fido.uaf.client.sdk;

import android.util.Log;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Discovery information function
 * 
 */
public class DiscoveryData {
	/**
	 * Never null, as the constructor enforces, so the getters dereference it directly.
	 */
	private final com.samsung.sds.fido.uaf.client.common.message.DiscoveryData discoveryData;
	private static final String TAG = DiscoveryData.class.getSimpleName();

	/**
	 * Constructor
	 * 
	 * @param discoveryData
	 */
	DiscoveryData(com.samsung.sds.fido.uaf.client.common.message.DiscoveryData discoveryData) {
		Preconditions.checkArgument(discoveryData != null, "discoveryData is null");
		this.discoveryData = discoveryData;
	}

	/**
	 * Get Available Authenticator List
	 * @return List
	 * @see Authenticator
	 */
	public List<Authenticator> getAvailableAuthenticatorList() {
		// A null entry makes the Authenticator constructor throw IllegalArgumentException, so it
		// is logged and dropped; a source list [a, null, b] yields two wrappers.
		List<com.samsung.sds.fido.uaf.client.common.message.Authenticator> availableAuthenticatorListMessageAuthenticator
					= discoveryData.getAvailableAuthenticatorList();

		if (availableAuthenticatorListMessageAuthenticator == null) {
			return null;
		}
		List<Authenticator> availableAuthenticatorList = new ArrayList<Authenticator>();
		for (com.samsung.sds.fido.uaf.client.common.message.Authenticator authenticator
				: availableAuthenticatorListMessageAuthenticator) {
			try {
				availableAuthenticatorList.add(new Authenticator(authenticator));
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "getAvailableAuthenticatorList is failed. authenticator is null.", e);
			}
		}

		return availableAuthenticatorList;
	}

	/**
	 * Get Client Vendor
	 * @return String
	 */
	public String getClientVendor() {
		return discoveryData.getClientVendor();
	}

	/**
	 * Get Client Version
	 * @return Version
	 * @see Version
	 */
	public Version getClientVersion() {
		// Returns null instead of throwing when the Version constructor rejects the client version
		// with IllegalArgumentException, so callers must check for null.
		try {
			return new Version(discoveryData.getClientVersion());
		} catch (IllegalArgumentException e) {
			Log.w(TAG, "getClientVersion is failed. version is null.", e);
			return null;
		}
	}

	/**
	 * Get SupportedUAFVersion List
	 * @return List
	 * @see Version
	 */
	public List<Version> getSupportedUAFVersionList() {
		// Follows the same rule as getAvailableAuthenticatorList: a null list gives null, and
		// rejected elements are skipped with a warning.
		List<com.samsung.sds.fido.uaf.message.common.Version> supportedUAFVersionListMessageVersion
					= discoveryData.getSupportedUAFVersionList();
		if (supportedUAFVersionListMessageVersion == null) {
			return null;
		}

		List<Version> supportedUAFVersionList = new ArrayList<Version>();
		for (com.samsung.sds.fido.uaf.message.common.Version messageVersion : supportedUAFVersionListMessageVersion) {
			try {
				supportedUAFVersionList.add(new Version(messageVersion));
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "getSupportedUAFVersionList is failed. version is null.", e);
			}
		}

		return supportedUAFVersionList;
	}

	@Override
	public String toString() {
		// Prints the raw message values rather than the SDK wrappers that the getters build.
		return "DiscoveryData{" +
				"supportedUAFVersions=" + discoveryData.getSupportedUAFVersionList() +
				", clientVendor='" + discoveryData.getClientVendor() + '\'' +
				", clientVersion=" + discoveryData.getClientVersion() +
				", availableAuthenticators=" + discoveryData.getAvailableAuthenticatorList() +
				'}';
	}
}
