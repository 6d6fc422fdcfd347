package io.drasalio.app.model.api

import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions

/**
 * The chat's Cloud Functions as the earlier app calls them: each call's task fails with a
 * FirebaseFunctionsException when the function answers with an error.
 */
object Api {

	private val functions get() = FirebaseFunctions.getInstance()

	/** Creates a conversation of the signed-in user and [userId]; the task's result is its id. */
	fun createConversation(userId: String): Task<String> =
		functions.getHttpsCallable("createConversation")
			.call(mapOf("users" to listOf(userId)))
			.continueWith { task -> (task.result?.data as Map<*, *>)["conversation_id"] as String }

	/** Removes the conversation from the signed-in user's list. */
	fun deleteConversation(conversationId: String): Task<Unit> =
		functions.getHttpsCallable("deleteConversation")
			.call(mapOf("conversationId" to conversationId))
			.continueWith { }
}
