/*
 * Shows a newsfeed in a RecyclerView, where each kind of item gets its own holder and layout.
 * Callers change the feed through setItems, setCreatedItem, deleteItem and replaceItem. Each of
 * these edits the private oldList and then hands a fresh copy to an AsyncListDiffer, which works
 * out row changes off the main thread. getItemViewType, onCreateViewHolder and onBindViewHolder
 * all branch on the same item and holder classes, so adding a new kind means changing all three.
 * Clicks come back through NewsfeedItemListener and are passed to the fragment as a Bundle.
 */
package io.drasalio.app.mvvm.newsfeed.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.GlideRequest
import io.drasalio.app.model.utilities.GlideRequests
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.app.mvvm.newsfeed.view.viewholders.BaseViewHolder
import io.drasalio.app.mvvm.newsfeed.view.viewholders.DynamicViewHolder
import io.drasalio.app.mvvm.newsfeed.view.viewholders.NewsfeedItemListener
import io.drasalio.app.mvvm.newsfeed.view.viewholders.TemplateAnnouncementViewHolder1
import io.drasalio.app.mvvm.newsfeed.view.viewholders.TemplateAnnouncementViewHolder2
import io.drasalio.app.mvvm.newsfeed.view.viewholders.TemplateEventViewHolder1
import io.drasalio.app.mvvm.newsfeed.view.viewholders.TemplateFallbackViewHolder1
import io.drasalio.app.mvvm.newsfeed.viewitems.DynamicViewItem
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedContentManager
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedDynamicLayoutFactory
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedViewItem
import io.drasalio.app.mvvm.newsfeed.viewitems.TemplateAnnouncementViewItem1
import io.drasalio.app.mvvm.newsfeed.viewitems.TemplateAnnouncementViewItem2
import io.drasalio.app.mvvm.newsfeed.viewitems.TemplateEventViewItem1
import io.drasalio.app.mvvm.newsfeed.viewitems.TemplateFallbackViewItem1
import io.drasalio.drasalio2.R

/**
 * View-type ids returned by getItemViewType and matched in onCreateViewHolder; each must be
 * distinct, since two kinds sharing an id would get the wrong holder.
 */
const val DYNAMIC_ITEM = 1

/**
 * The template ids are not in name order: announcement 2 is 5 while event 1 is 4, so match on the
 * constant names, never on their order.
 */
const val TEMPLATE_FALLBACK_ITEM_1 = 2
const val TEMPLATE_ANNOUNCEMENT_ITEM_1 = 3
const val TEMPLATE_EVENT_ITEM_1 = 4
const val TEMPLATE_ANNOUNCEMENT_ITEM_2 = 5

