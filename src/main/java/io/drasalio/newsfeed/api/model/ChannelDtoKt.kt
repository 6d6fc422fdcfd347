/*
 * Maps ChannelDto to the domain Channel, turning translations into immutable lists and keeping
 * only image.publicUrl.
 */
@file:JvmName("ChannelDtoKt")

package io.drasalio.newsfeed.api.model

import io.drasalio.core.domain.model.dto.toDomain
import io.drasalio.newsfeed.data.model.Channel
import kotlinx.collections.immutable.toImmutableList

/**
 * Subscribed and hasNotifications come from the caller, not the payload, and both stay null when
 * omitted.
 */
fun ChannelDto.toDomain(
    subscribed: Boolean? = null,
    hasNotifications: Boolean? = null
): Channel = Channel(
    id, targetId, titleCollection.translations.toDomain().toImmutableList(),
    descriptionCollection.translations.toDomain().toImmutableList(),
    image.publicUrl, isMandatory, subscribed, hasNotifications
)
