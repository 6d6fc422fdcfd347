/*
 * Converts parsed newsfeed JSON models into view items for display. Each public entry point first
 * stores the given ModuleFactory in the shared moduleFactory field. It then sends every item
 * through getViewItem, which matches the item's user data by id and builds module interactors
 * through prepareModules. Next it checks the primary content's prerequisites against
 * supportedModules to choose primary or fallback content, and turns that content's components into
 * ComponentViewItems with prepareViews. Finally, getTemplateViewItemByTemplateIdAndETag swaps the
 * generic NewsfeedViewItem for a subclass picked by template id and eTag.
 */
package io.drasalio.app.mvvm.newsfeed.models

import io.drasalio.app.mvvm.newsfeed.jsonmodels.Component
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Fallback
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Item
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Module
import io.drasalio.app.mvvm.newsfeed.jsonmodels.NewsfeedItem
import io.drasalio.app.mvvm.newsfeed.jsonmodels.NewsfeedList
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Primary
import io.drasalio.app.mvvm.newsfeed.jsonmodels.UserItem
import io.drasalio.app.mvvm.newsfeed.modules.ActionInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.AuthorInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.CommentsInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.EventInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.LikesInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.ModuleFactory
import io.drasalio.app.mvvm.newsfeed.modules.ModuleInteractor
import io.drasalio.app.mvvm.newsfeed.modules.PollInteractorImpl
import io.drasalio.app.mvvm.newsfeed.viewitems.ComponentViewItem
import io.drasalio.app.mvvm.newsfeed.viewitems.DynamicViewItem
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedViewItem
import io.drasalio.app.mvvm.newsfeed.viewitems.TemplateAnnouncementViewItem1
import io.drasalio.app.mvvm.newsfeed.viewitems.TemplateAnnouncementViewItem2
import io.drasalio.app.mvvm.newsfeed.viewitems.TemplateEventViewItem1
import io.drasalio.app.mvvm.newsfeed.viewitems.TemplateFallbackViewItem1

object NewsfeedTransformMap {

    /**
     * Each public entry point overwrites this before any conversion, and prepareModules reads it.
     * Because this is a singleton object, the factory from the most recent call is the one used,
     * and reaching prepareModules before either entry point has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var moduleFactory: ModuleFactory

    // Module
    const val MODULE_ACTION = "actions"
    /**
     * These strings are matched against Module.type in prepareModules and become the keys of the
     * interactor map that prepareViews reads from.
     */
    const val MODULE_AUTHOR = "author"
    const val MODULE_COMMENTS = "comments"
    const val MODULE_POLL = "poll"
    const val MODULE_EVENT = "event"
    const val MODULE_LIKES = "likes"

    // Component
    const val COMPOSITE_FOOTER_V1 = "composite/footer:v1"
    /**
     * Matched against Component.type in prepareViews, where a component whose type is not handled
     * there produces no view item at all.
     */
    const val POLL_POLL_V1 = "poll/poll:v1"
    const val EVENT_JOIN_V1 = "event/join_button:v1"
    const val DATETIME_DATETIME_V1 = "datetime/datetime:v1"
    const val TEXT_V1 = "text/text:v1"
    const val TEXT_ADDRESS_V1 = "text/address:v1"
    const val TEXT_HEADER_V1 = "text/header:v1"
    const val IMAGE_HEADER_V1 = "image/header:v1"
    const val PRICE_PRICE_V1 = "price/price:v1"
    const val DATETIME_DATERANGE_V1 = "datetime/daterange:v1"
    const val EVENT_HEADER_PARTICIPANTS_V1 = "event/header_with_participants:v1"

    // Template
    const val EVENT_TEMPLATE_ID = "ace9885f-b26a-4b06-8de3-d601ea560d05"
    /**
     * Compared with the content's templateId to pick the view item subclass, and any id not listed
     * here yields a DynamicViewItem.
     */
    const val FALLBACK_TEMPLATE_ID = "9115d183-a5e4-4bc9-9720-1dde2cac34d2"
    const val ANNOUNCEMENT_TEMPLATE_ID = "8fd504d2-b91c-4c6d-b7c6-181896a00bcb"

    // ETag
    const val ANNOUNCEMENT_ETAG_1 = "dae302011a20d4738d05614e83343731"
    /**
     * Only under ANNOUNCEMENT_TEMPLATE_ID does the eTag matter: this value selects
     * TemplateAnnouncementViewItem2, and any other value, including ANNOUNCEMENT_ETAG_1, selects
     * TemplateAnnouncementViewItem1.
     */
    const val ANNOUNCEMENT_ETAG_2 = "e9ccc58ea8b43e0d7849d01471e5487d"

    /**
     * Primary content is used only when every one of its prerequisites appears here; for example,
     * prerequisites ["text/text:v1", "video/video:v1"] fail on the second entry and switch the
     * item to its fallback content.
     */
    private val supportedModules = arrayOf(
        DATETIME_DATERANGE_V1,
        EVENT_HEADER_PARTICIPANTS_V1,
        DATETIME_DATETIME_V1,
        EVENT_JOIN_V1,
        TEXT_V1,
        TEXT_HEADER_V1,
        TEXT_ADDRESS_V1,
        PRICE_PRICE_V1,
        POLL_POLL_V1,
        COMPOSITE_FOOTER_V1,
        IMAGE_HEADER_V1
    )

