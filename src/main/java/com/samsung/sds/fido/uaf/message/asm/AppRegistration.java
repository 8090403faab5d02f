/*
 * Immutable message pairing an application ID with a non-empty list of key IDs, created either
 * from JSON through JsonHelper or through its Builder. Both paths end in validate(), so any
 * instance they hand out has a non-empty appID and a non-empty key list whose every entry passes
 * TypeValidator.isValidKeyId. The accessor returns an immutable copy of the key list.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * dictionary AppRegistration {
 *     DOMString    appID;
 *     DOMString[]  keyIDs;    // array of base64url-encoded strings
 * };
 * </pre>
 */
public class AppRegistration implements Message {

    private final String appID;

    private final List<String> keyIDs;

    private AppRegistration(Builder builder) {
        this.appID = builder.appID;
        this.keyIDs = builder.keyIDs;
    }

    /**
     * Any parse failure is rethrown as IllegalArgumentException and a null parse result is
     * rejected the same way, while well-formed JSON with bad contents fails in validate() with
     * IllegalStateException.
     */
    public static AppRegistration fromJson(String json) {
        AppRegistration value;
        try {
            value = JsonHelper.fromJson(json, AppRegistration.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(value != null, "gson.fromJson() return NULL");
        value.validate();
        return value;
    }

    public static Builder newBuilder(String appId, List<String> keyIds) {
        return new Builder(appId, keyIds);
    }

    public String getAppId() {
        return appID;
    }

    /**
     * ImmutableList.copyOf rejects null elements, which validate() has already excluded for any
     * instance built here.
     */
    public List<String> getKeyIdList() {
        return ImmutableList.copyOf(keyIDs);
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AppRegistration{" +
                "appID='" + appID + "" +
                keyIDs +
                '}';
    }

    @Override
    public void validate() {
        // Both appID and the key list are mandatory here, unlike AuthenticateIn where key IDs are
        // optional.
        Preconditions.checkState(appID != null, "appId is NULL");
        Preconditions.checkState(!appID.isEmpty(), "appID is EMPTY");

        Preconditions.checkState(keyIDs != null, "keyIds is NULL");
        Preconditions.checkState(!keyIDs.isEmpty(), "keyIDs is EMPTY");

        for (String value : keyIDs) {
            Preconditions.checkState(value != null, "keyIDs has NULL");
            Preconditions.checkState(!value.isEmpty(), "keyIDs has EMPTY string");
            Preconditions.checkState(TypeValidator.isValidKeyId(value), "keyIDs has invalid KeyID");
        }
    }

    public static final class Builder implements Message.Builder {

        private final String appID;

        private List<String> keyIDs;

        private Builder(String appId, List<String> keyIds) {
            this.appID = appId;
            // A null list is left null so build() fails with "keyIds is NULL"; otherwise the copy
            // keeps later edits to the caller's list out of the message.
            if (keyIds != null) {
                this.keyIDs = new ArrayList<>(keyIds);
            }
        }

        /**
         * Validation runs on every build, so an invalid builder never yields an instance.
         */
        @Override
        public AppRegistration build() {
            final AppRegistration instance = new AppRegistration(this);
            instance.validate();
            return instance;
        }

    }
}
