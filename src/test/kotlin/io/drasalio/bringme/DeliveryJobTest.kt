package io.drasalio.bringme

import io.drasalio.metering.BuildingJobTest
import io.drasalio.android.bringme.R
import io.drasalio.navigation.NavigationFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import parcels.DeliveryService

/**
 * Delivery from the program's start: the delivery screen shows the user's packages, a package opens
 * on its box's detail with the pick-up code, and the delivery address, against the delivery service
 * stand-in; what the screens show is read as the user sees it.
 */
class DeliveryJobTest : BuildingJobTest() {
    private val DELIVERY_ADDRESS = "View detail"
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

        launch()

        val screen = open(NavigationFlow.BringmeFlow(), R.id.bringmePackagesFragment)
        // The current packages; the received ones on their tab.
        await { "Books" in screen.shownTexts() }
        assertFalse("Not mine" in screen.shownTexts())
        screen.tap("Books")
        // The box's detail: its pick-up code and the box.
        await { books.code in screen.shownTexts() }
        assertTrue("Box 12" in screen.shownTexts())
        mainActivity.onBackPressedDispatcher.onBackPressed()
        await { "Books" in screen.shownTexts() }
        screen.tap(DELIVERY_ADDRESS)
        await { "Main Street 1" in screen.shownTexts() }
    }
}
