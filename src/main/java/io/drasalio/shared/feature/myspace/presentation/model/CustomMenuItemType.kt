/*
 * Closed set of menu item actions; ExternalUrl is the only case.
 */
package io.drasalio.shared.feature.myspace.presentation.model

sealed class CustomMenuItemType {
    companion object {
        const val EXTERNAL_URL = "open_external_url"
    }

    data class ExternalUrl(
        val url: String
    ): CustomMenuItemType()
}
