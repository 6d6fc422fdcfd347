package io.drasalio.people

import com.google.firebase.firestore.FirebaseFirestore
import io.drasalio.chat.CommunityTestApp
import io.drasalio.chat.CommunityTestApp.Companion.koin
import io.drasalio.chat.presentation.conversation.ConversationEvent
import io.drasalio.chat.presentation.conversation.ConversationFragmentViewModel
import io.drasalio.chat.presentation.conversation.ConversationIntent
import io.drasalio.people.presentation.group.GroupNameIntent
import io.drasalio.people.presentation.group.GroupNameViewModel
import io.drasalio.people.presentation.peopleList.PeopleListViewModel
import io.drasalio.people.presentation.peopleSelection.PeopleSelectionViewModel
import io.drasalio.people.presentation.person.PersonEvent
import io.drasalio.people.presentation.person.PersonFragmentViewModel
import io.drasalio.people.presentation.person.PersonIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The people directory, a person's card, report and block, important contacts and a new group. */
@RunWith(RobolectricTestRunner::class)
class PeopleJobsTest {
    private val app = CommunityTestApp()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val ada = app.person("ada")
    private val bob = app.person("bob")
    private val cy = app.person("cy")

    @After
    fun tearDown() {
        scope.cancel()
        app.close()
    }

    private fun peopleList(type: Int) = koin<PeopleListViewModel> { parametersOf(null, type, null) }
        .also { it.peopleList.launchIn(scope) }

    @Test
    fun directoryListsTheOtherPeopleOfTheSpaceAndOpensACard() {
        app.person("dan", space = "s2")
        app.signIn(ada)

        val list = peopleList(2)
        app.await { list.peopleList.value.size == 2 }
        assertEquals(listOf("bob Tester", "cy Tester"), list.peopleList.value.map { it.name }.sorted())
        list.onSearchQuery("cy")
        app.await { list.peopleList.value.map { it.id } == listOf(cy) }

        val card = koin<PersonFragmentViewModel>()
        card.onIntent(PersonIntent.OnAppeared(bob, isImportantContact = false))
        app.await { !card.state.value.isLoading && card.state.value.personViewItem != null }
        assertEquals("bob@example.com", card.state.value.personViewItem!!.email)
    }

    @Test
    fun reportAndBlockAUser() {
        app.signIn(ada)
        val card = koin<PersonFragmentViewModel>()
        val events = mutableListOf<PersonEvent>()
        card.events.onEach { events += it }.launchIn(scope)
        card.onIntent(PersonIntent.OnAppeared(bob, isImportantContact = false))
        app.await { card.state.value.personViewItem != null }

        card.onIntent(PersonIntent.OnReportUserClick("OFFENSIVE"))
        app.await { PersonEvent.ReportUserSuccessful in events }
        card.onIntent(PersonIntent.OnBlockUserClick)
        app.await { PersonEvent.BlockUserSuccessful in events }

        val reports = app.backend.store.all("reports").map { report -> report.mapValues { (it.value as JsonPrimitive).content } }
        assertEquals(
            listOf(
                mapOf("type" to "report_user", "author_id" to ada, "author_name" to "ada Tester", "user_id" to bob, "user_name" to "bob Tester", "reason" to "OFFENSIVE"),
                mapOf("type" to "block_user", "author_id" to ada, "author_name" to "ada Tester", "user_id" to bob, "user_name" to "bob Tester"),
            ),
            reports,
        )
    }

    @Test
    fun importantContactsOfTheSpace() {
        app.backend.store.put("important-contacts", "c1", buildJsonObject {
            put("id", "c1"); put("space_id", "s1"); put("name", "Caretaker"); put("phone_number", "+420 2")
        })
        app.backend.store.put("important-contacts", "c2", buildJsonObject { put("id", "c2"); put("space_id", "s2"); put("name", "Other") })
        app.signIn(ada)

        val list = peopleList(4)
        app.await { list.peopleList.value.isNotEmpty() }
        assertEquals(listOf("Caretaker"), list.peopleList.value.map { it.name.trim() })
        assertTrue(list.importantMode)
    }

    @Test
    fun groupChatThroughPeopleSelectionAndAGroupName() {
        app.signIn(ada)
        val selection = koin<PeopleSelectionViewModel>()
        selection.peopleList.launchIn(scope)
        selection.nextEnabled.launchIn(scope)
        app.await { selection.peopleList.value.size == 2 }
        assertFalse(selection.nextEnabled.value)
        selection.peopleList.value.forEach(selection::onPersonClick)
        app.await { selection.nextEnabled.value }

        val groupName = koin<GroupNameViewModel> { parametersOf(selection.selectedPeople.value.toList()) }
        groupName.onIntent(GroupNameIntent.OnNewName("   "))
        app.await { groupName.state.groupName == "   " }
        assertFalse(groupName.state.nextEnabled)
        groupName.onIntent(GroupNameIntent.OnNewName("Crew "))
        app.await { groupName.state.nextEnabled }

        val chat = koin<ConversationFragmentViewModel>()
        val sent = mutableListOf<ConversationEvent>()
        chat.vmEventFlow.onEach { sent += it }.launchIn(scope)
        chat.onIntent(ConversationIntent.OnAppeared(null, groupName.participants, groupName.state.groupName.trim(), isGroup = true))
        chat.onIntent(ConversationIntent.OnSendTextMessageTapped("Welcome"))
        app.await { sent.any { it is ConversationEvent.OnSendMessage } }

        val bobsEntry = FirebaseFirestore.getInstance().document("users/$bob/conversations/${chat.conversationId}").get().result
        assertEquals("Crew", bobsEntry.getString("name"))
        assertEquals(setOf(ada, bob, cy), (bobsEntry["participants"] as List<*>).toSet())
    }
}
