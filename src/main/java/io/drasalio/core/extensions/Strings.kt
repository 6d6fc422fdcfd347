@file:JvmName("StringsKt")

package io.drasalio.core.extensions

import android.content.res.Configuration
import android.util.Patterns
import android.view.View
import java.util.Locale

val String.Companion.EMPTY: String
    get() = ""

/** The value of an Authorization header for this token; an empty token stays empty. */
fun String.buildAuthToken(): String = if (isNotEmpty()) "Bearer $this" else this

fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isNotEmail(): Boolean = !isEmail()

/** The device's language code, such as "en". */
fun getCurrentDeviceLang(): String = Locale.getDefault().language

/** Whether the view is shown in the dark theme. */
fun View.isDarkMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
