/*
 * Pairs an OperationHeader with a non-empty list of DeregisterAuthenticator entries. Instances
 * come from newBuilder(...).build() or from fromJson(), and both end in validate(). validate()
 * requires the header's op to be exactly "Dereg", then runs the header's own checks, then checks
 * every entry.
 */
package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class DeregistrationRequest implements ProtocolMessage {
    private final OperationHeader header;
    private final List<DeregisterAuthenticator> authenticators;

    private DeregistrationRequest(Builder builder) {
        this.header = builder.header;
        this.authenticators = builder.authenticators;
    }

    /**
     * The JSON is read into an object without going through Builder, so validate() alone enforces
     * the header and list rules. Parse failures become IllegalArgumentException; rule failures
     * become IllegalStateException.
     */
    public static DeregistrationRequest fromJson(String json) {
        final DeregistrationRequest result;

        try {
            result = JsonHelper.fromJson(json, DeregistrationRequest.class);
        } catch (JsonSyntaxException | NullPointerException | ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        Preconditions.checkArgument(result != null, "gson.fromJson() return NULL");

        result.validate();
        return result;
    }

    public static Builder newBuilder(OperationHeader header, List<DeregisterAuthenticator> authenticatorList) {
        return new Builder(header, authenticatorList);
    }

    /**
     * Instances from build() or fromJson() have passed validate(), which rejects a null list, so
     * copyOf receives a non-null list here.
     */
    public List<DeregisterAuthenticator> getDeregAuthenticatorList() {
        return ImmutableList.copyOf(authenticators);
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
        return "DeregistrationRequest{" +
            "header=" + header +
            ", authenticators=" + authenticators +
            '}';
    }

    /**
     * DeregistrationRequest 구성 요소별 유효성 검증 및 제약사항 검증
     */
    @Override
    public void validate() {
        Preconditions.checkState(header != null, "header is NULL");
        // The null check comes first so the equals() below cannot throw NullPointerException. The
        // comparison is case-sensitive, so "dereg" fails with "cur:dereg" in the message.
        Preconditions.checkState(header.getOp() != null, "header.op is NOT initialized");
        Preconditions.checkState(header.getOp().equals("Dereg"), "header.op must be \"Dereg\"(cur:%s)", header.getOp());
        // The header's own checks run only after its op is known to be "Dereg".
        header.validate();

        Preconditions.checkState(authenticators != null, "authenticators is NULL");
        // An empty list fails, so a valid request names at least one authenticator; null elements
        // fail before their validate() is called.
        Preconditions.checkState(!authenticators.isEmpty(), "authenticators is EMPTY");
        for (DeregisterAuthenticator obj : authenticators) {
            Preconditions.checkState(obj != null, "authenticators has NULL");
            obj.validate();
        }
    }

    public static final class Builder implements Message.Builder {
        private final OperationHeader header;
        private List<DeregisterAuthenticator> authenticators;

        /**
         * A null list leaves authenticators null, which build() then rejects through validate(). A
         * non-null list is copied, so later changes by the caller do not reach the instance.
         */
        public Builder(OperationHeader header, List<DeregisterAuthenticator> authenticators) {
            this.header = header;
            if(authenticators != null) {
                this.authenticators = new ArrayList<DeregisterAuthenticator>(authenticators);
            }
        }

        public DeregistrationRequest build() {
            final DeregistrationRequest result = new DeregistrationRequest(Builder.this);
            result.validate();
            return result;
        }
    }
}
