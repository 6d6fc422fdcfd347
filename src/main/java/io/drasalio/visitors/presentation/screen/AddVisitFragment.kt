/*
 * Hosts the add-visit Compose screen inside a fragment and connects it to navigation, dependency
 * injection and analytics. The nullable rescheduleVisitId navigation argument is passed to Koin
 * when AddVisitViewModel is created. The screen also receives a VisitMainViewModel scoped to the
 * activity, plus callbacks for date and time dialogs and one that navigates up when it finishes.
 */
package io.drasalio.visitors.presentation.screen

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.drasalio.android.visitors.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.compose.components.handleDateDialogRequest
import io.drasalio.core.presentation.compose.components.handleTimeDialogRequest
import io.drasalio.visitors.presentation.vm.AddVisitViewModel
import io.drasalio.visitors.presentation.vm.VisitMainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class AddVisitFragment : ComposeFragment() {

    private val args: AddVisitFragmentArgs by navArgs()

    /**
     * Created lazily on first access. Reading args parses the fragment's arguments bundle, and
     * that fails if the rescheduleVisitId key is absent.
     */
    private val viewModel: AddVisitViewModel by viewModel { parametersOf(args.rescheduleVisitId) }

    /**
     * Scoped to the hosting activity, so fragments in the same activity share one instance and its
     * state.
     */
    private val mainViewModel: VisitMainViewModel by activityViewModel()

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.INVITE_VISITOR)
    }

    @Composable
    override fun FragmentContent() {
        // Dialog requests from the screen go to the shared date and time helpers, and onDone pops
        // this destination.
        AddVisitScreen(
            viewModel = viewModel,
            mainViewModel = mainViewModel,
            onChooseDate = { handleDateDialogRequest(it) },
            onChooseTime = { handleTimeDialogRequest(it) },
            onDone = { findNavController().navigateUp() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.title_visitors))
    }
}
