/*
 * Keeps the premoving checklist and the texts of the current space, all read from a premoving
 * source through the space id stored in settings. getActions fetches action DTOs, localizes them
 * to the system language, marks done entries from saved indices and caches the list.
 * getActionByIndex reads that cache, and setActionAsDone works only on it, so getActions must have
 * run first. The title and description getters fetch the space each time and localize one text
 * field of it.
 */
package io.drasalio.shared.feature.premoving.data.repository

import co.touchlab.kermit.Logger

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.data.source.PremovingSource
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction
import io.drasalio.shared.feature.premoving.domain.model.PremovingAnalyticsEvent
import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.infrastructure.error.PremovingErrorResult
import io.drasalio.shared.feature.premoving.infrastructure.model.PremovingActionDto
import io.drasalio.shared.feature.premoving.infrastructure.model.PremovingSpaceDto
import io.drasalio.shared.feature.premoving.infrastructure.model.inLanguage
import io.drasalio.shared.feature.premoving.infrastructure.model.toDomain
import io.drasalio.shared.feature.util.data.source.DeviceSettingsSource
import io.drasalio.shared.feature.util.data.source.SettingsSource
import io.drasalio.shared.feature.util.domain.repository.AnalyticsRepository

/**
 * Every call returns a Result and none of them throws. An Error may still carry partial data,
 * which is parsed like a success.
 */
