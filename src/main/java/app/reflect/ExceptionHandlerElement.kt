package app.reflect

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandlerElement(
    key: CoroutineExceptionHandler.Key,
    private val session: AuthSessionManager
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        // The exception itself is ignored; only the session's awaiter is read.
        session.getCurrentAwaiter()
    }
}
