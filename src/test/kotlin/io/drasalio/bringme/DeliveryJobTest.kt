package io.drasalio.bringme

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.metering.BuildingJobTest
import io.drasalio.shared.feature.packages.bringme.domain.model.EventType
import io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress.BringmeDeliveryAddressIntent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress.BringmeDeliveryAddressViewModel
import io.drasalio.shared.common.infrastructure.error.OtherErrorResult
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BringmeDetailEvent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BringmeDetailIntent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BringmeDetailViewModel
import io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages.BringmeMyPackagesIntent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages.BringmeMyPackagesViewModel
import io.drasalio.android.bringme.R
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import parcels.DeliveryService

/**
 * Delivery from the program's start: the delivery screen (its packages, as the user sees it), then
 * the user's packages (current and received), a box's detail with its pick-up code, and the delivery
 * address through the delivery screens' view models, against the delivery service stand-in.
 */
@Config(qualifiers = "w400dp-h2000dp")
class DeliveryJobTest : BuildingJobTest() {
    private val service = DeliveryService()

    @After
    fun stopService() = service.close()

    @Test
    fun packagesBoxDetailAndDeliveryAddress() {
        val box = DeliveryService.Box("s1", "loc-1", "Box 12", "Main Street 1", "Utrecht", "3511 AA")
        service.boxes += box
        service.boxes += DeliveryService.Box("s2", "loc-2", "Box 1", "Elsewhere 9", "Delft", "2611 AA")
        val books = service.deposit("u1", "ada@example.com", "Ada", box, "Courier", "Books")
        val shoes = service.deposit("u1", "ada@example.com", "Ada", box, "Courier", "Shoes")
        service.pickUp(shoes)
        service.deposit("u2", "bob@example.com", "Bob", box, "Courier", "Not mine")
        startProgram(outsideServers("bringme-debug.example" to service.origin, "bringme-release.example" to service.origin))

        // The space's parcels go through the delivery service (remote config), so My Space's parcels item opens it.
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0", "bringme_available_space_ids" to "s1"))
        launch()

        val screen = open(MySpaceIntent.OnSmartParcelsClick, R.id.bringmePackagesFragment)
        screen.awaitShown("My packages")
        assertTrue("Delivery address" in screen.shownTexts())

        // The screens' view models: the packages, a box's detail, the delivery address.
        val packages = koin<BringmeMyPackagesViewModel>()
        packages.onIntent(BringmeMyPackagesIntent.OnAppeared)
        await { packages.state.value.currentPackages.isNotEmpty() && !packages.state.value.loading }
        assertEquals(listOf("Books"), packages.state.value.currentPackages.map { it.description })
        assertEquals(listOf("Shoes"), packages.state.value.receivedPackages.map { it.description })

        val detail = koin<BringmeDetailViewModel>()
        detail.onIntent(BringmeDetailIntent.OnAppeared(shoes.transactionId))
        await { detail.state.value.selectedParcel != null && !detail.state.value.loading }
        // The latest event of the transaction: picked up.
        assertEquals(EventType.PICKUP, detail.state.value.selectedParcel!!.eventType)

        val other = koin<BringmeDetailViewModel>()
        other.onIntent(BringmeDetailIntent.OnAppeared(books.transactionId))
        await { other.state.value.selectedParcel != null && !other.state.value.loading }
        assertEquals(books.code, other.state.value.selectedParcel!!.pickupCodes.manualPickupCode)
        assertEquals("Box 12", other.state.value.selectedParcel!!.location.boxName)

        // A transaction of which the service holds no parcel for the user: the detail tells it is not found.
        val none = koin<BringmeDetailViewModel>()
        val noneEvents = java.util.concurrent.CopyOnWriteArrayList<BringmeDetailEvent>()
        CoroutineScope(Dispatchers.Unconfined).launch { none.events.collect { noneEvents += it } }
        none.onIntent(BringmeDetailIntent.OnAppeared("t-unknown"))
        await { noneEvents.isNotEmpty() && !none.state.value.loading }
        assertEquals(BringmeDetailEvent.Error(OtherErrorResult.ItemNotFound("t-unknown")), noneEvents.single())

        val address = koin<BringmeDeliveryAddressViewModel>()
        address.onIntent(BringmeDeliveryAddressIntent.OnAppeared)
        await { address.state.value.deliveryAddress != null }
        assertEquals("Main Street 1", address.state.value.deliveryAddress!!.addressLine)
    }
}
