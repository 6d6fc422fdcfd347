/*
 * Gives Koin a GetGDPREmailUseCase built from the AppResources that invoke fetches out of the
 * resolving Scope.
 */
package io.drasalio.profile.di

import io.drasalio.core.resources.AppResources
import io.drasalio.profile.domain.useCase.GetGDPREmailUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x4 :
    Function2<Scope, ParametersHolder, GetGDPREmailUseCase> {
  public override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      GetGDPREmailUseCase {
    // A null qualifier and null parameters select the unqualified AppResources definition, and
    // Koin throws if none is registered.
    val resources = scope.get<AppResources>(
        null,
        null,
    )
    return GetGDPREmailUseCase(resources)
  }
}
