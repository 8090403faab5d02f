/*
 * Outgoing registration request naming target authenticators and an authorization code, with the
 * action fixed to REGISTRATION and the phase to REQUEST.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class
UmaRegistrationRequestGet extends UmaSendMessage
{
	/**
	 * The list reference is kept as given; validate rejects only null, so an empty list passes.
	 */
	private final List<String> targetAuthenticators;
	/**
	 * Set in the constructor and replaceable through setAuthorizationCode; validate does not
	 * require it.
	 */
	private String authorizationCode;

	public
	UmaRegistrationRequestGet( final String _requestId, final String _deviceId, final String _appId,
			final String _sessionId, final String _userId, final List<String> _targetAuthenticators,
			final String _authorizationCode )
	{
		super( Actions.REGISTRATION, Phases.REQUEST, _requestId, _deviceId, _appId, _userId, _sessionId );
		this.targetAuthenticators = _targetAuthenticators;
		this.authorizationCode = _authorizationCode;
	}

	public String
	getAuthorizationCode()
	{
		return this.authorizationCode;
	}

	public List<String>
	getTargetAuthenticators()
	{
		return this.targetAuthenticators;
	}

	public void
	setAuthorizationCode( final String _authorizationCode )
	{
		this.authorizationCode = _authorizationCode;
	}

	@Override
	public void
	validate()
	{
		// Inherited checks run before the list check.
		super.validate();
		final boolean isValid = ( targetAuthenticators != null );
		Preconditions.checkState(isValid, "targetAuthenticators is null");
	}
};
