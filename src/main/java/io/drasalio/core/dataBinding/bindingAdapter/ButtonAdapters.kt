/*
 * Resolves a theme color attribute against the button's context and applies it as a single-state
 * stroke color or text color.
 */
package io.drasalio.core.dataBinding.bindingAdapter

import android.content.res.ColorStateList

import androidx.databinding.BindingAdapter

import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors

@BindingAdapter("colorStroke")
fun MaterialButton.strokeColor(colorAttr: Int) {
    strokeColor = ColorStateList.valueOf(MaterialColors.getColor(this, colorAttr))
}

@BindingAdapter("colorText")
fun MaterialButton.textColor(colorAttr: Int) {
    setTextColor(ColorStateList.valueOf(MaterialColors.getColor(this, colorAttr)))
}
