/*
 * Koin definition that constructs GetPersonUseCaseImpl from five dependencies resolved from the
 * scope: the profile, feedback event and settings repositories, a Gson instance and app resources.
 */
package io.drasalio.core.di

import com.google.gson.Gson

import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.domain.useCase.GetPersonUseCaseImpl
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x10 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val profileRepo: ProfileRepository = scope.get()
        val feedbackRepo: FeedbackEventRepository = scope.get()
        val settingsRepo: SettingsRepository = scope.get()
        val gson: Gson = scope.get()
        val appResources: AppResources = scope.get()
        // Arguments follow the constructor's positional order, with the profile repository first
        // and app resources last.
        return GetPersonUseCaseImpl(profileRepo, feedbackRepo, settingsRepo, gson, appResources)
    }
}
