/*
 * Serializable wrapper around a list of authenticators; the list passed in is stored and returned
 * as the same reference, so changes made through either side are shared.
 */
package com.samsung.sds.uma.client.sdk;

import java.io.Serializable;
import java.util.List;

public class UmaAuthenticators implements Serializable {

	static final long serialVersionUID = 101664367076117085L;
	private final List<UmaAuthenticator> authenticators;

	public UmaAuthenticators(List<UmaAuthenticator> authenticators) {
		this.authenticators = authenticators;
	}

	public List<UmaAuthenticator> getUmaAuthenticators() {
		return this.authenticators;
	}
}
