package io.drasalio.shared.feature.util

import coil3.ImageLoader
import coil3.PlatformContext

/**
 * The image loader that the Compose screens of the shared features load their images with.
 */
fun getAsyncImageLoader(context: PlatformContext): ImageLoader = ImageLoader.Builder(context).build()
