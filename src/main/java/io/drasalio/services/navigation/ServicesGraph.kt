/*
 * Declares the services feature's navigation destinations as nested objects of one FeatureGraph
 * whose path is "services". Each destination pairs a route name with a list of typed navigation
 * arguments and an Args class that reads the same keys back from an arguments Bundle. The argument
 * list and its Args constructor stay in step only because both use the object's own private key
 * constant. Every Args Bundle constructor except Home's throws IllegalStateException through
 * error() when given a null Bundle; Home's falls back to false.
 */
package io.drasalio.services.navigation

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import io.drasalio.core.navigation.Destination
import io.drasalio.core.navigation.FeatureGraph

/**
 * Each nested destination passes this object as its parentFeature, which ties it to this feature
 * graph.
 */
object ServicesGraph : FeatureGraph() {

	override val path: String = "services"

	data object Home : Destination(parentFeature = ServicesGraph) {

		private const val SHOW_CONFIRMATION_SNACKBAR_ARG = "showConfirmCancellationSnackbar"

		override val routeDefinition: String = "home"

		override val arguments: List<NamedNavArgument> = listOf(
			navArgument(SHOW_CONFIRMATION_SNACKBAR_ARG) {
				type = NavType.BoolType
				defaultValue = false
			}
		)

		class Args(val showConfirmCancellationSnackbar: Boolean = false) {
			// The argument declares a default of false, so a navigation request may omit it. The
			// constructor repeats false as its own fallback, so a null Bundle and an absent key
			// both give false.
			constructor(arguments: Bundle?): this(
				arguments?.getBoolean(SHOW_CONFIRMATION_SNACKBAR_ARG, false) ?: false
			)
		}
	}

	data object CommonList : Destination(parentFeature = ServicesGraph) {

		private const val LIST_TYPE_ARG = "listType"
		private const val VENDOR_ID_ARG = "vendorId"

		override val routeDefinition: String = "common_list"

		/**
		 * listType is the only one of the two with no default and no nullability; vendorId may be
		 * left out or be null.
		 */
		override val arguments: List<NamedNavArgument> = listOf(
			navArgument(LIST_TYPE_ARG) {
				type = NavType.IntType
			},
			navArgument(VENDOR_ID_ARG) {
				type = NavType.StringType
				nullable = true
			},
		)

		class Args(val listType: Int, val vendorId: String? = null) {
			// Bundle.getInt returns 0 for an absent key, so error() fires only when the Bundle
			// itself is null. getString returns null for an absent vendorId, which matches the
			// nullable argument.
			constructor(arguments: Bundle?): this(
				listType = arguments?.getInt(LIST_TYPE_ARG) ?: error("Required value was null."),
				vendorId = arguments?.getString(VENDOR_ID_ARG)
			)
		}
	}

	data object AmenitiesList : Destination(parentFeature = ServicesGraph) {

		/**
		 * These key names are public, unlike the private argument keys below, so code outside this
		 * object can refer to them.
		 */
		const val KEY_START_TIME = "startTime"
		const val KEY_END_TIME = "endTime"
		const val KEY_FILTER_CAPACITY = "capacity"

		private const val SERVICE_ID_ARG = "serviceId"

		override val routeDefinition: String = "amenities_list"

		override val arguments: List<NamedNavArgument> = listOf(
			navArgument(SERVICE_ID_ARG) {
				type = NavType.StringType
			},
		)

		class Args(val serviceId: String) {
			// getString yields null both for a null Bundle and for a missing key, so either case
			// throws IllegalStateException.
			constructor(arguments: Bundle?): this(
				serviceId = arguments?.getString(SERVICE_ID_ARG) ?: error("Required value was null.")
			)
		}
	}

	data object AmenitiesFilter : Destination(parentFeature = ServicesGraph) {

		private const val FILTER_CAPACITY_ARG = "filterCapacity"
		private const val FILTER_START_TIME_MILLIS_ARG = "filterStartTimeMillis"
		private const val FILTER_END_TIME_MILLIS_ARG = "filterEndTimeMillis"

		override val routeDefinition: String = "amenities_filter"

		override val arguments: List<NamedNavArgument> = listOf(
			navArgument(FILTER_CAPACITY_ARG) {
				type = NavType.IntType
			},
			navArgument(FILTER_START_TIME_MILLIS_ARG) {
				type = NavType.LongType
			},
			navArgument(FILTER_END_TIME_MILLIS_ARG) {
				type = NavType.LongType
			},
		)