    /**
     * Converts one item using its own single userItem, and returns null when item.item is null.
     */
    fun getNewsfeedViewItem(
        item: NewsfeedItem,
        moduleFactory: ModuleFactory
    ): NewsfeedViewItem? {
        this.moduleFactory = moduleFactory
        return getViewItem(item.item, item.userItem)
    }

    /**
     * Produces one entry per feed item in feed order, keeping null entries, and returns an empty
     * list when feed.items is null.
     */
    fun getNewsfeedListViewItems(
        feed: NewsfeedList,
        moduleFactory: ModuleFactory
    ): ArrayList<NewsfeedViewItem?> {
        val list: ArrayList<NewsfeedViewItem?> = arrayListOf()

        this.moduleFactory = moduleFactory

        feed.items?.forEach {
            list.add(getViewItem(it, feed.userItems))
        }
        return list
    }

    /**
     * Interactors are built once, before the content is chosen, so primary and fallback content
     * share the same map. A null module list leaves the map null, and getPrimary and getFallback
     * then throw at itemModules!!, so an item that reaches either branch must carry modules.
     */
    private fun getViewItem(
        item: Item?,
        userItem: UserItem? = null
    ): NewsfeedViewItem? {
        var isSupportedModule = true

        item ?: return null

        val moduleInteractors = if (item.module == null) null else
            prepareModules(item.module, userItem?.modules)

        // Any unsupported prerequisite switches the item to its fallback content
        if (item.content?.primary == null) isSupportedModule = false
        // The loop does not stop at the first unsupported prerequisite; the flag just stays false.
        // A null or empty prerequisites list leaves the item supported as long as primary exists.
        item.content?.primary?.prerequisities?.forEach {
            if (!supportedModules.contains(it))
                isSupportedModule = false
        }

        return if (!isSupportedModule) {
            // On this path content.fallback, its components, templateId and eTag, and item.id must
            // all be non-null, otherwise a NullPointerException is thrown.
            val fallbackViewItem = getFallback(item.content?.fallback!!, moduleInteractors, item.id!!)
            getTemplateViewItemByTemplateIdAndETag(
                item.content?.fallback?.templateId!!,
                item.content?.fallback?.eTag!!,
                fallbackViewItem
            )
        } else {
            // The primary path needs the same non-null fields, read from primary instead of
            // fallback.
            val primaryViewItem = getPrimary(item.content?.primary!!, moduleInteractors, item.id!!)
            getTemplateViewItemByTemplateIdAndETag(
                item.content?.primary?.templateId!!,
                item.content?.primary?.eTag!!,
                primaryViewItem
            )
        }
    }

    /**
     * Scans userItems linearly and stops at the first one whose id equals the item's id, so later
     * duplicates are ignored.
     */
    private fun getViewItem(
        item: Item?,
        userItems: List<UserItem>? = null
    ): NewsfeedViewItem? {
        item ?: return null
        userItems?.forEach {
            if (it.id == item.id)
                return getViewItem(item, it)
        }
        // No user item belongs to this item
        return getViewItem(item, null as UserItem?)
    }

    /**
     * Wraps the chosen components with the item's id and its whole interactor map, and getFallback
     * below does the same for fallback content.
     */
    private fun getPrimary(
        primary: Primary,
        itemModules: Map<String,
                ModuleInteractor>?,
        id: String
    ): NewsfeedViewItem {
        return NewsfeedViewItem(
            id,
            prepareViews(primary.components!!, itemModules, id),
            itemModules!!
        )
    }
    private fun getFallback(
        fallback: Fallback,
        itemModules: Map<String,
                ModuleInteractor>?,
        id: String
    ): NewsfeedViewItem {
        return NewsfeedViewItem(
            id,
            prepareViews(fallback.components!!, itemModules, id),
            itemModules!!
        )
    }



