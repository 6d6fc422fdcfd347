/*
 * Moves the app between the flows of its navigation graph. A caller passes a NavigationFlow value
 * to navigate, which finds the global action id from R for that subtype and hands it to the stored
 * NavController along with the flow's arguments and NavOptions. navController has to be assigned
 * before navigate is called; until then each call returns without navigating or recording
 * anything. The last flow passed in is kept in currentFlow, and resetCurrentFlow sets it back to
 * null. Every branch forwards the flow's own args except the image popup, which builds its bundle
 * from the flow's imageUrl.
 */
package io.drasalio.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import io.drasalio.android.navigation.R

class Navigator {
    /**
     * Holds the most recent flow given to navigate after navController was set. It is null at
     * start and after resetCurrentFlow.
     */
    private var currentFlow: NavigationFlow? = null
    /**
     * Must be assigned from outside this class. Reading it before assignment throws
     * UninitializedPropertyAccessException, which is why navigate checks isInitialized instead of
     * using it directly.
     */
    lateinit var navController: NavController

    /**
     * Chooses the action id by the runtime subtype of navigationFlow, with one branch per subtype,
     * then calls NavController.navigate(actionId, bundle, navOptions). That call can still throw
     * if the controller cannot resolve the action from its current destination.
     */
    fun navigate(navigationFlow: NavigationFlow) {
        // Calls made before navController is set are dropped without notice. Nothing is thrown,
        // nothing is navigated, and currentFlow keeps its previous value.
        if (this::navController.isInitialized) {
            // This is assigned before the navigate call, so if NavController.navigate throws,
            // currentFlow already points at the flow that failed to open.
            currentFlow = navigationFlow
            when (navigationFlow) {
                is NavigationFlow.AuthFlow -> {
                    // Every branch below has this shape. A new flow subtype needs its own branch
                    // with its action id, and that id must exist as an action in the graph the
                    // controller holds, or the controller rejects it at runtime.
                    navController.navigate(
                        R.id.action_global_auth_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.NewsFeedFlow -> {
                    navController.navigate(
                        R.id.action_global_newsfeed_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.AcsFlow -> {
                    navController.navigate(
                        R.id.action_global_acs_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.AccessyFlow -> {
                    navController.navigate(
                        R.id.action_global_accessy_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.ParakeyFlow -> {
                    navController.navigate(
                        R.id.action_global_parakey_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.ServicesFlow -> {
                    navController.navigate(
                        R.id.action_global_services_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.BookingsFlow -> {
                    navController.navigate(
                        R.id.action_global_bookings_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.ChatFlow -> {
                    navController.navigate(
                        R.id.action_global_chat_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.GroupChatFlow -> {
                    navController.navigate(
                        R.id.action_global_group_chat_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.GroupEditFlow -> {
                    navController.navigate(
                        R.id.action_global_group_edit_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.DrasaLio -> {
                    // The DrasaLio subtype opens the action named for the space flow, not one
                    // named after the subtype itself.
                    navController.navigate(
                        R.id.action_global_space_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.ProfileFlow -> {
                    navController.navigate(
                        R.id.action_global_profile_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.SpaceSelectionFlow -> {
                    navController.navigate(
                        R.id.action_global_space_selection_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.SpaceDetailsFlow -> {
                    // Unlike most ids here, this action id has no _flow suffix. It is used exactly
                    // as it is declared in R.
                    navController.navigate(
                        R.id.action_global_space_details,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.TicketingFlow -> {
                    navController.navigate(
                        R.id.action_global_ticketing_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.VisitorsFlow -> {
                    navController.navigate(
                        R.id.action_global_visitors_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.SmartParcelsFlow -> {
                    navController.navigate(
                        R.id.action_global_smart_parcels_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.BringmeFlow -> {
                    navController.navigate(
                        R.id.action_global_bringme_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.PeopleFlow -> {
                    navController.navigate(
                        R.id.action_global_people_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.PersonFlow -> {
                    navController.navigate(
                        R.id.action_global_person_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.DialogFlow -> {
                    navController.navigate(
                        R.id.action_global_dialog_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.CommentDialogFlow -> {
                    navController.navigate(
                        R.id.action_global_comment_dialog_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.SettingsFlow -> {
                    navController.navigate(
                        R.id.action_global_settings_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.DocumentsFlow -> {
                    navController.navigate(
                        R.id.action_global_documents_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.ImagePopupDialogFlow -> {
                    // This is the only branch that does not forward the flow's args. The
                    // destination gets a new bundle with a single entry, imageUrl stored under
                    // KEY_IMAGE_POPUP_IMAGE_URL. Any args or other extras on this flow never reach
                    // the popup, so the destination has to read the URL with that same key.
                    navController.navigate(
                        R.id.action_global_image_popup_dialog,
                        bundleOf(KEY_IMAGE_POPUP_IMAGE_URL to navigationFlow.imageUrl),
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.RegistrationProblemFlow -> {
                    // Like the other branches, this passes navigationFlow.navOptions unchanged.
                    // Any pop or animation behaviour comes from the flow object, not from this
                    // class.
                    navController.navigate(
                        R.id.action_global_registration_problem,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.PremovingFlow -> {
                    navController.navigate(
                        R.id.action_global_premoving_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.SecomFlow -> {
                    navController.navigate(
                        R.id.action_global_secom_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
                is NavigationFlow.FlexipassFlow -> {
                    navController.navigate(
                        R.id.action_global_flexipass_flow,
                        navigationFlow.args,
                        navigationFlow.navOptions
                    )
                }
            }
        }
    }

    /**
     * This only clears the stored flow. It does not pop the back stack or touch navController, so
     * the screen on display does not change, and the next successful navigate call sets
     * currentFlow again.
     */
    fun resetCurrentFlow() {
        currentFlow = null
    }

    companion object {
        /**
         * This is the bundle key for the image popup's URL argument. The string is what the
         * receiving destination sees, so renaming it here breaks any reader that uses the literal
         * text instead of this constant.
         */
        const val KEY_IMAGE_POPUP_IMAGE_URL = "imageUrl"
    }
}
