/*
 * Caches person profiles keyed by id in a time-validity cache and empties the cache when the app
 * broadcasts a logout or a space switch. The event collector is launched once, in init, on the
 * supplied scope. Clearing therefore happens only while that scope stays active.
 */
package io.drasalio.core.data.profile

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.core.utils.TimeValidityMapCacheImpl

import kotlinx.coroutines.launch

class ProfileCacheImpl constructor(
    newsfeedScope: ProfileCache.Scope,
    private val appEventBroadcaster: AppEventBroadcaster,
) : ProfileCache {

    private val scope = newsfeedScope.scope

    private val personCache = TimeValidityMapCacheImpl<String, PersonResponse>()

    init {
        scope.launch {
            appEventBroadcaster.events.collect { event ->
                when (event) {
                    AppEventBroadcaster.AppEvent.Logout -> personCache.removeAll()
                    AppEventBroadcaster.AppEvent.SpaceSwitch -> personCache.removeAll()
                    // Recreate leaves cached profiles in place.
                    AppEventBroadcaster.AppEvent.Recreate -> {}
                }
            }
        }
    }

    override suspend fun storePerson(profile: PersonResponse) {
        personCache.put(profile.id, profile)
    }

    override suspend fun fetchPerson(userId: String): PersonResponse? {
        return personCache.getFresh(userId)
    }
}
