package io.drasalio.chat

import android.util.Base64
import backend.CommunityRoutes
import com.google.firebase.auth.FirebaseAuth
import functions.ChatFunctions
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.people.api.ReportingApi
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.koin.core.parameter.ParametersDefinition
import org.koin.dsl.module
import org.koin.mp.KoinPlatform

/**
 * The program's start (Koin as App loads it, the backend stand-in with the community routes), the
 * chat functions served in process, and users of space s1 known to the backend and to Firebase.
 */
class CommunityTestApp : AutoCloseable {
    val start: ProgramStart = ProgramStart(CommunityRoutes, modules = listOf(module {
        // The abuse desk is an outside host that the code names; the stand-in serves it.
        single<ReportingApi> {
            get<ApiServiceCreator>().createApiServiceExternalBaseUrl(ReportingApi::class, "${start.backend.origin}/abuse-desk/")
        }
    }))
    val backend get() = start.backend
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

    /** The app signed in as [userId] in space s1, with a session at the backend and in Firebase. */
    fun signIn(userId: String, chatOn: Boolean = true): SettingsRepository {
        val settings = start.signIn(userId)
        start.seedSpace("s1", userId, on = if (chatOn) setOf("is_chat_on", "is_people_section_on") else emptySet())
        person(userId.substringBefore('-'))
        settings.firstName = userId.substringBefore('-')
        settings.lastName = "Tester"
        val payload = Base64.encodeToString("""{"uid":"$userId"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        FirebaseAuth.getInstance().signInWithCustomToken("h.$payload.s")
        return settings
    }

    fun await(done: () -> Boolean) = start.await(done)

    override fun close() = start.stop()

    companion object {
        inline fun <reified T : Any> koin(noinline parameters: ParametersDefinition? = null): T =
            KoinPlatform.getKoin().get(parameters = parameters)
    }
}
