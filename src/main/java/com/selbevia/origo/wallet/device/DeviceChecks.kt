package com.selbevia.origo.wallet.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

/**
 * Written from its callers (`EndpointSetupHandler`, and `OrigoWalletDataProvider`, which named it `DeviceSupport`):
 * what the provisioning request tells of the phone. Its values go into the request's `Capabilities` as `nfc`
 * (`hasSecureElements`) and `ultraWideBand`/`ultraWideBandSecure` (`hasActiveSecureElements`).
 */
object DeviceChecks {
    fun hasSecureElements(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)

    fun hasActiveSecureElements(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_UWB)

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
