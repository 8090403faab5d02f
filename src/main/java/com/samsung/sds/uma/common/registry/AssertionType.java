/*
 * Kinds of value an Assertion can carry; Gson matches them by constant name.
 */
package com.samsung.sds.uma.common.registry;

public enum AssertionType {
    UAF,
    SAMSUNG_PASS
}
