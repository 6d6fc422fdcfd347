/*
 * Shows the documents list in Compose and connects its Koin-provided view model to navigation,
 * error display and user input. When the content enters composition it starts collecting one-off
 * view model events, which open the detail screen with the tapped document's id, and sends an
 * Appeared intent. Errors in state go to a snackbar host shared with the screen, and dismissing
 * one sends DismissError.
 */
package io.drasalio.documents.presentation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.drasalio.android.documents.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentsListFragment : ComposeFragment() {

    private val viewModel by viewModel<DocumentsListFragmentViewModel>()

    override fun provideAnalytics() = AnalyticsData(
        ScreenAnalytics.DOCUMENT_LIST
    )

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state

        // Keyed on the view model, so collection starts once and is not restarted on
        // recomposition; collectLatest cancels unfinished handling of an event when a newer one
        // arrives.
        LaunchedEffect(viewModel) {
            viewModel.vmEventFlow.collectLatest { event ->
                when (event) {
                    is DocumentsListFragmentViewModel.DocumentsListEvent.OnItemClick -> findNavController().navigate(
                        resId = R.id.documentDetailFragment,
                        args = bundleOf(
                            "documentItemID" to event.item.id
                        )
                    )
                }
            }
        }

        // Runs when this content enters composition, not on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(DocumentListIntent.Appeared)
        }

        // remember keeps one host across recompositions, so HandleError and the screen show
        // snackbars through the same instance.
        val snackbarHostState = remember { SnackbarHostState() }

        HandleError(
            state.error,
            snackbarHostState,
            { viewModel.onIntent(DocumentListIntent.DismissError) }
        )

        DocumentListScreen(
            state = state,
            snackbarHostState = snackbarHostState,
            onIntent = viewModel::onIntent,
            onBackClick = {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )
    }
}
