/*
 * Creates an AndroidVibrationUseCase whose only dependency is the Context from the Koin scope.
 */
package io.drasalio.acs.di

import android.content.Context
import io.drasalio.acs.domain.usecase.AndroidVibrationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x2 : Function2<Scope, ParametersHolder, AndroidVibrationUseCase> {
    /**
     * The Context injected is whatever Koin has bound to android.content.Context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidVibrationUseCase =
        AndroidVibrationUseCase(
            scope.get<Context>(),
        )
}
