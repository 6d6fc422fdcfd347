// Stand-in for androidx.percentlayout (no registry here serves it): a RelativeLayout whose children
// may take a share of its width (LayoutParams.percentLayoutInfo.widthPercent, 0..1; below 0: unset).
package androidx.percentlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

class PercentRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    class PercentLayoutInfo {
        var widthPercent: Float = -1f
    }

    class LayoutParams : RelativeLayout.LayoutParams {
        val percentLayoutInfo = PercentLayoutInfo()

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): RelativeLayout.LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): RelativeLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(lp)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        for (i in 0 until childCount) {
            val params = getChildAt(i).layoutParams as? LayoutParams ?: continue
            val percent = params.percentLayoutInfo.widthPercent
            // The library also reads layout_widthPercent from XML and restores each child's
            // original width after layout, but this stub does neither, so the scaled width stays
            // in the child's params.
            if (percent >= 0f) params.width = (width * percent).toInt()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
