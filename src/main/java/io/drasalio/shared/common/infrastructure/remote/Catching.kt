/*
 * Runs a block and turns a normal result into Value and any Throwable into Failure, so callers
 * branch with fold instead of try/catch. The suspend variant does the same for suspending blocks.
 */
package io.drasalio.shared.common.infrastructure.remote

/**
 * Outcome of a block run by [catching] or [catchingSuspended]: its value, or what it threw.
 */
sealed interface Catching<out T> {
    data class Value<T>(val value: T) : Catching<T>

    data class Failure(val throwable: Throwable?) : Catching<Nothing> {
        /**
         * Null when there is no throwable or when it carries no message.
         */
        val message: String? get() = throwable?.message
    }
}

inline fun <T, R> Catching<T>.fold(onSuccess: (T) -> R, onError: (Catching.Failure) -> R): R = when (this) {
    is Catching.Value -> onSuccess(value)
    is Catching.Failure -> onError(this)
}

@Suppress("TooGenericExceptionCaught")
inline fun <T> catching(block: () -> T): Catching<T> = try {
    Catching.Value(block())
} catch (e: Throwable) {
    Catching.Failure(e)
}

@Suppress("TooGenericExceptionCaught")
suspend inline fun <T> catchingSuspended(block: suspend () -> T): Catching<T> = try {
    Catching.Value(block())
} catch (e: Throwable) {
    Catching.Failure(e)
}
