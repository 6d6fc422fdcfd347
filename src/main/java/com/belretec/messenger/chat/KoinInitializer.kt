/*
 * Creates a Koin application bound to the given Android context and modules, and keeps it in
 * koinApp.
 */
package com.belretec.messenger.chat

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module

object KoinInitializer {

    /**
     * Reading before start throws UninitializedPropertyAccessException; each start call replaces
     * the stored app.
     */
    lateinit var koinApp: KoinApplication
    fun start(application: Application, modules: List<Module>) {
        koinApp = org.koin.dsl.koinApplication {
            configureKoin(application, modules, this)
        }
    }

    internal fun configureKoin(context: Application, mLIst: List<Module>, it: KoinApplication) {
        with(it) {
            androidContext(context)
            modules(mLIst)
        }
    }

}
