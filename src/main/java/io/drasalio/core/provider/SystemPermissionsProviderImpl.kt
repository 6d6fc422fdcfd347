/*
 * Answers whether asking for the notification permission makes sense on this device.
 */
package io.drasalio.core.provider

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class SystemPermissionsProviderImpl(private val context: Context) : SystemPermissionsProvider {
    /**
     * Below Android 13 (TIRAMISU) the answer is false without any check, because
     * POST_NOTIFICATIONS is a runtime permission only from that version on.
     */
    override fun getIsEligibleForNotificationPermissionRequest(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
}
