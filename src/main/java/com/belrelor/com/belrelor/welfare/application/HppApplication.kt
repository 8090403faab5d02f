package com.belrelor.com.belrelor.welfare.application

import android.app.Application
import android.content.Context

// Smallest compile-only version for the keypad and push classes: the first-commit HppApplication.kt
// (src/unbuilt) replaces it when it builds.
class HppApplication : Application() {
    companion object {
        lateinit var appContext: Context
        // The nFilter key from the server, read by SecureKeypad
        @JvmField
        var pushToken : String? = ""
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }
}
