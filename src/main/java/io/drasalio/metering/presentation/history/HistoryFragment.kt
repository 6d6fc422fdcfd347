/*
 * Hosts the metering history screen in a Compose fragment. The navigation arguments supply a unit
 * id and stat type, which feed both the Koin view model parameters and the analytics data. The
 * composable content reads the view model's state and sets the screen title. It sends Appeared
 * once per view model and forwards refresh and error dismissal as HistoryIntent values, with
 * errors shown through a snackbar host.
 */
package io.drasalio.metering.presentation.history

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import io.drasalio.android.metering.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.shared.common.presentation.style.SpacePadding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class HistoryFragment : ComposeFragment() {

    private val args: HistoryFragmentArgs by navArgs()

    /**
     * The view model is created lazily on first access, so args are read from the fragment
     * arguments at that point. Koin passes parametersOf values by position, so unitId comes first
     * and statType second.
     */
    private val viewModel: HistoryViewModel by viewModel {
        parametersOf(args.unitId, args.statType)
    }

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(
            screen = ScreenAnalytics.METERING_HISTORY,
            bundle = listOf(AnalyticsParam.ITEM_ID to args.unitId, AnalyticsParam.TYPE to args.statType)
        )
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state
        // Keyed on viewModel, remember keeps one function reference across recompositions, so
        // children receiving onIntent don't get a new lambda each time.
        val onIntent = remember(viewModel) { viewModel::onIntent }
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the fragment, so the title is set when the content enters composition, not on
        // every recomposition.
        LaunchedEffect(this) {
            setupScreen(getString(R.string.title_history))
        }

        // Runs when the content enters composition and again only if the view model instance
        // changes, so Appeared isn't resent on ordinary recompositions.
        LaunchedEffect(viewModel) {
            onIntent(HistoryIntent.Appeared)
        }

        HandleError(state.error, snackbarHostState) {
            onIntent(HistoryIntent.DismissError)
        }

        HistoryScreen(
            isLoading = state.isLoading,
            type = state.statType,
            measurements = state.items,
            onRefresh = { onIntent(HistoryIntent.Refresh) },
            modifier = Modifier
                .fillMaxSize()
                .padding(SpacePadding.medium)
        )
    }
}
