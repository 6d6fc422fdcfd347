package com.belretec.messenger.chat

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

// A binding's resources, read through its root view's context (what the items and views call).

fun ViewBinding.getString(@StringRes id: Int, vararg args: Any?): String = root.context.getString(id, *args)

fun ViewBinding.getDimension(@DimenRes id: Int): Float = root.resources.getDimension(id)

fun ViewBinding.getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(root.context, id)

fun ViewBinding.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(root.context, id)
