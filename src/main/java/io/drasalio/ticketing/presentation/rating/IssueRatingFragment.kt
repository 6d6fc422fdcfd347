/*
 * Binds the XML rating layout to IssueRatingFragmentViewModel, which Koin builds with the ticket
 * id read from the arguments. The only extra wiring is the view model's close event, which pops
 * this screen.
 */
package io.drasalio.ticketing.presentation.rating

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.drasalio.android.ticketing.R
import io.drasalio.android.ticketing.databinding.FragmentIssueRatingBinding
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.BaseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The rating form that the issue detail opens for a resolved ticket, with the ticket's workflow id
 * under [KEY_ISSUE_ID]; it goes back once the rating is sent or declined.
 */
class IssueRatingFragment : BaseFragment<IssueRatingFragmentViewModel, FragmentIssueRatingBinding>() {

    override val layout: Int = R.layout.fragment_issue_rating

    override val viewModel: IssueRatingFragmentViewModel by viewModel {
        // requireArguments throws when the fragment has no arguments; a missing key gives null as
        // the id.
        parametersOf(requireArguments().getString(KEY_ISSUE_ID))
    }

    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.TICKET_RATING)

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Tied to the view lifecycle and collected only while the view is at least STARTED, so
        // navigateUp does not run on a stopped view; a close sent meanwhile waits in the view
        // model's buffered channel.
        viewModel.closeEvent
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { findNavController().navigateUp() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        const val KEY_ISSUE_ID = "key_issue_id"
    }
}
