/*
 * Domain form of an event, with titles and image URLs held in immutable lists; the repeat option
 * and price may be null.
 */
package io.drasalio.services.domain.models

import io.drasalio.core.domain.model.LocalizedText
import io.drasalio.services.data.model.RepeatOption
import io.drasalio.shared.common.model.Price
import kotlinx.collections.immutable.ImmutableList
import kotlinx.datetime.Instant

data class MyEvent(
    val eventId: String,
    val postId: String,
    val startAt: Instant,
    val endAt: Instant,
    val repeatOption: RepeatOption?,
    val price: Price?,
    val titles: ImmutableList<LocalizedText>,
    val images: ImmutableList<String>,
)
