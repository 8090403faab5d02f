/*
 * Incoming response-phase deregistration result. Beyond the inherited context ID and status, it
 * may carry nested requests set through setNestedRequests.
 */
package com.samsung.sds.uma.common.message;

import com.samsung.sds.uma.common.message.component.Request;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class
UmaDeregistrationResponseResult extends UmaReceiveMessage
{
	/**
	 * Optional here: unlike the request-phase reply, this class adds no check, so the list may
	 * stay null.
	 */
	private List<Request> nestedRequests;

	public
	UmaDeregistrationResponseResult( final String _contextId, final int _umaStatusCode )
	{
		super( Actions.DEREGISTRATION, Phases.RESPONSE, _contextId, _umaStatusCode );
	}

	public List<Request>
	getNestedRequests()
	{
		return this.nestedRequests;
	}

	public void
	setNestedRequests( final List<Request> _nestedRequests )
	{
		this.nestedRequests = _nestedRequests;
	}
};
