/*
 * Creates a NewsfeedCacheImpl from a NewsfeedCache.Scope and an AppEventBroadcaster, both resolved
 * from the Koin scope.
 */
package io.drasalio.newsfeed.di

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.newsfeed.data.NewsfeedCache
import io.drasalio.newsfeed.data.NewsfeedCacheImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): Any {
        // Arguments are positional, so their order must match the NewsfeedCacheImpl constructor.
        // The Scope requested here is the type built by NewsfeedModuleNewsFeedModuleClosure1x16.
        return NewsfeedCacheImpl(
            koinScope.get<NewsfeedCache.Scope>(),
            koinScope.get<AppEventBroadcaster>()
        )
    }
}
