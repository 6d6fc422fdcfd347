/*
 * Builds a NewsfeedRepositoryImpl from four unqualified scope lookups: NewsfeedApi, NewsfeedCache,
 * SettingsRepository and AppResources.
 */
package io.drasalio.newsfeed.di

import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.api.NewsfeedApi
import io.drasalio.newsfeed.data.NewsfeedCache
import io.drasalio.newsfeed.data.NewsfeedRepositoryImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedSingleOfDefaultClosure81x1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Dependencies resolve in the order written, api first and resources last. If a later
        // lookup fails, the objects already resolved go unused. The ParametersHolder argument
        // plays no part.
        return NewsfeedRepositoryImpl(
            api = scope.get<NewsfeedApi>(qualifier = null, parameters = null),
            cache = scope.get<NewsfeedCache>(qualifier = null, parameters = null),
            settings = scope.get<SettingsRepository>(qualifier = null, parameters = null),
            resources = scope.get<AppResources>(qualifier = null, parameters = null)
        )
    }
}
