package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.base.Charsets;
import com.google.common.collect.ImmutableList;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registration response message from FIDO client to FIDO Server.
 * 
 * Note: This is immutable classes.<br>
 * 
 * WARNING: An instance of this class is created only through successful
 * deserialization of JSON or Builder.build()<br>
 * 
 * @see RegistrationRequest
 *
 */
public class RegistrationResponse implements ProtocolMessage {

    private final OperationHeader header;
    /**
     * Stored as the base64url form of the FinalChallengeParams JSON, not as the object itself.
     */
    private final String fcParams;
    /**
     * Must be non-empty, with no null entries.
     */
    private final List<AuthenticatorRegistrationAssertion> assertions;

    /**
     * Creates {@link Builder} instance for immutable {@link RegistrationResponse}.
     *
     * @param header the UAFv1TLV operation header to set
     * @param fcParams the {@link FinalChallengeParams}
     * @param assertions the assertions from authenticators to set
     *
     * @return the {@link Builder}
     */
    public static Builder newBuilder(final OperationHeader header,
    		final FinalChallengeParams fcParams, final List<AuthenticatorRegistrationAssertion> assertions) {
        return new Builder(header, fcParams, assertions);
    }

    /**
     * Creates {@link Builder} instance for immutable {@link RegistrationResponse}.
     *
     * @param header the UAFv1TLV operation header to set
     * @param fcParams the base64 URL encoding of string representation FinalChallengeParams to set
     * @param assertions the assertions from authenticators to set
     *
     * @return the {@link Builder}
     */
    public static Builder newBuilder(final OperationHeader header,
    		final String fcParams, final List<AuthenticatorRegistrationAssertion> assertions) {
        // The string overload takes fcParams already encoded; validate() only checks that it
        // decodes as base64url.
        return new Builder(header, fcParams, assertions);
    }

    /**
     * Creates {@link RegistrationResponse} instance from a JSON string.
     *
     * @param jsonString the JSON string to be deserialized
     *
     * @return a {@link RegistrationResponse} instance
     *
     * @throws IllegalArgumentException if the JSON string represents invalid {@link RegistrationResponse} object
     */
    public static RegistrationResponse fromJson(String jsonString) {
    	RegistrationResponse regResponse;
    	
        try {
        	regResponse = JsonHelper.fromJson(jsonString, RegistrationResponse.class); 
        	
        	Preconditions.checkArgument(regResponse != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        regResponse.validate();
        
        return regResponse;
    }

    private RegistrationResponse(Builder builder) {
        this.header = builder.header;
        this.fcParams = builder.fcParams;
        this.assertions = builder.assertions;
    }

    /**
     * Returns the assertion list from authenticator.
     *
     * @return the assertion list from authenticator
     */
    public List<AuthenticatorRegistrationAssertion> getAuthRegAssertionList() {
        return ImmutableList.copyOf(assertions);
    }
    
    /**
	 * Returns decoded {@link FinalChallengeParams} from base64 URL encoding of fcParams.

     * @return decoded {@link FinalChallengeParams} from base64 URL encoding of fcParams.
	 */
	public FinalChallengeParams getDecodedFcParams() {
		// Reverses the encoding done in the builder: base64url decode, then UTF-8 text, then JSON
		// parse, so it also throws if the inner JSON is invalid.
		byte[] fcParamsJsonBytes = BaseEncoding.base64Url().decode(fcParams);
		String fcParamsJsonString = new String(fcParamsJsonBytes, Charsets.UTF_8);
		FinalChallengeParams fcParams = FinalChallengeParams.fromJson(fcParamsJsonString);
		
		return fcParams;
	}

    /**
     * Returns the base64 URL encoding  of string representation of final challenge parameters.
     *
     * @return the base64 URL encoding of string representaion of final challenge parameters
     *
     * @see FinalChallengeParams
     */
	public String getFcParams() {
		return fcParams;	
	}

    @Override
    public OperationHeader getOperationHeader() {
        return header;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("RegisterResponse").append('{');
        builder.append("header").append('=').append(header).append(", ");
        builder.append("fcParams").append('=').append('\'').append(fcParams).append('\'').append(", ");
        builder.append("assertions").append('=').append(assertions);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void validate() {
        Preconditions.checkState(header != null, "header is NULL");
        Preconditions.checkState(header.getOp() != null, "header.op is NOT initialized");
        // Responses share the "Reg" op with requests; any other op is rejected.
        Preconditions.checkState(header.getOp().equals("Reg"), 
			"header.op must be \"Reg\"(cur:%s)", header.getOp());
        header.validate();
        
        Preconditions.checkState(fcParams != null, "fcParams is NULL");
        Preconditions.checkState(!fcParams.isEmpty(), "fcParams is EMPTY");

        // decoding fails with IllegalArgumentException if fcParams is not base64url
        try {
            // The decoded bytes are discarded; the call only proves the value is well-formed
            // base64url, not that it holds valid FinalChallengeParams.
            BaseEncoding.base64Url().decode(fcParams);
        } catch (IllegalArgumentException e) {
            // Converted so all validation failures from build() come out as IllegalStateException.
            throw new IllegalStateException("fcParams is NOT encoded as base64url");
        }
        
        Preconditions.checkState(assertions != null, "assertions is NULL");
        Preconditions.checkState(!assertions.isEmpty(), "assertions is EMPTY");

        for (AuthenticatorRegistrationAssertion assertion: assertions) {
            Preconditions.checkState(assertion != null, "assertions has NULL");

            assertion.validate();
        }
    }
    
    /**
     * Builder for immutable {@link RegistrationResponse}.
     *
     */
    public static final class Builder implements Message.Builder {
    	
        private final OperationHeader header;
        private String fcParams;
        private List<AuthenticatorRegistrationAssertion> assertions;

        private Builder(OperationHeader header,
    		FinalChallengeParams fcParams, List<AuthenticatorRegistrationAssertion> assertions) {
        	
            this.header = header;

            if (fcParams != null) {
            	try {
            		// Encodes the UTF-8 bytes of the JSON as base64url, matching what
            		// getDecodedFcParams() decodes.
            		this.fcParams = BaseEncoding.base64Url().encode(fcParams.toJson().getBytes("UTF-8"));
            	} catch (UnsupportedEncodingException e) {
            		//This case cannot be occurred because the UTF-8 is permanently supported
            		throw new RuntimeException("UnsupportedEncodingException is occurred");
            	}
            }
            
            // Unlike the string overload, there is no null guard, so null assertions throw
            // NullPointerException here, before validate().
            this.assertions = new ArrayList<AuthenticatorRegistrationAssertion>(assertions);
        }
        
        private Builder(OperationHeader header,
        		String fcParams, List<AuthenticatorRegistrationAssertion> assertions) {
   
            this.header = header;
            this.fcParams = fcParams;
            
            // A null list stays null here so validate() reports it as "assertions is NULL".
            if (assertions != null) {
            	this.assertions = new ArrayList<AuthenticatorRegistrationAssertion>(assertions);
            }
        }
        
        /**
         * Returns immutable {@link RegistrationResponse} instance.
         *
         * @return an immutable {@link RegistrationResponse} instance
         *
         * @throws IllegalStateException if any field was not properly initialized
         */
        @Override
        public RegistrationResponse build() {
            final RegistrationResponse res = new RegistrationResponse(this);

            res.validate();

            return res;
        }
    }
}
