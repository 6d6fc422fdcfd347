package com.belretec.messenger.chat

import com.belretec.messenger.chat.data.network.ChatService
import com.belretec.messenger.chat.data.network.FileUploadService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin module wiring chat components; every get() resolves from the graph, so each constructor
 * dependency must be declared in some loaded module.
 */
object DependencyModule {

    // The Koin Module with our components
    val module = module {
        // Chat ViewModel will be created when needed.
        viewModel {
            // One ViewModel per chat screen's store, cleared when the screen goes for good.
            ChatSearchViewModel(
                component = get(),
                settingsComponent = get(),
                authRepository = get(),
                settingsRepository = get(),
                navigationRouter = get(),
                knowledgeBaseRepository = get(),
                nativeKnowledgeBaseRepository = get(),
                dispatchers = get(),
            )
        }

        // Category ViewModel will be created when needed.
        factory { CategoryViewModel(get(), get()) }

        // Single scope keeps one store for the whole graph, so unsent messages are shared by every
        // consumer.
        single { UnsentMessageStore(get(), get()) }

        single { ChatComponent(get(), get(), get(), get<AllConversationsStateHolder>() as ChatStateStore, get(), get(), get<AuthComponent>() as VerificationController) }

        // Provides chat repository
        single<CommandMarker> { MessengerChatRepository(get(), Helpers(), get(), get<FileOperations>() as FieldMarker, get<SessionPreferences>() as SessionRepository, get(), get(), get()) }

        // One shared reducer instance, created on first request.
        single { MessageStateReducer(get()) }

        // Provides attachment downloader
        single<AttachmentDownloader> { AttachmentDownloader(get(), get(), get()) }

        // Chat file upload service
        single { get<Retrofit>().create(FileUploadService::class.java) }

        // Chat service
        single { get<Retrofit>().create(ChatService::class.java) }
    }
}
