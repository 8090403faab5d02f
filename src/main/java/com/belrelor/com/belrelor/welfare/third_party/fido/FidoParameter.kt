/*
 * Input to each FIDO operation; passCode defaults to empty.
 */
package com.belrelor.com.belrelor.welfare.third_party.fido

data class FidoParameter(
    val userId: String,
    val passCode: String = "",
    val authenticator: FidoAuthenticator
)
