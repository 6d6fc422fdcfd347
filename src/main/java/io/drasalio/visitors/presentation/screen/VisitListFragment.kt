/*
 * Hosts the visitor list in a Compose-based fragment and wires up its navigation. The list screen
 * gets a fragment-scoped list view model, an activity-scoped main view model and two callbacks.
 * Both callbacks navigate through the same addVisitor action: adding passes a null id, and
 * rescheduling passes the chosen visit id. The top bar title is set once the fragment's view has
 * been created.
 */
package io.drasalio.visitors.presentation.screen

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController

import io.drasalio.android.core.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.visitors.presentation.vm.VisitListViewModel
import io.drasalio.visitors.presentation.vm.VisitMainViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VisitListFragment : ComposeFragment() {

    // ======================================================================================= //
    // ===                                    Properties                                   === //
    // ======================================================================================= //

    private val viewModel by viewModel<VisitListViewModel>()
    /**
     * Activity-scoped, so other fragments in the same activity that request it through Koin get
     * this same instance.
     */
    private val mainViewModel by activityViewModel<VisitMainViewModel>()

    // ======================================================================================= //
    // ===                                     Functions                                   === //
    // ======================================================================================= //

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.VISITORS_LIST)

    @Composable
    override fun FragmentContent() {
        VisitListScreen(
            viewModel = viewModel,
            mainViewModel = mainViewModel,
            onAddVisitor = { findNavController().navigate(VisitListFragmentDirections.addVisitor(null)) },
            onReschedule = { visitId ->
                findNavController().navigate(
                    VisitListFragmentDirections.addVisitor(rescheduleVisitId = visitId)
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title string comes from the core module's resources, not the visitors module's.
        topBar.setTitle(getString(R.string.title_visitors))
    }
}
