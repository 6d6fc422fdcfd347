/*
 * Builds a NewsfeedDetailFragmentViewModel for Koin by resolving thirteen dependencies from the
 * scope and handing them to its constructor. The class is a function from Scope and
 * ParametersHolder to the base ViewModel type, which is the shape Koin expects for a factory. Each
 * dependency is looked up in turn, top to bottom, before the constructor runs. Each call of invoke
 * creates a fresh view model. Whether the dependencies are shared or new depends on how each type
 * is defined in the module.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaLauncherBottomPaddingUseCase
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelByIdUseCase
import io.drasalio.newsfeed.domain.usecase.deletePost.DeletePostUseCase
import io.drasalio.newsfeed.domain.usecase.getPost.GetPostUseCase
import io.drasalio.newsfeed.domain.usecase.joinEvent.JoinEventUseCase
import io.drasalio.newsfeed.domain.usecase.likePost.LikePostUseCase
import io.drasalio.newsfeed.domain.usecase.participant.GetParticipantsUseCase
import io.drasalio.newsfeed.domain.usecase.pollVote.VotePollUseCase
import io.drasalio.newsfeed.domain.usecase.reportPost.ReportPostUseCase
import io.drasalio.newsfeed.presentation.post.NewsfeedDetailFragmentViewModel
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.feature.newsfeed.domain.usecase.SaveEventToCalendarUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x2 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Resolution stops at the first type that has no definition in the scope, because Koin's
        // get throws. A single missing binding anywhere in this list therefore prevents the view
        // model from being created.
        val resources = scope.get<AppResources>()
        val likePostUseCase = scope.get<LikePostUseCase>()
        val doesPermissionExistUseCase = scope.get<DoesPermissionExistUseCase>()
        val reportPostUseCase = scope.get<ReportPostUseCase>()
        val votePollUseCase = scope.get<VotePollUseCase>()
        val deletePostUseCase = scope.get<DeletePostUseCase>()
        val getPostUseCase = scope.get<GetPostUseCase>()
        val repository = scope.get<SettingsRepository>()
        val getParticipantsUseCase = scope.get<GetParticipantsUseCase>()
        val joinEventUseCase = scope.get<JoinEventUseCase>()
        val updateDixaLauncherBottomPaddingUseCase = scope.get<UpdateDixaLauncherBottomPaddingUseCase>()
        val getChannelByIdUseCase = scope.get<GetChannelByIdUseCase>()
        val saveEventToCalendarUseCase = scope.get<SaveEventToCalendarUseCase>()
        // Arguments are passed by position, so any change to the constructor's parameter list
        // needs the same change in this call, in the same order.
        return NewsfeedDetailFragmentViewModel(
            resources,
            likePostUseCase,
            doesPermissionExistUseCase,
            reportPostUseCase,
            votePollUseCase,
            deletePostUseCase,
            getPostUseCase,
            repository,
            getParticipantsUseCase,
            joinEventUseCase,
            updateDixaLauncherBottomPaddingUseCase,
            getChannelByIdUseCase,
            saveEventToCalendarUseCase,
        )
    }
}
