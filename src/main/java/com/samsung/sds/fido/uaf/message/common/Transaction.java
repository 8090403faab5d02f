/*
 * Represents a transaction confirmation request: a MIME content type, base64url content and an
 * optional PNG display descriptor. The builder fixes the two required strings at creation and can
 * add the descriptor through a chained setter, or an instance comes from fromJson. Both paths end
 * in validate, which also validates the descriptor when one is present.
 */
package com.samsung.sds.fido.uaf.message.common;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.metadata.statement.DisplayPngCharacteristicsDescriptor;
import com.samsung.sds.uma.common.util.JsonHelper;

public class Transaction implements Message {
    // An object corresponding to a transaction confirmation request
    
    // contentType: [M] The MIME Content Type of the content.
    // content: [M] The content, encoded as base64url
    private final String contentType;
    private final String content;
    /**
     * Optional. Null means no PNG characteristics were given, and validate then skips this field.
     */
    private final DisplayPngCharacteristicsDescriptor tcDisplayPNGCharacteristics;
    
    private Transaction(Builder builder) {
        this.contentType = builder.contentType;
        this.content = builder.content;
        this.tcDisplayPNGCharacteristics = builder.tcDisplayPNGCharacteristics;
    }
    
    public String getContent() {
        return this.content;
    }
    
    public String getContentType() {
        return this.contentType;
    }
    
    public DisplayPngCharacteristicsDescriptor getTcDisplayPngCharacteristics() {
        return tcDisplayPNGCharacteristics;
    }
    
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }
    
    /**
     * Any of the four caught parse exceptions, or a null result, becomes IllegalArgumentException.
     * A parsed object that fails validate throws IllegalStateException.
     */
    public static Transaction fromJson(String json) {
        Transaction transaction;
        try {
            transaction = JsonHelper.fromJson(json, Transaction.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument((transaction != null), "gson.fromJson() return NULL");
        transaction.validate();
        return transaction;
    }
    
    @Override
    public String toString() {
        return "Transaction{" +
                "contentType='" + contentType + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
    
    @Override
    public void validate() {
        Preconditions.checkState((this.contentType != null), "contentType is NULL");
        Preconditions.checkState(!this.contentType.isEmpty(), "contentType is EMPTY");
        Preconditions.checkState((this.content != null), "content is NULL");
        Preconditions.checkState(!this.content.isEmpty(), "content is EMPTY");
        try {
            // The decoded content must be at least one byte long. The IllegalStateException from
            // that check is not caught by the clause below, which only turns a decoding
            // IllegalArgumentException into IllegalStateException.
            byte[] content = BaseEncoding.base64Url().decode(this.content);
            Preconditions.checkState((1 <= content.length), "Length of decoded content is smaller than 1(%d)", content.length);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("content is NOT encoded as base64url");
        }
        // A null descriptor passes. A present one must pass its own validate, and its failure
        // fails the whole transaction.
        if (this.tcDisplayPNGCharacteristics != null) {
            this.tcDisplayPNGCharacteristics.validate();
        }
    }
    
    public static Builder newBuilder(String contentType, String content) {
        return new Builder(contentType, content);
    }
    
    
    public final static class Builder implements Message.Builder {
        private final String contentType;
        private final String content;
        private DisplayPngCharacteristicsDescriptor tcDisplayPNGCharacteristics;
        
        private Builder(String contentType, String content) {
            this.contentType = contentType;
            this.content = content;
        }
        
        /**
         * May be called any number of times before build, and the last value wins. Passing null
         * clears the descriptor.
         */
        public Builder setTcDisplayPngCharacteristics(DisplayPngCharacteristicsDescriptor tcDisplayPngCharacteristics) {
            this.tcDisplayPNGCharacteristics = tcDisplayPngCharacteristics;
            return this;
        }
        
        /**
         * Validation happens here, after the descriptor has had its chance to be set, so the
         * builder can be configured in any order.
         */
        public Transaction build() {
            Transaction transaction = new Transaction(this);
            transaction.validate();
            return transaction;
        }
    }
    
}
