/*
 * Lets the user pick a space from a paged list, shows load and view-model errors in one snackbar
 * host, and turns one-shot view-model events into navigation or an app-icon dialog. A selected
 * space first refreshes the activity's space data, then asks the view model to check for a custom
 * icon. If a dialog is shown, its choice comes back through the fragment result listener
 * registered in onCreate. That choice is mapped back to view-model intents, and the view model
 * then decides where to go next.
 */
package io.drasalio.auth.presentation.screen.spaceSelection

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import androidx.paging.LoadState
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasalio.android.auth.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.navigation.R as NavigationR
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.navigation.takeIfOn
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingIntent
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingViewModel.SpaceSelectionEvent
import io.drasalio.navigation.NavigationFlow
import io.drasalio.navigation.Navigator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpaceSelectionFragment : ComposeFragment() {
  override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.MY_SPACES)

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Events are collected only while the view lifecycle is at least STARTED, and collection stops
    // when the view is destroyed. Because this runs in onViewCreated, a recreated view starts a
    // new collector.
    viewModel.vmEventFlow
      .flowWithLifecycle(viewLifecycleOwner.lifecycle)
      .onEach { event ->
        when (event) {
          is SpaceSelectionEvent.OnSpaceSelected -> {
            (activity as? MainActivity)?.run {
              // The activity's cached spaces and search query are reset before the icon check, so
              // later screens do not see the old space list.
              invalidateUserSpaces()
              clearSpacesSearchQuery()
            }
            viewModel.onIntent(SpaceSwitchingIntent.CheckForCustomIcon(event.spaceData))
          }

          is SpaceSelectionEvent.OnContinueToMainScreen -> {
            navigateToMainScreen()
          }

          is SpaceSelectionEvent.OnSpaceNeedCustomIcon -> {
            showThemesDialog(event.icon)
          }

          SpaceSelectionEvent.OnContinueToPremovingScreen -> {
            navigateToPremovingScreen()
          }
        }
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  /**
   * Lazy Koin delegate, so declaring it after onViewCreated is harmless: it is resolved on first
   * access.
   */
  private val viewModel: SpaceSelectionFragmentViewModel by viewModel()

  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun FragmentContent() {
    // remember keeps the same paging flow across recompositions, so collection is not restarted
    // each time.
    val spaces = remember { viewModel.spaces }.collectAsLazyPagingItems()
    val state = viewModel.state

    // Gives child composables one stable function reference instead of a new bound reference on
    // each recomposition.
    val onIntent = remember(viewModel) { viewModel::onIntent }
    val snackBarHostState = remember { SnackbarHostState() }

    // Only a failed refresh is surfaced here, wrapped as a general space error. Dismissing does
    // nothing, because this error comes from the paging load state, not from view-model state.
    HandleError(
      result = (spaces.loadState.refresh as? LoadState.Error)?.let { SpaceErrorResult.General(null, it.error) },
      hostState = snackBarHostState,
      onDismiss = {},
    )

    // Keyed on Unit, so Appeared is sent once each time this content enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
      viewModel.onIntent(SpaceSwitchingIntent.Appeared)
    }

    // View-model errors are cleared through DismissError, so the view model owns this error's
    // lifetime.
    HandleError(
      result = state.error,
      hostState = snackBarHostState,
      onDismiss = { viewModel.onIntent(SpaceSwitchingIntent.DismissError) }
    )

    Scaffold(
      snackbarHost = {
        SnackbarHost(hostState = snackBarHostState)
      }
    ) { innerPadding ->
      SpaceSelectionFragmentFragmentContentClosure4(spaces, state, onIntent, this)(innerPadding)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered in onCreate so a result delivered while the view is being rebuilt is still
    // received. Both the request key and the bundle key are "dialogResult", and a missing string
    // is ignored.
    setFragmentResultListener("dialogResult") { _, bundle ->
      bundle.getString("dialogResult")?.let {
        resolveDialogResult(it)
      }
    }
  }

  /**
   * The two action strings must match the cases in resolveDialogResult. The dialog cannot be
   * cancelled, so one of them is always returned.
   */
  private fun showThemesDialog(@DrawableRes icon: Int) {
    navigator.navigate(
      NavigationFlow.DialogFlow(
        bundleOf(
          "dialogItem" to DialogViewItem(
            title = getString(CoreR.string.button_change),
            subTitle = getString(CoreR.string.dialog_change_app_icon),
            logoRes = icon,
            mainActionText = getString(CoreR.string.button_ok),
            secondaryActionText = getString(CoreR.string.button_cancel),
            mainAction = "changeIconAndThemeOnLogin",
            secondaryAction = "iconAndThemeChanged",
            isCancelable = false
          )
        )
      )
    )
  }

  private fun resolveDialogResult(result: String) {
    // Both known results end with CustomIconApplied; any other string is ignored.
    when (result) {
      "changeIconAndThemeOnLogin" -> {
        viewModel.onIntent(SpaceSwitchingIntent.ApplyCustomIcon)
        // Moves on as Cancel does, after the dialog has closed: navigating from this listener would
        // pop the dialog, whose navigateUp would then finish the activity.
        viewModel.onIntent(SpaceSwitchingIntent.CustomIconApplied)
      }
      "iconAndThemeChanged" -> {
        viewModel.onIntent(SpaceSwitchingIntent.CustomIconApplied)
      }
    }
  }

  /**
   * Does nothing if the host is not MainActivity. popUpTo with inclusive=true removes the whole
   * auth graph from the back stack, so pressing back from the feed does not return here.
   */
  private fun navigateToMainScreen() = (activity as? MainActivity)?.run {
    showBottomNavigation(true)
    navigate(
      NavigationFlow.NewsFeedFlow(
        navOptions = NavOptions.Builder().setPopUpTo(NavigationR.id.nav_auth, true).build()
      )
    )
    navigateToHomeDestination()
  }

  private fun navigateToPremovingScreen() =
    (activity as? MainActivity)?.navigateToPremovingDestination()

  /**
   * Injected lazily and used only to open the icon dialog.
   */
  internal val navigator: Navigator by inject()

  // Returns the nav controller only while this fragment's destination is current
  internal fun safeNavController(): NavController? = if (isDetached) {
    null
  } else {
    findNavController().takeIfOn(R.id.selectSpaceFragment)
  }
}
