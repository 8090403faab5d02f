/*
 * Outgoing response-phase message that returns authentication assertions for a server context. The
 * constructor fixes the context ID and the assertion list, and validate requires both. The token,
 * authorization code, certificate hash, app ID and pass status are set afterwards through setters.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.message.component.Assertion;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class
UmaAuthenticationResponsePost extends UmaSendMessage
{
	/**
	 * Stays 0 unless setPassStatusCode is called.
	 */
	private int passStatusCode = 0;

	private final String contextId;
	private final List<Assertion> assertions;

	private String authToken;
	private String authorizationCode;
	private String appCertHash;
	/**
	 * Separate from the app ID passed to the superclass constructor, which does not set this
	 * field, so getAppId returns null until setAppId runs.
	 */
	private String appId;

	public
	UmaAuthenticationResponsePost( final Actions _actions, final String _requestId, final String _deviceId,
			final String _appId, final String _sessionId, final String _contextId, final List<Assertion> _assertions,
			final String _userId )
	{
		super( _actions, Phases.RESPONSE, _requestId, _deviceId, _appId, _userId, _sessionId );
		this.contextId = _contextId;
		this.assertions = _assertions;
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

	public List<Assertion>
	getAssertions()
	{
		return this.assertions;
	}

	public String
	getAuthToken()
	{
		return this.authToken;
	}

	public String
	getAuthorizationCode()
	{
		return this.authorizationCode;
	}

	public String
	getContextId()
	{
		return this.contextId;
	}

	public int
	getPassStatusCode()
	{
		return this.passStatusCode;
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

	public void
	setAuthorizationCode( final String _authorizationCode )
	{
		this.authorizationCode = _authorizationCode;
	}

	public void
	setPassStatusCode( final int _passStatusCode )
	{
		this.passStatusCode = _passStatusCode;
	}

	public void
	validate()
	{
		// Only these two fields are required here and no inherited checks run; a failure throws
		// IllegalStateException.
		Preconditions.checkState(this.contextId != null, "contextId is null");
		Preconditions.checkState(this.assertions != null, "assertions is null");
	}
};
