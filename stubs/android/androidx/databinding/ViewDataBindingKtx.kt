// Stand-in for androidx.databinding:databinding-ktx (ViewDataBindingKtx), which no registry here
// serves.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    /**
     * Follows the flow under the binding's local field id: while the binding's lifecycle owner is
     * started, each value it emits marks the fields that depend on it and schedules a rebind.
     */
    @JvmStatic
    fun updateStateFlowRegistration(
        viewDataBinding: ViewDataBinding,
        localFieldId: Int,
        observable: Flow<Any?>?,
    ): Boolean = viewDataBinding.updateRegistration(localFieldId, observable, ::FlowObserver)

    private class FlowObserver(binding: ViewDataBinding, localFieldId: Int) :
        ViewDataBinding.FieldObserver(binding, localFieldId) {
        private var job: Job? = null

        override fun start(owner: LifecycleOwner?) {
            val flow = target as? Flow<*> ?: return
            if (owner == null) return
            job = owner.lifecycleScope.launch {
                owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { binding.handleFieldChange(localFieldId, flow, 0) }
                }
            }
        }

        override fun stop() {
            job?.cancel()
            job = null
        }
    }
}
