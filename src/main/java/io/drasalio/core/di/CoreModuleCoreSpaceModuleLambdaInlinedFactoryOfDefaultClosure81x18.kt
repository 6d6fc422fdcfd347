/*
 * Koin definition that assembles GetSessionTokenUseCaseImpl, the widest constructor among these
 * factories, from seven dependencies resolved from the scope: the core, feedback event,
 * preferences, settings and profile repositories, plus Gson and app resources.
 */
package io.drasalio.core.di

import com.google.gson.Gson

import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.domain.useCase.sessionToken.GetSessionTokenUseCaseImpl
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x18 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The lookups are separate calls; what must match the constructor is the argument order
        // below, not the order of these lines.
        val coreRepository: CoreRepository = scope.get()
        val feedbackEventRepository: FeedbackEventRepository = scope.get()
        val preferencesRepository: PreferencesRepository = scope.get()
        val settingsRepository: SettingsRepository = scope.get()
        val gson: Gson = scope.get()
        val appResources: AppResources = scope.get()
        val profileRepository: ProfileRepository = scope.get()
        // ProfileRepository goes last here, after app resources, in line with this constructor.
        return GetSessionTokenUseCaseImpl(
            coreRepository,
            feedbackEventRepository,
            preferencesRepository,
            settingsRepository,
            gson,
            appResources,
            profileRepository,
        )
    }
}
