package io.drasalio.shared.feature.util.infrastructure

import kotlinx.serialization.json.Json

/**
 * A Json that skips keys the target class does not declare.
 */
fun JsonIgnoringKeys(): Json = Json { ignoreUnknownKeys = true }
