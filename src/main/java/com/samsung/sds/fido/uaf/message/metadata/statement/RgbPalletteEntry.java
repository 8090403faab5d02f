/*
 * Holds one palette colour as three Integer channels, created either through Builder, which takes
 * r, g and b up front, or from JSON text. Both paths end in validate, so each returned instance
 * has all three channels set and accepted by TypeValidator.isUnsignedShort. toJson serializes the
 * object through the same JsonHelper that fromJson parses with.
 */
package com.samsung.sds.fido.uaf.message.metadata.statement;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

/**
 * UAF Protocol RgbPalletteEntry
 *
 */
public class RgbPalletteEntry implements Message {

    /**
     * Integer rather than int, so a channel missing from parsed JSON stays null and validate can
     * reject it with its own message.
     */
    private final Integer r;
    private final Integer g;
    private final Integer b;

    private RgbPalletteEntry(Builder builder) {
        r = builder.r;
        g = builder.g;
        b = builder.b;
    }

    /**
     * Unboxes the field. Instances from fromJson or Builder.build have already passed validate, so
     * the value is non-null here.
     */
    public int getB() {
        return b;
    }

    public int getG() {
        return g;
    }

    public int getR() {
        return r;
    }

    /**
     * Create an {@link RgbPalletteEntry} with JSON
     *
     * @param json
     *            instance of RgbPalletteEntry
     * @return an instance of {@link RgbPalletteEntry}
     * @throws IllegalArgumentException
     *             if json is null or invalid
     */
    public static RgbPalletteEntry fromJson(String json) {

        RgbPalletteEntry rgbPalletteEntry;
        // Every caught parse failure is rethrown as IllegalArgumentException with the original
        // kept as the cause, so callers handle one exception type.
        try {
            rgbPalletteEntry = JsonHelper.fromJson(json, RgbPalletteEntry.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        // A null parse result is also reported as IllegalArgumentException. Content that parses
        // but breaks a rule in validate throws IllegalStateException instead.
        Preconditions.checkArgument(rgbPalletteEntry != null, "gson.fromJson() return NULL");

        rgbPalletteEntry.validate();
        return rgbPalletteEntry;
    }

    public static Builder newBuilder(int r, int g, int b) {
        return new Builder(r, g, b);
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "rgbPalletteEntry{" + "r=" + r + ", g=" + g + ", b=" + b + '}';
    }

    @Override
    public void validate() {
        // Each null check runs before its value check, so a missing channel is reported as NULL
        // rather than as an invalid value.
        Preconditions.checkState(r != null, "r is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(r), "r is invalid value : ", r);
        Preconditions.checkState(g != null, "g is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(g), "g is invalid value : ", g);
        Preconditions.checkState(b != null, "b is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(b), "b is invalid value : ", b);
    }

    /**
     * RgbPalletteEntry Builder
     *
     */
    public static final class Builder implements Message.Builder {
        private final Integer r;
        private final Integer g;
        private final Integer b;

        public Builder(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
        }

        @Override
        public RgbPalletteEntry build() {
            // Validation runs right after construction, so build throws IllegalStateException
            // instead of returning an entry with a channel that TypeValidator rejects.
            RgbPalletteEntry e = new RgbPalletteEntry(this);
            e.validate();
            return e;
        }
    }
}
