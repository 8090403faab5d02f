package com.samsung.sds.fido.uaf.message.asm;

import b.d.b.b.Q;
import b.d.b.d.Yb;
import b.d.d.H;
import b.d.d.y;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class GetRegistrationsOut implements Message {
    // Response object to the GetRegistrations() function.
    
    // appRegs: [M] (array of AppRegistration structures) registrations for different accounts
    private final List<AppRegistration> appRegs;
    
    /**
     * appRegs is taken from the builder as is, so the builder's copy becomes the list held here.
     */
    private GetRegistrationsOut(Builder builder) {
        this.appRegs = builder.appRegs;
    }
    
    public List<AppRegistration> getAppRegistrationList() {
        // Callers get the list through Yb.a rather than the field itself.
        return Yb.a(this.appRegs);
    }
    
    @Override
    public String toJson() {
        return GsonHelper.toJson(this);
    }
    
    public static GetRegistrationsOut fromJson(String json) {
        GetRegistrationsOut getRegistrationsOut;
        try {
            // Every parse failure caught below is rethrown as IllegalArgumentException, so callers
            // handle one exception type for bad input.
            getRegistrationsOut = GsonHelper.fromJson(json, GetRegistrationsOut.class);
        } catch (H e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (y e) {
            throw new IllegalArgumentException(e);
        }
        // Guards against a parse that yields null instead of throwing.
        Q.a((getRegistrationsOut != null), "gson.fromJson() return NULL");
        // A parsed object is only handed out after it passes the same checks as one made by the
        // builder.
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
        // A null list is rejected, but an empty list passes, so zero registrations is a valid
        // response.
        Q.b((this.appRegs != null), "appRegs is NULL");
        for (AppRegistration curAppRegistration : this.appRegs) {
            // Each entry must be present and must itself validate; the first failure stops the
            // loop.
            Q.b((curAppRegistration != null), "appRegs has NULL");
            curAppRegistration.validate();
        }
    }
    
    public static Builder newBuilder(List<AppRegistration> appRegs) {
        return new Builder(appRegs);
    }
    
    public final static class Builder implements Message.Builder {
        private List<AppRegistration> appRegs;
        
        private Builder(List<AppRegistration> appRegs) {
            // A null argument leaves appRegs null, so build() fails in validate(); otherwise a
            // copy is kept, so later changes to the caller's list do not reach the message.
            if (appRegs != null) {
                this.appRegs = new ArrayList<AppRegistration>(appRegs);
            }
        }
        
        @Override
        public GetRegistrationsOut build() {
            GetRegistrationsOut getRegistrationsOut = new GetRegistrationsOut(this);
            // Building validates at once, so no invalid instance leaves the builder.
            getRegistrationsOut.validate();
            return getRegistrationsOut;
        }
    }
}
