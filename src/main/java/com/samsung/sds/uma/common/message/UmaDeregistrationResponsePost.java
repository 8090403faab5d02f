/*
 * Outgoing response-phase deregistration message holding one assertion for a server context; the
 * token, certificate hash and app ID are attached afterwards through setters.
 */
package com.samsung.sds.uma.common.message;

import com.samsung.sds.uma.common.message.component.Assertion;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

/**
 * There is no validate override, so the inherited check applies and neither contextId nor
 * assertion is verified as non-null.
 */
public class
UmaDeregistrationResponsePost extends UmaSendMessage
{
	private final String contextId;
	/**
	 * A single assertion, where the authentication response carries a list.
	 */
	private final Assertion assertion;

	private String authToken;
	private String appCertHash;
	/**
	 * Distinct from the app ID passed to the superclass, and null until setAppId is called.
	 */
	private String appId;

	public
	UmaDeregistrationResponsePost( final String _requestId, final String _deviceId, final String _appId,
			final String _sessionId, final String _userId, final String _contextId, final Assertion _assertion )
	{
		super( Actions.DEREGISTRATION, Phases.RESPONSE, _requestId, _deviceId, _appId, _userId, _sessionId );
		this.contextId = _contextId;
		this.assertion = _assertion;
	}

	public String
	getAppCertHash()
	{
		return this.appCertHash;
	}

	public String
	getAppId()
	{
		return this.appId;
	}

	public Assertion
	getAssertion()
	{
		return this.assertion;
	}

	public String
	getAuthToken()
	{
		return this.authToken;
	}

	public String
	getContextId()
	{
		return this.contextId;
	}

	public void
	setAppCertHash( final String _appCertHash )
	{
		this.appCertHash = _appCertHash;
	}

	public void
	setAppId( final String _appId )
	{
		this.appId = _appId;
	}

	public void
	setAuthToken( final String _authToken )
	{
		this.authToken = _authToken;
	}
};
