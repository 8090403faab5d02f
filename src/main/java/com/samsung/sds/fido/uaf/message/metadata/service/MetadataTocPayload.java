/*
 * Models a metadata TOC payload: a number, a next-update date and a list of entries. An object
 * comes either from JSON through fromJson or from Builder.build, and both paths end in validate.
 * Validate checks this object's fields and then calls validate on each entry, so the whole tree of
 * checks has passed before the object is returned. The builder copies the caller's entry list, and
 * getEntries hands out an immutable copy.
 */
package com.samsung.sds.fido.uaf.message.metadata.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

public class MetadataTocPayload implements Message {
    
    private final Integer no;                    //mandatory        
    private final String  nextUpdate;               // mandatory
    private final List<MetadataTocPayloadEntry> entries;   // mandatory
    
    private MetadataTocPayload(Builder builder) {
        this.no = builder.no;
        this.nextUpdate           = builder.nextUpdate;
        this.entries              = builder.entries;
    }
    
    /**
     * Four kinds of parse failure are each rethrown as IllegalArgumentException, so bad input
     * shows up as one exception type, while a field that fails its check comes out of validate as
     * IllegalStateException.
     */
    public static MetadataTocPayload fromJson(String json) {
        
        final MetadataTocPayload msg;
                                
        try {
                msg = JsonHelper.fromJson(json, MetadataTocPayload.class);
        } catch (JsonSyntaxException e1) {
                throw new IllegalArgumentException(e1);
        } catch (NullPointerException e) {
                throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e1) {
                throw new IllegalArgumentException(e1);
        }
                
        // Must run before validate, which would otherwise throw NullPointerException on a null
        // result instead of this message.
        Preconditions.checkArgument(msg != null, "gson.fromJson() return NULL");
                
        msg.validate();
                
        return msg;
    }

    /**
     * The int is boxed into the builder's Integer field, so a payload made this way always has a
     * non-null no.
     */
    public static Builder newBuilder(int no, String nextUpdate, List<MetadataTocPayloadEntry> entries) {
        return new Builder(no, nextUpdate, entries);
    }
    
    /**
     * Returns a copy through ImmutableList.a rather than the internal list.
     */
    public List<MetadataTocPayloadEntry> getEntries() {
        // ImmutableList.copyOf rejects a null list or a null element; a validated object has
        // neither, because validate checks both.
        return ImmutableList.copyOf(this.entries);
    }

    public String getNextUpdate() {
        return this.nextUpdate;
    }
    
    /**
     * Unboxes the stored Integer, which validate guarantees is not null.
     */
    public int getNo() {
        return this.no;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "MetadataTOCPayload{" +
            "no=" + this.no +
            ", nextUpdate='" + this.nextUpdate + '\'' +
            ", entries=" + this.entries +
            '}';
    }
    
    @Override
    public void validate() {
        
    	// Comes first because the next check unboxes no with intValue, which would throw
    	// NullPointerException on null.
    	Preconditions.checkState(this.no != null, "no is NULL");
    	Preconditions.checkState( TypeValidator.isUnsignedLong(this.no.intValue()), "no is invalid value(cur:%d)", this.no);
    	
        Preconditions.checkState(this.nextUpdate != null, "nextUpdate is NULL");
        // The empty check runs before the format check so that an empty string gets its own
        // message.
        Preconditions.checkState(!this.nextUpdate.isEmpty(), "nextUpdate is EMPTY");
        Preconditions.checkState(TypeValidator.isValidIso8601Date(this.nextUpdate), "nextUpdate is not ISO 8601 formatted date");
        
        // A non-null but empty list passes, unlike statusReports in an entry, which must have at
        // least one element.
        Preconditions.checkState(this.entries != null, "entries is NULL");
        
        // Entries are checked in list order, and the first failing entry stops validation with its
        // exception.
        for (MetadataTocPayloadEntry entry: this.entries) {
            Preconditions.checkState(entry != null, "entries has NULL");
            entry.validate();
        }
    }
    
    public static final class Builder implements Message.Builder {
        
        private final Integer no;                    //mandatory        
        private final String  nextUpdate;               // mandatory
        private List<MetadataTocPayloadEntry> entries;           // mandatory
        
        /**
         * Copying the list means later changes to the caller's list do not reach the payload; a
         * null list leaves entries null, and build then fails with "entries is NULL".
         */
        public Builder(int no, String nextUpdate, List<MetadataTocPayloadEntry> entries) {
        	this.no = no;
            this.nextUpdate           = nextUpdate;
            
            if (entries != null) {
                this.entries  = new ArrayList<>(entries);
            }
        }

        @Override
        public MetadataTocPayload build() {
            // Validates before returning, so build never hands out an invalid payload; a failed
            // check throws IllegalStateException.
            final MetadataTocPayload msg = new MetadataTocPayload(this);
            msg.validate();
            return msg;
        }
    }
}
