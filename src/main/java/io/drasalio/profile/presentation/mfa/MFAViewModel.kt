/*
 * Drives a multi-factor authentication screen by routing each MFAIntent through applyIntent to
 * helpers that call the TOTP use cases and fold each Result into an immutable MFAState via
 * updateState. On appearing, the view model requests a secret, and an already-enabled error means
 * MFA is active rather than failed. A validated code yields a recovery code, and acknowledging
 * that code marks MFA active. Disabling MFA resets the state and repeats the appear flow.
 * Validation and disabling set loading before the call and clear it afterwards on both success and
 * error.
 */
package io.drasalio.profile.presentation.mfa

import io.drasalio.core.domain.errors.TotpError
import io.drasalio.core.domain.errors.TotpErrorResult
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.shared.common.model.Result
import io.drasalio.totp.domain.useCase.GenerateTOTPUseCase
import io.drasalio.totp.domain.useCase.RemoveTotpUseCase
import io.drasalio.totp.domain.useCase.ValidateTotpUseCase
import io.drasalio.totp.util.TotpCodeValidator

class MFAViewModel(
	private val generateCode: GenerateTOTPUseCase,
	private val validateTotp: ValidateTotpUseCase,
	private val removeTotp: RemoveTotpUseCase
) : BaseIntentViewModel<MFAState, MFAIntent>(MFAState()) {
	override suspend fun applyIntent(intent: MFAIntent) {
		when (intent) {
			MFAIntent.Appeared -> appeared()
			is MFAIntent.UpdateVerificationCode -> updateState { copy(verificationCode = intent.code.rewriteCode()) }
			MFAIntent.DisableTotp -> disableTotp()
			MFAIntent.RecoveryShown -> onRecoveryShown()
			MFAIntent.ValidateCode -> validateCode()
			MFAIntent.DismissTotpError -> updateState { copy(totpError = null) }
			MFAIntent.DismissError -> updateState { copy(error = null) }
		}
	}

	private suspend fun appeared() {
		val newState = when (val result = generateCode()) {
			is Result.Success -> state.copy(
				mfaSecret = result.data,
			)

			is Result.Error -> {
				when (val error = result.error) {
					is TotpErrorResult -> {
						when (error.type) {
							TotpError.ALREADY_ENABLED -> {
								state.copy(isMFAActive = true)
							}

							else -> state.copy(totpError = error.type)
						}
					}
					else -> state.copy(error = error)
				}
			}
		}
		updateState { newState.copy(isReady = true) }
	}

	private suspend fun disableTotp() {
		val code = state.verificationCode
		updateState { copy(loading = true) }
		when (val result = removeTotp(RemoveTotpUseCase.Params(code))) {
			is Result.Success -> {
				// On success the state returns to defaults, and appeared then fetches a fresh
				// secret and sets isReady again.
				updateState { MFAState() }
				appeared()
			}

			is Result.Error -> {
				// TOTP errors clear the entered code so the user must type a new one.
				when (val error = result.error) {
					is TotpErrorResult -> updateState { copy(verificationCode = "", totpError = error.type) }
					else -> updateState { copy(error = error) }
				}
			}
		}
		updateState { copy(loading = false) }
	}

	private suspend fun validateCode() {
		val code = state.verificationCode
		updateState { copy(loading = true) }
		when (val result = validateTotp(ValidateTotpUseCase.Params(code))) {
			is Result.Success -> {
				updateState {
					copy(recoveryCode = result.data)
				}
			}

			is Result.Error -> {
				when (val error = result.error) {
					is TotpErrorResult -> updateState { copy(verificationCode = "", totpError = error.type) }
					else -> updateState { copy(error = error) }
				}
			}
		}
		updateState { copy(loading = false) }
	}

	private fun onRecoveryShown() {
		// Once the recovery code has been shown, it and the entered code are cleared.
		updateState { copy(isMFAActive = true, recoveryCode = null, verificationCode = "") }
	}

	private fun String.rewriteCode(): String = TotpCodeValidator.filterInvalid(this)

}
