package com.samsung.sds.fido.uaf.message.asm;

import b.d.b.b.Q;
import b.d.b.d.Yb;
import b.d.b.i.g_2;
import b.d.d.H;
import b.d.d.y;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Transaction;
import com.samsung.sds.fido.uaf.message.util.GsonHelper;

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

    public static AuthenticateIn fromJson(String json) {
        final AuthenticateIn request;
        try {
            request = GsonHelper.fromJson(json, AuthenticateIn.class);
        } catch (H e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (y e) {
            throw new IllegalArgumentException(e);
        }
        Q.a(request != null, "gson.fromJson() return NULL");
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
        return keyIDs == null ? null : Yb.a(keyIDs);
    }

    public List<Transaction> getTransaction() {
        return transaction == null ? null : Yb.a(transaction);
    }


    @Override
    public String toJson() {
        return GsonHelper.toJson(this);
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

        Q.b(appID != null, "appID is NULL");
        Q.b(!appID.isEmpty(), "appID is EMPTY");

        if (keyIDs != null) {
            Q.b(!keyIDs.isEmpty(), "keyIDs is EMPTY");
        
        	for (String value : keyIDs) {
        		Q.b(value != null, "keyIDs has NULL");
        		Q.b(!value.isEmpty(), "keyIDs has EMPTY");        
	        
                // validate the base64url-encoded keyId
	        	try {
        		g_2.e().a(value);
        		} catch (IllegalArgumentException e) {
        		throw new IllegalStateException("keyIDs has NOT encoded as base64url");
        		}
        	}
	}
        Q.b(finalChallenge != null, "finalChallenge is NULL");
        Q.b(!finalChallenge.isEmpty(), "finalChallenge is EMPTY");
        
        // validate the base64url-encoded finalChallenge
        try {
        g_2.e().a(finalChallenge);
        } catch (IllegalArgumentException e) {
        	throw new IllegalStateException("finalChallenge is NOT encoded as base64url");
        }

        if (transaction != null) {
            Q.b(!transaction.isEmpty(), "transaction is EMPTY");
            for (Transaction value : transaction) {
                Q.b(value != null, "transaction has NULL");
                value.validate();
            }
        }
    }

    public static final class Builder implements Message.Builder {

        private final String appID;

        private final String finalChallenge;

        private List<String> keyIDs;

        private List<Transaction> transaction;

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

        public Builder setKeyIdList(List<String> keyIds) {
            if (keyIds != null) {
                this.keyIDs = new ArrayList<>(keyIds);
            }
            return this;
        }

        public Builder setTransaction(List<Transaction> transaction) {
            if (transaction != null) {
                this.transaction = new ArrayList<>(transaction);
            }
            return this;
        }
    }
}
