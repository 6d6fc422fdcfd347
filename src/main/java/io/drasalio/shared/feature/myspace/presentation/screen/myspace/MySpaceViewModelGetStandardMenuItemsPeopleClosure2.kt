/*
 * Decides whether the people section shows: false when the space settings disable it outright,
 * otherwise true if any of three fixed permissions exists.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase

internal class MySpaceViewModelGetStandardMenuItemsPeopleClosure2(
    private val model: MySpaceViewModel
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val spaceSetting = model.retrieveSpaceSettings()
        // Missing space settings do not hide the people section
        return if (spaceSetting?.isPeopleSectionOn == false) {
            false
        } else {
            listOf(
                "6672f590-ab8d-418b-acd0-73580aa5a04c",
                "b647f85b-a509-4c64-b2fc-94ad08bd58f3",
                "2cee2133-9cff-480d-8563-a8778df869a0"
            ).any {
                // `any` stops at the first permission found, so later lookups run only while
                // earlier ones fail.
                this.model.doesPermissionExist(
                    DoesPermissionExistUseCase.Params(it)
                )
            }
        }
    }
}
