/*
 * Helpers for the Result type that transform either branch, wrap values, errors and thrown
 * exceptions, read data, and retry suspend actions. An error can also carry data: map and
 * toEmptyResult keep it, while mapError and flatMap build errors without it.
 */
package io.drasalio.shared.common.extension

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.Result

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay

/**
 * Delay between retry attempts
 */
private const val ASYNC_DELAY_MILLISECONDS = 700L

/**
 * Maximum retry
 */
@PublishedApi internal const val REQUEST_LIMIT = 12

/**
 * PublishedApi lets the public inline retry use this 700 ms value as its default.
 */
@PublishedApi internal val ASYNC_DELAY = ASYNC_DELAY_MILLISECONDS.toDuration(DurationUnit.MILLISECONDS)

inline fun <T, R> Result<T>.fold(success: (T) -> R, error: (ErrorResult) -> R): R {
    return when (this) {
        is Result.Success -> success(data)
        is Result.Error -> error(this.error)
    }
}

inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> {
    return when (this) {
        is Result.Success -> Result.Success(transform(data))
        is Result.Error -> Result.Error(error, data?.let(transform))
    }
}

inline fun <T> Result<T>.mapError(transform: (ErrorResult) -> ErrorResult): Result<T> {
    return when (this) {
        is Result.Success -> Result.Success(data)
        is Result.Error -> Result.Error(transform(error))
    }
}

inline fun <T, R> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> {
    return when (this) {
        is Result.Success -> transform(data)
        is Result.Error -> Result.Error(error)
    }
}

inline fun <T> Result<T>.toEmptyResult(): Result<Unit> {
    return when (this) {
        is Result.Success -> {
            data
            Result.Success(Unit)
        }

        is Result.Error -> {
            // Keeps only whether data was present: null stays null, and any value becomes Unit.
            val nonNullableData = data?.let { Unit }
            Result.Error(error, nonNullableData)
        }
    }
}


fun <T : Any> T.toSuccess(): Result.Success<T> = Result.Success(this)

fun <T, R> T.runCatching(block: T.() -> R): Result<R> = try {
    val result = block()
    Result.Success(result)
} catch (e: Throwable) {
    Result.Error(SpaceErrorResult.General(null, e))
}

fun <T> ErrorResult.toError(): Result.Error<T> = Result.Error(this)

fun <T> Result<T>.getOrNull(): T? {
    return if (this is Result.Success) {
        data
    } else {
        null
    }
}

inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

inline fun <T> Result<T>.onError(action: (ErrorResult) -> Unit): Result<T> {
    if (this is Result.Error) action(error)
    return this
}

public suspend inline fun <T> retry(times: Int = REQUEST_LIMIT, delay: Duration= ASYNC_DELAY, action: suspend () -> Result<T>): Result<T> {
    // Makes times-1 attempts with a delay after each failure, then returns the last attempt as it
    // is. With the defaults that is at most 12 calls and 11 delays, about 7.7 s of waiting. With
    // times ≤ 1 there is a single call.
    repeat(times - 1) {
        val result = action()
        if (result is Result.Success) return result
        delay(delay)
    }
    return action()
}

/**
 * Only a Success holding true counts; errors and false give false.
 */
fun Result<Boolean>.isTrue() = getOrNull() == true
