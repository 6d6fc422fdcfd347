/*
 * Converts a domain menu item into its view model and drops items whose type string cannot be
 * resolved.
 */
@file:JvmName("CustomMenuItemKt")

package io.drasalio.shared.feature.myspace.domain.model

import io.drasalio.shared.common.domain.model.getTranslatedString
import io.drasalio.shared.feature.myspace.presentation.model.CustomMenuViewItem
import io.drasalio.shared.feature.myspace.presentation.model.toCustomMenuItemType

fun CustomMenuItem.toUIModel(formatUrl: (String) -> String): CustomMenuViewItem? {
    // Both actionUrl and formatUrl go to the type conversion, and a null result makes this whole
    // mapping return null.
    val menuType = type.toCustomMenuItemType(actionUrl, formatUrl) ?: return null
    return CustomMenuViewItem(
        id = id,
        title = title.translations.getTranslatedString(),
        order = order,
        iconUrl = iconUrl,
        type = menuType
    )
}
