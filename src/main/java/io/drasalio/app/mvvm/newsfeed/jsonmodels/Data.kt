package io.drasalio.app.mvvm.newsfeed.jsonmodels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.order.Price
import kotlinx.parcelize.Parcelize
import java.util.Date

/** What a component shows; each component type reads its own fields. */
@Parcelize
data class Data(
	val text: String? = null,
	val title: String? = null,
	@SerializedName("post_type") val postType: String? = null,
	val datetime: Date? = null,
	val time: Date = Date(),
	val from: Date? = null,
	val to: Date? = null,
	val price: Price? = null,
	val address: String? = null,
	val url: String? = null,
	@SerializedName("text_join") val textJoin: String? = null,
	@SerializedName("text_joined") val textJoined: String? = null
) : Parcelable
