/*
 * Three users are created per test; each test signs in as the first, lets the others' phones
 * create conversations through conversationFrom, launches, then works the chat screens and their
 * view models. Results are read from each user's own Firestore entry of a conversation
 * (users/<user>/conversations/<id>), so one action can be checked from every participant's side.
 * The app is closed after each test.
 */
package io.drasalio.chat

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.firestore.FirebaseFirestore
import io.drasalio.android.core.R as CoreR
import io.drasalio.core.presentation.dialog.CommonDialogFragment
import io.drasalio.android.chat.R
import io.drasalio.chat.data.model.ConversationParticipant
import io.drasalio.chat.presentation.conversation.ConversationFragment
import io.drasalio.chat.presentation.conversationList.ConversationListFragment
import io.drasalio.chat.presentation.conversationList.ConversationListIntent
import io.drasalio.chat.presentation.conversationList.ConversationListViewModel
import io.drasalio.chat.presentation.groupEdit.GroupEditIntent
import io.drasalio.chat.presentation.groupEdit.GroupEditViewModel
import io.drasalio.chat.presentation.model.LatestMessageInfo
import io.drasalio.people.presentation.group.GroupNameIntent
import io.drasalio.people.presentation.group.GroupNameViewModel
import io.drasalio.people.presentation.peopleList.PeopleListFragment
import io.drasalio.people.presentation.peopleSelection.PeopleSelectionViewModel
import com.stfalcon.chatkit.messages.MessageInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner

