/*
 * Visibility helpers: the Unless forms show the view on true, the When forms hide it on true, and
 * the top-level vararg versions apply one flag to every given view.
 */
package io.drasalio.core.extensions

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Gone takes the view out of layout, while invisible keeps its space.
 */
fun View.goneUnless(show: Boolean) = if (show) visible() else gone()

fun View.invisibleUnless(show: Boolean) = if (show) visible() else invisible()

infix fun View.goneWhen(hide: Boolean) = if (hide) gone() else visible()

fun View.invisibleWhen(hide: Boolean) = if (hide) invisible() else visible()

fun goneUnless(show: Boolean, vararg views: View) = views.forEach { it.goneUnless(show) }

fun invisibleUnless(show: Boolean, vararg views: View) = views.forEach { it.invisibleUnless(show) }

fun goneWhen(hide: Boolean, vararg views: View) = views.forEach { it.goneWhen(hide) }

fun invisibleWhen(hide: Boolean, vararg views: View) = views.forEach { it.invisibleWhen(hide) }
