/*
 * A request item with a type string and a value string, such as the next requests in
 * UmaRegistrationResponseResult. It is parsed and written as JSON through JsonHelper, and fromJson
 * validates before returning.
 */
package com.samsung.sds.uma.common.message.component;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

public class Request implements Message {
    private final String type;
    private final String value;

    public Request(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public static Request fromJson(String json) {
        Request request = JsonHelper.fromJson(json, Request.class);
        request.validate();

        return request;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public void validate() {
        // Unlike Assertion, type is a free string, so both fields must be non-null and non-empty;
        // type "" fails here even when value is set.
        Preconditions.checkState(this.type != null && ! this.type.isEmpty(), "type is null or empty");
        Preconditions.checkState(this.value != null && ! this.value.isEmpty(), "value is null or empty");
    }
}
