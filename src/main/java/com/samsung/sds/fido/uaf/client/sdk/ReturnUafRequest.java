package com.samsung.sds.fido.uaf.client.sdk;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.transport.UafStatusCode;

import java.util.Map;

/**
 * Return REST response function
 * 
 */
public class ReturnUafRequest {
	private final com.samsung.sds.fido.uaf.message.transport.ReturnUafRequest returnUafRequest;
	/**
	 * Null when built with the single-argument constructor.
	 */
	private final Map<String, String> mResponseHeader;

	/**
	 * Constructor
	 * 
	 * @param returnUafRequest
	 * 
	 */
	ReturnUafRequest(com.samsung.sds.fido.uaf.message.transport.ReturnUafRequest returnUafRequest) {
		Preconditions.checkArgument(returnUafRequest != null, "returnUafRequest is null");
		this.returnUafRequest = returnUafRequest;
		// Without headers, getResponseHeader returns null rather than an empty map.
		this.mResponseHeader = null;
	}

	/**
	 * Constructor with response Header
	 * 
	 * @param returnUafRequest
	 * @param responseHeader
	 * 
	 */
	ReturnUafRequest(com.samsung.sds.fido.uaf.message.transport.ReturnUafRequest returnUafRequest,
			Map<String, String> responseHeader) {
		Preconditions.checkArgument(returnUafRequest != null, "returnUafRequest is null");
		this.returnUafRequest = returnUafRequest;
		this.mResponseHeader = responseHeader;
	}

	/**
	 * Get Lifetime Millis
	 * 
	 * @return Long
	 */
	public Long getLifetimeMillis() {
		return returnUafRequest.getLifetimeMillis();
	}

	/**
	 * Get Operation
	 * 
	 * @return String
	 */
	public String getOperation() {
		return returnUafRequest.getOperation();
	}

	/**
	 * Get Response Header
	 * 
	 * @return Map
	 */
	public Map<String, String> getResponseHeader() {
		return mResponseHeader;
	}

	/**
	 * Get Status Code
	 * 
	 * @return int
	 * @see UafStatusCode
	 */
	public int getStatusCode() {
		return returnUafRequest.getStatusCode();
	}

	/**
	 * Get Uaf Request
	 * 
	 * @return String
	 */
	public String getUafRequest() {
		return returnUafRequest.getUafRequest();
	}

	@Override
	public String toString() {
		return "ReturnUafRequest{" +
				"statusCode=" + UafStatusCode.stringValueOf(returnUafRequest.getStatusCode()) +
				", uafRequest='" + returnUafRequest.getUafRequest() + '\'' +
				", op='" + returnUafRequest.getOperation() + '\'' +
				", lifetimeMillis=" + returnUafRequest.getLifetimeMillis() +
				'}';
	}
}
