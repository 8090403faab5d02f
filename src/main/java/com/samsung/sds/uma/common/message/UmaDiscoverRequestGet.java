/*
 * Discovery message holding a list of authenticator data; it implements Message directly, so it
 * has no action, phase or extension fields.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.message.component.UmaAuthenticatorData;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.List;

public class
UmaDiscoverRequestGet implements Message
{
	private final List<UmaAuthenticatorData> umaAuthenticatorDatas;

	public
	UmaDiscoverRequestGet( final List<UmaAuthenticatorData> _umaAuthenticatorDatas )
	{
		// Stores the caller's list reference without copying, so later changes by the caller show
		// through.
		this.umaAuthenticatorDatas = _umaAuthenticatorDatas;
	}

	public static UmaDiscoverRequestGet
	fromJson( final String _message )
	{
		// Validation runs right after parsing, so a message lacking the list throws
		// IllegalStateException instead of being returned.
		final UmaDiscoverRequestGet message = JsonHelper.fromJson( _message, UmaDiscoverRequestGet.class );

		message.validate();

		return message;
	}

	public List<UmaAuthenticatorData>
	getDiscoverDataList()
	{
		return this.umaAuthenticatorDatas;
	}

	public String
	toJson()
	{
		return JsonHelper.toJson( this );
	}

	public void
	validate()
	{
		final boolean isValid = ( umaAuthenticatorDatas != null );
		Preconditions.checkState( isValid, "umaAuthenticatorDatas is null" );
	}
};
