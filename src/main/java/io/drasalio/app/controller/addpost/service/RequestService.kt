/*
 * Each api method starts one DrasalioApi call and, in its process callback, sends one broadcast
 * for the outcome. The update methods take the server id from the draft and write it into the
 * object being sent; when the draft has no id, they send the step's error at once and make no
 * request. Broadcasts go through LocalBroadcastManager on App.context, so only receivers
 * registered in this app's process get them.
 */
package io.drasalio.app.controller.addpost.service

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.event.Event
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.model.localizedstring.LocalizedString
import io.drasalio.app.model.model.post.Post
import io.drasalio.app.model.model.post.PostDraft
import okhttp3.MultipartBody

/**
 * The requests of the publish flow: each one sends its call and tells PublishService the outcome
 * by a local broadcast ("IMAGE UPLOAD OK" with "IMAGE URL", "EVENT UPLOAD OK" with "EVENT",
 * "ITEM CREATED"/"ITEM EDITED" with "ITEM", "POST CREATED"/"POST EDITED" with "POST",
 * "POST DELETED", or the step's "... ERROR").
 */
object RequestService {

	/** What the API answers when a post is created. */
	class CreatedPost(val id: String? = null)

	/**
	 * A getter, so each send asks LocalBroadcastManager for its instance anew instead of holding
	 * one.
	 */
	private val broadcaster get() = LocalBroadcastManager.getInstance(App.context)

	private fun send(action: String, build: Intent.() -> Unit = {}) {
		broadcaster.sendBroadcast(Intent(action).apply(build))
	}

	fun apiUploadPicture(body: MultipartBody.Part) {
		// The URL comes from "url", or from "file_url" when "url" is absent. A missing key or a
		// non-primitive value gives null and is reported as an error: {"file_url":"x"} yields OK
		// with x, while {"url":{}} yields an error.
		DrasalioApi.service.upload(body).process(JsonObject::class.java) { response, error ->
			val url = response?.let { it.get("url") ?: it.get("file_url") }?.takeIf { it.isJsonPrimitive }?.asString
			if (error != null || url == null) send("IMAGE UPLOAD ERROR") else send("IMAGE UPLOAD OK") { putExtra("IMAGE URL", url) }
		}
	}

	fun apiCreateEvent(event: Event) {
		// Success needs both no error and a non-null created event, which is what the broadcast
		// carries.
		DrasalioApi.service.postEvent(event).process { created, error ->
			if (error != null || created == null) send("EVENT UPLOAD ERROR") else send("EVENT UPLOAD OK") { putExtra("EVENT", created) }
		}
	}

	fun apiUpdateEvent(event: Event, postDraft: PostDraft?) {
		// An event with no id on the draft ends here with the error broadcast; return send(...)
		// compiles because send returns Unit.
		val eventId = postDraft?.item?.event?.id ?: return send("EVENT UPLOAD ERROR")
		// Setting the id on the caller's event means the success broadcast carries the event with
		// its id, since the answer body is read as Unit.
		event.id = eventId
		DrasalioApi.service.updateEvent(eventId, event).process(Unit::class.java) { _, error ->
			if (error != null) send("EVENT UPLOAD ERROR") else send("EVENT UPLOAD OK") { putExtra("EVENT", event) }
		}
	}

	fun apiCreateItem(item: Item) {
		// Success needs no error and a non-null created item; that returned item is what the
		// broadcast carries.
		DrasalioApi.service.postItem(item).process { created, error ->
			if (error != null || created == null) send("ITEM ERROR") else send("ITEM CREATED") { putExtra("ITEM", created) }
		}
	}

	fun apiUpdateItem(
		item: Item,
		titles: ArrayList<LocalizedString>,
		texts: ArrayList<LocalizedString>,
		imageUrl: String?,
		event: Event?,
		draft: PostDraft
	) {
		// With no item id on the draft, the error goes out and no request is made; otherwise the
		// id is written into the item that is sent and broadcast.
		val itemId = draft.item?.id ?: return send("ITEM ERROR")
		item.id = itemId
		DrasalioApi.service.updateItem(itemId, item).process(Unit::class.java) { _, error ->
			if (error != null) send("ITEM ERROR") else send("ITEM EDITED") { putExtra("ITEM", item) }
		}
	}

	fun apiCreatePost(post: Post) {
		// Unlike the other create calls, a null answer without an error still counts as success.
		DrasalioApi.service.postPost(post).process { created, error ->
			if (error != null) {
				send("POST ERROR")
			} else {
				// created may be null, in which case the post is broadcast with a null id.
				post.id = created?.id
				send("POST CREATED") { putExtra("POST", post) }
			}
		}
	}

	fun apiUpdatePost(post: Post, imageUrl: String?, draft: PostDraft) {
		// With no post id on the draft, "POST ERROR" goes out and no request is made; otherwise
		// the id is written into the post that is sent and broadcast.
		val postId = draft.post?.id ?: return send("POST ERROR")
		post.id = postId
		DrasalioApi.service.updatePost(postId, post).process(Unit::class.java) { _, error ->
			if (error != null) send("POST ERROR") else send("POST EDITED") { putExtra("POST", post) }
		}
	}

	/**
	 * "POST DELETED" carries no extra, so a listener has to keep the id it asked to delete.
	 */
	fun apiDeletePost(postId: String) {
		DrasalioApi.service.deletePost(postId).process(Unit::class.java) { _, error ->
			if (error != null) send("POST ERROR") else send("POST DELETED")
		}
	}
}
