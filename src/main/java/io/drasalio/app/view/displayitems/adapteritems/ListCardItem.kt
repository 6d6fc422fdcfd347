/*
 * Shows a titled card with an image and, for reference data whose first badge is a vacancy badge,
 * a vacancy icon tinted by free space. The adapter builds a ViewHolder per view. bindView fills
 * the holder and starts the image load last. unbindView blanks the text and cancels the load
 * before the view is reused. An optional callback runs each time the item's view is attached to
 * the window.
 */
package io.drasalio.app.view.displayitems.adapteritems

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.GlideRequest
import io.drasalio.app.view.displayitems.domain.DisplayItemBadge
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.drasalio2.R

/**
 * data is untyped; only DisplayItemData.ReferenceData can produce a badge, and any other value or
 * null hides it.
 */
class ListCardItem(
    val title: String,
    val subtitle: String,
    val imageRequest: GlideRequest<*>,
    val data: Any?,
    val itemDisplayedAnalyticsTracking: (() -> Unit)? = null
) : AbstractItem<ListCardItem, ListCardItem.ViewHolder>() {
    override fun getType(): Int = R.id.list_card_item

    override fun getLayoutRes(): Int = R.layout.display_item_list_card

    override fun getViewHolder(v: View): ViewHolder =
        ViewHolder(v)

    /**
     * The tracking callback runs on every attach, so an item scrolled off screen and back reports
     * again.
     */
    override fun attachToWindow(holder: ViewHolder) {
        super.attachToWindow(holder)

        itemDisplayedAnalyticsTracking?.invoke()
    }

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<ListCardItem>(view) {
        private val titleTextView = view.findViewById<TextView>(R.id.titleTextView)!!
        private val subtitleTextView = view.findViewById<TextView>(R.id.subtitleTextView)!!
        private var imageView = view.findViewById<ImageView>(R.id.imageView)!!
        private val vacancyBadge = view.findViewById<View>(R.id.vacancyBadge)!!
        private val vacancyIcon = view.findViewById<ImageView>(R.id.vacancyIcon)!!

        override fun bindView(item: ListCardItem, payloads: List<Any>) {
            titleTextView.text = item.title
            subtitleTextView.text = item.subtitle
            // Every branch assigns the badge visibility, so a recycled holder never keeps a badge
            // from an earlier item, even though unbindView leaves the badge alone.
            when (val data = item.data) {
                is DisplayItemData.ReferenceData -> {
                    val badge = data.badgeList?.firstOrNull()
                    when (badge) {
                        is DisplayItemBadge.VacancyBadge -> {
                            vacancyBadge.visibility = View.VISIBLE
                            val theme = view.context.theme
                            val color = TypedValue()
                            // Tint the vacancy icon by how much space is still free
                            when {
                                // An invalid vacancy is caught before freeFraction is read;
                                // otherwise 0.1 tints red, 0.5 yellow, and 0.8 or above green.
                                !badge.vacancy.isValid ->
                                    theme.resolveAttribute(R.attr.colorDark, color, true)
                                badge.vacancy.freeFraction < 0.2 ->
                                    theme.resolveAttribute(R.attr.colorRed, color, true)
                                badge.vacancy.freeFraction < 0.8 ->
                                    theme.resolveAttribute(R.attr.colorYellow, color, true)
                                else -> theme.resolveAttribute(R.attr.colorGreen, color, true)
                            }
                            // resolveAttribute fills color, and its data is applied as one tint
                            // for every state of the icon.
                            vacancyIcon.imageTintList = ColorStateList.valueOf(color.data)
                        }
                        else -> {
                            vacancyBadge.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    vacancyBadge.visibility = View.GONE
                }
            }

            // The caller builds the Glide request; binding only points it at this holder's image
            // view.
            item.imageRequest.into(imageView)
        }

        override fun unbindView(item: ListCardItem) {
            titleTextView.text = null
            subtitleTextView.text = null
            // Cancelling the pending request stops a late result from drawing an old image into a
            // view now bound to another item.
            GlideApp.with(view).clear(imageView)
            imageView.setImageDrawable(null)
        }
    }
}
