package io.drasalio.acs

import android.content.Intent
import android.widget.Button
import io.drasalio.acs.di.acsModule
import io.drasalio.acs.presentation.accessy.AccessyFragment
import io.drasalio.acs.presentation.parakey.ParakeyFragment
import io.drasalio.android.acs.R
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.drasalio3.ProgramStart.Companion.koin
import io.drasalio.navigation.NavigationFlow
import io.drasalio.navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Accessy and Parakey, reached from the program's start: their button hands off to the vendor's app (its store page here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AcsJobsTest.KeysApplication::class)
class AcsHandOffTest {
    private lateinit var start: ProgramStart

    @Before
    fun setUp() {
        start = ProgramStart(modules = listOf(acsModule))
        start.signIn()
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun parakeyAndAccessyHandOffToTheVendorsApp() {
        val activity = start.launch()
        for ((flow, fragment, app) in listOf(
            Triple(NavigationFlow.ParakeyFlow(), ParakeyFragment::class.java, "co.parakey.parakey"),
            Triple(NavigationFlow.AccessyFlow(), AccessyFragment::class.java, "com.axessions.app"),
        )) {
            koin<Navigator>().navigate(flow)
            start.await { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { fragment.isInstance(it) } }
            val shown = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { fragment.isInstance(it) }
            shown.requireView().findViewById<Button>(R.id.btnPrimaryAction).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=$app", intent.dataString)
        }
    }
}