/** The conversation list, mute/hide/delete and group chats from the program's start, with three users. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    /**
     * A new test instance gets a new app, and with it a new suffix for the user ids.
     */
    private val app = CommunityTestApp()
    /**
     * person() returns the id name-suffix; signIn recovers the first name with
     * substringBefore('-').
     */
    private val ada = app.person("ada")
    private val bob = app.person("bob")
    private val cy = app.person("cy")

    @After
    fun tearDown() = app.close()

    /**
     * This user's copy of the conversation; exists() is false once it is hidden or deleted for
     * them.
     */
    private fun entry(user: String, conversationId: String) =
        FirebaseFirestore.getInstance().document("users/$user/conversations/$conversationId").get().result

    /** The chat tab's list, once it shows [ids]. */
    private fun conversationList(vararg ids: String): ConversationListFragment =
        (app.openChat() as ConversationListFragment).also { list ->
            app.await { list.getViewModel<ConversationListViewModel>().state.allConversations.map { it.id }.containsAll(ids.toList()) }
        }

    /**
     * The state of the list's view model, read through the fragment.
     */
    private val ConversationListFragment.state get() = getViewModel<ConversationListViewModel>().state

    @Test
    fun conversationListShowsNewestFirstWithTheOtherPersonAndTheLatestMessage() {
        app.signIn(ada)
        // No name and one other user gives a one-to-one conversation with a first message.
        val fromBob = app.conversationFrom(bob, ada, listOf(ada), null, "Hi Ada")
        // Gives the second conversation a later time than the first, so the newest-first order is
        // fixed.
        Thread.sleep(5)
        val fromCy = app.conversationFrom(cy, ada, listOf(ada), null, "Hello from Cy")
        app.launch()

        // Waits until the list holds both conversations.
        val list = conversationList(fromBob, fromCy).getViewModel<ConversationListViewModel>()
        app.await { list.state.allConversations.size == 2 }
        // Each row, as the list draws it, has its people and the latest message's sender resolved.
        list.state.allConversations.forEach { list.onIntent(ConversationListIntent.ItemRendered(it)) }
        // Waits until every row has been given a title.
        app.await { list.state.allConversations.none { it.title.isNullOrEmpty() } }
        // The later conversation comes first; a title is the other person's first name followed by
        // "Tester".
        assertEquals(listOf("cy Tester", "bob Tester"), list.state.allConversations.map { it.title })
        val latest = list.state.allConversations.first().latestMessage as LatestMessageInfo.Text
        assertEquals("Hello from Cy", latest.text)
        assertFalse(list.state.allConversations.first().isGroup)
    }

    @Test
    fun muteHideAndDeleteConversations() {
        app.signIn(ada)
        // Named "Crew" and with two others, so this one is a group.
        val group = app.conversationFrom(bob, ada, listOf(ada, cy), "Crew", "Hello crew")
        val direct = app.conversationFrom(bob, ada, listOf(ada), null, "Hi Ada")
        app.launch()
        val list = conversationList(group, direct)

        // The group, then the options of its menu: mute, then hide, confirmed in the dialog.
        list.navigateToConversationDetail(list.state.allConversations.single { it.id == group })
        val chat = app.shownAt(R.id.conversationFragment) as ConversationFragment
        // Muting marks the user's own entry and adds the user to the "muted" list in the other
        // participants' entries.
        chat.onBottomSheetDialogItemClick("DIALOG_BTN_MUTE", null)
        app.await { entry(ada, group).getBoolean("notificationsMuted") == true && entry(bob, group)["muted"] == listOf(ada) }
        assertEquals(listOf(ada), entry(bob, group)["muted"])
        chat.onBottomSheetDialogItemClick("DIALOG_BTN_HIDE", null)
        // Hiding first asks for confirmation in the common dialog.
        app.await { app.start.destinations.last() == CoreR.id.commonDialogFragment }
        // The dialog sits among the nav host's child fragments; its primary button confirms.
        app.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.fragments
            .filterIsInstance<CommonDialogFragment>().single().requireView().findViewById<View>(CoreR.id.btnPrimaryAction).performClick()
        // Hiding a group removes the user's entry and takes the user out of the participants the
        // others see.
        app.await { !entry(ada, group).exists() && entry(cy, group)["participants"] == listOf(bob, cy) }
        assertEquals(listOf(bob, cy), entry(cy, group)["participants"])

        // The one-to-one conversation is deleted from the list (swiped away); Bob keeps his.
        val shown = conversationList(direct).getViewModel<ConversationListViewModel>()
        // Deleting a one-to-one conversation removes only this user's entry.
        shown.onIntent(ConversationListIntent.DeleteConversation(shown.state.allConversations.single { it.id == direct }))
        app.await { !entry(ada, direct).exists() }
        assertTrue(entry(bob, direct).exists())
    }

    @Test
    fun groupChatThroughPeopleSelectionAndAGroupNameThenEdited() {
        app.signIn(ada)
        app.launch()
        // Chat, "new message", then "create group".
        (app.openChat() as ConversationListFragment).navigateToAddConversation()
        (app.shownAt(R.id.peopleListFragment) as PeopleListFragment).javaClass.getDeclaredMethod("onNewGroupClick")
            .apply { isAccessible = true }.invoke(app.start.shown())
        val selection = app.shownAt(R.id.peopleSelectionFragment).getViewModel<PeopleSelectionViewModel>()
        // Three persons are in s1 and the list holds two, the other two users.
        app.await { selection.peopleList.value.size == 2 }
        // Both are selected before going on.
        selection.peopleList.value.forEach(selection::onPersonClick)
        app.tapTopBarButton()

        val groupName = app.shownAt(R.id.groupNameFragment).getViewModel<GroupNameViewModel>()
        // A name of blanks only keeps Next disabled.
        groupName.onIntent(GroupNameIntent.OnNewName("   "))
        app.await { groupName.state.groupName == "   " }
        assertFalse(groupName.state.nextEnabled)
        // The trailing blank is dropped: the stored name is "Crew".
        groupName.onIntent(GroupNameIntent.OnNewName("Crew "))
        app.tapTopBarButton()

        val chat = app.shownAt(R.id.conversationFragment) as ConversationFragment
        // The conversation is created by sending the first message.
        chat.requireView().findViewById<MessageInput>(R.id.input).run { inputEditText.setText("Welcome"); button.performClick() }
        // The id is known only after the group has been created.
        app.await { chat.viewModel.conversationId != null }
        val groupId = chat.viewModel.conversationId!!
        app.await { entry(bob, groupId).exists() }
        assertEquals("Crew", entry(bob, groupId).getString("name"))
        // All three users take part, the creator included.
        assertEquals(setOf(ada, bob, cy), (entry(bob, groupId)["participants"] as List<*>).toSet())

        // Its options: edit the group, which shows its name and members and mutes it.
        chat.onBottomSheetDialogItemClick("DIALOG_BTN_EDIT", null)
        val edit = app.shownAt(R.id.groupEditFragment).getViewModel<GroupEditViewModel>()
        // The edit screen lists two members: the other two users.
        app.await { !edit.state.isLoading && edit.state.members.size == 2 }
        assertEquals("Crew", edit.state.name)
        assertEquals(listOf("bob Tester", "cy Tester"), edit.state.members.map { (it as ConversationParticipant.Resolved).fullName })
        edit.onIntent(GroupEditIntent.OnMuteClick)
        // Muting from the edit screen marks the user's own entry as well.
        app.await { entry(ada, groupId).getBoolean("notificationsMuted") == true }
    }
}
