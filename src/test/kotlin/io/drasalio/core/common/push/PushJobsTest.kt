package io.drasalio.core.common.push

import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import io.drasalio.drasalio2.R
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.navigation.Navigator
import io.drasalio.shared.common.CAN_ADD_PUSH_TOKEN
import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pushes as Firebase hands them to MessagingService: each kind posts a notification whose tap opens its screen in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private lateinit var start: ProgramStart
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)

    @Before
    fun setUp() {
        start = ProgramStart()
        start.signIn()
    }

    @After
    fun tearDown() = start.stop()

    /** Delivers [data] as a received push and returns the intent of the notification that it posts. */
    private fun receive(vararg data: Pair<String, String>): Intent {
        manager.cancelAll()
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf(*data, "gcm.notification.title" to "News")))
        start.await { notifications.allNotifications.isNotEmpty() }
        return shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
    }

    @Test
    fun eachPushOpensItsScreen() {
        // Tapped while the app is closed: MainActivity starts on the post.
        start.launch(receive("type" to "post_new", "post_id" to "p1", "post_type" to "TEXT"))
        assertEquals(R.id.postDetailsFragment, start.destinations.last())

        // Tapped while MainActivity is open: the link reaches it as a new intent.
        val pushes = listOf(
            mapOf("type" to "chat_message", "conversation_id" to "c1") to (R.id.conversationFragment to ("conversationId" to "c1")),
            mapOf("type" to "post_new_comment", "post_id" to "p1", "comment_id" to "k1", "post_type" to "POLL") to (R.id.commentsFragment to ("commentId" to "k1")),
            mapOf("type" to "post_new_comment_on_commented_post", "post_id" to "p11", "comment_id" to "k2", "post_type" to "EVENT") to (R.id.postDetailsFragment to ("postId" to "p11")),
            mapOf("type" to "post_new_like", "post_id" to "p2", "post_type" to "POLL") to (R.id.postDetailsFragment to ("postId" to "p2")),
            mapOf("type" to "event_cancelled", "post_id" to "p3", "event_id" to "e3") to (R.id.postDetailsFragment to ("postId" to "p3")),
            mapOf("type" to "event_updated", "post_id" to "p4") to (R.id.postDetailsFragment to ("postId" to "p4")),
            mapOf("type" to "event_content_changed", "post_id" to "p5") to (R.id.postDetailsFragment to ("postId" to "p5")),
            mapOf("type" to "event_datetime_changed", "post_id" to "p6") to (R.id.postDetailsFragment to ("postId" to "p6")),
            mapOf("type" to "event_datetime_changed_in_channel", "post_id" to "p7") to (R.id.postDetailsFragment to ("postId" to "p7")),
            mapOf("type" to "event_participant_joined", "post_id" to "p8", "event_id" to "e8") to (R.id.postDetailsFragment to ("eventId" to "e8")),
            mapOf("type" to "event_participant_left", "post_id" to "p9", "event_id" to "e9") to (R.id.postDetailsFragment to ("eventId" to "e9")),
            mapOf("type" to "poll_new_vote", "post_id" to "p10", "poll_id" to "q1") to (R.id.postDetailsFragment to ("postId" to "p10")),
            mapOf("type" to "property_announcement_created", "calendar_event_id" to "ce1") to (R.id.calendarEventDetailsFragment to ("eventId" to "ce1")),
            mapOf("type" to "dms_document_created", "document_id" to "d1") to (R.id.documentDetailFragment to ("documentItemID" to "d1")),
            mapOf("type" to "ticket_new_comment", "ticket_id" to "t1", "comment_id" to "k3") to (R.id.issueDetailFragment to ("issueId" to "t1")),
            mapOf("type" to "ticket_status_change", "ticket_id" to "t2") to (R.id.issueDetailFragment to ("issueId" to "t2")),
            mapOf("type" to "mypup_shipment", "shipment_uid" to "sh1", "user_id" to "u1") to (R.id.smartParcelsFragment to ("shipmentId" to "sh1")),
            mapOf("type" to "booking_cancelled", "service_section_id" to "sec1") to (R.id.servicesFragment to ("serviceId" to "sec1")),
            mapOf("type" to "acs_credential_revoked", "space_id" to "s1") to (R.id.acsFragment to ("spaceId" to "s1")),
            mapOf("type" to "virtual_card_voucher_created", "space_id" to "s1", "card_provider" to "salto") to (R.id.acsFragment to ("cardProvider" to "salto")),
        )
        for ((data, target) in pushes) {
            val (destination, argument) = target
            start.controller.newIntent(receive(*data.toList().toTypedArray()))
            val navController = ProgramStart.koin<Navigator>().navController
            start.await {
                navController.currentDestination?.id == destination &&
                    navController.currentBackStackEntry?.arguments?.getString(argument.first) == argument.second
            }
        }

        // A check-in at the host's visit is left to the phone to resolve, and a revoked card opens the app as it is.
        assertNull(receive("type" to "visit_host_checked_in", "space_id" to "s1").component)
        assertEquals("", receive("type" to "credentialRevoked").dataString)
    }

    @Test
    fun aNewTokenReachesTheBackend() {
        // The signed-in user may add a push token (the permission is cached from an earlier start).
        ProgramStart.koin<SettingsRepository>().userPermissions = listOf(Permission(CAN_ADD_PUSH_TOKEN, "push", "target-1"))
        val service = Robolectric.buildService(MessagingService::class.java).create()
        service.get().handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "device-2"))
        // Firebase stops the service as soon as handleIntent has returned.
        service.destroy()
        start.await { start.backend.store.get("device-tokens", "device-2") != null }
    }
}
