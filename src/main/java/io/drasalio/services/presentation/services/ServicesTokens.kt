package io.drasalio.services.presentation.services

import androidx.compose.ui.unit.dp

/**
 * Card sizes of the services home's three rows (and of the vendor page's rows): exclusive
 * services, amenity sections and vendors.
 */
object ServicesTokens {
    val servicesWidth = 260.dp
    val servicesMinHeight = 150.dp
    val amenitiesWidth = 160.dp
    val amenitiesMinHeight = 120.dp
    val vendorsWidth = 120.dp
    val vendorsMinHeight = 120.dp
}
