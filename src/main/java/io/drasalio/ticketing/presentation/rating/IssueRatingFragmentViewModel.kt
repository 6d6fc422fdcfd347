package io.drasalio.ticketing.presentation.rating

import androidx.lifecycle.viewModelScope
import io.drasalio.android.ticketing.R
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.domain.usecase.rate.DoNotRateTicketUseCase
import io.drasalio.ticketing.domain.usecase.rate.RateTicketUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The rating form of a resolved ticket ([ticketId] is the ticket's workflow id, which the rating
 * command names): stars and a comment; submit sends the rating, "don't submit" remembers not to
 * ask again. Either closes the form once done.
 */
class IssueRatingFragmentViewModel(
    private val ticketId: String,
    private val rateTicket: RateTicketUseCase,
    private val doNotRateTicket: DoNotRateTicketUseCase,
    resources: AppResources,
) : BaseViewModel() {

    val ratingValue = MutableStateFlow(0f)
    val commentText = MutableStateFlow("")

    /** A rating can be sent once at least one star is chosen. */
    val canRate = MutableStateFlow(false)

    val btnCancelTitle: String = resources.getString(R.string.button_dont_submit)

    private val closeChannel = Channel<Unit>(Channel.BUFFERED)
    val closeEvent = closeChannel.receiveAsFlow()

    val onSubmitRatingClick: () -> Unit = { submit() }
    val onCancelRatingClick: () -> Unit = { doNotRate() }

    init {
        viewModelScope.launch { ratingValue.collect { canRate.value = it > 0f } }
    }

    private fun submit() {
        if (!canRate.value || isLoading.value) return
        viewModelScope.launch {
            isLoading.value = true
            val result = rateTicket(
                RateTicketUseCase.Params(ticketId, ratingValue.value.toInt(), commentText.value)
            )
            isLoading.value = false
            when (result) {
                is Result.Success -> closeChannel.send(Unit)
                is Result.Error -> showSnackBarMessage(result.error)
            }
        }
    }

    private fun doNotRate() {
        viewModelScope.launch {
            doNotRateTicket(ticketId)
            closeChannel.send(Unit)
        }
    }
}
