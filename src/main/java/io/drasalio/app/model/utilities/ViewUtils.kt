/*
 * Provides View extensions for fade animations, dp conversion and debounced clicks. On each
 * accepted click, clickWithDebounce appends the view's id name to the file-level clickLogs buffer
 * and publishes the whole buffer to Crashlytics as a custom key, so crash reports carry the click
 * trail. The buffer is shared by every debounced view and is never cleared here.
 */
package io.drasalio.app.model.utilities

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.content.res.Resources

val clickLogs = StringBuilder()

/**
 * After a 250 ms delay the view fades over 500 ms, then becomes GONE so it no longer takes space.
 */
fun View.fadeOut(): ViewPropertyAnimator {
    return animate()
        .setStartDelay(250)
        .setDuration(500)
        .alpha(0F)
        .withEndAction { visibility = View.GONE }
}

/**
 * Starts from fully transparent so the fade shows even when the view was already visible.
 */
fun View.fadeIn(): ViewPropertyAnimator {
    alpha = 0F
    visibility = View.VISIBLE

    return animate()
        .setStartDelay(250)
        .setDuration(500)
        .alpha(1F)
}

fun View.clickWithDebounce(debounceTime: Long = 1000L, action: (View) -> Unit) =
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // lastClickTime is set only after action returns, so the window, 1000 ms by default,
            // counts from the end of the action. Each listener keeps its own time.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            try {
                val resourceName = resources.getResourceName(v.id)
                val clicks =
                    resourceName.substring(resourceName.lastIndexOf("/") + 1)
                clickLogs.append("$clicks, ")
                FirebaseCrashlytics.getInstance().setCustomKey("user clicks", clickLogs.toString())
            } catch (e: Resources.NotFoundException) {
                // A view without a resource id lands here; the failure is recorded and the click
                // action still runs.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            action(v)
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })

fun Context.convertDpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
    ).toInt()
}
