/*
 * Declares the backend operations that FidoManager forwards to: setup and resume/pause hooks, a
 * device fingerprint check, and register, registerWithoutAuthentication, authenticate and
 * deregister. Each of those four takes a FidoParameter and reports a FidoResponse through its
 * callback. It also declares cancel and release.
 */
package com.belrelor.com.belrelor.welfare.third_party.fido

import android.content.Context

abstract class FidoInterface(
    val context: Context
) {
    abstract fun initialize()

    abstract fun onResume()

    abstract fun onPause()

    abstract fun isRegisteredFingerPrintInDevice(): Boolean

    abstract fun register(registerParameter: FidoParameter, callBack: (FidoResponse) -> Unit)

    abstract fun registerWithoutAuthentication(registerParameter: FidoParameter, callBack: (FidoResponse) -> Unit)

    abstract fun authenticate(authenticationParameter: FidoParameter, callBack: (FidoResponse) -> Unit)

    abstract fun deregister(deregisterParameter: FidoParameter, callBack: (FidoResponse) -> Unit)

    abstract fun cancel()

    abstract fun release()
}
