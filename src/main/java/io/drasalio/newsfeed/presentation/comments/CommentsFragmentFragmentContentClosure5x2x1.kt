package io.drasalio.newsfeed.presentation.comments

/**
 * Forwards every [CommentsIntent] to [CommentsFragmentViewModel.onIntent].
 */
internal class CommentsFragmentFragmentContentClosure5x2x1(
    private val viewModel: CommentsFragmentViewModel
) : Function1<CommentsIntent, Unit> by { viewModel.onIntent(it) }
