/*
 * Assembles an UploadImageUseCaseImpl from five dependencies resolved in the scope: the core
 * repository, the feedback event repository, settings, app resources and a Gson instance. Lookups
 * run in declaration order, and all of them must succeed before the constructor is called; params
 * is never read.
 */
package io.drasalio.ticketing.di

import com.google.gson.Gson
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.useCase.upload.UploadImageUseCaseImpl
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x9 : Function2<Scope, ParametersHolder, UploadImageUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): UploadImageUseCaseImpl {
    val coreRepository: CoreRepository = scope.get()
    val feedbackEventRepository: FeedbackEventRepository = scope.get()
    // SettingsRepository is passed as settings, so its constructor parameter name
    // differs from the type name.
    val settings: SettingsRepository = scope.get()
    val resources: AppResources = scope.get()
    // Gson is taken from the scope rather than created here, so it carries whatever configuration
    // its Koin definition applies.
    val gson: Gson = scope.get()
    return UploadImageUseCaseImpl(
      coreRepository = coreRepository,
      feedbackEventRepository = feedbackEventRepository,
      settings = settings,
      resources = resources,
      gson = gson,
    )
  }
}
