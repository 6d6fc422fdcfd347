package io.drasalio.people.presentation.person

import io.drasalio.core.presentation.model.HobbyViewItem
import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.shared.common.viewmodel.VmState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** A person's card: the person once loaded (null while loading or when the profile is private). */
data class PersonState(
    val isLoading: Boolean = false,
    val personViewItem: PersonViewItem? = null,
    val hobbies: ImmutableList<HobbyViewItem> = persistentListOf(),
    val isImportantContact: Boolean = false,
    val canChat: Boolean = false,
    val isPrivate: Boolean = false,
    val isUnitInformationVisible: Boolean = true,
) : VmState
