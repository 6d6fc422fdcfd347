/*
 * Builds the issue detail view model by resolving sixteen use cases from a Koin scope in a single
 * call. They cover loading the issue and its category, posting comments with attachments, rating
 * checks, permission checks, space settings, and the current user's identity and avatar. Nothing
 * is kept between calls, so each invocation performs every lookup again, and any sharing of
 * instances comes only from how the scope registers each type.
 */
package io.drasalio.ticketing.di

import androidx.lifecycle.ViewModel
import io.drasalio.core.domain.useCase.upload.UploadFileUseCase
import io.drasalio.core.domain.useCase.upload.UploadImageUseCase
import io.drasalio.core.domain.useCase.util.CopyFileToCacheUseCase
import io.drasalio.core.domain.useCase.util.GetFilenameFromUriUseCase
import io.drasalio.core.domain.useCase.util.PreviewLocalFileUseCase
import io.drasalio.core.domain.useCase.util.RemoveFileFromCacheUseCase
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.domain.useCase.GetUserFullNameUseCase
import io.drasalio.shared.common.domain.useCase.GetUserIdUseCase
import io.drasalio.shared.common.domain.useCase.RetrieveSpaceSettingsUseCase
import io.drasalio.ticketing.domain.usecase.CreateCommentUseCase
import io.drasalio.ticketing.domain.usecase.GetIssueByIdUseCase
import io.drasalio.ticketing.domain.usecase.GetUserAvatarUrlUseCase
import io.drasalio.ticketing.domain.usecase.category.GetCategoryByIdUseCase
import io.drasalio.ticketing.domain.usecase.rate.GetShouldBeRatedUseCase
import io.drasalio.ticketing.domain.usecase.rate.GetTicketRatingUseCase
import io.drasalio.ticketing.presentation.issueDetail.IssueDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as a two-argument function from scope and parameters to ViewModel, so it can be passed
 * wherever a ViewModel factory lambda of that shape is expected.
 */
class TicketingModuleTicketingModuleLambdaInlinedViewModelOfDefaultClosure24x3 : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Attachment handling reuses the upload, cache and filename use case types injected into the
     * issue creation view model, and adds a local file preview.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel = IssueDetailViewModel(
        getIssueById = scope.get<GetIssueByIdUseCase>(),
        createComment = scope.get<CreateCommentUseCase>(),
        uploadImage = scope.get<UploadImageUseCase>(),
        uploadFile = scope.get<UploadFileUseCase>(),
        copyFileToCache = scope.get<CopyFileToCacheUseCase>(),
        removeFileFromCache = scope.get<RemoveFileFromCacheUseCase>(),
        getCategoryById = scope.get<GetCategoryByIdUseCase>(),
        doesPermissionExist = scope.get<DoesPermissionExistUseCase>(),
        getTicketRating = scope.get<GetTicketRatingUseCase>(),
        shouldBeTicketRated = scope.get<GetShouldBeRatedUseCase>(),
        retrieveSpaceSettings = scope.get<RetrieveSpaceSettingsUseCase>(),
        getUserFullName = scope.get<GetUserFullNameUseCase>(),
        getUserId = scope.get<GetUserIdUseCase>(),
        getUserAvatarUrl = scope.get<GetUserAvatarUrlUseCase>(),
        getFilenameFromUri = scope.get<GetFilenameFromUriUseCase>(),
        previewLocalFileUseCase = scope.get<PreviewLocalFileUseCase>(),
    )
}
