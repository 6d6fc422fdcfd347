/*
 * Builds the padded MFA content as a crossfade keyed on the (isReady, isMFAActive) pair, plus a
 * recovery-code dialog whenever the state holds a code.
 */
package io.drasalio.profile.presentation.mfa

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal class MFAFragmentFragmentContentClosure5(private val state: MFAState, private val viewModel: MFAViewModel) : @Composable (PaddingValues) -> Unit {
	@Composable
	public override fun invoke(
		padding: PaddingValues,
	) {
		Crossfade(
			targetState = state.isReady to state.isMFAActive,
			content = { FragmentContentStateLambda(state, viewModel, padding)(it) },
		)
		val recoveryCode: String? = state.recoveryCode
		// The dialog is emitted alongside the crossfade, whichever screen that shows, and its
		// callback sends RecoveryShown.
		if (recoveryCode != null) {
			MFARecoveryCodeDialog({ viewModel.onIntent(MFAIntent.RecoveryShown) }, recoveryCode)
		}
	}
}
