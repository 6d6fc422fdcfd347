/*
 * Registers the newsfeed feature's dependency graph with Koin. View models come first, followed by
 * the network services, cache, repositories, use cases and paging pieces they consume. Koin
 * resolves each definition only when it is first requested, so the order of declarations here does
 * not matter, but every get() must find a matching definition in this module or in another loaded
 * one. Runtime values such as a post id, a filter or a date range reach view models and paging
 * objects through parametersOf, which Koin hands over by position. Repositories, most API services
 * and the channels scope are singles shared by all consumers, while use cases, paging providers
 * and sources, the channels API and the newsfeed cache are factories rebuilt on each request.
 */
package io.drasalio.newsfeed.di

import com.google.gson.Gson

import io.drasalio.core.domain.useCase.permissions.GetNewsfeedActionsUseCase
import io.drasalio.core.domain.useCase.upload.UploadImageUseCase
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.api.ChannelsApi
import io.drasalio.newsfeed.api.ChannelsApiImpl
import io.drasalio.newsfeed.api.EventsApi
import io.drasalio.newsfeed.api.EventsApiImpl
import io.drasalio.newsfeed.api.LikesApi
import io.drasalio.newsfeed.api.NewsfeedApi
import io.drasalio.newsfeed.api.UnsplashApi
import io.drasalio.newsfeed.api.WelcomeScreenApi
import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.data.ChannelsRepositoryImpl
import io.drasalio.newsfeed.data.EventsRepository
import io.drasalio.newsfeed.data.EventsRepositoryImpl
import io.drasalio.newsfeed.data.LikesRepository
import io.drasalio.newsfeed.data.LikesRepositoryImpl
import io.drasalio.newsfeed.data.NewsfeedCache
import io.drasalio.newsfeed.data.NewsfeedCacheImpl
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.NewsfeedRepositoryImpl
import io.drasalio.newsfeed.data.unsplash.UnsplashRepository
import io.drasalio.newsfeed.data.unsplash.UnsplashRepositoryImpl
import io.drasalio.newsfeed.data.welcomeScreen.WelcomeScreenRepository
import io.drasalio.newsfeed.data.welcomeScreen.WelcomeScreenRepositoryImpl
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.domain.paging.CalendarPagingProvider
import io.drasalio.newsfeed.domain.paging.CalendarPagingSource
import io.drasalio.newsfeed.domain.paging.ChannelPagingDataProvider
import io.drasalio.newsfeed.domain.paging.ChannelPagingDataSource
import io.drasalio.newsfeed.domain.paging.EventPagingProvider
import io.drasalio.newsfeed.domain.paging.EventPagingSource
import io.drasalio.newsfeed.domain.paging.NewsfeedPagingProvider
import io.drasalio.newsfeed.domain.paging.NewsfeedPagingSource
import io.drasalio.newsfeed.domain.usecase.GetCalendarUseCase
import io.drasalio.newsfeed.domain.usecase.GetNewsfeedListUseCase
import io.drasalio.newsfeed.domain.usecase.channels.AllowNotificationsToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.DisableNotificationsToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelByIdUseCase
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelFlowByIdUseCase
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelsForTargetUseCase
import io.drasalio.newsfeed.domain.usecase.channels.GetFilledChannelsUseCase
import io.drasalio.newsfeed.domain.usecase.channels.GetMyChannelsUseCase
import io.drasalio.newsfeed.domain.usecase.channels.GetSubscribedChannelIdsUseCase
import io.drasalio.newsfeed.domain.usecase.channels.GetSubscribedChannelsUseCase
import io.drasalio.newsfeed.domain.usecase.channels.SubscribeToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.UnsubscribeToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.commentPost.DeleteCommentUseCase
import io.drasalio.newsfeed.domain.usecase.commentPost.DeleteCommentUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.commentPost.GetPostCommentsUseCase
import io.drasalio.newsfeed.domain.usecase.commentPost.GetPostCommentsUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.commentPost.LeaveCommentUseCase
import io.drasalio.newsfeed.domain.usecase.commentPost.LeaveCommentUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.createPost.CreatePostUseCase
import io.drasalio.newsfeed.domain.usecase.createPost.CreatePostUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.deletePost.DeletePostUseCase
import io.drasalio.newsfeed.domain.usecase.deletePost.DeletePostUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.editPost.EditPostUseCase
import io.drasalio.newsfeed.domain.usecase.editPost.EditPostUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.events.GetEventsForMonthUseCase
import io.drasalio.newsfeed.domain.usecase.events.GetEventsForMonthUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.events.GetEventsUseCase
import io.drasalio.newsfeed.domain.usecase.events.GetEventsUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.getCalendarEvent.GetCalendarEventUseCase
import io.drasalio.newsfeed.domain.usecase.getCalendarEvent.GetCalendarEventUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.getPost.GetPostUseCase
import io.drasalio.newsfeed.domain.usecase.getPost.GetPostUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.getTags.GetTagsUseCase
import io.drasalio.newsfeed.domain.usecase.getTags.GetTagsUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.image.GetPostImageUseCase
import io.drasalio.newsfeed.domain.usecase.image.GetPostImageUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.joinEvent.JoinEventUseCase
import io.drasalio.newsfeed.domain.usecase.joinEvent.JoinEventUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.likePost.LikePostUseCase
import io.drasalio.newsfeed.domain.usecase.likePost.LikePostUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.likesList.GetLikesListUseCase
import io.drasalio.newsfeed.domain.usecase.likesList.GetLikesListUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.likesList.paging.LikesPagingProvider
import io.drasalio.newsfeed.domain.usecase.likesList.paging.LikesPagingSource
import io.drasalio.newsfeed.domain.usecase.participant.GetParticipantsUseCase
import io.drasalio.newsfeed.domain.usecase.participant.GetParticipantsUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.pollVote.VotePollUseCase
import io.drasalio.newsfeed.domain.usecase.pollVote.VotePollUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.reportComment.ReportCommentUseCase
import io.drasalio.newsfeed.domain.usecase.reportComment.ReportCommentUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.reportPost.ReportPostUseCase
import io.drasalio.newsfeed.domain.usecase.reportPost.ReportPostUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.unsplash.UnsplashUseCase
import io.drasalio.newsfeed.domain.usecase.unsplash.UnsplashUseCaseImpl
import io.drasalio.newsfeed.domain.usecase.welcomeScreen.GetWelcomeScreenUseCase
import io.drasalio.newsfeed.domain.usecase.welcomeScreen.GetWelcomeScreenUseCaseImpl
import io.drasalio.newsfeed.presentation.channelfilter.ChannelFilterViewModel
import io.drasalio.newsfeed.presentation.channels.detail.ChannelDetailViewModel
import io.drasalio.newsfeed.presentation.channels.discover.DiscoverChannelsViewModel
import io.drasalio.newsfeed.presentation.comments.CommentsFragmentViewModel
import io.drasalio.newsfeed.presentation.createPost.CreatePostFragmentViewModel
import io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashFragmentViewModel
import io.drasalio.newsfeed.presentation.eventCalendar.EventCalendarViewModel
import io.drasalio.newsfeed.presentation.eventList.EventListItemViewModel
import io.drasalio.newsfeed.presentation.eventList.EventListViewModel
import io.drasalio.newsfeed.presentation.likes.LikesListFragmentViewModel
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.newsfeed.presentation.newsfeedList.NewsfeedFragmentViewModel
import io.drasalio.newsfeed.presentation.newsfeedList.item.PostItemViewModel
import io.drasalio.newsfeed.presentation.phone.PhoneDialogViewModel
import io.drasalio.newsfeed.presentation.post.NewsfeedDetailFragmentViewModel
import io.drasalio.newsfeed.presentation.postDetails.CalendarEventDetailsViewModel
import io.drasalio.newsfeed.presentation.votes.VotesViewModel
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.feature.newsfeed.domain.usecase.SaveEventToCalendarUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.datetime.Instant

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Definitions inside this block run only when Koin resolves them, not when this value is built.
 */
