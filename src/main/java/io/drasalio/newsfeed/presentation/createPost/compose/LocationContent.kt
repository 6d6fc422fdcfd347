/*
 * Renders the location toggle and address picker inside an animated visibility block, driven by
 * the create-post state. Each toggle change or address choice becomes an intent sent through the
 * callback.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.style.SpacePadding

class LocationContent(private val state: CreatePostState, private val onIntent: (CreatePostIntent) -> Unit) {
  @Composable
  operator fun AnimatedVisibilityScope.invoke() {
    Column {
      CreatePostLocation(
        hasLocation = state.hasLocation,
        location = state.location,
        onHasLocationChanged = { onIntent(CreatePostIntent.OnHasLocationChanged(it)) },
        onAddressSelected = { addressComponents, address, latLng ->
          onIntent(CreatePostIntent.OnAddressSelected(addressComponents, address, latLng))
        },
        modifier = Modifier.padding(horizontal = SpacePadding.medium),
        enabled = !state.loading,
        error = state.locationError,
      )
      Spacer(modifier = Modifier.height(SpacePadding.small))
    }
  }
}
