/*
 * Gives Koin a GetFAQUrlUseCaseImpl built from the AppResources that invoke fetches out of the
 * resolving Scope.
 */
package io.drasalio.profile.di

import io.drasalio.core.resources.AppResources
import io.drasalio.profile.domain.useCase.GetFAQUrlUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x5 :
    Function2<Scope, ParametersHolder, GetFAQUrlUseCaseImpl> {
  public override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      GetFAQUrlUseCaseImpl {
    // The lookup is by type alone, so it fails with a Koin exception when AppResources has no
    // unqualified definition.
    val resources = scope.get<AppResources>(
        null,
        null,
    )
    return GetFAQUrlUseCaseImpl(resources)
  }
}
