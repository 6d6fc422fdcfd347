/*
 * Finds the Activity behind a Context by following ContextWrapper base contexts recursively,
 * returning null when none is an Activity.
 */
package io.drasalio.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.getActivity(): Activity? =
    when (this@getActivity) {
        is Activity -> this@getActivity
        else -> (this@getActivity as? ContextWrapper)?.baseContext?.getActivity()
    }
