/*
 * Decides where the app goes at launch: it restores the session from a saved refresh token, or
 * offers Facebook or email login, then sends the signed-in user to terms, profile editing,
 * building or company selection, room or phone number dialogs, or the main screen. The flow starts
 * in refreshAndProcessUser and resumes there from onActivityResult. Once authentication succeeds,
 * processUser checks the user's state in a fixed order and starts exactly one next step per pass.
 * Room number, phone number and email dialog results come back through the event bus and run
 * processUser or the Facebook call again. While the user is leaving this screen, a loading overlay
 * stays visible.
 */
package io.drasalio.app.controller.login

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.squareup.otto.Subscribe

import io.drasalio.drasalio2.R
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.building.BuildingDialogFragment
import io.drasalio.app.controller.login.fragments.OfflineDialogFragment
import io.drasalio.app.controller.login.service.BuildingService
import io.drasalio.app.controller.login.service.LoadingHelper
import io.drasalio.app.controller.login.service.UserHelper
import io.drasalio.app.controller.other.PhoneNumberDialogFragment
import io.drasalio.app.controller.other.RoomNumberDialogFragment
import io.drasalio.app.controller.user.integrations.oauth2.SaltoAccessProcessor
import io.drasalio.app.model.App
import io.drasalio.app.model.animations.OnboardingPageTransformer
import io.drasalio.app.model.api.ApiServerErrorException
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuilding
import io.drasalio.app.model.notifications.BuildingPushNotification
import io.drasalio.app.model.notifications.MessagePushNotification
import io.drasalio.app.model.notifications.PushNotification
import io.drasalio.app.model.notifications.PushNotificationDeserializer
import io.drasalio.app.model.requests.BuildingJoinRequest
import io.drasalio.app.model.requests.RefreshTokenRequest
import io.drasalio.app.model.responses.AuthResponse
import io.drasalio.app.model.responses.InvitationResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.fadeIn
import io.drasalio.app.model.utilities.fadeOut
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.visible

