/*
 * A collector adapter that parses each incoming JSON string as SpaceSettings and forwards it
 * downstream, skipping null values.
 */
package io.drasalio.shared.feature.util.infrastructure.source

import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal class SpaceSettingsCollector(private val collector: FlowCollector<SpaceSettings>) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Malformed JSON makes decodeFromString throw, and the exception propagates out of emit
        // and ends the collection.
        val settings = value?.let { Json.decodeFromString<SpaceSettings>(it) }
        if (settings != null) collector.emit(settings)
    }

}
