/*
 * Builds an UnsplashRepositoryImpl from the scope's default UnsplashApi and AppResources, ignoring
 * the parameters holder.
 */
package io.drasalio.newsfeed.di

import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.api.UnsplashApi
import io.drasalio.newsfeed.data.unsplash.UnsplashRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedSingleOfDefaultClosure81x2 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A missing definition for either type makes scope.get throw, so both must be registered
        // in a scope this one can reach.
        return UnsplashRepositoryImpl(
            api = scope.get<UnsplashApi>(qualifier = null, parameters = null),
            resources = scope.get<AppResources>(qualifier = null, parameters = null)
        )
    }
}
