/*
 * Turns each SpaceSettings value it receives into a ChangeMessagesVisibility event that carries
 * isChatOn, and sends it on the view model's event channel.
 */
package io.drasalio.core.presentation.main

import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings

internal class MainViewModelOnCreateClosure2x1(private val viewModel: MainViewModel) : suspend (SpaceSettings) -> Unit {

    override suspend operator fun invoke(settings: SpaceSettings) {
        with(viewModel) {
            vmEventChannel.send(MainEvent.ChangeMessagesVisibility(settings.isChatOn))
        }
    }
}
