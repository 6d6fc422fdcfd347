package app.reflect

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Schedules and executes async tasks on separate supervisor scopes
 */
open class ScopedTaskRunner @JvmOverloads constructor(
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TaskRunner {

    // Failures of launched tasks are swallowed so they do not cancel the scopes
    private val exceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LoggerProvider.getLogger(ScopedTaskRunner::class.java)
        }
    }

    open val scopeOne = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)
    open val scopeTwo = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)
    open val scopeThree = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)

    private var taskJob: Job? = null
    private var retryJob: Job? = null

    /**
     * Launch the async task unless the previously launched one is still active
     * */
    override fun execute(action: suspend () -> Unit) {
        val job = taskJob
        if (job != null && job.isActive) {
            return
        }
        taskJob = scopeThree.launch {
            action()
        }
    }

    /**
     * Launch the function on its own scope
     */
    override fun runOnce(action: () -> Unit) {
        scopeOne.launch {
            action()
        }
    }

    /**
     * Launch the async task after the given delay unless the previously launched one is still active
     */
    override fun executeWithId(delayMillis: Int, action: suspend () -> Unit) {
        val job = retryJob
        if (job != null && job.isActive) {
            return
        }
        retryJob = scopeTwo.launch {
            delay(delayMillis.toLong())
            action()
        }
    }
}
