/*
 * Both functions do nothing when called, leaving the builder and context untouched.
 */
package io.drasalio.core.utils

import android.content.Context

import okhttp3.OkHttpClient

data object FlipperInit {
    fun OkHttpClient.Builder.addFlipper() {}

    fun init(context: Context) {}
}
