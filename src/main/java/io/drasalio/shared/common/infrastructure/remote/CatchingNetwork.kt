/*
 * Runs a remote call and turns any failure into an ErrorResult, while successful results pass
 * through unchanged. runCatchingNetwork catches the block's failure and may retry it. It then logs
 * the failure and maps the exception type to a network, serialization or general error. For HTTP
 * error responses it hands the response body to a pluggable resolver. resolveJsonError is the
 * default resolver, and resolvePlainTextError can be passed instead.
 */
package io.drasalio.shared.common.infrastructure.remote

import co.touchlab.kermit.Logger
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.ContentConvertException
import io.ktor.serialization.JsonConvertException
import io.drasalio.shared.common.infrastructure.error.JsonError
import io.drasalio.shared.common.infrastructure.error.NetworkErrorResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.Result
import java.io.EOFException
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json

/**
 * Shared by the retry log, the failure log and the failed-path log in runCatchingNetwork, and
 * passed to the resolver as its logger.
 */
private val networkLogger = Logger.withTag("NetworkCatch")

/**
 * Single catch point for remote code
 *
 * @param retryAttempt number of retries already made
 */
@Suppress("TooGenericExceptionCaught")
suspend fun <R> runCatchingNetwork(
    retryAttempt: Int = 0,
    resolveError: (String?, ResponseException, Logger) -> ErrorResult = ::resolveJsonError,
    block: suspend () -> Result<R>,
): Result<R> =
    catchingSuspended { block() }
        .fold(
            onSuccess = { it },
            onError = { error ->
                val e = error.throwable

                when {
                    // FileLogger initialization may still be in progress, wait a little and retry.
                    retryAttempt < 42 &&
                        e is IllegalStateException &&
                        "FileLogger is not initialized" in e.message.orEmpty() -> {
                        // The same block is retried at most 42 times, 200 ms apart, so this path
                        // waits at most about 8400 ms in total.
                        delay(DELAY_BEFORE_RETRY_MILLIS)
                        networkLogger.e { "Retrying because of the 'FileLogger is not initialized' exception" }
                        // Recurses with the same resolver and block so the counter bounds the
                        // retries; at 42 the exception falls through to the else branch below as
                        // SpaceErrorResult.General.
                        return runCatchingNetwork(retryAttempt + 1, resolveError, block)
                    }
                }

                networkLogger.e(e) { "Request failed: ${e?.message}, trace: ${e?.stackTraceToString()?.replace("\n","\t")}" }

                Result.Error(
                    when (e) {
                        is HttpRequestTimeoutException,
                        is SocketTimeoutException,
                        is EOFException,
                        is NoTransformationFoundException,
                            -> NetworkErrorResult.FailedToConnect

                        // if for some reason connection is failed
                        is IOException -> NetworkErrorResult.UnknownNetworkErrorResult(throwable = e)
                        // ErrorResult mapping for bad request (non 2xx code)
                        is ResponseException -> {
                            // bodyAsText suspends to read the error response, and the text goes to
                            // whichever resolver was passed in (resolveJsonError by default).
                            networkLogger.e { "Failed request path: ${e.response.request.url.fullPath}" }
                            resolveError(e.response.bodyAsText(), e, networkLogger)
                        }
                        is JsonConvertException,
                        is ContentConvertException,
                            -> NetworkErrorResult.SerializationErrorResult(throwable = e)

                        else -> SpaceErrorResult.General(null, e)
                    },
                )
            },
        )

/**
 * Pause between retries of the 'FileLogger is not initialized' case.
 */
private const val DELAY_BEFORE_RETRY_MILLIS = 200L

private val errorDeserializer =
    Json {
        // Extra fields in an error body are skipped instead of failing the decode.
        ignoreUnknownKeys = true
    }

/**
 * Converts error response in case when API returns JSON
 */
fun resolveJsonError(
    body: String?,
    exception: Throwable,
    logger: Logger,
): ErrorResult =
    catching {
        // If there is no body, rethrow the exception
        body ?: throw exception
        // A null body throws inside catching, so like a failed decode it ends in the onError
        // branch and becomes SpaceErrorResult.General with the original exception.
        logger.d { "Raw error body: $body" }
        val jsonError = errorDeserializer.decodeFromString<JsonError>(body)
        // Used only for the log line below, e.g. message "Invalid" with violation "must not be
        // blank" at path "name" gives "Invalid\tmust not be blank (name)".
        val message = buildString {
            append(jsonError.message)
            jsonError.violations?.forEach { violation ->
                append('\t')
                append(violation.message)
                append(" (")
                append(violation.path)
                append(')')
            }
            jsonError.violatedRules?.forEach { rule ->
                append('\t')
                append(rule.message)
            }
        }
        logger.e { "BE error message: $message" }
        // Violation messages come first, then rule messages; paths are dropped here.
        val messages = jsonError.violations?.map { it.message }.orEmpty() +
            jsonError.violatedRules?.map { it.message }.orEmpty()
        // With no violations or rules, only the top-level message is kept.
        if (messages.isEmpty()) {
            NetworkErrorResult.MessageErrorResult(jsonError.message)
        } else {
            NetworkErrorResult.ViolationsErrorResult(jsonError.message, messages)
        }
    }.fold(
        onSuccess = { it },
        onError = { error ->
            // Handle all other exceptions.
            logger.e(error.throwable) { "Failed to deserialize error" }
            SpaceErrorResult.General(error.message, exception)
        },
    )

/**
 * Converts error response in case when API return plain text
 */
fun resolvePlainTextError(
    body: String?,
    exception: Throwable,
    logger: Logger,
): ErrorResult {
    // If there is no body, rethrow the exception
    body ?: throw exception
    // Unlike in resolveJsonError, a null body throws outside any catch in this function, so the
    // exception propagates to the caller.
    logger.d { "Plain text error: $body" }
    // The whole raw body becomes the message, with no parsing.
    return NetworkErrorResult.MessageErrorResult(message = body)
}
