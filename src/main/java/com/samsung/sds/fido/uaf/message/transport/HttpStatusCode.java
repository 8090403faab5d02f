/*
 * Gives named int constants for HTTP status codes and a lookup from a number back to its
 * constant's name. The static block fills a private map once at class load with entries that
 * mirror the constants. contains and stringValueOf only read that map, and stringValueOf relies on
 * contains to turn a null or unknown code into an empty string.
 */
package com.samsung.sds.fido.uaf.message.transport;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings( "unused" )
public final class HttpStatusCode {

    /**
     * Codes are grouped by hundreds: 1xx informational, then 2xx success, 3xx redirection, 4xx
     * client error and 5xx server error.
     */
    public static final int HTTP_CONTINUE                         =  100;
    public static final int HTTP_SWITCHING_PROTOCOLS              =  101;
    public static final int HTTP_PROCESSING                       =  102;

    public static final int HTTP_OK                               =  200;
    public static final int HTTP_CREATED                          =  201;
    public static final int HTTP_ACCEPTED                         =  202;
    public static final int HTTP_NON_AUTHORITATIVE_INFORMATION    =  203;
    public static final int HTTP_NO_CONTENT                       =  204;
    public static final int HTTP_RESET_CONTENT                    =  205;
    public static final int HTTP_PARTIAL_CONTENT                  =  206;
    public static final int HTTP_MULTI_STATUS                     =  207;

    public static final int HTTP_MULTIPLE_CHOICES                 =  300;
    public static final int HTTP_MOVED_PERMANENTLY                =  301;
    public static final int HTTP_MOVED_TEMPORARILY                =  302;
    public static final int HTTP_SEE_OTHER                        =  303;
    public static final int HTTP_NOT_MODIFIED                     =  304;
    public static final int HTTP_USE_PROXY                        =  305;
    /**
     * 306 has no constant, so the 3xx run jumps from 305 to 307.
     */
    public static final int HTTP_TEMPORARY_REDIRECT               =  307;

    public static final int HTTP_BAD_REQUEST                      =  400;
    public static final int HTTP_UNAUTHORIZED                     =  401;
    public static final int HTTP_PAYMENT_REQUIRED                 =  402;
    public static final int HTTP_FORBIDDEN                        =  403;
    public static final int HTTP_NOT_FOUND                        =  404;
    public static final int HTTP_METHOD_NOT_ALLOWED               =  405;
    public static final int HTTP_NOT_ACCEPTABLE                   =  406;
    public static final int HTTP_PROXY_AUTHENTICATION_REQUIRED    =  407;
    public static final int HTTP_REQUEST_TIMEOUT                  =  408;
    public static final int HTTP_CONFLICT                         =  409;
    public static final int HTTP_GONE                             =  410;
    public static final int HTTP_LENGTH_REQUIRED                  =  411;
    public static final int HTTP_PRECONDITION_FAILED              =  412;
    public static final int HTTP_REQUEST_TOO_LONG                 =  413;
    public static final int HTTP_REQUEST_URI_TOO_LONG             =  414;
    public static final int HTTP_UNSUPPORTED_MEDIA_TYPE           =  415;
    public static final int HTTP_REQUESTED_RANGE_NOT_SATISFIABLE  =  416;
    public static final int HTTP_EXPECTATION_FAILED               =  417;
    /**
     * The 4xx run defines 419 and 420 but skips 418 and 421, so contains(418) is false.
     */
    public static final int HTTP_INSUFFICIENT_SPACE_ON_RESOURCE   =  419;
    public static final int HTTP_METHOD_FAILURE                   =  420;
    public static final int HTTP_UNPROCESSABLE_ENTITY             =  422;
    public static final int HTTP_LOCKED                           =  423;
    public static final int HTTP_FAILED_DEPENDENCY                =  424;

    /**
     * Server error codes run from 500 through 505 and then 507, matching the map entries below.
     */
    public static final int HTTP_INTERNAL_SERVER_ERROR            =  500;
    public static final int HTTP_NOT_IMPLEMENTED                  =  501;
    public static final int HTTP_BAD_GATEWAY                      =  502;
    public static final int HTTP_SERVICE_UNAVAILABLE              =  503;
    public static final int HTTP_GATEWAY_TIMEOUT                  =  504;
    public static final int HTTP_HTTP_VERSION_NOT_SUPPORTED       =  505;
    public static final int HTTP_INSUFFICIENT_STORAGE             =  507;

    /**
     * Keyed by the numeric code and valued by the constant's own name as text. It is written only
     * in the static block below and is read afterward by contains and stringValueOf.
     */
    private static Map<Integer, String> sHttpStatusCode = new HashMap<>();

