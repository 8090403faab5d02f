/*
 * Holds optional transactionData and userName strings, filled through chainable setters or parsed
 * from JSON, and serialized back with toJson.
 */
package com.samsung.sds.fido.uaf.message.transport;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.uma.common.util.JsonHelper;

@SuppressWarnings( { "unused", "UnusedReturnValue" } )
public class RequestContext {
    private String   transactionData, userName;

    // Parser failures become IllegalArgumentException and a null parse result is rejected. Unlike
    // the message classes, no validate step follows, so either field may still be null or empty.
    public static RequestContext fromJson(final String json) {
        RequestContext result;
        try {
            result = JsonHelper.getGson().fromJson( json, RequestContext.class );
        }
        catch (JsonSyntaxException e) {
            throw new IllegalArgumentException( e );
        }
        catch (NullPointerException e) {
            throw new IllegalArgumentException( e );
        }
        catch (ClassCastException e) {
            throw new IllegalArgumentException( e );
        }
        catch (JsonIOException e) {
            throw new IllegalArgumentException( e );
        }
        Preconditions.checkArgument( null != result, "gson.fromJson() return NULL" );
        return result;
    }

    public String getTransactionData() {
        return transactionData;
    }

    public String getUserName() {
        return userName;
    }

    // Setters return this so calls can be chained, for example new
    // RequestContext().setUserName(name).setTransactionData(data).
    public RequestContext setTransactionData(String transactionData) {
        this.transactionData = transactionData;
        return this;
    }

    public RequestContext setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String toJson() {
        return JsonHelper.getGson().toJson( this );
    }
}
