/*
 * Builds the Koin dependency graph for the app core. coreSpaceModule pulls in four other modules
 * and registers Firebase clients, a system clock, network APIs, repositories, view models, paging
 * helpers and use cases, mostly as interface-to-implementation bindings. A single definition
 * yields one shared instance per Koin container, created on first request, while a factory
 * definition builds a new object on every lookup, so state is shared only through singles.
 * Constructor arguments of each definition are resolved by type when it is requested, not when the
 * module loads, so declaration order inside the block does not matter. The top-level provide
 * functions turn an ApiServiceCreator into typed API services for the single definitions.
 */
package io.drasalio.core.di

import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetAndSavePermissionsUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSavePermissionsUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetAndSaveSpaceSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSaveSpaceSettingsUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetAndSaveTenantSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSaveTenantSettingsUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetTenantIdUseCase
import io.drasalio.shared.common.domain.useCase.GetTenantIdUseCaseImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.drasalio.core.analytics.AnalyticsProvider
import io.drasalio.core.analytics.FirebaseAnalyticsProviderImpl
import io.drasalio.core.analytics.usecase.SendAnalyticsEventUseCase
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.api.CommentsApi
import io.drasalio.core.api.ProfileApi
import io.drasalio.core.api.core.CommonImageUploadApi
import io.drasalio.core.api.core.CoreApi
import io.drasalio.core.api.notifications.model.NotificationsApi
import io.drasalio.core.api.notifications.model.NotificationsApiImpl
import io.drasalio.core.common.push.PushNotificationDeserializer
import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.data.AppEventBroadcasterImpl
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.data.core.CoreRepositoryImpl
import io.drasalio.core.data.notifications.NotificationsRepository
import io.drasalio.core.data.notifications.NotificationsRepositoryImpl
import io.drasalio.core.data.other.SystemPermissionsRepository
import io.drasalio.core.data.other.SystemPermissionsRepositoryImpl
import io.drasalio.core.data.profile.FacebookLoginDataSource
import io.drasalio.core.data.profile.FacebookLoginDataSourceImpl
import io.drasalio.core.data.profile.GoogleLoginDataSource
import io.drasalio.core.data.profile.GoogleLoginDataSourceImpl
import io.drasalio.core.data.profile.ProfileCache
import io.drasalio.core.data.profile.ProfileCacheImpl
import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.data.profile.ProfileRepositoryImpl
import io.drasalio.core.domain.useCase.GetChannelPushNotificationSettingsUseCase
import io.drasalio.core.domain.useCase.GetNewSessionTokenUseCaseImpl
import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.GetPersonUseCaseImpl
import io.drasalio.core.domain.useCase.IsLoggedByEmailPasswordUseCase
import io.drasalio.core.domain.useCase.LogoutAndRestartUseCaseImpl
import io.drasalio.core.domain.useCase.LogoutUseCase
import io.drasalio.core.domain.useCase.OpenAppSettingsUseCase
import io.drasalio.core.domain.useCase.OpenAppSettingsUseCaseImpl
import io.drasalio.core.domain.useCase.calendar.AddEventToCalendarUseCase
import io.drasalio.core.domain.useCase.calendar.AddEventToCalendarUseCaseImpl
import io.drasalio.core.domain.useCase.calendar.GetPreferredCalendarIdUseCase
import io.drasalio.core.domain.useCase.calendar.GetPreferredCalendarIdUseCaseImpl
import io.drasalio.core.domain.useCase.calendar.GetWritableCalendarsUseCase
import io.drasalio.core.domain.useCase.calendar.GetWritableCalendarsUseCaseImpl
import io.drasalio.core.domain.useCase.calendar.IsCalendarAutoSyncEnabledUseCase
import io.drasalio.core.domain.useCase.calendar.IsCalendarAutoSyncEnabledUseCaseImpl
import io.drasalio.core.domain.useCase.calendar.SetPreferredCalendarIdUseCase
import io.drasalio.core.domain.useCase.calendar.SetPreferredCalendarIdUseCaseImpl
import io.drasalio.core.domain.useCase.core.AwaitEventFeedbackLegacyUseCase
import io.drasalio.core.domain.useCase.core.AwaitEventFeedbackLegacyUseCaseImpl
import io.drasalio.core.domain.useCase.core.CheckUpdateRequiredUseCase
import io.drasalio.core.domain.useCase.core.ExtendTokenUseCase
import io.drasalio.core.domain.useCase.core.ExtendTokenUseCaseImpl
import io.drasalio.core.domain.useCase.core.GetAppFlavorUseCase
import io.drasalio.core.domain.useCase.core.GetAppVersionCodeUseCase
import io.drasalio.core.domain.useCase.core.GetAppVersionCodeUseCaseImpl
import io.drasalio.core.domain.useCase.core.GetOnAppRecreatedUseCase
import io.drasalio.core.domain.useCase.core.InitUserSessionUseCase
import io.drasalio.core.domain.useCase.core.InitializeFirebaseUserUseCase
import io.drasalio.core.domain.useCase.core.IsDebugUseCase
import io.drasalio.core.domain.useCase.core.IsReleaseUseCase
import io.drasalio.core.domain.useCase.core.IsUserLoggedInUseCase
import io.drasalio.core.domain.useCase.core.IsUserLoggedInUseCaseImpl
import io.drasalio.core.domain.useCase.core.MakePhoneCallUseCase
import io.drasalio.core.domain.useCase.core.OpenLinkUseCase
import io.drasalio.core.domain.useCase.core.RecreateAppUseCase
import io.drasalio.core.domain.useCase.core.UpdateDeviceTokenUseCase
import io.drasalio.core.domain.useCase.core.UpdateDeviceTokenUseCaseImpl
import io.drasalio.core.domain.useCase.core.WriteEmailToUseCase
import io.drasalio.core.domain.useCase.permissions.GetMyTargetUseCase
import io.drasalio.core.domain.useCase.permissions.GetMyTargetUseCaseImpl
import io.drasalio.core.domain.useCase.permissions.GetNewsfeedActionsUseCase
import io.drasalio.core.domain.useCase.permissions.GetNewsfeedActionsUseCaseImpl
import io.drasalio.core.domain.useCase.person.IsUnitInformationVisibleUseCase
import io.drasalio.core.domain.useCase.person.IsUnitInformationVisibleUseCaseImpl
import io.drasalio.core.domain.useCase.sessionToken.GetSessionTokenUseCase
import io.drasalio.core.domain.useCase.sessionToken.GetSessionTokenUseCaseImpl
import io.drasalio.core.domain.useCase.space.GetCurrentCurrentSpaceSettingsFlowUseCaseImpl
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceSettingsFlowUseCase
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceTimeZoneUseCase
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceTimeZoneUseCaseImpl
import io.drasalio.core.domain.useCase.space.GetSpaceUnitByIdUseCase
import io.drasalio.core.domain.useCase.space.GetSpaceUnitByIdUseCaseImpl
import io.drasalio.core.domain.useCase.systemPermissions.GetIsEligibleForNotificationPermissionRequestUseCase
import io.drasalio.core.domain.useCase.systemPermissions.GetIsEligibleForNotificationPermissionRequestUseCaseImpl
import io.drasalio.core.domain.useCase.systemPermissions.SetHasShownNotificationPermissionUseCase
import io.drasalio.core.domain.useCase.systemPermissions.SetHasShownNotificationPermissionUseCaseImpl
import io.drasalio.core.domain.useCase.upload.UploadFileUseCase
import io.drasalio.core.domain.useCase.upload.UploadFileUseCaseImpl
import io.drasalio.core.domain.useCase.util.CopyFileToCacheUseCase
import io.drasalio.core.domain.useCase.util.CopyFileToCacheUseCaseImpl
import io.drasalio.core.domain.useCase.util.GetAppIconShareableUriUseCase
import io.drasalio.core.domain.useCase.util.GetAppIconShareableUriUseCaseImpl
import io.drasalio.core.domain.useCase.util.GetFilenameFromUriUseCase
import io.drasalio.core.domain.useCase.util.GetFilenameFromUriUseCaseImpl
import io.drasalio.core.domain.useCase.util.PreviewLocalFileUseCase
import io.drasalio.core.domain.useCase.util.PreviewLocalFileUseCaseImpl
import io.drasalio.core.domain.useCase.util.RemoveFileFromCacheUseCase
import io.drasalio.core.domain.useCase.util.RemoveFileFromCacheUseCaseImpl
import io.drasalio.core.domain.useCase.util.ValidateEmailUseCase
import io.drasalio.core.domain.useCase.util.ValidateEmailUseCaseImpl
import io.drasalio.core.domain.useCase.util.ValidatePhoneNumberUseCase
import io.drasalio.core.domain.useCase.util.ValidatePhoneNumberUseCaseImpl
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.core.presentation.dialog.CommonDialogViewModel
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.dialog.commentDialog.CommentDialogViewItem
import io.drasalio.core.presentation.dialog.commentDialog.CommentDialogViewModel
import io.drasalio.core.presentation.drawer.DrawerSwitchViewModel
import io.drasalio.core.presentation.main.DixaViewModel
import io.drasalio.core.presentation.main.MainViewModel
import io.drasalio.core.presentation.space.CurrentSpaceViewModel
import io.drasalio.core.presentation.spaceswitching.paging.SpacePagingProvider
import io.drasalio.core.presentation.spaceswitching.paging.SpacePagingSource
import io.drasalio.core.provider.SystemPermissionsProvider
import io.drasalio.core.provider.SystemPermissionsProviderImpl
import io.drasalio.core.utils.AndroidEmailValidator
import io.drasalio.core.utils.AndroidLinkOpenerImpl
import io.drasalio.core.utils.AndroidPhoneNumberValidator
import io.drasalio.core.utils.EmailValidator
import io.drasalio.core.utils.LinkOpener
import io.drasalio.core.utils.PhoneNumberValidator
import io.drasalio.shared.common.domain.useCase.GetNewSessionTokenUseCase
import io.drasalio.shared.common.domain.useCase.LogoutAndRestartUseCase
import io.drasalio.shared.feature.myspace.infrastructure.remote.SpaceApi

