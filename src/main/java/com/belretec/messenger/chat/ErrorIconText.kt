package com.belretec.messenger.chat

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

/**
 * An input's error text led by its error icon (what the chat input and contact form rows show
 * under a field); no file declares it, written from its users.
 */
fun ViewBinding.buildErrorIconText(@StringRes text: Int, @DrawableRes icon: Int): SpannableString {
    val spannable = SpannableString("  " + getString(text))
    getDrawable(icon)?.let { drawable ->
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
