/*
 * Shows the chat conversation list in Compose, sending user actions to ConversationListViewModel
 * as intents and acting on its state by opening a conversation or showing errors. A
 * "conversationId" argument works as a deep link: it is passed to the view model and, in
 * onViewCreated, used to jump straight to that conversation. Opening a conversation uses the
 * fragment's nav controller, while starting one hands a bundle to the activity's Navigable people
 * flow. Back presses always go to the activity's home destination.
 */
package io.drasalio.chat.presentation.conversationList

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.drasalio.android.chat.R
import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConversationListFragment : ComposeFragment() {
    /**
     * Bundle keys used only by navigateToAddConversation to configure the people flow for picking
     * participants.
     */
    companion object {
        const val KEY_TITLE = "key_title"
        const val KEY_ID = "key_id"
        const val KEY_TYPE = "key_type"
        const val KEY_PARAM = "key_param"
        const val KEY_NEW_GROUP_BTN = "key_new_group_btn"
    }

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(
            ScreenAnalytics.CHAT,
        )
    }

    /**
     * Created lazily, so the parameter is whatever "conversationId" holds at first access; it may
     * be null if the navigation helpers below have already removed it.
     */
    private val viewModel: ConversationListViewModel by viewModel {
        parametersOf(arguments?.getString("conversationId"))
    }
    private val clock: Clock by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.showBottomNavigation(true)
        checkArgumentsAndNavigateToConversation()
    }

    @Composable
    override fun FragmentContent() {
        // Remembered so every timestamp in this composition is formatted against one fixed instant
        // instead of a new one on each recomposition.
        val now = remember { clock.now() }
        val zone = remember { TimeZone.currentSystemDefault() }
        val state = viewModel.state
        val onIntent = viewModel::onIntent
        val snackbarHostState = remember { SnackbarHostState() }
        // Keyed on the view model, so Appear is sent once when this content enters composition,
        // not on every recomposition.
        LaunchedEffect(viewModel) {
            onIntent(ConversationListIntent.Appear)
        }
        // Treats conversationToOpen as a one-shot event. After navigating,
        // DismissConversationToOpen clears it, and the effect restarts with a null key and does
        // nothing.
        LaunchedEffect(state.conversationToOpen) {
            state.conversationToOpen?.let {
                navigateToConversationDetail(it)
                onIntent(ConversationListIntent.DismissConversationToOpen)
            }
        }
        // The dismiss callback clears the error in state so the same error is not shown again.
        HandleError(state.error, snackbarHostState) {
            onIntent(ConversationListIntent.DismissError)
        }
        // Both callbacks bypass the view model and navigate directly from the fragment.
        val onConversationClick = ::navigateToConversationDetail
        val onNewConversation = ::navigateToAddConversation
        val onSearchQueryWrapper: (String) -> Unit = { query ->
            val searchIntent = ConversationListIntent.SearchQuery(query)
            onIntent(searchIntent)
        }
        val onDeleteConversationWrapper: (ConversationUiItem) -> Unit = { conversation ->
            onIntent(ConversationListIntent.DeleteConversation(conversation))
        }
        val onItemRenderedWrapper: (ConversationUiItem) -> Unit = { conversation ->
            onIntent(ConversationListIntent.ItemRendered(conversation))
        }
        // Only the non-empty branch has a Scaffold with a SnackbarHost; the empty screen shows
        // just the new-conversation action.
        if (!state.isEmpty) {
            Scaffold(
                snackbarHost = { SnackbarHost(snackbarHostState) },
                content = { padding ->
                    ConversationListFragmentFragmentContentClosure5(
                        state,
                        onSearchQueryWrapper,
                        onConversationClick,
                        onDeleteConversationWrapper,
                        onNewConversation,
                        onItemRenderedWrapper,
                        now,
                        zone,
                    )(padding, currentComposer, 0)
                },
            )
        } else {
            NoMessagesScreen(
                onNewConversation,
                Modifier
                    .padding(SpacePadding.medium)
                    .fillMaxSize(),
            )
        }
    }

    /**
     * Consumes the deep-link argument once. Removing it before navigating means a later
     * onViewCreated, for example after returning to this fragment, finds null and stays on the
     * list.
     */
    private fun checkArgumentsAndNavigateToConversation() {
        val conversationId = arguments?.getString("conversationId")
        if (conversationId != null) {
            arguments?.remove("conversationId")
            navigateToConversation(
                bundleOf(
                    "conversationId" to conversationId,
                ),
            )
        }
    }

    /**
     * Also clears any pending deep-link id. Participants are copied into an ArrayList so the
     * bundle can store them alongside title and group flag.
     */
    internal fun navigateToConversationDetail(conversation: ConversationUiItem) {
        arguments?.remove("conversationId")
        navigateToConversation(
            bundleOf(
                "conversationId" to conversation.id,
                "interlocutorItem" to ArrayList(conversation.participants),
                "chatName" to conversation.title,
                "groupChat" to conversation.isGroup,
            ),
        )
    }

    /**
     * Does nothing if the hosting activity is not Navigable.
     */
    internal fun navigateToAddConversation() {
        requireActivity().let {
            (it as? Navigable)?.navigate(
                NavigationFlow.PeopleFlow(
                    bundleOf(
                        KEY_TITLE to getString(R.string.title_new_conversation),
                        KEY_ID to String.EMPTY,
                        KEY_TYPE to 2,
                        KEY_PARAM to "",
                        KEY_NEW_GROUP_BTN to true,
                    ),
                ),
            )
        }
    }

    private fun navigateToConversation(bundle: Bundle) {
        this.findNavController().navigate(R.id.conversationFragment, bundle)
    }

    //  On back button pressed on this fragment -> navigate to home fragment
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the lifecycle owner, so this callback only intercepts back while the
        // fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as? MainActivity)?.navigateToHomeDestination()
                }
            })
    }

}
