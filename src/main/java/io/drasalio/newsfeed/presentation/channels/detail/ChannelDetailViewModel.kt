/*
 * Drives a channel detail screen by turning UI intents into use case calls and ChannelDetailState
 * updates through updateState. Loading starts on the first Appeared intent, when reload launches a
 * job in viewModelScope that fetches a flow for channelId and collects it with
 * ChannelDetailViewModelReloadClosure2x4. A later reload first cancels that job. The subscribe and
 * notification handlers read the channel from latestState(), so they change no state while no
 * channel is held. Any use case error is stored in state.error until DismissError clears it.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import androidx.lifecycle.viewModelScope
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.usecase.channels.AllowNotificationsToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.DisableNotificationsToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelFlowByIdUseCase
import io.drasalio.newsfeed.domain.usecase.channels.SubscribeToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.UnsubscribeToChannelUseCase
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.model.Result
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChannelDetailViewModel(
    private val channelId: String,
    private val getChannelDetail: GetChannelFlowByIdUseCase,
    internal val subscribeToChannelUC: SubscribeToChannelUseCase,
    internal val unsubscribeToChannelUC: UnsubscribeToChannelUseCase,
    internal val allowNotificationsToChannelUC: AllowNotificationsToChannelUseCase,
    internal val disableNotificationsToChannelUC: DisableNotificationsToChannelUseCase,
    private val doesPermissionExist: DoesPermissionExistUseCase,
) : BaseIntentViewModel<ChannelDetailState, ChannelDetailIntent>(ChannelDetailState()) {

    /**
     * Set on the first onAppear so that a repeated Appeared intent does not start a second load.
     */
    private var didAppear = false
    /**
     * Holds the collection job started by reload, so the next reload can cancel it and only one
     * collector writes channel updates into state.
     */
    private var observeJob: Job? = null

    override suspend fun applyIntent(intent: ChannelDetailIntent) {
        when (intent) {
            ChannelDetailIntent.Appeared -> onAppear()
            ChannelDetailIntent.Refresh -> onRefresh()
            ChannelDetailIntent.DismissError -> updateState { it.copy(error = null) }
            ChannelDetailIntent.SubscribeClick -> onSubscribe()
            ChannelDetailIntent.NotifyClick -> onNotifications()
            ChannelDetailIntent.DismissMandatoryDialog -> updateState { it.copy(mandatoryDialogShown = false) }
        }
    }

    internal suspend fun onAppear() {
        if (didAppear) return
        didAppear = true

        reload()
    }

    internal suspend fun reload() {
        observeJob?.cancel()
        // Launched rather than run inline because collectLatest suspends for as long as the flow
        // stays open, and applyIntent would otherwise not return.
        observeJob = viewModelScope.launch {
            updateState { it.copy(isLoading = true, error = null) }
            when (val result = getChannelDetail(GetChannelFlowByIdUseCase.Params(channelId = channelId))) {
                is Result.Error -> updateState { it.copy(isLoading = false, error = result.error) }
                is Result.Success -> {
                    // The loading flag is cleared before collection starts, because collectLatest
                    // does not return while the flow is open.
                    updateState { it.copy(isLoading = false, error = null) }
                    // collectLatest cancels the handling of a value when a newer value arrives.
                    result.data.collectLatest(ChannelDetailViewModelReloadClosure2x4(this@ChannelDetailViewModel))
                }
            }
        }
    }

    /**
     * Shows loading, records only an error result, then clears loading on both paths; a successful
     * result is not collected here.
     */
    private suspend fun onRefresh() {
        updateState { it.copy(isLoading = true, error = null) }
        val result = getChannelDetail(GetChannelFlowByIdUseCase.Params(channelId = channelId))
        (result as? Result.Error)?.let { updateState { state -> state.copy(error = it.error) } }
        updateState { it.copy(isLoading = false) }
    }

    private suspend fun onSubscribe() {
        val channel = latestState().channel
        // The null branch covers the case where no channel is loaded yet.
        when (channel?.isSubscribed) {
            false -> {
                val result = subscribeToChannelUC(SubscribeToChannelUseCase.Params(channelId = channelId))
                when (result) {
                    is Result.Success -> {
                        // On success, waits one second and then restarts observation through
                        // reload.
                        delay(1.seconds)
                        reload()
                    }

                    is Result.Error -> {
                        updateState { it.copy(error = result.error) }
                        return
                    }
                }
            }

            true -> {
                // A mandatory channel is not unsubscribed; the dialog is shown instead and stays
                // until DismissMandatoryDialog.
                if (channel.isMandatory) {
                    updateState { it.copy(mandatoryDialogShown = true) }
                    return
                }
                val result = unsubscribeToChannelUC(UnsubscribeToChannelUseCase.Params(channelId = channelId))
                if (result is Result.Error) updateState { it.copy(error = result.error) }
            }

            null -> {}
        }
    }

    private suspend fun onNotifications() {
        val hasNotificationsPermission =
            doesPermissionExist(DoesPermissionExistUseCase.Params("cfbad93a-0230-42d4-ab16-986eebb3862a"))
        val allowNotifications = ChannelDetailViewModelOnNotificationsEnabledNotificationsClosure(hasNotificationsPermission, this)
        val disableNotifications = ChannelDetailViewModelOnNotificationsDisableNotificationsClosure(hasNotificationsPermission, this)
        val channel = latestState().channel ?: return
        // A null answer means the notification state is unknown, so nothing is toggled.
        val hasNotifications = hasNotifications(channel) ?: return
        // For example, hasNotifications false selects allowNotifications, and true selects
        // disableNotifications.
        val useCase: suspend (Channel) -> Result<Unit> = if (!hasNotifications) allowNotifications else disableNotifications

        updateState { it.copy(isNotificationsLoading = true) }
        val result = useCase(channel)
        // On success, the held channel is updated locally by flipping the flag, so false becomes
        // true, without a reload.
        if (result is Result.Success) updateState {
            it.copy(
                isNotificationsLoading = false,
                channel = channel.copy(hasNotifications = !hasNotifications)
            )
        }
        if (result is Result.Error) updateState { it.copy(isNotificationsLoading = false, error = result.error) }
    }

    /**
     * A non-mandatory channel returns its own flag, which may be null. A mandatory channel with a
     * null flag falls back to the permission check result.
     */
    internal suspend fun hasNotifications(channel: Channel): Boolean? {
        return if (!channel.isMandatory) {
            channel.hasNotifications
        } else {
            channel.hasNotifications ?: doesPermissionExist(DoesPermissionExistUseCase.Params("cfbad93a-0230-42d4-ab16-986eebb3862a"))
        }
    }
}
