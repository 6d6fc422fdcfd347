/*
 * Binds an announcement item into a fixed layout with sections for a text header, body text and
 * composite footer only. Components are routed by type string to their section and filled by the
 * content manager. Any other type is skipped, an image header included. Clicks report the adapter
 * position to the listener.
 */
package io.drasalio.app.mvvm.newsfeed.view.viewholders

import android.view.View
import android.widget.TextView

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.utilities.GlideRequest
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedContentManager
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedViewItem
import io.drasalio.drasalio2.R

class TemplateAnnouncementViewHolder2(
    val view: View,
    val listener: NewsfeedItemListener,
    val glideRequest: GlideRequest<*>,
    val contentManager: NewsfeedContentManager,
    val fragment: BaseFragment
) : BaseViewHolder<NewsfeedViewItem>(view), View.OnClickListener {

    override fun bind(item: NewsfeedViewItem, isDetail: Boolean) {

        view.clickWithDebounce { onClick(it) }

        for(component in item.componentsViewItems){
            when(component.type){
                "text/header:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_text_header_v1), glideRequest, fragment)
                }
                "composite/footer:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_composite_footer_v1), glideRequest, fragment)
                }
                "text/text:v1" -> {
                    val text = view.findViewById<View>(R.id.layout_text_v1).findViewById<TextView>(R.id.template_text)
                    // Caps the body at 5 lines in the feed. Detail mode lifts the cap with
                    // Integer.MAX_VALUE.
                    text.maxLines = if(isDetail) Integer.MAX_VALUE else 5
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_text_v1), glideRequest, fragment)
                }
            }
        }
    }

    override fun onClick(view: View) {
        val position = getAdapterPosition()
        // Negative means the holder no longer maps to an adapter row, so no callback is sent.
        if (position < 0) {
            return
        }
        listener.onItemClicked(position)
    }
}
