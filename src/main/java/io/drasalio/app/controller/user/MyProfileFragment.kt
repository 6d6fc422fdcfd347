/*
 * Shows the signed-in user's profile screen: name, company or room, role tag, avatar, current
 * building row, membership barcode card and, for demo buildings, an integrations panel.
 * onViewCreated registers an observer on mUser and fills the building, integration and menu-row
 * sections once, while onResume assigns User.current to mUser on every resume so the observer
 * redraws the user-dependent views through updateUser. Building data comes partly from mBuilding,
 * captured when the fragment is constructed, and partly from Building.current read at call time.
 * Each button navigates with a nav-graph action, and back press finishes the hosting activity.
 */
package io.drasalio.app.controller.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.addCallback
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.enums.BuildingType
import io.drasalio.app.model.enums.NewUserBuildingRoleEnum
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.company.Company
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.visible
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class MyProfileFragment : NoLogoFragment() {

    /**
     * Set in onAttach by casting the context and cleared in onDetach; only updateBuilding reads
     * it, as the context for BuildingType.getTitle.
     */
    private var mActivity: MyProfileActivity? = null
    /**
     * Holds no value until onResume assigns one, so the observer added in onViewCreated first
     * fires on resume, not at registration.
     */
    private val mUser = MutableLiveData<User>()
    /**
     * Evaluated once when the fragment instance is created and never reassigned, so the building
     * name and image show that snapshot even if Building.current changes later.
     */
    private var mBuilding = Building.current


    override fun onResume() {
        super.onResume()

        // Setting the value dispatches to the active observer even when the same User instance is
        // set again, so the views are rebuilt from whatever User.current holds at each resume.
        mUser.value = User.current
        // Paired with endTracking in onPause so each visible period of the screen is tracked once.
        Analytics.startTracking(AnalyticsScreen.DASHBOARD)
        hostToolbar.configuration = (
            AppBarConfiguration(getString(R.string.title_my_profile))
        )
    }

    override fun onPause() {
        super.onPause()

        Analytics.endTracking(AnalyticsScreen.DASHBOARD)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.myprofile_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        // Bound to viewLifecycleOwner so the callback stops when the view is destroyed and never
        // runs requireView() against a missing view.
        mUser.observe(viewLifecycleOwner) { user: User? -> updateUser(user) }
        updateBuilding()
        updateIntegrations()
        updateMyProfile()
        setButtons()

        // Back press closes the hosting activity
        requireActivity().onBackPressedDispatcher.addCallback(this // LifecycleOwner
            ) {
            // Handle the back button event
            requireActivity().finish()
        }
    }

    private fun setButtons() {

        // Edit profile
        requireView().findViewById<View>(R.id.btn_edit_profile).clickWithDebounce {
            val intent = Intent(requireContext(), EditProfileActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<View>(R.id.switchSpace).clickWithDebounce {

            val currentUser = User.current
            // A null user or null locatedIn counts as zero; for example, two entries in locatedIn
            // lead to the my-buildings screen, while none lead to the nearby-buildings screen.
            val hasPortfolio = (currentUser?.locatedIn?.size ?: 0) > 0
            val nextId = if (hasPortfolio) R.id.action_myProfileFragment_to_myBuildingsFragment
                         else R.id.action_myProfileFragment_to_nearbyBuildingsFragment

            // Both destinations get is_select set to false.
            val args = bundleOf(
                "is_select" to false
            )
            findNavController().navigate(nextId, args, navOptions)
        }

        requireView().findViewById<View>(R.id.view_access).clickWithDebounce {
            findNavController().navigate(
                R.id.action_myProfileFragment_to_accessSystemDemoFragment,
                null,
                navOptions
            )
        }

        requireView().findViewById<View>(R.id.view_blocks).clickWithDebounce {
            findNavController().navigate(R.id.action_myProfileFragment_to_blocksFragment,
                                                            null,
                                                            navOptions)
        }

        requireView().findViewById<View>(R.id.btn_my_calendar).clickWithDebounce {
            findNavController().navigate(R.id.action_myProfileFragment_to_myCalendarFragment,
                                                            null,
                                                            navOptions)
        }

        requireView().findViewById<View>(R.id.btn_my_tickets).clickWithDebounce {
            findNavController().navigate(R.id.action_myProfileFragment_to_myFeedbackFragment,
                null,
                navOptions)
        }
    }

    /**
     * Fills the header from the given user; a null user leaves the name empty and falls through to
     * the no-company label.
     */
    private fun updateUser(user: User?) {

        run {
            val labelName: TextView = requireView().findViewById(R.id.label_name)
            labelName.text = user?.fullName
        }

        val userLabel = user?.userBuilding

        // Company takes priority over room number, and the no-company string is used only when
        // both are null; a non-null company with a null name still leaves the label empty rather
        // than falling back.
        if (userLabel?.company != null) {
            val labelCompany: TextView =
                requireView().findViewById(R.id.label_company)
            val company: Company? = userLabel.company
            labelCompany.text = company?.name
        }
        else if (userLabel?.roomNumber != null) {
            val labelCompany: TextView = requireView().findViewById(R.id.label_company)
            labelCompany.text = userLabel.roomNumber
        } else {
            val labelCompany: TextView = requireView().findViewById(R.id.label_company)
            labelCompany.setText(R.string.label_no_company)
        }

        val imageUrl: String? = user?.avatar

        val imageView: ImageView = requireView().findViewById(R.id.user_avatar)
        // The URL may be null; the placeholder avatar drawable is passed to Utilities.loadImage
        // alongside it.
        Utilities.loadImage(this, imageUrl, imageView, R.drawable.placeholder_avatar)
        // Role tag and membership card depend on the same user, so they are refreshed together on
        // every LiveData update.
        setUserTag(user)
        updateMembershipCard(user)
    }

    private fun updateMembershipCard(user: User?) {
        // Read at call time, unlike mBuilding, so barcode availability follows the building that
        // is current when the user is observed.
        val currentBuilding = Building.current
        // A missing current building does not hide the membership section; only a building that
        // explicitly has barcode access disabled does. This reads Building.current fresh,
        // while the card's building name below uses mBuilding.
        if (currentBuilding != null && !currentBuilding.barcodeAccessEnabled) {
            requireView().findViewById<LinearLayout>(R.id.membershipContainer).visibility = View.GONE
            // Returns before any listener or text is set, and no branch here makes the container
            // visible again.
            return
        }

        val membershipCode = user?.userBuilding?.barcode

        val membershipCard = requireView().findViewById<View>(R.id.membershipCard)
        // The card and edit button appear only when a barcode exists; the scan button appears only
        // when it is absent, so exactly one of the two entry points to the scanner is shown.
        membershipCard.goneWhen(membershipCode == null)

        val editButton = requireView().findViewById<View>(R.id.membershipEditButton)
        editButton.goneWhen(membershipCode == null)

        val scanButton = requireView().findViewById<View>(R.id.membershipScanButton)
        scanButton.goneUnless(membershipCode == null)

        // Listeners are set again on each update, replacing the earlier ones, since this runs on
        // every resume.
        requireView().findViewById<View>(R.id.membershipCard).clickWithDebounce {
            findNavController().navigate(R.id.action_myProfileFragment_to_membershipCardDetailFragment,
                null,
                navOptions)
        }

        requireView().findViewById<View>(R.id.membershipEditButton).clickWithDebounce {
            findNavController().navigate(R.id.action_myProfileFragment_to_membershipCardScannerFragment,
                null,
                navOptions)
        }

        requireView().findViewById<View>(R.id.membershipScanButton).clickWithDebounce {
            findNavController().navigate(R.id.action_myProfileFragment_to_membershipCardScannerFragment,
                null,
                navOptions)
        }

        requireView().findViewById<TextView>(R.id.membershipBuilding).text = mBuilding?.name
        requireView().findViewById<TextView>(R.id.membershipUserName).text = user?.fullName
        // With no barcode the text is set to null, which leaves the hidden card's label empty.
        requireView().findViewById<TextView>(R.id.membershipBarcode).text = membershipCode?.let {
            Utilities.formatBarcode(it)
        }
    }

    /**
     * Both rows reuse one layout whose children share the ids label_btn_name, image_view and
     * label_btn_type, so each lookup starts from the row's own root to reach that row's child.
     */
    private fun updateMyProfile() {

        // Reported issues
        run {

            requireView().findViewById<View>(R.id.btn_my_tickets)
                .findViewById<TextView>(R.id.label_btn_name).text = getString(R.string.label_reported_issues)
            requireView().findViewById<View>(R.id.btn_my_tickets)
                .findViewById<ImageView>(R.id.image_view)
                .setImageResource(R.drawable.ic_error)

            requireView().findViewById<View>(R.id.btn_my_tickets)
                .findViewById<TextView>(R.id.label_btn_type).gone()
        }

        // Calendar
        run {

            requireView().findViewById<View>(R.id.btn_my_calendar)
                .findViewById<TextView>(R.id.label_btn_name).text = getString(R.string.title_my_calendar)
            requireView().findViewById<View>(R.id.btn_my_calendar)
                .findViewById<ImageView>(R.id.image_view)
                .setImageResource(R.drawable.ic_baseline_event)

            requireView().findViewById<View>(R.id.btn_my_calendar)
                .findViewById<TextView>(R.id.label_btn_type).gone()
        }
    }

    /**
     * When the building is not a demo building nothing here changes, so the panel keeps whatever
     * visibility the layout gives it.
     */
    private fun updateIntegrations() {
        // Show integrations container only for demo office
        if (Building.current?.isDemoBuilding == true) {
            requireView().findViewById<View>(R.id.view_integrations).visible()

            // Access system panel
            requireView().findViewById<View>(R.id.view_access).visible()
            requireView().findViewById<View>(R.id.view_access)
                .findViewById<TextView>(R.id.label_btn_name).text = "Open the door"
            requireView().findViewById<View>(R.id.view_access)
                .findViewById<TextView>(R.id.label_btn_type).text = "Access system"
            requireView().findViewById<View>(R.id.view_access)
                .findViewById<ImageView>(R.id.image_view).setImageResource(R.drawable.ic_lock)

            // Smart blocks panel
            requireView().findViewById<View>(R.id.view_blocks).visible()
            requireView().findViewById<View>(R.id.view_blocks)
                .findViewById<TextView>(R.id.label_btn_name).text = "My Blocks"
            requireView().findViewById<View>(R.id.view_blocks)
                .findViewById<TextView>(R.id.label_btn_type).text = "Smart lockers"
            requireView().findViewById<View>(R.id.view_blocks)
                .findViewById<ImageView>(R.id.image_view).setImageResource(R.drawable.ic_package)
        }
    }

    // Display current building information
    private fun updateBuilding() {

        requireView().findViewById<View>(R.id.view_building)
            .findViewById<TextView>(R.id.label_btn_name).text = mBuilding?.name

        // An empty type label is used when mBuilding or its type is null; otherwise the type is
        // resolved to a title using the activity as context.
        requireView().findViewById<View>(R.id.view_building)
            .findViewById<TextView>(R.id.label_btn_type).text = if (mBuilding?.type != null) BuildingType.getTitle(mActivity, mBuilding?.type!!) else ""

        // The chevron is hidden and this row gets no click listener, so the building row is
        // display-only.
        requireView().findViewById<View>(R.id.view_building)
            .findViewById<ImageView>(R.id.icon_chevron).gone()

        //region Set building image

        Utilities.loadImage(this,
                            mBuilding?.currentImageUrl,
                            requireView().findViewById<View>(R.id.view_building).findViewById<CardView>(R.id.space_avatar).findViewById(R.id.spaceImage),
                            R.drawable.placeholder_company)
        //endregion
    }

    /**
     * The roleNew name is checked first and roleString only when that name is null; any value
     * matching none of the three manager roles hides both the role label and its delimiter. For
     * example, a roleNew name equal to BUILDING_MANAGER.value shows the building-manager string,
     * while a null roleNew with a roleString equal to OFFICE_MANAGER.value shows the
     * office-manager string.
     */
    private fun setUserTag(user: User?) {
        val userLabel = user?.userBuilding
        when {
            // A non-null roleNew name that is unrecognized hides the tag without consulting
            // roleString.
            userLabel?.roleNew?.name != null -> when {
                userLabel.roleNew?.name == NewUserBuildingRoleEnum.PORTFOLIO_MANAGER.value -> {
                    requireView().findViewById<TextView>(R.id.label_role)
                        .text = getString(R.string.role_portfolio_manager)
                }
                userLabel.roleNew?.name == NewUserBuildingRoleEnum.BUILDING_MANAGER.value -> {
                    requireView().findViewById<TextView>(R.id.label_role)
                        .text = getString(R.string.role_building_manager)
                }
                userLabel.roleNew?.name == NewUserBuildingRoleEnum.OFFICE_MANAGER.value -> {
                    requireView().findViewById<TextView>(R.id.label_role)
                        .text = getString(R.string.role_office_manager)
                }
                else -> {
                    requireView().findViewById<View>(R.id.label_role).gone()
                    requireView().findViewById<View>(R.id.textDelim).gone()
                }
            }
            userLabel?.roleString != null -> when {
                userLabel.roleString == NewUserBuildingRoleEnum.PORTFOLIO_MANAGER.value -> {
                    requireView().findViewById<TextView>(R.id.label_role)
                        .text = getString(R.string.role_portfolio_manager)
                }
                userLabel.roleString == NewUserBuildingRoleEnum.BUILDING_MANAGER.value -> {
                    requireView().findViewById<TextView>(R.id.label_role)
                        .text = getString(R.string.role_building_manager)
                }
                userLabel.roleString == NewUserBuildingRoleEnum.OFFICE_MANAGER.value -> {
                    requireView().findViewById<TextView>(R.id.label_role)
                        .text = getString(R.string.role_office_manager)
                }
                else -> {
                    requireView().findViewById<View>(R.id.label_role).gone()
                    requireView().findViewById<View>(R.id.textDelim).gone()
                }
            }
            else -> {
                requireView().findViewById<View>(R.id.label_role).gone()
                requireView().findViewById<View>(R.id.textDelim).gone()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Hosting this fragment in any other activity type makes this cast throw a
        // ClassCastException.
        mActivity = context as MyProfileActivity
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so the detached fragment does not keep the activity referenced.
        mActivity = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items that were already in the menu, so only this screen's
        // entries are shown.
        menu.clear()
        inflater.inflate(R.menu.menu_myprofile, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The settings item is consumed by returning true after navigating; other items go to the
        // default handling.
        return if (item.itemId == R.id.action_settings) {
            findNavController().navigate(R.id.action_myProfileFragment_to_settingsFragment,
                                                            null,
                                                            navOptions)
            true
        } else super.onOptionsItemSelected(item)
    }
}
