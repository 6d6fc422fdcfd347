package com.belretec.messenger

import com.belretec.messenger.chat.AppModules
import com.belretec.messenger.chat.applicationComponent
import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.Moshi
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The socket's events as the messenger's Moshi (AppModules) reads them: an event type it does not
 * know is skipped, not a failure (sending a message and the reply: SendMessageJobTest).
 */
@RunWith(RobolectricTestRunner::class)
class ConversationSocketTest {
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(applicationComponent, AppModules.appModule)
    }.koin

    @Test
    fun unknownEventTypesAreSkipped() {
        assertNull(koin.get<Moshi>().adapter(WsEventDto::class.java).fromJson("""{"type":"no-such-event"}"""))
    }
}