import kotlinx.android.synthetic.main.activity_loading.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingActivity : BaseActivity() {

    /**
     * Request codes for activities started from this flow. onActivityResult only checks the main
     * and building-selection codes; every other result just reruns refreshAndProcessUser.
     */
    companion object {
        const val activityRequestMain = 1
        const val activityRequestLogin = 2
        const val activityRequestBuildingSelect = 3
        const val activityRequestCompanySelect = 4
        const val activityRequestBuildingTerms = 5
        const val activityRequestUserTerms = 6
        const val activityRequestEditProfile = 7
    }

    // region Service
    private val mLoadingService = LoadingHelper()

    private val mUserService = UserHelper()

    private val mBuildingService = BuildingService()
    // endregion

    // region Properties
    private lateinit var mPagerAdapter: OnboardingPagerAdapter

    /**
     * Receives Facebook login results forwarded from onActivityResult and passes them to the
     * callback registered in setupFacebook.
     */
    private lateinit var mCallBackManager: CallbackManager

    private var mCurrentUser: User? = null

    /**
     * Set when a Facebook login starts so that the next refreshAndProcessUser call returns without
     * starting a token refresh. Cleared by that call, or by a Facebook cancel or error.
     */
    private var mFbLoginInProgress: Boolean = false

    private var mInvitationId: String? = null
    // endregion

    override val layoutRes = R.layout.activity_loading

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration is needed for the @Subscribe handlers below to receive dialog results.
        App.bus.register(this)

        setupOnBoarding()
        setupFacebook()
        setupButtons()

        val url = intent?.data
        if (url != null && url.scheme == "drasalio" && url.host == "join") {
            this.mInvitationId = url.pathSegments[0]
        }

        refreshAndProcessUser()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun setupOnBoarding() {
        // Instantiate a ViewPager and a PagerAdapter.
        this.mPagerAdapter = OnboardingPagerAdapter(this.supportFragmentManager)

        this.onboarding_pager.visible()
        this.onboarding_pager.adapter = this.mPagerAdapter
        this.onboarding_pager.setPageTransformer(true, OnboardingPageTransformer())

        this.tab_layout.visible()
        this.tab_layout.setupWithViewPager(this.onboarding_pager, true)
    }

    /**
     * A Facebook success sends the token to the backend through facebookLogin(token). A cancel or
     * error clears the in-progress flag and hides the overlay so the login buttons can be used
     * again.
     */
    private fun setupFacebook() {
        this.mCallBackManager = CallbackManager.Factory.create()
        val loginManager = LoginManager.getInstance()

        loginManager.registerCallback(this.mCallBackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        this@LoadingActivity.facebookLogin(loginResult.accessToken.token)
                    }

                    override fun onCancel() {
                        this@LoadingActivity.mFbLoginInProgress = false
                        this@LoadingActivity.layout_loading.fadeOut()
                    }

                    override fun onError(exception: FacebookException) {
                        this@LoadingActivity.mFbLoginInProgress = false
                        this@LoadingActivity.layout_loading.fadeOut()
                        Utilities.displayAlert(this@LoadingActivity, this@LoadingActivity.getString(R.string.title_error), exception.localizedMessage)
                    }
                })
    }

    private fun setupButtons() {
        this.buttonsContainer.visible()

        this.button_facebook.clickWithDebounce { facebookLogin() }

        this.button_email.clickWithDebounce { emailLogin() }
    }
    // endregion

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.LOADING)
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.LOADING)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Must run first so that Facebook login results reach the callback registered in
        // setupFacebook.
        this.mCallBackManager.onActivityResult(requestCode, resultCode, data)

        // A successful building selection, or result code 1 from the main screen, clears the
        // cached user. The refresh below then processes the user from the new auth response.
        if (requestCode == activityRequestBuildingSelect && resultCode == Activity.RESULT_OK) {
            // Force reloading of current user.
            User.current = null
        } else if (requestCode == activityRequestMain && resultCode == 1) {
            User.current = null
        }

        // Runs for every result, including login and terms screens, so the flow always resumes
        // from the saved refresh token.
        this.refreshAndProcessUser()
    }

    // region Logic
    internal fun refreshAndProcessUser() {
        this.mCurrentUser = User.current
        val refreshToken = Preferences.refreshToken

        // If FB login is in progress, don't refresh token.
        if (this.mFbLoginInProgress) {
            this.mFbLoginInProgress = false
            return
        }

        if (refreshToken != null) {
            this.startRefresh(refreshToken)
        } else {
            this.layout_loading.fadeOut()
        }
    }

    /**
     * A successful refresh hands the tokens to StartRefreshAuthCallback. A 401 logs the user out
     * and returns to the login screen. Any other failure shows the offline dialog, unless the
     * activity is finishing.
     */
    private fun startRefresh(refreshToken: String) {
        val request = RefreshTokenRequest(refreshToken)
        process(DrasalioApi.service.refreshToken(request), AuthResponse::class.java) { response: AuthResponse?, throwable: Exception? ->
            if (response != null) {
                DrasalioApi.processAuthResponse(response, StartRefreshAuthCallback(this))
            } else {
                // Log out the user on 401
                if (throwable is ApiServerErrorException) {
                    if (throwable.response?.code() == 401) {
                        DrasalioApi.logout()

                        this.layout_loading.fadeOut()
                        return@process
                    }
                }

                if (this.isFinishing) {
                    return@process
                }
                this.showOfflineDialog()
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first that applies decides the next screen: no user,
     * unaccepted terms, unfilled profile, pending invitation, kicked from the saved building, no
     * building assignment, then the code returned by processUsersBuilding.
     */
    internal fun processUser() {
        // Login buttons are hidden because this method only runs for an authenticated user.
        this.hideShowLogginButtons(false)
        this.mCurrentUser = User.current

        // Current saved building id is used to get currently selected building.
        val currentBuildingId = Preferences.currentBuildingId

        // Get currently selected building.
        val currentBuilding = this.mCurrentUser?.locatedIn?.firstOrNull {
            it.building?.id == currentBuildingId
        }?.building
        this.setupShortcut(currentBuilding)

        val currentUser = this.mCurrentUser

        // A null user here is shown as a server error, and the screen stays on the login buttons.
        if (currentUser == null) {
            this.layout_loading.fadeOut()
            Utilities.displayAlert(this, R.string.title_error, R.string.error_server_error)
        } else {
            if (!this.mUserService.hasUserAcceptedTerms(currentUser)) {
                // User needs to accept terms.
                this.onLeavingThisActivity()
                this.mLoadingService.startTerms(this)
                return
            }

            if (currentUser.isProfileFilled) {
                val invitationId = this.mInvitationId
                // The id is cleared before joining so a later pass through processUser does not
                // join a second time.
                if (invitationId != null) {
                    this.mInvitationId = null
                    this.joinBuildingByInvitation(invitationId)
                    return
                }

                // Show building KICKED OUT dialog
                val userKicked = this.mCurrentUser?.userBuildingsKicked?.firstOrNull { it.building?.id == currentBuildingId }
                if (userKicked != null) {
                    this.showBuildingActionDialog(userKicked)
                    this.onLeavingThisActivity()
                    return
                }

                if (this.mBuildingService.isUserAssignedToBuilding(currentUser)) {
                    Building.current = currentBuilding
                    val building = User.current?.userBuilding
                    // Treated as disabled when Building.current is null, which happens if the saved
                    // building id matched none of the user's buildings.
                    val isHidAccessEnabled = Building.current?.isHidAccessEnabled == true

                    if (isHidAccessEnabled) {
                        // Fetches the configuration without blocking the remaining steps. Because
                        // it runs in lifecycleScope, the work is cancelled if the activity is
                        // destroyed.
                        lifecycleScope.launch(block = { getBuildingConfiguration() })
                    }

                    // Code 0 opens company selection, 1 the room number dialog, 4 the phone number
                    // dialog, 2 the main screen with any pending push, and 5 the building terms.
                    // Any other value starts nothing, and the loading overlay stays as it is.
                    val nextAction = this.mBuildingService.processUsersBuilding()

                    when (nextAction) {
                        0 -> {
                            this.onLeavingThisActivity()
                            this.mLoadingService.selectCompanyActivity(this, this)
                        }
                        // The room and phone number dialogs report back through
                        // getRoomNumberResult and getPhoneNumberResult, which run processUser
                        // again after a first fill.
                        1 -> this.roomNumberDialog(building!!)
                        4 -> this.phoneNumberDialog(building!!)
                        2 -> {
                            // Extras are taken off the intent so a push notification that launched
                            // the app is handled only on the first pass.
                            val extras = this.consumeIntentExtras()
                            val pn = PushNotificationDeserializer.decodeFromBundle(extras)
                            this.handlePushBuilding(pn)

                            this.onLeavingThisActivity()
                            this.mLoadingService.finishLoading(this, this, pn)
                        }
                        5 -> {
                            this.onLeavingThisActivity()
                            // Passes the user-building id together with the id of its building.
                            this.mLoadingService.startBuildingTerms(this, building?.id!!, building?.building?.id!!)
                        }
                    }
                } else {
                    this.onLeavingThisActivity()
                    this.mLoadingService.startSelectBuilding(this, this)
                }
            } else {
                // Force user to fill his profile.
                this.onLeavingThisActivity()
                this.mLoadingService.editProfileActivity(this)
            }
        }
    }

    private fun showBuildingActionDialog(userBuilding: UserBuilding) {
        val buildingDialogFragment = BuildingDialogFragment.newInstance("userKicked", userBuilding)
        buildingDialogFragment.isCancelable = false
        buildingDialogFragment.show(this.supportFragmentManager, BuildingDialogFragment::class.java.simpleName)
    }

    /**
     * Only push types other than message and building pushes switch the saved building and send a
     * join request with an empty body. The request result goes to HandlePushBuildingCallback.
     */
    private fun handlePushBuilding(pn: PushNotification?) {
        if (pn != null && pn !is MessagePushNotification && pn !is BuildingPushNotification) {
            // Required join building API call.
            Preferences.currentBuildingId = pn.buildingId
            Building.current = this.findBuildingById(User.current?.locatedIn, pn.buildingId)

            val request = BuildingJoinRequest(null)
            process(DrasalioApi.service.joinBuilding(pn.buildingId, request), Unit::class.java, HandlePushBuildingCallback)
        }
    }

    /**
     * Returns the building of the first membership whose building id matches. It returns null when
     * the list is null or nothing matches.
     */
    private fun findBuildingById(locatedIn: List<UserBuilding>?, buildingId: String?): Building? {
        locatedIn?.forEach { userBuilding ->
            if (userBuilding.building?.id == buildingId) {
                return userBuilding.building
            }
        }
        return null
    }
    // endregion

    // region UI
    private fun hideShowLogginButtons(show: Boolean) {
        this.button_facebook.goneUnless(show)
        this.button_email.goneUnless(show)
    }
    // endregion

    private fun onLeavingThisActivity() {
        this.layout_loading.fadeIn()
        this.buttonsContainer.fadeOut()
        this.onboarding_pager.gone()
        this.tab_layout.gone()
    }

    private fun joinBuildingByInvitation(invId: String?) {
        invId ?: return

        // The progress dialog is passed to the callback along with the activity.
        val progressWrapper = this.showProgressDialog()
        process(DrasalioApi.service.userInvitation(invId), InvitationResponse::class.java, JoinBuildingInvitationCallback(progressWrapper, this))
    }

    /**
     * Acts only when the argument is null: it hides the overlay and shows a server error. A
     * non-null building is left alone.
     */
    fun displayBuildingInvalid(invalid: Building?) {
        invalid ?: run {
            this.layout_loading.fadeOut()
            Utilities.displayAlert(this, null, R.string.error_server_error)
        }
    }

    /**
     * Same null-only handling as displayBuildingInvalid, for a user building.
     */
    fun displayUserBuildingInvalid(invalid: UserBuilding?) {
        invalid ?: run {
            this.layout_loading.fadeOut()
            Utilities.displayAlert(this, null, R.string.error_server_error)
        }
    }

    // region Dialogs
    internal fun showOfflineDialog() {
        // Retrying from the offline dialog restarts the whole refresh flow.
        val offlineDialog = OfflineDialogFragment.newInstance {
            this.refreshAndProcessUser()
        }
        offlineDialog.isCancelable = false
        offlineDialog.show(this.supportFragmentManager, OfflineDialogFragment::class.java.simpleName)
    }

    private fun roomNumberDialog(userBuilding: UserBuilding) {
        val roomNumberDialog = RoomNumberDialogFragment.newInstance(userBuilding, true)
        roomNumberDialog.isCancelable = false
        roomNumberDialog.show(this.supportFragmentManager, RoomNumberDialogFragment::class.java.simpleName)
    }

    private fun setupShortcut(building: Building?) {
        // App shortcuts exist only from API 25. Below that, nothing is added or removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = this.getSystemService(ShortcutManager::class.java)

            // Add the door-opening shortcut only when Salto access is available.
            if (building != null && building.isSaltoAccessEnabled && SaltoAccessProcessor.isAccessSystemSet(this)) {
                val intent = Intent(this, AccessSystemActivity::class.java)
                intent.putExtra(OfflineDialogFragment.ARG_OFFLINE, true)
                intent.action = Intent.ACTION_VIEW
                // Opens the access screen in a fresh task and carries the offline extra.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                val shortcut = ShortcutInfo.Builder(this, "id1")
                        .setShortLabel(this.getString(R.string.label_access_open_door))
                        .setIcon(Icon.createWithResource(this, R.mipmap.ic_launcher))
                        .setIntent(intent)
                        .build()
                shortcutManager.dynamicShortcuts = listOf(shortcut)
            } else {
                shortcutManager.removeAllDynamicShortcuts()
            }
        }
    }

    private fun phoneNumberDialog(userBuilding: UserBuilding) {
        val phoneNumberDialog = PhoneNumberDialogFragment.newInstance(userBuilding, true)
        phoneNumberDialog.isCancelable = false
        phoneNumberDialog.show(this.supportFragmentManager, PhoneNumberDialogFragment::class.java.simpleName)
    }

    // endregion

    // region Login helpers
    private fun facebookLogin(accessToken: String, email: String? = null) {
        val request = DrasalioApi.service.facebook(accessToken, email)
        process(request, AuthResponse::class.java) { response: AuthResponse?, throwable: Exception? ->
            if (response != null) {
                if (response.facebookUserError != null) {
                    this@LoadingActivity.layout_loading.fadeIn()

                    if (response.facebookUserError == "NoEmailGiven") {
                        // Email must be given. Show dialog.
                        val emailInputDialog = EmailInputDialogFragment.newInstance(accessToken)
                        emailInputDialog.isCancelable = false
                        emailInputDialog.show(this@LoadingActivity.supportFragmentManager, EmailInputDialogFragment::class.java.simpleName)
                    } else {
                        this@LoadingActivity.layout_loading.fadeOut()
                        Utilities.displayAlert(this@LoadingActivity, R.string.title_error, R.string.error_server_error)
                    }
                } else {
                    // All is good, lets log in...
                    DrasalioApi.processAuthResponse(response, FacebookAuthCallback(this))
                }
            } else {
                this@LoadingActivity.layout_loading.fadeOut()
                Utilities.displayAlert(this@LoadingActivity, throwable)
            }
        }
    }

    private fun facebookLogin() {
        // Set before the SDK opens its login screen, so the refreshAndProcessUser run from
        // onActivityResult skips the token refresh.
        this.mFbLoginInProgress = true

        this.layout_loading.fadeIn()
        // Ends any existing Facebook session so a new token is requested with the permissions
        // below.
        LoginManager.getInstance().logOut()

        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    private fun emailLogin() {
        // When LoginActivity returns, onActivityResult reruns refreshAndProcessUser, which then
        // finds the saved refresh token.
        this.startActivityForResult(Intent(this, LoginActivity::class.java), activityRequestLogin)
    }
    // endregion

    // region Subscriptions
    @Subscribe
    fun getEmailInputResult(emailInputResult: EmailInputDialogFragment.EmailInputResult) {
        this.facebookLogin(emailInputResult.accessToken, emailInputResult.email)
    }

    @Subscribe
    fun getRoomNumberResult(roomNumberResult: RoomNumberDialogFragment.RoomNumberResult) {
        // Rerunning processUser only after a first fill, and only with a user present, moves the
        // flow on to its next step. Other edits are ignored.
        if (roomNumberResult.isFirstFill && User.current != null) {
            this.processUser()
        }
    }

    @Subscribe
    fun getPhoneNumberResult(phoneNumberResult: PhoneNumberDialogFragment.PhoneNumberResult) {
        if (phoneNumberResult.isFirstFill && User.current != null) {
            this.processUser()
        }
    }
    // endregion

    private fun consumeIntentExtras(): Bundle? {
        // Returns the bundle read before its keys are removed from the intent. The removal stops a
        // later pass from dispatching the same push again.
        val intentExtras = this.intent.extras
        // consume extras so push notification dispatch triggers only once
        val extras = this.intent.extras
        extras?.keySet()?.forEach { key ->
            this.intent.removeExtra(key)
        }
        return intentExtras
    }

    /**
     * The block runs on the IO dispatcher, off the main thread, and the suspend function returns
     * when it finishes.
     */
    suspend fun getBuildingConfiguration() {
        withContext(Dispatchers.IO) {
            GetBuildingConfigurationBlock()
        }
    }
}
