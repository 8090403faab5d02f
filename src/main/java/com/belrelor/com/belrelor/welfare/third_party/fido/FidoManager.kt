/*
 * Holds one FidoInterface chosen by FidoType and forwards every call to it. It observes the given
 * lifecycle, so resume, pause and destroy reach the backend. initialize must run first. Until then
 * fidoInterface is null, so every call does nothing, no callback fires, and the fingerprint check
 * returns false.
 */
package com.belrelor.com.belrelor.welfare.third_party.fido

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.fido.auth.FidoAuthBridge

class FidoManager(
    private val context: Context,
    lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    init {
        // Attaching in init means lifecycle events reach this object as soon as it is constructed.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    var fidoType: FidoType = FidoType.CROSS_CERT
        private set

    var fidoInterface: FidoInterface? = null

    /**
     * Each call builds a new FidoAuthBridge for CROSS_CERT, the only FidoType, then calls
     * initialize on it.
     */
    fun initialize(fidoType: FidoType = FidoType.CROSS_CERT) {
        this.fidoType = fidoType

        when (fidoType) {
            FidoType.CROSS_CERT -> {
                fidoInterface = FidoAuthBridge(context)
            }
        }
        fidoInterface?.initialize()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        fidoInterface?.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        fidoInterface?.onPause()
    }

    /**
     * Returns false when no backend has been initialized.
     */
    fun isRegisteredFingerPrintInDevice(): Boolean = fidoInterface?.isRegisteredFingerPrintInDevice() ?: false

    fun register(parameter: FidoParameter, callBack: (FidoResponse) -> Unit) {
        fidoInterface?.register(parameter, callBack)
    }

    fun registerWithoutAuthentication(parameter: FidoParameter, callBack: (FidoResponse) -> Unit) {
        fidoInterface?.registerWithoutAuthentication(parameter, callBack)
    }

    fun authenticate(parameter: FidoParameter, callBack: (FidoResponse) -> Unit) {
        fidoInterface?.authenticate(parameter, callBack)
    }

    fun deregister(parameter: FidoParameter, callBack: (FidoResponse) -> Unit) {
        fidoInterface?.deregister(parameter, callBack)
    }

    fun cancel() {
        fidoInterface?.cancel()
    }

    /**
     * Tied to ON_DESTROY, so the backend is released when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        fidoInterface?.release()
    }
}
