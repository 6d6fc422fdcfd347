/*
 * Binds an event item into a fixed layout holding one section per supported component: header,
 * body text, date range, a header with participants, a join button, price and footer. Each
 * component's type string picks the section. The content manager fills it using the shared Glide
 * request and fragment. Clicks on the whole item report the adapter position to the listener.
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

class TemplateEventViewHolder1(
    val view: View,
    val listener: NewsfeedItemListener,
    val glideRequest: GlideRequest<*>,
    val contentManager: NewsfeedContentManager,
    val fragment: BaseFragment
) : BaseViewHolder<NewsfeedViewItem>(view), View.OnClickListener {

    override fun bind(item: NewsfeedViewItem, isDetail: Boolean) {

        view.clickWithDebounce { onClick(it) }

        for(component in item.componentsViewItems){
            // Matching is on the exact type string, version suffix included. A type string not
            // listed here falls through and is not shown.
            when(component.type){
                "text/header:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_text_header_v1), glideRequest, fragment)
                }
                "composite/footer:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_composite_footer_v1), glideRequest, fragment)
                }
                "text/text:v1" -> {
                    val text = view.findViewById<View>(R.id.layout_text_v1).findViewById<TextView>(R.id.template_text)
                    // The body is capped at 5 lines in the feed and at Integer.MAX_VALUE, in
                    // effect no limit, in detail.
                    text.maxLines = if(isDetail) Integer.MAX_VALUE else 5
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_text_v1), glideRequest, fragment)
                }
                "datetime/daterange:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_daterange_v1), glideRequest, fragment)
                }
                "event/header_with_participants:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_event_headerwithparticipants_v1), glideRequest, fragment)
                }
                "event/join_button:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_event_joinbtn_v1), glideRequest, fragment)
                }
                "price/price:v1" -> {
                    contentManager.addComponentContent(component, view.findViewById(R.id.layout_price_printableprice_v1), glideRequest, fragment)
                }
            }
        }
    }

    override fun onClick(view: View) {
        val position = getAdapterPosition()
        // Drops clicks made while the holder has no adapter position, which shows up as a negative
        // value.
        if (position < 0) {
            return
        }
        listener.onItemClicked(position)
    }
}
