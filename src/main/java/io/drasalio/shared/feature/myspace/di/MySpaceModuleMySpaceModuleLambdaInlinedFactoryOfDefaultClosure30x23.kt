/*
 * Builds an InviteUserViewModel from four use cases resolved out of the Koin scope: current
 * language, available languages, provisioned invitation creation and email validation. Each is
 * looked up by declared type with no qualifier or parameters, so each needs its own definition
 * reachable from the scope. The ParametersHolder passed to invoke is ignored, so nothing supplied
 * at the call site reaches the view model.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.usecase.CreateProvisionedInvitationUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetAvailableLanguagesUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetCurrentLanguageUseCase
import io.drasalio.shared.feature.myspace.presentation.screen.inviteuser.InviteUserViewModel
import io.drasalio.shared.feature.util.domain.usecase.ValidateEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x23 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val getCurrentLanguageUseCase: GetCurrentLanguageUseCase = scope.get(
            qualifier = null,
            parameters = null
        )

        val getAvailableLanguagesUseCase: GetAvailableLanguagesUseCase = scope.get(
            qualifier = null,
            parameters = null
        )

        val createProvisionedInvitationUseCase: CreateProvisionedInvitationUseCase = scope.get(
            qualifier = null,
            parameters = null
        )

        val validateEmailUseCase: ValidateEmailUseCase = scope.get(
            qualifier = null,
            parameters = null
        )

        // Arguments are positional and must match the order of the view model constructor, and a
        // new view model is created on each invoke.
        return InviteUserViewModel(
            getCurrentLanguageUseCase,
            getAvailableLanguagesUseCase,
            createProvisionedInvitationUseCase,
            validateEmailUseCase
        )
    }
}
