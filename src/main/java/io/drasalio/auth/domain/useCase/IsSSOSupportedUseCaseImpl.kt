/*
 * Decides whether SSO is offered for an action by checking the app's current whitelabel flavour
 * against an exclusion list for that action. The Boolean is always wrapped as a success.
 */
package io.drasalio.auth.domain.useCase

import io.drasalio.auth.domain.model.SSOAction
import io.drasalio.core.domain.useCase.core.GetAppFlavorUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.model.AppWhitelabel

internal class IsSSOSupportedUseCaseImpl(
    private val getFlavour: GetAppFlavorUseCase
) : IsSSOSupportedUseCase {

    override suspend operator fun invoke(params: IsSSOSupportedUseCase.Params): Result<Boolean> {
        // If the flavour lookup gives null, it matches no listed whitelabel, so SSO counts as
        // supported for both actions.
        val flavour = getFlavour().getOrNull()

        // SSO is supported unless the current whitelabel is excluded for the given action
        return when (params.type) {
            SSOAction.SIGN_UP -> {
                flavour !in listOf(
                    AppWhitelabel.Juli,
                    AppWhitelabel.CertLife,
                    AppWhitelabel.Ark,
                    AppWhitelabel.ToBeAt
                )
            }

            // ToBeAt is excluded only for sign-up: it gets false for SIGN_UP but true here.
            SSOAction.SIGN_IN -> {
                flavour !in listOf(
                    AppWhitelabel.Juli,
                    AppWhitelabel.CertLife,
                    AppWhitelabel.Ark
                )
            }
        }.toSuccess()
    }
}
