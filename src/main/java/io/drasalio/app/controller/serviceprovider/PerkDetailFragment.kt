/*
 * Detail screen for a Perk that reuses ProviderProductDetailFragment, supplying only its analytics
 * screen and the perk read from the ARG_PERK parcelable.
 */
package io.drasalio.app.controller.serviceprovider

import android.os.Bundle

import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.serviceprovider.Perk
import io.drasalio.app.model.model.serviceprovider.ProviderProduct

class PerkDetailFragment : ProviderProductDetailFragment() {

    companion object {
        const val ARG_PERK = "ARG_PERK"
    }

    override val analyticsScreen = AnalyticsScreen.PERK_DETAIL

    /**
     * Reads the lateinit perk, so it fails if accessed before readArguments has run.
     */
    override val providerProduct: ProviderProduct get() = perk

    private lateinit var perk: Perk

    override fun readArguments(arguments: Bundle) {
        perk = arguments.getParcelable(ARG_PERK)!!
    }
}
