/*
 * Builds AddEventToCalendarUseCaseImpl for Koin from the Android Context plus two other use cases,
 * so this factory depends on other definitions in the same container.
 */
package io.drasalio.core.di

import android.content.Context
import io.drasalio.core.domain.useCase.calendar.AddEventToCalendarUseCaseImpl
import io.drasalio.core.domain.useCase.calendar.GetPreferredCalendarIdUseCase
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceTimeZoneUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x47 : Function2<Scope, ParametersHolder, Any> {
    /**
     * GetPreferredCalendarIdUseCase and GetCurrentSpaceTimeZoneUseCase are resolved by type
     * through the same scope, so whatever definitions are bound to them are built, or fail, before
     * this constructor runs.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = AddEventToCalendarUseCaseImpl(
        scope.get<Context>(),
        scope.get<GetPreferredCalendarIdUseCase>(),
        scope.get<GetCurrentSpaceTimeZoneUseCase>()
    )
}
