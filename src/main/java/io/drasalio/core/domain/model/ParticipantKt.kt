/*
 * Converts a Participant to its view item, turning each null name or avatar into an empty string.
 */
@file:JvmName("ParticipantKt")

package io.drasalio.core.domain.model

import io.drasalio.core.presentation.model.participant.ParticipantViewItem

fun Participant.toUIModel() = ParticipantViewItem(
    id,
    firstName.orEmpty(),
    lastName.orEmpty(),
    avatarUrl.orEmpty()
)
