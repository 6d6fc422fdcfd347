/*
 * Renders a PermissionDeniedDialog with fixed wording about audio permission, a "Settings"
 * positive button and a "Not now" negative button. No click handlers are passed here.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPermissionDeniedDialogKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PermissionDeniedDialog(
            message = "Audio permission is required to use voice input. Please enable it in the app settings.",
            positiveButton = "Settings",
            negativeButton = "Not now"
        )
    }
}
