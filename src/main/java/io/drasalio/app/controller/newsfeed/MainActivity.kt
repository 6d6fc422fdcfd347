package io.drasalio.app.controller.newsfeed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController

import com.assaabloy.mobilekeys.api.util.DeviceStatus
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ListenerRegistration
import com.makeramen.roundedimageview.RoundedImageView

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.addpost.EngageBottomSheetFragment
import io.drasalio.app.controller.building.BuildingDialogFragment
import io.drasalio.app.controller.building.MySpaceFragment
import io.drasalio.app.controller.building.PictureDialogFragment
import io.drasalio.app.controller.chat.ConversationsFragment
import io.drasalio.app.controller.services.ServicesFragment
import io.drasalio.app.controller.user.MyProfileActivity
import io.drasalio.app.controller.user.integrations.oauth2.SaltoAccessProcessor
import io.drasalio.app.model.App
import io.drasalio.app.model.chat.Dialog
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.enums.NotificationType
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.notifications.AcsCardRevokedPushNotification
import io.drasalio.app.model.notifications.BuildingPushNotification
import io.drasalio.app.model.notifications.CommentPushNotification
import io.drasalio.app.model.notifications.ItemPushNotification
import io.drasalio.app.model.notifications.MessagePushNotification
import io.drasalio.app.model.notifications.NotificationHelper
import io.drasalio.app.model.notifications.PostPushNotification
import io.drasalio.app.model.notifications.PushNotification
import io.drasalio.app.model.notifications.TicketPushNotification
import io.drasalio.app.model.notifications.VisitorPushNotification
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.DayNightManager
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.access.model.HidInteractor
import io.drasalio.app.mvvm.access.model.RC_BLUETOOTH
import io.drasalio.app.mvvm.access.model.RC_LOCATION
import io.drasalio.app.mvvm.access.model.RC_LOCATION_BACKGROUND
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.models.NewsfeedModel
import io.drasalio.app.mvvm.newsfeed.view.Newsfeed2Fragment
import io.drasalio.core.bottomnavigation.BottomNavDestinationItem
import io.drasalio.core.bottomnavigation.BottomNavDummyItem
import io.drasalio.core.bottomnavigation.BottomNavHost
import io.drasalio.core.bottomnavigation.BottomNavItem
import io.drasalio.core.bottomnavigation.BottomNavManager
import io.drasalio.core.bottomnavigation.BottomNavigationView
import io.drasalio.core.extensions.createToolbarHostManager
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.stateful.restoreInstanceStateOf
import io.drasalio.core.stateful.saveInstanceStateOf
import io.drasalio.core.toolbar.CustomAppBar
import io.drasalio.core.toolbar.ToolbarHost
import io.drasalio.core.toolbar.ToolbarHostManager
import io.drasalio.core.utils.DayNightMode

import io.drasalio.drasalio2.R

