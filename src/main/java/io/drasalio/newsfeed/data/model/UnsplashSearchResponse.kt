/*
 * Gson model for one page of Unsplash photo search results, plus the total match count and the
 * total page count.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

class UnsplashSearchResponse(@SerializedName("results") val results: List<UnsplashPhoto>,
                             @SerializedName("total") val totalCount: Int,
                             @SerializedName("total_pages") val pageCount: Int)
