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

/**
 * Factory for CreateIssueViewModel; the parameters holder is unused, so the screen gets no
 * caller-supplied arguments through injection.
 */
class TicketingModuleTicketingModuleLambdaInlinedViewModelOfDefaultClosure24x2 : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Eight separate lookups run in argument order; the first unregistered type throws and stops
     * construction, so every upload and cache use case must be declared in some loaded module.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel = CreateIssueViewModel(
        createIssueUseCase = scope.get<CreateIssueUseCase>(),
        retrieveSpaceSettingsUseCase = scope.get<RetrieveSpaceSettingsUseCase>(),
        getTicketCategoriesForTargetUseCase = scope.get<GetTicketCategoriesForTargetUseCase>(),
        getFilenameFromUriUseCase = scope.get<GetFilenameFromUriUseCase>(),
        copyFileToCacheUseCase = scope.get<CopyFileToCacheUseCase>(),
        removeFileFromCacheUseCase = scope.get<RemoveFileFromCacheUseCase>(),
        uploadImageUseCase = scope.get<UploadImageUseCase>(),
        uploadFileUseCase = scope.get<UploadFileUseCase>(),
    )
}
