/*
 * Keeps tenant details in a time-validity map cache keyed by tenant id and empties it on logout or
 * space switch events. Store and fetch go straight to the cache; fetch returns what getFresh
 * yields, else null.
 */
package io.drasalio.core.data.tenants

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.domain.model.TenantDetail
import io.drasalio.core.utils.TimeValidityMapCacheImpl
import kotlinx.coroutines.launch

class TenantsCacheImpl(
    newsfeedScope: TenantsCache.Scope,
    private val appEventBroadcaster: AppEventBroadcaster,
) : TenantsCache {
    private val scope = newsfeedScope

    private val cache = TimeValidityMapCacheImpl<String, TenantDetail>()

    init {
        // Launched once at construction, this collector lives as long as the injected scope.
        newsfeedScope.scope.launch {
            appEventBroadcaster.events.collect { event ->
                when (event) {
                    AppEventBroadcaster.AppEvent.Logout,
                    AppEventBroadcaster.AppEvent.SpaceSwitch,
                        -> {
                        // After clearing, every fetch returns null until details are stored again.
                        cache.removeAll()
                    }

                    AppEventBroadcaster.AppEvent.Recreate -> {
                        // do nothing
                    }
                }
            }
        }
    }

    override suspend fun storeTenantDetail(tenantId: String, detail: TenantDetail) {
        cache.put(tenantId, detail)
    }

    override suspend fun fetchTenantDetail(tenantId: String): TenantDetail? {
        return cache.getFresh(tenantId)
    }
}
