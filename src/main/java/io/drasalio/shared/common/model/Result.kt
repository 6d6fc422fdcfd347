package io.drasalio.shared.common.model

sealed class Result<T> {
    data class Success<T : Any>(
            val data: T
    ) : Result<T>()

    /**
     * Error can carry partial data alongside the failure, and Success requires non-null data.
     */
    data class Error<T>(
            val error: ErrorResult,
            val data: T? = null
    ) : Result<T>()
}
