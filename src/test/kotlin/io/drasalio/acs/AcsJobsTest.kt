package io.drasalio.acs

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.recyclerview.widget.RecyclerView
import backend.AcsRoutes
import com.belrevo.android.libsupremaac.SupremaAc
import com.belrevo.android.libsupremaac.db.room.AppDatabase
import com.belrevo.android.libsupremaac.db.room.IntelligentDatabase
import com.belrevo.android.libsupremaac.nfc.AcNFCService
import app.ble.gatt.BleScanner2
import app.storage.EncryptedStore
import app.storage.PreferenceStore
import devices.BleLock
import gateways.DoorGateway
import gateways.FlexipassGateway
import gateways.SaltoCloud
import gateways.SecomGateway
import io.drasalio.acs.presentation.airfob.AirfobFragment
import io.drasalio.acs.presentation.airfob.AirfobSettingsFragment
import io.drasalio.acs.presentation.common.DoorAccessEvent
import io.drasalio.acs.presentation.common.DoorAccessIntent
import io.drasalio.acs.presentation.flexipass.FlexipassFragment
import io.drasalio.acs.presentation.flexipass.FlexipassViewModel
import io.drasalio.acs.presentation.salto.SaltoFragment
import io.drasalio.acs.presentation.secom.SecomFragment
import io.drasalio.acs.presentation.secom.SecomViewModel
import io.drasalio.acs.presentation.secom.model.DoorState
import io.drasalio.android.acs.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.presentation.dialog.CommonDialogFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.web.WebViewFragment
import io.drasalio.core.resources.AppResources
import io.drasalio.core.resources.AppResourcesImpl
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.metering.BuildingJobTest
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceEvent
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import io.drasalio.space.presentation.mySpace.MySpaceFragment
import io.drasalio.space.presentation.mySpace.MySpaceFragmentFragmentContentClosure1x1x2
import io.drasalio.android.navigation.R as NavigationR
import io.drasalio.android.space.R as SpaceR
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.lifecycleScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.shared.common.model.Result
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * The door-access jobs from the program's start: user u1 signed in, MainActivity launched, then
 * the bottom bar's My Space and its access item, which sends the user to the access screen of the
 * space's integration, against the backend stand-in (AcsRoutes) and the stand-ins of the door
 * gateways, the Salto cloud and a BLE lock.
 */
class AcsJobsTest : BuildingJobTest() {
    private val airfobSpace = "dd16c438-1704-48e2-b2c7-20746b0f1415"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val tlsDefault: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @After
    fun restoreTls() = HttpsURLConnection.setDefaultSSLSocketFactory(tlsDefault)

    /** The program's start with u1 signed in to [spaceId], whose access control has [readers] on or off. */
    private fun startIn(spaceId: String, vararg readers: Pair<String, Boolean>, modules: List<Module> = emptyList()) {
        start = ProgramStart(AcsRoutes, modules = modules)
        start.signIn(spaceId = spaceId)
        accessSystem(spaceId, *readers)
    }

    /** The space's access-control settings: turned on, with [readers] on or off. */
    private fun accessSystem(spaceId: String, vararg readers: Pair<String, Boolean>) {
        backend.store.put("acs-space-settings", spaceId, buildJsonObject {
            put("id", "acs-$spaceId"); put("space_id", spaceId); put("is_turned_on", true)
            putJsonArray("integration_settings") {
                readers.forEach { (reader, on) -> addJsonObject { put("card_reader", reader); put("is_turned_on", on) } }
            }
        })
    }

