/*
 * Supplies Koin with a ChannelFilterViewModel; it needs nothing from the scope, so each call
 * simply constructs a new instance.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.newsfeed.presentation.channelfilter.ChannelFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x4 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return ChannelFilterViewModel()
    }
}
