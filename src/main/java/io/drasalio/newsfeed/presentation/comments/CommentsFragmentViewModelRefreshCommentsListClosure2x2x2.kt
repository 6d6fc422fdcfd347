package io.drasalio.newsfeed.presentation.comments

/**
 * Forwards author clicks of the feed to [CommentsFragmentViewModel.onAuthorClick].
 */
internal class CommentsFragmentViewModelRefreshCommentsListClosure2x2x2(
    private val viewModel: CommentsFragmentViewModel
) : Function1<String, Unit> by { id: String -> viewModel.onAuthorClick(id) }
