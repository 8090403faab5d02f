/*
 * Outgoing request-phase message asking to deregister the listed authenticators, with the action
 * fixed to DEREGISTRATION.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class
UmaDeregistrationRequestGet extends UmaSendMessage
{
	/**
	 * Required by validate, where a null list fails the check.
	 */
	private final List<String> targetAuthenticators;

	public
	UmaDeregistrationRequestGet( final String _deviceId, final String _requestId, final String _appId,
			final String _sessionId, final String _userId, final List<String> _targetAuthenticators )
	{
		super( Actions.DEREGISTRATION, Phases.REQUEST, _deviceId, _requestId, _appId, _userId, _sessionId );
		this.targetAuthenticators = _targetAuthenticators;
	}

	public List<String>
	getTargetAuthenticators()
	{
		return this.targetAuthenticators;
	}

	public void
	validate()
	{
		// Inherited checks run first; after them, the list check throws IllegalStateException on
		// null.
		super.validate();
		final boolean isValid = ( targetAuthenticators != null );
		Preconditions.checkState(isValid, "targetAuthenticator is null");
	}
};
