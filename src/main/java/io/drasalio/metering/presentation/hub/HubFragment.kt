/*
 * Hosts the metering hub screen in a fragment. The unit id from the navigation arguments is passed
 * to the view model, reported with the screen analytics and carried along when navigating to the
 * overview. The composable content reads the view model's state and sends an Appeared intent on
 * first composition. It shows errors in a snackbar that dismisses through a DismissError intent,
 * and renders HubScreen inside a Scaffold whose padding it applies. Selecting a type navigates to
 * the overview for that unit and type.
 */
package io.drasalio.metering.presentation.hub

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
import androidx.navigation.fragment.findNavController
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

class HubFragment : ComposeFragment() {

    private val args: HubFragmentArgs by navArgs()
    /**
     * The view model gets args.unitId through Koin parameters, so the navigation arguments are
     * read when the view model is first accessed.
     */
    private val viewModel: HubViewModel by viewModel {
        parametersOf(args.unitId)
    }

    override fun provideAnalytics(): AnalyticsData =
        AnalyticsData(
            ScreenAnalytics.METERING_HUB,
            listOf(AnalyticsParam.ITEM_ID to args.unitId),
        )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.title_energy_consumption), true)
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state
        // Remembered with viewModel as key, so recompositions reuse the same function reference
        // unless the view model changes.
        val onIntent = remember(viewModel) { viewModel::onIntent }
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on Unit, so Appeared is sent once when this content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { onIntent(HubIntent.Appeared) }
        HandleError(
            result = state.error,
            hostState = snackbarHostState,
            onDismiss = { onIntent(HubIntent.DismissError) },
        )

        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = { paddingValues ->
                HubScreen(
                    isLoading = state.isLoading,
                    types = state.types,
                    onTypeSelected = { type ->
                        findNavController().navigate(
                            HubFragmentDirections.toOverview(
                                unitId = args.unitId,
                                type = type,
                            ),
                        )
                    },
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .padding(horizontal = SpacePadding.medium),
                )
            },
        )
    }
}
