package io.drasalio.newsfeed.presentation.phone

import androidx.lifecycle.ViewModel
import io.drasalio.core.domain.useCase.util.ValidatePhoneNumberUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The phone-number dialog of the feed: checks the prefix and number that the user typed; a valid
 * pair is what the feed stores for the user (`OnPhoneScreenResult`).
 */
class PhoneDialogViewModel(
    private val validatePhoneNumber: ValidatePhoneNumberUseCase,
    private val settings: SettingsRepository,
) : ViewModel() {

    private val _isInvalid = MutableStateFlow(false)
    val isInvalid: StateFlow<Boolean> = _isInvalid

    /** True when [prefix] and [number] form a valid phone number; an invalid pair shows the error. */
    suspend fun validate(prefix: String, number: String): Boolean {
        val result = validatePhoneNumber(ValidatePhoneNumberUseCase.Params.Separate(prefix, number))
        val valid = result is Result.Success && result.data
        _isInvalid.value = !valid
        return valid
    }
}
