/*
 * Shows one Item passed in the fragment arguments, filling its title, category, date, text, author
 * and a hero image, which is the item image or a static map for carpool routes. Users allowed to
 * edit get a menu that opens an edit-or-delete dialog. Editing copies the item into a PostDraft
 * and opens AddPostActivity for a result, after which onActivityResult either goes back or swaps
 * in the returned item and redraws. Deleting shows a progress dialog, and the "POST DELETED" or
 * "POST ERROR" local broadcast closes it and shows a toast.
 */
package io.drasalio.app.controller.items

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.controller.addpost.AddPostActivity
import io.drasalio.app.controller.addpost.service.PostService
import io.drasalio.app.controller.user.service.UserService
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.ActionType
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.enums.EventRepeat
import io.drasalio.app.model.enums.ItemCategory
import io.drasalio.app.model.enums.ItemType
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.DialogChoice
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.app.model.utilities.setChoices
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.string
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import kotlinx.android.synthetic.main.fragment_item_detail.*

import java.util.Calendar

class ItemDetailFragment : NoLogoFragment() {
    /**
     * Set in onAttach and cleared in onDetach, so every activity!! below assumes the fragment is
     * still attached.
     */
    internal var activity: BaseActivity? = null
    /**
     * Read from the arguments in onCreate and replaced after a successful edit; updateView and
     * editItem throw if it is still null.
     */
    internal var item: Item? = null
    /**
     * Kept so messageReceiver can dismiss the dialog opened by deleteItem; null when no delete is
     * pending.
     */
    private var progressDialog: ProgressDialogWrapper? = null
    private val broadcaster: LocalBroadcastManager = LocalBroadcastManager.getInstance(App.context)
    override fun onStart() {
        super.onStart()
        // One receiver is registered for both actions, and onStop removes it for both at once, so
        // results are handled only between onStart and onStop.
        broadcaster.registerReceiver(
                messageReceiver, IntentFilter("POST DELETED"))
        broadcaster.registerReceiver(
                messageReceiver, IntentFilter("POST ERROR"))
    }

