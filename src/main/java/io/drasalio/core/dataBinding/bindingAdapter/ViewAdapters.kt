/*
 * Data Binding adapters and a lambda conversion let layout XML attributes set visibility, colors,
 * tint and sizes on views. Color adapters resolve resource ids or theme attributes, and they log
 * or skip when the lookup fails. The tint-from-resource adapter hands its resolved color to the
 * ImageView tint adapter below. Size adapters change the view's existing layout params in place,
 * so those params must already be of the cast type.
 */
package io.drasalio.core.dataBinding.bindingAdapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion
import co.touchlab.kermit.Logger
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import io.drasalio.core.extensions.dpToPx

/**
 * Lets a nullable Kotlin lambda be bound wherever a View.OnClickListener is expected, so a null
 * lambda clears the listener.
 */
@BindingConversion
fun convertLambdaToClickListener(listener: (() -> Unit)?): View.OnClickListener? {
    return if (listener != null) {
        View.OnClickListener { listener.invoke() }
    } else {
        null
    }
}

@BindingAdapter("visible")
fun View.setVisible(isVisible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("buttonVisible")
fun MaterialButton.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * A ConstraintLayout Group passes its visibility on to every view it references.
 */
@BindingAdapter("groupVisible")
fun Group.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("bgColor")
fun View.setBgColor(colorResId: Int?) {
    // A null id leaves the current background unchanged.
    colorResId?.let { setBackgroundResource(it) }
}

@BindingAdapter("binding:textColorRes")
fun TextView.setTextColorRes(colorResId: Int?) {
    colorResId?.let {
        try {
            // Passing a null theme resolves the color without theme-dependent values.
            setTextColor(ResourcesCompat.getColor(resources, it, null))
        } catch (e: android.content.res.Resources.NotFoundException) {
            Logger.e("Text color resource with id $it not found", e)
        }
    }
}

@BindingAdapter("binding:textColorAlpha")
fun MaterialButton.setTextColorAlpha(alpha: Int) {
    // Keeps the current RGB and replaces only the alpha, which is expected to be 0–255; for
    // example, 128 gives about half opacity.
    val currentColor = currentTextColor
    setTextColor(
        Color.argb(
            alpha,
            Color.red(currentColor),
            Color.green(currentColor),
            Color.blue(currentColor)
        )
    )
}

/**
 * Binding adapter to set image tint color from color resource
 */
@BindingAdapter("binding:tintColorRes")
fun ImageView.setTintColorRes(colorResId: Int?) {
    colorResId?.let { resId ->
        try {
            val color = ResourcesCompat.getColor(resources, resId, null)
            // Delegates to the ImageView tint adapter, so the tint is applied as a color filter.
            this.setTint(color)
        } catch (e: android.content.res.Resources.NotFoundException) {
            Logger.e("Tint color resource with id $resId not found", e)
        }
    }
}

/**
 * Binding adapter to set background color from theme attribute
 */
@BindingAdapter("bgAttrColor")
fun View.setBgAttrColor(colorAttr: Int?) {
    colorAttr?.let { attr ->
        try {
            // Resolves the attribute against this view's theme. Either caught exception leaves the
            // background as it was.
            val color = MaterialColors.getColor(this, attr)
            setBackgroundColor(color)
        } catch (e: android.content.res.Resources.NotFoundException) {
            // Attribute not found, skip setting background
        } catch (e: IllegalArgumentException) {
            // Attribute not defined by the theme, skip setting background
        }
    }
}

/**
 * Binding adapter to set background color from theme attribute
 */
@BindingAdapter("bgAttrColor")
fun ViewGroup.setBgAttrColor(colorAttr: Int?) {
    colorAttr?.let { attr ->
        try {
            val color = MaterialColors.getColor(this, attr)
            setBackgroundColor(color)
        } catch (e: android.content.res.Resources.NotFoundException) {
            // Attribute not found, skip setting background
        } catch (e: IllegalArgumentException) {
            // Attribute not defined by the theme, skip setting background
        }
    }
}

@BindingAdapter("constraintPercentWidth")
fun View.setConstraintPercentWidth(percent: Float) {
    // Throws ClassCastException unless the parent is a ConstraintLayout. The percent is a fraction
    // of the parent, such as 0.5 for half. requestLayout makes the changed params take effect.
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.matchConstraintPercentWidth = percent
    requestLayout()
}

@BindingAdapter("height")
fun View.setCustomHeight(height: Int) {
    (layoutParams as ViewGroup.LayoutParams).apply {
        // The bound value is in dp and is converted to pixels. Reassigning layoutParams triggers a
        // new layout pass.
        this.height = height.dpToPx()
        layoutParams = this
    }
}

@BindingAdapter("width")
fun View.setCustomWidth(width: Int) {
    (layoutParams as ViewGroup.LayoutParams).apply {
        this.width = width.dpToPx()
        layoutParams = this
    }
}

@BindingAdapter("tint")
fun ImageButton.setTint(color: Int) {
    // An int color filter tints with SRC_ATOP blending.
    setColorFilter(color)
}

@BindingAdapter("tint")
fun ImageView.setTint(color: Int) {
    setColorFilter(color)
}