		/**
		 * The -1 defaults apply only when Args is built directly. The Bundle constructor passes on
		 * what getInt and getLong return, and those return 0 for an absent key. For example, a
		 * Bundle without filterCapacity gives filterCapacity = 0, not -1.
		 */
		class Args(
			val filterCapacity: Int = -1,
			val filterStartTimeMillis: Long = -1L,
			val filterEndTimeMillis: Long = -1L,
		) {
			constructor(arguments: Bundle?): this(
				filterCapacity = arguments?.getInt(FILTER_CAPACITY_ARG) ?: error("Required value was null."),
				filterStartTimeMillis = arguments?.getLong(FILTER_START_TIME_MILLIS_ARG) ?: error("Required value was null."),
				filterEndTimeMillis = arguments?.getLong(FILTER_END_TIME_MILLIS_ARG) ?: error("Required value was null.")
			)
		}
	}

	data object BookingConfirmation : Destination(parentFeature = ServicesGraph) {

		private const val EVENT_ID_ARG = "eventId"
		private const val NET_ARG = "net"
		private const val VAT_ARG = "vat"
		private const val CURRENCY_ARG = "currency"
		private const val IS_NEW_BOOKING_ARG = "isNewBooking"

		override val routeDefinition: String = "booking_confirmation"

		override val arguments: List<NamedNavArgument> = listOf(
			navArgument(EVENT_ID_ARG) {
				type = NavType.StringType
			},
			navArgument(NET_ARG) {
				type = NavType.FloatType
			},
			navArgument(VAT_ARG) {
				type = NavType.FloatType
			},
			navArgument(CURRENCY_ARG) {
				type = NavType.StringType
			},
			navArgument(IS_NEW_BOOKING_ARG) {
				type = NavType.BoolType
			}
		)

		class Args(
			val eventId: String,
			val net: Float,
			val vat: Float,
			val currency: String,
			val isNewBooking: Boolean,
		) {
			// Only eventId and currency throw on a missing key. The Float and Boolean reads fall
			// back to 0f and false. For example, a Bundle lacking net yields net = 0.0 with no
			// error.
			constructor(arguments: Bundle?): this(
				eventId = arguments?.getString(EVENT_ID_ARG) ?: error("Required value was null."),
				net = arguments?.getFloat(NET_ARG) ?: error("Required value was null."),
				vat = arguments?.getFloat(VAT_ARG) ?: error("Required value was null."),
				currency = arguments?.getString(CURRENCY_ARG) ?: error("Required value was null."),
				isNewBooking = arguments?.getBoolean(IS_NEW_BOOKING_ARG) ?: error("Required value was null."),
			)
		}
	}

	data object BookAmenity : Destination(parentFeature = ServicesGraph) {

		private const val AMENITY_ID_ARG = "amenityId"
		private const val PRESELECTED_START_TIME_ARG = "preselectedStartTime"

		override val routeDefinition: String = "book_amenity"

		override val arguments: List<NamedNavArgument> = listOf(
			navArgument(AMENITY_ID_ARG) {
				type = NavType.StringType
			},
			navArgument(PRESELECTED_START_TIME_ARG) {
				type = NavType.LongType
			},
		)

		class Args(val amenityId: String, val preselectedStartTime: Long) {
			// preselectedStartTime reads as 0L when its key is absent, so a non-null Bundle throws
			// only for a missing amenityId.
			constructor(arguments: Bundle?): this(
				amenityId = arguments?.getString(AMENITY_ID_ARG) ?: error("Required value was null."),
				preselectedStartTime = arguments?.getLong(PRESELECTED_START_TIME_ARG) ?: error("Required value was null."),
			)
		}
	}

	data object ServiceDetail : Destination(parentFeature = ServicesGraph) {

		private const val SERVICE_ID_ARG = "serviceId"

		override val routeDefinition: String = "service_detail"

		override val arguments: List<NamedNavArgument> = listOf(
			navArgument(SERVICE_ID_ARG) {
				type = NavType.StringType
			}
		)

		class Args(val serviceId: String) {
			constructor(arguments: Bundle?): this(
				serviceId = arguments?.getString(SERVICE_ID_ARG) ?: error("Required value was null.")
			)
		}
	}

	data object VendorDetail : Destination(parentFeature = ServicesGraph) {

		/**
		 * The key string is the same as in ServiceDetail and AmenitiesList. Each object still
		 * declares its own private constant, so renaming one does not change the others.
		 */
		private const val SERVICE_ID_ARG = "serviceId"

		override val routeDefinition: String = "vendor_detail"

		override val arguments: List<NamedNavArgument> = listOf(
			navArgument(SERVICE_ID_ARG) {
				type = NavType.StringType
			}
		)

		class Args(val serviceId: String) {
			constructor(arguments: Bundle?): this(
				serviceId = arguments?.getString(SERVICE_ID_ARG) ?: error("Required value was null.")
			)
		}
	}
}
