package io.drasalio.core.utils.coil

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory

/**
 * Builds the app-wide Coil image loader that App hands to Coil: images fade in as they load.
 */
class CoilImageLoaderFactory(private val context: Context) : ImageLoaderFactory {
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(context)
            .crossfade(true)
            .build()
}
