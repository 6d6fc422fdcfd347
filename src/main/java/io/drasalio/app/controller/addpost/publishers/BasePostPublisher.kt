/*
 * Adapts a BasePostFragment to PostPublisher's constructor. It casts the fragment's host activity
 * to AddPostActivity and forwards the post type, the existing draft and an optional picture that
 * defaults to null.
 */
package io.drasalio.app.controller.addpost.publishers

import io.drasalio.app.controller.addpost.AddPostActivity
import io.drasalio.app.controller.addpost.BasePostFragment
import io.drasalio.app.view.components.PicturePickerViewComponent

abstract class BasePostPublisher(
  basePostFragment: BasePostFragment,
  pictureResult: PicturePickerViewComponent.PicturePickerResult? = null
) : PostPublisher(basePostFragment.activity as AddPostActivity,
        basePostFragment.addPostType, basePostFragment.existingPostDraft, pictureResult)
