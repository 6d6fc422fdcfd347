/*
 * Sets the launcher's bottom padding to the display density times 100, rounded to the nearest
 * integer; a density of 2.75 gives 275.
 */
package io.drasalio.newsfeed.presentation.post

import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the Dixa launcher bottom padding from the display density.
 */
internal class NewsfeedDetailFragmentViewModelOnViewInitializedClosure2x2(
  private val viewModel: NewsfeedDetailFragmentViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.updateDixaLauncherBottomPaddingUseCase(
      viewModel.resources.displayDensity
        .times(100)
        .roundToInt(),
    )
  }
}
