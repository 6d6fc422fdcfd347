package com.belretec.messenger.chat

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
    }
}
