/*
 * Gives Koin a BreakTokensUseCase built from the SettingsRepository that invoke fetches out of the
 * resolving Scope.
 */
package io.drasalio.profile.di

import io.drasalio.profile.domain.useCase.BreakTokensUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProfileModuleProfileModuleLambdaInlinedFactoryOfDefaultClosure14x8 :
    Function2<Scope, ParametersHolder, BreakTokensUseCase> {
  public override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      BreakTokensUseCase {
    // The lookup is by type alone, so it fails with a Koin exception when SettingsRepository has
    // no unqualified definition.
    val repository = scope.get<SettingsRepository>(
        null,
        null,
    )
    return BreakTokensUseCase(repository)
  }
}
