package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import io.drasalio.shared.common.domain.model.AcsSpaceSettings

/**
 * The access tile shows when the space has an access system: its own turned on, or Airfob,
 * Secom or Flexipass.
 */
internal class MySpaceViewModelGetPopularMenuItemsAcsClosure2(
    private val acsSettings: AcsSpaceSettings?,
    private val isAirfobEnabled: Boolean,
    private val isSecomAvailable: Boolean,
    private val isFlexipass: Boolean,
    private val model: MySpaceViewModel,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean =
        acsSettings?.isOn == true || isAirfobEnabled || isSecomAvailable || isFlexipass
}
