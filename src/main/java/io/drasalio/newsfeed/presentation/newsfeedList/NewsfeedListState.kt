/*
 * Holds the UI state for the newsfeed list screen as a VMState data class, so each change is made
 * by copying it with new field values. Calendar events arrive as a paging Flow. Post pagers are
 * kept per nullable key in newsfeedPagers.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.paging.PagingData
import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * newsfeedPagers is a MutableMap, so copy() passes the same map instance to each new state, and
 * pagers added through one state are seen by all of them.
 */
data class NewsfeedListState(
    val loading: Boolean = false,
    val error: String? = null,
    val calendarItems: Flow<PagingData<CalendarEventViewItem>> = emptyFlow(),
    val canCreatePost: Boolean = false,
    val postTypeFilter: PostType? = null,
    val spaceItem: SpaceViewItem? = null,
    val availableChannels: PersistentList<Channel> = persistentListOf(),
    val selectedChannel: Channel? = null,
    val isCancelParticipationDialogVisible: Boolean = false,
    val welcomeDialog: WelcomeDialogData? = null,
    val newsfeedPagers: MutableMap<String?, DefaultPager<Int, NewsfeedPostViewItem>> = mutableMapOf(),
) : VMState {

    /**
     * Keeps only channels whose isSubscribed is exactly true, so null and false are dropped; the
     * list is rebuilt on every read.
     */
    val filterableChannels: List<Channel>
        get() = availableChannels.filter { it.isSubscribed == true }

    /**
     * Text fields are required, while imageUrl may be null.
     */
    data class WelcomeDialogData(
        val title: String,
        val description: String,
        val imageUrl: String?,
    )
}
