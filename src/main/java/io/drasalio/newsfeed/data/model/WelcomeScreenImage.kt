/*
 * Gson model for an image on the welcome screen; both the id and the public URL may be null.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class WelcomeScreenImage(@SerializedName("id") val id: String?,
                              @SerializedName("public_url") val publicUrl: String?)
