/*
 * Function object that feeds each identification state into a ClaimIdentityFragment. Invoke stores
 * the state on the fragment, then either adjusts the loading indicator and the continue button,
 * or, for LoadingState, dismisses the dialog and routes its redirect target. States matched by no
 * branch are stored without further effect, and the result is always Unit.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.R
import kotlin.jvm.internal.AdaptedFunctionReference

class IdentificationStateObserver(receiver: ClaimIdentityFragment) :
	AdaptedFunctionReference(1, receiver, ClaimIdentityFragment::class.java, "observeState", "observeState(Lcom/belretec/messenger/frontpage/domain/entity/IdentificationState;)Lcom/belretec/messenger/frontpage/databinding/DixaFragmentClaimIdentityBinding;", 8), (Any?) -> Any? {
	override fun invoke(state: Any?): Any? {
		val receiver = receiver as ClaimIdentityFragment
		val binding = receiver.binding
		// The argument must be a UiState2, or this cast throws.
		receiver.currentState = state as UiState2
		when (state) {
			Unsupported.INSTANCE -> {
				receiver.setLoading(false)
				// Continue is enabled only once the form is complete.
				binding.buttonContinue.setButtonEnabled(receiver.isFormComplete())
				binding.buttonContinue.text =
					binding.root.context.getString(R.string.dixa_identity_continue_to_conversation)
			}

			Empty.INSTANCE -> {
				receiver.setLoading(false)
				// Without a connection, continue stays disabled whatever the form holds.
				binding.buttonContinue.setButtonEnabled(false)
				binding.buttonContinue.text =
					binding.root.context.getString(R.string.dixa_no_connection)
			}

			EmptyState2.instance -> {
				receiver.setLoading(true)
			}

			is Error -> {
				receiver.setLoading(false)
			}

			LoadingState.instance -> {
				receiver.dismiss()
				// Without a redirect target, the dialog is only dismissed.
				receiver.redirectTargetLazy.value?.let {
					val navigator = receiver.viewModel.navigationRouter
					val fragmentNavigator = navigator.navController
					// Navigate right away when a navigator is attached, otherwise queue the destination
					if (fragmentNavigator != null) {
						fragmentNavigator.navigate(it)
					} else {
						navigator.pendingDestinations.add(it)
					}
				}
			}
		}
		return Unit
	}
}
