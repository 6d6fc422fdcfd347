/*
 * Gson model for an Unsplash user: a required id, plus an optional name and profile links.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

class UnsplashUser(@SerializedName("id") val id: String,
                   @SerializedName("name") val name: String?,
                   @SerializedName("links") val links: UnsplashUserLinks?)
