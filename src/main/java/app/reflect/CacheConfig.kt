package app.reflect

import android.content.Context

/**
 * Written from its caller (`AnalyticsTracker`): how many events the uploader `Reporter` keeps while it cannot send
 * them (the oldest go first) and how many go up in one upload. The vendor's figures are not in the tree; one
 * config serves the whole app.
 */
class CacheConfig private constructor(val maxEvents: Int, val batchSize: Int) {
    @Suppress("ClassName")
    companion object factory {
        private var instance: CacheConfig? = null

        @Synchronized
        fun getInstance(context: Context): CacheConfig = instance ?: CacheConfig(1000, 100).also { instance = it }
    }
}
