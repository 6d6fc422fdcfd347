/*
 * Shows the help screen for the stat type passed in as a navigation argument. It reports that type
 * to analytics under the saving-tips screen, and closes by navigating up. Both the analytics data
 * and the screen content read the same lazily resolved args.
 */
package io.drasalio.metering.presentation.help

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class HelpFragment : ComposeFragment() {

    /**
     * Resolved from the fragment's arguments on first access. Both members below rely on it, so
     * the fragment must be created with a valid "statType" argument.
     */
    private val args: HelpFragmentArgs by navArgs()

    override fun provideAnalytics() =
        AnalyticsData(
            screen = ScreenAnalytics.METERING_SAVING_TIPS,
            bundle = listOf(
                AnalyticsParam.TYPE to args.statType
            )
        )

    @Composable
    override fun FragmentContent() {
        val statType = args.statType
        // The screen fills the fragment with medium horizontal padding. Dismissing pops this
        // destination off the back stack instead of opening a new one.
        HelpScreen(
            statType = statType,
            onDismiss = {
                findNavController().navigateUp()
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = SpacePadding.medium)
        )
    }
}
