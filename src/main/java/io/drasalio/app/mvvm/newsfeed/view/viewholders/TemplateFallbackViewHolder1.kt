/*
 * Binds any item with a simple layout of an image, a post type label and a title. It reads
 * component data directly instead of going through the content manager. Clicks report the adapter
 * position to the listener.
 */
package io.drasalio.app.mvvm.newsfeed.view.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.utilities.GlideRequest
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedViewItem
import io.drasalio.drasalio2.R

class TemplateFallbackViewHolder1(
    val view: View,
    val listener: NewsfeedItemListener,
    val glideRequest: GlideRequest<*>,
    val fragment: BaseFragment
) : BaseViewHolder<NewsfeedViewItem>(view), View.OnClickListener {

    /**
     * Views are looked up once at construction and reused across binds.
     */
    val image = view.findViewById<ImageView>(R.id.template_iv)
    val textType = view.findViewById<TextView>(R.id.template_text_type)
    val title = view.findViewById<TextView>(R.id.template_title)

    override fun bind(item: NewsfeedViewItem, isDetail: Boolean) {

        view.clickWithDebounce { onClick(it) }

        for(component in item.componentsViewItems){
            // Only the text header and image header types are read, and all others are ignored.
            // isDetail has no effect here.
            when(component.type){
                "text/header:v1" -> {
                    textType.text = component.data.postType
                    title.text = component.data.title
                }
                "image/header:v1" -> {
                    glideRequest.load(component.data.url).into(image)
                }
            }
        }
    }

    override fun onClick(view: View) {
        val position = getAdapterPosition()
        if (position < 0) {
            return
        }
        listener.onItemClicked(position)
    }
}
