/*
 * Defines the flat row model used by the people list, plus two mappers that build it from
 * participant and person view items. Both mappers join first and last name with a space and turn a
 * blank avatar URL into null.
 */
package io.drasalio.people.presentation.model

import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.core.presentation.model.participant.ParticipantViewItem

data class PersonListUIItem(
    val id: String,
    val name: String,
    val avatar: String?,
    val tenantName: String?,
)

fun ParticipantViewItem.toUIModel(): PersonListUIItem {
    return PersonListUIItem(
        id = this.userId,
        name = "$firstName $lastName",
        avatar = this.avatarUrl.takeIf { it.isNotBlank() },
        tenantName = null,
    )
}

/**
 * Only this mapper fills tenantName, using the first tenant address, or null when there is none.
 */
fun PersonViewItem.toUIModel(): PersonListUIItem {
    return PersonListUIItem(
        id = this.id,
        name = "$firstName $lastName",
        avatar = this.avatarUrl.takeIf { it.isNotBlank() },
        tenantName = this.tenantAddresses.firstOrNull(),
    )
}
