/*
 * Names the operation a message belongs to, passed to UmaMessage by message constructors.
 */
package com.samsung.sds.uma.common.registry;

public enum Actions {
    REGISTRATION,
    AUTHENTICATION,
    CONFIRMATION,
    DEREGISTRATION,
    AUTHENTICATORS
}
