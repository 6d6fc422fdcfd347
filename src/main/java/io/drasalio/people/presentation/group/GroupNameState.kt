/*
 * Holds the participant ids, the typed group name and the loaded avatar URLs for the naming step.
 */
package io.drasalio.people.presentation.group

import io.drasalio.core.presentation.base.viewmodel.VMState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class GroupNameState(
    val participants: ImmutableList<String>,
    val groupName: String = "",
    val avatars: ImmutableList<String?> = persistentListOf()
) : VMState {
    /**
     * Computed once per instance, so each copy recomputes it; a whitespace-only name gives false.
     */
    val nextEnabled = groupName.isNotBlank()
}
