/*
 * Logout reply holding only a status code; the implicit superclass constructor leaves the action
 * and phase null.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

public class
UmaLogoutRequestReturn extends UmaMessage
{
	private final int umaStatusCode;

	public
	UmaLogoutRequestReturn( final int _umaStatusCode )
	{
		this.umaStatusCode = _umaStatusCode;
	}

	public int
	getUmaStatusCode()
	{
		return umaStatusCode;
	}

	public void
	validate()
	{
		// Only -1 is treated as absent; any other code passes, including 0.
		final boolean isValid = ( umaStatusCode != -1 );
		Preconditions.checkState( isValid, "umaStatusCode is null" );
	}
};
