package io.drasalio.acs.di

import io.drasalio.acs.presentation.salto.SaltoFragmentViewModel
import com.belrevo.android.libsupremaac.SupremaAc
import io.drasalio.acs.api.AcsApi
import io.drasalio.acs.api.FlexipassApi
import io.drasalio.acs.api.SecomApi
import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.acs.data.AcsRepository
import io.drasalio.acs.data.AirfobApi
import io.drasalio.acs.data.FlexipassRepository
import io.drasalio.acs.data.SecomRepository
import io.drasalio.acs.data.impl.AcsHidRepositoryImpl
import io.drasalio.acs.domain.usecase.GetAcsUseCase
import io.drasalio.acs.domain.usecase.SetupHidUseCase
import io.drasalio.acs.domain.usecase.SetupSaltoAcsUseCase
import io.drasalio.acs.domain.usecase.UnlockSaltoAcsUseCase
import io.drasalio.acs.domain.usecase.VibrationUseCase
import io.drasalio.acs.domain.usecase.airfob.ActivateAirfobCardUseCase
import io.drasalio.acs.domain.usecase.airfob.IssueAirfobCardUseCase
import io.drasalio.acs.domain.usecase.airfob.RemoveAirfobCardUseCase
import io.drasalio.acs.domain.usecase.airfob.UpdateAirfobRunInBackgroundUseCase
import io.drasalio.acs.domain.usecase.airfob.UpdateAirfobUseNfcUseCase
import io.drasalio.acs.domain.usecase.flexipass.GetFlexipassDoorListUseCase
import io.drasalio.acs.domain.usecase.flexipass.OpenFlexipassDoorUseCase
import io.drasalio.acs.domain.usecase.hid.ActivateCardUseCase
import io.drasalio.acs.domain.usecase.hid.GetHidCardsUseCase
import io.drasalio.acs.domain.usecase.hid.RemoveHidCardUseCase
import io.drasalio.acs.domain.usecase.impl.SetupSaltoAcsUseCaseImpl
import io.drasalio.acs.domain.usecase.secom.GetSecomDoorListUseCase
import io.drasalio.acs.domain.usecase.secom.OpenSecomDoorUseCase
import io.drasalio.acs.presentation.accessy.AccessyFragmentViewModel
import io.drasalio.acs.presentation.airfob.AirfobFragmentViewModel
import io.drasalio.acs.presentation.airfob.AirfobSettingsFragmentViewModel
import io.drasalio.acs.presentation.cards.AcsFragmentViewModel
import io.drasalio.acs.presentation.flexipass.FlexipassViewModel
import io.drasalio.acs.presentation.hid.HidFragmentViewModel
import io.drasalio.acs.presentation.parakey.ParakeyFragmentViewModel
import io.drasalio.acs.presentation.secom.SecomViewModel
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.airfob.StopAirfobUseCase
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.hid.OrigoInitProvider
import io.drasalio.core.network.ApiServiceCreator
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The app side of the access-control feature (the shared acsModule holds the favourite doors):
 * HID, Salto, Airfob, Secom and Flexipass use cases, their repositories and APIs, and the screens'
 * view models, each built by its closure. Use cases and view models are factories; repositories and
 * APIs are single instances. The last five definitions have no closure left: the HID repository, the
 * Salto setup and screen, the Retrofit AcsApi and the Airfob card library, which their users get from Koin.
 */
val acsModule = module {
    factory<UnlockSaltoAcsUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x1()(this, it) }
    factory<GetAcsUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x2()(this, it) }
    factory<SetupHidUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x3()(this, it) }
    factory<GetHidCardsUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x4()(this, it) }
    factory<ActivateCardUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x5()(this, it) }
    factory<RemoveHidCardUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x6()(this, it) }
    factory<OrigoInitProvider> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x1()(this, it) }
    factory<VibrationUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x2()(this, it) }
    factory<StartAirfobUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x3()(this, it) }
    factory<StopAirfobUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x4()(this, it) }
    factory<RemoveAirfobCardUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x5()(this, it) as RemoveAirfobCardUseCase }
    factory<IssueAirfobCardUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x6()(this, it) as IssueAirfobCardUseCase }
    factory<ActivateAirfobCardUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x7()(this, it) as ActivateAirfobCardUseCase }
    factory<UpdateAirfobRunInBackgroundUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x8()(this, it) as UpdateAirfobRunInBackgroundUseCase }
    factory<UpdateAirfobUseNfcUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x9()(this, it) as UpdateAirfobUseNfcUseCase }
    factory<GetSecomDoorListUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x10()(this, it) }
    factory<OpenSecomDoorUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x11()(this, it) }
    factory<GetFlexipassDoorListUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x12()(this, it) }
    factory<OpenFlexipassDoorUseCase> { AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x13()(this, it) }
    single<AcsRepository> { AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x1()(this, it) as AcsRepository }
    single<AcsAirfobRepository> { AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x2()(this, it) as AcsAirfobRepository }
    single<AirfobApi> { AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x3()(this, it) as AirfobApi }
    single<SecomApi> { AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x4()(this, it) as SecomApi }
    single<SecomRepository> { AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x5()(this, it) as SecomRepository }
    single<FlexipassApi> { AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x6()(this, it) as FlexipassApi }
    single<FlexipassRepository> { AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x7()(this, it) as FlexipassRepository }
    viewModel<AcsFragmentViewModel> { AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x1()(this, it) as AcsFragmentViewModel }
    viewModel<HidFragmentViewModel> { AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x2()(this, it) as HidFragmentViewModel }
    viewModel<AirfobFragmentViewModel> { AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x3()(this, it) as AirfobFragmentViewModel }
    viewModel<AirfobSettingsFragmentViewModel> { AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x4()(this, it) as AirfobSettingsFragmentViewModel }
    viewModel<AccessyFragmentViewModel> { AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x5()(this, it) as AccessyFragmentViewModel }
    viewModel<ParakeyFragmentViewModel> { AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x6()(this, it) as ParakeyFragmentViewModel }
    viewModel<SecomViewModel> { AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x7()(this, it) as SecomViewModel }
    viewModel<FlexipassViewModel> { AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x8()(this, it) as FlexipassViewModel }
    single<AcsApi> { get<ApiServiceCreator>().createApiService(AcsApi::class) }
    single<SupremaAc> { SupremaAc.getInstance() }
    single<AcsHidRepository> { AcsHidRepositoryImpl(androidContext(), get(), get(), get(), Dispatchers.IO, get()) }
    factory<SetupSaltoAcsUseCase> { SetupSaltoAcsUseCaseImpl(androidContext(), get(), get(), Dispatchers.IO) }
    viewModel<SaltoFragmentViewModel> { params -> SaltoFragmentViewModel(params.get(), get(), get(), get(), get()) }
}
