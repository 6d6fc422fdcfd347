package io.drasalio.core.presentation.main

import io.drasalio.shared.common.presentation.style.AppTheme
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import io.drasalio.android.core.R
import io.drasalio.android.navigation.R as NavigationR
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.presentation.dialog.CommonDialogFragment
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.drawer.DrawerSwitchViewModel
import io.drasalio.core.presentation.main.topbar.TopBarComponent
import io.drasalio.core.presentation.main.topbar.TopBarController
import io.drasalio.core.presentation.space.CurrentSpaceViewModel
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingIntent
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingViewModel.SpaceSelectionEvent
import io.drasalio.core.utils.UpdateAppFileCreator
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.navigation.Navigator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher activity: hosts nav_main (start destination nav_start), the top bar, the bottom
 * navigation, the space-switching drawer and the support launcher. Flows requested through
 * [navigate] go through [Navigator] to nav_main's global actions.
 */
class MainActivity : AppCompatActivity(), Navigable {

    private val firebaseAnalytics: FirebaseAnalytics by lazy(MainActivitySpecialInlinedInjectDefaultClosure(this, null, null))
    private val navigator: Navigator by lazy(MainActivitySpecialInlinedInjectDefaultClosure2(this, null, null))
    private val updateAppFileCreator: UpdateAppFileCreator by lazy(MainActivitySpecialInlinedInjectDefaultClosure3(this, null, null))
    private val topBarController: TopBarController by lazy(MainActivitySpecialInlinedInjectDefaultClosure4(this, null, null))

    private val drawerSwitchViewModel: DrawerSwitchViewModel by lazy(MainActivitySpecialInlinedViewModelDefaultClosure(this, null, null, null))
    private val currentSpaceViewModel: CurrentSpaceViewModel by lazy(MainActivitySpecialInlinedViewModelDefaultClosure2(this, null, null, null))
    private val viewModel: MainViewModel by lazy(MainActivitySpecialInlinedViewModelDefaultClosure3(this, null, null, null))
    private val dixaViewModel: DixaViewModel by viewModel()

    private lateinit var navController: NavController
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var toolbar: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The marker file keeps UpdateAppReceiver from wiping the data of this app on its next update.
        updateAppFileCreator.createFile()

        drawerLayout = findViewById(R.id.drawer_layout)
        bottomNavigation = findViewById(R.id.bottomNavigation)
        toolbar = findViewById(R.id.toolbar)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        navigator.navController = navController
        // Each bottom item opens the graph of its id, keeping the state of the one it leaves; the
        // item of the shown graph is marked.
        bottomNavigation.setOnItemSelectedListener { item ->
            navController.navigate(item.itemId, null, navOptions {
                popUpTo(navController.graph.id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            })
            true
        }
        // A screen that comes in (before its views are made) starts from an empty top bar and sets
        // its own; a dialog, and the screen beneath it once the dialog closes, keep that screen's bar.
        var barScreen: NavBackStackEntry? = null
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            destination.hierarchy.firstNotNullOfOrNull { bottomNavigation.menu.findItem(it.id) }?.isChecked = true
            if (destination !is FloatingWindow && controller.currentBackStackEntry != barScreen) {
                barScreen = controller.currentBackStackEntry
                topBarController.hideAndResetTopBar()
            }
        }
        showBottomNavigation(false)
        lockDrawer(true)

        toolbar.setContent {
            AppTheme {
                TopBarComponent(
                    controller = topBarController,
                    onDefaultBack = { onBackPressedDispatcher.onBackPressed() },
                )
            }
        }
        findViewById<ComposeView>(R.id.drawer_switching).setContent {
            DrawerSwitchingWrapper(
                viewModel = drawerSwitchViewModel,
                navController = navController,
                navigator = navigator,
                closeDrawer = MainActivityOnCreateClosure5x1x1(this),
            )
        }
        setupDixaLauncher()
        subscribeToViewModels()

