/*
 * Gson-mapped Unsplash photo; user and urls are null when absent from the JSON.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

class UnsplashPhoto(
    @SerializedName("id")
    val id: String,
    @SerializedName("user")
    val user: UnsplashUser?,
    @SerializedName("urls")
    val urls: UnsplashPhotoUrls?,
)
