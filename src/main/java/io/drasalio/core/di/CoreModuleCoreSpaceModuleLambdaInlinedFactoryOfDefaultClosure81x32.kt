/*
 * Creates an InitializeFirebaseUserUseCase from the FirebaseAnalytics instance held in the Koin
 * scope. The ParametersHolder is ignored, and the call throws if FirebaseAnalytics has no
 * definition.
 */
package io.drasalio.core.di

import com.google.firebase.analytics.FirebaseAnalytics

import io.drasalio.core.domain.useCase.core.InitializeFirebaseUserUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x32 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        InitializeFirebaseUserUseCase(scope.get<FirebaseAnalytics>())
}
