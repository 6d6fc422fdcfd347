/*
 * Creates a CreateProvisionedInvitationUseCaseImpl from the space and settings repositories found
 * in the calling Koin scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.myspace.domain.usecase.CreateProvisionedInvitationUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x3 : (Scope, ParametersHolder) -> CreateProvisionedInvitationUseCaseImpl {
    /**
     * Both repositories are fetched by their interface types. The use case therefore receives
     * whatever the scope binds to SpaceRepository and SettingsRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateProvisionedInvitationUseCaseImpl =
        CreateProvisionedInvitationUseCaseImpl(
            scope.get<SpaceRepository>(),
            scope.get<SettingsRepository>(),
        )
}
