package io.drasalio.profile.presentation.settings.components

import androidx.compose.ui.unit.dp

import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Shared row sizing: rows are at least 60 dp tall, padded medium.
 */
internal data object SettingsRow {
    val minHeight = 60.dp
    val basePadding = SpacePadding.medium
}
