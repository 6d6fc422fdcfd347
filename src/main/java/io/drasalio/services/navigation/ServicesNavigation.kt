/*
 * Registers the services feature as a nested navigation graph and wires each screen's outgoing
 * callbacks to one NavHostController. Each route function gets lambdas rather than the controller,
 * so a screen only reports an event with its ids or values, and this code picks the destination.
 * Back actions use navigateUp. The amenities filter instead writes its result into the previous
 * back stack entry's saved state and then pops. The nested graph is added to the outer builder
 * only after all routes are declared.
 */
package io.drasalio.services.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import io.drasalio.services.presentation.amenitiesfilter.amenitiesFilterRoute
import io.drasalio.services.presentation.amenitieslist.amenitiesListRoute
import io.drasalio.services.presentation.amenitieslist.navigateToAmenitiesList
import io.drasalio.services.presentation.amenitiesfilter.navigateToAmenitiesFilter
import io.drasalio.services.presentation.bookamenity.bookAmenityRoute
import io.drasalio.services.presentation.bookamenity.navigateToBookAmenity
import io.drasalio.services.presentation.bookingconfirmation.bookingConfirmationRoute
import io.drasalio.services.presentation.bookingconfirmation.navigateToBookingConfirmation
import io.drasalio.services.presentation.list.CommonListViewModel
import io.drasalio.services.presentation.list.commonListRoute
import io.drasalio.services.presentation.list.navigateToCommonList
import io.drasalio.services.presentation.servicedetail.navigateToServiceDetail
import io.drasalio.services.presentation.servicedetail.serviceDetailRoute
import io.drasalio.services.presentation.services.navigateToServices
import io.drasalio.services.presentation.services.servicesRoute
import io.drasalio.services.presentation.vendordetail.navigateToVendorDetail
import io.drasalio.services.presentation.vendordetail.vendorDetailRoute

/**
 * Every callback lambda captures navHostController, so all navigation from these screens goes
 * through that one controller.
 */
internal fun NavGraphBuilder.servicesNavGraph(navHostController: NavHostController) {
    // Shares the outer builder's navigator provider so the nested destinations use the same
    // navigators; the graph is reached by ServicesGraph.rootPath and opens on
    // ServicesGraph.Home.route.
    val servicesNavGraphBuilder =
        NavGraphBuilder(
            provider = provider,
            startDestination = ServicesGraph.Home.route,
            route = ServicesGraph.rootPath
        )

    // apply makes the nested builder the receiver, so each route call below adds to the nested
    // graph rather than the outer one.
    servicesNavGraphBuilder.apply {
        // The list type picks what the common list screen shows; the value is only passed through
        // here.
        servicesRoute(
            this,
            onViewAllServicesClicked = {
                navHostController.navigateToCommonList(listType = CommonListViewModel.LIST_SERVICES)
            },
            onViewAllAmenitiesClicked = {
                navHostController.navigateToCommonList(listType = CommonListViewModel.LIST_AMENITIES)
            },
            onViewAllVendorsClicked = {
                navHostController.navigateToCommonList(listType = CommonListViewModel.LIST_VENDORS)
            },
            onServiceClicked = { serviceId ->
                navHostController.navigateToServiceDetail(serviceId = serviceId)
            },
            onAmenityViewAllAmenitiesClicked = { serviceId ->
                navHostController.navigateToAmenitiesList(amenityId = serviceId)
            },
            onVendorClicked = { serviceId ->
                navHostController.navigateToVendorDetail(serviceId = serviceId)
            }
        )
        // Reaches the same detail and amenities screens as the home callbacks, so both entry
        // points lead to the same destinations.
        commonListRoute(
            navigateBack = {
                navHostController.navigateUp()
            },
            navigateToServiceDetail = { serviceId ->
                navHostController.navigateToServiceDetail(serviceId = serviceId)
            },
            navigateToAmenitiesList = { serviceId ->
                navHostController.navigateToAmenitiesList(amenityId = serviceId)
            },
            navigateToVendorDetail = { serviceId ->
                navHostController.navigateToVendorDetail(serviceId = serviceId)
            }
        )
        serviceDetailRoute(
            navigateBack = {
                navHostController.navigateUp()
            },
            navigateToVendorDetail = { serviceId ->
                navHostController.navigateToVendorDetail(serviceId = serviceId)
            }
        )
        // The booking screen's base and extra amounts become net and vat on the confirmation
        // screen, and isNewBooking is fixed to true for every confirmation opened from here.
        bookAmenityRoute(
            navigateBack = {
                navHostController.navigateUp()
            },
            navigateToBookingConfirmation = { eventId, baseAmount, extraAmount, currency ->
                navHostController.navigateToBookingConfirmation(
                    eventId = eventId,
                    net = baseAmount,
                    vat = extraAmount,
                    currency = currency,
                    isNewBooking = true
                )
            }
        )
        // No back callback is given here; the only exit forwards isFromBooking unchanged to the
        // services screen.
        bookingConfirmationRoute(
            navigateToServices = { isFromBooking ->
                navHostController.navigateToServices(isFromBooking = isFromBooking)
            }
        )
        // The current capacity and start and end millis are sent to the filter, which returns its
        // choice through the saved-state handoff below.
        amenitiesListRoute(
            navigateBack = {
                navHostController.navigateUp()
            },
            navigateToFilter = { prevCapacity, prevStartTimeMillis, prevEndTimeMillis ->
                navHostController.navigateToAmenitiesFilter(
                    filterCapacity = prevCapacity,
                    filterStartTimeMillis = prevStartTimeMillis,
                    filterEndTimeMillis = prevEndTimeMillis
                )
            },
            navigateToBookAmenity = { amenityId, slotsPrice ->
                navHostController.navigateToBookAmenity(amenityId = amenityId, preselectedStartTime = slotsPrice)
            }
        )
        // The three values are set on the previous entry's savedStateHandle before popBackStack,
        // so they are already stored when that screen resumes. A screen reading them must use the
        // keys capacity, startTime and endTime. If there is no previous entry, the safe calls skip
        // the writes but the pop still runs.
        amenitiesFilterRoute(
            navigateBack = {
                navHostController.navigateUp()
            },
            navigateBackAndApplyFilter = { filterCapacity, filterStartTimeMillis, filterEndTimeMillis ->
                // Hand the chosen filter back to the previous screen
                navHostController.previousBackStackEntry?.savedStateHandle?.run {
                    set("capacity", filterCapacity)
                    set("startTime", filterStartTimeMillis)
                    set("endTime", filterEndTimeMillis)
                }
                navHostController.popBackStack()
            }
        )
        // Unlike the home screen's fixed list-type constants, this passes a list type chosen by
        // the screen together with the vendorId.
        vendorDetailRoute(
            navigateBack = {
                navHostController.navigateUp()
            },
            navigateToCommonList = { listTypeEvent, vendorId ->
                navHostController.navigateToCommonList(
                    listType = listTypeEvent,
                    vendorId = vendorId
                )
            },
            navigateToAmenitiesList = { amenityId ->
                navHostController.navigateToAmenitiesList(amenityId = amenityId)
            },
            navigateToServiceDetail = { serviceId ->
                navHostController.navigateToServiceDetail(serviceId = serviceId)
            }
        )
    }

    // Builds the nested graph and adds it to the outer builder; routes declared after this call
    // would not be part of it.
    destination(servicesNavGraphBuilder)
}
