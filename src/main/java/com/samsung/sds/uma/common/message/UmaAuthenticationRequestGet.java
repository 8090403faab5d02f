/*
 * Outgoing request-phase message for an authentication step that carries the authenticators to
 * target, with an optional token attached afterwards.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class
UmaAuthenticationRequestGet extends UmaSendMessage
{
	/**
	 * Not set by the constructor and not checked by validate, so it stays null unless setSsoToken
	 * is called.
	 */
	private String ssoToken;
	private final List<String> targetAuthenticators;

	public
	UmaAuthenticationRequestGet( final String _deviceId, final String _requestId, final Actions _action,
			final String _appId, final String _sessionId, final String _userId, final List<String> _targetAuthenticators )
	{
		// The phase is fixed to REQUEST, while the action comes from the caller.
		super( _action, Phases.REQUEST, _deviceId, _requestId, _appId, _userId, _sessionId );
		targetAuthenticators = _targetAuthenticators;
	}

	public String
	getSsoToken()
	{
		return this.ssoToken;
	}

	public List<String>
	getTargetAuthenticators()
	{
		return this.targetAuthenticators;
	}

	public void
	setSsoToken( final String _ssoToken )
	{
		this.ssoToken = _ssoToken;
	}

	public void
	validate()
	{
		// Inherited checks run first; after them, a null authenticator list fails with
		// IllegalStateException.
		super.validate();
		final boolean isValid = ( targetAuthenticators != null );
		Preconditions.checkState(isValid, "targetAuthenticators is null");
	}
};
