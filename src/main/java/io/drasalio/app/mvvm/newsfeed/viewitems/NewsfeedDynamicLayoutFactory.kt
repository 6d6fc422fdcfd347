/*
 * Maps a newsfeed component type string to a newly inflated layout, and returns null for any type
 * it does not recognise. Only the plain text type uses isDetail: detail views show the full text,
 * while other views cap it at five lines.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import io.drasalio.drasalio2.R

class NewsfeedDynamicLayoutFactory {

    /**
     * componentType must match one of the literal strings exactly. For example, "text/text:v2"
     * falls through to null. Layouts are inflated with a null root, so the returned view has no
     * parent.
     */
    fun createLayout(componentType: String, context: Context, isDetail: Boolean = false): View? {
        // The two datetime types, "datetime/datetime:v1" and "datetime/daterange:v1", share
        // layout_daterange_v1.
        return when (componentType) {
            "poll/poll:v1" -> LayoutInflater.from(context).inflate(R.layout.poll_poll_v1, null)
            "datetime/datetime:v1" -> LayoutInflater.from(context).inflate(R.layout.layout_daterange_v1, null)
            "text/text:v1" -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_text_v1, null)
                val textView = view.findViewById<TextView>(R.id.template_text)
                // For example, with isDetail false a long text shows at most 5 lines, while with
                // true Int.MAX_VALUE removes the limit.
                textView.maxLines = if(isDetail) Int.MAX_VALUE else 5
                view
            }
            "text/address:v1" -> LayoutInflater.from(context).inflate(R.layout.layout_address_v1, null)
            "event/join_button:v1" -> LayoutInflater.from(context).inflate(R.layout.layout_event_joinbtn_v1, null)
            "composite/footer:v1" -> LayoutInflater.from(context).inflate(R.layout.layout_composite_footer_v1, null)
            "image/header:v1" -> LayoutInflater.from(context).inflate(R.layout.layout_image_header_v1, null)
            "event/header_with_participants:v1" -> LayoutInflater.from(context).inflate(R.layout.layout_event_headerwithparticipants_v1, null)
            "price/price:v1" -> LayoutInflater.from(context).inflate(R.layout.layout_price_printableprice_v1, null)
            "text/header:v1" -> LayoutInflater.from(context).inflate(R.layout.layout_text_header_v1, null)
            "datetime/daterange:v1"-> LayoutInflater.from(context).inflate(R.layout.layout_daterange_v1, null)
            else -> null // Unknown component type
        }
    }


}
