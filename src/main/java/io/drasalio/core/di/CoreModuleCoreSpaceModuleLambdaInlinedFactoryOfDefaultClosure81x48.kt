/*
 * Supplies GetWritableCalendarsUseCaseImpl to Koin, constructed with only the Android Context
 * taken from the given scope each time invoke is called.
 */
package io.drasalio.core.di

import android.content.Context
import io.drasalio.core.domain.useCase.calendar.GetWritableCalendarsUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x48 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        GetWritableCalendarsUseCaseImpl(scope.get<Context>())
}
