/*
 * Reads remote config values through a ConfigSource and turns them into domain values.
 * Semicolon-separated strings become lists of space IDs, and the minimum app version is read as a
 * long. Each call goes to the source, and nothing is cached here.
 */
package io.drasalio.shared.feature.util.data.repository

import io.drasalio.shared.feature.util.data.source.ConfigSource
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository

class ConfigRepositoryImpl(
    private val source: ConfigSource
) : ConfigRepository {

    override suspend fun getDixaAvailableSpaceIds(): List<String> {
        // split keeps empty pieces. An empty value yields a list holding one empty string, and
        // "a;;b" yields ["a", "", "b"]. The other list getters behave the same way.
        return source.getRemoteConfigString(DixaAvailableSpaceIdsKey)
            .split(Delimiter)
    }

    override suspend fun getIntercomAvailableSpaceIds(): List<String> {
        return source.getRemoteConfigString(IntercomAvailableSpaceIdsKey)
            .split(Delimiter)
    }

    override suspend fun getSecomAvailableSpaceIds(): List<String> {
        return source.getRemoteConfigString(SecomAvailableSpaceIdsKey)
            .split(Delimiter)
    }

    override suspend fun getBringmeAvailableSpaceIds(): List<String> {
        return source.getRemoteConfigString(BringmeAvailableSpaceIdsKey)
            .split(Delimiter)
    }

    override suspend fun getFlexipassAvailableSpaceIds(): List<String> {
        return source.getRemoteConfigString(FlexipassAvailableSpaceIdsKey)
            .split(Delimiter)
    }

    override suspend fun getMonthlyMeteringAvailableSpaceIds(): List<String> {
        return source.getRemoteConfigString(MonthlyMeteringAvailableSpaceIdsKey)
            .split(Delimiter)
    }

    override suspend fun getMinAppVersion(): Long {
        return source.getRemoteConfigLong(MinAppVersion)
    }

    /**
     * These are the keys passed to the source. Delimiter separates the IDs in every list-valued
     * key.
     */
    private companion object {
        const val DixaAvailableSpaceIdsKey = "dixa_available_space_ids"

        const val IntercomAvailableSpaceIdsKey = "intercom_available_space_ids"

        const val SecomAvailableSpaceIdsKey = "secom_available_space_ids"

        const val BringmeAvailableSpaceIdsKey = "bringme_available_space_ids"

        const val FlexipassAvailableSpaceIdsKey = "flexipass_available_space_ids"

        const val MonthlyMeteringAvailableSpaceIdsKey = "monthly_metering_available_space_ids"

        const val MinAppVersion = "min_app_version"

        const val Delimiter = ";"
    }
}
