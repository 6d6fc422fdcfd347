/*
 * Gson model for a space's welcome screen: an optional image, plus a title and a description, each
 * held as a set of per-language translations. toUIModel turns it into the view item.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class WelcomeScreenResponse(@SerializedName("space_id") val spaceId: String,
                                 @SerializedName("image") val image: WelcomeScreenImage?,
                                 @SerializedName("title_collection") val titleTranslations: WelcomeScreenTranslations,
                                 @SerializedName("description_collection") val descriptionTranslations: WelcomeScreenTranslations)
