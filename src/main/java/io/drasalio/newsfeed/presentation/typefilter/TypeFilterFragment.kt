package io.drasalio.newsfeed.presentation.typefilter

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Lets the user pick one post type and returns it to the previous screen as a fragment result
 * under KEY_RESULT_TYPE_FILTER.
 */
internal class TypeFilterFragment : ComposeFragment() {

  companion object {
    const val KEY_RESULT_TYPE_FILTER = "key_result_type_filter"
    const val KEY_SELECTED_TYPE = "key_selected_type"
  }

  internal val viewModel: TypeFilterViewModel by viewModels()

  private val args: TypeFilterFragmentArgs by navArgs()

  override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.POST_TYPE_FILTER)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val title = getString(R.string.title_filters)
    topBar.setTitle(title)
    topBar.showBackButton()
  }

  @Composable
  override fun FragmentContent() {
    val state = viewModel.state

    LaunchedEffect(Unit) {
      // The argument holds an enum name; valueOf throws IllegalArgumentException if it matches no
      // PostType constant. Null means no type is preselected.
      val type = args.currentPostType?.let { PostType.valueOf(it) }
      viewModel.onIntent(TypeFilterIntent.Appeared(type))
    }
    // Keyed on clickedType, so this runs again only when that value changes.
    LaunchedEffect(state.clickedType) {
      state.clickedType?.let { type ->
        setFragmentResult(KEY_RESULT_TYPE_FILTER, bundleOf(KEY_SELECTED_TYPE to type.name))
        findNavController().navigateUp()
        // Clearing clickedType after sending keeps the effect from sending the same result again
        // when it runs with the value still set.
        viewModel.onIntent(TypeFilterIntent.DismissTypeSelected)
      }
    }
    TypeFilterScreen(
      filterStates = state.states,
      currentType = state.typeSelected,
      onItemClick = { viewModel.onIntent(TypeFilterIntent.SelectType(it)) },
      onApply = { viewModel.onIntent(TypeFilterIntent.OnApply) },
      modifier = Modifier.padding(SpacePadding.medium),
    )
  }
}
