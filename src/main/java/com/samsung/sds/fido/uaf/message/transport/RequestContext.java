package com.samsung.sds.fido.uaf.message.transport;

import b.d.b.b.Q;
import b.d.d.H;
import b.d.d.y;

import com.samsung.sds.fido.uaf.message.util.GsonHelper;

/**
 * Optional JSON context carrying transaction data and a user name. It has no validate step, so
 * both fields may be null or empty.
 */
@SuppressWarnings( { "unused", "UnusedReturnValue" } )
public class RequestContext {
    private String   transactionData, userName;

    // Parse failures are wrapped in IllegalArgumentException. A null result is still rejected, but
    // the field contents are never checked.
    public static RequestContext fromJson(final String json) {
        RequestContext result;
        try {
            result = GsonHelper.getGson().a( json, RequestContext.class );
        }
        catch (H e) {
            throw new IllegalArgumentException( e );
        }
        catch (NullPointerException e) {
            throw new IllegalArgumentException( e );
        }
        catch (ClassCastException e) {
            throw new IllegalArgumentException( e );
        }
        catch (y e) {
            throw new IllegalArgumentException( e );
        }
        Q.a( null != result, "gson.fromJson() return NULL" );
        return result;
    }

    public String getTransactionData() {
        return transactionData;
    }

    public String getUserName() {
        return userName;
    }

    public RequestContext setTransactionData(String transactionData) {
        this.transactionData = transactionData;
        return this;
    }

    public RequestContext setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String toJson() {
        return GsonHelper.getGson().a( this );
    }
}
