/*
 * Holds the state for a row of up to four participant avatars plus a "more" counter, exposed as
 * flows for the view to observe. Field initializers compute the first state from the constructor
 * list. updateParticipantsList swaps the list and event id and reruns the same computation, so
 * both paths must be kept in step.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.lifecycle.ViewModel
import io.drasalio.android.core.R
import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.core.resources.AppResources
import kotlinx.coroutines.flow.MutableStateFlow

class ParticipantsPreviewViewModel(
    var eventId: String,
    var items: List<ParticipantViewItem>,
    appResources: AppResources,
    private val previewClick: (eventId: String) -> Unit,
    val avatarPlaceholder: Int? = R.drawable.placeholder_avatar
) : ViewModel() {

    /**
     * Reads eventId when invoked, not when built, so a click after updateParticipantsList reports
     * the new event.
     */
    val onPreviewClick = { previewClick.invoke(eventId) }

    var imagesCount: Int = items.size
    /**
     * Six participants give "+2", the number beyond the four avatar slots.
     */
    var moreCount = MutableStateFlow("+${items.size - 4}")

    var item0Visibility = MutableStateFlow(imagesCount in 1..3)
    var item1Visibility = MutableStateFlow(imagesCount > 1)
    var item2Visibility = MutableStateFlow(imagesCount > 2)
    var item3Visibility = MutableStateFlow(imagesCount > 3)
    var itemMoreVisibility = MutableStateFlow(imagesCount > 4)

    /**
     * Slots without a participant hold an empty string rather than null.
     */
    var item0Avatar = MutableStateFlow(if (imagesCount > 0) items[0].avatarUrl else "")
    var item1Avatar = MutableStateFlow(if (imagesCount > 1) items[1].avatarUrl else "")
    var item2Avatar = MutableStateFlow(if (imagesCount > 2) items[2].avatarUrl else "")
    var item3Avatar = MutableStateFlow(if (imagesCount > 3) items[3].avatarUrl else "")

    val avaBorderColor = appResources.getColor(R.color.colorBackgroundItem)

    fun updateParticipantsList(items: List<ParticipantViewItem>, currentEventId: String) {
        // Both fields are set before initialize, which reads them.
        this.items = items
        this.eventId = currentEventId
        initialize()
    }

    private fun initialize() {
        imagesCount = items.size

        moreCount.value = "+${items.size - 4}"

        item0Visibility.value = imagesCount in 1..3
        item1Visibility.value = imagesCount > 1
        item2Visibility.value = imagesCount > 2
        item3Visibility.value = imagesCount > 3
        itemMoreVisibility.value = imagesCount > 4

        item0Avatar.value = items.getOrNull(0)?.avatarUrl ?: ""
        item1Avatar.value = items.getOrNull(1)?.avatarUrl ?: ""
        item2Avatar.value = items.getOrNull(2)?.avatarUrl ?: ""
        item3Avatar.value = items.getOrNull(3)?.avatarUrl ?: ""
    }
}
