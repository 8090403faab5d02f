/*
 * Represents a pattern accuracy descriptor made of a required minimum complexity and an optional
 * retry limit and block slowdown. Instances come from fromJson or from the Builder, and both run
 * validate before returning, so a descriptor that fails a check is never handed out. validate
 * requires minComplexity to be present and accepted by isUnsignedLong, and checks each optional
 * value with isUnsignedShort only when it is present.
 */
package com.samsung.sds.fido.uaf.message.metadata.statement;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

public class PatternAccuracyDescriptor implements Message {

    private final Long      minComplexity;

    private final Integer   maxRetries;

    private final Integer   blockSlowdown;

    private PatternAccuracyDescriptor(Builder builder) {
        this.minComplexity = builder.minComplexity;
        this.maxRetries = builder.maxRetries;
        this.blockSlowdown = builder.blockSlowdown;
    }

    /**
     * Maps malformed input and a null parse result to IllegalArgumentException, while rule
     * failures from validate surface as IllegalStateException.
     */
    public static PatternAccuracyDescriptor fromJson(String json) {

        PatternAccuracyDescriptor msg;
        boolean isOK;
        try {
            msg = JsonHelper.fromJson(json, PatternAccuracyDescriptor.class);
            isOK = msg != null;
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        Preconditions.checkArgument(isOK, "gson.fromJson() return NULL");

        msg.validate();
        return msg;
    }

    public static Builder newBuilder(long minComplexity) {
        return new Builder(minComplexity);
    }

    /**
     * Returns null when the value was not given, since both optional fields stay boxed.
     */
    public Integer getBlockSlowdown() {
        return this.blockSlowdown;
    }

    public Integer getMaxRetries() {
        return this.maxRetries;
    }

    /**
     * Unboxes the field; validate rejects a null minComplexity, so validated instances never fail
     * here.
     */
    public long getMinComplexity() {
        return this.minComplexity;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return  "PatternAccuracyDescriptor{"
                + "minComplexity=" + this.minComplexity
                + ", maxRetries=" + this.maxRetries
                + ", blockSlowdown=" + this.blockSlowdown
                + '}';
    }

    @Override
    public void validate() {
        Preconditions.checkState(this.minComplexity != null, "minComplexity is NULL");

        Preconditions.checkState(TypeValidator
                .isUnsignedLong(this.minComplexity.longValue()),
                "minComplexity is invalid value : ", this.minComplexity);

        // An absent maxRetries or blockSlowdown is valid and skips its range check.
        if (this.maxRetries != null) {
            Preconditions.checkState(TypeValidator
                    .isUnsignedShort(this.maxRetries.intValue()),
                    "maxRetries is invalid value : ", this.maxRetries);
        }
        if (this.blockSlowdown != null) {
            Preconditions.checkState(TypeValidator
                    .isUnsignedShort(this.blockSlowdown.intValue()),
                    "blockSlowdown is invalid value : ", this.blockSlowdown);
        }
    }

    public static final class Builder implements Message.Builder {
        private final Long    minComplexity;
        private       Integer maxRetries;
        private       Integer blockSlowdown;

        /**
         * Public as well as reachable through newBuilder; the primitive parameter means a builder
         * never holds a null minComplexity.
         */
        public Builder(long minComplexity) {
            this.minComplexity = minComplexity;
        }

        @Override
        public PatternAccuracyDescriptor build() {
            PatternAccuracyDescriptor msg = new PatternAccuracyDescriptor(this);
            msg.validate();
            return msg;
        }

        /**
         * Passing null clears the value, and build then treats it as absent.
         */
        public Builder setBlockSlowdown(Integer blockSlowdown) {
            this.blockSlowdown = blockSlowdown;
            return this;
        }

        public Builder setMaxRetries(Integer maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }
    }
}
