/*
 * Maps a stored favorite door row to FavoriteDoor, keeping only door id and time favorited.
 */
package io.drasalio.shared.feature.acs.infrastructure.model

import io.drasalio.shared.feature.access.FavoriteDoorEntity
import io.drasalio.shared.feature.acs.domain.model.FavoriteDoor

fun FavoriteDoorEntity.toDomain() = FavoriteDoor(door_id, time_favorited)
