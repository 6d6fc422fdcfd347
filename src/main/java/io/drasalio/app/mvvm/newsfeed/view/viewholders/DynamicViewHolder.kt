/*
 * Builds a newsfeed item's view at bind time by creating one layout per component from the layout
 * factory, filling it through the content manager and stacking it in a container. Clicks on the
 * container go back to the listener as adapter positions.
 */
package io.drasalio.app.mvvm.newsfeed.view.viewholders

import android.view.View
import android.widget.LinearLayout

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.utilities.GlideRequest
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedContentManager
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedDynamicLayoutFactory
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedViewItem
import io.drasalio.drasalio2.R

class DynamicViewHolder(
    val view: View,
    val listener: NewsfeedItemListener,
    val layoutFactory: NewsfeedDynamicLayoutFactory,
    val contentManager: NewsfeedContentManager,
    val glideRequest: GlideRequest<*>,
    val fragment: BaseFragment
) : BaseViewHolder<NewsfeedViewItem>(view), View.OnClickListener {

    private val mainContainer = view.findViewById<LinearLayout>(R.id.main_container)

    override fun bind(item: NewsfeedViewItem, isDetail: Boolean) {
        // Holders are reused, so the previous item's component layouts must be removed or they
        // would pile up under the new ones.
        mainContainer.removeAllViews()
        mainContainer.clickWithDebounce { onClick(it) }

        for(component in item.componentsViewItems) {
            val layout = layoutFactory.createLayout(component.type, fragment.requireContext(), isDetail)
            contentManager.addComponentContent(component, layout, glideRequest, fragment)
            mainContainer.addView(layout)
        }
    }

    override fun onClick(view: View) {
        val position = getAdapterPosition()
        // A negative position means the holder is not bound to an adapter row, so the click is
        // dropped.
        if (position < 0) {
            return
        }
        listener.onItemClicked(position)
    }
}
