/*
 * Builds a feedback form from four components (category, description, note and picture), checks it
 * when the send action is tapped, and hands the values to TicketingService. The result comes back
 * as a local broadcast, which closes the progress dialog and either finishes the activity or shows
 * an error toast. preDeclareComponents must run before declareManagedComponents, because the
 * second reads the choices and mode that the first sets. The progress dialog is shared state:
 * sendFeedback sets it and the receiver clears it.
 */
package io.drasalio.app.controller.ticketing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.addCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.controller.other.SingleChoiceDialogFragment
import io.drasalio.app.controller.ticketing.domain.TicketCategory
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.components.BaseViewComponentsFragment
import io.drasalio.app.view.components.Component
import io.drasalio.app.view.components.Divider
import io.drasalio.app.view.components.ManagerConfiguration
import io.drasalio.app.view.components.PicturePickerViewComponent
import io.drasalio.app.view.components.SingleChoiceViewComponent
import io.drasalio.app.view.components.Space
import io.drasalio.app.view.components.TextInputViewComponent
import io.drasalio.app.view.components.ViewComponent
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class SendFeedbackFragment : BaseViewComponentsFragment(), SingleChoiceDialogFragment.Callback {

    /**
     * Non-null only while a send is waiting for its broadcast.
     */
    private var sendingProgressDialog: ProgressDialogWrapper? = null
    private lateinit var descriptionTextComponent: TextInputViewComponent
    private lateinit var additionalInfoTextComponent: TextInputViewComponent
    private lateinit var categoryComponent: SingleChoiceViewComponent<TicketCategory>
    private lateinit var picturePickerComponent: PicturePickerViewComponent

    /**
     * Uses the application context, so the broadcaster can be obtained while the fragment is being
     * constructed, before it is attached.
     */
    private val broadcaster = LocalBroadcastManager.getInstance(App.context)

    /**
     * A single receiver is registered for all three actions. Whatever the outcome, it closes the
     * dialog before acting on it.
     */
    private val messageReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            sendingProgressDialog?.dismiss()
            sendingProgressDialog = null

            when (intent.action) {
                "FEEDBACK_SENT_OK" -> {
                    // The category is read when the broadcast arrives. FEEDBACK picks the
                    // app-ticket message and any other category picks the building-ticket message.
                    val category: TicketCategory? = categoryComponent.selectedChoice?.data
                    Toast.makeText(
                        activity,
                        if (category == TicketCategory.FEEDBACK) R.string.success_app_ticket_created else R.string.success_building_ticket_created,
                        Toast.LENGTH_SHORT
                    ).show()

                    // Closes the whole host activity rather than navigating back within it.
                    activity?.finish()
                }

                "FEEDBACK_ERROR", "IMAGE UPLOAD ERROR" ->
                    Toast.makeText(activity, R.string.error_server_error, Toast.LENGTH_SHORT).show()

            }
        }
    }


    companion object {
        /**
         * The value is read in preDeclareComponents. A missing key means false, which gives the
         * full building-category form.
         */
        const val ARG_FEEDBACK_APP_ONLY = "ARG_FEEDBACK_APP_ONLY"

        /**
         * These keys link each declared component to its layout entry. COMPONENT_CATEGORY is also
         * the request key checked in onChoiceChanged.
         */
        private const val COMPONENT_CATEGORY = "COMPONENT_CATEGORY"
        private const val COMPONENT_DESCRIPTION_TEXT = "COMPONENT_DESCRIPTION_TEXT"
        private const val COMPONENT_ADDITIONAL_TEXT = "COMPONENT_ADDITIONAL_TEXT"
        private const val COMPONENT_PICTURE_PICKER = "COMPONENT_PICTURE_PICKER"

        /**
         * Request code given to the picture picker and matched in onActivityResult.
         */
        private const val RESULT_PICTURE_PICKER = 1
    }

    private var appFeedbackOnly: Boolean = false

    private lateinit var categoryChoices: ArrayList<TicketCategory>

    override fun onStart() {
        super.onStart()
        // One unregister call in onStop removes the receiver from all three filters.
        broadcaster.registerReceiver(messageReceiver, IntentFilter("FEEDBACK_SENT_OK"))
        broadcaster.registerReceiver(messageReceiver, IntentFilter("FEEDBACK_ERROR"))
        broadcaster.registerReceiver(messageReceiver, IntentFilter("IMAGE UPLOAD ERROR"))
        // Back finishes the activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onStop() {
        super.onStop()
        broadcaster.unregisterReceiver(messageReceiver)
        // Runs on every stop, whether or not a send was started.
        TicketingService.finish()
    }

    override fun preDeclareComponents(savedInstanceState: Bundle?) {
        super.preDeclareComponents(savedInstanceState)


        appFeedbackOnly = requireArguments().getBoolean(ARG_FEEDBACK_APP_ONLY)


        // App-only mode offers just FEEDBACK. Otherwise the five building categories appear in
        // this order.
        categoryChoices =
        if(appFeedbackOnly)
            arrayListOf(
                TicketCategory.FEEDBACK
            )
        else
            arrayListOf(
                TicketCategory.CLEANING,
                TicketCategory.MAINTENANCE,
                TicketCategory.SECURITY,
                TicketCategory.SUGGESTION,
                TicketCategory.OTHER
            )

    }

    override fun declareManagedComponents(): ArrayList<ViewComponent> {
        val managedComponents = arrayListOf<ViewComponent>()

        // In app-only mode FEEDBACK is preselected and the picker is disabled. In the other mode
        // nothing is preselected, so the category stays null until the user picks one and
        // validateInputs catches it.
        categoryComponent = SingleChoiceViewComponent(
            COMPONENT_CATEGORY,
            getString(R.string.label_category),
            ArrayList(categoryChoices.map{
                SingleChoiceViewComponent.Choice(it, getString(it.titleRes))
            }),
            firstChoiceAsDefault = appFeedbackOnly,
            isPickerEnabled = !appFeedbackOnly
        )
            .also { managedComponents.add(it) }
        descriptionTextComponent = TextInputViewComponent(
            COMPONENT_DESCRIPTION_TEXT,
            getString(R.string.label_text),
            TextInputViewComponent.Options(1000, false)
        )
            .also { managedComponents.add(it) }
        additionalInfoTextComponent = TextInputViewComponent(
            COMPONENT_ADDITIONAL_TEXT,
            getString(R.string.title_note),
            TextInputViewComponent.Options(1000, false)
        )
            .also { managedComponents.add(it) }
        // The request code lets the picker's result be routed back through onActivityResult below.
        picturePickerComponent = PicturePickerViewComponent(
            COMPONENT_PICTURE_PICKER, RESULT_PICTURE_PICKER, false, false,
            navController = findNavController(),
            glide = GlideApp.with(this)
        )
            .also { managedComponents.add(it) }

        return managedComponents
    }

    override fun setInitialManagerConfiguration() {
        // The entries refer to components by key. The form lays out category, description, note
        // and picture, with dividers between them and space above and below.
        componentsManager.setConfiguration(
            ManagerConfiguration(
                arrayListOf(
                    Space(),
                    Component(COMPONENT_CATEGORY),
                    Divider(),
                    Component(COMPONENT_DESCRIPTION_TEXT),
                    Divider(),
                    Component(COMPONENT_ADDITIONAL_TEXT),
                    Divider(),
                    Component(COMPONENT_PICTURE_PICKER),
                    Space()
                )
            )
        )
    }

    override fun registerDynamicBehavior() {

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is cleared first, so only the send action from menu_add_ticket is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_add_ticket, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Tints the send action with the color that Utilities picks for this context.
        hostToolbar.setMenuItemColor(R.id.action_send, Utilities.getCurrentColor(requireContext()))
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId){
            R.id.action_send -> {
                sendFeedback()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    private fun sendFeedback() {

        // Every value is read at tap time from the current state of its component.
        val category: TicketCategory? = categoryComponent.selectedChoice?.data

        val description: String = descriptionTextComponent.input

        val additionalInfo: String = additionalInfoTextComponent.input


        // Only a FILE_PATH picker result is sent. Any other result type, or no pick at all, leaves
        // the picture path null.
        val picturePath: String? = picturePickerComponent.pickerResult?.takeIf { it.type == PicturePickerViewComponent.PicturePickerResultType.FILE_PATH }?.data


        // An invalid form has already shown its alert and stops here, before any dialog opens.
        if(!validateInputs(category = category, description = description))
            return


        // The host activity must be a BaseActivity, or this cast throws.
        sendingProgressDialog = (activity as BaseActivity).showProgressDialog()

        // init must come before sendFeedback. The category is non-null here because validateInputs
        // rejects null.
        TicketingService.init(
            activity = requireActivity(),
            description = description,
            additionalInfo = additionalInfo,
            category = category!!,
            picturePath = picturePath,
            pictureUrl = null)

        // The outcome arrives later as one of the three broadcasts handled by messageReceiver.
        TicketingService.sendFeedback()
    }

    /**
     * Checks run in order and stop at the first failure, so only one alert is shown. A description
     * of only spaces counts as empty, and the note is never checked.
     */
    private fun validateInputs(category: TicketCategory?, description: String): Boolean {
        if(category == null) {
            Utilities.displayAlert(context = requireActivity(), resourceId = R.string.error_category_empty)
            return false
        }

        if(description.isBlank()) {
            Utilities.displayAlert(context = requireActivity(), resourceId = R.string.error_description_empty)
            return false
        }

        return true
    }


    override fun onResume() {
        super.onResume()
        // Paired with endTracking in onPause, so tracking covers only the time the screen is
        // resumed.
        Analytics.startTracking(AnalyticsScreen.SEND_FEEDBACK_FORM)
        // The toolbar is reset on every resume, with a close icon as the navigation button.
        hostToolbar.configuration = (
            AppBarConfiguration(
                title = getString(R.string.button_report_issue),
                navigationButtonResId = R.drawable.ic_close
            )
        )
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.SEND_FEEDBACK_FORM)
    }


    override fun onChoiceChanged(requestKey: String, position: Int) {

        // Ignores choices from any dialog other than the category picker.
        if (requestKey != COMPONENT_CATEGORY)
            return


        categoryComponent.delegateChoiceChanged(position = position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are left to super.
        if(requestCode == RESULT_PICTURE_PICKER) {
            picturePickerComponent.handleActivityResult(resultCode, data)
        }
    }



}
