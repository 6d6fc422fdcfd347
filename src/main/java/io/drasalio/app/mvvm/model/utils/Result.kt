package io.drasalio.app.mvvm.model.utils

/** The outcome of a request: its data, or the exception that it ended with. */
sealed class Result<out T> {
	data class Success<out T>(val data: T) : Result<T>()
	data class Error(val exception: Exception?) : Result<Nothing>()
}
