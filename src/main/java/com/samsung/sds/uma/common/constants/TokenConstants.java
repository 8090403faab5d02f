/*
 * Defines the string keys for the fields of an issued token set: access, ID and refresh tokens,
 * expiry and scope. It holds constants only and has no behaviour.
 */
package com.samsung.sds.uma.common.constants;

public class TokenConstants
{

	//============================================================================================================ common sso token issue key

	public static final String SSO_TOKEN_ACCESS_TOKEN = "ACCESS_TOKEN";
	public static final String SSO_TOKEN_ID_TOKEN = "ID_TOKEN";
	public static final String SSO_TOKEN_REFRESH_TOKEN = "REFRESH_TOKEN";
	public static final String SSO_TOKEN_EXPIRES_IN = "EXPIRES_IN";
	public static final String SSO_TOKEN_SCOPE = "SCOPE";

}
