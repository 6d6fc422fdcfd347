package io.drasalio.newsfeed.presentation.comments

/**
 * Forwards comment options clicks of the feed to [CommentsFragmentViewModel.opOptionsClick].
 */
internal class CommentsFragmentViewModelRefreshCommentsListClosure2x2x3(
    private val viewModel: CommentsFragmentViewModel,
) : Function1<String, Unit> by { id: String -> viewModel.opOptionsClick(id) }
