/*
 * Shows the metering overview for one unit and stat type by tying navigation arguments, a Koin
 * view model and a Compose screen together. The view model is created with the unitId and statType
 * from the navigation arguments. The UI reads `viewModel.state` and sends every user action back
 * as an OverviewIntent through `onIntent`. A fragment result from the units screen replaces the
 * unit via UpdateUnitId, and history and help are opened through OverviewFragmentDirections.
 */
package io.drasalio.metering.presentation.overview

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.drasalio.android.metering.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.presentation.style.SpacePadding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OverviewFragment : ComposeFragment() {
    private val args by navArgs<OverviewFragmentArgs>()
    /**
     * Lazy: the parameters read `args` on first access, so the fragment arguments must hold both
     * "unitId" and "statType". If either is missing or null, OverviewFragmentArgs.fromBundle
     * throws IllegalArgumentException.
     */
    private val viewModel: OverviewViewModel by viewModel { parametersOf(args.unitId, args.statType) }

    /**
     * Always reports the ids from the navigation arguments, so after an UpdateUnitId intent the
     * analytics still carry the unit the screen was opened with.
     */
    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(
            ScreenAnalytics.METERING_OVERVIEW,
            listOf(
                AnalyticsParam.ITEM_ID to args.unitId,
                AnalyticsParam.TYPE to args.statType
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.showSmallBackButton()
        // Result bundles without "SELECTED_UNIT_ID", or with a null value there, are ignored, so
        // the view model only ever sees a real id.
        setFragmentResultListener("METERING_UNIT_RESULT") { _, bundle ->
            bundle.getString("SELECTED_UNIT_ID")?.let { selectedId ->
                viewModel.onIntent(OverviewIntent.UpdateUnitId(selectedId))
            }
        }
    }

    private fun onMoreOptions() {
        findNavController().navigate(
            OverviewFragmentDirections.toUnits(true)
        )
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state
        // Keyed on the view model so the same function reference survives recompositions and is
        // not rebuilt on every pass.
        val onIntent = remember(viewModel) { viewModel::onIntent }
        val snackbarHostState = remember { SnackbarHostState() }

        // Runs when this content enters composition and again only if the view model instance
        // changes, so Appeared is not resent on ordinary recompositions.
        LaunchedEffect(viewModel) {
            onIntent(OverviewIntent.Appeared)
        }

        // The current error and the snackbar host are handed over, and the dismiss callback sends
        // DismissError so the view model can clear `state.error`.
        HandleError(state.error, snackbarHostState) {
            onIntent(OverviewIntent.DismissError)
        }

        // Re-runs whenever `state.statType` changes. The `when` is an expression over WATER,
        // ELECTRICITY and HEATING, so a new StatType constant will not compile until it gets a
        // title string here.
        LaunchedEffect(state.statType) {
            topBar.setTitle(
                getString(
                    when (args.statType) {
                        StatType.WATER -> R.string.title_water
                        StatType.ELECTRICITY -> R.string.title_electricity
                        StatType.HEATING -> R.string.title_heating
                    }
                )
            )
        }

        // The history and help destinations take unitId and statType from the current state rather
        // than the arguments, so they follow any unit chosen through UpdateUnitId. The screen's
        // modifier applies the Scaffold's inner padding first and then the medium horizontal
        // spacing.
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { innerPadding ->
            OverviewScreen(
                loading = state.isLoading,
                statType = state.statType,
                inDayMode = state.isInDayMode,
                monthlyMeteringAvailable = state.monthlyMeteringAvailable,
                selectedIndex = state.selectedIndex,
                items = state.items,
                onBarClick = { onIntent(OverviewIntent.OnBarClick(it)) },
                onModeClick = { onIntent(OverviewIntent.OnModeClick(it)) },
                onHistoryClick = {
                    findNavController().navigate(
                        OverviewFragmentDirections.toHistory(state.unitId, state.statType)
                    )
                },
                onHelpClick = {
                    findNavController().navigate(
                        OverviewFragmentDirections.toHelp(state.statType)
                    )
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = SpacePadding.medium, vertical = 0.dp)
            )
        }
    }
}
