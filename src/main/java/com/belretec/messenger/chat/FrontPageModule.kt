/*
 * Declares the Koin module that wires the front page. The Retrofit service, the repositories and
 * the interactor are singletons built once on first request, while the view models and
 * SearchFeature are factories. Each get() is resolved by the parameter type of the matching
 * provide function. Each definition is registered under its provider's declared return type, and
 * other constructors must request that type.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.frontpage.data.network.FrontPageService
import org.koin.dsl.module
import retrofit2.Retrofit

object FrontPageModule {

    val frontPageModule = module {
        // The Retrofit instance is resolved from the Koin graph the first time this single is
        // requested.
        single { provideFrontPageService(get()) }
        single { provideArticleRepository(get(), get()) }
        // The FrontPageViewModel built here is registered as GroupMarker. Every request for
        // GroupMarker receives this one instance, including the front page view model factory
        // below.
        single { provideArticleInteractor(get(), get(), get(), get(), get(), get(), get()) }
        single { provideCommentRepository(get(), get()) }
        // Factories build a new view model per injection, while the GroupMarker and
        // SocketAuthController they receive stay shared singletons.
        factory { provideFrontPageViewModel(get(), get(), get(), get(), get()) }
        factory { provideCategoryViewModel(get(), get()) }
        // Each injection of SearchFeature gets a new instance with no arguments.
        factory { provideNavigator() }
        factory { provideDetailViewModel(get(), get(), get()) }
    }

    fun provideFrontPageService(retrofit: Retrofit): FrontPageService {
        return retrofit.create(FrontPageService::class.java)
    }

    fun provideArticleRepository(service: FrontPageService, sessionPreferences: SessionPreferences): AllConversationsFetcher {
        return AllConversationsFetcher(service, sessionPreferences)
    }

    fun provideArticleInteractor(
        customerInfoUseCase: AuthComponent,
        repository: AllConversationsFetcher,
        allConversationsStateHolder: AllConversationsStateHolder,
        socketComponent: SocketComponent,
        formCapability: FormCapability,
        navigator: Cancelable,
        dispatcherProvider: DispatcherProvider
    ): GroupMarker {
        return FrontPageViewModel(customerInfoUseCase, repository, allConversationsStateHolder, socketComponent, formCapability, navigator, dispatcherProvider)
    }

    fun provideCommentRepository(service: SocketComponent, customerInfoUseCase: AuthComponent): SocketAuthController {
        // As a single, this controller is the same instance in every front page and detail view
        // model that takes a SocketAuthController.
        return SocketAuthController(service, customerInfoUseCase)
    }

    fun provideFrontPageViewModel(
        getFrontPageArticlesUseCase: GroupMarker,
        commentArticle: SocketAuthController,
        brandLogoProvider: BrandLogoProvider,
        navigator: DeferredNavigator,
        dispatcherProvider: DispatcherProvider
    ): BulletinBoardRouter {
        return BulletinBoardRouter(getFrontPageArticlesUseCase, commentArticle, brandLogoProvider, navigator, dispatcherProvider)
    }

    fun provideCategoryViewModel(
        brandLogoProvider: BrandLogoProvider,
        navigator: DeferredNavigator
    ): SettingsDependencies {
        return SettingsDependencies(brandLogoProvider, navigator)
    }

    fun provideNavigator(): SearchFeature {
        return SearchFeature()
    }

    fun provideDetailViewModel(
        commentArticle: SocketAuthController,
        navigator: DeferredNavigator,
        dispatcherProvider: DispatcherProvider
    ): ConversationViewModel {
        return ConversationViewModel(commentArticle, navigator, dispatcherProvider)
    }
}
