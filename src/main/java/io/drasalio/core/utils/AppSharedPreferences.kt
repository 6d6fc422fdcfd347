package io.drasalio.core.utils

import android.content.SharedPreferences

/**
 * Holds two separate preference stores: drasalio and global.
 */
data class AppSharedPreferences(
    val drasalio: SharedPreferences,
    val global: SharedPreferences
)
