package io.drasalio.metering

import androidx.navigation.fragment.findNavController
import backend.MeteringRoutes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.shared.R
import io.drasalio.metering.presentation.hub.HubFragmentDirections
import io.drasalio.metering.presentation.overview.OverviewFragmentDirections
import io.drasalio.navigation.Navigator
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.time.ZoneOffset
import io.drasalio.metering.di.meteringModule
import io.drasalio.metering.domain.model.StatType
import io.drasalio.metering.presentation.history.HistoryIntent
import io.drasalio.metering.presentation.history.HistoryViewModel
import io.drasalio.metering.presentation.hub.HubViewModel
import io.drasalio.metering.presentation.overview.OverviewIntent
import io.drasalio.metering.presentation.overview.OverviewViewModel
import io.drasalio.metering.presentation.unitselection.UnitSelectionViewModel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.parameter.parametersOf
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Metering from the program's start: the metering graph as My Space opens it, the user's units, a
 * unit's hub (the kinds of meter it has) and one kind, each reached by a tap, the last 24 hours and
 * the last month of that kind, its history and help, and the current year in a space with monthly
 * metering, against the backend stand-in, which holds an hourly reading of 1 kWh for the last 40 days.
 */
class MeteringJobTest : BuildingJobTest() {
    @Before
    fun seed() {
        startProgram(meteringModule, routes = arrayOf(MeteringRoutes))
        val store = backend.store
        store.put("units", "flat-4", buildJsonObject {
            put("id", "flat-4"); put("user_id", "u1"); put("name", "Flat 4"); put("description", "Fourth floor")
            put("space_id", "s1"); put("entrance_id", "e1"); put("level_id", "l4"); put("order", 4)
            putJsonArray("serializable_image") {}
        })
        store.put("units", "flat-9", buildJsonObject { put("id", "flat-9"); put("user_id", "someone else") })
        for (type in listOf("electricity", "cold_water")) {
            store.put("meters", "flat-4:$type", buildJsonObject { put("unit_id", "flat-4"); put("type", type) })
        }
        val now = Instant.now().truncatedTo(ChronoUnit.HOURS)
        for (hour in 0 until 40 * 24) {
            val at = now.minus(hour.toLong(), ChronoUnit.HOURS)
            store.put("readings", "e$hour", buildJsonObject {
                put("unit_id", "flat-4"); put("type", "electricity"); put("date_time", at.toString()); put("value", 1.0)
            })
        }
    }

    @Test
    fun unitsHubConsumptionHistoryAndHelp() {
        launch()
        // My Space's metering item opens the metering graph: the units first.
        val unitsScreen = open(MySpaceIntent.OnMeteringClick, R.id.metering_units_fragment)
        val units = unitsScreen.getViewModel<UnitSelectionViewModel>()
        unitsScreen.awaitShown("Flat 4")
        assertEquals(listOf("Flat 4"), units.state.units.map { it.name })
        val unitId = units.state.units.single().id
        // The user taps the unit's row, then the hub's electricity card.
        start.click("Flat 4")

        val hubScreen = shownAt(R.id.hubFragment)
        val hub = hubScreen.getViewModel<HubViewModel> { parametersOf(unitId) }
        await { hub.state.types.isNotEmpty() }
        assertEquals(listOf(StatType.WATER, StatType.ELECTRICITY), hub.state.types)
        start.click("ELECTRICITY")

        val overviewScreen = shownAt(R.id.overviewFragment)
        val overview = overviewScreen.getViewModel<OverviewViewModel> { parametersOf(unitId, StatType.ELECTRICITY) }
        overview.onIntent(OverviewIntent.Appeared)
        await { overview.state.itemsLastMonth.isNotEmpty() && !overview.state.isLoading }
        val state = overview.state
        assertEquals(null, state.error)
        // Day mode shows the month, a bar a day: full days hold 24 hourly readings.
        assertTrue(state.isInDayMode)
        assertEquals(state.itemsLastMonth, state.items)
        assertTrue(state.items.size in 28..32)
        assertEquals(24f, state.items[state.items.size / 2].value)
        assertEquals(state.items.lastIndex, state.selectedIndex)
        // The other mode shows the last 24 hours, a bar an hour.
        assertTrue(state.itemsLast24Hours.size in 23..25)
        assertTrue(state.itemsLast24Hours.all { it.value == 1f })
        overview.onIntent(OverviewIntent.OnModeClick(false))
        await { !overview.state.isInDayMode }
        assertEquals(overview.state.itemsLast24Hours, overview.state.items)

        overviewScreen.findNavController().navigate(OverviewFragmentDirections.toHistory(unitId, StatType.ELECTRICITY))
        val history = shownAt(R.id.historyFragment).getViewModel<HistoryViewModel> { parametersOf(unitId, StatType.ELECTRICITY) }
        history.onIntent(HistoryIntent.Appeared)
        await { history.state.items.isNotEmpty() && !history.state.isLoading }
        // A bar a month: the 40 days of readings fall in two or three calendar months.
        assertEquals(40f * 24, history.state.items.sumOf { it.value.toDouble() }.toFloat())
        assertTrue(history.state.items.size in 2..3)
        mainActivity.onBackPressedDispatcher.onBackPressed()
        shownAt(R.id.overviewFragment)

        // The help of the kind of meter.
        overviewScreen.findNavController().navigate(OverviewFragmentDirections.toHelp(StatType.ELECTRICITY))
        shownAt(R.id.helpFragment)

        // A reading of this January, which the year shows as its first month.
        val thisYear = Instant.now().atZone(ZoneOffset.UTC).year
        backend.store.put("readings", "january", buildJsonObject {
            put("unit_id", "flat-4"); put("type", "electricity"); put("date_time", "$thisYear-01-15T12:00:00Z"); put("value", 5.0)
        })
        // A space with monthly metering (remote config, once fetched again) shows the current year, a bar a month.
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0", "monthly_metering_available_space_ids" to "s1"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        koin<Navigator>().navController.navigate(HubFragmentDirections.toOverview(unitId, StatType.ELECTRICITY))
        val year = shownAt(R.id.overviewFragment).getViewModel<OverviewViewModel> { parametersOf(unitId, StatType.ELECTRICITY) }
        year.onIntent(OverviewIntent.Appeared)
        await { year.state.itemsCurrentYear.isNotEmpty() && !year.state.isLoading }
        assertTrue(year.state.monthlyMeteringAvailable)
        assertTrue(year.state.itemsCurrentYear.all { it.dateTime.toString().startsWith(Instant.now().atZone(ZoneOffset.UTC).year.toString()) })
        assertEquals("$thisYear-01", year.state.itemsCurrentYear.first().dateTime.toString().take(7))
    }
}
