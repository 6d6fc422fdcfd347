/*
 * The base class for manager-driven view components, keyed by a string. Subclasses must call
 * super.initialize before using fragment or container, because it stores both and marks the
 * component initialized. deactivate and reactivate flip a flag and return early when it already
 * has the requested value, so repeated calls are no-ops. The inflate helper builds the subclass's
 * layout attached to the container.
 */
package io.drasalio.app.view.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import io.drasalio.app.model.utilities.Utilities

abstract class ViewComponent(val key: String) {
    lateinit var fragment: Fragment
    lateinit var container: ViewGroup
    /**
     * Only deactivate and reactivate change this flag.
     */
    var deactivated: Boolean = false
        private set
    var initialized: Boolean = false
        private set
    var manager: ViewComponentsManager? = null

    @LayoutRes abstract fun getLayoutRes(): Int

    @CallSuper
    open fun initialize(fragment: Fragment, container: ViewGroup): View? {
        this.fragment = fragment
        this.container = container
        initialized = true
        // The base class has no view of its own, so it returns null. Subclasses return their
        // inflated root instead.
        return null
    }

    @CallSuper
    open fun deactivate() {
        if (deactivated) return
        deactivated = true
    }

    @CallSuper
    open fun reactivate() {
        if (!deactivated) return
        deactivated = false
    }

    protected fun <T: ViewDataBinding> inflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): T = DataBindingUtil.inflate<T>(inflater, getLayoutRes(), container, true)!!

    protected fun requestFocus(view: View) {
        // The keyboard is hidden through the view's own window token before focus moves to the
        // view.
        Utilities.hideKeyboard(view.context, view.windowToken)
        view.requestFocus()
    }

    fun withManager(manager: ViewComponentsManager) {
        this.manager = manager
    }

}