import kotlinx.datetime.Clock

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * A type that a consumer injects needs a matching definition here or in an included module;
 * otherwise the lookup throws a Koin resolution error when it runs, not when the module is
 * declared.
 */
val coreSpaceModule = module {
    // Loading coreSpaceModule also loads every definition of these four modules, so starting Koin
    // with this module alone brings them in too.
    includes(
        apiModule,
        tenantsModule,
        androidModule,
        messengerModule
    )

    // The lambda's static type is the Clock.System object itself, so the bind to Clock is what
    // lets constructors asking for the Clock type receive the system clock.
    single { Clock.System } bind Clock::class
    // FirebaseMessaging and remote config are registered under their concrete library types, so
    // injectors must ask for those exact types; each later lookup returns the handle taken on
    // first request.
    single { FirebaseMessaging.getInstance() }
    single { Firebase.remoteConfig }
    // As a single, every class injecting AppEventBroadcaster receives the same
    // AppEventBroadcasterImpl, so any state it holds is shared across them; a factory here would
    // give each consumer its own copy.
    singleOf(::AppEventBroadcasterImpl) bind AppEventBroadcaster::class

    // ViewModels
    viewModelOf(::DrawerSwitchViewModel)
    // viewModelOf resolves each constructor parameter of the view model from the container by
    // type, and the ViewModelStore of the requesting owner keeps the instance across configuration
    // changes.
    viewModelOf(::CurrentSpaceViewModel)
    // Runtime parameters are destructured by position, so callers must pass parametersOf(item,
    // objectId, startCommentId) in exactly that order; because objectId and startCommentId are
    // both String, swapping them still resolves but feeds the wrong ids into the view model.
    viewModel { (item: CommentDialogViewItem, objectId: String, startCommentId: String) ->
        CommentDialogViewModel(item, objectId, startCommentId)
    }
    // Needs one DialogViewItem passed through parametersOf; requesting it without parameters fails
    // when the destructuring reads the missing first value.
    viewModel { (item: DialogViewItem) -> CommonDialogViewModel(item) }
    // MainViewModel and DixaViewModel take only container-resolved arguments, so they can be
    // obtained without parameters.
    viewModelOf(::MainViewModel)
    viewModelOf(::DixaViewModel)

    // Services
    factory { (panelId: String) -> SpacePagingProvider(panelId, get()) }
    // A SpacePagingProvider takes its panelId from the caller and its second constructor argument
    // from the container. This definition forwards its own panelId into that lookup, so
    // get<SpacePagingSource> { parametersOf("p1") } first builds a fresh provider for "p1" and
    // wraps it; since both are factories, two sources for the same panel never share a provider.
    factory { (panelId: String) ->
        val pagingProvider: SpacePagingProvider = get { parametersOf(panelId) }
        SpacePagingSource(pagingProvider)
    }
    // provideCoreApi receives the ApiServiceCreator resolved from the container, and as a single
    // the created CoreApi is built once and reused by every class that injects it.
    single { provideCoreApi(get()) }
    // The explicit type argument registers this only under CoreRepository, so a request for
    // CoreRepositoryImpl itself finds no definition; the four arguments are resolved from the
    // parameter types of its constructor, in constructor order.
    single<CoreRepository> { CoreRepositoryImpl(get(), get(), get(), get()) }
    // bind adds the interface as a secondary type; the use case is still created fresh on each
    // injection.
    factoryOf(::ExtendTokenUseCaseImpl) bind ExtendTokenUseCase::class
    single { provideCommentsApi(get()) }
    // Provider and repository are singles, so any permission state they keep lives as long as the
    // container.
    singleOf(::SystemPermissionsProviderImpl) bind SystemPermissionsProvider::class
    singleOf(::SystemPermissionsRepositoryImpl) bind SystemPermissionsRepository::class
    factoryOf(::GetSpaceUnitByIdUseCaseImpl) bind GetSpaceUnitByIdUseCase::class
    factoryOf(::UpdateDeviceTokenUseCaseImpl) bind UpdateDeviceTokenUseCase::class
    factoryOf(::GetNewsfeedActionsUseCaseImpl) bind GetNewsfeedActionsUseCase::class
    factoryOf(::GetMyTargetUseCaseImpl) bind GetMyTargetUseCase::class
    factoryOf(::IsUserLoggedInUseCaseImpl) bind IsUserLoggedInUseCase::class
    factoryOf(::GetCurrentSpaceTimeZoneUseCaseImpl) bind GetCurrentSpaceTimeZoneUseCase::class
    factoryOf(::GetCurrentCurrentSpaceSettingsFlowUseCaseImpl) bind GetCurrentSpaceSettingsFlowUseCase::class
    // The profile repository is a single while ProfileCacheImpl below is a factory, so each
    // injection of ProfileCache gets a new cache object.
    singleOf(::ProfileRepositoryImpl) bind ProfileRepository::class
    // ProfileCache.Scope instances come from the definition lambda held in
    // CoreModuleCoreSpaceModuleClosure1x27, created anew on each request.
    factory<ProfileCache.Scope>(definition = CoreModuleCoreSpaceModuleClosure1x27)
    factoryOf(::ProfileCacheImpl) bind ProfileCache::class
    factoryOf(::GetPersonUseCaseImpl) bind GetPersonUseCase::class
    factoryOf(::IsUnitInformationVisibleUseCaseImpl) bind IsUnitInformationVisibleUseCase::class
    // LogoutUseCase, IsLoggedByEmailPasswordUseCase and the other definitions without bind are
    // registered under their own class only, so they must be injected by that concrete type.
    factoryOf(::LogoutUseCase)
    // Consumers ask for the shared-layer LogoutAndRestartUseCase interface and get this core
    // implementation.
    factoryOf(::LogoutAndRestartUseCaseImpl) bind LogoutAndRestartUseCase::class
    factoryOf(::GetNewSessionTokenUseCaseImpl) bind GetNewSessionTokenUseCase::class
    factoryOf(::IsLoggedByEmailPasswordUseCase)
    // Google and Facebook login sources are factories, so each injection gets its own instance.
    factoryOf(::GoogleLoginDataSourceImpl) bind GoogleLoginDataSource::class
    factoryOf(::FacebookLoginDataSourceImpl) bind FacebookLoginDataSource::class
    // Same pattern as the CoreApi single: one service object per container, built from the
    // injected ApiServiceCreator.
    single { provideProfileApi(get()) }
    single { provideNewsfeedImageUploadApi(get()) }

    // The single caches the FirebaseAuth instance returned by the private helper below.
    single { provideFirebaseAuth() }
    // FirebaseAnalytics.getInstance needs a Context, which get() resolves from the container, so a
    // Context definition must be available before this single is first requested.
    single { FirebaseAnalytics.getInstance(get()) }
    factoryOf(::GetSessionTokenUseCaseImpl) bind GetSessionTokenUseCase::class
    // One deserializer is shared; its single constructor argument is resolved by type.
    single { PushNotificationDeserializer(get()) }
    // The trailing-block form of bind has the same effect as the infix bind used elsewhere: the
    // instance is also available as AwaitEventFeedbackLegacyUseCase.
    factoryOf(::AwaitEventFeedbackLegacyUseCaseImpl) {
        bind<AwaitEventFeedbackLegacyUseCase>()
    }
    factoryOf(::GetIsEligibleForNotificationPermissionRequestUseCaseImpl) bind GetIsEligibleForNotificationPermissionRequestUseCase::class
    factoryOf(::SetHasShownNotificationPermissionUseCaseImpl) bind SetHasShownNotificationPermissionUseCase::class
    // Platform-named implementations are bound behind LinkOpener, EmailValidator and
    // PhoneNumberValidator, so injectors ask for the interface type.
    factoryOf(::AndroidLinkOpenerImpl) bind LinkOpener::class
    factoryOf(::AndroidEmailValidator) bind EmailValidator::class
    factoryOf(::AndroidPhoneNumberValidator) bind PhoneNumberValidator::class
    factoryOf(::ValidatePhoneNumberUseCaseImpl) bind ValidatePhoneNumberUseCase::class
    factoryOf(::ValidateEmailUseCaseImpl) bind ValidateEmailUseCase::class

    factoryOf(::GetAppVersionCodeUseCaseImpl) {
        bind<GetAppVersionCodeUseCase>()
    }
    // These three use cases and the contact and link use cases below are registered as plain
    // classes without an interface binding.
    factoryOf(::GetAppFlavorUseCase)
    factoryOf(::IsDebugUseCase)
    factoryOf(::IsReleaseUseCase)

    factoryOf(::WriteEmailToUseCase)
    factoryOf(::MakePhoneCallUseCase)
    factoryOf(::OpenLinkUseCase)
    factoryOf(::InitializeFirebaseUserUseCase)
    factoryOf(::InitUserSessionUseCase)
    factoryOf(::CheckUpdateRequiredUseCase)
    // Analytics use cases and the AnalyticsProvider binding are all factories, so each injection
    // builds new objects.
    factoryOf(::SendScreenAnalyticsUseCase)
    factoryOf(::SendAnalyticsEventUseCase)
    factoryOf(::FirebaseAnalyticsProviderImpl) bind AnalyticsProvider::class
    factoryOf(::RecreateAppUseCase)
    factoryOf(::GetOnAppRecreatedUseCase)
    // The notifications API is a factory but the repository is a single, so the repository keeps
    // whatever dependencies it was constructed with for the life of the container.
    factoryOf(::NotificationsApiImpl) bind NotificationsApi::class
    singleOf(::NotificationsRepositoryImpl) bind NotificationsRepository::class
    factoryOf(::GetChannelPushNotificationSettingsUseCase)
    // File-handling use cases: each injection creates a new instance, bound to its interface.
    factoryOf(::GetFilenameFromUriUseCaseImpl) bind GetFilenameFromUriUseCase::class
    factoryOf(::CopyFileToCacheUseCaseImpl) bind CopyFileToCacheUseCase::class
    factoryOf(::RemoveFileFromCacheUseCaseImpl) bind RemoveFileFromCacheUseCase::class
    factoryOf(::UploadFileUseCaseImpl) bind UploadFileUseCase::class
    factoryOf(::PreviewLocalFileUseCaseImpl) bind PreviewLocalFileUseCase::class
    // Calendar use cases are all factories bound to their interfaces, so nothing is shared between
    // injections.
    factoryOf(::AddEventToCalendarUseCaseImpl) bind AddEventToCalendarUseCase::class
    factoryOf(::GetWritableCalendarsUseCaseImpl) bind GetWritableCalendarsUseCase::class
    factoryOf(::GetPreferredCalendarIdUseCaseImpl) bind GetPreferredCalendarIdUseCase::class
    factoryOf(::SetPreferredCalendarIdUseCaseImpl) bind SetPreferredCalendarIdUseCase::class
    factoryOf(::IsCalendarAutoSyncEnabledUseCaseImpl) bind IsCalendarAutoSyncEnabledUseCase::class
    factoryOf(::OpenAppSettingsUseCaseImpl) bind OpenAppSettingsUseCase::class
    factoryOf(::GetAppIconShareableUriUseCaseImpl) bind GetAppIconShareableUriUseCase::class
    // The shared use cases that the session set-up and the space switch resolve.
    factoryOf(::GetAndSavePermissionsUseCaseImpl) bind GetAndSavePermissionsUseCase::class
    // Implementations from the shared common domain package are bound here under their shared
    // interfaces.
    factoryOf(::GetAndSaveSpaceSettingsUseCaseImpl) bind GetAndSaveSpaceSettingsUseCase::class
    factoryOf(::DoesPermissionExistUseCaseImpl) bind DoesPermissionExistUseCase::class
    factoryOf(::GetTenantIdUseCaseImpl) bind GetTenantIdUseCase::class
    factoryOf(::GetAndSaveTenantSettingsUseCaseImpl) bind GetAndSaveTenantSettingsUseCase::class
}

