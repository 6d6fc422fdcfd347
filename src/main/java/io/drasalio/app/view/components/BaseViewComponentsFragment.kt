/*
 * Hosts a set of view components inside one container layout and drives them through a
 * ViewComponentsManager. onCreate builds the manager from the components the subclass declares.
 * onViewCreated attaches the manager to the container, then either restores saved state or applies
 * the subclass's initial configuration, and finally lets the subclass wire dynamic behavior. The
 * manager's state is also written out on save.
 */
package io.drasalio.app.view.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.core.stateful.restoreInstanceStateOf
import io.drasalio.core.stateful.saveInstanceStateOf
import io.drasalio.drasalio2.R

abstract class BaseViewComponentsFragment : NoLogoFragment() {

    protected lateinit var componentsManager: ViewComponentsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs first so subclasses can read saved state before they declare the component
        // list.
        preDeclareComponents(savedInstanceState)
        componentsManager = ViewComponentsManager(this, declareManagedComponents())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.saveInstanceStateOf(componentsManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_view_components, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        componentsManager.setup(
            view.findViewById<ViewGroup>(R.id.componentsContainer)
        )

        // Restoring happens after setup, so the components already have their container.
        if (savedInstanceState != null) {
            savedInstanceState.restoreInstanceStateOf(componentsManager)
        } else {
            setInitialManagerConfiguration()
        }

        registerDynamicBehavior()
    }

    abstract fun registerDynamicBehavior()

    abstract fun declareManagedComponents(): ArrayList<ViewComponent>

    /**
     * Called before [declareManagedComponents].
     */
    open fun preDeclareComponents(savedInstanceState: Bundle?) {

    }

    abstract fun setInitialManagerConfiguration()

}
