package com.belretec.messenger

import androidx.lifecycle.ViewModel
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.android.core.R
import io.drasalio.core.domain.useCase.messenger.dixa.ShowDixaLauncherUseCase
import io.drasalio.core.presentation.main.DixaViewModel
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.drasalio3.ProgramStart.Companion.koin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Open the messenger: the support-chat launcher of MainActivity, in a space that the remote config offers it in. */
@RunWith(RobolectricTestRunner::class)
class OpenMessengerJobTest {
    private lateinit var start: ProgramStart

    @Before
    fun setUp() {
        start = ProgramStart()
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0", "dixa_available_space_ids" to "s0;s1"))
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun theLauncherOfMainActivityOpensTheMessenger() {
        start.signIn()
        val activity = start.launch()
        val store = activity.viewModelStore
        val viewModel = store.keys().map { store[it] as ViewModel }.filterIsInstance<DixaViewModel>().single()

        CoroutineScope(Dispatchers.Main).launch { koin<ShowDixaLauncherUseCase>()() }
        start.await { viewModel.state.isVisible }
        start.click(null, activity.findViewById(R.id.dixaLauncherButton))

        start.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DixaMessengerHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
