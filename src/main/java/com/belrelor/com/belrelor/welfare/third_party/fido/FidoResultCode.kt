/*
 * Outcome categories reported through FidoResponse to FIDO callbacks.
 */
package com.belrelor.com.belrelor.welfare.third_party.fido

enum class FidoResultCode {
    SUCCESS, FAIL, CANCEL, UNSUPPORTED, IN_PROGRESS
}
