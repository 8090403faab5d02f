package com.samsung.sds.fido.uaf.message.metadata.service;

import b.d.b.b.Q;
import b.d.b.d.Yb;
import b.d.d.H;
import b.d.d.y;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.util.GsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level table-of-contents payload: a number, a next-update date and a list of entries, all
 * required.
 */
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
     * Every parse failure is rethrown as IllegalArgumentException; a parsed object that fails
     * validation surfaces from validate instead.
     */
    public static MetadataTocPayload fromJson(String json) {
        
        final MetadataTocPayload msg;
                                
        try {
                msg = GsonHelper.fromJson(json, MetadataTocPayload.class);
        } catch (H e1) {
                throw new IllegalArgumentException(e1);
        } catch (NullPointerException e) {
                throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (y e1) {
                throw new IllegalArgumentException(e1);
        }
                
        // Gson yields null for empty or whitespace-only input, which this check rejects.
        Q.a(msg != null, "gson.fromJson() return NULL");
                
        msg.validate();
                
        return msg;
    }

    public static Builder newBuilder(int no, String nextUpdate, List<MetadataTocPayloadEntry> entries) {
        return new Builder(no, nextUpdate, entries);
    }
    
    /**
     * Returns a copy through Yb.a rather than the internal list.
     */
    public List<MetadataTocPayloadEntry> getEntries() {
        return Yb.a(this.entries);
    }

    public String getNextUpdate() {
        return this.nextUpdate;
    }
    
    /**
     * Unboxes the field, so calling this on an instance that never passed validate with no null
     * throws NullPointerException.
     */
    public int getNo() {
        return this.no;
    }

    @Override
    public String toJson() {
        return GsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "MetadataTOCPayload{" +
            "no=" + this.no +
            ", nextUpdate='" + this.nextUpdate + '\'' +
            ", entries=" + this.entries +
            '}';
    }
    
    /**
     * Checks in field order and stops at the first failure. The null check on no must come before
     * intValue(), which would otherwise throw NullPointerException.
     */
    @Override
    public void validate() {
        
    	Q.b(this.no != null, "no is NULL");
    	Q.b( TypeValidator.isUnsignedLong(this.no.intValue()), "no is invalid value(cur:%d)", this.no);
    	
        Q.b(this.nextUpdate != null, "nextUpdate is NULL");
        Q.b(!this.nextUpdate.isEmpty(), "nextUpdate is EMPTY");
        Q.b(TypeValidator.isValidIso8601Date(this.nextUpdate), "nextUpdate is not ISO 8601 formatted date");
        
        // An empty entries list is accepted here, unlike statusReports in an entry.
        Q.b(this.entries != null, "entries is NULL");
        
        for (MetadataTocPayloadEntry entry: this.entries) {
            Q.b(entry != null, "entries has NULL");
            entry.validate();
        }
    }
    
    /**
     * Copies the given list so later changes by the caller don't reach the built payload; a null
     * list stays null and build() then fails validation.
     */
    public static final class Builder implements Message.Builder {
        
        private final Integer no;                    //mandatory        
        private final String  nextUpdate;               // mandatory
        private List<MetadataTocPayloadEntry> entries;           // mandatory
        
        public Builder(int no, String nextUpdate, List<MetadataTocPayloadEntry> entries) {
        	this.no = no;
            this.nextUpdate           = nextUpdate;
            
            if (entries != null) {
                this.entries  = new ArrayList<>(entries);
            }
        }

        @Override
        public MetadataTocPayload build() {
            final MetadataTocPayload msg = new MetadataTocPayload(this);
            msg.validate();
            return msg;
        }
    }
}
