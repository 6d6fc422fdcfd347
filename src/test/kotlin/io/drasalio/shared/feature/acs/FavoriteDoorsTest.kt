/*
 * Runs the favourite-door use cases against a real local database created through DriverFactory on
 * the Robolectric context. The settings source supplies the signed-in user and the current space.
 * repository() builds a fresh repository and database handle for each call, so every read sees
 * what was stored rather than an in-memory copy. favourites() reduces the flow use case's first
 * emission to door ids for one access system. Changing fields on the source between calls switches
 * the user or space that the next call is scoped to.
 */
package io.drasalio.shared.feature.acs

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.data.impl.FavoriteDoorRepositoryImpl
import io.drasalio.shared.feature.acs.domain.error.SecomErrorResult
import io.drasalio.shared.feature.acs.domain.model.AcsSystem
import io.drasalio.shared.feature.acs.domain.usecase.AddFavoriteDoorUseCase
import io.drasalio.shared.feature.acs.domain.usecase.AddFavoriteDoorUseCaseImpl
import io.drasalio.shared.feature.acs.domain.usecase.GetFavoriteDoorsFlowUseCase
import io.drasalio.shared.feature.acs.domain.usecase.GetFavoriteDoorsFlowUseCaseImpl
import io.drasalio.shared.feature.acs.domain.usecase.RemoveFavoriteDoorUseCase
import io.drasalio.shared.feature.acs.domain.usecase.RemoveFavoriteDoorUseCaseImpl
import io.drasalio.shared.feature.acs.infrastructure.source.FavoriteDoorLocalSourceImpl
import io.drasalio.shared.feature.util.data.repository.SettingsRepositoryImpl
import io.drasalio.shared.feature.util.infrastructure.source.SettingsSourceImpl
import io.drasalio.shared.infrastructure.database.DriverFactory
import io.drasalio.shared.infrastructure.database.createDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Favourite doors are stored in the local database per user, space and access system, read back
 * as a flow, limited in number, and kept when an older database is upgraded.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteDoorsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * user-1 and space-1 are the default scope; tests change these fields on the source directly,
     * and the repository picks up the change.
     */
    private val source = SettingsSourceImpl(context).apply {
        userId = "user-1"
        currentSpaceId = "space-1"
    }
    private val settings = SettingsRepositoryImpl(source)

    /**
     * Each call opens a new driver and database; the upgrade test shows these read the drasalio.db
     * file that already exists in the context's database path.
     */
    private fun repository() =
        FavoriteDoorRepositoryImpl(FavoriteDoorLocalSourceImpl(createDatabase(DriverFactory(context)).favoriteDoorEntityQueries))

    /**
     * The use case returns a Result that wraps a flow; the cast fails the test on an error, and
     * only the first emission is read.
     */
    private suspend fun favourites(acsSystem: AcsSystem = AcsSystem.SECOM): List<String> {
        val flow = GetFavoriteDoorsFlowUseCaseImpl(settings, repository())(GetFavoriteDoorsFlowUseCase.Params(acsSystem))
        return (flow as Result.Success).data.first().map { it.doorId }
    }

    @Test
    fun favouritesAreStoredAndReadBackPerUserSpaceAndSystem() = runBlocking {
        val add = AddFavoriteDoorUseCaseImpl(settings, repository())
        assertTrue(add(AddFavoriteDoorUseCase.Params("door-a", AcsSystem.SECOM)) is Result.Success)
        add(AddFavoriteDoorUseCase.Params("door-b", AcsSystem.SECOM))
        add(AddFavoriteDoorUseCase.Params("door-c", AcsSystem.FLEXIPASS))

        // Compared as sets because the order of the two SECOM doors is not asserted.
        assertEquals(setOf("door-a", "door-b"), favourites().toSet())
        // FLEXIPASS sees only its own door, so the access system is part of the key alongside user
        // and space.
        assertEquals(listOf("door-c"), favourites(AcsSystem.FLEXIPASS))

        RemoveFavoriteDoorUseCaseImpl(settings, repository())(RemoveFavoriteDoorUseCase.Params("door-a", AcsSystem.SECOM))
        assertEquals(listOf("door-b"), favourites())

        // Same user in another space: nothing from space-1 is visible there.
        source.currentSpaceId = "space-2"
        assertEquals(emptyList<String>(), favourites())
    }

    @Test
    fun noMoreThanTheMaximumOfFavouritesIsAdded() = runBlocking {
        val add = AddFavoriteDoorUseCaseImpl(settings, repository())
        // Fills the list to exactly MAX_FAVORITES with the ids door-0 up to door-(MAX_FAVORITES -
        // 1).
        repeat(AddFavoriteDoorUseCase.MAX_FAVORITES) { add(AddFavoriteDoorUseCase.Params("door-$it", AcsSystem.SECOM)) }

        // One add past the limit is refused with MaximumNumberOfFavoritesReached, and the stored
        // count stays at the maximum.
        val result = add(AddFavoriteDoorUseCase.Params("one-too-many", AcsSystem.SECOM))

        assertEquals(SecomErrorResult.MaximumNumberOfFavoritesReached, (result as Result.Error).error)
        assertEquals(AddFavoriteDoorUseCase.MAX_FAVORITES, favourites().size)
    }

    @Test
    fun withoutASignedInUserNothingIsAdded() = runBlocking {
        // Without a user id the add returns an error; the user is restored before reading, which
        // shows that nothing was written under user-1 either.
        source.userId = null

        val result = AddFavoriteDoorUseCaseImpl(settings, repository())(AddFavoriteDoorUseCase.Params("door-a", AcsSystem.SECOM))

        assertTrue(result is Result.Error)
        source.userId = "user-1"
        assertEquals(emptyList<String>(), favourites())
    }

    @Test
    fun favouritesOfTheFirstSchemaSurviveTheUpgradeAsSecomDoors() = runBlocking {
        // Writes a version 1 database file by hand before the code opens one: door_id is an
        // INTEGER and there is no access-system column.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("drasalio.db").apply { parentFile?.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE FavoriteDoorEntity (door_id INTEGER NOT NULL, user_id TEXT NOT NULL, space_id TEXT NOT NULL, time_favorited INTEGER NOT NULL)")
            db.execSQL("INSERT INTO FavoriteDoorEntity VALUES (42, 'user-1', 'space-1', 1000)")
            // Setting SQLite's user_version to 1 makes the next open through createDatabase
            // upgrade this schema.
            db.version = 1
        }

        // The integer 42 comes back as the string "42" under SECOM, and FLEXIPASS gets nothing, so
        // rows from the old schema are assigned to SECOM.
        assertEquals(listOf("42"), favourites(AcsSystem.SECOM))
        assertEquals(emptyList<String>(), favourites(AcsSystem.FLEXIPASS))
    }
}
