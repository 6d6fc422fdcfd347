/*
 * Contract for objects that need a Context supplied by their host.
 */
package io.drasalio.core.utils

import android.content.Context

/**
 * 表示依赖context
 */
interface RequireContext {

    fun getHostContext(): Context

}
