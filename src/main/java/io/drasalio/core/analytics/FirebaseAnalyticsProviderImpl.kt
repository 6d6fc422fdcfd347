/*
 * Sends events and screen views to Firebase Analytics. Each call builds a fresh Bundle, turns
 * every parameter key into a Firebase key through toFirebase, copies the values in list order, and
 * logs the bundle. Enum names are lowercased to form the event and screen names. No state is kept
 * between calls.
 */
package io.drasalio.core.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics

class FirebaseAnalyticsProviderImpl(
    private val analytics: FirebaseAnalytics,
) : AnalyticsProvider {
    override suspend fun sendAnalyticsEvent(
        event: AnalyticsEvent,
        params: List<Pair<AnalyticsParam, Any?>>,
    ) {
        val bundle = bundleOf()
        // Pairs are copied in order, so a parameter listed twice keeps its last value; POST_LIKED
        // is logged as "post_liked".
        bundle.putAll(params.map { it.first.toFirebase() to it.second })
        analytics.logEvent(event.name.lowercase(), bundle)
    }

    override suspend fun sendScreenAnalytics(
        screen: ScreenAnalytics,
        fragmentName: String?,
        params: List<Pair<AnalyticsParam, Any?>>,
    ) {
        val bundle = bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screen.name.lowercase(),
        )
        if (fragmentName != null) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, fragmentName)
        }
        bundle.putAll(params.map { it.first.toFirebase() to it.second })
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    private fun Bundle.putAll(list: List<Pair<String, Any?>>) {
        putAll(bundleOf(*list.toTypedArray()))
    }
}
