/*
 * Maps a Door to DoorUiModel, copying id and name unchanged.
 */
@file:JvmName("DoorKt")

package io.drasalio.acs.domain.model

import io.drasalio.acs.presentation.secom.model.DoorUiModel

fun Door.toUIModel(): DoorUiModel =
    DoorUiModel(
        doorId = doorId,
        name = name,
    )
