/*
 * Holds one reading: an Instant time paired with a Float value.
 */
package io.drasalio.metering.domain.model

import kotlinx.datetime.Instant

data class Measurement(
    val dateTime: Instant,
    val value: Float
)
