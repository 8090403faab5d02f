/*
 * Incoming response-phase result of authentication. It carries a map of token values and, when
 * another step follows, the next policy table and requests.
 */
package com.samsung.sds.uma.common.message;

import com.samsung.sds.uma.common.message.component.Request;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;
import java.util.Map;

/**
 * Validation is inherited unchanged, so it requires only a context ID and a nonzero status code.
 */
public class
UmaAuthenticationResponseResult extends UmaReceiveMessage
{
	/**
	 * Set only through setNextPolicy and null otherwise.
	 */
	private String[][] nextPolicy;
	/**
	 * Given at construction; no check here rejects a null map.
	 */
	private final Map<String, String> ssoToken;
	private List<Request> nextRequests;

	public UmaAuthenticationResponseResult(Actions actions, String contextId, int umaStatusCode,
			Map<String, String> ssoToken)
	{
		super(actions, Phases.RESPONSE, contextId, umaStatusCode);
		this.ssoToken = ssoToken;
	}

	public String[][]
	getNextPolicy()
	{
		return this.nextPolicy;
	}

	public List<Request>
	getNextRequests()
	{
		return this.nextRequests;
	}

	public Map<String, String>
	getSsoToken()
	{
		return this.ssoToken;
	}

	public void
	setNextPolicy( final String[][] _nextPolicy )
	{
		this.nextPolicy = _nextPolicy;
	}

	public void
	setNextRequests( final List<Request> _nextRequests )
	{
		this.nextRequests = _nextRequests;
	}
};