val newsFeedModule: Module = module {

    // viewModelOf fills every constructor parameter with get(), so a new constructor parameter
    // needs a matching definition somewhere in the graph but no edit on this line.
    viewModelOf(::NewsfeedFragmentViewModel)

    // The caller must pass exactly one NewsfeedPostViewItem through parametersOf; a missing or
    // wrongly typed value fails at resolution. Every other argument comes from the graph, and some
    // of them, such as resources and settings, are not declared in this module and must come from
    // another loaded one.
    viewModel { (item: NewsfeedPostViewItem) ->
        PostItemViewModel(
            post = item,
            resources = get(),
            likePostUseCase = get(),
            doesPermissionExist = get(),
            reportPostUseCase = get(),
            postDeletePostUseCase = get(),
            getPostUseCase = get(),
            settings = get(),
            getParticipantsUseCase = get(),
            joinEventUseCase = get(),
            getChannelByIdUseCase = get(),
            saveEventToCalendar = get(),
        )
    }

    // Parameters are taken by position, so the caller passes the String first and the PostType
    // second, and the String becomes editingPostId. Swapping them makes Koin's typed destructuring
    // fail with a cast error.
    viewModel { (type: String, postType: PostType) ->
        CreatePostFragmentViewModel(
            editingPostId = type,
            initialPostType = postType,
            settings = get(),
            createPostUseCase = get(),
            getPostUseCase = get(),
            editPostUseCase = get(),
            uploadImageUseCase = get(),
            resources = get(),
            doesPermissionExist = get(),
            getNewsfeedActions = get(),
            unsplashUseCase = get(),
            getFilledChannelsUseCase = get(),
        )
    }

    // Like the other viewModelOf lines, these view models take no runtime arguments; all of their
    // constructor parameters come from the graph.
    viewModelOf(::NewsfeedDetailFragmentViewModel)
    viewModelOf(::CommentsFragmentViewModel)

    viewModelOf(::ChannelFilterViewModel)
    viewModelOf(::DiscoverChannelsViewModel)

    // channelId is the only runtime value. The channel use cases injected here are factories
    // declared in the Channels region below.
    viewModel { (channelId: String) ->
        ChannelDetailViewModel(
            channelId = channelId,
            getChannelDetail = get(),
            subscribeToChannelUC = get(),
            unsubscribeToChannelUC = get(),
            allowNotificationsToChannelUC = get(),
            disableNotificationsToChannelUC = get(),
            doesPermissionExist = get(),
        )
    }
    viewModelOf(::PhoneDialogViewModel)

    // The single constructor argument is resolved by its declared type.
    viewModel { UnsplashFragmentViewModel(get()) }
    // The post id is captured by the pager lambda and forwarded to LikesPagingSource, which
    // forwards it again to LikesPagingProvider. A likes list opened for post "42" therefore only
    // ever builds sources and providers for "42".
    viewModel { (postId: String) ->
        LikesListFragmentViewModel(
            postId = postId,
            likesPager = DefaultPager {
                // This lookup runs whenever DefaultPager invokes the lambda, and because
                // LikesPagingSource is a factory, each invocation yields a new source instead of a
                // reused one.
                get<LikesPagingSource> { parametersOf(postId) }
            },
        )
    }
    // The incoming String is used as calendarEventId, so callers pass a calendar event id here,
    // whatever the parameter is called.
    viewModel { (postId: String) ->
        CalendarEventDetailsViewModel(
            calendarEventId = postId,
            getCalendarEventUseCase = get(),
        )
    }

    viewModelOf(::VotesViewModel)

    // A single gives one NewsfeedApi per Koin container. It is created on first use and shared by
    // everything that injects it.
    single<NewsfeedApi> { provideApi(get()) }
    // Unlike the backend services, this one is built with an explicit external base URL.
    single<UnsplashApi> { provideUnsplashApi(get()) }

    // A factory, so a fresh NewsfeedCache.Scope is produced on every resolution from the
    // definition object passed here. The channels scope below is a single by contrast.
    factory<NewsfeedCache.Scope>(definition = NewsfeedModuleNewsFeedModuleClosure1x16)
    // factoryOf plus bind registers NewsfeedCacheImpl under NewsfeedCache as well. Each request
    // returns a new instance, so state kept directly in the cache is not shared between consumers.
    factoryOf(::NewsfeedCacheImpl) bind NewsfeedCache::class

    // Repositories are singles, so any state they hold is seen by every use case and view model
    // that injects them.
    singleOf(::NewsfeedRepositoryImpl) bind NewsfeedRepository::class
    singleOf(::UnsplashRepositoryImpl) bind UnsplashRepository::class
    // factoryOf builds a new use case per request and resolves its constructor by parameter type.
    factoryOf(::GetNewsfeedListUseCase)
    factoryOf(::GetCalendarUseCase)
    // Positional get() calls are each resolved by the type of the parameter in that slot. If an
    // implementation has two parameters of the same type and they are reordered, the values swap
    // without any error.
    factory<CreatePostUseCase> { CreatePostUseCaseImpl(get(), get()) }
    factory<GetPostUseCase> { GetPostUseCaseImpl(get(), get(), get(), get()) }
    factory<LikePostUseCase> { LikePostUseCaseImpl(get(), get(), get(), get()) }
    factory<JoinEventUseCase> { JoinEventUseCaseImpl(get(), get(), get(), get(), get()) }
    factory<LeaveCommentUseCase> { LeaveCommentUseCaseImpl(get(), get(), get(), get()) }
    factory<DeleteCommentUseCase> { DeleteCommentUseCaseImpl(get(), get(), get()) }
    factory<GetParticipantsUseCase> { GetParticipantsUseCaseImpl(get(), get()) }
    factory<GetPostCommentsUseCase> { GetPostCommentsUseCaseImpl(get(), get(), get()) }
    // Named arguments keep the four dependencies bound to the right parameters even if the
    // constructor order changes. No Gson definition appears in this module, so another loaded
    // module must supply it.
    factory<VotePollUseCase> {
        VotePollUseCaseImpl(
            newsfeedRepository = get(),
            gson = get(),
            resources = get(),
            settings = get(),
        )
    }
    factory<GetPostImageUseCase> { GetPostImageUseCaseImpl(get(), get(), get()) }
    factory<DeletePostUseCase> { DeletePostUseCaseImpl(get(), get(), get(), get()) }
    // androidContext() throws unless Koin was started with an Android context, so this use case
    // cannot be resolved without one, for example in a plain JVM test.
    factory<UnsplashUseCase> { UnsplashUseCaseImpl(get(), androidContext(), get(), get()) }
    factory<EditPostUseCase> { EditPostUseCaseImpl(get(), get(), get()) }
    factory<ReportCommentUseCase> { ReportCommentUseCaseImpl(get(), get(), get()) }
    factory<ReportPostUseCase> { ReportPostUseCaseImpl(get(), get(), get(), get()) }
    factory<GetTagsUseCase> { GetTagsUseCaseImpl(get(),get()) }
    // bind exposes the implementation under GetCalendarEventUseCase, the type
    // CalendarEventDetailsViewModel receives through get().
    factoryOf(::GetCalendarEventUseCaseImpl) bind GetCalendarEventUseCase::class

    // The welcome screen stack follows the same pattern as the newsfeed stack: the API and
    // repository are singles and the use case is a factory.
    single<WelcomeScreenApi> { provideWelcomeScreenApi(get()) }
    single<WelcomeScreenRepository> { WelcomeScreenRepositoryImpl(get(), get()) }
    factory<GetWelcomeScreenUseCase> { GetWelcomeScreenUseCaseImpl(get(), get(), get()) }

    single<LikesApi> { provideLikesApi(get()) }
    // The trailing block form of bind has the same effect as the infix bind used elsewhere: it
    // adds LikesRepository as a secondary type for the single.
    singleOf(::LikesRepositoryImpl) { bind<LikesRepository>() }
    factoryOf(::GetLikesListUseCaseImpl) { bind<GetLikesListUseCase>() }
    // The post id must be supplied by whoever requests the provider, as the LikesPagingSource
    // definition below does; the remaining constructor argument comes from the graph.
    factory { (postId: String) -> LikesPagingProvider(postId, get()) }
    // Requesting the provider with parametersOf keeps the post id flowing, so a source requested
    // with "42" gets a provider for "42" as well.
    factory { (postId: String) ->
        LikesPagingSource(
            get<LikesPagingProvider> { parametersOf(postId) },
        )
    }

    // The from and to instants are taken by position. Passing them reversed is not detected here
    // and reaches the provider exactly as given.
    factory { (from: Instant, to: Instant) -> CalendarPagingProvider(from, to, get()) }
    // The caller supplies the filter String first and the PostType second.
    factory { (filter: String, postType: PostType) -> NewsfeedPagingProvider(filter, postType, get()) }
    // The untyped get is inferred from the CalendarPagingSource constructor parameter, and the
    // same from/to pair is passed on so the source and its provider cover one range.
    factory { (from: Instant, to: Instant) ->
        CalendarPagingSource(
            get { parametersOf(from, to) },
        )
    }
    // The filter and PostType are passed on to NewsfeedPagingProvider in the same order in which
    // they arrived.
    factory { (filter: String, postType: PostType) ->
        NewsfeedPagingSource(
            get { parametersOf(filter, postType) },
        )
    }

    // region Channels
    factoryOf(::ChannelsApiImpl) bind ChannelsApi::class

    // A single, so one ChannelsRepository.Scope lives for the lifetime of the container and is
    // shared by every consumer, unlike the per-request NewsfeedCache.Scope.
    single<ChannelsRepository.Scope>(definition = NewsfeedModuleNewsFeedModuleClosure1x54)
    // ChannelsRepositoryImpl is a single as well, so all channel use cases reach the same
    // instance.
    singleOf(::ChannelsRepositoryImpl) bind ChannelsRepository::class

    // switchedFilter is the only runtime value. A source built with a given filter hands that same
    // filter to its provider below.
    factory { (switchedFilter: String) -> ChannelPagingDataProvider(switchedFilter, get()) }
    factory { (switchedFilter: String) ->
        ChannelPagingDataSource(
            get { parametersOf(switchedFilter) }
        )
    }

    // Each channel use case is a factory whose constructor is filled by type, so a new instance is
    // made for every injection.
    factoryOf(::GetMyChannelsUseCase)
    factoryOf(::GetChannelsForTargetUseCase)
    factoryOf(::GetChannelFlowByIdUseCase)
    factoryOf(::GetChannelByIdUseCase)
    factoryOf(::GetFilledChannelsUseCase)
    factoryOf(::SubscribeToChannelUseCase)
    factoryOf(::UnsubscribeToChannelUseCase)
    factoryOf(::GetSubscribedChannelIdsUseCase)
    factoryOf(::GetSubscribedChannelsUseCase)
    factoryOf(::AllowNotificationsToChannelUseCase)
    factoryOf(::DisableNotificationsToChannelUseCase)
    // endregion Channels

    // region Event
    viewModelOf(::EventListViewModel)
    // The event view models take no runtime arguments; their dependencies, including the event use
    // cases below, come from the graph.
    viewModelOf(::EventCalendarViewModel)
    viewModelOf(::EventListItemViewModel)

    // bind exposes the implementation under the GetEventsUseCase interface.
    factoryOf(::GetEventsUseCaseImpl) bind GetEventsUseCase::class
    // Likewise, GetEventsForMonthUseCaseImpl is exposed under GetEventsForMonthUseCase.
    factoryOf(::GetEventsForMonthUseCaseImpl) bind GetEventsForMonthUseCase::class

    // The event paging pair mirrors the calendar pair: the source receives from and to and passes
    // them on, by position, to its own provider.
    factory { (from: Instant, to: Instant) -> EventPagingProvider(from, to, get()) }
    factory { (from: Instant, to: Instant) ->
        EventPagingSource(
            get { parametersOf(from, to) },
        )
    }

    // The events API and repository are both singles, whereas ChannelsApiImpl above is a factory
    // and is rebuilt on each request.
    singleOf(::EventsApiImpl) bind EventsApi::class
    singleOf(::EventsRepositoryImpl) bind EventsRepository::class
    // endregion Event
}

/**
 * Each of these helpers builds a service for the given interface through ApiServiceCreator. Their
 * definitions are singles, so each helper runs at most once per container.
 */
private fun provideApi(apiCreator: ApiServiceCreator): NewsfeedApi =
    apiCreator.createApiService(NewsfeedApi::class)

/**
 * createApiServiceExternalBaseUrl takes the Unsplash API base URL explicitly, so this service
 * sends its requests to that host rather than to the default base used by createApiService.
 */
private fun provideUnsplashApi(apiCreator: ApiServiceCreator): UnsplashApi =
    apiCreator.createApiServiceExternalBaseUrl(UnsplashApi::class, "https://api.unsplash.com/")

/**
 * Built through the default createApiService path, like the newsfeed and likes services.
 */
private fun provideWelcomeScreenApi(apiCreator: ApiServiceCreator): WelcomeScreenApi =
    apiCreator.createApiService(WelcomeScreenApi::class)

private fun provideLikesApi(apiCreator: ApiServiceCreator): LikesApi =
    apiCreator.createApiService(LikesApi::class)
