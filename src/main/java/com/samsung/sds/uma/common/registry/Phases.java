/*
 * Message direction within an action, paired with an Actions value in each message.
 */
package com.samsung.sds.uma.common.registry;

public enum Phases {
    REQUEST,
    RESPONSE
}
