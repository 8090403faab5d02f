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

    // The push code's way to the application context and the settings (as in the first-commit file)
    object Globals {
        @JvmStatic
        fun getAppContext(): Context {
            return appContext
        }

        @JvmStatic
        fun getConfigValue(): config.AppConfig {
            return config.AppConfig(appContext)
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }
}