    /** The phone's permissions for location and Bluetooth, as the user granted them. */
    private fun grantLocationAndBluetooth() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
    )

    /** Launches the program, takes the bottom bar's My Space, then its access item, which opens [screen]; returns it. */
    private fun openAccess(screen: Int): Fragment {
        activity = start.launch()
        return takeAccessItem(screen)
    }

    /**
     * My Space's access item, as the user taps it: My Space sends the user to the space's access system.
     * The hub's screen sends OnAppeared and hands the hub's events to navigation from its composition's
     * effects, which Compose runs only in a JVM's first test under Robolectric: the test sends OnAppeared
     * too (the hub loads once), and hands on an event that the screen has not acted on.
     */
    private fun takeAccessItem(screen: Int): Fragment {
        activity.findViewById<View>(NavigationR.id.nav_space).performClick()
        await { start.destinations.last() == SpaceR.id.mySpaceFragment }
        val mySpace = shown() as MySpaceFragment
        val hub = mySpace.viewModel
        val events = mutableListOf<MySpaceEvent>()
        val collecting = mySpace.lifecycleScope.launch { hub.events.collect { events += it } }
        hub.onIntent(MySpaceIntent.OnAppeared)
        val access = { hub.state.value.mySpacePopularActions.firstOrNull { it.intent == MySpaceIntent.OnAcsClick } }
        await { access() != null }
        hub.onIntent(MySpaceIntent.Action(access()!!))
        val sent = { events.lastOrNull { it !is MySpaceEvent.Error } }
        await { sent() != null }
        var steps = 0
        await { start.destinations.last() == screen || ++steps > 25 }
        if (start.destinations.last() != screen) {
            mySpace.lifecycleScope.launch { MySpaceFragmentFragmentContentClosure1x1x2(this, mySpace, SnackbarHostState())(sent()!!) }
            await { start.destinations.last() == screen }
        }
        collecting.cancel()
        return shown()
    }

    /** The spaces whose doors the Secom or Flexipass gateway serves (remote config, as My Space reads it). */
    private fun doorGatewaySpaces(key: String, spaceId: String) =
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0", key to spaceId))

    private fun shown(): Fragment {
        val screens = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager
        screens.executePendingTransactions()
        return screens.primaryNavigationFragment ?: screens.fragments.last { it !is DialogFragment }
    }

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun Fragment.cardTexts(): List<String> =
        requireView().findViewById<RecyclerView>(R.id.recyclerCards).let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cardProviderName).text.toString() }
        }

    @Test
    fun accessSystemsAndCards() {
        startIn("s1", "salto" to true, "parakey" to false, "hid" to true)
        koin<PreferencesRepository>().acsVirtualCards = listOf(
            AcsVirtualCard("c1", 1, "SALTO", "me@example.com", "Space", "active", 0, "k", "d", null),
            AcsVirtualCard("a1", 3, "AIRFOB", "me@example.com", "Space", "active", 0, "k", "", null),
        )
        grantLocationAndBluetooth()
        val cards = openAccess(R.id.acsFragment)
        await { cards.cardTexts().size == 2 }
        assertEquals(listOf("SALTO", "AIRFOB"), cards.cardTexts())

        // A card's screen, then back: the list is built again over its recycled rows.
        cards.requireView().findViewById<RecyclerView>(R.id.recyclerCards).getChildAt(1).findViewById<View>(R.id.cardView).performClick()
        await { start.destinations.last() == R.id.airfobFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == R.id.acsFragment && shown() === cards }
        await { cards.cardTexts().size == 2 }
        assertEquals(listOf("SALTO", "AIRFOB"), cards.cardTexts())

        cards.click(R.id.btnAddCard)
        await { cards.requireView().findViewById<View>(R.id.acsMethodsContainer).visibility == View.VISIBLE }
        fun shown(id: Int) = cards.requireView().findViewById<View>(id).visibility == View.VISIBLE
        assertEquals(listOf(true, false, true, false), listOf(R.id.addSaltoAcs, R.id.addParakeyAcs, R.id.addHidAcs, R.id.addAccessyAcs).map(::shown))
    }

    @Test
    fun airfobCardIssuedActivatedSetAndRemoved() {
        SupremaAc.instance = null
        EncryptedStore._instance = null
        PreferenceStore.instance = null
        AppDatabase.instance = null
        IntelligentDatabase.instance = null
        AcNFCService.cachedCard = null
        BleScanner2.instance = null
        BleScanner2.listener = null
        startIn(airfobSpace)
        // As choosing the space at sign-in does (space selection), the card library starts.
        assertEquals(Result.Success(Unit), runBlocking { koin<StartAirfobUseCase>().invoke() })
        grantLocationAndBluetooth()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val prefs = koin<PreferencesRepository>()
        val cards = openAccess(R.id.acsFragment)
        await { cards.requireView().findViewById<View>(R.id.btnAddCard).visibility == View.VISIBLE }

        cards.click(R.id.btnAddCard)
        await { cards.requireView().findViewById<View>(R.id.addAirfobAcs).visibility == View.VISIBLE }
        cards.click(R.id.addAirfobAcs)
        await { start.destinations.last() == R.id.airfobFragment }
        val card = prefs.acsVirtualCards.single()
        assertEquals(listOf(3, "active"), listOf(card.acsMethodType, card.status))
        assertEquals(listOf(card.mKey), koin<SupremaAc>().cardIdList.toList())
        assertEquals(1, backend.store.all("airfob-cards").size)

        val airfob = shown()
        await { airfob.requireView().findViewById<TextView>(R.id.cardStatus).text.isNotEmpty() }
        // With the card active and Bluetooth on, the phone scans for the Airfob readers.
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty())
        airfob.click(R.id.btn_settings)
        await { start.destinations.last() == R.id.airfobSettingsFragment }
        val settings = shown() as AirfobSettingsFragment

        fun preferenceRow(key: String): View {
            val list = settings.listView
            val position = (list.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
            await { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun clickPreference(key: Int) = preferenceRow(app.getString(key)).performClick()
        // NFC starts off, as the app's setting does; the switch turns it on.
        val nfcSwitch = preferenceRow(app.getString(R.string.airfob_nfc_preference_key)).findViewById<CompoundButton>(androidx.preference.R.id.switchWidget)
        assertFalse(nfcSwitch.isChecked || prefs.allowAirfobNfc)
        clickPreference(R.string.airfob_nfc_preference_key)
        await { prefs.allowAirfobNfc && koin<SupremaAc>().nfcFlag }
        clickPreference(R.string.airfob_mode_preference_key)
        await { settings.parentFragmentManager.fragments.any { it is DialogFragment } }
        val choice = (settings.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog).listView
        choice.performItemClick(null, app.resources.getStringArray(R.array.hid_mode_values).indexOf("always"), 0)
        await { prefs.allowAirfobBackground && koin<SupremaAc>().bleBackgroundFlag }

        // The card removed, as confirmed in the dialog.
        preferenceRow("airfobLogout").performClick()
        await { start.destinations.last() == io.drasalio.drasalio2.R.id.commonDialogFragment }
        settings.parentFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
            .requireView().findViewById<View>(io.drasalio.android.core.R.id.btnPrimaryAction).performClick()
        await { prefs.acsVirtualCards.isEmpty() }
        assertTrue(koin<SupremaAc>().cardIdList.isNullOrEmpty())
    }

    @Test
    fun airfobPromptsForLocationAndBluetooth() {
        startIn(airfobSpace)
        prefsCard(AcsVirtualCard("a1", 3, "AIRFOB", "me@example.com", "Space", "active", 0, "k", "", null))
        val cards = openAccess(R.id.acsFragment)
        await { cards.cardTexts().isNotEmpty() }
        cards.requireView().findViewById<RecyclerView>(R.id.recyclerCards).getChildAt(0).findViewById<View>(R.id.cardView).performClick()
        await { start.destinations.last() == io.drasalio.drasalio2.R.id.commonDialogFragment }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(R.id.airfobFragment in start.destinations)
        val texts = dialog.dialog!!.window!!.decorView.allTexts()
        assertTrue(texts.toString(), app.getString(R.string.background_location_disclosure_title) in texts)
        // The disclosure says in plain words why the app asks for the location.
        assertTrue(texts.toString(), texts.containsAll(listOf("Use of your location",
            "To open doors as you come near them, the app uses your location, also when the app is closed or not in use.")))

        // Bluetooth turned off: the screen's own notice shows, and goes when it is back on.
        val airfob = dialog.parentFragmentManager.fragments.single { it is AirfobFragment }
        val notice = airfob.requireView().findViewById<View>(R.id.access_bt_text)
        for ((state, shown) in listOf(BluetoothAdapter.STATE_OFF to View.VISIBLE, BluetoothAdapter.STATE_ON to View.GONE)) {
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
            await { notice.visibility == shown }
        }

        // The dialog's Cancel: the flow can't go on without the permission, so the Airfob screen closes.
        val cancel = arrayListOf<View>()
        dialog.requireView().findViewsWithText(cancel, app.getString(io.drasalio.android.core.R.string.button_cancel), View.FIND_VIEWS_WITH_TEXT)
        cancel.single { it is Button }.performClick()
        await { start.destinations.last() == R.id.acsFragment }
    }

    private fun prefsCard(card: AcsVirtualCard) { koin<PreferencesRepository>().acsVirtualCards = listOf(card) }

    private fun View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
    }

    @Test
    fun flexipassDoorsListedOpenedAndFavourited() {
        FlexipassGateway().use { gateway ->
            gateway.doors["s1"] = listOf(DoorGateway.Door("front", "front"), DoorGateway.Door("garage", "garage"))
            startIn("s1", modules = listOf(outsideServers("door-service.example" to gateway.origin)))
            doorGatewaySpaces("flexipass_available_space_ids", "s1")
            val screen = openAccess(R.id.flexipassFragment) as FlexipassFragment
            val doors = screen.getViewModel<FlexipassViewModel>()
            // What the screen sends as it appears (its LaunchedEffect); sent here too, so that the list
            // does not wait on the screen's first composed frame.
            doors.onIntent(DoorAccessIntent.OnAppeared)
            await { doors.state.value.doors.size == 2 }
            assertEquals(listOf("front", "garage"), doors.state.value.doors.map { it.doorId })

            doors.onIntent(DoorAccessIntent.OnDoorUnlockClick("garage"))
            await { doors.state.value.doors.first { it.doorId == "garage" }.state == DoorState.Opened }
            assertEquals(listOf(DoorGateway.Opening("s1", "garage", null)), gateway.openings.toList())

            // A favourite goes to the top of the list and stays there (shared's database), until removed.
            doors.onIntent(DoorAccessIntent.OnFavoriteClick(doors.state.value.doors.first { it.doorId == "garage" }))
            await { doors.state.value.doors.first().let { it.doorId == "garage" && it.favorite } }
            doors.onIntent(DoorAccessIntent.OnFavoriteClick(doors.state.value.doors.first()))
            await { doors.state.value.showingRemoveFavoriteConfirmationDialog }
            doors.onIntent(DoorAccessIntent.OnRemoveFavoriteConfirmationDialogConfirmed)
            await { doors.state.value.doors.none { it.favorite } }

            // The top bar's Help, as the user taps it by its label, opens the help page in the web view.
            start.click("Help?", activity.findViewById(io.drasalio.android.core.R.id.toolbar))
            await { shown() is WebViewFragment && shown().view != null }
            val page = shown().requireView().findViewById<WebView>(io.drasalio.android.core.R.id.webView)
            assertEquals(app.getString(R.string.secom_help_url), shadowOf(page).lastLoadedUrl)
        }
    }

    @Test
    fun secomDoorListStopsAtTheNativeApiKey() {
        SecomGateway("api-key").use { gateway ->
            gateway.doors["s1"] = listOf(DoorGateway.Door("7", "front"))
            startIn("s1", modules = listOf(outsideServers("acs-gateway.example" to gateway.origin)))
            doorGatewaySpaces("secom_available_space_ids", "s1")
            val screen = openAccess(R.id.secomFragment) as SecomFragment
            val doors = screen.getViewModel<SecomViewModel>()
            val events = mutableListOf<DoorAccessEvent>()
            doors.viewModelScope.launch { doors.events.collect { events += it } }
            doors.onIntent(DoorAccessIntent.OnAppeared)
            // The key comes from the native libapi_key_store (a hidden resource): the request is never sent.
            await { events.isNotEmpty() && !doors.state.value.isLoading }
            val error = (events.first() as DoorAccessEvent.Error).error
            assertTrue(error.throwable.toString(), error.throwable is LinkageError)
            assertTrue(doors.state.value.doors.isEmpty())
        }
    }

    @Test
    fun hidVoucherClaimedThenSetupStopsAtTheSdk() {
        startIn("s1", "hid" to true)
        backend.store.put("hid-vouchers", "v1", buildJsonObject { put("id", "v1"); put("user_id", "u1"); put("drasalio_user_id", "u1"); put("status", "pending") })
        grantLocationAndBluetooth()
        val cards = openAccess(R.id.acsFragment)
        await { cards.requireView().findViewById<View>(R.id.btnAddCard).visibility == View.VISIBLE }
        cards.click(R.id.btnAddCard)
        await { cards.requireView().findViewById<View>(R.id.addHidAcs).visibility == View.VISIBLE }
        cards.click(R.id.addHidAcs)
        await { start.destinations.last() == R.id.hidFragment }
        val hid = shown()
        await { hid.requireView().findViewById<View>(R.id.btn_activate_card).visibility == View.VISIBLE }
        // The SDK does not start (see README), and the screen says so.
        await { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == "Hid setup failed" }

        hid.click(R.id.btn_activate_card)
        await { backend.store.get("hid-vouchers", "v1")?.get("status").toString() == "\"claimed\"" }
        // The invitation code goes to the SDK's endpoint setup, which needs the started SDK (see README).
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.title_access_system_setup_failed) }
        assertTrue(koin<PreferencesRepository>().hidVirtualCards.isEmpty())
    }

    @Test
    fun parakeyAndAccessyHandOffToTheVendorsApp() {
        startIn("s1")
        activity = start.launch()
        for ((reader, screen, vendor) in listOf(
            Triple("parakey", R.id.parakeyFragment, "co.parakey.parakey"),
            Triple("accessy", R.id.accessyFragment, "com.axessions.app"),
        )) {
            // The space's access system is the vendor's: My Space's access item hands the user to its screen.
            accessSystem("s1", reader to true)
            takeAccessItem(screen).click(R.id.btnPrimaryAction)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=$vendor", intent.dataString)
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /** The app's Salto settings (client id, OAuth and API addresses, the cloud's key) pointed at the cloud stand-in. */
    private class SaltoSettings(private val app: AppResources, private val cloud: SaltoCloud) : AppResources by app {
        override fun getString(id: Int, vararg formatArgs: Any): String = when (id) {
            io.drasalio.android.core.R.string.salto_client_id -> cloud.clientId
            io.drasalio.android.core.R.string.salto_oauth_api -> cloud.authorizationEndpoint
            io.drasalio.android.core.R.string.salto_token_api -> cloud.tokenEndpoint
            io.drasalio.android.core.R.string.salto_base_url -> cloud.baseUrl
            io.drasalio.android.core.R.string.salto_key -> cloud.publicKey
            else -> app.getString(id, *formatArgs)
        }
    }

    @Test
    fun saltoSetUpThroughOAuthThenUnlocksOverBle() {
        val lockKey = byteArrayOf(0x4d, 0x4b, 0x01, 0x02, 0x7f, 0x80.toByte(), 0xfe.toByte(), 0x33)
        SaltoCloud("drasalio-app", lockKey).use { cloud ->
            HttpsURLConnection.setDefaultSSLSocketFactory(cloud.sslContext.socketFactory)
            startIn("s1", "salto" to true, modules = listOf(module { single<AppResources> { SaltoSettings(AppResourcesImpl(androidContext()), cloud) } }))
            backend.store.put("space-details", "s1", buildJsonObject {
                put("space_id", "s1"); put("name", "Main Street"); put("description", "")
                put("header", JsonNull); put("dark_logo", JsonNull); put("light_logo", JsonNull)
            })
            // The phone: a browser, its name, Bluetooth on with the permissions granted, and a Salto lock in range.
            installBrowser()
            Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
            grantLocationAndBluetooth()
            val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            shadowOf(adapter).setEnabled(true)
            val lock = BleLock("AA:BB:CC:00:00:11", lockKey).apply { powerOn(adapter) }

            val cards = openAccess(R.id.acsFragment)
            await { cards.requireView().findViewById<View>(R.id.btnAddCard).visibility == View.VISIBLE }
            cards.click(R.id.btnAddCard)
            await { cards.requireView().findViewById<View>(R.id.addSaltoAcs).visibility == View.VISIBLE }
            cards.click(R.id.addSaltoAcs)

            // AppAuth's activity opens the cloud's sign-in page in the browser; the user signs in and
            // the browser comes back to the app's redirect address with a code.
            val request = shadowOf(activity).nextStartedActivityForResult
            val auth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
            val page = shadowOf(auth.get()).nextStartedActivity.data!!
            val redirect = (URL(page.toString()).openConnection() as HttpURLConnection).run {
                instanceFollowRedirects = false
                assertEquals(302, responseCode)
                getHeaderField("Location")
            }
            val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
            auth.pause().newIntent(shadowOf(receiver.get()).nextStartedActivity).resume()
            val result = shadowOf(auth.get())
            assertEquals(Activity.RESULT_OK, result.resultCode)
            shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)

            val prefs = koin<PreferencesRepository>()
            await { prefs.acsVirtualCards.isNotEmpty() }
            val card = prefs.acsVirtualCards.single()
            assertEquals(listOf(1, "SALTO", "active"), listOf(card.acsMethodType, card.cardName, card.status))
            assertEquals(listOf(card.deviceId), cloud.devices.map { it.uid })
            await { cards.cardTexts() == listOf("SALTO") }

            cards.requireView().findViewById<RecyclerView>(R.id.recyclerCards).getChildAt(0).findViewById<View>(R.id.cardView).performClick()
            await { start.destinations.last() == R.id.saltoFragment }
            val salto = shown() as SaltoFragment
            await { lock.openings == 1 }
            assertTrue(lock.receivedKeys.single().contentEquals(lockKey))
            await { salto.requireView().findViewById<TextView>(R.id.access_info).text == app.getString(R.string.label_access_open_unlocked) }
        }
    }

    /** A browser on the phone, as AppAuth looks for one. */
    private fun installBrowser() {
        val browser = "org.example.browser"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        val filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        }
        val info = ResolveInfo().apply {
            this.filter = filter
            activityInfo = ActivityInfo().apply { packageName = browser; name = "$browser.Browser" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info,
        )
    }
}
