/*
 * Plain domain record for one menu entry; actionUrl defaults to null when none is given.
 */
package io.drasalio.shared.feature.myspace.domain.model

import io.drasalio.shared.common.domain.model.Translations

data class CustomMenuItem(
    val id: String,
    val title: Translations,
    val order: Int,
    val iconUrl: String,
    val type: String,
    val actionUrl: String? = null
)