class NewsfeedAdapter(
        private val context: Context,
        val fragment: Newsfeed2Fragment
) : RecyclerView.Adapter<BaseViewHolder<*>>(), NewsfeedItemListener {

    /**
     * One layout factory is created per adapter and shared by every DynamicViewHolder it creates.
     */
    private val layoutFactory: NewsfeedDynamicLayoutFactory =
            NewsfeedDynamicLayoutFactory()
    /**
     * Shared by the dynamic, announcement and event holders, but not by the fallback holder.
     */
    private val contentManager: NewsfeedContentManager = NewsfeedContentManager()

    /**
     * The adapter's own copy of the feed. Every mutating method edits it and submits a new list
     * built from it, so it must match the order the differ shows once a diff has landed.
     */
    private val oldList = ArrayList<NewsfeedViewItem>()

    private val glide: GlideRequests by lazy {
        GlideApp.with(context)
    }

    /**
     * Built on first use, which is the first holder creation, and then shared by every holder.
     * Each image load uses centre-crop, a cross-fade and the placeholder.
     */
    private val glideRequest: GlideRequest<*> by lazy {
        glide.asDrawable()
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(context)
    }

    /**
     * Identity is the item id and contents are compared with equals, so an item whose id is
     * unchanged but whose equals differs is rebound in place rather than moved.
     */
    private val diffCallback: DiffUtil.ItemCallback<NewsfeedViewItem> =
            DCallback()

    // region Class variables

    private val items: AsyncListDiffer<NewsfeedViewItem> =
            AsyncListDiffer(this, diffCallback)

    // endregion
    // region Public functions

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseViewHolder<*> =
            when (viewType) {
                // Each branch inflates its layout without attaching it to the parent; RecyclerView
                // does the attaching itself.
                DYNAMIC_ITEM -> {
                    DynamicViewHolder(
                            view = LayoutInflater.from(parent.context)
                                    .inflate(
                                            R.layout.layout_dynamic_container,
                                            parent,
                                            false
                                    ),
                            listener = this,
                            layoutFactory = layoutFactory,
                            contentManager = contentManager,
                            glideRequest = glideRequest,
                            fragment = fragment
                    )
                }

                // The fallback holder gets no content manager, unlike the other template holders.
                TEMPLATE_FALLBACK_ITEM_1 -> {
                    TemplateFallbackViewHolder1(
                            view = LayoutInflater.from(parent.context)
                                    .inflate(
                                            R.layout.layout_template_fallback_1,
                                            parent,
                                            false
                                    ),
                            listener = this,
                            glideRequest = glideRequest,
                            fragment = fragment
                    )
                }

                TEMPLATE_ANNOUNCEMENT_ITEM_1 -> {
                    TemplateAnnouncementViewHolder1(
                            view = LayoutInflater.from(parent.context)
                                    .inflate(
                                            R.layout.layout_template_announcement_1,
                                            parent,
                                            false
                                    ),
                            listener = this,
                            contentManager = contentManager,
                            glideRequest = glideRequest,
                            fragment = fragment
                    )
                }

                TEMPLATE_ANNOUNCEMENT_ITEM_2 -> {
                    TemplateAnnouncementViewHolder2(
                            view = LayoutInflater.from(parent.context)
                                    .inflate(
                                            R.layout.layout_template_announcement_2,
                                            parent,
                                            false
                                    ),
                            listener = this,
                            contentManager = contentManager,
                            glideRequest = glideRequest,
                            fragment = fragment
                    )
                }

                TEMPLATE_EVENT_ITEM_1 -> {
                    TemplateEventViewHolder1(
                            view = LayoutInflater.from(parent.context)
                                    .inflate(
                                            R.layout.layout_template_event_1,
                                            parent,
                                            false
                                    ),
                            listener = this,
                            contentManager = contentManager,
                            glideRequest = glideRequest,
                            fragment = fragment
                    )
                }

                else -> throw IllegalArgumentException("Invalid view type")
            }

    /**
     * Relies on getItemViewType having picked the holder class from the same item, so each cast
     * matches. If the list changes between the two calls, a cast can throw ClassCastException.
     */
    override fun onBindViewHolder(
            holder: BaseViewHolder<*>,
            position: Int
    ) {
        // Reads the differ's list, not oldList, because that is the list whose positions
        // RecyclerView was told about.
        val item = items.currentList[position]

        when (holder) {
            is DynamicViewHolder -> {
                holder.bind(item as DynamicViewItem)
            }

            is TemplateFallbackViewHolder1 -> {
                holder.bind(item as TemplateFallbackViewItem1)
            }

            is TemplateAnnouncementViewHolder1 -> {
                holder.bind(item as TemplateAnnouncementViewItem1)
            }

            is TemplateAnnouncementViewHolder2 -> {
                holder.bind(item as TemplateAnnouncementViewItem2)
            }

            is TemplateEventViewHolder1 -> {
                holder.bind(item as TemplateEventViewItem1)
            }

            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * The count comes from the differ, so it changes only after a submitted diff has been applied.
     */
    override fun getItemCount(): Int = items.currentList.size

    /**
     * Appends newItems to the existing feed unless shouldClear is set. For example, with oldList
     * [A,B], newItems [C] and shouldClear false, the list submitted is [A,B,C]; with shouldClear
     * true it is [C].
     */
    fun setItems(
            newItems: List<NewsfeedViewItem>,
            shouldClear: Boolean
    ) {
        if (shouldClear) {
            // Empties the differ's list at once, which announces removal of every old row; if
            // shouldClear is set on an empty list nothing is reported.
            items.submitList(null)
            oldList.clear()
        }
        oldList.addAll(newItems)

        // A new list instance is needed because AsyncListDiffer ignores a submit of the list
        // object it already holds.
        val listToSubmit = ArrayList<NewsfeedViewItem>()
        listToSubmit.addAll(oldList)
        items.submitList(listToSubmit)
    }

    /**
     * Puts the new item at the top, so every existing item moves down one place. For example,
     * [A,B] becomes [C,A,B], and a stored position of 0 now points at C.
     */
    fun setCreatedItem(createdItem: NewsfeedViewItem) {
        val listToSubmit = ArrayList<NewsfeedViewItem>()
        listToSubmit.add(createdItem)
        listToSubmit.addAll(oldList)
        oldList.clear()
        oldList.addAll(listToSubmit)
        items.submitList(listToSubmit)
        // Also asks for a full rebind on top of the differ's own update.
        notifyDataSetChanged()
    }

    /**
     * Negative positions are ignored, such as RecyclerView.NO_POSITION, which is -1. A position at
     * or past the end of oldList throws IndexOutOfBoundsException.
     */
    fun deleteItem(position: Int) {
        if (position < 0)
            return

        oldList.removeAt(position)
        // Submit a copy so later changes to oldList don't alter the differ's current list
        items.submitList(ArrayList(oldList))
    }

    /**
     * A null item leaves the feed unchanged. lastPositionClicked indexes oldList and must be
     * within its bounds, or the assignment throws.
     */
    fun replaceItem(
            item: NewsfeedViewItem?,
            lastPositionClicked: Int
    ) {
        item ?: return

        val listToSubmit = ArrayList<NewsfeedViewItem>()
        listToSubmit.addAll(oldList)
        // Overwrites the item in place instead of inserting it, so the feed length stays the same.
        // The differ then treats this as a change if the ids match, or as a remove and insert if
        // they do not.
        listToSubmit[lastPositionClicked] = item

        oldList.clear()
        oldList.addAll(listToSubmit)
        items.submitList(listToSubmit)
    }

    /**
     * Maps each item subclass to its view-type constant. Any other NewsfeedViewItem subclass
     * throws here before a holder is ever created.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items.currentList[position]) {
            is DynamicViewItem -> {
                DYNAMIC_ITEM
            }

            is TemplateFallbackViewItem1 -> {
                TEMPLATE_FALLBACK_ITEM_1
            }

            is TemplateAnnouncementViewItem1 -> {
                TEMPLATE_ANNOUNCEMENT_ITEM_1
            }

            is TemplateAnnouncementViewItem2 -> {
                TEMPLATE_ANNOUNCEMENT_ITEM_2
            }

            is TemplateEventViewItem1 -> {
                TEMPLATE_EVENT_ITEM_1
            }

            else -> {
                throw IllegalArgumentException("Invalid type of data $position")
            }
        }
    }

    // endregion
    // region Implemented interfaces

    override fun onItemClicked(position: Int) {
        // The Bundle carries the item id, which may be null, along with the view type and the
        // adapter position. The detail screen reads it under the keys item_id, viewtype and
        // position.
        val clickedItem: NewsfeedViewItem? = items.currentList[position]
        val bundle = bundleOf(
                "item_id" to clickedItem?.id,
                "viewtype" to getItemViewType(position),
                "position" to position
        )
        fragment.navigateToDetails(bundle)
    }



    // endregion

    private class DCallback : DiffUtil.ItemCallback<NewsfeedViewItem>() {
        /**
         * Two items count as the same row when their ids are equal, so duplicate ids in one list
         * make row tracking unreliable.
         */
        override fun areItemsTheSame(
                oldItem: NewsfeedViewItem,
                newItem: NewsfeedViewItem
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
                oldItem: NewsfeedViewItem,
                newItem: NewsfeedViewItem
        ): Boolean = oldItem == newItem
    }
}
