/*
 * Pairs an AssertionType with its value and moves as JSON through JsonHelper. fromJson rejects any
 * parsed result whose type is missing or whose value is missing or empty.
 */
package com.samsung.sds.uma.common.message.component;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.message.Message;
import com.samsung.sds.uma.common.registry.AssertionType;
import com.samsung.sds.uma.common.util.JsonHelper;

public class Assertion implements Message {
    private final AssertionType type;
    private final String        value;

    public Assertion(AssertionType type, String value) {
        this.type = type;
        this.value = value;
    }

    public static Assertion fromJson(String json) {
        Assertion assertion = JsonHelper.fromJson(json, Assertion.class);
        assertion.validate();

        return assertion;
    }

    public AssertionType getType() {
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
        Preconditions.checkState(this.type != null, "type is null");
        // For example, {"type":"UAF","value":""} parses but fails here because value is empty. An
        // unknown type name is read by Gson as null and fails the check above.
        Preconditions.checkState(this.value != null && ! this.value.isEmpty(), "value is null or empty");
    }
}
