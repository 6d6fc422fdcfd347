/*
 * Renders the MFA body for one (isReady, isMFAActive) pair: a centered spinner until ready, then
 * the enable screen while MFA is inactive, or the info screen once it is active. Each screen reads
 * fields from the captured MFAState and sends user actions to MFAViewModel as MFAIntent values.
 * Only the info screen receives the scaffold padding.
 */
package io.drasalio.profile.presentation.mfa

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.totp.domain.model.TotpCodeSecret

internal class FragmentContentStateLambda(
	private val state: MFAState,
	private val viewModel: MFAViewModel,
	private val padding: PaddingValues,
) : @Composable (Pair<Boolean, Boolean>) -> Unit {
	// Receives the pair (isReady, isMFAActive) from the crossfade
	@Composable
	public override fun invoke(
		readyAndActive: Pair<Boolean, Boolean>,
	) {
		// first is readiness and second is whether MFA is active; readiness is checked first, so
		// the spinner shows whatever the active flag says.
		val first = readyAndActive.component1()
		val second = readyAndActive.component2()
		if (!first) {
			Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
				CircularProgressIndicator()
			}
		} else if (!second) {
			val loading: Boolean = state.loading
			// With no secret in the state, this returns early and emits nothing in place of the
			// enable screen.
			val mfaSecret: TotpCodeSecret = state.mfaSecret ?: return
			val verificationCode: String = state.verificationCode
			val isCodeValid: Boolean = state.isCodeValid
			MFAEnableScreen(
				loading,
				mfaSecret,
				verificationCode,
				isCodeValid,
				{ code: String -> viewModel.onIntent(MFAIntent.UpdateVerificationCode(code)) },
				{ viewModel.onIntent(MFAIntent.ValidateCode) },
			)
		} else {
			val loading: Boolean = state.loading
			val verificationCode: String = state.verificationCode
			val isCodeValid: Boolean = state.isCodeValid
			MFAInfoScreen(
				loading,
				verificationCode,
				isCodeValid,
				{ viewModel.onIntent(MFAIntent.DisableTotp) },
				{ code: String -> viewModel.onIntent(MFAIntent.UpdateVerificationCode(code)) },
				Modifier.padding(padding).fillMaxSize(),
			)
		}
	}
}
