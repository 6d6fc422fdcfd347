/*
 * Koin definition that assembles AwaitEventFeedbackLegacyUseCaseImpl from three dependencies
 * pulled out of the resolving scope: a feedback event repository, a Gson instance and app
 * resources.
 */
package io.drasalio.core.di

import com.google.gson.Gson

import io.drasalio.core.domain.useCase.core.AwaitEventFeedbackLegacyUseCaseImpl
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfClosure81x1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each get() throws if the scope has no definition for the requested type, so all three
        // must be registered before this runs.
        val repository: FeedbackEventRepository = scope.get()
        val gson: Gson = scope.get()
        val appResources: AppResources = scope.get()
        return AwaitEventFeedbackLegacyUseCaseImpl(repository, gson, appResources)
    }
}
