package io.drasalio.mypup

import io.drasalio.android.packages.R
import io.drasalio.mypup.presentation.viewmodel.PickUpPointIntent
import io.drasalio.mypup.presentation.viewmodel.PickUpPointViewModel
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import io.drasalio.metering.BuildingJobTest
import io.drasalio.mypup.di.myPupModule
import io.drasalio.mypup.domain.model.ShipmentStatus
import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.mypup.presentation.viewmodel.DeliveryAddressViewModel
import io.drasalio.mypup.presentation.viewmodel.DeliveryIntent
import io.drasalio.mypup.presentation.viewmodel.GateIntent
import io.drasalio.mypup.presentation.viewmodel.LoginIntent
import io.drasalio.mypup.presentation.viewmodel.LoginViewModel
import io.drasalio.mypup.presentation.viewmodel.MyPupGateViewModel
import io.drasalio.mypup.presentation.viewmodel.OverviewIntent
import io.drasalio.mypup.presentation.viewmodel.OverviewViewModel
import io.drasalio.mypup.presentation.viewmodel.PackageDetailViewModel
import io.drasalio.mypup.presentation.viewmodel.PackageIntent
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcels.ParcelLockerProxy

/**
 * Parcel lockers from the program's start: the parcel lockers' screen (its gate), sign in to the
 * locker service with a chosen pick-up point, list the shipments, open the locker of one that is
 * ready, and see the delivery address and the return info, against the proxy stand-in.
 */
class ParcelLockersJobTest : BuildingJobTest() {
    private lateinit var proxy: ParcelLockerProxy

    @After
    fun stopProxy() = proxy.close()

    @Test
    fun signInChoosePointListShipmentsOpenLockerAndReturnInfo() {
        proxy = ParcelLockerProxy { token -> backend.sessionOf(token) != null }
        proxy.pickUpPoints += ParcelLockerProxy.PickUpPoint("pup-1", "Main Street lockers", "Main Street 1", "1A", "Utrecht")
        proxy.pickUpPoints += ParcelLockerProxy.PickUpPoint("pup-2", "Station lockers", "Station Square 3", "2B", "Amersfoort")
        startProgram(myPupModule, outsideServers("debug-proxy.example" to proxy.origin, "prod-proxy.example" to proxy.origin))
        koin<SettingsRepository>().apply { firstName = "Ada"; lastName = "Lovelace" }

        launch()
        val screen = open(MySpaceIntent.OnSmartParcelsClick, R.id.smartParcelsFragment)
        val gate = screen.getViewModel<MyPupGateViewModel> { parametersOf(null) }
        gate.onIntent(GateIntent.Appeared)
        await { gate.state.isLoggedIn != null }
        assertEquals(false, gate.state.isLoggedIn)

        // Signed out, the gate shows the sign-in: first the pick-up points that match what the user types.
        val points = screen.getViewModel<PickUpPointViewModel>()
        points.onIntent(PickUpPointIntent.OnNewQuery("station"))
        val found = present(points.points)
        await { items(found).isNotEmpty() }
        assertEquals(listOf(PickUpPoint("pup-2", "Station lockers")), items(found))

        val login = screen.getViewModel<LoginViewModel>()
        // One field after the other, as the user fills them in. Intents and the form's validation run at
        // once on the default dispatcher, so a validation that ends just as a field is set may write the
        // form back without it: then the user sets it again.
        fun fill(intent: LoginIntent, filled: () -> Boolean) {
            var polls = 0
            await { filled() || false.also { if (polls++ % 50 == 0) login.onIntent(intent) } }
            Thread.sleep(100)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        fill(LoginIntent.Appeared) { login.state.firstName == "Ada" }
        fill(LoginIntent.OnPickupPoint(items(found).single())) { login.state.pickUpPoint != null && !login.state.isSelectingPickUpPoint }
        fill(LoginIntent.EmailChanged("ada@example.com")) { login.state.email == "ada@example.com" }
        fill(LoginIntent.UpdatePhonePrefix("+31")) { login.state.phonePrefix == "+31" }
        assertFalse(login.state.isValid)
        fill(LoginIntent.UpdatePhoneNumber("612345678")) { login.state.isValid }
        login.onIntent(LoginIntent.Submit)
        await { login.state.isLoggedIn || login.state.error != null }
        assertEquals(null, login.state.error)
        val account = proxy.accounts.values.single()
        assertEquals(listOf("Ada", "Lovelace", "pup-2", "+31612345678"), listOf(account.firstName, account.lastName, account.pickUpPointUid, account.phone))
        assertTrue(account.removable)

        // Closing the welcome sends the gate on to the shipments.
        gate.onIntent(GateIntent.Refresh)
        await { gate.state.isLoggedIn == true }

        proxy.shipments += ParcelLockerProxy.Shipment("sh-1", account.uid, null, "ReadyForPickup", "Books", "Shop", "pup-2", "L-07", "4711")
        proxy.shipments += ParcelLockerProxy.Shipment("sh-2", account.uid, null, "Registered", "Shoes", "Shop", "pup-2", "L-09", "0815")
        proxy.shipments += ParcelLockerProxy.Shipment("sh-3", "someone else", null, "ReadyForPickup", "Not mine", "Shop", "pup-2", "L-01", "1")
        val overview = screen.getViewModel<OverviewViewModel>()
        overview.onIntent(OverviewIntent.Appeared)
        val shipments = present(overview.shipments)
        await { items(shipments).size == 2 }
        assertEquals(listOf("sh-1" to ShipmentStatus.READY, "sh-2" to ShipmentStatus.TRANSIT), items(shipments).map { it.uid to it.status })

        gate.onIntent(GateIntent.ShowPackageDetail(items(shipments).first()))
        await { gate.state.isShowingDetailForShipmentId == "sh-1" }
        val detail = screen.getViewModel<PackageDetailViewModel>()
        detail.onIntent(PackageIntent.Appeared("sh-1"))
        await { detail.state.detail != null && !detail.state.loading }
        assertEquals("4711", detail.state.detail!!.pinCode)
        assertEquals("Station lockers", detail.state.detail!!.pickUpPoint)
        detail.onIntent(PackageIntent.Unlock)
        await { detail.state.showLockerUnlocked || detail.state.error != null }
        assertEquals(listOf("L-07"), proxy.opened)

        // Each intent runs in its own coroutine: the address is asked for once the detail has closed, as the user's taps come.
        gate.onIntent(GateIntent.DismissDetail)
        await { gate.state.isShowingDetailForShipmentId == null }
        gate.onIntent(GateIntent.ShowAddress)
        await { gate.state.isShowingDeliveryInfo }
        val address = screen.getViewModel<DeliveryAddressViewModel>()
        address.onIntent(DeliveryIntent.Appeared)
        await { address.state.accountPickUpPoint != null }
        assertEquals(account.mailCode, address.state.accountPickUpPoint!!.mailCode)
        assertEquals("Station Square 3", address.state.accountPickUpPoint!!.streetName)

        overview.onIntent(OverviewIntent.OpenReturnUrl)
        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString.orEmpty()
        assertTrue(opened, opened.startsWith("https://parcel-lockers.example/"))
    }
}
