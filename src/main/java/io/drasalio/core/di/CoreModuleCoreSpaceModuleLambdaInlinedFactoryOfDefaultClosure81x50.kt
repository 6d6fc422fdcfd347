/*
 * Builds SetPreferredCalendarIdUseCaseImpl for Koin with the PreferencesRepository resolved from
 * the given scope. That is this factory's single dependency, and the getter's factory receives the
 * same repository type.
 */
package io.drasalio.core.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.calendar.SetPreferredCalendarIdUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x50 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        SetPreferredCalendarIdUseCaseImpl(scope.get<PreferencesRepository>())
}
