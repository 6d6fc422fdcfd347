/*
 * Holds one process-wide Activity class in an atomic reference. Each set replaces the previous
 * value, and hasBackstackItem reports whether any value is present.
 */
package io.intercom.android.sdk.m5.navigation

import android.app.Activity

import java.util.concurrent.atomic.AtomicReference

object BackstackManager {
    private val backstackItem: AtomicReference<Class<out Activity>?> = AtomicReference(null)

    fun setBackstackItem(activityClass: Class<out Activity>) {
        backstackItem.set(activityClass)
    }

    fun getBackstackItem() = backstackItem.get()

    fun hasBackstackItem() = backstackItem.get() != null
}
