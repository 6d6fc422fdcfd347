package io.drasalio.shared.common.model

sealed class Result<T> {

    /**
     * Maps the data of a success, and the data that an error carries, keeping the error.
     */
    inline fun <R> mapData(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(data))
        is Error -> Error(error, data?.let(transform))
    }

    data class Success<T>(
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
