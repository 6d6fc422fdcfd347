/*
 * A filter screen where the user picks one post type, or none, and sends that choice back to the
 * screen that opened it. On first composition the fragment parses the current type from its
 * navigation arguments and passes it to the view model. Row clicks, the header button and the
 * apply button become view model intents. When the state's applied flag turns true, the fragment
 * publishes the clickedType name as a fragment result, navigates up and then resets the flag.
 * TypeFilterScreen holds no state: it draws the list and selection it is given and reports clicks
 * through callbacks.
 */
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
import androidx.navigation.fragment.navArgs
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.shared.common.presentation.style.SpacePadding
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceDivider
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.newsfeed.presentation.utils.resId
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.AppTheme
import kotlinx.collections.immutable.ImmutableList

internal class TypeFilterFragment : ComposeFragment() {

  /**
   * The receiving fragment must listen on KEY_RESULT_TYPE_FILTER. The bundle under
   * KEY_SELECTED_TYPE holds a String, never the enum itself.
   */
  companion object {
    const val KEY_RESULT_TYPE_FILTER = "key_result_type_filter"
    const val KEY_SELECTED_TYPE = "key_selected_type"
  }

  internal val viewModel: TypeFilterViewModel by viewModels()

  /**
   * currentPostType arrives as a nullable string, and FragmentContent turns it into a PostType.
   */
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

    // Keyed on Unit, so this runs once when the content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
      // valueOf needs the exact constant name and throws IllegalArgumentException for any other
      // string. A missing argument yields null, so no type is preselected.
      val type = args.currentPostType?.let { PostType.valueOf(it) }
      viewModel.onIntent(TypeFilterIntent.Appeared(type))
    }
    // Keyed on applied, so this runs again only when that value changes; a null clickedType
    // sends no type, which the feed takes as every type.
    LaunchedEffect(state.applied) {
      if (state.applied) {
        // The type is sent as its enum name, the same string form that currentPostType is parsed
        // from.
        setFragmentResult(KEY_RESULT_TYPE_FILTER, bundleOf(KEY_SELECTED_TYPE to state.clickedType?.name))
        findNavController().navigateUp()
        // Clearing applied after sending keeps the effect from sending the same result again
        // when it runs with the value still set.
        viewModel.onIntent(TypeFilterIntent.DismissTypeSelected)
      }
    }
    TypeFilterScreen(
      types = state.states,
      type = state.typeSelected,
      onTypeClick = { viewModel.onIntent(TypeFilterIntent.SelectType(it)) },
      onApplyClick = { viewModel.onIntent(TypeFilterIntent.OnApply) },
      modifier = Modifier.padding(SpacePadding.medium),
    )
  }
}

/**
 * Taking an ImmutableList lets Compose treat the list as stable, so it can skip this composable
 * when the list is unchanged. A null entry in types is drawn as its own row.
 */
@Composable
internal fun TypeFilterScreen(
    types: ImmutableList<PostType?>,
    type: PostType?,
    onTypeClick: (PostType?) -> Unit,
    onApplyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        ) {
            SpaceHeader(
                stringResource(R.string.label_type_of_post),
                modifier = Modifier.weight(1f),
            )
            // Sends null, the same value a null row sends, so the choice falls back to no specific
            // type.
            TextButton(onClick = { onTypeClick(null) }) {
                TypeFilterButtonLabel()
            }
        }

        SpaceDivider(modifier = Modifier.padding(vertical = SpacePadding.small))

        // The weight lets the list fill the height between the header and the apply button, so the
        // button stays on screen however long the list is.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // LazyColumn keys must be unique. Null maps to -1 and each type to its ordinal, which
            // starts at 0, so they cannot clash: for example [null, first constant] get keys -1
            // and 0. A type repeated in the list would give a duplicate key.
            items(
                types,
                key = { postType -> postType?.ordinal ?: -1 }
            ) { postType ->
                TypeRow(
                    type = postType,
                    isSelected = postType == type,
                    onClick = { onTypeClick(postType) }
                )
            }
        }

        SpaceButton(
            onClick = onApplyClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            TypeFilterApplyLabel()
        }
    }
}

@Composable
private fun TypeRow(
    type: PostType?,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    WrapClick(
        onClick = onClick,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .padding(SpacePadding.small),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // resId is read from a possibly null type, so the null row also gets a label. softWrap
            // and maxLines keep each row to a single line.
            Text(
                text = stringResource(type.resId),
                color = if (isSelected) MaterialTheme.colorScheme.primary else Color.Unspecified,
                modifier = Modifier.weight(1f),
                softWrap = false,
                maxLines = 1,
            )
            // Fades between the selected and unselected icon each time this row's selection
            // changes, instead of swapping it at once.
            Crossfade(targetState = isSelected) { selected ->
                TypeRowIcon(isSelected = selected)
            }
        }
    }
}

/**
 * Design-time preview rendered inside the app theme.
 */
@Preview
@Composable
private fun TypeFilterPreview() {
    AppTheme(drasalioColors = TypeFilterFragmentTypeFilterPreviewClosure) {
        TypeFilterPreviewContent()
    }
}
