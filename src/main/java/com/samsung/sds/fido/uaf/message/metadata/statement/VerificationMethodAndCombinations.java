/*
 * Holds a non-empty list of VerificationMethodDescriptor objects and maps it to and from a bare
 * JSON array. fromJson parses the array with a TypeToken for the generic list type and validates
 * every element. It then hands the list to Builder, whose constructor copies it and whose build
 * runs validate on the whole object. toJson writes only the list, so its output has the same array
 * shape that fromJson reads. getVerificationMethodDescriptorList returns an immutable copy rather
 * than the internal list.
 */
package com.samsung.sds.fido.uaf.message.metadata.statement;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * UAF Protocol VerificationMethodANDCombinations
 *
 * 
 */
public class VerificationMethodAndCombinations implements Message {

    /**
     * Never null or empty in an instance returned by build or fromJson, and holds no null
     * elements.
     */
    private final List<VerificationMethodDescriptor> descriptors;

    private VerificationMethodAndCombinations(Builder builder) {
        descriptors = builder.descriptors;
    }

    /**
     * Create a VerificationMethodAndCombinations with JSON
     *
     * @param json
     *            a list of VerificationMethodDescriptor
     * @return an instance of {@link VerificationMethodAndCombinations}
     * @throws IllegalArgumentException
     *             if json is null or invalid
     */
    public static VerificationMethodAndCombinations fromJson(String json) {
        // The anonymous TypeToken subclass captures List<VerificationMethodDescriptor>, so the
        // parser learns the element type despite erasure.
        Type typeOfList = new TypeToken<List<VerificationMethodDescriptor>>() {
        }.getType();
        List<VerificationMethodDescriptor> descriptors;

        try {
            @SuppressWarnings("unchecked")
            List<VerificationMethodDescriptor> list = (List<VerificationMethodDescriptor>) JsonHelper.fromJson(json,
                    typeOfList);
            descriptors = list;
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(descriptors != null, "gson.fromJson() return NULL");

        // Elements are checked here with IllegalArgumentException. An empty array passes this loop
        // and is rejected later inside build: "[]" parses to an empty list, skips the loop, and
        // validate throws IllegalStateException "mDescriptors is EMPTY".
        for (VerificationMethodDescriptor descriptor : descriptors) {
            Preconditions.checkArgument(descriptor != null, "Descriptor list has NULL");
            descriptor.validate();
        }
        // build validates each descriptor again, so on this path every descriptor is validated
        // twice.
        return newBuilder(descriptors).build();
    }

    public static Builder newBuilder(List<VerificationMethodDescriptor> descriptors) {
        return new Builder(descriptors);
    }

    /**
     * Get an copied VerificationMethodDescriptor list carried by this VerificationMethodANDCombinations
     *
     * @return an unmodifiable list of {@link VerificationMethodDescriptor}
     */
    public List<VerificationMethodDescriptor> getVerificationMethodDescriptorList() {
        // ImmutableList.copyOf rejects a null list or null elements, both of which validate
        // already excludes.
        return ImmutableList.copyOf(this.descriptors);
    }

    @Override
    public String toJson() {
        // Serializes the list alone, not this wrapper, so the output is a JSON array matching what
        // fromJson accepts.
        return JsonHelper.getGson().toJson(descriptors);
    }

    @Override
    public String toString() {
        return "VerificationMethodANDCombinations{" + "Descriptors=" + descriptors + '}';
    }

    @Override
    public void validate() {
        Preconditions.checkState(descriptors != null, "mDescriptors is NULL");
        Preconditions.checkState(descriptors.isEmpty() == false, "mDescriptors is EMPTY");

        for (VerificationMethodDescriptor descriptor : descriptors) {
            Preconditions.checkState(descriptor != null, "mDescriptors has NULL");
            descriptor.validate();
        }
    }

    /**
     * VerificationMethodANDCombinations Builder
     *
     */
    public static final class Builder implements Message.Builder {
        private List<VerificationMethodDescriptor> descriptors;

        public Builder(List<VerificationMethodDescriptor> descriptors) {
            // A null argument leaves the field null, which build rejects with "mDescriptors is
            // NULL". A non-null list is copied, so later changes to the caller's list do not reach
            // the built object.
            if (descriptors != null) {
                this.descriptors = new ArrayList<VerificationMethodDescriptor>(descriptors);
            }
        }

        @Override
        public VerificationMethodAndCombinations build() {
            VerificationMethodAndCombinations verification = new VerificationMethodAndCombinations(this);
            verification.validate();
            return verification;
        }
    }
}
