package io.drasalio.app.model.model.serviceprovider

import com.google.gson.annotations.SerializedName
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.model.model.author.Author
import io.drasalio.app.model.model.calltoaction.CallToAction
import kotlinx.parcelize.Parcelize

/** A product of a service provider, as the backend sends it. */
@Parcelize
class Product(
	override val id: String,
	override val title: String?,
	override val description: String?,
	@SerializedName("cover_image_url") override val coverImageUrl: String?,
	override val category: ServiceCategory,
	@SerializedName("call_to_action") override val callToAction: CallToAction?,
	override val author: Author
) : ProviderProduct()
