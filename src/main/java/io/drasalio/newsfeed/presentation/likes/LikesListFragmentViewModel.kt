/*
 * Supplies the likes screen with a filtered paged stream of likes and a dialog flag. The pager's
 * flow is cached in viewModelScope before filtering, so loaded pages are shared across collectors
 * while the filter runs again on each emission. Intents only flip the dialog flag.
 */
package io.drasalio.newsfeed.presentation.likes

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.newsfeed.domain.model.Like
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LikesListFragmentViewModel(
    private val postId: String,
    likesPager: DefaultPager<Int, Like>
) : BaseIntentViewModel<LikesListState, LikesListIntent>(
    initialState = LikesListState(false),
) {

    val likes: Flow<PagingData<Like>> = likesPager.flow
        .cachedIn(viewModelScope)
        .map { data ->
            data.filter {
                // Keeps a like only if it is not from the anonymous user id and has both names
                // non-empty, so a like whose lastName is null or "" is dropped.
                it.userId != ANONYMOUS_USER_ID &&
                        it.firstName.isNullOrEmpty().not() && it.lastName.isNullOrEmpty().not()
            }
        }

    override suspend fun applyIntent(intent: LikesListIntent) {
        state = (
            when (intent) {
                LikesListIntent.ShowNonProfileDialog -> state.copy(nonProfileDialogShown = true)
                LikesListIntent.HideNonProfileDialog -> state.copy(nonProfileDialogShown = false)
            }
        )
    }

    companion object {
        private const val ANONYMOUS_USER_ID = "a25f8741-8cbc-47ef-a6f1-1ead165bdb38"
    }
}
