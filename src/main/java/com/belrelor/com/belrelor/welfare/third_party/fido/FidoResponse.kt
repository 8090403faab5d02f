/*
 * Result handed to FIDO callbacks; data defaults to empty.
 */
package com.belrelor.com.belrelor.welfare.third_party.fido

data class FidoResponse(
    val resultCode: FidoResultCode,
    val data: String = ""
)
