/*
 * Holds an image as either a URL or a drawable resource id, depending on which factory built it,
 * and passes one of them to a callback.
 */
package io.drasalio.core

import androidx.annotation.DrawableRes

class ImageModel private constructor(
    val url: String?,
    val resId: Int?,
) {
    companion object {
        fun withUrl(url: String?) = ImageModel(url, null)

        fun withResId(@DrawableRes resId: Int?) = ImageModel(null, resId)
    }

    fun process(
        processUrl: ((String?) -> Unit)? = null,
        processResId: ((Int?) -> Unit)? = null,
    ) {
        // Only the first non-null callback runs, so the URL one wins when both are given.
        when {
            processUrl != null -> processUrl(url)
            processResId != null -> processResId(resId)
        }
    }
}
