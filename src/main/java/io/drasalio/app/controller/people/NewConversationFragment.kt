/*
 * Starts a conversation with a person picked from the list inherited from PeopleFragment. It shows
 * a progress dialog and asks Api to create the conversation. On success it builds a local Dialog
 * from the returned id and replaces this screen with the chat screen. On failure it shows an alert
 * chosen by the error type and message.
 */
package io.drasalio.app.controller.people

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.firebase.functions.FirebaseFunctionsException
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.api.Api
import io.drasalio.app.model.chat.Dialog
import io.drasalio.app.model.chat.Message
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import java.util.Date

class NewConversationFragment : PeopleFragment() {

    override fun onResume() {
        super.onResume()

        // Set in onResume so the title is reapplied each time the fragment returns to the
        // foreground.
        hostToolbar.configuration = AppBarConfiguration(getString(R.string.title_new_conversation))
    }

    override fun userSelected(eventUser: EventUser) {
        activity?.let { host ->
            val dialog = (host as BaseActivity).showProgressDialog()

            Api.createConversation(eventUser.id).addOnCompleteListener {
                dialog.dismiss()

                if (it.isSuccessful) {
                    val chatUser = io.drasalio.app.model.chat.User(eventUser.id, "", "", false)
                    // The chat user holds only the other person's id, and the message has empty
                    // text and the current time; both seed the initial Dialog.
                    val chatMessage = Message("m1", chatUser, "", Date())

                    // The call result supplies the conversation id, and a null avatar becomes an
                    // empty string.
                    val dialog = Dialog(it.result!!, eventUser.name, eventUser.avatar ?: "", arrayListOf(chatUser), chatMessage, 0)
                    val bundle = bundleOf("conversation" to dialog, "quickActionMessage" to "")

                    // The callback can arrive after the fragment is detached, and
                    // findNavController would then throw.
                    if (!isAdded) return@addOnCompleteListener
                    // Popping this screen first means back from the chat skips the picker.
                    findNavController().popBackStack()
                    findNavController().navigate(R.id.chatFragment, bundle, navOptions)
                } else {
                    val error = it.exception

                    // Any exception that is not a FirebaseFunctionsException is reported as a
                    // network error.
                    if (error is FirebaseFunctionsException) {
                        when (error.message) {
                            "error-users-not-found" -> Utilities.displayAlert(host, R.string.title_error, R.string.error_user_chat_not_available)
                            else -> Utilities.displayAlert(host, R.string.title_error, R.string.error_server_error)
                        }
                    } else {
                        Utilities.displayAlert(host, R.string.title_error, R.string.error_network_error)
                    }
                }
            }
        }
    }
}
