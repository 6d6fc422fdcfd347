/*
 * Suspending check that passes only if a fixed permission exists, the space settings flag is true,
 * and the tenant settings do not turn it off.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.extension.getOrNull

internal class MySpaceViewModelGetPopularMenuItemsIssuesClosure2(
    private val model: MySpaceViewModel
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        // The permission is checked first, so settings are fetched only when it exists.
        if (!model.doesPermissionExist(
                DoesPermissionExistUseCase.Params(
                    "234575d4-68d3-415d-8ef0-9199b5414e6f"
                )
            )
        ) {
            return false
        }

        val spaceSetting = model.retrieveSpaceSettings()
        // Here, null settings or a null flag count as off.
        if (spaceSetting?.isTicketingOn != true) {
            return false
        }

        // Ticketing stays on unless the tenant settings explicitly turn it off
        return model.getTenantSettings().getOrNull()?.isTicketingOn != false
    }
}
