/*
 * Builds a LikesRepositoryImpl wired to the scope's LikesApi and SettingsRepository.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.api.LikesApi
import io.drasalio.newsfeed.data.LikesRepositoryImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedSingleOfClosure81x1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both lookups use a null qualifier, so only the default bindings for LikesApi and
        // SettingsRepository can satisfy them.
        return LikesRepositoryImpl(
            likesApi = scope.get<LikesApi>(qualifier = null, parameters = null),
            settings = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
