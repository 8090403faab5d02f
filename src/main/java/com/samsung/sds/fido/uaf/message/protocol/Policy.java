package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Message describing accepted match criteria of authenticators and disallowed match criteria.
 * 
 * Note: This is immutable classes.<br>
 * 
 * WARNING: An instance of this class is created only through successful
 * deserialization of JSON or Builder.build()<br>
 *
 */
public class Policy implements Message {

    /**
     * accepted is a list of groups; validate requires it non-null and every group non-null and
     * non-empty.
     */
    private final List<List<MatchCriteria>> accepted;
    /**
     * Null means no disallowed criteria; when set it must be non-empty, so an empty list is
     * rejected rather than treated as absent.
     */
    private final List<MatchCriteria> disallowed;

    /**
     * Creates {@link Builder} instance for immutable {@link Policy}.
     *
     * @param accepted the list of acceptable match-criterial groups to set
     *
     * @return the {@link Builder}
     */
    public static Builder newBuilder(final List<List<MatchCriteria>> accepted) {
        return new Builder(accepted);
    }

    /**
     * Creates {@link Policy} instance from a JSON string.
     *
     * @param jsonString the JSON string to be deserialized
     *
     * @return a {@link Policy} instance
     *
     * @throws IllegalArgumentException if the JSON string represents invalid {@link Policy}
     *         object
     */
    public static Policy fromJson(String jsonString) {
        Policy policy;

        try {
            // Gson bypasses the private constructor, so validate() below is the only check on
            // deserialized instances.
            policy = JsonHelper.fromJson(jsonString, Policy.class);

            Preconditions.checkArgument(policy != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        // Runs outside the try, so validation failures surface as IllegalStateException, not
        // IllegalArgumentException.
        policy.validate();
        
        return policy;
    }

    private Policy(Builder builder) {
        this.accepted = builder.accepted;
        this.disallowed = builder.disallowed;
    }

    /**
     * Returns deep-copied list of list of acceptable match-criteria. 
     *
     * @return a deep-copied list of list of acceptable match-criteria
     */
    public List<List<MatchCriteria>> getAcceptedGroups() {
        List<List<MatchCriteria>> acceptedGroups = new ArrayList<List<MatchCriteria>>();
        
        for (List<MatchCriteria> critieraList: accepted) {
            // Each inner group is copied as well as the outer list, so callers cannot reach the
            // stored groups through the result.
            acceptedGroups.add(ImmutableList.copyOf(critieraList));
        }
        
        return ImmutableList.copyOf(acceptedGroups);
    }

    /**
     * Returns the list of disallowed match-criteria.
     * 
     * @return a list of disallowed match-criteria, or null if not set
     */
    public List<MatchCriteria> getDisallowedList() {
        if (disallowed == null) {
        	// Null is passed through so callers can tell "not set" apart from a list.
        	return null;
        }
        return ImmutableList.copyOf(disallowed);
    }
    
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Policy").append('{');
        builder.append("accepted" + '=' + accepted);
        builder.append(", ");
        builder.append("disallowed" + '=' + disallowed);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void validate() {
        Preconditions.checkState(accepted != null, "accepted is NULL");

        for (List<MatchCriteria> criteriaList: accepted) {
            Preconditions.checkState(criteriaList != null, "accepted has NULL criteria list");
            // An empty group would carry no criteria, so it is rejected rather than ignored.
            Preconditions.checkState(!criteriaList.isEmpty(), "accepted has EMPTY criteria list");
            
            for (MatchCriteria criteria: criteriaList) {
                Preconditions.checkState(criteria != null, "Criteria list of accepted has NULL criteria");
                criteria.validate();
            }
        }
        
        if (disallowed != null) {
            // An empty disallowed list must be sent as absent (null) instead.
            Preconditions.checkState(!disallowed.isEmpty(), "disallowed is EMPTY");

            for (MatchCriteria mc: disallowed) {
                Preconditions.checkState(mc != null, "disallowed has NULL criteria");
                mc.validate();
            }
        }
    }    

    /**
     * Builder for immutable {@link Policy}.
     *
     */
    public static final class Builder implements Message.Builder {
    	
        private List<List<MatchCriteria>> accepted;
        private List<MatchCriteria> disallowed;

        /**
         * Creates {@link Builder} instance for immutable {@link Policy}.
         *
         * @param accepted the list of acceptable match-criterial groups to set
         */
        private Builder(List<List<MatchCriteria>> accepted) {
        	if (accepted != null) {
        		// Copies both levels so later changes to the caller's lists do not alter the built
        		// Policy; null groups are kept as null for validate() to reject.
        		this.accepted = new ArrayList<List<MatchCriteria>>(accepted);
            	for (int i=0; i<accepted.size(); i++) {
            		if (accepted.get(i)!=null) {
            			this.accepted.set(i, new ArrayList<MatchCriteria>(accepted.get(i)));
            		}
            	}
        	}
        }

        /**
         * Returns immutable {@link Policy} instance.
         *
         * @return an immutable {@link Policy} instance
         *
         * @throws IllegalStateException if any field was not properly initialized
         */
        @Override
        public Policy build() {
            Policy policy = new Policy(this);

            policy.validate();

            return policy;
        }

        public Builder setDisallowedList(List<MatchCriteria> disallowed) {
            // Passing null leaves any earlier value in place rather than clearing it.
            if (disallowed != null) {
            	this.disallowed = new ArrayList<MatchCriteria>(disallowed);
            }

            return this;
        }
    }
}
