package com.samsung.sds.fido.uaf.message;

import java.io.Serializable;

/**
 * Base interface of FIDO messages
 *
 */
public interface Message extends Serializable {

	/**
	 * @return JSON String representation of this Message
	 */
	String toJson();

	/**
	 * @throws IllegalStateException if this Message is invalid
	 */
	void validate();
	
	interface Builder {
		Message build();
	}
}
