/*
 * Gson model holding the optional "html" link from an Unsplash user's links object.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

class UnsplashUserLinks(@SerializedName("html") val html: String?)
