/*
 * Constructs the issue creation view model by resolving eight use cases from a Koin scope and
 * passing them as named arguments. The view model receives its issue creation, settings, category
 * and attachment-handling collaborators in a single call.
 */
package io.drasalio.ticketing.di

import androidx.lifecycle.ViewModel
import io.drasalio.core.domain.useCase.upload.UploadFileUseCase
import io.drasalio.core.domain.useCase.upload.UploadImageUseCase
import io.drasalio.core.domain.useCase.util.CopyFileToCacheUseCase
import io.drasalio.core.domain.useCase.util.GetFilenameFromUriUseCase
import io.drasalio.core.domain.useCase.util.RemoveFileFromCacheUseCase
import io.drasalio.shared.common.domain.useCase.RetrieveSpaceSettingsUseCase
import io.drasalio.ticketing.domain.usecase.CreateIssueUseCase
import io.drasalio.ticketing.domain.usecase.category.GetTicketCategoriesForTargetUseCase
import io.drasalio.ticketing.presentation.createIssue.CreateIssueViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedViewModelOfDefaultClosure24x2 : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The category use case is the same type injected into the issues list view model. Named
     * arguments keep the wiring correct if the constructor's parameter order changes, and any
     * unresolved type aborts construction with a Koin lookup exception.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel = CreateIssueViewModel(
        createIssue = scope.get<CreateIssueUseCase>(),
        retrieveSpaceSettings = scope.get<RetrieveSpaceSettingsUseCase>(),
        getAvailableCategories = scope.get<GetTicketCategoriesForTargetUseCase>(),
        getFilenameFromUri = scope.get<GetFilenameFromUriUseCase>(),
        copyFileToCache = scope.get<CopyFileToCacheUseCase>(),
        removeFileFromCache = scope.get<RemoveFileFromCacheUseCase>(),
        uploadImage = scope.get<UploadImageUseCase>(),
        uploadFile = scope.get<UploadFileUseCase>(),
    )
}
