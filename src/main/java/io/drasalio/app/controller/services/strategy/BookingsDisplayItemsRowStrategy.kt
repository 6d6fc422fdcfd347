/*
 * Drives one row of booking cards on a display-items screen: it turns loaded BookingsData into row
 * cards and routes taps on them to navigation destinations. Results arrive in onSuccess, which
 * hides the row, asks the host fragment to show an error state, or passes the items to the base
 * strategy's onItemsLoaded. Taps go to the base class first, then to the adapter's onClick, which
 * picks a destination from the data stored on the tapped card. timeFrameOptionsDefinition is
 * shared state read by the booking destinations and by viewAll, so it must be set before those
 * taps.
 */
package io.drasalio.app.controller.services.strategy

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.booking.service.BookingService
import io.drasalio.app.controller.items.itemslist.DisplayItemsListFragment
import io.drasalio.app.controller.services.model.BookingsData
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptions
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptionsDefinition
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.RowCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsRowStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsRowStrategyHost
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R

/**
 * frargment is only a constructor parameter, but the adapter initializer below can still use it,
 * and does so in the role check.
 */
class BookingsDisplayItemsRowStrategy(frargment: Fragment, val navController: NavController,
                                      val navOptions: NavOptions?, itemAdapter: FastItemAdapter<AbstractItem<*, *>>,
                                      rowView: View): BaseDisplayItemsRowStrategy<BookingsData>(frargment, itemAdapter, rowView) {

    /**
     * The default has an empty options array. Every navigation reads this property when the tap
     * happens, so a later reassignment affects all taps that follow.
     */
    var timeFrameOptionsDefinition: TimeFrameOptionsDefinition =
        TimeFrameOptionsDefinition(false, TimeFrameOptions.defaultOption, arrayOf())

    override val displayItemsAdapter: DisplayItemsAdapter = object: DisplayItemsAdapter() {

            // Returns null for unsupported kinds. Amenity cards keep the item's data and report
            // when the card is shown. The three fixed booking entries store the DisplayItem itself
            // as data, which lets onClick match them by type.
            override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
                return when(item) {
                    is DisplayItem.AmenityDisplayItem -> RowCardItem(item.title, item.subtitle, imageRequest.load(item.coverImageUrl).fallback(R.drawable.placeholder_thumb_amenity), data = item.data,
                        itemDisplayedAnalyticsTracking = { trackDisplayItemPreviewDisplayed(item.data) })
                    is DisplayItem.BookCheckInCheckOutDisplayItem -> RowCardItem(string(fragment, R.string.title_qr_code),
                        string(fragment, R.string.button_scan_qr), imageRequest.load(R.drawable.placeholder_thumb_cico),
                        showChevron = true, data = item)
                    is DisplayItem.BookMeetingRoomDisplayItem -> RowCardItem(string(fragment, R.string.amenity_type_meeting_room),
                        string(fragment, R.string.button_book), imageRequest.load(R.drawable.placeholder_thumb_meeting_room),
                        showChevron = true, data = item)
                    is DisplayItem.BookParkingSpotDisplayItem -> RowCardItem(string(fragment, R.string.amenity_type_parking),
                        string(fragment, R.string.button_book), imageRequest.load(R.drawable.placeholder_thumb_parking),
                        showChevron = true, data = item)
                    else -> null
                }
            }

            // Returning false lets the caller know the tap was not handled here.
            override fun onClick(item: AbstractItem<*, *>): Boolean {
                if (item !is RowCardItem) { return false }

                val data = item.data
                when (data) {
                    is DisplayItemData.ReferenceData-> {
                        val reference = data.reference
                        when(reference.type) {
                            ReferenceType.AMENITY -> {
                                // The dialog is shown before the request and dismissed first thing
                                // in the callback, whether or not the request succeeded.
                                val progressDialogWrapper = (fragment.activity as BaseActivity).showProgressDialog()
                                process(DrasalioApi.service.getAmenity(reference.id), Amenity::class.java) { amenity, err ->
                                    progressDialogWrapper.dismiss()
                                    // A null amenity means failure. The toast is skipped when the
                                    // fragment has no context.
                                    if (amenity == null) {
                                        fragment.context?.let { Utilities.displayToast(it, err) }
                                        return@process
                                    }

                                    // Check-in/check-out amenities skip the role check and open
                                    // the info screen with null price, invoice and date.
                                    if (amenity.type == "checkInCheckOut") {
                                        val args = bundleOf("ARG_AMENITY" to amenity, "ARG_AMENITY_PAYED_PRICE" to null, "ARG_INVOICE_NUMBER" to null, "ARG_DATE" to null)
                                        navController.navigate(R.id.amenityInfoFragment, args, navOptions)
                                        return@process
                                    }

                                    // If the role check fails, there is no navigation. Any message
                                    // to the user comes from BookingService.
                                    if (!BookingService.checkRole(frargment.requireActivity(), amenity)) {
                                        return@process
                                    }

                                    // Any amenity that passed the checks above gets the "other"
                                    // time-frame option.
                                    val bookingOtherDef = timeFrameOptionsDefinition.getOption("other")
                                    val args = bundleOf("amenity" to amenity, "timeFrameOptions" to bookingOtherDef)

                                    navController.navigate(R.id.bookingOtherFragment, args, navOptions)
                                }
                            }
                            else -> {
                                // References of any type other than AMENITY are not handled.
                                return false
                            }
                        }
                    } is DisplayItem.BookCheckInCheckOutDisplayItem -> {
                        navController.navigate(R.id.amenityQRScannerFragment, null, navOptions)
                    } is DisplayItem.BookMeetingRoomDisplayItem -> {
                        val args = bundleOf("timeFrameOptions" to timeFrameOptionsDefinition.getOption("meetingRoom"))
                        navController.navigate(R.id.bookingMeetingRoomFragment, args, navOptions)
                    } is DisplayItem.BookParkingSpotDisplayItem -> {
                        val args = bundleOf("timeFrameOptions" to timeFrameOptionsDefinition.getOption("parking"))
                        navController.navigate(R.id.bookingParkingFragment, args, navOptions)
                    } else -> {
                        return false
                    }
                }

                // The amenity case reaches this line right after starting the request. It reports
                // the tap as handled before the response and the navigation happen.
                return true
            }
        }

    override fun onSuccess(data: BookingsData?) {
        // With no data at all, the row is removed from the layout.
        if (data == null) {
            rowView.visibility = View.GONE

        } else if (data.error != null) {
            (fragment as DisplayItemsRowStrategyHost).showErrorRowState(rowView, data.error!!.message)

        } else {
            // A null item list is treated as empty.
            onItemsLoaded(data.itemsToDisplay ?: emptyList(), data.hasMoreItems)
        }
    }

    override fun onClick(item: AbstractItem<*, *>): Boolean {
        // The base strategy gets the first chance to handle the tap, and the adapter only sees
        // taps the base class declined.
        if (super.onClick(item)) return true
        return displayItemsAdapter.onClick(item)
    }

    override fun viewAll(view: View?) {
        // Unlike the single-booking taps, this passes the whole options definition, not one option
        // taken from it.
        val args = bundleOf("ARG_LIST_TYPE" to DisplayItemsListFragment.ListType.AMENITIES,
            "ARG_AVAILABLE_CATEGORIES" to null, "timeFrameOptions" to timeFrameOptionsDefinition)
        navController.navigate(R.id.displayItemsListFragment, args, navOptions)
    }
}
