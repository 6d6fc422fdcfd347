/*
 * Event row for display, with dates kept both as preformatted strings and as optional raw
 * LocalDate values.
 */
package io.drasalio.shared.feature.myspace.presentation.model

import kotlinx.datetime.LocalDate

data class SpaceEventViewItem(
    val id: String,
    val spaceId: String,
    val title: String,
    val description: String,
    val dateStart: String,
    val dateEnd: String,
    val timeStartRaw: LocalDate?,
    val timeEndRaw: LocalDate?
)
