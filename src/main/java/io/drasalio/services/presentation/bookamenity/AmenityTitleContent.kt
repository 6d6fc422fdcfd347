/*
 * Shows the booking screen's top bar title as the amenity title in upper case.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.runtime.Composable

import io.drasalio.shared.common.presentation.topbar.TopAppBarTitle

@Suppress("LocalVariableName")
internal class AmenityTitleContent(private val state: BookAmenityState) {
    @Composable
    operator fun invoke() {
        val amenity = state.amenity
        val _title: String? = amenity?.amenityTitle
        // No amenity or no title gives an empty string, so the bar renders blank text.
        val _title_nullDefaulted: String = _title ?: ""
        val _title_uppercased: String = _title_nullDefaulted.uppercase()
        val _title_uppercased_stabilized = _title_uppercased
        TopAppBarTitle(title = _title_uppercased_stabilized)
    }
}
