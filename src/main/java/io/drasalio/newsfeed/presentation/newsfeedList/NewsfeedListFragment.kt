/*
 * Runs the news feed screen as a Compose fragment whose state and intents go through a Koin view
 * model. In onCreate, results sent back by other screens (refresh, item created, phone entry, type
 * filter) become view-model intents. The composable content draws the view-model state, reports
 * user actions as intents, and navigates straight to post, comment, like, person and people
 * targets. In onViewCreated, one-off view-model events are collected while the view is STARTED and
 * turned into navigation, dialogs or a Pendo session. A top-level Fragment extension lets other
 * screens reach a view model stored on the news feed back stack entry and ask it to reload.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.navigation.takeIfOn
import io.drasalio.navigation.NavigationFlow
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.newsfeedList.NewsfeedListEvent.*
import io.drasalio.newsfeed.presentation.utils.showLocationOnMap
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import sdk.pendo.io.Pendo
import androidx.fragment.app.Fragment

class NewsfeedListFragment : ComposeFragment() {

    /**
     * Resolved lazily on first use, so the result listeners and the composable content all work
     * with this one instance for the fragment's lifetime.
     */
    private val viewModel: NewsfeedFragmentViewModel by viewModel()

    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.NEWSFEED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are registered in onCreate so they exist before any child screen returns a
        // result. Each key is a fixed string that the sending screen must use exactly.
        setFragmentResultListener(KEY_REFRESH_NEWSFEED) { key, bundle ->
            val refresh = bundle.getBoolean(KEY_REFRESH_NEWSFEED, false)
            // A missing boolean reads as false, so only an explicit true reloads the feed.
            if (refresh) viewModel.onIntent(NewsfeedListIntent.OnInvalidateFeed)
        }
        setFragmentResultListener(KEY_CREATE_ITEM) { key, bundle ->
            val create = bundle.getString(KEY_CREATE_ITEM)
            // The string's content is ignored. Only its presence sends OnItemCreated.
            if (create != null) viewModel.onIntent(NewsfeedListIntent.OnItemCreated)
        }
        setFragmentResultListener("phone_dialog_result") { key, bundle ->
            val countryPrefix = bundle.getString("key_country_prefix") ?: ""
            val phoneNumber = bundle.getString("key_phone_number") ?: ""
            viewModel.onIntent(
                NewsfeedListIntent.OnPhoneScreenResult(
                    countryPrefix,
                    phoneNumber,
                )
            )
        }

        setFragmentResultListener("key_result_type_filter") { _, bundle ->
            val selected = bundle.getString("key_selected_type")
                ?.let { PostType.valueOf(it) }

            viewModel.onIntent(
                NewsfeedListIntent.OnPostTypeFilterChanged(
                    type = selected,
                )
            )
        }

    }

    @Composable
    override fun FragmentContent() {
        // Remembered so that error snackbars and the Scaffold share one host across
        // recompositions.
        val snackBarHostState = remember { SnackbarHostState() }

        // Keyed on the view model, so OnAppeared is sent each time this content enters composition
        // anew, for example after the view is recreated, but not on plain recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(NewsfeedListIntent.OnAppeared)
        }

        // Errors are shown through the same host the Scaffold displays, and dismissal is reported
        // back as DismissError.
        HandleError(
            error = viewModel.state.error,
            hostState = snackBarHostState,
            onDismiss = { viewModel.onIntent(NewsfeedListIntent.DismissError) },
        )

        // The Scaffold's inner padding is passed to the screen as its modifier. Callbacks that use
        // safeNavController are dropped when it returns null. Author and participant callbacks go
        // through MainActivity flows, so they do nothing when the activity is some other type.
        Scaffold(
            snackbarHost = { SnackbarHost(snackBarHostState) },
        ) {
            NewsfeedListScreen(
                viewModel.state,
                viewModel::onIntent,
                onOpenPostDetail = { postId ->
                    safeNavController()?.navigate(NewsfeedListFragmentDirections.toPostDetailsFragment(postId))
                },
                onPostEdit = { postType, postId ->
                    // Map the presentation post type to the domain post type
                    val type = when (postType) {
                        // The when has no else branch, so any new presentation type must be mapped
                        // here before this compiles. COMMUNITY is the only type whose domain name
                        // differs.
                        io.drasalio.newsfeed.presentation.post.PostType.COMMUNITY -> PostType.POST
                        io.drasalio.newsfeed.presentation.post.PostType.ANNOUNCEMENT -> PostType.ANNOUNCEMENT
                        io.drasalio.newsfeed.presentation.post.PostType.POLL -> PostType.POLL
                        io.drasalio.newsfeed.presentation.post.PostType.EVENT -> PostType.EVENT
                    }
                    safeNavController()?.navigate(
                        NewsfeedListFragmentDirections.toCreatePost(
                            type,
                            postId
                        )
                    )
                },
                onOpenLocation = { address, coords ->
                    showLocationOnMap(coords, address)
                },
                onOpenComments = { postId ->
                    safeNavController()?.navigate(NewsfeedListFragmentDirections.toComments(postId))
                },
                onOpenLikes = { postId ->
                    safeNavController()?.navigate(NewsfeedListFragmentDirections.toLikesList(postId))
                },
                onOpenAuthorDetail = {
                    (activity as? MainActivity)?.navigate(
                        NavigationFlow.PersonFlow(
                            bundleOf(KEY_ID to it)
                        )
                    )
                },
                onOpenParticipants = {
                    (activity as? MainActivity)?.navigate(
                        NavigationFlow.PeopleFlow(
                            bundleOf(
                                KEY_ID to it,
                                KEY_TYPE to 1,
                                KEY_PARAM to "",
                                KEY_TITLE to resources.getString(R.string.label_participants),
                            )
                        )
                    )
                },
                showSnackbar = { message ->
                    viewModel.onIntent(
                        NewsfeedListIntent.ShowSnackbar(
                            message
                        )
                    )
                },
                modifier = Modifier.padding(it),
            )
        }

        // The dialog is visible only while the state holds welcome data. Dismissal goes through an
        // intent, so the state alone decides when it closes.
        viewModel.state.welcomeDialog?.let {
            WelcomeDialog(it) { viewModel.onIntent(NewsfeedListIntent.DismissWelcomeDialog) }
        }
    }

    @Composable
    private fun WelcomeDialog(data: NewsfeedListState.WelcomeDialogData, onDismiss: () -> Unit) {
        // The same onDismiss is given to the dialog and to the OK button, so both paths send
        // DismissWelcomeDialog.
        SpaceDialog(onDismiss = onDismiss) {
            Text(text = data.title)
            Text(text = data.description)
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom navigation and an unlocked drawer are set again on every view creation. This is
        // skipped when the activity is not MainActivity.
        val activity = activity as? MainActivity
        if (activity != null) {
            with(activity) {
                showBottomNavigation(true)
                lockDrawer(false)
            }
        }

        // This must run after the view exists, because viewLifecycleOwner throws when there is no
        // view.
        subscribeToViewModel()
    }

    private fun safeNavController(): NavController? {
        // The detached check runs before findNavController, which throws when no NavController can
        // be found. A null result skips navigation at every ?. call site.
        if (isDetached) return null

        // The controller is passed through takeIfOn with the news feed destination id, and that
        // result may be null.
        return findNavController().takeIfOn(R.id.newsFeedFragment)
    }

    private fun subscribeToViewModel() {
        // Collection pauses below STARTED and resumes on return. launchIn on the view lifecycle
        // scope cancels the collector when the view is destroyed, so each view has exactly one
        // collector. OpenTypeFilter sends the current type's name or null, and the chosen type
        // comes back through the key_result_type_filter listener.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is OnCreatePost -> {
                        val type = when (it.postType) {
                            PostType.POST -> PostType.POST
                            PostType.ANNOUNCEMENT -> PostType.ANNOUNCEMENT
                            PostType.POLL -> PostType.POLL
                            PostType.EVENT -> PostType.EVENT
                        }
                        safeNavController()?.navigate(
                            NewsfeedListFragmentDirections.actionCreatePost(
                                preselectedType = type, postId = null
                            )
                        )
                    }

                    is ShowNotificationPermissionDialog -> {
                        // This branch and the phone, type filter and event list branches call
                        // findNavController directly, so takeIfOn does not filter them.
                        findNavController().navigate(NewsfeedListFragmentDirections.toNotificationsPermissionDialog())
                    }

                    is ShowAddPhoneScreen -> {
                        findNavController().navigate(NewsfeedListFragmentDirections.toPhoneNumber())
                    }

                    is OnCalendarEventClick -> {
                        // Navigates by destination id. The bundle key eventId must match the
                        // argument name the event details destination reads.
                        safeNavController()?.navigate(
                            R.id.calendarEventDetailsFragment,
                            bundleOf("eventId" to it.item.id)
                        )
                    }

                    is OpenTypeFilter ->
                        findNavController().navigate(
                            NewsfeedListFragmentDirections.toTypeFilter(
                                currentPostType = it.currType?.name,
                            )
                        )

                    OpenDiscoverChannels -> {
                        safeNavController()?.navigate(NewsfeedListFragmentDirections.toDiscoverChannels())
                    }

                    is StartPendo -> {
                        // A session is started each time this event arrives, using the ids and
                        // data the event carries.
                        Pendo.startSession(
                            it.visitorId,
                            it.accountId,
                            it.visitorData,
                            it.accountData
                        )
                    }

                    OpenEventList -> {
                        findNavController().navigate(
                            NewsfeedListFragmentDirections.toEventList()
                        )
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        const val KEY_ID = "key_id"
        const val KEY_TYPE = "key_type"
        const val KEY_PARAM = "key_param"
        const val KEY_TITLE = "key_title"
        /**
         * Used both as the fragment result key and as the bundle key inside that result.
         */
        const val KEY_REFRESH_NEWSFEED = "refreshNewsfeed"
        const val KEY_CREATE_ITEM = "createItem"
        const val LAST_FIVE_ITEMS = 5
    }
}

/**
 * getBackStackEntry throws IllegalArgumentException when the news feed is not on the back stack.
 * Every exception is caught and ignored, so the call does nothing in that case.
 */
fun Fragment.invalidateNewsFeed() {
    try {
        val backStackEntry =
            findNavController().getBackStackEntry(io.drasalio.android.newsfeed.R.id.newsFeedFragment)
        // The view model is scoped to the news feed's back stack entry
        val newsfeedViewModel by viewModel<NewsfeedFragmentViewModel>(ownerProducer = { backStackEntry })
        // This first access resolves the delegate against the back stack entry's store and then
        // sends the reload intent.
        newsfeedViewModel.onIntent(NewsfeedListIntent.OnInvalidateFeed)
    } catch (e: Exception) {
    }
}