    /**
     * Builds at most one interactor per module type for the six known types, keyed by that type,
     * and silently skips any other type. A later module with the same type overwrites the earlier
     * one.
     */
    private fun prepareModules(
        modules: List<Module>,
        userModules: List<Module>?
    ): Map<String, ModuleInteractor> {
        val map: MutableMap<String, ModuleInteractor> = mutableMapOf()

        modules.forEach { module ->
            var curModule: Module? = null
            // The loop does not break, so if several user modules name this type, the last one is
            // passed to the factory.
            userModules?.forEach {
                if (it.module == module.type) {
                    curModule = it
                }
            }
            when (module.type) {
                MODULE_AUTHOR -> {
                    // A null result from the factory skips only this module, because
                    // return@forEach moves on to the next one. A non-null result of another class
                    // makes the cast throw ClassCastException.
                    map[module.type!!] = (moduleFactory.createInteractorByName(module,
                        curModule) ?: return@forEach) as AuthorInteractorImpl
                }
                MODULE_ACTION -> {
                    map[module.type!!] = (moduleFactory.createInteractorByName(module,
                        curModule) ?: return@forEach) as ActionInteractorImpl
                }
                MODULE_LIKES -> {
                    map[module.type!!] = (moduleFactory.createInteractorByName(module,
                        curModule) ?: return@forEach) as LikesInteractorImpl
                }
                MODULE_COMMENTS -> {
                    map[module.type!!] = (moduleFactory.createInteractorByName(module,
                        curModule) ?: return@forEach) as CommentsInteractorImpl
                }
                MODULE_POLL -> {
                    map[module.type!!] = (moduleFactory.createInteractorByName(module,
                        curModule) ?: return@forEach) as PollInteractorImpl
                }
                MODULE_EVENT -> {
                    map[module.type!!] = (moduleFactory.createInteractorByName(module,
                        curModule) ?: return@forEach) as EventInteractorImpl
                }
            }
        }
        return map
    }

    /**
     * Component types that are not handled below are dropped, so the returned list can be shorter
     * than components.
     */
    private fun prepareViews(
        components: List<Component>,
        itemModules: Map<String, ModuleInteractor>?,
        itemId: String
    ): List<ComponentViewItem> {
        val list: ArrayList<ComponentViewItem> = arrayListOf()

        components.forEach {
            // Each component gets a fresh map holding only the interactors it uses, rather than
            // the item's whole map.
            val map: HashMap<String, ModuleInteractor> = HashMap()
            when (it.type) {
                COMPOSITE_FOOTER_V1 -> {
                    // Casting a missing entry to the non-null ModuleInteractor throws, so a footer
                    // needs the likes, comments and author modules. After the safe call,
                    // itemModules is smart-cast to non-null for the next two lines.
                    map[MODULE_LIKES] = itemModules?.get(MODULE_LIKES) as ModuleInteractor
                    map[MODULE_COMMENTS] = itemModules[MODULE_COMMENTS] as ModuleInteractor
                    map[MODULE_AUTHOR] = itemModules[MODULE_AUTHOR] as ModuleInteractor
                    list.add(
                        ComponentViewItem(
                            it.data!!,
                            it.type!!,
                            map,
                            itemId
                        )
                    )
                }
                POLL_POLL_V1 -> {
                    map[MODULE_POLL] = itemModules?.get(MODULE_POLL) as ModuleInteractor
                    list.add(
                        ComponentViewItem(
                            it.data!!,
                            it.type!!,
                            map,
                            itemId
                        )
                    )
                }
                DATETIME_DATERANGE_V1 -> {
                    map[MODULE_EVENT] = itemModules?.get(MODULE_EVENT) as ModuleInteractor
                    list.add(
                        ComponentViewItem(
                            it.data!!,
                            it.type!!,
                            map,
                            itemId
                        )
                    )
                }
                EVENT_HEADER_PARTICIPANTS_V1,
                EVENT_JOIN_V1 -> {
                    map[MODULE_EVENT] = itemModules?.get(MODULE_EVENT) as ModuleInteractor
                    list.add(
                        ComponentViewItem(
                            it.data!!,
                            it.type!!,
                            map,
                            itemId
                        )
                    )
                }
                // These components take no interactors, so they get a null map instead of an empty
                // one.
                DATETIME_DATETIME_V1,
                TEXT_V1,
                TEXT_HEADER_V1,
                TEXT_ADDRESS_V1,
                PRICE_PRICE_V1,
                IMAGE_HEADER_V1 -> {
                    list.add(
                        ComponentViewItem(
                            it.data!!,
                            it.type!!,
                            null,
                            itemId
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Copies the id, components and modules into the chosen subclass. The template id decides the
     * class, and the eTag is consulted only for announcements.
     */
    private fun getTemplateViewItemByTemplateIdAndETag(
        templateId: String,
        eTag: String,
        item: NewsfeedViewItem
    ): NewsfeedViewItem {
        return when(templateId) {
            FALLBACK_TEMPLATE_ID -> {
                TemplateFallbackViewItem1(
                    item.id,
                    item.componentsViewItems,
                    item.modules
                )
            }
            ANNOUNCEMENT_TEMPLATE_ID -> {
                if (eTag == ANNOUNCEMENT_ETAG_2)
                    TemplateAnnouncementViewItem2(
                        item.id,
                        item.componentsViewItems,
                        item.modules
                    )
                else
                    TemplateAnnouncementViewItem1(
                        item.id,
                        item.componentsViewItems,
                        item.modules
                    )
            }
            EVENT_TEMPLATE_ID -> {
                TemplateEventViewItem1(
                    item.id,
                    item.componentsViewItems,
                    item.modules
                )
            }
            else -> {
                // The explicit return leaves the function directly, which gives the same result as
                // the value of the when expression.
                return DynamicViewItem(
                    item.id,
                    item.componentsViewItems,
                    item.modules
                )
            }
        }
    }
}
