/*
 * Base for swipeable calendar list rows built on FastAdapter: each subclass supplies a view type
 * and a holder, and every row shares one layout. The holder looks up the layout's child views
 * once. bindView stores the item first so that subclass getters for title, type label, colour and
 * dates can read it. It then fills the labels, formats a time range only when both dates exist,
 * and tints the circle from a theme attribute. unbindView clears the texts so recycled rows don't
 * show stale values.
 */
package io.drasalio.app.controller.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.widget.ImageViewCompat
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IClickable
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter_extensions.swipe.ISwipeable
import io.drasalio.core.extensions.colorAttr
import io.drasalio.core.extensions.goneUnless
import io.drasalio.drasalio2.R
import java.text.DateFormat
import java.util.Date

abstract class CalendarItem<Item, VH> : AbstractItem<Item, VH>(), ISwipeable<CalendarItem<Item, VH>, Item>
        where Item : IItem<*, *>, Item : IClickable<*>,
              VH : CalendarItem.CalendarViewHolder<Item> {

    /**
     * Starts false and only withIsSwipeable turns it on; the touch callback reads isSwipeable to
     * decide whether a row may be swiped left.
     */
    private var swipeable: Boolean = false

    override fun isSwipeable(): Boolean = swipeable

    override fun withIsSwipeable(swipeable: Boolean): CalendarItem<Item, VH> {
        this.swipeable = swipeable
        return this
    }

    override fun getLayoutRes(): Int = R.layout.list_view_calendar_item

    abstract class CalendarViewHolder<Item>(val view: View) : FastAdapter.ViewHolder<Item>(view)
            where Item : IItem<*, *>, Item : IClickable<*> {

        val actionButton: MaterialButton = view.findViewById(R.id.actionButton)

        /**
         * Set at the start of bindView; reading a subclass getter before the first bind throws,
         * because this lateinit is still uninitialized.
         */
        protected lateinit var item: Item

        private val circleView: ImageView = view.findViewById(R.id.circleView)
        private val itemTypeView: TextView = view.findViewById(R.id.itemTypeView)
        private val labelTitle: TextView = view.findViewById(R.id.label_title)
        private val labelTime: TextView = view.findViewById(R.id.label_time)
        protected val context: Context = view.context

        @get:StringRes
        abstract val typeTextRes: Int

        @get:AttrRes
        abstract val typeColorRes: Int

        abstract val startDate: Date?
        abstract val endDate: Date?

        abstract val titleText: String?

        private val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT)

        override fun bindView(item: Item, payloads: MutableList<Any>) {
            this.item = item
            labelTitle.text = titleText

            itemTypeView.text = context.getString(typeTextRes)

            // Both ends are required: a start without an end, or the reverse, shows no time at
            // all.
            val hasTime = (startDate != null && endDate != null)

            if (hasTime) {
                val startTimeString = timeFormatter.format(startDate!!)
                val endTimeString = timeFormatter.format(endDate!!)
                labelTime.text = "$startTimeString - $endTimeString"
            }

            labelTime.goneUnless(hasTime)

            val circleColor = context.colorAttr(typeColorRes)

            ImageViewCompat.setImageTintList(circleView, ColorStateList.valueOf(circleColor))
        }

        override fun unbindView(item: Item) {
            labelTitle.text = null
            labelTime.text = null
            itemTypeView.text = null
        }
    }
}
