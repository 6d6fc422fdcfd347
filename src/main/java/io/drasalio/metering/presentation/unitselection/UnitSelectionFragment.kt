/*
 * Shows a Compose list of metering units whose loading flag, items and error come from the view
 * model's state, with user actions sent back as intents. The first composition sends Appeared, the
 * reload action sends Refresh, and dismissing an error sends DismissError. Tapping a unit does one
 * of two things, depending on the navigation argument: it returns the unit id as a fragment result
 * to the previous screen, or it opens the hub and removes this screen from the back stack.
 */
package io.drasalio.metering.presentation.unitselection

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
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import io.drasalio.android.metering.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.shared.common.presentation.style.SpacePadding
import org.koin.androidx.viewmodel.ext.android.viewModel

/** a screen which allows the user to select which metering unit they want to use */
class UnitSelectionFragment : ComposeFragment() {

    /**
     * Only isUpdate is read here, and it picks which branch onItemClick takes.
     */
    internal val args: UnitSelectionFragmentArgs by navArgs()

    private val viewModel: UnitSelectionViewModel by viewModel()

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.METERING_UNITS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen("", true)
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state
        // Keyed on viewModel, so the same function reference survives recompositions and the
        // lambdas built from it keep a stable identity.
        val onIntent = remember(viewModel) { viewModel::onIntent }
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on viewModel, so Appeared is sent once for each view model instance rather than on
        // every recomposition.
        LaunchedEffect(viewModel) {
            onIntent(UnitSelectionIntent.Appeared)
        }

        // Dismissing the snackbar sends DismissError so the view model can clear state.error.
        HandleError(state.error, snackbarHostState) { onIntent(UnitSelectionIntent.DismissError) }

        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { paddingValues ->
            UnitSelectionScreen(
                isLoading = state.isLoading,
                onReload = {
                    onIntent(UnitSelectionIntent.Refresh)
                },
                items = state.units,
                onItemClick = { unit ->
                    if (args.isUpdate) {
                        // The previous screen must listen on UNIT_RESULT and read the id under
                        // SELECTED_UNIT_ID_KEY.
                        setFragmentResult(
                            UNIT_RESULT,
                            bundleOf(SELECTED_UNIT_ID_KEY to unit.id),
                        )
                        // Popping back after setting the result lets the listening screen resume
                        // and receive it.
                        findNavController().navigateUp()
                    } else {
                        findNavController().navigate(
                            UnitSelectionFragmentDirections.toHub(unit.id),
                            navOptions {
                                // With inclusive set, this screen is also popped, so pressing back
                                // from the hub skips unit selection.
                                popUpTo(R.id.metering_units_fragment) { inclusive = true }
                            },
                        )
                    }
                },
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(SpacePadding.medium),
            )
        }
    }

    companion object {
        /**
         * Both keys are the contract with the result listener, so renaming either one breaks the
         * exchange.
         */
        const val UNIT_RESULT = "METERING_UNIT_RESULT"
        const val SELECTED_UNIT_ID_KEY = "SELECTED_UNIT_ID"
    }
}
