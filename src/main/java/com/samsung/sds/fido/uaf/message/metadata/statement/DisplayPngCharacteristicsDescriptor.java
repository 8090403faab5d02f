/*
 * Carries the header values of a PNG image plus an optional palette, as an immutable message made
 * through the Builder or parsed from JSON. The seven scalar values are required and passed to
 * newBuilder as ints; the palette is added afterwards with setPlteList. build() and fromJson()
 * both call validate(). It checks each scalar for null and range, then validates every palette
 * entry in turn, so one bad RgbPalletteEntry fails the whole descriptor.
 */
package com.samsung.sds.fido.uaf.message.metadata.statement;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

public class DisplayPngCharacteristicsDescriptor implements Message {

	private final Integer width;
	private final Integer height;
	private final Integer bitDepth;
	private final Integer colorType;
	private final Integer compression;
	private final Integer filter;
	private final Integer interlace;
	/**
	 * Null when no palette was set; when present it must be non-empty with no null entries.
	 */
	private final List<RgbPalletteEntry> plte;

	/**
	 * The palette reference is taken from the builder as is. Two builds from one builder with no
	 * setPlteList call between them therefore hold the same list object.
	 */
	private DisplayPngCharacteristicsDescriptor(final Builder builder) {
		width = builder.width;
		height = builder.height;
		bitDepth = builder.bitDepth;
		colorType = builder.colorType;
		compression = builder.compression;
		filter = builder.filter;
		interlace = builder.interlace;
		plte = builder.plte;
	}

	/**
	 * Parse errors and a null result become IllegalArgumentException. Any failure found by
	 * validate(), including one raised by a palette entry's own validate(), propagates from here
	 * unchanged.
	 */
	public static DisplayPngCharacteristicsDescriptor fromJson(final String json) {
		DisplayPngCharacteristicsDescriptor newInstance = null;
		boolean isValidCast = true;
		try {
			newInstance = JsonHelper.fromJson(json,
					DisplayPngCharacteristicsDescriptor.class);
			isValidCast = (null != newInstance);
		} catch (JsonSyntaxException e) {
			throw new IllegalArgumentException(e);
		} catch (NullPointerException e) {
			throw new IllegalArgumentException(e);
		} catch (ClassCastException e) {
			throw new IllegalArgumentException(e);
		} catch (JsonIOException e) {
			throw new IllegalArgumentException(e);
		}
		Preconditions.checkArgument(isValidCast, "gson.fromJson() return NULL");
		newInstance.validate();
		return newInstance;
	}

	/**
	 * All seven scalars are required and have no defaults; only the palette is optional.
	 */
	public static Builder newBuilder(final int width, final int height,
			final int bitDepth, final int colorType, final int compression,
			final int filter, final int interlace) {
		return new Builder(width, height, bitDepth, colorType, compression,
				filter, interlace);
	}

	public int getBitDepth() {
		return bitDepth;
	}

	/**
	 * Unboxes the field; validate() has rejected null on both the build and parse paths, so this
	 * does not throw.
	 */
	public int getColourType() {
		return colorType;
	}

	public int getCompression() {
		return compression;
	}

	public int getFilter() {
		return filter;
	}	

	public int getHeight() {
		return height;
	}

	public int getInterlace() {
		return interlace;
	}	

	/**
	 * Returns a copy made by ImmutableList.a, so callers cannot change the stored palette. null means no
	 * palette was given, which differs from an empty list; an empty list is rejected.
	 */
	public List<RgbPalletteEntry> getPlteList() {
		if (plte == null) {
			return null;
		}
		return ImmutableList.copyOf(plte);
	}

	public int getWidth() {
		return width;
	}

	@Override
	public String toJson() {
		return JsonHelper.toJson(this);
	}

