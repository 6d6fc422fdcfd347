/*
 * Creates a GetNewsfeedActionsUseCaseImpl for Koin, pulling its four collaborators from the
 * supplied scope.
 */
package io.drasalio.core.di

import com.google.gson.Gson
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.useCase.permissions.GetNewsfeedActionsUseCaseImpl
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x4 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Dependencies are resolved in the constructor's argument order: CoreRepository,
     * SettingsRepository, Gson, then AppResources. If any of them has no definition, Koin throws
     * before the object exists.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = GetNewsfeedActionsUseCaseImpl(
        scope.get<CoreRepository>(),
        scope.get<SettingsRepository>(),
        scope.get<Gson>(),
        scope.get<AppResources>()
    )
}
