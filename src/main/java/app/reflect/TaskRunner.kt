package app.reflect

/** Runs the engine's async tasks: one at a time, once, or after a delay (see ScopedTaskRunner). */
interface TaskRunner {
    fun execute(action: suspend () -> Unit)

    fun runOnce(action: () -> Unit)

    fun executeWithId(delayMillis: Int, action: suspend () -> Unit)
}
