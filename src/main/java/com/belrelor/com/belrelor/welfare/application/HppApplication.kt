package com.belrelor.com.belrelor.welfare.application

import android.app.Application
import android.content.Context

// Smallest compile-only version written by the push helper; the first-commit HppApplication.kt
// (brought in by another helper) replaces it.
class HppApplication : Application() {
    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }
}