	@Override
	public String toString() {
		return "DisplayPNGCharacteristicsDescriptor{" + "width=" + width
				+ ", height=" + height + ", bitDepth=" + bitDepth
				+ ", colorType=" + colorType + ", compression=" + compression
				+ ", filter=" + filter + ", interlace=" + interlace + ", plte="
				+ plte + '}';
	}

	@Override
	public void validate() {
		// width and height are tested with isUnsignedLong, while the five scalars below are tested
		// with isOctet on their shortValue().
		Preconditions.checkState(width != null, "width is NULL");
		Preconditions.checkState(TypeValidator.isUnsignedLong(width),
				"width is invalid value : ", width);
		Preconditions.checkState(height != null, "height is NULL");
		Preconditions.checkState(TypeValidator.isUnsignedLong(height),
				"height is invalid value : ", height);
		Preconditions.checkState(bitDepth != null, "bitDepth is NULL");
		if (bitDepth != null) {
			Preconditions.checkState(TypeValidator.isOctet(bitDepth.shortValue()),
					"bitDepth is invalid value : ", bitDepth.shortValue());
		}
		Preconditions.checkState(colorType != null, "colorType is NULL");
		if (colorType != null) {
			Preconditions.checkState(TypeValidator.isOctet(colorType.shortValue()),
					"colorType is invalid value : ", colorType.shortValue());
		}
		Preconditions.checkState(compression != null, "compression is NULL");
		if (compression != null) {
			Preconditions.checkState(TypeValidator.isOctet(compression.shortValue()),
					"compression is invalid value : ", compression.shortValue());
		}
		Preconditions.checkState(filter != null, "filter is NULL");
		if (filter != null) {
			Preconditions.checkState(TypeValidator.isOctet(filter.shortValue()),
					"filter is invalid value : ", filter.shortValue());
		}
		Preconditions.checkState(interlace != null, "interlace is NULL");
		if (interlace != null) {
			Preconditions.checkState(TypeValidator.isOctet(interlace.shortValue()),
					"interlace is invalid value : ", interlace.shortValue());
		}
		if (plte != null) {
			Preconditions.checkState(!plte.isEmpty(), "plte is EMPTY");
			// Entries are checked in list order, and the first failing one stops validation. The
			// null check comes before element.validate(), so a null entry fails with "plte has
			// NULL" rather than a NullPointerException.
			for (RgbPalletteEntry element : plte) {
				Preconditions.checkState(element != null, "plte has NULL");
				element.validate();
			}
		}
	}

	public static final class Builder implements
			com.samsung.sds.fido.uaf.message.Message.Builder {

		private final Integer width;
		private final Integer height;
		private final Integer bitDepth;
		private final Integer colorType;
		private final Integer compression;
		private final Integer filter;
		private final Integer interlace;
		private List<RgbPalletteEntry> plte;

		/**
		 * Private, so newBuilder is the only way to obtain a builder; the required values are
		 * fixed here and cannot be changed later.
		 */
		private Builder(final int width, final int height, final int bitDepth,
				final int colorType, final int compression, final int filter,
				final int interlace) {
			this.width = width;
			this.height = height;
			this.bitDepth = bitDepth;
			this.colorType = colorType;
			this.compression = compression;
			this.filter = filter;
			this.interlace = interlace;
		}

		/**
		 * validate() runs here, so a builder with out-of-range values or an invalid palette entry
		 * throws instead of returning an object.
		 */
		@Override
		public DisplayPngCharacteristicsDescriptor build() {
			DisplayPngCharacteristicsDescriptor newInstance = new DisplayPngCharacteristicsDescriptor(
					this);
			newInstance.validate();
			return newInstance;
		}

		/**
		 * Copies the given list, so later changes to the caller's list do not reach the builder. A
		 * null argument is ignored and keeps any list set earlier, so a palette cannot be cleared
		 * once it is set.
		 */
		public Builder setPlteList(final List<RgbPalletteEntry> val) {
			if (val != null) {
				this.plte = new ArrayList<RgbPalletteEntry>(val);
			}
			return this;
		}
	}
}
