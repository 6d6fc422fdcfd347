/*
 * A portfolio's id and name; both must be present when decoding.
 */
package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Portfolio(
    val id: String,
    val name: String,
)
