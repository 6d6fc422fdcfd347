/*
 * Opens a chat with another user by asking the backend to create a conversation while a progress
 * dialog is shown. On success it builds a Dialog from the returned conversation id and navigates
 * the fragment to the chat screen. On failure it chooses an alert from the exception type and
 * message.
 */
package io.drasalio.app.controller.user.service

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.firebase.functions.FirebaseFunctionsException

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.api.Api
import io.drasalio.app.model.chat.Dialog
import io.drasalio.app.model.chat.Message
import io.drasalio.app.model.chat.User as ChatUser
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R

import java.util.Date

object UserService {

    fun startChat(initText: String, user: User?, activity: BaseActivity?, fragment: Fragment) {
        // Without a user or user id, the call returns before any dialog is shown.
        val targetUserId = user?.id ?: return

        // The activity must be non-null here. The callback dismisses this dialog first, whatever
        // the outcome.
        val loading = activity!!.showProgressDialog()
        Api.createConversation(targetUserId).addOnCompleteListener { task ->
            loading.dismiss()
            if (task.isSuccessful) {
                val targetUser = ChatUser(targetUserId, "", "", false)
                val args = bundleOf(
                        "conversation" to Dialog(task.result!!, user.fullName, "", arrayListOf(targetUser), Message("m1", targetUser, "", Date()), 0),
                        "quickActionMessage" to ""
                )
                // The result arrives asynchronously, so navigation is skipped if the fragment has
                // left its host meanwhile.
                if (fragment.isAdded) {
                    fragment.findNavController().navigate(R.id.chatFragment, args)
                }
            } else {
                when (val exception = task.exception) {
                    is FirebaseFunctionsException -> {
                        // This is an exact text match. Any other backend error message gets the
                        // generic server alert.
                        if (exception.message == "error-users-not-found") {
                            Utilities.displayAlert(activity, R.string.title_error, R.string.error_user_chat_not_available)
                        } else {
                            Utilities.displayAlert(activity, R.string.title_error, R.string.error_server_error)
                        }
                    }
                    else -> Utilities.displayAlert(activity, R.string.title_error, R.string.error_network_error)
                }
            }
        }
    }
}
