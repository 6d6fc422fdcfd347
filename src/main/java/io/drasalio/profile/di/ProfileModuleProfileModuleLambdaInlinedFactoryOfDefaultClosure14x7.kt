/*
 * Gives Koin a SetEnvUrlUseCase built from the PreferencesRepository that invoke fetches out of
 * the resolving Scope.
 */
package io.drasalio.profile.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.profile.domain.useCase.SetEnvUrlUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x7 :
    Function2<Scope, ParametersHolder, SetEnvUrlUseCase> {
  public override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      SetEnvUrlUseCase {
    // The lookup is by type alone, so it fails with a Koin exception when PreferencesRepository
    // has no unqualified definition.
    val repository = scope.get<PreferencesRepository>(
        null,
        null,
    )
    return SetEnvUrlUseCase(repository)
  }
}
