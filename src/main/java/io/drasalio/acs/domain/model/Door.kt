/*
 * Immutable value pairing a name with a door id; equality compares both fields.
 */
package io.drasalio.acs.domain.model

data class Door(
    val name: String,
    val doorId: String,
)
