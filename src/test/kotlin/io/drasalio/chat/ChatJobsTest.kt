package io.drasalio.chat

import com.google.firebase.firestore.FirebaseFirestore
import io.drasalio.chat.CommunityTestApp.Companion.koin
import io.drasalio.chat.data.model.ConversationParticipant
import io.drasalio.chat.presentation.conversation.ConversationEvent
import io.drasalio.chat.presentation.conversation.ConversationFragmentViewModel
import io.drasalio.chat.presentation.conversation.ConversationIntent
import io.drasalio.chat.presentation.conversationList.ConversationListIntent
import io.drasalio.chat.presentation.conversationList.ConversationListViewModel
import io.drasalio.chat.presentation.groupEdit.GroupEditIntent
import io.drasalio.chat.presentation.groupEdit.GroupEditViewModel
import io.drasalio.chat.presentation.model.LatestMessageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The conversation list, mute/hide/delete and the group's edit screen, with three users. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private val app = CommunityTestApp()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val events = mutableListOf<ConversationEvent>()
    private val ada = app.person("ada")
    private val bob = app.person("bob")
    private val cy = app.person("cy")

    @After
    fun tearDown() {
        scope.cancel()
        app.close()
    }

    /** Ada starts a conversation from the screen's view model with the first message. */
    private fun start(participants: List<String>, name: String?, text: String): ConversationFragmentViewModel =
        koin<ConversationFragmentViewModel>().also { viewModel ->
            viewModel.vmEventFlow.onEach { events += it }.launchIn(scope)
            viewModel.onIntent(ConversationIntent.OnAppeared(null, participants, name, isGroup = participants.size > 1))
            viewModel.onIntent(ConversationIntent.OnSendTextMessageTapped(text))
            app.await { viewModel.conversationId != null && events.any { it is ConversationEvent.OnSendMessage } }
            events.clear()
        }

    private fun entry(user: String, conversationId: String) =
        FirebaseFirestore.getInstance().document("users/$user/conversations/$conversationId").get().result

    @Test
    fun conversationListShowsNewestFirstWithTheOtherPersonAndTheLatestMessage() {
        app.signIn(ada)
        start(listOf(bob), null, "Hi Bob")
        Thread.sleep(5)
        start(listOf(cy), null, "Hi Cy")

        val list = koin<ConversationListViewModel> { parametersOf(null) }
        list.onIntent(ConversationListIntent.Appear)
        app.await { list.state.allConversations.map { it.title } == listOf("cy Tester", "bob Tester") }

        val latest = list.state.allConversations.first().latestMessage as LatestMessageInfo.Text
        assertEquals("Hi Cy", latest.text)
        assertEquals(LatestMessageInfo.Sender.You, latest.sender)
        assertFalse(list.state.allConversations.first().isGroup)
    }

    @Test
    fun muteHideAndDeleteConversations() {
        app.signIn(ada)
        val group = start(listOf(bob, cy), "Crew", "Hello crew")
        val groupId = group.conversationId!!

        group.onIntent(ConversationIntent.OnMuteConversationTapped)
        app.await { group.muted.value }
        assertEquals(true, entry(ada, groupId).getBoolean("notificationsMuted"))
        assertEquals(listOf(ada), entry(bob, groupId)["muted"])

        group.onIntent(ConversationIntent.OnHideConversationTapped)
        app.await { events.any { it is ConversationEvent.OnConversationHidden } }
        assertFalse(entry(ada, groupId).exists())
        assertEquals(listOf(bob, cy), entry(cy, groupId)["participants"])

        val direct = start(listOf(bob), null, "Hi Bob").conversationId!!
        val list = koin<ConversationListViewModel> { parametersOf(null) }
        list.onIntent(ConversationListIntent.Appear)
        app.await { list.state.allConversations.any { it.id == direct } }
        list.onIntent(ConversationListIntent.DeleteConversation(list.state.allConversations.single { it.id == direct }))
        app.await { !entry(ada, direct).exists() }
        assertTrue(entry(bob, direct).exists())
    }

    @Test
    fun groupEditShowsTheMembersAndMutes() {
        app.signIn(ada)
        val groupId = start(listOf(bob, cy), "Crew", "Hello crew").conversationId!!

        val edit = koin<GroupEditViewModel> { parametersOf(groupId) }
        edit.onIntent(GroupEditIntent.Appeared)
        app.await { !edit.state.isLoading && edit.state.members.size == 2 }
        assertEquals("Crew", edit.state.name)
        assertEquals(
            listOf("bob Tester", "cy Tester"),
            edit.state.members.map { (it as ConversationParticipant.Resolved).fullName },
        )

        edit.onIntent(GroupEditIntent.OnMuteClick)
        app.await { entry(ada, groupId).getBoolean("notificationsMuted") == true }
        assertTrue(edit.state.isMuted)
    }
}
