/*
 * Exposes string resources as composable getters, so each read looks the text up again for the
 * current configuration and works only inside composition.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasalio.services.R

/**
 * The localized texts that the permission dialogs name: each reads its string resource.
 */
internal object FF10n {
    val permissions_btn_go_to_settings: String @Composable get() = stringResource(R.string.permissions_btn_go_to_settings)
    val permissions_requires: String @Composable get() = stringResource(R.string.permissions_requires)
    val permissions_open_settings_desc: String @Composable get() = stringResource(R.string.permissions_open_settings_desc)
}

/**
 * Same pattern, holding the back label.
 */
internal object F10n {
    val back: String @Composable get() = stringResource(R.string.back)
}
