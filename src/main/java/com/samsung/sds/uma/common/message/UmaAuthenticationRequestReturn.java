/*
 * Incoming request-phase reply for authentication. Besides the context and status it inherits from
 * UmaReceiveMessage, it holds a policy table and a group name, and optionally nested requests and
 * an authorization code.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.message.component.Request;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class
UmaAuthenticationRequestReturn extends UmaReceiveMessage
{
	private String authorizationCode;
	/**
	 * Rows of strings; this is the only field that this class's validate requires.
	 */
	private final String[][] umaPolicy;
	private final String systemGroup;
	/**
	 * Filled only through setRequests, so it is null on a message built by the constructor alone.
	 */
	private List<Request> nestedRequests;

	public UmaAuthenticationRequestReturn(Actions actions, String contextId, int umaStatusCode, String[][] umaPolicy,
			String systemGroup)
	{
		super(actions, Phases.REQUEST, contextId, umaStatusCode);
		this.umaPolicy = umaPolicy;
		this.systemGroup = systemGroup;
	}

	public String
	getAuthorizationCode()
	{
		return this.authorizationCode;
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

	public String[][]
	getUmaPolicy()
	{
		return umaPolicy;
	}

	public void
	setAuthorizationCode( final String _authorizationCode )
	{
		this.authorizationCode = _authorizationCode;
	}

	public void
	setRequests( final List<Request> _requests )
	{
		this.nestedRequests = _requests;
	}

	@Override
	public void
	validate()
	{
		// The inherited check rejects a null context ID or a zero status code before the policy is
		// checked.
		super.validate();
		Preconditions.checkState( null != this.umaPolicy, "umaPolicy is null" );
	}
}
