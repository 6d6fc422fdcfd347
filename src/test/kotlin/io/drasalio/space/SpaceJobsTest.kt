package io.drasalio.space

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.CommunityRoutes
import io.drasalio.android.people.R as PeopleR
import io.drasalio.android.space.R as SpaceR
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.people.presentation.peopleList.PeopleListViewModel
import io.drasalio.shared.feature.myspace.domain.model.Role
import io.drasalio.shared.feature.myspace.presentation.screen.inviteuser.InviteUserIntent
import io.drasalio.shared.feature.myspace.presentation.screen.inviteuser.InviteUserViewModel
import io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails.SpaceDetailsIntent
import io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails.SpaceDetailsViewModel
import io.drasalio.shared.feature.util.data.provider.AndroidAppInfoProvider
import io.drasalio.shared.feature.util.domain.model.AppWhitelabel
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceAction
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My Space from the program's start: MainActivity, then the bottom bar's My Space item. */
@RunWith(RobolectricTestRunner::class)
class SpaceJobsTest {
    private lateinit var start: ProgramStart
    private lateinit var settings: SettingsRepository

    @Before
    fun setUp() {
        // A build of a whitelabel that lets tenant managers invite (Liv); the rest as App starts it.
        start = ProgramStart(CommunityRoutes, modules = listOf(module {
            single<AppInfoProvider> { object : AppInfoProvider by AndroidAppInfoProvider(get()) { override val whitelabel = AppWhitelabel.Liv } }
        }))
        settings = start.signIn()
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun mySpaceShowsTheSpacesCustomMenuLinksAndOpensThem() {
        start.backend.store.put("custom-menu", "m1", buildJsonObject {
            put("id", "m1"); put("space_id", "s1"); put("order", 1); put("type", "open_external_url")
            putJsonObject("title") { putJsonArray("translations") { addJsonObject { put("language", "en"); put("text", "Gym") } } }
            putJsonObject("icon") { put("id", "i1"); put("url", "https://icons.example/gym.png") }
            putJsonObject("call_to_action") { put("external_url", "https://gym.example/book") }
        })
        val activity = start.launch()
        val mySpace = start.openMySpace()
        start.await { mySpace.viewModel.state.value.mySpaceOtherActions.any { it.title == MySpaceAction.Title.Plain("Gym") } }

        // The user taps the link's row: the hub opens its page in the browser.
        mySpace.viewModel.onIntent(MySpaceIntent.Action(mySpace.viewModel.state.value.mySpaceOtherActions.first { it.title == MySpaceAction.Title.Plain("Gym") }))
        start.await { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://gym.example/book", browser.dataString)
    }

    @Test
    fun spaceDetailsShowTheSpaceItsAddressAndItsImportantContacts() {
        start.backend.store.put("entrances", "e1", buildJsonObject {
            put("id", "e1"); put("space_id", "s1"); put("name", "Main door")
            putJsonObject("address") { put("street", "Main Street 1"); put("zip_code", "10115"); put("city", "Berlin") }
        })
        start.backend.store.put("important-contacts", "c1", buildJsonObject {
            put("id", "c1"); put("space_id", "s1"); put("name", "Caretaker"); put("phone_number", "+420 2")
        })
        start.launch()
        // The user taps the space's picture on My Space.
        start.openMySpace().viewModel.onIntent(MySpaceIntent.OnSpaceDetailsClick)
        start.await { start.destinations.last() == SpaceR.id.spaceDetailsFragment }
        val details = start.shown().getViewModel<SpaceDetailsViewModel>()
        start.await { details.state.value.let { !it.loading && it.space != null && it.showImportantContacts } }
        assertEquals("Main Street", details.state.value.space!!.name)
        assertEquals("Main Street 1, 10115 Berlin", details.state.value.formattedAddress)

        details.onIntent(SpaceDetailsIntent.OnImportantContactsClicked)
        start.await { start.destinations.last() == PeopleR.id.peopleListFragment }
        val contacts = start.shown().getViewModel<PeopleListViewModel>()
        start.await { contacts.peopleList.value.isNotEmpty() }
        assertEquals(listOf("Caretaker"), contacts.peopleList.value.map { it.name.trim() })
    }

    @Test
    fun theAddressOnAPhoneWithoutAMapAppSaysNoAppWasFound() {
        start.backend.store.put("entrances", "e1", buildJsonObject {
            put("id", "e1"); put("space_id", "s1"); put("name", "Main door")
            putJsonObject("address") { put("street", "Main Street 1"); put("zip_code", "10115"); put("city", "Berlin") }
        })
        // No app on the phone opens a map.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        start.launch()
        start.openMySpace().viewModel.onIntent(MySpaceIntent.OnSpaceDetailsClick)
        start.await { start.destinations.last() == SpaceR.id.spaceDetailsFragment }
        val details = start.shown().getViewModel<SpaceDetailsViewModel>()
        start.await { details.state.value.let { !it.loading && it.space?.address != null } }

        // The user taps the address.
        details.onIntent(SpaceDetailsIntent.OnAddressClicked)
        start.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No app was found to open this.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTenantManagerInvitesAUser() {
        settings.userRoles = listOf(Role.TENANT_MANAGER)
        start.launch()
        val mySpace = start.openMySpace()
        assertTrue(mySpace.viewModel.state.value.showInviteUser)
        mySpace.viewModel.onIntent(MySpaceIntent.OnInviteUserClick)
        start.await { start.destinations.last() == SpaceR.id.inviteUserFragment }
        val invite = start.shown().getViewModel<InviteUserViewModel>()
        start.await { invite.state.value.selectedLanguage?.code == "en" }

        // Sent empty, the form marks every field and sends nothing.
        invite.onIntent(InviteUserIntent.OnSendInviteClick)
        start.await { invite.state.value.confirmationError != null }
        invite.state.value.run { assertNotNull(firstNameError); assertNotNull(lastNameError); assertNotNull(emailError) }

        invite.onIntent(InviteUserIntent.FirstNameChanged("Grace"))
        invite.onIntent(InviteUserIntent.LastNameChanged("Hopper"))
        invite.onIntent(InviteUserIntent.EmailChanged("grace@example.com"))
        invite.onIntent(InviteUserIntent.ConfirmationChanged(true))
        invite.onIntent(InviteUserIntent.OnSendInviteClick)
        start.await { invite.state.value.isShowingSuccessDialog }
        val sent = start.backend.store.all("invitations").single()
        assertEquals("\"grace@example.com\"", sent["email"].toString())
        assertEquals("\"u1\"", sent["invited_by"].toString())

        // Closing the dialog goes back to My Space.
        invite.onIntent(InviteUserIntent.OnDialogDismiss)
        start.await { start.destinations.last() == SpaceR.id.mySpaceFragment }
    }

    @Test
    fun anInvitationTheServerRefusesShowsItsReason() {
        // Grace was invited before: the server takes the command, then refuses it in its feedback.
        start.backend.store.put("invitations", "i1", buildJsonObject { put("email", "grace@example.com"); put("invited_by", "u2") })
        settings.userRoles = listOf(Role.TENANT_MANAGER)
        start.launch()
        start.openMySpace().viewModel.onIntent(MySpaceIntent.OnInviteUserClick)
        start.await { start.destinations.last() == SpaceR.id.inviteUserFragment }
        val invite = start.shown().getViewModel<InviteUserViewModel>()
        start.await { invite.state.value.selectedLanguage?.code == "en" }

        invite.onIntent(InviteUserIntent.FirstNameChanged("Grace"))
        invite.onIntent(InviteUserIntent.LastNameChanged("Hopper"))
        invite.onIntent(InviteUserIntent.EmailChanged("grace@example.com"))
        invite.onIntent(InviteUserIntent.ConfirmationChanged(true))
        invite.onIntent(InviteUserIntent.OnSendInviteClick)
        start.await { "This e-mail address has already been invited." in shownTexts() }
        assertFalse(invite.state.value.isShowingSuccessDialog)
    }

    /** The texts that the shown Compose screen shows (its semantics tree, as accessibility reads it). */
    private fun shownTexts(): List<String> = ((start.shown().requireView() as ViewGroup).getChildAt(0) as ViewRootForTest)
        .also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
