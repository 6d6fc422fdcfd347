/*
 * Starts Koin through initKoin with the Robolectric application as the Android context, then
 * resolves the settings repository, the token provider and the favourite-door use cases from that
 * one container. The test checks that these parts share state: a session token written through
 * settings comes back from the token provider with a Bearer prefix, and a door added by one use
 * case is read back by another. stopKoin runs both before the start and after the test, so a
 * container left running elsewhere neither blocks initKoin nor leaks into the next test.
 */
package io.drasalio.shared.di

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.domain.model.AcsSystem
import io.drasalio.shared.feature.acs.domain.usecase.AddFavoriteDoorUseCase
import io.drasalio.shared.feature.acs.domain.usecase.GetFavoriteDoorsFlowUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Koin start of the shared modules, as App calls it: the settings, the token provider and the
 * favourite doors of the local database are resolved from it and work together.
 */
@RunWith(RobolectricTestRunner::class)
class InitKoinTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun sharedModulesResolveSettingsTokensAndFavourites() = runBlocking {
        // Starting Koin while another global container is running throws, so any leftover one is
        // stopped first.
        stopKoin()
        val koin = initKoin { androidContext(RuntimeEnvironment.getApplication()) }.koin
        // initKoin registers into GlobalContext, the container that global lookups use.
        assertEquals(koin, GlobalContext.get())

        val settings = koin.get<SettingsRepository>()
        settings.userId = "user-1"
        // The user and space are set before the favourite calls, because those calls store and
        // read doors per user and space.
        settings.currentSpaceId = "space-1"
        settings.sessionToken = "session"
        assertEquals("Bearer session", koin.get<TokenProvider>().sessionToken)

        koin.get<AddFavoriteDoorUseCase>()(AddFavoriteDoorUseCase.Params("door-1", AcsSystem.SECOM))
        val doors = koin.get<GetFavoriteDoorsFlowUseCase>()(GetFavoriteDoorsFlowUseCase.Params(AcsSystem.SECOM))
        // The first emission of the flow is the list already in the database, so first() does not
        // wait for later changes.
        assertEquals(listOf("door-1"), (doors as Result.Success).data.first().map { it.doorId })
    }
}
