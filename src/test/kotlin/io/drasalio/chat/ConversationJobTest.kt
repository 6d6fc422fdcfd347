package io.drasalio.chat

import android.graphics.Bitmap
import com.google.firebase.firestore.FirebaseFirestore
import io.drasalio.chat.CommunityTestApp.Companion.koin
import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.chat.presentation.conversation.ConversationEvent
import io.drasalio.chat.presentation.conversation.ConversationFragmentViewModel
import io.drasalio.chat.presentation.conversation.ConversationIntent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The chat's jobs through the conversation screen's view model, with two users. */
@RunWith(RobolectricTestRunner::class)
class ConversationJobTest {
    private val app = CommunityTestApp()
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() {
        scope.cancel()
        app.close()
    }

    @Test
    fun oneToOneChatWithTextAndImageAndTheOtherUsersAnswerArrives() {
        val ada = app.person("ada")
        val bob = app.person("bob")
        app.signIn(ada)
        val viewModel = koin<ConversationFragmentViewModel>()
        val received = mutableListOf<String?>()
        viewModel.vmEventFlow.onEach { event ->
            if (event is ConversationEvent.OnReceivedMessages) received += event.messages.map { it.text ?: it.getImageUrl() }
        }.launchIn(scope)

        // A new conversation: it is created with the first message.
        viewModel.onIntent(ConversationIntent.OnAppeared(null, listOf(bob), "bob Tester", isGroup = false))
        viewModel.onIntent(ConversationIntent.OnSendTextMessageTapped("Hi Bob"))
        app.await { received.contains("Hi Bob") }
        val conversationId = viewModel.conversationId!!

        val image = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        viewModel.onIntent(ConversationIntent.OnSendImageMessageTapped(image.path))
        app.await { received.any { it?.contains("/files/") == true } }

        // Bob's device answers; Ada's listener hears it.
        FirebaseFirestore.getInstance().collection("conversations").document(conversationId).collection("messages")
            .add(MessageDto(senderId = bob, text = "Hello Ada"))
        app.await { received.contains("Hello Ada") }

        val bobsEntry = FirebaseFirestore.getInstance().document("users/$bob/conversations/$conversationId").get().result
        assertEquals(listOf(ada, bob), bobsEntry["participants"])
        assertEquals(2L, bobsEntry.getLong("unreadCount"))
        assertTrue(app.backend.requests.any { it.startsWith("PUT /upload/") })
    }
}
