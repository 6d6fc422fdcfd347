/*
 * Serializable list of event items alongside a separate integer hits field.
 */
package io.drasalio.services.data.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class MyEventsDto(
    val items: List<MyEventsItemDto>,
    val hits: Int,
)
