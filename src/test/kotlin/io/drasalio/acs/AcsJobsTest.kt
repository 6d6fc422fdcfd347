package io.drasalio.acs

import android.content.Intent
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import app.storage.EncryptedStore
import app.storage.PreferenceStore
import backend.AcsRoutes
import com.belrevo.android.libsupremaac.SupremaAc
import com.belrevo.android.libsupremaac.db.room.AppDatabase
import com.belrevo.android.libsupremaac.db.room.IntelligentDatabase
import com.belrevo.android.libsupremaac.nfc.AcNFCService
import gateways.DoorGateway
import gateways.FlexipassGateway
import io.drasalio.acs.di.acsModule
import io.drasalio.dixa.di.dixaModule
import io.drasalio.intercom.di.intercomModule
import io.drasalio.acs.presentation.accessy.AccessyFragment
import io.drasalio.acs.presentation.airfob.AirfobSettingsFragmentViewModel
import io.drasalio.acs.presentation.parakey.ParakeyFragment
import io.drasalio.acs.presentation.cards.AcsFragmentViewModel
import io.drasalio.acs.presentation.cards.CardItemViewModel
import io.drasalio.acs.presentation.common.DoorAccessIntent
import io.drasalio.acs.presentation.flexipass.FlexipassViewModel
import io.drasalio.acs.presentation.secom.model.DoorState
import io.drasalio.android.acs.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.metering.BuildingJobTest
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.addJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The door-access jobs through acs's Koin module and view models, against the backend stand-in
 * (AcsRoutes) and the door gateways' stand-ins.
 */
class AcsJobsTest : BuildingJobTest() {
    private val airfobSpace = "dd16c438-1704-48e2-b2c7-20746b0f1415"

    private fun settings(spaceId: String, vararg readers: Pair<String, Boolean>) =
        backend.store.put("acs-space-settings", spaceId, buildJsonObject {
            put("id", "acs-$spaceId"); put("space_id", spaceId); put("is_turned_on", true)
            putJsonArray("integration_settings") {
                readers.forEach { (reader, on) -> addJsonObject { put("card_reader", reader); put("is_turned_on", on) } }
            }
        })

    @Test
    fun accessSystemsAndCards() {
        startProgram(acsModule, intercomModule, dixaModule, routes = arrayOf(AcsRoutes))
        settings("s1", "salto" to true, "parakey" to true, "hid" to false)
        koin<PreferencesRepository>().acsVirtualCards = listOf(
            io.drasalio.core.domain.model.AcsVirtualCard("c1", 1, "SALTO", "me@example.com", "Space", "active", 0, "k", "d", null),
        )
        val cards = koin<AcsFragmentViewModel>()
        cards.initList()
        await { cards.acsList.value.isNotEmpty() && !cards.isLoading.value }
        assertEquals(listOf("SALTO"), cards.acsList.value.map { (it as CardItemViewModel).cardProvider })
        assertTrue(cards.addSaltoVisibility.value)
        assertTrue(cards.addParakeyVisibility.value)
        assertFalse(cards.addHidVisibility.value)
        assertFalse(cards.nothingVisible.value)
    }

    @Test
    fun airfobCardIssuedActivatedSetAndRemoved() {
        SupremaAc.instance = null
        EncryptedStore._instance = null
        PreferenceStore.instance = null
        AppDatabase.instance = null
        IntelligentDatabase.instance = null
        AcNFCService.cachedCard = null
        startProgram(acsModule, intercomModule, dixaModule, routes = arrayOf(AcsRoutes))
        koin<SettingsRepository>().currentSpaceId = airfobSpace
        settings(airfobSpace)
        val prefs = koin<PreferencesRepository>()
        assertEquals(Result.Success(Unit), runBlocking { koin<StartAirfobUseCase>().invoke() })

        val cards = koin<AcsFragmentViewModel>()
        cards.onAddAirfob()
        await { prefs.acsVirtualCards.any { it.acsMethodType == 3 } && !cards.isLoading.value }
        val card = prefs.acsVirtualCards.single()
        assertEquals("active", card.status)
        val library = koin<SupremaAc>()
        assertEquals(listOf(card.mKey), library.cardIdList.toList())
        // A second issue for the same user and space hands out the same card.
        assertEquals(1, backend.store.all("airfob-cards").size)

        val settingsVm = koin<AirfobSettingsFragmentViewModel>()
        val context = RuntimeEnvironment.getApplication()
        val nfc = Preference(context).apply { key = context.getString(R.string.airfob_nfc_preference_key) }
        assertTrue(settingsVm.handlePreferenceChange(nfc, false))
        val mode = Preference(context).apply { key = context.getString(R.string.airfob_mode_preference_key) }
        assertTrue(settingsVm.handlePreferenceChange(mode, "always"))
        await { true }
        assertFalse(prefs.allowAirfobNfc)
        assertTrue(prefs.allowAirfobBackground)

        settingsVm.logout(card.id)
        await { prefs.acsVirtualCards.isEmpty() }
        assertTrue(library.cardIdList.isNullOrEmpty())
    }

    @Test
    fun flexipassDoorsListedAndOpened() {
        FlexipassGateway().use { gateway ->
            gateway.doors["s1"] = listOf(DoorGateway.Door("front", "front"), DoorGateway.Door("garage", "garage"))
            startProgram(acsModule, intercomModule, dixaModule, outsideServers("door-service.example" to gateway.origin), routes = arrayOf(AcsRoutes))
            val doors = koin<FlexipassViewModel>()
            doors.onIntent(DoorAccessIntent.OnAppeared)
            await { doors.state.value.doors.size == 2 }
            assertEquals(listOf("front", "garage"), doors.state.value.doors.map { it.doorId })

            doors.onIntent(DoorAccessIntent.OnDoorUnlockClick("garage"))
            await { doors.state.value.doors.first { it.doorId == "garage" }.state == DoorState.Opened }
            assertEquals(listOf(DoorGateway.Opening("s1", "garage", null)), gateway.openings.toList())
        }
    }

    @Test
    fun parakeyAndAccessyHandOffToTheVendorsApp() {
        startProgram(acsModule, intercomModule, dixaModule, routes = arrayOf(AcsRoutes))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(io.drasalio.drasalio2.R.style.DrasalioTheme)
        val activity = controller.setup().get()
        for ((screen, app) in listOf<Pair<Fragment, String>>(ParakeyFragment() to "co.parakey.parakey", AccessyFragment() to "com.axessions.app")) {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commitNow()
            screen.requireView().findViewById<Button>(R.id.btnPrimaryAction).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=$app", intent.dataString)
        }
    }
}
