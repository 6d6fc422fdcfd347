/*
 * Binds an announcement item into a fixed layout that already holds one section per supported
 * component type. Each component is routed by its type string to the matching section, and the
 * content manager fills it. Clicks on the whole item report the adapter position to the listener.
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

class TemplateAnnouncementViewHolder1(
    val view: View,
    val listener: NewsfeedItemListener,
    val glideRequest: GlideRequest<*>,
    val contentManager: NewsfeedContentManager,
    val fragment: BaseFragment
) : BaseViewHolder<NewsfeedViewItem>(view), View.OnClickListener {

    override fun bind(item: NewsfeedViewItem, isDetail: Boolean) {

        view.clickWithDebounce { onClick(it) }

        for(component in item.componentsViewItems){
            // Unknown component types match no branch and are ignored. A type that appears twice
            // hands the same section to the content manager twice.
            when(component.type){
                "text/header:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_text_header_v1), glideRequest, fragment)
                }
                "image/header:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_image_header_v1), glideRequest, fragment)
                }
                "text/text:v1" -> {
                    val text = view.findViewById<View>(R.id.layout_text_v1).findViewById<TextView>(R.id.template_text)
                    // Limits the body to 5 lines in the feed. In detail mode the limit is
                    // Integer.MAX_VALUE, so the full text shows.
                    text.maxLines = if(isDetail) Integer.MAX_VALUE else 5
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_text_v1), glideRequest, fragment)
                }
                "composite/footer:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_composite_footer_v1), glideRequest, fragment)
                }
            }
        }
    }

    override fun onClick(view: View) {
        val position = getAdapterPosition()
        // A negative position means the holder no longer maps to an adapter row, so no callback is
        // sent.
        if (position < 0) {
            return
        }
        listener.onItemClicked(position)
    }
}
