package io.drasalio.documents.di

import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.documents.api.DocumentsApi
import io.drasalio.documents.data.DocumentsRepository
import io.drasalio.documents.data.DocumentsRepositoryImpl
import io.drasalio.documents.domain.usecase.GetCategoriesUseCase
import io.drasalio.documents.domain.usecase.GetCategoriesUseCaseImpl
import io.drasalio.documents.domain.usecase.GetDocumentByIdUseCase
import io.drasalio.documents.domain.usecase.GetDocumentByIdUseCaseImpl
import io.drasalio.documents.domain.usecase.GetDocumentUrlUseCase
import io.drasalio.documents.domain.usecase.GetDocumentUrlUseCaseImpl
import io.drasalio.documents.domain.usecase.GetDocumentsUseCase
import io.drasalio.documents.domain.usecase.GetDocumentsUseCaseImpl
import io.drasalio.documents.presentation.DocumentDetailFragmentViewModel
import io.drasalio.documents.presentation.DocumentsListFragmentViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module of the documents feature: the API client built by ApiServiceCreator, the repository,
 * the use cases, and the list and detail view models (the detail one takes the document id that
 * its fragment passes as a parameter).
 */
val documentsModule = module {
    single { get<ApiServiceCreator>().createApiService(DocumentsApi::class) }
    singleOf(::DocumentsRepositoryImpl) bind DocumentsRepository::class
    factoryOf(::GetDocumentsUseCaseImpl) bind GetDocumentsUseCase::class
    factoryOf(::GetCategoriesUseCaseImpl) bind GetCategoriesUseCase::class
    factoryOf(::GetDocumentByIdUseCaseImpl) bind GetDocumentByIdUseCase::class
    factoryOf(::GetDocumentUrlUseCaseImpl) bind GetDocumentUrlUseCase::class
    viewModelOf(::DocumentsListFragmentViewModel)
    viewModel { (documentId: String) ->
        DocumentDetailFragmentViewModel(documentId, get(), get(), get(), get())
    }
}
