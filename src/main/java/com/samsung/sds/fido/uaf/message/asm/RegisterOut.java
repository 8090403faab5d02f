/*
 * Carries the result of an ASM Register call: a base64url assertion and the name of its assertion
 * scheme. It is created through the builder or through fromJson, each of which runs validate
 * before returning, and it is written back out with toJson.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.registry.AssertionSchemes;
import com.samsung.sds.uma.common.util.JsonHelper;

public class RegisterOut implements Message {
    // Response object to the Register() function.
    
    // assertion: [M] Base64url encoding of the binary assertion data
    // assertionScheme: [M] One of the supported assertion schemes
    private final String assertion;
    private final String assertionScheme;
    
    private RegisterOut(Builder builder) {
        this.assertion = builder.assertion;
        this.assertionScheme = builder.assertionScheme;
    }
    
    public String getAssertion() {
        return this.assertion;
    }
    
    public String getAssertionScheme() {
        return this.assertionScheme;
    }
    
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }
    
    /**
     * Any of the four caught parse exceptions, or a null result, is reported as
     * IllegalArgumentException. A parsed object that fails validate throws IllegalStateException
     * instead.
     */
    public static RegisterOut fromJson(String json) {
        RegisterOut registerOut;
        try {
            registerOut = JsonHelper.fromJson(json, RegisterOut.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument((registerOut != null), "gson.fromJson() return NULL");
        registerOut.validate();
        return registerOut;
    }
    
    @Override
    public String toString() {
        return "RegisterOut{" +
                "assertion='" + assertion + '\'' +
                ", assertionScheme='" + assertionScheme + '\'' +
                '}';
    }
    
    @Override
    public void validate() {
        Preconditions.checkState((this.assertion != null), "assertion is NULL");
        Preconditions.checkState(!this.assertion.isEmpty(), "assertion is EMPTY");
        try {
            // Decoding only tests the format, and the bytes are not kept or length-checked. A
            // decoding failure is rethrown as IllegalStateException to match the other checks.
            BaseEncoding.base64Url().decode(this.assertion);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("assertion is NOT encoded as base64url");
        }
        // There is no empty-string check here. The scheme is accepted only if
        // AssertionSchemes.contains reports it, so the contents of that registry decide which
        // names pass.
        Preconditions.checkState((this.assertionScheme != null), "assertionScheme is NULL");
        Preconditions.checkState(AssertionSchemes.contains(this.assertionScheme), "assertionScheme is unsupported");
    }
    
    public static Builder newBuilder(String assertion, String assertionScheme) {
        return new Builder(assertion, assertionScheme);
    }
    
    public final static class Builder implements Message.Builder {
        private final String assertion;
        private final String assertionScheme;
        
        /**
         * Stores the arguments as given. Build runs validate right after constructing the
         * RegisterOut, so an invalid pair never yields an instance.
         */
        private Builder(String assertion, String assertionScheme) {
            this.assertion = assertion;
            this.assertionScheme = assertionScheme;
        }
        
        @Override
        public RegisterOut build() {
            RegisterOut registerOut = new RegisterOut(this);
            registerOut.validate();
            return registerOut;
        }
    }
}
