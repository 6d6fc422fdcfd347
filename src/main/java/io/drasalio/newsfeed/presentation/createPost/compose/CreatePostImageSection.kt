/*
 * Renders the image part of the create-post list as one lazy item: a titled image picker followed
 * by a gap. Each picker action becomes a CreatePostIntent passed to onIntent, and every value
 * shown comes from the CreatePostState captured at construction.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * State is fixed per instance, so showing a newer CreatePostState takes a new instance.
 */
class CreatePostImageSection(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // Disabled while loading; maxImagesReached is the inverse of canAddImage, and removing an
        // image sends only its imageId.
        CreatePostImages(
            title = stringResource(R.string.label_image),
            buttonText = stringResource(state.chooseImageButtonText),
            images = state.postImages,
            onSearchImageClick = { onIntent(CreatePostIntent.OnSearchImageOnlineClick) },
            onImagePicked = { uri, path ->
                onIntent(CreatePostIntent.OnImagePicked(uri, path))
            },
            onRemoveImageClick = { image ->
                onIntent(CreatePostIntent.OnRemoveImageClick(image.imageId))
            },
            modifier = Modifier.padding(horizontal = SpacePadding.medium),
            enabled = !state.loading,
            maxImagesReached = !state.canAddImage,
        )
        Spacer(modifier = Modifier.height(SpacePadding.midLarge))
    }

}
