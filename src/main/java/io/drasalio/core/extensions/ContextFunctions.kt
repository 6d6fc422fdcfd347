/*
 * Each function here takes the context, fragment, activity or view as its first argument and
 * forwards it unchanged to the extension of the same name, so both call styles reach one
 * implementation.
 */
package io.drasalio.core.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.drasalio.core.toolbar.ToolbarHostManager

// The forms that take the context (or fragment) as their first argument, as the earlier app calls them.

fun string(context: Context, @StringRes resId: Int): String = context.string(resId)

fun colorAttr(context: Context, @AttrRes resId: Int): Int = context.colorAttr(resId)

fun colorStateList(context: Context, @ColorRes resId: Int): ColorStateList? = context.colorStateList(resId)

fun drawable(context: Context, @DrawableRes resId: Int): Drawable? = context.drawable(resId)

fun Fragment.viewIsUsable(): Boolean = viewIsUsable

fun Fragment.viewIsUnusable(): Boolean = viewIsUnusable

/**
 * Without this name, the top-level function and the Fragment.viewIsUnusable() extension above
 * would both compile to a static viewIsUnusable(Fragment) in this file's class, and the JVM
 * signatures would clash.
 */
@JvmName("viewIsUnusableOf")
fun viewIsUnusable(fragment: Fragment): Boolean = fragment.viewIsUnusable

fun createToolbarHostManager(activity: AppCompatActivity, customAppBarId: Int): ToolbarHostManager =
    activity.createToolbarHostManager(customAppBarId)

/**
 * The result is whatever the extension returns; nothing is added here.
 */
fun goneWhen(view: View, hide: Boolean) = view.goneWhen(hide)

fun goneUnless(view: View, show: Boolean) = view.goneUnless(show)

fun string(fragment: Fragment, @StringRes resId: Int): String = fragment.string(resId)
