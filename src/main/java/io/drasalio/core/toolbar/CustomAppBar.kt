/*
 * AppBarLayout that builds its own Toolbar during construction and lets callers place custom views
 * inside it. Every constructor runs init, which reads toolbarStyle and then creates the toolbar
 * and adds it as a child, so toolbar is set before any other method runs.
 */
package io.drasalio.core.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import io.drasalio.core.R
import io.drasalio.core.extensions.resolveDimension

class CustomAppBar : AppBarLayout {

    var toolbarStyle = 0

    lateinit var toolbar: Toolbar

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The typed array is recycled in finally even if reading fails; toolbarStyle stays 0 when
        // the attribute is unset.
        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CustomAppBar,
                defStyleAttr, 0)
        try {
            toolbarStyle = attributes.getResourceId(R.styleable.CustomAppBar_toolbarStyle, 0)
        } finally {
            attributes.recycle()
        }

        setupAsToolbar()
    }

    private fun CustomAppBar.createToolbar(): Toolbar {
        val toolbar = Toolbar(context)
        val defaultToolbarHeight = context.resolveDimension(R.attr.actionBarSize)
        // Full width, with height resolved from the theme's actionBarSize; scroll flags 0 keep the
        // toolbar from scrolling away with content.
        toolbar.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                defaultToolbarHeight).apply {
            scrollFlags = 0
        }
        return toolbar
    }

    private fun setupAsToolbar() {
        toolbar = createToolbar()
        addView(toolbar)
    }

    fun addCustomViewToToolbar(@LayoutRes layoutRes: Int): View {
        // Inflates the layout with the toolbar as parent, attaching it there, then asks for a
        // redraw and a new layout pass.
        val childView = View.inflate(context, layoutRes, toolbar)
        invalidate()
        requestLayout()
        return childView
    }

    fun addCustomViewToToolbar(view: View, layoutParams: Toolbar.LayoutParams) {
        toolbar.addView(view, layoutParams)
    }
}