/**
 * Passes the SpaceApi class to ApiServiceCreator.createApiService, which returns an instance of
 * that type.
 */
fun provideSpaceApi(apiCreator: ApiServiceCreator): SpaceApi =
    apiCreator.createApiService(SpaceApi::class)

/**
 * Same pattern for CoreApi; the single above calls this once per container.
 */
fun provideCoreApi(apiCreator: ApiServiceCreator): CoreApi =
    apiCreator.createApiService(CoreApi::class)

/**
 * Builds the CommentsApi service the same way for its single definition.
 */
fun provideCommentsApi(apiCreator: ApiServiceCreator): CommentsApi =
    apiCreator.createApiService(CommentsApi::class)

/**
 * Builds the ProfileApi service from the given creator.
 */
fun provideProfileApi(apiCreator: ApiServiceCreator): ProfileApi =
    apiCreator.createApiService(ProfileApi::class)

/**
 * Returns a CommonImageUploadApi, the type that the single definition is registered under.
 */
fun provideNewsfeedImageUploadApi(apiCreator: ApiServiceCreator): CommonImageUploadApi =
    apiCreator.createApiService(CommonImageUploadApi::class)

/**
 * Private, so only this file's definitions call it; FirebaseAuth.getInstance returns the auth
 * instance of the default Firebase app.
 */
private fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()
