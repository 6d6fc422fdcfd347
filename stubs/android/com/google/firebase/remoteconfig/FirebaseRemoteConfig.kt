// Stand-in for com.google.firebase:firebase-config, which no registry here serves. The values that
// a fetch brings are those of the in-process template (setTemplate, for a test or a host stand-in);
// a read gives the activated value, else the default, else "" / 0.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this) {
            this.defaults.clear()
            defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        }
        return Tasks.forResult(null)
    }

    fun fetch(): Task<Void?> {
        synchronized(this) { fetched = HashMap(template) }
        return Tasks.forResult(null)
    }

    /** Makes the fetched values the active ones; true if that changed them. */
    fun activate(): Task<Boolean> = Tasks.forResult(synchronized(this) {
        val values = fetched ?: return@synchronized false
        fetched = null
        (values != active).also { active = values }
    })

    fun fetchAndActivate(): Task<Boolean> {
        fetch()
        return activate()
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @Volatile
        private var template: Map<String, String> = emptyMap()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** The values that the next fetch brings. */
        @JvmStatic
        fun setTemplate(values: Map<String, String>) {
            template = HashMap(values)
        }
    }
}
