/*
 * Pairs a numeric id with an image URL string.
 */
package io.drasalio.core.presentation.model.image

data class ImageViewItem(
    val id: Int,
    val imageUrl: String,
)
