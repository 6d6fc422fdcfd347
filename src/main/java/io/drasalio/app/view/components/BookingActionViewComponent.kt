/*
 * Shows one button with the given text that runs onClickAction when clicked, through
 * clickWithDebounce. initialize must run first: it inflates and attaches the view that deactivate
 * and reactivate later detach from and re-attach to the container.
 */
package io.drasalio.app.view.components

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

class BookingActionViewComponent(
    key: String,
    val text: String?,
    val onClickAction: () -> Unit
) : ViewComponent(key) {

    /**
     * Assigned only in initialize, so calling deactivate or reactivate before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)
        // Inflated with attachToRoot false, so the returned view is the inflated child, which is
        // added to the container, kept and reused.
        rootView = fragment.layoutInflater.inflate(getLayoutRes(), container, false)
        container.addView(rootView)
        rootView.findViewById<MaterialButton>(R.id.bookingActionButton).text = text
        rootView.findViewById<MaterialButton>(R.id.bookingActionButton).clickWithDebounce {
            onClickAction()
        }
        return rootView
    }

    override fun deactivate() {
        super.deactivate()
        container.removeView(rootView)
    }

    override fun reactivate() {
        super.reactivate()
        // Re-adds the same view, which keeps its text and listener. A matching deactivate must
        // come first, because addView throws if rootView still has a parent.
        container.addView(rootView)
    }

    override fun getLayoutRes(): Int {
        return R.layout.component_booking_action
    }

}
