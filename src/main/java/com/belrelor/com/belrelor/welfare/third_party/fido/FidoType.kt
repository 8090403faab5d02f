/*
 * Backend choices for FidoManager.initialize, each with a string code.
 */
package com.belrelor.com.belrelor.welfare.third_party.fido

enum class FidoType(val code: String) {
    CROSS_CERT("2")
}
