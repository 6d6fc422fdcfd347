/*
 * Gives Koin an EditProfileViewModel, returned as the base ViewModel type. invoke resolves seven
 * dependencies from the Scope one after another, each by type with no qualifier or parameters: the
 * person and tenant-detail use cases, image upload, phone validation, the app resources, and the
 * preferences and settings repositories. They are passed to the constructor only after every
 * lookup succeeds.
 */
package io.drasalio.profile.di

import androidx.lifecycle.ViewModel

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.GetTenantDetailUseCase
import io.drasalio.core.domain.useCase.upload.UploadImageUseCase
import io.drasalio.core.domain.useCase.util.ValidatePhoneNumberUseCase
import io.drasalio.core.resources.AppResources
import io.drasalio.profile.presentation.edit.EditProfileViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProfileModuleProfileModuleLambdaInlinedViewModelOfDefaultClosure14x3 :
    Function2<Scope, ParametersHolder, ViewModel> {
  public override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      ViewModel {
    val getPersonUseCase = scope.get<GetPersonUseCase>(
        null,
        null,
    )
    val uploadImageUseCase = scope.get<UploadImageUseCase>(
        null,
        null,
    )
    val appResources = scope.get<AppResources>(
        null,
        null,
    )
    val preferencesRepository = scope.get<PreferencesRepository>(
        null,
        null,
    )
    val settingsRepository = scope.get<SettingsRepository>(
        null,
        null,
    )
    val getTenantDetailUseCase = scope.get<GetTenantDetailUseCase>(
        null,
        null,
    )
    val validatePhoneNumberUseCase = scope.get<ValidatePhoneNumberUseCase>(
        null,
        null,
    )
    // The constructor depends on the argument order here, not on the order of the lookups above.
    // AppResources and both repositories sit between the upload use case and the tenant-detail use
    // case.
    return EditProfileViewModel(
      getPersonUseCase,
      uploadImageUseCase,
      appResources,
      preferencesRepository,
      settingsRepository,
      getTenantDetailUseCase,
      validatePhoneNumberUseCase
    )
  }
}
