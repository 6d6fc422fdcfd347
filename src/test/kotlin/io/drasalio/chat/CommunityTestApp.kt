package io.drasalio.chat

import android.util.Base64
import android.view.View
import androidx.fragment.app.Fragment
import backend.CommunityRoutes
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import functions.ChatFunctions
import io.drasalio.android.chat.R
import io.drasalio.android.navigation.R as NavigationR
import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.main.topbar.TopBarController
import io.drasalio.core.presentation.main.topbar.TopBarTrailing
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.people.api.ReportingApi
import io.drasalio.people.presentation.model.PersonListUIItem
import io.drasalio.people.presentation.peopleList.PeopleListViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.dsl.module
import org.koin.mp.KoinPlatform

/**
 * The program's start (App's Koin, the backend stand-in with the community routes, MainActivity),
 * the chat functions served in process, and users of space s1 known to the backend and to Firebase.
 */
class CommunityTestApp : AutoCloseable {
    val start: ProgramStart = ProgramStart(CommunityRoutes, modules = listOf(module {
        // The abuse desk is an outside host that the code names; the stand-in serves it.
        single<ReportingApi> {
            get<ApiServiceCreator>().createApiServiceExternalBaseUrl(ReportingApi::class, "${start.backend.origin}/abuse-desk/")
        }
    }))
    val backend get() = start.backend
    lateinit var activity: MainActivity
    /** Unique per test: Firestore's in-memory store outlives a test. */
    private val run = System.nanoTime().toString(36)

    init {
        ChatFunctions.register()
    }

    fun userId(name: String) = "$name-$run"

    /** A person of [space], known to the backend. */
    fun person(name: String, space: String = "s1"): String = userId(name).also { id ->
        backend.store.put("persons", id, buildJsonObject {
            put("id", id); put("user_id", id); put("first_name", name); put("last_name", "Tester")
            put("contact_email", "$name@example.com"); put("phone_number", "+420 1")
            put("is_public_profile", true); put("space_id", space)
            putJsonArray("hobbies") {}; putJsonArray("user_targets") {}
        })
    }

    /** The app signed in as [userId] in space s1 (chat and people on), with a session at the backend and in Firebase. */
    fun signIn(userId: String): SettingsRepository {
        val settings = start.signIn(userId)
        start.seedSpace("s1", userId, on = setOf("is_chat_on", "is_people_section_on"))
        person(userId.substringBefore('-'))
        settings.firstName = userId.substringBefore('-')
        settings.lastName = "Tester"
        firebaseUser(userId)
        return settings
    }

    private fun firebaseUser(userId: String) {
        val payload = Base64.encodeToString("""{"uid":"$userId"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        FirebaseAuth.getInstance().signInWithCustomToken("h.$payload.s")
    }

    /** What [userId]'s own phone does meanwhile (signed in to Firebase as them); then this phone's user again. */
    fun <T> onPhoneOf(userId: String, me: String, block: () -> T): T {
        firebaseUser(userId)
        return try { block() } finally { firebaseUser(me) }
    }

    /** [userId]'s phone starts a conversation with [others] (a group if [name]d) and sends its first message; returns its id. */
    fun conversationFrom(userId: String, me: String, others: List<String>, name: String?, text: String): String = onPhoneOf(userId, me) {
        val created = FirebaseFunctions.getInstance().getHttpsCallable("createConversation").call(mapOf("users" to others, "name" to name))
        await { created.isComplete }
        val id = (created.result.data as Map<*, *>)["conversation_id"] as String
        FirebaseFirestore.getInstance().collection("conversations").document(id).collection("messages").add(MessageDto(senderId = userId, text = text))
        id
    }

    fun launch(): MainActivity = start.launch().also { activity = it }

    /** Takes the bottom bar's chat item; returns the conversation list. */
    fun openChat(): Fragment {
        activity.findViewById<View>(NavigationR.id.nav_chat).performClick()
        await { start.destinations.last() == R.id.conversationListFragment }
        return start.shown()
    }

    /** Waits until [id] is shown; returns its screen. */
    fun shownAt(id: Int): Fragment {
        await { start.destinations.last() == id }
        return start.shown()
    }

    /** A tap on [userId]'s row of the people list shown (the list hands the row to its click handler). */
    fun tapPerson(list: Fragment, userId: String) {
        val people = list.getViewModel<PeopleListViewModel>()
        await { people.peopleList.value.any { it.id == userId } }
        list.javaClass.getDeclaredMethod("onPersonDetailClick", PersonListUIItem::class.java)
            .apply { isAccessible = true }.invoke(list, people.peopleList.value.first { it.id == userId })
    }

    /** A tap on the top bar's trailing button (Next, ...), once it is enabled. */
    fun tapTopBarButton() {
        val topBar = koin<TopBarController>()
        fun button() = topBar.state.value.trailing
        await { (button() as? TopBarTrailing.OutlinedButton)?.enabled == true || (button() as? TopBarTrailing.TextButton)?.enabled == true }
        when (val button = button()) {
            is TopBarTrailing.OutlinedButton -> button.onClick()
            is TopBarTrailing.TextButton -> button.onClick()
            else -> error("no button: $button")
        }
    }

    fun await(done: () -> Boolean) = start.await(done)

    override fun close() = start.stop()

    companion object {
        inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()
    }
}
