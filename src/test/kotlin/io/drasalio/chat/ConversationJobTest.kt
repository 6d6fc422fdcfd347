package io.drasalio.chat

import android.graphics.Bitmap
import com.google.firebase.firestore.FirebaseFirestore
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import io.drasalio.android.chat.R
import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.chat.presentation.conversation.ConversationFragment
import io.drasalio.chat.presentation.conversation.ConversationIntent
import io.drasalio.chat.presentation.conversationList.ConversationListFragment
import io.drasalio.chat.presentation.model.MessageViewItem
import io.drasalio.people.presentation.person.PersonFragmentViewModel
import io.drasalio.people.presentation.person.PersonIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** One-to-one chat from the program's start, with two users. */
@RunWith(RobolectricTestRunner::class)
class ConversationJobTest {
    private val app = CommunityTestApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun oneToOneChatWithTextAndImageAndTheOtherUsersAnswerArrives() {
        val ada = app.person("ada")
        val bob = app.person("bob")
        app.signIn(ada)
        app.launch()
        // Chat, then "new message": the people of the space; Bob's card, then its chat button.
        (app.openChat() as ConversationListFragment).navigateToAddConversation()
        app.tapPerson(app.shownAt(R.id.peopleListFragment), bob)
        app.shownAt(R.id.personFragment).getViewModel<PersonFragmentViewModel>().let { card ->
            app.await { card.state.value.personViewItem != null }
            card.onIntent(PersonIntent.OnChatClick)
        }
        val chat = app.shownAt(R.id.conversationFragment) as ConversationFragment
        val view = chat.requireView()
        fun shownMessages() = ((view.findViewById<MessagesList>(R.id.messagesList).adapter as MessagesListAdapter<*>).messages)
            .map { (it as MessageViewItem).let { message -> message.text ?: message.getImageUrl() } }

        // Ada types and sends; the conversation is made with the first message.
        view.findViewById<MessageInput>(R.id.input).run { inputEditText.setText("Hi Bob"); button.performClick() }
        app.await { "Hi Bob" in shownMessages() }
        val conversationId = chat.viewModel.conversationId!!

        // A photo, as the picker and cropper hand it back.
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        chat.viewModel.onIntent(ConversationIntent.OnSendImageMessageTapped(image.path))
        app.await { shownMessages().any { it?.contains("/files/") == true } }

        // Bob's phone answers; Ada's listener hears it.
        FirebaseFirestore.getInstance().collection("conversations").document(conversationId).collection("messages")
            .add(MessageDto(senderId = bob, text = "Hello Ada"))
        app.await { "Hello Ada" in shownMessages() }

        val bobsEntry = FirebaseFirestore.getInstance().document("users/$bob/conversations/$conversationId").get().result
        assertEquals(listOf(ada, bob), bobsEntry["participants"])
        assertEquals(2L, bobsEntry.getLong("unreadCount"))
        assertTrue(app.backend.requests.any { it.startsWith("PUT /upload/") })

        // The top bar's title is Bob: a tap on it opens his card.
        app.start.click("bob Tester")
        app.shownAt(R.id.personFragment)
    }
}
