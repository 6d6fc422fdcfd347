/*
 * Lists the user's sharing items, using the categories in ItemsListHelper.SHARING_ITEM_CATEGORIES.
 * toDisplayItem turns each Item into a SharingDisplayItem that holds a reference to the item, its
 * localized title, its subtitle, its image and the item itself. The adapter then turns those
 * display items into ListCardItems. It picks the thumbnail by item type, and it attaches an action
 * that records an analytics preview event. Any other kind of DisplayItem maps to null.
 */
package io.drasalio.app.controller.items.itemslist.strategy

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import io.drasalio.app.controller.items.itemslist.ItemsListHelper
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.ItemType
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.displayitems.adapteritems.ListCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItem.SharingDisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.Reference
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategyHost
import io.drasalio.drasalio2.R

class SharingDisplayItemsListStrategy(
		host: DisplayItemsListStrategyHost,
		navController: NavController,
		navOptions: NavOptions?
) : BaseForOldDisplayItemsListStrategy(host, navController, navOptions) {

	override val itemCategories: ArrayList<Int>
		get() = ItemsListHelper.SHARING_ITEM_CATEGORIES

	override fun getScreenTitle(context: Context) =
			context.getString(R.string.category_yourSharing)

	/**
	 * Requires a non-null item.id and a host fragment that is attached to a context, because both
	 * are force-unwrapped. A missing localized title or subtitle becomes an empty string.
	 */
	override fun toDisplayItem(item: Item) =
			SharingDisplayItem(
					DisplayItemData.ReferenceData(Reference(item.id!!, ReferenceType.ITEM)),
					Localization.getString(item.title) ?: "",
					ItemsListHelper
							.getItemSubtitle(host.fragment.context!!, item) ?: "",
					item.image,
					item
			)

	override val displayItemsAdapter = object : ItemsDisplayItemsAdapter() {
		override fun toListItem(item: DisplayItem) = when (item) {
			is SharingDisplayItem -> {
				val title = item.title
				val subtitle = item.subtitle
				// This takes the adapter's imageRequest, and the branches below set what it loads
				// or falls back to for this card.
				val imageRequest = imageRequest
				// Carpool items show a static Google Maps image that runs from the origin
				// coordinates to the destination coordinates instead of a cover photo.
				if (item.item.type == ItemType.CARPOOL) {
					val from = item.item.from?.coordinates
					val to = item.item.to?.coordinates
					// The map URL needs both ends. If either the from or the to coordinates are
					// missing, the carpool placeholder drawable is used instead.
					if (from != null && to != null) {
						imageRequest.load(Utilities.buildGoogleMapsStaticImageUrl(from, to))
					}
					else {
						imageRequest.fallback(R.drawable.placeholder_thumb_carpool)
					}
				}
				else {
					// Every non-carpool type loads coverImageUrl.
					imageRequest.load(item.coverImageUrl)
				}
				// The item's DisplayItemData is handed to the card as the value for its click
				// handling.
				val onListCardItemClick = item.data
				// Tracks the preview only for items referenced by id
				val action: () -> Unit = {
					if ((item.data is DisplayItemData.ReferenceData) && item.data.reference.type == ReferenceType.ITEM) {
						// The event carries the referenced item id as its itemId.
						Analytics.track(
								AnalyticsEvent.ITEM_PREVIEW_DISPLAYED, AnalyticsData()
								.itemId(
										item.data.reference.id
								)
						)
					}
				}
				ListCardItem(title, subtitle, imageRequest, onListCardItemClick, action)
			}
			else -> null
		}
	}
}
