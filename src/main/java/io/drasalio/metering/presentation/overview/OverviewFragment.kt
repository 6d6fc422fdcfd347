package io.drasalio.metering.presentation.overview

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.fragment.navArgs
import io.drasalio.android.metering.R
import io.drasalio.core.presentation.datetime.DateTimeFormatter
import org.koin.android.ext.android.inject

/**
 * The view model is scoped to this fragment, since ownerProducer returns the fragment itself.
 */
internal class OverviewFragment : BaseMviFragment<OverviewViewModel, OverviewViewState, OverviewIntent, Unit>({
    OverviewFragmentSpecialInlinedViewModelDefaultClosure2(
        fragment = this,
        qualifier = null,
        ownerProducer = { this },
        extrasProducer = null,
        parameters = null
    )
}) {
    // Parsed lazily from the fragment arguments; first access throws if unitId or statType is
    // missing.
    val args: OverviewFragmentArgs by navArgs()

    private val formatter: DateTimeFormatter by inject()

    override fun provideThemeId(): Int {
        return R.style.Theme_Metering_Overview
    }

    override fun windowAppearance(): WindowAppearance {
        return WindowAppearance.Gradient
    }

    override fun onCollectSideEffects(sideEffects: Unit, view: View) {
        // No side effects yet
    }

    @Composable
    override fun ScreenContent(
        viewState: OverviewViewState,
        dispatchViewEvent: (OverviewIntent) -> Unit,
        dispatchSideEffect: (Unit) -> Unit,
        modifier: Modifier
    ) {
        val isDay = viewState.isDay
        val statType = viewState.statType
        val isLoading = viewState.isLoading
        val error = viewState.error
        val selectedIndex = viewState.selectedIndex
        val bars = viewState.bars
        val context = LocalContext.current

        // May be null, so the help click below does nothing when no controller is found.
        val navController = findNavController(context)

        overviewScreen(
            isDay = isDay,
            statType = statType,
            isLoading = isLoading,
            hasData = (error == null),
            selectedIndex = selectedIndex,
            bars = bars,
            onBarClick = dispatchViewEvent,
            onModeClick = dispatchViewEvent,
            onDismissError = { dispatchViewEvent(OverviewIntent.DismissError) },
            onHelpClick = { navController?.navigate(OverviewFragmentDirections.toHelp(statType)) },
            modifier = modifier,
            formatter = formatter
        )
    }
}
