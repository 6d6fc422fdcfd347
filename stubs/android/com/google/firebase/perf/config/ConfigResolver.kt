// Stand-in for com.google.firebase:firebase-perf (ConfigResolver), which no registry here serves:
// keeps the context whose metadata the performance settings would come from.
package com.google.firebase.perf.config

import android.content.Context

class ConfigResolver private constructor() {
    @Volatile
    var context: Context? = null
        private set

    fun setContentProviderContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        private val instance = ConfigResolver()

        @JvmStatic
        fun getInstance(): ConfigResolver = instance
    }
}
