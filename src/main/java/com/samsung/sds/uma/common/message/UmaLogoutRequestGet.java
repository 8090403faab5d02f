/*
 * Outgoing logout message carrying one token string; its superclass constructor receives no action
 * or phase.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

public class
UmaLogoutRequestGet extends UmaSendMessage
{
	private final String ssoToken;

	public
	UmaLogoutRequestGet( final String _deviceId, final String _requestId, final String _appId, final String _sessionId,
			final String _userId, final String _ssoToken )
	{
		super( _deviceId, _requestId, _appId, _userId, _sessionId );
		this.ssoToken = _ssoToken;
	}

	public String
	getSsoTokens()
	{
		return this.ssoToken;
	}

	public void
	validate()
	{
		// After the inherited checks, a null token fails with IllegalStateException.
		super.validate();

		final boolean isValid = ( ssoToken != null );
		Preconditions.checkState( isValid, "ssoTokens is null" );
	}
};
