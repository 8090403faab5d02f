/*
 * Incoming request-phase deregistration reply carrying a group name and the nested requests the
 * client is to process.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.message.component.Request;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class
UmaDeregistrationRequestReturn extends UmaReceiveMessage
{
	private final String systemGroup;
	/**
	 * The constructor does not set this field, yet validate requires it, so a hand-built instance
	 * fails validation until setNestedRequests supplies a list.
	 */
	private List<Request> nestedRequests;

	public UmaDeregistrationRequestReturn(String contextId, int umaStatusCode, String systemGroup)
	{
		super(Actions.DEREGISTRATION, Phases.REQUEST, contextId, umaStatusCode);
		this.systemGroup = systemGroup;
	}

	public List<Request>
	getNestedRequests()
	{
		return this.nestedRequests;
	}

	public String
	getSystemGroup()
	{
		return this.systemGroup;
	}

	public void
	setNestedRequests( final List<Request> _nestedRequests )
	{
		this.nestedRequests = _nestedRequests;
	}

	public void
	validate()
	{
		// The context ID and the nonzero status are checked before the nested list.
		super.validate();

		final boolean isValid = ( this.nestedRequests != null );
		Preconditions.checkState( isValid, "nestedRequests is null" );
	}
};
