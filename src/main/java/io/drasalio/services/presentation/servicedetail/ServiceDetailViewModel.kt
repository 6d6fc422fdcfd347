/*
 * Drives the service detail screen: on appearance it records a screen analytics event, loads the
 * service by id into state and then maps each user intent to a state update or a one-off event.
 * The action button dispatches on the action's type to show a promo code, open a link, place a
 * call or compose an email, and every failure from these use cases is emitted as an Error event
 * rather than stored in state. The promo code in state is set by the action button and cleared on
 * dismiss, and copying reads it from there.
 */
package io.drasalio.services.presentation.servicedetail

import android.net.Uri
import io.drasalio.android.services.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.useCase.core.MakePhoneCallUseCase
import io.drasalio.core.domain.useCase.core.OpenLinkUseCase
import io.drasalio.core.domain.useCase.core.WriteEmailToUseCase
import io.drasalio.services.data.model.Action
import io.drasalio.services.data.model.getType
import io.drasalio.services.data.model.getValue
import io.drasalio.services.domain.usecase.CopyToClipboardUseCase
import io.drasalio.services.domain.usecase.GetServiceByIdNewUseCase
import io.drasalio.shared.common.extension.onError
import io.drasalio.shared.common.extension.onSuccess
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class ServiceDetailViewModel(
    private val settings: SettingsRepository,
    private val sendScreenAnalytics: SendScreenAnalyticsUseCase,
    private val getServiceByIdNew: GetServiceByIdNewUseCase,
    private val openLink: OpenLinkUseCase,
    private val writeEmail: WriteEmailToUseCase,
    private val makePhoneCall: MakePhoneCallUseCase,
    private val copyToClipboard: CopyToClipboardUseCase
) : BaseIntentViewModel<ServiceDetailState, ServiceDetailIntent, ServiceDetailEvent>(
    ServiceDetailState()
) {
    /**
     * Each intent maps to exactly one handler; only OnAppeared carries data, the id of the service
     * to load.
     */
    override suspend fun applyIntent(intent: ServiceDetailIntent) = when (intent) {
        is ServiceDetailIntent.OnAppeared -> initialize(intent.serviceId)
        ServiceDetailIntent.OnBackPressed -> _events.emit(ServiceDetailEvent.NavigateBack)
        ServiceDetailIntent.OnActionButtonClicked -> onActionButtonClick()
        ServiceDetailIntent.OnDismissPromoCodeDialog -> update { copy(promoCode = null) }
        ServiceDetailIntent.OnPromoCodeClicked -> onPromoCodeClicked()
        ServiceDetailIntent.OnVendorClicked -> onVendorClicked()
    }

    private suspend fun initialize(serviceId: String) {
        sendScreenAnalytics.invoke(
            SendScreenAnalyticsUseCase.Params(
                ScreenAnalytics.SERVICE_DETAIL
            )
        )
        // The loading flag wraps the load and is cleared after both success and error, since
        // loadService reports errors as events instead of stopping this method.
        update { copy(isLoading = true, serviceId = serviceId) }
        loadService(serviceId)
        update { copy(isLoading = false) }
    }

    private suspend fun loadService(serviceId: String) {
        // A failed load leaves any previously loaded service in state untouched.
        getServiceByIdNew.invoke(GetServiceByIdNewUseCase.Params(serviceId))
            .onSuccess { data -> update { copy(service = data) } }
            .onError { error -> _events.emit(ServiceDetailEvent.Error(error)) }
    }

    private suspend fun onActionButtonClick() {
        // A missing service, a missing action button or an unrecognised action type ends the click
        // without any event.
        val service = state.value.service ?: return
        val action = service.actionButton ?: return
        when (action.getType() ?: return) {
            Action.PROMOCODE -> update { copy(promoCode = action.getValue()) }
            Action.LINK -> {
                val url = action.getValue()?.let {
                    // A link with no value returns before anything is opened, whether or not the
                    // user id would be appended.
                    if (service.isSendUserId) {
                        decorateUrl(it)
                    } else {
                        it
                    }
                } ?: return

                openLink(url)
                    .onError { error -> _events.emit(ServiceDetailEvent.Error(error)) }
            }
            Action.CONTACT -> {
                val phone = action.getValue() ?: return

                makePhoneCall(phone)
                    .onError { error -> _events.emit(ServiceDetailEvent.Error(error)) }
            }
            Action.EMAIL -> {
                val email = action.getValue() ?: return

                writeEmail(email)
                    .onError { error -> _events.emit(ServiceDetailEvent.Error(error)) }
            }
        }
    }

    // Appends the encoded user id as a query parameter.
    private fun decorateUrl(url: String) = buildString {
        append(url)
        // For example, a URL without a query gets a leading question mark before user_id, while a
        // URL that already has one gets an ampersand instead.
        if (!url.contains('?')) {
            append('?')
        } else {
            append('&')
        }
        append("user_id=")
        // Encoding keeps characters in the user id that are reserved in URLs from breaking the
        // query string.
        append(Uri.encode(settings.userId))
    }

    private suspend fun onPromoCodeClicked() {
        // The copied text is the promo code currently in state, and a successful copy triggers the
        // success message event.
        copyToClipboard(
            CopyToClipboardUseCase.Params(
                state.value.promoCode ?: "",
                R.string.select_action_coupon
            )
        ).onSuccess {
            _events.emit(ServiceDetailEvent.ShowCopySuccessMessage)
        }.onError { error -> _events.emit(ServiceDetailEvent.Error(error)) }
    }

    private suspend fun onVendorClicked() {
        // Navigation happens only when the service, its vendor and the vendor id are all present;
        // otherwise the click does nothing.
        state.value.service?.vendor?.id?.let { vendorId ->
            _events.emit(ServiceDetailEvent.NavigateToVendorDetails(vendorId))
        }
    }
}
