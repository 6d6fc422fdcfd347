/*
 * Shows one event passed in through the fragment arguments and lets the user join, leave or
 * register for it. The event is read once in onCreate, then updateView fills the detail views and
 * picks the paid (register) or free (join) button setup. onResume runs this again so that changes
 * made while away show up. Joining or leaving calls the API, edits the local participant list,
 * then adds or removes the calendar entry, first asking for calendar permission if needed. The
 * request code tells onRequestPermissionsResult which of the two to finish.
 */
package io.drasalio.app.controller.items

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.CalendarUtils
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.requests.JoinEventRequest
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.string
import io.drasalio.core.extensions.viewIsUsable
import io.drasalio.core.toolbar.AppBarConfiguration

import io.drasalio.drasalio2.R

import kotlinx.android.synthetic.main.fragment_item_detail.*

class EventDetailFragment : NoLogoFragment() {

    // Dismissed and cleared by the receiver when either post broadcast arrives.
    private var progressDialog: ProgressDialogWrapper? = null
    private val broadcaster = LocalBroadcastManager.getInstance(App.context)
    // One receiver serves both actions: it always closes the dialog first, then picks a short
    // toast by action. Any other action would only close the dialog.
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
                progressDialog?.dismiss()
                progressDialog = null
                when (intent.action) {
                    "POST ERROR"  -> Toast.makeText(activity,
                                                    R.string.error_server_error,
                                                    Toast.LENGTH_SHORT).show()
                    "POST DELETED" -> Toast.makeText(activity,
                                                     R.string.label_success,
                                                     Toast.LENGTH_SHORT).show()
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // The same receiver is registered under two separate filters so that either action reaches
        // onReceive.
        broadcaster.registerReceiver(messageReceiver, IntentFilter("POST DELETED"))
        broadcaster.registerReceiver(messageReceiver, IntentFilter("POST ERROR"))
    }

    override fun onStop() {
        super.onStop()
        // One unregister call removes the receiver for every filter it was registered with, so
        // both registrations from onStart are undone.
        broadcaster.unregisterReceiver(messageReceiver)
    }

    // Set from the host context in onAttach, so the host must be a BaseActivity or the cast fails.
    // It is cleared in onDetach, and updateView uses it with !!, so it is only valid while
    // attached.
    internal var activity: BaseActivity? = null

