/*
 * Sends GET and POST requests over HttpsURLConnection and returns the response body as a string.
 * The public get, getFollowingRedirects and post methods check their arguments and then funnel
 * into requestConnection. That method opens the connection, applies any positive timeouts,
 * installs a TLSv1.2 socket factory wrapped in SSLSocketFactoryExtended, sends the request, and
 * reads the body only on HTTP 200. The headers of the latest request that got a response are kept
 * in mResponseHeader and read through getResponseHeader, so that map belongs to whichever request
 * finished last.
 */
package com.samsung.sds.fido.uaf.client.sdk;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.client.common.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Http function for Server communication
 * 
 */
public class RestHttpClient {

	/** default User Agent of Oxygen */
	public final static String USER_AGENT_OXYGEN = "O2C/1.0";
	/** User Agent of UAF Service for URI translation */
	public final static String USER_AGENT_RP = "O2RPC/1.0";

	private static final String TAG = RestHttpClient.class.getSimpleName();

	private static final String sFidoUafContentType = "application/fido+uaf; charset=utf-8";
	private static final String sFidoUafAccept = "application/fido+uaf";

	private final static String sTlsVersion = "TLSv1.2";
	private final static String sJks = "JKS";
	private final static String sBks = "BKS";

	/**
	 * Zero means unset: requestConnection then leaves the connection's own timeout in place.
	 * Values are in milliseconds, as HttpURLConnection expects.
	 */
	private int mReadTimeout = 0;
	private int mConnectionTimeout = 0;

	private String mOxygenAgentName;
	/**
	 * Replaced, not merged, each time a request reaches parseResponseHeader. It stays null until
	 * then and keeps the previous map when a request fails before a response arrives.
	 */
	private Map<String, String> mResponseHeader;

	/**
	 * Constructor
	 * 
	 * @param socketFactory
	 * @param userAgentName
	 */
	private RestHttpClient(SSLSocketFactory socketFactory, String userAgentName) {
		mOxygenAgentName = userAgentName;
	}

	/**
	 * get
	 * 
	 * @param uri .
	 * @param accept .
	 * @param followRedirects .
	 * @return String
	 * 
	 */
	private String get(String uri, String accept, boolean followRedirects) {
		Preconditions.checkArgument(uri != null, "uri is null");
		Preconditions.checkArgument(accept != null, "acceptType is null");
		try {
			// requestConnection returns null for non-200 responses and for connect, socket or I/O
			// failures, and this method turns that into an empty string. A null result from this
			// method means some other exception escaped requestConnection, such as a TLS setup
			// failure or a URL that does not open an HTTPS connection.
			String respBody = requestConnection(uri, "", HTTP_METHOD.GET, accept, "", followRedirects);
			if (respBody == null) {
				respBody = "";
			}
			return respBody;
		} catch (Exception e) {
			Log.w(TAG, "Failed to get the response body: " + e.getMessage());
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * new rest client creation
	 * 
	 * @param userAgentName
	 * @return RestHttpClient
	 */
	public static RestHttpClient newRestClient(String userAgentName) {
		return new RestHttpClient(null, userAgentName);
	}

	/**
	 * Keeps the first value of each response header received from the server.
	 * 
	 * @param headerFields
	 */
	private void parseResponseHeader(Map<String, List<String>> headerFields) {
		// A new map is built on each call, so headers from an earlier response never mix into this
		// one. HttpURLConnection reports the status line under a null key, which HashMap accepts,
		// so that line is stored under null.
		mResponseHeader = new HashMap<String, String>();
		Set<String> keySet = headerFields.keySet();
		Iterator<String> keyIter = keySet.iterator();
		while (keyIter.hasNext()) {
			String key = keyIter.next();
			List<String> valuesList = headerFields.get(key);
			// Only the first value of a repeated header survives; two Set-Cookie lines keep just
			// the first. Empty value lists are skipped.
			if (valuesList.size() > 0) {
				mResponseHeader.put(key, valuesList.get(0));
			}
		}
		return;
	}

	/**
	 * request connection
	 * 
	 * @param uri .
	 * @param body .
	 * @param method .
	 * @param accept .
	 * @param contentType .
	 * @param followRedirects .
	 * @return String
	 * @throws KeyManagementException
	 * @throws NoSuchAlgorithmException
	 * 
	 */
	private String requestConnection(String uri, String body,
			HTTP_METHOD method, String accept, String contentType,
			boolean followRedirects) throws KeyManagementException,
			NoSuchAlgorithmException {

		URL location = null;
		OutputStream wr = null;
		InputStream is = null;
		String responseBody = null;

		HttpsURLConnection con = null;
		try {
			location = new URL(uri);
			con = (HttpsURLConnection) location.openConnection();

			// A timeout is applied only when it is positive; zero or a negative value leaves the
			// connection's default untouched.
			if (mConnectionTimeout > 0) {
				con.setConnectTimeout(mConnectionTimeout);
			}
			if (mReadTimeout > 0) {
				con.setReadTimeout(mReadTimeout);
			}

			// If http with ssl
			SSLContext sslcontext = SSLContext.getInstance(sTlsVersion);
			// Null arguments make SSLContext use the default key managers, trust managers and
			// random source, so server certificates are checked against the platform trust store.
			sslcontext.init(null, null, null);
			SSLSocketFactory newSocketFactory = sslcontext.getSocketFactory();
			con.setSSLSocketFactory(new SSLSocketFactoryExtended(
					newSocketFactory));

			// All request properties must be set before getOutputStream or getResponseCode
			// connects, which is why they come first.
			con.setRequestMethod(method.name());
			con.setRequestProperty("User-Agent", mOxygenAgentName);
			con.setRequestProperty("Accept", accept);
			con.setRequestProperty("Content-Type", contentType);
			con.setDoInput(true);
			// Only non-POST methods apply followRedirects; a POST keeps the connection's default
			// redirect setting.
			if (method == HTTP_METHOD.POST) {
				con.setDoOutput(true);
				wr = con.getOutputStream();
				// The body is encoded as UTF-8, and the stream is closed before getResponseCode,
				// which sends the request and waits for the reply.
				wr.write(body.getBytes("UTF-8"));
				wr.flush();
				wr.close();
			} else {
				con.setInstanceFollowRedirects(followRedirects);
			}

			// Any status other than 200 leaves responseBody null, so callers see an empty string.
			// The status line is still recorded in the header map below.
			if (con.getResponseCode() == HttpsURLConnection.HTTP_OK) {
				is = con.getInputStream();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));
				StringBuffer buffer = new StringBuffer();
				String line = null;
				// readLine strips line terminators and each line gets '\n' back, so "a\r\nb" is
				// returned as "a\nb\n". The bytes are decoded with the platform default charset.
				while ((line = reader.readLine()) != null) {
					buffer.append(line).append('\n');
				}
				reader.close();
				responseBody = buffer.toString();
			}
			parseResponseHeader(con.getHeaderFields());
		} catch (ConnectException e) {
			Log.w(TAG, e.getMessage());
			return null;
		} catch (SocketException e) {
			Log.w(TAG, e.getMessage());
			return null;
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			return null;
		} finally {
			// Disconnecting and closing the streams run on every path, including the early null
			// returns from the catch blocks.
			if (con != null) {
				con.disconnect();
			}
			safeClose(is);
			safeClose(wr);
		}

		return responseBody;
	}

