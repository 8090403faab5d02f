/*
 * Incoming registration reply with a policy table, a group name and optional requests, with the
 * action fixed to REGISTRATION and the phase to REQUEST.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.message.component.Request;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class
UmaRegistrationRequestReturn extends UmaReceiveMessage
{
	private final String systemGroup;
	private final String[][] umaPolicy;
	/**
	 * Set only through setRequests; unlike the nested list of the deregistration reply, validate
	 * does not require it.
	 */
	private List<Request> requests;

	public
	UmaRegistrationRequestReturn( final String _contextId, final int _umaStatusCode, final String[][] _umaPolicy,
			final String _systemGroup )
	{
		super( Actions.REGISTRATION, Phases.REQUEST, _contextId, _umaStatusCode );
		this.umaPolicy = _umaPolicy;
		this.systemGroup = _systemGroup;
	}

	public List<Request>
	getRequests()
	{
		return this.requests;
	}

	public String
	getSystemGroup()
	{
		return this.systemGroup;
	}

	public String[][]
	getUmaPolicy()
	{
		return this.umaPolicy;
	}

	public void
	setRequests( final List<Request> _requests )
	{
		this.requests = _requests;
	}

	public void
	validate()
	{
		// A null context ID or a zero status is rejected first, then a null policy, each with
		// IllegalStateException.
		super.validate();
		final boolean isValid = ( null != this.umaPolicy );
		Preconditions.checkState(isValid, "umaPolicy is null");
	}
};
