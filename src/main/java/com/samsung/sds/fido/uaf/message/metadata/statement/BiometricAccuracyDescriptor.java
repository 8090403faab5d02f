/*
 * Holds optional accuracy and retry figures for a biometric check as an immutable message. It is
 * made either through the nested Builder or from JSON text. Both paths end in validate(): build()
 * calls it on the new instance, and fromJson() calls it after parsing. So every returned object
 * has at least one field set, and each integer field that is present passes
 * TypeValidator.isUnsignedShort. The four Double fields are only checked for presence, never for
 * range.
 */
package com.samsung.sds.fido.uaf.message.metadata.statement;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

public class BiometricAccuracyDescriptor implements Message {

	/**
	 * Every field may be null, meaning the figure is not stated; validate() only rejects the case
	 * where all seven are null at once.
	 */
	private final Double FAR;
	private final Double FRR;
	private final Double EER;
	private final Double FAAR;
	private final Integer maxReferenceDataSets;
	private final Integer maxRetries;
	private final Integer blockSlowdown;

	/**
	 * Copies the builder's values unchecked; build() and fromJson() each run validate() right
	 * after an instance exists.
	 */
	private BiometricAccuracyDescriptor(final Builder builder) {
		FAR = builder.FAR;
		FRR = builder.FRR;
		EER = builder.EER;
		FAAR = builder.FAAR;
		maxReferenceDataSets = builder.maxReferenceDataSets;
		maxRetries = builder.maxRetries;
		blockSlowdown = builder.blockSlowdown;
	}

	/**
	 * Each listed parse failure is rethrown as IllegalArgumentException, and so is a null parse
	 * result through checkArgument. A parsed object that breaks a rule fails later in validate()
	 * with IllegalStateException from checkState.
	 */
	public static BiometricAccuracyDescriptor fromJson(final String jsoin) {
		BiometricAccuracyDescriptor newInstance = null;
		boolean isValidCast = true;
		try {
			newInstance = JsonHelper.fromJson(jsoin,
					BiometricAccuracyDescriptor.class);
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
		// The parsed object never passes through Builder.build(), so the same rules are applied
		// here.
		newInstance.validate();
		return newInstance;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public Integer getBlockSlowdown() {
		return blockSlowdown;
	}

	public Double getEer() {
		return EER;
	}

	public Double getFaar() {
		return FAAR;
	}

	public Double getFar() {
		return FAR;
	}

	public Double getFrr() {
		return FRR;
	}

	public Integer getMaxReferenceDataSets() {
		return maxReferenceDataSets;
	}

	public Integer getMaxRetries() {
		return maxRetries;
	}

	@Override
	public String toJson() {
		return JsonHelper.toJson(this);
	}

	@Override
	public String toString() {
		return "BiometricAccuracyDescriptor{" + "FAR=" + FAR + ", FRR=" + FRR
				+ ", EER=" + EER + ", FAAR=" + FAAR + ", maxReferenceDataSets="
				+ maxReferenceDataSets + ", maxRetries=" + maxRetries
				+ ", blockSlowdown=" + blockSlowdown + '}';
	}

	@Override
	public void validate() {
		// Example: an object with only maxRetries = 5 passes this check, while one with no field
		// set has all seven null and is rejected.
		boolean isNullAll = (FAR == null) && (FRR == null) && (EER == null)
				&& (FAAR == null) && (maxReferenceDataSets == null)
				&& (maxRetries == null) && (blockSlowdown == null);
		Preconditions.checkState(!isNullAll, "At least one of the values MUST be set!");
		// Optional integers are range-checked only when present; a null value skips its check.
		if (maxReferenceDataSets != null) {
			Preconditions.checkState(TypeValidator.isUnsignedShort(maxReferenceDataSets),
					"maxReferenceDataSets is invalid value : ",
					maxReferenceDataSets);
		}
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

		private Double FAR;
		private Double FRR;
		private Double EER;
		private Double FAAR;
		private Integer maxReferenceDataSets;
		private Integer maxRetries;
		private Integer blockSlowdown;

		/**
		 * The builder does no checking of its own, so an empty builder gets as far as build() and
		 * fails there in validate().
		 */
		@Override
		public BiometricAccuracyDescriptor build() {
			BiometricAccuracyDescriptor newInstance = new BiometricAccuracyDescriptor(
					this);
			newInstance.validate();
			return newInstance;
		}

		public Builder setBlockSlowdown(final Integer val) {
			this.blockSlowdown = val;
			return this;
		}

		public Builder setEer(final Double val) {
			this.EER = val;
			return this;
		}

		public Builder setFaar(final Double val) {
			this.FAAR = val;
			return this;
		}

		public Builder setFar(final Double val) {
			this.FAR = val;
			return this;
		}

		public Builder setFrr(final Double val) {
			this.FRR = val;
			return this;
		}

		public Builder setMaxReferenceDataSets(final Integer val) {
			this.maxReferenceDataSets = val;
			return this;
		}

		public Builder setMaxRetries(final Integer val) {
			this.maxRetries = val;
			return this;
		}
	}
}
