/*
 * Supplies the NavDirections for the global actions of the main graph, with one companion factory
 * per action id. Most actions carry no data and return ActionOnlyNavDirections holding only their
 * id. actionGlobalAddSpace and actionGlobalSpaceDetails instead return private data classes. Each
 * of these exposes a fixed action id and writes its single value into a Bundle built anew whenever
 * arguments is read, so the returned object stays immutable while each reader gets its own Bundle.
 */
package io.drasalio.android.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means no instance is created; callers use only the companion factories.
 */
class NavMainDirections private constructor() {
  companion object {
    fun actionGlobalAuthFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_auth_flow)

    fun actionGlobalTicketingFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_ticketing_flow)

    fun actionGlobalNewsfeedFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_newsfeed_flow)

    fun actionGlobalServicesFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_services_flow)

    fun actionGlobalBookingsFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_bookings_flow)

    fun actionGlobalChatFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_chat_flow)

    fun actionGlobalGroupChatFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_group_chat_flow)

    fun actionGlobalGroupEditFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_group_edit_flow)

    fun actionGlobalVisitorsFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_visitors_flow)

    fun actionGlobalSmartParcelsFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_smart_parcels_flow)

    fun actionGlobalBringmeFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_bringme_flow)

    fun actionGlobalMeteringFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_metering_flow)

    /**
     * This factory maps to R.id.action_global_space_flow, an id that does not share its own name,
     * so search by the id when tracing where it leads.
     */
    fun actionGlobalDrasaLio(): NavDirections = ActionOnlyNavDirections(R.id.action_global_space_flow)

    fun actionGlobalSpaceSelectionFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_space_selection_flow)

    fun actionGlobalProfileFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_profile_flow)

    fun actionGlobalEditProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_edit_profile)

    fun actionGlobalPeopleFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_people_flow)

    fun actionGlobalGroupFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_group_flow)

    fun actionGlobalDialogFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_dialog_flow)

    fun actionGlobalCommentDialogFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_comment_dialog_flow)

    fun actionGlobalPersonFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_person_flow)

    fun actionGlobalSettingsFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settings_flow)

    fun actionGlobalAcsFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_acs_flow)

    fun actionGlobalAccessyFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accessy_flow)

    fun actionGlobalParakeyFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_parakey_flow)

    fun actionGlobalSecomFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_secom_flow)

    fun actionGlobalFlexipassFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_flexipass_flow)

    fun actionGlobalDocumentsFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_documents_flow)

    fun actionGlobalImagePopupDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_global_image_popup_dialog)

    /**
     * This uses the same justChecking key as NavAuthDirections.actionGlobalAddSpaceFragment, but
     * its id is R.id.action_global_add_space, so the two factories name different actions.
     */
    fun actionGlobalAddSpace(justChecking: Boolean): NavDirections = ActionGlobalAddSpace(justChecking)

    /**
     * spaceId is a non-null String, so the Bundle always holds a string under spaceId, and an
     * empty string is passed on unchanged.
     */
    fun actionGlobalSpaceDetails(spaceId: String): NavDirections = ActionGlobalSpaceDetails(spaceId)

    fun actionGlobalRegistrationProblem(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registration_problem)

    fun actionGlobalPremovingFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_global_premoving_flow)
  }

  /**
   * Data-class equality compares justChecking, so actionGlobalAddSpace(true) equals another
   * actionGlobalAddSpace(true).
   */
  private data class ActionGlobalAddSpace(
    val justChecking: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_add_space

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A destination that looks the flag up under any other key would not find it.
        result.putBoolean("justChecking", this.justChecking)
        return result
      }
  }

  private data class ActionGlobalSpaceDetails(
    val spaceId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_space_details

    override val arguments: Bundle
      get() {
        // A fresh Bundle per read keeps the data class's own state out of reach of callers that
        // modify the Bundle.
        val result = Bundle()
        result.putString("spaceId", this.spaceId)
        return result
      }
  }
}
