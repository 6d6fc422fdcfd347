/*
 * Display model for a custom menu entry, with a mapper from a raw type string to its action.
 */
package io.drasalio.shared.feature.myspace.presentation.model

data class CustomMenuViewItem(
    val id: String,
    val title: String,
    val order: Int,
    val iconUrl: String,
    val type: CustomMenuItemType
)

fun String.toCustomMenuItemType(
    externalUrl: String?,
    formatUrl: (String) -> String
): CustomMenuItemType? = when(this) {
    CustomMenuItemType.EXTERNAL_URL -> {
        // A missing URL or an unknown type (else branch) both yield null.
        externalUrl?.let { CustomMenuItemType.ExternalUrl(formatUrl(it)) }
    }
    else -> null
}