    // Loaded from the arguments. The calendar methods also store into it so that the permission
    // callback acts on the same wrapper. updateView requires it to be non-null.
    private var event: EventWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            event = it.getParcelable(ARG_EVENT)
        }
    }

    override fun onResume() {
        super.onResume()

        // Screen tracking starts only when the event has an item id, but onPause ends it
        // unconditionally.
        event?.itemId?.let {
            val properties = AnalyticsData().itemId(it)
            Analytics.startTracking(AnalyticsScreen.ITEM_DETAIL, properties)
        }

        hostToolbar.configuration = (
            AppBarConfiguration(title = event?.title, showNavigationButton = true))

        // Rebinds on every resume once the view exists, so a changed participation state is shown
        // again after returning.
        if (viewIsUsable()) {
            updateView(requireView())
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.ITEM_DETAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First bind; onResume binds again right after.
        updateView(view)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BaseActivity?
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so this screen shows none.
        menu.clear()
    }

    // Throws if event is null, and also needs the fragment attached because activity is used with
    // !!. The button is made visible here, but the setup methods may hide it again for ended
    // events. isPaid chooses between register and join.
    internal fun updateView(view: View) {
        val event = this.event!!

        setupItemView(event)

        val imageUrl = event.image
        heroImageView.clickWithDebounce(action = EventDetailFragmentUpdateViewClosure(imageUrl, this@EventDetailFragment))

        itemTextView.text = event.text

        Utilities.setupAuthorView(activity!!, this@EventDetailFragment, view, event.author?.toAuthor())

        Utilities.setupParticipantsView(this@EventDetailFragment, view, this.event)

        actionButton.visibility = View.VISIBLE
        if (event.event.isPaid) {
            setupRegisterAction()
        } else {
            setupJoinAction()
        }
    }

    private fun setupItemView(event: EventWrapper) {
        itemNameView.text = event.title

        // A known category label resource is resolved through string(). With no label, the
        // announcements label is used. The view is hidden only if the resolved text is blank.
        val categoryString = event.itemCategoryLabel?.let(this::string) ?: string(R.string.label_announcements)

        itemCategoryView.text = categoryString
        itemCategoryView goneWhen categoryString.isBlank()

        itemDateView.visibility = View.VISIBLE
        // The date text is built from the inner event with the current context; it is null when
        // there is no inner event.
        itemDateView.text = event.event?.getDateOfEvent(requireContext())
        carpoolLayout.visibility = View.GONE


        // Loads the same image URL that the click action above receives, center-cropped, with a
        // placeholder while loading.
        GlideApp.with(this@EventDetailFragment)
               .load(event.image)
               .placeholder(requireContext())
               .centerCrop()
               .into(heroImageView)
        heroImageView.visibility = View.VISIBLE


    }

    // There are three states, checked in order. Participating gives a filled "registered" button;
    // ended hides the button; otherwise it is outlined, showing either "register" or a disabled
    // "sold out". Since participation is checked first, a registered user still sees the button
    // after the event has ended.
    private fun setupRegisterAction() {
        val event = (event ?: return)
        actionButton.isEnabled = true

        if (event.isParticipating) {
            actionButton.apply {
                visibility = View.VISIBLE
                setText(R.string.button_registered_to_event)
                Utilities.applyPrimaryButtonStyle(this)
            }
            actionButton.clickWithDebounce(action = EventDetailFragmentSetupRegisterActionClosure2(
                    event, this@EventDetailFragment))
        } else if (event.event.hasEnded) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.apply {
                visibility = View.VISIBLE
                if (event.isSoldOut) {
                    setText(R.string.label_sold_out)
                    isEnabled = false
                } else {
                    setText(R.string.button_register_to_event)
                }
                Utilities.applyOutlinedButtonStyle(this)
            }
            actionButton.clickWithDebounce(action = EventDetailFragmentSetupRegisterActionClosure4(event, this@EventDetailFragment))
        }
    }

    // Uses the same three states as registration, but one click handler toggles participation
    // through the API. That handler is attached in every state, including when the button is
    // hidden or disabled.
    private fun setupJoinAction() {
        val event = (event ?: return)
        actionButton.isEnabled = true

        if (event.isParticipating) {
            actionButton.apply {
                visibility = View.VISIBLE
                setText(R.string.button_joined)
                Utilities.applyPrimaryButtonStyle(this)
            }
        } else if (event.event.hasEnded) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.apply {
                visibility = View.VISIBLE
                if (event.isSoldOut) {
                    setText(R.string.label_sold_out)
                    isEnabled = false
                } else {
                    setText(R.string.button_join)
                }
                Utilities.applyOutlinedButtonStyle(this)
            }

        }
        actionButton.clickWithDebounce {

            // Chosen by the current participation state. Leaving uses the item id; joining uses
            // the inner event id, which must be non-null, with an empty join request.
            val request =
                    if (event.isParticipating)
                        DrasalioApi.service.leaveEvent(event.itemId)
                    else
                        DrasalioApi.service.joinEvent(event.event.id!!, JoinEventRequest(null))

            request.process(Unit::class.java) { data, error ->
                if (error == null) {
                    // Falls back to category 5 when the wrapper has none.
                    val categoryLabel = (AnalyticsData().itemId(event.itemId))
                        .itemCategory(event.itemCategory ?: 5)

                    // Copies the participants list, which must be non-null, edits the copy, and
                    // assigns it back to the event after the branch.
                    val participants = ArrayList(event.participants!!)
                    if (event.isParticipating) {
                        Analytics.track(AnalyticsEvent.EVENT_LEAVE, categoryLabel)
                        val iterator = participants.iterator()

                        // Removes every entry whose id matches the current user, so duplicates all
                        // go. This needs a signed-in current user.
                        while (iterator.hasNext()) {
                            if (iterator.next().id == User.current!!.id) {
                                iterator.remove()
                            }
                        }

                        event.isParticipating = false
                        removeEventFromCalendar(event)
                    } else {
                        Analytics.track(AnalyticsEvent.EVENT_JOIN, categoryLabel)
                        // Adds the current user once, without checking whether they are already in
                        // the list.
                        participants.add(EventUser.from(User.current!!))
                        event.isParticipating = true
                        saveEventToCalendar(event)
                    }

                    event.participants = participants

                    // The callback may arrive after the view is gone, so it rebinds only when the
                    // view is usable. Rebinding reruns setupJoinAction, so the label flips, e.g.
                    // from "join" to "joined".
                    if (viewIsUsable()) {
                        updateView(requireView())
                    }
                } else {
                    // On failure no local state changes; only the error message is shown.
                    Toast.makeText(context, error.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val event = (event ?: return)
        // Request code 2 means remove. Any other code, including 1 from saveEventToCalendar, means
        // save. Nothing happens if the permissions are denied or the event is null.
        if (CalendarUtils.checkCalendarPermissionsResult(grantResults)) {
            if (requestCode == 2) {
                CalendarUtils.removeEventFromCalendar(event.event)
            } else {
                CalendarUtils.saveEventToCalendar(event.event, event.title)
            }
        }
    }

    // Stores the wrapper because the permission callback only receives the request code. Without
    // permission, the save is deferred to onRequestPermissionsResult with code 1.
    internal fun saveEventToCalendar(event: EventWrapper) {
        if (!CalendarUtils.checkCalendarPermissions(requireContext())) {
            this.event = event
            requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR,
                                       Manifest.permission.WRITE_CALENDAR), 1)
        } else {
            CalendarUtils.saveEventToCalendar(event.event, event.title)
        }
    }

    // Works like saveEventToCalendar, but the deferred action is removal and uses request code 2.
    internal fun removeEventFromCalendar(event: EventWrapper) {
        if (!CalendarUtils.checkCalendarPermissions(requireContext())) {
            this.event = event
            requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR,
                                       Manifest.permission.WRITE_CALENDAR), 2)
        } else {
            CalendarUtils.removeEventFromCalendar(event.event)
        }
    }

    companion object {
        /**
         * Argument key for the parcelable EventWrapper that onCreate reads.
         */
        const val ARG_EVENT = "ARG_EVENT"
    }
}
