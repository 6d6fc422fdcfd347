/*
 * Builds the amenities screen's list of cards and decides what tapping each card does. loadItems
 * fetches the bookings display in pages. The adapter turns each supported display item into a
 * ListCardItem and routes taps to navigation destinations. A tap on an amenity card first fetches
 * the amenity, then opens either an info screen or, after a role check, a booking screen. The
 * three booking shortcut cards navigate straight away with time frame options read from the host.
 */
package io.drasalio.app.controller.items.itemslist.strategy

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.booking.service.BookingService
import io.drasalio.app.controller.items.itemslist.model.ItemsListDisplayResponse
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.ListCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsListStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategyHost
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R

class BookingsDisplayItemsListStrategy(
    host: DisplayItemsListStrategyHost,
    private val navController: NavController,
    private val navOptions: NavOptions?
) : BaseDisplayItemsListStrategy(host) {

    /**
     * Kept as a field so the adapter's click handlers can cast it to Fragment and read its
     * timeFrameOptionsDefinition.
     */
    private val itemsHost = host

    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.AMENITIES
    override val analyticsData: AnalyticsData? = null

    override fun getScreenTitle(context: Context) = context.getString(R.string.category_amenities)

    override val displayItemsAdapter = object : DisplayItemsAdapter() {

        // Amenity cards carry item.data and report a preview through the callback. The three
        // shortcut cards carry the display item itself, which onClick matches on later. Any other
        // DisplayItem kind yields null and gets no card here.
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? =
            when (item) {
                is DisplayItem.AmenityDisplayItem -> ListCardItem(
                    item.title, item.subtitle,
                    imageRequest
                        .load(item.coverImageUrl)
                        .fallback(R.drawable.placeholder_amenity),
                    item.data
                ) { trackDisplayItemPreviewDisplayed(item.data) }
                is DisplayItem.BookCheckInCheckOutDisplayItem -> ListCardItem(
                    string(fragment, R.string.title_qr_code),
                    string(fragment, R.string.button_scan_qr),
                    imageRequest.load(R.drawable.placeholder_cico),
                    item
                )
                is DisplayItem.BookMeetingRoomDisplayItem ->
                    ListCardItem(
                        string(fragment, R.string.amenity_type_meeting_room),
                        string(fragment, R.string.button_book),
                        imageRequest.load(R.drawable.placeholder_meeting_room),
                        item
                    )
                is DisplayItem.BookParkingSpotDisplayItem ->
                    ListCardItem(
                        string(fragment, R.string.amenity_type_parking),
                        string(fragment, R.string.button_book),
                        imageRequest.load(R.drawable.placeholder_parking),
                        item
                    )
                else -> null
            }

        // Returns true when the tap is handled. Non-ListCardItem taps and unmatched data return
        // false.
        override fun onClick(item: AbstractItem<*, *>): Boolean {
            if (item !is ListCardItem) return false
            when (val data = item.data) {
                is DisplayItemData.ReferenceData -> {
                    val ref = data.reference
                    // Only AMENITY references are handled; any other reference type is left
                    // unhandled.
                    if (ref.type != ReferenceType.AMENITY) return false
                    // The dialog stays up until the getAmenity callback runs. It is dismissed
                    // before the null check, so a fetch that yields no amenity also clears it.
                    val pdWrapper = (fragment.activity as BaseActivity).showProgressDialog()
                    DrasalioApi.service.getAmenity(ref.id).process(Amenity::class.java) { amenity, _ ->
                        pdWrapper.dismiss()
                        // If no amenity arrives, nothing is opened, even though this tap already
                        // returned true.
                        amenity ?: return@process
                        val amenityType = amenity.type
                        // Check-in/check-out amenities open the info screen with only the amenity
                        // set; the price, invoice and date arguments are passed explicitly as
                        // null.
                        if (amenityType == "checkInCheckOut") {
                            val bundle =
                                bundleOf("ARG_AMENITY" to amenity, "ARG_AMENITY_PAYED_PRICE" to null, "ARG_INVOICE_NUMBER" to null, "ARG_DATE" to null)
                            navController.navigate(R.id.amenityInfoFragment, bundle, navOptions)
                        } else {
                            val activity = (itemsHost as Fragment).requireActivity()
                            // When checkRole returns false, no navigation happens from here.
                            if (BookingService.checkRole(activity, amenity)) {
                                // The key picks the time frame options per booking kind: "other"
                                // here, "meetingRoom" and "parking" below. The !! throws if the
                                // host has no definition.
                                val timeFrame = itemsHost.timeFrameOptionsDefinition!!.getOption("other")
                                val bundle = bundleOf("amenity" to amenity, "timeFrameOptions" to timeFrame)
                                navController.navigate(R.id.bookingOtherFragment, bundle, navOptions)
                            }
                        }
                    }
                }
                is DisplayItem.BookCheckInCheckOutDisplayItem ->
                    navController.navigate(R.id.amenityQRScannerFragment, null, navOptions)
                is DisplayItem.BookMeetingRoomDisplayItem -> {
                    val timeFrame = itemsHost.timeFrameOptionsDefinition!!.getOption("meetingRoom")
                    navController.navigate(R.id.bookingMeetingRoomFragment, bundleOf("timeFrameOptions" to timeFrame), navOptions)
                }
                is DisplayItem.BookParkingSpotDisplayItem -> {
                    val timeFrame = itemsHost.timeFrameOptionsDefinition!!.getOption("parking")
                    navController.navigate(R.id.bookingParkingFragment, bundleOf("timeFrameOptions" to timeFrame), navOptions)
                }
                else -> return false
            }
            // Reached as soon as the amenity request starts, before its result arrives.
            return true
        }
    }

    /**
     * Delegates to the adapter so the strategy and the adapter share one routing path.
     */
    override fun onClick(item: AbstractItem<*, *>): Boolean =
        displayItemsAdapter.onClick(item)

    override fun loadItems(page: Int, isIncremental: Boolean, onComplete: () -> Unit) {
        // Page size is fixed at 10. The result is handed to onItemsLoaded on the UI thread. If the
        // fragment has no activity by then, the result is dropped and onComplete is never called.
        DrasalioApi.service.getBookingsDisplay(page, 10).process(ItemsListDisplayResponse::class.java) { response, e ->
            fragment.activity?.runOnUiThread { onItemsLoaded(response, e, isIncremental, onComplete) }
        }
    }
}
