/*
 * Builds a new NewsfeedCache.Scope on each invoke call and reads neither the Koin scope nor the
 * parameters passed in.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.NewsfeedCache

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsfeedModuleNewsFeedModuleClosure1x16 : Function2<Scope, ParametersHolder, NewsfeedCache.Scope> {
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        NewsfeedCache.Scope()
}
