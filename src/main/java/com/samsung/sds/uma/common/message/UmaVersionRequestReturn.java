/*
 * A reply carrying an app version, an update URL and a system type code, read from and written to
 * JSON through JsonHelper. fromJson parses and then validates, so an object it returns has all
 * three fields non-null.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.util.JsonHelper;

public class UmaVersionRequestReturn implements Message {
    private final String appVersion;
    private final String updateUrl;
    private final String systemTypeCode;

    public UmaVersionRequestReturn(String appVersion, String updateUrl, String systemTypeCode) {
        this.appVersion = appVersion;
        this.updateUrl = updateUrl;
        this.systemTypeCode = systemTypeCode;
    }

    public static UmaVersionRequestReturn fromJson(String json) {
        // Gson fills the final fields by reflection. A field missing from the JSON stays null and
        // makes validate throw IllegalStateException, while malformed JSON surfaces as
        // IllegalArgumentException from JsonHelper.
        UmaVersionRequestReturn uvrr = JsonHelper.fromJson(json, UmaVersionRequestReturn.class);
        uvrr.validate();

        return uvrr;
    }

    public String getAppVersion() { return this.appVersion; }

    public String getSystemTypeCode() { return this.systemTypeCode; }

    public String getUpdateUrl() { return this.updateUrl; }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public void validate() {
        Preconditions.checkState(this.appVersion != null, "appVersion is null");
        Preconditions.checkState(this.updateUrl != null, "updateUrl is null");
        Preconditions.checkState(this.systemTypeCode != null, "systemTypeCode is null");
    }

}