import kotlinx.android.synthetic.main.activity_main.*

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class MainActivity : BaseActivity(), ToolbarHost {

	override val layoutRes: Int = R.layout.activity_main

	private var logoView: ImageView? = null
	private var avatarView: RoundedImageView? = null
	override val toolbarHostManager = createToolbarHostManager(
		R.id.appbar
	)

	override fun getHostContext() = this

	lateinit var newsfeedModel: NewsfeedModel
	private lateinit var bottomNavManager: BottomNavManager
	private var unreadConversationsCountListener: ListenerRegistration? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		if (!isUserLoggedIn()) {
			finish()
			return
		}
		currentSavedState = savedInstanceState
		newsfeedModel = AppComponent.getInstance().getNewsfeedModel()

		setupAppBar()
		setupBottomNavigation()
		setupNotificationActions()
		setupNewPostButton()
		accessProcessor = SaltoAccessProcessor(this)
	}


	/**
	 * The unread-chat listener is attached on every start and removed in onStop, so it only runs
	 * while the activity is visible and never stacks up across restarts.
	 */
	override fun onStart() {
		super.onStart()
		setupUnreadConversationsCount()
		// Each step only runs once the previous one has passed.
		if (Building.current?.isHidAccessEnabled == true
			&& askForHidPermissionLocationForeground()
			&& askForHidPermissionLocationBackground()
			&& askForBluetoothPermissions()
			&& !DeviceStatus(App.context).bluetoothEnabled(App.context)
		) {
			openBluetoothInfoDialog()
		}
	}

	private fun openBluetoothInfoDialog() {
		val message = getString(R.string.text_bluetooth_access_system)
		val dialog = PictureDialogFragment.newInstance("", message, R.drawable.ic_bluetooth, null, getString(R.string.title_settings), {
			openBluetoothConfig()
		})
		dialog.setCancelable(true)
		dialog.show(supportFragmentManager, PictureDialogFragment::class.java.simpleName)
	}

	private fun openBluetoothConfig() {
		val intent = Intent()
		intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
		startActivity(intent)
	}


	@AfterPermissionGranted(RC_BLUETOOTH)
	private fun askForBluetoothPermissions(): Boolean {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

			// Check if the bluetooth connect permission has been granted.
			if (ContextCompat.checkSelfPermission(this, (Manifest.permission.BLUETOOTH_CONNECT)) == PERMISSION_GRANTED) {
				return true
			// Explain why the permission is needed before asking again.
			} else if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
				showBluetoothRationaleDialog()
				return false
			}
			else {
				// Request the permission. The result is received in onRequestPermissionResult().
				requestPermissions(
					arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
					RC_BLUETOOTH)
			}
		}
		// Below Android 12 the Bluetooth runtime permissions do not exist, so there is nothing to
		// ask. The request branch also ends here with true, and the Bluetooth check in onStart
		// then runs while the prompt is still open.
		return true
	}

	private fun showBluetoothRationaleDialog() {
		val message = getString(R.string.title_need_bluetooth_permissions)
		val positiveButton = getString(R.string.button_ok)
		val negativeButton = getString(R.string.button_cancel)

		val dialog = PictureDialogFragment.newInstance("", message, R.drawable.ic_bluetooth, negativeButton, positiveButton, {
			openAppSettings()
		})
		dialog.setCancelable(true)
		dialog.show(supportFragmentManager, PictureDialogFragment::class.java.simpleName)
	}

	/**
	 * EasyPermissions calls back into every method tagged with the granted request code, so this
	 * check re-runs after the grant alongside startScanAfterLocationGranted, which shares code
	 * RC_LOCATION.
	 */
	@AfterPermissionGranted(RC_LOCATION)
	private fun askForHidPermissionLocationForeground(): Boolean {
		if (!EasyPermissions.hasPermissions(this, *HidInteractor.foregroundLocationPermissions)) {
			ActivityCompat.requestPermissions(
				this,
				HidInteractor.foregroundLocationPermissions,
				RC_LOCATION,
			)
			return false
		}
		return true
	}

	@AfterPermissionGranted(RC_LOCATION_BACKGROUND)
	private fun askForHidPermissionLocationBackground(): Boolean {
		// Background location is only asked for when the user has turned on background or
		// unlocked-phone access; otherwise the chain in onStart carries on without it.
		if (!EasyPermissions.hasPermissions(this, *HidInteractor.backgroundLocationPermissions)
			&& (Preferences.allowHidBackground || Preferences.allowHidUnlocked)
		) {
			showBackgroundLocationDialog()
			return false
		}
		return true
	}

	private fun showBackgroundLocationDialog() {
		val message = getString(R.string.text_location_permission)
		val positiveButton = getString(R.string.button_ok)
		val negativeButton = getString(R.string.button_cancel)

		val dialog = PictureDialogFragment.newInstance("", message, R.drawable.ic_location, negativeButton, positiveButton, {
			askForBackgroundLocation()
		})
		dialog.setCancelable(true)
		dialog.show(supportFragmentManager, PictureDialogFragment::class.java.simpleName)
	}

	private fun askForBackgroundLocation() {
		// Above Android 10 background location cannot be granted from an in-app prompt and has to
		// be chosen in the app's settings page.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			openAppSettings()
		} else {
			// On Android 10 and lower a rationale means the user declined before, so settings is
			// used instead of asking again.
			if (!EasyPermissions.hasPermissions(this, *HidInteractor.backgroundLocationPermissions)
				&& ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
			) {
				openAppSettings()
			} else {
				ActivityCompat.requestPermissions(
					this,
					HidInteractor.backgroundLocationPermissions,
					RC_LOCATION_BACKGROUND,
				)
			}
		}
	}

	private fun openAppSettings() {
		val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
		// NEW_TASK opens the settings page in its own task rather than on top of this activity's
		// back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		val uri = Uri.fromParts("package", packageName, null)
		intent.data = uri
		startActivity(intent)
	}

	/**
	 * Both scan starters run through EasyPermissions once the matching request code is granted, so
	 * scanning begins without another call from onStart.
	 */
	@AfterPermissionGranted(RC_LOCATION)
	fun startScanAfterLocationGranted() {
		App.hidInteractor.startScanning()
	}

	@AfterPermissionGranted(RC_LOCATION_BACKGROUND)
	fun startScanAfterBackLocationGranted() {
		App.hidInteractor.startScanning()
	}

	override fun onStop() {
		super.onStop()
		unreadConversationsCountListener?.remove()
		unreadConversationsCountListener = null
	}

	private fun setupUnreadConversationsCount() {
		val db = FirebaseFirestore.getInstance()
		unreadConversationsCountListener = db.collection("users")
			.document(User.current!!.id)
			.collection("conversations")
			.whereGreaterThan("unreadCount", 0L)
			.addSnapshotListener { value, e ->
				if (e == null && value != null) {
					bottomNavManager.unreadConversationsCount = value.documents.size
				}
			}
	}

	/**
	 * The two-argument overload is called by the platform just for activities that persist
	 * across reboots; the usual one-argument save below covers the ordinary case.
	 */
	override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
		super.onSaveInstanceState(outState, outPersistentState)
		outState.saveInstanceStateOf(bottomNavManager, toolbarHostManager)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.saveInstanceStateOf(bottomNavManager, toolbarHostManager)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
	}

	var currentSavedState: Bundle? = null

	fun setupAppBar(fromFragment: Boolean = false) {
		// The toolbar is set up once per activity unless a fragment forces a rebuild, so the
		// avatar and logo views are only added again when fromFragment is true.
		if (supportActionBar == null || fromFragment) {
			setSupportActionBar(appbar.toolbar)
			Utilities.setToolbarFont(appbar.toolbar)
			// Toolbar state from the saved bundle is restored after setSupportActionBar so it
			// applies to the toolbar that is now attached.
			currentSavedState?.apply {
				restoreInstanceStateOf(this, toolbarHostManager)
			}
			appbar.toolbar.setNavigationOnClickListener { onBackPressed() }
			setupAvatarView()
			setupBuildingLogoView()
		}
	}

	private fun setupBottomNavigation() {
		val host: BottomNavHost = BottomNavHostImpl()
		val view = bottom_navigation_view as BottomNavigationView
		val controller = findNavController(R.id.nav_host_fragment)
		val manager = BottomNavManager(host, view, controller, R.id.fragment_container)
		bottomNavManager = manager
		// The tab selection is restored after the manager is built, so the matching fragment is
		// reused rather than replaced with the default tab.
		currentSavedState?.apply {
			restoreInstanceStateOf(this, manager)
		}
	}

	inner class BottomNavHostImpl : BottomNavHost {

		/**
		 * listOfNotNull drops the placeholder slot when the engagement button is hidden, so tab
		 * positions shift by one in that case.
		 */
		override fun provideItems(): List<BottomNavItem> {
			return listOfNotNull(
				BottomNavDestinationItem(R.id.newsfeed2Fragment, R.string.title_newsfeed, R.drawable.ic_tab_home_list),
				BottomNavDestinationItem(R.id.servicesFragment, R.string.title_services, R.drawable.ic_tab_services_list),
				if (visibility) BottomNavDummyItem() else null,
				BottomNavDestinationItem(R.id.conversationsFragment, R.string.title_chat, R.drawable.ic_tab_chat_list),
				BottomNavDestinationItem(R.id.mySpaceFragment, R.string.title_community, R.drawable.ic_tab_myspace_list)
			)
		}

		override fun provideFragmentForDestination(destinationId: Int): Fragment {
			val fragment = when (destinationId) {
				R.id.navigation__newsfeed2 -> Newsfeed2Fragment()
				R.id.navigation__myspace -> MySpaceFragment()
				R.id.navigation__services -> ServicesFragment()
				R.id.navigation__chat -> ConversationsFragment()
				else -> throw IllegalArgumentException("Unknown destinationId: $destinationId.")
			}
			return fragment
		}

		override fun getFragmentManager(): FragmentManager = supportFragmentManager
		/**
		 * This is evaluated when the host is constructed, and the !! throws if there is no current
		 * user or building.
		 */
		val visibility = (User.current?.userBuilding?.showEngagementButton)!!
	}

	fun updateToolbarViewsVisibility(visibility: Int) {
		avatarView?.visibility = visibility
		logoView?.visibility = visibility
	}

	private fun isUserLoggedIn(): Boolean {
		return (User.current != null)
	}

	private fun setupNewPostButton() {
		val visibility: Boolean? = User.current?.userBuilding?.showEngagementButton
		// The button is hidden entirely, not just disabled, when the building turns off
		// engagement.
		fab.goneUnless(visibility!!)

		fab.clickWithDebounce {
			val engagementDialog = EngageBottomSheetFragment()
			engagementDialog.show(supportFragmentManager, engagementDialog.tag)
		}
	}

	private fun setupNotificationActions() {
		NotificationHelper.createChannels(this)
		val user = User.current ?: return
		(intent?.getParcelableExtra(ARG_PUSH_NOTIFICATION) as? PushNotification)?.let {
			when (it) {
				is PostPushNotification -> {
					Analytics.track(AnalyticsEvent.NOTIFICATION_OPEN, AnalyticsData().notificationType(NotificationType.POST))
					val bundle = bundleOf(
						"item_id" to it.postId,
						"position" to -1,
						"viewtype" to 1
					)

					findNavController(R.id.nav_host_fragment)
						.navigate(R.id.action_newsfeed2Fragment_to_newsfeedDetailFragment, bundle)
				}
				is ItemPushNotification -> {
					Analytics.track(AnalyticsEvent.NOTIFICATION_OPEN, AnalyticsData().notificationType(NotificationType.ITEM))
					val bundle = bundleOf(
						"item_id" to it.itemId,
						"position" to -1,
						"viewtype" to 1
					)

					findNavController(R.id.nav_host_fragment)
						.navigate(R.id.action_newsfeed2Fragment_to_newsfeedDetailFragment, bundle)
				}
				is MessagePushNotification -> {
					Analytics.track(AnalyticsEvent.NOTIFICATION_OPEN,
						AnalyticsData().notificationType(NotificationType.MESSAGE))
					val dialog = this.showProgressDialog()
					val db = FirebaseFirestore.getInstance()
					val settings = FirebaseFirestoreSettings.Builder()
						.setTimestampsInSnapshotsEnabled(true)
						.build()
					db.firestoreSettings = settings
					db.collection("users").document(user.id)
						.collection("conversations").document(it.conversationId)
						.get()
						.addOnCompleteListener { task ->
							dialog.dismiss()
							// When the conversation fetch fails or finds nothing, the user stays
							// on the newsfeed once the progress dialog has closed.
							if (!task.isSuccessful || task.result == null) {
								return@addOnCompleteListener
							}
							Dialog.fromSnapshot(this, task.result!!).component1()
								.let { dialog ->

									findNavController(R.id.nav_host_fragment)
										.navigate(R.id.action_newsfeed2Fragment_to_chatFragment, bundleOf(
											"conversation" to dialog,
											"quickActionMessage" to ""
									))
								}
						}
				}
				is CommentPushNotification -> {
					Analytics.track(AnalyticsEvent.NOTIFICATION_OPEN, AnalyticsData().notificationType(NotificationType.COMMENT))
					val postDetailsBundle = bundleOf(
						"item_id" to it.postId,
						"position" to -1,
						"viewtype" to 1
					)

					val commentsBundle = bundleOf(
						"postID" to it.postId,
						"buildingID" to it.buildingId
					)

					// The post detail is pushed first so that back from the comments returns to
					// the post and not straight to the feed.
					findNavController(R.id.nav_host_fragment)
						.navigate(R.id.action_newsfeed2Fragment_to_newsfeedDetailFragment, postDetailsBundle)
					findNavController(R.id.nav_host_fragment)
						.navigate(R.id.action_newsfeedDetailFragment_to_commentsFragment, commentsBundle)
				}
				is TicketPushNotification -> {
					Analytics.track(AnalyticsEvent.NOTIFICATION_OPEN, AnalyticsData().notificationType(NotificationType.TICKET))

					findNavController(R.id.nav_host_fragment)
						.navigate(R.id.action_newsfeed2Fragment_to_myFeedbackFragment)
				}
				is BuildingPushNotification -> {
					Analytics.track(AnalyticsEvent.NOTIFICATION_OPEN, AnalyticsData().notificationType(
						if (it.action == "userKicked")
							NotificationType.BUILDING_ACCESS_REMOVED else NotificationType.BUILDING_ACCESS_RESTORED))
					showBuildingActionDialog(it)
				}
				is VisitorPushNotification -> {
					Analytics.track(AnalyticsEvent.NOTIFICATION_OPEN, AnalyticsData().notificationType(NotificationType.VISITOR))
					findNavController(R.id.nav_host_fragment)
						.navigate(R.id.action_newsfeed2Fragment_to_mySpaceFragment)
					findNavController(R.id.nav_host_fragment)
						.navigate(R.id.action_mySpaceFragment_to_VisitorsFragment)
				}
				is AcsCardRevokedPushNotification -> {
					Analytics.track(AnalyticsEvent.NOTIFICATION_OPEN, AnalyticsData().notificationType(NotificationType.ACS_CARD_REVOKED))
					findNavController(R.id.nav_host_fragment).navigate(R.id.hidAccessSystemFragment)
				}
			}
		}
	}

	private fun showBuildingActionDialog(pushNotification: BuildingPushNotification) {
		// Kicked users are looked up among their removed buildings and others among the ones they
		// are in, so currentBuilding may be null when there is no match.
		val currentBuilding = if (pushNotification.action == "userKicked")
			User.current?.userBuildingsKicked?.find { it.building?.id == pushNotification.buildingId }
		else
			User.current?.locatedIn?.find { it.building?.id == pushNotification.buildingId }
		val dialog = BuildingDialogFragment.newInstance(pushNotification.action, currentBuilding)
		// The dialog cannot be dismissed by tapping outside because it reports a change to the
		// user's building access.
		dialog.isCancelable = false
		dialog.show(supportFragmentManager, BuildingDialogFragment::class.java.simpleName)
	}

	private fun setupBuildingLogoView() {
		Building.current?.getLogo()?.let { logoUrl ->
			val width = Utilities.convertDpToPx(this, 80)
			val height = Utilities.convertDpToPx(this, 40)
			val padding = Utilities.convertDpToPx(this, 8)
			val margin = Utilities.convertDpToPx(this, 16)
			val view = ImageView(this).apply {
				visibility = View.GONE
			}
			logoView = view
			val params = Toolbar.LayoutParams(width, height).apply {
				gravity = Gravity.END
				rightMargin = margin
			}
			view.apply {
				scaleType = ImageView.ScaleType.CENTER_INSIDE
				cropToPadding = true
				setPadding(padding, 0,0,0)
			}
			appbar.addCustomViewToToolbar(view, params)

			val darkModeLogo = Building.current?.logoDarkMode
			// The dark logo is only used in night mode and when the building has one; otherwise
			// the normal logo is shown.
			val theme = if (DayNightManager.mode == DayNightMode.NIGHT && darkModeLogo != null)
				darkModeLogo
			else logoUrl
			Glide.with(this)
				.load(theme)
				.into(view)
		}
	}

	private fun setupAvatarView() {
		val width = Utilities.convertDpToPx(this, 35)
		val height = Utilities.convertDpToPx(this, 35)
		val margin = Utilities.convertDpToPx(this, 16)

		// A 30 dp corner radius on a 35 dp view gives a fully round avatar.
		val roundness = Utilities.convertDpToPx(this, 30)
		val view = RoundedImageView(this).apply {
			id = R.id.my_profile
			visibility = View.GONE
		}
		avatarView = view
		val params = Toolbar.LayoutParams(width, height).apply {
			gravity = Gravity.END
			marginEnd = margin
		}
		view.apply {
			scaleType = ImageView.ScaleType.CENTER_CROP
			cornerRadius = roundness.toFloat()
			clickWithDebounce {
				startActivityForResult(Intent(this@MainActivity, MyProfileActivity::class.java), activityRequestMyProfile)
			}
		}
		appbar.addCustomViewToToolbar(view, params)
		Utilities.loadImage(this, User.current?.avatar, view, R.drawable.placeholder_avatar)
	}

	lateinit var accessProcessor: SaltoAccessProcessor
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// On MyProfileActivity's resultCodeReloadUser this activity finishes and passes
		// resultCodeUpdate back to the caller.
		if (requestCode == activityRequestMyProfile && resultCode == MyProfileActivity.resultCodeReloadUser) {
			setResult(resultCodeUpdate)
			finish()
		} else if (requestCode == activitySalto) {
			Analytics.endTracking(AnalyticsScreen.ACCESS_SYSTEM_SETUP)
			// Both the authorization response and the error are read from the same returned
			// intent; only one of them is expected to be set.
			val response = AuthorizationResponse.fromIntent(data!!)
			val ex = AuthorizationException.fromIntent(data)

			if (response != null) {
				val dialog = this.showProgressDialog()
				accessProcessor.requestTokenWithCode(this, this, dialog, response, ex)
			} else if (ex != null) {
				FirebaseCrashlytics.getInstance().recordException(ex as Throwable)
				Toast.makeText(this, getString(R.string.error_server_error), Toast.LENGTH_SHORT).show()
			}
		}
	}

	fun bottomBarSelectHome() {
		bottomNavManager.homeSelected = true
	}

	fun bottomBarSelectLast() {
		// Index 3 is the last tab only when the engagement placeholder is hidden; with it shown,
		// index 3 is chat.
		bottomNavManager.tabSelected = 3
	}

	companion object {
		const val activityRequestMyProfile = 5
		const val activityRequestAddPost = 2
		const val ARG_PUSH_NOTIFICATION = "pushNotification"
		const val resultCodeUpdate = 1
		const val activitySalto = 4
	}
}
