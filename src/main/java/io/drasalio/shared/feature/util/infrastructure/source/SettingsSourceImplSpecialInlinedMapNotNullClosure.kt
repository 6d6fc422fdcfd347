/*
 * A Flow that decodes each nullable JSON string from upstream into SpaceSettings and drops nulls,
 * by wrapping every downstream collector in SpaceSettingsCollector.
 */
package io.drasalio.shared.feature.util.infrastructure.source

import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsSourceImplSpecialInlinedMapNotNullClosure(private val upstream: Flow<String?>) : Flow<SpaceSettings> {

    override suspend fun collect(collector: FlowCollector<SpaceSettings>) = upstream.collect(SpaceSettingsCollector(collector))
}
