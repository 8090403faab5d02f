/*
 * Base class for server replies, adding a context ID and a status code to the action and phase.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

public abstract class
UmaReceiveMessage extends UmaMessage
{
	private final String contextId;
	private final int umaStatusCode;

	public
	UmaReceiveMessage( final Actions _actions, final Phases _phases, final String _contextId, final int _umaStatusCode )
	{
		super( _actions, _phases );
		this.contextId = _contextId;
		this.umaStatusCode = _umaStatusCode;
	}

	public String
	getContextId()
	{
		return this.contextId;
	}

	public int
	getUmaStatusCode()
	{
		return this.umaStatusCode;
	}

	public void
	validate()
	{
		Preconditions.checkState(this.contextId != null, "contextId is null");
		// A status of 0, the default of an int field, counts as absent, so a reply whose status is
		// 0 fails; -1 would pass.
		Preconditions.checkState(this.umaStatusCode != 0, "umaStatusCode is null");
	}
};
