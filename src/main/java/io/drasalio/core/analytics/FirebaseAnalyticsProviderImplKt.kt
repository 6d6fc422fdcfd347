/*
 * Maps each parameter to a Firebase key, sending STEP as LEVEL. The when must cover every
 * AnalyticsParam entry, so an entry without a branch stops compilation.
 */
@file:JvmName("FirebaseAnalyticsProviderImplKt")

package io.drasalio.core.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import io.drasalio.core.analytics.model.AnalyticsParam

internal fun AnalyticsParam.toFirebase(): String = when (this) {
    AnalyticsParam.ITEM_ID -> FirebaseAnalytics.Param.ITEM_ID
    AnalyticsParam.STEP -> FirebaseAnalytics.Param.LEVEL
    AnalyticsParam.TYPE -> FirebaseAnalytics.Param.CONTENT_TYPE
}
