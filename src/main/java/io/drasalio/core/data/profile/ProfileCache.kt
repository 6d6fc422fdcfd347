/*
 * Declares a suspendable person cache looked up by user id, plus a Scope value wrapper whose
 * default is a CoroutineScope on Dispatchers.Default.
 */
package io.drasalio.core.data.profile

import io.drasalio.core.data.profile.model.PersonResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

interface ProfileCache {

    @JvmInline
    value class Scope(val scope: CoroutineScope = CoroutineScope(Dispatchers.Default))

    suspend fun storePerson(profile: PersonResponse)
    suspend fun fetchPerson(userId: String): PersonResponse?
}
