/*
 * Shows a post's detail screen through Compose and turns the view model's one-off events into
 * navigation, snackbars and results for other screens. FragmentContent passes the post id, the
 * view model and the nav controller to PostDetailRoute. onViewCreated sets up the top bar and the
 * host activity, starts collecting events, and then passes a usable comment id on as an intent.
 * Every navigation goes through one of the two navigate overloads, which first send OnDisappeared
 * to the view model. A deleted post calls invalidateNewsFeed and pops this screen, and a vote
 * publishes a fragment result.
 */
package io.drasalio.newsfeed.presentation.post

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.NavigationFlow
import io.drasalio.newsfeed.presentation.newsfeedList.invalidateNewsFeed
import io.drasalio.newsfeed.presentation.post.compose.PostDetailRoute
import io.drasalio.newsfeed.presentation.utils.showLocationOnMap
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsfeedDetailFragment : ComposeFragment() {

    /**
     * Lazy, so the arguments bundle is read only on first use. fromBundle throws
     * IllegalArgumentException if postId is missing or null.
     */
    private val args by lazy { NewsfeedDetailFragmentArgs.fromBundle(requireArguments()) }

    private val viewModel by viewModel<NewsfeedDetailFragmentViewModel>()

    @Composable
    override fun FragmentContent() {
        PostDetailRoute(
            postId = args.postId,
            viewModel = viewModel,
            navController = findNavController(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.prepareTopBar()
        setupScreen("", true)

        (activity as? MainActivity)?.run {
            showBottomNavigation(false)
            lockDrawer(false)
        }

        collectEvents()
        resolveCommentArg()
    }

    private fun resolveCommentArg() {
        // A comment id that is null, empty or only whitespace sends no intent. For example, "   "
        // is dropped and "c42" is forwarded.
        args.commentId?.takeIf { it.isNotBlank() }?.let { commentId ->
            viewModel.onIntent(PostDetailIntent.OnReceivedCommentId(commentId))
        }
    }

    override fun provideAnalytics() = AnalyticsData(
        screen = ScreenAnalytics.POST_DETAIL,
        bundle = listOf(AnalyticsParam.ITEM_ID to args.postId)
    )

    private fun collectEvents() {
        // Launched in the view lifecycle's scope, so the job ends with the view and a recreated
        // view starts its own collector. flowWithLifecycle collects only while the view is at
        // least STARTED and stops when it drops below.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { onVMEvent(it) }
        }
    }

    private fun onVMEvent(event: NewsfeedDetailEvent) {
        // Flow destinations go through MainActivity, and NavDirections go through this fragment's
        // nav controller. OnOpenCommentWithId takes both ids from the screen arguments rather than
        // from the event. ShowSnackbar skips navigate, so it sends no OnDisappeared.
        when (event) {
            is NewsfeedDetailEvent.OnPostDeleted ->
                onPostDeleted()

            is NewsfeedDetailEvent.OnEditPostClick ->
                onEditPostClick(postType = event.postType, id = event.postId)

            is NewsfeedDetailEvent.OnEventLocationClick ->
                showLocationOnMap(event.coordinates, event.address)

            is NewsfeedDetailEvent.OnAuthorClick ->
                navigate(
                    NavigationFlow.PersonFlow(
                        bundleOf("key_id" to event.userId)
                    )
                )

            is NewsfeedDetailEvent.OnZoomPicture ->
                navigate(NavigationFlow.ImagePopupDialogFlow(event.url))

            is NewsfeedDetailEvent.OnParticipantsClick ->
                navigate(
                    NavigationFlow.PeopleFlow(
                        bundleOf(
                            "key_id" to event.id,
                            "key_type" to 1,
                            "key_param" to "",
                            "key_title" to resources.getString(R.string.label_participants)
                        )
                    )
                )

            is NewsfeedDetailEvent.OnPollVotersClick ->
                navigate(
                    NavigationFlow.PeopleFlow(
                        bundleOf(
                            "key_id" to event.pollId,
                            "key_type" to 3,
                            "key_param" to event.answerId,
                            "key_title" to resources.getString(R.string.title_votes)
                        )
                    )
                )

            is NewsfeedDetailEvent.OnAllLikesClick ->
                navigate(
                    NewsfeedDetailFragmentDirections.actionLikesList(event.postId)
                )

            is NewsfeedDetailEvent.OnCommentsClick ->
                navigate(
                    NewsfeedDetailFragmentDirections.actionComments(event.postId)
                )

            is NewsfeedDetailEvent.OnOpenCommentWithId ->
                navigate(
                    NewsfeedDetailFragmentDirections.actionComments(
                        postId = args.postId,
                        commentId = args.commentId
                    )
                )

            is NewsfeedDetailEvent.ShowSnackbar ->
                (activity as? MainActivity)?.showSnackBarMessage(event.message)

            is NewsfeedDetailEvent.OnOpenVotes ->
                navigate(
                    NewsfeedDetailFragmentDirections.actionVotes(event.postId)
                )

            // Matched without "is", so this event is a single object. It publishes true under the
            // key "refreshNewsfeed" for any listener registered on that request key.
            NewsfeedDetailEvent.OnVoted ->
                setFragmentResult(
                    "refreshNewsfeed",
                    bundleOf("refreshNewsfeed" to true)
                )
        }
    }

    /**
     * Maps the screen's own PostType to the domain PostType, which is why the domain names are
     * fully qualified. COMMUNITY becomes POST, and the other three keep their names.
     */
    private fun onEditPostClick(postType: PostType, id: String) {
        val type = when (postType) {
            PostType.COMMUNITY -> io.drasalio.newsfeed.domain.model.PostType.POST
            PostType.ANNOUNCEMENT -> io.drasalio.newsfeed.domain.model.PostType.ANNOUNCEMENT
            PostType.POLL -> io.drasalio.newsfeed.domain.model.PostType.POLL
            PostType.EVENT -> io.drasalio.newsfeed.domain.model.PostType.EVENT
        }
        navigate(
            NewsfeedDetailFragmentDirections.actionCreatePost(type, id)
        )
    }

    /**
     * invalidateNewsFeed runs before the screen is popped off the back stack.
     */
    private fun onPostDeleted() {
        invalidateNewsFeed()
        findNavController().popBackStack()
    }

    /**
     * OnDisappeared is sent even when the host isn't MainActivity, in which case no navigation
     * follows.
     */
    private fun navigate(flow: NavigationFlow) {
        viewModel.onIntent(PostDetailIntent.OnDisappeared)
        (activity as? MainActivity)?.navigate(flow)
    }

    /**
     * Same order as the flow overload: the view model hears OnDisappeared before the nav
     * controller moves away.
     */
    private fun navigate(directions: NavDirections) {
        viewModel.onIntent(PostDetailIntent.OnDisappeared)
        findNavController().navigate(directions)
    }

}
