package com.samsung.sds.fido.uaf.client.common.http;

import android.util.Log;

import com.google.common.base.Preconditions;

import h.f.a.C;
import h.f.a.i_2;
import h.f.a.v;
import h.f.a.w;
import h.f.a.z;
import h.f.b.f.u;
import h.f.b.l.c_2;
import h.f.c.r;
import h.f.d.b_2;
import h.f.d.l;
import h.f.e_2;
import h.f.h.j;
import h.f.h_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * The <tt>RestClient</tt> is a class that supports to access a RESTful resource.<br>
 * This class controls access to the resource using GET or POST method. {@link #newRestClient(String, String, String)},
 * which provides how to create an instance, is also described.
 */
public final class RestClient {

	/**
	 * The User-agent of O2RPC.
	 */
	public static final String USER_AGENT_RP = "O2RPC/1.0";

	/**
	 * The User-agent of O2C.
	 */
	public static final String USER_AGENT_OXYGEN = "O2C/1.0";

	private static final String TAG = RestClient.class.getSimpleName();

	private final Map<String, Object> headers = new HashMap<String, Object>();

	private final c_2 sslContextFactory;
	private final String userAgent;

	/**
	 * Shared by every instance and filled once by the static block; each new client gets these
	 * same parameters.
	 */
	private static final j<z> TLS_SETTINGS = new j<z>(z.class);

	private b_2 client;

	private final Map<String, String> requestHeaders = new HashMap<String, String>();

	static {
		// add TLS properties
		TLS_SETTINGS.add(new z("enabledProtocols", "TLSv1.2"));

		// Each entry is added separately under the same name, so all of these suites are enabled
		// together rather than each replacing the one before it.
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_RSA_WITH_AES_128_CBC_SHA"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_ECDH_ECDSA_WITH_AES_128_GCM_SHA256"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_ECDH_ECDSA_WITH_AES_256_GCM_SHA384"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_ECDH_RSA_WITH_AES_128_GCM_SHA256"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_ECDH_RSA_WITH_AES_256_GCM_SHA384"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_RSA_WITH_AES_128_GCM_SHA256"));
		TLS_SETTINGS.add(new z("enabledCipherSuites", "TLS_RSA_WITH_AES_256_GCM_SHA384"));
	}

	/**
	 * Every instance puts "protocol" = "TLSv1.2" into its header map, whichever factory method was
	 * used.
	 */
	private RestClient(c_2 sslContextFactory, String userAgent) {
		super();

		this.sslContextFactory = sslContextFactory;

		headers.put("protocol", "TLSv1.2");

		this.userAgent = userAgent;
	}

	private v createMediaType(String type) {
		return v.a(type, type);
	}

	/**
	 * Builds a new connector for each request. The header map belongs to this instance, so the
	 * sslContextFactory entry is written into it again on every call, and it is written only when
	 * a factory was given.
	 */
	private b_2 createClient(String uri, v mediaType) {
		b_2 result = new b_2(new e_2(), uri);

		if (sslContextFactory != null) {
			headers.put("sslContextFactory", sslContextFactory);
		}

		result.j().a(headers);
		result.j().a(TLS_SETTINGS);

		if (!requestHeaders.isEmpty()) {
			j<u> reqHeaders = new j<u>(u.class);
			for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
				reqHeaders.add(new u(entry.getKey(), entry.getValue()));
			}
			result.E().put("org.restlet.http.headers", reqHeaders);
		}

		i_2 clientInfo = new i_2();
		clientInfo.b(userAgent);

		result.a(clientInfo);

		result.d(true);

		result.a(C.h);
		// Only the caller's accept type is offered, and request and post later reject any response
		// whose type differs from it.
		result.a(new w[]{mediaType});
		return result;
	}

	/**
	 * Replaces the stored client on each call, so getLastResponse and getResponseHeader always
	 * describe the latest request. Returns null on a transport error or a media type mismatch, and
	 * returns "" for an empty body.
	 */
	private String request(String strUri, String acceptType, boolean isSameHost) {
		Preconditions.checkArgument(strUri != null, "uri is null");
		Preconditions.checkArgument(acceptType != null, "acceptType is null");

		String result = null;

		v acceptMediaType = createMediaType(acceptType);

		client = createClient(strUri, acceptMediaType);
		// get passes true and getFollowingRedirects passes false; the Javadoc ties false to
		// following redirects.
		client.b(isSameHost);

		try {
			result = client.W().t();
		} catch (l e) {
			Log.w(TAG, client.H().C() + ": " + e.getMessage());
			return null;
		} catch (IOException e) {
			Log.w(TAG, "Failed to get the response body: " + e.getMessage());
			return null;
		}

		if (!isMediaTypeMatch(acceptMediaType, client.K().f())) {
			return null;
		}

		return result == null ? "" : result;
	}

	/**
	 * Compares only the two parts that d() and f() return, ignoring case, so a charset or other
	 * parameter in the response type does not cause a mismatch.
	 */
	private boolean isMediaTypeMatch(v acceptMediaType, v responseMediaType) {
		if (responseMediaType == null) {
			Log.w(TAG, "responseMediaType is null");
			return false;
		}

		if (!(responseMediaType.d().equalsIgnoreCase(acceptMediaType.d()) && responseMediaType.f().equalsIgnoreCase(
				acceptMediaType.f()))) {

			Log.w(TAG, "responseMediaType is mismatched." + "(responseMediaType=" + responseMediaType
					+ ", acceptMediaType=" + acceptMediaType + ")");

			return false;
		}

		return true;
	}

	/**
	 * Return an instance of the <tt>RestClient</tt> class.
	 *
	 * @param userAgent The user agent of the HTTP header.
	 * @return An instance of the <tt>RestClient</tt> class.
	 */
	public static RestClient newRestClient(String userAgent) {
		// With no factory the sslContextFactory header is never set, so TLS uses the connector's
		// default setup.
		return new RestClient(null, userAgent);
	}

	/**
	 * Create a new <tt>RestClient</tt> instance.
	 *
	 * @param trustStorePath The path of the trust store file.
	 * @param trustStorePassword The password of the trust store file.
	 * @param trustStoreType The type of the trust store file.
	 * @return A new <tt>RestClient</tt> instance.
	 */
	public static RestClient newRestClient(
			String trustStorePath,
			String trustStorePassword,
			String trustStoreType) {

		h.f.b.l.b_2 sslContextFactory;

		sslContextFactory = new h.f.b.l.b_2();
		sslContextFactory.setTrustStorePath(trustStorePath);
		sslContextFactory.setTrustStorePassword(trustStorePassword);
		sslContextFactory.setTrustStoreType(trustStoreType);
		// Key store settings are cleared, so this client trusts servers from the store but
		// presents no client certificate.
		sslContextFactory.setKeyStorePath(null);
		sslContextFactory.setKeyStoreProvider(null);
		sslContextFactory.setKeyStoreType(null);

		return new RestClient(sslContextFactory, USER_AGENT_OXYGEN);
	}

	/**
	 * Create a new <tt>RestClient</tt> instance.
	 *
	 * @param sslContext An <tt>SSLContext</tt> instance.
	 * @return A new <tt>RestClient</tt> instance.
	 */
	public static RestClient newRestClient(final SSLContext sslContext) {

		// init is overridden to do nothing so the TLS_SETTINGS parameters cannot rebuild the
		// context; the caller's SSLContext is returned unchanged.
		c_2 sslContextFactory = new h.f.b.l.b_2() {

			@Override
			public SSLContext createSslContext() {
				return sslContext;
			}

			@Override
			public void init(j<z> parameters) {
				// The given SSLContext is used as it is
			}
		};

		return new RestClient(sslContextFactory, USER_AGENT_OXYGEN);
	}

	/**
	 * Create a new <tt>RestClient</tt> instance.
	 *
	 * @param sslContext An <tt>SSLContext</tt> instance.
	 * @param userAgent The user agent of the HTTP header.
	 * @return A new <tt>RestClient</tt> instance.
	 * @see #newRestClient(SSLContext)
	 */
	public static RestClient newRestClient(final SSLContext sslContext, String userAgent) {

		// Same as the single-argument form above, but the caller supplies the user agent.
		c_2 sslContextFactory = new h.f.b.l.b_2() {

			@Override
			public SSLContext createSslContext() {
				return sslContext;
			}

			@Override
			public void init(j<z> parameters) {
				// The given SSLContext is used as it is
			}
		};

		return new RestClient(sslContextFactory, userAgent);
	}

	/**
	 * Create a new <tt>RestClient</tt> instance.
	 *
	 * @param trustStorePath The path of the trust store file.
	 * @param trustStorePassword The password of the trust store file.
	 * @return A new <tt>RestClient</tt> instance.
	 * @see #newRestClient(String, String, String)
	 */
	public static RestClient newRestClientFromBks(String trustStorePath, String trustStorePassword) {
		return newRestClient(trustStorePath, trustStorePassword, "BKS");
	}

	/**
	 * Create a new <tt>RestClient</tt> instance.
	 *
	 * @param trustStorePath The path of the trust store file.
	 * @param trustStorePassword The password of the trust store file.
	 * @return A new <tt>RestClient</tt> instance.
	 * @see #newRestClient(String, String, String)
	 */
	public static RestClient newRestClientFromJks(String trustStorePath, String trustStorePassword) {
		return newRestClient(trustStorePath, trustStorePassword, "JKS");
	}

	/**
	 * Access a RESTful resource that matches the <tt>uri</tt>.
	 *
	 * @param uri The URI of a HTTP request.
	 * @param acceptType The accept type of a HTTP response.
	 * @return The content of a HTTP response. In case of an error response or the media type of the response is not
	 *         matched, return null.
	 */
	public String get(String uri, String acceptType) {
		return request(uri, acceptType, true);
	}

	/**
	 * Access a RESTful resource that matches the <tt>uri</tt>. In case of a redirection, accessing the redirected
	 * resources.
	 *
	 * @param uri The URI of a HTTP request.
	 * @param acceptType The accept type of a HTTP response.
	 * @return The content of a HTTP response. In case of an error response or the media type of the response is not
	 *         matched, return null.
	 */
	public String getFollowingRedirects(String uri, String acceptType) {
		return request(uri, acceptType, false);
	}

	public h_2 getLastResponse() {
		return client == null ? null : client.H();
	}

	/**
	 * Throws NullPointerException if no request has been made yet, because client is still null.
	 * Returns null when the response had no headers.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String> getResponseHeader() {

		j<u> servHeaders = (j<u>) client.H().c().get("org.restlet.http.headers");

		if (servHeaders == null || servHeaders.isEmpty()) {
			return null;
		}

		Map<String, String> headers = new HashMap<String, String>();
		// Builds a map keyed by header name, so a name that repeats ends up with a single value.
		for (String name : servHeaders.b()) {
			headers.put(name, servHeaders.c(name));
		}
		return headers;
	}

	/**
	 * Default body and accept types for UAF messages: the body is sent as UTF-8 and the response
	 * must be application/fido+uaf.
	 */
	public String post(String uri, String message) {
		return post(uri, message, "application/fido+uaf; charset=utf-8", "application/fido+uaf");
	}

	/**
	 * Access a RESTful resource that matches the <tt>uri</tt> using POST method.
	 *
	 * @param uri The URI of a HTTP request.
	 * @param message The message of a HTTP request body.
	 * @param contentType The content type of the HTTP request body.
	 * @param acceptType The accept type of a HTTP response.
	 * @return The content of a HTTP response. In case of an error response or the media type of the response is not
	 *         matched, return null.
	 */
	public String post(String uri, String message, String contentType, String acceptType) {
		Preconditions.checkArgument(uri != null, "uri is null");
		Preconditions.checkArgument(message != null, "body is null");
		Preconditions.checkArgument(contentType != null, "contentType is null");
		Preconditions.checkArgument(acceptType != null, "acceptType is null");

		String result = null;

		v acceptMediaType = createMediaType(acceptType);
		client = createClient(uri, acceptMediaType);

		r body = new r(message, createMediaType(contentType));

		try {

			result = client.b(body).t();
		} catch (l e) {
			Log.w(TAG, client.H().C() + ": " + e.getMessage() + ", Cause: "
					+ (e.getCause() != null ? e.getCause().getMessage() : "Unknown"));
			return null;
		} catch (IOException e) {
			Log.w(TAG, "Failed to get the response body: " + e.getMessage());
			return null;
		} finally {
			// Releases the request body whether or not the call succeeded.
			body.z();
		}

		if (client.K().f() == null) {
			Log.w(TAG, client.K().f() + " != " + acceptMediaType);
			return null;
		}

		if (!isMediaTypeMatch(acceptMediaType, client.K().f())) {
			return null;
		}

		return result == null ? "" : result;
	}

	/**
	 * The headers are kept and sent with every later get or post, and are also added to the client
	 * from the last request. Returns false if no request has been made yet.
	 */
	@SuppressWarnings("unchecked")
	public boolean setRequestHeader(Map<String, String> headers) {

		requestHeaders.putAll(headers);

		if (client == null) {
			return false;
		}

		j<u> servHeaders = (j<u>) client.E().get("org.restlet.http.headers");

		if (servHeaders == null) {
			servHeaders = new j<u>(u.class);
		}

		for (String key : headers.keySet()) {
			// Appends entries without removing existing ones, so setting a key that is already
			// present leaves both values in place.
			servHeaders.add(new u(key, headers.get(key)));
		}

		client.E().put("org.restlet.http.headers", servHeaders);

		return true;
	}
}
