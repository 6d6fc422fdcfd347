package com.belretec.messenger.chat

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService
import com.belretec.knowledgebase.native_.data.network.NativeKnowledgeBaseService
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The knowledge base's definitions, which the front page and the knowledge-base screens load into
 * the messenger's Koin before they resolve their view models. Written from its users, as no file
 * declares it: the native service on the messenger's Retrofit, and one repository (its caches and
 * the session's help center and collection ids) for the screens.
 */
object KnowledgeBaseModule {
    val knowledgeBaseModule = module {
        single { get<Retrofit>().create(NativeKnowledgeBaseService::class.java) }
        single { KnowledgeBaseRepository(get(), get(), get<Cancelable>() as SettingsRepositoryImpl2) }
        factory { ArticleSearchViewModel(get(), get(), get(), get()) }
        factory { SearchArticlesViewModel(get(), get(), get(), get(), if ((get<Cancelable>() as SettingsRepositoryImpl2).hasElevioKnowledgeBase) get() else null) }
        factory { ArticleDetailsViewModel(get(), get(), get(), get()) }
        factory { ContextSuggestionsViewModel(get(), get(), get()) }
        // The Elevio knowledge base (KnowledgeBaseType.Elevio) and its screens.
        single { get<Retrofit>().create(KnowledgeBaseService::class.java) }
        single { get<Retrofit>().create(KnowledgeBaseSettingsService::class.java) }
        single<ContextAwareRepository> {
            CommentSubmitter(get(), get(), get<ActionMarker>() as AuthPreferences, get<Cancelable>() as SettingsRepositoryImpl2)
        }
        factory { ArticleViewModel(get(), get(), get(), get()) }
        factory { HomeViewModel(get(), get(), get(), get(), get<ActionMarker>() as AuthPreferences, get()) }
        factory { ArticleSuggestionViewModel(get(), get<Cancelable>() as SettingsRepositoryImpl2, get()) }
    }
}
