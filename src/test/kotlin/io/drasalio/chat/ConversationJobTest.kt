package io.drasalio.chat

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.R as ChatkitR
import io.drasalio.android.chat.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.chat.data.MessageReportException
import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.chat.presentation.conversation.ConversationFragment
import io.drasalio.chat.presentation.conversation.ConversationIntent
import io.drasalio.chat.presentation.conversation.ConversationOptionsDialog
import io.drasalio.chat.presentation.conversationList.ConversationListFragment
import io.drasalio.chat.presentation.model.MessageViewItem
import io.drasalio.core.presentation.dialog.ReportOptionsDialog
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

        // Bob's long message wraps in its row: its options button is on screen, and Report sends it.
        val long = "Are we still meeting in the garden tomorrow at five? ".repeat(6).trim()
        FirebaseFirestore.getInstance().collection("conversations").document(conversationId).collection("messages")
            .add(MessageDto(senderId = bob, text = long))
        val list = view.findViewById<MessagesList>(R.id.messagesList)
        var options: View? = null
        app.await {
            options = (0 until list.childCount).map(list::getChildAt).firstOrNull { row ->
                row.findViewById<TextView>(ChatkitR.id.messageText)?.text?.toString() == long
            }?.findViewById(R.id.btnOptions)
            options?.isLaidOut == true
        }
        val x = IntArray(2).also { options!!.getLocationOnScreen(it) }[0]
        assertTrue("options button at $x..${x + options!!.width} of ${view.rootView.width}", x >= 0 && x + options!!.width <= view.rootView.width)
        options!!.performClick()
        fun dialogs() = chat.parentFragmentManager.fragments
        app.await { dialogs().any { it is ConversationOptionsDialog && it.view != null } }
        // The message options sheet has one option, "Report"; then the first reason.
        (dialogs().single { it is ConversationOptionsDialog }.requireView() as ViewGroup).getChildAt(0).performClick()
        app.await { dialogs().any { it is ReportOptionsDialog && it.view != null } }
        dialogs().single { it is ReportOptionsDialog }.requireView().findViewById<View>(CoreR.id.btnReportOffensive).performClick()
        app.await { FirebaseCrashlytics.getInstance().reports.any { (it.throwable as? MessageReportException)?.content == long } }

        // The top bar's title is Bob: a tap on it opens his card.
        app.start.click("bob Tester")
        app.shownAt(R.id.personFragment)
    }
}
