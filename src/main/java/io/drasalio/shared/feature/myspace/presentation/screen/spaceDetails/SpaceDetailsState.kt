/*
 * Holds the immutable state for the space details screen: the loading flag, the space and whether
 * the contacts entry shows. From the space's address it builds one display line.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

data class SpaceDetailsState(
    val loading: Boolean = false,
    val space: SpaceViewItem? = null,
    val showImportantContacts: Boolean = false,
) : VmState {

    /**
     * Computed once when the instance is built, and again for each copy. Null and blank parts
     * count as missing, and the fullest combination wins. For example, street "Main St", blank zip
     * and city "Oslo" fail the first three branches and give "Main St, Oslo". A null space, a null
     * address or all-blank parts give null.
     */
    val formattedAddress: String? = space?.address?.let { address ->
        when {
            !address.street.isNullOrBlank() && !address.zipCode.isNullOrBlank() && !address.city.isNullOrBlank() ->
                "${address.street}, ${address.zipCode} ${address.city}"
            !address.street.isNullOrBlank() && !address.zipCode.isNullOrBlank() ->
                "${address.street}, ${address.zipCode}"
            !address.zipCode.isNullOrBlank() && !address.city.isNullOrBlank() ->
                "${address.zipCode} ${address.city}"
            !address.street.isNullOrBlank() && !address.city.isNullOrBlank() ->
                "${address.street}, ${address.city}"
            !address.street.isNullOrBlank() -> address.street
            !address.zipCode.isNullOrBlank() -> address.zipCode
            !address.city.isNullOrBlank() -> address.city
            else -> null
        }
    }
}
