/*
 * Suspending contract for configuration values: several separately named lists of available space
 * IDs, plus a minimum app version returned as a Long.
 */
package io.drasalio.shared.feature.util.domain.repository

interface ConfigRepository {

    suspend fun getBringmeAvailableSpaceIds(): List<String>

    suspend fun getDixaAvailableSpaceIds(): List<String>

    suspend fun getFlexipassAvailableSpaceIds(): List<String>

    suspend fun getIntercomAvailableSpaceIds(): List<String>

    suspend fun getMinAppVersion(): Long

    suspend fun getMonthlyMeteringAvailableSpaceIds(): List<String>

    suspend fun getSecomAvailableSpaceIds(): List<String>

}
