package io.drasalio.app.controller.addpost.service

import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.model.localizedstring.LocalizedString
import io.drasalio.app.model.model.post.Post
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.LocaleManager

object PostService {
    private val mRequestService: RequestService

    init {
        mRequestService = RequestService
    }

    fun resolvePost(item: Item?, imageUrl: String?, draft: PostDraft?) {
        val author = User(id = User.current!!.id)
        val itemsToSend: ArrayList<Item>?
        val kind: Int
        // The post type follows the item: 0 with no item and 1 with one. Only the item's id is
        // sent, and that id must be non-null.
        if (item == null) {
            kind = 0
            itemsToSend = null
        } else {
            kind = 1
            itemsToSend = ArrayList(listOf(Item(id = item.id!!)))
        }
        val buildings = ArrayList(listOf(Building(id = Building.current!!.id)))
        val titles = ArrayList(listOf(LocalizedString(lang = LocaleManager.appLocale.language, value = draft!!.title!!)))
        val texts = ArrayList(listOf(LocalizedString(lang = LocaleManager.appLocale.language, value = draft.text!!)))

        val post = Post(
                author = author,
                type = kind,
                items = itemsToSend,
                buildings = buildings,
                title = titles,
                text = texts,
                image = imageUrl
        )

        // Comments follow the current building's setting and default to false when there is no
        // current building.
        post.commentsEnabled = Building.current?.commentsEnabled ?: false

        // The post is updated only when the draft carries a post with both an id and an author.
        // That post keeps its original author, not the current user.
        if (draft.post != null && draft.post!!.id != null && draft.post!!.author != null) {
            post.author = User(id = draft.post!!.author!!.id)
            mRequestService.apiUpdatePost(post, imageUrl, draft)
        } else {
            mRequestService.apiCreatePost(post)
        }
    }

    /**
     * PublishService's receiver reacts to a "POST DELETED" broadcast by finishing the activity
     * with return_to_root set.
     */
    fun deletePost(postId: String) {
        mRequestService.apiDeletePost(postId)
    }
}
