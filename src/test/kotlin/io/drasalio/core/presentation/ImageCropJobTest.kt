/*
 * Follows an image attachment from a conversation's attachment button through the crop screen to
 * an uploaded image message. A conversation is seeded before launch and opened from the
 * conversation list. The test then plays both activities by hand. It resolves the intent
 * MainActivity starts to SpaceCropImageActivity, builds that activity from the intent and picks
 * the gallery in the source dialog. It answers the gallery request with a PNG file, crops, and
 * hands the crop result back to MainActivity as the system would. Native graphics mode lets the
 * bitmaps really be encoded and decoded.
 */
package io.drasalio.core.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.canhub.cropper.CropImageView
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import devices.PhoneGpu
import io.drasalio.android.chat.R
import io.drasalio.chat.CommunityTestApp
import io.drasalio.chat.presentation.conversation.ConversationFragment
import io.drasalio.chat.presentation.conversationList.ConversationListFragment
import io.drasalio.chat.presentation.conversationList.ConversationListViewModel
import io.drasalio.chat.presentation.model.MessageViewItem
import io.drasalio.core.presentation.main.SpaceCropImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The image crop, as a conversation's attachment button opens it: the picked picture is cropped and sent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCropJobTest {
    private val app = CommunityTestApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun aPictureIsCroppedInTheCropScreenAndSent() {
        PhoneGpu.install()
        val ada = app.person("ada")
        val bob = app.person("bob")
        app.signIn(ada)
        // Seeded before launch, so the conversation list can show it on its first load.
        val conversationId = app.conversationFrom(bob, ada, listOf(ada), null, "Hi Ada")
        val activity = app.launch()
        // Chat, then the conversation's row.
        val list = app.openChat() as ConversationListFragment
        val conversations = list.getViewModel<ConversationListViewModel>()
        // Waits until the seeded conversation is in the list state; first would throw before it
        // arrives.
        app.await { conversations.state.allConversations.any { it.id == conversationId } }
        list.navigateToConversationDetail(conversations.state.allConversations.first { it.id == conversationId })
        val chat = app.shownAt(R.id.conversationFragment) as ConversationFragment

        // The attachment button opens the crop screen (the camera may be used: the cropper offers it as a source).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The camera permission is granted just before this click, so the attachment button runs
        // with camera access already held.
        chat.requireView().findViewById<MessageInput>(R.id.input).attachmentButton.performClick()
        // Takes the recorded start-for-result from the main activity; the same intent is reused
        // below to route the crop result back.
        val cropIntent = shadowOf(activity).nextStartedActivityForResult.intent
        // Resolving through the package manager checks that the intent really maps to
        // SpaceCropImageActivity, not just that some activity was started.
        assertEquals(SpaceCropImageActivity::class.java.name, activity.packageManager.resolveActivity(cropIntent, 0)?.activityInfo?.name)

        // The crop screen asks for the source; the user chooses an image from the gallery and crops it.
        val crop = Robolectric.buildActivity(SpaceCropImageActivity::class.java, cropIntent).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The source dialog item clicked just above, at position 1, is the gallery, which the
        // GET_CONTENT action below confirms.
        val gallery = shadowOf(crop).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val file = File(crop.cacheDir, "gallery.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the gallery request with the file's URI, as a picker would.
        shadowOf(crop).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val cropView = crop.findViewById<CropImageView>(com.canhub.cropper.R.id.cropImageView)!!
        // The crop menu is clicked only once the view has loaded the picture; a null
        // wholeImageRect means there is nothing to crop yet.
        app.await { cropView.wholeImageRect != null }
        shadowOf(crop).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop)
        // Finishing means the crop screen has set its result code and intent, which the next line
        // reads.
        app.await { crop.isFinishing }
        // Passes the crop screen's result back to the main activity under the original crop
        // intent, so it matches the pending request.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The cropped picture is uploaded and sent as the conversation's image message.
        app.await { app.backend.requests.any { it.startsWith("PUT /upload/") } }
        val messages = chat.requireView().findViewById<MessagesList>(R.id.messagesList).adapter as MessagesListAdapter<*>
        // The message counts as sent once its image URL holds the uploaded file's path segment.
        app.await { messages.messages.any { (it as MessageViewItem).getImageUrl()?.contains("/files/") == true } }
    }
}
