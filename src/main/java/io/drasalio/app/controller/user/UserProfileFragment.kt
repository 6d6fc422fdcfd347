/*
 * Shows one user's profile. The user is fetched by the id passed in the fragment's arguments.
 * onCreate starts the request through DrasalioApi and stores the result in a MutableLiveData.
 * onViewCreated observes it with the view lifecycle owner, so each value reaches displayUi only
 * while a view exists, and displayUi fills in the toolbar title, personal data, role tag and chat
 * button. onResume and onPause start and end analytics tracking around the visible period. The
 * host activity is held in mActivity from onAttach to onDetach and passed to the chat service.
 */
package io.drasalio.app.controller.user

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.other.PhotoDialogFragment
import io.drasalio.app.controller.user.service.UserService
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.enums.NewUserBuildingRoleEnum
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.sha1
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.visible
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class UserProfileFragment : NoLogoFragment() {

    /**
     * Holds the last fetched user across view recreation, so a new view gets the stored value when
     * it starts observing, without a second request.
     */
    private val mUserLiveData = MutableLiveData<User>()
    /**
     * Stays "" when there are no arguments or no userId entry, and in that case no request is
     * made.
     */
    private var mUserId: String? = ""

    var mActivity: BaseActivity? = null

    companion object {
        const val ARG_USER_ID = "userId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // This return leaves onCreate itself, because apply is inline, so a missing key skips
            // the request entirely.
            mUserId = getString(ARG_USER_ID) ?: return

            mUserId?.let {
                // The callback may run after the fragment is detached. The error branch then
                // shows no toast.
                DrasalioApi.service.getUser(it).process(User::class.java) { result, error ->
                    if (result != null) {
                        // Setting the value runs displayUi at once if a view is observing;
                        // otherwise the value is delivered when a view starts observing.
                        mUserLiveData.value = result
                    } else {
                        // Logs an empty message when the request failed without an error object.
                        Log.e("ERROR", error?.toString() ?: "")
                        // context is null once the fragment is detached, so this return ends only
                        // the callback and skips the toast.
                        val ctx = context ?: return@process
                        when {
                            // The error's own message is preferred, and the generic server error
                            // text is used only when no error object came back.
                            error != null -> Toast.makeText(ctx, error.localizedMessage, Toast.LENGTH_SHORT).show()
                            else -> Toast.makeText(ctx, R.string.error_server_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()

        // The id is passed through sha1() before it goes into the analytics data, and it is sent
        // together with the screen key that onPause uses to end tracking.
        Analytics.startTracking(
            AnalyticsScreen.USER_PROFILE,
            mUserId?.sha1()?.let { AnalyticsData().userId(it) }
        )
    }

    override fun onPause() {
        super.onPause()

        Analytics.endTracking(AnalyticsScreen.USER_PROFILE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call onCreateOptionsMenu would not run for this fragment, and the menu
        // would not be cleared.
        setHasOptionsMenu(true)
        // viewLifecycleOwner removes the observer when the view is destroyed, so the requireView()
        // calls in displayUi always find a view.
        mUserLiveData.observe(viewLifecycleOwner) { user -> displayUi(user) }
    }

    /**
     * Every helper looks up its views through requireView(), so this may only run while the
     * fragment has a view, which the observer guarantees.
     */
    private fun displayUi(user: User?) {
        setFragmentTitle(user)
        setupPersonalData(user)
        setUserTag(user)
        setupChatButton(user)
    }

    private fun setFragmentTitle(user: User?) {
        hostToolbar.apply {
            // For example, firstName "Ana" and lastName "Lee" give the title "Ana Lee", while a
            // null lastName gives just "Ana".
            configuration = AppBarConfiguration("${user?.firstName}" + if (user?.lastName != null) " ${user.lastName}" else "", true, true)
        }
    }

    private fun setupPersonalData(user: User?) {
        requireView().findViewById<TextView>(R.id.label_name).text = user?.fullName

        // The company name wins over the room number. For example, with no company and roomNumber
        // "204", the label shows "204", and with neither it shows the no-company string.
        when {
            user?.userBuilding?.company != null -> requireView().findViewById<TextView>(R.id.label_company).text =
                user.userBuilding?.company?.name
            user?.userBuilding?.roomNumber != null -> {
                requireView().findViewById<TextView>(R.id.label_company).text =
                    user.userBuilding?.roomNumber
            }
            else -> requireView().findViewById<TextView>(R.id.label_company).setText(R.string.label_no_company)
        }

        Utilities.loadImage(
            this,
            user?.avatar,
            requireView().findViewById(R.id.user_avatar),
            R.drawable.placeholder_avatar
        )

        val userAvatar = requireView().findViewById<ImageView>(R.id.user_avatar)
        // The click is debounced, and when the user has no avatar it does nothing.
        userAvatar.clickWithDebounce {
            user?.avatar?.let {
                val newFragment = PhotoDialogFragment.newInstance(it)
                // The style is set before show() because a DialogFragment applies its style when
                // the dialog is created.
                newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
                newFragment.show(
                    requireActivity().supportFragmentManager,
                    PhotoDialogFragment::class.java.simpleName
                )
            }
        }

        // The bio and its divider are shown only when a bio is set
        if (!user?.bio.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.text_bio).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_bio).text = user?.bio
            requireView().findViewById<View>(R.id.bio_divider).visible()
        } else {
            requireView().findViewById<TextView>(R.id.text_bio).visibility = View.GONE
            requireView().findViewById<View>(R.id.bio_divider).gone()
        }

        // The email and phone rows are hidden and their click listeners removed for every user,
        // whatever data the user has.
        requireView().findViewById<LinearLayout>(R.id.layout_email).apply {
            visibility = View.GONE
            setOnClickListener(null)
        }
        requireView().findViewById<LinearLayout>(R.id.layout_phone).apply {
            visibility = View.GONE
            setOnClickListener(null)
        }
    }

    private fun setUserTag(user: User?) {
        // The role from roleNew.name takes precedence over roleString, and both are compared
        // against the same three enum values. Any other value, or no role at all, hides both the
        // role label and its delimiter.
        when {
            user?.userBuilding?.roleNew?.name != null -> {
                val role  = user.userBuilding?.roleNew
                when (role?.name){
                    NewUserBuildingRoleEnum.PORTFOLIO_MANAGER.value -> requireView().findViewById<TextView>(R.id.label_role).text =
                        getString(R.string.role_portfolio_manager)
                    NewUserBuildingRoleEnum.BUILDING_MANAGER.value -> requireView().findViewById<TextView>(R.id.label_role).text =
                        getString(R.string.role_building_manager)
                    NewUserBuildingRoleEnum.OFFICE_MANAGER.value-> requireView().findViewById<TextView>(R.id.label_role).text =
                        getString(R.string.role_office_manager)
                    else -> {
                        requireView().findViewById<TextView>(R.id.label_role).gone()
                        requireView().findViewById<TextView>(R.id.textDelim).gone()
                    }
                }
            }
            // This branch is reached only when roleNew or its name is null.
            user?.userBuilding?.roleString != null -> {
                val roleString = user.userBuilding?.roleString
                when (roleString){
                    NewUserBuildingRoleEnum.PORTFOLIO_MANAGER.value -> requireView().findViewById<TextView>(R.id.label_role).text =
                        getString(R.string.role_portfolio_manager)
                    NewUserBuildingRoleEnum.BUILDING_MANAGER.value -> requireView().findViewById<TextView>(R.id.label_role).text =
                        getString(R.string.role_building_manager)
                    NewUserBuildingRoleEnum.OFFICE_MANAGER.value-> requireView().findViewById<TextView>(R.id.label_role).text =
                        getString(R.string.role_office_manager)
                    else -> {
                        requireView().findViewById<TextView>(R.id.label_role).gone()
                        requireView().findViewById<TextView>(R.id.textDelim).gone()
                    }
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.label_role).gone()
                requireView().findViewById<TextView>(R.id.textDelim).gone()
            }
        }
    }

    private fun setupChatButton(user: User?) {
        requireView().findViewById<View>(R.id.button_chat).clickWithDebounce {
            // mActivity is read when the button is clicked, not when the listener is set, so it is
            // whatever activity is attached at that moment.
            UserService.startChat("", user, mActivity, this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a BaseActivity, so this fragment must be hosted by
        // one.
        mActivity = context as BaseActivity
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep a reference to an activity it has left.
        mActivity = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes every item already in the menu, including any added by the activity, so this
        // screen shows no menu actions.
        menu.clear()
    }
}
