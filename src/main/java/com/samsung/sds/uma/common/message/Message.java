/*
 * Sets the contract every message shares: it is serializable, converts to JSON and validates
 * itself.
 */
package com.samsung.sds.uma.common.message;

import java.io.Serializable;

public interface
Message extends Serializable
{
	public String
	toJson();

	public void
	validate();
};
