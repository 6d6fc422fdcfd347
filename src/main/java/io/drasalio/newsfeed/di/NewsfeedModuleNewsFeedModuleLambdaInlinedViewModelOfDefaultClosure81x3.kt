/*
 * Builds a CommentsFragmentViewModel for Koin by resolving eleven dependencies from the scope and
 * passing them positionally to its constructor. The class is a function from Scope and
 * ParametersHolder to the base ViewModel type, so Koin can call it as the factory for this view
 * model. All lookups run in order before the constructor is reached, and each invoke returns a new
 * instance.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaLauncherBottomPaddingUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomBottomPaddingUseCase
import io.drasalio.core.domain.useCase.permissions.GetNewsfeedActionsUseCase
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.domain.usecase.commentPost.DeleteCommentUseCase
import io.drasalio.newsfeed.domain.usecase.commentPost.GetPostCommentsUseCase
import io.drasalio.newsfeed.domain.usecase.commentPost.LeaveCommentUseCase
import io.drasalio.newsfeed.domain.usecase.reportComment.ReportCommentUseCase
import io.drasalio.newsfeed.presentation.comments.CommentsFragmentViewModel
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x3 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Koin's get throws if any of these types lacks a definition in the scope, so no partially
        // built view model can result. Types such as SettingsRepository are resolved the same way
        // in other factories here. Whether those factories receive one shared object depends on
        // the module's definition.
        val getPostCommentsUseCase = scope.get<GetPostCommentsUseCase>()
        val resources = scope.get<AppResources>()
        val leaveCommentUseCase = scope.get<LeaveCommentUseCase>()
        val deleteCommentUseCase = scope.get<DeleteCommentUseCase>()
        val repository = scope.get<SettingsRepository>()
        val doesPermissionExistUseCase = scope.get<DoesPermissionExistUseCase>()
        val getNewsfeedActionsUseCase = scope.get<GetNewsfeedActionsUseCase>()
        val reportCommentUseCase = scope.get<ReportCommentUseCase>()
        val updateIntercomBottomPaddingUseCase = scope.get<UpdateIntercomBottomPaddingUseCase>()
        val updateDixaLauncherBottomPaddingUseCase = scope.get<UpdateDixaLauncherBottomPaddingUseCase>()
        val getPersonUseCase = scope.get<GetPersonUseCase>()
        // The argument order mirrors the constructor's parameter order, which differs from the
        // import order. Reordering or adding a constructor parameter means updating this call to
        // match.
        return CommentsFragmentViewModel(
            getPostCommentsUseCase,
            resources,
            leaveCommentUseCase,
            deleteCommentUseCase,
            repository,
            doesPermissionExistUseCase,
            getNewsfeedActionsUseCase,
            reportCommentUseCase,
            updateIntercomBottomPaddingUseCase,
            updateDixaLauncherBottomPaddingUseCase,
            getPersonUseCase,
        )
    }
}
