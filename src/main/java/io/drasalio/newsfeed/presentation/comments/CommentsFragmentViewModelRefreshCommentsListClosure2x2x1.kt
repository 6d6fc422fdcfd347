package io.drasalio.newsfeed.presentation.comments

/**
 * Forwards image zoom clicks of the feed to [CommentsFragmentViewModel.onZoomClick].
 */
internal class CommentsFragmentViewModelRefreshCommentsListClosure2x2x1(
    private val viewModel: CommentsFragmentViewModel
) : Function1<String, Unit> by { url: String -> viewModel.onZoomClick(url) }