class PremovingRepositoryImpl(
    private val premovingSource: PremovingSource,
    private val deviceSettingsSource: DeviceSettingsSource,
    private val settingsSource: SettingsSource,
    private val analytics: AnalyticsRepository,
) : PremovingRepository {
    /**
     * Stays null until getActions parses a list, whether the fetch succeeded or failed with data.
     * Its positions are the indices used by getActionByIndex and setActionAsDone.
     */
    private var cachedActions: List<PremovingAction>? = null

    override suspend fun getAllStepsSeen() = Result.Success(settingsSource.allPremovingStepsSeen)

    /**
     * The assignment inside run is a Unit expression, so this always returns Success(Unit).
     */
    override suspend fun setAllStepsSeen(seen: Boolean) =
        Result.Success(settingsSource.run { allPremovingStepsSeen = seen })

    override suspend fun getActions(): Result<List<PremovingAction>> {
        val systemLanguage = deviceSettingsSource.getSystemLanguage()
        val doneIndices = settingsSource.getDonePremovingActionIndices()
        val parseActions: (List<PremovingActionDto>) -> List<PremovingAction> = { actions ->
            var parsedCount = 0
            actions
                .mapNotNull { action ->
                    try {
                        action.toDomain(
                            language = systemLanguage,
                            done = parsedCount in doneIndices,
                        ).also { parsedCount++ }
                    } catch (e: IllegalStateException) {
                        // A DTO that throws IllegalStateException is logged and skipped, and the
                        // rest of the list is kept. Other exception types are not caught here.
                        Logger.e(e) { "Premoving action parsing error" }
                        null
                    }
                }
                .also { actions -> cachedActions = actions }
        }
        // On Error the error is kept, and any partial DTO list is still parsed, which also
        // refreshes cachedActions.
        return when (val actionsResult = getActionDtos()) {
            is Result.Success -> Result.Success(parseActions(actionsResult.data))
            is Result.Error ->
                Result.Error(actionsResult.error, actionsResult.data?.let(parseActions))
        }
    }

    /**
     * Without a current space id this returns SpaceIdNotFound and does not call the source.
     */
    private suspend fun getActionDtos(): Result<List<PremovingActionDto>> {
        val spaceId =
            settingsSource.currentSpaceId
                ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        return premovingSource.getActions(spaceId)
    }

    /**
     * When a cache exists, an out-of-range index gives ItemNotFound without reloading. Only a null
     * cache triggers getActions, which fills it.
     */
    override suspend fun getActionByIndex(index: Int): Result<PremovingAction> =
        cachedActions?.let { actions ->
            actions.getOrNull(index)?.let { Result.Success(it) }
                ?: Result.Error(PremovingErrorResult.ItemNotFound)
        }
            ?: when (val actionsResult = getActions()) {
                is Result.Success ->
                    actionsResult.data.getOrNull(index)?.let { Result.Success(it) }
                        ?: Result.Error(PremovingErrorResult.ItemNotFound)
                is Result.Error ->
                    Result.Error(
                        error = actionsResult.error,
                        data =
                            actionsResult.data?.let {
                                // If partial data exists but lacks this index, the return leaves
                                // the whole function with ItemNotFound, and the fetch error is
                                // dropped.
                                it.getOrNull(index)
                                    ?: return Result.Error(PremovingErrorResult.ItemNotFound)
                            },
                    )
            }

    override suspend fun setActionAsDone(index: Int): Result<Unit> {
        val actions = cachedActions
        // Needs a cache from an earlier getActions call. Without one, or with an index outside it,
        // nothing is saved or logged.
        if (actions == null || index !in actions.indices) {
            return Result.Error(PremovingErrorResult.ItemNotFound)
        }

        val doneIndices = settingsSource.getDonePremovingActionIndices()
        // Checking first keeps the saved indices free of duplicates when the same action is marked
        // twice.
        if (index !in doneIndices) {
            settingsSource.setDonePremovingActionIndices(doneIndices + index)
        }
        // The cache is replaced by a copied list, so later getActionByIndex calls see done = true
        // without fetching again.
        cachedActions = actions.mapIndexed { i, action -> if (i == index) action.copy(done = true) else action }

        analytics.logEvent(PremovingAnalyticsEvent.ActionMarkedAsDone(actions[index]))

        return Result.Success(Unit)
    }

    override suspend fun getTitle(): Result<String> {
        val systemLanguage = deviceSettingsSource.getSystemLanguage()
        // A null from inLanguage means the text has no entry for the system language. That is
        // logged and mapped to ParsingError below.
        val parseSpace: (PremovingSpaceDto) -> String? = { space ->
            space.title.inLanguage(systemLanguage)
                ?: run {
                    Logger.e { "Premoving space parsing error" }
                    null
                }
        }

        return when (val spaceResult = getSpace()) {
            is Result.Success ->
                Result.Success(
                    parseSpace(spaceResult.data) ?: return Result.Error(PremovingErrorResult.ParsingError)
                )
            is Result.Error ->
                Result.Error(
                    spaceResult.error,
                    spaceResult.data?.let {
                        // Partial space data that cannot be localized turns the result into
                        // ParsingError, replacing the original fetch error.
                        parseSpace(it) ?: return Result.Error(PremovingErrorResult.ParsingError)
                    },
                )
        }
    }

    /**
     * Works the same way as getTitle, but reads the welcomeDescription field of the space.
     */
    override suspend fun getWelcomeDescription(): Result<String> {
        val systemLanguage = deviceSettingsSource.getSystemLanguage()
        val parseSpace: (PremovingSpaceDto) -> String? = { space ->
            space.welcomeDescription.inLanguage(systemLanguage)
                ?: run {
                    Logger.e { "Premoving space parsing error" }
                    null
                }
        }

        return when (val spaceResult = getSpace()) {
            is Result.Success ->
                Result.Success(
                    parseSpace(spaceResult.data) ?: return Result.Error(PremovingErrorResult.ParsingError)
                )
            is Result.Error ->
                Result.Error(
                    spaceResult.error,
                    spaceResult.data?.let {
                        parseSpace(it) ?: return Result.Error(PremovingErrorResult.ParsingError)
                    },
                )
        }
    }

    /**
     * Works the same way as getTitle, but reads the description field of the space.
     */
    override suspend fun getDescription(): Result<String> {
        val systemLanguage = deviceSettingsSource.getSystemLanguage()
        val parseSpace: (PremovingSpaceDto) -> String? = { space ->
            space.description.inLanguage(systemLanguage)
                ?: run {
                    Logger.e { "Premoving space parsing error" }
                    null
                }
        }

        return when (val spaceResult = getSpace()) {
            is Result.Success ->
                Result.Success(
                    parseSpace(spaceResult.data) ?: return Result.Error(PremovingErrorResult.ParsingError)
                )
            is Result.Error ->
                Result.Error(
                    spaceResult.error,
                    spaceResult.data?.let {
                        parseSpace(it) ?: return Result.Error(PremovingErrorResult.ParsingError)
                    },
                )
        }
    }

    /**
     * The space is not cached, so each text getter runs its own fetch. A missing space id gives
     * SpaceIdNotFound.
     */
    private suspend fun getSpace(): Result<PremovingSpaceDto> {
        val spaceId =
            settingsSource.currentSpaceId
                ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        return premovingSource.getPremovingSpace(spaceId)
    }
}
