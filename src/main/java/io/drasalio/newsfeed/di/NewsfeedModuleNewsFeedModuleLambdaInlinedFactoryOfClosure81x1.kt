/*
 * Builds a GetLikesListUseCaseImpl around a LikesRepository resolved from the given Koin scope,
 * and ignores the parameters holder.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.LikesRepository
import io.drasalio.newsfeed.domain.usecase.likesList.GetLikesListUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfClosure81x1 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is typed as Any, so callers must cast it. If no LikesRepository is registered,
     * the get call throws.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): Any {
        return GetLikesListUseCaseImpl(
            koinScope.get<LikesRepository>()
        )
    }
}
