/*
 * Draws a horizontal divider under RecyclerView rows and reserves its height below each row.
 * onDraw checks for a layout manager, adapter and drawable, then walks the visible children. Each
 * child that passes shouldDrawDivider gets the drawable placed at its bottom edge. Positions
 * become FastAdapter global positions when the adapter is a FastItemAdapter, and calendar
 * view-type ids decide insets and skipped rows.
 */
package io.drasalio.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()
    private val padding = Utilities.convertDpToPx(16)
    private var divider: Drawable? = null

    /**
     * The default drawable comes from the theme's android:listDivider attribute, and the typed
     * array must be recycled after reading.
     */
    init {
        val array = context.obtainStyledAttributes(ATTRS)
        divider = array.getDrawable(0)
        array.recycle()
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable;
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || parent.adapter == null || divider == null) {
            return
        }
        drawDividers(c, parent)
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, dividers span the padded area and are clipped to it. Otherwise they
        // run the full width.
        val clipToPadding = parent.clipToPadding
        if (clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        val childCount = parent.childCount
        if (childCount > 0) {
            var i = 0
            while (true) {
                // The last adapter position is passed so that the final row gets no divider. Here
                // i is a child index, not an adapter position.
                if (shouldDrawDivider(parent, i, parent.adapter!!.itemCount - 1)) {
                    val child = parent.getChildAt(i)
                    drawDivider(canvas, parent, child, left, right)
                }
                i++
                if (i >= childCount) break
            }
        }
        canvas.restore()
    }

    private fun drawDivider(canvas: Canvas, parent: RecyclerView, child: View,
                            left: Int, right: Int) {
        parent.getDecoratedBoundsWithMargins(child, bounds)
        // translationY is added so the divider follows rows during item animations. The drawable
        // fills the bottom intrinsicHeight pixels, so a bottom of 200 and a height of 2 give a top
        // of 198.
        val bottom = bounds.bottom + Math.round(child.translationY)
        val dividerTop = bottom - divider!!.intrinsicHeight
        val position = getPosition(parent, child)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val itemViewType = parent.adapter!!.getItemViewType(position)
        // Event and reservation rows get a 16dp inset on both sides, while all other types span
        // from left to right.
        if (itemViewType == R.id.calendar_list_event_item ||
                itemViewType == R.id.calendar_list_reservation_item) {
            divider!!.setBounds(left + padding, dividerTop, right - padding, bottom)

        } else {
            divider!!.setBounds(left, dividerTop, right, bottom)
        }
        divider!!.draw(canvas)
    }

    /**
     * Every item gets bottom space equal to the divider height, including the last row and rows
     * that draw nothing there.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        outRect.set(0, 0, 0, divider!!.intrinsicHeight)
    }

    private fun shouldDrawDivider(parent: RecyclerView, currentAdapterPosition: Int, lastPosition: Int): Boolean {
        val view = parent.getChildAt(currentAdapterPosition)
        val next = parent.getChildAt(currentAdapterPosition + 1)
        val position = getPosition(parent, view)
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        val itemViewType = parent.adapter!!.getItemViewType(position)
        var nextItemViewType: Int? = null
        if (next != null) {
            val nextItemPosition = getPosition(parent, next)
            if (nextItemPosition != RecyclerView.NO_POSITION) {
                nextItemViewType = parent.adapter!!.getItemViewType(nextItemPosition)
            }
        }
        return shouldDrawDivider(position, itemViewType, nextItemViewType, lastPosition)
    }

    /**
     * Returns false for the last adapter position and for a row directly above a calendar section
     * header. A null next type still draws.
     */
    private fun shouldDrawDivider(position: Int, itemViewType: Int, nextItemViewType: Int?, lastPosition: Int): Boolean {
        if (position == lastPosition) {
            return false
        }

        if (nextItemViewType != null && nextItemViewType == R.id.calendar_list_header_item) {
            // do not draw divider under section header
            return false
        }

        // draw divider
        return true
    }

    /**
     * For a FastItemAdapter, the child adapter position is mapped through getGlobalPosition before
     * view types are looked up.
     */
    private fun getPosition(parent: RecyclerView, view: View): Int {
        var adapterPosition = parent.getChildAdapterPosition(view)
        if (parent.adapter is FastItemAdapter<*>) {
            val fastItemAdapter = parent.adapter as FastItemAdapter<*>
            adapterPosition = fastItemAdapter.getGlobalPosition(adapterPosition)
        }
        return adapterPosition
    }

    companion object {
        private val ATTRS = intArrayOf(
                android.R.attr.listDivider)
    }
}
