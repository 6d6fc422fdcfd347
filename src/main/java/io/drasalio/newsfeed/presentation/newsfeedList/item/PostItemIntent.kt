/*
 * Lists, as a sealed hierarchy of VMIntent values, the user actions and the appearance event that
 * a single newsfeed post item can emit; because the interface is sealed, a when over it can cover
 * every case without an else branch.
 */
package io.drasalio.newsfeed.presentation.newsfeedList.item

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface PostItemIntent : VMIntent {
    data object OnAppeared : PostItemIntent
	data object OnClick : PostItemIntent
    data object OnAuthorClick : PostItemIntent
    data object OnEventLocationClick : PostItemIntent
	data object OnLikeClick : PostItemIntent
	data object OnAllLikesClick : PostItemIntent
    data object OnAllCommentsClick : PostItemIntent
    data object OnVisitPollClick : PostItemIntent
    data object OnParticipantsClick : PostItemIntent
    /**
     * The only case that carries data: the report reason travels as a string with the intent.
     */
    data class OnReportPostClick(val reason: String) : PostItemIntent
    data object OnActionButtonClick : PostItemIntent
    /**
     * Each dialog's confirm and dismiss outcomes arrive as separate objects, so a handler tells
     * them apart by type alone.
     */
    data object OnCancelParticipationDialogConfirm : PostItemIntent
    data object OnCancelParticipationDialogDismiss : PostItemIntent
	data object OnAddToCalendarDialogConfirm : PostItemIntent
	data object OnAddToCalendarDialogDismiss : PostItemIntent
    data object OnEditPostClick : PostItemIntent
    data object OnRemovePostClick : PostItemIntent
}
