/*
 * Hosts the group edit screen in Compose and wires it to GroupEditViewModel. The conversation id
 * is read from the fragment arguments and handed to Koin when the view model is created.
 * FragmentContent renders the view model's state and sends user actions back as GroupEditIntent
 * values. Member clicks leave the screen and navigate to the person detail destination.
 */
package io.drasalio.chat.presentation.groupEdit

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import io.drasalio.android.chat.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.shared.common.presentation.style.SpacePadding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GroupEditFragment : ComposeFragment() {
    /**
     * Resolved lazily on first access, so the arguments must be set by then or requireArguments
     * throws. A missing KEY_CONVERSATION_ID yields null, which is passed on to the view model
     * unchanged.
     */
    private val viewModel by viewModel<GroupEditViewModel> {
        parametersOf(requireArguments().getString(KEY_CONVERSATION_ID))
    }

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.CHAT_GROUP_EDIT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(title = getString(R.string.title_edit_group))
    }

    @Composable
    override fun FragmentContent() {
        val snackBarState = remember { SnackbarHostState() }
        val state = viewModel.state
        // Keyed on the view model, so recompositions do not resend Appeared; it fires again only
        // when this content re-enters composition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(GroupEditIntent.Appeared)
        }

        // Shows the state's error using the snackbar host state; the callback sends DismissError
        // so the view model can clear the error.
        HandleError(state.error, snackBarState) { viewModel.onIntent(GroupEditIntent.DismissError) }

        GroupEditScreen(
            isLoading = state.isLoading,
            title = state.name,
            isMuted = state.isMuted,
            onMuteClick = { viewModel.onIntent(GroupEditIntent.OnMuteClick) },
            members = state.members,
            onMemberClick = ::navigateToPersonDetail,
            modifier = Modifier
                .fillMaxSize()
                .padding(SpacePadding.medium),
        )
    }

    /**
     * Opens the person detail destination from the people module with the clicked member's id; the
     * important flag is always false from this screen.
     */
    private fun navigateToPersonDetail(userId: String) {
        findNavController().navigate(
            io.drasalio.android.people.R.id.personFragment,
            bundleOf(
                KEY_ID to userId,
                KEY_IS_IMPORTANT to false,
            ),
        )
    }

    /**
     * Callers must put the conversation id under KEY_CONVERSATION_ID; the other two keys are the
     * argument names the person detail destination reads.
     */
    companion object {
        const val KEY_CONVERSATION_ID = "conversationId"
        const val KEY_ID = "key_id"
        const val KEY_IS_IMPORTANT = "key_is_important"
    }
}
