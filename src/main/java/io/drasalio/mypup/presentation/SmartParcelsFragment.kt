/*
 * Shows a Compose screen: once the view exists it sets the toolbar title with a back arrow, then
 * draws MyPupGate with the shipment id taken from the fragment arguments, filling the screen with
 * medium padding.
 */
package io.drasalio.mypup.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.drasalio.android.packages.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.mypup.presentation.screen.MyPupGate
import io.drasalio.shared.common.presentation.style.SpacePadding

class SmartParcelsFragment : ComposeFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.title_mypup), isBackArrowDisplayed = true)
    }

    @Composable
    override fun FragmentContent() {
        // remember reads the argument once, not on every recomposition; the id is null when there
        // are no arguments or no "shipmentId" key.
        val shipmentId = remember { arguments?.getString("shipmentId") }

        MyPupGate(
            arg = shipmentId,
            modifier = Modifier
                .fillMaxSize()
                .padding(SpacePadding.medium),
        )
    }

    /**
     * This screen supplies no analytics data.
     */
    override fun provideAnalytics(): AnalyticsData? = null
}
