/*
 * Saves the chosen day/night mode, applies it through the AppCompat delegate, then recreates the
 * activity; an activity that is not an AppCompatActivity makes the cast throw. mode reads back the
 * saved preference.
 */
package io.drasalio.app.model.utilities

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import io.drasalio.core.utils.DayNightMode
import io.drasalio.core.utils.DayNightUtils

object DayNightManager {

    fun setMode(mode: DayNightMode, activity: Activity) {
        Preferences.dayNightMode = mode
        DayNightUtils.applyTheme(mode, (activity as AppCompatActivity).delegate)
        activity.recreate()
    }

    val mode: DayNightMode
        get() = Preferences.dayNightMode
}
