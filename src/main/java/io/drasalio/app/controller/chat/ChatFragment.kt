/*
 * Shows one conversation's messages from Firestore and lets the user send text or cropped images
 * into it. onCreate reads the conversation and an optional prefilled text from the arguments and
 * builds the chatkit adapter. onStart attaches two snapshot listeners, one on the message list and
 * one on the user's own record of this conversation, and hands both to autoReleaseOnStop. onResume
 * loads a participant for the toolbar and clears the unread count. Text goes straight into
 * messagesCollection, while an image goes through the cropper, an upload via DrasalioApi, and then
 * a Firestore write with the returned URL.
 */
package io.drasalio.app.controller.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter

import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.other.PhotoDialogFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.chat.Dialog
import io.drasalio.app.model.chat.Message
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.sha1
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

import java.io.File
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ChatFragment : NoLogoFragment(), MessageInput.InputListener, MessageInput.AttachmentsListener {

    private lateinit var imageLoader: ImageLoader
    /**
     * Lateinit: it is assigned in setupMessagesListener, and onSubmit and the upload callback read
     * it, so sending needs onStart to have run first.
     */
    private lateinit var messagesCollection: CollectionReference

    /**
     * Built with the current user's id, which chatkit compares with each message's sender to
     * decide whether the bubble is outgoing or incoming.
     */
    private var messagesAdapter: MessagesListAdapter<Message>? = null
    /**
     * Parcelable read from ARG_CONVERSATION; later code dereferences it with !!, so the fragment
     * needs that argument.
     */
    private var conversation: Dialog? = null

    private var mActivity: AppCompatActivity? = null
    /**
     * Set by downloadUser and null until that request returns, so the profile menu item can
     * navigate with a null userId.
     */
    private var mUser: User? = null
    /**
     * Prefill for the input box from ARG_QUICK_ACTION_MESSAGE; it is written into the edit text
     * every time the view is created.
     */
    private var mQuickActionMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            conversation = it.getParcelable(ARG_CONVERSATION)
            mQuickActionMessage = it.getString(ARG_QUICK_ACTION_MESSAGE)
        }

        // The third lambda parameter (chatkit's payload) is ignored, and every image is loaded
        // through Utilities.loadImage.
        imageLoader = ImageLoader { imageView, url, _ ->
            Utilities.loadImage(this@ChatFragment, url, imageView, null)
        }

        messagesAdapter =
            MessagesListAdapter<Message>(User.current?.id, imageLoader).apply {
                // Only messages with an image URL react to a tap, by opening that URL in
                // PhotoDialogFragment; text messages do nothing.
                this.setOnMessageClickListener { message ->
                    message.getImageUrl()?.let {
                        PhotoDialogFragment.newInstance(it)
                            .apply {
                                setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
                            }
                            .show(
                                requireActivity().supportFragmentManager,
                                PhotoDialogFragment::class.java.simpleName
                            )
                    }
                }
            }
    }

    /**
     * The listeners are attached on every start and released on stop, so coming back to the screen
     * subscribes again.
     */
    override fun onStart() {
        super.onStart()

        setupResettingUnreadCountOnNewMessages()
        setupMessagesListener()
    }

    private fun setupResettingUnreadCountOnNewMessages() {
        // Any change to the user's record of this conversation, such as a raised unreadCount,
        // resets the count to zero. As a result, messages that arrive while the chat is open are
        // not left counted as unread.
        val listener = FirebaseFirestore.getInstance()
            .collection("users")
            .document(User.current!!.id)
            .collection("conversations")
            .document(conversation!!.id)
            .addSnapshotListener { snapshot, exception ->
                if (exception != null || snapshot == null) return@addSnapshotListener

                // While the fragment is hidden, the count is left to grow.
                if (!isVisible) return@addSnapshotListener

                resetUnreadConversationsCount()
            }

        autoReleaseOnStop(listener)
    }

    private fun setupMessagesListener() {
        messagesCollection = FirebaseFirestore.getInstance()
            .collection("conversations")
            .document(conversation!!.id)
            .collection("messages")

        // The query is newest first and capped at 1000 messages, and each snapshot carries the
        // whole result, not just the changes.
        val listener = messagesCollection
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(1000)
            .addSnapshotListener { snapshots, exception ->
                if (snapshots == null) {
                    exception?.printStackTrace()
                    return@addSnapshotListener
                }

                // The list is rebuilt in full because every snapshot is the complete list.
                messagesAdapter?.clear()
                messagesAdapter?.notifyDataSetChanged()

                val messages = mutableListOf<Message>()

                for (snapshot in snapshots) {
                    // createdAt is null while a locally written serverTimestamp is still pending,
                    // and the Date() fallback shows such a message at the current time.
                    val createdAt = snapshot["createdAt"] as? Timestamp
                    // senderId and type use a hard cast, so a document without them throws inside
                    // the listener.
                    val senderId = snapshot["senderId"] as String
                    val type = snapshot["type"] as String
                    val text = snapshot["text"] as? String
                    val imagePath = snapshot["image"] as? String

                    // Only the sender id is known here, so the name and avatar are empty and
                    // online is false.
                    val user = io.drasalio.app.model.chat.User(senderId, "", "", false)

                    Message(snapshot.id, user, "", createdAt?.toDate() ?: Date()).apply {
                        when (type) {
                            "text" -> {
                                this.text = text ?: ""
                            }
                            "image" -> {
                                // A missing image path becomes an empty URL.
                                setImage(Message.Image(imagePath ?: ""))
                            }
                            else -> {
                                this.text = "(Unknown message type)"
                            }
                        }
                        messages.add(this)
                    }
                }

                // addToEnd adds older messages after newer ones, so the newest-first list goes in
                // without reversing.
                messagesAdapter?.addToEnd(messages, false)
            }

        autoReleaseOnStop(listener)
    }

    /**
     * Sets unreadCount to 0 on the user's record; the returned Task is not observed, so a failure
     * goes unnoticed.
     */
    private fun resetUnreadConversationsCount() {
        FirebaseFirestore.getInstance()
            .collection("users")
            .document(User.current!!.id)
            .collection("conversations")
            .document(conversation!!.id)
            .update("unreadCount", 0L)
    }

    override fun onResume() {
        super.onResume()

        // The other user's id is sent hashed with sha1, and the data is null when the conversation
        // or that id is missing.
        Analytics.startTracking(
            AnalyticsScreen.CONVERSATION,
            conversation?.getOtherUserId()?.sha1()?.let {
                AnalyticsData().userId(it)
            }
        )
        downloadUser()
        resetUnreadConversationsCount()
    }

    override fun onPause() {
        super.onPause()

        Analytics.endTracking(AnalyticsScreen.CONVERSATION)

        // Clearing focus and hiding the keyboard keeps the keyboard from staying open while the
        // fragment is paused.
        view?.findViewById<MessageInput>(R.id.input)?.clearFocus()
        Utilities.hideKeyboard(context, view?.windowToken)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not an AppCompatActivity; onAddAttachments reads
        // mActivity for the toolbar icon colour.
        mActivity = context as AppCompatActivity
    }

    override fun onDetach() {
        super.onDetach()

        mActivity = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes items added by the activity or other fragments, so only user_info remains.
        menu.clear()
        inflater.inflate(R.menu.user_info, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {

        R.id.user_info -> {
            // Passes mUser's id, which is null if downloadUser has not finished yet.
            findNavController().navigate(
                R.id.action_chatFragment_to_userProfileFragment,
                bundleOf("userId" to mUser?.id),
                navOptions
            )
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        view.findViewById<MessagesList>(R.id.messagesList)
            .setAdapter(messagesAdapter)

        view.findViewById<MessageInput>(R.id.input).apply {
            setInputListener(this@ChatFragment)
            setAttachmentsListener(this@ChatFragment)

            // A null prefill leaves the input empty.
            inputEditText.setText(mQuickActionMessage)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The cropper is started with startActivityForResult under this code, so its result
        // arrives here and CropImageContract.parseResult decodes it.
        if (requestCode == CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                val result = CropImageContract().parseResult(resultCode, data)

                val file = File(result?.getUriFilePath(requireContext()))
                val fileBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                // The field name and file name are fixed, so every upload is sent as avatar.jpg
                // whatever the picture.
                val fileMultipart = MultipartBody.Part.createFormData(
                    "file_upload[file]",
                    "avatar.jpg",
                    fileBody
                )

                // process runs the upload call and passes back either the returned URL string or
                // an exception.
                process(
                    DrasalioApi.service
                        .upload(fileMultipart),
                    String::class.java
                ) { url, exception ->

                    if (url != null) {
                        // The document has the same shape as a text message but type "image".
                        // imageSize is the crop rectangle in source-image pixels, so a 1200×1200
                        // crop stores [1200.0, 1200.0] rather than the resized 800 px output.
                        messagesCollection.add(
                            mapOf(
                                "createdAt" to FieldValue.serverTimestamp(),
                                "senderId" to User.current?.id,
                                "type" to "image",
                                "image" to url,
                                "imageSize" to arrayOf(
                                    result?.cropRect?.width()?.toDouble(),
                                    result?.cropRect?.height()?.toDouble()
                                ).toList()
                            )
                        )

                        Analytics.track(
                            AnalyticsEvent.MESSAGE_SENT,
                            AnalyticsData().conversationId(conversation!!.id)
                        )
                    } else {
                        // Upload failures are shown to the user as an alert.
                        Utilities.displayAlert(requireActivity(), exception)
                    }

                }
            }
        }
    }

    override fun onSubmit(input: CharSequence?): Boolean {
        // Returning false makes chatkit keep the input; returning true makes it clear the box.
        if (input.isNullOrBlank()) return false

        // Nothing waits for the write; the messages listener shows the new message, with its
        // pending timestamp falling back to Date().
        messagesCollection.add(
            mapOf(
                "createdAt" to FieldValue.serverTimestamp(),
                "senderId" to User.current?.id,
                "type" to "text",
                "text" to input.toString()
            )
        )

        Analytics.track(
            AnalyticsEvent.MESSAGE_SENT,
            AnalyticsData().conversationId(conversation!!.id)
        )

        return true
    }

    override fun onAddAttachments() {
        // The crop is a fixed 1:1 square with flipping off. The window starts at the full image
        // because the padding ratio is 0. The output is shrunk to fit within 800×800.
        CropImageOptions(
            activityMenuIconColor = Utilities.getCurrentColor(mActivity!!),
            allowFlipping = false,
            outputRequestWidth = 800, outputRequestHeight = 800, outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
            initialCropWindowPaddingRatio = 0.0f,
            aspectRatioX = 1, aspectRatioY = 1, fixAspectRatio = true
        )
            .let {
                // The contract only builds the intent; the result comes back through
                // onActivityResult instead of an activity-result launcher.
                startActivityForResult(
                    CropImageContract().createIntent(requireActivity(), CropImageContractOptions(null, it)),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE
                )
            }
    }

    private fun downloadUser() {
        // Fetches the first user in the conversation's list, and errors are dropped because a null
        // user just returns. The !! throws if the conversation or its user list is missing.
        process(DrasalioApi.service.getUser(conversation?.getUsers()?.get(0)?.id!!), User::class.java) { user, exception ->
            if (user == null) return@process

            mUser = user

            // The title is the first name plus " lastName" when one is set; for example, firstName
            // "Sam" with a null lastName gives just "Sam".
            hostToolbar.configuration = (
                AppBarConfiguration(
                    "${user.firstName}${if (user.lastName != null) " ${user.lastName}" else ""}"
                )
            )
        }
    }

    companion object {

        /**
         * Argument keys: callers put the conversation Dialog as a Parcelable and the optional
         * prefill as a String.
         */
        const val ARG_CONVERSATION = "conversation"
        const val ARG_QUICK_ACTION_MESSAGE = "quickActionMessage"
        /** The request code of the crop screen (the value that the cropper's earlier API used). */
        private const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    }
}
