/*
 * Pairs a named permission with a target id; as a non-data class it compares by reference.
 */
package io.drasalio.shared.common.domain.model

class Permission(
    val permissionId: String,
    val name: String,
    val targetId: String
)
