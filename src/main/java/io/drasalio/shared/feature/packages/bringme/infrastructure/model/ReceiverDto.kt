/*
 * Holds a receiver's email and name as kotlinx-serializable data; both fields are required and
 * non-null.
 */
package io.drasalio.shared.feature.packages.bringme.infrastructure.model

import kotlinx.serialization.Serializable

@Serializable
data class ReceiverDto(
    val email: String,
    val name: String,
)
