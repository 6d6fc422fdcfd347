/*
 * Turns an add-post draft into an item request. resolveItem maps the post type to an item type, an
 * action number and a category, then either broadcasts a local "NO ITEM" intent or builds an Item
 * from the current user and building and the draft's title and text. A draft whose existing item
 * has both an id and an author goes out as an update through RequestService; any other draft goes
 * out as a create. The broadcaster and request service are set once in init.
 */
package io.drasalio.app.controller.addpost.service

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.enums.AddPostType.*
import io.drasalio.app.model.enums.ItemCategory
import io.drasalio.app.model.enums.ItemType
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.event.Event
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.model.localizedstring.LocalizedString
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.LocaleManager

object ItemService {
    private val mBroadcaster: LocalBroadcastManager
    private val mRequestService: RequestService

    init {
        mBroadcaster = LocalBroadcastManager.getInstance(App.context)
        mRequestService = RequestService
    }

    /**
     * A null type falls to the final else branch and is handled like SHARING. For a type that maps
     * to no item, draft is never read and may be null; otherwise the !! on draft, its title or
     * text, User.current, Building.current or a non-null event's id throws NullPointerException.
     */
    fun resolveItem(imageUrl: String?, event: Event?, draft: PostDraft?, type: AddPostType?) {
        // A null item type means the post needs no item
        val itemType: ItemType?
        var kind: Int
        var category: Int

        when (type) {
            SPACE, KNOWLEDGE, FOOD, EQUIPMENT, SHARING -> {
                itemType = ItemType.SHARING
                kind = 0
                category = ItemCategory.YOUR_SHARING
            }

            OFFER, QUESTION, TIP -> {
                kind = 0
                category = ItemCategory.YOUR_SHARING
                // The inner else cannot be reached, since the outer branch admits only these three
                // types; it keeps the when exhaustive so the val is assigned.
                itemType = when (type) {
                    OFFER -> ItemType.OFFER
                    QUESTION -> ItemType.QUESTION
                    TIP -> ItemType.TIP
                    else -> throw IllegalStateException()
                }
            }

            SPORT, EDUCATION, LEISURE -> {
                itemType = ItemType.EVENT
                // Event types are the only ones sent with action 2; every other item uses 0.
                kind = 2
                category = ItemCategory.YOUR_SHARING
                // Category starts at YOUR_SHARING and is replaced per type; for SPORT the final value is SPORT.
                when (type) {
                    SPORT -> category = ItemCategory.SPORT
                    EDUCATION -> category = ItemCategory.EDUCATION
                    LEISURE -> category = ItemCategory.LEISURE
                    else -> {
                    }
                }
            }

            CARPOOL -> {
                itemType = ItemType.CARPOOL
                kind = 0
                category = ItemCategory.TRANSPORTATION
            }

            // Announcements and polls produce no item, so no request is made for them.
            GENERAL_ANNOUNCEMENT, POLL -> {
                kind = 0
                category = 0
                itemType = null
            }

            else -> {
                itemType = ItemType.SHARING
                kind = 0
                category = ItemCategory.YOUR_SHARING
            }
        }

        if (itemType == null) {
            // Receivers registered for this action learn that no item request follows.
            mBroadcaster.sendBroadcast(Intent("NO ITEM"))
        } else {
            val author = User(id = User.current!!.id)
            val buildings = ArrayList(listOf(Building(id = Building.current!!.id)))
            // Title and text each become a one-entry list tagged with the app locale's language
            // code.
            val titles = ArrayList(listOf(LocalizedString(lang = LocaleManager.appLocale.language, value = draft!!.title!!)))
            val texts = ArrayList(listOf(LocalizedString(lang = LocaleManager.appLocale.language, value = draft.text!!)))

            val eventToSend: Event?
            if (event == null) {
                eventToSend = null
            } else {
                // Only the event's id is carried, in a new Event.
                eventToSend = Event(id = event.id!!)
            }

            val item = Item(
                    author = author,
                    type = itemType,
                    action = kind,
                    category = category,
                    buildings = buildings,
                    title = titles,
                    text = texts,
                    image = imageUrl,
                    event = eventToSend,
                    from = draft.fromAddress,
                    to = draft.toAddress
            )

            // For an existing item the author is replaced by that item's author, so an update
            // keeps the original author rather than the current user. The update receives the
            // caller's event, not the id-only copy.
            if (draft.item != null && draft.item!!.id != null && draft.item!!.author != null) {
                item.author = User(id = draft.item!!.author!!.id)
                mRequestService.apiUpdateItem(item, titles, texts, imageUrl, event, draft)
            } else {
                // New drafts are created with the current user as author.
                mRequestService.apiCreateItem(item)
            }
        }
    }
}
