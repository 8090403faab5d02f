/*
 * Authentication input for the ASM: an app ID and a final challenge are required, while key IDs
 * and transactions are optional lists. It is created from JSON through JsonHelper or through the
 * Builder, and both routes end in validate(). A returned instance therefore has a non-empty appID
 * and a base64url-decodable finalChallenge. When present, it also has a non-empty list of
 * base64url key IDs and a non-empty list of valid transactions. Getters return immutable copies of
 * the lists, or null when a list is absent.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Transaction;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 * dictionary AuthenticateIn {
 *     DOMString appID;
 *     DOMString[] keyIDs;    // array of base64url-encoded strings
 *     DOMString finalChallenge;
 *     Transaction[] transaction;
 * };
 * </pre>
 */
public class AuthenticateIn implements Message {

    private final String appID;

    private final List<String> keyIDs;

    private final String finalChallenge;

    private final List<Transaction> transaction;

    private AuthenticateIn(Builder builder) {
        this.appID = builder.appID;
        this.keyIDs = builder.keyIDs;
        this.finalChallenge = builder.finalChallenge;
        this.transaction = builder.transaction;
    }

    /**
     * Malformed JSON becomes IllegalArgumentException, while a well-formed object with bad
     * contents fails in validate() with IllegalStateException; AsmRequest.fromJson calls this to
     * parse the args of an Authenticate request.
     */
    public static AuthenticateIn fromJson(String json) {
        final AuthenticateIn request;
        try {
            request = JsonHelper.fromJson(json, AuthenticateIn.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(request != null, "gson.fromJson() return NULL");
        request.validate();
        return request;
    }

    public static Builder newBuilder(String appId, String finalChallenge) {
        return new Builder(appId, finalChallenge);
    }

    public String getAppId() {
        return appID;
    }

    public String getFinalChallenge() {
        return finalChallenge;
    }

    public List<String> getKeyIdList() {
        // Null means no key IDs were given; a present list is never empty once validated.
        return keyIDs == null ? null : ImmutableList.copyOf(keyIDs);
    }

    public List<Transaction> getTransaction() {
        return transaction == null ? null : ImmutableList.copyOf(transaction);
    }


    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AuthenticateIn{" +
                "appID='" + appID + "" +
                keyIDs +
                ", finalChallenge='" + finalChallenge + '\'' +
                ", transaction=" + transaction +
                '}';
    }

    @Override
    public void validate() {

        Preconditions.checkState(appID != null, "appID is NULL");
        Preconditions.checkState(!appID.isEmpty(), "appID is EMPTY");

        // Key IDs are optional, but when present the list must be non-empty and each entry
        // non-empty and decodable as base64url; for example "AQID" passes while "AQ+/" fails,
        // because + and / are outside the URL-safe alphabet.
        if (keyIDs != null) {
            Preconditions.checkState(!keyIDs.isEmpty(), "keyIDs is EMPTY");
        
        	for (String value : keyIDs) {
        		Preconditions.checkState(value != null, "keyIDs has NULL");
        		Preconditions.checkState(!value.isEmpty(), "keyIDs has EMPTY");        
	        
                // validate the base64url-encoded keyId
	        	try {
        		// The decoded bytes are discarded, since the call only tests the encoding; Guava's
        		// IllegalArgumentException is turned into IllegalStateException to match the other
        		// validate() failures.
        		BaseEncoding.base64Url().decode(value);
        		} catch (IllegalArgumentException e) {
        		throw new IllegalStateException("keyIDs has NOT encoded as base64url");
        		}
        	}
	}
        // finalChallenge is always required and gets the same base64url check as the key IDs.
        Preconditions.checkState(finalChallenge != null, "finalChallenge is NULL");
        Preconditions.checkState(!finalChallenge.isEmpty(), "finalChallenge is EMPTY");
        
        // validate the base64url-encoded finalChallenge
        try {
        BaseEncoding.base64Url().decode(finalChallenge);
        } catch (IllegalArgumentException e) {
        	throw new IllegalStateException("finalChallenge is NOT encoded as base64url");
        }

        // Transactions, when present, must form a non-empty list without nulls, and each entry
        // validates itself.
        if (transaction != null) {
            Preconditions.checkState(!transaction.isEmpty(), "transaction is EMPTY");
            for (Transaction value : transaction) {
                Preconditions.checkState(value != null, "transaction has NULL");
                value.validate();
            }
        }
    }

    public static final class Builder implements Message.Builder {

        private final String appID;

        private final String finalChallenge;

        private List<String> keyIDs;

        private List<Transaction> transaction;

        /**
         * Only appID and finalChallenge are fixed at construction; the optional lists stay null
         * unless set.
         */
        private Builder(String appId, String finalChallenge) {
            this.appID = appId;
            this.finalChallenge = finalChallenge;
        }

        @Override
        public AuthenticateIn build() {
            final AuthenticateIn instance = new AuthenticateIn(this);
            instance.validate();
            return instance;
        }

        /**
         * A null argument keeps the current list, so it cannot clear one set earlier; a non-null
         * list is copied away from the caller.
         */
        public Builder setKeyIdList(List<String> keyIds) {
            if (keyIds != null) {
                this.keyIDs = new ArrayList<>(keyIds);
            }
            return this;
        }

        /**
         * Same rule as the key list: null is ignored and a non-null list is copied.
         */
        public Builder setTransaction(List<Transaction> transaction) {
            if (transaction != null) {
                this.transaction = new ArrayList<>(transaction);
            }
            return this;
        }
    }
}
