package io.drasalio.core.domain.interceptor

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@JvmInline
value class TokenizerScope(val scope: CoroutineScope) {
    companion object {
        /**
         * Default dispatcher with a SupervisorJob and an exception handler, so one failed launch
         * neither cancels this scope nor stops later launches.
         */
        fun create() = TokenizerScope(
            CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })
        )
    }
}
