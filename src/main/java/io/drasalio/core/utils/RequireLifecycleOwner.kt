/*
 * Contract for objects that need a LifecycleOwner supplied by their host.
 */
package io.drasalio.core.utils

import androidx.lifecycle.LifecycleOwner

/**
 * 表示依赖LifecycleOwner
 */
interface RequireLifecycleOwner {

    fun getHostLifecycleOwner(): LifecycleOwner
}
