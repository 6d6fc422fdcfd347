/*
 * Builds a NewsfeedFragmentViewModel by resolving eleven dependencies from the Koin scope. These
 * cover person lookup, newsfeed actions, preference, settings and core repositories, filled
 * channels, the welcome screen, notification-permission checks, the messenger and my-space access.
 * Each lookup uses a null qualifier and no parameters, so only default bindings apply, and the
 * ParametersHolder handed in is ignored. Unlike the other builders here, this function is typed to
 * return ViewModel rather than Any, so callers get that type without a cast.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.messenger.ShowMessengerUseCase
import io.drasalio.core.domain.useCase.permissions.GetNewsfeedActionsUseCase
import io.drasalio.core.domain.useCase.systemPermissions.GetIsEligibleForNotificationPermissionRequestUseCase
import io.drasalio.core.domain.useCase.systemPermissions.SetHasShownNotificationPermissionUseCase
import io.drasalio.newsfeed.domain.usecase.channels.GetFilledChannelsUseCase
import io.drasalio.newsfeed.domain.usecase.welcomeScreen.GetWelcomeScreenUseCase
import io.drasalio.newsfeed.presentation.newsfeedList.NewsfeedFragmentViewModel
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x1 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The getChannelsUseCase argument receives a GetFilledChannelsUseCase, not one of the
        // channel use cases built by this package's other functions. Arguments resolve from top to
        // bottom, so a missing definition for a late type such as GetMySpaceUseCase throws only
        // after the earlier ten have been resolved.
        return NewsfeedFragmentViewModel(
            personUseCase = scope.get<GetPersonUseCase>(qualifier = null, parameters = null),
            getNewsfeedActions =
            scope.get<GetNewsfeedActionsUseCase>(qualifier = null, parameters = null),
            preferencesRepository = scope.get<PreferencesRepository>(qualifier = null, parameters = null),
            settingsRepository = scope.get<SettingsRepository>(qualifier = null, parameters = null),
            coreRepository = scope.get<CoreRepository>(qualifier = null, parameters = null),
            getChannelsUseCase =
            scope.get<GetFilledChannelsUseCase>(qualifier = null, parameters = null),
            welcomeScreenUC =
            scope.get<GetWelcomeScreenUseCase>(qualifier = null, parameters = null),
            getIsEligibleForNotificationPermissionRequest =
            scope.get<GetIsEligibleForNotificationPermissionRequestUseCase>(qualifier = null, parameters = null),
            setHasShownNotificationPermission =
            scope.get<SetHasShownNotificationPermissionUseCase>(qualifier = null, parameters = null),
            showMessenger =
            scope.get<ShowMessengerUseCase>(qualifier = null, parameters = null),
            getMySpaceUseCase =
            scope.get<GetMySpaceUseCase>(qualifier = null, parameters = null)
        )
    }
}
