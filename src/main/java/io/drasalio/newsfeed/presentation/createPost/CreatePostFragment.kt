/*
 * Hosts the create and edit post screen as a Compose fragment whose view model is built through
 * Koin from the navigation arguments. The Compose content renders the view model's state, forwards
 * user intents to it, and shows errors in a snackbar. One-shot view model events, collected only
 * while the view is at least STARTED, either publish fragment results, pop the back stack and
 * invalidate the news feed, or open the online image picker. The picked image comes back through a
 * fragment result listener registered in onCreate. Bottom navigation is hidden when the view is
 * created and shown again when the system back press is handled.
 */
package io.drasalio.newsfeed.presentation.createPost

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.newsfeed.presentation.createPost.compose.CreatePostScreen
import io.drasalio.newsfeed.presentation.newsfeedList.invalidateNewsFeed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

class CreatePostFragment : ComposeFragment() {

    private val args: CreatePostFragmentArgs by navArgs()

    /**
     * The view model is created lazily on first access, and it receives postId and preselectedType
     * as positional Koin parameters in that order.
     */
    private val viewModel: CreatePostFragmentViewModel by viewModel {
        parametersOf(args.postId, args.preselectedType)
    }

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(screen = ScreenAnalytics.CREATE_POST)

    @Composable
    override fun FragmentContent() {
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the view model instance, so OnAppeared is sent once when this content enters
        // composition, not on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(CreatePostIntent.OnAppeared)
        }

        // Dismissing the snackbar sends DismissError so the view model can clear state.error and
        // stop it from showing again.
        HandleError(
            viewModel.state.error,
            hostState = snackbarHostState,
            onDismiss = { viewModel.onIntent(CreatePostIntent.DismissError) }
        )

        Scaffold(
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
        ) { contentPadding ->
            val state = viewModel.state
            // consumeWindowInsets marks the Scaffold padding as already consumed for descendants
            // instead of applying it as padding here.
            CreatePostScreen(
                state = state,
                onIntent = { viewModel.onIntent(it) },
                modifier = Modifier.consumeWindowInsets(contentPadding)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so a result set by the image picker reaches this fragment once it
        // is STARTED again; a bundle without the string is ignored.
        setFragmentResultListener("unsplashImage") { _, bundle ->
            bundle.getString("unsplashImage")
                ?.let { viewModel.onIntent(CreatePostIntent.OnUnspashImagePicked(it)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edit flag is read once when the view is created, so the title does not follow later
        // state changes.
        val title = when {
            viewModel.state.isInEditMode -> R.string.title_edit_post
            else -> R.string.title_create_post
        }
        topBar.setTitle(getString(title))
        topBar.showLeadingTextButton(getString(io.drasalio.android.core.R.string.button_cancel), true) {
            findNavController().popBackStack()
        }
        (activity as? MainActivity)?.showBottomNavigation(false)
        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        // flowWithLifecycle stops collection below STARTED and restarts it on return, and
        // launching in the view lifecycle scope ends collection with the view.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is CreatePostEvent.OnPostEdited -> {
                        // The result is set before popping, so the previous destination's listener
                        // receives it when it resumes.
                        setFragmentResult(
                            requestKey = "refreshNewsfeed",
                            result = bundleOf("refreshNewsfeed" to true)
                        )
                        findNavController().popBackStack()
                        invalidateNewsFeed()
                    }

                    is CreatePostEvent.OnPostPublished -> {
                        // Deletes the local files whose paths arrive with the publish event.
                        event.filePaths.clearCacheDir()
                        (activity as MainActivity)
                            .sendEventAnalytics(AnalyticsEvent.POST_PUBLISHED)
                        setFragmentResult(
                            requestKey = "refreshNewsfeed",
                            result = bundleOf("refreshNewsfeed" to true)
                        )
                        // Passes the new post's id back under "createItem".
                        setFragmentResult(
                            requestKey = "createItem",
                            result = bundleOf("createItem" to event.postId)
                        )
                        findNavController().popBackStack()
                        invalidateNewsFeed()
                    }

                    is CreatePostEvent.OnSearchImageOnline -> {
                        // The picked image returns through the "unsplashImage" listener registered
                        // in onCreate.
                        findNavController().navigate(R.id.action_createPost_to_unsplashFragment)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Owned by this fragment's lifecycle and enabled from the start, so it intercepts back
        // presses while the fragment is at least STARTED.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as? MainActivity)?.showBottomNavigation(true)
                    findNavController().popBackStack()
                }
            }
        )
    }

    /**
     * Each path is deleted on its own, and File.delete's false result for missing or undeletable
     * files is ignored.
     */
    private fun Array<String>.clearCacheDir() {
        this.forEach { file ->
            File(file).delete()
        }
    }
}
