/*
 * Wraps a CoroutineScope on Dispatchers.Default that TokenAuthenticator uses for background
 * logout.
 */
package io.drasalio.core.domain.interceptor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@JvmInline
value class TokenizerScope(val scope: CoroutineScope) {
    companion object {
        fun create() = TokenizerScope(CoroutineScope(Dispatchers.Default))
    }
}
