package com.belrelor.com.belrelor.welfare.application

import android.app.Application

// Smallest version for the secure keypad: the full class (src/unbuilt) replaces it when it builds.
class HppApplication : Application() {
    companion object {
        // The nFilter key from the server, read by SecureKeypad
        @JvmField
        var pushToken : String? = ""
    }
}
