/*
 * Wraps an AgentAssignmentRequested message as a list item with a fixed layout. getBindingFactory
 * returns the shared AssignmentRequestedBinder.BINDER for creating the view binding, and
 * setBinding leaves the binding untouched.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class AgentAssignmentRequestedItem(message: AgentAssignmentRequested) :
    BindableItem<AgentAssignmentRequested>(message) {
    @JvmField
    val bindingFactory: AssignmentRequestedBinder = AssignmentRequestedBinder.BINDER

    override fun getLayoutId(): Int {
        return R.layout.dixa_item_agent_assignment_requested
    }

    override fun getBindingFactory(): Function1<View, LayoutBinding> {
        return bindingFactory
    }

    // The layout is static, so there is nothing to bind.
    override fun setBinding(binding: ViewBinding) {
    }
}
