/*
 * Assembles UploadFileUseCaseImpl for Koin from six collaborators resolved in one pass over the
 * given scope, the most of any factory here.
 */
package io.drasalio.core.di

import android.content.Context
import com.google.gson.Gson
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.useCase.upload.UploadFileUseCaseImpl
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x45 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are positional, so this order must match the constructor's parameter order:
     * CoreRepository, FeedbackEventRepository, SettingsRepository, AppResources, Gson, Context.
     * The first type that cannot be resolved aborts construction with a Koin exception.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = UploadFileUseCaseImpl(
        scope.get<CoreRepository>(),
        scope.get<FeedbackEventRepository>(),
        scope.get<SettingsRepository>(),
        scope.get<AppResources>(),
        scope.get<Gson>(),
        scope.get<Context>()
    )
}
