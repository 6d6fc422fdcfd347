/*
 * Returns a new ChannelsRepository.Scope on each call and ignores both arguments. That nested
 * Scope is a different type from the Koin Scope taken as the first argument.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsfeedModuleNewsFeedModuleClosure1x54 : Function2<Scope, ParametersHolder, ChannelsRepository.Scope> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ChannelsRepository.Scope =
        ChannelsRepository.Scope()
}
