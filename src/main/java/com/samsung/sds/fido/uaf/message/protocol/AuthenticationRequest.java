/*
 * Carries an authentication request: an operation header whose op must be "Auth", a challenge
 * string, an optional list of transactions and a required policy. Builder takes header, challenge
 * and policy together, and the transactions through setTransactionList. build, like fromJson, ends
 * in validate, so each returned instance satisfies every rule there. validate checks fields in a
 * fixed order, delegates to the header, Transaction and Policy validate methods, and throws
 * IllegalStateException at the first failure. toJson serializes through JsonHelper.
 */
package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Transaction;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * UAF Protocol AuthenticationRequest
 *
 */
public class AuthenticationRequest implements ProtocolMessage {

    private final OperationHeader header;
    private final String challenge;
    /**
     * Optional. Null means no transactions, but a present list must be non-empty and free of null
     * elements.
     */
    private final List<Transaction> transaction;
    private final Policy policy;

    private AuthenticationRequest(Builder builder) {
        header = builder.header;
        challenge = builder.challenge;
        transaction = builder.transaction;
        policy = builder.policy;
    }

    @Override
    public OperationHeader getOperationHeader() {
        return header;
    }

    public Policy getPolicy() {
        return policy;
    }

    public String getServerChallenge() {
        return challenge;
    }

    /**
     * Get an unmodifiable Transaction list carried by this AuthenticationRequest
     *
     * @return an unmodifiable list of {@link Transaction} or {@code null}
     */
    public List<Transaction> getTransactionList() {
        // Returns null, not an empty list, when no transactions were given, so callers must check
        // for null.
        return transaction != null ? ImmutableList.copyOf(transaction) : transaction;
    }

    /**
     * Create a AuthenticationRequest with JSON
     *
     * @param json
     *            instance of AuthenticationRequest
     * @return an instance of {@link AuthenticationRequest}
     * @throws IllegalArgumentException
     *             if json is null or invalid
     */
    public static AuthenticationRequest fromJson(String json) {
        AuthenticationRequest authRequest;
        try {
            // Each caught parse failure becomes IllegalArgumentException with the cause kept. A
            // failure in validate below throws IllegalStateException.
            authRequest = JsonHelper.fromJson(json, AuthenticationRequest.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(authRequest != null, "gson.fromJson() return NULL");

        authRequest.validate();
        return authRequest;
    }

    public static Builder newBuilder(OperationHeader header, String challenge, Policy policy) {
        return new Builder(header, challenge, policy);
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AuthenticationRequest{" + "header=" + header + ", challenge='" + challenge + '\'' + ", transaction="
                + transaction + ", policy=" + policy + '}';
    }

    @Override
    public void validate() {

        Preconditions.checkState(header != null, "header is NULL");
        // op is checked for null before equals, so a missing op gets its own message instead of a
        // NullPointerException. An op of "Reg" fails the next check with the message "header.op
        // must be "Auth"(cur:Reg)".
        Preconditions.checkState(header.getOp() != null, "header.op is NOT initialized");
        Preconditions.checkState(header.getOp().equals("Auth"), "header.op must be \"Auth\"(cur:%s)", header.getOp());
        // The header's own validate runs only after both op checks pass.
        header.validate();

        Preconditions.checkState(challenge != null, "challenge is NULL");
        Preconditions.checkState(challenge.isEmpty() == false, "challenge is EMPTY");
        // Beyond being non-null and non-empty, the challenge must pass
        // TypeValidator.isValidServerChallenge.
        Preconditions.checkState(TypeValidator.isValidServerChallenge(challenge), "Length of raw challenge is invalid(min:8, max:64)");

        // An absent transaction list is allowed, but an empty one is rejected.
        if (transaction != null) {
            Preconditions.checkState(transaction.isEmpty() == false, "transaction is EMPTY");
            for (Transaction trans : transaction) {
                Preconditions.checkState(trans != null, "transaction has NULL");
                trans.validate();
            }
        }

        Preconditions.checkState(policy != null, "policy is NULL");
        policy.validate();
    }

    /**
     * AuthenticationRequest builder
     *
     */
    public static final class Builder implements Message.Builder {
        private final OperationHeader header;
        private final String challenge;
        private List<Transaction> transaction;
        private final Policy policy;

        private Builder(OperationHeader header, String challenge, Policy policy) {
            this.header = header;
            this.challenge = challenge;
            this.policy = policy;
        }

        @Override
        public AuthenticationRequest build() {
            AuthenticationRequest authRequest = new AuthenticationRequest(this);
            authRequest.validate();
            return authRequest;
        }

        public Builder setTransactionList(List<Transaction> transaction) {
            // Null is ignored rather than clearing an earlier list. A non-null list is copied, so
            // later changes to the caller's list are not seen.
            if (transaction != null) {
                this.transaction = new ArrayList<Transaction>(transaction);
            }
            return this;
        }
    }
}