    static {
        // Each put must match a constant above by hand. A constant added without a put here makes
        // contains return false and stringValueOf return "" for it.
        sHttpStatusCode.put( 100, "HTTP_CONTINUE" );
        sHttpStatusCode.put( 101, "HTTP_SWITCHING_PROTOCOLS" );
        sHttpStatusCode.put( 102, "HTTP_PROCESSING" );

        sHttpStatusCode.put( 200, "HTTP_OK" );
        sHttpStatusCode.put( 201, "HTTP_CREATED" );
        sHttpStatusCode.put( 202, "HTTP_ACCEPTED" );
        sHttpStatusCode.put( 203, "HTTP_NON_AUTHORITATIVE_INFORMATION" );
        sHttpStatusCode.put( 204, "HTTP_NO_CONTENT" );
        sHttpStatusCode.put( 205, "HTTP_RESET_CONTENT" );
        sHttpStatusCode.put( 206, "HTTP_PARTIAL_CONTENT" );
        sHttpStatusCode.put( 207, "HTTP_MULTI_STATUS" );

        sHttpStatusCode.put( 300, "HTTP_MULTIPLE_CHOICES" );
        sHttpStatusCode.put( 301, "HTTP_MOVED_PERMANENTLY" );
        sHttpStatusCode.put( 302, "HTTP_MOVED_TEMPORARILY" );
        sHttpStatusCode.put( 303, "HTTP_SEE_OTHER" );
        sHttpStatusCode.put( 304, "HTTP_NOT_MODIFIED" );
        sHttpStatusCode.put( 305, "HTTP_USE_PROXY" );
        sHttpStatusCode.put( 307, "HTTP_TEMPORARY_REDIRECT" );

        sHttpStatusCode.put( 400, "HTTP_BAD_REQUEST" );
        sHttpStatusCode.put( 401, "HTTP_UNAUTHORIZED" );
        sHttpStatusCode.put( 402, "HTTP_PAYMENT_REQUIRED" );
        sHttpStatusCode.put( 403, "HTTP_FORBIDDEN" );
        sHttpStatusCode.put( 404, "HTTP_NOT_FOUND" );
        sHttpStatusCode.put( 405, "HTTP_METHOD_NOT_ALLOWED" );
        sHttpStatusCode.put( 406, "HTTP_NOT_ACCEPTABLE" );
        sHttpStatusCode.put( 407, "HTTP_PROXY_AUTHENTICATION_REQUIRED" );
        sHttpStatusCode.put( 408, "HTTP_REQUEST_TIMEOUT" );
        sHttpStatusCode.put( 409, "HTTP_CONFLICT" );
        sHttpStatusCode.put( 410, "HTTP_GONE" );
        sHttpStatusCode.put( 411, "HTTP_LENGTH_REQUIRED" );
        sHttpStatusCode.put( 412, "HTTP_PRECONDITION_FAILED" );
        sHttpStatusCode.put( 413, "HTTP_REQUEST_TOO_LONG" );
        sHttpStatusCode.put( 414, "HTTP_REQUEST_URI_TOO_LONG" );
        sHttpStatusCode.put( 415, "HTTP_UNSUPPORTED_MEDIA_TYPE" );
        sHttpStatusCode.put( 416, "HTTP_REQUESTED_RANGE_NOT_SATISFIABLE" );
        sHttpStatusCode.put( 417, "HTTP_EXPECTATION_FAILED" );
        sHttpStatusCode.put( 419, "HTTP_INSUFFICIENT_SPACE_ON_RESOURCE" );
        sHttpStatusCode.put( 420, "HTTP_METHOD_FAILURE" );
        sHttpStatusCode.put( 422, "HTTP_UNPROCESSABLE_ENTITY" );
        sHttpStatusCode.put( 423, "HTTP_LOCKED" );
        sHttpStatusCode.put( 424, "HTTP_FAILED_DEPENDENCY" );

        sHttpStatusCode.put( 500, "HTTP_INTERNAL_SERVER_ERROR" );
        sHttpStatusCode.put( 501, "HTTP_NOT_IMPLEMENTED" );
        sHttpStatusCode.put( 502, "HTTP_BAD_GATEWAY" );
        sHttpStatusCode.put( 503, "HTTP_SERVICE_UNAVAILABLE" );
        sHttpStatusCode.put( 504, "HTTP_GATEWAY_TIMEOUT" );
        sHttpStatusCode.put( 505, "HTTP_HTTP_VERSION_NOT_SUPPORTED" );
        sHttpStatusCode.put( 507, "HTTP_INSUFFICIENT_STORAGE" );
    }

    //  Do not allow instantiation
    private HttpStatusCode() { throw new AssertionError(); }

    /**
     * A null code returns false before the map is touched. Otherwise the boxed Integer is looked
     * up, so contains(404) is true and contains(418) is false.
     */
    public static boolean contains(final Integer statusCode) {
        return ( null != statusCode ) && sHttpStatusCode.containsKey( statusCode );
    }

    public static String stringValueOf(final Integer statusCode) {
        // Null and unknown codes both yield "" rather than null, so callers can concatenate the
        // result directly. For example, 503 gives "HTTP_SERVICE_UNAVAILABLE" and 306 gives "".
        return ( ( null == statusCode ) || ! contains( statusCode ) ) ? "" : sHttpStatusCode.get( statusCode );
    }
}
