package io.drasalio.services.domain.usecase

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.Result

/**
 * The steps that the booking use case chains on a Result: a success's data is handed on, an error
 * keeps its error.
 */
internal inline fun <T, R> Result<T>.processResult(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(data))
    is Result.Error -> Result.Error(error)
}

/**
 * Decides the outcome from a success's data, or from an error and the data that it carries.
 */
internal inline fun <T, R> Result<T>.processResult(
    onSuccess: (T) -> Result<R>,
    onError: (ErrorResult, T?) -> Result<R>,
): Result<R> = when (this) {
    is Result.Success -> onSuccess(data)
    is Result.Error -> onError(error, data)
}

/**
 * Runs the next (suspending) step on a success; an error ends the chain with no data.
 */
internal suspend inline fun <T, R> Result<T>.processResultSuspend(next: suspend (T) -> Result<R>): Result<R> =
    when (this) {
        is Result.Success -> next(data)
        is Result.Error -> Result.Error(error)
    }

/**
 * Maps the value of a success, and the value that an error carries, keeping the error.
 */
internal inline fun <T, R> Result<T>.toSuccessOrError(transform: (T) -> R): Result<R> = mapData(transform)
