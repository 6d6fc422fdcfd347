/*
 * Shows the signed-in user's conversations as a list kept in step with Firestore, and lets the
 * user open a conversation or delete it. The adapter and image loader are built once in onCreate,
 * attached to the list view in onViewCreated, and filled by a snapshot listener registered in
 * onStart. Each snapshot replaces the whole list, then one profile fetch per conversation patches
 * in the other user's name and photo. A generation counter drops patches that belong to an older
 * snapshot. A tap opens the chat screen, and a long press asks for confirmation before calling the
 * delete API.
 */
package io.drasalio.app.controller.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.functions.FirebaseFunctionsException
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.dialogs.DialogsList
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.LogoFragment
import io.drasalio.app.model.App
import io.drasalio.app.model.api.Api
import io.drasalio.app.model.chat.Dialog
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.bottomnavigation.BottomNavFragment
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class ConversationsFragment : LogoFragment(),
    BottomNavFragment,
    DialogsListAdapter.OnDialogClickListener<Dialog>,
    DialogsListAdapter.OnDialogLongClickListener<Dialog> {

    /**
     * Created in onCreate rather than with the view, so it outlives view recreation and is simply
     * reattached in onViewCreated.
     */
    private var dialogsAdapter: DialogsListAdapter<Dialog>? = null
    private lateinit var imageLoader: ImageLoader
    private var mActivity: BaseActivity? = null
    /**
     * Raised once per delivered snapshot. For example, snapshot 1 sets it to 1 and starts fetches,
     * then snapshot 2 sets it to 2, so a late fetch from snapshot 1 compares 1 with 2 and is
     * ignored.
     */
    private var snapshotGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageLoader = ImageLoader { imageView, url, _ ->
            Utilities.loadImage(this, url, imageView, R.drawable.placeholder_avatar)
        }
        dialogsAdapter = DialogsListAdapter(R.layout.item_dialog_custom, imageLoader)
        dialogsAdapter?.onDialogClickListener = this
        dialogsAdapter?.onDialogLongClickListener = this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a BaseActivity.
        mActivity = context as BaseActivity
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the snapshot code falls back to App.context and the long-press handler
        // returns early.
        mActivity = null
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.CONVERSATIONS_LIST)
        hostToolbar.configuration = AppBarConfiguration(
            getString(R.string.title_chat),
            false
        )
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.CONVERSATIONS_LIST)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_conversation_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        requireView().findViewById<DialogsList>(R.id.dialogsList).setAdapter(dialogsAdapter, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the screen registers a fresh listener and query.
        setupConversationsListener()
    }

    private fun setupConversationsListener() {
        val firestore = FirebaseFirestore.getInstance()
        // With no current user, no listener is registered and the list keeps whatever it last
        // held.
        val user = User.current ?: return
        val query = firestore.collection("users")
            .document(user.id)
            .collection("conversations")
            .orderBy("lastMessage.createdAt", Query.Direction.DESCENDING)
        autoReleaseOnStop(query.addSnapshotListener { snapshot, error ->
            if (snapshot == null) {
                error?.printStackTrace()
                return@addSnapshotListener
            }

            val dialogs = ArrayList<Dialog>()
            val generation = ++snapshotGeneration
            for (document in snapshot) {
                // The pair's first value is the displayed Dialog and its second is the other
                // user's id, used below to fetch the profile.
                val dialogData = Dialog.fromSnapshot(mActivity ?: App.context, document)
                val userId = dialogData.second
                // Replace the dialog's name and photo with the other user's profile once loaded
                firestore.collection("users").document(userId)
                    .get()
                    .addOnCompleteListener {
                        val userSnapshot = if (it.isSuccessful) it.result else null
                        // The patch needs a successful fetch, an existing result and a
                        // still-current snapshot.
                        if (it.isSuccessful && userSnapshot != null && generation == snapshotGeneration) {
                            // Only the name and photo come from the profile, each falling back to
                            // an empty string; users, last message and unread count are kept from
                            // the conversation document.
                            val newDialogData = Dialog(
                                id = document.id,
                                dialogName = userSnapshot["name"] as String? ?: "",
                                dialogPhoto = userSnapshot["avatar"] as String? ?: "",
                                usersList = dialogData.first.getUsers(),
                                lastMessage = dialogData.first.lastMessage,
                                unreadCount = dialogData.first.unreadCount
                            )
                            dialogsAdapter?.updateItemById(newDialogData)
                        }
                    }
                dialogs.add(dialogData.first)
            }
            // The list is set with the unpatched dialogs first; the fetch callbacks run later on
            // the main thread and patch items by id.
            dialogsAdapter?.items = dialogs
        })
    }

    override fun onDialogClick(dialog: Dialog?) {
        findNavController().navigate(
            R.id.action_conversationsFragment_to_chatFragment,
            bundleOf("conversation" to dialog!!, "quickActionMessage" to ""),
            navOptions
        )
    }

    override fun onDialogLongClick(dialog: Dialog) {
        val activity = mActivity ?: return
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.title_delete_conversation_confirmation)
            .setNegativeButton(R.string.button_dismiss, null)
            .setPositiveButton(R.string.button_delete) { _, _ ->
                val progressDialog = activity.showProgressDialog()
                // The progress dialog is dismissed whatever the outcome. On success nothing else
                // happens here, and the list changes only if the listener sees the document
                // removed.
                Api.deleteConversation(dialog.id).addOnCompleteListener {
                    progressDialog.dismiss()
                    if (!it.isSuccessful) {
                        // A functions exception is treated as a server error; any other failure is
                        // shown as a network error.
                        if (it.exception is FirebaseFunctionsException) {
                            Utilities.displayAlert(activity, R.string.title_error, R.string.error_server_error)
                        } else {
                            Utilities.displayAlert(activity, R.string.title_error, R.string.error_network_error)
                        }
                    }
                }
            }.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first stops items already in the menu from appearing next to this screen's
        // items.
        menu.clear()
        inflater.inflate(R.menu.menu_conversations, menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val handled: Boolean
        when (menuItem.itemId) {
            R.id.action_new_conversation -> {
                handled = true
                findNavController().navigate(
                    R.id.action_conversationsFragment_to_newConversationFragment,
                    null,
                    navOptions
                )
            }
            else -> {
                // Items other than the new-conversation action fall through to the default
                // handling.
                handled = super.onOptionsItemSelected(menuItem)
            }
        }
        return handled
    }

    /**
     * Back presses always get false from this screen and are not handled here.
     */
    override fun onBackPressed(): Boolean = false // noop
}
