package io.drasalio.totp.data

import io.ktor.client.statement.HttpResponse
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.Result

/**
 * Routes a response by exact status value; 201 or 204 count as unexpected, not success.
 */
private suspend fun <T> HttpResponse.handleCodes(
    on409: suspend (HttpResponse) -> ErrorResult,
    on200: suspend (HttpResponse) -> T
): Result<T> = when (status.value) {
    200 -> {
        Result.Success(on200(this))
    }
    // Only 409 becomes Result.Error; other failure statuses fall through to else.
    409 -> {
        Result.Error(on409(this))
    }
    else -> {
        // Unexpected status: the success handler still runs before failing
        on200(this)
        // Throws IllegalStateException, so callers get an exception, not a Result, here.
        error("Invalid response code while totp: ${status.value}")
    }
}
