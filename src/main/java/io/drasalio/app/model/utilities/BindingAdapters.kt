/*
 * Data binding adapters that switch views between active and inactive looks from theme attributes:
 * card backgrounds use colorExtraDark when active and colorDark otherwise, and text uses
 * colorLight when active and colorDark otherwise.
 */
package io.drasalio.app.model.utilities

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import io.drasalio.drasalio2.R

@BindingAdapter("isCardActive")
fun isCardActive(view: View, isActive: Boolean) {
    val backgroundTv = TypedValue()
    val onBackgroundTv = TypedValue()
    view.context.theme.resolveAttribute(R.attr.colorDark, backgroundTv, true)
    view.context.theme.resolveAttribute(R.attr.colorExtraDark, onBackgroundTv, true)
    // The background takes the resolved attribute's resource id, whereas the text adapter below
    // uses the resolved color data directly.
    if (isActive) view.setBackgroundResource(onBackgroundTv.resourceId)
    else view.setBackgroundResource(backgroundTv.resourceId)
}
@BindingAdapter("isTextActive")
fun isTextActive(view: TextView, isActive: Boolean) {
    val textTv = TypedValue()
    val noTextTv = TypedValue()
    view.context.theme.resolveAttribute(R.attr.colorLight, textTv, true)
    view.context.theme.resolveAttribute(R.attr.colorDark, noTextTv, true)
    if (isActive) view.setTextColor(textTv.data)
    else view.setTextColor(noTextTv.data)
}
