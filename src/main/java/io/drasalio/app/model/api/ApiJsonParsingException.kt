/*
 * Wraps a body that failed to parse, keeping the cause and the raw text.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ApiJsonParsingException(var original: Throwable?, var string: String?): ApiException("JSON_ERROR", R.string.error_server_error)
