/*
 * Holds the list of app registrations returned for a GetRegistrations request and converts it to
 * and from JSON through JsonHelper. Instances come either from newBuilder(...).build() or from
 * fromJson, and both paths end by calling validate. A returned object therefore has a non-null
 * list whose entries are non-null and have passed their own validate.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class GetRegistrationsOut implements Message {
    // Response object to the GetRegistrations() function.
    
    // appRegs: [M] (array of AppRegistration structures) registrations for different accounts
    private final List<AppRegistration> appRegs;
    
    private GetRegistrationsOut(Builder builder) {
        // The builder has already made its own copy, so the list held here is not the caller's
        // original. A null argument to newBuilder stays null and is rejected by validate inside
        // build.
        this.appRegs = builder.appRegs;
    }
    
    public List<AppRegistration> getAppRegistrationList() {
        // Callers get the list through ImmutableList.a rather than the field itself.
        return ImmutableList.copyOf(this.appRegs);
    }
    
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }
    
    /**
     * Any of the four caught parse exceptions is rethrown as IllegalArgumentException with the
     * original as cause, and a null parse result also gives IllegalArgumentException. Content that
     * parses but breaks validate gives IllegalStateException.
     */
    public static GetRegistrationsOut fromJson(String json) {
        GetRegistrationsOut getRegistrationsOut;
        try {
            getRegistrationsOut = JsonHelper.fromJson(json, GetRegistrationsOut.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument((getRegistrationsOut != null), "gson.fromJson() return NULL");
        getRegistrationsOut.validate();
        return getRegistrationsOut;
    }
    
    @Override
    public String toString() {
        return "GetRegistrationsOut{" +
                "appRegs=" + appRegs +
                '}';
    }
    
    @Override
    public void validate() {
        // An empty list passes because the loop body never runs. Each entry is checked for null
        // before its own validate is called, so one bad registration fails the whole response.
        Preconditions.checkState((this.appRegs != null), "appRegs is NULL");
        for (AppRegistration curAppRegistration : this.appRegs) {
            Preconditions.checkState((curAppRegistration != null), "appRegs has NULL");
            curAppRegistration.validate();
        }
    }
    
    public static Builder newBuilder(List<AppRegistration> appRegs) {
        return new Builder(appRegs);
    }
    
    public final static class Builder implements Message.Builder {
        private List<AppRegistration> appRegs;
        
        private Builder(List<AppRegistration> appRegs) {
            if (appRegs != null) {
                this.appRegs = new ArrayList<AppRegistration>(appRegs);
            }
        }
        
        @Override
        public GetRegistrationsOut build() {
            GetRegistrationsOut getRegistrationsOut = new GetRegistrationsOut(this);
            getRegistrationsOut.validate();
            return getRegistrationsOut;
        }
    }
}
