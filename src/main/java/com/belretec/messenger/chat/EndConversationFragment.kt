/*
 * Confirmation screen for ending a conversation, driven by the state of a CategoryViewModel taken
 * from Koin's root scope. renderState treats OfflineBanner as work in progress: both buttons are
 * disabled, the end button's label gives way to a spinner and the error text is hidden.
 * ErrorBanner shows the error text, and every state other than OfflineBanner re-enables the
 * buttons and restores the label. Close and cancel navigate up only outside that state, while
 * ending launches reloadCoroutine in the view model's scope.
 */
package com.belretec.messenger.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.R
import kotlinx.coroutines.launch

class EndConversationFragment: BaseViewBindingFragment(R.layout.dixa_fragment_end_conversation) {
    private val binding by viewBinding(EndConversationViewBinder())
    private val viewModel: CategoryViewModel = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeState()
        bindClickListeners()
    }

    private fun observeState() {
        viewModel.state.observeData { state -> renderState(state) }
    }

    private fun bindClickListeners() {
        ClickListenerUtils.setClickListener({ onCloseClicked(it) }, binding.imageViewCloseEndConversation)
        ClickListenerUtils.setClickListener({ onCancelClicked(it) }, binding.buttonCancel)
        ClickListenerUtils.setClickListener({ onEndConversationClicked(it) }, binding.buttonEndConversation)
    }

    private fun onCloseClicked(view: View) {
        // Ignored while the OfflineBanner (in-progress) state is shown.
        if (viewModel.state.value is OfflineBanner) return

        viewModel.navigationRouter.navigateUp()
    }

    private fun onCancelClicked(view: View) {
        if (viewModel.state.value is OfflineBanner) return

        viewModel.navigationRouter.navigateUp()
    }

    private fun onEndConversationClicked(view: View) {
        // Launched in the view model's scope, so it is not tied to the fragment's view.
        viewModel.viewModelScope.launch {
            viewModel.reloadCoroutine()
        }
    }

    private fun renderState(s: BaseBanner) {
        when(s) {
            is OfflineBanner -> {
                binding.buttonEndConversation.isEnabled = false
                binding.buttonCancel.isEnabled = false
                binding.buttonEndConversation.text = ""
                binding.progressBarEndConversation.visibility = View.VISIBLE
                binding.textViewError.visibility = View.GONE
                return
            }
            is ErrorBanner -> {
                binding.textViewError.visibility = View.VISIBLE
            }
            else -> Unit
        }

        // Reached for ErrorBanner and any other non-offline state; the else branch leaves the
        // error text's visibility as it was.
        binding.buttonEndConversation.isEnabled = true
        binding.buttonCancel.isEnabled = true
        binding.buttonEndConversation.text = getString(R.string.dixa_end_conversation_title)
        binding.progressBarEndConversation.visibility = View.GONE
    }

    companion object
}