	/**
	 * Close failures are logged rather than thrown, so cleanup in finally cannot replace the
	 * request's own outcome.
	 */
	private void safeClose(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
		}
	}

	/**
	 * get
	 * 
	 * @param uri
	 * @param accept
	 * @return String
	 */
	public String get(String uri, String accept) {
		// Passes true for followRedirects, the same as getFollowingRedirects.
		return get(uri, accept, true);
	}

	/**
	 * get follwing redirects
	 * 
	 * @param uri
	 * @param accept
	 * @return String
	 */
	public String getFollowingRedirects(String uri, String accept) {
		return get(uri, accept, true);
	}

	/**
	 * return Response Header
	 * 
	 * @return Map
	 */
	public Map<String, String> getResponseHeader() {
		return mResponseHeader;
	}

	/**
	 * post
	 * 
	 * @param uri
	 * @param body
	 * @return String
	 */
	public String post(String uri, String body) {
		// Uses the FIDO UAF media types for both Content-Type and Accept.
		return this.post(uri, body, sFidoUafContentType, sFidoUafAccept);
	}

	/**
	 * post
	 * 
	 * @param uri
	 * @param body
	 * @param contentType
	 * @param accept
	 * @return String
	 */
	public String post(String uri, String body, String contentType, String accept) {
		Preconditions.checkArgument(uri != null, "uri is null");
		Preconditions.checkArgument(body != null, "body is null");
		Preconditions.checkArgument(contentType != null, "contentType is null");
		Preconditions.checkArgument(accept != null, "acceptType is null");

		try {
			// The false passed for followRedirects is not applied, since requestConnection sets
			// redirects only for non-POST methods. Null and empty-string results follow the same
			// rule as in get.
			String respBody = requestConnection(uri, body, HTTP_METHOD.POST, accept, contentType, false);
			if (respBody == null) {
				respBody = "";
			}
			return respBody;
		} catch (Exception e) {
			Log.w(TAG, "Failed to get the response body: " + e.getMessage());
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Set connection Timeout time
	 * 
	 * @param connectionTimeout The connectionTimeout to set.
	 * 
	 */
	public void setConnectionTimeout(int connectionTimeout) {
		mConnectionTimeout = connectionTimeout;
	}

	/**
	 * Set read Timeout time
	 * 
	 * @param readTimeout The readTimeout to set.
	 * 
	 */
	public void setReadTimeout(int readTimeout) {
		mReadTimeout = readTimeout;
	}

	private enum HTTP_METHOD {
		GET, PUT, POST
	}
}