        viewModel.onIntent(MainIntent.OnCreate)
        currentSpaceViewModel.getSpaceSettings()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onIntent(MainIntent.OnResume)
    }

    /** A push's link (PushNotificationDeserializer) reaches the open activity here (singleTask). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navController.handleDeepLink(intent)
    }

    override fun onPause() {
        viewModel.onIntent(MainIntent.OnPause)
        super.onPause()
    }

    private fun subscribeToViewModels() {
        viewModel.vmEventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is MainEvent.ChangeMessagesVisibility ->
                        bottomNavigation.menu.findItem(NavigationR.id.nav_chat)?.isVisible = event.visible
                    is MainEvent.OnShowSnackbar -> showSnackBarMessage(event.message)
                    MainEvent.RecreateActivity -> recreate()
                    MainEvent.ShowUpdateDialog -> showDialog(
                        DialogViewItem(
                            title = getString(R.string.title_update_required),
                            subTitle = getString(R.string.text_update_required),
                            mainActionText = getString(R.string.button_update),
                            mainAction = ACTION_GO_TO_STORE,
                            isCancelable = false,
                        )
                    )
                }
            }
            .launchIn(lifecycleScope)

        drawerSwitchViewModel.vmEventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is SpaceSelectionEvent.OnSpaceSelected -> {
                        clearSpacesSearchQuery()
                        drawerSwitchViewModel.onIntent(SpaceSwitchingIntent.CheckForCustomIcon(event.spaceData))
                    }
                    is SpaceSelectionEvent.OnSpaceNeedCustomIcon -> showDialog(
                        DialogViewItem(
                            title = getString(R.string.button_change),
                            subTitle = getString(R.string.dialog_change_app_icon),
                            logoRes = event.icon,
                            mainActionText = getString(R.string.button_ok),
                            secondaryActionText = getString(R.string.button_cancel),
                            mainAction = ACTION_CHANGE_ICON,
                            isCancelable = false,
                        )
                    )
                    SpaceSelectionEvent.OnContinueToMainScreen -> {
                        closeDrawer()
                        showBottomNavigation(true)
                        navigate(NavigationFlow.NewsFeedFlow(navOptions = navOptions { popUpTo(NavigationR.id.nav_main) { inclusive = false } }))
                        bottomBarSelectHome()
                    }
                    SpaceSelectionEvent.OnContinueToPremovingScreen -> {
                        closeDrawer()
                        navigateToPremovingDestination()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun setupDixaLauncher() {
        findViewById<ComposeView>(R.id.dixaLauncherButton).setContent {
            val state = dixaViewModel.state
            LaunchedEffect(Unit, block = MainActivitySetupDixaLauncherClosure1x1x1(dixaViewModel))
            AnimatedVisibility(visible = state.isVisible) {
                MainActivitySetupDixaLauncherClosure1x2(state, dixaViewModel, this@MainActivity)(this)
            }
        }
    }

    override fun navigate(flow: NavigationFlow) = navigator.navigate(flow)

    fun resetCurrenNavigationFlow() = navigator.resetCurrentFlow()

    fun showBottomNavigation(show: Boolean) {
        bottomNavigation.isVisible = show
    }

    fun updateToolbarViewsVisibility(visibility: Int) {
        toolbar.visibility = visibility
    }

    fun sendEventAnalytics(event: AnalyticsEvent, vararg params: Pair<String, Any?>) {
        firebaseAnalytics.logEvent(event.name.lowercase(), bundleOf(*params))
    }

    fun navigateToHomeDestination() {
        bottomNavigation.selectedItemId = NavigationR.id.nav_newsfeed
    }

    fun navigateToServicesDestination() {
        bottomNavigation.selectedItemId = NavigationR.id.nav_services
    }

    fun navigateToPremovingDestination() {
        showBottomNavigation(false)
        navigate(NavigationFlow.PremovingFlow(navOptions = navOptions { popUpTo(NavigationR.id.nav_main) { inclusive = false } }))
    }

    /** Marks home as selected in the bottom bar without navigating. */
    fun bottomBarSelectHome() {
        bottomNavigation.menu.findItem(NavigationR.id.nav_newsfeed)?.isChecked = true
    }

    fun lockDrawer(lock: Boolean) {
        drawerLayout.setDrawerLockMode(
            if (lock) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
    }

    fun openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    fun closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun invalidateUserSpaces() = drawerSwitchViewModel.invalidateSpaces()

    fun clearSpacesSearchQuery() = drawerSwitchViewModel.onIntent(SpaceSwitchingIntent.OnSearchQuery(""))

    fun showSnackBarMessage(message: String) {
        Snackbar.make(findViewById<View>(R.id.nav_host_fragment), message, Snackbar.LENGTH_LONG).show()
    }

    fun showDialog(item: DialogViewItem) {
        navigate(NavigationFlow.DialogFlow(bundleOf(CommonDialogFragment.KEY_DIALOG_ITEM to item)))
    }

    /** The dialog results that CommonDialogFragment leaves to the activity. */
    fun resolveDialogResult(action: String) {
        when (action) {
            ACTION_CHANGE_ICON -> {
                drawerSwitchViewModel.onIntent(SpaceSwitchingIntent.ApplyCustomIcon)
                drawerSwitchViewModel.onIntent(SpaceSwitchingIntent.CustomIconApplied)
            }
            ACTION_GO_TO_STORE -> {
                val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                try {
                    startActivity(store)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }
            }
        }
    }

    private companion object {
        const val ACTION_CHANGE_ICON = "changeIconAndTheme"
        const val ACTION_GO_TO_STORE = "goToGooglePlayStore"
    }
}
