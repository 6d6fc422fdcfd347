package io.drasalio.people

import io.drasalio.android.people.R
import io.drasalio.chat.CommunityTestApp
import io.drasalio.people.presentation.peopleList.PeopleListViewModel
import io.drasalio.people.presentation.person.PersonFragment
import io.drasalio.people.presentation.person.PersonFragmentViewModel
import io.drasalio.people.presentation.person.PersonIntent
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The people directory, a person's card, report and block, from the program's start (My Space's People item). */
@RunWith(RobolectricTestRunner::class)
class PeopleJobsTest {
    private val app = CommunityTestApp()
    private val ada = app.person("ada")
    private val bob = app.person("bob")
    private val cy = app.person("cy")

    @After
    fun tearDown() = app.close()

    /** Signed in as Ada: My Space, then its People item; returns the people list. */
    private fun directory(): androidx.fragment.app.Fragment {
        app.signIn(ada)
        app.launch()
        app.start.openMySpace().viewModel.onIntent(MySpaceIntent.OnPeopleClick)
        return app.shownAt(R.id.peopleListFragment)
    }

    /** [userId]'s card, opened from the list and loaded (its person and the hobbies offered), with no error shown. */
    private fun card(list: androidx.fragment.app.Fragment, userId: String): PersonFragment {
        app.tapPerson(list, userId)
        val card = app.shownAt(R.id.personFragment) as PersonFragment
        app.await { card.getViewModel<PersonFragmentViewModel>().state.value.let { !it.isLoading && it.personViewItem != null } }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        return card
    }

    @Test
    fun directoryListsTheOtherPeopleOfTheSpaceAndOpensACard() {
        app.person("dan", space = "s2")
        val list = directory()
        val people = list.getViewModel<PeopleListViewModel>()
        app.await { people.peopleList.value.size == 2 }
        assertEquals(listOf("bob Tester", "cy Tester"), people.peopleList.value.map { it.name }.sorted())
        people.onSearchQuery("cy")
        app.await { people.peopleList.value.map { it.id } == listOf(cy) }

        val person = card(list, cy).getViewModel<PersonFragmentViewModel>().state.value.personViewItem!!
        assertEquals("cy@example.com", person.email)
    }

    @Test
    fun aCardShowsThePersonsHobbies() {
        app.backend.store.merge("persons", cy, buildJsonObject { putJsonArray("hobbies") { add("chess") } })
        app.backend.store.put("hobbies", "chess", buildJsonObject { put("key", "chess"); put("value", "Chess"); put("language", "en") })
        app.backend.store.put("hobbies", "golf", buildJsonObject { put("key", "golf"); put("value", "Golf"); put("language", "en") })

        val card = card(directory(), cy)
        assertEquals(listOf("Chess"), card.getViewModel<PersonFragmentViewModel>().state.value.hobbies.map { it.title })
    }

    @Test
    fun reportAndBlockAUser() {
        val card = card(directory(), bob)
        // Report, then the first reason of the report dialog; then Block, which goes back to the list.
        card.onItemClick("DIALOG_BTN_REPORT_1", null)
        app.await { app.backend.store.all("reports").size == 1 }
        card.getViewModel<PersonFragmentViewModel>().onIntent(PersonIntent.OnBlockUserClick)
        app.await { app.start.destinations.last() == R.id.peopleListFragment }

        val reports = app.backend.store.all("reports").map { report -> report.mapValues { (it.value as JsonPrimitive).content } }
        assertEquals(
            listOf(
                mapOf("type" to "report_user", "author_id" to ada, "author_name" to "ada Tester", "user_id" to bob, "user_name" to "bob Tester", "reason" to "OFFENSIVE"),
                mapOf("type" to "block_user", "author_id" to ada, "author_name" to "ada Tester", "user_id" to bob, "user_name" to "bob Tester"),
            ),
            reports,
        )
    }
}
