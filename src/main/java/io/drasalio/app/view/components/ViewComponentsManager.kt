/*
 * Lays out a fixed set of uniquely keyed view components, plus divider and space views, inside a
 * container, following a configuration held in LiveData. Once setup observes with the fragment's
 * view lifecycle owner, each configuration given by setConfiguration or restored from a Bundle
 * clears the container and fills it again, then notifies the ready listeners. Components report
 * events back through onComponentEvent, which keeps only one date picker expanded.
 */
package io.drasalio.app.view.components

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import io.drasalio.core.stateful.Stateful
import io.drasalio.drasalio2.databinding.ComponentDividerBinding
import io.drasalio.drasalio2.databinding.ComponentSpaceBinding

class ViewComponentsManager(
    val fragment: Fragment,
    val components: ArrayList<out ViewComponent>
): Stateful {
    companion object {
        private const val STATE_CONFIGURATION = "STATE_CONFIGURATION"
    }

    private var configuration = MutableLiveData<ManagerConfiguration>()
        private set
    private var decoratorViews = arrayListOf<View>()
    private val onComponentsReadyListeners = arrayListOf<OnComponentsReadyListener>()

    /**
     * keys.add returns false for a key already seen, so filter drops repeats; keys a, b, a give
     * two distinct against three components, and check throws IllegalStateException.
     */
    init {
        val keys = mutableSetOf<String>()
        val distinct = components.filter { keys.add(it.key) }
        check(distinct.size == components.size) { "All components need to have unique keys." }
    }

    fun setup(containerView: ViewGroup) {
        // Each new configuration rebuilds the layout; decorator views are removed and every
        // initialized component is deactivated, taking its view out, before the components are
        // added again.
        configuration.observe(fragment.viewLifecycleOwner) {
            removeDecoratorViews(containerView)
            deactivateAllComponents()

            setupLayoutEntries(it, containerView)

            containerView.requestFocus()

            dispatchOnComponentsReady()
        }
    }

    private fun removeDecoratorViews(containerView: ViewGroup) {
        decoratorViews.forEach { containerView.removeView(it) }
        decoratorViews.clear()
    }

    private fun deactivateAllComponents() {
        // initialize does not clear the deactivated flag, so components already deactivated by an
        // earlier rebuild are included; each subclass removes its view after the super call.
        components.filter { it.initialized }.forEach { it.deactivate() }
    }

    private fun setupLayoutEntries(config: ManagerConfiguration, containerView: ViewGroup) {
        config.layoutEntries.forEach { entry ->
            when (entry) {
                is Component -> {
                    // An entry whose key matches no component is skipped; return@forEach ends only
                    // this entry, and later entries are still laid out.
                    val component = components.firstOrNull { it.key == entry.key } ?: return@forEach
                    // The manager is handed to the component before initialize, so the component
                    // can report events back through onComponentEvent.
                    component.withManager(this)
                    component.initialize(fragment, containerView)
                }
                is Divider -> {
                    // Inflating with attach set to true adds the view to the container; it is
                    // tracked so the next rebuild can remove it.
                    val view = ComponentDividerBinding.inflate(fragment.layoutInflater, containerView, true).root
                    decoratorViews.add(view)
                }
                is Space -> {
                    val view = ComponentSpaceBinding.inflate(fragment.layoutInflater, containerView, true).root
                    decoratorViews.add(view)
                }
            }
        }
    }

    fun setConfiguration(configuration: ManagerConfiguration) {
        // LiveData.setValue must run on the main thread; the rebuild starts only while the
        // observer is active.
        this.configuration.value = configuration
    }

    fun addOnComponentsReadyListener(listener: OnComponentsReadyListener) {
        onComponentsReadyListeners.add(listener)
    }

    private fun dispatchOnComponentsReady() {
        onComponentsReadyListeners.forEach { it.onComponentsReady() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores null when no configuration has been set yet.
        outState.putParcelable(STATE_CONFIGURATION, configuration.value)
    }

    override fun onRestoreInstanceState(savedState: Bundle) {
        configuration.value = savedState.getParcelable(STATE_CONFIGURATION)
    }

    fun onComponentEvent(component: ViewComponent, event: ComponentEvent) {
        when (event) {
            // Expanding one date picker collapses every other date picker component, leaving the
            // sender as it is.
            DateTimePickerViewComponent.Event.DATE_PICKER_EXPANDED -> {
                components
                    .filterIsInstance<DateTimePickerViewComponent>()
                    .filter { it != component }
                    .forEach { it.setDatePickerExpanded(false) }
            }
            else -> {}
        }
    }

    fun interface OnComponentsReadyListener {
        fun onComponentsReady()
    }
}
