package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to collapseBulletinBoard; invoking it launches the collapse coroutine in the
 * fragment view model's scope, not the caller's.
 */
class CollapseBulletinBoardReference(fragment: FrontpageFragment) : FunctionReferenceImpl(0, fragment, FrontpageFragment::class.java, "collapseBulletinBoard", "collapseBulletinBoard()V", 0), Function0<Unit> {
    override fun invoke() {
        val viewModel: BulletinBoardViewModel = (this.receiver as FrontpageFragment).viewModel
        viewModel.viewModelScope.launch(block = CollapseBulletinBoardCoroutine(viewModel, null))
    }
}
