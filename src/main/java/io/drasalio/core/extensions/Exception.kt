package io.drasalio.core.extensions

import co.touchlab.kermit.Logger
import com.google.gson.Gson
import io.drasalio.android.core.R
import io.drasalio.core.domain.model.JsonErrorLogin
import io.drasalio.core.resources.AppResources
import java.net.UnknownHostException
import org.koin.core.context.GlobalContext
import retrofit2.HttpException

private val logger = Logger.withTag("ResponseError")

/**
 * Extracts a login-specific error message from a [Throwable].
 *
 * @param gson The [Gson] instance for JSON deserialization.
 * @param resources The [AppResources] instance for retrieving localized strings.
 * @return A [JsonErrorLogin] object containing error details.
 */
fun Throwable.loginErrorMessage(gson: Gson, resources: AppResources): JsonErrorLogin {
    // Logs the throwable's message, or the localized fallback text when it has none.
    logger.e(this.message ?: resources.getString(R.string.error_server_error))
    // Every fallback uses code "0", which marks an error that did not come from a parsed server
    // body.
    return when (this) {
        is HttpException -> this.getLoginExceptionMessage(gson)
            ?: JsonErrorLogin(
                "0",
                resources.getString(R.string.error_server_error),
                null
            )

        is UnknownHostException -> JsonErrorLogin(
            "0",
            resources.getString(R.string.error_network_error),
            null
        )

        else -> JsonErrorLogin(
            "0",
            resources.getString(R.string.error_server_error),
            null
        )
    }
}

/**
 * Extracts a [JsonErrorLogin] from an [HttpException] response body.
 *
 * @param gson The [Gson] instance for JSON deserialization.
 * @return A [JsonErrorLogin] object or null if there is no error body.
 */
private fun HttpException.getLoginExceptionMessage(gson: Gson): JsonErrorLogin? {
    // Null when there is no response or no error body, and the caller then uses the generic server
    // error.
    return response()?.errorBody()?.toLoginJsonError(gson)
}

/**
 * Returns a user-friendly error message from a [Throwable].
 * Uses Koin for dependency injection if not provided.
 *
 * @param gson The [Gson] instance for JSON deserialization (default: from Koin).
 * @param resources The [AppResources] instance for retrieving localized strings (default: from Koin).
 * @return A string containing the error message.
 */
fun Throwable.errorMessage(
    gson: Gson = GlobalContext.get().get<Gson>(),
    resources: AppResources = GlobalContext.get().get<AppResources>()
): String {
    // Logs the whole throwable, including the stack trace, before mapping it to text.
    logger.e(this) { "Reporting error mapping" }
    return when (this) {
        is HttpException -> this.getFullExceptionMessage(gson, resources)
        is UnknownHostException -> resources.getString(R.string.error_network_error)
        else -> {
            resources.getString(R.string.error_server_error)
        }
    }
}

/**
 * Returns a clean violation error message from an [HttpException].
 *
 * @param gson The [Gson] instance for JSON deserialization.
 * @param resources The [AppResources] instance for retrieving localized strings.
 * @return A string containing the concatenated violation messages or a default error message.
 */
fun Exception.errorViolationMessage(gson: Gson, resources: AppResources): String {
    logger.e(this.message ?: resources.getString(R.string.error_server_error))
    return if (this is HttpException) {
        this.getCleanViolationMessage(gson, resources)
    } else {
        resources.getString(R.string.error_server_error)
    }
}

/**
 * Extracts the full error message from an [HttpException], including violations.
 *
 * @param gson The [Gson] instance for JSON deserialization.
 * @param textLabels The [AppResources] instance for retrieving localized strings.
 * @return A string containing the error message and violations.
 */
private fun HttpException.getFullExceptionMessage(gson: Gson, textLabels: AppResources): String {
    return try {
        // The body is deserialized inside the try block, so malformed JSON or a read error falls
        // back to the generic message and does not throw.
        val jsonError = this.response()?.errorBody()?.toJsonError(gson)
        var message = jsonError?.message

        // Violations are appended only after a top-level message. If that message is null, the
        // violations are ignored and the generic text is returned.
        if (message != null) {
            message += "\n"
        }
        jsonError?.violations?.forEach {
            if (message != null) {
                // Each violation adds its message, a newline, a quote mark and its path, followed
                // by another newline.
                message += "${it.message}\n\" ${it.path}\n"
            }
        }
        message ?: textLabels.getString(R.string.error_server_error)
    } catch (ex: Throwable) {
        textLabels.getString(R.string.error_server_error)
    }
}

/**
 * Extracts a clean violation message from an [HttpException].
 *
 * @param gson The [Gson] instance for JSON deserialization.
 * @param resources The [AppResources] instance for retrieving localized strings.
 * @return A string containing the concatenated violation messages or a default error message.
 */
private fun HttpException.getCleanViolationMessage(gson: Gson, resources: AppResources): String {
    // This call is outside any try block, so a deserialization failure propagates to the caller.
    val jsonError = response()?.errorBody()?.toJsonError(gson)
    var message = String.EMPTY
    jsonError?.violations?.forEach {
        // Messages are joined with no separator between them.
        message += it.message
    }
    // Returns the generic server error when there are no violations or none carry text.
    return message.ifEmpty {
        resources.getString(R.string.error_server_error)
    }
}
