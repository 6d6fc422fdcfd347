/*
 * Creates a GetEventsUseCaseImpl backed by an EventsRepository and a SettingsRepository from the
 * Koin scope, and does not read the parameters holder.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.EventsRepository
import io.drasalio.newsfeed.domain.usecase.events.GetEventsUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x17 : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(koinScope: Scope, params: ParametersHolder): Any {
        // The EventsRepository is resolved first, then the SettingsRepository. The instance is
        // returned as Any.
        return GetEventsUseCaseImpl(koinScope.get<EventsRepository>(), koinScope.get<SettingsRepository>())
    }
}
