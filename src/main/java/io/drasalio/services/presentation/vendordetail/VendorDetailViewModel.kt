package io.drasalio.services.presentation.vendordetail

/**
 * Caps how many amenities are requested for this screen.
 */
private const val NUMBER_OF_AMENITIES_TO_LOAD = 10
