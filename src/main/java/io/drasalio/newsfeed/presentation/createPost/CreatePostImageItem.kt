/*
 * Holds an image's id, nullable URI, file path and Unsplash URL, null by default.
 */
package io.drasalio.newsfeed.presentation.createPost

import android.net.Uri

public class CreatePostImageItem(
  public final val imageId: String,
  public final val imageUri: Uri?,
  public final val filePath: String,
  public final val unsplashImageUrl: String? = null
)
