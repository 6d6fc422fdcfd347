/*
 * When invoked, launches a coroutine in the fragment's view model scope that runs
 * SubmitActionLambda2 with that same view model, so the work is cancelled along with the view
 * model, not the fragment.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BulletinBoardToggle(private val fragment: FrontpageFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = this.fragment.viewModel
        viewModel.viewModelScope.launch { SubmitActionLambda2(viewModel).invoke(this) }
    }
}
