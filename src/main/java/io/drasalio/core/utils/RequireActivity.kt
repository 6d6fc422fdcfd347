/*
 * Contract for objects that need an AppCompatActivity supplied by their host.
 */
package io.drasalio.core.utils

import androidx.appcompat.app.AppCompatActivity

/**
 * 表示依赖activity
 */
interface RequireActivity {

    fun getHostActivity(): AppCompatActivity

}
