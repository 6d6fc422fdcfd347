/*
 * Builds an EventsRepositoryImpl from the scope's default EventsApi and SettingsRepository.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.api.EventsApi
import io.drasalio.newsfeed.data.EventsRepositoryImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedSingleOfDefaultClosure81x5 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The lookup asks for the EventsApi type, so it gets whichever definition the module binds
        // to that type; passed parameters are ignored.
        return EventsRepositoryImpl(
            api = scope.get<EventsApi>(qualifier = null, parameters = null),
            settings = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