    override fun onStop() {
        super.onStop()
        broadcaster.unregisterReceiver(messageReceiver)
    }

    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The dialog is closed and forgotten before the action is checked, so either broadcast
            // ends the pending delete.
            progressDialog?.dismiss()
            progressDialog = null
            when (intent.action) {
                "POST DELETED" -> {
                    Toast.makeText(activity, R.string.label_success, Toast.LENGTH_SHORT).show()
                }
                "POST ERROR" -> {
                    Toast.makeText(activity, R.string.error_server_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the item stays null and the view setup that follows fails.
        arguments?.let {
            item = it.getParcelable(ARG_ITEM)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking starts only for an item with an id, while onPause ends it in every case.
        item?.id?.let { id ->
            val data = AnalyticsData().itemId(id)
            Analytics.startTracking(AnalyticsScreen.ITEM_DETAIL, data)
        }
        val toolbar = hostToolbar
        toolbar.configuration = getConfigByType()
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.ITEM_DETAIL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to the edit request started by editItem; a cancelled edit leaves the item
        // unchanged.
        if (requestCode == EDIT_ITEM_REQUEST && resultCode == Activity.RESULT_OK) {
            // A true "return_to_root" extra leaves this screen; otherwise the extras must carry
            // the edited item under "result_item".
            var shouldReturnToRoot = data!!.getBooleanExtra("return_to_root", false)
            if (shouldReturnToRoot) {
                activity!!.onBackPressed()
            } else {
                item = data.extras!!.getParcelable<Item>("result_item")
                updateView(view!!)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_item_detail, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view references used by updateView need this inflated layout, so it cannot
        // run earlier.
        updateView(view)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a BaseActivity.
        activity = context as BaseActivity
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The edit menu is added only when the item's first post has an id and the current user
        // may edit it; an item with no posts gets an empty menu.
        menu.clear()

        val postId = item?.posts?.getOrNull(0)?.id
        if (postId != null) {
            val user = User.current
            val canEdit = Utilities.canUserEditItem(user, item?.author, item?.category)
            if (canEdit) {
                inflater.inflate(R.menu.item_detail, menu)
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.button_edit) {
            openEditActionsDialog()
            return true
        } else {
            return super.onOptionsItemSelected(menuItem)
        }
    }

    private fun openEditActionsDialog() {
        MaterialAlertDialogBuilder(context!!)
                .setNegativeButton(R.string.button_cancel, null)
                .setChoices(
                        DialogChoice(string(R.string.button_edit), { editItem() }, ItemDetailFragmentOpenEditActionsDialogClosure2),
                        DialogChoice(string(R.string.button_delete), { deleteItem() })
                )
                .show()
    }

    private fun deleteItem() {
        // Deletes by the first post's id and does nothing without one; the outcome arrives later
        // as a broadcast, not as a return value.
        val postId = item?.posts?.getOrNull(0)?.id ?: return
        progressDialog = activity!!.showProgressDialog()
        PostService.deletePost(postId)
    }

    private fun editItem() {
        // This local copy shadows the property, and the draft stores the same object through
        // this.item.
        val item = item!!
        val addPostType = Utilities.getAddPostType(item.category)

        val postDraft = PostDraft()
        postDraft.item = this.item

        postDraft.title = Localization.getString(item.title)
        postDraft.text = Localization.getString(item.text)
        postDraft.imageUrl = item.image

        // End date is start plus duration in seconds: a 10:00 start with duration 5400 gives
        // 11:30.
        item.event?.let { event ->
            val calendar = Calendar.getInstance()
            // Throws if the event has no start date.
            calendar.time = event.startDate!!
            postDraft.startDate = calendar.time
            calendar.add(Calendar.SECOND, event.duration.toInt())
            postDraft.endDate = calendar.time
            // NEVER is the default, so a pattern outside the five below, such as weekly with
            // INTERVAL=3, stays NEVER.
            postDraft.repeat = EventRepeat.NEVER
            event.recurrencePattern?.let { recurrence ->
                when (recurrence) {
                    "RRULE:FREQ=YEARLY;INTERVAL=1" -> postDraft.repeat = EventRepeat.YEAR
                    "RRULE:FREQ=MONTHLY;INTERVAL=1" -> postDraft.repeat = EventRepeat.MONTH
                    "RRULE:FREQ=DAILY;INTERVAL=1" -> postDraft.repeat = EventRepeat.DAY
                    "RRULE:FREQ=WEEKLY;INTERVAL=1" -> postDraft.repeat = EventRepeat.WEEK
                    "RRULE:FREQ=WEEKLY;INTERVAL=2" -> postDraft.repeat = EventRepeat.TWO_WEEKS
                }
            }
        }

        postDraft.fromAddress = item.from
        postDraft.toAddress = item.to

        AddPostActivity.startForEditItem(activity!!, this, EDIT_ITEM_REQUEST, addPostType, postDraft)
    }

    private fun updateView(view: View) {
        // Requires the item to be set; onActivityResult calls this again after the item is
        // replaced.
        val item = item!!
        setupItemView(item)

        val heroImage = this.item?.image
        heroImageView.clickWithDebounce(action = ItemDetailFragmentUpdateViewClosure(heroImage, this))

        itemTextView.text = Localization.getString(this.item?.text)

        Utilities.setupAuthorView(activity!!, this, view, this.item?.getItemAuthor())
        // The raised-hand view is always hidden on this screen.
        view.findViewById<View>(R.id.raisedHandView).visibility = View.GONE

        // The contact button is shown only when action is CONTACT. mainButtonClicked checks the same
        // condition and also requires an author.
        if (this.item?.action == ActionType.CONTACT) {
            actionButton.visibility = View.VISIBLE
            actionButton.setText(R.string.button_contact)
            actionButton.clickWithDebounce(action = ItemDetailFragmentUpdateViewClosure2(this))
        } else {
            actionButton.visibility = View.GONE
        }
    }

    private fun setupItemView(item: Item) {
        itemNameView.text = Localization.getString(item.title)

        // The perks category hides the category label. Other categories fall back to the announcements
        // label when no category label exists, and the view is hidden if the text is blank.
        if (item.category == ItemCategory.PERKS) {
            // Hidden whatever label the perks item would have.
            itemCategoryView.visibility = View.GONE
        } else {
            val categoryLabel = Utilities.getItemCategoryLabel(item)
            val text = if (categoryLabel != null) {
                string(categoryLabel)
            } else {
                string(R.string.label_announcements)
            }
            itemCategoryView.text = text
            itemCategoryView.goneWhen(text.isBlank())
        }

        // The date row is shown only for items with an event.
        val e = item.event
        if (e != null) {
            itemDateView.visibility = View.VISIBLE
            itemDateView.text = e.getDateOfEvent(context!!)
        } else {
            itemDateView.visibility = View.GONE
        }

        // Carpool items need coordinates for both ends; if either is missing the carpool layout is
        // hidden and the method returns before loading any hero image.
        if (item.type == ItemType.CARPOOL) {
            val fromCoords = item.from?.coordinates
            val toCoords = item.to?.coordinates
            if (fromCoords === null || toCoords === null) {
                carpoolLayout.visibility = View.GONE
                return
            }

            carpoolFromTextView.text = "🚗 ${item.from?.name}"
            carpoolToTextView.text = "📍 ${item.to?.name}"

            val context = this

            // Clears any earlier Glide request on the hero view so it cannot finish later and
            // replace the map image.
            Glide.with(context).clear(heroImageView!!)
            val url = Utilities.buildGoogleMapsStaticImageUrl(fromCoords, toCoords)
            Utilities.loadImage(context, url, heroImageView)

            heroImageView.requestLayout()
        } else {
            carpoolLayout.visibility = View.GONE
            GlideApp.with(this)
                    .load(item.image)
                    .placeholder(context!!)
                    .centerCrop()
                    .into(heroImageView)

            // Event items keep the hero view visible without an image, while any other type with a
            // null image hides it.
            val isPlaceholderImage = item.type === ItemType.EVENT

            heroImageView.goneWhen(item.image === null && !isPlaceholderImage)
        }
    }

    internal fun mainButtonClicked(view: View) {
        // Needs both the CONTACT action and an author, matching the visibility check in
        // updateView.
        if (item!!.action == ActionType.CONTACT && item?.author !== null) {
            val author = item!!.author!!
            UserService.startChat("", author, activity as BaseActivity, this)
        }
    }

    private fun getConfigByType(): AppBarConfiguration {
        val title = getTitleByType()
        // The title comes from getTitleByType; the two flags are passed to AppBarConfiguration as
        // they stand.
        return AppBarConfiguration(title, true, true)
    }

    private fun getTitleByType(): String? {
        // Only SHARING items get a title; every other type gets an empty string, and a detached
        // fragment gives null.
        return if (item?.type === ItemType.SHARING) {
            activity?.getString(R.string.category_yourSharing)
        } else ""
    }

    companion object {
        /**
         * Key under which the Item parcelable is read in onCreate.
         */
        const val ARG_ITEM = "ARG_ITEM"
        /**
         * Request code sent by editItem and matched in onActivityResult.
         */
        const val EDIT_ITEM_REQUEST = 1
    }
}
