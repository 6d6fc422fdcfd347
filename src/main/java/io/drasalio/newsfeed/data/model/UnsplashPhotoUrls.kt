/*
 * Holds two Unsplash image URL sizes, small and regular; either may be null.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

class UnsplashPhotoUrls(
    @SerializedName("small")
    val small: String?,
    @SerializedName("regular")
    val regular: String?,
)
