/*
 * Incoming reply listing authenticator data, with the action fixed to AUTHENTICATORS and the phase
 * to REQUEST.
 */
package com.samsung.sds.uma.common.message;

import com.samsung.sds.uma.common.message.component.UmaAuthenticatorData;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class
UmaAuthenticatorsRequestReturn extends UmaReceiveMessage
{
	/**
	 * Not checked by the inherited validate, which requires only a context ID and a nonzero
	 * status, so this list may be null.
	 */
	private final List<UmaAuthenticatorData> authenticators;

	public
	UmaAuthenticatorsRequestReturn( final String _contextId, final int _umaStatusCode,
			final List<UmaAuthenticatorData> _authenticators )
	{
		super( Actions.AUTHENTICATORS, Phases.REQUEST, _contextId, _umaStatusCode );
		this.authenticators = _authenticators;
	}

	public List<UmaAuthenticatorData>
	getAuthenticators()
	{
		return this.authenticators;
	}
};
