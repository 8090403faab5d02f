/*
 * ASM request envelope: a required request type plus optional version, authenticator index, typed
 * arguments and extensions. fromJson works in two passes: JsonHelper first fills the plain fields,
 * then the raw "args" object is read again from the same text and parsed into RegisterIn,
 * AuthenticateIn or DeregisterIn according to requestType, and everything is rebuilt through the
 * Builder. build() always runs validate(), which checks requestType against Request and casts args
 * to the class matching that type. As a result, args and requestType must agree or building fails.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Version;
import com.samsung.sds.fido.uaf.message.protocol.Extension;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 * dictionary ASMRequest {
 *
 *     ASMVersion asmVersion;
 *
 *     AuthenticatorIndex authenticatorIndex;
 *
 *     DOMString requestType;
 *
 *     any args;
 *
 *     Extension[] exts;
 * };
 * </pre>
 *
 */
public class AsmRequest implements Message {

    private final Version asmVersion;

    /**
     * Boxed so an absent index stays null; when present, validate() requires
     * TypeValidator.isUnsignedShort to accept it.
     */
    private final Short authenticatorIndex;

    private final String requestType;

    /**
     * Set only through Builder.setArgs; validate() casts it to the input class that matches
     * requestType.
     */
    private final Object args;

    private final List<Extension> exts;

    private AsmRequest(Builder builder) {
        this.requestType = builder.requestType;
        this.asmVersion = builder.asmVersion;
        this.authenticatorIndex = builder.authenticatorIndex;
        this.args = builder.args;
        this.exts = builder.exts;
    }

    public static AsmRequest fromJson(String json) {
        final AsmRequest asmRequest;
        try {
            asmRequest = JsonHelper.fromJson(json, AsmRequest.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        // The first-pass object is not returned: its plain fields only seed a fresh Builder, and
        // args is parsed again below into a typed input message.
        Preconditions.checkArgument(asmRequest != null, "gson.fromJson() return NULL");

        AsmRequest.Builder builder = newBuilder(asmRequest.getRequestType())
                .setAsmVersion(asmRequest.getAsmVersion())
                .setAuthenticatorIndex(asmRequest.getAuthenticatorIndex())
                .setExtensionList(asmRequest.getExtensionList());

        try {
            // The raw "args" object is re-serialized from the original json and given to the input
            // class for the request type; an args value that is not a JSON object makes
            // getAsJsonObject throw IllegalStateException, which is rethrown below.
            if (asmRequest.getArgs() != null) {
                //the `any` type(args) should be properly converted.
                String args = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("args").toString();
                String requestType = asmRequest.getRequestType();
                Preconditions.checkState(requestType != null, "requestType is NOT initialized");
                Message used = null;
                // AuthenticateIn.fromJson throws IllegalArgumentException for malformed JSON,
                // which this catch list does not include, so it propagates unchanged.
                if ("Register".equals(requestType)) {
                    used = RegisterIn.fromJson(args);
                } else if ("Authenticate".equals(requestType)) {
                    used = AuthenticateIn.fromJson(args);
                } else if ("Deregister".equals(requestType)) {
                    used = DeregisterIn.fromJson(args);
                } else {
                    throw new IllegalStateException("Unsupported RequestType");
                }
                builder.setArgs(used);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException(e);
        } catch (JsonParseException e) {
            throw new IllegalStateException(e);
        } catch (IllegalStateException e) {
            // Wrapping keeps the original failure, such as "Unsupported RequestType", as the cause
            // of the exception the caller sees.
            throw new IllegalStateException(e);
        }

        // For JSON input, the requestType check against Request and the version, index and
        // extension checks happen only in this build().
        return builder.build();
    }

    public static Builder newBuilder(String requestType) {
        return new Builder(requestType);
    }

    public Object getArgs() {
        return args;
    }

    public Version getAsmVersion() {
        return asmVersion;
    }

    public Short getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public List<Extension> getExtensionList() {
        // Null when no extensions were set, otherwise an immutable copy.
        return (exts != null) ? ImmutableList.copyOf(exts) : exts;
    }

    public String getRequestType() {
        return requestType;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AsmRequest{" +
                "requestType='" + requestType + '\'' +
                ", asmVersion=" + asmVersion +
                ", authenticatorIndex=" + authenticatorIndex +
                ", args=" + args +
                ", exts=" + exts +
                '}';
    }

    @Override
    public void validate() {
        Preconditions.checkState(requestType != null, "requestType is NULL");
        // Request.contains decides which types are accepted; the args checks below handle only
        // Register, Authenticate and Deregister, so any other accepted type with non-null args
        // fails with "Unsupported RequestType".
        Preconditions.checkState(Request.contains(requestType),
                "requestType is invalid. %s is not supported in Request", requestType);

        if (asmVersion != null) {
            asmVersion.validate();
        }
        if (authenticatorIndex != null) {
            Preconditions.checkState(TypeValidator.isUnsignedShort(authenticatorIndex),
                    "authenticatorIndex is invalid value(cur:%d)", authenticatorIndex);
        }
        if (args != null) {
            // A mismatch such as requestType "Register" with an AuthenticateIn in args raises
            // ClassCastException, reported as IllegalStateException.
            try {
                if ("Register".equals(requestType)) {
                    ((RegisterIn) args).validate();
                } else if ("Authenticate".equals(requestType)) {
                    ((AuthenticateIn) args).validate();
                } else if ("Deregister".equals(requestType)) {
                    ((DeregisterIn) args).validate();
                } else {
                    throw new IllegalStateException("Unsupported RequestType");
                }
            } catch (ClassCastException e) {
                throw new IllegalStateException("ClassCastException is occurred for casting of args");
            }
        }

        if (exts != null) {
            // An extension list, when present, must be non-empty and free of nulls, and each
            // Extension validates itself.
            Preconditions.checkState(!exts.isEmpty(), "exts is EMPTY");
            for (Extension value : exts) {
                Preconditions.checkState(value != null, "exts has NULL");
                value.validate();
            }
        }
    }

    public static final class Builder implements Message.Builder {

        private final String requestType;

        private Short authenticatorIndex;

        private Version asmVersion;

        private Object args;

        private List<Extension> exts;

        /**
         * Only requestType is required up front; every other field stays null unless its setter is
         * called.
         */
        private Builder(String requestType) {
            this.requestType = requestType;
        }

        @Override
        public AsmRequest build() {
            final AsmRequest value = new AsmRequest(this);
            value.validate();
            return value;
        }

        /**
         * Accepts any Message, but build() rejects one whose class does not match requestType.
         */
        public Builder setArgs(Message args) {
            this.args = args;
            return this;
        }

        public Builder setAsmVersion(Version asmVersion) {
            this.asmVersion = asmVersion;
            return this;
        }

        public Builder setAuthenticatorIndex(Short authenticatorIndex) {
            this.authenticatorIndex = authenticatorIndex;
            return this;
        }

        public Builder setExtensionList(List<Extension> extensions) {
            if (extensions != null) {
                // A null list leaves exts unchanged rather than clearing it; a non-null list is
                // copied so later changes by the caller do not reach the request.
                this.exts = new ArrayList<>(extensions);
            }
            return this;
        }
    }
}
