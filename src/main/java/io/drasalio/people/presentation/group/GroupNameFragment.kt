/*
 * Collects a group name for a new group, then opens the group chat flow. Participant ids come from
 * the comma-joined "selected" argument and are passed into the view model, whose flowState turns
 * the top bar Next button on or off; Next passes the participants and trimmed name onward in a
 * bundle.
 */
package io.drasalio.people.presentation.group

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.drasalio.android.people.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.topbar.showNext
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GroupNameFragment : ComposeFragment() {

    companion object {
        const val KEY_CONVERSATION_ID = "conversationId"
        const val KEY_CHAT_NAME = "chatName"
        const val KEY_INTERLOCUTOR = "interlocutorItem"
        const val JOINED_SEPARATOR = ","
    }

    private val args: GroupNameFragmentArgs by navArgs()

    /**
     * Splitting on the separator turns "a,b" into ["a", "b"]; a value with no comma yields a
     * one-element list.
     */
    private val viewModel: GroupNameViewModel by viewModel { parametersOf(args.selected.split(JOINED_SEPARATOR)) }

    override fun provideAnalytics() = AnalyticsData(
        screen = ScreenAnalytics.CREATE_GROUP_PROFILE
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.title_new_group))
        // The flow is collected only while the view lifecycle is at least STARTED and is cancelled
        // with the view, so no top bar updates reach a destroyed view.
        viewModel.flowState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Each state emission re-installs the Next action with the current enabled flag;
                // the click reads the name from view model state when pressed, not from the
                // emitted value.
                topBar.showNext(requireContext(), it.nextEnabled, ensureAdded {
                    onNextClick(viewModel.participants, viewModel.state.groupName.trim())
                })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Composable
    override fun FragmentContent() {
        // Keyed on the view model, so Appeared is sent each time this content enters composition,
        // not on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(GroupNameIntent.Appeared)
        }
        val state = viewModel.state
        GroupNameScreen(
            name = state.groupName,
            onName = { viewModel.onIntent(GroupNameIntent.OnNewName(it)) },
            avatars = state.avatars,
            modifier = Modifier
                .padding(SpacePadding.medium)
                .fillMaxSize()
        )
    }

    /**
     * Does nothing if the host activity is not Navigable. Participants are copied into an
     * ArrayList so that bundleOf stores them as a Serializable value.
     */
    private fun onNextClick(participants: List<String>, groupName: String) {
        (requireActivity() as? Navigable)?.navigate(
            NavigationFlow.GroupChatFlow(
                args = bundleOf(
                    KEY_CONVERSATION_ID to null,
                    KEY_CHAT_NAME to groupName,
                    KEY_INTERLOCUTOR to ArrayList(participants)
                )
            )
        )
    }
}
