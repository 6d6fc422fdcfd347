/*
 * Declares the Koin module that wires the chat feature: view models first, then conversation
 * repositories and use cases, then the stack for images in text messages. Repositories and the
 * images API are singletons, so every use case and view model that receives them shares one
 * instance. Use cases and the repository scope are factories, built anew on each injection.
 * Firebase clients come from the private helpers below the module. The images API is built from an
 * ApiServiceCreator that this module does not define, so it must be resolvable elsewhere in the
 * Koin graph.
 */
package io.drasalio.chat.di

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import io.drasalio.chat.data.ConversationsRepository
import io.drasalio.chat.data.ConversationsRepositoryImpl
import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.data.FirebaseRepositoryImpl
import io.drasalio.chat.data.ImagesRepository
import io.drasalio.chat.data.ImagesRepositoryImpl
import io.drasalio.chat.data.api.ImagesApi
import io.drasalio.chat.domain.useCase.DeleteConversationUseCase
import io.drasalio.chat.domain.useCase.DeleteConversationUseCaseImpl
import io.drasalio.chat.domain.useCase.ImagesUseCase
import io.drasalio.chat.domain.useCase.ImagesUseCaseImpl
import io.drasalio.chat.domain.useCase.ReportMessageUseCase
import io.drasalio.chat.domain.useCase.ReportMessageUseCaseImpl
import io.drasalio.chat.domain.useCase.StartConversationUseCase
import io.drasalio.chat.domain.useCase.StartConversationUseCaseImpl
import io.drasalio.chat.domain.useCase.conversations.FetchConversationParticipantsDetailsUseCase
import io.drasalio.chat.domain.useCase.conversations.FetchConversationParticipantsDetailsUseCaseImpl
import io.drasalio.chat.domain.useCase.conversations.GetConversationByIdUseCase
import io.drasalio.chat.domain.useCase.conversations.GetConversationByIdUseCaseImpl
import io.drasalio.chat.domain.useCase.conversations.GetConversationsUseCase
import io.drasalio.chat.domain.useCase.conversations.GetConversationsUseCaseImpl
import io.drasalio.chat.domain.useCase.group.HideConversationUseCase
import io.drasalio.chat.domain.useCase.group.HideConversationUseCaseImpl
import io.drasalio.chat.domain.useCase.group.MuteConversationUseCase
import io.drasalio.chat.domain.useCase.group.MuteConversationUseCaseImpl
import io.drasalio.chat.domain.useCase.messages.ObserveMessagesUseCase
import io.drasalio.chat.domain.useCase.messages.ObserveMessagesUseCaseImpl
import io.drasalio.chat.domain.useCase.messages.ObserveUserMessagesUseCase
import io.drasalio.chat.domain.useCase.messages.ObserveUserMessagesUseCaseImpl
import io.drasalio.chat.domain.useCase.messages.ResetUnreadCountUseCase
import io.drasalio.chat.domain.useCase.messages.ResetUnreadCountUseCaseImpl
import io.drasalio.chat.domain.useCase.messages.SendMessageUseCase
import io.drasalio.chat.domain.useCase.messages.SendMessageUseCaseImpl
import io.drasalio.chat.presentation.conversation.ConversationFragmentViewModel
import io.drasalio.chat.presentation.conversationList.ConversationListViewModel
import io.drasalio.chat.presentation.groupEdit.GroupEditViewModel
import io.drasalio.core.network.ApiServiceCreator
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val chatModule = module {

    // The caller supplies the id as a parameter when requesting this view model, and the two get()
    // calls resolve the other constructor arguments by type. Requesting it without a String
    // parameter fails when Koin tries to destructure the parameters.
    viewModel { (id: String) ->
        GroupEditViewModel(id, get(), get())
    }
    // Same pattern as above: the caller passes the id, and three more dependencies are resolved by
    // type.
    viewModel { (id: String) ->
        ConversationListViewModel(id, get(), get(), get())
    }


    // With viewModelOf, Koin resolves each constructor argument itself, so adding a constructor
    // parameter only needs a matching definition in the graph.
    viewModelOf(::ConversationFragmentViewModel)

    // As a factory, each injection calls create() again, so consumers never share a RepoScope
    // instance.
    factory {
        ConversationsRepository.RepoScope.create()
    }

    // There is one ConversationsRepositoryImpl for the whole app, and bind lets it be injected by
    // its interface type.
    singleOf(::ConversationsRepositoryImpl) bind ConversationsRepository::class

    // An explicit lambda is used because Firestore and Functions come from the helpers below
    // rather than from the graph. Only the third argument is resolved by type.
    single<FirebaseRepository> { FirebaseRepositoryImpl(provideFirestore(), provideFunctions(), get()) }
    // Each injection of a use case builds a new object, but its singleton dependencies are still
    // shared.
    factoryOf(::StartConversationUseCaseImpl) bind StartConversationUseCase::class
    factoryOf(::FetchConversationParticipantsDetailsUseCaseImpl) bind
        FetchConversationParticipantsDetailsUseCase::class
    factoryOf(::GetConversationByIdUseCaseImpl) bind GetConversationByIdUseCase::class
    factoryOf(::GetConversationsUseCaseImpl) bind GetConversationsUseCase::class
    factoryOf(::HideConversationUseCaseImpl) bind HideConversationUseCase::class
    factoryOf(::MuteConversationUseCaseImpl) bind MuteConversationUseCase::class
    factoryOf(::DeleteConversationUseCaseImpl) bind DeleteConversationUseCase::class
    factoryOf(::ObserveMessagesUseCaseImpl) bind ObserveMessagesUseCase::class
    factoryOf(::ObserveUserMessagesUseCaseImpl) bind ObserveUserMessagesUseCase::class
    factoryOf(::ResetUnreadCountUseCaseImpl) bind ResetUnreadCountUseCase::class
    factoryOf(::SendMessageUseCaseImpl) bind SendMessageUseCase::class
    factoryOf(::ReportMessageUseCaseImpl) bind ReportMessageUseCase::class


    //Text Messages Images
    single {
        // A single definition means the service is created only once from the injected creator.
        provideImagesApi(get())
    }

    singleOf(::ImagesRepositoryImpl) bind ImagesRepository::class

    factoryOf(::ImagesUseCaseImpl) bind ImagesUseCase::class

}

/**
 * getInstance returns the shared default-app Firestore, so this wrapper never creates a second
 * client.
 */
private fun provideFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

/**
 * Callable functions are bound to the region from getRegion, so functions deployed in another
 * region are not reached through this client.
 */
private fun provideFunctions(): FirebaseFunctions = FirebaseFunctions.getInstance(getRegion())

private fun getRegion(): String = "us-central1"

/**
 * Service creation is delegated to the creator, which builds an implementation of the ImagesApi
 * interface.
 */
private fun provideImagesApi(apiCreator: ApiServiceCreator): ImagesApi {
    return apiCreator.createApiService(ImagesApi::class)
}
