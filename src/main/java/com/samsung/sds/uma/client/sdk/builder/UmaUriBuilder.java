package com.samsung.sds.uma.client.sdk.builder;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.samsung.sds.uma.client.sdk.util.CryptoUtil;
import com.samsung.sds.uma.client.sdk.util.TimeBasedOneTimePasswordUtil;

import java.util.Iterator;
import java.util.List;

public final class UmaUriBuilder {

	private String deviceId;
	private String operation;
	private String organization;
	private String system;
	private String serviceId;
	private List<String> authenticators;
	private String clientId;
	private String authorizationCode;
	private String requestSignMessage;
	private final Context context;
	private String userId;

	private UmaUriBuilder(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The field order is fixed as operation, organization, system, serviceId, authenticators,
	 * clientId, authorizationCode, requestSignMessage, deviceId, userId; a null field is appended
	 * as the text "null".
	 */
	private String joinFields() {
		StringBuffer sb = new StringBuffer();
		sb
				.append(operation).append("|")
				.append(organization).append("|")
				.append(system).append("|")
				.append(serviceId).append("|")
				.append(joinAuthenticators(authenticators)).append("|")
				.append(clientId).append("|")
				.append(authorizationCode)
				.append("|")
				.append(requestSignMessage)
				.append("|")
				.append(deviceId)
				.append("|")
				.append(userId);
		return sb.toString();
	}

	/**
	 * Joins items with "+", so ["a","b","c"] gives "a+b+c"; a null list and an empty list both
	 * give "".
	 */
	private String joinAuthenticators(List<String> authenticators) {
		// items are separated by "\+"
		if (authenticators == null)
			return "";
		StringBuilder sb = new StringBuilder();
		Iterator<String> iter = authenticators.iterator();
		if (iter.hasNext()) {
			sb.append(iter.next());
		}
		while (iter.hasNext()) {
			sb.append("+").append(iter.next());
		}
		return sb.toString();
	}

	/**
	 * Each call returns a new builder, so field values are not shared between separate builds.
	 */
	public static UmaUriBuilder getInstance(Context appContext) {
		return new UmaUriBuilder(appContext);
	}

	public String build() {

		StringBuilder sb = new StringBuilder();

		String operation = this.operation;
		String organization = this.organization;
		String system = this.system;
		String serviceId = this.serviceId;
		String username = userId;
		String authenticators = joinAuthenticators(this.authenticators);
		String clientId = this.clientId;
		String authorizationCode = this.authorizationCode;
		String requestSignMessage = this.requestSignMessage;
		String deviceId = this.deviceId;

		String p1 = Build.SERIAL;
		String p2 = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// The split point is half the combined length rounded down; a 31-character string, for
		// example, splits into 15 and 16 characters.
		int idx1 = (int) ((p1 + p2).length() / 2);
		String s1 = TimeBasedOneTimePasswordUtil.generateTimeStampOneTimePassword((p1 + p2).substring(0, idx1));
		String s2 = TimeBasedOneTimePasswordUtil.generateTimeStampOneTimePassword((p1 + p2).substring(idx1, (p1 + p2).length()));
		String s3 = TimeBasedOneTimePasswordUtil.generateTimeStampOneTimePassword((p1 + p2));

		// Each password is concatenated with itself, so "123456" becomes "123456123456" before it
		// is used as key material.
		s1 += s1;
		s2 += s2;
		s3 += s3;

		// s2 keys the signature over joinFields and s1 keys the outer URI, while s3 is the third
		// argument in both calls.
		String signature = CryptoUtil.encodeAES(s2, joinFields(), s3);

		// Unlike joinFields, the query sends userId under the name username and appends the
		// signature; values are concatenated without URL encoding, and null values appear as
		// "null".
		String if1 = "operation=" + operation + "&organization=" + organization + "&system=" + system + "&serviceId=" + serviceId + "&username=" + username + "&authenticators=" + authenticators + "&clientId=" + clientId
				+ "&authorizationCode=" + authorizationCode + "&requestSignMessage=" + requestSignMessage + "&deviceId=" + deviceId + "&signature=" + signature;

		String encodedUri = CryptoUtil.encodeAES(s1, if1, s3);

		// Only the encrypted text follows the scheme prefix, so the plain query string never
		// appears in the result.
		sb.append("uma://operation?").append(encodedUri);
		return sb.toString();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public UmaUriBuilder setAuthenticators(List<String> authenticators) {
		this.authenticators = authenticators;
		return this;
	}

	public UmaUriBuilder setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
		return this;
	}

	public UmaUriBuilder setClientId(String clientId) {
		this.clientId = clientId;
		return this;
	}

	public UmaUriBuilder setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		return this;
	}

	public UmaUriBuilder setOperation(String operation) {
		this.operation = operation;
		return this;
	}

	public UmaUriBuilder setOrganization(String organization) {
		this.organization = organization;
		return this;
	}

	public UmaUriBuilder setRequestSignMessage(String requestSignMessage) {
		this.requestSignMessage = requestSignMessage;
		return this;
	}

	public UmaUriBuilder setServiceId(String serviceId) {
		this.serviceId = serviceId;
		return this;
	}

	public UmaUriBuilder setSystem(String system) {
		this.system = system;
		return this;
	}

	public UmaUriBuilder setUserId(String userId) {
		this.userId = userId;
		return this;
	}
}
