/*
 * Gives every repository a coroutine scope whose launched work runs on the IO dispatcher.
 */
package io.drasalio.app.mvvm.model

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

interface BaseRepository : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO
}
