/*
 * Decodes the JSON object whose "metric_types" array lists the available meter kinds.
 */
package io.drasalio.metering.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MetricTypeDto(
    @SerialName("metric_types")
    val types: List<StatTypeDto>
)
