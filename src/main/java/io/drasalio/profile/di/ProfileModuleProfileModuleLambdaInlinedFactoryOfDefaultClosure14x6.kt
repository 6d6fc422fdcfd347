/*
 * Gives Koin a GetImprintUrlUseCaseImpl built from the AppResources that invoke fetches out of the
 * resolving Scope.
 */
package io.drasalio.profile.di

import io.drasalio.core.resources.AppResources
import io.drasalio.profile.domain.useCase.GetImprintUrlUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x6 :
    Function2<Scope, ParametersHolder, GetImprintUrlUseCaseImpl> {
  public override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      GetImprintUrlUseCaseImpl {
    // The lookup is by type alone, so it fails with a Koin exception when AppResources has no
    // unqualified definition.
    val resources = scope.get<AppResources>(
        null,
        null,
    )
    return GetImprintUrlUseCaseImpl(resources)
  }
}
