package io.drasalio.core.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The earlier app's tab bar: one tab per item, side by side, the selected one marked; a dummy item
 * leaves its slot empty.
 */
class BottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Shows [items] as tabs; a tap on a tab reports its index. */
    fun setItems(items: List<BottomNavItem>, onTabClicked: (Int) -> Unit) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val tab = TextView(context).apply {
                gravity = Gravity.CENTER
                if (item is BottomNavDestinationItem) {
                    setText(item.titleRes)
                    setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
                    setOnClickListener { onTabClicked(index) }
                }
            }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Marks the tab at [index] as the selected one. */
    fun select(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
    }
}
