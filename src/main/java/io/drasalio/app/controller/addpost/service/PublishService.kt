/*
 * Runs publishing as a chain of local broadcasts: picture, then event, then item, then post, where
 * each step is started by the broadcast that ended the step before. init must come before publish.
 * It builds and registers the receiver, which captures the activity, draft, type and picture path,
 * while publish only sends "RESOLVE PICTURE". mPostImage carries the image URL from the picture
 * step to the item and post steps. newsfeedIsDirty is set when a post is created and is read and
 * cleared by consumeIsNewsfeedDirty. Error broadcasts are only logged, so the chain stops there
 * and the activity stays open. finish unregisters the receiver.
 */
package io.drasalio.app.controller.addpost.service

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.drasalio.app.controller.addpost.AddPostActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.model.event.Event
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.model.post.Post
import io.drasalio.app.model.model.post.PostDraft

object PublishService {
    private val mBroadcaster: LocalBroadcastManager
    private val mPostService: PostService
    private val mEventService: EventService
    private val mItemService: ItemService
    private var newsfeedIsDirty: Boolean = false

    init {
        mBroadcaster = LocalBroadcastManager.getInstance(App.context)
        mPostService = PostService
        mEventService = EventService
        mItemService = ItemService
    }

    /**
     * The flag is read and then reset, so one created post is reported once. For example, two
     * calls after one "POST CREATED" return true and then false.
     */
    fun consumeIsNewsfeedDirty(): Boolean {
        val temp = newsfeedIsDirty
        newsfeedIsDirty = false
        return temp
    }

    private fun dirtyNewsfeed() {
        newsfeedIsDirty = true
    }

    private var mMessageReceiver: BroadcastReceiver? = null
    /**
     * This is null after "NO IMAGE", because that intent carries no "IMAGE URL" extra and
     * getStringExtra returns null for a missing key.
     */
    private var mPostImage: String? = null

    /**
     * Each call builds a new receiver that closes over these arguments and registers it for every
     * action handled below.
     */
    fun init(activity: AddPostActivity?, draft: PostDraft?, type: AddPostType?, picturePath: String?) {
        mMessageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "RESOLVE PICTURE" -> {
                        // Activity already uploaded file
                        if (draft?.imageUrl != null) {
                            // The draft already has an uploaded URL, so the upload is skipped and
                            // the chain moves on as if it had succeeded.
                            val newIntent = Intent("IMAGE UPLOAD OK")
                            newIntent.putExtra("IMAGE URL", draft.imageUrl)
                            mBroadcaster.sendBroadcast(newIntent)
                        }
                        // Activity gave us a local file that we have to upload
                        else if (picturePath != null) {
                            // This needs a non-null activity. The chain goes on only when an
                            // "IMAGE UPLOAD OK" or "IMAGE UPLOAD ERROR" broadcast arrives.
                            FileService.uploadPicture(activity!!, picturePath)
                        }
                        // Activity didn't give us any picture
                        else {
                            val newIntent = Intent("NO IMAGE")
                            mBroadcaster.sendBroadcast(newIntent)
                        }
                    }
                    "IMAGE UPLOAD OK", "NO IMAGE" -> {
                        // Now we can resolve EventDraft
                        mPostImage = intent.getStringExtra("IMAGE URL")
                        // The event step reads the same type and draft that were captured at init.
                        mEventService.resolveEvent(type, draft)
                    }
                    "IMAGE UPLOAD ERROR" -> {
                        Log.d("Publish error", "err")
                    }
                    "EVENT UPLOAD OK" -> {
                        // Now that we have the event created, we can resolve Item
                        val event = intent.getParcelableExtra<Event>("EVENT")
                        mItemService.resolveItem(mPostImage, event, draft, type)
                    }
                    "NO EVENT" -> mItemService.resolveItem(mPostImage, null, draft, type)
                    "EVENT UPLOAD ERROR" -> {
                        Log.d("Publish error", "err")
                    }
                    "ITEM CREATED" -> {
                        // And now that we have the item we can resolve the post
                        val item = intent.getParcelableExtra<Item>("ITEM")
                        // A created item is linked to the new post, which gives the post type 1.
                        mPostService.resolvePost(item, mPostImage, draft)
                    }
                    "ITEM EDITED" -> {
                        // We don't have to create a Post now
                        val returnItem = intent.getParcelableExtra<Item>("ITEM")
                        // When an item is edited, no post is built. The edited item goes back to
                        // the caller in the activity's own intent under "result_item".
                        val returnIntent = activity!!.intent
                        returnIntent.putExtra("result_item", returnItem)
                        activity.setResult(Activity.RESULT_OK, returnIntent)
                        activity.finish()
                    }
                    "NO ITEM" -> mPostService.resolvePost(null, mPostImage, draft)
                    "ITEM ERROR" -> {
                        Log.d("Publish error", "err")
                    }
                    "POST CREATED" -> {
                        // The newsfeed is marked dirty before the activity finishes. The post is
                        // then sent on App.bus for other listeners.
                        dirtyNewsfeed()
                        val post = intent.getParcelableExtra<Post>("POST")
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                        App.bus.post(post)
                    }
                    "POST EDITED" -> {
                        val returnPost = intent.getParcelableExtra<Post>("POST")
                        val returnIntent = activity!!.intent
                        // The edited post goes back to the caller under "result_post" and is also
                        // sent on App.bus.
                        returnIntent.putExtra("result_post", returnPost)
                        activity.setResult(Activity.RESULT_OK, returnIntent)
                        activity.finish()
                        App.bus.post(returnPost)
                    }
                    "POST DELETED" -> {
                        // A fresh intent is used here, not the activity's own intent, and it
                        // carries only the return_to_root flag.
                        val returnIntent = Intent()
                        returnIntent.putExtra("return_to_root", true)
                        activity?.setResult(Activity.RESULT_OK, returnIntent)
                        activity?.finish()
                    }
                    "POST ERROR" -> {
                        Log.d("Publish error", "err")
                    }
                }
            }
        }
        registerReceivers()
    }

    private fun registerReceivers() {
        // The guard makes registration do nothing until init has built a receiver.
        if (mMessageReceiver == null) return
        // There is one filter per action on a single receiver. These strings must match the cases
        // in onReceive exactly, or that step is never delivered.
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("RESOLVE PICTURE"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("IMAGE UPLOAD OK"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("IMAGE UPLOAD ERROR"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("NO IMAGE"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("EVENT UPLOAD OK"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("NO EVENT"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("EVENT UPLOAD ERROR"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("ITEM CREATED"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("ITEM EDITED"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("NO ITEM"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("ITEM ERROR"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("POST CREATED"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("POST DELETED"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("POST EDITED"))
        mBroadcaster.registerReceiver(mMessageReceiver!!, IntentFilter("POST ERROR"))
    }

    /**
     * Without an earlier init, no receiver is registered and nothing follows this broadcast.
     */
    fun publish() {
        val intent = Intent("RESOLVE PICTURE")
        mBroadcaster.sendBroadcast(intent)
    }

    fun finish() {
        if (mMessageReceiver != null) {
            // A single unregister removes the receiver from all of its filters at once. Clearing
            // the field stops a second finish from unregistering it again.
            mBroadcaster.unregisterReceiver(mMessageReceiver!!)
            mMessageReceiver = null
        }
    }
}
