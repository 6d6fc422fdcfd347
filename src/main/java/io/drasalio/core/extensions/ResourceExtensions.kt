/*
 * Shorthand accessors for drawables, colors, color state lists and strings: Context versions
 * delegate to ContextCompat and the resources, and Fragment versions forward to requireContext or
 * the fragment's own getString.
 */
package io.drasalio.core.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.fragment.app.Fragment

// Context
fun Context.drawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

fun Context.color(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/**
 * Unlike color, this takes a theme attribute and resolves it through resolveColor, so the result
 * follows the current theme.
 */
fun Context.colorAttr(@AttrRes resId: Int): Int = resolveColor(resId)

/**
 * Inflates with the context's theme, so theme attributes inside the state list resolve.
 */
fun Context.colorStateList(@ColorRes resId: Int): ColorStateList? =
    ColorStateListInflaterCompat.inflate(resources, resId, theme)

fun Context.string(@StringRes resId: Int): String = this.getString(resId)

fun Context.string(@StringRes resId: Int, vararg formatArgs: Any): String = this.getString(resId, *formatArgs)

// Fragment
fun Fragment.drawable(@DrawableRes resId: Int): Drawable? = requireContext().drawable(resId)

/**
 * requireContext throws if the fragment is not attached to a context, so these Fragment helpers
 * work only while attached.
 */
fun Fragment.color(@ColorRes resId: Int): Int = requireContext().color(resId)

fun Fragment.colorAttr(@AttrRes resId: Int): Int = requireContext().colorAttr(resId)

fun Fragment.string(@StringRes resId: Int): String = this.getString(resId)

fun Fragment.string(@StringRes resId: Int, vararg formatArgs: Any): String = this.getString(resId, *formatArgs)
