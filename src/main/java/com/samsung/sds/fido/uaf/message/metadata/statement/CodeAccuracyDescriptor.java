/*
 * Describes a code-based check by base, minimum length and optional retry limits, as an immutable
 * message created through the Builder or parsed from JSON. base and minLength are required. The
 * Builder takes them as int arguments, so they cannot be null there, while validate() checks for
 * null to cover objects parsed from JSON. build() and fromJson() both run validate() before
 * returning, and every present integer must pass TypeValidator.isUnsignedShort.
 */
package com.samsung.sds.fido.uaf.message.metadata.statement;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

public class CodeAccuracyDescriptor implements Message {

	private final Integer base;
	private final Integer minLength;
	private final Integer maxRetries;
	private final Integer blockSlowdown;

	private CodeAccuracyDescriptor(final Builder builder) {
		base = builder.base;
		minLength = builder.minLength;
		maxRetries = builder.maxRetries;
		blockSlowdown = builder.blockSlowdown;
	}

	/**
	 * Parse errors and a null result become IllegalArgumentException; rule failures found by
	 * validate() surface as IllegalStateException.
	 */
	public static CodeAccuracyDescriptor fromJson(final String json) {
		CodeAccuracyDescriptor newInstance = null;
		boolean isValidCast = true;
		try {
			newInstance = JsonHelper.fromJson(json,
					CodeAccuracyDescriptor.class);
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
	 * Example: newBuilder(10, 4).setMaxRetries(5).build() gives base 10, minLength 4, maxRetries 5
	 * and no blockSlowdown, provided each value passes TypeValidator.isUnsignedShort.
	 */
	public static Builder newBuilder(final int base, final int minLength) {
		return new Builder(base, minLength);
	}

	/**
	 * Unboxes the Integer field; this does not throw because both ways this class returns an
	 * instance run validate(), which rejects a null base.
	 */
	public int getBase() {
		return base;
	}

	public Integer getBlockSlowdown() {
		return blockSlowdown;
	}

	public Integer getMaxRetries() {
		return maxRetries;
	}

	public int getMinLength() {
		return minLength;
	}

	@Override
	public String toJson() {
		return JsonHelper.toJson(this);
	}

	@Override
	public String toString() {
		return "CodeAccuracyDescriptor{" + "base=" + base + ", minLength="
				+ minLength + ", maxRetries=" + maxRetries + ", blockSlowdown="
				+ blockSlowdown + '}';
	}

	@Override
	public void validate() {
		// The null check must come first, since TypeValidator.isUnsignedShort receives the Integer
		// right after.
		Preconditions.checkState(base != null, "base is NULL");
		Preconditions.checkState(TypeValidator.isUnsignedShort(base),
				"base is invalid value : ", base);
		Preconditions.checkState(minLength != null, "minLength is NULL");
		Preconditions.checkState(TypeValidator.isUnsignedShort(minLength),
				"minLength is invalid value : ", minLength);
		// maxRetries and blockSlowdown are optional, so null skips their check and any value set
		// must still pass the same range test.
		if (maxRetries != null) {
			Preconditions.checkState(TypeValidator.isUnsignedShort(maxRetries),
					"maxRetries is invalid value : ", maxRetries);
		}
		if (blockSlowdown != null) {
			Preconditions.checkState(TypeValidator.isUnsignedShort(blockSlowdown),
					"blockSlowdown is invalid value : ", blockSlowdown);
		}
	}

	public static final class Builder implements
			com.samsung.sds.fido.uaf.message.Message.Builder {

		private final Integer base;
		private final Integer minLength;
		private Integer maxRetries;
		private Integer blockSlowdown;

		/**
		 * The int parameters are boxed into the Integer fields, so base and minLength are never
		 * null on the builder path.
		 */
		public Builder(final int base, final int minLength) {
			this.base = base;
			this.minLength = minLength;
		}

		@Override
		public CodeAccuracyDescriptor build() {
			CodeAccuracyDescriptor newInstance = new CodeAccuracyDescriptor(
					this);
			newInstance.validate();
			return newInstance;
		}

		public Builder setBlockSlowdown(final Integer val) {
			this.blockSlowdown = val;
			return this;
		}

		public Builder setMaxRetries(final Integer val) {
			this.maxRetries = val;
			return this;
		}
	}
}
