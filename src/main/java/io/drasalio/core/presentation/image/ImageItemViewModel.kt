package io.drasalio.core.presentation.image

import io.drasalio.android.core.R
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.core.presentation.model.image.ImageViewItem

/** An image of a list (item_image); a tap opens it large through [onPictureZoom]. */
class ImageItemViewModel(
    val item: ImageViewItem,
    val onPictureZoom: () -> Unit,
) : BaseItemViewModel() {
    override val id: Int = item.id
    override val layout: Int = R.layout.item_image
}
