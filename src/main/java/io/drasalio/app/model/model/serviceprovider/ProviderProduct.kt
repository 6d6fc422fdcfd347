package io.drasalio.app.model.model.serviceprovider

import android.os.Parcelable
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.model.model.author.Author
import io.drasalio.app.model.model.calltoaction.CallToAction

/** What a service provider offers (a product or a perk), as its detail screen shows it. */
abstract class ProviderProduct : Parcelable {
	abstract val id: String
	abstract val title: String?
	abstract val description: String?
	abstract val coverImageUrl: String?
	abstract val category: ServiceCategory
	abstract val callToAction: CallToAction?
	abstract val author: Author
}
